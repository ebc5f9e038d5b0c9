/*
 * Keeps a scrolling window over the items array: topIndex is the first row shown and height / 20
 * rows fit, so getLastVisible, paint and handleKey all derive the visible range from those two
 * values. Calling setItems replaces the array and puts both the selection and the window back at
 * the top.
 */
package Dictionary;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The candidate word list, drawn like MenuList as a rounded box with rows 20 px apart; the
 * selected row is marked. Codes 208 and 222 move the selection down, 202 and 221 up, scrolling
 * to keep it shown.
 */
public final class WordListBox {

    /**
     * itemCount is -1 until setItems runs, while an empty array passed to setItems gives 0, so
     * callers can tell a never-filled list from an empty one.
     */
    private int x, y, width, height, topIndex = 0, itemCount = -1, selected = 0;

    private boolean focused;
    private Font font;
    private String[] items = new String[0];

    public WordListBox(int x, int y, int width, int height) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void setItems(String[] stringArray) {
        items = stringArray;
        itemCount = stringArray.length;
        reset();
    }

    public final int getItemCount() {
        return itemCount;
    }

    public final int getFirstVisible() {
        return topIndex;
    }

    public final int getLastVisible() {
        // With height 100 five rows fit: topIndex 3 over 20 items gives min(8, 20) - 1 = 7, and
        // over 6 items gives 5, the last item.
        return Math.min(topIndex + height / 20, itemCount) - 1;
    }

    public final int getSelected() {
        return selected;
    }

    public final void setFocused(boolean b) {
        focused = b;
    }

    public final void reset() {
        selected = 0;
        topIndex = 0;
    }

    public final void paint(Graphics g) {
        String[] rows = items;
        g.setFont(font);
        if (!focused) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0xff, 0x33, 0x00);
        }
        g.fillRoundRect(x, y, width, height, 7, 7);
        g.setColor(0xff, 0xff, 0xff);
        g.fillRoundRect(x + 1, y + 1, width - 2, height - 2, 7, 7);

        // Integer division drops a partial row, so a height of 110 still shows five rows and
        // leaves the last 10 pixels unused.
        for (int n = topIndex; n < rows.length && n < topIndex + height / 20; n++) {
            int rowY = y + (n - topIndex) * 20;
            if (n == selected) {
                g.setColor(0x99, 0xff, 0xcc);
                g.fillRect(x + 2, rowY + 1, width - 4, 18);
            }
            g.setColor(0, 0, 0);
            g.drawString(rows[n], x + 5, rowY, 0);
        }
    }

    protected final void handleKey(int c) {
        switch (c) {
            case 208:
            case 222:
                if (selected < itemCount - 1) {
                    selected++;
                }
                // When the selection moves past the window's last row, the window shifts by
                // exactly one row: with five rows shown from topIndex 0, selecting row 5 makes
                // topIndex 1.
                if (selected > getLastVisible()) {
                    topIndex++;
                }
                break;
            case 202:
            case 221:
                if (selected > 0) {
                    selected--;
                }
                // Moving up past the first shown row shifts the window up by one, mirroring the
                // downward case.
                if (selected < topIndex) {
                    topIndex--;
                }
                break;
        }
    }

    public final boolean contains(int pointerX, int pointerY) {
        // A point on the bottom edge, at y + height, counts as inside, while one at x + width does
        // not.
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY <= y + height;
    }
}
