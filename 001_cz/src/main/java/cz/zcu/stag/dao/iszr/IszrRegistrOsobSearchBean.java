/*
 * Collects optional criteria and boolean flags in a mutable bean whose setters return this, so the
 * values can be set in one chained expression such as new
 * IszrRegistrOsobSearchBean(id).setJenNotifikovane(true). Nothing here checks or combines the
 * values: object criteria stay null until set, and flags stay false.
 */
package cz.zcu.stag.dao.iszr;

import java.util.Date;

public class IszrRegistrOsobSearchBean {

    /**
     * This is boxed, so null means no identifier was given, unlike the primitive iszrIdno of
     * IszrRegistrOsobItem.
     */
    private Long iszrIdno;
    private String aifo;
    private String bsi;
    private String jmeno;
    private String prijmeni;
    private Date datumNarozeni;
    /**
     * This is an Integer here, while IszrRegistrOsobItem stores the field of the same name as a
     * Long, so values must be converted when moved between the two.
     */
    private Integer obcanstviStatIdno;
    /**
     * Flags default to false, so a bean built by either constructor starts with all of them off.
     */
    private boolean jenNotifikovane;
    private boolean jenNezaregistrovane;
    private boolean jenKOdregistrovani;
    private boolean jenBsiNaAifo;
    private boolean jenVyhledaniOsob;

    /**
     * Leaves every criterion null and every flag false.
     */
    public IszrRegistrOsobSearchBean() { }

    /**
     * Sets only iszrIdno; this matches calling the no-argument constructor and then setIszrIdno.
     */
    public IszrRegistrOsobSearchBean(Long iszrIdno) {
        this.iszrIdno = iszrIdno;
    }

    public Long getIszrIdno() {
        return iszrIdno;
    }

    /**
     * Returns this for chaining, as every setter in this bean does.
     */
    public IszrRegistrOsobSearchBean setIszrIdno(Long iszrIdno) {
        this.iszrIdno = iszrIdno;
        return this;
    }

    public String getAifo() {
        return aifo;
    }

    public IszrRegistrOsobSearchBean setAifo(String aifo) {
        this.aifo = aifo;
        return this;
    }

    public String getBsi() {
        return bsi;
    }

    public IszrRegistrOsobSearchBean setBsi(String bsi) {
        this.bsi = bsi;
        return this;
    }

    public String getJmeno() {
        return jmeno;
    }

    public IszrRegistrOsobSearchBean setJmeno(String jmeno) {
        this.jmeno = jmeno;
        return this;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public IszrRegistrOsobSearchBean setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
        return this;
    }

    public Date getDatumNarozeni() {
        return datumNarozeni;
    }

    public IszrRegistrOsobSearchBean setDatumNarozeni(Date datumNarozeni) {
        this.datumNarozeni = datumNarozeni;
        return this;
    }

    public Integer getObcanstviStatIdno() {
        return obcanstviStatIdno;
    }

    public IszrRegistrOsobSearchBean setObcanstviStatIdno(Integer obcanstviStatIdno) {
        this.obcanstviStatIdno = obcanstviStatIdno;
        return this;
    }

    public boolean isJenNotifikovane() {
        return jenNotifikovane;
    }

    public IszrRegistrOsobSearchBean setJenNotifikovane(boolean jenNotifikovane) {
        this.jenNotifikovane = jenNotifikovane;
        return this;
    }

    public boolean isJenNezaregistrovane() {
        return jenNezaregistrovane;
    }

    public IszrRegistrOsobSearchBean setJenNezaregistrovane(boolean jenNezaregistrovane) {
        this.jenNezaregistrovane = jenNezaregistrovane;
        return this;
    }

    public boolean isJenKOdregistrovani() {
        return jenKOdregistrovani;
    }

    public IszrRegistrOsobSearchBean setJenKOdregistrovani(boolean jenKOdregistrovani) {
        this.jenKOdregistrovani = jenKOdregistrovani;
        return this;
    }

    public boolean isJenBsiNaAifo() {
        return jenBsiNaAifo;
    }

    public IszrRegistrOsobSearchBean setJenBsiNaAifo(boolean jenBsiNaAifo) {
        this.jenBsiNaAifo = jenBsiNaAifo;
        return this;
    }

    public boolean isJenVyhledaniOsob() {
        return jenVyhledaniOsob;
    }

    public IszrRegistrOsobSearchBean setJenVyhledaniOsob(boolean jenVyhledaniOsob) {
        this.jenVyhledaniOsob = jenVyhledaniOsob;
        return this;
    }

    @Override
    public String toString() {
        // Lists all criteria and flags. Strings are wrapped in single quotes, so an unset one
        // prints as 'null'.
        return "IszrRegistrOsobSearchBean{" +
                "iszrIdno=" + iszrIdno +
                ", aifo='" + aifo + '\'' +
                ", bsi='" + bsi + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", datumNarozeni=" + datumNarozeni +
                ", obcanstviStatIdno=" + obcanstviStatIdno +
                ", jenNotifikovane=" + jenNotifikovane +
                ", jenNezaregistrovane=" + jenNezaregistrovane +
                ", jenKOdregistrovani=" + jenKOdregistrovani +
                ", jenBsiNaAifo=" + jenBsiNaAifo +
                ", jenVyhledaniOsob=" + jenVyhledaniOsob +
                '}';
    }
}
