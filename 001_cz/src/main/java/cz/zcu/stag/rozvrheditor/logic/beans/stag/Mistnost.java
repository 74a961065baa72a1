/*
 * Represents a classroom in a building. It is filled either from a database row through
 * loadFromResultSet, or from an XML element that carries only its key through loadPKFromElement.
 * The key is the building abbreviation plus the room number, and equals, hashCode, the XML key
 * methods and the export key all use just these two values. A key-only instance reports itself as
 * not fully loaded because its capacity is null, and getFullyLoadedInstance swaps it for the
 * complete room held by the room manager. Validity is checked against the semester week period in
 * the shared program settings, so the answer follows those settings.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;
import org.joda.time.LocalDate;

public class Mistnost implements EntitySearchableToRozvrh{
    private Budova budova;
    private String zkrBudovy;

    private String cisloMistnosti;
    private Integer kapacita;
    private String poznamka;
    private String pracZkr;
    /**
     * Holds 'A' or 'N'; loadFromResultSet maps every other column value, null included, to 'N'.
     */
    private char spolFond;
    private String typ;
    /**
     * Raw code from the typ column; typ holds its text, looked up in the TYP_UCEB code list.
     */
    private String typKey;
    private String inventar;
    /**
     * Either bound may be null, which isPlatny treats as open-ended on that side.
     */
    private LocalDate vProvozuOd;
    private LocalDate vProvozuDo;

    /* ************************************************************************ */
    /*                             Public methods                               */
    /* ************************************************************************ */

    public void loadFromResultSet(ResultSet rs, Budova budova, Ciselniky ciselniky) throws SQLException{
        // The building reference and its abbreviation are set first; budova cannot be null here
        // because its abbreviation is read at once, and zkrBudovy is half of the room's identity.
        this.budova = budova;
        this.zkrBudovy = budova.getZkrBudovy();

        cisloMistnosti = rs.getString("cislo_mist");
        // getInt returns 0 for SQL NULL, so getObject is checked first to keep a missing capacity
        // as null; isFullyLoaded depends on that null.
        kapacita = (rs.getObject("kapacita")!=null)?Integer.valueOf(rs.getInt("kapacita")):null;
        poznamka = rs.getString("poznamka");
        pracZkr = rs.getString("prac_zkr");
        spolFond = ("A".equals(rs.getString("spol_fond")))?'A':'N';
        typKey = rs.getString("typ");
        // Resolves the readable type from the TYP_UCEB code list using the key just read.
        typ = ciselniky.getCiselnikValue("TYP_UCEB", typKey);
        // SQL NULL dates stay null; other values are converted from java.sql.Date to a Joda
        // LocalDate.
        vProvozuOd = (rs.getObject("v_provozu_od") == null)?null:(new LocalDate(rs.getDate("v_provozu_od")));
        vProvozuDo = (rs.getObject("v_provozu_do") == null)?null:(new LocalDate(rs.getDate("v_provozu_do")));
        inventar = rs.getString("inventar");
    }

    /**
     * Zjisti zdali je místnost stále v provozu na základě aktuálního týdne semestru
     * @return druh platnosti místnosti
     */
    @Override
    public boolean isPlatny(){
        ObdobiTydnuSemestru obdobiTydnuSemestru = CommonProgramSettings.getInstance().getObdobiTydnuSemestru();
        // The room counts as valid only if it covers the whole period: it fails when it enters
        // service after the period start or leaves service before the period end. A null bound on
        // either side skips that check. Example: a room whose service ends one day before the
        // period end returns false.
        if (vProvozuOd != null && obdobiTydnuSemestru.getObdobiDatumOd() != null){
            if (vProvozuOd.isAfter(obdobiTydnuSemestru.getObdobiDatumOd())){
                return false;
            }
        }

        if (vProvozuDo != null && obdobiTydnuSemestru.getObdobiDatumDo() != null){
            if (vProvozuDo.isBefore(obdobiTydnuSemestru.getObdobiDatumDo())){
                return false;
            }
        }

        return true;
    }

    /**
     * Převede platnost na string (A/N)
     * @return A/N platnost
     */
    public String getPlatnostStr(){
        return isPlatny()?"A":"N";
    }

    /* ************************************************************************ */
    /*                               Gettery/Settery                            */
    /* ************************************************************************ */

    public Budova getBudova(){
        return budova;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    /**
     * Builds the display name as building-room, e.g. building A and room 101 give A-101.
     */
    public String getCelyNazev(){
        return zkrBudovy+"-"+cisloMistnosti;
    }

    public String getCelyNazevSKapacitou(){
        // A null capacity is printed as the text null.
        return zkrBudovy+"-"+cisloMistnosti+" ("+kapacita+")";
    }

    public String getCelyNazevSPracovistem(){
        return zkrBudovy+"-"+cisloMistnosti+" ("+pracZkr+")";
    }

    public String getLokalitaValue(){
        return (budova == null)?null:budova.getLokalitaValue();
    }

    public String getLokalita(){
        return (budova == null)?null:budova.getLokalita();
    }

    public Integer getKapacita() {
        return kapacita;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public char getSpolFond() {
        return spolFond;
    }

    public String getSpolFondStr() {
        return String.valueOf(spolFond);
    }

    public String getTyp() {
        return typ;
    }

    public String getTypKey() {
        return typKey;
    }

    public LocalDate getVProvozuOd() {
        return vProvozuOd;
    }

    public LocalDate getVProvozuDo() {
        return vProvozuDo;
    }

    public String getInventar() {
        return inventar;
    }

    /* ************************************************************************ */
    /*                              Helper methods                              */
    /* ************************************************************************ */

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Mistnost)) return false;

        Mistnost mistnost = (Mistnost) o;

        // Only building abbreviation and room number are compared, so a key-only instance equals
        // its fully loaded counterpart whatever the capacity, type or dates.
        if (!zkrBudovy.equals(mistnost.zkrBudovy)) return false;
        if (!cisloMistnosti.equals(mistnost.cisloMistnosti)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, keeping hash and equality consistent.
        int result = zkrBudovy.hashCode();
        result = 31 * result + cisloMistnosti.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Mistnost{" +
                "budova=" + budova +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", kapacita=" + kapacita +
                ", poznamka='" + poznamka + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", spolFond=" + spolFond +
                ", typ='" + typ + '\'' +
                ", inventar='" + inventar + '\'' +
                ", vProvozuOd=" + vProvozuOd +
                ", vProvozuDo=" + vProvozuDo +
                '}';
    }

    @Override
    public String getFilterCaption() {
        return "Rozvrh místnosti " + getCelyNazev();
    }

    @Override
    public String getNazev(){
        return getCelyNazev();
    }

    @Override
    public String getNazevProDohledavac(){
        return cisloMistnosti;
    }

    @Override
    public void savePKToElement(Element element) {
        // Only the two key fields are written; loadPKFromElement reads them back under the same
        // element names.
        XMLUtils.stringToElementText(element.addElement("zkrBudovy"), zkrBudovy);
        XMLUtils.stringToElementText(element.addElement("cisloMistnosti"), cisloMistnosti);
    }

    @Override
    public void loadPKFromElement(Element element) {
        // Restores only the key; every other field keeps its default, so the instance stays not
        // fully loaded until getFullyLoadedInstance is used.
        zkrBudovy = XMLUtils.elementTextToString(element.element("zkrBudovy"));
        cisloMistnosti = XMLUtils.elementTextToString(element.element("cisloMistnosti"));
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        // Looks up the complete room in the room manager by building abbreviation and room number;
        // the result comes from the manager, not from this instance.
        return staticAccess.getReMistnostManager().getMistnost(getZkrBudovy(), getCisloMistnosti());
    }


    @Override
    public boolean isFullyLoaded() {
        // Capacity serves as the marker of a database-loaded room; a key-only instance always has
        // it null, and so does a loaded room whose capacity column was null.
        return kapacita != null;
    }

    @Override
    public String getPrimaryKeyForExport() {
        // Joins the key with an underscore, e.g. A_101.
        return zkrBudovy+"_"+cisloMistnosti;
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_MISTNOST;
    }
}
