/*
 * Holds one row of three string values (domena, text, pocet); the row mapper in
 * StudentParametryDAOImpl fills it through the no-argument constructor and setters, while the
 * three-argument constructor sets all fields at once.
 */
package cz.zcu.stag.dao.studentparametry;

public class Polozka {

    private String domena;
    private String text;
    /**
     * Kept as a String, as read with getString, so no numeric parsing happens here.
     */
    private String pocet;


    public Polozka(){

    }
    public Polozka(String domena, String text, String pocet) {
        this.domena = domena;
        this.text = text;
        this.pocet = pocet;
    }

    public String getDomena() {
        return domena;
    }

    public void setDomena(String domena) {
        this.domena = domena;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPocet() {
        return pocet;
    }

    public void setPocet(String pocet) {
        this.pocet = pocet;
    }

    @Override
    public String toString() {
        return "\nPolozka{" +
                ", domena='" + domena + '\'' +
                ", text='" + text + '\'' +
                ", pocet='" + pocet + '\'' +
                '}';
    }
}
