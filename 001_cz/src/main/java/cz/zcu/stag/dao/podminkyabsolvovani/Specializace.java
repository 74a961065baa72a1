/*
 * Holds one row read by SpecializaceMapper: stplidno, oridno, nazevSkupiny, nazvySegmentu,
 * zkratkySegmentu and vybraneOridno, plus a nazev field. Instances are Serializable with a fixed
 * serialVersionUID, and StudijniPlan keeps a list of them under one plan.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

import java.io.Serializable;

public class Specializace implements Serializable{

    /**
     * The fixed id keeps serialized instances loadable while the field layout stays compatible.
     * Changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -5130899239186758851L;

    private int stplidno;
    private String nazev;
    private int oridno;
    private String nazevSkupiny;
    private String nazvySegmentu;
    private String zkratkySegmentu;
    private int vybraneOridno;

    public Specializace(){}

    /**
     * Sets five of the seven fields. nazev and zkratkySegmentu stay null unless set afterwards.
     */
    public Specializace(int stplidno, int oridno, String nazevSkupiny, String nazvySegmentu, int vybraneOridno) {
        this.stplidno = stplidno;
        this.oridno = oridno;
        this.nazevSkupiny = nazevSkupiny;
        this.nazvySegmentu = nazvySegmentu;
        this.vybraneOridno = vybraneOridno;
    }

    public int getStplidno() {
        return stplidno;
    }

    public void setStplidno(int stplidno) {
        this.stplidno = stplidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public int getOridno() {
        return oridno;
    }

    public void setOridno(int oridno) {
        this.oridno = oridno;
    }

    public String getNazevSkupiny() {
        return nazevSkupiny;
    }

    public void setNazevSkupiny(String nazevSkupiny) {
        this.nazevSkupiny = nazevSkupiny;
    }

    public String getNazvySegmentu() {
        return nazvySegmentu;
    }

    public void setNazvySegmentu(String nazvySegmentu) {
        this.nazvySegmentu = nazvySegmentu;
    }

    public int getVybraneOridno() {
        return vybraneOridno;
    }

    public void setVybraneOridno(int vybraneOridno) {
        this.vybraneOridno = vybraneOridno;
    }

    public String getZkratkySegmentu() {
        return zkratkySegmentu;
    }

    public void setZkratkySegmentu(String zkratkySegmentu) {
        this.zkratkySegmentu = zkratkySegmentu;
    }

    /**
     * Includes only the five fields that the five-argument constructor sets.
     */
    @Override
    public String toString() {
        return "Specializace{" +
                "stplidno=" + stplidno +
                ", oridno=" + oridno +
                ", nazevSkupiny='" + nazevSkupiny + '\'' +
                ", nazvySegmentu='" + nazvySegmentu + '\'' +
                ", vybraneOridno=" + vybraneOridno +
                '}';
    }
}
