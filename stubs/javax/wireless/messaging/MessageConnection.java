package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the phone's Wireless Messaging API (JSR-120), which no registry serves: the
 * connection that Connector.open("sms://number") gives on a phone with messaging. MicroEmulator
 * has none, so there Connector.open refuses the address. It belongs to the phone, not to the
 * MIDlet JAR.
 */
public interface MessageConnection extends Connection {

	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message msg) throws IOException;
}
