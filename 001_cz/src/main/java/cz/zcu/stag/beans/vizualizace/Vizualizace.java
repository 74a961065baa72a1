/*
 * Holds the state of a student's study-plan visualization: plans by id, enrolled subjects split
 * into winter (ZS) and summer (LS) lists, the student's selected subjects, all known subjects,
 * plan subjects, and year groups. addPredmet and pridejPredmet load subjects into the semester
 * lists and year groups while building the maps. zapsatPredmet and odzapsatPredmet then enroll or
 * unenroll one subject, keeping the semester lists, state records, blocks, year groups and
 * VybranyPredmet flags in step. bezPlanu must be set before any of these run on a subject outside
 * a plan, because it is dereferenced without a null check.
 */
package cz.zcu.stag.beans.vizualizace;

import cz.zcu.stag.dao.student.predzapis.VybranyPredmet;
import cz.zcu.stag.dao.student.predzapis.VysledekZapisu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class Vizualizace implements Serializable {
	/**
	 * Plans keyed by plan id, which is looked up with a subject's getStplidno().
	 */
	Map<Integer, Plan> plany = new HashMap<Integer, Plan>();
	/**
	 * Enrolled subjects per semester; every method here treats a semester string other than "ZS"
	 * as the summer (LS) list.
	 */
	List zsPredmety = new ArrayList();
	List lsPredmety = new ArrayList();
	/**
	 * Values are cast to VybranyPredmet; this class only flips their zapsano flag.
	 */
	Map vybranePredmety = new HashMap();
	/**
	 * All known subjects keyed by getKey(); pridejPredmet writes every subject it handles here,
	 * whether or not it belongs to a plan.
	 */
	Map predmety = new HashMap();
	short nesplnenePredmety = 0;

	/**
	 * Block that collects subjects with no plan or no matching block; it stays null until
	 * setBezPlanu is called.
	 */
	Blok bezPlanu = null;

	/**
	 * pridejPredmet and addPredmet add new year groups only to this map, while the enroll and
	 * unenroll methods walk the rocniky list, so a group created here shows up there only if the
	 * caller also adds it.
	 */
	Map<String, Rocnik> mRocniky = new HashMap<String, Rocnik>();
	List<Rocnik> rocniky = new ArrayList<Rocnik>();

	float absolvovano = 0;
	/**
	 * The only credit total that is updated inside this class (by addPredmet); the others change
	 * only through their setters.
	 */
	float zapsano = 0;
	float uznano = 0;
	float studuje = 0;
	float unblock = 0;
	float dosazeno = 0;
	int max = 0;
	int propustky = -1;

	int nasobky;

	public int getNasobky() {
		return nasobky;
	}

	public void setNasobky(int nasobky) {
		this.nasobky = nasobky;
	}

	public short getNesplnenePredmety() {
		return nesplnenePredmety;
	}

	public void setNesplnenePredmety(short nesplnenePredmety) {
		this.nesplnenePredmety = nesplnenePredmety;
	}

	/**
	 * Předměty plánu vedené pod klíčem předmětu.
	 */
	private Map predmetyPlanu = new HashMap();

	/**
	 * Stavy předmětů.
	 */
	private Map stavyPredmetu = new HashMap();
	/**
	 * Vlastníci (owner) zápisů předmětů studenta pod klíčem katedra/předmět/semestr.
	 */
	private Map owners = new HashMap();
	/**
	 * Aktuální ročník.
	 */
	private String rocnik = "1";

	public String getRocnik() {
		return rocnik;
	}

	public void setRocnik(String rocnik) {
		this.rocnik = rocnik;
	}

	private static final Logger logger = Logger.getLogger(Vizualizace.class);
	/**
	 * Read once when the class loads, so a later change of the logger level does not switch these
	 * debug messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Zruší zapsání předmětu v zadaném semestru.
	 * 
	 * @param predmet
	 * @param katedra
	 */
	public void odzapsatPredmet(String predmet, String katedra, String rok, String semestr, boolean normalniPredzapis) {
		// Odebrání předmětu z předmětů ve zvoleném semestru.
		Iterator it = null;
		// Picks the semester list to search; the year and semester must be non-null because equals
		// is called on them.
		if (semestr.equals("ZS")) {
			it = getZsPredmety().iterator();
		} else {
			it = getLsPredmety().iterator();
		}
		while (it.hasNext()) {
			Predmet _predmet = (Predmet) it.next();
			// There is no break, so every entry with this abbreviation and department is removed,
			// not only the first.
			if (_predmet.getZkratka().equals(predmet) && _predmet.getKatedra().equals(katedra)) {
				it.remove();
				if (isDebugEnabled)
					logger.debug("Predmet odstranen ze seznamu zapsanych.");

				Iterator it1 = _predmet.getStavy().iterator();
				while (it1.hasNext()) {
					StavPredmetu stavPredmetu = (StavPredmetu) it1.next();
					// Only enrolled states from this year and semester are dropped; states from
					// other years or semesters stay on the subject.
					if (stavPredmetu.isZapsano() && rok.equals(stavPredmetu.getRok())
							&& semestr.equals(stavPredmetu.getSemestr())) {
						if (isDebugEnabled)
							logger.debug("Stav predmetu odstranen.");
						it1.remove();
					}
				}

				_predmet.setStav("V");

				// The put replaces the instance stored under this key with the one from the
				// semester list, and it does so only for keys that are already in the plan.
				if (predmetyPlanu.containsKey(_predmet.getKey())) {

					predmetyPlanu.put(_predmet.getKey(), _predmet);
				}

				// Odebrání předmětu stavu v zadaném plánu.
				Plan plan = plany.get(_predmet.getStplidno());
				if (plan != null) {
					Blok blok = plan.getBloky().get(_predmet.getBlokidno());
					if (blok != null) {
						// When the subject's plan and block both exist, nothing else happens here;
						// year-group placements and block totals stay as they were.
						continue;
						// TODO Odzapsane predmety
					} else {
						// No matching block in the plan, so the subject is handled like one
						// outside the plan.
						bezPlanu.odstranitPredmet(_predmet);
						// Je třeba odebrat i z rocniku
						if (!_predmet.isVybran(semestr)) {
							Iterator rit = rocniky.iterator();
							while (rit.hasNext()) {

								Rocnik rocnik = (Rocnik) rit.next();
								Iterator _semestr = null;
								if ("ZS".equals(semestr))
									_semestr = rocnik.getZs().iterator();
								else
									_semestr = rocnik.getLs().iterator();
								while (_semestr.hasNext()) {
									UmisteniPredmetuVBloku umisteniPredmetuVBloku = (UmisteniPredmetuVBloku) _semestr
											.next();
									if (umisteniPredmetuVBloku.getPredmet().getZkratka().equals(predmet)
											&& umisteniPredmetuVBloku.getPredmet().getKatedra().equals(katedra)) {
										_semestr.remove();
										if (isDebugEnabled)
											logger.debug("Predmet odstranen z rocniku: "
													+ umisteniPredmetuVBloku.getPredmet().getKey());
									}
								}
							}
						}

					}
				} else {
					// The plan id is unknown, so the same cleanup is done as for a subject without
					// a block.
					bezPlanu.odstranitPredmet(_predmet);
					// Je třeba odebrat i z rocniku
					if (!_predmet.isVybran(semestr)) {
						Iterator rit = rocniky.iterator();
						while (rit.hasNext()) {

							Rocnik rocnik = (Rocnik) rit.next();
							Iterator _semestr = null;
							if ("ZS".equals(semestr))
								_semestr = rocnik.getZs().iterator();
							else
								_semestr = rocnik.getLs().iterator();
							while (_semestr.hasNext()) {
								UmisteniPredmetuVBloku umisteniPredmetuVBloku = (UmisteniPredmetuVBloku) _semestr
										.next();
								if (umisteniPredmetuVBloku.getPredmet().getZkratka().equals(predmet)
										&& umisteniPredmetuVBloku.getPredmet().getKatedra().equals(katedra)) {
									_semestr.remove();
									if (isDebugEnabled)
										logger.debug("Predmet odstranen z rocniku: "
												+ umisteniPredmetuVBloku.getPredmet().getKey());
								}
							}
						}
					}

				}
			}

		}
		// Runs even when no subject matched in the semester list, so a selection can lose its
		// enrolled flag without any other change.
		it = getVybranePredmety().values().iterator();
		while (it.hasNext()) {
			VybranyPredmet vybranyPredmet = (VybranyPredmet) it.next();
			if (vybranyPredmet.getSemestr().equals(semestr) && vybranyPredmet.getZkr_predm().equals(predmet)
					&& vybranyPredmet.getPrac_zkr().equals(katedra)) {
				vybranyPredmet.setZapsano(false);
				if (isDebugEnabled)
					logger.debug("U vybraneho predmetu zruseno zapsani.");
			}
		}
	}

	// Zapíše předmět do zadaného semestru.
	public void zapsatPredmet(String key, List vyhledanePredmety, String semestr,
			VysledekZapisu vysledekZapisu) {

		// Lookup order: plan subjects first, then the search results, then all known subjects.
		// Either fallback marks the subject as outside the plan.
		Predmet predmet = (Predmet) getPredmetyPlanu().get(key);
		// Pokud předmět není v plánu, pak je vyhledán mezi vyhledanými předměty.
		boolean mimoPlan = false;

		if (predmet == null && vyhledanePredmety != null) {
			Iterator it = vyhledanePredmety.iterator();
			while (it.hasNext()) {
				Predmet _predmet = (Predmet) it.next();
				if (_predmet.getKey().equals(key)) {
					predmet = _predmet;
					mimoPlan = true;
					if (isDebugEnabled)
						logger.debug("Predmet mimo plan: " + predmet.getKey());
					break;
				}
			}

		}
		// Pokud není nalezen ani mezi vyhledanými předměty, vezme se
		// ze seznamu všech předmětů.
		if (predmet == null) {
			predmet = (Predmet) predmety.get(key);
			mimoPlan = true;
		}

		// The semester is set before the duplicate check, so a repeated call still overwrites it
		// and then returns with no other change.
		predmet.setSemestr(semestr);

		// Vlozeni do seznamu vybranych predmetu v semestru
		if (semestr.equals("ZS")) {
			// An early return on an existing key means no state record is added, no selection is
			// updated and the enrolled count is not touched.
			for (int i = 0; i < zsPredmety.size(); i++) {
				Predmet _predmet = (Predmet) zsPredmety.get(i);
				if (_predmet.getKey().equals(key)) {
					if (isDebugEnabled)
						logger.debug("Predmet je jiz vlozen do semestru: " + predmet.getKey());
					return;
				}
			}
			zsPredmety.add(predmet);
		} else {
			for (int i = 0; i < lsPredmety.size(); i++) {
				Predmet _predmet = (Predmet) lsPredmety.get(i);
				if (_predmet.getKey().equals(key)) {
					if (isDebugEnabled)
						logger.debug("Predmet je jiz vlozen do semestru: " + predmet.getKey());
					return;
				}
			}
			lsPredmety.add(predmet);
		}

		if (predmet.getStavy() == null) {
			predmet.setStavy(new ArrayList(1));
		}
		
		// For a subject outside the plan, the state's year comes from getRokVarianty() and no plan
		// id is set; the subject then goes into the bezPlanu block.
		if (mimoPlan) {
			predmet.setSemestr(semestr);
			StavPredmetu stavPredmetu = new StavPredmetu();
			stavPredmetu.setRok(predmet.getRokVarianty());
			stavPredmetu.setZapsano(true);
			stavPredmetu.setKatedra(predmet.getKatedra());
			stavPredmetu.setZkratka(predmet.getZkratka());
			stavPredmetu.setKredity(predmet.getKredity());
			stavPredmetu.setSemestr(predmet.getSemestr());
			predmet.getStavy().add(stavPredmetu);
			predmet.setStav("Z");
			bezPlanu.pripoctiPredmet(predmet, stavPredmetu, this);
			// Statut "X" is set before pridejPredmet so that pridejPredmet keeps the subject out
			// of predmetyPlanu but still places it in a year group.
			predmet.setStatut("X");
			this.predmety.put(predmet.getKey(), predmet);
			pridejPredmet(predmet);

		} else {
			// If the plan id has no entry in plany, the subject stays in the semester list but
			// gets no state record and no block update.
			Plan plan = plany.get(predmet.getStplidno());
			if (plan != null) {
				Blok blok = plan.getBloky().get(predmet.getBlokidno());
				StavPredmetu stavPredmetu = new StavPredmetu();
				stavPredmetu.setRok(predmet.getRokVarianty());
				stavPredmetu.setZapsano(true);
				stavPredmetu.setKatedra(predmet.getKatedra());
				stavPredmetu.setZkratka(predmet.getZkratka());
				stavPredmetu.setKredity(predmet.getKredity());
				stavPredmetu.setStplidno(plan.getStplidno());
				stavPredmetu.setSemestr(semestr);
				predmet.getStavy().add(stavPredmetu);
				predmet.setStav("Z");
				if (isDebugEnabled)
					logger.debug("Nastaven stav predmetu: " + predmet);

				// Nastaveni rocniku
				List rocniky = getRocniky();
				boolean nalezen = false;
				// Each year-group placement of this subject for the semester leads to the subject
				// being marked "Z" and stored again in predmetyPlanu.
				for (int i = 0; i < rocniky.size(); i++) {
					Rocnik rocnik = (Rocnik) rocniky.get(i);
					List predmety = "ZS".equals(semestr) ? rocnik.getZs() : rocnik.getLs();

					for (int j = 0; j < predmety.size(); j++) {
						UmisteniPredmetuVBloku umisteniPredmetuVBloku = (UmisteniPredmetuVBloku) predmety.get(j);
						Predmet predmet1 = umisteniPredmetuVBloku.getPredmet();
						if (predmet1.getKey().equals(predmet.getKey())) {
							predmet1 = predmet;
							predmet1.setStav("Z");
							getPredmetyPlanu().put(predmet1.getKey(), predmet1);
							nalezen = true;
						}
					}

				}
				predmetyPlanu.put(predmet.getKey(), predmet);

				// A missing block only skips the credit update; the state record has already been
				// added.
				if (blok != null)
					blok.pripoctiPredmet(predmet, stavPredmetu, this);
			}

		}

		// Nastaví studentem vybraný předmět na zapsaný.
		Iterator it = getVybranePredmety().values().iterator();
		while (it.hasNext()) {
			VybranyPredmet vybranyPredmet = (VybranyPredmet) it.next();
			if (vybranyPredmet.getSemestr().equals(semestr)
					&& vybranyPredmet.getZkr_predm().equals(predmet.getZkratka())
					&& vybranyPredmet.getPrac_zkr().equals(predmet.getKatedra())) {
				vybranyPredmet.setZapsano(true);
			}
		}

		// The enrolled count is set to 1, not increased, so repeated enrollments do not add up.
		predmet.setPocetZapsanychAkci((short)1);

	}

	public Map getPredmety() {
		return predmety;
	}

	public void setPredmety(Map predmety) {
		this.predmety = predmety;
	}

	public Map getVybranePredmety() {
		return vybranePredmety;
	}

	public void setVybranePredmety(Map vybranePredmety) {
		this.vybranePredmety = vybranePredmety;
	}

	public Map getOwners() {
		return owners;
	}

	public void setOwners(Map owners) {
		this.owners = owners;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setUnblock(float unblock) {
		this.unblock = unblock;
	}

	public float getZapsano() {
		return zapsano;
	}

	public float getUznano() {
		return uznano;
	}

	public float getStuduje() {
		return studuje;
	}

	public float getUnblock() {
		return unblock;
	}

	public float getAbsolvovano() {
		return absolvovano;
	}

	public Map getStavyPredmetu() {
		return stavyPredmetu;
	}

	public void setStavyPredmetu(Map stavyPredmetu) {
		this.stavyPredmetu = stavyPredmetu;
	}

	public Map<String, Rocnik> getmRocniky() {
		return mRocniky;
	}

	public void setmRocniky(Map<String, Rocnik> mRocniky) {
		this.mRocniky = mRocniky;
	}

	public List<Rocnik> getRocniky() {
		return rocniky;
	}

	public void setRocniky(List<Rocnik> rocniky) {
		this.rocniky = rocniky;
	}

	/**
	 * Pridá předmět do přehledu předmětů podle ročníků.
	 * 
	 * @param predmet
	 */
	public void pridejPredmet(Predmet predmet) {
		// Each of the subject's block placements is attached to a year group; a subject with no
		// placements gets one new placement in the current year.
		Iterator blokidna = predmet.getUmisteniPredmetuVBlocich().iterator();

		if (!blokidna.hasNext()) {
			if (isDebugEnabled)
				logger.debug("Predmet bez rocniku. Nastavi aktualni rocnik: " + predmet.getKey());
			UmisteniPredmetuVBloku umisteniPredmetuVBloku = new UmisteniPredmetuVBloku(predmet,
					predmet.getBloky().size() == 0 ? bezPlanu : predmet.getBloky().get(Integer.valueOf(0)));
			umisteniPredmetuVBloku.setRocnik(this.rocnik);
			umisteniPredmetuVBloku.setStatut(predmet.getStatut());
			umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
			predmet.setRocnik(this.rocnik);
			Rocnik rocnik = mRocniky.get(umisteniPredmetuVBloku.getRocnik());
			if (rocnik != null) {
				rocnik.addPredmet(umisteniPredmetuVBloku);
			} else {
				// Ročník není v seznamu ročníků, použije se aktuální ročník.
				rocnik = mRocniky.get(getRocnik());
				if (rocnik == null) {
					rocnik = new Rocnik();
					rocnik.setCislo("X");
					mRocniky.put(rocnik.getCislo(), rocnik);
				}
				rocnik.addPredmet(umisteniPredmetuVBloku);
				// Předmět se přiřadí k aktuálnímu ročníku.
				umisteniPredmetuVBloku.setRocnik(getRocnik());

			}

		} else {
			while (blokidna.hasNext()) {
				UmisteniPredmetuVBloku predmetVBloku = (UmisteniPredmetuVBloku) blokidna
						.next();
				Rocnik rocnik = mRocniky.get(predmetVBloku.getRocnik());
				if (rocnik == null) {
					rocnik = new Rocnik();
					// A placement with no year gives the new group whatever number a fresh Rocnik
					// has by default; if that is null, the next step moves the placement to the
					// current year.
					rocnik.setCislo(predmetVBloku.getRocnik() == null ? rocnik.getCislo()
							: predmetVBloku.getRocnik());
					mRocniky.put(rocnik.getCislo(), rocnik);

				}
				if (rocnik.getCislo() == null) {
					rocnik = mRocniky.get(getRocnik());
					if (rocnik == null) {
						rocnik = new Rocnik();
						rocnik.setCislo("X");
						mRocniky.put(rocnik.getCislo(), rocnik);
					}
					predmetVBloku.setRocnik(getRocnik());
				}
				// Placements without a block are assigned to bezPlanu so that later code always
				// finds a block.
				if (predmetVBloku.getBlok() == null) {
					predmetVBloku.setBlok(bezPlanu);
				}
				rocnik.addPredmet(predmetVBloku);
			}
		}

		// Pokud není předmět mimo plán, pak vložení do dat plánu
		if (!predmet.getStatut().equals("X") && !predmetyPlanu.containsKey(predmet.getKey())) {
			System.out.println("Pridan predmet: " + predmet);
			predmetyPlanu.put(predmet.getKey(), predmet);
		}

		predmety.put(predmet.getKey(), predmet);

	}

	/**
	 * Přidá načtený předmět do seznamů zapsaných předmětů a do přehledu podle
	 * ročníků.
	 * 
	 * @param predmet
	 */
	public void addPredmet(Predmet predmet) {

		// Adds the subject to each semester list once and credits only the first enrolled state
		// per semester. For example, two enrolled ZS states of 5 credits each add the subject once
		// and raise zapsano by 5.
		List stavy = predmet.getStavy();
		if (stavy != null) {
			for (int i = 0; i < stavy.size(); i++) {
				StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(i);
				if (predmet.getZkratka().equals("BA")) {
				}
				if (stavPredmetu.isZapsano()) {
					if (stavPredmetu.getSemestr().equals("ZS")) {
						// contains relies on Predmet.equals, so an equal subject that was loaded
						// earlier counts as already added.
						if (!zsPredmety.contains(predmet)) {
							if (predmet.getZkratka().equals("BA")) {
							}
							zsPredmety.add(predmet);
						} else
							continue; // stav predmetu již přidán
					} else {
						if (!lsPredmety.contains(predmet)) {
							if (predmet.getZkratka().equals("BA")) {
							}
							lsPredmety.add(predmet);
						} else
							continue; // Stav předmetu již přidán
					}
					zapsano += stavPredmetu.getKredity();

				}
			}
		}

		pridejPredmet(predmet);

		// Osetreni chybovych stavu (ROCNIK)
		Rocnik rocnik = mRocniky.get(predmet.getRocnik());
		if (rocnik == null) {
			rocnik = new Rocnik();
			rocnik.setCislo(predmet.getRocnik());
			mRocniky.put(rocnik.getCislo(), rocnik);
		}

	}

	public Blok getBezPlanu() {
		return bezPlanu;
	}

	public void setBezPlanu(Blok bezPlanu) {
		this.bezPlanu = bezPlanu;
	}

	public Map getPredmetyPlanu() {
		return predmetyPlanu;
	}

	public List getLsPredmety() {
		return lsPredmety;
	}

	public void setLsPredmety(List list) {
		lsPredmety = list;
	}

	public Map<Integer, Plan> getPlany() {
		return plany;
	}

	public void setPlany(Map<Integer, Plan> map) {
		plany = map;
	}

	public List getZsPredmety() {
		return zsPredmety;
	}

	public void setZsPredmety(List list) {
		zsPredmety = list;
	}

	public void setAbsolvovano(float f) {
		absolvovano = f;
	}

	public void setZapsano(float f) {
		zapsano = f;
	}

	public void setUznano(float f) {
		uznano = f;
	}

	public void setStuduje(float f) {
		studuje = f;
	}

	public float getDosazeno() {
		return dosazeno;
	}
	
	public void setDosazeno(float dosazeno) {
		this.dosazeno = dosazeno;
	}

	public int getPropustky() {
		return propustky;
	}

	public void setPropustky(int propustky) {
		this.propustky = propustky;
	}
}
