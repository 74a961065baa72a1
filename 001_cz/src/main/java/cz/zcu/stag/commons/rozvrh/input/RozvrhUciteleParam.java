/*
 * Builds the parameters for one teacher's timetable, keyed by ucitIdno, and merges the teacher's
 * items into one list. callRozvrhSelect adds requested times (passed code 3) after the scheduled
 * events. Exam dates and committee sessions follow unless zobrazitJenRA is set. Committees also
 * depend on a university parameter and a period-derived date window. The cache key adds only the
 * teacher number, and getTopInfo looks up the teacher's name and keeps it in a field.
 */
package cz.zcu.stag.commons.rozvrh.input;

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
 * Třída pro zadání parametrů akcí rozvhru pro zaměstnance
 */
public class RozvrhUciteleParam extends RozvrhInputParam {
    
    public RozvrhUciteleParam() {
        super(TYP_ROZVRHU_UCITEL);
    }
    
    /**
     * Lets subclasses pass their own timetable type while reusing this query logic.
     */
    protected RozvrhUciteleParam(int typRozvrhu) {
        super(typRozvrhu);
    }

    public RozvrhUciteleParam(String rok, String semestr, Long ucitIdno) {
        super(TYP_ROZVRHU_UCITEL, rok, semestr);
        this.ucitIdno = ucitIdno;
    }

    public RozvrhUciteleParam(int typOsyY, String rok, String semestr, Long ucitIdno) {
        super(TYP_ROZVRHU_UCITEL, typOsyY, rok, semestr);
        this.ucitIdno = ucitIdno;
    }

    public RozvrhUciteleParam(int typOsyY, LocalDate datumOd, LocalDate datumDo, Long ucitIdno) {
        super(TYP_ROZVRHU_UCITEL, typOsyY, datumOd, datumDo);
        this.ucitIdno = ucitIdno;
    }
    
    /** 
     * IDNO učitele, pro kterého získavame rozvrh
     */
    protected Long ucitIdno;
    protected String ucitelJmeno;
    
    @Override
    public String getCacheKey() {
        // Only ucitIdno is added; a null number appends "null_".
        return super.getCacheKey() + ucitIdno + "_";
    }
    
    @Override
    public List<RozvrhItem> callRozvrhSelect(RozvrhManager rozvrhManager) {
        List<RozvrhItem> result = RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhUcitele(ucitIdno,
                typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, 
                typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null,
                zobrazitVsechnyAkce, isVsechnyCasyKonani(), jenBudouciAkce, vracetKrouzkyZA));
        // An empty list replaces null so the later addAll calls have a target.
        if (result == null) {
            result = new ArrayList<RozvrhItem>(2);
        }
        // pridani konzultacnich hodin
        List<RozvrhItem> konz = RozvrhUtils.convertListPozadavkuToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhPozadovanychCasuUcitele(
                typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, 
                typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null,
                ucitIdno, 3, isVsechnyCasyKonani(), jenBudouciAkce));
        if (konz != null) {
            result.addAll(konz);
        }
        // termíny zkoúšek
        if (!zobrazitJenRA) {
            // The teacher number goes where the student version passes null, and the student
            // number slot is null here.
            List<RozvrhItem> zkousky = RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhTerminyZkousek(
                    typZadani == TYP_ZADANI_ROK_SEMESTR ? rok : null, typZadani == TYP_ZADANI_ROK_SEMESTR ? semestr : null, 
                    typZadani == TYP_ZADANI_DATUM_OD_DO ? datumOd : null, typZadani == TYP_ZADANI_DATUM_OD_DO ? datumDo : null, null, null, ucitIdno, null, false, 
                    true, jenBudouciAkce));
            if (zkousky != null) {
                result.addAll(zkousky);
            }
        }
        // komise
        if (!zobrazitJenRA) {
            // Committees are hidden only when the parameter is exactly "N"; null or any other
            // value shows them.
            if (!"N".equals(rozvrhManager.getParametryStaguManager().selectTextovyParametrUniv("ROZVRH_ZOBRAZOVAT_KOMISE"))) {                
                LocalDate datumOdProKomise = datumOd;
                LocalDate datumDoProKomise = datumDo;
                
                // Unlike the student version, the window uses the period's own end date; if the
                // period is missing, datumOd/datumDo stay as given.
                if (typZadani == TYP_ZADANI_ROK_SEMESTR) {
                    ObdobiTydnuSemestru obdobiTydnuSemestru = rozvrhManager.getStagCommonDataManager().getObdobiTydnuSemestru(rok, semestr);
                    if (obdobiTydnuSemestru != null) {
                        datumOdProKomise = obdobiTydnuSemestru.getObdobiDatumOd();
                        datumDoProKomise = obdobiTydnuSemestru.getObdobiDatumDo();
                    }
                }
                
                if (datumOdProKomise != null && datumDoProKomise != null) {
                    List<RozvrhItem> komiseSezeni = RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhKomiseSezeniUcitele(
                            datumOdProKomise, datumDoProKomise, ucitIdno, jenBudouciAkce));
                    if (komiseSezeni != null) {
                        result.addAll(komiseSezeni);
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Uloží podrobné zadání parametrů do mapy
     * @param entityParams mapa
     */
    @Override
    protected void doSaveParamsToMap(Map<String,String> entityParams) {
        // String.valueOf turns a null number into the text "null".
        entityParams.put("ucitelUcitidno", String.valueOf(ucitIdno));
    }
    
    @Override
    public void loadParamsFromMap(Map<String,String> params, boolean setOnlyContainedParams) {
        super.loadParamsFromMap(params, setOnlyContainedParams);
        // Replaced only when the key is present, whatever setOnlyContainedParams says.
        // Long.valueOf throws NumberFormatException for non-numeric text.
        if (params.containsKey("ucitelUcitidno")) {
            ucitIdno = Long.valueOf(params.get("ucitelUcitidno"));
        }
    }

    @Override
    public String getTitle(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.ucitele");
    }

    @Override
    public List getTopInfo(RozvrhManager rozvrhManager, RozvrhShowParam rozvrhShowParam) {
        List result = super.getTopInfo(rozvrhManager, rozvrhShowParam);
        // A null info map stores "" so the lookup is not repeated and an empty teacher row is
        // still added. A null "ucitel" value keeps the name null, so the next call looks it up
        // again and this call adds no row.
        if (ucitelJmeno == null) {
            Map ucitelInfo = rozvrhManager.getUcitelInfo(ucitIdno, "cs");
            ucitelJmeno = ucitelInfo == null ? "" : (String) ucitelInfo.get("ucitel");
        }
        if (ucitelJmeno != null) {
            result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Ucitel"), ucitelJmeno));
        }
        return result;
    }

    @Override
    public String getFileName(RozvrhManager rozvrhManager) {
        // The file name is fixed and does not include the teacher number.
        return "rozvrh_ucitel";
    }

    /**
     * @return the ucitIdno
     */
    public Long getUcitIdno() {
        return ucitIdno;
    }

    /**
     * @param ucitIdno the ucitIdno to set
     */
    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    @Override
    public String getRokWithDefault(StagCommonDataManager stagCommonDataManager) {
        // An empty rok falls back to the current academic year.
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
            // The first letter of the current semester plus "S". Any exception, such as a null or
            // empty value, gives "ZS".
            String obdobi = stagCommonDataManager.getObdobi().getSemestr();
            try {
                return obdobi.charAt(0) + "S";
            } catch (Exception e) {
                return "ZS";
            }
        }        
    }
    
}
