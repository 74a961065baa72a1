/*
 * For one course, holds pairs of string attributes (the value recorded at accreditation, in fields
 * ending in Akred, and the current value), plus identifying fields and the date of the last
 * accreditation. vratFormatMap runs porovnejDvojici over each of the eleven pairs and builds a map
 * from attribute name to a background-colour entry. An empty accredited value gets grey under its
 * own name, and when a last-accreditation date is set, a differing pair gets the mismatch colour
 * under the current-value name. getExportColorsInfo serialises that map to JSON, and
 * vratSeznamZmen turns its mismatch entries into a readable list of Czech labels. Both rebuild the
 * map from the current fields on every call, so setters may be called in any order beforehand.
 */
package cz.zcu.stag.services.types.predmety.akred;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.text.JSONUtils;

import java.awt.Color;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * wrapper nad daty z objektu predmetAkreditace
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "predmetAkreditaceType")
public class WSPredmetAkreditaceBean {
    /**
     * Background colours written into formatMap; both Color constructors used here give full
     * opacity.
     */
    public static final Color COLOR_NESHODA = new Color(255, 160, 160);
    public static final Color COLOR_NULL = new Color(0xCFCFCF);

    /**
     * Color.getRGB packs alpha into the top byte, so with full opacity these decimal strings are
     * negative numbers; vratSeznamZmen recognises mismatches by comparing against this exact
     * string, so writers and readers must both use these constants.
     */
    public static final String COLOR_NESHODA_STR = String.valueOf(COLOR_NESHODA.getRGB());
    public static final String COLOR_NULL_STR = String.valueOf(COLOR_NULL.getRGB());

    /**
     * Czech labels used by vratSeznamZmen, keyed by the current-value attribute names that
     * porovnejDvojici uses as mismatch keys; hodZaSemKombForma has no entry, so its raw name is
     * printed instead.
     */
    public static final Map<String, String> ceskyPopisPolozek = new HashMap<>(16);
    static {
        ceskyPopisPolozek.put("czNazev", "název");
        ceskyPopisPolozek.put("crd", "kredity");
        ceskyPopisPolozek.put("typZk", "způsob ukončení");
        ceskyPopisPolozek.put("jednotkaPr", "přednáška-jednotka");
        ceskyPopisPolozek.put("jednotekPr", "přednáška-počet jednotek");
        ceskyPopisPolozek.put("jednotkaCv", "cvičení-jednotka");
        ceskyPopisPolozek.put("jednotekCv", "cvičení-počet jednotek");
        ceskyPopisPolozek.put("jednotkaSem", "seminář-jednotka");
        ceskyPopisPolozek.put("jednotekSem", "seminář-počet jednotek");
        ceskyPopisPolozek.put("garanti", "garanti");
    }

    private String fakulta;
    private String pracZkr;
    private String zkrPredm;
    private String stavAkreditace;

    /**
     * Attributes come in pairs: the Akred field holds the accredited value and its partner the
     * current one; vratFormatMap compares each pair with Objects.equals, so the values must match
     * exactly as strings, including case and spacing.
     */
    private String czNazevAkred;
    private String czNazev;

    private String crdAkred;
    private String crd;

    private String typZkAkred;
    private String typZk;

    private String jednotkaPrAkred;
    private String jednotkaPr;
    private String jednotekPrAkred;
    private String jednotekPr;
    private String jednotkaCvAkred;
    private String jednotkaCv;
    private String jednotekCvAkred;
    private String jednotekCv;
    private String jednotkaSemAkred;
    private String jednotkaSem;
    private String jednotekSemAkred;
    private String jednotekSem;

    private String hodZaSemKombFormaAkred;
    private String hodZaSemKombForma;

    private String garantiAkred;
    private String garanti;

    /**
     * Gates mismatch detection: while this is empty, porovnejDvojici only marks empty accredited
     * values, and vratSeznamZmen reports the course as not yet accredited.
     */
    private String datumPosledniAkred;

    /**
     * JAXB needs a no-argument constructor to create the bean before filling it through setters.
     */
    public WSPredmetAkreditaceBean() {
        //nic
    }

    /**
     * porovna akreditovanou a aktualni hodnotu atributu a do formatMap zapise barvy zvyrazneni
     *
     * @param datumPosledniAkred posledni datum akreditace - neshody se hledaji jen pokud je vyplneno
     * @param valAkred        hodnota akreditovaneho atributu
     * @param valNyni         hodnota aktualniho atributu
     * @param nameAkred       jmeno akreditovaneho atributu
     * @param nameNyni        jmeno aktualniho atributu
     * @param formatMap       mapa, do ktere se ukladaji prazdne a nesedici atributy
     */
    static void porovnejDvojici(String datumPosledniAkred, String valAkred, String valNyni,
            String nameAkred, String nameNyni, final Map<String, Map<String, String>> formatMap) {
        // An empty accredited value is marked grey under the accredited attribute name whether or
        // not a date is set; HelperFunctions.isEmpty decides what counts as empty.
        if (HelperFunctions.isEmpty(valAkred)) {
            final Map<String, String> val = new HashMap<>(2);
            val.put("bgColor", COLOR_NULL_STR);
            formatMap.put(nameAkred, val);
        }
        // Objects.equals treats two nulls as equal, but null and an empty string differ. Example:
        // with valAkred null, valNyni "5" and a date set, the step above marks the accredited name
        // grey and this step gives the current name the mismatch colour, so one call can add two
        // entries.
        if (!HelperFunctions.isEmpty(datumPosledniAkred) && !Objects.equals(valAkred, valNyni)) {
            final Map<String, String> val = new HashMap<>(2);
            val.put("bgColor", COLOR_NESHODA_STR);
            formatMap.put(nameNyni, val); //zvyraznuju nyni, ne tu kolonku co je v akreditaci
        }
    }

    /**
     * vraci prehled, jake hodnoty se lisi od akreditovanych
     *
     * @return seznam polozek, ktere je u predmetu nutne zkontrolovat
     */
    public String vratSeznamZmen() {
        // Nothing is cached; the map reflects the fields as they are at this call.
        final Map<String, Map<String, String>> formatMap = vratFormatMap();
        // An empty map returns "" before the not-yet-accredited note below is reached, so that
        // note appears only when at least one entry exists.
        if (formatMap.isEmpty()) {
            return "";
        }
        //polozky mapy pouziji pro sestaveni retezce "co vsechno jinak nez v akreditaci..."
        final StringBuilder sb = new StringBuilder(128);
        // HashMap order is unspecified, so keys are sorted by attribute name (not by Czech label)
        // to give a stable output order.
        List<String> klice = new ArrayList<>(formatMap.keySet());
        Collections.sort(klice);
        for (String s : klice) {
            final Map<String, String> map = formatMap.get(s);
            // Grey entries are skipped, and only mismatch entries, keyed by current-value names,
            // are listed. Example: mismatches on crd and czNazev sort as crd, czNazev and are
            // attached as "kredity" then "název", separated by whatever attachDelimited inserts.
            if (COLOR_NESHODA_STR.equals(map.get("bgColor"))) {
                //vypiseme polozky, co maji nesoulad hodnot
                HelperFunctions.attachDelimited(sb, ceskyPopisPolozek.containsKey(s) ? ceskyPopisPolozek.get(s) : s);
            }
        }
        // Without a last-accreditation date no mismatch entries are ever created, so in that case
        // the result holds only this note.
        if (HelperFunctions.isEmpty(datumPosledniAkred)) {
            HelperFunctions.attachDelimited(sb, "ještě nebylo akreditováno - zkontrolujte všechny položky");
        }
        return sb.toString();
    }

    /**
     * podklady pro zobrazeni informaci o zmenach oproti akreditaci
     *
     * @return mapa jmen atributu na jejich formatovani (barvu pozadi)
     */
    private Map<String, Map<String, String>> vratFormatMap() {
        // Each call below writes under its own two literal names, so call order does not affect
        // the result; the literals must stay in step with the field names, the ceskyPopisPolozek
        // keys and whatever reads the exported JSON.
        final Map<String, Map<String, String>> formatMap = new HashMap<>(16);
        porovnejDvojici(datumPosledniAkred, czNazevAkred, czNazev, "czNazevAkred", "czNazev", formatMap);
        porovnejDvojici(datumPosledniAkred, crdAkred, crd, "crdAkred", "crd", formatMap);
        porovnejDvojici(datumPosledniAkred, typZkAkred, typZk, "typZkAkred", "typZk", formatMap);
        porovnejDvojici(datumPosledniAkred, jednotkaPrAkred, jednotkaPr, "jednotkaPrAkred", "jednotkaPr", formatMap);
        porovnejDvojici(datumPosledniAkred, jednotekPrAkred, jednotekPr, "jednotekPrAkred", "jednotekPr", formatMap);
        porovnejDvojici(datumPosledniAkred, jednotkaCvAkred, jednotkaCv, "jednotkaCvAkred", "jednotkaCv", formatMap);
        porovnejDvojici(datumPosledniAkred, jednotekCvAkred, jednotekCv, "jednotekCvAkred", "jednotekCv", formatMap);
        porovnejDvojici(datumPosledniAkred, jednotkaSemAkred, jednotkaSem, "jednotkaSemAkred", "jednotkaSem", formatMap);
        porovnejDvojici(datumPosledniAkred, jednotekSemAkred, jednotekSem, "jednotekSemAkred", "jednotekSem", formatMap);
        porovnejDvojici(datumPosledniAkred, hodZaSemKombFormaAkred, hodZaSemKombForma, "hodZaSemKombFormaAkred", "hodZaSemKombForma", formatMap);
        porovnejDvojici(datumPosledniAkred, garantiAkred, garanti, "garantiAkred", "garanti", formatMap);

        return formatMap;
    }

    /**
     * @return JSON mapy s formatovanim ruznych poli (nemusi tam byt vsechna), nebo null
     */
    public String getExportColorsInfo() {
        // Returns null, not an empty JSON object, when nothing is highlighted and also when
        // serialisation throws; otherwise the JSON maps each attribute name to an object with a
        // single bgColor string.
        final Map<String, Map<String, String>> formatMap = vratFormatMap();
        if (formatMap.isEmpty()) {
            return null;
        }
        final StringWriter sw = new StringWriter(256);
        try {
            JSONUtils.JSON_OBJECT_MAPPER.writeValue(sw, formatMap);
            return sw.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The argument is ignored because the getter derives its value from the other fields; the
     * setter only completes a getter/setter pair for JAXB property access.
     */
    public void setExportColorsInfo(String exportColorsInfo) {
        // nic
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getStavAkreditace() {
        return stavAkreditace;
    }

    public void setStavAkreditace(String stavAkreditace) {
        this.stavAkreditace = stavAkreditace;
    }

    public String getCzNazevAkred() {
        return czNazevAkred;
    }

    public void setCzNazevAkred(String czNazevAkred) {
        this.czNazevAkred = czNazevAkred;
    }

    public String getCzNazev() {
        return czNazev;
    }

    public void setCzNazev(String czNazev) {
        this.czNazev = czNazev;
    }

    public String getCrdAkred() {
        return crdAkred;
    }

    public void setCrdAkred(String crdAkred) {
        this.crdAkred = crdAkred;
    }

    public String getCrd() {
        return crd;
    }

    public void setCrd(String crd) {
        this.crd = crd;
    }

    public String getTypZkAkred() {
        return typZkAkred;
    }

    public void setTypZkAkred(String typZkAkred) {
        this.typZkAkred = typZkAkred;
    }

    public String getTypZk() {
        return typZk;
    }

    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    public String getJednotkaPrAkred() {
        return jednotkaPrAkred;
    }

    public void setJednotkaPrAkred(String jednotkaPrAkred) {
        this.jednotkaPrAkred = jednotkaPrAkred;
    }

    public String getJednotkaPr() {
        return jednotkaPr;
    }

    public void setJednotkaPr(String jednotkaPr) {
        this.jednotkaPr = jednotkaPr;
    }

    public String getJednotekPrAkred() {
        return jednotekPrAkred;
    }

    public void setJednotekPrAkred(String jednotekPrAkred) {
        this.jednotekPrAkred = jednotekPrAkred;
    }

    public String getJednotekPr() {
        return jednotekPr;
    }

    public void setJednotekPr(String jednotekPr) {
        this.jednotekPr = jednotekPr;
    }

    public String getJednotkaCvAkred() {
        return jednotkaCvAkred;
    }

    public void setJednotkaCvAkred(String jednotkaCvAkred) {
        this.jednotkaCvAkred = jednotkaCvAkred;
    }

    public String getJednotkaCv() {
        return jednotkaCv;
    }

    public void setJednotkaCv(String jednotkaCv) {
        this.jednotkaCv = jednotkaCv;
    }

    public String getJednotekCvAkred() {
        return jednotekCvAkred;
    }

    public void setJednotekCvAkred(String jednotekCvAkred) {
        this.jednotekCvAkred = jednotekCvAkred;
    }

    public String getJednotekCv() {
        return jednotekCv;
    }

    public void setJednotekCv(String jednotekCv) {
        this.jednotekCv = jednotekCv;
    }

    public String getJednotkaSemAkred() {
        return jednotkaSemAkred;
    }

    public void setJednotkaSemAkred(String jednotkaSemAkred) {
        this.jednotkaSemAkred = jednotkaSemAkred;
    }

    public String getJednotkaSem() {
        return jednotkaSem;
    }

    public void setJednotkaSem(String jednotkaSem) {
        this.jednotkaSem = jednotkaSem;
    }

    public String getJednotekSemAkred() {
        return jednotekSemAkred;
    }

    public void setJednotekSemAkred(String jednotekSemAkred) {
        this.jednotekSemAkred = jednotekSemAkred;
    }

    public String getJednotekSem() {
        return jednotekSem;
    }

    public void setJednotekSem(String jednotekSem) {
        this.jednotekSem = jednotekSem;
    }

    public String getHodZaSemKombFormaAkred() {
        return hodZaSemKombFormaAkred;
    }

    public void setHodZaSemKombFormaAkred(String hodZaSemKombFormaAkred) {
        this.hodZaSemKombFormaAkred = hodZaSemKombFormaAkred;
    }

    public String getHodZaSemKombForma() {
        return hodZaSemKombForma;
    }

    public void setHodZaSemKombForma(String hodZaSemKombForma) {
        this.hodZaSemKombForma = hodZaSemKombForma;
    }

    public String getGarantiAkred() {
        return garantiAkred;
    }

    public void setGarantiAkred(String garantiAkred) {
        this.garantiAkred = garantiAkred;
    }

    public String getGaranti() {
        return garanti;
    }

    public void setGaranti(String garanti) {
        this.garanti = garanti;
    }

    public String getDatumPosledniAkred() {
        return datumPosledniAkred;
    }

    public void setDatumPosledniAkred(String datumPosledniAkred) {
        this.datumPosledniAkred = datumPosledniAkred;
    }
}
