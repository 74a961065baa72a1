/*
 * Represents a field of study tied to a study program, filled from a database row or, with only
 * its numeric id, from an XML element. Identity rests on oborIdno alone: equals, hashCode, the XML
 * key methods and the export key use just that id. An instance restored from XML has a null field
 * number, so it reports not fully loaded until getFullyLoadedInstance replaces it with the plan
 * manager's copy. Faculty and form/type come from the linked program, and the name falls back to
 * the program's name when the field has none.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

public class Obor implements StagEntity{
    private Long oborIdno;
    private StudijniProgram studijniProgram;
    private String cisloOboru;
    private String cisloSpec;
    private String nazev;
    /**
     * Validity bounds are kept as the raw strings read from the database; getPlatnost shows a
     * missing one as x.
     */
    private String platnyOd;
    private String neplatnyOd;

    /* ************************************************************************ */
    /*                             Public methods                               */
    /* ************************************************************************ */

    public void loadFromResultSet(ResultSet rs, REPlanManager rePlanManager) throws SQLException {
        // getLong yields 0 for SQL NULL, so a row without an id gives 0 rather than null.
        oborIdno = rs.getLong("oborIdno");
        // The program is not built here but looked up in the plan manager by the stprIdno column.
        studijniProgram = rePlanManager.getStudijniProgram(rs.getLong("stprIdno"));
        cisloOboru = rs.getString("cisoboru");
        cisloSpec = rs.getString("cisspec");
        nazev = rs.getString("cz_nazev");
        platnyOd = rs.getString("PLATNY_OD");
        neplatnyOd = rs.getString("NEPLATNY_OD");
    }

    public String getCisloOboruSpec(){
        // Joins field and specialization numbers with a slash, e.g. 1234 and 00 give 1234/00.
        return cisloOboru+"/"+cisloSpec;
    }

    /* ************************************************************************ */
    /*                               Gettery/Settery                            */
    /* ************************************************************************ */

    public Long getOborIdno() {
        return oborIdno;
    }

    public StudijniProgram getStudijniProgram() {
        return studijniProgram;
    }

    public String getCisloOboru() {
        return cisloOboru;
    }

    public String getCisloSpec() {
        return cisloSpec;
    }

    @Override
    public String getNazev() {
        // Falls back to the program's name when the field's own Czech name is null.
        return (nazev == null)?studijniProgram.getNazev():nazev;
    }

    @Override
    public String getNazevProDohledavac(){
        return getNazev();
    }

    public String getFakulta(){
        return (studijniProgram==null)?null:studijniProgram.getFakulta();
    }

    public String getFormaTyp(){
        return (studijniProgram==null)?null:studijniProgram.getFormaTyp();
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_OBOR;
    }

    public String getPlatnyOd(){
        return platnyOd;
    }

    public String getNeplatnyOd(){
        return neplatnyOd;
    }

    public String getPlatnost(){
        // Each missing bound becomes x, so a field with only a start value S reads S - x.
        return (platnyOd == null ? "x" : platnyOd) + " - " + (neplatnyOd == null ? "x" : neplatnyOd);
    }

    /* ************************************************************************ */
    /*                              Helper methods                              */
    /* ************************************************************************ */

    @Override
    public String toString() {
        return "Obor{" +
                "oborIdno=" + oborIdno +
                ", studijniProgram=" + studijniProgram +
                ", cisloOboru='" + cisloOboru + '\'' +
                ", cisloSpec='" + cisloSpec + '\'' +
                ", nazev='" + nazev + '\'' +
                ", platnyOd=" + platnyOd +
                ", neplatnyOd=" + neplatnyOd +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so only instances of exactly this class can be equal; two null ids
        // count as equal.
        if (o == null || getClass() != o.getClass()) return false;

        Obor obor = (Obor) o;

        if (oborIdno != null ? !oborIdno.equals(obor.oborIdno) : obor.oborIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return oborIdno != null ? oborIdno.hashCode() : 0;
    }

    @Override
    public void savePKToElement(Element element) {
        // Only the id is stored; loadPKFromElement reads it back under the same element name.
        XMLUtils.longToElementText(element.addElement("oborIdno"), oborIdno);
    }

    @Override
    public void loadPKFromElement(Element element) {
        oborIdno = XMLUtils.elementTextToLong(element.element("oborIdno"));
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        // Returns whatever the plan manager holds for this id, not this instance.
        return staticAccess.getRePlanManager().getObor(getOborIdno());
    }

    @Override
    public boolean isFullyLoaded() {
        // cisloOboru is set by loadFromResultSet but not by loadPKFromElement, so it shows whether
        // a database row has been read.
        return cisloOboru != null;
    }

    public String getPrimaryKeyForExport() {
        // String.valueOf prints a null id as null.
        return String.valueOf(oborIdno);
    }
}
