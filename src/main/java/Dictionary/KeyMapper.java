package Dictionary;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the phone's raw key codes into the codes the canvases test: UP 221, DOWN 222, SELECT 225,
 * digit d 200+d, # 211, * 212, left soft key -201, right soft key -202, anything else 0.
 */
public final class KeyMapper {
	private static KeyMapper instance;

	public static KeyMapper getInstance() {
		if (instance == null) {
			instance = new KeyMapper();
		}
		return instance;
	}

	public final int mapKey(int keyCode) {
		switch (keyCode) {
		case -1:
			return 221;
		case -2:
			return 222;
		case -5:
			return 225;
		case -6:
			return -201;
		case -7:
			return -202;
		case Canvas.KEY_POUND:
			return 211;
		case Canvas.KEY_STAR:
			return 212;
		default:
			if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
				return 200 + keyCode - Canvas.KEY_NUM0;
			return 0;
		}
	}
}
