/*
 * Builds study plan beans from flat database or cache rows, and lays out a plan's subjects by
 * block and year for display. setupPlany reads rows grouped first by plan and then by segment. A
 * change of STPLIDNO starts a new plan and a change of SESPIDNO starts a new segment. Each row
 * with a BLOKIDNO adds a block to the current segment and, once per id, to the plan's block map.
 * setupPublicVizualizace then finds each subject's block in that map, so it needs plans built by
 * setupPlany, and setupPlany needs the CiselnikManager to be injected first.
 */
package cz.zcu.stag.planeditor.dao;

import cz.zcu.cache.Cache;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPERocnik;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class SPEVizualizaceManagerImpl implements SPEVizualizaceManager {

	private CiselnikManager ciselnikManager;

	Cache cache;

	private static final Logger logger = Logger
			.getLogger(SPEVizualizaceManagerImpl.class);

	/**
	 * Read once when the class is loaded, so later changes to the log level are not seen here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * 
	 * Metoda vyplni z prijateho seznamu radku z databáze/cache bean plan a k
	 * nemu bean segment,segment má vyplňen set všech spe bloků, vrátí list
	 * vyplněných planů.
	 * 
	 * @param plany
	 * @return list spe planu
	 */
	public List<SPEPlan> setupPlany(List plany) {

		Ciselniky ciselniky = ciselnikManager.getCiselniky();

		Map<Integer, SPEPlan> mPlany = new HashMap<Integer, SPEPlan>();
		// Holds the plan id of the previous row; it starts as null, so the first row always starts
		// a plan.
		Integer stplidno = null;

		// Holds the segment id of the previous row, compared the same way as the plan id.
		String sespidno = null;

		SPEPlan plan = null;
		SPESegment segment = null;
		Map map = null;
		Map priklad = new HashMap();

		List<SPEPlan> _plany = new ArrayList<SPEPlan>();

		for (int i = 0; i < plany.size(); i++) {
			map = (Map) plany.get(i);

			// Numeric columns arrive as BigDecimal; intValue drops any fraction.
			Integer _stplidno = ((BigDecimal) map.get("STPLIDNO")).intValue();

			// Only a change from the previous row counts, so rows must be sorted by plan: ids
			// 5,5,7 give two plans, while 5,7,5 give three.
			if (!_stplidno.equals(stplidno)) {
				// nastavime plan
				plan = new SPEPlan();
				plan.setStplidno(_stplidno);
				plan.setOborIdno(((BigDecimal) map.get("OBORIDNO")).intValue());
				plan.setNazev((String) map.get("NAZEV_PLANU"));
				plan.setNazevEN((String) map.get("NAZEV_PLANU_EN"));
				plan.setVerze((String) map.get("VERZE"));
				plan.setEtapa((String) map.get("ETAPA"));
				plan.setLimitKreditu(((BigDecimal) map.get("LIMIT_CRD"))
						.intValue());
				plan.setPocetSemestru(((BigDecimal) map.get("POCET_SEMESTRU"))
						.intValue());
				plan.setDeadline((Date) map.get("DEADLINE"));
				plan.setStandDelka(((BigDecimal) map.get("STAND_DELKA")).intValue());

				plan.setVyucovaciJazyk((String) map.get("VYUC_JAZYK"));
				plan.setBrozura((String) map.get("BROZURA"));
				// PORADI_PLANU is optional; when it is null the plan keeps its default order.
				if (map.get("PORADI_PLANU") != null) {
					plan.setPoradi(((BigDecimal) map.get("PORADI_PLANU"))
							.intValue());
				}

				// Flags are stored as "A"; any other value, null included, gives false.
				plan.setKreditne("A".equals(map.get("KREDITNE")));
				plan.setZobrazitVects("A".equals(map.get("ECTS_ZOBRAZIT")));
				plan.setSpecializace("A".equals(map.get("SPECIALIZACE")));
				plan.setPreambuleNazev((String) map.get("PREAM_NAZEV"));
				plan.setPoznamka((String) map.get("POZNAMKA"));
				plan.setRokPlatnosti((String) map.get("ROK_PLATNOSTI"));

				// Concatenating a null column puts the text "null" into the label.
				plan.setObor(map.get("CISOBORU") + " / " + map.get("CISSPEC"));

				// The label reads program code / first three characters of the TYP_OBORU lookup
				// value / standard length / teaching language.
				plan.setProgram(map.get("PROGRAM_KOD")
						+ " / "
						+ StringUtils.left(
								ciselniky.getCiselnikValue("TYP_OBORU",
										(String) map.get("TYP")), 3) + " / "
						+ map.get("STAND_DELKA") + " / "
						+ map.get("VYUC_JAZYK"));
				plan.setKombinace(map.get("KOMBINACE_ZKRATKA") + " - "
						+ map.get("KOMBINACE_NAZEV"));

				plan.setFormaTyp((String) map.get("FORMA")); // nastavime FormaTyp
				plan.setKatedraOboru((String) map.get("KATEDRA")); // nastavime katedru oboru
				plan.setFakulta((String) map.get("FAKULTA")); // nastavime Fakultu

				plan.setupReadonly();

				mPlany.put(_stplidno, plan);
				_plany.add(plan);

				stplidno = _stplidno;
			}

			// A row without SESPIDNO adds only the plan, so a plan with no segments still appears
			// in the result.
			if (map.get("SESPIDNO") != null) {
				String _sespidno = map.get("SESPIDNO").toString();

				if (!_sespidno.equals(sespidno)) {

					/* SEGMENT */
					segment = new SPESegment();
					segment.setNazev((String) map.get("NAZEV_SEGMENTU"));
					segment.setNazevModuluCz((String) map.get("CZ_NAZEV_MODULU"));
					segment.setNazevModuluEn((String) map.get("AN_NAZEV_MODULU"));
					segment.setZkratka((String) map.get("ZKRATKA"));
					segment.setPoradi(((BigDecimal) map.get("PORADI_SEGMENTU"))
							.intValue());
					segment.setSespidno(_sespidno);

					if (map.get("MIN_CRD_B_BLOKU") != null) {
						segment.setMinCredBBloku((BigDecimal) map
								.get("MIN_CRD_B_BLOKU"));
					}
					if (map.get("MIN_POCET_ABS_B_BLOKU") != null) {
						segment.setMinAbsBBloku((BigDecimal) map
								.get("MIN_POCET_ABS_B_BLOKU"));
					}

					// Only "0" marks a mandatory segment; any other value takes the group branch,
					// which then needs ORIDNO.
					if ("0".equals(map.get("SKUPINOVY_SEGMENT"))) {
						plan.addPovinnySpeSegment(segment);
						segment.setPovinny(true);
					} else {
						int oridno = ((BigDecimal) map.get("ORIDNO"))
								.intValue();

						plan.addSkupinovySpeSegment(segment, oridno,
								(String) map.get("NAZEV_SKUPINY"),
								(String) map.get("NAZEV_SKUPINY_EN"));
					}

					sespidno = _sespidno;

				} else {

					// A further row for the same segment adds it to another group when the flag is
					// "1", so one segment can belong to several groups; here only "1" counts, not
					// "anything but 0".
					if ("1".equals(map.get("SKUPINOVY_SEGMENT"))) {
						int oridno = ((BigDecimal) map.get("ORIDNO"))
								.intValue();

						plan.addSkupinovySpeSegment(segment, oridno,
								(String) map.get("NAZEV_SKUPINY"),
								(String) map.get("NAZEV_SKUPINY_EN"));
					}

				}

				/* BLOK */

				if (map.get("BLOKIDNO") != null) {
					// A block is built for every row that has BLOKIDNO, even when the same id was
					// seen before.
					SPEBlok blok = new SPEBlok();

					if (map.get("MIN_KRED") != null) {
						blok.setMinPocetKreditu((BigDecimal) map.get("MIN_KRED"));
					}
					if (map.get("MAX_KRED") != null) {
						blok.setMaxPocetKreditu((BigDecimal) map.get("MAX_KRED"));
					}

					if (map.get("MIN_POCET_PREDMETU") != null) {
						blok.setMinPocetPredmetu(((BigDecimal) map
								.get("MIN_POCET_PREDMETU")).shortValue());
					}

					blok.setBlokidno(((BigDecimal) map.get("BLOKIDNO"))
							.intValue());
					blok.setStatut((String) map.get("STATUT"));
					blok.setNazevCZ((String) map.get("CZ_NAZEV_BLOKU"));
					blok.setNazevEN((String) map.get("EN_NAZEV_BLOKU"));
					blok.setNazevJ3((String) map.get("J3_NAZEV_BLOKU"));
					blok.setNazevJ4((String) map.get("J4_NAZEV_BLOKU"));

					if (map.get("PORADI_BLOKU") != null) {
						blok.setPoradi(((BigDecimal) map.get("PORADI_BLOKU"))
								.shortValue());
					}

					blok.setPoznamka((String) map.get("BLOK_POZNAMKA"));
					// sespidno was set above to the current segment's id, so the block points to
					// the segment it is added to.
					blok.setSespidno(sespidno);

					// The segment receives the block on every row, but the plan map keeps the
					// first object per id, and only that object gets the plan back reference.
					segment.addSpeBlok(blok);
					if (!plan.getSpeBloky().containsKey(blok.getBlokidno())) {
						plan.getSpeBloky().put(blok.getBlokidno(), blok);
						blok.setSpePlan(plan);
					}
				}

			}

		}

		return _plany;
	}

	/**
	 * Places each subject in its block and builds the sorted list of years; readonlyForce is
	 * written onto the plan object passed in.
	 */
	public SPEVizualizace setupPublicVizualizace(SPEPlan plan, List<SPEPredmet> predmety, boolean readonlyForce) {

		SPEVizualizace vizualizace = new SPEVizualizace();
		vizualizace.setPlan(plan);

		plan.setReadonlyForce(readonlyForce);

		SPEPredmet predmet;
		SPEBlok blok;
		SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku;

		for (int i = 0; i < predmety.size(); i++) {
			predmet = predmety.get(i);

			// The subject's block id must be a key in the plan's block map; otherwise blok is null
			// and the getStatut call below fails.
			blok = plan.getSpeBloky().get(predmet.getBlokidno());

			umisteniPredmetuVBloku = new SPEUmisteniPredmetuVBloku(predmet,
					blok);

			umisteniPredmetuVBloku.setRocnik(predmet.getRocnik());
			umisteniPredmetuVBloku.setRocnikDB(predmet.getRocnikDB());
			umisteniPredmetuVBloku.setSemestr(predmet.getSemestr());
			umisteniPredmetuVBloku.setSemestrDB(predmet.getSemestrDB());

			umisteniPredmetuVBloku.setStatut(blok.getStatut());

			umisteniPredmetuVBloku.setSpePredmet(predmet);

			umisteniPredmetuVBloku.setPoradi(predmet.getPoradiBM());

			// One placement is added per list entry, so a subject listed twice gains two
			// placements, while predmetyPlanu keeps only the last subject for each key.
			predmet.getUmisteniPredmetuVBlocich().add(umisteniPredmetuVBloku);
			predmet.setStatut(blok.getStatut());
			predmet.getBloky().put(blok.getBlokidno(), blok);

			vizualizace.getPredmetyPlanu().put(predmet.getKey(), predmet);
							
				blok.pridejPredmet(predmet);
				vizualizace.addPredmet(predmet);
			
		}

		Collection<SPERocnik> _rocniky = vizualizace.getmRocniky().values();

		// The years are copied into a list so that they can be sorted and extended.
		List<SPERocnik> foo = new ArrayList<SPERocnik>(_rocniky);
		Collections.sort(foo);

		SPERocnik rocnik;
		for (int i = 0; i < foo.size(); i++) {
			rocnik = foo.get(i);
			// Winter, summer and undefined semester lists of each year are sorted by their natural
			// order.
			Collections.sort(rocnik.getZs());
			Collections.sort(rocnik.getLs());
			Collections.sort(rocnik.getUndefined());
		}

		// With fewer than two years this stays 0, so the inserted year is "1".
		int cisloPoslednihoRocniku = 0;
		
		if (foo.size() > 1) {
			// The second-to-last year is used because the new year goes before the last entry;
			// non-numeric numbers count as 0.
			cisloPoslednihoRocniku = NumberUtils.toShort(foo.get(foo.size() - 2).getCislo());
			
			// For example, years 2,3,9 give 3 here; "1" is put in front, and "4" is inserted
			// below, giving 1,2,3,4,9.
			if(NumberUtils.toShort(foo.get(0).getCislo()) > 1) {
				foo.add(0, new SPERocnik((NumberUtils.toShort(foo.get(0).getCislo()) - 1) + ""));
			}
		} 
		
		// The insert index is size minus one, so at least one year is needed.
		foo.add(foo.size() - 1, new SPERocnik((cisloPoslednihoRocniku + 1) + ""));

		vizualizace.setSpeRocniky(foo);

		return vizualizace;
	}

	public void setCache(Cache cache) {
		this.cache = cache;
	}

	public void setCiselnikManager(CiselnikManager ciselnikManager) {
		this.ciselnikManager = ciselnikManager;
	}

}
