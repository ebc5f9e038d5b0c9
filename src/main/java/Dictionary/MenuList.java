/*
 * Draws a vertical list of strings inside a rounded box, with a scroll bar when there are more
 * rows than fit. setItems fixes the visible window (topIndex to bottomIndex) and the scroll-bar
 * sizes from the item count and the box height. handleKey slides that window one row at a time and
 * moves the bar separately. paint draws the window at 20 pixels per row. wrapItems separately
 * reshapes raw lines into at most 20 lines that fit the box width. Until setItems runs,
 * bottomIndex is -1, so paint draws no rows.
 */
package Dictionary;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final
class MenuList {

    private int x, y, width, height, rowCounter,
            topIndex = 0, bottomIndex = -1, itemCount = -1, scrollBarHeight = 0,
            scrollStep = 0, scrollY = 0;

    private boolean scrollable = false, focused;
    private Font font;
    private String[] items;

    /**
     * The x and y arguments are not used: the box sits at (5, 130), and scrollY starts at that top
     * edge so the bar begins flush with the box.
     */
    public MenuList(int x, int y, int width, int height) {
        rowCounter = 0;
        font = Font.getFont(
        Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        this.x = 5;
        this.y = 130;
        this.width = width;
        this.height = height;
        scrollY = 130;
    }

    public final void setItems(String[] stringArray) {
        items = stringArray;
        itemCount = stringArray.length;

        // Rows are 20 px apart, so height 100 gives 4 and a window of indices 0..4, which is five
        // rows.
        int visibleItems = height / 20 - 1;

        // Scrolling is on only when the items outnumber the rows that fit. With height 100 and 12
        // items, the bar is 500/11 = 45 px and the step is 55/9 + 2 = 8 px.
        if (itemCount > visibleItems + 1) {
            // The scroller is useful
            scrollable = true;

            // Size of the scroll bar and the distance it moves per line
            bottomIndex = visibleItems;
            scrollBarHeight = 500 / (itemCount - 1);
            scrollStep = (height - scrollBarHeight) /
                    (itemCount - visibleItems + 1) + 2;
            topIndex = 0;
        } else {
            // No need for scrolling at the moment
            topIndex = 0;

            scrollable = false;
            // An empty array gives -1 here, so paint draws no rows.
            bottomIndex = itemCount - 1;
        }
    }

    public final String[] wrapItems(String[] src) {
        // One spare slot takes the tail of a wide item that starts on the 20th line.
        String[] ls = new String[21];
        int x = 0;
         // Output stops at 20 lines. src is changed in place: the first item loses its last
         // character, but its width is measured before the cut.
         for (int i = 0; i < src.length && x < 20; i++) {
            int width = font.stringWidth(src[i]);
            if (i == 0)
                src[i] = src[i].substring(0, src[i].length() - 1);
            // For a wide item, scan back for the last space where the head fits width - 15. The
            // head gets "+ " and the rest goes on the next line. If no space fits, the item yields
            // no lines.
            if (width > this.width - 15) {               
               for (int j = src[i].length() - 1; j >= 0; j--) {
                   if (src[i].charAt(j) == ' ') {
                       String t = src[i].substring(0,j);
                       int w = font.stringWidth(t);                     
                       if (w <= this.width - 15) {                          
                            ls[x] = "+ " + t;
                            ls[x + 1] = " " +
                            src[i].substring(j + 1,src[i].length());
                            t = ls[x + 1];
                            
                            // A tail that is still too wide is cut back at a fitting space, and
                            // what follows is dropped.
                            if (font.stringWidth(t) >= this.width - 15)  {
                                for (int k = t.length() - 1; k >= 0; k--) {
                                   if (t.charAt(k) == ' ') {
                                       String tt = t.substring(0,k);
                                       if (font.stringWidth(tt) <= this.width - 15) {
                                           t = tt;
                                           break;
                                       }
                                   }
                                }
                            }
                            ls[x + 1] =  t;
                            x += 2;
                            break;
                        }
                   }
               }
            } else {
                // The first two output lines are copied as they are. Later lines get "+ " unless
                // they equal one of eight fixed labels.
                if (x == 0 || x == 1) {
                    ls[x] = src[i];
                    x += 1;
                } else {
                    String s = src[i];
                    if (s.equals("danh t\u1eeb") || s.equals("\u0111\u1ed9ng t\u1eeb")
                     || s.equals("t\u00ednh t\u1eeb") || s.equals("tr\u1ea1ng t\u1eeb")
                     || s.equals("n\u1ed9i \u0111\u1ed9ng t\u1eeb") 
                     || s.equals("ngo\u1ea1i \u0111\u1ed9ng t\u1eeb")
                     || s.equals("\u0111\u1ea1i t\u1eeb")||s.equals("th\u00e1n t\u1eeb")) 
                        ls[x] = src[i];
                    else
                        ls[x] = "+ " +src[i];
                    x += 1;
                }
            }
        }
         // Copies the leading non-null slots, at most 20, into an array of exactly that length.
         int l = 0;
         for (l = 0; l < 20; l++)
             if (ls[l] == null)
                 break;
         String[] r = new String[l];
         for (l = 0; l < r.length; l++)
             r[l] = ls[l];
         
         System.gc();
         return r;
    }

    public final void setFocused(boolean b) {
        focused = b;
    }

    public final int getTopIndex() {
        return topIndex;
    }

    public final void paint(Graphics g) {
        g.setColor(0xcc, 0xcc, 0xcc);
        g.fillRect(0, 0, 0, 0);
        g.setFont(font);

        // Okay...we are not active yet, so paint with white color
        if (!focused) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0xff, 0x33, 0x00);// ff3300
        }

        // First fill the area with 100% of the background color
        // These are the coordinates of the menu rect
        g.fillRoundRect(x,
                y,
                width,
                height, 7, 7);

        // Now paint a white rounded rectangle on it, 2 pixels smaller in
        // width and height, so the background color remains as a border
        g.setColor(0xff, 0xff, 0xff);
        // Reset on every paint so the first visible row is drawn at y.
        rowCounter = 0;

        // Inset by 1 px so the focus colour shows as a 1-px border.
        g.fillRoundRect(x + 1,
                y + 1,
                width - 2,
                height - 2, 7, 7);

        for (int n = topIndex; n <= bottomIndex; n++) {
            // The first two lines are highlighted
            if (n == 0 || n == 1) {
                g.setColor(0xff, 0x33, 0x00);
            } else {
                g.setColor(0, 0, 0);
            }

            g.drawString(items[n], x + 5, y + rowCounter * 20,
                    0);
            rowCounter++;
        }

        if (scrollable) {
            g.setColor(0x66, 0xcc, 0xff);
            g.fillRoundRect(
            x + width - 3, y, 3, height, 7, 7);
            g.setColor(0x33, 0x99, 0xff);
            g.fillRect(x + width - 3, scrollY, 3, scrollBarHeight);
        }
    }

    /**
     * The window moves only when it is not already at that end. The bar moves only while its
     * bottom plus one step stays inside the box, and moving up clamps it to y. With y 130, height
     * 100 and the 45/8 sizes, it moves down while scrollY < 177.
     */
    protected final void handleKey(int c) {
        switch (c) {
            case 208:
            case 222: // phim xuong 222, len 221
                if (bottomIndex < itemCount - 1) {
                    topIndex++;
                    bottomIndex++;
                }

                if (scrollable && (scrollY + scrollBarHeight +
                            scrollStep < y + height)) {
                    scrollY += scrollStep;
                }
                break;
            case 202:
            case 221:
                if (topIndex > 0) {
                    topIndex--;
                    bottomIndex--;
                }

                if (scrollable) {
                    if (scrollY - scrollStep > y) {
                        scrollY -= scrollStep;
                    } else {
                        scrollY = y;
                    }
                }
                break;
        }
    }

    /**
     * The right edge is exclusive and the bottom edge inclusive.
     */
    public final boolean contains(int pointerX, int pointerY) {
        if (pointerX >= x && pointerX < x + width) {
            if (pointerY >= y &&
                    pointerY <= y + height) {
                return true;
            }
        }
        return false;
    }
}
