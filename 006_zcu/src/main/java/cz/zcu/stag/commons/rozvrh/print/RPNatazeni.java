/*
 * Immutable pairing of an int time with a float natazeni value, fixed at construction and read
 * through getters.
 */
package cz.zcu.stag.commons.rozvrh.print;

public class RPNatazeni {
    private int time;
    private float natazeni;
    
    public RPNatazeni(int time, float natazeni) {
        this.time = time;
        this.natazeni = natazeni;
    }
    
    public int getTime() {
        return time;
    }
    public float getNatazeni() {
        return natazeni;
    }
}
