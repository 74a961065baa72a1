/*
 * Describes a room timetable request for one room or, with jeMistnostiVice, for several rooms.
 * Rooms are identified by building abbreviation, room number and an optional workplace. Besides
 * the shared period, the request may carry a clash time window and an explicit list of dates;
 * either one switches caching off, because getCacheKey then returns null. callRozvrhSelect passes
 * everything to the DAO and refuses results larger than MAXIMALNI_POCET_AKCI. doSaveParamsToMap
 * and loadParamsFromMap move the fields through a string map, and loading a dates list also forces
 * the date-based axis and input mode.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Parametry pro rozvrh mistnosti.
 *
 */
public class RozvrhMistnostiParam extends RozvrhInputParam {

    /**
     * Upper bound on events returned by one room query: exactly 5000 is still accepted, while 5001
     * throws.
     */
    public static final int MAXIMALNI_POCET_AKCI = 5000;

    protected String zkrBudovy;

    protected String cisloMistnosti;

    protected String pracoviste;

    /**
     * Selects the multi-room form. It decides the Y axis in the date constructors, the title key,
     * and whether the single-room header row is shown.
     */
    protected boolean jeMistnostiVice;

    /**
     * Optional clash window. When either end is set, the request gets no cache key.
     */
    protected LocalTime kolizniCasOd;

    protected LocalTime kolizniCasDo;

    /**
     * Explicit dates for the query. Any non-null list, even an empty one, also disables the cache
     * key.
     */
    protected List<LocalDate> customDatumy;

    public RozvrhMistnostiParam() {
        super(TYP_ROZVRHU_MISTNOST);
    }

    /**
     * Year/semester form. The axis type is left to the superclass, and no workplace is set.
     */
    public RozvrhMistnostiParam(String rok, String semestr, String zkrBudovy, String cisloMistnosti, boolean zobrazitJenRA, boolean jeMistnostiVice) {
        super(TYP_ROZVRHU_MISTNOST, rok, semestr);
        this.zkrBudovy = zkrBudovy;
        this.cisloMistnosti = cisloMistnosti;
        this.zobrazitJenRA = zobrazitJenRA;
        this.jeMistnostiVice = jeMistnostiVice;
    }

    public RozvrhMistnostiParam(LocalDate datumOd, LocalDate datumDo, String zkrBudovy, String cisloMistnosti,
                                boolean zobrazitJenRA, boolean jeMistnostiVice) {
        // The Y axis is dates plus rooms when several rooms are shown, and plain dates for one
        // room.
        super(TYP_ROZVRHU_MISTNOST, jeMistnostiVice ? TYP_OSY_Y_DATUMY_A_MISTNOSTI : TYP_OSY_Y_DATUMY, datumOd, datumDo);
        this.zkrBudovy = zkrBudovy;
        this.cisloMistnosti = cisloMistnosti;
        this.zobrazitJenRA = zobrazitJenRA;
        this.jeMistnostiVice = jeMistnostiVice;
    }

    public RozvrhMistnostiParam(LocalDate datumOd, LocalDate datumDo, String zkrBudovy, String cisloMistnosti,
                                String pracoviste, boolean zobrazitJenRA, boolean jeMistnostiVice) {
        super(TYP_ROZVRHU_MISTNOST, jeMistnostiVice ? TYP_OSY_Y_DATUMY_A_MISTNOSTI : TYP_OSY_Y_DATUMY, datumOd, datumDo);
        this.zkrBudovy = zkrBudovy;
        this.cisloMistnosti = cisloMistnosti;
        this.pracoviste = pracoviste;
        this.zobrazitJenRA = zobrazitJenRA;
        this.jeMistnostiVice = jeMistnostiVice;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCacheKey() {
        // A key is built only when no clash times and no custom dates are set; otherwise null is
        // returned instead of a key. For example, building "UU", room "101" and no workplace give
        // the base key plus "UU_101_", and a workplace "W" adds "W_".
        if (kolizniCasOd == null && kolizniCasDo == null && customDatumy == null) {
            return super.getCacheKey() + zkrBudovy + "_" + cisloMistnosti + "_" + (pracoviste != null ? pracoviste + "_" : "");
        } else {
            return null;
        }
    }

    @Override
    public List<RozvrhItem> callRozvrhSelect(RozvrhManager rozvrhManager) {
        List<CasoprostorovaAkce> list = rozvrhManager.getRozvrhDAO().selectRozvrhMistnosti(zkrBudovy,
                cisloMistnosti, pracoviste, typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null,
                typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, customDatumy, zobrazitJenRA,
                isVsechnyCasyKonani(), jenBudouciAkce, vracetKrouzkyZA);

        // The size check runs before conversion. An oversized result therefore throws
        // RozvrhTooManyItemsException, carrying the limit and the actual count, instead of
        // returning items.
        if (list.size() > MAXIMALNI_POCET_AKCI) {
            throw new RozvrhTooManyItemsException(MAXIMALNI_POCET_AKCI, list.size());
        }

        return RozvrhUtils.convertListCasAkciToRozvrhItemList(list);
    }

    @Override
    protected void doSaveParamsToMap(Map<String, String> entityParams) {
        entityParams.put("mistnostBudova", zkrBudovy);
        entityParams.put("mistnostCislo", cisloMistnosti);
        // The flag is always written, as "true" or "false". The optional fields below are written
        // only when set, so on load their absent keys leave those fields as they were.
        entityParams.put("jeMistnostiVice", String.valueOf(jeMistnostiVice));

        if (pracoviste != null) {
            entityParams.put("mistnostPracoviste", pracoviste);
        }
        if (kolizniCasOd != null) {
            entityParams.put("kolizniCasOd", RozvrhUtils.dfHodinaMinuta.print(kolizniCasOd));
        }
        if (kolizniCasDo != null) {
            entityParams.put("kolizniCasDo", RozvrhUtils.dfHodinaMinuta.print(kolizniCasDo));
        }
        // An empty dates list is not saved, so after a reload the axis and input mode are not
        // forced to date-based.
        if (customDatumy != null && !customDatumy.isEmpty()) {
            entityParams.put("customDatumy", RozvrhUtils.customDatumyToStr(customDatumy));
        }
    }

    @Override
    public void loadParamsFromMap(Map<String, String> params, boolean setOnlyContainedParams) {
        super.loadParamsFromMap(params, setOnlyContainedParams);

        // Building, room, workplace and clash times are replaced only when their keys are present,
        // regardless of setOnlyContainedParams.
        if (params.containsKey("mistnostBudova")) {
            zkrBudovy = params.get("mistnostBudova");
        }
        if (params.containsKey("mistnostCislo")) {
            cisloMistnosti = params.get("mistnostCislo");
        }
        // Without setOnlyContainedParams the flag is always reset. A missing key gives
        // Boolean.valueOf(null), which is false.
        if (params.containsKey("jeMistnostiVice") || !setOnlyContainedParams) {
            jeMistnostiVice = Boolean.valueOf(params.get("jeMistnostiVice"));
        }
        if (params.containsKey("mistnostPracoviste")) {
            pracoviste = params.get("mistnostPracoviste");
        }
        if (params.containsKey("kolizniCasOd")) {
            kolizniCasOd = RozvrhUtils.dfHodinaMinuta.parseDateTime(params.get("kolizniCasOd")).toLocalTime();
        }
        if (params.containsKey("kolizniCasDo")) {
            kolizniCasDo = RozvrhUtils.dfHodinaMinuta.parseDateTime(params.get("kolizniCasDo")).toLocalTime();
        }
        // A present key always switches the axis to dates and the input to a date range, even when
        // its value is empty. An empty value leaves customDatumy untouched.
        if (params.containsKey("customDatumy")) {
            String s = params.get("customDatumy");
            if (!HelperFunctions.isEmpty(s)) {
                // The value is split on commas and each part is parsed on its own. A part that
                // fails to parse is dropped, so two entries with one bad one yield a list of one
                // date.
                String[] split = s.split(",");
                customDatumy = new ArrayList<LocalDate>(split.length);
                for (String s1 : split) {
                    try {
                        customDatumy.add(new LocalDate(RozvrhUtils.dfDenMesicFullRok.parseDateTime(s1)));
                    } catch (Exception e) {
                    }
                }
            }

            setTypOsyY(TYP_OSY_Y_DATUMY);
            setTypZadani(TYP_ZADANI_DATUM_OD_DO);
        }

    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        String key;
        // Multi-room requests use a separate title key.
        if (jeMistnostiVice) {
            key = "common.Rozvrh.mistnosti.vice";
        } else {
            key = "common.Rozvrh.mistnosti";
        }
        return rozvrhShowParam.getResourceInfo().getString(key);
    }

    @Override
    public List<RozvrhTopInfo> getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        List<RozvrhTopInfo> result = super.getTopInfo(rozvrhManager, rozvrhShowParam);

        // The room row, "building-number" such as "UU-101", is shown only for a single room. The
        // event-scope row follows in both cases and says either only regular events or all events.
        if (!jeMistnostiVice) {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Mistnost"), zkrBudovy + "-" + cisloMistnosti));
        }
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Casoprostorove.akce"),
            rozvrhShowParam.getResourceInfo().getString(zobrazitJenRA ? "common.Jen.RA.predmetu" : "common.Vsechny")));

        return result;
    }

    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // The file name joins building and number with a hyphen before removing diacritics; this
        // also happens for multi-room requests.
        return "rozvrh_mistnost_" + HelperFunctions.removeDiakritika(zkrBudovy + "-" + cisloMistnosti);
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }

    public void setJeMistnostiVice(boolean jeMistnostiVice) {
        this.jeMistnostiVice = jeMistnostiVice;
    }

    public boolean isJeMistnostiVice() {
        return jeMistnostiVice;
    }

    @Override
    public LocalTime getKolizniCasOd() {
        return kolizniCasOd;
    }

    public void setKolizniCasOd(LocalTime kolizniCasOd) {
        this.kolizniCasOd = kolizniCasOd;
    }

    @Override
    public LocalTime getKolizniCasDo() {
        return kolizniCasDo;
    }

    public void setKolizniCasDo(LocalTime kolizniCasDo) {
        this.kolizniCasDo = kolizniCasDo;
    }

    @Override
    public List<LocalDate> getCustomDatumy() {
        return customDatumy;
    }

    public void setCustomDatumy(List<LocalDate> customDatumy) {
        this.customDatumy = customDatumy;
    }

    @Override
    public String getRokWithDefault(StagCommonDataManager stagCommonDataManager) {
        // A null or empty year falls back to the academic year of the current period from
        // stagCommonDataManager.
        if (!HelperFunctions.isEmpty(rok)) {
            return rok;
        } else {
            return stagCommonDataManager.getObdobi().getAkademRok();
        }
    }

    @Override
    public String getSemestrWithDefault(StagCommonDataManager stagCommonDataManager) {
        // A null or empty semester likewise falls back to the current period's semester.
        if (!HelperFunctions.isEmpty(semestr)) {
            return semestr;
        } else {
            return stagCommonDataManager.getObdobi().getObdobi();
        }
    }
}
