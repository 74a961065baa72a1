/*
 * Describes one income record of a doctoral student: a company name, a month range and two integer
 * amounts. StipendiaDAOImpl.selectVsechnyDoktPrijmy builds one instance per result row.
 */
package cz.zcu.stag.rwdao.stipendia;

import java.io.Serializable;
import java.util.Date;

public class DoktorandiPrijmyBean implements Serializable {
    /**
     * Fields have package access, so classes in this package can reach them without going through
     * the getters.
     */
    String nazevSpolecnosti;
    Date mesicOd;
    Date mesicDo;
    /**
     * Primitive ints filled with getInt, so a NULL column shows as 0 and cannot be told apart from
     * a real zero.
     */
    int mesicniCastka;
    int odsouhlasenyPomerCastky;

    @Override
    public String toString() {
        return "DoktorandiPrijmyBean(" +
                "nazevSpolecnosti=" + getNazevSpolecnosti() +
                ", mesicOd=" + getMesicOd() +
                ", mesicDo=" + getMesicDo() +
                ", mesicniCastka=" + getMesicniCastka() +
                ", odsouhlasenyPomerCastky=" + getOdsouhlasenyPomerCastky() +
                ')';
    }

    public String getNazevSpolecnosti() {
        return nazevSpolecnosti;
    }

    public void setNazevSpolecnosti(String nazevSpolecnosti) {
        this.nazevSpolecnosti = nazevSpolecnosti;
    }

    public Date getMesicOd() {
        return mesicOd;
    }

    public void setMesicOd(Date mesicOd) {
        this.mesicOd = mesicOd;
    }

    public Date getMesicDo() {
        return mesicDo;
    }

    public void setMesicDo(Date mesicDo) {
        this.mesicDo = mesicDo;
    }

    public int getMesicniCastka() {
        return mesicniCastka;
    }

    public void setMesicniCastka(int mesicniCastka) {
        this.mesicniCastka = mesicniCastka;
    }

    public int getOdsouhlasenyPomerCastky() {
        return odsouhlasenyPomerCastky;
    }

    public void setOdsouhlasenyPomerCastky(int odsouhlasenyPomerCastky) {
        this.odsouhlasenyPomerCastky = odsouhlasenyPomerCastky;
    }
}
