/*
 * Represents a study group record loaded from a result-set row, usable as a search target for
 * schedules. kod is its identifier for equality, hashing, XML key storage and manager lookup,
 * while export combines kod with rokPlatnosti. The presence of owner decides isFullyLoaded: a
 * key-only instance from XML has no owner and is replaced through the group manager. onDeleted
 * clears owner, so a deleted group reads as not fully loaded. platnost starts as "A", so a group
 * built without loading counts as valid.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.dom4j.Element;

/**
 * Krouzek (jako uplna entita) si neuchovava seznam rozvrhovych akci.
 */
public class Krouzek implements EntitySearchableToRozvrh {
    protected String kod; // pk
    protected String rokPlatnosti; // rok_platnosti - pk
    protected int kapacita;
    protected String misto;
    protected Integer rocnik;
    protected String popis;
    protected int obsazeni;
    protected String krouzek;
    protected String skupina;
    protected String plachta;
    protected String owner;
    protected Long stprIdno;
    protected Long oborIdno;
    protected Long kombIdno;
    /**
     * isPlatny compares against this same "A" value. loadFromResultSet overwrites it, and a null
     * column leaves the group invalid.
     */
    protected String platnost = "A";

    public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky) throws SQLException {
        kod = resultSet.getString("kod");
        rokPlatnosti = resultSet.getString("rok_platnosti");
        // kapacita and obsazeni are primitive, so an SQL NULL reads as 0.
        kapacita = resultSet.getInt("kapacita");
        popis = resultSet.getString("popis");
        misto = resultSet.getString("misto");
        // Nullable numeric columns are checked with getObject first, so an SQL NULL stays null
        // instead of becoming 0.
        rocnik = resultSet.getObject("rocnik") == null ? null : resultSet.getInt("rocnik");
        obsazeni = resultSet.getInt("obsazeni");
        krouzek = resultSet.getString("krouzek");
        skupina = resultSet.getString("skupina");
        plachta = resultSet.getString("plachta");
        owner = resultSet.getString("owner");
        // The three id columns follow the same rule and stay null when absent.
        stprIdno = resultSet.getObject("stpridno") != null ? resultSet.getLong("stpridno"): null;
        oborIdno = resultSet.getObject("oboridno") != null ? resultSet.getLong("oboridno"): null;
        kombIdno = resultSet.getObject("kombidno") != null ? resultSet.getLong("kombidno"): null;
        platnost = resultSet.getString("platnost");
    }

    @Override
    public boolean isPlatny() {
        // Only the exact string "A" counts as valid; null or any other value gives false.
        return "A".equals(platnost);
    }

    public String getKod() {
        return kod;
    }

    public int getKapacita() {
        return kapacita;
    }

    public String getMisto() {
        return misto;
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public String getPopis() {
        return popis;
    }

    public int getObsazeni() {
        return obsazeni;
    }

    public String getKrouzek() {
        return krouzek;
    }

    public String getSkupina() {
        return skupina;
    }

    public String getPlachta() {
        return plachta;
    }

    public String getOwner() {
        return owner;
    }


    public String getRokPlatnosti() {
        return rokPlatnosti;
    }


    public void setKod(String kod) {
        this.kod = kod;
    }

    public void setKapacita(int kapacita) {
        this.kapacita = kapacita;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public void setObsazeni(int obsazeni) {
        this.obsazeni = obsazeni;
    }

    public void setKrouzek(String krouzek) {
        this.krouzek = krouzek;
    }

    public void setSkupina(String skupina) {
        this.skupina = skupina;
    }

    public void setPlachta(String plachta) {
        this.plachta = plachta;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    @Override
    public String toString() {
        return "Krouzek{" +
                "kod='" + kod + '\'' +
                ", kapacita=" + kapacita +
                ", misto='" + misto + '\'' +
                ", rocnik='" + rocnik + '\'' +
                ", popis='" + popis + '\'' +
                ", obsazeni=" + obsazeni +
                ", krouzek='" + krouzek + '\'' +
                ", skupina='" + skupina + '\'' +
                ", plachta='" + plachta + '\'' +
                ", owner='" + owner + '\'' +
                ", stprIdno=" + stprIdno +
                ", oborIdno=" + oborIdno +
                ", kombIdno=" + kombIdno +
                ", platnost=" + platnost +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Krouzek)) return false;

        Krouzek krouzek = (Krouzek) o;

        // Compares kod only, not rokPlatnosti, so groups with the same kod but a different
        // rokPlatnosti are equal and hash alike.
        if (!kod.equals(krouzek.kod)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return kod.hashCode();
    }

    @Override
    public String getFilterCaption() {
        // The caption uses kod, the same value returned as the name for display and search.
        return "Rozvrh kroužku "+kod;
    }

    @Override
    public String getNazev() {
        return kod;
    }

    @Override
    public String getNazevProDohledavac() {
        return kod;
    }

    @Override
    public void savePKToElement(Element element) {
        // Only kod is written, so a group restored by loadPKFromElement has a null rokPlatnosti
        // and a null owner until getFullyLoadedInstance replaces it.
        XMLUtils.stringToElementText(element.addElement("kod"), kod);
    }

    @Override
    public void loadPKFromElement(Element element) {
        kod = XMLUtils.elementTextToString(element.element("kod"));
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        return staticAccess.getReKrouzekManager().getKrouzek(getKod());
    }

    public void onDeleted() {
        this.owner = null;
    }

    @Override
    public boolean isFullyLoaded() {
        // owner is filled by loadFromResultSet or setOwner; a null owner column therefore also
        // reads as not fully loaded.
        return owner != null;
    }

    @Override
    public String getPrimaryKeyForExport() {
        // Joins the two key parts with an underscore: kod K1 and rokPlatnosti R give "K1_R", and a
        // missing part appears as "null".
        return kod+"_"+rokPlatnosti;
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_KROUZEK;
    }
}
