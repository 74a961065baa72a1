package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakcePopupProvider;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.groups.GUIGroupManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchDenTable;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolAposteriorni;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PredmetMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RozvrhMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ZobrazeniUAkciChangedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Spravuje vsechny akce involvovane v rozvrhovanem planu, jejich GUI,
 * casoprostorove kontroly atp.<br/>
 * Je singleton.<br/>
 */
public class GUIRozvrhManager implements MessageRecipient,
		ObdobiChangedListener {

	private static final Logger logger = Logger
			.getLogger(GUIRozvrhManager.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static GUIRozvrhManager instance;

	private GUIPanelRozvrh guiPanelRozvrh;
	
	/**
	 * Time axis stretches rebuilt by vytvorNatazeni and read by getXForTime. An empty list means a
	 * linear axis.
	 */
	private final ArrayList<GUINatazeniRozvrhu> natahovani = 
			new ArrayList<GUINatazeniRozvrhu>();

	private RECasovaRadaManager reCasovaRadaManager;
	private RERozvrhovaAkceManager reRozvrhovaAkceManager;
	private REKrouzekManager reKrouzekManager;
	private CommonProgramSettings commonProgramSettings;
	private RECasoprostorManager reCasoprostorManager;
	private REUcitelManager reUcitelManager;
	private RECiselnikManager reCiselnikManager;
	private ToolAposteriorni toolAposteriorni;
	private ToolRozvrh toolRozvrh;
	private REEntityManager reEntityManager;
	private GUIRozvrhLayerList layers;
	/**
	 * Selected actions. Entries are compared with VybranaAkce.equals, and add never stores
	 * duplicates.
	 */
	private final List<VybranaAkce> vybraneAkce = Collections
			.synchronizedList(new ArrayList<VybranaAkce>(4));
	private GUIGroupManager guiGroupManager;
	private RoakcePopupProvider roakcePopupProvider;
	private RoakceMouseAdapter roakceMouseAdapter;
	private REMistnostManager reMistnostManager;
	private REUndoManager reUndoManager;
	private REZakazanaAkceManager reZakazanaAkceManager;

	/**
	 * konstruktor
	 */
	private GUIRozvrhManager() {
	}

	/**
	 * vraci standardni instanci
	 * 
	 * @return
	 */
	public static GUIRozvrhManager getInstance() {
		// Created lazily on first use. All collaborators are injected afterwards through the
		// setters.
		if (instance == null) {
			instance = new GUIRozvrhManager();
		}
		return instance;
	}

	public void init() {
		// This requires setGuiPanelRozvrh to have been called. The collision layer is brought to
		// the front so it is drawn above the newly added action layers.
		this.layers = new GUIRozvrhLayerList(guiPanelRozvrh.getScene(), this);
		guiPanelRozvrh.getScene().addChild(layers);
		guiPanelRozvrh.getKolizniProstorLayer().bringToFront();
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		// po zmene obdobi se znovu vytvori casova rada a osa y
		createDefaultCasovaRada();
		createDefaultOsaY();
	}

	/**
	 * nastavi nacteny rozvrh do vrstvy hlavniho rozvrhu
	 * 
	 * @param rozvrh
	 *            rozvrh, ktery se ma zobrazit
	 * @return vrstva s nastavenym rozvrhem
	 */
	public GUIRozvrhLayer setHlavniRozvrh(Rozvrh rozvrh) {
		// The collision space is removed before the layers change, so it is not left behind for an
		// action of the old schedule.
		getGuiPanelRozvrh().odstranKolizniProstor();

		GUIRozvrhLayer res = layers.setRozvrh(rozvrh, layers.getLayerRozvrh());
		
		if (Workspace.getInstance() != null
				&& Workspace.getInstance().getStatusLine() != null) {
			Workspace.getInstance()
					.getStatusLine()
					.setText(
							"Načten rozvrh: "
									+ (rozvrh == null ? "prázdný, žádné akce"
											: rozvrh.getInfo()));
		}
		// The selection message is resent so listeners see the selection against the new schedule,
		// even if it is unchanged.
		sendVybraneAkceMessage();
		guiGroupManager.freeUnusedGroups();
		return res;
	}

	/**
	 * vrati hlavni rozvrh z vrstvy hlavniho rozvrhu
	 * 
	 * @return
	 */
	public Rozvrh getHlavniRozvrh() {
		return layers.getLayerRozvrh().getRozvrh();
	}

	/**
	 * spocte vsechny kolize ve vsech zobrazenych vrstvach rozvrhu (pro
	 * hlavni rozvrh si natahne vsechny akce aktualniho planu!)
	 * 
	 * @param onBackground
	 */
	public void prepoctiVsechnyKolize(boolean onBackground) {
		// The combined schedule is passed to the loader first, so collisions are then computed for
		// every action it holds, not only for the visible ones.
		Rozvrh celyRozvrhNajednou = getCelyRozvrhNajednou();

		reRozvrhovaAkceManager.nactiRozvrhyPlanuRozvrhu(celyRozvrhNajednou,
				onBackground);

		for (RozvrhovaAkce akce : celyRozvrhNajednou.getRoakce()) {
			reCasoprostorManager.nastavKolizeAkce(akce, onBackground);
		}
	}

	/**
	 * spojena kolekce vsech akci ve vsech vrstvach rozvrhu
	 * 
	 * @return
	 */
	public Rozvrh getCelyRozvrhNajednou() {
		// The result takes the main schedule's search criterium, so a main schedule must already
		// be set. An action held by several layers is added once per layer.
		Rozvrh hlavni = getHlavniRozvrh();
		Rozvrh res = new Rozvrh(new ArrayList<RozvrhovaAkce>(32),
				hlavni.getSearchCriterium());
		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			res.addAll(layer.getRozvrh().getRoakce());
		}
		return res;
	}

	/**
	 * "zresetuje" rozvrh - inicializuje pozice akci
	 */
	public void resetRozvrh() {
		getGuiPanelRozvrh().getOsaY().clear();
		toolAposteriorni.getAkceTable().getData().clear();
		toolAposteriorni.getAkceTable().notifyDataChanged();

		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			// A copy is iterated so the layer's own list can change during roakceChanged without
			// breaking the loop.
			ArrayList<RozvrhovaAkce> kopie = new ArrayList<RozvrhovaAkce>(layer
					.getRozvrh().getRoakce());
			for (RozvrhovaAkce akce : kopie) {
				layer.roakceChanged(akce, false);
			}
		}

		// Positions are recomputed once, after all actions have been updated.
		prepoctiPozice();
	}

	/**
	 * 
	 * @return nastavene kriterium filtrovani v hlavnim rozvrhu, nebo null
	 */
	public SearchableToRozvrh getHlavniRozvrhCriterium() {
		RozvrhSearchCriterium searchCriterium = layers.getLayerRozvrh()
				.getRozvrh().getSearchCriterium();
		return searchCriterium == null ? null : searchCriterium
				.getBaseCriterium();
	}

	/**
	 * 
	 * @return nastavene kriterium filtrovani v hlavnim rozvrhu, pokud je
	 *         Entita, jinak null
	 */
	public EntitySearchableToRozvrh getHlavniRozvrhEntityCriterium() {
		SearchableToRozvrh hlavniRozvrhCriterium = getHlavniRozvrhCriterium();
		return hlavniRozvrhCriterium instanceof EntitySearchableToRozvrh
				? (EntitySearchableToRozvrh) hlavniRozvrhCriterium
				: null;
	}

	/**
	 * nastavi vsem zadanym akcim parametr dle aktualniho kriteria hlavniho
	 * rozvrhu
	 * 
	 * @param akceList
	 */
	public void nastavParametrRoakciDleHlavnihoRozvrhu(
			List<VybranaAkce> akceList) {
		for (VybranaAkce vybranaAkce : akceList) {
			RozvrhovaAkce akce = vybranaAkce.getAkce();

			nastavParametrRoakciDleHlavnihoRozvrhu(akce);
		}
	}

	/**
	 * nastavi zadane akci parametr dle kriteria hlavniho rozvrhu, zmenenou
	 * akci ulozi a presune ji do vrstvy hlavniho rozvrhu
	 * 
	 * @param akce
	 */
	public void nastavParametrRoakciDleHlavnihoRozvrhu(RozvrhovaAkce akce) {
		// Without a main schedule criterium the action is left untouched and is not saved or
		// moved.
		SearchableToRozvrh baseCriterium = getHlavniRozvrhCriterium();

		if (baseCriterium == null) {
			return;
		}
		
		if (baseCriterium instanceof Mistnost) {
			akce.setMistnost((Mistnost) baseCriterium);
		} else if (baseCriterium instanceof PredmetVarianta) {
			try {
				// On a rejected subject the dialog is shown, but the method still goes on to
				// compute collisions, save and move.
				akce.setPredmet((PredmetVarianta) baseCriterium);
			} catch (IllegalRoakceArgumentException e) {
				JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			}
		} else if (baseCriterium instanceof Krouzek) {
			reKrouzekManager.pridejAkciDoKrouzku(akce, (Krouzek) baseCriterium);
		} else if (baseCriterium instanceof Ucitel) {
			Ucitel ucit = (Ucitel) baseCriterium;
			// The same teacher is never added twice; a different one is added as an extra teacher.
			if (akce.getUcitel() == null) {
				// prvni ucitel akce
				akce.setUcitel(new UcitelRozvrhoveAkce(ucit));
			} else if (!akce.getUcitel().getUcitel().equals(ucit)) {
				// dalsi ucitel akce
				reUcitelManager.pridejDalsihoUciteleAkce(akce,
						new UcitelRozvrhoveAkce(ucit));
			}
		} else if (baseCriterium instanceof DenVTydnu) {
			akce.setDen((DenVTydnu) baseCriterium);
		} else if (baseCriterium instanceof KalendarItem) {
			KalendarItem kalendarItem = (KalendarItem) baseCriterium;
			// A calendar item pins the action to that item's weekday and to the single week
			// cisloTydne, using "J" as the week type.
			akce.setDen(DenVTydnu.getDenVTydnu(kalendarItem.getRozvrhDen()));
			akce.setTyden("J");
			akce.setTydenOdDo(kalendarItem.getCisloTydne(), kalendarItem.getCisloTydne());
		}
		reCasoprostorManager.nastavKolizeAkce(akce, true);
		boolean povedlo = true;

		// Only changed actions are saved. The action moves to the main layer only if the save
		// succeeded or nothing needed saving.
		if (akce.isChanged()) {
			povedlo = getReRozvrhovaAkceManager().save(akce);
		}

		if (povedlo) {
			layers.presunAkci(akce, layers.getLayerRozvrh());
		}
	}

	/**
	 * zobrazi danou akci po zmene jejich dat, pripadne ji presune do jine
	 * vrstvy
	 * 
	 * @param akce
	 *            akce, ktera se zmenila
	 */
	public void roakceChanged(RozvrhovaAkce akce) {
		// Where the action goes: read-only, fictive and collision layers always keep it; an
		// aposteriori action goes to the aposteriori layer; an action leaving the aposteriori
		// layer goes back to its original layer by name, or else to the best-fitting layer.
		GUIRozvrhLayer layerAposteriorni = layers.getLayerAposteriorni();
		GUIRozvrhLayer layerKolize = layers.getLayerKolize();
		GUIRozvrhLayer layerReadonly = layers.getLayerReadOnly();
		GUIRozvrhLayer layerFiktivni = layers.getLayerFiktivni();
		GUIRozvrhLayer layerActual = layers.findLayerByAkce(akce);

		// akce musi byt jiz nekde zobrazena
		if (layerActual == null) {
			return;
		}

		GUIRozvrhAkce guiAkce = layerActual.findGuiAkceForAkce(akce);
		GUIRozvrhLayer layerNew = layerActual;
		boolean maBytAposteriorni = akce.isAposteriorni();

		// umisteni akce se smi menit pouze u akci, ktere nejsou v kolizni
		// vrstve, v read-only vrstve ani ve fiktivni vrstve
		if (layerActual != layerKolize && layerActual != layerReadonly
				&& layerActual != layerFiktivni) {
			if (maBytAposteriorni) {
				layerNew = layerAposteriorni;
			} else {
				// Clearing layerNew forces a new placement, because a non-aposteriori action must
				// not stay in the aposteriori layer.
				if (layerNew == layerAposteriorni) {
					layerNew = null;
				}

				// zkusim puvodni vrstvu GUI akce
				if (guiAkce != null && layerNew == null) {
					layerNew = layers
							.findLayerByName(guiAkce.getPuvodniVrstvaNazev());
				}

				// pokud neni doposud nalezena vrstva, najdu jinou nejvhodnejsi
				if (layerNew == null) {
					layerNew = getNejvhodnejsiVrstvaProAkci(akce);
				}
			}
		}

		if (layerActual == layerNew) {
			// The table ignores selection changes while the action is redrawn in place, so the
			// update does not come back as a new selection.
			toolAposteriorni.nastavIgnoreSelectionChanges(true);
			layerActual.roakceChanged(akce);
			toolAposteriorni.nastavIgnoreSelectionChanges(false);
		} else {
			GUIRozvrhAkce newGuiAkce = layers.presunAkci(akce, layerNew);

			// pro presunutou akci znovu vypocitam kolize
			if (newGuiAkce != null) {
				reCasoprostorManager.nastavKolizeAkce(akce, true);
			}
		}
	}

	/**
	 * vymaze zobrazeny rozvrh ze vsech vrstev
	 */
	public void clearRozvrh() {
		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			layer.clearRozvrh();
		}
		guiGroupManager.freeUnusedGroups();
	}

	/**
	 * prepocita pozice prvku v rozvrhu
	 */
	public void prepoctiPozice() {
		// Nothing is computed until both the osa Y and the casova rada exist. This happens during
		// startup, when the casova rada is set before the osa Y.
		if (getGuiPanelRozvrh().getOsaY() == null
				|| getGuiPanelRozvrh().getGuiCasovaRada() == null) {
			return;
		}

		// Order: stretches first, because the bounds and the repaint use getXForTime.
		vytvorNatazeni();

		prepoctiVykresleni();

		getGuiPanelRozvrh().validateAndRepaint();

		toolAposteriorni.getAkceTable().notifyDataChanged();
	}

	/**
	 * prepocita hranice widgetu casove rady a osy y
	 */
	public void prepoctiVykresleni() {
		// getXForTime adds the osa Y title width, so the casova rada is recomputed again after the
		// osa Y to pick up its new bounds.
		this.getGuiPanelRozvrh().getGuiCasovaRada().recomputeWidgetBounds();
		this.getGuiPanelRozvrh().getOsaY().recomputeWidgetBounds();
		this.getGuiPanelRozvrh().getGuiCasovaRada().recomputeWidgetBounds();
	}

	/**
	 * 
	 * @param timeInDay
	 *            cas v minutach ve formatu 60*hodiny + minuty
	 * @return korespondujici pozice X pro zadany cas
	 */
	public int getXForTime(int timeInDay) {
		int osaYWidth = getGuiPanelRozvrh().getOsaY() == null ? 0
				: getGuiPanelRozvrh().getOsaY().getTitleTotalWidth();

		// x is 10 px of margin, the osa Y title width and 3 px, plus the minutes since the show
		// start time scaled by the minute width. For example, with a show start of 420 (7:00), a
		// minute width of 1.0 and a title width of 100, the time 480 maps to 10 + 100 + 3 + 60 =
		// 173 before any stretches.
		double x = Math.round(10 + osaYWidth + 3
				+ (timeInDay - commonProgramSettings.getShowStartTime())
				* commonProgramSettings.getMinutaWidth());

		// Stretches are summed, so their order in the list does not matter and overlapping
		// stretches add up. A stretch counts only once the time is strictly past its start. A
		// stretch from 480 to 570 of 30 px adds 30 * 45 / 90 = 15 px at 525, and the full 30 px
		// after 570.
		for (GUINatazeniRozvrhu natazeni : natahovani) {
			if (natazeni.getTimeOd() < timeInDay) {
				if (timeInDay > natazeni.getTimeDo()) {
					// cele natazeni
					x += natazeni.getNatazeni();
				} else {
					// pouze pomerna cast natazeni
					x += natazeni.getNatazeni()
							* (timeInDay - natazeni.getTimeOd())
							/ (natazeni.getTimeDo() - natazeni.getTimeOd());
				}
			}
		}
		return (int) x;
	}

	/**
	 * 
	 * @param positionX
	 *            pozice X na ose <b>bez pripadnych odsazeni od okraju!</b>
	 * @return korespondujici cas v minutach ve formatu 60*hodiny + minuty
	 */
	public int getTimeForX(int positionX) {
		int time1 = 0;
		// The search covers the whole day, 0 to 1439 minutes. It relies on getXForTime growing
		// with time.
		int time2 = 23 * 60 + 59;

		int cnt = 0;
		while (time2 - time1 > 1) {
			// Addition binds tighter than the shift, so this is (time2 + time1) / 2.
			int mezi = time2 + time1 >> 1;
			int xForMezi = getXForTime(mezi);
			if (xForMezi == positionX) {
				return mezi;
			} else if (xForMezi > positionX) {
				time2 = mezi;
			} else {
				time1 = mezi;
			}

			// Halving the 1439-minute range takes about 11 steps, so this cap is only a guard
			// against looping.
			if (++cnt > 20) {
				return mezi;
			}
		}
		// With no exact match this returns the lower of the two neighbouring minutes, whose x lies
		// at or left of positionX.
		return time1;
	}

	/**
	 * ziska natazeni casove osy tak, aby se akce vesly do sve minimalni sirky
	 */
	private void vytvorNatazeni() {
		// Stretches are rebuilt from scratch on every recalculation. getXForTime reads them
		// immediately, so later widgets in the same pass already see the widths added for earlier
		// ones.
		natahovani.clear();

		int prvniCas = getPrvniCasNaCasoveRade();

		boolean bylaZmena = true;
		boolean bylaAkcePredPrvnimCasem = false;
		int iteraci = 0;	// pojistka proti zacykleni
		// Each added stretch can change other widths, so passes repeat until one pass adds
		// nothing, or until 100 passes have run.
		while (bylaZmena && iteraci < 100) {
			bylaZmena = false;
			iteraci++;

			for (int i = 0; i < layers.size(); i++) {
				GUIRozvrhLayer layer = layers.getLayer(i);
				for (GUIRozvrhAkce guiAkce : layer.getGuiRozvrhAkceList()) {
					RozvrhovaAkce akce = guiAkce.getRoakce();

					if (akce.getHodSkutOd() < prvniCas) {
						bylaAkcePredPrvnimCasem = true;
					}

					for (GUIRozvrhAkceWidget widget : guiAkce.getWidgets()) {
						// false: the x positions are set once, after all passes, instead of after
						// every added stretch.
						if (vytvorNatazeniProRoakci(widget, false)) {
							bylaZmena = true;
						}
					}
				}
			}
		}
		
		// If no action starts before the first time of the time series, the span from the show
		// start to that time is shrunk to 10 px by a negative stretch. With a show start of 360, a
		// first time of 420 and a minute width of 2, the stretch is 10 - 120 = -110 px. It is
		// added only after the loop, so the widths checked in the loop do not include it.
		if (!bylaAkcePredPrvnimCasem) {
			// usek pred prvnim casem casove rady se zuzi
			if (commonProgramSettings.getShowStartTime() < prvniCas) {
				natahovani.add(new GUINatazeniRozvrhu(commonProgramSettings
						.getShowStartTime(), prvniCas - 1,
						(int) (10 - (prvniCas - commonProgramSettings
								.getShowStartTime()) * commonProgramSettings.getMinutaWidth())));
			}
		}

		nastavXPoziceNatazeni();
	}

	/**
	 * provede natazeni pro danou roakci, pokud je jeji aktualni sirka mensi
	 * nez minimalni
	 * 
	 * @param guiAkceWidget
	 *            widget akce, ktery se ma kontrolovat
	 * @param nastavovatXNatazeni
	 *            true pokud se ma po pridani upravit x-ova pozice vsech natazeni
	 * @return true pokud se skutecne natahovala
	 */
	boolean vytvorNatazeniProRoakci(GUIRozvrhAkceWidget guiAkceWidget,
			boolean nastavovatXNatazeni) {
		// With a fixed lesson width, actions are never stretched and the axis stays linear.
		if (commonProgramSettings.getZobrazeniSettings().isPevnaSirkaVyucHodiny()) {
			return false;
		}

		RozvrhovaAkce akce = guiAkceWidget.getRoakce();

		int actualWidthAkce = getXForTime(akce.getHodSkutDo())
				- getXForTime(akce.getHodSkutOd());
		// The 2 px are added to the widget's minimum width as a margin.
		int minWidthAkce = guiAkceWidget.getMinimumWidth() + 2;

		// The missing width is stretched over exactly the action's own time span. For example, a
		// minimum of 50 + 2 against an actual width of 40 adds a 12 px stretch from hodSkutOd to
		// hodSkutDo.
		if (minWidthAkce > actualWidthAkce + 0.01) {
			natahovani
					.add(new GUINatazeniRozvrhu(akce.getHodSkutOd(), akce
							.getHodSkutDo(), (int) (minWidthAkce
							- actualWidthAkce + 0.99f)));

			// Callers stretching a single widget outside vytvorNatazeni pass true so that
			// positionXOd of all stretches matches the new axis.
			if (nastavovatXNatazeni) {
				nastavXPoziceNatazeni();
			}
			return true;
		}
		return false;
	}

	/**
	 * nastavi pozice natazeni, ktera jsou v kolekci natahovani
	 */
	private void nastavXPoziceNatazeni() {
		for (GUINatazeniRozvrhu natazeni : natahovani) {
			natazeni.setPositionXOd(getXForTime(natazeni.getTimeOd()));
		}
	}

	/**
	 * vytvori defaultni casovou radu a vlozi ji do GUI
	 */
	@SuppressWarnings("unchecked")
	private void createDefaultCasovaRada() {
		// Only the first time series returned is used. An empty result throws
		// IllegalStateException.
		Iterator<CasovaRada> radaIterator = reCasovaRadaManager.getCasoveRady()
				.iterator();
		if (radaIterator.hasNext()) {
			setCasovaRada(new GUICasovaRada(radaIterator.next(), this));
		} else {
			throw new IllegalStateException("V databazi neexistuje zadna "
					+ "casova rada!");
		}
	}

	/**
	 * nastavi casovou radu panelu a prepocita pozice
	 * 
	 * @param guiCasovaRada
	 */
	public void setCasovaRada(GUICasovaRada guiCasovaRada) {
		getGuiPanelRozvrh().setGuiCasovaRada(guiCasovaRada);
		prepoctiPozice();
	}

	/**
	 * @return aktualne zvolena casova rada, nebo null
	 */
	public GUICasovaRada getCasovaRada() {
		return getGuiPanelRozvrh().getGuiCasovaRada();
	}

	/**
	 * vytvori defaultni OsuY a vlozi ji do panelu
	 */
	@SuppressWarnings("unchecked")
	private void createDefaultOsaY() {
		// vsechny dny v tydnu; zmena se nezapisuje do historie
		boolean backup = reUndoManager.nastavTedNepridavatPolozky(true);

		setOsaY(new OsaY(this, new OsaYNastaveni(new OsaYDnyVTydnu(
				SearchDenTable.vsechnyDny))));

		reUndoManager.nastavTedNepridavatPolozky(backup);
	}

	/**
	 * nastavi osu y panelu a zresetuje rozvrh; pro null nebo neplatnou osu
	 * se nedela nic
	 * 
	 * @param osaY
	 *            nova osa y panelu
	 */
	public void setOsaY(OsaY osaY) {
		// A null or invalid axis leaves the current axis and positions unchanged.
		if (osaY == null || osaY.isInvalid()) {
			return;
		}

		getGuiPanelRozvrh().setOsaY(osaY);
		resetRozvrh();
	}

	/**
	 * 
	 * @return prvni cas na casove rade, tedy od jakeho casu by se mely
	 *         zobrazovat udalosti; pokud neni zadna casova rada, je vracena 20
	 *         hodin
	 */
	private int getPrvniCasNaCasoveRade() {
		// The minimum starts at 1200 (20:00), so items starting at or after 20:00 never lower it.
		// With no casova rada, 1200 is returned.
		int prvniCas = 20 * 60;

		if (getGuiPanelRozvrh().getGuiCasovaRada() == null) {
			return prvniCas;
		}

		for (CasovaRadaItem item : getGuiPanelRozvrh().getGuiCasovaRada()
				.getCasovaRada().getPolozky()) {
			if (item.getCasOd() < prvniCas) {
				prvniCas = item.getCasOd();
			}
		}
		return prvniCas;
	}

	/**
	 * nastavi atributy zobrazeni akci do editoru
	 * 
	 * @param zobrazeniRANastaveni
	 * @param pridatDoHistorie
	 */
	public void nastavZobrazeniUAkci(ZobrazeniRANastaveni zobrazeniRANastaveni,
			boolean pridatDoHistorie) {
		// The undo entry is recorded before the settings change.
		if (pridatDoHistorie) {
			reUndoManager
					.addOperation(new UndoEditorViewChanged(
							"Změna zobrazených položek u akcí", new EditorView(
									true)));
		}

		commonProgramSettings.getZobrazeniSettings()
				.getAktualniZobrazeniRANastaveni()
				.setAllFrom(zobrazeniRANastaveni);
		commonProgramSettings.getZobrazeniSettings().setObvyklaVyskaRA(null); // textove
																				// nastaveni
																				// se
																				// zmenilo

		MessageSender.getInstance().sendMessage(
				new ZobrazeniUAkciChangedMessage());

		resetRozvrh();
	}

	@Override
	public void messageReceived(RozvrhMessage message) {
		// The checks are separate ifs, not else-ifs, so a message that is an instance of several
		// types is handled by each matching block.
		if (message instanceof ApplicationSettingsChangedMessage) {
			for (int i = 0; i < layers.size(); i++) {
				GUIRozvrhLayer layer = layers.getLayer(i);
				for (GUIRozvrhAkce akc : layer.getGuiRozvrhAkceList()) {
					akc.setTooltipText();
				}
			}
			
			guiPanelRozvrh.repaint();
		}

		if (message instanceof RoakceChangedMessage) {
			RoakceChangedMessage msg = (RoakceChangedMessage) message;
			roakceChanged(msg.getAkce());

			boolean found = false;
			for (TabulkovaAkce akce : toolAposteriorni.getAkceTable().getData()
					.unwrap()) {
				// Identity comparison: the table is repainted only if it holds this very instance.
				if (akce.getAkce() == msg.getAkce()) {
					found = true;
					break;
				}
			}

			if (found) {
				toolAposteriorni.getAkceTable().repaint();
			}
		}

		if (message instanceof RoakceMustRepaintMessage) {
			RoakceMustRepaintMessage msg = (RoakceMustRepaintMessage) message;
			GUIRozvrhAkce guiAkce = layers.findGuiAkceForAkce(msg.getAkce());
			if (guiAkce != null) {
				guiAkce.setTooltipText();
				guiAkce.repaint();
				getGuiPanelRozvrh().validateAndRepaint();
			}
		}

		if (message instanceof PredmetMustRepaintMessage) {
			PredmetMustRepaintMessage msg = (PredmetMustRepaintMessage) message;

			boolean jo = false;
			for (int i = 0; i < layers.size(); i++) {
				GUIRozvrhLayer layer = layers.getLayer(i);
				for (GUIRozvrhAkce akc : layer.getGuiRozvrhAkceList()) {
					if (msg.getPredmet().equals(
							akc.getRoakce().getPredmet())) {
						akc.setTooltipText();
						akc.repaint();
						jo = true;
					}
				}
			}

			if (jo) {
				getGuiPanelRozvrh().validateAndRepaint();
			}
		}

		if (message instanceof RozvrhMustRepaintMessage) {
			boolean jo = false;
			for (int i = 0; i < layers.size(); i++) {
				GUIRozvrhLayer layer = layers.getLayer(i);
				for (GUIRozvrhAkce akc : layer.getGuiRozvrhAkceList()) {
					akc.setTooltipText();
					akc.repaint();
				}
			}
			getGuiPanelRozvrh().validateAndRepaint();
		}

		if (message instanceof RoakceSelectedMessage) {
			// kolizni prostor zustava jen tehdy, je-li vybrana prave ta jedna
			// akce, pro kterou je zobrazen
			if (guiPanelRozvrh.getAkceKolizniProstor() == null
					|| vybraneAkce.size() != 1
					|| !guiPanelRozvrh.getAkceKolizniProstor().equals(
							vybraneAkce.get(0).getAkce())) {
				guiPanelRozvrh.odstranKolizniProstor();
			}
		}
	}

	/**
	 * pokud uz akce je vykreslena v rozvrhu, nic se neprovadi. jinak se akce
	 * prida do nejvhodnejsi vrstvy rozvrhu
	 * 
	 * @param akce
	 */
	public void pridejAkciDoRozvrhu(RozvrhovaAkce akce) {
		if (akce == null || layers.findLayerByAkce(akce) != null) {
			return;
		}

		GUIRozvrhLayer layer = getNejvhodnejsiVrstvaProAkci(akce);
		layer.addRoakce(akce);
	}

	/**
	 * @param akce
	 *            akce pro zjisteni vrstvy
	 * @return nejvhodnejsi vrstva pro danou akci dle hlavniho rozvrhu
	 */
	public GUIRozvrhLayer getNejvhodnejsiVrstvaProAkci(RozvrhovaAkce akce) {
		// Order matters: read-only wins over fictive, and both win over the main layer criterium.
		// Criteria other than the five tested here, such as a KalendarItem, always give the other
		// layer.
		if (akce.isReadOnly()) {
			return layers.getLayerReadOnly();
		}

		else if (akce.isFiktivni()) {
			return layers.getLayerFiktivni();
		}

		else if (layers.getLayerRozvrh() != null
				&& layers.getLayerRozvrh().getRozvrh() != null
				&& layers.getLayerRozvrh().getRozvrh().getSearchCriterium() != null
				&& layers.getLayerRozvrh().getRozvrh().getSearchCriterium()
						.getBaseCriterium() != null) {
			SearchableToRozvrh baseCriterium = layers.getLayerRozvrh()
					.getRozvrh().getSearchCriterium().getBaseCriterium();

			if (baseCriterium instanceof PredmetVarianta
					&& ((PredmetVarianta) baseCriterium).equals(akce
							.getPredmet())) {
				return layers.getLayerRozvrh();
			} else if (baseCriterium instanceof Mistnost
					&& ((Mistnost) baseCriterium).equals(akce.getMistnost())) {
				return layers.getLayerRozvrh();
			} else if (baseCriterium instanceof DenVTydnu
					&& ((DenVTydnu) baseCriterium).equals(akce.getDen())) {
				return layers.getLayerRozvrh();
			} else if (baseCriterium instanceof Krouzek
					&& akce.getKrouzky().contains((Krouzek) baseCriterium)) {
				return layers.getLayerRozvrh();
			} else if (baseCriterium instanceof Ucitel) {
				List<UcitelRozvrhoveAkce> ucit = reUcitelManager
						.getVsichniUciteleRoakce(akce);
				for (UcitelRozvrhoveAkce uc : ucit) {
					// One matching teacher among all teachers of the action is enough to place it
					// in the main layer.
					if (uc.getUcitel().equals((Ucitel) baseCriterium)) {
						return layers.getLayerRozvrh();
					}
				}
			}
		}

		return layers.getLayerOstatni();
	}

	/**
	 * @param akce
	 * @return pokud je GUI akce pro danou roakci stale v rozvrhu
	 */
	public boolean jeGuiAkceStaleVRozvrhu(RozvrhovaAkce akce) {
		// Operator precedence groups this as (guiAkce != null && jeStaleVRozvrhu) || the table
		// contains the action. If a collection changes during the lookup, the action is treated as
		// still present.
		try {
			GUIRozvrhAkce guiAkce = layers.findGuiAkceForAkce(akce);
			return guiAkce != null && guiAkce.jeStaleVRozvrhu()
					|| toolAposteriorni.getAkceTable().containsAkce(akce);
		} catch (ConcurrentModificationException e) {
			return true;
		}
	}

	/**
	 * @param akce
	 *            akce, o ktere se vysledek zjistuje
	 * @return true, pokud je dana akce zobrazena v GUI rozvrhu
	 */
	public boolean jeAkceVRozvrhu(RozvrhovaAkce akce) {
		return layers.findLayerByAkce(akce) != null;
	}

	/**
	 * zpracuje vyber akce; bez ctrl nahradi vyber, s ctrl prepne vyber akce
	 * 
	 * @param akce
	 * @param ctrl
	 */
	public void akceBylaVybrana(RozvrhovaAkce akce, boolean ctrl) {
		// Actions outside the current period cannot be selected.
		if (!akce.patriDoAktualnihoObdobi()) {
			return;
		}

		if (!ctrl) {
			// Without ctrl, reselecting the only selected action does nothing and sends no
			// message.
			if (vybraneAkce.size() == 1
					&& akce.equals(vybraneAkce.get(0).getAkce())) {
				return;
			}
			// The selection is cleared silently, so only the add sends a message.
			clearVybraneAkce(false);
			addToVybraneAkce(akce, true);
		} else {
			if (isAkceVybrana(akce)) {
				removeFromVybraneAkce(akce, true);
			} else {
				addToVybraneAkce(akce, true);
			}
		}
	}

	/**
	 * vymaze z GUI vybrane akce
	 */
	public void clearVybraneAkce() {
		clearVybraneAkce(true);
	}

	/**
	 * vymaze z GUI vybrane akce
	 * 
	 * @param sendMessage
	 *            pokud je true, tak je vyslana zprava o vybranych akcich
	 */
	private void clearVybraneAkce(boolean sendMessage) {
		// Each removal is silent; at most one message is sent at the end.
		while (vybraneAkce.size() > 0) {
			removeFromVybraneAkce(vybraneAkce.get(0), false);
		}

		if (sendMessage) {
			sendVybraneAkceMessage();
		}
	}

	/**
	 * prida do mnoziny vybranych akci akci
	 * 
	 * @param guiAkce
	 *            akce, ktera se ma pridat
	 * @param sendMessage
	 *            pokud je true, tak je vyslana pripadna zprava o vybranych
	 *            akcich
	 */
	private void addToVybraneAkce(GUIRozvrhAkce guiAkce, boolean sendMessage) {
		addToVybraneAkce(new VybranaAkce(guiAkce, guiAkce.getRoakce()),
				sendMessage);
	}

	/**
	 * prida do mnoziny vybranych akci akci
	 * 
	 * @param akce
	 *            akce, ktera se ma pridat
	 * @param sendMessage
	 *            pokud je true, tak je vyslana pripadna zprava o vybranych
	 *            akcich
	 */
	public void addToVybraneAkce(RozvrhovaAkce akce, boolean sendMessage) {
		addToVybraneAkce(new VybranaAkce(layers.findGuiAkceForAkce(akce), akce),
				sendMessage);
	}

	/**
	 * prida do mnoziny vybranych akci akci
	 * 
	 * @param vybranaAkce
	 *            akce, ktera se ma pridat
	 * @param sendMessage
	 *            pokud je true, tak je vyslana pripadna zprava o vybranych
	 *            akcich
	 */
	private void addToVybraneAkce(VybranaAkce vybranaAkce, boolean sendMessage) {
		if (!vybranaAkce.getAkce().patriDoAktualnihoObdobi()) {
			return;
		}

		// The GUI action can be null when the action is not drawn in any layer.
		if (vybranaAkce.getGuiAkce() != null) {
			vybranaAkce.getGuiAkce().setVybrana(true);
		}

		if (!vybraneAkce.contains(vybranaAkce)) {
			vybraneAkce.add(vybranaAkce);
		}

		if (vybranaAkce.getGuiAkce() != null) {
			vybranaAkce.getGuiAkce().repaint();
		}

		if (sendMessage) {
			sendVybraneAkceMessage();
		}
	}

	/**
	 * odebere z mnoziny vybranych akci akci
	 * 
	 * @param guiAkce
	 *            akce, ktera se ma odebrat
	 * @param sendMessage
	 *            pokud je true, tak je vyslana pripadna zprava o vybranych
	 *            akcich
	 */
	void removeFromVybraneAkce(GUIRozvrhAkce guiAkce, boolean sendMessage) {
		removeFromVybraneAkce(new VybranaAkce(guiAkce, guiAkce.getRoakce()),
				sendMessage);
	}

	/**
	 * odebere z mnoziny vybranych akci akci
	 * 
	 * @param akce
	 *            akce, ktera se ma odebrat
	 * @param sendMessage
	 *            pokud je true, tak je vyslana pripadna zprava o vybranych
	 *            akcich
	 */
	void removeFromVybraneAkce(RozvrhovaAkce akce, boolean sendMessage) {
		removeFromVybraneAkce(new VybranaAkce(layers.findGuiAkceForAkce(akce), akce),
				sendMessage);
	}

	/**
	 * odebere z mnoziny vybranych akci akci
	 * 
	 * @param vybranaAkce
	 *            akce, ktera se ma odebrat
	 * @param sendMessage
	 *            pokud je true, tak je vyslana pripadna zprava o vybranych
	 *            akcich
	 */
	public void removeFromVybraneAkce(VybranaAkce vybranaAkce,
			boolean sendMessage) {
		// The GUI action is deselected even if it was not in the list, but it is repainted only
		// when it was removed.
		if (vybranaAkce.getGuiAkce() != null) {
			vybranaAkce.getGuiAkce().setVybrana(false);
		}

		if (vybraneAkce.contains(vybranaAkce)) {
			vybraneAkce.remove(vybranaAkce);
			if (vybranaAkce.getGuiAkce() != null) {
				vybranaAkce.getGuiAkce().repaint();
			}
		}

		if (sendMessage) {
			sendVybraneAkceMessage();
		}
	}

	/**
	 * @param guiAkce
	 *            akce
	 * @return true pokud je dana akce vybrana
	 */
	public boolean isAkceVybrana(GUIRozvrhAkce guiAkce) {
		return vybraneAkce.contains(new VybranaAkce(guiAkce, guiAkce
				.getRoakce()));
	}

	/**
	 * @param akce
	 *            akce
	 * @return true pokud je dana akce vybrana
	 */
	public boolean isAkceVybrana(RozvrhovaAkce akce) {
		return vybraneAkce
				.contains(new VybranaAkce(layers.findGuiAkceForAkce(akce), akce));
	}

	/**
	 * odesle zpravu se vsemi vybranymi akcemi
	 */
	public void sendVybraneAkceMessage() {
		// A separate list is sent, so listeners do not hold the selection list itself. An empty
		// selection sends an empty list.
		ArrayList<RozvrhovaAkce> list = new ArrayList<RozvrhovaAkce>(vybraneAkce.size());
		for (VybranaAkce vybranaAkce : vybraneAkce) {
			list.add(vybranaAkce.getAkce());
		}
		MessageSender.getInstance().sendMessage(new RoakceSelectedMessage(list));
	}

	/**
	 * @return kolekci vsech mistnosti, ktere jsou prirazeny nejake akci
	 *         v rozvrhu
	 */
	public List<Mistnost> getMistnostiAkciVRozvrhu() {
		// The distinct rooms are found by equals, and the list is sorted by full name. A null
		// entry compares as equal to anything.
		ArrayList<Mistnost> mistnosti = new ArrayList<Mistnost>(8);

		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			for (RozvrhovaAkce akce : layer.getRozvrh().getRoakce()) {
				if (akce.getMistnost() != null
						&& !mistnosti.contains(akce.getMistnost())) {
					mistnosti.add(akce.getMistnost());
				}
			}
		}
		Collections.sort(mistnosti, new Comparator<Mistnost>() {
			@Override
			public int compare(Mistnost o1, Mistnost o2) {
				return o1 == null || o2 == null ? 0 : o1.getCelyNazev()
						.compareTo(o2.getCelyNazev());
			}
		});
		return mistnosti;
	}

	/**
	 * @return true, jestli mezi vybranymi akcemi je aspon jedna fiktivni
	 */
	public boolean jeVybranaNejakaFiktivni() {
		for (VybranaAkce vybranaAkce : getVybraneAkce()) {
			if (vybranaAkce.getAkce().isFiktivni()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return kolekci vsech predmetu akci v rozvrhu
	 */
	public List<PredmetVarianta> getPredmetyAkciVRozvrhu() {
		ArrayList<PredmetVarianta> predmety = new ArrayList<PredmetVarianta>(8);

		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			for (RozvrhovaAkce akce : layer.getRozvrh().getRoakce()) {
				if (akce.getPredmet() != null
						&& !predmety.contains(akce.getPredmet())) {
					predmety.add(akce.getPredmet());
				}
			}
		}

		Collections.sort(predmety, new Comparator<PredmetVarianta>() {
			@Override
			public int compare(PredmetVarianta o1, PredmetVarianta o2) {
				return o1 == null || o2 == null ? 0 : o1.getCelyNazev()
						.compareTo(o2.getCelyNazev());
			}
		});

		return predmety;
	}

	/**
	 * @return kolekci vsech krouzku, ke kterym je prirazena jakakoliv akce
	 */
	public List<Krouzek> getKrouzkyAkciVRozvrhu() {
		ArrayList<Krouzek> krouzky = new ArrayList<Krouzek>(8);

		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			for (RozvrhovaAkce akce : layer.getRozvrh().getRoakce()) {
				List<Krouzek> krouzekList = akce.getKrouzky();
				for (Krouzek kr : krouzekList) {
					if (!krouzky.contains(kr)) {
						krouzky.add(kr);
					}
				}
			}
		}
		// Circles are sorted by their code, not by name.
		Collections.sort(krouzky, new Comparator<Krouzek>() {
			@Override
			public int compare(Krouzek o1, Krouzek o2) {
				return o1 == null || o2 == null ? 0 : o1.getKod().compareTo(
						o2.getKod());
			}
		});
		return krouzky;
	}

	/**
	 * @return kolekci vsech ucitelu, ktere jsou prirazeny nejake akci v rozvrhu
	 */
	public List<Ucitel> getUciteleAkciVRozvrhu() {
		ArrayList<Ucitel> ucitele = new ArrayList<Ucitel>(8);

		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			for (RozvrhovaAkce akce : layer.getRozvrh().getRoakce()) {
				List<UcitelRozvrhoveAkce> ucitelList = reUcitelManager
						.getVsichniUciteleRoakce(akce);
				for (UcitelRozvrhoveAkce uc : ucitelList) {
					if (!ucitele.contains(uc.getUcitel())) {
						ucitele.add(uc.getUcitel());
					}
				}
			}
		}

		// Teachers are sorted by surname only.
		Collections.sort(ucitele, new Comparator<Ucitel>() {
			@Override
			public int compare(Ucitel o1, Ucitel o2) {
				return o1 == null || o2 == null ? 0 : o1.getPrijmeni()
						.compareTo(o2.getPrijmeni());
			}
		});

		return ucitele;
	}

	/**
	 * @return kolekci vsech neulozenych akci
	 */
	public List<RozvrhovaAkce> getNeulozeneAkce() {
		// Actions are gathered from the layers, the table and the entity lists, in that order. An
		// action found in more than one source is listed more than once.
		ArrayList<RozvrhovaAkce> neulozeneAkce = new ArrayList<RozvrhovaAkce>(4);

		for (int i = 0; i < layers.size(); i++) {
			GUIRozvrhLayer layer = layers.getLayer(i);
			for (RozvrhovaAkce akce : layer.getRozvrh().getRoakce()) {
				if (akce.isChanged()) {
					neulozeneAkce.add(akce);
				}

			}
		}

		for (MyWrappedTableItem<? extends TabulkovaAkce> nezobrazItem : toolAposteriorni
				.getAkceTable().getData()) {
			RozvrhovaAkce akce = nezobrazItem.getItem().getAkce();

			if (akce.isChanged()) {
				neulozeneAkce.add(akce);
			}
		}

		// zmenene akce aktualniho obdobi z ostatnich seznamu entit
		StagEntityLists stagEntityLists = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
		for (StagEntityList<RozvrhovaAkce> stagEntityList : stagEntityLists) {
			for (RozvrhovaAkce akce : stagEntityList) {
				if (akce.patriDoAktualnihoObdobi() && akce.isChanged()) {
					neulozeneAkce.add(akce);
				}
			}
		}

		return neulozeneAkce;
	}

	/**
	 * 
	 * @return panel pro zobrazovani rozvrhu
	 */
	public GUIPanelRozvrh getGuiPanelRozvrh() {
		return guiPanelRozvrh;
	}

	/**
	 * nastavi panel rozvrhu v GUI
	 * 
	 * @param guiPanelRozvrh
	 *            panel, ktery se ma zobrazit
	 */
	public void setGuiPanelRozvrh(GUIPanelRozvrh guiPanelRozvrh) {
		// A null panel throws IllegalArgumentException here instead of failing later in init.
		Assert.notNull(guiPanelRozvrh, "guiPanelRozvrh nesmi byt null!");
		this.guiPanelRozvrh = guiPanelRozvrh;
	}

	/**
	 * @return kolekce vrstev pro vykreslovani rozvrhu
	 */
	public GUIRozvrhLayerList getLayers() {
		return layers;
	}

	/**
	 * nastavi list vrstev
	 * 
	 * @param layers
	 */
	public void setLayers(GUIRozvrhLayerList layers) {
		this.layers = layers;
	}

	/**
	 * nastavi nastaveni programu
	 * 
	 * @param commonProgramSettings
	 */
	public void setCommonProgramSettings(
			CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	/**
	 * 
	 * @param reCasovaRadaManager
	 */
	public void setReCasovaRadaManager(RECasovaRadaManager reCasovaRadaManager) {
		this.reCasovaRadaManager = reCasovaRadaManager;
	}

	/**
	 * @return nastaveni programu
	 */
	public CommonProgramSettings getCommonProgramSettings() {
		return commonProgramSettings;
	}

	/**
	 * nastavuje spravce rozvrhovych akci
	 * 
	 * @param reRozvrhovaAkceManager
	 */
	public void setReRozvrhovaAkceManager(
			RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}

	/**
	 * nastavi tool obsahujici tabulku akci
	 * 
	 * @param toolAposteriorni
	 */
	public void setToolAposteriorni(ToolAposteriorni toolAposteriorni) {
		this.toolAposteriorni = toolAposteriorni;
	}

	/**
	 * @return kolekce vybranych roakci
	 */
	public List<VybranaAkce> getVybraneAkce() {
		return vybraneAkce;
	}

	/**
	 * 
	 * @return true, pokud je vybrana prave jedna akce
	 */
	public boolean isJeVybranaPraveJedna() {
		return vybraneAkce.size() == 1;
	}

	/**
	 * 
	 * @return true, pokud je vybrana alespon jedna akce
	 */
	public boolean isJeVybranaNejakaAkce() {
		return vybraneAkce.size() > 0;
	}

	/**
	 * 
	 * @return jedina vybrana akce, pokud je prave 1 vybrana; jinak null
	 */
	public RozvrhovaAkce getJedinaVybranaAkce() {
		return vybraneAkce.size() == 1 ? vybraneAkce.get(0).getAkce() : null;
	}

	/**
	 * 
	 * @return manager casoprostoru
	 */
	public RECasoprostorManager getReCasoprostorManager() {
		return reCasoprostorManager;
	}

	/**
	 * 
	 * @param reCasoprostorManager
	 */
	public void setReCasoprostorManager(
			RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}

	/**
	 * 
	 * @return tool s tabulkou akci
	 */
	public ToolAposteriorni getToolAposteriorni() {
		return toolAposteriorni;
	}

	/**
	 * 
	 * @return manager rozvrhovych akci
	 */
	public RERozvrhovaAkceManager getReRozvrhovaAkceManager() {
		return reRozvrhovaAkceManager;
	}

	/**
	 * 
	 * @return REUcitelManager
	 */
	public REUcitelManager getReUcitelManager() {
		return reUcitelManager;
	}

	/**
	 * 
	 * @param reUcitelManager
	 *            manager ucitelu
	 */
	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	/**
	 * 
	 * @return tool rozvrhu
	 */
	public ToolRozvrh getToolRozvrh() {
		return toolRozvrh;
	}

	/**
	 * @param toolRozvrh
	 *            tool rozvrhu
	 */
	public void setToolRozvrh(ToolRozvrh toolRozvrh) {
		this.toolRozvrh = toolRozvrh;
	}

	/**
	 * @param reKrouzekManager
	 */
	public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
		this.reKrouzekManager = reKrouzekManager;
	}

	/**
	 * @return reCasovaRadaManager
	 */
	public RECasovaRadaManager getReCasovaRadaManager() {
		return reCasovaRadaManager;
	}

	/**
	 * @return reKrouzekManager
	 */
	public REKrouzekManager getReKrouzekManager() {
		return reKrouzekManager;
	}

	/**
	 * Vraci instanci spravy entit editoru.
	 * @return sprava entit
	 */
	public REEntityManager getReEntityManager() {
		return reEntityManager;
	}

	/**
	 * Nastavi instanci spravy entit editoru
	 * @param reEntityManager
	 */
	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	/**
	 * @return reCiselnikManager
	 */
	public RECiselnikManager getReCiselnikManager() {
		return reCiselnikManager;
	}

	/**
	 * Nastavi spravu ciselniku
	 * @param reCiselnikManager
	 */
	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	/**
	 * 
	 * @return sledovac skupin
	 */
	public GUIGroupManager getGuiGroupManager() {
		return guiGroupManager;
	}

	/**
	 * Nastavi sledovac skupin
	 * @param guiGroupManager
	 */
	public void setGuiGroupManager(GUIGroupManager guiGroupManager) {
		this.guiGroupManager = guiGroupManager;
	}

	/**
	 * Nastavuje provider popup menu.
	 * @param roakcePopupProvider
	 */
	public void setRoakcePopupProvider(RoakcePopupProvider roakcePopupProvider) {
		this.roakcePopupProvider = roakcePopupProvider;
	}

	/**
	 * @return provider pro popup menu
	 */
	public RoakcePopupProvider getRoakcePopupProvider() {
		return roakcePopupProvider;
	}

	/**
	 * @return the roakceMouseAdapter
	 */
	public RoakceMouseAdapter getRoakceMouseAdapter() {
		return roakceMouseAdapter;
	}

	/**
	 * @param roakceMouseAdapter
	 *            the roakceMouseAdapter to set
	 */
	public void setRoakceMouseAdapter(RoakceMouseAdapter roakceMouseAdapter) {
		this.roakceMouseAdapter = roakceMouseAdapter;
	}

	/**
	 * @return REMistnostManager
	 */
	public REMistnostManager getReMistnostManager() {
		return reMistnostManager;
	}

	/**
	 * @param reMistnostManager
	 */
	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}

	/**
	 * @param reUndoManager
	 */
	public void setReUndoManager(REUndoManager reUndoManager) {
		this.reUndoManager = reUndoManager;
	}

	public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
		this.reZakazanaAkceManager = reZakazanaAkceManager;
	}
	
	public REZakazanaAkceManager getReZakazanaAkceManager() {
		return this.reZakazanaAkceManager;
	}
}
