/*
 * Describes one subject row returned by the DAO's subject queries: its zkratka, nazev, credits,
 * block id, two boolean flags, statut, semester and year. Each mapper fills only the fields its
 * query returns and leaves the rest at their defaults. Equality and hashing use only zkratka and
 * nazev, so two objects from different queries or blocks count as the same subject in sets and
 * maps whenever those two fields match.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

public class Predmet {
    private String zkratka;
    private String nazev;
    private boolean aktualneZapsan;
    private boolean jizJednouNeuspesneZapsan;
    private String statut;
    private int blokidno;
    private int pocetKreditu;
    private String semestr;
    private String rok;

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public boolean isAktualneZapsan() {
        return aktualneZapsan;
    }

    public void setAktualneZapsan(boolean aktualneZapsan) {
        this.aktualneZapsan = aktualneZapsan;
    }

    public boolean getJizJednouNeuspesneZapsan() {
        return jizJednouNeuspesneZapsan;
    }

    public void setJizJednouNeuspesneZapsan(boolean jizJednouNeuspesneZapsan) {
        this.jizJednouNeuspesneZapsan = jizJednouNeuspesneZapsan;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public int getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(int blokidno) {
        this.blokidno = blokidno;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public int getPocetKreditu() {
        return pocetKreditu;
    }

    public void setPocetKreditu(int pocetKreditu) {
        this.pocetKreditu = pocetKreditu;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Predmet)) return false;

        Predmet predmet = (Predmet) o;

        // Compares nazev and then zkratka, treating two nulls as equal. Statut, credits, block,
        // semester, year and flags are ignored, so the same zkratka and nazev in blocks 3 and 7
        // are equal.
        if (nazev != null ? !nazev.equals(predmet.nazev) : predmet.nazev != null) return false;
        if (zkratka != null ? !zkratka.equals(predmet.zkratka) : predmet.zkratka != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, with null counted as 0, so that equal objects
        // always hash alike.
        int result = zkratka != null ? zkratka.hashCode() : 0;
        result = 31 * result + (nazev != null ? nazev.hashCode() : 0);
        return result;
    }
}
