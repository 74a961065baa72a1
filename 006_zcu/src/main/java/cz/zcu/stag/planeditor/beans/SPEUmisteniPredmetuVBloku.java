/*
 * Holds one placement of a SPEPredmet in a SPEBlok, with display-year and semester fields,
 * database-year and semester fields, an order number, a statut and a visibility flag. Identity in
 * equals and hashCode is the block and subject pair alone. getPrimaryKey, by contrast, joins the
 * subject key with semestrDB and rocnikDB. Many getters delegate to the subject or block and
 * return null or "" when the link is missing. getOridno and isInSkupina both walk the
 * SPESkupinaSegmentu collection of the block's segment.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.lang.math.NumberUtils;

public class SPEUmisteniPredmetuVBloku implements Comparable, Serializable, PrimaryKeyIdentifiable {
    private String rocnik;
    private String semestr;
    /**
     * The DB pair, not rocnik and semestr, is what after() compares and what getPrimaryKey
     * appends.
     */
    private String semestrDB;
    private String rocnikDB;
    private int poradi;
    private SPEPredmet spePredmet;
    private SPEBlok speBlok;
    private String statut;
    /**
     * Starts true, and the copy constructor does not set it, so every copy starts visible
     * regardless of the source.
     */
    private boolean zobrazit =  true;


    public SPEUmisteniPredmetuVBloku() {
    }

    /**
     * Copies field by field but shares the same block and subject objects with the source.
     */
    public SPEUmisteniPredmetuVBloku(SPEUmisteniPredmetuVBloku bean) {
        this.poradi = bean.getPoradi();
        this.rocnik = bean.getRocnik();
        this.semestr = bean.getSemestr();
        this.rocnikDB = bean.getRocnikDB();
        this.semestrDB = bean.getSemestrDB();
        this.statut = bean.getStatut();
        this.speBlok = bean.getSpeBlok();
        this.spePredmet = bean.getSpePredmet();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SPEUmisteniPredmetuVBloku)) return false;

        SPEUmisteniPredmetuVBloku that = (SPEUmisteniPredmetuVBloku) o;

        if (!speBlok.equals(that.getSpeBlok())) return false;
        if (!spePredmet.equals(that.getSpePredmet())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = spePredmet.hashCode();
        result = 31 * result + speBlok.hashCode();
        return result;
    }

    public Integer getBlokidno() {
        return speBlok == null ? null : speBlok.getBlokidno();
    }

    public String getKatedra() {
        return spePredmet != null ? spePredmet.getKatedra() : null;
    }

    public String getZkratka() {
        return spePredmet != null ? spePredmet.getZkratka() : null;
    }

    public String getRokVarianty() {
        return spePredmet != null ? spePredmet.getRokVarianty() : null;
    }

    /**
     * Returns "" when the block, segment or group collection is missing. Otherwise it joins each
     * group's oridno with single spaces, so groups 5 and 12 give "5 12" and an empty collection
     * gives "".
     */
    public String getOridno() {
        if(speBlok == null) {
            return "";
        }
        if(speBlok.getSpeSegment() == null) {
            return "";
        }
        if(speBlok.getSpeSegment().getSpeSkupinySegmentu() == null) {
            return "";
        }

        Iterator iterator = speBlok.getSpeSegment().getSpeSkupinySegmentu().iterator();
        StringBuilder builder = new StringBuilder(speBlok.getSpeSegment().getSpeSkupinySegmentu().size()*10);
        while (iterator.hasNext()) {
            SPESkupinaSegmentu next = (SPESkupinaSegmentu) iterator.next();
            builder.append(next.getOridno());
            if (iterator.hasNext()) {
                builder.append(" ");
            }
        }

        return builder.toString();
    }

    /**
     * A null oridno gives false. Unlike getOridno, speBlok is not null-checked, so it must be set
     * before calling.
     */
    public boolean isInSkupina(Integer oridno) {
        if(oridno == null) {
            return false;
        }

        if(speBlok.getSpeSegment() == null) {
            return false;
        }

        if(speBlok.getSpeSegment().getSpeSkupinySegmentu() == null) {
            return false;
        }

        for (SPESkupinaSegmentu skupinaSegmentu : speBlok.getSpeSegment().getSpeSkupinySegmentu()) {
            if(skupinaSegmentu.getOridno().equals(oridno)) {
                return true;
            }
        }

        return false;
    }

    public boolean isZobrazit() {
        return zobrazit;
    }

    public void setZobrazit(boolean zobrazit) {
        this.zobrazit = zobrazit;
    }

    public SPEBlok getSpeBlok() {
        return speBlok;
    }

    public void setSpeBlok(SPEBlok speBlok) {
        this.speBlok = speBlok;
    }


    /**
     * Leaves years, semesters and statut null and poradi 0.
     */
    public SPEUmisteniPredmetuVBloku(SPEPredmet predmet, SPEBlok speBlok) {
        this.spePredmet = predmet;
        this.speBlok = speBlok;
    }

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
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

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public SPEPredmet getSpePredmet() {
        return spePredmet;
    }

    public void setSpePredmet(SPEPredmet spePredmet) {
        this.spePredmet = spePredmet;
    }


    /**
     * Leaves out the subject and block, so two placements in different blocks can print the same.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SPEUmisteniPredmetuVBloku");
        sb.append("{rocnik='").append(rocnik).append('\'');
        sb.append(", semestr='").append(semestr).append('\'');
        sb.append(", semestrDB='").append(semestrDB).append('\'');
        sb.append(", rocnikDB='").append(rocnikDB).append('\'');
        sb.append(", poradi=").append(poradi);
        sb.append(", statut='").append(statut).append('\'');
        sb.append(", zobrazit=").append(zobrazit);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Orders by statut, then by the subject's zkratka. Both placements need non-null statut and
     * subject. A result of 0 does not imply equals, since the block is ignored here.
     */
    public int compareTo(Object o) {
        SPEUmisteniPredmetuVBloku u2 = (SPEUmisteniPredmetuVBloku) o;
        int result = this.getStatut().compareTo(u2.getStatut());
        if (result == 0) {
            return this.getSpePredmet().getZkratka().compareTo(u2.getSpePredmet().getZkratka());
        }
        return result;
    }

    public int getPoradi() {
        return poradi;
    }

    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }

    public String getSemestrDB() {
        return semestrDB;
    }

    public void setSemestrDB(String semestrDB) {
        this.semestrDB = semestrDB;
    }

    public String getRocnikDB() {
        return rocnikDB;
    }

    public void setRocnikDB(String rocnikDB) {
        this.rocnikDB = rocnikDB;
    }

    /**
     * Delegates to the subject, so every placement of one subject shares this key.
     */
    public String getKey() {
        return spePredmet.getKey();
    }

    // later year, or the same year with summer (LS) after winter (ZS) semester
    public boolean after(SPEUmisteniPredmetuVBloku referencni) {
        // Gives false if either rocnikDB is null. NumberUtils.toInt turns an unparsable year into
        // 0. With "2" against "1" it is true. With year "1" in LS against "1" in ZS it is true,
        // but the reverse or the same semester gives false.
        if(rocnikDB != null && referencni.getRocnikDB() != null) {
            int thisRocnik = NumberUtils.toInt(rocnikDB);
            int referencniRocnik =  NumberUtils.toInt(referencni.getRocnikDB());
            if(thisRocnik > referencniRocnik) {
                return true;
            } else if(thisRocnik == referencniRocnik && "LS".equals(semestrDB) && "ZS".equals(referencni.getSemestrDB())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Null parts appear as the text "null"; a subject key K in LS of year 2 gives "K/LS/2".
     */
    public String getPrimaryKey() {
        return spePredmet.getPrimaryKey() + "/" + semestrDB + "/" + rocnikDB;
    }

    /**
     * A null filter accepts everything, and a compulsory segment also accepts. Only then is group
     * membership checked, so block and segment must be set whenever a filter is given.
     */
    public boolean appliesFiltrSkupiny(SPESkupinaSegmentu skupinaSegmentu) {
        return skupinaSegmentu == null || getSpeBlok().getSpeSegment().isPovinny() || isInSkupina(skupinaSegmentu.getOridno());
    }
}
