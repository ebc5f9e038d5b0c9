package Dictionary;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends the activation SMS through the Wireless Messaging API and, once it is sent, records the
 * activation in the status record store.
 */
public final class SmsSender {
	private ActivationForm form;

	public SmsSender(ActivationForm form) {
		this.form = form;
	}

	public final void send(String text, String address) throws IOException {
		MessageConnection conn = (MessageConnection) Connector.open("sms://" + address);
		try {
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setPayloadText(text);
			conn.send(msg);
		} finally {
			conn.close();
		}
		try {
			byte[] sent = {1};
			form.app.getStatus().recordStore.addRecord(sent, 0, sent.length);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
