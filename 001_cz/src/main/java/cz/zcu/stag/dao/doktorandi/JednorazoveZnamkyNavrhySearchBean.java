/*
 * Carries optional filter values for looking up grade proposals: an ID, a student number, a
 * validity year, a semester, a subject code and a Czech subject name. Each constructor sets at
 * most one of them, and the rest stay null until their setters are called.
 */
package cz.zcu.stag.dao.doktorandi;

/**
 * Helper class with search parameters for proposals of one-off grades.
 */
public class JednorazoveZnamkyNavrhySearchBean {

    /** ID */
    private Long jenaidno;
    /** 'os_cislo' */
    private String osCislo;
    /** 'rok_platnosti' */
    private String rokPlatnosti;
    /** 'semestr' */
    private String semestr;
    /** 'zkratka_predm' */
    private String zkratkaPredm;
    /** 'cz_nazev_predmetu' */
    private String nazevPredmetuCs;

    /**
     * Leaves every criterion null.
     */
    public JednorazoveZnamkyNavrhySearchBean() {
    }

    /**
     * The primitive argument is boxed into the Long field, so this constructor always stores a
     * non-null ID. The other criteria remain null.
     */
    public JednorazoveZnamkyNavrhySearchBean(long jenaidno) {
        this.jenaidno = jenaidno;
    }

    /**
     * Sets only the student number; the ID stays null because the field is a Long and not a long.
     */
    public JednorazoveZnamkyNavrhySearchBean(String osCislo) {
        this.osCislo = osCislo;
    }

    /**
     * Returns null unless an ID was given through the constructor or the setter.
     */
    public Long getJenaidno() {
        return jenaidno;
    }

    public void setJenaidno(Long jenaidno) {
        this.jenaidno = jenaidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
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

    public String getZkratkaPredm() {
        return zkratkaPredm;
    }

    public void setZkratkaPredm(String zkratkaPredm) {
        this.zkratkaPredm = zkratkaPredm;
    }

    public String getNazevPredmetuCs() {
        return nazevPredmetuCs;
    }

    public void setNazevPredmetuCs(String nazevPredmetuCs) {
        this.nazevPredmetuCs = nazevPredmetuCs;
    }

    @Override
    public String toString() {
        // Prints the ID unquoted and the string criteria in single quotes, so unset values show as
        // null or 'null'.
        return "JednorazoveZnamkyNavrhySearchBean{" +
                "jenaidno=" + jenaidno +
                ", osCislo='" + osCislo + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", zkratkaPredm='" + zkratkaPredm + '\'' +
                ", nazevPredmetuCs='" + nazevPredmetuCs + '\'' +
                '}';
    }

}
