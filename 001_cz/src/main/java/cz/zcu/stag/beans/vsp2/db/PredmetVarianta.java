/*
 * Represents one subject variant read from a single result-set row with pred_* columns.
 * loadFromResultSet copies the scalar columns and turns the A/N flags into booleans. It then hands
 * four packed text columns to the parse methods, which replace the default empty collections with
 * sets of PredmetHlavickaKey or lists of PredmetPodminujici and PredmetDoporuceny. There are no
 * setters, so state changes only through loadFromResultSet. Equality and hashing follow the
 * PredmetVariantaKey, and the display helpers format the key and look up the exam-type text.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.javabeans.PredmetHlavickaKey;
import cz.zcu.javabeans.PredmetVariantaKey;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;

public class PredmetVarianta implements Serializable {

    private static final Logger logger = Logger.getLogger(PredmetVarianta.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final long serialVersionUID = -4025731058181026652L;

    private PredmetVariantaKey key;

    private ValueLocalized nazev;

    private String rozsah;

    private int kredity;

    private boolean /*"A","N" v DB*/ vicezapis;

    private boolean /*"A","N" v DB*/ maVyuku;

    private boolean /*pred_vyuka_zs "A","N" v DB*/ vyukaZS;
    private boolean /*pred_vyuka_ls "A","N" v DB*/ vyukaLS;

    private String typZk;

    private boolean statnice;

    /**
     * Collections start as shared immutable empties, so getters return an empty collection rather
     * than null even for an object that was never loaded; the parse methods swap in mutable ones
     * only when there is data.
     */
    private Set<PredmetHlavickaKey> nahrazovanePredmety = Collections.emptySet();

    private Set<PredmetHlavickaKey> vyloucenePredmety = Collections.emptySet();

    private List<PredmetPodminujici> podminujiciPredmety = Collections.emptyList();

    private List<PredmetDoporuceny> doporucenePredmety = Collections.emptyList();

    public PredmetVarianta() {
    }

    public PredmetVarianta loadFromResultSet(ResultSet rs) throws SQLException {
        this.key = new PredmetVariantaKey(rs.getString("pred_prac_zkr"), rs.getString("pred_zkr_predm"), rs.getString("pred_rok_varianty"));
        this.nazev = new CommonValueLocalized(rs.getString("pred_cz_nazev"), rs.getString("pred_an_nazev"));
        this.rozsah = rs.getString("pred_rozsah");
        this.kredity = rs.getInt("pred_crd");
        // Any value other than exactly "A", including null or lower-case "a", yields false.
        this.vicezapis = "A".equals(rs.getString("pred_vicezapis"));
        this.maVyuku = "A".equals(rs.getString("pred_ma_vyuku"));
        this.vyukaZS = "A".equals(rs.getString("pred_vyuka_zs"));
        this.vyukaLS = "A".equals(rs.getString("pred_vyuka_ls"));
        this.typZk = rs.getString("pred_typ_zk");
        // statnice is true only when the auxiliary exam-type value is one of those in
        // VSP2Utils.TYPY_ZK_NEW_POM_HODNOTA_STATNICE; typZk itself is not consulted here.
        this.statnice = VSP2Utils.TYPY_ZK_NEW_POM_HODNOTA_STATNICE.contains(rs.getString("pred_typ_zk_pom_hodnota"));
        this.parseNahrazovanePredmety(rs.getString("pred_nahrazene"));
        this.parseVyloucenePredmety(rs.getString("pred_vyloucene"));
        this.parseDoporucenePredmety(rs.getString("pred_doporucene"));
        this.parsePodminujiciPredmety(rs.getString("pred_podminujici"));
        return this;
    }

    /**
     * Parses ":"-separated entries, each holding two "#"-separated parts; for example,
     * "ABC#X1:DEF#Y2" gives keys (ABC, X1) and (DEF, Y2). An empty column yields the empty set.
     */
    private void parseNahrazovanePredmety(String predNahrazovane) {
        if (HelperFunctions.isEmpty(predNahrazovane)) {
            this.nahrazovanePredmety = Collections.emptySet();
            return;
        }
        final String[] split = predNahrazovane.split(":");
        // A capacity of twice the entry count keeps the set below the default 0.75 load factor, so
        // it never needs to grow while filling.
        this.nahrazovanePredmety = new HashSet<>(split.length * 2);
        for (String s : split) {
            // Skips empty fragments, such as the one between the doubled separators in
            // "ABC#X1::DEF#Y2".
            if (HelperFunctions.isEmpty(s)) {
                continue;
            }
            final String[] val = s.split("#");
            this.nahrazovanePredmety.add(new PredmetHlavickaKey(val[0], val[1]));
        }
    }

    /**
     * Same format and handling as parseNahrazovanePredmety, but it fills vyloucenePredmety.
     */
    private void parseVyloucenePredmety(String predVyloucene) {
        if (HelperFunctions.isEmpty(predVyloucene)) {
            this.vyloucenePredmety = Collections.emptySet();
            return;
        }
        final String[] split = predVyloucene.split(":");
        this.vyloucenePredmety = new HashSet<>(split.length * 2);
        for (String s : split) {
            if (HelperFunctions.isEmpty(s)) {
                continue;
            }
            final String[] val = s.split("#");
            this.vyloucenePredmety.add(new PredmetHlavickaKey(val[0], val[1]));
        }
    }

    /**
     * Each entry has four "#"-separated parts: two key parts, a third part parsed with
     * Long.valueOf, and a flag that is true only for "A". For example, "ABC#X1#12#A" gives (ABC,
     * X1, 12, true). List order follows the column.
     */
    private void parsePodminujiciPredmety(String predPodminujici) {
        if (HelperFunctions.isEmpty(predPodminujici)) {
            this.podminujiciPredmety = Collections.emptyList();
            return;
        }
        final String[] split = predPodminujici.split(":");
        this.podminujiciPredmety = new ArrayList<>(split.length);
        for (String s : split) {
            if (HelperFunctions.isEmpty(s)) {
                continue;
            }
            final String[] val = s.split("#");
            try {
                this.podminujiciPredmety.add(new PredmetPodminujici(val[0], val[1], Long.valueOf(val[2]), "A".equals(val[3])));
            } catch (NumberFormatException e) {
                logger.error("Chyba pri nacitani podminujicich predmetu: '" + predPodminujici + "'", e);
            }
        }
    }

    /**
     * Entries have three "#"-separated parts with the third numeric, for example "ABC#X1#7"; apart
     * from the missing flag they are handled like the entries of parsePodminujiciPredmety.
     */
    private void parseDoporucenePredmety(String predDoporucene) {
        if (HelperFunctions.isEmpty(predDoporucene)) {
            this.doporucenePredmety = Collections.emptyList();
            return;
        }
        final String[] split = predDoporucene.split(":");
        this.doporucenePredmety = new ArrayList<>(split.length);
        for (String s : split) {
            if (HelperFunctions.isEmpty(s)) {
                continue;
            }
            final String[] val = s.split("#");
            try {
                this.doporucenePredmety.add(new PredmetDoporuceny(val[0], val[1], Long.valueOf(val[2])));
            } catch (NumberFormatException e) {
                logger.error("Chyba pri nacitani doporucenych predmetu: '" + predDoporucene + "'", e);
            }
        }
    }

    public String getZkratkaProZobrazeni() {
        // Returns markup rather than plain text: with pracZkr "ABC" and zkrPredm "X1" the result
        // is "ABC<span>/</span>X1".
        return key.getPracZkr() + "<span>/</span>" + key.getZkrPredm();
    }

    public PredmetVariantaKey getKey() {
        return key;
    }

    public boolean isVyukaSemestr(String semestr) {
        // Only the exact value "ZS" selects vyukaZS; every other value, null included, answers
        // from vyukaLS.
        return "ZS".equals(semestr) ? vyukaZS : vyukaLS;
    }

    @XmlElement
    public String getPracZkr() {
        return key.getPracZkr();
    }

    @XmlElement
    public String getZkrPredm() {
        return key.getZkrPredm();
    }

    @XmlElement
    public String getRokVarianty() {
        return key.getRokVarianty();
    }

    public String getRokVariantyProZobrazeni() {
        return key.getRokVariantyProZobrazeni();
    }

    public ValueLocalized getNazev() {
        return nazev;
    }

    @XmlElement
    public String getRozsah() {
        return rozsah;
    }

    @XmlElement
    public int getKredity() {
        return kredity;
    }

    @XmlElement
    public boolean isVicezapis() {
        return vicezapis;
    }

    @XmlElement
    public boolean isMaVyuku() {
        return maVyuku;
    }

    @XmlElement
    public boolean isVyukaZS() {
        return vyukaZS;
    }

    @XmlElement
    public boolean isVyukaLS() {
        return vyukaLS;
    }

    @XmlElement
    public String getTypZk() {
        return typZk;
    }

    @XmlElement
    public boolean isStatnice() {
        return statnice;
    }

    public String getTypZkProZobrazeni(Locale locale) {
        // The text comes from the TYP_ZK_NEW code list of the shared CiselnikyManagerNewImpl
        // instance, keyed by typZk and localised for the given locale.
        return CiselnikyManagerNewImpl.getInstance().getItemValue("TYP_ZK_NEW", typZk, locale);
    }

    @XmlElement
    public Set<PredmetHlavickaKey> getNahrazovanePredmety() {
        return nahrazovanePredmety;
    }

    @XmlElement
    public Set<PredmetHlavickaKey> getVyloucenePredmety() {
        return vyloucenePredmety;
    }

    @XmlElement
    public List<PredmetPodminujici> getPodminujiciPredmety() {
        return podminujiciPredmety;
    }

    @XmlElement
    public List<PredmetDoporuceny> getDoporucenePredmety() {
        return doporucenePredmety;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PredmetVarianta predmet = (PredmetVarianta) o;

        // Null-safe comparison on key alone: two unloaded objects, both with null keys, are equal,
        // and name, credits and lists play no part.
        return key != null ? key.equals(predmet.key) : predmet.key == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes the key, or returns 0 when key is null.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PredmetVarianta{" +
                "key=" + key +
                ", nazev=" + nazev +
                ", rozsah='" + rozsah + '\'' +
                ", kredity=" + kredity +
                ", vicezapis=" + vicezapis +
                ", maVyuku=" + maVyuku +
                ", vyukaZS=" + vyukaZS +
                ", vyukaLS=" + vyukaLS +
                ", typZk='" + typZk + '\'' +
                ", nahrazovanePredmety=" + nahrazovanePredmety +
                ", vyloucenePredmety=" + vyloucenePredmety +
                ", podminujiciPredmety=" + podminujiciPredmety +
                ", doporucenePredmety=" + doporucenePredmety +
                '}';
    }
}
