package Dictionary;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The phone's own full-screen text entry for the input field. OK puts the text into the field and
 * returns to the dictionary, where the look-up then runs. A TextBox fills the screen, so width and
 * height are not needed.
 */
public final class TextInputScreen extends TextBox implements CommandListener {
	private DictionaryCanvas canvas;
	private Command okCommand;

	public TextInputScreen(DictionaryCanvas canvas, String title, String text, int width, int height) {
		super(title, text, 100, TextField.ANY);
		this.canvas = canvas;
		this.okCommand = new Command("OK", Command.OK, 0);
		this.addCommand(this.okCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == this.okCommand) {
			canvas.tf.setText(this.getString());
			canvas.tf.setTextChanged(true);
			canvas.midlet.display.setCurrent(canvas);
		}
	}
}
