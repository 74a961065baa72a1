/*
 * Builds, for one student, the list of exam terms and state-exam terms, with flags that tell the
 * UI whether the student may register, unregister or join a waiting queue, and why not.
 * getNabizeneTerminyStudenta loads term rows through StudentDAO and enriches each row map with
 * parameter values, attempt counts and registration history. It then hands each row to
 * nastavStavTerminuStudenta, which writes the x_* result keys. Attempt counts and registration
 * histories are cached per student in dynamicCache. They are filled lazily on first read and
 * dropped by cleanPoctyPokusuCache, by cleanPrihlasovaniNaTerminyCache or by a ZNAMKY_POKUS change
 * notification. getStatnicoveTerminyStudenta separately marks state-exam terms with conflict and
 * eligibility flags, and all collaborators must be injected through the setters before any of this
 * runs.
 */
package cz.zcu.stag.logic.managers.terminy;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.zapisovatelustatnic.ZapisovatelUStatnicDAO;
import cz.zcu.stag.dao.zkousky.StatnicovyTermin;
import cz.zcu.stag.dao.zkousky.ZkouskyDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.stag.beans.users.StudentPredmetPriznaky;
import cz.zcu.stag.rwdao.platbystudenta.manager.PlatbyManager;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;

/**
 * Holds no per-request state; everything is passed in or kept in dynamicCache. It implements
 * CacheInvalidationListener so that database table-change notifications can clear the cached
 * attempt counts of a student.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public class TerminyManagerImpl implements TerminyManager, CacheInvalidationListener{
    
    //Delka prodlevy v ms
    private static final long DLUZI_PRODLEVA = 432000000L;
    
    /**
     * cache
     */
    private Cache dynamicCache;
    
    // Collaborators injected through the setters at the end of the class. None of them is
    // null-checked before use, except dynamicCache in cleanPoctyPokusuCache.
    private StudentDAO studentDAO;
    private ZkouskyDAO zkouskyDAO;
    private ParametryStaguManager parametryStaguManager;
    private PlatbyManager platbyManager;
    private PredmetManager predmetManager;

	// Used only in getStatnicoveTerminyStudenta, to load the grades of the student's state-exam
	// subjects.
	private ZapisovatelUStatnicDAO zapisovatelUStatnicDAO;

    // The full key is this prefix plus osCislo. Each student gets one map holding a count per term
    // key, plus a companion "<key>_platnostZaznamuDo" entry with the Date after which that count
    // is reloaded.
    static final public String CACHE_PREFIX_POCTY_POKUSU_NEOML = "trmpoctpks_neoml_";
    // Same layout as the unexcused-attempt map but holding attempts with attendance. Every write
    // path in this class updates both maps for the same term key together, so their expiry entries
    // stay in step.
    static final public String CACHE_PREFIX_POCTY_POKUSU_UCAST = "trmpoctpks_ucas_";

    // The full key is prefix + osCislo + "_" + day of year. For example, osCislo "A1" on day 45
    // gives "trmprihterm_A1_45", so a new day means a new key and a fresh load.
    static final public String CACHE_PREFIX_PRIHLASOVANI_NA_TERMINY = "trmprihterm_";

    // Formats the registration start time shown in the ZAPIS_ZATIM_NELZE message. FastDateFormat
    // instances can be shared across threads, unlike SimpleDateFormat.
    private static final FastDateFormat dtFormat = FastDateFormat.getInstance("dd.MM.yyyy HH:mm");
	// Formats each past registration timestamp in the datumyPrihlaseni text built in
	// getNabizeneTerminyStudenta.
	private static final FastDateFormat dtSecondsFormat = FastDateFormat.getInstance("dd.MM.yyyy HH:mm");

    // Returns the student's state-exam terms with four kinds of flags set on them: zapsanNaJinem,
    // jizNaSezeni, and the two splnujeTERM_* eligibility flags. The list returned by the DAO is
    // mutated in place and returned as the same instance.
    public List<StatnicovyTermin> getStatnicoveTerminyStudenta(StagUser stagUser, String osCislo, Locale locale) {
        // An empty osCislo returns an immutable empty list before any DAO call is made.
        if(HelperFunctionsNoJavax.isEmpty(osCislo)) {
            return Collections.emptyList();
        }
        
        // Only the language code of the locale is used, and it is passed to the DAO queries that
        // localise texts.
        if(locale == null) {
            locale = CiselnikyConstants.LOCALE_CZ;
        }
        
        // All passes below mutate the StatnicovyTermin objects inside this list rather than
        // building new ones.
        List<StatnicovyTermin> terminyStatnic = zkouskyDAO.selectStatnicoveTerminyStudenta(osCislo, locale.getLanguage());

		// Kontrola zapsani studenta na jine zvoleny zapisovaci termin
		for (StatnicovyTermin volnyTerm : terminyStatnic) {
			// First pass: for each term the student is not registered on, look for a registered
			// term whose type conflicts with it, and stop at the first conflict found.
			if (!volnyTerm.isZapsan()) {
				// The inner loop also visits volnyTerm itself, but that term fails the isZapsan
				// test below. In the skip test, !A is false whenever A (same committee) holds, and
				// the same goes for the kkdyidno comparison. So the pair is skipped exactly when
				// the committees match and either volnyTerm has no kkdyidno, or both terms share
				// kkdyidno and type. getKomiidno() of volnyTerm must be non-null.
				for (StatnicovyTermin zapsanyTerm : terminyStatnic) {
					// preskakuji se terminy stejne komise u rychle zkousky nebo se stejnym datem, casem a typem
					if (!(volnyTerm.getKomiidno().equals(zapsanyTerm.getKomiidno()) // stejna komise
							&& ((!volnyTerm.getKomiidno().equals(zapsanyTerm.getKomiidno()))
									|| volnyTerm.getKkdyidno() == null // rychlaZkouska
									|| (volnyTerm.getKkdyidno().equals(zapsanyTerm.getKkdyidno()) // stejny datum a cas
											&& (!volnyTerm.getKkdyidno().equals(zapsanyTerm.getKkdyidno())
													|| volnyTerm.getTypStatnicovehoTerminu()
															.equals(zapsanyTerm.getTypStatnicovehoTerminu()))))))
					{

						// Only a term the student is actually registered on can cause a conflict.
						if (zapsanyTerm.isZapsan()) {

							// Kontrola na statnice
							if ("4".equals(zapsanyTerm.getTypStatnicovehoTerminu())) { // SZZ
								// A registration on a type "4" term blocks every other
								// unregistered term, whatever its type.
								volnyTerm.setZapsanNaJinem(true);
								break;
							} else if (("5".equals(zapsanyTerm.getTypStatnicovehoTerminu())
									|| "7".equals(zapsanyTerm.getTypStatnicovehoTerminu()))
									&& ((("5".equals(volnyTerm.getTypStatnicovehoTerminu())
											|| "7".equals(volnyTerm.getTypStatnicovehoTerminu()))
											&& zapsanyTerm.getVskpAdipidno().equals(volnyTerm.getVskpAdipidno())) // Obhajoba
											|| "4".equals(volnyTerm.getTypStatnicovehoTerminu()))) // termin pro SZZ
							{
								// A registration on type "5" or "7" blocks free "5"/"7" terms with
								// the same vskpAdipidno, and any free type "4" term. For example,
								// registered on "7" with adipidno X and a free "5" with X gives a
								// flag. If this branch fails for a "7", the "6"/"7" branch below
								// is still tried.
								volnyTerm.setZapsanNaJinem(true);
								break;
							} else if (("6".equals(zapsanyTerm.getTypStatnicovehoTerminu())
									|| "7".equals(zapsanyTerm.getTypStatnicovehoTerminu()))
									&& ((("6".equals(volnyTerm.getTypStatnicovehoTerminu())
											|| "7".equals(volnyTerm.getTypStatnicovehoTerminu()))
											&& zapsanyTerm.getStprPracZkr().equals(volnyTerm.getPracZkr())
											&& zapsanyTerm.getStprZkrPredm().equals(volnyTerm.getZkrPredm())) // SZZ
											|| "4".equals(volnyTerm.getTypStatnicovehoTerminu()))) // termin pro statnici
							{
								// A registration on type "6" or "7" blocks free "6"/"7" terms
								// whose pracZkr and zkrPredm equal the registered term's
								// stprPracZkr and stprZkrPredm, and any free type "4" term.
								volnyTerm.setZapsanNaJinem(true);
								break;
							}
						}
					}

				}
			}
		}

		// Kontrola zapsani studenta na zvoleny obhajobovy termin, ktery je po dobu
		// zapisu na kvalifikacni praci
		for (StatnicovyTermin term : terminyStatnic) {
			// Second pass: every registered term gets jizNaSezeni. A free term gets it when some
			// registered term has the same non-null kkdyidno. For example, registered "K1" and
			// free "K1" gives the flag, while a free term with null kkdyidno is never flagged
			// here.
			if (term.isZapsan()) {
				term.setJizNaSezeni(true);
			} else {
				for (StatnicovyTermin zapsTerm : terminyStatnic) {
					if (zapsTerm.isZapsan() && zapsTerm.getKkdyidno() != null
							&& zapsTerm.getKkdyidno().equals(term.getKkdyidno())) {
						term.setJizNaSezeni(true);
					}
				}
			}
		}
        
        // The eligibility checks run only for a non-empty list. The two lookup lists are loaded
        // once and reused for every term.
        if(terminyStatnic != null && terminyStatnic.size() > 0) {
			// Rows are read by the keys predmet_jiz_splnen and prac_zkr; one row per state-exam
			// subject of the student.
			List<Map> stPredmety = zapisovatelUStatnicDAO.selectZnamkyStatnicovychPredmetu(osCislo, locale.getLanguage());
            
            // Rows are read by the keys tisknout, dat_obhajoby, slovni_hodnoceni, znamka,
            // dat_odevzdani and prac_zkr.
            List<Map> vskpStudenta = studentDAO.selectKvalifikacniPraceStudenta(osCislo, locale.getLanguage());
            
			for (StatnicovyTermin term : terminyStatnic) {
				// Only terms the student could register on right now are evaluated. On all other
				// terms the splnuje flags keep whatever the DAO set.
				if (!term.isZapsan() && term.isZobrazovatStudentum() && term.isPovolenyZapisProStudenta()
						&& term.isPrihlaseniJesteMozne()) {

					// A type "4" term is checked against the student's own subjects and theses,
					// not against the fields of the term.
					if ("4".equals(term.getTypStatnicovehoTerminu())) {
						for (Map stPredm : stPredmety) { //pro studenta nesplnene povinne predmety ve statnicich
							// The parameter is looked up for each subject's workplace, and a
							// missing value counts as "N" through nvl. An unpassed subject fails
							// the rule only if its workplace requires a completed study plan and
							// the student role has no completion date. The loop stops at the first
							// failure.
							if ("N".equals(stPredm.get("predmet_jiz_splnen")) && "A".equals(
									HelperFunctionsNoJavax.nvl(parametryStaguManager.selectTextovyParametrKat("TERM_SZZ_REG_PO_SPLN_ST_PLANU", (String) stPredm.get("prac_zkr")), "N"))
									&& stagUser.getActualStudentRole().getDatumSplneniStudPovinnosti() == null) {
								term.setSplnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU(false);
								break;
							}
						}
						// Keeps only the student's open theses: tisknout is "A", and there is no
						// defence date, no verbal evaluation and no grade.
						List<Map> vskpPom = new ArrayList<>();
						for (Map vskp : vskpStudenta) {
							if ("A".equals(vskp.get("tisknout")) && vskp.get("dat_obhajoby") == null
									&& vskp.get("slovni_hodnoceni") == null && vskp.get("znamka") == null) { //jen otevrene VP studenta
								vskpPom.add(vskp);
							}
						}
						// vskpOK becomes true when there is no open thesis. It also becomes true
						// when at least one open thesis either belongs to a workplace not
						// requiring submission or already has dat_odevzdani. For example, with two
						// open theses, the first with parameter "A" and unsubmitted and the second
						// with parameter "N", the second makes it true.
						boolean vskpOK = false;
						if (vskpPom.size() > 0) { //pro studenta neodevzdane VP

							for (Map vskp : vskpPom) {
								if ("N".equals(HelperFunctionsNoJavax.nvl(parametryStaguManager.selectTextovyParametrKat("TERM_OBH_REG_PO_ODEVZDANI_VSKP", (String) vskp.get("prac_zkr")), "N"))
										|| (vskp.get("dat_odevzdani") != null)) {
									vskpOK = true;
									break;
								}
							}
						} else {
							vskpOK = true;
						}
						// Unlike the plan-completion flag above, which is only ever cleared, this
						// flag is always written here, true or false.
						term.setSplnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP(vskpOK);
					}

					// Type "5" uses the term's own thesis workplace and submission date. It only
					// ever clears the flag, never sets it.
					if ("5".equals(term.getTypStatnicovehoTerminu())) {
						if ("A".equals(HelperFunctionsNoJavax.nvl(parametryStaguManager.selectTextovyParametrKat("TERM_OBH_REG_PO_ODEVZDANI_VSKP", term.getPracZkrVskp()), "N"))
								&& term.getVskpDatumOdevzdani() == null) {
							term.setSplnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP(false);
						}
					}

					// Type "6" applies the plan-completion rule with the term's study-plan
					// workplace and the student role's completion date.
					if ("6".equals(term.getTypStatnicovehoTerminu())) {
						if ("A".equals(HelperFunctionsNoJavax.nvl(parametryStaguManager.selectTextovyParametrKat("TERM_SZZ_REG_PO_SPLN_ST_PLANU", term.getStprPracZkr()), "N"))
								&& stagUser.getActualStudentRole().getDatumSplneniStudPovinnosti() == null) {
							term.setSplnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU(false);
						}
					}

					// Type "7" applies both rules: the plan-completion check of "6" and the
					// thesis-submission check of "5".
					if ("7".equals(term.getTypStatnicovehoTerminu())) {
						if ("A".equals(HelperFunctionsNoJavax.nvl(parametryStaguManager.selectTextovyParametrKat("TERM_SZZ_REG_PO_SPLN_ST_PLANU", term.getStprPracZkr()), "N"))
								&& stagUser.getActualStudentRole().getDatumSplneniStudPovinnosti() == null) {
							term.setSplnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU(false);
						}
						if ("A".equals(HelperFunctionsNoJavax.nvl(parametryStaguManager.selectTextovyParametrKat("TERM_OBH_REG_PO_ODEVZDANI_VSKP", term.getPracZkrVskp()), "N"))
								&& term.getVskpDatumOdevzdani() == null) {
							term.setSplnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP(false);
						}
					}

				}
			}

		}
        
        
        return terminyStatnic;
    }
    
    // Returns the student's offered exam term rows, each augmented with derived keys and then with
    // x_* decision keys. The order matters: keys written in this loop (zapisPriDluhu, neoml_pocet,
    // ucast_pocet, MAX_POCET_TERMINU_STUDENTA, maxPocetZapisuDosazeno, zapisNaTerminDnes and
    // others) are read by nastavStavTerminuStudenta at the end of the loop.
    public List<Map<String, Object>> getNabizeneTerminyStudenta(StagUser stagUser, String osCislo, Locale locale) {
        if(HelperFunctionsNoJavax.isEmpty(osCislo)) {
            return Collections.emptyList();
        }
        
        if(locale == null) {
            locale = CiselnikyConstants.LOCALE_CZ;
        }
        
		// Each row triggers several parameter lookups, up to two attempt-count reads and possibly
		// a registration-history read.
		List<Map<String, Object>> terminList = studentDAO.selectTerminyStudenta(osCislo, locale.getLanguage());

        for(Map<String, Object> item : terminList) {
        	
            // May be null. Every later use checks for that, and the evaluation count then falls
            // back to 0.
            StudentPredmetPriznaky priznaky = predmetManager.getPriznakyPredmetuStudenta(
                    osCislo,
                    (String)item.get("prac_zkr"),
                    (String)item.get("zkr_predm"),
                    (String)item.get("rok_varianty"),
                    (String)item.get("rok_platnosti"),
                    (String)item.get("znamka_semestr")
                );
        	
        	/** prac_zkr z tohoto pole plati pro vsechny parametry na predmetu a ne pro studijni program!!!! **/
        	String pracZkrTerminu = (String)item.get("prac_zkr");
            // "ZPPZK" rows use the ZPPZK family of limit parameters; all other rows use the ZK
            // family.
            String skupinaTypuTerminu = (String)item.get("skupina_typu_terminu");
            // The subject has a credit-before-exam requirement exactly when the row carries
            // tyhoidno_zppzk.
            boolean maPredmetZpPredZk = item.get("tyhoidno_zppzk") != null;
            String zppzkSplnen = (String)item.get("zppzk_splnen");    
            // The value "N" forbids registration while the student owes fees; it is checked below
            // at the zapisPriDluhu step.
            String parPrihlaseniPriDluhu = parametryStaguManager.selectTextovyParametrKat("PRIHLASENI_DLUH_POPLAT_STUDIUM", pracZkrTerminu);
            // This setting comes from the row itself, not from a parameter lookup.
            String prihlasovaniBezSplnenychPrerekvizit = (String) item.get("PRIHL_BEZ_SPLN_PODM_PREDM");
            // Only "A" turns on the evaluation warning flag written below; any other value or null
            // gives "N".
            String parUpozorneniNaEvu = parametryStaguManager.selectTextovyParametrKat("EVA_UPOZORNENI_TERMINY", pracZkrTerminu);
            
            //maximalni pocet moznych terminu/zkusek na tomto programu pro studenta
            Long parMaxPocetTerm = "ZPPZK".equals(skupinaTypuTerminu) ? 
            		parametryStaguManager.getCiselnyParametrKat("TERM_MAX_POCET_TERM_STUD_ZPPZK", pracZkrTerminu) : 
            			(item.get("POCET_MOZNYCH_POKUSU_ZKZP") != null) ? 
            					Long.valueOf(((BigDecimal) item.get("POCET_MOZNYCH_POKUSU_ZKZP")).longValue()) : 
            						parametryStaguManager.getCiselnyParametrKat("TERM_MAX_POCET_TERM_STUD_ZK", pracZkrTerminu);
            
            // Together with parMaxPocetTerm above: for ZPPZK the workplace parameter gives the
            // limit. Otherwise the row value POCET_MOZNYCH_POKUSU_ZKZP, when present, overrides
            // the TERM_MAX_POCET_TERM_STUD_ZK parameter. The message depends only on the ZPPZK/ZK
            // choice.
            String parHlaskaMaxPocetTerm = "ZPPZK".equals(skupinaTypuTerminu) ? 
            		parametryStaguManager.selectTextovyParametrKat("TERM_HLAS_PRI_PREKR_TERM_ZPPZK", pracZkrTerminu) : 
                        parametryStaguManager.selectTextovyParametrKat("TERM_HLAS_PRI_PREKR_TERM_ZK", pracZkrTerminu);
            
            //maximalni pocet moznych terminu/zkusek na teto fakulte pro studenta
            Long parMaxPocetTermFak = "ZPPZK".equals(skupinaTypuTerminu) ? 
            		parametryStaguManager.getCiselnyParametrOc("TERM_MAX_POCET_TERM_FAK_ZPPZK", osCislo) :
            			(item.get("POCET_MOZNYCH_POKUSU_ZKZP") != null) ? 
            					Long.valueOf(((BigDecimal) item.get("POCET_MOZNYCH_POKUSU_ZKZP")).longValue()) : 
            						parametryStaguManager.getCiselnyParametrOc("TERM_MAX_POCET_TERM_FAK_ZK", osCislo);
            
            // The faculty-level limit and message are looked up by osCislo. The same row override
            // applies, so when POCET_MOZNYCH_POKUSU_ZKZP is present both limits are equal, and the
            // program message wins the tie below.
            String parHlaskaMaxPocetTermFak = "ZPPZK".equals(skupinaTypuTerminu) ? 
            		parametryStaguManager.selectTextovyParametrOc("TERM_HLAS_FAK_PREKR_TERM_ZPPZK", osCislo) :
                        parametryStaguManager.selectTextovyParametrOc("TERM_HLAS_FAK_PREKR_TERM_ZK", osCislo);
            
            // A row setting; "N" is needed for pokus_prihlaseni_bez_zp to become "A".
            String parPrihlaseniBezZp = (String) item.get("PRIHL_BEZ_SPLN_ZPPZK");
            // A workplace parameter; "N" is needed for pokus_prihlaseni_s_nespl_zp to become "A".
            String parPrihlaseniPriNesplZp = parametryStaguManager.selectTextovyParametrKat("PRIHLASENI_PRI_NESPLNENI_ZP", pracZkrTerminu);
            
            
            // The debt lookup runs only when the parameter is "N", thanks to short-circuit
            // evaluation. DLUZI_PRODLEVA is 432,000,000 ms = 5 × 86,400,000 ms, i.e. five days.
            // nastavStavTerminuStudenta repeats the lookup only when zapisPriDluhu is "N".
            if("N".equals(parPrihlaseniPriDluhu) && platbyManager.isDluziStudentZaStudium(osCislo, DLUZI_PRODLEVA, stagUser)) {
                item.put("zapisPriDluhu", "N");
            } else {
                item.put("zapisPriDluhu", "A");
            }             
            
            //nesplnene prerekvizity
			item.put("nesplnene_prerekvizity", priznaky != null ? priznaky.getZkrNesplPrerekvizit() : null);
			// Without priznaky, the count of unanswered evaluation statements is 0.
			item.put("nesplnena_evaluace", priznaky != null ? priznaky.getPocetNezodpovezenychTvrzeni() : new BigDecimal(0));
            
		  // nepovoleni registrace pri nesplneni prerekvizit
			if ("ZPPZK".equals(skupinaTypuTerminu)) {
				// Backup-prerequisite (ZPPZK) rows are never blocked for unmet prerequisites here.
				item.put("nepov_zap_pri_nespl_prerek", "N"); // zalozni prerekvizity
			} else {
				// A block requires all three: the row setting is "N", priznaky exist, and they
				// list unmet prerequisites.
				if ("N".equals(prihlasovaniBezSplnenychPrerekvizit) && priznaky != null
						&& priznaky.getZkrNesplPrerekvizit() != null) {
					item.put("nepov_zap_pri_nespl_prerek", "A");
				} else {
					item.put("nepov_zap_pri_nespl_prerek", "N");
				}
			}
			
			
			//upozorneni na nesplneny povinny predmet z evaluace
			item.put("upozorneni_na_evu", "A".equals(parUpozorneniNaEvu) ? "A" : "N");
			
			
			//max pocet terminu jednoho predmetu - plati nizsi z limitu programu a fakulty
			if(parMaxPocetTerm == null && parMaxPocetTermFak == null) {
				// With neither limit set, the key holds null, and nastavStavTerminuStudenta then
				// uses its default of 3 for dean's terms.
				item.put("MAX_POCET_TERMINU_STUDENTA", null);
			} else if(parMaxPocetTerm != null && parMaxPocetTermFak == null) {
				item.put("MAX_POCET_TERMINU_STUDENTA", new BigDecimal(parMaxPocetTerm));
				item.put("PREKROCENI_POCTU_TERMINU", parHlaskaMaxPocetTerm);
			} else if(parMaxPocetTerm == null && parMaxPocetTermFak != null){
				item.put("MAX_POCET_TERMINU_STUDENTA", new BigDecimal(parMaxPocetTermFak));
				item.put("PREKROCENI_POCTU_TERMINU", parHlaskaMaxPocetTermFak);
			} else if(parMaxPocetTerm != null && parMaxPocetTermFak != null){
				// The lower limit wins, together with its own message, and a tie goes to the
				// program limit. For example, program 3 and faculty 2 give 2 with the faculty
				// message.
				if(parMaxPocetTerm.intValue() <= parMaxPocetTermFak.intValue()) {
					item.put("MAX_POCET_TERMINU_STUDENTA", new BigDecimal(parMaxPocetTerm));
					item.put("PREKROCENI_POCTU_TERMINU", parHlaskaMaxPocetTerm);
				} else {
					item.put("MAX_POCET_TERMINU_STUDENTA", new BigDecimal(parMaxPocetTermFak));
					item.put("PREKROCENI_POCTU_TERMINU", parHlaskaMaxPocetTermFak);
				}
			}

	        //Pokus bez splneneho zapoctu 
	        if("ZK".equals(skupinaTypuTerminu) && "N".equals(parPrihlaseniBezZp) 
	        		&& (zppzkSplnen == null || "N".equals(zppzkSplnen))
	        		&& maPredmetZpPredZk) {
	        	// "A" requires four things: a ZK row, a row setting of "N", a credit that is not
	        	// passed (null or "N") and a subject that has a credit requirement.
	        	item.put("pokus_prihlaseni_bez_zp", "A");
	        } else {
	        	item.put("pokus_prihlaseni_bez_zp", "N");
	        }
	
			// Pokus s nesplnenym zapoctem
			if ("ZK".equals(skupinaTypuTerminu) && "N".equals(parPrihlaseniPriNesplZp) && "N".equals(zppzkSplnen)
					&& maPredmetZpPredZk) {
				// Stricter than the case above: it needs an explicit "N" in zppzk_splnen. So
				// zppzkSplnen null gives "A" above but "N" here.
				item.put("pokus_prihlaseni_s_nespl_zp", "A");
			} else {
				item.put("pokus_prihlaseni_s_nespl_zp", "N");
			}
			
			
        	//pocet neomluvenych pokusu k tomuto typu terminu
        	item.put("neoml_pocet", getPocetNeomluvenychPokusuStudenta(
    				osCislo, 
    				(String)item.get("prac_zkr"),
    				(String)item.get("zkr_predm"),
    				(String)item.get("rok_varianty"), 
    				(String)item.get("rok_platnosti"),
    				(String)item.get("znamka_semestr"),
    				(String)item.get("typ_terminu")
    			));
        	
        	//pocet pokusu s ucasti k tomuto typu terminu
        	item.put("ucast_pocet", getPocetPokusuSUcastiStudenta(
    				osCislo, 
    				(String)item.get("prac_zkr"),
    				(String)item.get("zkr_predm"),
    				(String)item.get("rok_varianty"), 
    				(String)item.get("rok_platnosti"),
    				(String)item.get("znamka_semestr"),
    				(String)item.get("typ_terminu")
    			));
            
            // neoml_pocet and ucast_pocet above are stored as Integer, which
            // nastavStavTerminuStudenta casts back. Here, a null zapsan_dnes counts as registered
            // today, and only an explicit "N" means registered on an earlier day.
            if("A".equals(item.get("zapsan")) && !"N".equals(item.get("zapsan_dnes"))) {
                item.put("zapisNaTerminDnes", true);
            } else {
                item.put("zapisNaTerminDnes", false);
            }
            
            // The row's per-term-type registration limit, converted from BigDecimal. A null value
            // disables counting below.
            Long parMaxPocetZapisuZk = item.get("TERM_MAX_POCET_ZAPISU_ZK") != null ? 
			Long.valueOf(((BigDecimal)item.get("TERM_MAX_POCET_ZAPISU_ZK")).longValue()) : null;

			// Registrations are counted only for valid ZK rows that have a limit.
			if ("ZK".equals(skupinaTypuTerminu) && parMaxPocetZapisuZk != null
					&& "A".equals(item.get("platnost"))) {
				
				// Returns null when osCislo is null, when the university parameter is unset, or
				// when no registration exists for this subject and term-type key.
				List<Map<String, Object>> prihlasovaniNaTypTerminuAPredmet = getPrihlasovaniNaTerminy(osCislo,
						(String) item.get("prac_zkr"), (String) item.get("zkr_predm"), (String) item.get("rok_varianty"),
						(String) item.get("rok_platnosti"), (String) item.get("znamka_semestr"),
						(String) item.get("typ_terminu"));

				item.put("maxPocetZapisuZk", parMaxPocetZapisuZk);
				item.put("hlidatPocetZapisu", true);
				
				if(prihlasovaniNaTypTerminuAPredmet != null) {
					// The number of recorded registrations in the cached history for this key.
					item.put("pocetPrihlaseni", prihlasovaniNaTypTerminuAPredmet.size());
					
					// Builds one line per registration: four spaces, the order number, the
					// timestamp and the two characters backslash and n (not a line break). Two
					// registrations give "    1. <time>\n    2. <time>\n".
					String str = "";
					int poradi = 1;
					for(Map prihlaseni : prihlasovaniNaTypTerminuAPredmet) {				
						str += ("    " + poradi + ". " + dtSecondsFormat.format((Date) prihlaseni.get("datum_a_cas_prihlaseni")) + "\\n");
						poradi++;
					}
					item.put("datumyPrihlaseni", str);

				} else {
					// datumyPrihlaseni is left unset in this case.
					item.put("pocetPrihlaseni", 0);
				}

				// Reached once the count meets the limit. For example, limit 2 with two
				// registrations gives true, and so does limit 2 with three.
				if (prihlasovaniNaTypTerminuAPredmet != null
						&& prihlasovaniNaTypTerminuAPredmet.size() >= parMaxPocetZapisuZk) {
					item.put("maxPocetZapisuDosazeno", true);
				} else {
					item.put("maxPocetZapisuDosazeno", false);
				}
				
			} else {
				// Rows that are not counted never report the limit as reached.
				item.put("hlidatPocetZapisu", false);
				item.put("maxPocetZapisuDosazeno", false);
			}
            
            // This must run after every key above has been written. A ResourceInfo for the locale
            // supplies the message texts.
            nastavStavTerminuStudenta(stagUser, ResourceInfo.getResourceInfo(locale), item, osCislo);
            
        }
        
        return terminList;
    }
    
    
    // Decides the registration state of one row through a chain of branches, in which the first
    // matching branch writes its x_* keys and returns. Queue keys (x_fronta_*) are set alongside.
    // If no branch matches, the code ends at NELZE with the text "nelze".
    private void nastavStavTerminuStudenta(StagUser stagUser, ResourceInfo resourceInfo, Map<String, Object> item, String osCislo) {
        
    	// For a row without validity, x_text_duvodu, x_tooltip and every x_fronta_* key stay
    	// unset.
    	if (!"A".equals(item.get("platnost"))) {
			// termin bez platnosti se zobrazi jako zapsany s moznosti odepsani
			item.put("x_zapsan", Boolean.TRUE);
			item.put("x_lze_zapsat", Boolean.FALSE);
			item.put("x_lze_odepsat", Boolean.TRUE);
			item.put("x_kod_duvodu", "OK");
			return;
		}

        // String.valueOf turns null into "null". That matches none of the term codes below, so
        // zapsatKdo is false and every retake branch is skipped.
        String opravnyTermin = String.valueOf(item.get("opravny_termin"));
        // These casts expect the Integer values written by getNabizeneTerminyStudenta; a missing
        // value counts as 0.
        int ucastPocet = item.get("ucast_pocet") == null ? 0 : (Integer)item.get("ucast_pocet");
		int neomlPocet = item.get("neoml_pocet") == null ? 0 : (Integer) item.get("neoml_pocet");
        // The number of earlier sign-ups, taken from the row as a BigDecimal; null counts as 0.
        int prihlasen = item.get("prihlasen") == null ? 0 : ((BigDecimal)item.get("prihlasen")).intValue();
        boolean zapsan = "A".equals(item.get("zapsan"));
        boolean maxPocetZapisuDosazeno = Boolean.TRUE.equals(item.get("maxPocetZapisuDosazeno"));
        boolean zapisNaTerminDnes = Boolean.TRUE.equals(item.get("zapisNaTerminDnes"));
        
        // The defaults say the student can neither register nor unregister, with code NELZE. The
        // branches below overwrite what they decide.
        item.put("x_zapsan", zapsan);
        item.put("x_lze_zapsat", Boolean.FALSE);
        item.put("x_lze_odepsat", Boolean.FALSE);
        item.put("x_kod_duvodu", "NELZE");
        item.put("x_text_duvodu", null);
        item.put("x_tooltip", null);
        
        boolean zapsanVeFronte = "A".equals(item.get("zapsan_ve_fronte"));
        item.put("x_fronta_zapsan", zapsanVeFronte);
        item.put("x_fronta_lze_zapsat", Boolean.FALSE);
        item.put("x_fronta_lze_odepsat", Boolean.FALSE);
        item.put("x_fronta_kod_duvodu", "NELZE");
        item.put("x_fronta_text_duvodu", null);
        item.put("x_fronta_tooltip", null);
        
        // Records why queueing is impossible when the subject disallows it. The OBSAZENO branch
        // near the end touches queue keys only when fronta_cekatelu_povolena is "A".
        if(!zapsanVeFronte && "N".equals(item.get("fronta_cekatelu_povolena"))) {
            item.put("x_fronta_kod_duvodu", "KOD_ZAPIS_DO_FRONTY_CEKATELU_NENI_PRO_PREDMET_POVOLEN");
        }
        
        // The default is 3 when the value is missing or an empty string. It is used only for "D"
        // terms.
        int maxPrihlaseniNaTermin = jspEmpty(item.get("MAX_POCET_TERMINU_STUDENTA")) ? 3 : ((BigDecimal)item.get("MAX_POCET_TERMINU_STUDENTA")).intValue();
        // When set to "A", attempts are counted with neomlPocet instead of ucastPocet.
        boolean termNedostavilSeJakoUcast = "A".equals(item.get("TERM_NEDOSTAVIL_SE_JAKO_UCAST"));
        // Decides whether the term's retake code fits the attempt count. "N" always fits. "2" fits
        // with a count of 1. "1a2" fails with 2. "D" fits with prihlasen 3 against the default max
        // of 3. Unknown codes never fit.
        boolean zapsatKdo = "N".equals(opravnyTermin) 
                || ("A".equals(opravnyTermin) && ( (( ! termNedostavilSeJakoUcast) && ucastPocet > 0 ) || (termNedostavilSeJakoUcast && neomlPocet > 0) ))
                || ("1".equals(opravnyTermin) && ( (( ! termNedostavilSeJakoUcast) && ucastPocet == 0 ) || (termNedostavilSeJakoUcast && neomlPocet == 0) ))
                || ("1a2".equals(opravnyTermin) && ( (( ! termNedostavilSeJakoUcast) && ucastPocet <= 1 ) || (termNedostavilSeJakoUcast && neomlPocet <= 1)  ))
                || ("2".equals(opravnyTermin) && ( (( ! termNedostavilSeJakoUcast) && ucastPocet == 1 ) || (termNedostavilSeJakoUcast && neomlPocet == 1) ))
                || ("3".equals(opravnyTermin) && ( (( ! termNedostavilSeJakoUcast) && ucastPocet == 2 ) || (termNedostavilSeJakoUcast && neomlPocet == 2) ))
                || ("D".equals(opravnyTermin) && prihlasen >= maxPrihlaseniNaTermin)
                ;
        
        // kontrola, zda odzapsanim zkousky se student nedostane na posledni povoleny zapis
        boolean posledniRegistrace = maxPocetZapisuDosazeno && zapsan && !zapisNaTerminDnes;
        
        // The register branch: every condition must hold. The debt lookup repeats only when
        // zapisPriDluhu is "N". The lowercase max_pocet_terminu_studenta key is read from the row
        // itself, separate from the uppercase key written earlier. The final clause lets only "T"
        // or "O" types through when function "U" is restricted.
        if(!zapsan && "N".equals(item.get("zapsan_na_jinem")) 
				&& ((BigDecimal) item.get("zapisu_na_ra_ucitele")).intValue() != 0                            // jen pro studenty konkretniho ucitele
                && "A".equals(item.get("splnuje_omezeni"))                                                    // nativni filtry
                && ("A".equals(item.get("zapisPriDluhu")) || !platbyManager.isDluziStudentZaStudium(osCislo, DLUZI_PRODLEVA, stagUser))  // student dluzi za studium
                && !stagUser.getActualRole().isAccountLocked() && stagUser.getActualRole().isAccountExists()  // student ma zablokovane konto
                && "N".equals(item.get("obsazeno")) && "A".equals(item.get("prihlasovani_zive"))              // termin je plny, zapisy uz jsou uzavreny
                && "N".equals(item.get("pokus_prihlaseni_bez_zp")) && "N".equals(item.get("pokus_prihlaseni_s_nespl_zp"))             // pokus bez zapoctu ci s neuznanym zapoctem
                && "A".equals(item.get("start_terminu_zive"))                                                 // zacatek terminu
                && "N".equals(item.get("nepov_zap_pri_nespl_prerek"))                                         // prerekvizity
                && zapsatKdo                                                                                  // opakovaci zkousky
                && (    ("ZPPZK".equals(item.get("skupina_typu_terminu"))&& !"A".equals(item.get("zppzk_splnen")))	// pokud jde o zaloznu prerekvizitu, student nesmi mit predmet jiz splneny							 													   	  
                    ||  ! "ZPPZK".equals(item.get("skupina_typu_terminu"))								
                   )
                && (    item.get("max_pocet_terminu_studenta") == null ||
                        ((BigDecimal)item.get("max_pocet_terminu_studenta")).intValue() > ((Integer)item.get("neoml_pocet")).intValue()          // max. pocet terminu/pokusu v predmetu
                        || "D".equals(opravnyTermin)                                                                                            // jako vyjimka pro dekanskou zkousku
                    )  
                && ! maxPocetZapisuDosazeno
                && (item.get("podmineny_term_splnen") == null || "A".equals(item.get("podmineny_term_splnen")))
                && ("N".equals(item.get("typ_veden_jako_podminujici")) || "N".equals(item.get("jako_podminujici_typ_splnen")))
                && ( ! "A".equals(item.get("TERM_SZZ_REG_PO_SPLN_ST_PLANU"))
                	|| ! "T".equals(item.get("TYP_ZK_NEW_POM_HODNOTA")) 
                	|| ( item.get("DATUM_SPLNENI_STUD_POVINNOSTI") != null )                                  
                   )
                && ( ! "A".equals(item.get("TERM_OBH_REG_PO_ODEVZDANI_VSKP"))
                    	|| ! "O".equals(item.get("TYP_ZK_NEW_POM_HODNOTA")) 
                    	|| ( "A".equals(item.get("ma_odevzdanou_vskp")) )
                   )
                && (   ! stagUser.isActualFunkceOmezena("U")
                     || ("T".equals(item.get("TYP_ZK_NEW_POM_HODNOTA")) 
                		|| "O".equals(item.get("TYP_ZK_NEW_POM_HODNOTA")) ) 
                  ) 
           ) 
        {
        
            // A registration is allowed. If the unregistration deadline has already passed, the
            // code changes to a warning that the student will not be able to unregister.
            item.put("x_kod_duvodu", "OK");
            item.put("x_lze_zapsat", Boolean.TRUE);
            
            if("N".equals(item.get("odhlasovani_zive"))) {
                item.put("x_nepujde_se_odhlasit", Boolean.TRUE);
                item.put("x_kod_duvodu", "OK_ALE_NEPUJDE_SE_ODEPSAT");
                item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.dotazdeadlineodhlaseni"));
            }
            return;
        } else if(zapsan && "A".equals(item.get("odhlasovani_zive"))                             // odhlasovani
                && !stagUser.getActualRole().isAccountLocked() && stagUser.getActualRole().isAccountExists()  // student ma zablokovane konto
                && !posledniRegistrace  // nesmi se dostat na posledni registraci v terminu
                ) 
        {
            // Unregistration is allowed for a registered student with an active, unlocked account,
            // unless posledniRegistrace holds.
            item.put("x_kod_duvodu", "OK");
            item.put("x_lze_odepsat", Boolean.TRUE);
            return;
        } else if (posledniRegistrace) {
            // posledniRegistrace holds when the student is registered, the limit is reached and
            // the registration was not made today, so unregistering is blocked.
            item.put("x_kod_duvodu", "ODHLASENI_NELZE_DOSAZENI_POCTU_REGISTRACI");
            item.put("x_text_duvodu", resourceInfo.getString("common.Odhlaseni.blokovano.br"));
            item.put("x_tooltip", resourceInfo.getString("student.zapisnazkousky.odhlaseni.dosazeni.povoleneho.poctu.registraci"));
            return;
        } else if (!zapsan && "A".equals(item.get("obsazeno")) && "A".equals(item.get("zapsan_ve_fronte"))) {
            // The term is full but the student waits in its queue, so only leaving the queue is
            // offered.
            item.put("x_kod_duvodu", "OBSAZENO");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.obsazeno"));
            item.put("x_fronta_lze_odepsat", Boolean.TRUE);
            item.put("x_fronta_kod_duvodu", "OK");
            return;
        } else if ("A".equals(item.get("TERM_SZZ_REG_PO_SPLN_ST_PLANU")) && "T".equals(item.get("TYP_ZK_NEW_POM_HODNOTA"))
				&& (item.get("DATUM_SPLNENI_STUD_POVINNOSTI") == null)) {
			// A "T" type term whose workplace requires a completed study plan, with no completion
			// date on the row.
			item.put("x_kod_duvodu", "PRIHLASENI_AZ_PO_SPLNENI_STUD_POVINNOSTI");
			item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Nesplneny.stud.povinnosti.br"));
			item.put("x_tooltip", resourceInfo.getString("student.zapisnazkousky.Nesplneny.stud.povinnosti.tooltip"));
			return;
        } else if ("A".equals(item.get("TERM_OBH_REG_PO_ODEVZDANI_VSKP")) && "O".equals(item.get("TYP_ZK_NEW_POM_HODNOTA"))
				&& !"A".equals(item.get("ma_odevzdanou_vskp")) ) {
			// An "O" type term whose workplace requires a submitted thesis, where
			// ma_odevzdanou_vskp is not "A".
			item.put("x_kod_duvodu", "PRIHLASENI_AZ_PO_ODEVZDANI_VSKP");
			item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Neodevzdana.VSKP.br"));
			item.put("x_tooltip", resourceInfo.getString("student.zapisnazkousky.Neodevzdana.VSKP.tooltip"));
			return;
		} else if (((BigDecimal) item.get("zapisu_na_ra_ucitele")).intValue() == 0) {            // jen pro studenty konkretniho ucitele
            // A zapisu_na_ra_ucitele value of 0 means the term is open only to a particular
            // teacher's students.
            item.put("x_kod_duvodu", "PRIHLASENI_POUZE_RA_VYUCUJICIHO");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.jen.studenti.ucitele.br"));
            item.put("x_tooltip", resourceInfo.getString("student.zapisnazkousky.jen.studenti.ucitele.tooltip"));
            return;
        } else if("N".equals(item.get("splnuje_omezeni"))) {                                      // nativni filtry
            // Only an explicit "N" reaches this branch; a null splnuje_omezeni already failed the
            // register branch and falls through further.
            item.put("x_kod_duvodu", "NESPLNUJE_OMEZENI_TERMINU");
            item.put("x_text_duvodu", resourceInfo.getString("common.Omezeny.zapis.br"));
            item.put("x_tooltip", resourceInfo.getString("student.zapisnazkousky.Termin.obsahuje.omezeni"));
            return;
        } else if("N".equals(item.get("podmineny_term_splnen"))) {
            // The tooltip adds the row's typ_term_podm_slovne after the message text.
            item.put("x_kod_duvodu", "PODMINENY_TYP_TERMINU_NESPLNEN");
            item.put("x_text_duvodu", resourceInfo.getString("common.Nesplnen.br.podmineny.termin"));
            item.put("x_tooltip",
                resourceInfo.getString("common.Nesplnen.podmineny.termin.tootltip") + " " + item.get("typ_term_podm_slovne")
            );
            return;
        } else if("A".equals(item.get("typ_veden_jako_podminujici")) && "A".equals(item.get("jako_podminujici_typ_splnen"))) {
            // The term type counts as a condition that the student has already met.
            item.put("x_kod_duvodu", "TERMIN_JAKO_PODMINUJICI_JIZ_SPLNEN");
            item.put("x_text_duvodu", resourceInfo.getString("common.Typ.terminu.br.absolvovan"));
            item.put("x_tooltip", resourceInfo.getString("common.Typ.terminu.absolvovan.tootlip"));
            return;
        } else if (!zapsan && "A".equals(item.get("zapsan_na_jinem")) && "N".equals(item.get("obsazeno")) && "A".equals(item.get("start_terminu_zive")) 
                && "A".equals(item.get("prihlasovani_zive")) && zapsatKdo) {
            // "A" in zapsan_na_jinem reports registration on another term. Reaching here needs an
            // open, non-full term and a matching retake code.
            item.put("x_kod_duvodu", "ZAPSAN_NA_JINEM_TERMINU");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.zapsanna") + " " + resourceInfo.getString("student.zapisnazkousky.jinem"));
            return;
        } else if (!zapsan && "Z".equals(item.get("zapsan_na_jinem")) && "N".equals(item.get("obsazeno")) && "A".equals(item.get("start_terminu_zive"))
                && "A".equals(item.get("prihlasovani_zive")) && zapsatKdo) {
            // Same as the branch above, but "Z" reports registration on a cancelled term.
            item.put("x_kod_duvodu", "ZAPSAN_NA_JINEM_ZRUSENEM_TERMINU");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.zapsanna") + " " + resourceInfo.getString("student.zapisnazkousky.zrusenem"));
            return;
        } else if (!zapsan && "A".equals(item.get("pokus_prihlaseni_bez_zp"))) {
			// Set when pokus_prihlaseni_bez_zp was computed as "A" in getNabizeneTerminyStudenta.
			item.put("x_kod_duvodu", "NELZE_BEZ_SPLNENEHO_ZAPOCTU");
			item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.bezzapoctu"));
			return;
        } else if (!zapsan && "A".equals(item.get("pokus_prihlaseni_s_nespl_zp"))) {
			item.put("x_kod_duvodu", "NELZE_S_NESPLNENYM_ZAPOCTEM");
			item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.zapocetnesplnen"));
			return;
        } else if ("ZPPZK".equals(item.get("skupina_typu_terminu")) && ("A".equals(item.get("zapocet_splneno")))) {
			// This reads zapocet_splneno, a row key that differs from the zppzk_splnen used in the
			// register branch.
			item.put("x_kod_duvodu", "ZPPZK_JIZ_SPLNENO");
			item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.zapocetpredzkouskousplneno"));
			return;
        } else if (!zapsan && "A".equals(opravnyTermin) && ( (( !termNedostavilSeJakoUcast) && ucastPocet == 0 ) || (termNedostavilSeJakoUcast && prihlasen == 0) )
                ) {
            // In the retake branches below, the termNedostavilSeJakoUcast case counts prihlasen
            // rather than neomlPocet. For example, with term "1", the flag set and prihlasen 1,
            // the branch below reports first-attempt-only.
            item.put("x_kod_duvodu", "OPRAVNY_TERMIN_NEMEL_ZADNY_JINY");
            item.put("x_text_duvodu", resourceInfo.getString("common.Opravny"));
            return;
        } else if (!zapsan && "1".equals(opravnyTermin) && ( (( !termNedostavilSeJakoUcast) && ucastPocet != 0 ) || (termNedostavilSeJakoUcast && prihlasen != 0) )
                ) {
            // A first-attempt-only term, refused when the relevant count is non-zero.
            item.put("x_kod_duvodu", "OPRAVNY_TERMIN_POUZE_PRO_1_POKUS");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Pouze.pro.prvni.pokus"));
            return;
        } else if (!zapsan && "1a2".equals(opravnyTermin) && ( (( !termNedostavilSeJakoUcast) && ucastPocet >= 2)  
                    || (termNedostavilSeJakoUcast && prihlasen >= 2 ) )
                ) {
            // A first-and-second-attempt term, refused once the relevant count reaches 2.
            item.put("x_kod_duvodu", "OPRAVNY_TERMIN_POUZE_PRO_1_A_2_POKUS");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Pouze.pro.prvni.a.druhe.pokusy"));
            return;
        } else if (!zapsan && "2".equals(opravnyTermin) && ( (( !termNedostavilSeJakoUcast) && ucastPocet != 1) 
                    || (termNedostavilSeJakoUcast && prihlasen != 1 ) )
                ) {
            // A second-attempt-only term, refused unless the relevant count is exactly 1.
            item.put("x_kod_duvodu", "OPRAVNY_TERMIN_POUZE_PRO_2_POKUS");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Pouze.pro.druhy.pokus"));
            return;
        } else if (!zapsan && "3".equals(opravnyTermin) && ( (( !termNedostavilSeJakoUcast) && ucastPocet != 2) 
                    || (termNedostavilSeJakoUcast && prihlasen != 2 ) )
                ) {
            // A third-attempt-only term, refused unless the relevant count is exactly 2.
            item.put("x_kod_duvodu", "OPRAVNY_TERMIN_POUZE_PRO_3_POKUS");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Pouze.pro.treti.pokus"));
            return;
        } else if (!zapsan && "D".equals(opravnyTermin) && prihlasen < maxPrihlaseniNaTermin) {
            // A dean's term, refused while prihlasen is below the limit; e.g. prihlasen 2 with a
            // limit of 3.
            item.put("x_kod_duvodu", "DEKANSKY_TERMIN_NESMI");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Pouze.pro.dekansky.pokus"));
            return;
        } else if (!zapsan && "N".equals(item.get("prihlasovani_zive"))) {
            // The registration deadline has passed for an unregistered student.
            item.put("x_kod_duvodu", "DEADLINE_ZAPISU_UPLYNUL");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.deadlinezapis"));
            return;
        } else if (zapsan && "N".equals(item.get("odhlasovani_zive"))) {
            // The unregistration deadline has passed for a registered student.
            item.put("x_kod_duvodu", "DEADLINE_ODZAPISU_UPLYNUL");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.dedlineodzapis"));
            return;
        } else if (!zapsan && "N".equals(item.get("start_terminu_zive")) && zapsatKdo) {
            item.put("x_kod_duvodu", "ZAPIS_ZATIM_NELZE");
            // Registration has not opened yet; the message shows datum_start in dd.MM.yyyy HH:mm
            // form.
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.startzapisu") + ": " + dtFormat.format((Date)item.get("datum_start")));
            return;
        } else if (!zapsan && ! "D".equals(opravnyTermin) && item.get("MAX_POCET_TERMINU_STUDENTA") != null
                && ((BigDecimal)item.get("MAX_POCET_TERMINU_STUDENTA")).intValue() <= ((Integer)item.get("neoml_pocet")).intValue()) {
            // The attempt limit is reached; e.g. MAX_POCET_TERMINU_STUDENTA 3 with neoml_pocet 3.
            // The tooltip prefers the parameter message over the resource text.
            item.put("x_kod_duvodu", "BYL_JIZ_NA_MAX_POCTU_TERMINU");
            item.put("x_tooltip", item.get("PREKROCENI_POCTU_TERMINU") != null ? item.get("PREKROCENI_POCTU_TERMINU") : resourceInfo.getString("student.zapisnazkousky.prekroceni.poctu.prihlasenych.terminu"));
            item.put("x_text_duvodu", "!");
            return;
        } else if (!zapsan && "A".equals(item.get("nepov_zap_pri_nespl_prerek"))) {
            // The student has unmet prerequisites and registration is blocked because of them.
            item.put("x_kod_duvodu", "NESPLNENA_PREREKVIZITA");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Nesplnene.prerekvizity"));
            return;
        } else if ("N".equals(item.get("zapisPriDluhu")) && platbyManager.isDluziStudentZaStudium(osCislo, DLUZI_PRODLEVA, stagUser)) {
            // Calls the payment lookup again with the same five-day delay.
            item.put("x_kod_duvodu", "DLUZI_ZA_STUDIUM");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Dluh.za.studium"));
            return;
        } else if (!zapsan && maxPocetZapisuDosazeno) {
            // An unregistered student whose registration limit for this term type is used up.
            item.put("x_kod_duvodu", "MAX_POCET_ZAPISU_DOSAZENO");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Max.pocet.prihl.dosazen"));
            return;
        } else if (stagUser.isActualFunkceOmezena("U") && !"T".equals(item.get("TYP_ZK_NEW_POM_HODNOTA"))
    	        && !"O".equals(item.get("TYP_ZK_NEW_POM_HODNOTA"))) {
            // With function "U" restricted, only "T" and "O" type terms remain open.
            item.put("x_kod_duvodu", "PRERUSENE_STUDIUM_JEN_TERM_SZZ");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Prerusene.studium"));
            item.put("x_tooltip", resourceInfo.getString("student.zapisnazkousky.Prerusene.studium.tooltip"));
            return;
        } else if (stagUser.getActualRole().isAccountLocked()) {
            // The account-lock check comes after the other reasons, so it is reported only if none
            // of them applied.
            item.put("x_kod_duvodu", "KONTO_ZABLOKOVANO");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Zablokovane.konto"));
            return;
        } else if (!stagUser.getActualRole().isAccountExists()) {
            item.put("x_kod_duvodu", "KONTO_NEEXISTUJE");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.Konto.neexistuje"));
            return;
        } else if(!zapsan && "A".equals(item.get("obsazeno")) && "A".equals(item.get("prihlasovani_zive")) 
                && "A".equals(item.get("start_terminu_zive")) && "N".equals(item.get("zapsan_ve_fronte"))  && zapsatKdo) {

            // The term is full and the student is not queued. Queueing is offered only when
            // allowed, when limit_terminu is not 0 or below, and when zapsan_v_jine_fronte is "N".
            item.put("x_kod_duvodu", "OBSAZENO");
            item.put("x_text_duvodu", resourceInfo.getString("student.zapisnazkousky.obsazeno"));
            if("A".equals(item.get("fronta_cekatelu_povolena"))) {
                if(item.get("limit_terminu") != null && ((BigDecimal)item.get("limit_terminu")).intValue() <= 0) {
                    item.put("x_fronta_kod_duvodu", "KOD_NULOVY_LIMIT_U_TERMINU");
                } else if("N".equals(item.get("zapsan_v_jine_fronte"))) {
                    item.put("x_fronta_lze_zapsat", Boolean.TRUE);
                    item.put("x_fronta_kod_duvodu", "OK");    
                } else {
                    item.put("x_fronta_kod_duvodu", "KOD_ZAPSAN_V_JINE_FRONTE");
                    item.put("x_fronta_text_duvodu", resourceInfo.getString("fronta.cekatelu.Jiz.zapsan.v.jine.fronte"));
                }
            }
            
            return;
        }    
        
        //zadna z predchozich kontrol nerozhodla
        item.put("x_kod_duvodu", "NELZE");
        // No earlier branch matched, so the generic code stays, with a literal text rather than a
        // resource string.
        item.put("x_text_duvodu", "nelze");
    }
    
    // True for null or an empty String only; any other object, such as a BigDecimal, counts as
    // present.
    private boolean jspEmpty(Object o) {
        return o == null || "".equals(o);
    }    
       

    // Loads every attempt-count row of the student and splits it into the two cached maps, each
    // keyed by primKey plus its "_platnostZaznamuDo" expiry entry. It stores both maps and also
    // returns them keyed by their cache keys, so the caller does not read the cache again.
    private Map<String, Object> nactiPoctyPokusu(String osCislo) {
        String neomlKey = CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo;
        String ucastKey = CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo;
        
        List<Map> poctyPokusuList = studentDAO.selectPoctyNeomlPokusu(osCislo);
        
        Map<String, Object> neomlMap = new HashMap<String, Object>(poctyPokusuList.size(), 1f);
        Map<String, Object> ucastMap = new HashMap<String, Object>(poctyPokusuList.size(), 1f);
        for (Map poctyPokusu : poctyPokusuList) {
            neomlMap.put((String)poctyPokusu.get("primKey"), poctyPokusu.get("neoml_pocet"));
            neomlMap.put(poctyPokusu.get("primKey") + "_platnostZaznamuDo", poctyPokusu.get("platnostZaznamuDo"));
            ucastMap.put((String)poctyPokusu.get("primKey"), poctyPokusu.get("ucast_pocet"));
            ucastMap.put(poctyPokusu.get("primKey") + "_platnostZaznamuDo", poctyPokusu.get("platnostZaznamuDo"));
        }
        
        dynamicCache.insert(neomlKey, neomlMap);
        dynamicCache.insert(ucastKey, ucastMap);
        
        Map<String, Object> result = new HashMap<String, Object>(4);
        result.put(neomlKey, neomlMap);
        result.put(ucastKey, ucastMap);
        return result;
    }
    
    // Returns one count from the map chosen by cachePrefix. mapaKlic must match the primKey format
    // the DAO produces; null parts become the text "null". For example, parts W, P, V, R, S and T
    // give "W_P_V_R_S_T".
    private int getPocetPokusuStudentaInternal(String osCislo, String pracZkr, String  zkrPredm, String rokVarianty, String  rokPlatnosti, String  semestr, String  typTerminu, String cachePrefix) {
        String key = cachePrefix + osCislo;
        Map<String, Object> map = null;
        
        String mapaKlic = pracZkr + "_" + zkrPredm + "_" + rokVarianty + "_" + rokPlatnosti + "_" + semestr + "_" + typTerminu;
        
        // On a cache miss, all counts of the student are loaded, not only this one.
        if(!dynamicCache.containsKey(key)) {
            Map<String, Object> fromNacteni = nactiPoctyPokusu(osCislo);
            map = (Map<String, Object>)fromNacteni.get(key);
        } else {
            map = (Map<String, Object>)dynamicCache.get(key);
            // When the expiry entry lies at or before now, just this record is reloaded and both
            // maps are updated. A record without an expiry entry is not reloaded until the cache
            // is cleared.
            Date platnostZaznamuDo = (Date)map.get(mapaKlic + "_platnostZaznamuDo");
            if(platnostZaznamuDo != null && (platnostZaznamuDo.getTime() <= System.currentTimeMillis())) {
                //jeden zaznam je mozne obnovit
                Map pom = studentDAO.selectPoctyNeomlPokusu(osCislo, pracZkr, zkrPredm, rokVarianty, semestr, typTerminu);
                if(CACHE_PREFIX_POCTY_POKUSU_NEOML.equals(cachePrefix)) {
                    //jedna se o neomluvene pokusy
                    map.put(mapaKlic, pom.get("neoml_pocet"));
                    map.put(mapaKlic + "_platnostZaznamuDo", pom.get("platnostZaznamuDo"));
                    dynamicCache.insert(CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo, map);
                    
                    //je tedy nutne aktualizovat i map pro ucastniky
                    Map map2 = (Map<String, Object>)dynamicCache.get(CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo);
                    map2.put(mapaKlic, pom.get("ucast_pocet"));
                    map2.put(mapaKlic + "_platnostZaznamuDo", pom.get("platnostZaznamuDo"));
                    dynamicCache.insert(CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo, map2);
                } else {
                    //jedna se o pokusy s ucasti
                    map.put(mapaKlic, pom.get("ucast_pocet"));
                    map.put(mapaKlic + "_platnostZaznamuDo", pom.get("platnostZaznamuDo"));
                    dynamicCache.insert(CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo, map);
                    
                    //je nutne aktualizovat i map pro neomluvene pokusy
                    Map map2 = (Map<String, Object>)dynamicCache.get(CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo);
                    map2.put(mapaKlic, pom.get("neoml_pocet"));
                    map2.put(mapaKlic + "_platnostZaznamuDo", pom.get("platnostZaznamuDo"));
                    dynamicCache.insert(CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo, map2);
                }
            }
        }
        
        // A missing map or a missing count gives 0.
        if (map == null) {
            return 0;
        } else {
            BigDecimal bd = (BigDecimal) map.get(mapaKlic);
            return bd == null ? 0 : bd.intValue();
        }

    }
    
    // Does not remove counts. It sets the expiry entries of one record to now, so the next read
    // through getPocetPokusuStudentaInternal reloads that record. Nothing happens for a student
    // whose maps are not cached.
    public void znevalidneniZaznamuPoctuPokusuUPredmetuATypuTerminu(String osCislo, //NOSONAR
        String pracZkr,
        String  zkrPredm,
        String  rokVarianty,
        String  rokPlatnosti,
        String  semestr,
        String  typTerminu /*ZK1, atd...*/
            ) {
        Map<String, Object> pocetNeomluvenychPokusu = (Map<String, Object>)dynamicCache.get(CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo);
        Map<String, Object> pocetPokusuSUcasti = (Map<String, Object>)dynamicCache.get(CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo);
        
        String mapaKlic = pracZkr + "_" + zkrPredm + "_" + rokVarianty + "_" + rokPlatnosti + "_" + semestr + "_" + typTerminu;
        
        if(pocetNeomluvenychPokusu != null) {
            pocetNeomluvenychPokusu.put(mapaKlic + "_platnostZaznamuDo", new Date());
            dynamicCache.insert(CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo, pocetNeomluvenychPokusu);
        }
        if(pocetPokusuSUcasti != null) {
            pocetPokusuSUcasti.put(mapaKlic + "_platnostZaznamuDo", new Date());
            dynamicCache.insert(CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo, pocetPokusuSUcasti);
        }
    }
    
    // The unexcused-attempt count for one subject and term type.
    public int getPocetNeomluvenychPokusuStudenta(String osCislo, String pracZkr, String  zkrPredm, String rokVarianty, String  rokPlatnosti, String  semestr, String  typTerminu) {
        return getPocetPokusuStudentaInternal(osCislo, pracZkr, zkrPredm, rokVarianty, rokPlatnosti, semestr, typTerminu, CACHE_PREFIX_POCTY_POKUSU_NEOML);
    }
    
    // The count of attempts with attendance for one subject and term type.
    public int getPocetPokusuSUcastiStudenta(String osCislo, String pracZkr, String  zkrPredm, String rokVarianty, String  rokPlatnosti, String  semestr, String  typTerminu) {
        return getPocetPokusuStudentaInternal(osCislo, pracZkr, zkrPredm, rokVarianty, rokPlatnosti, semestr, typTerminu, CACHE_PREFIX_POCTY_POKUSU_UCAST);
    }

    // Returns the student's registrations for one subject and term-type key, or null. The whole
    // history is loaded once per day and grouped by primKey.
    public List<Map<String, Object>> getPrihlasovaniNaTerminy(String osCislo, String pracZkr, String zkrPredm, String rokVarianty, String rokPlatnosti, String semestr, String typTerminu) {
        //kontrola zda se prihlasovani hlida
    	if (osCislo != null && parametryStaguManager.getCiselnyParametrUniv("TERM_MAX_POCET_ZAPISU_ZK") != null) {
    		
    		// The day of year gives a new key each day, so a fresh load happens at least daily.
    		int denVRoce = new DateTime().getDayOfYear();
    		String key = CACHE_PREFIX_PRIHLASOVANI_NA_TERMINY + osCislo + "_" + denVRoce;
    	    Map<String, List<Map<String, Object>>> mapaStudenta;

    		if(!dynamicCache.containsKey(key)) {
    			List<Map<String, Object>> prihlasovaniList = studentDAO.selectPrihlasovaniStudentaNaTerminy(osCislo);
    			mapaStudenta = new HashMap<String, List<Map<String, Object>>>(prihlasovaniList.size(), 1f);
    			
    			List<Map<String, Object>> prihlasovaniPredmetList = null;
    			String pomKey = null;
    			for (Map<String, Object> prihlaseni : prihlasovaniList) {
    				// A new group starts whenever primKey differs from the previous row, so rows
    				// with the same key must be adjacent. Otherwise a later group replaces the
    				// earlier list under that key.
    				if (pomKey == null || !pomKey.equals(prihlaseni.get("primKey"))) {
    					prihlasovaniPredmetList = new ArrayList<Map<String, Object>>(16);
    					pomKey = (String) prihlaseni.get("primKey");
    					mapaStudenta.put(pomKey, prihlasovaniPredmetList);
    				}
    				prihlasovaniPredmetList.add(prihlaseni);
    			}
    			
    			// The cache holds the grouped map only for today's key.
    			dynamicCache.insert(key, mapaStudenta);
    		} else {
    			mapaStudenta = (Map<String, List<Map<String, Object>>>) dynamicCache.get(key);
    		}
    		
    		String mapaKlic = pracZkr + "_" + zkrPredm + "_" + rokVarianty + "_" + rokPlatnosti + "_" + semestr + "_" + typTerminu;
    		// Uses the same key layout as the attempt-count maps.
    		return mapaStudenta.containsKey(mapaKlic) ? mapaStudenta.get(mapaKlic) : null;

    	}

    	return null;
    }
    
    
	// Removes only today's history entry, so the next getPrihlasovaniNaTerminy call reloads it.
	public void cleanPrihlasovaniNaTerminyCache(String osCislo) {
		if(osCislo == null) return;
		
		int denVRoce = new DateTime().getDayOfYear();
		
		String key = CACHE_PREFIX_PRIHLASOVANI_NA_TERMINY + osCislo + "_" + denVRoce;
		dynamicCache.remove(key);
	}
    
    
    // Removes both attempt-count maps of the student, so the next count read reloads all records.
    public void cleanPoctyPokusuCache(String osCislo) {
        if(osCislo == null || dynamicCache == null) {
            return;
        }
        
        dynamicCache.remove(CACHE_PREFIX_POCTY_POKUSU_NEOML + osCislo);
        dynamicCache.remove(CACHE_PREFIX_POCTY_POKUSU_UCAST + osCislo);
        
    }

    // Only ZNAMKY_POKUS changes matter, and for them the ciselnik argument is used as osCislo.
    // Other tables and posledniZmena are ignored.
    public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
        if("ZNAMKY_POKUS".equals(tabulka)) {
            this.cleanPoctyPokusuCache(ciselnik); 
        }
    
    }
    
    // Setter injection; every collaborator must be set before the public methods run.
    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }
    
    public void setZkouskyDAO(ZkouskyDAO zkouskyDAO) {
        this.zkouskyDAO = zkouskyDAO;
    }
    
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
    
    public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }
    
    public void setPlatbyManager(PlatbyManager platbyManager) {
        this.platbyManager = platbyManager;
    }

    public void setPredmetManager(PredmetManager predmetManager) {
        this.predmetManager = predmetManager;
    }
    
	public void setZapisovatelUStatnicDAO(ZapisovatelUStatnicDAO zapisovatelUStatnicDAO) {
		this.zapisovatelUStatnicDAO = zapisovatelUStatnicDAO;
	}
    
}
