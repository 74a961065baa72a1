/*
 * Builds the in-memory model behind a student's study-plan visualization. Plan rows are grouped
 * into Plan, Segment and Blok objects. Then the student's subjects and grade states (StavPredmetu)
 * are attached to those blocks. setup and setupPredzapis get their plans from initPlany, load
 * subjects and grades into a fresh Vizualizace, pair each subject with the states waiting under
 * its key, and turn states left unpaired into synthetic subjects of a block with id -1.
 * setupPredzapis also appends states for subjects already chosen in graphical pre-enrollment, and
 * both read the credit limits last. The two DAOs must be set through the setters before any method
 * that queries them.
 */
package cz.zcu.stag.manager;

import cz.zcu.stag.beans.vizualizace.Blok;
import cz.zcu.stag.beans.vizualizace.Plan;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.Segment;
import cz.zcu.stag.beans.vizualizace.StavPredmetu;
import cz.zcu.stag.beans.vizualizace.Vizualizace;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.student.predzapis.GrafickyPredzapisDAO;
import cz.zcu.stag.dao.student.predzapis.VybranyPredmet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class VizualizaceManagerImpl implements VizualizaceManager {

	/**
	 * Source of plan rows, subjects, grades and credit limits. Package-private and assigned only
	 * through setStudentDAO.
	 */
	StudentDAO studentDAO;

	/**
	 * Used only by setupPredzapis, to read the subjects the student has already chosen.
	 */
	GrafickyPredzapisDAO grafickyPredzapisDAO;

	private static final Logger logger = Logger
			.getLogger(VizualizaceManagerImpl.class);

	/**
	 * Evaluated once when the class loads, so raising the log level later does not enable the
	 * debug output guarded by this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Turns already fetched rows into plans with the same grouping as initPlany, without querying
	 * or info logging. Each row is a map keyed by column name, and its numeric columns are read as
	 * BigDecimal.
	 */
	public List setupPlany(List plany) {

		Map mPlany = new HashMap();

		Integer stplidno = null;
		String sespidno = null;
		Plan plan = null;
		Segment segment = null;
		List _plany = new ArrayList();

		// Grouping relies on row order: a new Plan starts whenever STPLIDNO differs from the
		// previous row. For example, rows with STPLIDNO 5, 5, 7, 5 produce three plans, two of
		// them for 5.
		for (int i = 0; i < plany.size(); i++) {
			Map map = (Map) plany.get(i);

			Integer _stplidno = new Integer(
					((BigDecimal) map.get("STPLIDNO")).intValue());
			String _sespidno = map.get("SESPIDNO").toString();

			if (!_stplidno.equals(stplidno)) {

				plan = new Plan();
				plan.setNazev((String) map.get("NAZEV_PLANU"));
				plan.setStplidno(_stplidno);
				mPlany.put(_stplidno, plan);

				_plany.add(plan);

				stplidno = _stplidno;
			}

			// A segment change is detected only by SESPIDNO differing from the previous row,
			// independently of whether a new plan started on this row.
			if (!_sespidno.equals(sespidno)) {
				segment = new Segment();
				segment.setNazev((String) map.get("NAZEV_MODULU"));
				segment.setZkratka((String) map.get("ZKRATKA"));
				segment.setSespidno(_sespidno);
				if (map.get("MIN_CRD_B_BLOKU") != null) {
					segment.setMinCredBBloku(((BigDecimal) map
							.get("MIN_CRD_B_BLOKU")).shortValue());
				}
				if (map.get("MIN_POCET_ABS_B_BLOKU") != null) {
					segment.setMinAbsBBloku(((BigDecimal) map
							.get("MIN_POCET_ABS_B_BLOKU")).shortValue());
				}

				// "0" makes the segment mandatory. Any other value, null included, registers it as
				// a group segment under this row's ORIDNO text.
				if ("0".equals(map.get("SKUPINOVY_SEGMENT"))) {
					plan.addPovinnySegment(segment);
				} else {
					plan.addSkupinovySegment(segment, map.get("ORIDNO")
							.toString());
				}

				sespidno = _sespidno;
			} else {
				// Later rows of the same segment re-register it only when the flag is "1", so one
				// group segment can be attached under several ORIDNO values.
				if ("1".equals(map.get("SKUPINOVY_SEGMENT"))) {
					plan.addSkupinovySegment(segment, map.get("ORIDNO")
							.toString());
				}
			}

			// MIN_KRED gives a credit-based block (true) and MIN_POCET_PREDMETU a count-based one
			// (false). If both columns are set, the count-based block replaces the credit one. The
			// minimum is narrowed to short.
			Blok blok = null;
			Object min_kred = map.get("MIN_KRED");
			if (min_kred != null) {
				blok = new Blok(true);
				blok.setMin(((BigDecimal) min_kred).shortValue());
			}
			Object min_predmetu = map.get("MIN_POCET_PREDMETU");
			if (min_predmetu != null) {
				blok = new Blok(false);
				blok.setMin(((BigDecimal) min_predmetu).shortValue());
			}
			blok.setBlokidno(new Integer(((BigDecimal) map.get("BLOKIDNO"))
					.intValue()));
			blok.setStatut((String) map.get("STATUT"));
			blok.setNazev((String) map.get("NAZEV_BLOKU"));
			blok.setPoznamka((String) map.get("POZNAMKA"));
			// The block joins the current segment on every row, but the plan's map keeps the first
			// Blok per BLOKIDNO, and only that one gets the plan back-reference. For example, two
			// rows with BLOKIDNO 12 in different segments give both segments a block, while the
			// plan maps 12 to the first.
			segment.addBlok(blok);

			if (!plan.getBloky().containsKey(blok.getBlokidno())) {
				plan.getBloky().put(blok.getBlokidno(), blok);
				blok.setPlan(plan);
			}
		}

		if (isDebugEnabled) {
			logger.debug("Nacteny plany: " + _plany);
		}

		return _plany;
	}

	/**
	 * Same grouping as setupPlany, applied to rows queried for the student, year and language, and
	 * also logs the plan count at info level.
	 */
	public List initPlany(String osCislo, String rok, String lang) {

		// Rows must arrive ordered by plan and then by segment, because the loop only compares
		// each row with the previous one.
		List plany = studentDAO.selectVizualizacePlany(osCislo, rok, lang);

		Map mPlany = new HashMap();

		Integer stplidno = null;
		String sespidno = null;
		Plan plan = null;
		Segment segment = null;
		List _plany = new ArrayList();

		for (int i = 0; i < plany.size(); i++) {
			Map map = (Map) plany.get(i);

			Integer _stplidno = new Integer(
					((BigDecimal) map.get("STPLIDNO")).intValue());
			String _sespidno = map.get("SESPIDNO").toString();

			if (!_stplidno.equals(stplidno)) {

				plan = new Plan();
				plan.setNazev((String) map.get("NAZEV_PLANU"));
				plan.setStplidno(_stplidno);
				mPlany.put(_stplidno, plan);

				_plany.add(plan);

				stplidno = _stplidno;
			}

			if (!_sespidno.equals(sespidno)) {
				segment = new Segment();
				segment.setNazev((String) map.get("NAZEV_MODULU"));
				segment.setZkratka((String) map.get("ZKRATKA"));
				segment.setSespidno(_sespidno);
				if (map.get("MIN_CRD_B_BLOKU") != null) {
					segment.setMinCredBBloku(((BigDecimal) map
							.get("MIN_CRD_B_BLOKU")).shortValue());
				}
				if (map.get("MIN_POCET_ABS_B_BLOKU") != null) {
					segment.setMinAbsBBloku(((BigDecimal) map
							.get("MIN_POCET_ABS_B_BLOKU")).shortValue());
				}

				if ("0".equals(map.get("SKUPINOVY_SEGMENT"))) {
					plan.addPovinnySegment(segment);
				} else {
					plan.addSkupinovySegment(segment, map.get("ORIDNO")
							.toString());
				}

				sespidno = _sespidno;
			} else {
				if ("1".equals(map.get("SKUPINOVY_SEGMENT"))) {
					plan.addSkupinovySegment(segment, map.get("ORIDNO")
							.toString());
				}
			}

			Blok blok = null;
			Object min_kred = map.get("MIN_KRED");
			if (min_kred != null) {
				blok = new Blok(true);
				blok.setMin(((BigDecimal) min_kred).shortValue());
			}
			Object min_predmetu = map.get("MIN_POCET_PREDMETU");
			if (min_predmetu != null) {
				blok = new Blok(false);
				blok.setMin(((BigDecimal) min_predmetu).shortValue());
			}
			blok.setBlokidno(new Integer(((BigDecimal) map.get("BLOKIDNO"))
					.intValue()));
			blok.setStatut((String) map.get("STATUT"));
			blok.setNazev((String) map.get("NAZEV_BLOKU"));
			blok.setPoznamka((String) map.get("POZNAMKA"));
			segment.addBlok(blok);

			if (!plan.getBloky().containsKey(blok.getBlokidno())) {
				plan.getBloky().put(blok.getBlokidno(), blok);
				blok.setPlan(plan);
			}
		}

		logger.info("Nacteny plany pro uzivatele: " + osCislo + " pocet: "
				+ _plany.size());

		if (isDebugEnabled) {
			logger.debug("Nacteny plany: " + _plany);
		}

		return _plany;
	}

	/**
	 * Assembles a visualization from prebuilt plans and subjects without any student data: no
	 * grade states, no block for subjects outside a plan and no credit limits.
	 */
	public Vizualizace setupPublicVizualizace(List plany, List predmety) {

		Map mPlany = new HashMap();
		List _plany = new ArrayList();

		Vizualizace vizualizace = new Vizualizace();

		for (int i = 0; i < plany.size(); i++) {
			Plan plan = (Plan) plany.get(i);
			mPlany.put(plan.getStplidno(), plan);
		}

		vizualizace.setPlany(mPlany);

		for (int i = 0; i < predmety.size(); i++) {

			Predmet predmet = (Predmet) predmety.get(i);

			vizualizace.pridejPredmet(predmet);
			// Every subject must name a plan present in plany and a block inside that plan;
			// otherwise the lookup returns null and the next dereference throws.
			Plan plan = (Plan) mPlany.get(predmet.getStplidno());
			Blok blok = (Blok) plan.getBloky().get(predmet.getBlokidno());
			// The link is made both ways: the subject lists its block and the block lists the
			// subject.
			predmet.getBloky().add(blok);
			blok.pridejPredmet(predmet);

		}

		// The year objects collected in the visualization are copied and sorted by natural order,
		// so their type must be Comparable.
		Collection _rocniky = vizualizace.getmRocniky().values();
		List foo = new ArrayList(_rocniky);
		Collections.sort(foo);
		vizualizace.setRocniky(foo);

		return vizualizace;

	}

	public void initPredmety(String osCislo, String rok, String rokZapisu,
			String lang) {

		List predmety = studentDAO.selectVizualizacePredmetyStudenta(osCislo,
				rok, rokZapisu);

	}

	/**
	 * Builds the full visualization for student osCislo in year rok. The steps run in order:
	 * plans, subjects, grade states, pairing, leftover states, years, then credit limits.
	 */
	public Vizualizace setup(String osCislo, String rok, String lang) {

		List plany = this.initPlany(osCislo, rok, lang);
		Map mPlany = new HashMap();
		List _plany = new ArrayList();

		Vizualizace vizualizace = new Vizualizace();

		for (int i = 0; i < plany.size(); i++) {
			Plan plan = (Plan) plany.get(i);
			mPlany.put(plan.getStplidno(), plan);
		}

		vizualizace.setPlany(mPlany);

		// The same rok is passed for both year arguments, while setupPredzapis passes the
		// enrollment year here.
		List predmety = studentDAO.selectVizualizacePredmetyStudenta(osCislo,
				rok, rok);

		logger.info("Nacteny predmety pro uzivatele: " + osCislo + " pocet: "
				+ predmety.size());

		if (isDebugEnabled) {
		}

		Blok bezPlanu;
		Map vychazejiciStavy = new HashMap();
		// Synthetic credit-based block with id -1 and statute "N" that collects subjects known
		// only from grade states. It is attached to the visualization only when such states
		// remain.
		bezPlanu = new Blok(true);
		bezPlanu.setStatut("N");
		bezPlanu.setBlokidno(new Integer(-1));

		/** znamky studenta (rozsireno i o sestupne studium) **/
		studentDAO
				.selectVizualizacePredmetyZnamky(osCislo, rok, rok, vizualizace);

		// The grade query above receives vizualizace, and this loop reads the states from its map,
		// so that query must run first.
		for (int i = 0; i < predmety.size(); i++) {

			Predmet predmet = (Predmet) predmety.get(i);

			// Skontroluje blok studijniho planu
			Plan plan = (Plan) mPlany.get(predmet.getStplidno());
			Blok blok = (Blok) plan.getBloky().get(predmet.getBlokidno());
			predmet.getBloky().add(blok);

			// States are looked up by the subject's key. Removing the entry after use leaves in
			// the map only states that no plan subject claimed.
			List stavy = (List) vizualizace.getStavyPredmetu().get(
					predmet.getKey());

			predmet.setStavy(stavy);

			if (stavy != null) {
				for (int j = 0; j < stavy.size(); j++) {

					StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(j);

					// Only the first state is credited to the block through pripoctiPredmet. The
					// rest stay visible only through the subject's state list.
					if (j == 0) {
						blok.pripoctiPredmet(predmet, stavPredmetu, vizualizace);
					}

				}
				vizualizace.getStavyPredmetu().remove(predmet.getKey());
			} else {
				// With no states of its own, a recognised subject is marked "U". A predecessor
				// subject's states may then stand in for it.
				if (predmet.isUznano()) {
					predmet.setStav("U");
				}

				/**
				 * Je predmet nahrazen jinym predmetem? nebo se sem vztahuje
				 * priznak sestupneho studia?
				 **/
				if (predmet.getPredchudce() != null) {
					stavy = (List) vizualizace.getStavyPredmetu().get(
							predmet.getPredchudce());
					if (stavy != null) {
						// Pokud ma predmet predchudce je to pro nej typ
						// sestupneho studia. Pocita se pouze nejlepsi vysledek
						for (int j = 0; j < stavy.size(); j++) {
							StavPredmetu stavPredmetu = (StavPredmetu) stavy
									.get(j);

							if (predmet.isUznano()) {
								stavPredmetu.setUznano(true);
								predmet.setStav("U");
							}

							// A state with isJedznamky ends the search. The subject is marked "U"
							// and added to the block directly, and its own credits are added to
							// the block total. Those credits are read before any state overwrites
							// them.
							if (stavPredmetu.isJedznamky()) {
								predmet.setStav("U");
								blok.getPredmety().add(predmet);
								blok.setZisk(blok.getZisk()
										+ predmet.getKredity());
								stavPredmetu.setZapocitano(true);

								break;
							}

							// Otherwise the first predecessor state is credited as the subject's
							// own, and the subject's credits are replaced by that state's credits.
							if (j == 0) {
								blok.pripoctiPredmet(predmet, stavPredmetu,
										vizualizace);
								predmet.setKredity(stavPredmetu.getKredity());
							}

							// Taking the predecessor's states and removing its map entry keeps
							// those states from reappearing later as a subject outside the plan.
							predmet.setStavy(stavy);
							vizualizace.getStavyPredmetu().remove(
									predmet.getPredchudce());
						}
					} else {
						/** Ty bez sestupneho studia **/
						blok.pridejPredmet(predmet);
					}
				}
			}
			// Every plan subject is registered, whether or not it had states. A subject with
			// neither its own states nor a predecessor reaches this point without being added to
			// its block's list.
			vizualizace.addPredmet(predmet);
		}

		/**
		 * Predmety z jineho oboru
		 */
		Collection predmetyMimoPlan = vizualizace.getStavyPredmetu().values();
		// The map values are a view, so iterating them walks exactly the states no plan subject
		// claimed, grouped per key.
		Iterator iterator = predmetyMimoPlan.iterator();
		while (iterator.hasNext()) {
			List stavy = (List) iterator.next();

			// Each leftover state becomes its own synthetic subject. A state with isJedznamky
			// produces one subject and stops the rest of that list.
			for (int i = 0; i < stavy.size(); i++) {
				StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(i);
				Predmet predmet = new Predmet();
				// For isJedznamky states only the abbreviation is copied, with no department.
				if (stavPredmetu.isJedznamky()) {
					predmet.setZkratka(stavPredmetu.getZkratka());
				} else {
					predmet.setKatedra(stavPredmetu.getKatedra());
					predmet.setZkratka(stavPredmetu.getZkratka());
				}

				predmet.setRocnik(stavPredmetu.getRocnik());
				predmet.setSemestr(stavPredmetu.getSemestr());
				predmet.setNazev(stavPredmetu.getCzNazev());
				predmet.setKredity(stavPredmetu.getKredity());
				// Rok varianty podle roku absolvovani (posledni 4 znaky data)
				if (stavPredmetu.getDatumAbsolvovani() == null) {
					predmet.setRokVarianty(rok);
				} else {
					predmet.setRokVarianty(stavPredmetu.getDatumAbsolvovani()
							.substring(
									stavPredmetu.getDatumAbsolvovani().length() - 4));
				}
				predmet.setStatut("N");
				predmet.setTypZk(stavPredmetu.getTypZk());
				List _stavy = new ArrayList();
				_stavy.add(stavPredmetu);
				predmet.setStavy(_stavy);
				bezPlanu.pripoctiPredmet(predmet, stavPredmetu, vizualizace);
				vizualizace.addPredmet(predmet);
				predmet.getBloky().add(bezPlanu);

				if (stavPredmetu.isJedznamky()) {
					break;
				}
			}
		}

		// The block is named and exposed only when at least one leftover state existed, so an
		// empty block never appears.
		if (predmetyMimoPlan != null && predmetyMimoPlan.size() != 0) {
			bezPlanu.setNazev("Blok předmětů bez studijního plánu");
			vizualizace.setBezPlanu(bezPlanu);
		}

		Collection _rocniky = vizualizace.getmRocniky().values();
		List foo = new ArrayList(_rocniky);
		Collections.sort(foo);
		vizualizace.setRocniky(foo);

		if (isDebugEnabled) {
			logger.debug("Napojeny plany: " + mPlany);
		}

		// Both UNBLOCK_CRD and LIMIT_CRD must be present as BigDecimal; the first is kept as a
		// float and the second as an int.
		Map kredity = studentDAO.selectVizualizaceKredity(osCislo, rok);

		if (isDebugEnabled) {
			logger.debug("Nacteny kredity: " + kredity);
		}

		vizualizace
				.setUnblock(((BigDecimal) kredity.get("UNBLOCK_CRD")).floatValue());
		vizualizace.setMax(((BigDecimal) kredity.get("LIMIT_CRD")).intValue());

		return vizualizace;
	}

	/**
	 * Pre-enrollment variant of setup. Plans and subjects come for enrollment year rokZapisu,
	 * grade states are read with both rokZapisu and akRok, and leftover states default to
	 * rokZapisu. Subjects already chosen in graphical pre-enrollment are appended as extra states.
	 */
	public Vizualizace setupPredzapis(String osCislo, String rokZapisu,
			String akRok, String lang) {

		List plany = this.initPlany(osCislo, rokZapisu, lang);
		Map mPlany = new HashMap();

		Vizualizace vizualizace = new Vizualizace();

		for (int i = 0; i < plany.size(); i++) {
			Plan plan = (Plan) plany.get(i);
			mPlany.put(plan.getStplidno(), plan);
		}

		vizualizace.setPlany(mPlany);

		List predmety = studentDAO
				.selectVizualizacePredmetyGrafickyPredzapis(osCislo, rokZapisu, lang);

		logger.info("Nacteny predmety pro uzivatele: " + osCislo + " pocet: "
				+ predmety.size());

		if (isDebugEnabled) {
		}

		Blok bezPlanu;
		Map vychazejiciStavy = new HashMap();
		bezPlanu = new Blok(true);
		bezPlanu.setStatut("N");
		bezPlanu.setBlokidno(new Integer(-1));

		/** znamky studenta (rozsireno i o sestupne studium) **/
		studentDAO.selectVizualizacePredmetyZnamky(osCislo, rokZapisu, akRok,
				vizualizace);

		for (int i = 0; i < predmety.size(); i++) {

			Predmet predmet = (Predmet) predmety.get(i);

			// Skontroluje blok studijniho planu
			Plan plan = (Plan) mPlany.get(predmet.getStplidno());
			Blok blok = (Blok) plan.getBloky().get(predmet.getBlokidno());
			predmet.getBloky().add(blok);

			List stavy = (List) vizualizace.getStavyPredmetu().get(
					predmet.getKey());

			// Dumps states only for subjects abbreviated "MAT" when debug is on. getZkratka must
			// then be non-null.
			if (isDebugEnabled) {
				if (predmet.getZkratka().equals("MAT")) {
					logger.debug("Stavy predmetu: " + predmet.getKey() + " "
							+ stavy);
				}
			}

			predmet.setStavy(stavy);

			// The pairing below matches setup: the first own state is credited, and otherwise
			// states of a predecessor can stand in.
			if (stavy != null) {
				for (int j = 0; j < stavy.size(); j++) {

					StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(j);

					if (j == 0) {
						blok.pripoctiPredmet(predmet, stavPredmetu, vizualizace);
					}

				}
				vizualizace.getStavyPredmetu().remove(predmet.getKey());
			} else {
				if (predmet.isUznano()) {
					predmet.setStav("U");
				}

				/**
				 * Je predmet nahrazen jinym predmetem? nebo se sem vztahuje
				 * priznak sestupneho studia?
				 **/
				if (predmet.getPredchudce() != null) {
					stavy = (List) vizualizace.getStavyPredmetu().get(
							predmet.getPredchudce());
					if (stavy != null) {
						// Pokud ma predmet predchudce je to pro nej typ
						// sestupneho studia. Pocita se pouze nejlepsi vysledek
						for (int j = 0; j < stavy.size(); j++) {
							StavPredmetu stavPredmetu = (StavPredmetu) stavy
									.get(j);

							if (predmet.isUznano()) {
								stavPredmetu.setUznano(true);
								predmet.setStav("U");
							}

							if (stavPredmetu.isJedznamky()) {
								predmet.setStav("U");
								blok.getPredmety().add(predmet);
								blok.setZisk(blok.getZisk()
										+ predmet.getKredity());
								stavPredmetu.setZapocitano(true);

								break;
							}

							if (j == 0) {
								blok.pripoctiPredmet(predmet, stavPredmetu,
										vizualizace);
								predmet.setKredity(stavPredmetu.getKredity());
							}
							predmet.setStavy(stavy);
							vizualizace.getStavyPredmetu().remove(
									predmet.getPredchudce());
						}
					} else {
						/** Ty bez sestupneho studia **/
						blok.pridejPredmet(predmet);
					}

				}

			}
			vizualizace.addPredmet(predmet);
		}
		// Leftover states become subjects of the block with id -1, exactly as in setup.
		Collection predmetyMimoPlan = vizualizace.getStavyPredmetu().values();
		Iterator iterator = predmetyMimoPlan.iterator();
		while (iterator.hasNext()) {
			List stavy = (List) iterator.next();

			for (int i = 0; i < stavy.size(); i++) {
				StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(i);
				Predmet predmet = new Predmet();
				if (stavPredmetu.isJedznamky()) {
					predmet.setZkratka(stavPredmetu.getZkratka());
				} else {
					predmet.setKatedra(stavPredmetu.getKatedra());
					predmet.setZkratka(stavPredmetu.getZkratka());
				}

				predmet.setRocnik(stavPredmetu.getRocnik());
				predmet.setSemestr(stavPredmetu.getSemestr());
				predmet.setNazev(stavPredmetu.getCzNazev());
				predmet.setKredity(stavPredmetu.getKredity());
				// Rok varianty podle roku absolvovani (posledni 4 znaky data)
				if (stavPredmetu.getDatumAbsolvovani() == null) {
					predmet.setRokVarianty(rokZapisu);
				} else {
					predmet.setRokVarianty(stavPredmetu.getDatumAbsolvovani()
							.substring(
									stavPredmetu.getDatumAbsolvovani().length() - 4));
				}
				predmet.setStatut("N");
				predmet.setTypZk(stavPredmetu.getTypZk());
				List _stavy = new ArrayList();
				_stavy.add(stavPredmetu);
				predmet.setStavy(_stavy);
				bezPlanu.pripoctiPredmet(predmet, stavPredmetu, vizualizace);
				vizualizace.addPredmet(predmet);
				predmet.getBloky().add(bezPlanu);

				if (stavPredmetu.isJedznamky()) {
					break;
				}
			}
		}

		if (predmetyMimoPlan != null && predmetyMimoPlan.size() != 0) {
			bezPlanu.setNazev("Blok předmětů bez studijního plánu");
			vizualizace.setBezPlanu(bezPlanu);
		}

		// Years are sorted only after all subjects, including those outside the plan, have been
		// registered.
		Collection _rocniky = vizualizace.getmRocniky().values();
		List foo = new ArrayList(_rocniky);
		Collections.sort(foo);
		vizualizace.setRocniky(foo);

		if (isDebugEnabled) {
			logger.debug("Napojeny plany: " + mPlany);
		}
		// Nahraju predmety, ktere student uz vybral v dosavadnich grafickych
		// predzapisech. Objekt pot predmet prijme do svych stavu.
		List vybranePredmety = grafickyPredzapisDAO.selectVybranePredmety(
				osCislo, rokZapisu);

		// Each chosen subject is stored under its svpridno in two maps of the visualization. A
		// repeated svpridno keeps the later entry.
		for (int i = 0; i < vybranePredmety.size(); i++) {
			VybranyPredmet vybranyPredmet = (VybranyPredmet) vybranePredmety
					.get(i);
			vizualizace.getVybranePredmety().put(vybranyPredmet.getSvpridno(),
					vybranyPredmet);
			vizualizace.getSvpr().put(vybranyPredmet.getSvpridno(),
					vybranyPredmet);

			// Plan subjects are matched by department and abbreviation joined with "/". For
			// example, "ABC" and "X1" give the key "ABC/X1". A choice with no matching subject
			// stays only in the two maps.
			Predmet predmet = (Predmet) vizualizace.getPredmetyPlanu().get(
					vybranyPredmet.getPrac_zkr() + "/"
							+ vybranyPredmet.getZkr_predm());
			if (predmet != null) {
				StavPredmetu stavPredmetu = vybranyPredmet
						.createStavPredmetu();

				if (isDebugEnabled) {
					logger.debug("Vybrany predmet: " + predmet);
				}

				// Subjects without grade states get a new list, so the chosen state is appended
				// after any grade states the subject already holds.
				if (predmet.getStavy() == null) {
					predmet.setStavy(new ArrayList());

					if (isDebugEnabled) {
						logger.debug("Tento predmet nema zatim zadne stavy.");
					}
				}
				predmet.getStavy().add(stavPredmetu);
			}
		}

		if (isDebugEnabled) {
			logger.debug("Nacteny vybrane predmety: " + vybranePredmety);
		}

		// Credit limits are read for the enrollment year, not the academic year akRok.
		Map kredity = studentDAO.selectVizualizaceKredity(osCislo, rokZapisu);

		if (isDebugEnabled) {
			logger.debug("Nacteny kredity: " + kredity);
		}

		vizualizace
				.setUnblock(((BigDecimal) kredity.get("UNBLOCK_CRD")).floatValue());
		vizualizace.setMax(((BigDecimal) kredity.get("LIMIT_CRD")).intValue());

		return vizualizace;
	}

	/**
	 * Injection point for the DAO used by every querying method here.
	 */
	public void setStudentDAO(StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}

	/**
	 * Injection point for the DAO that only setupPredzapis uses.
	 */
	public void setGrafickyPredzapisDAO(GrafickyPredzapisDAO grafickyPredzapisDAO) {
		this.grafickyPredzapisDAO = grafickyPredzapisDAO;
	}

}
