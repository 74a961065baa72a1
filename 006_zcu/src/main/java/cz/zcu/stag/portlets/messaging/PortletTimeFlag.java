/*
 * Mutable int counter that a message reader keeps in its session to remember the last message time
 * flag it has seen; it starts at UNDEF (0) when created without an argument.
 */
package cz.zcu.stag.portlets.messaging;

public class PortletTimeFlag {

    public static final int UNDEF = 0;
    public static final int FIRST = 1;

    private int timeFlag;

    public PortletTimeFlag(){
        this.timeFlag = UNDEF;
    }

    public PortletTimeFlag(int timeFlag){
        this.timeFlag = timeFlag;
    }

    public void incrementTimeFlag(){
        timeFlag++;
    }

    public int getTimeFlag(){
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag){
        this.timeFlag = timeFlag;
    }

    @Override
    public String toString(){
        return "PortletTimeFlag{" + "timeFlag=" + timeFlag + '}';
    }
}
