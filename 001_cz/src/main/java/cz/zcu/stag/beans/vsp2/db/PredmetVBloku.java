/*
 * Holds one subject's place in a block of subjects. loadFromResultSet fills it from the blpr_*
 * columns: id, recommended year and semester, the subject key and vyznamPredmetu. The subject's
 * own data arrive separately through setPredmet. Display and credit getters delegate to that
 * PredmetVarianta, and the statut getters delegate to the owning BlokPredmetu passed to the
 * constructor, so both must be present before those getters are used. Identity rests only on id.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.javabeans.PredmetVariantaKey;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

/**
 * Predmet v bloku. Obsahuje odkaz na blok a kvalifikaci (A,B,C) predmetu v bloku.
 */
public class PredmetVBloku implements Serializable {

    private static final long serialVersionUID = -569903755042436334L;


    /**
     * Owning block, set only by the one-argument constructor; an instance made with the
     * no-argument constructor has none, yet the isStatut and getStatut methods rely on it.
     */
    private BlokPredmetu blokPredmetu;

    private long id;

    private Integer doporucenyRocnik;

    private String doporucenySemestr;

    private PredmetVariantaKey key;

    private String vyznamPredmetu;

    private PredmetVarianta predmet;

    public PredmetVBloku() {
    }

    public PredmetVBloku(BlokPredmetu blokPredmetu) {
        Assert.notNull(blokPredmetu, "Blok predmetu nesmi byt null");
        this.blokPredmetu = blokPredmetu;
    }

    public PredmetVBloku loadFromResultSet(ResultSet rs) throws SQLException {
        this.id = rs.getLong("blpr_id");
        // getInt returns 0 for SQL NULL, so the column is first tested with getObject to keep a
        // missing year as null rather than 0.
        this.doporucenyRocnik = rs.getObject("blpr_doporroc") == null ? null : rs.getInt("blpr_doporroc");
        this.doporucenySemestr = rs.getString("blpr_doporsem");

        // Key built only from the block row's own columns, so it is known even while predmet is
        // still unset.
        this.key = new PredmetVariantaKey(rs.getString("blpr_prac_zkr"), rs.getString("blpr_zkr_predm"), rs.getString("blpr_rok_varianty"));
        this.vyznamPredmetu = rs.getString("blpr_vyznam_predmetu");
        return this;
    }

    /**
     * Precondition for this and the other display getters: setPredmet must have been called, since
     * loadFromResultSet leaves predmet unset.
     */
    public String getZkratkaProZobrazeni() {
        return predmet.getZkratkaProZobrazeni();
    }

    public String getNazevProZobrazeni(Locale locale) {
        return predmet.getNazev().getValueLang(locale);
    }

    public String getRokVariantyProZobrazeni() {
        return predmet.getRokVariantyProZobrazeni();
    }

    public String getTypZkProZobrazeni(Locale locale) {
        return predmet.getTypZkProZobrazeni(locale);
    }

    public String getRozsahProZobrazeni() {
        return predmet.getRozsah();
    }

    @XmlElement
    public int getKredity() {
        return predmet.getKredity();
    }

    public boolean isStatutA() {
        return blokPredmetu.isStatutA();
    }

    public boolean isStatutB() {
        return blokPredmetu.isStatutB();
    }

    public boolean isStatutC() {
        return blokPredmetu.isStatutC();
    }

    public String getStatut() {
        return blokPredmetu.getStatut();
    }

    @XmlElement
    public long getId() {
        return id;
    }

    public PredmetVariantaKey getKey() {
        return key;
    }

    @XmlElement
    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    @XmlElement
    public String getDoporucenySemestr() {
        return doporucenySemestr;
    }

    public String getPracZkr() {
        return key.getPracZkr();
    }

    public String getZkrPredm() {
        return key.getZkrPredm();
    }

    public String getRokVarianty() {
        return key.getRokVarianty();
    }

    @XmlElement
    public String getVyznamPredmetu() {
        return vyznamPredmetu;
    }

    public boolean isStatnice() {
        return predmet.isStatnice();
    }

    @XmlElement
    public PredmetVarianta getPredmet() {
        return predmet;
    }

    public void setPredmet(PredmetVarianta predmet) {
        this.predmet = predmet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final PredmetVBloku that = (PredmetVBloku) o;
        // Equality uses only the database id, so two instances loaded from the same row are equal
        // even if only one has predmet attached.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits onto the low ones, the same mixing as Long.hashCode; id 5 gives
        // 5, and id 2^32 gives 1.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "PredmetVBloku{" +
                "id=" + id +
                ", doporucenyRocnik=" + doporucenyRocnik +
                ", doporucenySemestr='" + doporucenySemestr + '\'' +
                ", key=" + key +
                ", vyznamPredmetu='" + vyznamPredmetu + '\'' +
                ", predmet=" + predmet +
                '}';
    }
}
