/*
 * Handles e-applications: it reads and caches an applicant's programmes, tests, submitted
 * applications and faculty lookups, decides from faculty parameters whether each form field is
 * shown and required, and submits, edits, deletes and reorders applications through PrihlaskaDAO.
 * Reads load from the DAO when the cache lookup returns null, then store the result under a string
 * key built from an "epr_dyn_pref" prefix and the ids involved. clearCacheUchazece drops the
 * per-applicant entries around every write, so later reads reload from the database. Submitting
 * and deleting both end in zmenPriorituRizeni, which renumbers priorities within one faculty, year
 * and round. Identity data from an email account or an external registry is merged into the
 * Uchazec, and the cache-listener callback evicts open-programme and condition entries when
 * programme rows or EPR_ parameters change.
 */
package cz.zcu.stag.manager.eprihlaska;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Varovani;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.dao.ects.PrijezdyStudentaDAO;
import cz.zcu.stag.dao.eprihlaska.PodanaPrihlaska;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.eprihlaska.PrVysledek;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.eprihlaska.Rizeni;
import cz.zcu.stag.dao.eprihlaska.Spojovaci;
import cz.zcu.stag.dao.eprihlaska.Test;
import cz.zcu.stag.dao.eprihlaska.TypStudenta;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.eprihlaska.rest.RestPrObor;
import cz.zcu.stag.dao.iszr.IszrDAO;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobItem;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobSearchBean;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.RodneCisloInfo;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.UriComponentsBuilder;

public class PrihlaskaManagerImpl implements PrihlaskaManager, CacheInvalidationListener {
    private static final Logger logger = Logger.getLogger(PrihlaskaManagerImpl.class);

    /**
     * Field names whose required flag jePolozkaPovinna looks up across every programme of the
     * applicant, not just the selected one. Keys are matched case-insensitively.
     */
    public static final Map<String, String> POLOZKY_PARAMETRY_UCHAZEC = new CaseInsensitiveMap(8);
    /**
     * Maps a field name to the faculty parameter that makes it required for the selected
     * programme. A key starting with "!" marks a field that counts as required unless the
     * parameter is "N". Because the map ignores case, "doktUcitidno" also matches the field
     * "doktUcitIdno".
     */
    public static final Map<String, String> POLOZKY_PARAMETRY_RIZENI = new CaseInsensitiveMap(16);
    /**
     * These fields are shown only when the selected programme has type "9" and its faculty does
     * not set EPR_ZOBRAZOVAT_PHD to "N".
     */
    public static final String[] POLOZKY_PRO_PHD = {"doktPracZkr", "doktStplNazev", "doktUcitIdno"}; // podle parametru EPR_ZOBRAZOVAT_PHD
    public static final String POLOZKA_NAZEV_VSKP = "vsKvalifPrace"; // podle parametru EPR_ZOBRAZIT_NAZEV_VSKP
    public static final String POLOZKA_STATNICE_ROK = "statniceRok"; // podle parametru EPR_ZOBRAZIT_ROK_ABS_POSL_VS
    /**
     * Previous-university fields. jePolozkaPovinna makes them required when any of the applicant's
     * programmes has type "0" with EPR_POVINNE_NAVAZUJICI = "A", or type "9" with EPR_POVINNE_PHD
     * = "A".
     */
    public static final String[] POLOZKY_PRO_DALSI_VS_POVINNE = {"skolaIdno", "vsSkola", "vsMisto", "vsStatIdno",
        "vsFakulta", "vsStudProg", "vsRokAbsol", POLOZKA_NAZEV_VSKP, POLOZKA_STATNICE_ROK};
    /**
     * Secondary-school fields. They become required when pozadujiNekdeSS finds a programme whose
     * type abbreviation is listed in EPR_POVINNA_STRED_SKOLA.
     */
    public static final String[] POLOZKY_POVINNA_SS = {"statIdnoStredSkola", "izo", "stredSkolaCizi",
        "stredSkolaCiziMisto", "stredSkolaCiziObor"};
    /**
     * Required whatever programme is chosen. jePolozkaPovinna checks this list before any
     * parameter.
     */
    public static final String[] POLOZKY_OS_UDAJU_POVINNE_VZDY = new String[]{"prijmeni", "jmeno", "datumNaroz", "obcanstviId", "odkud",
            "pohlavi", "statIdnoBydl", "statIdnoNaro", "stupenPredVzdelani"};

    private PrihlaskaDAO prihlaskaDAO;
    private PrihlaskaVyberOboruManager prihlaskaVyberOboruManager;
    private ParametryStaguManager parametryStaguManager;
    private CiselnikyManagerNew ciselnikyManagerNew;
    private IszrDAO iszrDAO;
    /**
     * dynamicCache holds per-applicant and per-programme data and is evicted by clearCacheUchazece
     * and stagTableChangedInDatabaze. No method here removes anything from staticCache, so faculty
     * lookups and previous studies stay as first loaded.
     */
    private Cache dynamicCache;
    private Cache staticCache;
    private PrihlaskaAsyncCallManager prihlaskaAsyncCallManager;
    private SouboryStudentuDAO souboryStudentuDAO;
    private PrijezdyStudentaDAO prijezdyStudentaDAO;

    /**
     * Every cache key used in this class starts with this prefix, followed by a short tag and the
     * ids the value depends on.
     */
    public static final String CACHE_PREFIX = "epr_dyn_pref";
    public static final String POCET_OBORU_OTEVR_CACHE_KEY = "epr_dyn_pref_pocetOboruOtevr";
    /**
     * Removed only as an exact key in stagTableChangedInDatabaze.
     */
    public static final String OTEVRENE_OBORKOMB_CACHE_KEY = "epr_dyn_prefoborkombinfo_";

    static {
        // !!! pokud pridatate novou polozku, je treba ji pridat i do funkce jePolozkaPovinna !!!
        POLOZKY_PARAMETRY_RIZENI.put("jazyk", "EPR_POVINNY_JAZYK");
        POLOZKY_PARAMETRY_RIZENI.put("odkudZnaSkolu", "EPR_POVINNE_ODKUD_ZNA_SKOLU");
        POLOZKY_PARAMETRY_RIZENI.put("doktPracZkr", "EPR_POVINNE_PRACOVISTE_PHD");
        POLOZKY_PARAMETRY_RIZENI.put("doktStplNazev", "EPR_POVINNE_TEMA_PHD");
        POLOZKY_PARAMETRY_RIZENI.put("doktUcitidno", "EPR_POVINNY_SKOLITEL_PHD");
        // The "!" prefix keeps this entry out of the plain lookup in jePolozkaPovinna. It is found
        // only by the second lookup there, which treats a missing parameter as required.
        POLOZKY_PARAMETRY_RIZENI.put("!zadaOKolej", "EPR_ZOBRAZOVAT_ZADOST_O_KOLEJ"); // neni to urcene jako povinne, ale jako default zobrazeno!
        POLOZKY_PARAMETRY_RIZENI.put("znamka", "EPR_POVINNE_ZNAMKY");
        // !!! pokud pridatate novou polozku, je treba ji pridat i do funkce jePolozkaPovinna !!!

        // !!! pokud pridatate novou polozku, je treba ji pridat i do jePolozkaZobrazena      !!!
    }

    @Override
    public boolean isUHK() {
        // Compares the organisation code from the code-list manager. A null organisation gives
        // false.
        return "UHK".equals(ciselnikyManagerNew.getOrganizace());
    }

    @Override
    public boolean lzeUpravovatNyni(PodanaPrihlaska podanaPrihlaska) {
        // Editable until the accepted flag is exactly "A". A null flag, or any other value, keeps
        // the application editable.
        return !"A".equals(podanaPrihlaska.getPrijata());
    }

    @Override
    public List<Spojovaci> getOboryUchazece(Uchazec uchazec) {
        // A null applicant, or one not yet saved (osobIdno 0), gets a fresh empty list, and
        // nothing is cached for it.
        if (uchazec == null || uchazec.getOsobIdno() == 0) {
            return new ArrayList<>(0);
        }
        // The list is cached per osobIdno until clearCacheUchazece removes it. The two-argument
        // overload copies the list before appending, rather than adding to this one.
        String key = "epr_dyn_pref_obuchaz_" + uchazec.getOsobIdno();
        List<Spojovaci> fromCache = (List<Spojovaci>) dynamicCache.get(key);
        if (fromCache == null) {
            fromCache = prihlaskaDAO.selectSpojovaciUchazece(uchazec.getOsobIdno());
            dynamicCache.insert(key, fromCache);
        }
        return fromCache;
    }

    @Override
    public List<Spojovaci> getOboryUchazece(Uchazec uchazec, Spojovaci vybranyObor) {
        // The result is the submitted programmes plus the selected one, so checks also cover the
        // programme being applied for. For example, two cached programmes and a selection give
        // three entries. If the selection is already submitted, it appears twice.
        List<Spojovaci> fromCache = getOboryUchazece(uchazec);
        if (vybranyObor == null) {
            return fromCache;
        }
        List<Spojovaci> result = new ArrayList<Spojovaci>(fromCache.size() + 1);
        result.addAll(fromCache);
        result.add(vybranyObor);
        return result;
    }

    /**
     * @return true pokud alespon v jednom z oboru uchazece je parametr s nazvem nazevParametru nastaveny na hodnotu "A"
     */
    public boolean jeNekdeParametrFakultyA(List oboryUchazece, String nazevParametru) {
        // A null or empty list gives false.
        if (oboryUchazece == null) {
            return false;
        }

        for (int i = 0; i < oboryUchazece.size(); i++) {
            Spojovaci ob = (Spojovaci) oboryUchazece.get(i);
            // The parameter is read per programme's faculty and compared to "A" ignoring case. The
            // loop stops at the first match, so with three programmes and a match on the first,
            // only one lookup runs.
            String s = parametryStaguManager.selectTextovyParametrKat(nazevParametru, ob.getFakulta());
            if ("A".equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean jeNekdeJinyTypProgramuNezBakalar(List<Spojovaci> oboryUchazece) {
        if (oboryUchazece == null) {
            return false;
        }

        for (Spojovaci ob : oboryUchazece) {
            // The first programme whose type is not "7" gives true. A null type also counts as
            // different from "7".
            if (!"7".equalsIgnoreCase(ob.getTypProgramu())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAdresaDorucovaniJenCR() {
        // True only for the two CR values. A null or any other parameter value gives false.
        String paramEprAdresaDorucovani = getParamEprAdresaDorucovani();
        return ("UMOZNIT_CR".equals(paramEprAdresaDorucovani) || "VYNUTIT_CR".equals(paramEprAdresaDorucovani));
    }

    @Override
    public List<String> getJakeEmailyBudouZaslany(Uchazec uchazec, Spojovaci vybranyObor) {
        // The list includes the selected programme, so a new application also counts towards which
        // emails are sent.
        List<Spojovaci> oboryUchazece = getOboryUchazece(uchazec, vybranyObor);
        List<String> res = new ArrayList<>(4);
        String[] PARAMETRY = {"EPR_ZASLAT_EMAIL_PRIHLASKA", "EPR_ZASLAT_EMAIL"};
        for (String param : PARAMETRY) {
            for (Spojovaci spojovaci : oboryUchazece) {
                // A parameter is added once, as soon as any programme's faculty has it set to a
                // non-null value other than "N". For example, EPR_ZASLAT_EMAIL = "A" on one
                // faculty and null elsewhere gives ["EPR_ZASLAT_EMAIL"]. The result keeps the
                // order of PARAMETRY.
                String s = parametryStaguManager.selectTextovyParametrKat(param, spojovaci.getFakulta());
                if (s != null && !"N".equals(s)) {
                    res.add(param);
                    break; // staci alespon jeden obor
                }
            }
        }
        return res;
    }

    @Override
    public String getTextPodminekKAkceptaci(long globalIdno, String rok, Locale locale) {
        // The text is keyed by the faculty of the programme, found through the static-cached
        // getFakultaProGlobalIdno.
        String fakulta = getFakultaProGlobalIdno(globalIdno, rok);
        String textKAkceptaci;
        // Language variant 0 is used for Czech and 1 for every other locale. If that variant is
        // empty, the code falls back to the parameter lookup without a variant index.
        if ("cs".equals(locale.getLanguage())) {
            textKAkceptaci = parametryStaguManager.selectTextovyParametrKat("EPR_TEXT_K_AKCEPTACI", fakulta, 0);
        } else {
            textKAkceptaci = parametryStaguManager.selectTextovyParametrKat("EPR_TEXT_K_AKCEPTACI", fakulta, 1);
        }

        if (HelperFunctions.isEmpty(textKAkceptaci)) {
            textKAkceptaci = parametryStaguManager.selectTextovyParametrKat("EPR_TEXT_K_AKCEPTACI", fakulta);
        }
        return textKAkceptaci;
    }

    public boolean pozadujiNekdeSS(List<Spojovaci> oboryUchazece) {
        return pozadujiNekdePolozkuDleParametru(oboryUchazece, "EPR_POVINNA_STRED_SKOLA");
    }

    public boolean pozadujiNekdeRokMaturity(List<Spojovaci> oboryUchazece) {
        return pozadujiNekdePolozkuDleParametru(oboryUchazece, "EPR_POVINNY_ROK_MATURITY");
    }

    /**
     * The parameter holds type abbreviations as one string. A programme matches when the ZKRATKA
     * attribute of its type in the TYP_OBORU code list is a substring of that string. For example,
     * a parameter of "B,N" and an abbreviation of "N" give true. A null list gives false; a
     * missing parameter, code-list item or abbreviation just skips that programme.
     */
    public boolean pozadujiNekdePolozkuDleParametru(List<Spojovaci> oboryUchazece, String parametr) {
        if (oboryUchazece == null) {
            return false;
        }

        CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena("TYP_OBORU");

        for (int i = 0; i < oboryUchazece.size(); i++) {
            Spojovaci ob = oboryUchazece.get(i);
            String typyOboru = parametryStaguManager.selectTextovyParametrKat(parametr, ob.getFakulta());
            String typProgramu = ob.getTypProgramu();
            CiselnikItemNew ciselnikItem = domena.getItem(typProgramu);
            if (typyOboru != null && ciselnikItem != null && ciselnikItem.getAttribute("ZKRATKA") != null && typyOboru.contains(ciselnikItem.getAttribute("ZKRATKA"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean jePolozkaZobrazena(Uchazec uchazec, Spojovaci vybranyObor, String nazevPolozky) {

        // The first three fields depend only on the selected programme's faculty, and a missing
        // parameter shows them. Only "N" hides them.
        if ("jazyk".equals(nazevPolozky) && vybranyObor != null) {
            return !"N".equals(parametryStaguManager.selectTextovyParametrKat("EPR_ZOBRAZOVAT_JAZYK", vybranyObor.getFakulta()));
        }

        if ("zadaOKolej".equals(nazevPolozky) && vybranyObor != null) {
            return !"N".equals(parametryStaguManager.selectTextovyParametrKat("EPR_ZOBRAZOVAT_ZADOST_O_KOLEJ", vybranyObor.getFakulta()));
        }

        if ("poznamka".equals(nazevPolozky) && vybranyObor != null) {
            return !"N".equals(parametryStaguManager.selectTextovyParametrKat("EPR_ZOBRAZOVAT_POZNAMKA", vybranyObor.getFakulta()));
        }

        // This and the next rules scan all programmes plus the selection and need at least one
        // faculty with "A". A missing parameter therefore hides these fields.
        if ("zdrSpecifikaSimpleStr".equals(nazevPolozky)) {
            return jeNekdeParametrFakultyA(getOboryUchazece(uchazec, vybranyObor), "EPR_ZOBRAZOVAT_ZDR_SPECIFIKA");
        }

        if (POLOZKA_NAZEV_VSKP.equals(nazevPolozky)) {
            return jeNekdeParametrFakultyA(getOboryUchazece(uchazec, vybranyObor), "EPR_ZOBRAZIT_NAZEV_VSKP");
        }

        if (POLOZKA_STATNICE_ROK.equals(nazevPolozky)) {
            return jeNekdeParametrFakultyA(getOboryUchazece(uchazec, vybranyObor), "EPR_ZOBRAZIT_ROK_ABS_POSL_VS");
        }

        if ("telefon".equals(nazevPolozky)) {
            return jeNekdeParametrFakultyA(getOboryUchazece(uchazec, vybranyObor), "EPR_ZOBRAZOVAT_TELEFON");
        }

        // Reached for "poznamka" only when no programme is selected, because the earlier check
        // returns whenever one is. Here the field needs "A", while that check needed only "not N".
        if ("poznamka".equals(nazevPolozky)) {
            return jeNekdeParametrFakultyA(getOboryUchazece(uchazec, vybranyObor), "EPR_ZOBRAZOVAT_POZNAMKA");
        }

        // The field is shown only with the programme flag "A" and at least one student type for
        // that programme and year.
        if ("typStudenta".equals(nazevPolozky) && vybranyObor != null) {
            // typ studenta zobrazovat jen kdyz je nastaven parametr oboru a existuji nejake typy studenta
            return "A".equals(vybranyObor.getEprZobrazovatTypStudenta()) && getTypyStudenta(vybranyObor.getGlobalIdno(), vybranyObor.getRok()).size() > 0;
        }

        // The PhD fields stay hidden without a selected programme and for any type other than "9".
        if (ArrayUtils.contains(POLOZKY_PRO_PHD, nazevPolozky)) {
            if (vybranyObor != null) {
                if (!"9".equals(vybranyObor.getTypProgramu())) {
                    return false;
                } else {
                    return !"N".equals(parametryStaguManager.selectTextovyParametrKat("EPR_ZOBRAZOVAT_PHD", vybranyObor.getFakulta()));
                }
            } else {
                return false;
            }
        }


        // Any other field is shown by default. This includes jazyk, zadaOKolej and typStudenta
        // when no programme is selected.
        return true;
    }

    /**
     * @return true pokud je polozka povinna - tj. alespon v jednom z oboru uchazece je uvedeno, ze je povinna
     */
    @Override
    public boolean jePolozkaPovinna(Uchazec uchazec, Spojovaci vybranyObor, String nazevPolozky) {

        // The first matching rule decides, so the order of these blocks matters. A field in
        // several lists takes the earliest rule.
        if (ArrayUtils.contains(POLOZKY_OS_UDAJU_POVINNE_VZDY, nazevPolozky)) {
            return true; // zakladni osobni udaje jsou povinne vzdycky
        }

        // A plain mapped parameter needs exactly "A" on the selected faculty. Without a selected
        // programme the check is skipped, and these fields reach the final false.
        final String paramRizeni = POLOZKY_PARAMETRY_RIZENI.get(nazevPolozky);
        if (paramRizeni != null && vybranyObor != null) {
            return "A".equals(parametryStaguManager.selectTextovyParametrKat(paramRizeni, vybranyObor.getFakulta()));
        }

        // For example, "zadaOKolej" looks up "!zadaOKolej" and finds
        // EPR_ZOBRAZOVAT_ZADOST_O_KOLEJ. The field is then required unless that parameter is "N",
        // including when it is unset.
        final String paramRizeniDefaultA = POLOZKY_PARAMETRY_RIZENI.get("!" + nazevPolozky);
        if (paramRizeniDefaultA != null && vybranyObor != null) {
            return !"N".equals(parametryStaguManager.selectTextovyParametrKat(paramRizeniDefaultA, vybranyObor.getFakulta()));
        }

        final String paramUchazec = POLOZKY_PARAMETRY_UCHAZEC.get(nazevPolozky);
        if (paramUchazec != null) {
            return jeNekdeParametrFakultyA(getOboryUchazece(uchazec, vybranyObor), paramUchazec);
        }

        // The field is required only if jePolozkaZobrazena shows it and the programme's own
        // required-type flag is "A".
        if ("typStudenta".equals(nazevPolozky)) {
            return (vybranyObor != null) && (jePolozkaZobrazena(uchazec, vybranyObor, nazevPolozky)) && "A".equals(vybranyObor.getEprPovinnyTypStudenta());
        }

        if (ArrayUtils.contains(POLOZKY_PRO_DALSI_VS_POVINNE, nazevPolozky)) {
            // A hidden VSKP title or final-exam year is never required, even when a programme rule
            // below would require it.
            if (((POLOZKA_NAZEV_VSKP.equalsIgnoreCase(nazevPolozky)) || POLOZKA_STATNICE_ROK.equalsIgnoreCase(nazevPolozky))
                    && !jePolozkaZobrazena(uchazec, vybranyObor, nazevPolozky)) { // nezobrazena polozka nemuze byt povinna
                return false;
            }
            List<Spojovaci> oboryUchazece = getOboryUchazece(uchazec, vybranyObor);
            if (oboryUchazece != null) {
                // The loop returns at the first programme that requires the field. For the VSKP
                // title, a type "0" programme whose faculty sets EPR_POVINNY_NAZEV_VSKP_NAV to "N"
                // does not require it, and the loop goes on to the type "9" test and the next
                // programmes. If nothing matches, the blocks below do not apply to these names, so
                // the result is false.
                for (Spojovaci ob : oboryUchazece) { // navazujici magisterske studium, doktorske studium
                    if ("0".equalsIgnoreCase(ob.getTypProgramu()) && "A".equals(parametryStaguManager.selectTextovyParametrKat("EPR_POVINNE_NAVAZUJICI", ob.getFakulta()))) {
                        if (!POLOZKA_NAZEV_VSKP.equals(nazevPolozky)) {
                            return true;
                        } else { // povinnost nazvu VSKP lze u navazujiciho studia vypnout zvlastnim parametrem
                            if (!"N".equals(parametryStaguManager.selectTextovyParametrKat("EPR_POVINNY_NAZEV_VSKP_NAV", ob.getFakulta()))) {
                                return true;
                            }
                        }
                    }
                    if ("9".equalsIgnoreCase(ob.getTypProgramu())
                            && "A".equals(parametryStaguManager.selectTextovyParametrKat("EPR_POVINNE_PHD", ob.getFakulta()))) {
                        return true;
                    }
                }
            }
        }
        // The remaining rules use the same substring test on type abbreviations, each with its own
        // parameter.
        if (ArrayUtils.contains(POLOZKY_POVINNA_SS, nazevPolozky)) {
            return pozadujiNekdeSS(getOboryUchazece(uchazec, vybranyObor));
        }
        if ("maturitaRok".equals(nazevPolozky)) {
            return pozadujiNekdeRokMaturity(getOboryUchazece(uchazec, vybranyObor));
        }
        if ("cisOboru".equals(nazevPolozky)) {
            return pozadujiNekdePolozkuDleParametru(getOboryUchazece(uchazec, vybranyObor), "EPR_POVINNY_OBOR_SS");
        }

        return false;

    }

    @Override
    public String getRokPr(String fakulta) {
        return ciselnikyManagerNew.getAktualniRokPrijimacky(fakulta);
    }

    @Override
    public boolean maJizNejakouPrihlaskuTentoRok(Uchazec uchazec, Spojovaci vybranyObor) {
        // vybranyObor must not be null, and each cached programme needs a year, because the
        // comparison calls equals on it. Only the cached submitted programmes are scanned, not the
        // selection.
        List obory = getOboryUchazece(uchazec);
        for (int i = 0; i < obory.size(); i++) {
            Spojovaci ob = (Spojovaci) obory.get(i);
            if (ob.getRok().equals(vybranyObor.getRok())) {
                return true; // jiz ma podanou nejakou e-prihlasku tento rok
            }
        }
        return false;
    }

    @Override
    public List<Test> getTestyProPrObor(Spojovaci spojovaci) {
        // Tests are cached per programme id and year. zkontrolujUdajeVPrihlasce reads them
        // straight from the DAO instead.
        String key = "epr_dyn_pref_tstyobor_" + spojovaci.getGlobalIdno() + "_" + spojovaci.getRok();
        List<Test> result = (List<Test>) dynamicCache.get(key);
        if (result == null) {
            result = prihlaskaDAO.selectTestyProPrObor(spojovaci.getGlobalIdno(), spojovaci.getRok());
            dynamicCache.insert(key, result);
        }
        return result;
    }

    @Override
    public String podejPrihlasku(GenericContext context, GenericRequest request, Uchazec uchazec, PrObor vybranyObor, Rizeni rizeni, ResourceInfo resourceInfo) {
        // The applicant's cached lists are cleared first, so everything the branches read or write
        // afterwards comes from the database. Both branches return null on success, or a message
        // for the user.
        clearCacheUchazece(uchazec);

        if (!rizeni.isInDatabase()) {
            // prihlaska jeste nebyla podana
            return ulozNovouPrihlasku(rizeni, vybranyObor, uchazec, context, request, resourceInfo);
        } else {
            return ulozZmenyVPrihlasce(rizeni, uchazec, resourceInfo);
        }
    }

    // podani nove prihlasky
    private String ulozNovouPrihlasku(Rizeni rizeni, PrObor vybranyObor, Uchazec uchazec, GenericContext context, GenericRequest request, ResourceInfo resourceInfo) {
        // Checks run in this order: programme open, DAO state, existing row, admission formula,
        // then insert. The first failure returns its message, and nothing is written until the
        // insert.
        if (!prihlaskaVyberOboruManager.isOborNyniOtevrenProPodavaniPrihlasek(vybranyObor)) {
            return resourceInfo.getString("epr.vyberoboru.chybny.vyber");
        }

        PrihlaskaDAO.MuzeZapsatState muzeZapsatObor = prihlaskaDAO.isMuzeZapsatObor(uchazec.getOsobIdno(), vybranyObor.getGlobalIdno(), vybranyObor.getRok());
        // Only JIZ_ZAPSAN and NE block the submission. Any other state goes on to the remaining
        // checks.
        if (muzeZapsatObor == PrihlaskaDAO.MuzeZapsatState.JIZ_ZAPSAN) {
            return request.getResourceInfo().getString("epr.vyberoboru.jiz.podal.short");
        } else if (muzeZapsatObor == PrihlaskaDAO.MuzeZapsatState.NE) {
            return request.getResourceInfo().getString("epr.Prihlasku.nelze.podat.vysvetleni");
        }

        // osobIdno is set before the lookup and insert, so the inserted row belongs to this
        // applicant.
        rizeni.setOsobIdno(uchazec.getOsobIdno());
        final Rizeni rizeniZDB = prihlaskaDAO.selectRizeni(rizeni.getGlobalIdno(), uchazec.getOsobIdno(), rizeni.getRok());
        // An existing row for the same programme, applicant and year means the application was
        // already submitted.
        if (rizeniZDB != null) {
            return resourceInfo.getString("epr.vyberoboru.jiz.podal");
        }
        logger.info("Podavam e-prihlasku. Uchazec: " + uchazec + ", vybrany obor: " + vybranyObor + ", prihlaska: " + rizeni);

        // vyhodnoceni vzorce pokud je definovan
        if (!HelperFunctions.isEmpty(vybranyObor.getVzorecProKoho())) {
            long osobIdno = uchazec.getOsobIdno();
            String vzorecVysledek = prihlaskaDAO.vyhodnotVzorecPrijimacky(
                    osobIdno, rizeni.getGlobalIdno(), rizeni.getRok(), vybranyObor.getVzorecProKoho());
            if (!"1".equals(vzorecVysledek)) { // vysledek muze byt i null
                logger.info("Nelze prijmout uchazece na obor podle vzorce: osobIdno="
                        + osobIdno + ", globalIdno=" + rizeni.getGlobalIdno() + ", rok=" + rizeni.getRok()
                        + ", vzorec='" + vybranyObor.getVzorecProKoho() + "', vysledek funkce: '" + vzorecVysledek + "'");
                return resourceInfo.getString("epr.uchazec.dle.vzorce.nesmi");
            }
        }

        try {
            // ulozim prihlasku
            prihlaskaDAO.insertRizeni(rizeni);
            logger.info("Uspesne podana e-prihlaska. Uchazec: " + uchazec + ", vybrany obor: " + vybranyObor + ", prihlaska: " + rizeni);
        } catch (DataAccessException e) {
            if ((e.getMessage() != null) && e.getMessage().contains("INSTALL2.PRRW_PK")) {
                return resourceInfo.getString("epr.vyberoboru.jiz.podal");
            } else {
                logger.error("Chyba pri podani e-prihlasky. Uchazec: " + uchazec + ", vybrany obor: " + vybranyObor + ", prihlaska: " + rizeni, e);
                return resourceInfo.getFormattedString("epr.prihlaska.podani.chyba", new Object[]{e.getMessage()});
            }
        }

        // vlozeni zaznamu do spisovky
        prihlaskaAsyncCallManager.vlozZaznamDoSpisovky(context, request, uchazec, rizeni);

        // update priority
        zmenPriorituRizeni(uchazec, rizeni, rizeni.getPriorita());

        // By here the row is inserted and handed to prihlaskaAsyncCallManager, and its priority is
        // set through zmenPriorituRizeni. A null return tells the caller that submission
        // succeeded.
        logger.info("Kompletne uspesne podana e-prihlaska i zmeneno pripadne poradi priorit. UchazecIdno: " + rizeni.getUchazecIdno());
        return null;
    }

    // uprava prihlasky
    private String ulozZmenyVPrihlasce(Rizeni rizeni, Uchazec uchazec, ResourceInfo resourceInfo) {
        // The stored version supplies the acceptance flag and the old priority to compare against.
        PodanaPrihlaska podanaPrihlaska = prihlaskaDAO.selectPodanaPrihlaska(rizeni.getUchazecIdno());
        if (podanaPrihlaska == null) {
            logger.error("Chyba pri uprave prihlasky: podana prihlaska je null: " + rizeni);
            return "Prihlasku se nepodarilo upravit.";
        }

        // Whether the application can still be edited is passed to updateRizeni along with the new
        // data.
        boolean lzeUpravovatNyni = lzeUpravovatNyni(podanaPrihlaska);
        try {
            prihlaskaDAO.updateRizeni(rizeni, lzeUpravovatNyni);
        } catch (DataAccessException e) {
            logger.error("Chyba pri uprave prihlasky", e);
            return resourceInfo.getFormattedString("epr.prihlaska.uprava.chyba", new Object[]{e.getMessage()});
        }

        // update priority - pokud se zmenila
        if (podanaPrihlaska.getPriorita() != rizeni.getPriorita()) {
            zmenPriorituRizeni(uchazec, rizeni, rizeni.getPriorita());
        }

        return null;
    }

    @Override
    public List<PodanaPrihlaska> getPodanePrihlasky(long osobIdno, boolean useCache, boolean eprihlasky, boolean papirove) {
        // The key contains both flags, giving the four variants that clearCacheUchazece removes.
        // With useCache false the cache is not read, but the fresh result still replaces the
        // entry.
        String mapKey = "epr_dyn_pref_podprihllist_" + osobIdno + "_" + eprihlasky + "_" + papirove;
        List<PodanaPrihlaska> result = (List<PodanaPrihlaska>) dynamicCache.get(mapKey);
        if (result == null || !useCache) {
            result = prihlaskaDAO.selectPodanePrihlasky(osobIdno, eprihlasky, papirove, null, null);
            dynamicCache.insert(mapKey, result); // prepis vysledek v cache
        }
        return result;
    }

    @Override
    public boolean smazPrihlasku(Uchazec uchazec, Rizeni rizeni) {
        // Cache entries are dropped before any write, so the priority step below reloads the
        // application list from the DB.
        clearCacheUchazece(uchazec);

        Rizeni rizeniZDb = prihlaskaDAO.selectRizeni(rizeni.getGlobalIdno(), rizeni.getOsobIdno(), rizeni.getRok());
        if (rizeniZDb == null) {
            return false;
        }

        // Priority -1 takes the application out of the ordering and closes the gap in the
        // remaining ones. This runs before the delete, while the row still exists.
        zmenPriorituRizeni(uchazec, rizeni, -1);

        // Only files flagged as stored in the local repository are collected, and this happens
        // before the row is deleted.
        List<MetadataBean> souboryVLokalnimRepository = souboryStudentuDAO.selectEprihlaskaSouboryMetadata(null, rizeni.getUchazecIdno()).stream()
                .filter(metadataBean -> metadataBean.isStoredInLocalRepository()).toList();

        boolean ok = prihlaskaDAO.deleteRizeni(rizeni.getGlobalIdno(), uchazec.getOsobIdno(), rizeni.getRok());
        if (!ok) {
            return false;
        }

        // Local files are removed only after a fresh lookup confirms the row is gone. A file that
        // fails to delete is logged and skipped, so the rest are still tried and the method still
        // returns true.
        if(!souboryVLokalnimRepository.isEmpty()) {
            final Rizeni overeniRizeni = prihlaskaDAO.selectRizeni(rizeni.getGlobalIdno(), uchazec.getOsobIdno(), rizeni.getRok());
            if(overeniRizeni == null) {
                for(MetadataBean mb : souboryVLokalnimRepository) {
                    try {
                        souboryStudentuDAO.deleteSouborVLokalnimRepository(mb);
                    } catch (Exception e) {
                        logger.warn("Nelze smazat soubor z lokalniho repository pri mazani e-prihlasky", e);
                    }
                }
            }
        }

        logger.info("Smazana e-prihlaska: '" + rizeni + "' uchazece '" + uchazec + "'");
        return true;
    }

    @Override
    public int getPocetPrihlasekNaFakultu(Uchazec uchazec, String rok, String fakulta) {
        // An applicant not yet saved has no applications, so no query or cache entry is made.
        if (uchazec.getOsobIdno() == 0) {
            return 0; // uchazec jeste neni ulozen v db
        }
        String key = "epr_dyn_pref_poctyprihuchazfak_" + uchazec.getOsobIdno();
        // One map per applicant is cached, and counts are added to it lazily under the key fakulta
        // + "_" + rok. clearCacheUchazece drops the whole map, so counts are recomputed after any
        // write.
        Map<String, Integer> m = (Map<String, Integer>) dynamicCache.get(key);
        if (m == null) {
            m = new HashMap<String, Integer>(2);
            dynamicCache.insert(key, m);
        }

        String key2 = fakulta + "_" + rok;
        if (!m.containsKey(key2)) {
            int pocet = prihlaskaDAO.selectPocetPrihlasekNaFakultu(uchazec.getOsobIdno(), rok, fakulta);
            m.put(key2, pocet);
            return pocet;
        } else {
            return m.get(key2);
        }
    }

    @Override
    public int getPocetPrihlasekNaFakultu(Uchazec uchazec, String rok, long globalIdno) {
        // The programme id is first turned into its faculty through the static-cached lookup.
        return getPocetPrihlasekNaFakultu(uchazec, rok, getFakultaProGlobalIdno(globalIdno, rok));
    }

    @Override
    public String getFakultaProGlobalIdno(long globalIdno, String rok) {
        // Faculty lookups live in staticCache, which no method here evicts.
        String key = "epr_dyn_pref_fakglobidno_" + globalIdno + "_" + rok;
        String res = (String) staticCache.get(key);
        if (res == null) {
            res = prihlaskaDAO.selectFakultaProGlobalIdno(globalIdno, rok);
            staticCache.insert(key, res);
        }
        return res;
    }

    /**
     * pokud je nova priorita -1, rizeni se vypustí
     */
    @Override
    @Transactional("STAG")
    public void zmenPriorituRizeni(Uchazec uchazec, Rizeni rizeni, int novaPriorita) {
        // Runs in the "STAG" transaction, so all priority updates commit together. An application
        // that is null or not saved is left unchanged.
        if ((rizeni == null) || !rizeni.isInDatabase()) { // pokud se jeste neulozilo, nepodalo se, ...
            return;
        }

        // With no EPR_PRIORITA parameter the mode is POSTUPKA.
        final String prioritaParam = getPrioritaParam(rizeni.getFakulta());
        if (!"POSTUPKA".equalsIgnoreCase(prioritaParam)) {
            // In ZADNA mode every application gets priority 1. In any other mode except POSTUPKA,
            // the requested value, including -1, is stored on this row alone, with no renumbering.
            if ("ZADNA".equalsIgnoreCase(prioritaParam)) {
                rizeni.setPriorita(1);
            } else {
                rizeni.setPriorita(novaPriorita);
            }
            prihlaskaDAO.updatePrioritaRizeni(rizeni);
            clearCacheUchazece(uchazec);
        } else { // nutne updatovat vsechny
            // The list is reloaded without the cache and holds only e-applications. Copying it
            // into a List<Rizeni> works because PodanaPrihlaska is a subtype of Rizeni. contains
            // and remove depend on how Rizeni defines equals.
            List<Rizeni> prihlasky = new ArrayList<Rizeni>(getPodanePrihlasky(uchazec.getOsobIdno(), false, true, false));
            if (!prihlasky.contains(rizeni)) {
                logger.warn("Pri zmene priority prihlasky - rizeni se nenachazi v seznamu prihlasek uchazece... Rizeni: " + rizeni + ", list prihlasek: " + DebugUtils.collectionToString(prihlasky));
                return;
            }

            String fakulta = rizeni.getFakulta();
            String rok = rizeni.getRok();
            int koloPrRizeni = rizeni.getKoloPrRizeni();
            // A null faculty raises IllegalArgumentException. The year is used unchecked in the
            // filter below.
            if (fakulta == null) {
                throw new IllegalArgumentException("Interni chyba - u zadane prihlasky neni uvedena fakulta nebo rok: " + rizeni);
            }
            // ponecham jen prihlasky na stejnou fakultu, rok a kolo
            Iterator<Rizeni> it = prihlasky.iterator();
            // Only applications with the same faculty, year and round compete for priorities.
            while (it.hasNext()) {
                Rizeni prih = it.next();
                if (!fakulta.equals(prih.getFakulta()) || !rok.equals(prih.getRok()) || (koloPrRizeni != prih.getKoloPrRizeni())) {
                    it.remove();
                }
            }
            // The requested priority is clamped to 1..size, except that -1 stays -1 to mean
            // removal. For example, 7 with three applications becomes 3, and 0 becomes 1.
            if ((novaPriorita < 1) && (novaPriorita != -1)) {
                novaPriorita = 1;
            }
            if (novaPriorita > prihlasky.size()) {
                novaPriorita = prihlasky.size();
            }

            // A trace with A=1, B=2 and C=3, moving C to 1: removing C leaves [A,B], inserting at
            // index 0 gives [C,A,B], and the priorities become 1, 2, 3. With -1 for B the list
            // becomes [A,C], and only C changes, from 3 to 2. The passed rizeni object replaces
            // the list element equal to it, so the caller's object gets the new priority.
            prihlasky.remove(rizeni);
            if (novaPriorita != -1) {
                prihlasky.add(novaPriorita - 1, rizeni);
            }
            // Only rows whose priority actually changes are written to the DB.
            for (int i = 0; i < prihlasky.size(); i++) {
                Rizeni prih = prihlasky.get(i);
                if (prih.getPriorita() != i + 1) { // jdu od jednicky
                    prih.setPriorita(i + 1);
                    prihlaskaDAO.updatePrioritaRizeni(prih);
                }
            }
            clearCacheUchazece(uchazec);
        }
    }

    @Override
    public void clearCacheUchazece(Uchazec uchazec) {
        // Only saved applicants (positive osobIdno) have entries. All four list variants, the
        // per-faculty counts and the programme list are removed. Tests, student types and faculty
        // lookups stay cached.
        if (uchazec == null) {
            return;
        }
        if (uchazec.getOsobIdno() > 0) {
            dynamicCache.remove("epr_dyn_pref_podprihllist_" + uchazec.getOsobIdno() + "_false_false");
            dynamicCache.remove("epr_dyn_pref_podprihllist_" + uchazec.getOsobIdno() + "_false_true");
            dynamicCache.remove("epr_dyn_pref_podprihllist_" + uchazec.getOsobIdno() + "_true_false");
            dynamicCache.remove("epr_dyn_pref_podprihllist_" + uchazec.getOsobIdno() + "_true_true");
            dynamicCache.remove("epr_dyn_pref_poctyprihuchazfak_" + uchazec.getOsobIdno());
            dynamicCache.remove("epr_dyn_pref_obuchaz_" + uchazec.getOsobIdno());
        }
    }

    @Override
    public String getPrioritaParam(String fakulta) {
        String s = parametryStaguManager.selectTextovyParametrKat("EPR_PRIORITA", fakulta);
        return (s == null) ? "POSTUPKA" : s;
    }

    @Override
    public String getNejnizsiStupenPredchVzdelani(Uchazec uchazec, Spojovaci vybranyObor) {
        // The result is the greatest requirement by plain String comparison, starting from "A".
        // For example, requirements "B" and "K" give "K", and an empty list gives "A". Each
        // programme must have a non-null requirement, because compareTo is called on it.
        List obory = getOboryUchazece(uchazec, vybranyObor);
        String zatimMax = "A";
        for (int i = 0; i < obory.size(); i++) {
            Spojovaci sp = (Spojovaci) obory.get(i);
            String zdePozadavek = sp.getNejnizsiPozadovanyStupenPredVzdelani();
            if (zdePozadavek.compareTo(zatimMax) > 0) {
                zatimMax = zdePozadavek;
            }
        }
        return zatimMax;
    }

    public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) {
        this.prihlaskaDAO = prihlaskaDAO;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }

    public void setStaticCache(Cache staticCache) {
        this.staticCache = staticCache;
    }

    @Override
    public List getPredchoziStudiaZde(String rodneCislo) {
        // Cached in staticCache, keyed by the raw rodne cislo string as passed in.
        String key = "epr_dyn_prefpredch_stud_zde" + rodneCislo;
        List result = (List) staticCache.get(key);
        if (result == null) {
            result = prihlaskaDAO.selectPredchoziStudiaZde(rodneCislo);
            staticCache.insert(key, result);
        }
        return result;
    }

    @Override
    public List<TypStudenta> getTypyStudenta(long globalIdno, String rok) {
        // jePolozkaZobrazena uses this list to hide typStudenta when a programme and year have no
        // student types.
        String key = "epr_dyn_preftypStudX" + globalIdno + "_" + rok;
        List<TypStudenta> result = (List<TypStudenta>) dynamicCache.get(key);
        if (result == null) {
            result = prihlaskaDAO.selectTypyStudenta(globalIdno, rok);
            staticCache.insert(key, result);
        }
        return result;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    @Override
    public Set<String> zkontrolujUdajeVPrihlasce(Rizeni rizeni, Spojovaci spojovaci, Locale locale) {
        Set<String> errorMsgs;

        // Messages go into a set, so identical messages appear once. An empty set means the
        // application passes all checks. These checks read faculty parameters through
        // selectTextovyParametrFak, while the display and required rules above use
        // selectTextovyParametrKat.
        errorMsgs = new HashSet<>();
        String param;
        String fakulta = rizeni.getFakulta();
        String typStudia = spojovaci.getTypProgramu();

        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);

        param = parametryStaguManager.selectTextovyParametrFak("EPR_POVINNY_JAZYK", fakulta);
        if ("A".equals(param) && HelperFunctions.isEmpty(rizeni.getJazyk())) {
            errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.jazyk") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
        }

        // The PhD workplace, topic and supervisor checks apply only to programme type "9".
        if ("9".equals(typStudia)) {
            param = parametryStaguManager.selectTextovyParametrFak("EPR_POVINNE_PRACOVISTE_PHD", fakulta);
            if ("A".equals(param) && HelperFunctions.isEmpty(rizeni.getDoktPracZkr())) {
                errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.dokt.praczkr") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
            }

            param = parametryStaguManager.selectTextovyParametrFak("EPR_POVINNE_TEMA_PHD", fakulta);
            if ("A".equals(param) && HelperFunctions.isEmpty(rizeni.getDoktStplNazev())) {
                errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.dokt.tema.help") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
            }

            param = parametryStaguManager.selectTextovyParametrFak("EPR_POVINNY_SKOLITEL_PHD", fakulta);
            // The supervisor id must be present and at least 1.
            if ("A".equals(param) && ((rizeni.getDoktUcitIdno() == null) || (rizeni.getDoktUcitIdno() < 1))) {
                errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.dokt.ucitidno") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
            }
        }

        // This is a display parameter, but with "A" an empty answer about a dormitory is still
        // rejected.
        param = parametryStaguManager.selectTextovyParametrFak("EPR_ZOBRAZOVAT_ZADOST_O_KOLEJ", fakulta); // neni povinne ale zobrazuje se default
        if ("A".equals(param) && HelperFunctions.isEmpty(rizeni.getZadaOKolej())) {
            errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.zada.o.kolej") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
        }

        // Faculties with "A" or "S" require the answer about informing the applicant. Unlike the
        // other messages, this one is not localised.
        param = parametryStaguManager.selectTextovyParametrFak("DMS_UCHAZECI", fakulta);
        if (("A".equals(param) || "S".equals(param))
                && HelperFunctions.isEmpty(rizeni.getInfoKladneRozhodnuti())) {
            errorMsgs.add("Je nutne uvest, zda lze uchazece informovat o pripadnem kladnem prijeti do studia prostrednictvim informacniho systemu.");
        }

        param = spojovaci.getEprPovinnyTypStudenta();
        if ("A".equals(param) && HelperFunctions.isEmpty(rizeni.getTypStudenta())) {
            errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.typ.studenta") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
        }

        param = parametryStaguManager.selectTextovyParametrFak("EPR_POVINNE_ODKUD_ZNA_SKOLU", fakulta);
        if ("A".equals(param) && HelperFunctions.isEmpty(rizeni.getOdkudZnaSkolu())) {
            errorMsgs.add(resourceInfo.getString("epr.pozadavkyoboru.odkud.zna.skolu") + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
        }

        // Tests come straight from the DAO here, bypassing the cache used by getTestyProPrObor.
        // rizeni.getZnamky() must not be null.
        List<Test> testy = prihlaskaDAO.selectTestyProPrObor(spojovaci.getGlobalIdno(), spojovaci.getRok());
        Map<Long, PrVysledek> znamky = rizeni.getZnamky();
        param = parametryStaguManager.selectTextovyParametrFak("EPR_POVINNE_ZNAMKY", fakulta);
        boolean vsechnyZnamkyPovinne = "A".equals(param);

        // First pass: every grade entered must belong to one of the programme's tests and lie
        // within its bounds, which are inclusive and checked only when set. For example, with min
        // 1 and max 5, the value 6 adds a message, and so does a grade for a subject the programme
        // has no test for.
        for (Map.Entry<Long, PrVysledek> entry : znamky.entrySet()) {
            PrVysledek vysledek = entry.getValue();
            // Hledam test ktery ma predmet id <=> vysledek.getPredmetId()
            Test odpovidajiciTest = testy.stream().filter(test -> test.getPredmetIdno() == vysledek.getPredmetIdno()).findAny().orElse(null);
            if (odpovidajiciTest == null) {
                errorMsgs.add("Znamka s predmetidno " + vysledek.getPredmetIdno() + " neni pro toto prijimaci rizeni vyzadovana.");
                continue;
                // Predmet neexistuje pro tento obor.
            }
            if (((odpovidajiciTest.getHodnotaMin() != null) && (vysledek.getHodnota() != null) && (vysledek.getHodnota() < odpovidajiciTest.getHodnotaMin())) || ((odpovidajiciTest.getHodnotaMax() != null) && (vysledek.getHodnota() != null) && (vysledek.getHodnota() > odpovidajiciTest.getHodnotaMax()))) {
                errorMsgs.add("Znamka z predmetu " + odpovidajiciTest.getPredmetNazev() + " nespada do pozadovaneho oboru hodnot: hodnota= " + vysledek.getHodnota() + "min=" + odpovidajiciTest.getHodnotaMin() + ", max=" + odpovidajiciTest.getHodnotaMax());
            }
        }

        PrVysledek znamka = null;
        // Second pass: a test with no grade, or a grade without a value, is reported when every
        // grade is required or the test itself is marked "A". The grades map is keyed by subject
        // id.
        for (Test test : testy) {
            znamka = znamky.get(test.getPredmetIdno());
            boolean znamkaChybi = (znamka == null) || (znamka.getHodnota() == null);
            if (znamkaChybi && (vsechnyZnamkyPovinne || "A".equals(test.getPovinneWWW()))) {
                errorMsgs.add(test.getPredmetNazev() + ": " + resourceInfo.getString("epr.pozadavkyoboru.testy.povinne"));
            }
        }
        return errorMsgs;
    }

    @Override
    public String getParamEprAdresaDorucovani() {
        // Read at university level, not per faculty.
        return parametryStaguManager.selectTextovyParametrUniv("EPR_ADRESA_DORUCOVANI");
    }

    @Override
    public List<RestPrObor> getPrObory(String lang) {
        // Each open programme is combined with its cached tests, its programme info in the
        // requested language and its requirements for that programme type. lang goes through
        // Locale.forLanguageTag.
        List<PrObor> prObory = prihlaskaVyberOboruManager.getAllOtevrenePrijimaciOborySortedCz();
        List<RestPrObor> restObory = new ArrayList<RestPrObor>(prObory.size());
        for (PrObor prObor : prObory) {
            RestPrObor restObor = new RestPrObor(prObor);
            restObor.setTesty(getTestyProPrObor(prObor));
            restObor.setPrProgram(prihlaskaDAO.selectProgramInfo(prObor.getStprIdno(), Locale.forLanguageTag(lang)));
            restObor.setPozadavkyPrOboru(prihlaskaDAO.selectPozadavkyOboru(restObor.getPrObor().getGlobalIdno(), restObor.getPrObor().getRok(), restObor.getPrProgram().getTyp()));
            restObory.add(restObor);
        }
        return restObory;
    }

    @Override
    public RodneCisloInfo getRodneCisloInfo(String rodneCislo) throws IllegalArgumentException {
        // The number is cleaned, parsed into RodneCisloInfo and then checked by the DAO. Any
        // exception from these steps is logged and rethrown as IllegalArgumentException with the
        // original as its cause.
        try {
            rodneCislo = RodneCisloInfo.vycistiRC(rodneCislo);
            RodneCisloInfo rodneCisloInfo = new RodneCisloInfo(rodneCislo);
            prihlaskaDAO.kontrolaRC(rodneCislo, 999);
            return rodneCisloInfo;
        } catch (Exception e) {
            logger.warn(e);
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String vytvorPseudorodneCislo(String jmeno, String prijmeni, LocalDate datumNarozeni, String pohlavi, Locale locale) {
        // Blank names, a missing sex, or a missing birth date or one less than ten years before
        // today all make the method return null without touching the DB.
        if (HelperFunctions.isEmpty(jmeno) || HelperFunctions.isEmpty(jmeno.trim()) || HelperFunctions.isEmpty(prijmeni) || HelperFunctions.isEmpty(prijmeni.trim()) || HelperFunctions.isEmpty(pohlavi) || (datumNarozeni == null) || datumNarozeni.isAfter(new LocalDate().minusYears(10))) {
            logger.warn("Nelze vytvorit pseudorodny kod z techto parametru: jmeno=" + jmeno + ", prijmeni=" + prijmeni + ", pohlavi=" + pohlavi + ", datumNarozeni=" + datumNarozeni);
            return null;
        }

        jmeno = jmeno.trim();
        prijmeni = prijmeni.trim();

        // Initials are upper-cased in the given locale and passed through the diacritics helper.
        // For example, "jan novak" gives "JN". Anything other than exactly two letters returns
        // null.
        String inicialy = HelperFunctions.removeDiakritikaAdvancedOnly(("" + jmeno.charAt(0) + prijmeni.charAt(0)).toUpperCase(locale));
        if ((inicialy == null) || (inicialy.length() != 2) || !Character.isLetter(inicialy.charAt(0)) || !Character.isLetter(inicialy.charAt(1))) {
            return null; // inicialy nejsou dve pismena
        }

        // A matching existing applicant is only logged, and a number is still generated.
        List uchazeci = prihlaskaDAO.findUchazeciByUdaje(jmeno, prijmeni, datumNarozeni.toDate(), pohlavi);
        if (!HelperFunctions.isEmpty(uchazeci)) {
            logger.warn("Vytvareni pseudorodneho cisla - takovy uchazec jiz existuje: " + jmeno + " " + prijmeni + ", datum narozeni = " + datumNarozeni);
        }

        // The number itself comes from PrijezdyStudentaDAO, built from birth date, sex and
        // initials.
        return prijezdyStudentaDAO.selectNewRC(datumNarozeni.toDate(), pohlavi, inicialy);
    }

    @Override
    public Uchazec getUchazecByEmailAccount(StagUserEmailAccountRole actualRole) {
        // The lookup is first by the account's kontIdno, then by email among records without an
        // account. A record found by email is rejected when both sides have registry ids and they
        // differ. Otherwise it is linked by storing its osobIdno in the role.
        Uchazec uchazec = prihlaskaDAO.selectUchazecByEmailAccount(actualRole.getKontIdno());
        if (uchazec == null) {
            // nemam zaznam pro KONTIDNO, zkusim ho dohledat podle zaznamu s EMAIL a KONTIDNO=null v PR_UCHAZECI_WWW
            uchazec = prihlaskaDAO.selectUchazecByEmailNoAccount(actualRole.getEmail());
            // pokud nalezen a ISZRIDNO se nelisi, prilinkuji ho k emailovemu kontu
            if (uchazec != null && uchazec.getIszrIdno() != null && actualRole.getIszrIdno() != null && !Objects.equals(uchazec.getIszrIdno(), actualRole.getIszrIdno())) {
                logger.info("Nalezl jsem pro EMAIL_KONTO EMAIL='" + actualRole.getEmail() + "' zaznam v PR_UCHAZECI_WWW, ktery ma tento mail a nema sve vlastni KONTIDNO. ALE maji odlisna ISZRIDNO, takze linkovat nebudu!"
                        + "\n Uchazec: " + uchazec
                        + ",\n EmailAccountIszrIdno: " + actualRole.getIszrIdno()
                        + ",\n EmailAccountKontIdno: " + actualRole.getKontIdno());
                uchazec = null;
            }
            if (uchazec != null) {
                logger.info("Nalezl jsem pro EMAIL_KONTO EMAIL='" + actualRole.getEmail() + "' zaznam v PR_UCHAZECI_WWW, ktery ma tento mail a nema sve vlastni KONTIDNO. Prilinkuji jej k tomuto kontu!");
                logger.info("Prirazuji pr osob_idno (" + uchazec.getOsobIdno() + ") do instance emailAccountRole: " + actualRole);
                actualRole.setPrOsobIdno(uchazec.getOsobIdno());
            }
        }
        // With no record, a new applicant marked as not in the database is returned, still filled
        // from the role below.
        if (uchazec == null) {
            uchazec = new Uchazec();
            uchazec.setInDatabase(false);
        }
        saveRoleAttributesToUchazec(actualRole, uchazec);
        return uchazec;
    }

    @Override
    public boolean saveRoleAttributesToUchazec(StagUserEmailAccountRole actualRole, Uchazec uchazec) {
        // Returns false only for null arguments, and true whether or not anything changed.
        if (uchazec == null || actualRole == null) {
            return false;
        }

        // This is computed before copying, because the copy below overwrites the applicant's
        // registry id.
        boolean prisloIszrIdnoZEmailKonta = (uchazec.getIszrIdno() == null) && (actualRole.getIszrIdno() != null);
        // The update runs only when email, account id or registry id differ between applicant and
        // role.
        if (!Objects.equals(uchazec.getEmail(), actualRole.getEmail())
                || !Objects.equals(uchazec.getKontidno(), actualRole.getKontIdno())
                || !Objects.equals(uchazec.getIszrIdno(), actualRole.getIszrIdno())) { // zmenil se mail/konto/iszridno

            logger.info("saveRoleAttributesToUchazec - neco se lisi. "
                    + " Uchazec.Email='" + uchazec.getEmail() + "', Uchazec.KontIdno='" + uchazec.getKontidno() + "', Uchazec.IszrIdno='" + uchazec.getIszrIdno() + "', "
                    + " actualRole.Email='" + actualRole.getEmail() + "', actualRole.KontIdno='" + actualRole.getKontIdno() + "', actualRole.IszrIdno='" + actualRole.getIszrIdno() + "'");
            // prekopiruji udaje z role emailoveho konta
            uchazec.setEmail(actualRole.getEmail());
            uchazec.setKontidno(actualRole.getKontIdno());
            // A role without a registry id never clears the applicant's existing one.
            if (actualRole.getIszrIdno() != null) {
                uchazec.setIszrIdno(actualRole.getIszrIdno());
            }

            // ISZRIDNO nove prislo z emailoveho konta - prevezmu osobni udaje z registru osob
            if (prisloIszrIdnoZEmailKonta) {
                // A registry id newly taken from the account triggers an import of personal data
                // from the registry. A null request means no user messages are shown.
                IszrRegistrOsobItem iszrItem = iszrDAO.selectIszrRegistrOsobItem(new IszrRegistrOsobSearchBean(actualRole.getIszrIdno()));
                logger.info("saveRoleAttributesToUchazec - prisloIszrIdnoZEmailKonta. Nacteny iszrItem=" + iszrItem);
                zpracujPrichodZNIABankIdDoPrihlasky(null, uchazec, new ImportedOsobniUdaje(iszrItem, ciselnikyManagerNew));
            }
            // An unsaved applicant gets the values only in memory. They reach the DB when the
            // applicant is saved elsewhere.
            if (uchazec.isInDatabase()) {
                prihlaskaDAO.updateUchazecEmailKontIdnoIszrIdno(uchazec);
            }

        }
        return true;
    }

    @Override
    public boolean zpracujPrichodZNIABankIdDoPrihlasky(GenericRequest request, Uchazec uchazec, ImportedOsobniUdaje importedOsobniUdaje) {
        // Returns true only when the import was applied. Null arguments give false.
        if (importedOsobniUdaje == null || uchazec == null) {
            return false;
        }
        logger.info("Prebiram udaje z " + importedOsobniUdaje.getSystem() + " do aktualni session e-prihlasky, konkretne tyto udaje: " + importedOsobniUdaje);

        boolean ignorovatImport = false;
        // For a saved applicant the rodne cislo, birth date and sex are compared in that order.
        // The first one that differs adds a warning (when there is a request) and stops the
        // import.
        if (uchazec.isInDatabase()) { // uchazece uz mam v databazi, kontroluji, zda se udaje nelisi
            if (!HelperFunctions.isEmpty(importedOsobniUdaje.getRodneCislo()) && !Objects.equals(importedOsobniUdaje.getRodneCislo(), uchazec.getRodCislo())) { // prislo rodne cislo, ale lisi se od toho v aplikaci

                if (request != null) {
                    ZpravyBean.pridejZpravu(request, new Varovani("Došlo k úspěšnému návratu ze systému pro ověření totožnosti, ale Vaši identitu nelze převzít!"
                            + "<br>"
                            + "<br>"
                            + "Externí systém nám předal rodné číslo <strong>" + importedOsobniUdaje.getRodneCislo() + "</strong>, v této aplikaci máte ale již zadané rodné číslo <strong>" + uchazec.getRodCislo() + "</strong>"
                            + " a tento rozpor aplikace nedokáže vyřešit. "
                            + "V případě potřeby kontaktujte studijní oddělení fakulty, nicméně v podávání e-přihlášek můžete pokračovat i nadále.").setTextHTMLSafe(true));
                }

                ignorovatImport = true;
            } else if ((importedOsobniUdaje.getDatumNarozeniDate()) != null && !Objects.equals(importedOsobniUdaje.getDatumNarozeniDate(), uchazec.getDatumNarozDate())) { // prislo datum narozeni, ale lisi se od toho v aplikaci

                if (request != null) {
                    ZpravyBean.pridejZpravu(request, new Varovani("Došlo k úspěšnému návratu ze systému pro ověření totožnosti, ale Vaši identitu nelze převzít!"
                            + "<br>"
                            + "<br>"
                            + "Externí systém nám předal datum narození <strong>" + TimeUtils.DF_DEN_MESIC_ROK_MEZERY.print(importedOsobniUdaje.getDatumNarozeniLocalDate()) + "</strong>, v této aplikaci máte ale již zadané datum narození <strong>" + TimeUtils.DF_DEN_MESIC_ROK_MEZERY.print(uchazec.getDatumNaroz()) + "</strong>"
                            + " a tento rozpor aplikace nedokáže vyřešit. "
                            + "V případě potřeby kontaktujte studijní oddělení fakulty, nicméně v podávání e-přihlášek můžete pokračovat i nadále.").setTextHTMLSafe(true));
                }
                ignorovatImport = true;
            } else if ((importedOsobniUdaje.getPohlavi()) != null && !Objects.equals(importedOsobniUdaje.getPohlavi(), uchazec.getPohlavi())) { // prislo pohlavi, ale lisi se od toho v aplikaci

                if (request != null) {
                    ZpravyBean.pridejZpravu(request, new Varovani("Došlo k úspěšnému návratu ze systému pro ověření totožnosti, ale Vaši identitu nelze převzít!"
                            + "<br>"
                            + "<br>"
                            + "Externí systém nám předal pohlaví <strong>" + ciselnikyManagerNew.getItemValue("POHLAVI", importedOsobniUdaje.getPohlavi(), request.getLocale()) + "</strong>, v této aplikaci máte ale již zadané pohlaví <strong>" + ciselnikyManagerNew.getItemValue("POHLAVI", uchazec.getPohlavi(), request.getLocale()) + "</strong>"
                            + " a tento rozpor aplikace nedokáže vyřešit. "
                            + "V případě potřeby kontaktujte studijní oddělení fakulty, nicméně v podávání e-přihlášek můžete pokračovat i nadále.").setTextHTMLSafe(true));
                }

                ignorovatImport = true;
            }

            // For a saved applicant these four identity values are always removed from the import,
            // even when nothing differed, so the stored identity is never overwritten.
            logger.info("Neprebiram rodne cislo ani datum narozeni ani pohlavi ani obcanstvi, protoze uchazece uz mam ulozeneho do DB!");
            importedOsobniUdaje.setRodneCislo(null);
            importedOsobniUdaje.setPohlavi(null);
            importedOsobniUdaje.setDatumNarozeni(null);
            importedOsobniUdaje.setObcanstvi(null);
        } else if (!HelperFunctions.isEmpty(uchazec.getCeskeRodneCislo())) {
            logger.info("Neprebiram ale rodne cislo (a s nim neprebiram rovnou ani datum narozeni a pohlavi a obcanstvi), protoze rodne cislo uz od uchazece mam!");
            importedOsobniUdaje.setRodneCislo(null);
            importedOsobniUdaje.setPohlavi(null);
            importedOsobniUdaje.setDatumNarozeni(null);
            importedOsobniUdaje.setObcanstvi(null);
        } else if (HelperFunctions.isEmpty(importedOsobniUdaje.getRodneCislo())) {
            if (!HelperFunctions.isEmpty(importedOsobniUdaje.getDatumNarozeni()) || !HelperFunctions.isEmpty(importedOsobniUdaje.getPohlavi())) {
                logger.info("Neprislo mi rodne cislo, ale jen datum narozeni/pohlavi... to ja ale nevyuziju, potrebuji cele rodne cislo. Proto ani datum narozeni a pohlavi neprebiram!");
                importedOsobniUdaje.setRodneCislo(null);
                importedOsobniUdaje.setPohlavi(null);
                importedOsobniUdaje.setDatumNarozeni(null);
            }
        }
        importedOsobniUdaje.setMistoNarozeni(null); // misto narozeni neprebiram
        importedOsobniUdaje.setStatIdnoNarozeni(null); // stat narozeni neprebiram

        // The import updates the in-memory applicant, and also the DB when the applicant is saved.
        if (!ignorovatImport) {
            importedOsobniUdaje.checkAdmiIdna(ciselnikyManagerNew);
            uchazec.loadFromImportedOsobniUdaje(importedOsobniUdaje, true);
            if (uchazec.isInDatabase()) {
                // uchazec je v databazi - updatuju jeho osobni udaje
                prihlaskaDAO.updateOsobaPoZtotozneni(importedOsobniUdaje, uchazec.getOsobIdno());
            }
            if (request != null) {
                ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("epr.ztotozneni.dorazilo")));
            }
        }
        return !ignorovatImport;
    }

    @Override
    public boolean zpracujOdztotozneni(GenericRequest request, Uchazec uchazec, String metoda) {
        // The "nia" method adds a second message to the first one.
        final boolean nia = "nia".equals(metoda);
        logger.info("Rusim ztotozneni uchazece. Uchazec='" + uchazec + "'");

        // The registry link and the identification flag are cleared. A saved applicant is also
        // updated in the DB. Errors are only logged, and the method returns true in every case.
        try {
            uchazec.setIszrIdno(null);
            uchazec.setProbehloZtotozneni(false);

            if (uchazec.isInDatabase()) {
                prihlaskaDAO.updateUchazecEmailKontIdnoIszrIdno(uchazec);
            }
            ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("epr.odztotozneni.provedeno")));
            if (nia) {
                ZpravyBean.pridejZpravu(request, new Informace(ResourceInfo.getValueLocalizedString("epr.odztotozneni.provedeno.nia")));
            }
        } catch (Exception e) {
            logger.error("Chyba pri ruseni ztotozneni", e);
        }
        return true;
    }

    @Override
    public String getCleanUrlZacatek() {
        // The default urlid is "eprihlaska".
        return getCleanUrlZacatek("eprihlaska");
    }

    public String getCleanUrlZacatek(String eprihlaskaKey) {
        // Without WWW_CLEAN_URL a fixed relative path with urlid is returned. Otherwise urlid is
        // added as a query parameter, after any parameters the configured value already has.
        String cleanURLParam = parametryStaguManager.getCleanUrl();

        if (HelperFunctions.isEmpty(cleanURLParam)) {
            logger.warn("Parametr WWW_CLEAN_URL neni definovan");
            return "StagPortletsJSR168/CleanUrl&urlid=" + eprihlaskaKey;
        }
        UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromUriString(cleanURLParam);
        uriComponentsBuilder.queryParam("urlid", eprihlaskaKey);
        return uriComponentsBuilder.build().toString();
    }

    public void setPrihlaskaAsyncCallManager(PrihlaskaAsyncCallManager prihlaskaAsyncCallManager) {
        this.prihlaskaAsyncCallManager = prihlaskaAsyncCallManager;
    }

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setPrijezdyStudentaDAO(PrijezdyStudentaDAO prijezdyStudentaDAO) {
        this.prijezdyStudentaDAO = prijezdyStudentaDAO;
    }

    @Override
    public String getStudijniOddeleniPokyny(String fakulta, ResourceInfo resourceInfo, String lang, boolean html) {
        String studijniOddeleniWeb;
        // Variant 0 of the web address is used for Czech and 1 for any other language.
        if ("cs".equals(lang)) {
            studijniOddeleniWeb = parametryStaguManager.selectTextovyParametrFak("STUDIJNI_ODDELENI_WEB", fakulta, 0);
        } else {
            studijniOddeleniWeb = parametryStaguManager.selectTextovyParametrFak("STUDIJNI_ODDELENI_WEB", fakulta, 1);
        }
        final String studijniOddeleniText = resourceInfo.getString("common.studijni.oddeleni.fakulty");
        final String parametr;

        // HTML output wraps the text in a link that opens in a new window. Plain output adds " - "
        // and the address. Without an address, only the text is used in both cases.
        if (html) {
            // odkaz na web studijniho oddeleni jako HTML odkaz
            parametr = (HelperFunctions.isEmpty(studijniOddeleniWeb) ? studijniOddeleniText : "<a href=\"" + studijniOddeleniWeb + "\" target=\"_blank\">" + studijniOddeleniText + "</a>");
        } else {
            // odkaz na web studijniho oddeleni jako prosty text
            parametr = (HelperFunctions.isEmpty(studijniOddeleniWeb) ? studijniOddeleniText : studijniOddeleniText + " - " + studijniOddeleniWeb);
        }

        return resourceInfo.getFormattedString("epr.Pokud.se.Vam.prihlaseni.nezdari", new Object[]{parametr});
    }

    /**
     * Changes to programme rows, or to any parameter whose name starts with EPR_, evict the
     * open-programme count, the programme-combination key and one condition key per
     * PRIJIMACKY_PODMINKY entry. StringUtils.startsWith returns false for a null name.
     * Per-applicant entries are left in place.
     */
    @Override
    public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
        // pri zmene oboru nebo parametru e-prihlasky invaliduji cache otevrenych oboru a podminek
        if ("PR_SPOJOVACI".equals(tabulka) || ("PARAMETRY_STAGU".equals(tabulka) && StringUtils.startsWith(ciselnik, "EPR_"))) {
            dynamicCache.remove(POCET_OBORU_OTEVR_CACHE_KEY);
            dynamicCache.remove(OTEVRENE_OBORKOMB_CACHE_KEY);
            for (String typPodminky : PrihlaskaManager.PRIJIMACKY_PODMINKY) {
                dynamicCache.remove("epr_dyn_prefpodmprx_" + typPodminky);
            }
        }
    }

    @Override
    public boolean isZobrazovatNahledSpisu() {
        // Only "A" enables the preview; an unset parameter disables it.
        return "A".equals(parametryStaguManager.selectTextovyParametrUniv("EPR_ZOBRAZIT_SPIS_UCHAZECE"));
    }

    @Autowired(required = true)
    public void setPrihlaskaVyberOboruManager(PrihlaskaVyberOboruManager prihlaskaVyberOboruManager) {
        this.prihlaskaVyberOboruManager = prihlaskaVyberOboruManager;
    }

    @Autowired
    public void setIszrDAO(IszrDAO iszrDAO) {
        this.iszrDAO = iszrDAO;
    }

}
