/*
 * Mutable bean that groups two ids, a rok string, a prijata flag and a deadline date; it has no
 * logic beyond getters and setters.
 */
package cz.zcu.stag.dao.eprihlaska;

import org.joda.time.LocalDate;

public class EprInfoProSoubory {
    /**
     * The primitive fields read as 0 and false until set, so an unset id cannot be told apart from
     * a real zero.
     */
    private long globalIdno;
    private String rok;
    private boolean prijata;
    /**
     * This is a Joda-Time LocalDate, a date with no time or zone, and it stays null until set.
     */
    private LocalDate deadlinePredmetySoubory;
    private long osobIdno;

    public long getGlobalIdno() {
        return globalIdno;
    }

    public void setGlobalIdno(long globalIdno) {
        this.globalIdno = globalIdno;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public boolean isPrijata() {
        return prijata;
    }

    public void setPrijata(boolean prijata) {
        this.prijata = prijata;
    }

    public LocalDate getDeadlinePredmetySoubory() {
        return deadlinePredmetySoubory;
    }

    public void setDeadlinePredmetySoubory(LocalDate deadlinePredmetySoubory) {
        this.deadlinePredmetySoubory = deadlinePredmetySoubory;
    }

    public long getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(long osobIdno) {
        this.osobIdno = osobIdno;
    }
}
