/*
 * Plain serializable bean that carries a student's credit figures in six int fields; each defaults
 * to 0 and is read and written through an unchecked getter and setter.
 */
package cz.zcu.stag.dao.student.predzapis;

import java.io.Serializable;

public class KredityStudenta implements Serializable {
    int plan;
    int dosazeno;
    int uznano;
    int unblock;
    int limit;
    int rocnik;

    public int getRocnik() {
        return rocnik;
    }

    public void setRocnik(int rocnik) {
        this.rocnik = rocnik;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getDosazeno() {
        return dosazeno;
    }

    public void setDosazeno(int dosazeno) {
        this.dosazeno = dosazeno;
    }

    public int getUznano() {
        return uznano;
    }

    public void setUznano(int uznano) {
        this.uznano = uznano;
    }

    public int getUnblock() {
        return unblock;
    }

    public void setUnblock(int unblock) {
        this.unblock = unblock;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        // Prints five of the six fields; rocnik is not included.
        return "KredityStudenta{" +
                "plan=" + plan +
                ", dosazeno=" + dosazeno +
                ", uznano=" + uznano +
                ", unblock=" + unblock +
                ", limit=" + limit +
                '}';
    }
}
