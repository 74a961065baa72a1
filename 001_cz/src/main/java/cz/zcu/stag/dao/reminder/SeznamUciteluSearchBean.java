/*
 * Holds the filters for the teacher list query in ReminderDAOImpl.selectSeznamUcitelu. Every field
 * is a String, and each getter becomes a named parameter through BeanPropertySqlParameterSource.
 * The DAO reads only role itself: a non-null role switches on the statement's one conditional
 * part. The other fields reach the database only as bound values.
 */
package cz.zcu.stag.dao.reminder;

public class SeznamUciteluSearchBean {

    private String lang;
    private String prijmeni;
    private String jmeno;
    private String prac;
    private String platnost;
    /**
     * Any non-null value, including an empty string, sets the conditional flag to true in
     * selectSeznamUcitelu.
     */
    private String role;
    private String fakulta;
    private String katedra;

    /**
     * The row bounds are kept as strings and are bound unchanged. Any conversion to a number is
     * left to the database.
     */
    private String doRadku;
    private String odRadku;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrac() {
        return prac;
    }

    public void setPrac(String prac) {
        this.prac = prac;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getDoRadku() {
        return doRadku;
    }

    public void setDoRadku(String doRadku) {
        this.doRadku = doRadku;
    }

    public String getOdRadku() {
        return odRadku;
    }

    public void setOdRadku(String odRadku) {
        this.odRadku = odRadku;
    }

    /**
     * Prints every filter field, including the row bounds, so the bean's state can be logged.
     */
    @Override
    public String toString() {
        return "SeznamUciteluSearchBean{" +
                "lang='" + lang + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prac='" + prac + '\'' +
                ", platnost='" + platnost + '\'' +
                ", role='" + role + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", katedra='" + katedra + '\'' +
                ", doRadku=" + doRadku +
                ", odRadku=" + odRadku +
                '}';
    }
}
