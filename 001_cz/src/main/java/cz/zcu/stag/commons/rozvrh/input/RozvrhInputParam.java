/*
 * Holds the shared settings for one timetable request: which kind of timetable it is, whether it
 * is chosen by academic year and semester or by a date range, the layout of the Y axis, the
 * display mode and several filter flags. Subclasses add entity-specific fields and supply the
 * service call, the title and their own map persistence through the abstract hooks. Settings flow
 * in through constructors, through loadParamsFromMap (fed from a request map or from portlet
 * preferences) and through setters. They flow out through saveParamsToMap, getCacheKey and the
 * display predicates. When year, semester or dates are blank, the *WithDefault methods and
 * fillDefaults derive them from the current period held by StagCommonDataManager.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.text.JSONUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.portlet.PortletPreferences;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.util.Assert;

/**
 * Objekt obsahujici parametry pro volani sluzby getRozvrh.
 */
public abstract class RozvrhInputParam implements Serializable, Cloneable {

    /**
     * Timetable-kind codes kept in typRozvrhu; codes 0 to 8 also index WS_NAMES_PRO_TYPY_ROZVRHU.
     */
    public static final int TYP_ROZVRHU_STUDENT = 0;
    public static final int TYP_ROZVRHU_UCITEL = 1;
    public static final int TYP_ROZVRHU_PREDMET = 2;
    public static final int TYP_ROZVRHU_MISTNOST = 3;
    public static final int TYP_ROZVRHU_KROUZEK = 4;
    public static final int TYP_ROZVRHU_KATEDRA = 5;
    public static final int TYP_ROZVRHU_CUSTOM = 6;
    public static final int TYP_ROZVRHU_POZADOVANE_CASY = 7;
    public static final int TYP_ROZVRHU_PLAN = 8;
    public static final int TYP_ROZVRHU_PRUNIK_CASU = 9;

    /**
     * Service operation names indexed by the TYP_ROZVRHU_* code, covering codes 0 through 8; the
     * entries for TYP_ROZVRHU_CUSTOM (6) and TYP_ROZVRHU_POZADOVANE_CASY (7) are null, so those
     * kinds have no operation name here.
     */
    public static final String[] WS_NAMES_PRO_TYPY_ROZVRHU = new String[]{
            "getRozvrhByStudent",
            "getRozvrhByUcitel",
            "getRozvrhByPredmet",
            "getRozvrhByMistnost",
            "getRozvrhByKrouzek",
            "getRozvrhByKatedra",
            null,
            null,
            "getRozvrhByPlan"
    };


    /**
     * Y-axis layout codes kept in typOsyY; isOsaDnyVTydnu treats both this value and
     * TYP_OSY_Y_KOMBINOVANA as a weekday axis.
     */
    public static final int TYP_OSY_Y_DNY_V_TYDNU = 0; //klasicke dny v tydnu
    public static final int TYP_OSY_Y_DATUMY = 1; //vsechny dny - zobrazuje se v danem intervalu vsechny dny
    public static final int TYP_OSY_Y_DATUMY_A_MISTNOSTI = 2; //vsechny dny s mistnostmi - zobrazuje se v danem intervalu vsechny dny + mistnosti
    public static final int TYP_OSY_Y_CUSTOM = 3; //custom datumy ze seznamu a mistnosti se stejnym nazvem
    public static final int TYP_OSY_Y_KOMBINOVANA = 4; //kombinovana osa Y - jeden den v tydnu + vsechny datumy + vsechny mistnosti

    //parametry rozvrhu
    public static final String PARAM_ROK = "rok";
    public static final String PARAM_SEMESTR = "semestr";
    public static final String PARAM_DATUM_OD = "datumOd";
    public static final String PARAM_DATUM_DO = "datumDo";

    public static final String PARAM_TYP_ROZVRHU = "typRozvrhu";
    public static final String PARAM_TYP_OSY_Y = "typOsyY";
    public static final String PARAM_TYP_ZOBRAZENI = "typZobrazeni";
    public static final String PARAM_TYP_ZADANI = "typZadani";
    public static final String PARAM_JEN_ROZVRHOVE_AKCE = "jenRozvrhoveAkce";
    public static final String PARAM_JEN_BUDOUCI_AKCE = "jenBudouciAkce";
    public static final String PARAM_ZOBRAZIT_OBSAZENOST = "zobrazitObsazenost";
    public static final String PARAM_KOLIZNI_CAS_OD = "kolizniCasOd";
    public static final String PARAM_KOLIZNI_CAS_DO = "kolizniCasDo";
    public static final String PARAM_CUSTOM_DATUMY = "customDatumy";
    public static final String PARAM_ZOBRAZIT_VSECHNY_AKCE = "zobrazitVsechnyAkce";
    public static final String PARAM_IGNOROVAT_DEADLINE_ZOBRAZENI_RA = "ignorovatDeadlineZobrazeniRA";

    public static final String PARAM_SENT_FROM_ROZVRH_FILTER = "rozFilterSubmitted";

    //parametry, ktere se ukladaji a load uzivateli v loadParamsFromUserPreferences/storeParamsToUserPreferences
    public static final String[] PARAMS_STORE_TO_USER_PREFERENCES = new String[]{
            PARAM_TYP_OSY_Y,
            PARAM_TYP_ZOBRAZENI,
            PARAM_TYP_ZADANI,
            PARAM_JEN_ROZVRHOVE_AKCE,
            PARAM_JEN_BUDOUCI_AKCE,
            PARAM_ZOBRAZIT_OBSAZENOST,
            PARAM_ZOBRAZIT_VSECHNY_AKCE
    };

    /**
     * Typ zobrazeni rozvrhu.
     */
    public static final int TYP_ZOBRAZENI_GRAFICKE = 0;
    public static final int TYP_ZOBRAZENI_TABULKA = 1;
    /**
     * Bit flag combined with a base display type rather than a type of its own; setTypZobrazeni
     * strips it off and records it in blackWhite.
     */
    public static final int TYP_ZOBRAZENI_BLACK_WHITE = 0x80;

    /**
     * Pokud se rozvrh zada podle akad. roku a semestru.
     */
    public static final int TYP_ZADANI_ROK_SEMESTR = 0;

    /**
     * Pokud se rozvrh zada podle datumu od ... do.
     */
    public static final int TYP_ZADANI_DATUM_OD_DO = 1;

    /**
     * One of the TYP_ROZVRHU_* codes; it can be overwritten by loadParamsFromMap when the map
     * carries PARAM_TYP_ROZVRHU.
     */
    protected int typRozvrhu; //typ rozvrhu (student, ucitel, misnost...)

    /**
     * Decides whether rok/semestr or datumOd/datumDo describe the requested period;
     * isRozvrhSemestru and isRozvrhDatumOdDo read it.
     */
    protected int typZadani = TYP_ZADANI_ROK_SEMESTR; //zada se rozvrh podle akad. roku a semestru nebo podle konkretniho datumu od .. do

    /**
     * Starts as the combined axis, so only the constructors that take no axis (or no rok/semestr
     * or dates) keep this default.
     */
    protected int typOsyY = TYP_OSY_Y_KOMBINOVANA; //typ osy Y

    /**
     * Always stored without the black-white bit, because setTypZobrazeni removes it.
     */
    private int typZobrazeni = TYP_ZOBRAZENI_GRAFICKE; //graficke nebo tabulka
    private boolean blackWhite = false; //zobrazovat rozvrh black/white

    private boolean zobrazitObsazenost = false; //jestli se ma zobrazovat obsazenost

    /**
     * Saved, loaded and part of the cache key; when loading with setOnlyContainedParams false an
     * absent key resets it to false.
     */
    protected boolean zobrazitVsechnyAkce = false; //jestli chceme kompletni rozvrh krouzku/predmetu atd.
    // nebo jen to co vyplyva z vybraneho zadavacich parametru.

    private boolean ignorovatDeadlineZobrazeniRA = false; //jestli se ma u RA ignorovat deadline zobrazeni v rozvrhu

    /**
     * Neither saved to maps nor included in the cache key; it is changed only through its setter
     * or by subclasses.
     */
    protected boolean vracetKrouzkyZA = false; //jestli se u stagservice getRozvrhByStudent maji vracet kroužky ZA

    protected String rok;
    protected String semestr;
    protected LocalDate datumOd;
    protected LocalDate datumDo;
    protected boolean jenBudouciAkce = false;
    /**
     * Persisted under the PARAM_JEN_ROZVRHOVE_AKCE key rather than a key of its own name.
     */
    protected boolean zobrazitJenRA;

    /**
     * Sets only the kind, leaving rok, semestr and both dates null, typZadani by year and
     * semester, and the combined Y axis.
     */
    protected RozvrhInputParam(int typRozvrhu) {
        this.typRozvrhu = typRozvrhu;
    }

    /**
     * Sets the three codes and nothing else, so the caller must also supply the matching
     * rok/semestr or dates.
     */
    protected RozvrhInputParam(int typRozvrhu, int typOsyY, int typZadani) {
        this.typRozvrhu = typRozvrhu;
        this.typOsyY = typOsyY;
        this.typZadani = typZadani;
    }

    /**
     * Konstruktor se zadanim rozvrhu podle typu rozvrhu, roku a semestru.
     *
     * @param typRozvrhu typ rozvrhu
     * @param rok        akad. rok (napr '2009')
     * @param semestr    semestr ('ZS' nebo 'LS')
     */
    protected RozvrhInputParam(int typRozvrhu, String rok, String semestr) {
        // Choosing by year and semester defaults the axis to plain weekdays.
        this(typRozvrhu, TYP_OSY_Y_DNY_V_TYDNU, rok, semestr);
    }

    /**
     * Spring's Assert.notNull throws IllegalArgumentException, so neither rok nor semestr may be
     * null here.
     */
    protected RozvrhInputParam(int typRozvrhu, int typOsyY, String rok, String semestr) {
        this(typRozvrhu, typOsyY, TYP_ZADANI_ROK_SEMESTR);
        Assert.notNull(rok, "Rok rozvrhu nesmi byt NULL");
        Assert.notNull(semestr, "Semestr rozvrhu nesmi byt NULL");
        this.rok = rok;
        this.semestr = semestr;
    }


    /**
     * Konstruktor se zadanim rozvrhu podle typu rozvrhu a intervalu datumu.
     *
     * @param typRozvrhu typ rozvrhu
     * @param datumOd    datum od
     * @param datumDo    datum do
     */
    protected RozvrhInputParam(int typRozvrhu, LocalDate datumOd, LocalDate datumDo) {
        // Choosing by dates defaults the axis to one row per date.
        this(typRozvrhu, TYP_OSY_Y_DATUMY, datumOd, datumDo);
    }

    /**
     * Both dates are required; null makes Assert.notNull throw IllegalArgumentException.
     */
    protected RozvrhInputParam(int typRozvrhu, int typOsyY, LocalDate datumOd, LocalDate datumDo) {
        this(typRozvrhu, typOsyY, TYP_ZADANI_DATUM_OD_DO);
        Assert.notNull(datumOd, "Datum od rozvrhu nesmi byt NULL");
        Assert.notNull(datumDo, "Datum do rozvrhu nesmi byt NULL");
        this.datumOd = datumOd;
        this.datumDo = datumDo;
    }

    /**
     * Vraci unikatni klic pro tento parametr, ktery se pouzivaji i na kesovani.
     */
    public String getCacheKey() {
        // String concatenation turns null fields into the text null. For example, a student
        // timetable for rok 2009, semester ZS, with every flag false, defaults elsewhere and no
        // dates gives 0_0_0_0_false_false_2009_ZS_false_false_null_null_false_. Entity fields of
        // subclasses are not part of this base key.
        return typRozvrhu + "_" + typOsyY + "_" + typZadani + "_" + typZobrazeni + "_"
                + zobrazitVsechnyAkce + "_" + ignorovatDeadlineZobrazeniRA + "_" + rok + "_"
                + semestr + "_" + jenBudouciAkce + "_" + zobrazitObsazenost + "_" + datumOd + "_"
                + datumDo + "_" + zobrazitJenRA + "_" ;
    }

    /**
     * The base class reports false, independent of getCacheKey.
     */
    public boolean isCached() {
        return false;
    }

    /**
     * Vola jednotlive WS.
     *
     * @throws cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException je-li toho moc
     */
    public abstract List<RozvrhItem> callRozvrhSelect(RozvrhManager rozvrhManager) throws RozvrhTooManyItemsException;

    public abstract String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam);

    //provede ulozeni parametru, specifickych pro danou tridu, do mapy
    protected abstract void doSaveParamsToMap(Map<String, String> entityParams);

    /**
     * Writes the common settings into commonParams and lets the subclass write its own into
     * entityParams; passing one map for both, as storeParamsToUserPreferences does, merges them.
     * typTrida records the concrete simple class name, null dates are stored as null, and the
     * display type is written without the black-white bit.
     */
    public final void saveParamsToMap(Map<String, String> commonParams, Map<String, String> entityParams) {
        commonParams.put("typTrida", getClass().getSimpleName());
        commonParams.put(PARAM_TYP_ROZVRHU, String.valueOf(typRozvrhu));
        commonParams.put(PARAM_TYP_ZADANI, String.valueOf(typZadani));
        commonParams.put(PARAM_TYP_OSY_Y, String.valueOf(typOsyY));
        commonParams.put(PARAM_TYP_ZOBRAZENI, String.valueOf(typZobrazeni));
        commonParams.put(PARAM_ZOBRAZIT_OBSAZENOST, String.valueOf(zobrazitObsazenost));
        commonParams.put(PARAM_ZOBRAZIT_VSECHNY_AKCE, String.valueOf(zobrazitVsechnyAkce));
        commonParams.put(PARAM_IGNOROVAT_DEADLINE_ZOBRAZENI_RA, String.valueOf(ignorovatDeadlineZobrazeniRA));
        commonParams.put(PARAM_ROK, rok);
        commonParams.put(PARAM_SEMESTR, semestr);
        commonParams.put(PARAM_DATUM_OD, datumOd == null ? null : RozvrhUtils.dfFullDenMesicRok.print(datumOd));
        commonParams.put(PARAM_DATUM_DO, datumDo == null ? null : RozvrhUtils.dfFullDenMesicRok.print(datumDo));
        commonParams.put(PARAM_JEN_BUDOUCI_AKCE, String.valueOf(jenBudouciAkce));
        commonParams.put(PARAM_JEN_ROZVRHOVE_AKCE, String.valueOf(zobrazitJenRA));
        doSaveParamsToMap(entityParams);
    }

    public final void loadParamsFromRequestMap(Map<String, String[]> requestMap, boolean setOnlyContainedParams) {
        Map<String, String> params = new HashMap<>(16);
        for (Map.Entry<String, String[]> entry : requestMap.entrySet()) {
            // Only the first value of each request parameter is kept; a null or empty value array
            // maps to null while the key stays present.
            params.put(entry.getKey(), entry.getValue() == null || entry.getValue().length == 0
                    ? null : entry.getValue()[0]);
        }
        loadParamsFromMap(params, setOnlyContainedParams);
    }

    /**
     * Integer settings change only when their key is present; the value must then parse as a
     * number, since Integer.valueOf throws NumberFormatException on null or non-numeric text.
     * Boolean flags are also reset when setOnlyContainedParams is false, so an absent flag then
     * becomes false because Boolean.valueOf(null) is false.
     */
    public void loadParamsFromMap(Map<String, String> params, boolean setOnlyContainedParams) {
        if (params.containsKey(PARAM_TYP_ROZVRHU)) {
            this.typRozvrhu = Integer.valueOf(params.get(PARAM_TYP_ROZVRHU));
        }
        if (params.containsKey(PARAM_TYP_ZADANI)) {
            this.typZadani = Integer.valueOf(params.get(PARAM_TYP_ZADANI));
        }
        if (params.containsKey(PARAM_TYP_OSY_Y)) {
            this.typOsyY = Integer.valueOf(params.get(PARAM_TYP_OSY_Y));
        }
        // Runs after the axis was loaded, so a date-range entry always ends with the per-date axis
        // even if the map asked for another layout.
        if (typZadani == TYP_ZADANI_DATUM_OD_DO) {
            typOsyY = TYP_OSY_Y_DATUMY;
        }
        if (params.containsKey(PARAM_TYP_ZOBRAZENI)) {
            // Goes through the setter so that a value such as 129 (0x80 + 1) becomes table display
            // with blackWhite set.
            this.setTypZobrazeni(Integer.valueOf(params.get(PARAM_TYP_ZOBRAZENI)));
        }
        // Example: loading from a request with setOnlyContainedParams false and no
        // zobrazitVsechnyAkce key sets the flag to false; the same map loaded with true leaves it
        // unchanged.
        if (params.containsKey(PARAM_ZOBRAZIT_VSECHNY_AKCE) || !setOnlyContainedParams) {
            this.zobrazitVsechnyAkce = Boolean.valueOf(params.get(PARAM_ZOBRAZIT_VSECHNY_AKCE));
        }
        if (params.containsKey(PARAM_ZOBRAZIT_OBSAZENOST) || !setOnlyContainedParams) {
            this.zobrazitObsazenost = Boolean.valueOf(params.get(PARAM_ZOBRAZIT_OBSAZENOST));
        }
        if (params.containsKey(PARAM_IGNOROVAT_DEADLINE_ZOBRAZENI_RA) || !setOnlyContainedParams) {
            this.ignorovatDeadlineZobrazeniRA = Boolean.valueOf(params.get(PARAM_IGNOROVAT_DEADLINE_ZOBRAZENI_RA));
        }
        // A present key with a null value clears rok; the same holds for semestr and for the
        // dates.
        if (params.containsKey(PARAM_ROK)) {
            this.rok = params.get(PARAM_ROK);
        }
        if (params.containsKey(PARAM_SEMESTR)) {
            this.semestr = params.get(PARAM_SEMESTR);
        }
        if (params.containsKey(PARAM_DATUM_OD)) {
            this.datumOd = RozvrhUtils.stringToDate(params.get(PARAM_DATUM_OD));
        }
        if (params.containsKey(PARAM_DATUM_DO)) {
            this.datumDo = RozvrhUtils.stringToDate(params.get(PARAM_DATUM_DO));
        }
        if (params.containsKey(PARAM_JEN_BUDOUCI_AKCE) || !setOnlyContainedParams) {
            this.jenBudouciAkce = Boolean.valueOf(params.get(PARAM_JEN_BUDOUCI_AKCE));
        }
        if (params.containsKey(PARAM_JEN_ROZVRHOVE_AKCE) || !setOnlyContainedParams) {
            this.zobrazitJenRA = Boolean.valueOf(params.get(PARAM_JEN_ROZVRHOVE_AKCE));
        }
    }

    /**
     * Persists just the whitelisted display settings (axis, display type, entry type and four
     * flags) as one JSON object under a key built from preferenceNamePrefix; year, semester, dates
     * and the timetable kind are not stored. With null preferences nothing happens.
     */
    public void storeParamsToUserPreferences(PortletPreferences portletPreferences, String preferenceNamePrefix) {
        if (portletPreferences == null) return;
        Map<String, String> allParams = new HashMap<>(16);
        // Both arguments are the same map, so the subclass entries land beside the common ones
        // before the whitelist filter drops them.
        saveParamsToMap(allParams, allParams);
        Map<String, String> paramsToStore = new HashMap<>(16);
        // Keys missing from the saved map are skipped; keys present with a null value are copied
        // with that null.
        for (String param : PARAMS_STORE_TO_USER_PREFERENCES) {
            if (allParams.containsKey(param)) {
                paramsToStore.put(param, allParams.get(param));
            }
        }
        //ulozi parametry jako JSON
        try {
            // Any failure, from JSON writing or from store(), is swallowed, so the caller never
            // learns whether saving worked.
            String s = JSONUtils.JSON_OBJECT_MAPPER.writeValueAsString(paramsToStore);
            portletPreferences.setValue("cz.zcu.civ.userpreference" + preferenceNamePrefix + ".rozvrhy.vsechny", s);
            portletPreferences.store();
        } catch (Exception e) {
            //chyby pri ukladani uzivatelskych nastaveni se ignoruji
        }
    }

    /**
     * Reads the JSON written by storeParamsToUserPreferences under the same prefixed key and
     * applies it with setOnlyContainedParams true, so settings absent from the saved object keep
     * their current values.
     */
    @SuppressWarnings("unchecked")
    public void loadParamsFromUserPreferences(PortletPreferences portletPreferences, String preferenceNamePrefix) {
        if (portletPreferences == null) return;
        try {
            String value = portletPreferences.getValue("cz.zcu.civ.userpreference" + preferenceNamePrefix + ".rozvrhy.vsechny", null);
            // Nothing stored (null or empty) leaves every field untouched.
            if (HelperFunctions.isEmpty(value)) return;
            // Values come back as the strings they were saved as, which loadParamsFromMap then
            // parses; a parse or read error is swallowed like a save error.
            Map<String, String> map = JSONUtils.JSON_OBJECT_MAPPER.readValue(value, Map.class);
            //true = nastavuji se jen parametry obsazene v mape
            loadParamsFromMap(map, true);
        } catch (Exception e) {
            //chyby pri nacitani uzivatelskych nastaveni se ignoruji
        }
    }

    /**
     * Builds header rows: year and semester when the entry is by semester, or a single from–to row
     * when it is by date range and both dates are set.
     */
    public List<RozvrhTopInfo> getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        List<RozvrhTopInfo> result = new ArrayList<>(6);
        if (isRozvrhSemestru()) {
            if ((!HelperFunctions.isEmpty(rok))) {
                String s;
                try {
                    // A numeric year is shown as a span, for example 2009 becomes 2009/2010; text
                    // that does not parse is shown unchanged.
                    s = rok + "/" + (Integer.valueOf(rok) + 1);
                } catch (NumberFormatException e) {
                    s = rok;
                }
                result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Akademicky.rok"), s));
            }
            if (!HelperFunctions.isEmpty(semestr)) {
                result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Semestr"), semestr));
            }
        }
        // With either date null under a date-range entry no date row is added, so the result may
        // be empty.
        if (isRozvrhDatumOdDo() && datumOd != null && datumDo != null) {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Od.do"),
                    RozvrhUtils.dfDenMesicFullRok.print(datumOd) + " - " + RozvrhUtils.dfDenMesicFullRok.print(datumDo)));
        }
        return result;
    }

    public boolean isRozvrhSemestru() {
        return typZadani == TYP_ZADANI_ROK_SEMESTR;
    }

    public boolean isRozvrhDatumOdDo() {
        return typZadani == TYP_ZADANI_DATUM_OD_DO;
    }

    public String getFileName(RozvrhManager rozvrhManager) {
        return "rozvrh";
    }

    public int getTypRozvrhu() {
        return typRozvrhu;
    }

    public void setTypRozvrhu(int typRozvrhu) {
        this.typRozvrhu = typRozvrhu;
    }

    public int getTypOsyY() {
        return typOsyY;
    }

    public void setTypOsyY(int typOsyY) {
        this.typOsyY = typOsyY;
    }

    /**
     * Only the custom axis suppresses the legend.
     */
    public boolean isPrintLegenda() {
        return typOsyY != RozvrhInputParam.TYP_OSY_Y_CUSTOM;
    }

    public boolean isPrintNezobrazene() {
        return true;
    }

    public boolean isRozvrhStudenta() {
        return typRozvrhu == TYP_ROZVRHU_STUDENT;
    }

    public boolean isPredzapisovyRozvrhStudenta() {
        return false;
    }

    public boolean isNovyPredzapisovyRozvrhStudenta() {
        return false;
    }

    public boolean isRozvrhPredmetu() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_PREDMET;
    }

    public boolean isRozvrhMistnosti() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_MISTNOST;
    }

    public boolean isRozvrhPlanu() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_PLAN;
    }

    public boolean isRozvrhUcitele() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_UCITEL;
    }

    public boolean isRozvrhKrouzku() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_KROUZEK;
    }

    public boolean isRozvrhKatedry() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_KATEDRA;
    }

    public boolean isRozvrhPrunikuCasu() {
        return typRozvrhu == RozvrhInputParam.TYP_ROZVRHU_PRUNIK_CASU;
    }

    public boolean isOsaDnyVTydnu() {
        // The combined axis also counts as a weekday axis, so code testing this predicate handles
        // both layouts.
        return typOsyY == RozvrhInputParam.TYP_OSY_Y_DNY_V_TYDNU || typOsyY == RozvrhInputParam.TYP_OSY_Y_KOMBINOVANA;
    }

    public boolean isOsaKombinovana() {
        return typOsyY == RozvrhInputParam.TYP_OSY_Y_KOMBINOVANA;
    }

    public boolean isOsaDatumy() {
        return typOsyY == RozvrhInputParam.TYP_OSY_Y_DATUMY;
    }

    public boolean isOsaDatumyMistnosti() {
        return typOsyY == RozvrhInputParam.TYP_OSY_Y_DATUMY_A_MISTNOSTI;
    }

    public boolean isOsaCustom() {
        return typOsyY == RozvrhInputParam.TYP_OSY_Y_CUSTOM;
    }

    public boolean isZobrazitVsechnyAkce() {
        return zobrazitVsechnyAkce;
    }

    public void setZobrazitVsechnyAkce(boolean zobrazitVsechnyAkce) {
        this.zobrazitVsechnyAkce = zobrazitVsechnyAkce;
    }

    public boolean isIgnorovatDeadlineZobrazeniRA() {
        return ignorovatDeadlineZobrazeniRA;
    }

    public void setIgnorovatDeadlineZobrazeniRA(boolean ignorovatDeadlineZobrazeniRA) {
        this.ignorovatDeadlineZobrazeniRA = ignorovatDeadlineZobrazeniRA;
    }

    public String getRok() {
        return rok;
    }

    public String getSemestr() {
        return semestr;
    }

    /**
     * A non-empty own value wins; otherwise the current academic year comes from the period
     * manager, which must then be non-null.
     */
    public String getRokWithDefault(StagCommonDataManager stagCommonDataManager) {
        if (!HelperFunctions.isEmpty(rok)) return rok;
        return stagCommonDataManager.getObdobi().getAkademRokInteligentne();
    }

    public String getSemestrWithDefault(StagCommonDataManager stagCommonDataManager) {
        if (!HelperFunctions.isEmpty(semestr)) return semestr;
        return stagCommonDataManager.getObdobi().getSemestrInteligentne();
    }

    public LocalDate getDatumOd() {
        return datumOd;
    }

    public LocalDate getDatumDo() {
        return datumDo;
    }

    public String getDatumOdStr() {
        return datumOd == null ? "" : RozvrhUtils.dfDenMesicFullRok.print(datumOd);
    }

    public String getDatumDoStr() {
        return datumDo == null ? "" : RozvrhUtils.dfDenMesicFullRok.print(datumDo);
    }

    /**
     * Returns an empty string rather than null when no date can be derived.
     */
    public String getDatumOdStrWithDefault(StagCommonDataManager stagCommonDataManager) {
        LocalDate datumOdWithDefault = getDatumOdWithDefault(stagCommonDataManager);
        return datumOdWithDefault == null ? "" : RozvrhUtils.dfDenMesicFullRok.print(datumOdWithDefault);
    }

    public String getDatumDoStrWithDefault(StagCommonDataManager stagCommonDataManager) {
        LocalDate datumDoWithDefault = getDatumDoWithDefault(stagCommonDataManager);
        return datumDoWithDefault == null ? "" : RozvrhUtils.dfDenMesicFullRok.print(datumDoWithDefault);
    }

    /**
     * An explicitly set date wins. Otherwise the semester period for the defaulted year and
     * semester supplies the range, with the scheduler-usable dates preferred and the
     * whole-semester dates used for whichever is null. The range is then moved relative to today,
     * and null is returned when no period or no complete pair of dates is found.
     */
    private LocalDate getDatumWithDefault(StagCommonDataManager stagCommonDataManager, boolean chciDatumOd) {
        if (chciDatumOd && datumOd != null) return datumOd;
        if (!chciDatumOd && datumDo != null) return datumDo;
        String myRok = getRokWithDefault(stagCommonDataManager);
        String mySemestr = getSemestrWithDefault(stagCommonDataManager);
        // Both defaults are resolved again on each call, so asking for the start and then the end
        // looks the period up twice.
        ObdobiTydnuSemestru obdobiTydnuSemestru = stagCommonDataManager.getObdobiTydnuSemestru(myRok, mySemestr);
        if (obdobiTydnuSemestru != null) {
            LocalDate dOd = obdobiTydnuSemestru.getRozvrharPouzitelnyDatumOd();
            LocalDate dDo = obdobiTydnuSemestru.getRozvrharPouzitelnyDatumDo();
            if (dOd == null) dOd = obdobiTydnuSemestru.getGlobalneCelySemestr().getDatumOd();
            if (dDo == null) dDo = obdobiTydnuSemestru.getGlobalneCelySemestr().getDatumDo();
            if (dOd != null && dDo != null) {
                //kontrola, jestli neni treba zmenit rozsah dat
                if (dOd.toDateTimeAtStartOfDay().isAfterNow()) {
                    dOd = new LocalDate();
                }
                // True only when dDo lies strictly before today; then the start becomes today and
                // the end becomes the period's own end date instead of the semester end.
                if (dDo.plusDays(1).toDateTimeAtStartOfDay().isBeforeNow()) {
                    dOd = new LocalDate();
                    dDo = obdobiTydnuSemestru.getObdobiDatumDo();
                }
                // Start and end are derived independently per call, so each depends on the time of
                // that call.
                return chciDatumOd ? dOd : dDo;
            }
        }
        return null;
    }

    public LocalDate getDatumOdWithDefault(StagCommonDataManager stagCommonDataManager) {
        return getDatumWithDefault(stagCommonDataManager, true);
    }

    public LocalDate getDatumDoWithDefault(StagCommonDataManager stagCommonDataManager) {
        return getDatumWithDefault(stagCommonDataManager, false);
    }

    public void fillDefaults(StagCommonDataManager stagCommonDataManager) {
        // Year and semester are filled first and dates afterwards; only blank or null fields are
        // replaced, so explicit values survive.
        if (HelperFunctions.isEmpty(rok)) rok = getRokWithDefault(stagCommonDataManager);
        if (HelperFunctions.isEmpty(semestr)) semestr = getSemestrWithDefault(stagCommonDataManager);
        if (datumOd == null) datumOd = getDatumOdWithDefault(stagCommonDataManager);
        if (datumDo == null) datumDo = getDatumDoWithDefault(stagCommonDataManager);
    }

    /**
     * True for both per-date layouts, the plain one and the one with rooms.
     */
    public boolean isVsechnyCasyKonani() {
        return typOsyY == TYP_OSY_Y_DATUMY || typOsyY == TYP_OSY_Y_DATUMY_A_MISTNOSTI;
    }

    public boolean isJenBudouciAkce() {
        return jenBudouciAkce;
    }

    public void setJenBudouciAkce(boolean jenBudouciAkce) {
        this.jenBudouciAkce = jenBudouciAkce;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public void setDatumOd(LocalDate datumOd) {
        this.datumOd = datumOd;
    }

    public void setDatumDo(LocalDate datumDo) {
        this.datumDo = datumDo;
    }

    public void setDatumOdStr(String str) {
        setDatumOd(RozvrhUtils.stringToDate(str));
    }

    public void setDatumDoStr(String str) {
        setDatumDo(RozvrhUtils.stringToDate(str));
    }

    /**
     * Jestli se u stagservice u getRozvrhByStudent() maji vracet kroužky ZA
     */
    public boolean isVracetKrouzkyZA() {
        return vracetKrouzkyZA;
    }

    /**
     * Jestli se u stagservice u getRozvrhByStudent() maji vracet kroužky ZA
     */
    public void setVracetKrouzkyZA(boolean vracetKrouzkyZA) {
        this.vracetKrouzkyZA = vracetKrouzkyZA;
    }

    public void setTypZobrazeni(int typZobrazeni) {
        this.typZobrazeni = typZobrazeni;
        //black-white priznak je modifikator typu zobrazeni, oddeli se od nej
        if ((this.typZobrazeni & TYP_ZOBRAZENI_BLACK_WHITE) != 0) {
            // Subtracting runs only when the bit is set, so it just clears that bit; for example
            // 0x80 alone leaves graphic display (0) with blackWhite true.
            this.typZobrazeni -= TYP_ZOBRAZENI_BLACK_WHITE;
            blackWhite = true;
        } else {
            blackWhite = false;
        }
    }

    public int getTypZobrazeni() {
        return typZobrazeni;
    }

    public boolean isBlackWhite() {
        return blackWhite;
    }

    public boolean isZobrazitObsazenost() {
        return zobrazitObsazenost;
    }

    public void setZobrazitObsazenost(boolean zobrazitObsazenost) {
        this.zobrazitObsazenost = zobrazitObsazenost;
    }

    public int getTypZadani() {
        return typZadani;
    }

    public void setTypZadani(int typZadani) {
        this.typZadani = typZadani;
    }

    public boolean isZobrazitJenRA() {
        return zobrazitJenRA;
    }

    public void setZobrazitJenRA(boolean zobrazitJenRA) {
        this.zobrazitJenRA = zobrazitJenRA;
    }

    public LocalTime getKolizniCasOd() {
        return null;
    }

    public LocalTime getKolizniCasDo() {
        return null;
    }

    public List<LocalDate> getCustomDatumy() {
        return null;
    }

    public int getKolizniCasOdTime() {
        LocalTime kolizniCasOd = getKolizniCasOd();
        // Converts the time to minutes after midnight, for example 9:30 gives 570; -1 means no
        // collision time, which is what the base class returns since its getter yields null.
        return kolizniCasOd == null ? -1 : kolizniCasOd.getHourOfDay() * 60 + kolizniCasOd.getMinuteOfHour();
    }

    public int getKolizniCasDoTime() {
        LocalTime kolizniCasDo = getKolizniCasDo();
        return kolizniCasDo == null ? -1 : kolizniCasDo.getHourOfDay() * 60 + kolizniCasDo.getMinuteOfHour();
    }

    public String getKolizniCasOdStr() {
        return getKolizniCasOd() == null ? "" : RozvrhUtils.dfHodinaMinuta.print(getKolizniCasOd());
    }

    public String getKolizniCasDoStr() {
        return getKolizniCasDo() == null ? "" : RozvrhUtils.dfHodinaMinuta.print(getKolizniCasDo());
    }

    /**
     * Object.clone copies fields shallowly; Joda LocalDate values are immutable, so copies can
     * share them without one altering the other's dates.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
