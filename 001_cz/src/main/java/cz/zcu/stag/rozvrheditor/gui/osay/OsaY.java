package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.widget.Scene;
import org.springframework.util.Assert;

/**
 * Objekt predstavujici osu Y jednoho rozvrhoveho okna
 *
 */
public class OsaY {
	
	private static final Logger logger = Logger.getLogger(OsaY.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Kolik polozek maji mit dohromady dve osy Y poskladane za sebou
	 */
	public static final int MAX_OSAY_ITEMS = 200;

	/**
	 * Manager
	 */
	protected final GUIRozvrhManager guiRozvrhManager;
	
	/**
	 * Celkova vyska osy Y
	 */
	private int height;
	
	/**
	 * Polozky nejvyssi urovne osy Y
	 */
	private List<OsaYItemWidget> items = new ArrayList<OsaYItemWidget>();
	
	/**
	 * Jak je nastavena osa Y tohoto rozvrhoveho okna ?
	 */
	private OsaYNastaveni osaYNastaveni;
	
	/**
	 * Sirky titulku osy Y u jednotlivych prvku
	 */
	private int[] titleWidths;
	
	/**
	 * Jaka je celkova sirka titulku
	 */
	private int titleTotalWidth;
	
	//========================================================================================

	/**
	 * 
	 * @param guiRozvrhManager			GUI manager rozvrhu
	 * @param osaYNastaveni				Nastaveni osy Y
	 */
	public OsaY(GUIRozvrhManager guiRozvrhManager,
			OsaYNastaveni osaYNastaveni) {
		// Both are required because initWidgets below already uses them during construction.
		Assert.notNull(osaYNastaveni, "OsaYNastaveni nesmi byt null!");
		Assert.notNull(guiRozvrhManager, "Gui rozvrh manager nesmi byt null!");
		this.guiRozvrhManager = guiRozvrhManager;
		this.osaYNastaveni = osaYNastaveni;
		initWidgets();
	}
	
	/** Vytvari widgety polozek osy Y
	 * 
	 */
	private void initWidgets() {
		// One title width per axis level; levels are indexed by depth.
		titleWidths = new int[getOsaTypy().size()];
		try {
			initWidgets(0, 0, null);
		}catch(TooManyItemsException e) {
			// Counts every combination of items across all levels, e.g. 30 days by 10 rooms gives
			// 300, to show how many were asked for.
			int pocet = 1;
			// Nejprve je nutno provest vypocet poctu vsech moznych kombinaci
			for(OsaYTyp typ : getOsaTypy()) {
				pocet *= typ.getItems().size();
			}
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(),
					"Pokou\u0161\u00edte se na osu Y um\u00edstit " + pocet +" polo\u017eek!\n"+
					"Program um\u011ble tento po\u010det omezuje kv\u016fli rychlosti, bude zobrazeno pouze prvn\u00edch " + e.getPocet() + " z nich!\n"+
					"Doporu\u010dujeme zkusit to n\u011bjak jinak nebo se obr\u00e1tit na autory programu."
					);
		}
		// 	vypocita se celkova sirka titulku polozek osy Y
		titleTotalWidth = 0;
		// Total title width is the sum of the widest caption per level, each already padded by 15.
		for(int i=0; i < titleWidths.length; i++)
			titleTotalWidth += titleWidths[i];
		//	Polozky se ulozi
		for(OsaYItemWidget item : items) {
			// Sent to the back so schedule actions on the same layer paint over the axis items.
			getGuiRozvrh().getOsyLayer().addChild(item);
			item.bringToBack();
		}
		//	Prepocitaji se pozice vsech prvku
		guiRozvrhManager.prepoctiPozice();
	}
	
	/**
	 * Provede inicializaci widgetu polozek
	 * 
	 * @param depth			hloubka zanoreni, 0 je zacatek
	 * @param index			index polozky
	 * @param actWidget		aktualni widget
	 * @return
	 * @throws TooManyItemsException 
	 */
	private int initWidgets(int depth, int index, OsaYItemWidgetTop actWidget) throws TooManyItemsException {
		// Recursively builds one level of widgets; returns the running count of enabled leaves,
		// which becomes each widget's item index.
		OsaYTyp<? extends StagEntity> osaYTyp = getOsaTypy().get(depth);
		boolean leaf = depth == (getOsaTypy().size() - 1);
		OsaYItemWidget widget;
		String nazev;
		titleWidths[depth] = 0;
		try {
			for(StagEntity entity : osaYTyp.getItems()) {
				//	Sestroji se titulek a widget
				nazev = osaYTyp.getItemCaption(entity);
				if(leaf) {
					widget= new OsaYItemWidgetLeaf(getGuiRozvrh().getScene(), this, nazev, entity, 
							depth == 0 ? null : actWidget, osaYTyp);
				}else {
					widget= new OsaYItemWidgetTop(getGuiRozvrh().getScene(), this, nazev, entity, 
							depth == 0 ? null : actWidget, osaYTyp, getOsaTypy().get(depth +1));
				}
				//	Pokud je to list, je nutno zvysit index
				widget.setItemIndex(index);
				// Only enabled leaves take up an index, so hidden rows leave no gap in numbering.
				if(leaf && !widget.isOsaItemDisabled()) index ++;
				//	Ulozi se max sirka
				if(titleWidths[depth] < widget.getCaptionWidth()) titleWidths[depth] = widget.getCaptionWidth();
				//	Pokud je to prvni hladina, zaradi se do osy
				if(depth == 0) items.add(widget);
				//	Jinak se zaradi do listu u widgetu o uroven vyssi
				else actWidget.getItems().add(widget);
				//	Pokud neni list, muze se jit do dalsi urovne
				if(!leaf) {
					index = initWidgets(depth +1, index, (OsaYItemWidgetTop)widget);
				}
				//	Pokud to neni list a index je vetší nez max, je to chyba
				if(index > MAX_OSAY_ITEMS && !leaf) {
					throw new TooManyItemsException(index);
				}
			}
		}finally {
			// Padding is added even when the loop stops with an exception, so widths already
			// measured remain usable for layout.
			titleWidths[depth] = titleWidths[depth] + 15;
		}
		return index;
	}
	
	/**
	 * Vymaze vsechny komponenty ve widgetech
	 */
	public void clear() {
		for(OsaYItemWidget item :items) {
			item.clear();
		}
	}


	
	/**
	 * Osa bez jedine polozky (napr. sestavena z prazdneho seznamu entit) je neplatna - nelze na ni
	 * zobrazit rozvrh.
	 *
	 * @return true, pokud osa nema zadne polozky
	 */
	public boolean isInvalid() {
		return items.isEmpty();
	}

	/**
	 * Je tato osa singleOsa ?
	 * 
	 * @return
	 */
	public boolean isSingleOsa() {
		return osaYNastaveni.isSingleOsa();
	}
	
	/**
	 * Dnova osa ?
	 * 
	 *
	 */
	public boolean isDnovaOsa() {
		return osaYNastaveni.isDnovaOsa();
	}
	
	/**
	 * Vraci true obsahuje-li nastaveni osy Y dany typ osy
	 * @param typOsy
	 * @return
	 */
	public boolean obsahujeTypOsy(Class typOsy) {
		return osaYNastaveni.obsahujeTypOsy(typOsy);
	}

	/**
	 * Ze seznamu polozek osy Y sestavi list listovych polozek,
	 * kterych se akce tyka
	 * 
	 * @param akce
	 * @return
	 */
	private List<OsaYItemWidgetLeaf> getOsaYItemsForRoakce(GUIRozvrhAkce akce) {
		List<OsaYItemWidgetLeaf> result = new ArrayList<OsaYItemWidgetLeaf>(2);
		for(OsaYItemWidget item : items) {
			//	Hlavni typ se vzdycky uplatni
			if(getOsaTypy().get(0).isRoakceInOsaYItem(item, akce)) {
				//	Polozka sama doplni listove polozky, kterych se akce tyka
				item.addOsaYItemsForRoakce(result, akce);
			}
		}
		return result;
	}

	/**
	 * Nastavi vlastnosti akce podle polozky osy Y, na kterou byla umistena.
	 * Postupuje se od listove polozky k rodicum, u kazde urovne nastavi
	 * vlastnost prislusny typ osy.
	 * 
	 * @param akce
	 * @param oldItem
	 * @param newItem
	 * @param shiftDown
	 */
	public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce,
			OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown) {
		if(newItem == null) {
			return;
		}
		// Postupuje se od listu k rodicum
		while(newItem != null) {
			OsaYItemWidgetTop parentItem = newItem.getParent();
			if(parentItem == null) {
				getOsaTypy().get(0).setRoakcePropertyByOsaYItem(akce, oldItem, newItem, shiftDown);
			}
			else {
				parentItem.getTypOJednaNiz().setRoakcePropertyByOsaYItem(akce, oldItem, newItem, shiftDown);
			}
			//	Posun na rodice obou parametru
			newItem = newItem.getParent();
			// The old item may be null (a new placement); then only the new chain is walked.
			if(oldItem != null) {
				oldItem = oldItem.getParent();
			}
		}
	}

	/**
	 * Schova/zobrazi jednu z polozek osy Y rozvrhoveho okna,
	 * v datech i v zobrazeni.
	 * 
	 * @param osaYItem		polozka, ktera se schovava/zobrazuje
	 * @param disabled	true pri schovani, false pri zobrazeni
	 */
	public void changeDisabledStatusOfItem(OsaYItemWidget osaYItem, boolean disabled) {
		//	Ulozi se operace
		REStaticAccess.getInstance().getReUndoManager().addOperation
			(new UndoEditorViewChanged((disabled ? "Schov\u00e1n\u00ed" : "Zobrazen\u00ed") +
					" polo\u017eky osy Y", 
					new EditorView()));
		// Uroven typu osy Y, ke ktere polozka patri
		int level = isSingleOsa() ? 0 : 
			osaYItem instanceof OsaYItemWidgetLeaf ? 1 : 0;
		StagEntity entity = osaYItem.getBean();
		//	Pokud entita v typu osy neni, nic se nedela
		int entityIndex = getOsaTypy().get(level).getItems().indexOf(entity);
		// An entity not in that level's list is ignored, though the undo step is already recorded
		// above.
		if(entityIndex == -1) return;
		//	Typ osy y se nastavi
		OsaYTyp osaYTyp = getOsaTypy().get(level);
		osaYTyp.setItemEnabled(entity, !disabled);
		//	Prepocitaji se pozice
		recomputeWidgetBounds();
		//	Nastavi se viditelnost akci a obnovi zobrazeni
		for(OsaYItemWidget w : items) {
			setAkceVisibility(w, entity, !disabled);
			updatePaintProperties(w);
		}
		osaYItem.notifyDisabledChanged();
		guiRozvrhManager.getGuiPanelRozvrh().validateAndRepaint();
	}
	
	/**
	 * Nastavi viditelnost akci
	 * 
	 * @param osaYItem
	 * @param entity		pokud je null, nastavi se vsem listum, jinak pouze listu s touto entitou
	 * @param visibility
	 */
	private void setAkceVisibility(OsaYItemWidget osaYItem, StagEntity entity, boolean visibility) {
		if(osaYItem instanceof OsaYItemWidgetTop) {
			for(OsaYItemWidget w : ((OsaYItemWidgetTop) osaYItem).getItems()) {
				//	Pokud se entita shoduje s touto polozkou, pokracuje se s null (vsechny potomky)
				setAkceVisibility(w, entity.equals(osaYItem.getBean()) ? null : entity  , visibility);
			}
		}
		else {
			OsaYItemWidgetLeaf leaf = (OsaYItemWidgetLeaf) osaYItem;
			// With a non-null entity only the leaf holding that entity changes.
			if(entity != null && !entity.equals(leaf.getBean())) return;		//nic nedelej
			osaYItem.notifyDisabledChanged();
			for(OsaYRadekWidget radek : leaf.getRadky()) {
				radek.setVisible(visibility);
				for(GUIRozvrhAkceWidget akc : radek.getRoakce()) 
					akc.setVisible(visibility);
			}
		}
	}
	
	/**
	 * Obnovi zobrazeni prvku
	 * @param osaYItem
	 */
	private void updatePaintProperties(OsaYItemWidget osaYItem) {
		if(osaYItem instanceof OsaYItemWidgetTop) {
			for(OsaYItemWidget w : ((OsaYItemWidgetTop) osaYItem).getItems()) 
				updatePaintProperties(w);
		}
		else {
			osaYItem.getOsaYItemCaptionWidget().setPaintProperties();
		}
	}

	/**
	 * Prida akci do vsech listovych polozek osy Y, kterych se tyka
	 * 
	 * @param akce							Rozvrhova akce
	 * @param prepocitavatRozvrh		Maji-li se prepocitat pozice v rozvrhu
	 * @return	false, pokud se akce netyka zadne polozky
	 */
	public boolean addAkce(GUIRozvrhAkce akce, boolean prepocitavatRozvrh) {
		//	najdou se listove polozky, ke kterym se ma akce priradit
		List<OsaYItemWidgetLeaf> itemWidgets = getOsaYItemsForRoakce(akce);
		//	Neni-li zadna, akce se neprida
		if(itemWidgets == null || itemWidgets.size() == 0) 
			return false;
		// Nyni se pro vsechny polozky prida akce
		for(OsaYItemWidgetLeaf itemWidget : itemWidgets) {
			GUIRozvrhAkceWidget widget = new GUIRozvrhAkceWidget(akce);
			// The action widget starts hidden when its row's axis item is hidden.
			widget.setVisible(!itemWidget.isOsaItemDisabled());
			boolean musiSePrepocitavat = itemWidget.addAkce(widget);
			if(prepocitavatRozvrh) {
				// pokud se musi prepocitavat, prepocitaji se pozice vsech widgetu
				if(musiSePrepocitavat) {
					recomputeWidgetBounds();
				}
				// jinak je nutno pouze nastavit pozici akce
				else {
					// When no relayout is needed, only this action is placed: the row's Y within
					// its parent plus the parent's absolute Y.
					nastavPoziciRoakce(widget, (int) (widget.getRadekWidget().
							getPreferredLocation().getY() + widget.getRadekWidget().getParent().getAbsoluteY()));
				}
			}
		}
		akce.setTooltipText();
		return true;
	}

	/**
	 * Odebere akci ze vsech polozek osy Y
	 * 
	 * @param akce						Rozvrhova akce
	 * @param prepocitavatRozvrh		Maji-li se prepocitat pozice v rozvrhu
	 * @param nechatPrazdnyRadek		Nemaze-li se radek i tak kdyz je prazdny. Napr. pokud se s nim nahrazuje jiny
	 * @return
	 */
	public boolean removeAkce(RozvrhovaAkce akce, boolean prepocitavatRozvrh, boolean nechatPrazdnyRadek) {
		if(akce == null) return false;
		boolean result = false;
		for(OsaYItemWidget osaItem : items) {
			if(osaItem.removeAkce(akce, nechatPrazdnyRadek)) 
				result = true;
		}
		//	Pokud se ma prepocitavat a neco odebrano a nema se nechat prazdny radek, je treba prepocitavat
		if(prepocitavatRozvrh && result && !nechatPrazdnyRadek) {
			recomputeWidgetBounds();
		}
		return result;
	}

	/**
	 * Vyhodi vsechny prazdne radky
	 * 
	 * @return
	 */
	public boolean vyhodPrazdneRadky() {
		boolean result = false;
		for(OsaYItemWidget osaItem : items) {
			if(osaItem.vyhodPrazdneRadky()) 
				result = true;
		}
		if(result) {
			recomputeWidgetBounds();
		}
		return result;
	}
	
	/**
	 * Vraci celkovou sirku titulku
	 * @return
	 */
	public int getTitleTotalWidth() {
		return titleTotalWidth;
	}
	
	/**
	 * Prepocita pozice polozek osy Y, radku a akci
	 */
	public void recomputeWidgetBounds() {
		for(OsaYItemWidget item : items) {
			item.computeHeight();
		}
		// Layout starts at Y 63 and the axis height excludes that offset, e.g. ending at 463 gives
		// height 400.
		int startY = 63;
		int posledniX = guiRozvrhManager.getXForTime(
				guiRozvrhManager.getCommonProgramSettings().getShowEndTime()
				);
		for(OsaYItemWidget widget : items) {
			startY = recomputeWidgetBounds(startY, posledniX, 0, widget);
			// A multi-level axis puts a 4 pixel gap between top-level groups.
			if(!isSingleOsa()) startY += 4;
		}
		this.height = startY - 63;
	}
	
	/**
	 * Prepocita pozice widgetu, rekursivni procedura
	 * 
	 * @param startY		Souradnice Y pocatku widgetu
	 * @param posledniX		Posledni x, u ktereho lze akci umistit
	 * @param depth			Hloubka v ose Y
	 * @param widget		Widget ktery ma byt posunut
	 * @return				Pozice Y pro dalsi polozku
	 */
	private int recomputeWidgetBounds(int startY, int posledniX, int depth, OsaYItemWidget widget) {
		int height = widget.getHeight();
		widget.setMyBounds(
				// x
				titleWidths[depth],
				//width
				titleWidths[depth] + posledniX,
				//y
				(startY  - (widget.getParent() == null ? 0 : widget.getParent().getPreferredLocation().y)),
				//height
				height
		);

		//	Listova polozka - nastavi se pozice radku a akci
		if(widget.isLeaf()) {
			int radekY = 0;
			int i =0;
			List<OsaYRadekWidget> widgetList =((OsaYItemWidgetLeaf) widget).getRadky(); 
			for(OsaYRadekWidget radekWidget : widgetList) {
				// Rows stack with a 1 pixel gap; the flag marks every row except the first.
				radekWidget.setMyBounds(posledniX,radekWidget.getHeight(), radekY, i!=0);
				for(GUIRozvrhAkceWidget akc : radekWidget.getRoakce()) {
					nastavPoziciRoakce(akc, radekY + startY);
				}
				radekY += radekWidget.getHeight() +1;
				i++;
			}
			startY += height;
		} else {
			//	1) Je-li zakazany, nic se nedeje a je nutno posunout za jeho vysku
			//	2) Je-li povoleny, je nutno projit vsechny podpolozky
			if(widget.isOsaItemDisabled()) {
				startY += height;
			}else {
				List<OsaYItemWidget> widgetList = ((OsaYItemWidgetTop) widget).getItems();	
				for(OsaYItemWidget itemWidget : widgetList) {
					startY = recomputeWidgetBounds(startY, posledniX, depth+1, itemWidget);
				}
			}
		}
		return startY;
	}

	/**
	 * Nastavi pozici a rozmery widgetu rozvrhove akce
	 * 
	 * @param akce
	 * @param poziceYRadku
	 */
	private void nastavPoziciRoakce(GUIRozvrhAkceWidget akce, int poziceYRadku) {
		// Horizontal span comes from the action's start and end times mapped onto the time axis.
		int roakceStartX = guiRozvrhManager.getXForTime(akce.getRoakce().getHodSkutOd());
		int roakceEndX =  guiRozvrhManager.getXForTime(akce.getRoakce().getHodSkutDo());
		akce.setMyBounds(
				roakceStartX,
				poziceYRadku,
				roakceEndX - roakceStartX,
				akce.getMinimumHeight()
			);
	}

	/**
	 * Odstrani osu z rozvrhu
	 */
	public void removeOsa() {
		for(OsaYItemWidget item : items) item.removeFromRozvrh();
		items.clear();
	}

	/**
	 *	Provede potrebne kroky pred zobrazenim
	 */
	public void prepareBeforeShow() {
		for(OsaYTyp typ : getOsaTypy()) {
			typ.prepareBeforeShow();
		}
	}

	public GUIPanelRozvrh getGuiRozvrh() {
		return guiRozvrhManager.getGuiPanelRozvrh();
	}
	
	public Scene getScene() {
		return getGuiRozvrh().getScene();
	}

	public int getHeight() {
		return height;
	}

	public List<OsaYItemWidget> getItems() {
		return items;
	}
	
	public OsaYTyp<? extends StagEntity> getHlavniTyp() {
		return getOsaTypy().get(0);
	}

	public OsaYTyp<? extends StagEntity> getVedlejsiTyp() {
		// Null when the axis has only one level.
		return getOsaTypy().size() > 1 ? getOsaTypy().get(1) : null;
	}

	public List<OsaYTyp<? extends StagEntity>> getOsaTypy() {
		return osaYNastaveni.getOsaTypy();
	}

	public OsaYNastaveni getOsaYNastaveni() {
		return osaYNastaveni;
	}
}
