/*
 * Holds one row that UcitelePredmetu2DAOImpl reads and writes: katedra, predmet, rok and ucitidno,
 * five String role fields plus schvalujiciZadost, and three Integer percentages. The DAO binds an
 * instance as named SQL parameters for the single-row select, insert, update, delete and
 * schvalujiciZadost update. UCITEL_DATA_ROW_MAPPER fills one from a result row. Null in a role or
 * percentage field matters to insert and update, which derive template flags from which fields are
 * non-null.
 */
package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2;

public class UcitelData {

    private String katedra;
    private String predmet;
    private String rok;
    /**
     * Primitive, so it is 0 until set; the search bean carries the same id as a long.
     */
    private int ucitidno;
    /**
     * isJenSchvalovatel compares these role values exactly to "N". updateUcitelePredmetu turns
     * each one's non-null state into one flag of its SQL template.
     */
    private String garant;
    private String prednasejici;
    private String cvicici;
    private String seminarici;
    private String examinator;
    private String schvalujiciZadost;
    /**
     * Boxed so that null can mean "not supplied": insert and update pass getX() != null as
     * template flags. When filled by UCITEL_DATA_ROW_MAPPER they are never null, because getInt
     * gives 0 for SQL NULL.
     */
    private Integer prednasejiciProcent;
    private Integer cviciciProcent;
    private Integer seminariciProcent;

    public UcitelData() {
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

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public int getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(int ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getGarant() {
        return garant;
    }

    public void setGarant(String garant) {
        this.garant = garant;
    }

    public String getPrednasejici() {
        return prednasejici;
    }

    public void setPrednasejici(String prednasejici) {
        this.prednasejici = prednasejici;
    }

    public String getCvicici() {
        return cvicici;
    }

    public void setCvicici(String cvicici) {
        this.cvicici = cvicici;
    }

    public String getSeminarici() {
        return seminarici;
    }

    public void setSeminarici(String seminarici) {
        this.seminarici = seminarici;
    }

    public String getExaminator() {
        return examinator;
    }

    public void setExaminator(String examinator) {
        this.examinator = examinator;
    }

    public String getSchvalujiciZadost() {
        return schvalujiciZadost;
    }

    public void setSchvalujiciZadost(String schvalujiciZadost) {
        this.schvalujiciZadost = schvalujiciZadost;
    }

    public Integer getPrednasejiciProcent() {
        return prednasejiciProcent;
    }

    public void setPrednasejiciProcent(Integer prednasejiciProcent) {
        this.prednasejiciProcent = prednasejiciProcent;
    }

    public Integer getCviciciProcent() {
        return cviciciProcent;
    }

    public void setCviciciProcent(Integer cviciciProcent) {
        this.cviciciProcent = cviciciProcent;
    }

    public Integer getSeminariciProcent() {
        return seminariciProcent;
    }

    public void setSeminariciProcent(Integer seminariciProcent) {
        this.seminariciProcent = seminariciProcent;
    }

    @Override
    public String toString() {
        // The DAO appends this text to its error log lines, so every field here is shown when a
        // write fails. A null String field prints as 'null' inside the quotes.
        return "UcitelData{" +
                "katedra='" + katedra + '\'' +
                ", predmet='" + predmet + '\'' +
                ", rok='" + rok + '\'' +
                ", ucitidno=" + ucitidno +
                ", garant='" + garant + '\'' +
                ", prednasejici='" + prednasejici + '\'' +
                ", cvicici='" + cvicici + '\'' +
                ", seminarici='" + seminarici + '\'' +
                ", examinator='" + examinator + '\'' +
                ", schvalujiciZadost='" + schvalujiciZadost + '\'' +
                ", prednasejiciProcent=" + prednasejiciProcent +
                ", cviciciProcent=" + cviciciProcent +
                ", seminariciProcent=" + seminariciProcent +
                '}';
    }

    /**
     * True only when garant, prednasejici, cvicici, seminarici and examinator are each exactly "N"
     * and schvalujiciZadost is exactly "A". Putting the literal first makes a null field give
     * false instead of throwing. Example: all five "N" with "A" gives true; changing cvicici to
     * "n" or to null gives false.
     */
    public boolean isJenSchvalovatel() {
        return "N".equals(garant) && "N".equals(prednasejici) && "N".equals(cvicici) && "N".equals(seminarici) && "N".equals(examinator) && "A".equals(schvalujiciZadost);
    }
}
