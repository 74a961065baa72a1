/*
 * Describes one admission field of study, adding faculty, programme and field names in Czech and
 * English, form, type, degree and language codes, a commission note and an expected fee to the
 * fields inherited from Spojovaci. Besides plain accessors it derives display values: a flag image
 * path, an HTML label with a tooltip, a name-or-abbreviation label, a sort rank for the study type
 * and a fee string reordered for non-Czech locales. Several helper getters carry @JsonIgnore and a
 * hidden @Schema, so they stay out of JSON output and the API schema. The object shares no state
 * and needs no order of calls.
 */
package cz.zcu.stag.dao.eprihlaska;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.eprihlaska.PrihlaskaManager;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.resources.ResourceInfo;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

@Schema(title = "Přijímací obor")
public class PrObor extends Spojovaci {

    /** Řazení se primárně řídí typem v pořadí 7, 8, 0, 9.
     * Ostatní typy viz getTypPoradi():
     * číselný typ N -> N + 10
     * nečíselný typ -> 11
     * NULL (prázdný typ) -> 10
     */
    public static final Map<String, Integer> PORADI_TYPU = Map.of(
            "7", 0,
            "8", 1,
            "0", 2,
            "9", 3
    );

    private static final long serialVersionUID = 4724674709294886473L;

    @Schema(description = "Název fakulty česky")
    private String fakultaTxt;
    @Schema(description = "Název fakulty anglicky")
    private String fakultaTxtAn;
    @Schema(description = "Forma studia - klíč do číselníku FORMA_OBORU_NEW", externalDocs = @ExternalDocumentation(url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_FORMA_OBORU_NEW.html"))
    private String forma;
    @Schema(description = "Typ studia - klíč do číselníku TYP_OBORU", externalDocs = @ExternalDocumentation(url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_TYP_OBORU.html"))
    private String typ;
    @Schema(description = "Udělovaný titul - klíč do číselníku TITUL", externalDocs = @ExternalDocumentation(url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_TITUL.html"))
    private String titul;
    @Schema(description = "Jazyk výuky - klíč do číselníku JAZYK", externalDocs = @ExternalDocumentation(url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_JAZYK.html"))
    private String jazyk;
    @Schema(description = "Název programu česky")
    private String programNazev;
    @Schema(description = "Název programu anglicky")
    private String programNazevAn;
    @Schema(description = "Komentář ke zdravotní způsobilosti")
    private String zdrZpusobilostKomentar;
    @Schema(description = "Zkratka oboru / kombinace / specializace", nullable = true)
    private String oborZkratka;
    @Schema(description = "Název oboru / kombinace / specializace")
    private String oborNazev;
    @Schema(description = "Anglický název oboru / kombinace / specializace")
    private String oborNazevAn;
    @Schema(description = "Číslo oboru / kombinace / specializace", nullable = true)
    private String oborCislo;
    @Schema(description = "Poznámka komise - veřejná", nullable = true)
    private String poznamkaVerejnaKomise;
    /**
     * Kept as display text with amount and currency joined by a space; getCenaPrihlaskySMenou
     * splits on the last space.
     */
    @Schema(description = "Pravděpodobná cena prihlasky - bere se z prirazeneho predpisu typu PR")
    private String cenaPrihlasky;
    /**
     * Name variants for full-text search in each language; their accessors are left out of JSON
     * serialization and the API schema.
     */
    private String[] nazevForFullTextCz;
    private String[] nazevForFullTextEn;

    /**
     * Read and written only through accessors hidden from JSON and the schema, so it is not part
     * of the serialized object.
     */
    private KombinaceDvouOboru kombinaceDvouOboru;
    /** ID uzlů stromu oborů, do kterých je přijímací obor zařazen */
    private Set<Long> uzlyStromuIds;

    @Schema(hidden = true)
    @JsonIgnore
    public String[] getNazevForFullTextCz() {
        return nazevForFullTextCz;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public void setNazevForFullTextCz(String[] nazevForFullTextCz) {
        this.nazevForFullTextCz = nazevForFullTextCz;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public String[] getNazevForFullTextEn() {
        return nazevForFullTextEn;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public void setNazevForFullTextEn(String[] nazevForFullTextEn) {
        this.nazevForFullTextEn = nazevForFullTextEn;
    }

    /**
     * Vrátí url k obrázku s vlajkou podle ikony přijímacího oboru, případně podle jazyka
     */
    public String getPrijimaciOborImageUrl() {
        // The inherited icon wins over the language: an icon "CZ" gives the path ending in
        // flag_cz.gif whatever jazyk holds. The language is used only when it is listed in
        // PrihlaskaManager.JAZYKY_VLAJECKY_MAM; otherwise the result is null.
        if (prijimaciOborIkona != null)
            return "/zdroje/images/flags/medium/flag_" + prijimaciOborIkona.toLowerCase() + ".gif";
        if (ArrayUtils.contains(PrihlaskaManager.JAZYKY_VLAJECKY_MAM, jazyk)) {
            return "/zdroje/images/flags/medium/flag_" + jazyk.toLowerCase() + ".gif";
        }
        return null;
    }

    /**
     * Vrátí zkratku/popis přijímacího oboru s html tooltipem na popis
     */
    public String getPrijimaciOborZkratkaPopisHtml(Locale locale) {
        // Returns an empty string only when both the abbreviation and the description are empty;
        // otherwise a label is always written.
        if (HelperFunctions.isEmpty(prijimaciOborZkratka) && HelperFunctions.isEmpty(prijimaciOborPopis)) return "";
        StringBuilder sb = new StringBuilder(256);
        if (!HelperFunctions.isEmpty(prijimaciOborPopis)) {
            // The description becomes the title of an xg_tooltip span around the label, escaped so
            // quotes and angle brackets are written as entities.
            sb.append("<span class=\"xg_tooltip\" title=\"" + HtmlEscaping.escapeHtml(prijimaciOborPopis) + "\">");
        }
        // With no abbreviation the localized "common.Popis" text from ResourceInfo is the label,
        // so a description alone still yields a visible tooltip target.
        sb.append(HtmlEscaping.escapeHtml(HelperFunctions.isEmpty(prijimaciOborZkratka) ? ResourceInfo.getResourceInfo(locale).getString("common.Popis") : prijimaciOborZkratka));
        if (!HelperFunctions.isEmpty(prijimaciOborPopis)) {
            sb.append("</span>");
        }
        return sb.toString();
    }

    public String getFakultaTxt() {
        return fakultaTxt;
    }

    public void setFakultaTxt(String fakultaTxt) {
        this.fakultaTxt = fakultaTxt;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public Integer getTypPoradi() {
        // Turns typ into a sort key: codes listed in PORADI_TYPU come first, "7" gives 0 and "9"
        // gives 3; other numeric codes are offset by ten, so "3" gives 13, and a non-numeric code
        // such as "B" gives 11, which ties with "1".
        Integer i = PORADI_TYPU.get(typ);
        if (i == null) {
            if (typ == null) {
                i = 10;
            } else {
                try {
                    i = Integer.parseInt(typ) + 10;
                } catch (NumberFormatException e) {
                    i = 11;
                }
            }
        }
        return i;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getProgramNazev() {
        return programNazev;
    }

    public void setProgramNazev(String programNazev) {
        this.programNazev = programNazev;
    }

    public String getOborZkratka() {
        return oborZkratka;
    }

    public void setOborZkratka(String oborZkratka) {
        this.oborZkratka = oborZkratka;
    }

    public String getOborCislo() {
        return oborCislo;
    }

    public void setOborCislo(String oborCislo) {
        this.oborCislo = oborCislo;
    }

    public String getOborNazev() {
        return oborNazev;
    }

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public String getOborNazevNeboZkratka() {
        // Prefers the name, adding the abbreviation in parentheses when there is one, so
        // "Informatika" and "INF" give "Informatika (INF)"; without a name it falls back to the
        // abbreviation, then to oborCislo, which may be null.
        return HelperFunctions.isEmpty(oborNazev) ? (HelperFunctions.isEmpty(oborZkratka) ? oborCislo : oborZkratka) : (oborNazev + (HelperFunctions.isEmpty(oborZkratka) ? "" : " (" + oborZkratka + ")"));
    }

    public void setOborNazev(String oborNazev) {
        this.oborNazev = oborNazev;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getZdrZpusobilostKomentar() {
        return zdrZpusobilostKomentar;
    }

    public void setZdrZpusobilostKomentar(String zdrZpusobilostKomentar) {
        this.zdrZpusobilostKomentar = zdrZpusobilostKomentar;
    }

    public String getFakultaTxtAn() {
        return fakultaTxtAn;
    }

    public void setFakultaTxtAn(String fakultaTxtAn) {
        this.fakultaTxtAn = fakultaTxtAn;
    }

    public String getProgramNazevAn() {
        return programNazevAn;
    }

    public void setProgramNazevAn(String programNazevAn) {
        this.programNazevAn = programNazevAn;
    }

    public String getOborNazevAn() {
        return oborNazevAn;
    }

    public void setOborNazevAn(String oborNazevAn) {
        this.oborNazevAn = oborNazevAn;
    }

    public String getPoznamkaVerejnaKomise() {
        return poznamkaVerejnaKomise;
    }

    public void setPoznamkaVerejnaKomise(String poznamkaVerejnaKomise) {
        this.poznamkaVerejnaKomise = poznamkaVerejnaKomise;
    }

    public String getCenaPrihlasky() {
        return cenaPrihlasky;
    }

    /**
     * Vrací cenu ve formě např. "100 Kč", pro jiné jazyky než češtinu a slovenštinu ve formě "CZK 100"
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getCenaPrihlaskySMenou(Locale locale) {
        // A null locale returns the stored text unchanged, as do Czech and Slovak locales.
        if (locale == null) return cenaPrihlasky;
        if ("cs".equalsIgnoreCase(locale.getLanguage()) || "sk".equalsIgnoreCase(locale.getLanguage()))
            return cenaPrihlasky;
        // Splits at the last space, so "1 000 Kč" gives amount "1 000" and currency "Kč", keeping
        // the amount's inner spaces.
        String cena = StringUtils.substringBeforeLast(cenaPrihlasky, " ");
        String mena = StringUtils.substringAfterLast(cenaPrihlasky, " ");
        // Only "Kč" is rewritten to a code; any other currency text moves to the front unchanged,
        // so "100 EUR" with an English locale becomes "EUR 100".
        if ("Kč".equals(mena)) {
            mena = "CZK";
        }
        return mena + " " + cena;
    }

    /**
     * Očekává se forma "100 Kč"
     */
    public void setCenaPrihlasky(String cenaPrihlasky) {
        this.cenaPrihlasky = cenaPrihlasky;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public KombinaceDvouOboru getKombinaceDvouOboru() {
        return kombinaceDvouOboru;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public void setKombinaceDvouOboru(KombinaceDvouOboru kombinaceDvouOboru) {
        this.kombinaceDvouOboru = kombinaceDvouOboru;
    }

    public Set<Long> getUzlyStromuIds() {
        return uzlyStromuIds;
    }

    public void setUzlyStromuIds(Set<Long> uzlyStromuIds) {
        this.uzlyStromuIds = uzlyStromuIds;
    }

    @Override
    public String toString() {
        // Prints the superclass text on its own line, then only part of this class's fields;
        // titul, the English names, the commission note, the fee and the tree nodes are left out.
        return super.toString() + "\n" +
                "PrObor{" +
                "fakultaTxt='" + fakultaTxt + '\'' +
                ", forma='" + forma + '\'' +
                ", typ='" + typ + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", programNazev='" + programNazev + '\'' +
                ", zdrZpusobilostKomentář='" + zdrZpusobilostKomentar + '\'' +
                ", oborZkratka='" + oborZkratka + '\'' +
                ", oborNazev='" + oborNazev + '\'' +
                ", oborCislo='" + oborCislo + '\'' +
                '}';
    }
}
