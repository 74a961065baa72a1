/*
 * Holds the main filter: year variant, semester, workplace, subject and student group.
 * saveToLinkParams writes the fields as prefixed URL parameters, and loadFromRequestParams reads
 * back the same names, so both need the same prefix. The subject can also be handled as one
 * "pracZkr#zkrPredm" string through getPredmet and setPredmet, which the static split helpers
 * parse. vratCacheKey joins all five fields into a single key.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

/**
 * Trida pro ulozeni hlavniho filtru
 */
public class SPHlavniFiltrBean implements SPLoadableFromRequest {

    private String rokVarianty;
    /**
     * Null or "%" means both semesters, as vratSemestrVZavorcePokudJsouOba tests.
     */
    private String semestr;
    private String pracZkr;
    private String zkrPredm;
    private Long skupIdno;


    /**
     * Vraci v zavorce zbytek dat o semestru, pokud je potreba -> pokud je ve filtru nastaveno "oba semestry"
     * (semestr null nebo "%"), tak se tu zobrazi predany semestr, jinak prazdny retezec
     */
    public String vratSemestrVZavorcePokudJsouOba(String mujSemestr) {
        // Example: semestr "%" and mujSemestr "A" give " (A)", while semestr "A" gives an empty
        // string.
        return semestr==null || "%".equals(semestr) ? " (" + mujSemestr + ")" : "";
    }

    public String vratCacheKey()
    {
        // Null fields appear as the text "null". For example, only rokVarianty "R" set gives
        // "R_null_null_null_null".
        return rokVarianty + "_" + semestr + "_" + pracZkr + "_" + zkrPredm  + "_" + skupIdno;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public Long getSkupIdno() {
        return skupIdno;
    }

    public void setSkupIdno(Long skupIdno) {
        this.skupIdno = skupIdno;
    }

    public String getPredmet() {
        // A null part becomes the text "null", which the static helpers map back to null. For
        // example, pracZkr null and zkrPredm "P" give "null#P", and setPredmet restores null and
        // "P".
        return pracZkr + "#" +zkrPredm;
    }

    public void setPredmet(String predmet) {
        // Without a '#', the whole string becomes pracZkr and zkrPredm becomes null.
        this.pracZkr = getPracZkrFromPredmet(predmet);
        this.zkrPredm = getZkrPredmFromPredmet(predmet);
    }

    public static String getPracZkrFromPredmet(String predmet) {
        if (predmet==null || "null".equals(predmet)) {
            return null;
        }
        // split drops trailing empty pieces, so "K#" gives a one-element array and only pracZkr is
        // set.
        String[] s = predmet.split("#");
        if (s.length>0 && s[0] != null && !"null".equals(s[0])) {
            return s[0];
        } else {
            return null;
        }
    }

    public static String getZkrPredmFromPredmet(String predmet) {
        if (predmet==null || "null".equals(predmet)) {
            return null;
        }
        String[] s = predmet.split("#");

        if (s.length>1 && s[1]!=null && !"null".equals(s[1])) {
            return s[1];
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "SPHlavniFiltrBean{" +
                "rokVarianty='" + rokVarianty + '\'' +
                ", semestr='" + semestr + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", skupIdno=" + skupIdno +
                '}';
    }

    /////////////////////////////////////////////////////////////////
    // IMPLEMENTACE ROZHRANI SPLoadableFromRequest
    /////////////////////////////////////////////////////////////////
    public void saveToLinkParams(GenericURL genericURL, String prefix) {
        genericURL.setParameter(prefix + "rokVarianty", rokVarianty);
        genericURL.setParameter(prefix + "semestr", semestr);
        genericURL.setParameter(prefix + "pracZkr", pracZkr);
        genericURL.setParameter(prefix + "zkrPredm", zkrPredm);
        // A null skupIdno is written as the text "null" by String.valueOf.
        genericURL.setParameter(prefix + "skupIdno", String.valueOf(skupIdno));
    }

    public void loadFromRequestParams(GenericRequest actionRequest, String prefix) {
        rokVarianty = actionRequest.getParameter(prefix + "rokVarianty");
        semestr = actionRequest.getParameter(prefix + "semestr");
        pracZkr = actionRequest.getParameter(prefix + "pracZkr");
        zkrPredm = actionRequest.getParameter(prefix + "zkrPredm");
        // The group id is parsed with CommonUtils.paramToLong, while the other fields are taken as
        // raw strings.
        skupIdno = CommonUtils.paramToLong(actionRequest, prefix + "skupIdno");
    }
}
