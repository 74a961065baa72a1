/*
 * Value holder carried by GlobalMessager. Its counter starts at 1, and the messager raises it on
 * each replacing send so that receivers can tell a newer message from one they have already read.
 */
package cz.zcu.messaging;

public class Message {

	Object messageValue;
	
	int counter = 1;
	
	public Message(Object messageValue) {
		super();
		this.messageValue = messageValue;
	}
	
	public Object getMessageValue() {
		return messageValue;
	}
	
	public void setMessageValue(Object messageValue) {
		this.messageValue = messageValue;
	}
	
	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public String toString() {
		return "Message{"
                + ", messageValue=" + messageValue
                + ", counter=" + counter
                + '}';
	}
	
}
