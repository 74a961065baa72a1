package cz.zcu.stag.zadosti.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.zadosti.TypZadostiStudenta;
import cz.zcu.stag.zadosti.ZadostStudenta;
import cz.zcu.stag.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.zadosti.ZadostiSearchBean;
import cz.zcu.stag.zadosti.ZadostiStudentaDAO;
import cz.zcu.stag.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.zadosti.uznanipredmetu.PredmetStudPlanu;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * Trida spravuje pozadavky studentu.
 */
public class ZadostiStudentaManagerImpl implements ZadostiStudentaManager {

	private static final Logger logger = Logger.getLogger(ZadostiStudentaManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	//prefix pro klice cache
	public static final String CACHE_PREFIX = "zadosStX_";

	private ZadostiStudentaDAO zadostiStudentaDAO; 
	private SpisovkaDAO spisovkaDAO;
	
	private Cache dynamicCache;



	/**
	 * Vraci vsechny typy zadosti studenta (s vyuzitim cache).
	 */
	public List<TypZadostiStudenta> getTypyZadosti() {

		String key = CACHE_PREFIX + "typyZad";

		// The request types are shared by all users under a single key; once loaded they stay
		// cached until the cache evicts them.
		List result = (List) dynamicCache.get(key);

		if (result == null) {
			result = zadostiStudentaDAO.selectTypyZadosti();
			dynamicCache.insert(key, result);
		}
		return result;
	}


	/**
	 * Vraci dany typ zadosti dle ID.
	 */
	public TypZadostiStudenta getTypZadosti(long tyzaIdno) {
		// Linear search over the cached list; returns null when no type has the given id.
		List typy = getTypyZadosti();
		for (int i=0; i<typy.size(); i++) {
			TypZadostiStudenta tzs = (TypZadostiStudenta) typy.get(i);
			if (tyzaIdno == tzs.getTyzaIdno()) {
				return tzs;
			}
		}

		return null;
	}

	
	/**
	 * Vraci klic do cache pro zadosti daneho studenta.
	 */
	private String getZadostiStudentaKey(String osCislo) {
		return CACHE_PREFIX + "zadostiSt_" + osCislo;
	}


	/**
	 * Smaze z cache informaci o zadostech daneho studenta.
	 */
	private void clearZadostiStudentaFromCache(String osCislo) {
		dynamicCache.remove(getZadostiStudentaKey(osCislo));
	}


	/**
	 * Vraci vsechny zadosti studenta, pokud jsou definovany parametry v searchBean - 
	 * tak pouze zadosti podle zadanych kriterii.
	 */
	public List<ZadostStudentaFullInfo> getZadosti(ZadostiSearchBean searchBean) {
		return zadostiStudentaDAO.selectZadosti(searchBean);
	}


	/**
	 * Aktualizuje zadost a vraci pocet ovlivnenych radku v jednotlivych tabulkach.
	 */
	@Transactional
	public int update(ZadostStudenta zadostStudenta, String stagUser, String role) {
		// Without a personal number the cache key cannot be built, so nothing is written and 0 is
		// reported.
		if (zadostStudenta == null || zadostStudenta.getOsCislo() == null) {
			return 0; 
		}

		// The cached entry is removed before writing, so the next read of this student's requests
		// rebuilds it from the database.
		clearZadostiStudentaFromCache(zadostStudenta.getOsCislo());

		int result = zadostiStudentaDAO.update(zadostStudenta);

		// Only the student role stores an attachment, and only when one was supplied; other roles
		// leave the stored attachment unchanged.
		if ("ST".equals(role) && zadostStudenta.getPrilohaBlob() != null) {	
			zadostiStudentaDAO.updatePriloha(zadostStudenta, stagUser, role);
		}

		return result;
	}
	

	/**
	 * Vklada zadost a vraci pocet ovlivnenych radku v jednotlivych tabulkach.
	 */
	@Transactional
	public int insert(ZadostStudenta zadostStudenta, String stagUser, String role) {
		if (zadostStudenta == null || zadostStudenta.getOsCislo() == null) {
			return 0; 
		}

		clearZadostiStudentaFromCache(zadostStudenta.getOsCislo());

		int i = zadostiStudentaDAO.insert(zadostStudenta);

		if ("ST".equals(role) && zadostStudenta.getPrilohaBlob() != null) {	
			zadostiStudentaDAO.updatePriloha(zadostStudenta, stagUser, role);
		}

		//pokud se vklada navrh predmetu ke uznani - ulozi se i do navaznych tabulek
		if ("ST".equals(role) && zadostStudenta.getTyzaIdno().longValue() == 8L && 
				zadostStudenta.getNavrhPredmetuKUznani() != null && zadostStudenta.getNavrhPredmetuKUznani().size() > 0) {

			for (NavrhKUznani nku : zadostStudenta.getNavrhPredmetuKUznani()) {
				// The insert is expected to have filled in the request id; each proposed subject
				// is linked to it as a string before being saved.
				nku.setStzaidno(zadostStudenta.getStzaIdno().toString());
				zadostiStudentaDAO.insertPredmetKUznani(nku, stagUser, role);
			}
		}
		return i;
	}



	/**
	 * Maze zadost studenta a vraci pocet ovlivnenych radku v jednotlivych tabulkach.
	 */
	public int delete(ZadostStudenta zadostStudenta) {
		// Deletion also needs the request id; any missing value returns 0 without touching cache
		// or database.
		if (zadostStudenta == null || zadostStudenta.getOsCislo() == null || zadostStudenta.getStzaIdno() == null) {
			return 0; 
		}

		clearZadostiStudentaFromCache(zadostStudenta.getOsCislo());

		return zadostiStudentaDAO.deleteZadostStudenta(zadostStudenta.getStzaIdno());
	}
	
	/**
	 * Vysledky predchoziho zpracovani maji zachovane priznaky typu JizVNavrhuKUznaniZaDoamci,
	 * PredmetKMoznemuSparovani, JizVNavrhuKUznaniZaCizi. Nejprve je proto nutne tyto priznaky
	 * resetovat a pote je zase nastavit. 
	 */
	public void resetujPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, 
			List<PredmetStudPlanu> predmetyMimoPlan, List<AbsolPredmetDomaci> absolvovanePredmetyDomaci) {
		// Each list may be null and is then skipped; flags are cleared in place on the passed
		// objects.
		if (predmetyStudPlanu != null) {
			for (PredmetStudPlanu psp : predmetyStudPlanu) {
				psp.setJizVNavrhuKUznaniZaDoamci(false);
				psp.setPredmetKMoznemuSparovani(null);
				psp.setJizVNavrhuKUznaniZaCizi(false);
			}
		}
		if (predmetyMimoPlan != null) {
			for (PredmetStudPlanu psp : predmetyMimoPlan) {
				psp.setJizVNavrhuKUznaniZaDoamci(false);
				psp.setPredmetKMoznemuSparovani(null);
				psp.setJizVNavrhuKUznaniZaCizi(false);
			}
		}

		if (absolvovanePredmetyDomaci != null) {
			for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
				apd.setJizVNavrhuKUznani(false);
				apd.setPredmetKMoznemuSparovani(null);
			}
		}
	}


	/**
	 * U jednotlivych predmetu studijniho planu, studijniho planu mimo plan a u absolvovanych predmetu nastavi informace 
	 * o navrhu na uznani domaciho/ciziho predmetu, o moznosti snadneho sparovani.
	 */
	public void nastavPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, 
			List<PredmetStudPlanu> predmetyMimoPlan, List<AbsolPredmetDomaci> absolvovanePredmetyDomaci,
			List<NavrhKUznani> navrhyKUznani) {
		//vstupni seznamy se nemeni, slouceni se provede do noveho seznamu
		List<PredmetStudPlanu> slouceninaList = new ArrayList<PredmetStudPlanu>(predmetyStudPlanu);
		
		//slouceni predmetu ze studijniho planu a predmetu mimo studijni plan
		if (predmetyMimoPlan != null) {
			// Merging into a copy keeps the caller's plan list unchanged; the plan list itself
			// must not be null here.
			slouceninaList.addAll(predmetyMimoPlan);
		}
		
		//jiz navrzene predmety - na predmetech ze studijniho planu nastavi priznak, jestli jsou jiz v navrhu - a na
		// vybranou domaci je nasparovan
		for (PredmetStudPlanu psp : slouceninaList) {
			// The inner loop stops at the first matching proposal, so a subject proposed several
			// times gets its flags from the earliest one in the list only.
			for (NavrhKUznani nku : navrhyKUznani) {
				if (  psp.getPracZkr().equals(nku.getPredmetKUznani().getPracZkr()) && 
						psp.getZkrPredm().equals(nku.getPredmetKUznani().getZkrPredm())   ) {
					
					//plati jen pro predmety uznavane za domaci predmety
					if (nku.getAbsolvovanyPredmetDomaci() != null) {
						psp.setJizVNavrhuKUznaniZaDoamci(true);
						
						//podkladovy domaci predmet oznaci priznakem, ze je jiz pouzit
						for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
							// Matching here uses the completed-subject key, while the second pass
							// below matches on the subject key, so a proposal can mark home
							// subjects by either identity.
							if (nku.getAbsolvovanyPredmetDomaci().getKlicAbsolPredmetDomaci().equals(apd.getKlicAbsolPredmetDomaci())) {
								apd.setJizVNavrhuKUznani(true);
								
								//rovnou se na predmetu doplni, ze se muze sparovat s touhle domaci
								apd.setPredmetKMoznemuSparovani(psp);
								psp.setPredmetKMoznemuSparovani(apd);

								break;
							}
						}

						break;
					}
						
					//plati jen pro predmety uznavane za cizi predmety
					else {
						psp.setJizVNavrhuKUznaniZaCizi(true);
						break;
					}
				}
			}
		}

		//jiz navrzene predmety - na domacich predmetech nastavi priznak, jestli se jiz pouzily v nekterem navrhu
		for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
			// Home subjects already paired by the first pass keep their reference; only unmarked
			// ones fall back to pointing at the proposed subject itself.
			if (!apd.isJizVNavrhuKUznani()) {     //kdyz jiz je oznaceny, ze se pouzil, tak kontrola dalsich navrhu netreba
				for (NavrhKUznani nku : navrhyKUznani) {
					if (nku.getAbsolvovanyPredmetDomaci() != null && 
							apd.getKlicPredmetu().equals(nku.getAbsolvovanyPredmetDomaci().getKlicPredmetu())) {
						
						apd.setJizVNavrhuKUznani(true);
						apd.setPredmetKMoznemuSparovani(nku.getPredmetKUznani()); //toto znamena, ze na techto predmetech se k vybranemu 
						//podkladovemu domacimu predmetu odkazuje z aktualniho navrhu
						
						break;
					}
				}
			}
		}

		nastavPriznakSoucastiAktStudPlanu(navrhyKUznani, predmetyStudPlanu);

		// The plan list is passed with true so its subjects also set the back reference on the
		// completed home subject; the out-of-plan list runs second with false, so it can only
		// point at home subjects the plan left unpaired, and never overwrites their reference.
		nastavPredvyplnovaciSipky(predmetyStudPlanu, absolvovanePredmetyDomaci, true);
		nastavPredvyplnovaciSipky(predmetyMimoPlan, absolvovanePredmetyDomaci, false);

	}

	
	/**
	 * Nastavi navrhum na uznani priznak, jestli je uznavany predmet soucasti
	 * aktualniho studijniho planu studenta. 
	 */	
	public void nastavPriznakSoucastiAktStudPlanu(List<NavrhKUznani> navrhKUznani, List<PredmetStudPlanu> predmetyStudPlanu) {
		// A proposal counts as part of the current plan only on a match in the plan list;
		// out-of-plan subjects are not considered.
		for (NavrhKUznani nku : navrhKUznani) {
			boolean isSoucastiStudPlanu = false;
			for (PredmetStudPlanu psp : predmetyStudPlanu) {
				if (  psp.getPracZkr().equals(nku.getPredmetKUznani().getPracZkr()) && 
						psp.getZkrPredm().equals(nku.getPredmetKUznani().getZkrPredm())   ) {
					isSoucastiStudPlanu = true;
					break;
				}
			}
			nku.getPredmetKUznani().setSoucastiAktualnihoStPlanu(isSoucastiStudPlanu);
		}
	}
	
	/*
	 * Predmetum, ktere jeste nejsou v navrhu, nastavi moznost sparovani s dosud nepouzitym
	 * absolvovanym domacim predmetem (stejny predmet nebo jeho predchudce).
	 */
	private void nastavPredvyplnovaciSipky(List<PredmetStudPlanu> predmetyStudPlanu, 
			List<AbsolPredmetDomaci> absolvovanePredmetyDomaci, boolean doAbsolvovanychPredmetu) {

		if (predmetyStudPlanu == null) {
			return;
		}
		
		for (PredmetStudPlanu psp : predmetyStudPlanu) {
			
			if (!psp.isJizVNavrhuKUznaniZaDoamci() && !psp.isJizVNavrhuKUznaniZaCizi()) {

				for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
					
					// Home subjects already used in a proposal are never offered again, so one
					// completed subject is not suggested for two plan subjects through this path.
					if (!apd.isJizVNavrhuKUznani()) {     //kdyz jiz je oznaceny, ze se pouzil, tak kontrola dalsich navrhu netreba

						//shodny predmet (stejne pracoviste i zkratka)
						if (psp.getPracZkr().equals(apd.getPracZkr()) && psp.getZkrPredm().equals(apd.getZkrPredm())) {

							// Out-of-plan subjects get a pairing of their own but leave the home
							// subject's reference untouched.
							if (doAbsolvovanychPredmetu) {  //absolvovanemu predmetu se odkaz nastavuje jen z predmetu studijniho planu
								apd.setPredmetKMoznemuSparovani(psp);
							}
							
							psp.setPredmetKMoznemuSparovani(apd);
							break;
						}

						// An exact match takes priority: it breaks out before predecessors are
						// checked for the same home subject.
						String predchudce = null; 
						if (psp.getPredchudci() != null) {
							String[] predchudciPredmetuArray = psp.getPredchudci().split(",");

							//absolvovany predmet je predchudcem predmetu (format PRACOVISTE/ZKRATKA)
							for (int i=0; i<predchudciPredmetuArray.length; i++) {
								// Predecessors are compared as "PRACOVISTE/ZKRATKA" strings taken
								// from the comma-separated list, for example "KIV/PPA1,KIV/PPA2";
								// surrounding spaces would prevent a match.
								if ((apd.getPracZkr()+"/"+apd.getZkrPredm()).equals(predchudciPredmetuArray[i])) {
									psp.setPredmetKMoznemuSparovani(apd);
									if (doAbsolvovanychPredmetu) {  //absolvovanemu predmetu se odkaz nastavuje jen z predmetu studijniho planu
										apd.setPredmetKMoznemuSparovani(psp);
									}
									break;
								}
							}

						}

						//pokud jsou oba predmety sparovany, dalsi absolvovane predmety se jiz neprochazi
						if (psp.getPredmetKMoznemuSparovani() != null && apd.getPredmetKMoznemuSparovani() != null) {
							// The loop stops only when both sides hold a pairing; the home
							// subject's reference may have come from an earlier plan subject, so a
							// later home subject can still replace the plan subject's pairing.
							break;
						}

					}
				}
			}

		}

	}

	
	/**
	 * Nastavi Cachovaci modul.
	 */
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}


	/**
	 * Nastavi DAO.
	 */
    public void setZadostiStudentaDAO(ZadostiStudentaDAO zadostiStudentaDAO) {
    	this.zadostiStudentaDAO = zadostiStudentaDAO;
	}

    
    /**
     * Nastavi DAO.
     */
	public void setSpisovkaDAO(SpisovkaDAO spisovkaDAO) {
		this.spisovkaDAO = spisovkaDAO;
	}
	
	
}
