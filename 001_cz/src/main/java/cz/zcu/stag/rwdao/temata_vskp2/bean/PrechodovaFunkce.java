package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.io.Serializable;

/**
 * modelova trida pro sql stavy (pomoci co se zjisti prechodove funkce) - pro konkretni stav temata zda muze v korektnim workflow udelat kroky
 *
 */

public class PrechodovaFunkce implements Serializable {

    private String nazev;

    /**
     * A transition goes from stavOd to stavDo. Both are primitive ints, so an unset state reads as
     * 0.
     */
    private int stavOd;

    private int stavDo;

    public String getNazev() {
        return this.nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public int getStavOd() {
        return this.stavOd;
    }

    public void setStavOd(int stavOd) {
        this.stavOd = stavOd;
    }

    public int getStavDo() {
        return this.stavDo;
    }

    public void setStavDo(int stavDo) {
        this.stavDo = stavDo;
    }

    @Override
    public String toString() {
        return "PrechodovaFunkce{" +
                "nazev='" + nazev + '\'' +
                ", stavOd=" + stavOd +
                ", stavDo=" + stavDo +
                '}';
    }

}
