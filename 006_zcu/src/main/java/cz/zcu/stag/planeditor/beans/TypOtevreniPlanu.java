/*
 * Mutable holder pairing an int stplidno with a forceReadOnly flag, with no validation, so any int
 * value is accepted.
 */
package cz.zcu.stag.planeditor.beans;

public class TypOtevreniPlanu {

    private int stplidno;
    private boolean forceReadOnly;

    /**
     * Leaves stplidno at 0 and forceReadOnly at false until the setters are called.
     */
    public TypOtevreniPlanu() {
    }

    public TypOtevreniPlanu(int stplidno, boolean forceReadOnly) {
        this.stplidno = stplidno;
        this.forceReadOnly = forceReadOnly;
    }

    public int getStplidno() {
        return stplidno;
    }

    public void setStplidno(int stplidno) {
        this.stplidno = stplidno;
    }

    public boolean isForceReadOnly() {
        return forceReadOnly;
    }

    public void setForceReadOnly(boolean forceReadOnly) {
        this.forceReadOnly = forceReadOnly;
    }

    /**
     * For example, stplidno 5 with the flag set prints TypOtevreniPlanu{stplidno=5,
     * forceReadOnly=true}.
     */
    public String toString() {
        return "TypOtevreniPlanu{" +
                "stplidno=" + stplidno +
                ", forceReadOnly=" + forceReadOnly +
                '}';
    }
}
