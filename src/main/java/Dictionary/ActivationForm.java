/*
 * Shows a form with a prompt and two commands, and handles them itself as their listener. Agreeing
 * may send a text message through an SmsSender and then returns to the main screen. Cancelling
 * closes the record store held by the app's status object and then exits the app.
 */
package Dictionary;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class ActivationForm extends Form implements CommandListener {
	/*
	 * 提示激活消息
	 */
	private String message = "B\u1ea1n c\u1ea7n g\u1eedi tin nh\u1eafn k\u00edch ho\u1ea1t \u0111\u1ec3 s\u1eed d\u1ee5ng \u1ee9ng d\u1ee5ng.Ph\u00ed g\u1eedi tin nh\u1eafn l\u00e0 15.000 VND.Nh\u1ea5n \u0111\u1ed3ng \u00fd \u0111\u1ec3 x\u00e1c nh\u1eadn";
	/*
	 * 同意发送命令
	 */
	private Command agreeCommand;
	/*
	 * 关闭程序命令
	 */
	private Command cancelCommand;
	/*
	 * 程序实例，用来访问一些资源
	 */
	TuDienAnhViet app;
	/*
	 * 发送短信处理类
	 */
	public SmsSender sender;
	/*
	 * 构造函数
	 */
	public ActivationForm(String title,TuDienAnhViet myGameMidlet) {
		super(title);
		
		this.app = myGameMidlet;
		this.agreeCommand = new Command("\u0110\u1ed3ng \u00fd", Command.OK, 0);
		this.cancelCommand = new Command("\u0110\u00f3ng", Command.EXIT, 0);
		this.addCommand(this.agreeCommand);
		this.addCommand(this.cancelCommand);
		// The form is its own listener, so both commands it adds arrive in commandAction below.
		this.setCommandListener(this);
		this.append(this.message);
	}

	/*
	 *  同意或者关闭操作
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == this.agreeCommand) {
			sender=new SmsSender(this);
			try {
				String num=	(DataLoader.getSeed(7))+"";
				// Sends only when the seed is positive, so zero or a negative value skips sending,
				// but the main screen is still shown.
				if(DataLoader.getSeed(7)>0){
				sender.send(DataLoader.getWord(0),num);
				}
			} catch (IOException e) {
				// A failed send is only printed, and control still goes on to showMain.
				e.printStackTrace();
			}
			app.showMain();
			Runtime.getRuntime().gc();
		}
		if (c == this.cancelCommand) {
			// Exceptions from closing the store are only printed, so the exit call below runs
			// either way.
			try {
				// 关闭RecordStore
				this.app.getStatus().recordStore.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			// 退出程序
			this.app.exit();
		}
	}
}
