/*
 * Drives the running MIDlet through the Phone helper to check keypad typing, the full-screen
 * entry, which page a prefix is routed to, and the candidates, meanings and history shown. Canvas
 * fields are read by name, such as wl, mpl, prevPage and activeScreen, so renaming them breaks
 * these tests.
 */
package Dictionary;

import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 3 to 6: typing, full-screen entry, candidates and meanings. */
public class LookupTest {

	@Test
	public void keypadTypesMovesCursorAndDeletes() throws Exception {
		Phone phone = Phone.startDictionary();
		TextInputCanvas tf = phone.canvas().tf;
		phone.type("b");
		// As asserted, the first pound makes '3' type an upper-case D and the second makes '5'
		// type the digit itself.
		phone.keys(Phone.POUND, '3', Phone.POUND, '5');
		assertEquals("bD5", tf.getText());
		// LEFT puts the cursor between D and 5, so DELETE removes the D and leaves b5.
		phone.keys(Phone.LEFT, Phone.DELETE);
		assertEquals("b5", tf.getText());
		// The a goes in at the cursor before the 5, then RIGHT moves past the 5 so the next a
		// lands at the end.
		phone.keys(Phone.POUND, '2', Phone.RIGHT);
		phone.keys('2');
		assertEquals("ba5a", tf.getText());
		// a delete ends the multi-tap letter: the same key again starts a new one
		phone.quickKeys('3', Phone.DELETE, '3');
		assertEquals("ba5ad", tf.getText());
	}

	@Test
	public void fullScreenEntryFillsFieldAndLooksUp() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		phone.type("ca");
		// SELECT opens the full-screen entry holding the field's text, and OK returns to the same
		// canvas with the edited text.
		phone.keys(Phone.SELECT);
		TextInputScreen screen = phone.await(TextInputScreen.class);
		assertEquals("ca", screen.getString());
		screen.setString("cat");
		phone.press(screen, "OK");
		assertSame(canvas, phone.current());
		assertEquals("cat", canvas.tf.getText());
		phone.awaitLookup();
		assertArrayEquals(new String[] {"cat", "catch", "cattle"}, Phone.items(Phone.field(canvas, "wl")));
	}

	@Test
	public void candidatesComeFromTheRoutedPage() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		Object list = Phone.field(canvas, "wl");
		phone.type("ca");
		phone.awaitLookup();
		// The page file depends on the prefix: ca routes to ca1.txt, and adding t moves to ca2.txt
		// with the list refilled from it.
		assertEquals("ca1.txt", Phone.field(canvas, "prevPage"));
		assertArrayEquals(new String[] {"cab", "cabbage", "cabin", "cake", "call"}, Phone.items(list));
		phone.type("t");
		phone.awaitLookup();
		assertEquals("ca2.txt", Phone.field(canvas, "prevPage"));
		assertArrayEquals(new String[] {"cat", "catch", "cattle"}, Phone.items(list));
	}

	@Test
	public void prefixPagesSplitWhereTheRoutingSays() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		// Each row gives a prefix, the page it must route to, and the first candidate expected
		// from that page.
		String[][] routes = {{"in", "in1.txt", "inch"}, {"int", "in4.txt", "intelligent"},
				{"pri", "pr2.txt", "price"}, {"con", "co2.txt", "concert"}, {"red", "re2.txt", "red"},
				{"he", "he.txt", "head"}};
		for (String[] route : routes) {
			phone.enter(route[0]);
			phone.awaitLookup();
			assertEquals(route[1], Phone.field(canvas, "prevPage"));
			assertEquals(route[2], Phone.items(Phone.field(canvas, "wl"))[0]);
		}
	}

	@Test
	public void choosingWordShowsMeaningAndRecordsIt() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		phone.type("cat");
		phone.awaitLookup();
		// In the list, 8 moves down and 2 moves up, matching handleKey's codes 208 and 202, so two
		// downs and one up leave row 1, catch.
		phone.keys(Phone.DOWN, '8', '8', '2');
		assertEquals(1, ((WordListBox) Phone.field(canvas, "wl")).getSelected());
		phone.keys('5');
		Object panel = Phone.field(canvas, "mpl");
		// The panel holds the word, its pronunciation, its part of speech and one line per
		// meaning.
		assertArrayEquals(new String[] {"catch", "/k\u00e6t\u0283/", "ngo\u1ea1i \u0111\u1ed9ng t\u1eeb",
				"+ b\u1eaft, ch\u1ed9p", "+ \u0111u\u1ed5i k\u1ecbp"}, Phone.items(panel));
		assertEquals("catch", LookupHistory.get(canvas).getEntries().lastElement());
		// STAR followed by 8 scrolls the meaning panel down one line.
		phone.keys(Phone.STAR, '8');
		assertEquals(1, ((MenuList) panel).getTopIndex());
	}

	@Test
	public void wordWithNoPageLeavesListEmpty() throws Exception {
		Phone phone = Phone.startDictionary();
		DictionaryCanvas canvas = phone.canvas();
		phone.type("xy");
		phone.awaitLookup();
		assertEquals("xy.txt", Phone.field(canvas, "prevPage"));
		assertEquals(0, ((WordListBox) Phone.field(canvas, "wl")).getItemCount());
		// A page with no words empties the list but leaves the canvas running.
		assertTrue((Boolean) Phone.field(canvas, "_running"));
		// SELECT on the empty list shows nothing, and the keys still work: * moves on
		phone.keys(Phone.DOWN, Phone.SELECT, Phone.STAR);
		assertEquals(2, ((Byte) Phone.field(canvas, "activeScreen")).intValue());
	}

	@Test
	public void entryWithManyMeaningsShowsTwentyLines() throws Exception {
		Phone phone = Phone.startDictionary();
		StringBuffer entry = new StringBuffer("take [P]/teik/[T]ngo\u1ea1i \u0111\u1ed9ng t\u1eeb");
		// Thirty meaning sections produce more lines than the 20 the panel is asserted to hold.
		for (int i = 0; i < 30; i++) {
			entry.append("[W]mang theo, \u0111em theo, d\u1eabn theo b\u00ean m\u00ecnh");
		}
		phone.canvas().setMeaningText(entry.toString());
		assertEquals(20, Phone.items(Phone.field(phone.canvas(), "mpl")).length);
	}
}
