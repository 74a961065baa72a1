/*
 * Describes one course a student has picked in pre-registration, together with the teaching
 * actions chosen for it, and can turn itself into a StavPredmetu. Identity is derived rather than
 * stored: getId hashes a concatenation of course fields and caches the result, and equals and
 * hashCode rely only on that id, so instances can act as set or map keys. getKey builds and caches
 * a separate lookup key in the same lazy way. The writing DAO binds this bean's getters, including
 * getStatutProDB, as SQL parameters.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.StavPredmetu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VybranyPredmet implements Serializable {

    Long svpridno;
    String os_cislo;
    String rok_platnosti;
    String prac_zkr;
    String zkr_predm;
    String rok_varianty;
    String semestr; // LS/ZS
    String semestry;
    String statut;
    String ls;
    String zs;
    boolean zapsano;
    boolean nesplneno;
    float kredity;
    Integer stplidno;
    int blokidno;
    int priorita = 0;
    /**
     * Holds the cached result of getId, with null meaning it is not yet computed; toString prints
     * this field directly, so it shows null until getId has run once.
     */
    Integer id = null;

    // akce
    List prednasky;
    List cviceni;
    List seminare;

    String rozsah;
    String typZkSlovne;
    String czNazev;
    String enNazev;
    boolean smiMazat = true;

    /**
     * Holds the cached result of getKey, built once from department, course code and semester.
     */
    String key;

    /**
     * Marks the state as selected and fills it from this bean; the year comes from rok_platnosti,
     * not rok_varianty.
     */
    public StavPredmetu createStavPredmetu() {
        StavPredmetu stavPredmetu = new StavPredmetu();

        stavPredmetu.setVybrano(true);
        stavPredmetu.setSemestr(getSemestr());
        stavPredmetu.setZkratka(getZkr_predm());
        stavPredmetu.setKatedra(getPrac_zkr());
        stavPredmetu.setKredity(getKredity());
        stavPredmetu.setSvpridno(getSvpridno());
        stavPredmetu.setRok(getRok_platnosti());

        return stavPredmetu;
    }


    public boolean isSmiMazat() {
        return smiMazat;
    }

    public void setSmiMazat(boolean smiMazat) {
        this.smiMazat = smiMazat;
    }

    public boolean isNesplneno() {
        return nesplneno;
    }

    public void setNesplneno(boolean nesplneno) {
        this.nesplneno = nesplneno;
    }

    public String getKey() {
        // Computed only once, so later changes to prac_zkr, zkr_predm or semestr leave the cached
        // key unchanged.
        if (key == null) {
            key = Predmet.createKey(prac_zkr, zkr_predm) + semestr;
        }
        return key;
    }

    public void addPrednaska(Long roakidno) {
        if (prednasky == null) prednasky = new ArrayList();
        prednasky.add(roakidno);
    }

    public void addCviceni(Long roakidno) {
        if (cviceni == null) cviceni = new ArrayList();
        cviceni.add(roakidno);
    }

    public void addSeminar(Long roakidno) {
        if (seminare == null) seminare = new ArrayList();
        seminare.add(roakidno);
    }

    public List getPrednasky() {
        return prednasky;
    }

    public List getCviceni() {
        return cviceni;
    }

    public List getSeminare() {
        return seminare;
    }

    public Integer getId() {
        if (id == null) {
            // Concatenates seven fields, writing null as "null", and takes the String hash; for
            // example, ABC, XY, A, ZS, null, 5 and 12 give "ABCXYAZSnull512". The id is cached, so
            // changing those fields after the first call, for instance while the object sits in a
            // HashSet, does not change it.
            id = (prac_zkr + zkr_predm + statut + semestr + rok_varianty + blokidno + stplidno).hashCode();
        }
        return id;
    }


    public float getKredity() {
        return kredity;
    }

    public void setKredity(float kredity) {
        this.kredity = kredity;
    }

    public Long getSvpridno() {
        return svpridno;
    }

    public void setSvpridno(Long svpridno) {
        this.svpridno = svpridno;
    }

    public String getOs_cislo() {
        return os_cislo;
    }

    public void setOs_cislo(String os_cislo) {
        this.os_cislo = os_cislo;
    }

    public String getRok_platnosti() {
        return rok_platnosti;
    }

    public void setRok_platnosti(String rok_platnosti) {
        this.rok_platnosti = rok_platnosti;
    }

    public String getPrac_zkr() {
        return prac_zkr;
    }

    public void setPrac_zkr(String prac_zkr) {
        this.prac_zkr = prac_zkr;
    }

    public String getZkr_predm() {
        return zkr_predm;
    }

    public void setZkr_predm(String zkr_predm) {
        this.zkr_predm = zkr_predm;
    }

    public String getRok_varianty() {
        return rok_varianty;
    }

    public void setRok_varianty(String rok_varianty) {
        this.rok_varianty = rok_varianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getStatut() {
        return statut;
    }

    public String getStatutProDB() {
        // Turns statut "X" into null and passes any other value, null included, through unchanged.
        return "X".equals(statut) ? null : statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public Integer getStplidno() {
        return stplidno;
    }

    public void setStplidno(Integer stplidno) {
        this.stplidno = stplidno;
    }

    public int getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(int blokidno) {
        this.blokidno = blokidno;
    }

    public int getPriorita() {
        return priorita;
    }

    public void setPriorita(int priorita) {
        this.priorita = priorita;
    }

    public String getSemestry() {
        return semestry;
    }

    public void setSemestry(String semestry) {
        this.semestry = semestry;
    }


    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public boolean isZapsano() {
        return zapsano;
    }

    public void setZapsano(boolean zapsano) {
        this.zapsano = zapsano;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VybranyPredmet predmet = (VybranyPredmet) o;

        // Compares only the derived id, so two selections with equal course fields are equal even
        // when their svpridno or os_cislo differ.
        if (!getId().equals(predmet.getId())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both use getId; the unboxing cannot fail, since getId never
        // returns null.
        return getId();
    }

    public String getRozsah() {
        return rozsah;
    }

    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    public String getTypZkSlovne() {
        return typZkSlovne;
    }

    public void setTypZkSlovne(String typZkSlovne) {
        this.typZkSlovne = typZkSlovne;
    }

    public String getCzNazev() {
        return czNazev;
    }

    public void setCzNazev(String czNazev) {
        this.czNazev = czNazev;
    }

    public String getEnNazev() {
        return enNazev;
    }

    public void setEnNazev(String enNazev) {
        this.enNazev = enNazev;
    }


    @Override
    public String toString() {
        return "VybranyPredmet{" +
                "svpridno=" + svpridno +
                ", os_cislo='" + os_cislo + '\'' +
                ", rok_platnosti='" + rok_platnosti + '\'' +
                ", prac_zkr='" + prac_zkr + '\'' +
                ", zkr_predm='" + zkr_predm + '\'' +
                ", rok_varianty='" + rok_varianty + '\'' +
                ", semestr='" + semestr + '\'' +
                ", semestry='" + semestry + '\'' +
                ", statut='" + statut + '\'' +
                ", ls='" + ls + '\'' +
                ", zs='" + zs + '\'' +
                ", zapsano='" + zapsano + '\'' +
                ", kredity=" + kredity +
                ", stplidno=" + stplidno +
                ", blokidno=" + blokidno +
                ", priorita=" + priorita +
                ", id=" + id +
                '}';
    }
}
