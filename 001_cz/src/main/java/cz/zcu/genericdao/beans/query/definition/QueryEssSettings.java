package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Nastaveni definice ESS parametrizovaneho dotazu - na co se maji mapovat vysledkove sloupce dotazu.
 */
@XmlRootElement(name = "QueryEssSettings", namespace = "http://is-stag.zcu.cz/query")
public class QueryEssSettings implements Serializable {

    private static final long serialVersionUID = 3416435428774635475L;

    /**
     * These three fields hold column names from the query result, not values. Which of them are
     * set decides isEssQuery.
     */
    private String resultColumnOsCislo; //nazev sloupce dotazu, ze ktereho se ma z vysledku dotazu vzit OSCIS
    private String resultColumnUchazecIdnoWWW; //nazev sloupce dotazu, ze ktereho se ma z vysledku dotazu vzit IDNO uchazece (WWW)
    private String resultColumnUchazecIdno; //nazev sloupce dotazu, ze ktereho se ma z vysledku dotazu vzit IDNO uchazece

    private boolean forcePrioritniReferentka;

    /**
     * The query counts as ESS when any of the three column names is non-empty by
     * HelperFunctions.isEmpty. forcePrioritniReferentka plays no part in this test.
     */
    public boolean isEssQuery() {
        return !HelperFunctions.isEmpty(resultColumnOsCislo) || !HelperFunctions.isEmpty(resultColumnUchazecIdno) || !HelperFunctions.isEmpty(resultColumnUchazecIdnoWWW);
    }

    public String getResultColumnOsCislo() {
        return resultColumnOsCislo;
    }

    public void setResultColumnOsCislo(String resultColumnOsCislo) {
        this.resultColumnOsCislo = resultColumnOsCislo;
    }

    public String getResultColumnUchazecIdnoWWW() {
        return resultColumnUchazecIdnoWWW;
    }

    public void setResultColumnUchazecIdnoWWW(String resultColumnUchazecIdnoWWW) {
        this.resultColumnUchazecIdnoWWW = resultColumnUchazecIdnoWWW;
    }

    public String getResultColumnUchazecIdno() {
        return resultColumnUchazecIdno;
    }

    public void setResultColumnUchazecIdno(String resultColumnUchazecIdno) {
        this.resultColumnUchazecIdno = resultColumnUchazecIdno;
    }

    public boolean isForcePrioritniReferentka() {
        return forcePrioritniReferentka;
    }

    public void setForcePrioritniReferentka(boolean forcePrioritniReferentka) {
        this.forcePrioritniReferentka = forcePrioritniReferentka;
    }

    @Override
    public String toString() {
        return "QueryEssSettings{" +
                "resultColumnOsCislo='" + resultColumnOsCislo + '\'' +
                ", resultColumnUchazecIdnoWWW='" + resultColumnUchazecIdnoWWW + '\'' +
                ", resultColumnUchazecIdno='" + resultColumnUchazecIdno + '\'' +
                ", forcePrioritniReferentka=" + forcePrioritniReferentka +
                '}';
    }
}
