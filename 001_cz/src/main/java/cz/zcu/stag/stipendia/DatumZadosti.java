/*
 * Serializable holder for a date range (datumOd to datumDo), a text info and a numeric zadoidno.
 * Its toString prints all four for debugging.
 */
package cz.zcu.stag.stipendia;

import java.io.Serializable;
import java.util.Date;

public class DatumZadosti implements Serializable {

    private String info;
    private Date datumOd;
    private Date datumDo;
    /**
     * Primitive, so it reads 0 until setZadoidno is called.
     */
    private long zadoidno;

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public long getZadoidno() {
        return zadoidno;
    }

    public void setZadoidno(long zadoidno) {
        this.zadoidno = zadoidno;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    @Override
    public String toString() {
        return "DatumZadosti{" +
                "info='" + info + '\'' +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                ", zadoidno=" + zadoidno +
                '}';
    }
}
