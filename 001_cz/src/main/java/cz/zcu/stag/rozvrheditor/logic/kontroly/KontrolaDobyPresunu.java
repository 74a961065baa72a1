/*
 * Checks whether there is enough time to travel between consecutive scheduled actions. For each
 * action it finds the preceding action in each related schedule: its teachers' schedules, its
 * groups' schedules and, optionally, the schedules of the study plans containing its subject. It
 * reports a problem when the travel time between the two rooms exceeds the gap between the
 * actions. runForRozvrhovaAkce selects the schedules from the enabled sources, and
 * runForRozvrhCeho computes the gap and records a KontrolaDobyPresunuResultItem carrying the
 * shortfall. addMenuItems later uses that shortfall to offer moving the action later. The
 * shortening minutes and source switches are persisted through saveToElement/loadFromElement, and
 * the managers are set via setters and used without null checks.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.RozvrhPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhInterface;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.dom4j.Element;

/**
 * Kontrola pouze teoretického (hypotetického) časového prostoru pro přejíždění.
 */
public class KontrolaDobyPresunu extends AbstractKontrolaRA {

	/**
	 * Managers injected through the setters below; every one of them is dereferenced directly
	 * during a check, so all must be set before the check runs.
	 */
	private RERozvrhovaAkceManager reRozvrhovaAkceManager;
	private REMistnostManager reMistnostManager;
	private REKrouzekManager reKrouzekManager;
	private REUcitelManager reUcitelManager;
	private REPlanManager rePlanManager;
	private REPredmetManager rePredmetManager;
	private RECiselnikManager reCiselnikManager;

	/**
	 * Supplies the time row passed to setCasOdDo when the menu action moves a flagged action.
	 */
	private GUIRozvrhManager guiRozvrhManager;

	// --- zkraceni
	/** Pocet moznych zkraceni. */
	public static final int POCET_ZKRACENI = 3;
	/**
	 * O kolik minut se zkrati akce dlouhe 2, 3 a 4 hodiny (o tolik se zvetsi mezera za nimi).
	 */
	private int[] zkraceniAkci = new int[POCET_ZKRACENI];
	// --- /zkraceni

	// --- zdrojeKontrol
	/** Pocet moznych zdroju kontrol. */
	public static final int POCET_KONTROL = 3;
	/** Co kontrolovat: ucitele, krouzky, plany. */
	private boolean[] kontrolovatCo = new boolean[POCET_KONTROL];
	// --- /zdrojeKontrol

	/**
	 * Konstruktor.
	 */
	public KontrolaDobyPresunu() {
		// Every action length (2, 3 and 4 lessons) starts with a default shortening of 10 minutes.
		for (int i = 0; i < POCET_ZKRACENI; i++) {
			zkraceniAkci[i] = 10;
		}
		// Index 0 is teachers, 1 is groups, 2 is study plans; the same indexes name the
		// "kontrolovat" + i XML elements.
		kontrolovatCo[0] = true;
		kontrolovatCo[1] = true;
		kontrolovatCo[2] = false;
	}

	@Override
	public int getTypKontroly() {
		return REKontrolyManager.KONTROLA_RA_DOBA_PRESUNU;
	}

	@Override
	public void runForRozvrh(KontrolaResult kontrolaResult, Rozvrh rozvrh, boolean poNacteniBGInfo) {
		// The schedule-wide run happens only after background info has been loaded; any other call
		// is ignored.
		if (poNacteniBGInfo) {
			super.runForRozvrh(kontrolaResult, rozvrh, poNacteniBGInfo);
		}
	}

	@Override
	public void runForRozvrhovaAkce(final KontrolaResult kontrolaResult, final RozvrhovaAkce rozvrhovaAkce) {
		// Actions without a room, day or week range, aposteriori-timed, invalidated or with
		// platnost 'Z' cannot be placed in a sequence, so they are not checked.
		if (rozvrhovaAkce.isCasoveAposteriorni() || rozvrhovaAkce.getMistnost() == null
				|| rozvrhovaAkce.getPlatnost() == 'Z' || rozvrhovaAkce.getDen() == null
				|| rozvrhovaAkce.getTydenOd() == null || rozvrhovaAkce.getTydenDo() == null
				|| rozvrhovaAkce.isInvalidated()) {
			return;
		}
		if (kontrolovatCo[0]) { // ucitele
			// Each teacher's schedule is checked separately, so one action can produce several
			// result items, one per teacher with a conflict.
			final List<UcitelRozvrhoveAkce> listUc = reUcitelManager.getVsichniUciteleRoakce(rozvrhovaAkce);
			if (listUc != null) {
				for (final UcitelRozvrhoveAkce ura : listUc) {
					if (ura.getUcitel() == null) {
						continue;
					}
					final Rozvrh rozvrh = reUcitelManager.nacachujRozvrhUcitele(ura.getUcitel(), false);
					runForRozvrhCeho(kontrolaResult, rozvrhovaAkce, rozvrh, "Učitel " + ura.getUcitel().getNazev(),
							ura.getUcitel(), null, null);
				}
			}
		}
		if (kontrolovatCo[1]) { // kroužky
			// Groups are refreshed from the manager rather than read straight from the action.
			final List<Krouzek> listKr = reRozvrhovaAkceManager.obnovKrouzkyRoakce(rozvrhovaAkce);
			if (listKr != null) {
				for (final Krouzek kr : listKr) {
					final Rozvrh rozvrh = reKrouzekManager.nacachujRozvrhKrouzku(kr, false);
					runForRozvrhCeho(kontrolaResult, rozvrhovaAkce, rozvrh, "Kroužek " + kr.getKod(), null, kr, null);
				}
			}
		}
		// Plan schedules are reached through the subject, so actions without a subject skip this
		// source.
		if (kontrolovatCo[2] && rozvrhovaAkce.getPredmet() != null) { // plany
			final List<PredmetPlanu> listPl = rePredmetManager.nacachujPlanyPredmetu(rozvrhovaAkce.getPredmet(), false);
			if (listPl != null) {
				for (final PredmetPlanu pl : listPl) {
					if (pl.getPlan() == null) {
						continue;
					}
					final RozvrhPlanu rozvrh = rePlanManager.nacachujRozvrhPlanu(pl.getPlan(), false);
					runForRozvrhCeho(kontrolaResult, rozvrhovaAkce, rozvrh, "Plán " + pl.getPlan().getNazev(), null,
							null, pl);
				}
			}
		}
	}

	/**
	 * Provede danou kontrolu pro zadany rozvrh.
	 * 
	 * @param kontrolaResult
	 * @param rozvrhovaAkce
	 * @param rozvrh
	 * @param nazevRozvrhu
	 * @param ucitel
	 * @param krouzek
	 * @param predmetPlanu
	 */
	private void runForRozvrhCeho(final KontrolaResult kontrolaResult, final RozvrhovaAkce rozvrhovaAkce,
			final RozvrhInterface rozvrh, final String nazevRozvrhu, final Ucitel ucitel, final Krouzek krouzek,
			final PredmetPlanu predmetPlanu) {
		// With no preceding action (for example the first action of the day) there is nothing to
		// travel from.
		RozvrhovaAkce predchozi = rozvrh.getPredchoziAkceProPresuny(rozvrhovaAkce);
		if (predchozi == null) {
			return;
		}

		// vypocet doby a resultu
		final Integer dobaPresunu = reMistnostManager.getDobaPresunu(predchozi.getMistnost(),
				rozvrhovaAkce.getMistnost());
		// zapocita i minuty zkraceni z pravidel
		int diraVRozvrhu = rozvrhovaAkce.getHodSkutOd().intValue() - predchozi.getHodSkutDo().intValue()
				+ getZkraceniAkce(predchozi);
		// Times are minutes of the day. Example: the previous 2-lesson action ends at 600 and this
		// one starts at 610, giving a gap of 10 + 10 shortening = 20. A travel time of 30 is then
		// reported with a shift of 10. An unknown travel time (null) is never reported.
		if (dobaPresunu != null && dobaPresunu > diraVRozvrhu) {
			// The message names both locations via the LOKALITA code list. The final argument,
			// travel time minus gap, is always positive here and becomes the suggested shift.
			kontrolaResult.addResultItem(new KontrolaDobyPresunuResultItem(this, rozvrhovaAkce,
					nazevRozvrhu + ": Čas mezi akcemi je " + diraVRozvrhu + " min, přesun mezi "
							+ reCiselnikManager.getCiselniky().getCiselnikValue("LOKALITA", predchozi.getBudova().getLokalita())
							+ "->" + reCiselnikManager.getCiselniky().getCiselnikValue("LOKALITA", rozvrhovaAkce.getBudova().getLokalita())
							+ " trvá " + dobaPresunu + " min. Přejezd z akce: " + predchozi.getLongDescription(),
					ucitel, krouzek, predmetPlanu, predchozi, dobaPresunu - diraVRozvrhu));
		}
	}

	/**
	 * Pro objekt akce vraci jeji zkraceni - v minutach - vzhledem k nastaveni.
	 * 
	 * @param akce
	 * @return
	 */
	private int getZkraceniAkce(final RozvrhovaAkce akce) {
		// Actions without lesson numbers, or timed aposteriori, get no shortening.
		if (akce.isCasoveAposteriorni() || akce.getHodVyucOd() == null || akce.getHodVyucDo() == null) {
			return 0;
		}
		final CasovaRada casovaRada = akce.getCasovaRada() != null ? akce.getCasovaRada()
				: guiRozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
		// The lesson count is inclusive: lessons 3 to 4 give 2 and use zkraceniAkci[0]. Any count
		// other than 2, 3 or 4 yields 0.
		final int pocetHodin = akce.getHodVyucDo() - akce.getHodVyucOd() + 1;
		if (pocetHodin == 2) {
			return zkraceniAkci[0];
		} else if (pocetHodin == 3) {
			return zkraceniAkci[1];
		} else if (pocetHodin == 4) {
			return zkraceniAkci[2];
		} else {
			return 0;
		}
	}

	@Override
	public void addMenuItems(final JMenu menu, final ObecnaKontrolaResultItem kontrolaResultItem) {
		// The cast relies on the item having been produced by this check.
		final KontrolaDobyPresunuResultItem item = (KontrolaDobyPresunuResultItem) kontrolaResultItem;
		// The label shows the proposed start: current start plus the shortfall, e.g. 610 + 10 =
		// 620 shown as a day time.
		final JMenuItem posunItem = new JMenuItem("Posuň akci na první možný čas ("
				+ TimeUtils.minuteToDayTimeStr(
						item.getPosunDopravaO() + item.getRozvrhovaAkce().getHodSkutOd().intValue())
				+ ")");
		posunItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Start and end are moved by the same amount, so the duration stays the same; the
				// action is saved immediately.
				item.getRozvrhovaAkce().setCasOdDo(
						item.getPosunDopravaO() + item.getRozvrhovaAkce().getHodSkutOd().intValue(),
						item.getPosunDopravaO() + item.getRozvrhovaAkce().getHodSkutDo().intValue(),
						guiRozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada());
				reRozvrhovaAkceManager.save(item.getRozvrhovaAkce());
			}
		});
		menu.add(posunItem);
		// Lets the user open the preceding action that the travel is measured from.
		final JDataMenuItem zobrazAkciItem = new JDataMenuItem(
				"Zobraz akci, ze které se přejíždí (" + item.getRozvrhovaAkcePredchazejici().getShortDescription() + ")",
				item.getRozvrhovaAkcePredchazejici());
		zobrazAkciItem.addActionListener(RoakceUtils.pridejAkciDoRozvrhuListener);
		menu.add(zobrazAkciItem);
		// runForRozvrhCeho fills only one of group, teacher or plan per item, so at most one of
		// these three entries is added.
		if (item.getKrouzek() != null) {
			final JDataMenuItem krouzekItem = new JDataMenuItem("Zobraz rozvrh kroužku: " + item.getKrouzek().getKod(),
					item.getKrouzek());
			krouzekItem.addActionListener(RoakceUtils.zobrazRozvrhListener);
			menu.add(krouzekItem);
		}
		if (item.getUcitel() != null) {
			final JDataMenuItem ucitelItem = new JDataMenuItem("Zobraz rozvrh učitele: " + item.getUcitel().getNazev(),
					item.getUcitel());
			ucitelItem.addActionListener(RoakceUtils.zobrazRozvrhListener);
			menu.add(ucitelItem);
		}
		if (item.getPredmetPlanu() != null) {
			final JDataMenuItem planItem = new JDataMenuItem(
					"Zobraz rozvrh plánu: " + item.getPredmetPlanu().getNazev(), item.getPredmetPlanu());
			planItem.addActionListener(RoakceUtils.zobrazRozvrhListener);
			menu.add(planItem);
		}
		// Generic entries from the parent class come after the check-specific ones.
		super.addMenuItems(menu, kontrolaResultItem);
	}

	@Override
	public void saveToElement(final Element element) {
		super.saveToElement(element);
		// Writes elements zkraceni0..2 and kontrolovat0..2, which loadFromElement reads back by
		// the same names.
		for (int i = 0; i < POCET_ZKRACENI; i++) {
			XMLUtils.intToElementText(element.addElement("zkraceni" + i), zkraceniAkci[i]);
		}
		for (int i = 0; i < POCET_KONTROL; i++) {
			XMLUtils.booleanToElementText(element.addElement("kontrolovat" + i), kontrolovatCo[i]);
		}
	}

	@Override
	public void loadFromElement(final Element element) {
		super.loadFromElement(element);
		// A missing value (null) leaves the current setting, so constructor defaults survive older
		// configurations.
		for (int i = 0; i < POCET_ZKRACENI; i++) {
			final Integer zkr = XMLUtils.elementTextToInt(element.element("zkraceni" + i));
			if (zkr != null) {
				zkraceniAkci[i] = zkr;
			}
		}
		for (int i = 0; i < POCET_KONTROL; i++) {
			final Boolean k = XMLUtils.elementTextToBoolean(element.element("kontrolovat" + i));
			if (k != null) {
				kontrolovatCo[i] = k;
			}
		}
	}

	public void setReRozvrhovaAkceManager(final RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}

	public void setReMistnostManager(final REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}

	public void setReKrouzekManager(final REKrouzekManager reKrouzekManager) {
		this.reKrouzekManager = reKrouzekManager;
	}

	public void setReUcitelManager(final REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	public void setRePlanManager(final REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}

	public void setRePredmetManager(final REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}

	public void setReCiselnikManager(final RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setGuiRozvrhManager(final GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}

	/**
	 * Returns the live array, so changes made by the caller take effect in the check directly.
	 */
	public int[] getZkraceniAkci() {
		return zkraceniAkci;
	}

	public boolean[] getKontrolovatCo() {
		return kontrolovatCo;
	}
}
