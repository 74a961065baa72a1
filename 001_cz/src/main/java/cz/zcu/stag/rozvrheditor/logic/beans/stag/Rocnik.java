/*
 * Identifies a study year by faculty, programme type, study form and year number, and serves as a
 * search key for schedules. It is filled either from a database row, where the type and form codes
 * are translated to names through the code lists, or from an XML element. It is also written back
 * to XML in full, because the primary-key serialisation reuses the same full save and load.
 * equals, hashCode and the export key each use their own subset of the fields.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

/**
 * Rocnik studia, podle ktereho lze vyhledat rozvrh.
 */
public class Rocnik implements EntitySearchableToRozvrh, SerializableToXML, Comparable<Rocnik> {

    private int rocnik;
    private String fakulta;
    private String typ;
    private String typValue;
    private String forma;
    private String formaValue;
    private String verzePlanu;
    /**
     * Starts as true, and loadFromResultSet does not change it, so rows loaded from the database
     * always carry true and no plan version.
     */
    private boolean jenPlatne = true;

    public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky) throws SQLException {
        fakulta = resultSet.getString("fakulta_sp");
        typ = resultSet.getString("typ");
        forma = resultSet.getString("forma");
        typValue = ciselniky.getCiselnikValue("TYP_OBORU", resultSet.getString("typ"));
        formaValue = ciselniky.getCiselnikValue("FORMA_OBORU_NEW", resultSet.getString("forma"));
        rocnik = resultSet.getInt("rocnik");
    }

    public int getRocnik() {
        return rocnik;
    }

    public void setRocnik(int rocnik) {
        this.rocnik = rocnik;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getTypValue() {
        return typValue;
    }

    public void setTypValue(String typValue) {
        this.typValue = typValue;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getFormaValue() {
        return formaValue;
    }

    public void setFormaValue(String formaValue) {
        this.formaValue = formaValue;
    }

    public String getVerzePlanu() {
        return verzePlanu;
    }

    public void setVerzePlanu(String verzePlanu) {
        this.verzePlanu = verzePlanu;
    }

    public boolean isJenPlatne() {
        return jenPlatne;
    }

    public void setJenPlatne(boolean jenPlatne) {
        this.jenPlatne = jenPlatne;
    }

    public String getTypValueShort() {
        // Cuts the type name to at most three characters, so "Bakalarsky" becomes "Bak", while
        // names of three characters or fewer and null are returned unchanged.
        return typValue == null ? null : typValue.length() > 3 ? typValue.substring(0, 3) : typValue;
    }

    public String getFormaTyp() {
        return getForma() + "/" + getTypValueShort();
    }

    @Override
    public void savePKToElement(Element element) {
        // The primary key is the whole object state, so saving or loading the key performs a full
        // save or load.
        saveToElement(element);
    }

    @Override
    public void loadPKFromElement(Element element) {
        loadFromElement(element);
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        // The instance already holds all of its data, so no lookup through staticAccess is needed.
        return this;
    }

    @Override
    public boolean isFullyLoaded() {
        return true;
    }

    @Override
    public String getPrimaryKeyForExport() {
        // Omits verzePlanu and jenPlatne, so two objects that differ only in those fields share an
        // export key while being unequal under equals.
        return fakulta + "_" + typ + "_" + forma + "_" + rocnik;
    }

    @Override
    public String getFilterCaption() {
        return "Rozvrh " + rocnik + ". ročníku " + getNazev();
    }

    @Override
    public String getNazev() {
        // Example: year 2, faculty "F", form "P" and type name "Bakalarsky" give "2. F-P/Bak".
        return rocnik + ". " + getFakulta() + "-" + getFormaTyp();
    }

    @Override
    public String getNazevProDohledavac() {
        return getNazev();
    }

    public String getShortNazev() {
        return getNazev();
    }

    @Override
    public String toString() {
        return "Rocnik{" +
                "rocnik=" + rocnik +
                ", fakulta='" + fakulta + '\'' +
                ", typ=" + typ +
                ", typValue='" + typValue + '\'' +
                ", forma=" + forma +
                ", formaValue='" + formaValue + '\'' +
                ", verzePlanu='" + verzePlanu + '\'' +
                ", jenPlatne=" + jenPlatne +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Rocnik rocnik1 = (Rocnik) o;

        // The display names typValue and formaValue do not take part in equality, because they are
        // derived from typ and forma. hashCode uses the same six fields, which keeps the two
        // methods consistent.
        if (jenPlatne != rocnik1.jenPlatne) return false;
        if (rocnik != rocnik1.rocnik) return false;
        if (fakulta != null ? !fakulta.equals(rocnik1.fakulta) : rocnik1.fakulta != null) return false;
        if (forma != null ? !forma.equals(rocnik1.forma) : rocnik1.forma != null) return false;
        if (typ != null ? !typ.equals(rocnik1.typ) : rocnik1.typ != null) return false;
        if (verzePlanu != null ? !verzePlanu.equals(rocnik1.verzePlanu) : rocnik1.verzePlanu != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = rocnik;
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        result = 31 * result + (typ != null ? typ.hashCode() : 0);
        result = 31 * result + (forma != null ? forma.hashCode() : 0);
        result = 31 * result + (verzePlanu != null ? verzePlanu.hashCode() : 0);
        result = 31 * result + (jenPlatne ? 1 : 0);
        return result;
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_ROCNIK;
    }

    @Override
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
        XMLUtils.stringToElementText(element.addElement("forma"), forma);
        XMLUtils.stringToElementText(element.addElement("formaValue"), formaValue);
        XMLUtils.stringToElementText(element.addElement("typ"), typ);
        XMLUtils.stringToElementText(element.addElement("typValue"), typValue);
        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatne);
        XMLUtils.stringToElementText(element.addElement("verzePlanu"), verzePlanu);
        XMLUtils.intToElementText(element.addElement("rocnik"), rocnik);
    }

    @Override
    public void loadFromElement(Element element) {
        fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
        forma = XMLUtils.elementTextToStringProc(element.element("forma"));
        formaValue = XMLUtils.elementTextToStringProc(element.element("formaValue"));
        typ = XMLUtils.elementTextToStringProc(element.element("typ"));
        typValue = XMLUtils.elementTextToStringProc(element.element("typValue"));
        Boolean b = XMLUtils.elementTextToBoolean(element.element("jenPlatne"));
        // A missing element restores the defaults: jenPlatne becomes true and rocnik becomes 1.
        jenPlatne = b == null ? true : b;
        verzePlanu = XMLUtils.elementTextToStringProc(element.element("verzePlanu"));
        Integer i = XMLUtils.elementTextToInt(element.element("rocnik"));
        rocnik = i == null ? 1 : i;
    }

    @Override
    public int compareTo(Rocnik o) {
        // Orders by year number alone, so two objects with the same year compare as 0 even when
        // equals would report them as different.
        return rocnik - o.rocnik;
    }
}
