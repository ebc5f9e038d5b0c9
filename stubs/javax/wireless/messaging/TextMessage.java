package javax.wireless.messaging;

/**
 * Stand-in for the phone's Wireless Messaging API (JSR-120), which no registry serves: a message
 * that carries text. It belongs to the phone, not to the MIDlet JAR.
 */
public interface TextMessage extends Message {

	void setPayloadText(String data);
}
