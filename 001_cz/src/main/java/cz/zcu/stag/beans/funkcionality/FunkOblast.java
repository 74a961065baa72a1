/*
 * Mutable holder pairing an oblast value with oblastNazev under a funkidno; it is the element type
 * of FunkData's funkOblastList and has no logic beyond its accessors and toString, and an unset
 * funkidno reads as 0.
 */
package cz.zcu.stag.beans.funkcionality;

public class FunkOblast {

    private int funkidno;

    private String oblast;

    private String oblastNazev;

    public int getFunkidno() {
        return funkidno;
    }

    public void setFunkidno(int funkidno) {
        this.funkidno = funkidno;
    }

    public String getOblast() {
        return oblast;
    }

    public void setOblast(String oblast) {
        this.oblast = oblast;
    }

    public String getOblastNazev() {
        return oblastNazev;
    }

    public void setOblastNazev(String oblastNazev) {
        this.oblastNazev = oblastNazev;
    }

    @Override
    public String toString() {
        return "FunkOblast{" +
                "funkidno=" + funkidno +
                ", oblast='" + oblast + '\'' +
                ", oblastNazev='" + oblastNazev + '\'' +
                '}';
    }
}
