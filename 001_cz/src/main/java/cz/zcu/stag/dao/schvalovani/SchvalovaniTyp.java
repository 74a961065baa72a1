/*
 * Holds one approval type definition read from a database row, including Czech and English
 * variants of its texts, and answers questions about it. A row mapper fills it through
 * loadFromResultSet. The String id accessors wrap the numeric key. The flag methods compare stored
 * one-letter codes with the constants declared here. isPovinneVEzapisuAleNevyplnene combines those
 * codes with a separate Schvalovani answer to decide whether a required answer is still missing,
 * and the language methods pick the text variant for a given Locale.
 */
package cz.zcu.stag.dao.schvalovani;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, toString and a no-argument constructor. Equality and hash code use
 * only schtIdno, so two instances with the same key are equal even when other fields differ, and
 * two instances with null keys are equal too.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class SchvalovaniTyp implements Serializable {

    //povolene hodnoty pro typ zadavani schvalovani
    public static final String SCHVALOVANI_JAK_VYBER_MOZNOSTI_TLACITKY = "V";
    public static final String SCHVALOVANI_JAK_VYBER_MOZNOSTI_SELECTBOX = "B";
    public static final String SCHVALOVANI_JAK_VYBER_MOZNOSTI_RADIOBUTTONY = "R";
    public static final String SCHVALOVANI_JAK_VOLNY_TEXT = "T";
    public static final String SCHVALOVANI_JAK_SOUBORY = "S";
    public static final String SCHVALOVANI_JAK_CHECKBOX = "C";
    public static final String SCHVALOVANI_JAK_FOTO = "F";
    public static final String SCHVALOVANI_JAK_NIC = "X";

    //mozne hodnoty pro zobrazeni sekci schvalovani k pouziti na kartach
    public static final String SCHVALOVANI_KDE_UVODNI_INFORMACE = "X";
    public static final String SCHVALOVANI_KDE_SOUHLASY = "S";
    public static final String SCHVALOVANI_KDE_INFO_O_STUDIU = "Z";
    public static final String SCHVALOVANI_KDE_ZADOST_O_KARTU = "J";

    //povolene hodnoty filtru
    public static final String ZTOTOZNENI_FILTR_NENI_TREBA = "N";
    public static final String ZTOTOZNENI_FILTR_ZTOTOZNEN_KDYKOLIV = "K";
    public static final String ZTOTOZNENI_FILTR_ZTOTOZNEN_AKTUALNE = "A";

    //rezervovany prefix urlPopisu oznacujici button
    public static final String URL_POPIS_PREFIX_BUTTON = "BUTTON:";

    //typy zadavani schvalovani s vyberem z moznych hodnot
    public static final Set<String> SCHVALOVANI_VYBERY = Set.of(SCHVALOVANI_JAK_VYBER_MOZNOSTI_TLACITKY, SCHVALOVANI_JAK_VYBER_MOZNOSTI_SELECTBOX, SCHVALOVANI_JAK_VYBER_MOZNOSTI_RADIOBUTTONY);

    @EqualsAndHashCode.Include
    private Long schtIdno;
    private String nazevCz;
    private String nazevAn;
    private Integer poradi;
    private String schvalovaniJak;
    private String zobrazitKde;
    private String vysvetleniCz;
    private String vysvetleniAn;
    private String schvalovanyTextCz;
    private String schvalovanyTextAn;
    private String schvalovaneUrlCz;
    private String schvalovaneUrlAn;
    private String schvalovaneUrlPopisCz;
    private String schvalovaneUrlPopisAn;
    private String smiStudentSchvaleniMenit;
    private String platnost;
    private String nazevBlokuCz;
    private String zkopirovatZJinehoStudia;
    private Integer predpisIdno;
    private String nazevBlokuAn;
    private String povinnostZadatEzapis;
    private String poVyjadreniVuleJizNemenit;
    private String ztotozneniFiltr;
    /**
     * loadFromResultSet never sets this list, so after a database load it stays null until it is
     * assigned through its setter.
     */
    private List<SchvalovaniMozneHodnoty> mozneHodnoty;


    /**
     * When schtIdno is null this returns the text "null" rather than null, because String.valueOf
     * formats a null Long that way.
     */
    public String getId() {
        return String.valueOf(schtIdno);
    }

    public void setId(String id) {
        //pro robustnost zpracovani null retezce
        if (id == null || "null".equals(id)) {
            schtIdno = null;
        } else {
            schtIdno = Long.parseLong(id);
        }
    }

    /**
     * Copies one row's columns by alias into this instance and returns it, so the call can serve
     * directly as the body of a row mapper lambda.
     */
    public SchvalovaniTyp loadFromResultSet(final ResultSet resultSet, int rowIndex) throws SQLException {
        // Numeric columns are checked with getObject first because getLong and getInt return 0 for
        // SQL NULL, which would turn a missing value into a real zero; the same pattern is used
        // for poradi and predpisIdno.
        this.schtIdno = resultSet.getObject("schtIdno") == null ? null : resultSet.getLong("schtIdno");
        this.nazevCz = resultSet.getString("nazevCz");
        this.nazevAn = resultSet.getString("nazevAn");
        this.poradi = resultSet.getObject("poradi") == null ? null : resultSet.getInt("poradi");
        this.schvalovaniJak = resultSet.getString("schvalovaniJak");
        this.zobrazitKde = resultSet.getString("zobrazitKde");
        this.vysvetleniCz = resultSet.getString("vysvetleniCz");
        this.vysvetleniAn = resultSet.getString("vysvetleniAn");
        this.schvalovanyTextCz = resultSet.getString("schvalovanyTextCz");
        this.schvalovanyTextAn = resultSet.getString("schvalovanyTextAn");
        this.schvalovaneUrlCz = resultSet.getString("schvalovaneUrlCz");
        this.schvalovaneUrlAn = resultSet.getString("schvalovaneUrlAn");
        this.schvalovaneUrlPopisCz = resultSet.getString("schvalovaneUrlPopisCz");
        this.schvalovaneUrlPopisAn = resultSet.getString("schvalovaneUrlPopisAn");
        this.smiStudentSchvaleniMenit = resultSet.getString("smiStudentSchvaleniMenit");
        this.platnost = resultSet.getString("platnost");
        this.nazevBlokuCz = resultSet.getString("nazevBlokuCz");
        this.zkopirovatZJinehoStudia = resultSet.getString("zkopirovatZJinehoStudia");
        this.predpisIdno = resultSet.getObject("predpisIdno") == null ? null : resultSet.getInt("predpisIdno");
        this.nazevBlokuAn = resultSet.getString("nazevBlokuAn");
        this.povinnostZadatEzapis = resultSet.getString("povinnostZadatEzapis");
        this.poVyjadreniVuleJizNemenit = resultSet.getString("poVyjadreniVuleJizNemenit");
        this.ztotozneniFiltr = resultSet.getString("ztotozneniFiltr");
        return this;
    }

    /**
     * True only when povinnostZadatEzapis holds "A", the value of
     * ZTOTOZNENI_FILTR_ZTOTOZNEN_AKTUALNE. Null or any other value gives false.
     */
    public boolean isPovinnostZadatVEzapisu() {
        return ZTOTOZNENI_FILTR_ZTOTOZNEN_AKTUALNE.equals(povinnostZadatEzapis);
    }

    /**
     * Returns true only when an answer is required, the type expects some input (schvalovaniJak is
     * not "X"), and the given answer lacks it. For example, povinnostZadatEzapis "A" with
     * schvalovaniJak "B" and an answer whose scmhIdno is null gives true; the same answer with
     * scmhIdno set gives false.
     */
    public boolean isPovinneVEzapisuAleNevyplnene(Schvalovani schvalovani) {
        if (isPovinnostZadatVEzapisu() && !SCHVALOVANI_JAK_NIC.equals(schvalovaniJak)) {
            // A missing answer record counts as unfilled for every input kind that reaches this
            // point.
            if (schvalovani == null) {
                return true;
            }

            if (SCHVALOVANI_JAK_VOLNY_TEXT.equals(schvalovaniJak)) {
                return HelperFunctions.isEmpty(schvalovani.getOdpovedText());
            }

            if (SCHVALOVANI_VYBERY.contains(schvalovaniJak)) {
                return schvalovani.getScmhIdno() == null;
            }

            // A checkbox counts as filled only when odpovedText is exactly "A"; null or any other
            // text counts as unfilled.
            if (SCHVALOVANI_JAK_CHECKBOX.equals(schvalovaniJak)) {
                return !"A".equals(schvalovani.getOdpovedText());
            }

            // Types "S" and "F", and any code not tested above, are never reported as unfilled
            // here, whatever the answer holds.
            return false;
        }

        return false;
    }

    /**
     * Uses the same comparison with "A" as isPovinnostZadatVEzapisu, applied to
     * smiStudentSchvaleniMenit.
     */
    public boolean isSmiSchvaleniMenit() {
        return ZTOTOZNENI_FILTR_ZTOTOZNEN_AKTUALNE.equals(smiStudentSchvaleniMenit);
    }

    /**
     * Uses the same comparison with "A", applied to poVyjadreniVuleJizNemenit.
     */
    public boolean isPoVyjadreniVuleUzNemenit() {
        return ZTOTOZNENI_FILTR_ZTOTOZNEN_AKTUALNE.equals(poVyjadreniVuleJizNemenit);
    }

    public String getNazevLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, this.nazevCz, this.nazevAn);
    }

    public String getNazevBlokuLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, this.nazevBlokuCz, this.nazevBlokuAn);
    }

    public String getVysvetleniLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, this.vysvetleniCz, this.vysvetleniAn);
    }

    public String getSchvalovanyTextLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, this.schvalovanyTextCz, this.schvalovanyTextAn);
    }

    public String getSchvalovaneUrlLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, this.schvalovaneUrlCz, this.schvalovaneUrlAn);
    }

    public String getSchvalovaneUrlPopisLang(Locale locale) {
        String res = StagBeanUtils.getLanguageVariant(locale, this.schvalovaneUrlPopisCz, this.schvalovaneUrlPopisAn);
        // When the chosen language variant is empty, this falls back to the localized resource
        // text under key common.Odkaz, so a link label is still returned when neither description
        // is filled.
        if (HelperFunctions.isEmpty(res)) {
            res = ResourceInfo.getResourceInfo(locale).getString("common.Odkaz");
        }
        return res;
    }
}
