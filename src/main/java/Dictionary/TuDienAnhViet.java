package Dictionary;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet and the program's start: the splash animation plays, then ActivationForm shows
 * unless an activation is recorded in the status record store, and then the dictionary.
 */
public final class TuDienAnhViet extends MIDlet {
	public Display display;
	/*
	 * 激活状态，打开时即打开RecordStore
	 */
	private Status status;

	public TuDienAnhViet() {
		display = Display.getDisplay(this);
		status = new Status();
	}

	protected final void startApp() {
		SplashScreen splash = new SplashScreen(this);
		display.setCurrent(splash);
		splash.start();
	}

	/**
	 * Called by the splash when it ends. A record in the status store means the activation SMS
	 * was sent.
	 */
	public final void showApp() {
		try {
			if (status.recordStore.getNumRecords() > 0) {
				showMain();
				return;
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		display.setCurrent(new ActivationForm("English-VietNamese", this));
	}

	public final void showMain() {
		DictionaryCanvas canvas = new DictionaryCanvas(this);
		display.setCurrent(canvas);
		canvas.start();
	}

	public final Status getStatus() {
		return status;
	}

	public final void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}
}
