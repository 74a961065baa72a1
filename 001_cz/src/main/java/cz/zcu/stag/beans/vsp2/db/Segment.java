/*
 * Models a segment that groups blocks of subjects (BlokPredmetu). loadFromResultSet reads the
 * seg_* columns and parses the packed list of first-semester compulsory subjects, but it does not
 * fill the blocks list. createFiktivniSegmentProPredmetyMimo instead builds a placeholder segment
 * holding one placeholder block. compute must run after the blocks are in place, to derive the A
 * and B minimum sums that the getters expose. Static helpers parse and format the first-semester
 * groups without needing a Segment instance.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.javabeans.PredmetVariantaKey;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

public class Segment implements Serializable {

    private static final Logger logger = Logger.getLogger(Segment.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final long serialVersionUID = 1912692697753205412L;


    private long sespIdno;

    private ValueLocalized nazev;

    private String popis;

    private String zkratka;

    private Integer minCrdBBloku;
    private Integer minPocetAbsBBloku;
    /**
     * Derived totals that stay zero until compute runs; they are never read from the database.
     */
    private int sumaMinAPredmetu;
    private int sumaMinAKreditu;
    private int sumaMinBPredmetu;
    private int sumaMinBKreditu;

    /**
     * Groups of alternative subject keys; null when the column was empty or its parsing failed.
     */
    private List<List<PredmetVariantaKey>> povinnePredmetySemestr1;

    private List<BlokPredmetu> bloky = new ArrayList<>(4);

    public Segment() {
    }

    public Segment loadFromResultSet(ResultSet rs) throws SQLException {
        this.sespIdno = rs.getLong("seg_sespIdno");
        this.nazev = new CommonValueLocalized(rs.getString("seg_CZ_NAZEV_MODULU"), rs.getString("seg_AN_NAZEV_MODULU"));
        this.popis = rs.getString("seg_NAZEV");
        this.zkratka = rs.getString("seg_zkratka");
        // getObject is checked first because getInt would turn SQL NULL into 0; the same applies
        // to the next column.
        this.minCrdBBloku = rs.getObject("seg_MIN_CRD_B_BLOKU") == null ? null : rs.getInt("seg_MIN_CRD_B_BLOKU");
        this.minPocetAbsBBloku = rs.getObject("seg_MIN_POCET_ABS_B_BLOKU") == null ? null : rs.getInt("seg_MIN_POCET_ABS_B_BLOKU");
        // A parse failure is only logged, so the segment still loads and povinnePredmetySemestr1
        // keeps its previous value, which is null on a fresh object.
        try {
            this.povinnePredmetySemestr1 = loadSem1FromDbString(rs.getString("seg_sem1"));
        } catch (Exception e) {
            logger.errorNoMessage("Chyba pri nacitani povinnych predmetu 1. semestru", e);
        }
        return this;
    }

    /**
     * Polozky oddelene carkou ve tvaru idno:pracZkr:zkrPredm:rokVarianty; po sobe jdouci polozky
     * se stejnym idno tvori jednu skupinu alternativnich predmetu.
     */
    public static List<List<PredmetVariantaKey>> loadSem1FromDbString(String dbString) {
        List<List<PredmetVariantaKey>> povinnePredmetySemestr1;
        // Empty input yields null, not an empty list; containsPovinnyPredmetSemestr1 and the
        // formatter treat null as no data.
        if (HelperFunctions.isEmpty(dbString)) {
            povinnePredmetySemestr1 = null;
        } else {
            povinnePredmetySemestr1 = new ArrayList<>();
            String[] kousky = dbString.split(",");
            List<PredmetVariantaKey> actList = new ArrayList<>();
            String lastSem1Idno = null;
            for (String s : kousky) {
                String[] split = s.split(":");
                // Items that do not have exactly four ":"-separated parts are skipped without any
                // log.
                if (split.length != 4) {
                    continue;
                }
                String actSem1Idno = split[0];

                String pracZkr = split[1];
                String zkrPredm = split[2];
                String rokVarianty = split[3];

                // Groups by consecutive idno only: "1:A:X:R,1:A:Y:R,2:B:Z:R" gives [[A/X, A/Y],
                // [B/Z]], while an idno that returns later, as in 1,2,1, opens a third group. The
                // first item always opens a group because lastSem1Idno starts null.
                if (!actSem1Idno.equals(lastSem1Idno)) {
                    actList = new ArrayList<>();
                    povinnePredmetySemestr1.add(actList);
                }
                lastSem1Idno = actSem1Idno;
                actList.add(new PredmetVariantaKey(pracZkr, zkrPredm, rokVarianty));
            }
        }
        return povinnePredmetySemestr1;
    }

    public void createFiktivniSegmentProPredmetyMimo(ValueLocalized nazev) {
        // -1 marks the placeholder; because equals and hashCode use only sespIdno, all placeholder
        // segments are equal to each other.
        this.sespIdno = -1;
        // The given nazev goes to the block, not the segment. The segment's own name stays empty,
        // so getTitulekProZobrazeni falls back to zkratka, or to "" when that is null.
        this.nazev = new CommonValueLocalized("", "");
        final BlokPredmetu blokPredmetu = new BlokPredmetu();
        bloky.add(blokPredmetu);
        blokPredmetu.createFiktivniBlokProPredmetyMimo(nazev);
    }

    public void compute() {
        // Resetting first makes repeated calls give the same totals instead of adding up.
        this.sumaMinAPredmetu = 0;
        this.sumaMinAKreditu = 0;
        this.sumaMinBPredmetu = 0;
        this.sumaMinBKreditu = 0;

        for (BlokPredmetu blok : bloky) {
            // Because of else-if, a block reporting both A and B counts only as A; C blocks and
            // null minima add nothing.
            if (blok.isStatutA()) {
                if (blok.getMinPocetPredmetu() != null) {
                    sumaMinAPredmetu += blok.getMinPocetPredmetu();
                }
                if (blok.getMinKred() != null) {
                    sumaMinAKreditu += blok.getMinKred();
                }
            } else if (blok.isStatutB()) {
                if (blok.getMinPocetPredmetu() != null) {
                    sumaMinBPredmetu += blok.getMinPocetPredmetu();
                }
                if (blok.getMinKred() != null) {
                    sumaMinBKreditu += blok.getMinKred();
                }
            }
        }

        // The segment-level B credit minimum replaces the block sum only when it is higher: B
        // blocks needing 10 and 5 credits sum to 15, a minCrdBBloku of 20 raises that to 20, and
        // 12 leaves it at 15.
        if (minCrdBBloku != null && minCrdBBloku > sumaMinBKreditu) {
            sumaMinBKreditu = minCrdBBloku;
        }
    }

    public boolean obsahujePouzeCBloky() {
        // Also true when there are no blocks at all, so an empty segment counts as C-only.
        return HelperFunctions.isEmpty(this.bloky) || this.bloky.stream().allMatch(BlokPredmetu::isStatutC);
    }

    @XmlElement
    public long getSespIdno() {
        return sespIdno;
    }

    public ValueLocalized getNazev() {
        return nazev;
    }

    @XmlElement
    public String getPopis() {
        return popis;
    }

    @XmlElement
    public String getZkratka() {
        return zkratka;
    }

    public String getTitulekProZobrazeni(Locale locale) {
        final String txt = this.nazev == null ? null : this.nazev.getValueLang(locale);
        // Falls back from the localised name to zkratka and finally to "", so the result is never
        // null.
        return HelperFunctions.isEmpty(txt) ? (zkratka == null ? "" : zkratka) : txt;
    }

    @XmlElement
    public Integer getMinCrdBBloku() {
        return minCrdBBloku;
    }

    @XmlElement
    public Integer getMinPocetAbsBBloku() {
        return minPocetAbsBBloku;
    }

    @XmlElement
    public int getSumaMinAPredmetu() {
        return sumaMinAPredmetu;
    }

    @XmlElement
    public int getSumaMinAKreditu() {
        return sumaMinAKreditu;
    }

    @XmlElement
    public int getSumaMinBPredmetu() {
        return sumaMinBPredmetu;
    }

    @XmlElement
    public int getSumaMinBKreditu() {
        return sumaMinBKreditu;
    }

    public List<List<PredmetVariantaKey>> getPovinnePredmetySemestr1() {
        return povinnePredmetySemestr1;
    }

    /**
     * Returns the whole group of alternatives that contains pvk, matched with equals, or null when
     * there is no group data or no match.
     */
    public List<PredmetVariantaKey> containsPovinnyPredmetSemestr1(PredmetVariantaKey pvk) {
        if (povinnePredmetySemestr1 == null) {
            return null;
        }
        for (List<PredmetVariantaKey> list : povinnePredmetySemestr1) {
            if (list.contains(pvk)) {
                return list;
            }
        }
        return null;
    }

    public String getPovinnePredmetySemestr1InfoProZobrazeni(Locale locale) {
        return getPovinnePredmetySemestr1InfoProZobrazeni(this.povinnePredmetySemestr1, locale);
    }

    public static String getPovinnePredmetySemestr1InfoProZobrazeni(List<List<PredmetVariantaKey>> povinnePredmetySemestr1, Locale locale) {
        if (povinnePredmetySemestr1 == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(256);
        final ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
        boolean nejakyOr = false;
        for (List<PredmetVariantaKey> list : povinnePredmetySemestr1) { // ze vsech listu musim vylistovat kazdy prvek, pokud nejaky list ma vic prvku, je to or
            // A single group with several alternatives switches the whole output to the long form.
            if (list.size() > 1) {
                nejakyOr = true;
                break;
            }
        }
        if (nejakyOr) {
            // Long form: alternatives within a group are joined by the common.nebo text, and
            // groups by a break, an indented common.a text and another break. For example, [[X,
            // Y], [Z]] gives "X common.nebo Y<br>&nbsp;&nbsp;common.a<br>Z", with the keys
            // replaced by their localised texts.
            for (List<PredmetVariantaKey> list : povinnePredmetySemestr1) {
                if (sb.length() > 0) {
                    sb.append("<br>&nbsp;&nbsp;" + resourceInfo.getString("common.a") + "<br>");
                }
                boolean prvni = true;
                for (PredmetVariantaKey pvk : list) {
                    if (!prvni) {
                        sb.append(" " + resourceInfo.getString("common.nebo") + " ");
                    }
                    sb.append(pvk.getZkratkaProZobrazeni());
                    prvni = false;
                }
            }
        } else {
            // Short form: each group has at most one entry, so only its first key is shown, and
            // groups are joined by common.a with spaces; [[X], [Z]] gives "X common.a Z" after
            // localisation. An empty list of groups yields "".
            for (List<PredmetVariantaKey> list : povinnePredmetySemestr1) {
                if (list.isEmpty()) {
                    continue; // nemelo by nastat
                }
                if (sb.length() > 0) {
                    sb.append(" " + resourceInfo.getString("common.a") + " ");
                }
                sb.append(list.get(0).getZkratkaProZobrazeni());
            }
        }
        return sb.toString();
    }

    @XmlElement
    public List<BlokPredmetu> getBloky() {
        return bloky;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Segment segment = (Segment) o;
        // Identity is sespIdno alone; hashCode folds its two 32-bit halves as Long.hashCode does.
        return sespIdno == segment.sespIdno;
    }

    @Override
    public int hashCode() {
        return (int) (sespIdno ^ (sespIdno >>> 32));
    }

    @Override
    public String toString() {
        return "Segment{" +
                "sespIdno=" + sespIdno +
                ", nazev=" + nazev +
                ", popis='" + popis + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", minCrdBBloku=" + minCrdBBloku +
                ", minPocetAbsBBloku=" + minPocetAbsBBloku +
                ", bloky=" + bloky +
                '}';
    }
}
