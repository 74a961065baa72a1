/*
 * A mutable holder for the parameters of a manual-check search. Each field has a plain getter and
 * setter that store values without validation. Fields that are never set keep the Java defaults: 0
 * for the ints and null for the strings.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

/**
 * Bean drzi parametry vyhledavani pro manualni kontrolu
 *
 */
public class ManualniKontrolaSearchBean {

    /**
     * This is 0 until setKontrola is called.
     */
    private int kontrola;
    private String fakulta;
    private String pracZkr;
    private String owner;
    /**
     * itemOd and itemDo are set separately, and nothing here checks that itemOd is not above
     * itemDo.
     */
    private int itemOd;
    private int itemDo;

    public int getKontrola() {
        return kontrola;
    }

    public void setKontrola(int kontrola) {
        this.kontrola = kontrola;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getItemOd() {
        return itemOd;
    }

    public void setItemOd(int itemOd) {
        this.itemOd = itemOd;
    }

    public int getItemDo() {
        return itemDo;
    }

    public void setItemDo(int itemDo) {
        this.itemDo = itemDo;
    }
}
