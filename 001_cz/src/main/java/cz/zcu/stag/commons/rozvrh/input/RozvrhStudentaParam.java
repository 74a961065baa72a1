/*
 * Builds the parameters for one student's timetable and turns them into a list of timetable items
 * through the DAO that RozvrhManager exposes. A constructor or loadParamsFromMap sets the student
 * number and flags, getCacheKey extends the parent key with them, and callRozvrhSelect takes one
 * of two paths. The pre-registration path runs a single query; the regular path merges scheduled
 * events with exam dates, year enrolments and committee sessions. The inherited year/semester or
 * date-range mode decides which period arguments each query gets, with the others passed as null.
 * getTopInfo looks up the student's name and keeps it in a field for later calls.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Třída pro zadání parametrů akcí rozvhru studenta
 */
public class RozvrhStudentaParam extends RozvrhInputParam {

    public RozvrhStudentaParam() {
        super(TYP_ROZVRHU_STUDENT);
    }

    /**
     * Year/semester mode; staryPredzapisovyRozvrh and vracetStatutPredmetu keep their false
     * defaults.
     */
    public RozvrhStudentaParam(String rok, String semestr, String osCislo, boolean predzapisovyRozvrh) {
        super(TYP_ROZVRHU_STUDENT, rok, semestr);
        this.osCislo = osCislo;
        this.predzapisovyRozvrh = predzapisovyRozvrh;
    }

    /**
     * Date-range mode with the date axis; predzapisovyRozvrh stays false, so callRozvrhSelect
     * always takes the regular, merged path for this input.
     */
    public RozvrhStudentaParam(LocalDate datumOd, LocalDate datumDo, String osCislo) {
        super(TYP_ROZVRHU_STUDENT, TYP_OSY_Y_DATUMY, datumOd, datumDo);
        this.osCislo = osCislo;
    }

    public RozvrhStudentaParam(String rok, String semestr, String osCislo, boolean predzapisovyRozvrh, boolean staryPredzapisovyRozvrh) {
        super(TYP_ROZVRHU_STUDENT, rok, semestr);
        this.osCislo = osCislo;
        this.predzapisovyRozvrh = predzapisovyRozvrh;
        this.staryPredzapisovyRozvrh = staryPredzapisovyRozvrh;
    }

    public RozvrhStudentaParam(String rok, String semestr, String osCislo, boolean predzapisovyRozvrh, boolean staryPredzapisovyRozvrh, boolean vracetStatutPredmetu) {
        super(TYP_ROZVRHU_STUDENT, rok, semestr);
        this.osCislo = osCislo;
        this.predzapisovyRozvrh = predzapisovyRozvrh;
        this.staryPredzapisovyRozvrh = staryPredzapisovyRozvrh;
        this.vracetStatutPredmetu = vracetStatutPredmetu;
    }

    /**
     * Osobní číslo studenta, pro kterého získáváme rozvrh
     */
    protected String osCislo;
    /**
     * When true, callRozvrhSelect returns only the pre-registration query and skips exams,
     * enrolments and committees.
     */
    protected boolean predzapisovyRozvrh = false;
    protected boolean staryPredzapisovyRozvrh = false;
    /**
     * Passed only to selectRozvrhStudenta and changed only through its setter.
     */
    protected boolean burzaVracetPocetJinychRA = false;
    protected boolean vracetStatutPredmetu = false;
    /**
     * Name shown in the header; null means it has not been found yet, so getTopInfo tries the
     * lookup again.
     */
    protected String studentJmeno = null;
    /**
     * Passed to the exam-date query and saved to or loaded from the parameter map.
     */
    private boolean vratitVsechnyTerminyStudenta = false;

    @Override
    public String getCacheKey() {
        // Field order here must match removeKlasickyRozvrhStudentaZCache: number, predzapisovy,
        // stary, vracetStatut, vratitVsechny. Student "X" with only stary set gives parent key +
        // "X_false_true_false_false_".
        return super.getCacheKey() + osCislo + "_" + predzapisovyRozvrh + "_" + staryPredzapisovyRozvrh + "_" + vracetStatutPredmetu + "_" + vratitVsechnyTerminyStudenta + "_";
    }

    /**
     * Odstraní z cache všechny varianty nepředzápisového rozvrhu studenta
     */
    public void removeKlasickyRozvrhStudentaZCache(Cache cache) {
        // The eight keys fix predzapisovyRozvrh at false and cover all 2×2×2 combinations of
        // stary, vracetStatutPredmetu and vratitVsechnyTerminyStudenta. They match only if the
        // parent key parts (year, semester and so on) equal those of the cached instance.
        String cacheKey = super.getCacheKey();
        cache.remove(cacheKey + osCislo + "_false_false_false_false_");
        cache.remove(cacheKey + osCislo + "_false_false_true_false_");
        cache.remove(cacheKey + osCislo + "_false_true_false_false_");
        cache.remove(cacheKey + osCislo + "_false_true_true_false_");
        cache.remove(cacheKey + osCislo + "_false_false_false_true_");
        cache.remove(cacheKey + osCislo + "_false_false_true_true_");
        cache.remove(cacheKey + osCislo + "_false_true_false_true_");
        cache.remove(cacheKey + osCislo + "_false_true_true_true_");
    }

    @Override
    public boolean isCached() {
        // Reports cached exactly when predzapisovyRozvrh is set; the regular timetable returns
        // false.
        return predzapisovyRozvrh;
    }

    @Override
    public List callRozvrhSelect(RozvrhManager rozvrhManager) {
        // Pre-registration always passes rok and semestr, whatever typZadani is.
        if (predzapisovyRozvrh) {
            return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudentaPredzapis(osCislo, rok, semestr, false, vracetKrouzkyZA));
        } else {            
            // vybere akce
            List<RozvrhItem> result = RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudenta(osCislo, typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, 
                typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null,
                typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, zobrazitVsechnyAkce, burzaVracetPocetJinychRA, isVsechnyCasyKonani(), vracetStatutPredmetu,
                jenBudouciAkce, vracetKrouzkyZA));
            // Replaced with an empty list so the addAll calls below have a target and the method
            // never returns null on this path.
            if (result == null) {
                result = new ArrayList<RozvrhItem>(2);
            }
            // vybere termíny zkoúšek
            if (!zobrazitJenRA) {
                // Same period arguments as above, plus the student number and
                // vratitVsechnyTerminyStudenta.
                List<RozvrhItem> zkousky = RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhTerminyZkousek(
                        typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, 
                        typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, 
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null,
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, null, null, null, osCislo, vratitVsechnyTerminyStudenta, false, jenBudouciAkce));
                if (zkousky != null) {
                    result.addAll(zkousky);
                }
            }
            // vybere ročníkový zápis
            if (!zobrazitJenRA) {
                List<RozvrhItem> rocnikoveZapisy = RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhRocnikoveZapisy(
                        typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, 
                        typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, 
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null,
                        typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, osCislo, true));
                if (rocnikoveZapisy != null) {
                    result.addAll(rocnikoveZapisy);
                }
            }
            // vybere termíny komisí
            if (!zobrazitJenRA) {
                // In date-range mode the window is datumOd..datumDo as given. In year/semester
                // mode it becomes the period start and start plus 365 days, so a start on day D
                // gives D..D+365.
                LocalDate datumOdProKomise = datumOd;
                LocalDate datumDoProKomise = datumDo;
                
                // If the period lookup or its start date is null, the window keeps
                // datumOd/datumDo, which may be null in this mode.
                if (typZadani == TYP_ZADANI_ROK_SEMESTR) {
                    ObdobiTydnuSemestru obdobiTydnuSemestru = rozvrhManager.getStagCommonDataManager().getObdobiTydnuSemestru(rok, semestr);
                    if (obdobiTydnuSemestru != null) {
                        datumOdProKomise = obdobiTydnuSemestru.getObdobiDatumOd();
                        if (datumOdProKomise != null) {
                            datumDoProKomise = datumOdProKomise.plusDays(365);
                        }
                    }
                }
                
                // Both ends are needed; with either null no committee sessions are added.
                if (datumOdProKomise != null && datumDoProKomise != null) {
                    List<RozvrhItem> komiseSezeni = RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhKomiseSezeniStudenta(
                            datumOdProKomise, datumDoProKomise, osCislo, jenBudouciAkce));
                    if (komiseSezeni != null) {
                        result.addAll(komiseSezeni);
                    }
                }
            }
            return result;
            
        }
    }
    
    /**
     * Uloží podrobné zadání parametrů do mapy
     * @param entityParams mapa
     */
    @Override
    protected void doSaveParamsToMap(Map<String,String> entityParams) {
        // The student number is written even when null. Flags are written only when true, so a
        // missing key reads back as false in loadParamsFromMap.
        entityParams.put("studentOsCislo", osCislo);
        if (predzapisovyRozvrh) {
            entityParams.put("predzapisovyRozvrh", String.valueOf(predzapisovyRozvrh));
        }
        if (vratitVsechnyTerminyStudenta) {
            entityParams.put("vratitVsechnyTerminyStudenta", String.valueOf(vratitVsechnyTerminyStudenta));
        }
        if (staryPredzapisovyRozvrh) {
            entityParams.put("staryPredzapisovyRozvrh", String.valueOf(staryPredzapisovyRozvrh));
        }
    }
    
    @Override
    public void loadParamsFromMap(Map<String,String> params, boolean setOnlyContainedParams) {
        super.loadParamsFromMap(params, setOnlyContainedParams);        
        // Replaced, even with null when the key is absent, unless setOnlyContainedParams is set,
        // in which case only a contained key replaces it.
        if (!setOnlyContainedParams || params.containsKey("studentOsCislo")) {
            osCislo = params.get("studentOsCislo"); // povine
        }
        // Boolean.valueOf(null) is false, so with setOnlyContainedParams off a missing key resets
        // the flag; vracetStatutPredmetu is not read here and keeps its value.
        if (params.containsKey("predzapisovyRozvrh") || !setOnlyContainedParams) {
            predzapisovyRozvrh = Boolean.valueOf(params.get("predzapisovyRozvrh")); // volitelne
        }
        if (params.containsKey("staryPredzapisovyRozvrh") || !setOnlyContainedParams) {
            staryPredzapisovyRozvrh = Boolean.valueOf(params.get("staryPredzapisovyRozvrh"));
        }
        if (params.containsKey("vratitVsechnyTerminyStudenta") || !setOnlyContainedParams) {
            vratitVsechnyTerminyStudenta = Boolean.valueOf(params.get("vratitVsechnyTerminyStudenta")); // volitelne
        }        
    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.studenta");
    }

    @Override
    public List getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        List result = super.getTopInfo(rozvrhManager, rozvrhShowParam);
        // Looked up in Czech only while the name is null. An empty result leaves it null, so the
        // next call queries again and the student row is left out.
        if (studentJmeno == null) {
            List infoList = rozvrhManager.getStudentInfo(osCislo, "cs");
            if (infoList.size() > 0) {
                studentJmeno = (String) ((java.util.Map) infoList.get(0)).get("student");
            }
        } 
        // The personal number row is always added, even if the name lookup found nothing.
        result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Osobni.cislo"), osCislo));
        if (studentJmeno != null) {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Student"), studentJmeno));
        }
        return result;
    }

    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // Diacritics are removed from the student number before it goes into the file name.
        return "rozvrh_student_celorocne_" + HelperFunctions.removeDiakritika(osCislo); 
    }

    /**
     * @return the osCislo
     */
    public String getOsCislo() {
        return osCislo;
    }

    /**
     * @return the predzapisovyRozvrh
     */
    public boolean isPredzapisovyRozvrh() {
        return predzapisovyRozvrh;
    }

    @Override
    public boolean isPredzapisovyRozvrhStudenta() {
        return predzapisovyRozvrh;
    }

    @Override
    public boolean isNovyPredzapisovyRozvrhStudenta() {
        // True only for a pre-registration timetable that is not flagged as the old kind.
        return predzapisovyRozvrh && !staryPredzapisovyRozvrh;
    }

    public boolean isStaryPredzapisovyRozvrh() {
        return staryPredzapisovyRozvrh;
    }

    /**
     * @return the vracetStatutPredmetu
     */
    public boolean isVracetStatutPredmetu() {
        return vracetStatutPredmetu;
    }

    /**
     * @return the burzaVracetPocetJinychRA
     */
    public boolean isBurzaVracetPocetJinychRA() {
        return burzaVracetPocetJinychRA;
    }

    /**
     * @return the vratitVsechnyTerminyStudenta
     */
    public boolean isVratitVsechnyTerminyStudenta() {
        return vratitVsechnyTerminyStudenta;
    }

    /**
     * @param vratitVsechnyTerminyStudenta the vratitVsechnyTerminyStudenta to set
     */
    public void setVratitVsechnyTerminyStudenta(boolean vratitVsechnyTerminyStudenta) {
        this.vratitVsechnyTerminyStudenta = vratitVsechnyTerminyStudenta;
    }

    /**
     * @param burzaVracetPocetJinychRA the burzaVracetPocetJinychRA to set
     */
    public void setBurzaVracetPocetJinychRA(boolean burzaVracetPocetJinychRA) {
        this.burzaVracetPocetJinychRA = burzaVracetPocetJinychRA;
    }

    /**
     * @param osCislo the osCislo to set
     */
    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    /**
     * @param predzapisovyRozvrh the predzapisovyRozvrh to set
     */
    public void setPredzapisovyRozvrh(boolean predzapisovyRozvrh) {
        this.predzapisovyRozvrh = predzapisovyRozvrh;
    }

    /**
     * @param staryPredzapisovyRozvrh the staryPredzapisovyRozvrh to set
     */
    public void setStaryPredzapisovyRozvrh(boolean staryPredzapisovyRozvrh) {
        this.staryPredzapisovyRozvrh = staryPredzapisovyRozvrh;
    }

    /**
     * @param vracetStatutPredmetu the vracetStatutPredmetu to set
     */
    public void setVracetStatutPredmetu(boolean vracetStatutPredmetu) {
        this.vracetStatutPredmetu = vracetStatutPredmetu;
    }

    @Override
    public String getRokWithDefault(StagCommonDataManager stagCommonDataManager) {
        // An empty rok falls back to the current academic year from the common data manager.
        if (!HelperFunctions.isEmpty(rok)) {
            return rok;
        } else {
            return stagCommonDataManager.getObdobi().getAkademRok();
        }
    }

    @Override
    public String getSemestrWithDefault(StagCommonDataManager stagCommonDataManager) {
        if (!HelperFunctions.isEmpty(semestr)) {
            return semestr;
        } else {
            // Takes the first letter of the current period's semester and appends "S", so "LS"
            // gives "LS". Any exception, such as a null or empty value, gives "ZS".
            String obdobi = stagCommonDataManager.getObdobi().getSemestr();
            try {
                return obdobi.charAt(0) + "S";
            } catch (Exception e) {
                return "ZS";
            }
        }        
    }

}
