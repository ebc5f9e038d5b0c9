/*
 * These tests drive a started dictionary through the Phone helper with multi-tap typing, key
 * presses at a user's pace and pointer taps, then read the canvas's private fields by reflection
 * to check what it holds. Each test begins from startDictionary, so the look-up history starts
 * empty. Before the menu look-up, typing is followed by awaitLookup so that the word list already
 * matches the typed text. The font test alone uses Phone.start, because it needs only the running
 * emulator to draw into an image.
 */
package Dictionary;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Jobs 7 to 9: the menu, the history, help, exit, touch and the bitmap font. */
public class MenuTest {

	/**
	 * The rows of the canvas's mpl field, read by reflection; the tests treat row 0 as the
	 * headword of the meaning shown.
	 */
	private static String[] meaning(DictionaryCanvas canvas) throws Exception {
		return Phone.items(Phone.field(canvas, "mpl"));
	}

	@Test
	public void menuLooksUpTypedWordExactly() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		// a word with no match has no meaning to record
		phone.type("c");
		// MENU then SELECT runs the menu's first item, the look-up; with only "c" typed it records
		// nothing.
		phone.keys(Phone.MENU, Phone.SELECT, Phone.MENU);
		assertTrue(LookupHistory.get(canvas).getEntries().isEmpty());
		phone.type("at");
		phone.awaitLookup();
		phone.keys(Phone.MENU, Phone.SELECT);
		assertEquals("cat", meaning(canvas)[0]);
		assertEquals("+ con m\u00e8o", meaning(canvas)[3]);
		// after another word from the list, the look-up shows the typed word again
		phone.keys(Phone.MENU, Phone.DOWN, '8', Phone.SELECT);
		assertEquals("catch", meaning(canvas)[0]);
		phone.keys(Phone.MENU, Phone.SELECT);
		assertEquals("cat", meaning(canvas)[0]);
	}

	@Test
	public void menuStepsBackAndForwardThroughHistory() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		phone.type("cat");
		phone.awaitLookup();
		phone.keys(Phone.DOWN, Phone.SELECT, '8', Phone.SELECT);
		assertEquals("catch", meaning(canvas)[0]);
		// The second menu item steps back in history, so both the input field and the meaning
		// return to cat.
		phone.keys(Phone.MENU, Phone.DOWN, Phone.SELECT);
		assertEquals("cat", canvas.tf.getText());
		assertEquals("cat", meaning(canvas)[0]);
		phone.keys(Phone.SELECT);
		assertEquals("cat", canvas.tf.getText());
		phone.keys('8', Phone.SELECT);
		assertEquals("catch", canvas.tf.getText());
		assertEquals("catch", meaning(canvas)[0]);
		// back to cat, then the list's catch shows again
		phone.keys(Phone.UP, Phone.SELECT, Phone.MENU, Phone.SELECT);
		assertEquals("catch", meaning(canvas)[0]);
	}

	@Test
	public void helpPlaysAndLeftSoftKeyReturns() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		// hiding the menu takes the highlight back to the first item with the selection
		phone.keys(Phone.MENU, Phone.DOWN, Phone.MENU, Phone.MENU);
		Sprite[] items = (Sprite[]) Phone.field(canvas, "menuSprites");
		assertEquals(1, items[0].getFrame());
		assertEquals(0, items[1].getFrame());
		// Three DOWNs from the first item reach the fourth one, help, which sets isEscape.
		phone.keys(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.SELECT);
		assertTrue((Boolean) Phone.field(canvas, "isEscape"));
		// Polls for up to 200 × 100 ms until the help text index reaches 35.
		for (int i = 0; i < 200 && !Integer.valueOf(35).equals(Phone.field(canvas, "chIndx")); i++) {
			Thread.sleep(100);
		}
		// all three lines typed out: the third one to its last character
		assertEquals(1, ((byte[]) Phone.field(canvas, "nextChar"))[1]);
		assertEquals(35, Phone.field(canvas, "chIndx"));
		phone.keys(Phone.MENU);
		assertFalse((Boolean) Phone.field(canvas, "isEscape"));
		assertFalse((Boolean) Phone.field(canvas, "isShowMenu"));
		// the dictionary runs again: * moves the focus to the word list on the next frame
		phone.keys(Phone.STAR);
		assertTrue((Boolean) Phone.field(Phone.field(canvas, "wl"), "focused"));
	}

	@Test
	public void menuExitClosesStoreAndExits() throws Exception {
		Phone phone = Phone.startDictionary();
		// UP from the first item wraps to the last one, exit.
		phone.keys(Phone.MENU, Phone.UP, Phone.SELECT);
		phone.assertClosedAndExited();
	}

	@Test
	public void tapsFocusPanelsDeleteAndToggleMenu() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		int w = canvas.getWidth(), h = canvas.getHeight();
		phone.type("ca");
		// A tap in the bottom-right corner deletes one character, so "ca" becomes "c".
		phone.tap(w - 5, h - 5);
		assertEquals("c", canvas.tf.getText());
		// Taps at y 70 and y 140 focus panels 1 and 2; a bottom-left tap toggles the menu each
		// time.
		phone.tap(20, 70);
		assertEquals(1, ((Byte) Phone.field(canvas, "activeScreen")).intValue());
		phone.tap(20, 140);
		assertEquals(2, ((Byte) Phone.field(canvas, "activeScreen")).intValue());
		phone.tap(5, h - 5);
		assertTrue((Boolean) Phone.field(canvas, "isShowMenu"));
		phone.tap(5, h - 5);
		assertFalse((Boolean) Phone.field(canvas, "isShowMenu"));
		// A tap on the input row opens the full-screen text box, which holds the current text.
		phone.tap(20, 35);
		assertEquals("c", phone.await(TextInputScreen.class).getString());
	}

	@Test
	public void fontDrawsVietnameseInWhiteInk() throws Exception {
		Phone.start();
		Image image = Image.createImage(176, 20);
		Graphics g = image.getGraphics();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 176, 20);
		FontHelper.showText(g, "ph\u00edm Down (8) \u0111\u1ec3 ch\u1ecdn t\u1eeb", 0, -1, 0, 0);
		int[] rgb = new int[176 * 20];
		image.getRGB(rgb, 0, 176, 0, 0, 176, 20);
		int white = 0;
		for (int i = 0; i < rgb.length; i++) {
			// Alpha is masked off, so only pixels whose red, green and blue are all 255 count as
			// ink on the black fill.
			if ((rgb[i] & 0xffffff) == 0xffffff) {
				white++;
			}
		}
		assertTrue("white ink pixels: " + white, white > 100);
	}
}
