/*
 * Holds the outcome of registering one course: the identifiers of the course and selection, plus a
 * result text in chyba that isOk tests for success. createStavPredmetu turns a result into a
 * selected StavPredmetu, copying the same fields VybranyPredmet copies, except credits, which it
 * leaves unset.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.StavPredmetu;

/**
Vysledek zapisu predmetu
 */
public class VysledekZapisu {
    Long svpridno;
    String katedra;
    String predmet;
    String chyba;
    String semestr;
    String rok;

    public StavPredmetu createStavPredmetu() {
        StavPredmetu stavPredmetu = new StavPredmetu();

        stavPredmetu.setVybrano(true);
        stavPredmetu.setSemestr(getSemestr());
        stavPredmetu.setZkratka(getPredmet());
        stavPredmetu.setKatedra(getKatedra());
        stavPredmetu.setSvpridno(getSvpridno());
        stavPredmetu.setRok(getRok());

        return stavPredmetu;
    }


    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public boolean isOk(){
        // True only for the exact text "Ok"; null, "OK" or any other message counts as failure.
        return chyba != null && chyba.equals("Ok");
    }

    public Long getSvpridno() {
        return svpridno;
    }

    public void setSvpridno(Long svpridno) {
        this.svpridno = svpridno;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getChyba() {
        return chyba;
    }

    public void setChyba(String chyba) {
        this.chyba = chyba;
    }

    @Override
    public String toString() {
        return "VysledekZapisu{" +
                "svpridno=" + svpridno +
                ", katedra='" + katedra + '\'' +
                ", predmet='" + predmet + '\'' +
                ", chyba='" + chyba + '\'' +
                ", semestr='" + semestr + '\'' +
                ", rok='" + rok + '\'' +
                '}';
    }
}
