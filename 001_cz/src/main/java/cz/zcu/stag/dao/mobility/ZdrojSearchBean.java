/*
 * Serializable set of optional search criteria: three Long keys, two Long mimoJizPrirazena values
 * and a from/to date pair, each null when unused. clear() sets all of them to null so one instance
 * can serve a new search, and toString prints them all.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;
import java.util.Date;

public class ZdrojSearchBean implements Serializable {
    /**
     * Boxed Long types let null stand for an absent criterion. A primitive long would default to 0
     * and could not express that.
     */
    private Long mozdidno;
    private Long modoidno;
    private Long mopfidno;
    private Long mimoJizPrirazenaUMoriidno;
    private Long mimoJizPrirazenaUStvyidno;
    private Date obdobiOd;
    private Date obdobiDo;

    /**
     * Resets all seven fields. Any field added to the class must also be set to null here, or it
     * will survive a reset.
     */
    public void clear() {
        this.mozdidno = null;
        this.modoidno = null;
        this.mopfidno = null;
        this.mimoJizPrirazenaUMoriidno = null;
        this.mimoJizPrirazenaUStvyidno = null;
        this.obdobiOd = null;
        this.obdobiDo = null;
    }

    public Long getMozdidno() {
        return mozdidno;
    }

    public void setMozdidno(Long mozdidno) {
        this.mozdidno = mozdidno;
    }

    public Long getModoidno() {
        return modoidno;
    }

    public void setModoidno(Long modoidno) {
        this.modoidno = modoidno;
    }

    public Long getMopfidno() {
        return mopfidno;
    }

    public void setMopfidno(Long mopfidno) {
        this.mopfidno = mopfidno;
    }

    public Date getObdobiOd() {
        return obdobiOd;
    }

    public void setObdobiOd(Date obdobiOd) {
        this.obdobiOd = obdobiOd;
    }

    public Date getObdobiDo() {
        return obdobiDo;
    }

    public void setObdobiDo(Date obdobiDo) {
        this.obdobiDo = obdobiDo;
    }

    public Long getMimoJizPrirazenaUMoriidno() {
        return mimoJizPrirazenaUMoriidno;
    }

    public void setMimoJizPrirazenaUMoriidno(Long mimoJizPrirazenaUMoriidno) {
        this.mimoJizPrirazenaUMoriidno = mimoJizPrirazenaUMoriidno;
    }

    public Long getMimoJizPrirazenaUStvyidno() {
        return mimoJizPrirazenaUStvyidno;
    }

    public void setMimoJizPrirazenaUStvyidno(Long mimoJizPrirazenaUStvyidno) {
        this.mimoJizPrirazenaUStvyidno = mimoJizPrirazenaUStvyidno;
    }

    /**
     * Prints every criterion, with unset ones shown as the text null.
     */
    @Override
    public String toString() {
        return "ZdrojSearchBean{" +
                "mozdidno=" + mozdidno +
                ", modoidno=" + modoidno +
                ", mopfidno=" + mopfidno +
                ", mimoJizPrirazenaUMoriidno=" + mimoJizPrirazenaUMoriidno +
                ", mimoJizPrirazenaUStvyidno=" + mimoJizPrirazenaUStvyidno +
                ", obdobiOd=" + obdobiOd +
                ", obdobiDo=" + obdobiDo +
                '}';
    }
}
