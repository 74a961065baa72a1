/*
 * Mutable holder that carries two int ids, funkidno and funkidnoPodminky, plus the nazev,
 * popisPodminky and poznamkaPodminky strings. FunkData keeps this type in both funkPodminenostList
 * and funkPodminujeList, and only accessors and toString are present.
 */
package cz.zcu.stag.beans.funkcionality;

public class FunkPodminenost {

    private int funkidno;

    /**
     * Both ids default to 0 and have no null state, so a record whose funkidnoPodminky was never
     * set cannot be told apart from one set to 0.
     */
    private int funkidnoPodminky;

    private String nazev;

    private String popisPodminky;

    private String poznamkaPodminky;

    public int getFunkidno() {
        return funkidno;
    }

    public void setFunkidno(int funkidno) {
        this.funkidno = funkidno;
    }

    public int getFunkidnoPodminky() {
        return funkidnoPodminky;
    }

    public void setFunkidnoPodminky(int funkidnoPodminky) {
        this.funkidnoPodminky = funkidnoPodminky;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getPopisPodminky() {
        return popisPodminky;
    }

    public void setPopisPodminky(String popisPodminky) {
        this.popisPodminky = popisPodminky;
    }

    public String getPoznamkaPodminky() {
        return poznamkaPodminky;
    }

    public void setPoznamkaPodminky(String poznamkaPodminky) {
        this.poznamkaPodminky = poznamkaPodminky;
    }

    @Override
    public String toString() {
        // Prints the two ids first, then the quoted strings; a null string shows as 'null'.
        return "FunkPodminenost{" +
                "funkidno=" + funkidno +
                ", funkidnoPodminky=" + funkidnoPodminky +
                ", nazev='" + nazev + '\'' +
                ", popisPodminky='" + popisPodminky + '\'' +
                ", poznamkaPodminky='" + poznamkaPodminky + '\'' +
                '}';
    }
}
