package Dictionary;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator, headless, the way the emulator starts a MIDlet
 * class, and drives it with the raw key codes, taps and commands that the phone sends.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, MENU = -6, DELETE = -7,
			STAR = 42, POUND = 35;
	static final String[] KEYS = {" ", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};

	TuDienAnhViet midlet;

	static Phone start() throws Exception {
		// A phone starts the MIDlet in a new VM: no history is left from an earlier start.
		Field history = LookupHistory.class.getDeclaredField("instance");
		history.setAccessible(true);
		history.set(null, null);
		Headless.main(new String[] {"--appclassloader", "system", "Dictionary.TuDienAnhViet"});
		Phone phone = new Phone();
		phone.midlet = (TuDienAnhViet) MIDletBridge.getCurrentMIDlet();
		return phone;
	}

	/** Starts the MIDlet, waits out the splash and agrees on the activation form. */
	static Phone startDictionary() throws Exception {
		Phone phone = start();
		phone.press(phone.await(ActivationForm.class), "\u0110\u1ed3ng \u00fd");
		phone.await(DictionaryCanvas.class);
		Thread.sleep(500);
		return phone;
	}

	DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	Displayable current() {
		return display().getCurrent();
	}

	DictionaryCanvas canvas() {
		return (DictionaryCanvas) current();
	}

	<T> T await(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 300 && !type.isInstance(current()); i++) {
			Thread.sleep(100);
		}
		return type.cast(current());
	}

	/** Presses the command with this label on the displayable, as its soft key does. */
	void press(Displayable d, String label) throws Exception {
		for (Class<?> c = d.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == Command.class) {
					f.setAccessible(true);
					Command command = (Command) f.get(d);
					if (command.getLabel().equals(label)) {
						display().commandAction(command, d);
						Thread.sleep(300);
						return;
					}
				}
			}
		}
		throw new AssertionError("no command " + label);
	}

	/** The status store is closed and the MIDlet destroyed: the emulator's launcher runs instead. */
	void assertClosedAndExited() throws Exception {
		try {
			midlet.getStatus().recordStore.getNumRecords();
			throw new AssertionError("status store still open");
		} catch (RecordStoreNotOpenException expected) {
		}
		if (MIDletBridge.getCurrentMIDlet() == midlet) {
			throw new AssertionError("MIDlet still running");
		}
	}

	void keys(int... codes) throws InterruptedException {
		DisplayAccess display = display();
		for (int code : codes) {
			display.keyPressed(code);
			display.keyReleased(code);
			// a user's pace: the canvas loop draws a frame, and with it moves the focus, between keys
			Thread.sleep(500);
		}
	}

	/** Presses keys quickly, as one multi-tap character's presses come. */
	void quickKeys(int... codes) throws InterruptedException {
		for (int code : codes) {
			display().keyPressed(code);
			display().keyReleased(code);
			Thread.sleep(50);
		}
	}

	/** Types a word with multi-tap, waiting for each letter to be committed. */
	void type(String word) throws Exception {
		TextInputCanvas tf = canvas().tf;
		for (char ch : word.toCharArray()) {
			for (int key = 0; key < KEYS.length; key++) {
				for (int i = 0; i <= KEYS[key].indexOf(ch); i++) {
					quickKeys('0' + key);
				}
			}
			for (int i = 0; i < 50 && !("".equals(field(tf, "pendingChar")) && tf.getText().endsWith("" + ch)); i++) {
				Thread.sleep(100);
			}
		}
	}

	/** Enters a word through the full-screen text box that SELECT opens on the input field. */
	void enter(String word) throws Exception {
		keys(SELECT);
		TextInputScreen screen = await(TextInputScreen.class);
		screen.setString(word);
		press(screen, "OK");
	}

	void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		Thread.sleep(400);
	}

	/** Waits for the look-up of the typed text, which runs 15 frames after the input changes. */
	void awaitLookup() throws Exception {
		DictionaryCanvas canvas = await(DictionaryCanvas.class);
		for (int i = 0; i < 600; i++) {
			if (!canvas.tf.isTextChanged() && canvas.tf.getText().toLowerCase().equals(field(canvas, "prevWordChecked"))) {
				Thread.sleep(300);
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no look-up of " + canvas.tf.getText());
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The rows that a MenuList or WordListBox holds. */
	static String[] items(Object list) throws Exception {
		return (String[]) field(list, "items");
	}
}
