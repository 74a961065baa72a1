/*
 * Represents one combination record loaded from a result-set row, identified by kombIdno for
 * equality, hashing, XML key storage and export. Type and form are kept both as their first
 * character and as a display value looked up in the TYP_OBORU and FORMA_OBORU_NEW codebooks from
 * the full column text. A key-only instance restored from XML has no platnost, so isFullyLoaded is
 * false and getFullyLoadedInstance fetches the full object from the plan manager.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

public class Kombinace implements StagEntity {
    private Long kombIdno; //pk
    private String nazev;
    private String zkratka;
    private String fakulta;
    private String kodSp;
    private char typ; //moznosti jsou v ciselniku TYP_OBORU
    private String typValue;
    private char forma;
    private String formaValue;
    private String platnost;

    public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky) throws SQLException {
        // getLong returns 0 for an SQL NULL, so kombIdno is non-null after loading.
        kombIdno = resultSet.getLong("kombIdno");
        zkratka = resultSet.getString("zkratka");
        platnost = resultSet.getString("platnost");
        nazev = resultSet.getString("nazev");
        fakulta = resultSet.getString("fakulta_sp");
        kodSp = resultSet.getString("kodsp_i");
        // The typ and forma columns must be non-empty. Only their first character is stored, while
        // the codebook lookups below receive the whole string.
        typ = resultSet.getString("typ").charAt(0);
        forma = resultSet.getString("forma").charAt(0);

        typValue = ciselniky.getCiselnikValue("TYP_OBORU", resultSet.getString("typ"));
        formaValue = ciselniky.getCiselnikValue("FORMA_OBORU_NEW", resultSet.getString("forma"));
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    /**
     * The name used for display and search is the abbreviation; the full name comes from
     * getNazevKombinace.
     */
    @Override
    public String getNazev() {
        return zkratka;
    }

    @Override
    public String getNazevProDohledavac() {
        return getNazev();
    }

    public String getNazevKombinace() {
        return nazev;
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_KOMBINACE;
    }

    public String getZkratka() {
        return zkratka;
    }

    public String getPlatnost() {
        return platnost;
    }

    public String getFakulta() {
        return fakulta;
    }

    public String getKodSp() {
        return kodSp;
    }

    public char getTyp() {
        return typ;
    }

    public String getTypValue() {
        return typValue;
    }

    public char getForma() {
        return forma;
    }

    public String getFormaValue() {
        return formaValue;
    }

    @Override
    public String toString() {
        return "Kombinace{" +
                "kombIdno=" + kombIdno +
                ", nazev='" + nazev + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", kodSp='" + kodSp + '\'' +
                ", typ=" + typ +
                ", typValue='" + typValue + '\'' +
                ", forma=" + forma +
                ", formaValue='" + formaValue + '\'' +
                ", platnost='" + platnost + '\'' +
                '}';
    }

    @Override
    public void savePKToElement(Element element) {
        XMLUtils.longToElementText(element.addElement("kombIdno"), kombIdno);
    }

    @Override
    public void loadPKFromElement(Element element) {
        kombIdno = XMLUtils.elementTextToLong(element.element("kombIdno"));
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        return staticAccess.getRePlanManager().getKombinace(getKombIdno());
    }

    @Override
    public boolean isFullyLoaded() {
        // platnost is set only by loadFromResultSet, so its presence marks a fully loaded row.
        return platnost != null;
    }

    public String getPrimaryKeyForExport() {
        // String.valueOf turns a null id into the text "null".
        return String.valueOf(kombIdno);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Kombinace kombinace = (Kombinace) o;

        // Equality and hashCode use kombIdno only; two key-only instances with null ids are equal.
        if (kombIdno != null ? !kombIdno.equals(kombinace.kombIdno) : kombinace.kombIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return kombIdno != null ? kombIdno.hashCode() : 0;
    }
}
