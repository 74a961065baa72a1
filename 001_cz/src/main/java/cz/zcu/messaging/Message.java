/*
 * Pairs a message value with a counter that starts at 1. GlobalMessagerLocalImpl sets the counter
 * to the stored counter plus one when it replaces a message of the same type. Its receiveMessage
 * returns the message only when this counter differs from the one saved in the portlet session.
 */
package cz.zcu.messaging;

/**
 * <p>projekt  CIV Portlet</p>
 */
public class Message {

    // hodnota zpravy
    Object messageValue;

    /***
     * Pocitadlo zprav. Zakazdy kdyz se zprava zmeni, tak se incrementuje.
     */
    int counter = 1;


    public Message(Object messageValue) {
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

    @Override
    public String toString() {
        return "Message{" +
                ", messageValue=" + messageValue +
                ", counter=" + counter +
                '}';
    }
}
