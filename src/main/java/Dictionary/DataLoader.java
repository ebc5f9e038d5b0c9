package Dictionary;

/**
 * In the original this class handed out the activation SMS's hidden text and number. They are not
 * decoded here and no plain value takes their place: this class holds none, so getSeed is never
 * positive and ActivationForm skips sending.
 */
public final class DataLoader {

	public static String getWord(int i) {
		return "";
	}

	public static int getSeed(int i) {
		return 0;
	}
}
