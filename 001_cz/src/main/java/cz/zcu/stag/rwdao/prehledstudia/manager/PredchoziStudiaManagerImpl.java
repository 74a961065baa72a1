/*
 * Serves a student's earlier studies and deadline dates by reading them through the DAO and
 * keeping the results in one shared cache, keyed by a prefix plus the personal number. Text
 * parameters from the parameter manager choose between the old and new study queries and decide
 * whether SIMS dates are shown. nacistExtendedInfoToStagUserStudentRole combines the cached date
 * lookups, clamps them against each other and writes them into the role, then marks it loaded.
 */
package cz.zcu.stag.rwdao.prehledstudia.manager;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rwdao.prehledstudia.PredchoziStudiaDAO;
import cz.zcu.stag.rwdao.prehledstudia.PredchoziStudium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.LocalDate;
import org.springframework.dao.DataAccessException;

public class PredchoziStudiaManagerImpl implements PredchoziStudiaManager {
    
    private static final Logger logger = Logger.getLogger(PredchoziStudiaManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * The study list key is this prefix plus the personal number, e.g. osCislo "A12" gives
     * "STUDENT_STUDIA_A12".
     */
    private static final String STUDENT_STUDIA = "STUDENT_STUDIA_";
    /**
     * Shared prefix for every per-student date key, followed by a short tag or by the SIMS name.
     */
    private static final String SIMS = "STUDENT_SIMS_";
    private static final String ZOBRAZIT_KDY_MA_STUDENT_PLATIT = "ZOBRAZIT_KDY_MA_STUDENT_PLATIT";

    /**
     * Holds study lists, dates and the fee rules text under distinct keys.
     */
    private Cache studiaCache;
    private PredchoziStudiaDAO predchoziStudiaDAO;
    private ParametryStaguManager parametryStaguManager;

    /**
     * Default true; only the setter changes it, and the getter returns it without reading any
     * parameter.
     */
    private boolean zobrazovatSimsDatumyStudentInfo = true;

    public List getPredchoziStudia(String osCislo) {
        String key = STUDENT_STUDIA + osCislo;
        // A null result counts as a miss and triggers the DAO query.
        Object o = studiaCache.get(key);
        if(o == null) {
            // Parameter value "A" picks the New query variants for both the study list and the
            // interruptions; any other value, including null, picks the old ones.
            boolean matrika_v2 = "A".equals(parametryStaguManager.selectTextovyParametrUniv("MATRIKA_V2"));

            List studia = matrika_v2 ? predchoziStudiaDAO.selectPredchoziStudiaStudentaNew(osCislo) : predchoziStudiaDAO.selectPredchoziStudiaStudenta(osCislo);
            // A null list is returned without being cached, so the next call queries again.
            if(studia != null) {
                for(Iterator it = studia.iterator(); it.hasNext();) {
                    PredchoziStudium stud = (PredchoziStudium) it.next();

                    // A failed interruption query is only logged, so the remaining studies are
                    // still processed.
                    try {
                        stud.setPreruseniStudia(matrika_v2
                                ? predchoziStudiaDAO.selectPreruseniStudiaNew(osCislo, stud.getP_os_cislo(), stud.getP_rod_cislo(), stud.getP_fakulta(), stud.getP_program(), stud.getP_zapisDate())
                                : predchoziStudiaDAO.selectPreruseniStudia(osCislo, stud.getP_os_cislo(), stud.getP_rod_cislo(), stud.getP_fakulta(), stud.getP_program(), stud.getP_zapisDate()));
                    } catch(DataAccessException e) {
                        // Pokud dojde k chybe, jen ji zaloguju. Zbytek uz doplnim
                    	logger.error("Vyjimka pri zjistovani preruseni studia. Parametry: osCislo: " + osCislo + " stud: " + stud.toString());
                    }

                    // Gives each cached study a non-null interruption list, empty when the query
                    // failed or returned null.
                    if (stud.getPreruseniStudia() == null) {
                        stud.setPreruseniStudia(new ArrayList());
                    }
                }

                // The list is cached with its interruptions already set, so later hits skip all
                // queries.
                studiaCache.insert(key, studia);
            }

            return studia;
        } else {
            return (List)o;
        }
    }

    public boolean zobrazovatSimsDatumy() {
            // Any value other than "N", including a missing parameter, turns the display on.
            return !"N".equals(parametryStaguManager.selectTextovyParametrUniv(ZOBRAZIT_KDY_MA_STUDENT_PLATIT));
    }

    public boolean isVypocetPlatebDleZakona()  {
        // Always true; no parameter is read.
        return true;
    }

    public boolean isZobrazovatPravidlaVypoctuPoplatkuZaStudium(StagUserRole stagUserRole) {
        // The parameter is resolved at faculty level for the given role; only "A" enables the
        // rules display.
        return "A".equals(parametryStaguManager.selectTextovyParametrFak("PLATBY_ZOBR_PRAVIDLA_VYPOCTU", stagUserRole));
    }

    public LocalDate getMaxDobaDatum(final String osCislo) {
        // The loader passed to getOrInsert runs the DAO query for key SIMS + "mxdbdt_" + osCislo.
        return studiaCache.getOrInsert(SIMS + "mxdbdt_" + osCislo, () -> predchoziStudiaDAO.selectMaxDobaDatum(osCislo));
    }

    public LocalDate getDoKdySplnitSZZDatum(final String osCislo) {
        return studiaCache.getOrInsert(SIMS + "dkdyszzdt_" + osCislo, () -> predchoziStudiaDAO.selectDoKdySplnitSZZDatum(osCislo));
    }

    public LocalDate getPlatbaUkazatelDatum(final String osCislo, final String typUkazatele) {
        // The key includes the indicator type, so each type is cached separately per student, e.g.
        // "STUDENT_SIMS_pud_A12_DATUM_58_3".
        return studiaCache.getOrInsert(SIMS + "pud_" + osCislo + "_" + typUkazatele, () -> predchoziStudiaDAO.selectPlatbaUkazatelDatum(osCislo, typUkazatele));
    }

    public boolean zobrazovatSimsDatumyStudentInfo() {
        return zobrazovatSimsDatumyStudentInfo;
    }

    public String getSIMSDatum(final String osCislo,final String nazevSIMS) {
        // Null inputs, and a switched-off display, return null before the cache is touched.
        if(osCislo == null || nazevSIMS == null) {
            return null;
        }
        if(!zobrazovatSimsDatumy()) {
            return null;
        }
        return studiaCache.getOrInsert(SIMS + osCislo + nazevSIMS, () -> predchoziStudiaDAO.selectSIMSDatum(osCislo, nazevSIMS));
    }

    public String getPravidlaVypoctuPoplatkuZaStudium() {
        String key = "PRAVIDLA_VYPOCTU_POPLATKU_ZA_STUDIUM";
        Object o = studiaCache.get(key);
        // The cache stores "-" in place of a missing text so a known absence is not queried again;
        // the else branch turns it back into null.
        if(o == null) {
            String s = predchoziStudiaDAO.selectPravidlaVypoctuPoplatkuZaStudium();
            studiaCache.insert(key, s != null ? s : "-");
            return s;
        } else {
            if("-".equals(o)) {
                return null;
            } else {
                return (String)o;
            }
        }
    }

    public void nacistExtendedInfoToStagUserStudentRole(StagUserStudentRole vybranaRole) {
        if(vybranaRole == null) {
            return; // Neni s cim pracovat
        }
        // Once the flag is set, further calls return at once.
        if(vybranaRole.isExtendedInfoNacteno()) {
            return; // Uz je nactene
        }

        // Dam rucni podminku, zda budu do do studentInfo vubec psat (nejsem si jist co se bude dit). Snazim
        // se udelat funkci, ktera je bezpecna a dokaze se vypadnout dril.
        boolean kontoJeOkNaNacitani = vybranaRole.isAccountOk() && !vybranaRole.isStudentStavUzNestudujici();
        // Accounts that are not OK, or students no longer studying, return without setting the
        // flag, so each later call checks again.
        if(!kontoJeOkNaNacitani) {
            return;
        }

        // Read once and reused for the payment block below.
        final boolean zobrazovatSimsDatumy = zobrazovatSimsDatumy();
        final String osCislo = vybranaRole.getOsCislo();




        // Pomoci Try-Catch si jsem ve 100% jisty, ze nic nevysere to studentInfo. V nejhorsim pripade se zalogguje chyba.
        try {
            // Doba
            LocalDate maxDobaDatum = getMaxDobaDatum(osCislo);
            // A maximum date more than ten years after today is treated as no limit and stored as
            // null.
            if(maxDobaDatum != null && maxDobaDatum.isAfter(LocalDate.now().plusYears(10))) {
                maxDobaDatum = null;
            }
            vybranaRole.setMaxDobaDatum(maxDobaDatum);

            // SZZ
            LocalDate doKdySplnitSZZDatum = getDoKdySplnitSZZDatum(osCislo);
            // The SZZ date is capped at the maximum study date, e.g. an SZZ date a year after the
            // maximum becomes the maximum; with no maximum it stays as read.
            if(maxDobaDatum != null && doKdySplnitSZZDatum != null && doKdySplnitSZZDatum.isAfter(maxDobaDatum)) {
                // Pokud je maxDoba mensi, nez split, tak, never mind, pouzije se tahle.
                doKdySplnitSZZDatum = maxDobaDatum; // Datum splneni SZZ nemuze byt vzdalenejsi, nez je povolena doba studia.
            }
            vybranaRole.setDoKdySplnitSZZDatum(doKdySplnitSZZDatum);

            // Datum zacatku delsiho studia
            if(zobrazovatSimsDatumy && vybranaRole.isPoplatkySeJejTykaji()) {
                // Payment dates are loaded only when the display parameter allows it and fees
                // apply to the student.
                LocalDate datumPoprvePlatbaDelsiStudium = getPlatbaUkazatelDatum(osCislo, "DATUM_58_3");
                vybranaRole.setDatumPoprvePlatbaDelsiStudium(datumPoprvePlatbaDelsiStudium);
                // Period dates are read only when the first payment date is strictly before today;
                // otherwise the role keeps whatever period dates it already had.
                if(datumPoprvePlatbaDelsiStudium != null && datumPoprvePlatbaDelsiStudium.isBefore(new LocalDate())) {
                    vybranaRole.setDatumPosledniPeriodyPlatbyDelsiStudium(getPlatbaUkazatelDatum(osCislo, "DATUM_POSLEDNI_PERIODY_58_3"));
                    vybranaRole.setDatumNasledujiciPeriodyPlatbyDelsiStudium(getPlatbaUkazatelDatum(osCislo, "DATUM_NASLEDUJICI_PERIODY_58_3"));
                }
           }


        } catch (Exception e) {
            // Any exception from the lookups is logged, and the dates set before it stay in the
            // role.
            logger.errorNoMessage("Nepodarilo se zjistit rozsirujici informace o studentovi (platby, doba studia, szz...). Jiz nacitat nebudu, ignoruji. OsCislo: "
                    + osCislo, e);
        }
        // Set even after an exception, so a failed load is not retried for this role.
        vybranaRole.setExtendedInfoNacteno(true);
    }




    public Cache getStudiaCache() {
        return studiaCache;
    }
    /**
     * The cache, DAO and parameter manager must all be set before any lookup, since the methods
     * use them without null checks.
     */
    public void setStudiaCache(Cache studiaCache) {
        this.studiaCache = studiaCache;
    }
    public void setPredchoziStudiaDAO(PredchoziStudiaDAO predchoziStudiaDAO) {
        this.predchoziStudiaDAO = predchoziStudiaDAO;
    }
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setZobrazovatSimsDatumyStudentInfo(boolean zobrazovatSimsDatumyStudentInfo) {
        this.zobrazovatSimsDatumyStudentInfo = zobrazovatSimsDatumyStudentInfo;
    }
}
