/*
 * Extends the study-plan subject with the data of a subject offered for recognition: znamka,
 * slovniHodnoceni, pocetKreditu, zastidno (read as a number, kept as text), the
 * zapocitavatDoRocnikovehoPrumeru flag and the garant fields. Instances come either from an
 * existing PredmetStudPlanu through the copy constructor or from a JDBC row through
 * loadFromResultSet. NavrhKUznani holds one of them, loads it from the same row as the rest of the
 * proposal and clones it together with the proposal.
 */
package cz.zcu.stag.zadosti.uznanipredmetu;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PredmetKUznani extends PredmetStudPlanu implements Serializable, Cloneable{

    private String znamka;
    private String slovniHodnoceni;
    private String zastidno;
    private String zapocitavatDoRocnikovehoPrumeru;
    /**
     * Separate from the inherited pocetKredituZeStudPlanu; each is read from its own column.
     */
    private Integer pocetKreditu;
    /**
     * True only when the row's garant_predmetu column is exactly "A"; null or any other text gives
     * false.
     */
    private boolean garantPredmetu;
    private String garantSchvaleno;
    private String garantPoznamka;
    

    public PredmetKUznani() {
    }

    /**
     * Copies the inherited plan data, including the predmetKMoznemuSparovani reference, which ends
     * up shared, but none of this class's own fields; those stay null or false until set.
     */
    public PredmetKUznani(PredmetStudPlanu psp) {
        pracZkr = psp.pracZkr;
        zkrPredm = psp.zkrPredm;
        pocetKredituZeStudPlanu = psp.pocetKredituZeStudPlanu;
        statut = psp.statut;
        typZk = psp.typZk;
        typZkSlovne = psp.typZkSlovne;
        nazevCz = psp.nazevCz;
        nazevEn = psp.nazevEn;
        setPredmetKMoznemuSparovani(psp.getPredmetKMoznemuSparovani());
        setJizVNavrhuKUznaniZaDoamci(psp.isJizVNavrhuKUznaniZaDoamci());
        setJizVNavrhuKUznaniZaCizi(psp.isJizVNavrhuKUznaniZaCizi());
        setPredchudci(psp.getPredchudci());
        setSoucastiAktualnihoStPlanu(psp.isSoucastiAktualnihoStPlanu());
    }
    
    @Override
    public PredmetKUznani loadFromResultSet(ResultSet rs) throws SQLException {
        pracZkr = rs.getString("prac_zkr");
        zkrPredm = rs.getString("zkr_predm");
        // getObject guards against SQL NULL, since getBigDecimal would then return null and
        // intValue would throw; intValue drops any fraction, so 4.5 becomes 4.
        pocetKredituZeStudPlanu = rs.getObject("POC_KRED_STUD_PLAN") == null ? null : rs.getBigDecimal("POC_KRED_STUD_PLAN").intValue();
        // Same NULL guard and truncation as for the study-plan credits, but from the POC_KRED
        // column.
        pocetKreditu = rs.getObject("POC_KRED") == null ? null : rs.getBigDecimal("POC_KRED").intValue();
        statut = rs.getString("STATUT");
        typZk = rs.getString("TYP_ZK");
        typZkSlovne = rs.getString("typ_zk_slovne");
        // Only the exact value "A" sets the flag.
        garantPredmetu = "A".equals(rs.getString("garant_predmetu"));
        znamka = rs.getString("ZNAMKA");
        slovniHodnoceni = rs.getString("SLOVNI_HODNOCENI");
        typZk = rs.getString("TYP_ZK");
        nazevCz = rs.getString("cz_nazev");
        nazevEn = rs.getString("an_nazev");
        // The number is truncated to an int and turned into text, for example 123 becomes "123";
        // SQL NULL stays null.
        zastidno = rs.getObject("ZASTIDNO") == null ? null : rs.getBigDecimal("ZASTIDNO").intValue() + "";
        zapocitavatDoRocnikovehoPrumeru = rs.getString("ZAPOCITAT_DO_ROCNIK_PRUM");
        garantSchvaleno = rs.getString("GARANT_SCHVALENO");
        garantPoznamka = rs.getString("GARANT_POZNAMKA");

        return this;
    }
    
    @Override
    public PredmetKUznani clone() throws CloneNotSupportedException {
        // Shallow copy: the fields declared here are immutable values, but the inherited
        // predmetKMoznemuSparovani reference stays shared with the original.
        PredmetKUznani psp = (PredmetKUznani) super.clone();
        return psp;
    }

    /**
     * @return the pocetKreditu
     */
    public Integer getPocetKreditu() {
        return pocetKreditu;
    }

    /**
     * @param pocetKreditu the pocetKreditu to set
     */
    public void setPocetKreditu(Integer pocetKreditu) {
        this.pocetKreditu = pocetKreditu;
    }

    /**
     * @return the znamka
     */
    public String getZnamka() {
        return znamka;
    }

    /**
     * @param znamka the znamka to set
     */
    public void setZnamka(String znamka) {
        this.znamka = znamka;
    }

    /**
     * @return the slovniHodnoceni
     */
    public String getSlovniHodnoceni() {
        return slovniHodnoceni;
    }

    /**
     * @param slovniHodnoceni the slovniHodnoceni to set
     */
    public void setSlovniHodnoceni(String slovniHodnoceni) {
        this.slovniHodnoceni = slovniHodnoceni;
    }

    /**
     * @return the zastidno
     */
    public String getZastidno() {
        return zastidno;
    }

    /**
     * @param zastidno the zastidno to set
     */
    public void setZastidno(String zastidno) {
        this.zastidno = zastidno;
    }

    /**
     * @return the zapocitavatDoRocnikovehoPrumeru
     */
    public String getZapocitavatDoRocnikovehoPrumeru() {
        return zapocitavatDoRocnikovehoPrumeru;
    }

    /**
     * @param zapocitavatDoRocnikovehoPrumeru the zapocitavatDoRocnikovehoPrumeru to set
     */
    public void setZapocitavatDoRocnikovehoPrumeru(String zapocitavatDoRocnikovehoPrumeru) {
        this.zapocitavatDoRocnikovehoPrumeru = zapocitavatDoRocnikovehoPrumeru;
    }

    /**
     * @return the garantPredmetu
     */
    public boolean isGarantPredmetu() {
        return garantPredmetu;
    }

    /**
     * @param garantPredmetu the garantPredmetu to set
     */
    public void setGarantPredmetu(boolean garantPredmetu) {
        this.garantPredmetu = garantPredmetu;
    }

    /**
     * @return the garantSchvaleno
     */
    public String getGarantSchvaleno() {
        return garantSchvaleno;
    }

    /**
     * @param garantSchvaleno the garantSchvaleno to set
     */
    public void setGarantSchvaleno(String garantSchvaleno) {
        this.garantSchvaleno = garantSchvaleno;
    }

    /**
     * @return the garantPoznamka
     */
    public String getGarantPoznamka() {
        return garantPoznamka;
    }

    /**
     * @param garantPoznamka the garantPoznamka to set
     */
    public void setGarantPoznamka(String garantPoznamka) {
        this.garantPoznamka = garantPoznamka;
    }



}
