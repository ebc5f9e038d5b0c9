package javax.wireless.messaging;

/**
 * Stand-in for the phone's Wireless Messaging API (JSR-120), which no registry serves: the type
 * of a message that a MessageConnection creates and sends. It belongs to the phone, not to the
 * MIDlet JAR.
 */
public interface Message {
}
