/*
 * Draws text on a MIDP Graphics in a bitmap font that is read from a resource sheet. The public
 * calls turn a String into glyph-index bytes with StringToByte. drawBytes then walks those bytes,
 * copies each glyph's pixels from the sheet into a scratch int array and paints it with drawRGB;
 * one glyph index is painted as a 16x16 mask instead. The sheet bytes and the scratch arrays are
 * static and shared by all calls, and the sheet is read on the first call. A null Graphics makes
 * drawBytes only measure, which showCenteredText uses before it draws.
 */
package Dictionary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class FontHelper {

    /**
     * Raw glyph sheet with 99 bytes per pixel row (nine cells of 11 pixels) and 17 rows per band
     * of nine glyphs. Each byte is 1 for text color, 2 for background, and anything else for
     * transparent. It stays null until drawBytes first reads it.
     */
    private static byte buffer[] = null;

    /**
     * A character's position here is its glyph number. charTop, charHeight, charWidth and
     * the sheet layout are all indexed by it, so they must stay aligned. A value listed more than
     * once only ever yields its first position.
     */
    private static final char CHARS[] = {'a', 7844, 7875, 'l', 417, 218, '2', ':', 7919, 225, 
        7846, 202, 'L', 7899, 217, '3', ';', 7918, 224, 7852, 
        7870, 'm', 7901, 7908, '4', '{', 245, 7841, 7848, 7872, 
        'M', 7907, 7910, '5', '}', 213, 7843, 'b', 7878, 'n', 7903, 
        432, '6', '[', 7895, 'A', 'B', 7874, 'N', 416, 7913, '7', 
        ']', 7894, 193, 'c', 'f', 'o', 7898, 7915, 
        '8', '<', 7905, 192, 'C', 'F', 243, 7900, 7921, '9', '>', 
        7904, 7840, 'd', 'g', 242, 7906, 7917, '!', ',', 297, 7842, 
        'D', 'G', 7885, 7902, 431, '@', '.', 296, 259, 273, 'h', 7887, 
        'p', 7912, '#', '|', 7925, 7855, 272, 'H', 'O', 'P', 7914, '$', 
        '\\', 253, 7857, 'e', 'i', 211, 'q', 7920, 
        '%', '`', 7923, 7863, 233, 237, 210, 'Q', 
        7916, '^', '~', 7927, 7859, 232, 236, 7884, 'r', 'v', '&', 227, 
        7929, 258, 7865, 7883, 7886, 'R', 'V', '*', 195, 7924, 
        7854, 7867, 7881, 244, 's', 'w', '(', 7861, 221, 7856, 
        'E', 'I', 7889, 'S', 'W', ')', 7860, 7922, 7862, 201, 205, 
        7891, 't', 'x', '-', 7851, 7926, 
        7858, 200, 204, 7897, 'T', 'X', '_', 7850, 7928, 
        226, 7864, 7882, 7893, 'u', 'y', '+', 7869, 200, 7845, 
        7866, 7880, 212, 250, 'Y', '=', 7868, 200, 
        7847, 234, 'j', 7888, 249, 'z', '\'', 7877, 200, 7853, 
        7871, 'J', 7890, 7909, 'Z', '"', 7876, 200, 
        7849, 7873, 'k', 7896, 7911, '0', '?', 361, 200, 194, 7879, 
        'K', 7892, 'U', '1', '/', 360, 200};

    /**
     * Row inside the 17-row cell where each glyph's visible pixels begin; drawBytes copies and
     * draws only from this row down, for charHeight rows.
     */
    private static final int charTop[] = {
        7, 2, 2, 5, 6, 2, 5, 6, 4, 4, 2, 2, 5, 4, 2, 5, 6, 2, 4, 2, 
        2, 7, 4, 5, 5, 3, 4, 7, 0, 2, 5, 6, 1, 5, 3, 2, 
        3, 5, 2, 7, 3, 6, 5, 4, 2, 5, 5, 0, 5, 4, 4, 
        5, 4, 0, 2, 7, 5, 7, 2, 4, 5, 6, 4, 2, 5, 5, 
        4, 2, 6, 5, 6, 2, 5, 5, 7, 4, 4, 3, 5, 12, 4, 
        1, 5, 5, 7, 1, 4, 100, 11, 2, 4, 4, 5, 3, 7, 2, 3, 
        3, 7, 2, 5, 5, 5, 5, 2, 4, 3, 4, 2, 7, 5, 2, 
        7, 4, 3, 3, 4, 4, 4, 4, 2, 4, 1, 7, 9, 3, 2, 
        4, 4, 5, 7, 7, 2, 4, 4, 2, 7, 5, 1, 5, 5, 7, 2, 
        5, 0, 3, 3, 4, 7, 7, 5, 2, 2, 0, 5, 5, 4, 5, 5, 
        5, 0, 2, 2, 2, 2, 4, 5, 7, 10, 2, 1, 0, 2, 2, 4, 
        5, 5, 12, 0, 2, 4, 5, 5, 2, 7, 7, 7, 4, 100, 4, 1, 
        1, 2, 4, 5, 6, 2, 100, 4, 4, 5, 2, 4, 7, 0, 2, 100, 
        4, 4, 5, 2, 7, 5, 0, 0, 100, 2, 4, 5, 2, 3, 5, 5, 
        4, 100, 2, 4, 5, 0, 5, 5, 3, 2, 100};

    /**
     * Number of pixel rows each glyph occupies, starting at its charTop; charTop plus charHeight
     * must stay within 17 rows so that writes into imgData stay inside its 187 entries.
     */
    private static final int charHeight[] = {
        8, 13, 13, 10, 9, 13, 10, 10, 11, 11, 13, 13, 10, 11, 13, 10, 11, 13, 11, 15, 13, 8, 
        11, 12, 10, 14, 11, 10, 15, 13, 10, 11, 14, 10, 14, 13, 12, 10, 15, 8, 12, 9, 10, 13, 13, 10, 10, 15, 
        10, 11, 11, 10, 13, 15, 13, 8, 10, 8, 13, 11, 10, 7, 11, 13, 10, 10, 11, 13, 11, 10, 7, 13, 
        12, 10, 10, 11, 13, 12, 10, 5, 11, 14, 10, 10, 10, 14, 11, -99, 4, 13, 11, 11, 10, 12, 10, 
        13, 13, 14, 10, 13, 10, 10, 10, 10, 13, 12, 12, 13, 13, 8, 10, 13, 10, 13, 12, 4, 13, 13, 11, 
        11, 13, 11, 14, 8, 4, 14, 13, 11, 11, 12, 8, 8, 13, 11, 13, 13, 10, 12, 14, 10, 10, 7, 13, 
        12, 15, 12, 12, 11, 8, 8, 11, 13, 13, 15, 10, 10, 11, 10, 10, 11, 15, 13, 15, 13, 13, 11, 10, 
        8, 3, 13, 14, 15, 13, 13, 13, 10, 10, 3, 15, 13, 11, 12, 12, 13, 8, 10, 7, 11, -99, 11, 14, 
        14, 13, 11, 10, 7, 13, -99, 11, 11, 12, 13, 11, 8, 5, 13, -99, 13, 11, 10, 13, 10, 10, 5, 15, 
        -99, 13, 11, 10, 15, 12, 11, 10, 11, -99, 13, 13, 10, 15, 10, 10, 12, 13, -99};

    // 16x16 icon: 1 = background color, 2 = text color, 0 = transparent
    private static final byte maskBuf[] = {
        0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 1, 1, 2, 2, 2, 2, 2, 1, 1, 0, 0, 0,
        0, 0, 0, 1, 2, 2, 1, 1, 1, 1, 1, 2, 2, 1, 0, 0,
        0, 0, 1, 2, 1, 1, 0, 1, 1, 1, 0, 1, 1, 2, 1, 0,
        0, 1, 2, 1, 0, 1, 1, 2, 2, 2, 1, 2, 1, 2, 2, 1,
        0, 1, 2, 1, 1, 2, 2, 1, 1, 1, 2, 2, 1, 1, 2, 1,
        1, 2, 1, 0, 1, 2, 1, 0, 0, 0, 1, 2, 1, 1, 2, 1,
        1, 2, 1, 1, 2, 1, 0, 0, 0, 1, 2, 1, 0, 1, 2, 1,
        1, 2, 1, 1, 2, 1, 0, 0, 0, 1, 2, 1, 0, 1, 2, 1,
        1, 2, 1, 1, 2, 1, 0, 0, 0, 1, 2, 1, 1, 2, 1, 0,
        1, 2, 1, 0, 1, 2, 1, 1, 1, 2, 2, 1, 1, 2, 1, 0,
        0, 1, 2, 1, 0, 1, 2, 2, 2, 1, 2, 2, 2, 1, 1, 0,
        0, 1, 2, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1, 1, 2, 1,
        0, 0, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 0,
        0, 0, 0, 1, 1, 2, 2, 2, 2, 2, 2, 2, 1, 1, 0, 0,
        0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0
    };

    /**
     * Scratch pixels for the 16x16 mask, rebuilt each time that glyph is drawn.
     */
    private static int imgRGBData[] = new int[256];

   
    /**
     * Pixel width of each glyph, used both as the number of columns copied from its 11-pixel cell
     * and as the pen advance after it.
     */
    private static final int charWidth[] = {
        7, 8, 8, 4, 8, 8, 7, 3, 9, 7, 8, 7, 7, 8, 8, 7, 3, 9, 7, 8,
        8, 10, 8, 8, 8, 5, 8, 7, 8, 7, 11, 8, 8, 7, 5, 8, 7, 8, 7, 8,
        8, 9, 7, 4, 8, 8, 8, 8, 9, 8, 9, 7, 4, 8, 8, 6, 6, 8, 8, 9,
        7, 8, 8, 8, 8, 7, 8, 8, 9, 7, 8, 8, 8, 8, 8, 8, 8, 9, 4, 4,
        6, 8, 8, 8, 8, 8, 9, 16, 4, 6, 7, 9, 8, 8, 8, 9, 10, 3, 8, 7,
        9, 8, 8, 8, 9, 7, 7, 7, 7, 7, 4, 8, 8, 9, 11, 4, 7, 7, 7, 4,
        8, 8, 9, 7, 10, 7, 7, 7, 4, 8, 6, 7, 11, 7, 7, 8, 7, 4, 8, 8,
        8, 7, 8, 8, 8, 7, 4, 8, 6, 10, 5, 8, 8, 8, 7, 4, 8, 8, 10, 5,
        8, 8, 8, 7, 4, 8, 5, 7, 7, 7, 8, 8, 7, 4, 8, 8, 8, 8, 8, 8,
        7, 7, 4, 8, 8, 7, 7, 7, 1, 8, 7, 4, 8, 8, 8, 8, 7, 1, 7, 7,
        5, 8, 8, 7, 3, 7, 1, 7, 8, 6, 8, 8, 9, 5, 7, 1, 8, 7, 7, 8,
        8, 7, 6, 8, 1, 8, 7, 8, 8, 8, 6, 7, 8, 1
    };
    /**
     * StringToByte returns this position for characters absent from CHARS, so drawBytes treats a
     * glyph index equal to it as unknown.
     */
    private static final int charLen = CHARS.length;
    /**
     * Scratch for one glyph cell, 11 columns by 17 rows. Each glyph overwrites only its rows from
     * charTop up to charTop plus charHeight, and drawRGB reads only those rows, so stale pixels
     * elsewhere are not shown.
     */
    private static int imgData[] = new int[187];

    /**
     * Draws len bytes of txt starting at offset, with the pen at xOff, y. It returns the x advance
     * accumulated since the last line break, so for multi-line text this is only the last line's
     * width. With g null nothing is drawn, but the advance is computed the same way.
     */
    private static int drawBytes(Graphics g, int xOff, int y, byte txt[], int color, int bgcolor, int offset, int len) {
        int x = 0;
        int len2 = offset + len;

        // the glyph bitmap is loaded on first use
        if (buffer == null) {
            // If reading throws, buffer stays null and the next call tries to load again.
            InputStream is = FontHelper.class.getResourceAsStream("/Dictionary/fonts.pipo");
            try {
                // available() and a single read() may both stop short of the whole sheet
                ByteArrayOutputStream sheet = new ByteArrayOutputStream();
                byte chunk[] = new byte[1024];
                for (int n; (n = is.read(chunk)) != -1; ) {
                    sheet.write(chunk, 0, n);
                }
                buffer = sheet.toByteArray();
                is.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            Runtime.getRuntime().gc();
        }
        for (int i = offset; i < len2; i++) {
            // 127 marks a line break
            if (txt[i] != 127) {
                int xxOff = xOff + x;
                // Undoes the minus 127 applied in StringToByte: byte -127 gives glyph 0, the first
                // entry of CHARS.
                int bt = txt[i] + 127;
                int cw = 3;
                // characters missing from CHARS are skipped with a fixed advance
                if (bt != charLen) {
                    if (bt != 87) {
                        int bottom = charTop[bt] + charHeight[bt];
                        // Start byte of the glyph's first visible row. Band bt/9 spans 17 rows of
                        // 99 bytes (1683), column bt%9 starts 11 bytes per column in, and charTop
                        // adds rows of 99. For bt 10 with charTop 2 this is 198 + 1683 + 11 =
                        // 1892.
                        int off = charTop[bt] * 9 * 11 + (bt / 9) * 9 * 187 + bt % 9 * 11;
                        if (g != null) {
                            for (int j = charTop[bt]; j < bottom; j++) {
                                for (int k = 0; k < charWidth[bt]; k++) {
                                    switch (buffer[off + k]) {
                                        case 1:
                                            imgData[j * 11 + k] = color;
                                            break;
                                        case 2:
                                            imgData[j * 11 + k] = bgcolor;
                                            break;
                                        default:
                                            imgData[j * 11 + k] = 0;
                                    }
                                }
                                // next pixel row of the glyph sheet
                                off += 99;
                            }

                        }
                        // MicroEmulator's drawRGB ignores the clip and throws past the screen's
                        // edge, so a glyph that would cross the clip's right edge is not drawn.
                        if (g != null && xxOff + charWidth[bt] <= g.getClipX() + g.getClipWidth()) {
                            // An offset of charTop*11 with scan length 11 skips the cell's empty
                            // top rows, matching where the copy loop wrote.
                            g.drawRGB(imgData, charTop[bt] * 11, 11, xxOff, y + charTop[bt],
                                    charWidth[bt], charHeight[bt], true);
                        }
                    } else if (g != null) {
                        // this code point is drawn as a 16x16 icon
                        for (int j = 0; j < 16; j++) {
                            for (int k = 0; k < 16; k++) {
                                // j<<4 is j*16, the row start in the 16-wide mask; unlike the
                                // sheet, 1 maps to bgcolor and 2 maps to color here.
                                switch (maskBuf[(j << 4) + k]) {
                                    default:
                                        imgRGBData[(j << 4) + k] = 0;
                                        break;

                                    case 1:
                                        imgRGBData[(j << 4) + k] = bgcolor;
                                        break;

                                    case 2:
                                        imgRGBData[(j << 4) + k] = color;
                                        break;
                                }
                            }
                        }

                        // The mask is drawn at y itself with no clip test, and the pen then moves
                        // by charWidth[87], which is 16.
                        g.drawRGB(imgRGBData, 0, 16, xxOff, y, 16, 16, true);
                    }
                    // When the color's alpha byte is zero, the advance is one pixel narrower; the
                    // measuring pass gets the same color, so centering stays consistent.
                    if ((color & 0xff000000) == 0) {
                        cw = charWidth[bt] - 1;
                    } else {
                        cw = charWidth[bt];
                    }
                }
                x += cw;
            } else {
                // A break moves down one 17-pixel cell height and returns the pen to xOff.
                y += 17;
                x = 0;
            }
        }

        return x;
    }

    /**
     * Maps each character to its first position in CHARS by linear search, shifted down by 127 so
     * that positions 0 to 254 fit a signed byte. A character that is not found gets charLen minus
     * 127, and a newline gets 127. The result has one byte per char, so its length equals
     * str.length(), which callers pass as len.
     */
    private static byte[] StringToByte(String str) {
        int length = str.length();
        byte res[] = new byte[length];
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) != '\n') {
                int j = 0;
                for (char ch = str.charAt(i); j < charLen; j++) {
                    if (ch == CHARS[j]) {
                        break;
                    }
                }
                res[i] = (byte) (j - 127);
            } else {
                res[i] = 127;
            }
        }
        return res;
    }

    /**
     * Centers by the width of the last line only, since drawBytes resets its advance at each
     * break; y is the top of the first line.
     */
    public static void showCenteredText(Graphics g, String str, int color, int bgcolor, int centerX, int y) {
        byte txt[] = StringToByte(str);
        // a first pass without graphics only measures the width
        int x = drawBytes(null, 0, 0, txt, color, bgcolor, 0, str.length());
        // a measured width of 40 with centerX 60 starts drawing at x 40
        drawBytes(g, centerX - x / 2, y, txt, color, bgcolor, 0, str.length());
    }

    public static void showText(Graphics g, String str, int color, int bgcolor, int x, int y) {
        byte txt[] = StringToByte(str);
        drawBytes(g, x, y, txt, color, bgcolor, 0, str.length());
    }
}
