/*
 * Carries optional search criteria for rows of the kind ZnamkaNavrh loads. Every field is a
 * reference type, so any criterion never set stays null. The two convenience constructors fill
 * just the id or just osCislo.
 */
package cz.zcu.stag.dao.doktorandi;

public class ZnamkyNavrhySearchBean {
    /**
     * Boxed Long, unlike the primitive znnaidno in ZnamkaNavrh, so an unset id stays null instead
     * of 0.
     */
    private Long znnaidno;
    private String osCislo;
    private String pracZkr;
    private String zkrPredm;   // predmet
    private String rokVarianty;       // varianta
    private String rokPlatnosti;
    private String semestr;

    public ZnamkyNavrhySearchBean() {
    }

    /**
     * Boxes the id with Long.valueOf; every other field stays null.
     */
    public ZnamkyNavrhySearchBean(long znnaidno) {
        this.znnaidno = Long.valueOf(znnaidno);
    }

    /**
     * Sets only osCislo; the id and the other criteria stay null.
     */
    public ZnamkyNavrhySearchBean(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getZnnaidno() {
        return znnaidno;
    }

    public void setZnnaidno(Long znnaidno) {
        this.znnaidno = znnaidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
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

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    @Override
    public String toString() {
        // Prints all criteria, with unset ones shown as null and strings in single quotes.
        return "ZnamkyNavrhySearchBean{" +
                "znnaidno=" + znnaidno +
                ", osCislo='" + osCislo + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                '}';
    }
}
