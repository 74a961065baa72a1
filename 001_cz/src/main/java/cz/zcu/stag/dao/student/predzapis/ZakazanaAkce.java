/*
 * Holds one record as a mutable, serializable bean: a primitive flag, a Short, four Long ids and
 * four strings, each with a plain getter and setter. No setter validates or converts its value,
 * and the only derived output is the text from toString.
 */
package cz.zcu.stag.dao.student.predzapis;

import java.io.Serializable;

public class ZakazanaAkce implements Serializable {
    /**
     * The fields have package access, so classes in the same package can read and write them
     * without the accessors; the primitive flag starts as false, while every wrapper and string
     * field starts as null until set.
     */
    boolean zakazana; // je zakazana
    Short rocnik;
    Long strpidno;
    Long kombidno;
    Long oboridno;
    Long roakidno; // ID akce
    String misto;
    String fakulta;
    String forma;
    String typ;



    public Long getRoakidno() {
        return roakidno;
    }

    public void setRoakidno(Long roakidno) {
        this.roakidno = roakidno;
    }

    public boolean isZakazana() {
        return zakazana;
    }

    public void setZakazana(boolean zakazana) {
        this.zakazana = zakazana;
    }

    public Short getRocnik() {
        return rocnik;
    }

    public void setRocnik(Short rocnik) {
        this.rocnik = rocnik;
    }

    public Long getStrpidno() {
        return strpidno;
    }

    public void setStrpidno(Long strpidno) {
        this.strpidno = strpidno;
    }

    public Long getKombidno() {
        return kombidno;
    }

    public void setKombidno(Long kombidno) {
        this.kombidno = kombidno;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public String getMisto() {
        return misto;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ZakazanaAkce");
        sb.append("{zakazana=").append(zakazana);
        sb.append(", rocnik=").append(rocnik);
        sb.append(", strpidno=").append(strpidno);
        sb.append(", kombidno=").append(kombidno);
        sb.append(", oboridno=").append(oboridno);
        sb.append(", roakidno=").append(roakidno);
        sb.append(", misto='").append(misto).append('\'');
        sb.append(", fakulta='").append(fakulta).append('\'');
        sb.append(", forma='").append(forma).append('\'');
        sb.append(", typ='").append(typ).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
