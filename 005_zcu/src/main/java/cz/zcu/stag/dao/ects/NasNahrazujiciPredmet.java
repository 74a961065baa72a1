/*
 * Holds one record as five bean properties with plain getters and setters and no checks, so any
 * value, including a null string, is stored as given.
 */
package cz.zcu.stag.dao.ects;

public class NasNahrazujiciPredmet {

    private long jznwIdno;
    private String pracZkr;
    private String zkrPredm;
    /**
     * A double, so fractional credit counts are kept; like jznwIdno, it reads 0 until it is set.
     */
    private double pocKreditu;
    private String poznamka;

    public long getJznwIdno() {
        return jznwIdno;
    }

    public void setJznwIdno(long jznwIdno) {
        this.jznwIdno = jznwIdno;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public double getPocKreditu() {
        return pocKreditu;
    }

    public void setPocKreditu(double pocKreditu) {
        this.pocKreditu = pocKreditu;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }
    
}
