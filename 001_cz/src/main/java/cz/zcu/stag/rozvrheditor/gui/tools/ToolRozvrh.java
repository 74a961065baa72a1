/*
 * Swing tool window that chooses which timetable is shown: a grid of category buttons opens the
 * matching search form, and a strip of found records above it lets the user step between results.
 * The arrays buttons, listButtons, searchPanels and TYPY_ENTIT run in parallel by category index,
 * and the last slot, VSE_INDEX, stands for the whole timetable. Search forms report back through
 * searchResultListener, which calls nastavRozvrhDleItem and then loadRozvrh. loadRozvrh pauses the
 * preread thread, selects the timetable, fills caches, runs checks and finally hands the timetable
 * to GUIRozvrhManager. The constructor builds the widgets, the setters inject managers and forms,
 * and init() must run after all of them because it reads those forms.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.components.JDataLabel;
import cz.zcu.stag.rozvrheditor.gui.components.JHelpButton;
import cz.zcu.stag.rozvrheditor.gui.components.JNalezeneZaznamyPanel;
import cz.zcu.stag.rozvrheditor.gui.components.JSearchListPopupMenu;
import cz.zcu.stag.rozvrheditor.gui.components.SearchedListItemListener;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYKrouzky;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPlany;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYUcitele;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntityLevel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REDataPrereadThread;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.OsaYChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.MouseInputAdapter;

import org.apache.log4j.Logger;
import org.dom4j.Element;

public class ToolRozvrh extends GenericToolWindow implements ObdobiChangedListener, MessageRecipient,
		GUIStateSerializable {

	// <editor-fold defaultstate="collapsed" desc="Promenne a konstanty">

	private static final Logger logger = Logger.getLogger(ToolRozvrh.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Root panel: row 0 holds topPanel (strip, buttons, search form, filter) and row 1 holds
	 * rozvrhPanel, where the timetable itself goes.
	 */
	private JPanel mainPanel;

	/**
	 * Category toggle buttons. The constructor decides which slot of the buttons array each one
	 * takes.
	 */
	private JButton searchPredmetButton;
	private JButton searchMistnostButton;
	private JButton searchKrouzekButton;
	private JButton searchUcitelButton;
	private JButton searchDenButton;
	private JButton searchAkceButton;
	private JPanel rozvrhPanel;
	private JPanel topPanel;
	private JPanel searchPanel;
	/**
	 * Declared as JScrollPane but always created as a JNalezeneZaznamyPanel in createUIComponents,
	 * so the cast in getNalezeneZaznamyPanel holds.
	 */
	private JScrollPane nalezeneZaznamyPanel;
	/**
	 * The narrow arrow buttons next to each category. Each one opens a JSearchListPopupMenu of
	 * stored searches for its slot's entity type.
	 */
	private JButton loadedPredmetyButton;
	private JButton loadedMistnostiButton;
	private JButton loadedKrouzkyButton;
	private JButton loadedUciteleButton;
	private JButton loadedDnyButton;
	private JButton loadedAkceButton;
	private JPanel filterPanel;
	private JButton filtrRoakciButton;
	private JButton searchOborButton;
	private JButton loadedOboryButton;
	private JPanel nalezeneZaznamyTopPanel;
	private JPanel parentRozvrhPanel;
	private JDataLabel parentRozvrhLabel;
	private JButton nalezeneZaznamyScrollLeft;
	private JButton nalezeneZaznamyScrollRight;
	private JButton searchDatumButton;
	private JButton loadedDatumyButton;
	private JButton searchRocnikButton;
	private JButton loadedRocnikyButton;

	/**
	 * -1 means no category is open, 0 to 8 means that slot's search form is shown, and VSE_INDEX
	 * means the whole timetable. It changes only through setSelectedButtonIndex, which keeps the
	 * button highlight and searchPanel's content in step with it.
	 */
	private int selectedButtonIndex = -1;

	private REEntityManager reSearchManager;
	private REUcitelManager reUcitelManager;
	private REMistnostManager reMistnostManager;

	private SearchUcitel searchUcitel;
	private SearchPredmet searchPredmet;
	private SearchKrouzek searchKrouzek;
	private SearchMistnost searchMistnost;
	private SearchPlan searchPlan;
	private SearchDen searchDen;
	private SearchRoakce searchRoakce;
	private SearchDatum searchDatum;
	private SearchRocnik searchRocnik;

	/**
	 * A second SearchRoakce instance, separate from searchRoakce, used as the filter form. init
	 * gives it search type ENTITY_TYPE_FILTER_ROAKCE, and searchPerformed recognises it by
	 * identity.
	 */
	private SearchRoakce filterRoakce;

	/**
	 * Controls both whether filterPanel is shown and whether the filter is applied at all, because
	 * getFilterRoakce returns null while this is false.
	 */
	private boolean roakceFilterVisible = false;

	private GUIRozvrhManager guiRozvrhManager;
	private RERozvrhovaAkceManager reRozvrhovaAkceManager;
	private RECasoprostorManager reCasoprostorManager;
	private REDataPrereadThread reDataPrereadThread;
	private REPredmetManager rePredmetManager;

	/**
	 * Slots 0 to 8 are categories and slot 9 (VSE_INDEX) is the whole timetable. It has no button,
	 * list button or search form, so its entries in the arrays are null.
	 */
	public static final int BUTTON_COUNT = 10;
	public static final int VSE_INDEX = 9;
	/**
	 * Index i in buttons, listButtons, searchPanels and TYPY_ENTIT refers to the same category.
	 * Reordering one array without the others would open the wrong form or popup.
	 */
	private final JButton[] buttons = new JButton[BUTTON_COUNT];
	private final JButton[] listButtons = new JButton[BUTTON_COUNT];
	private final GenericSearchTool[] searchPanels = new GenericSearchTool[BUTTON_COUNT];
	/**
	 * Maps slot index to entity type. The trailing -1 marks the VSE slot, and indexOfTypEntity
	 * never matches it.
	 */
	private final int[] TYPY_ENTIT = new int[]{StagEntity.ENTITY_TYPE_PREDMET, StagEntity.ENTITY_TYPE_MISTNOST, StagEntity.ENTITY_TYPE_KROUZEK, StagEntity.ENTITY_TYPE_UCITEL, StagEntity.ENTITY_TYPE_DEN, StagEntity.ENTITY_TYPE_PLAN, StagEntity.ENTITY_TYPE_ROAKCE, StagEntity.ENTITY_TYPE_DATUM, StagEntity.ENTITY_TYPE_ROCNIK, -1};

	private GUIPanelRozvrh guiPanelRozvrh;

	private REKontrolyManager reKontrolyManager;

	private REUndoManager reUndoManager;

	private REZakazanaAkceManager reZakazanaAkceManager;

	//</editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Konstruktor">

	public ToolRozvrh() {
		// Creates every component, starting with createUIComponents, so all widget fields exist
		// before the listeners below are attached.
		$$$setupUI$$$();

		getNalezeneZaznamyPanel().setNadrazenyPanel(nalezeneZaznamyTopPanel);

		ActionListener buttonListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// buttons[VSE_INDEX] is null, so a real click never matches that slot; the
				// VSE_INDEX check only guards it explicitly.
				for (int i = 0; i < BUTTON_COUNT; i++) {
					if (buttons[i] == e.getSource()) {
						if (i == VSE_INDEX) {
							return;
						}
						// Clicking the already selected category again closes its form by moving
						// to -1.
						if (i == selectedButtonIndex) {
							setSelectedButtonIndex(-1);
						} else {
							setSelectedButtonIndex(i);
						}
					}
				}
			}
		};
		SearchedListItemListener itemListener = new SearchedListItemListener() {

			@Override
			public void itemSelected(int searchType, RozvrhSearchBean searchBean) {
				// The searchType from the popup is mapped through TYPY_ENTIT to an index into
				// searchPanels. A type with no panel, such as VSE, is ignored.
				searchType = indexOfTypEntity(searchType);
				// Example: ENTITY_TYPE_PLAN maps to index 5, which is searchPlan. Before init()
				// every searchPanels entry is null, so popup choices are ignored until then.
				if (searchType < 0 || searchPanels[searchType] == null) {
					return;
				}
				// The form is filled from the stored bean and its search button is clicked, so the
				// search runs exactly as a manual one would. The form's result table is then
				// copied into the strip with nothing selected.
				searchPanels[searchType].nastavFormFromSearchBean(searchBean);
				if (searchPanels[searchType].getSearchButton() != null) {
					searchPanels[searchType].getSearchButton().doClick();
				}
				if (searchPanels[searchType].getSearchResultTable() != null) {
					setNalezeneZaznamy(searchPanels[searchType].getSearchResultTable().getData().unwrap(), null);
				}
			}

			@Override
			public void entityListSelected(int searchType, StagEntityList stagSearchableEntityList) {
				setNalezeneZaznamy(stagSearchableEntityList, null);
			}
		};

		// Opens a popup anchored to the clicked arrow button for that slot's entity type. The
		// popup reports the user's choice back through itemListener.
		final ActionListener buttonListListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < BUTTON_COUNT; i++) {
					if (listButtons[i] == e.getSource()) {
						new JSearchListPopupMenu((JComponent) e.getSource(), TYPY_ENTIT[i], itemListener);
					}
				}
			}
		};

		// Index 5 holds searchOborButton, labelled "Plány". This matches searchPlan at index 5 in
		// init and ENTITY_TYPE_PLAN at index 5 in TYPY_ENTIT.
		buttons[0] = searchPredmetButton;
		buttons[1] = searchMistnostButton;
		buttons[2] = searchKrouzekButton;
		buttons[3] = searchUcitelButton;
		buttons[4] = searchDenButton;
		buttons[5] = searchOborButton;
		buttons[6] = searchAkceButton;
		buttons[7] = searchDatumButton;
		buttons[8] = searchRocnikButton;
		buttons[VSE_INDEX] = null;

		listButtons[0] = loadedPredmetyButton;
		listButtons[1] = loadedMistnostiButton;
		listButtons[2] = loadedKrouzkyButton;
		listButtons[3] = loadedUciteleButton;
		listButtons[4] = loadedDnyButton;
		listButtons[5] = loadedOboryButton;
		listButtons[6] = loadedAkceButton;
		listButtons[7] = loadedDatumyButton;
		listButtons[8] = loadedRocnikyButton;
		listButtons[VSE_INDEX] = null;

		// The null checks skip the VSE slot, which has no button.
		for (int i = 0; i < BUTTON_COUNT; i++) {
			if (buttons[i] != null) {
				buttons[i].addActionListener(buttonListener);
			}
		}

		for (int i = 0; i < BUTTON_COUNT; i++) {
			if (listButtons[i] != null) {
				listButtons[i].addActionListener(buttonListListener);
			}
		}

		// Starts hidden so the panel matches the initial roakceFilterVisible value of false.
		filterPanel.setVisible(false);

		// The strip has no scrollbars (see the policies in $$$setupUI$$$), so these two buttons
		// are the only way to scroll it. They scroll in direction -1 and +1.
		nalezeneZaznamyScrollLeft.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getNalezeneZaznamyPanel().scrollToDirection((short) -1);
			}
		});

		nalezeneZaznamyScrollRight.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				getNalezeneZaznamyPanel().scrollToDirection((short) 1);
			}
		});
	}

	//</editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Inicializace">

	/**Metoda, ktera se vola po setnuti vsech managery.*/
	public void init() {

		// searchPanels is filled only here, from the forms given through the setters. Calling init
		// before those setters would store nulls and fail on the getFiltrRoakciButton calls below.
		searchPanels[0] = searchPredmet;
		searchPanels[1] = searchMistnost;
		searchPanels[2] = searchKrouzek;
		searchPanels[3] = searchUcitel;
		searchPanels[4] = searchDen;
		searchPanels[5] = searchPlan;
		searchPanels[6] = searchRoakce;
		searchPanels[7] = searchDatum;
		searchPanels[8] = searchRocnik;
		searchPanels[VSE_INDEX] = null;

		// The search form area and the strip stay hidden until a category is chosen or records are
		// set.
		searchPanel.setVisible(false);

		// Added without constraints to a BorderLayout, so the filter form takes the centre, beside
		// the "Filtr RA" label on the west.
		filterPanel.add(filterRoakce.getMainPanel());
		filterRoakce.nastavSearchType(StagEntity.ENTITY_TYPE_FILTER_ROAKCE);
		// The filter form shares searchResultListener with the category forms. searchPerformed
		// tells it apart by sender == filterRoakce.
		filterRoakce.nastavSearchResultListener(searchResultListener);

		nalezeneZaznamyPanel.setVisible(false);
		// Registered as a plain mouse listener; the wheel over the strip already moves the
		// selection through JNalezeneZaznamyPanel's own wheel listener.
		nalezeneZaznamyPanel.addMouseListener(nalezeneZaznamyPanelListener);
		getNalezeneZaznamyPanel().getInnerPanel().addMouseListener(nalezeneZaznamyPanelListener);
		getNalezeneZaznamyPanel().setNalezeneZaznamyListener(nalezeneZaznamyListener);

		for (int i = 0; i < BUTTON_COUNT; i++) {
			if (searchPanels[i] != null) {
				searchPanels[i].nastavSearchResultListener(searchResultListener);
			}
		}

		// A single toggle is shared by every form's filter button and by the top
		// filtrRoakciButton, so all of them flip the same roakceFilterVisible state.
		final ActionListener roakceFiltrToggleListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				nastavRoakceFilterVisible(!isRoakceFilterVisible());
			}
		};

		searchUcitel.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchMistnost.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchDen.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchKrouzek.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchPredmet.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchRoakce.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchPlan.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchDatum.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);
		searchRocnik.getFiltrRoakciButton().addActionListener(roakceFiltrToggleListener);

		searchUcitel.getFiltrRoakciButton().setVisible(true);
		searchMistnost.getFiltrRoakciButton().setVisible(true);
		searchDen.getFiltrRoakciButton().setVisible(true);
		searchKrouzek.getFiltrRoakciButton().setVisible(true);
		searchPredmet.getFiltrRoakciButton().setVisible(true);
		searchRoakce.getFiltrRoakciButton().setVisible(true);
		searchPlan.getFiltrRoakciButton().setVisible(true);
		searchDatum.getFiltrRoakciButton().setVisible(true);
		searchRocnik.getFiltrRoakciButton().setVisible(true);

		filtrRoakciButton.addActionListener(roakceFiltrToggleListener);
	}

	/**Rozbali cele "vse"*/
	public void nastavVse() {
		// Because setSelectedButtonIndex returns early on an unchanged index, calling this while
		// VSE is already selected does not reload the timetable.
		setSelectedButtonIndex(VSE_INDEX);
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Funkce GUI">

	private void setSelectedButtonIndex(int buttonIndex) {
		// Reselecting the current index does nothing. For example, choosing VSE twice loads the
		// whole timetable only once.
		if (buttonIndex == selectedButtonIndex) {
			return;
		}

		// The old highlight and form are removed before the new ones are installed, so searchPanel
		// never holds two forms at once.
		if (selectedButtonIndex >= 0) {
			if (buttons[selectedButtonIndex] != null) {
				buttons[selectedButtonIndex].setBackground(GUIConstants.RSBUTTON_NORMAL_BG);
			}
			searchPanel.removeAll();
		}

		selectedButtonIndex = buttonIndex;
		// Short-circuit evaluation keeps -1 from indexing searchPanels. For VSE the entry is null,
		// so the form area is hidden.
		searchPanel.setVisible(selectedButtonIndex != -1 && searchPanels[selectedButtonIndex] != null);

		if (selectedButtonIndex >= 0) {
			if (buttons[selectedButtonIndex] != null) {
				buttons[selectedButtonIndex].setBackground(GUIConstants.RSBUTTON_SELECTED_BG);
			}
			if (searchPanels[selectedButtonIndex] != null) {
				JPanel panel = searchPanels[selectedButtonIndex].getMainPanel();
				searchPanel.add(panel);
			}

			// VSE has no form, so choosing it loads immediately, applying the RA filter only if
			// the filter is visible.
			if (selectedButtonIndex == VSE_INDEX) {
				loadRozvrh(new RozvrhSearchCriterium(new SearchableToRozvrhVse(),
						getFilterRoakce() == null ? null : getFilterRoakce().getFilter()));
			}
		}

		// After children have been added or removed, the layout must be recomputed and repainted
		// for the change to show.
		getMainPanel().validate();
		getMainPanel().repaint();
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * @param searchUcitel the searchUcitel to set
	 */
	public void setSearchUcitel(SearchUcitel searchUcitel) {
		this.searchUcitel = searchUcitel;
	}

	/**
	 * @param searchPredmet the searchPredmet to set
	 */
	public void setSearchPredmet(SearchPredmet searchPredmet) {
		this.searchPredmet = searchPredmet;
	}

	/**
	 * @param searchKrouzek the searchKrouzek to set
	 */
	public void setSearchKrouzek(SearchKrouzek searchKrouzek) {
		this.searchKrouzek = searchKrouzek;
	}

	/**
	 * @param searchMistnost the searchMistnost to set
	 */
	public void setSearchMistnost(SearchMistnost searchMistnost) {
		this.searchMistnost = searchMistnost;
	}

	/**
	 * @param searchDen the searchDen to set
	 */
	public void setSearchDen(SearchDen searchDen) {
		this.searchDen = searchDen;
	}

	/**
	 * @param searchRoakce the searchRoakce to set
	 */
	public void setSearchRoakce(SearchRoakce searchRoakce) {
		this.searchRoakce = searchRoakce;
	}

	/**
	 * @param searchPlan the searchPlan to set
	 */
	public void setSearchPlan(SearchPlan searchPlan) {
		this.searchPlan = searchPlan;
	}

	/**
	 * @param searchDatum the searchDatum to set
	 */
	public void setSearchDatum(SearchDatum searchDatum) {
		this.searchDatum = searchDatum;
	}

	/**
	 * @param filterRoakce the filterRoakce to set
	 */
	public void setFilterRoakce(SearchRoakce filterRoakce) {
		this.filterRoakce = filterRoakce;
	}

	public JPanel getRozvrhPanel() {
		return rozvrhPanel;
	}

	public void setGuiPanelRozvrh(GUIPanelRozvrh guiPanelRozvrh) {
		this.guiPanelRozvrh = guiPanelRozvrh;
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}

	public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}

	public void setNalezeneZaznamy(List<EntitySearchableToRozvrh> list, EntitySearchableToRozvrh selected) {
		// The list is copied into a new ArrayList<SearchableToRozvrh> to fit NalezeneEntity's
		// element type. A null list passes null on, which clears the strip.
		nastavNalezeneZaznamy(list == null ? null : new NalezeneEntity(new ArrayList<SearchableToRozvrh>(list), selected));
	}

	/**
	 * Null clears the strip of found records.
	 */
	public void nastavNalezeneZaznamy(NalezeneEntity nalezeneEntity) {
		getNalezeneZaznamyPanel().setNalezeneEntity(nalezeneEntity);
	}

	/**
	 * Adds a level of found records after the current one; the current main timetable fills an
	 * empty previous level.
	 */
	public void addNewLevel(NalezeneEntityLevel level, List<RozvrhovaAkce> vybraneAkce) {
		// With no main timetable yet, null is passed as the criterion for the empty previous
		// level.
		Rozvrh hlavni = GUIRozvrhManager.getInstance().getHlavniRozvrh();
		nastavNalezeneZaznamy(getNalezeneZaznamyPanel().getNalezeneEntity().addNewLevel(level, vybraneAkce,
				hlavni == null ? null : hlavni.getSearchCriterium()));
	}

	/**
	 * Removes the last levelCount levels of found records.
	 */
	public void removeLevels(int levelCount) {
		nastavNalezeneZaznamy(getNalezeneZaznamyPanel().getNalezeneEntity().removeLevels(levelCount));
	}

	public SearchRoakce getFilterRoakce() {
		// Returns null while the filter is hidden. Callers then build criteria with a null filter,
		// so values left in the hidden form have no effect.
		return roakceFilterVisible ? filterRoakce : null;
	}

	public void nastavFilterRoakce(RozvrhovaAkceFilter akceFilter) {
		// A non-null filter shows the panel and loads its values into the form. Null hides the
		// panel and resets the form to a fresh RozvrhovaAkceFilter, so old values do not return
		// when the filter is reopened.
		nastavRoakceFilterVisible(akceFilter != null);
		if (akceFilter == null) {
			filterRoakce.nastavFormFromSearchBean(new RozvrhovaAkceFilter());
		} else {
			filterRoakce.nastavFormFromSearchBean(akceFilter);
		}
	}

	public boolean isRoakceFilterVisible() {
		return roakceFilterVisible;
	}

	/**Zobrazeni filtru RA.*/
	public void nastavRoakceFilterVisible(boolean roakceFilterVisible) {
		// The flag, the panel's visibility and every filter button's background are set together,
		// so all toggles show the same state.
		this.roakceFilterVisible = roakceFilterVisible;
		filterPanel.setVisible(roakceFilterVisible);

		// Selected background means the filter is active. The same pair of colours marks the
		// selected category button in setSelectedButtonIndex.
		Color c = roakceFilterVisible ? GUIConstants.RSBUTTON_SELECTED_BG : GUIConstants.RSBUTTON_NORMAL_BG;
		searchUcitel.getFiltrRoakciButton().setBackground(c);
		searchMistnost.getFiltrRoakciButton().setBackground(c);
		searchDen.getFiltrRoakciButton().setBackground(c);
		searchKrouzek.getFiltrRoakciButton().setBackground(c);
		searchPredmet.getFiltrRoakciButton().setBackground(c);
		searchRoakce.getFiltrRoakciButton().setBackground(c);
		searchPlan.getFiltrRoakciButton().setBackground(c);
		searchDatum.getFiltrRoakciButton().setBackground(c);
		searchRocnik.getFiltrRoakciButton().setBackground(c);
		filtrRoakciButton.setBackground(c);
	}

	public JNalezeneZaznamyPanel getNalezeneZaznamyPanel() {
		return (JNalezeneZaznamyPanel) nalezeneZaznamyPanel;
	}

	// <editor-fold defaultstate="collapsed" desc="Listener JNalezeneZaznamyPanel">

	private final MouseListener nalezeneZaznamyListener = new MouseInputAdapter() {

		@Override
		public void mouseClicked(MouseEvent e) {
			// The source is cast to JDataLabel, so this listener must only be attached to
			// JDataLabels: parentRozvrhLabel and the labels the strip receives through
			// setNalezeneZaznamyListener. The clicked label becomes the selection.
			getNalezeneZaznamyPanel().changeSelectionTo((JDataLabel) e.getComponent());
		}
	};

	private final MouseListener nalezeneZaznamyPanelListener = new MouseInputAdapter() {

		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			// Negative wheel rotation moves the selection one way and positive rotation the other,
			// by as many steps as the wheel reports.
			getNalezeneZaznamyPanel().posunSelection(e.getWheelRotation());
		}
	};

	/**Nastaví předaný rozvrh
	 * 
	 * @param searchable to dle čeho bude zjištěn rozvrh
	 */
	public void nastavRozvrhDleItem(SearchableToRozvrh searchable) {
		// The undo entry for the view change is recorded before anything changes. Adding further
		// entries is then switched off, so the steps of the load add no undo items of their own.
		// The previous flag value is kept and restored in finally, so calls nested inside an outer
		// operation keep the outer state.
		reUndoManager.addOperation(new UndoEditorViewChanged("Zm\u011bna zobrazen\u00e9ho rozvrhu", new EditorView()));
		boolean nepridavatStav = reUndoManager.nastavTedNepridavatPolozky(true);
		try {
			if (searchable instanceof PredmetPlanu) {
				// A subject of a plan is shown through its plan's timetable.
				searchable = ((PredmetPlanu) searchable).getPlan();
			}
			// Closes any open category form and clears its highlight. This also leaves the VSE
			// selection, so the next VSE choice reloads.
			setSelectedButtonIndex(-1);

			RozvrhSearchCriterium searchCriterium = new RozvrhSearchCriterium(searchable,
					getFilterRoakce() == null ? null : getFilterRoakce().getFilter());
			// The filter is stored in the search list only when auto-adding is enabled in the
			// settings and the filter is actually visible.
			if (commonProgramSettings.isAutoAddEverySearchToList() && getFilterRoakce() != null) {
				reSearchManager.addToSearchList(getFilterRoakce().getSearchType(), searchCriterium.getRoakceFilter());
			}
			loadRozvrh(searchCriterium);
		} finally {
			reUndoManager.nastavTedNepridavatPolozky(nepridavatStav);
		}
	}

	/**Načte zadaný rozvrh.
	 * 
	 * @param searchCriterium criterium dle kterého bude rozvrh načten, podle něj bude i nastaven.
	 */
	public void loadRozvrh(RozvrhSearchCriterium searchCriterium) {
		loadRozvrh(searchCriterium, true);
	}

	/**Načte zadaný rozvrh.
	 * 
	 * @param searchCriterium criterium dle kterého bude rozvrh načten, podle něj bude i nastaven.
	 * @param loadAdditionalInfo TRUE, načítají se i místnosti, plány, ...
	 *   FALSE načítá se jenom sám rozvrh.
	 */
	public void loadRozvrh(RozvrhSearchCriterium searchCriterium, boolean loadAdditionalInfo) {
		// The preread thread is paused during the select and the cache loading, and it is resumed
		// in finally even if loading throws.
		reDataPrereadThread.pauseWork();
		try {
			TimeMeter timer = new TimeMeter();
			Rozvrh rozvrh = reRozvrhovaAkceManager.selectRozvrh(searchCriterium);
			logger.debug("Doba selectu na novy rozvrh: " + timer.getEstimatedTime() + " ms");

			if (loadAdditionalInfo) {
				// Each flag is true when the current y axis contains that axis type. The managers
				// below receive the flags negated, so data for an axis that is on screen is
				// requested differently from data that is not.
				boolean nacistUciteleHned = guiPanelRozvrh.getOsaY().obsahujeTypOsy(OsaYUcitele.class);
				boolean nacistKrouzkyHned = guiPanelRozvrh.getOsaY().obsahujeTypOsy(OsaYKrouzky.class);
				boolean nacistPlanyPredmetuHned = guiPanelRozvrh.getOsaY().obsahujeTypOsy(OsaYPlany.class);
				// Forbidden actions follow the plan axis flag, and only when the subject-of-field
				// settings ask for them to be considered.
				boolean nacistZAHned = guiPanelRozvrh.getOsaY().obsahujeTypOsy(OsaYPlany.class)
						&& commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA();

				// The caches are filled and checks are started before setHlavniRozvrh, so the GUI
				// finds the related data already requested when the new timetable is set.
				reCasoprostorManager.nacachujMistnostiRozvrhu(rozvrh, true);
				reRozvrhovaAkceManager.nactiRozvrhyUciteluRozvrhu(rozvrh, !nacistUciteleHned);
				reRozvrhovaAkceManager.nactiRozvrhyKrouzkuRozvrhu(rozvrh, !nacistKrouzkyHned);
				if (nacistPlanyPredmetuHned) {
					rePredmetManager.predcachujPlanyPredmetuRozvrhu(rozvrh, false);
				}
				reZakazanaAkceManager.nacachujZakazaneAkceRozvrhu(rozvrh, !nacistZAHned);
				reRozvrhovaAkceManager.nactiRozvrhyPlanuRozvrhu(rozvrh, true);
				reUcitelManager.nactiPozadovaneCasyUciteluRozvrhu(rozvrh, true);
				reMistnostManager.nactiPozadovaneMistnostiRozvrhuBG(rozvrh);
				// Checks are run for the new timetable here, and background checks of the same
				// timetable are also started on the preread thread.
				reKontrolyManager.runForRozvrh(rozvrh, false);
				reDataPrereadThread.spustKontrolyRozvrhuNaPozadi(rozvrh);
			}
			TimeMeter timer2 = new TimeMeter();
			// The new timetable becomes the main one only after all loading has finished.
			guiRozvrhManager.setHlavniRozvrh(rozvrh);
			logger.debug("Doba nastaveni noveho rozvrhu: " + timer2.getEstimatedTime() + " ms");
		} finally {
			reDataPrereadThread.resumeWork();
		}
	}

	// </editor-fold>
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Listener SearchPanelu">

	private final SearchResultListener searchResultListener = new SearchResultListener() {

		@Override
		public void searchPerformed(GenericSearchTool sender, SearchResultTable searchResultTable) {
			// A change in the filter re-runs whatever is currently shown. If a category form is
			// open, its OK button is clicked. If VSE is selected, the whole timetable is reloaded.
			// If nothing is selected, the main timetable is reloaded from its base criterion. With
			// no main timetable or no criterion, nothing happens.
			if (sender == filterRoakce) {
				if (selectedButtonIndex != -1) {
					if (searchPanels[selectedButtonIndex] != null) {
						searchPanels[selectedButtonIndex].getOkButton().doClick();
					} else if (selectedButtonIndex == VSE_INDEX) {
						loadRozvrh(new RozvrhSearchCriterium(new SearchableToRozvrhVse(),
								getFilterRoakce() == null ? null : getFilterRoakce().getFilter()));
					}
				} else {
					Rozvrh hlavniRozvrh = guiRozvrhManager.getHlavniRozvrh();
					if (hlavniRozvrh != null && hlavniRozvrh.getSearchCriterium() != null
							&& hlavniRozvrh.getSearchCriterium().getBaseCriterium() != null) {
						nastavRozvrhDleItem(hlavniRozvrh.getSearchCriterium().getBaseCriterium());
					}

				}
			} else if (sender == searchRoakce) {
				// An RA search loads the timetable directly from its filter and clears the strip,
				// because there is no result list to step through.
				RozvrhovaAkceFilter filter = searchRoakce.getFilter();
				ArrayList<RozvrhovaAkceFilter> l = new ArrayList<RozvrhovaAkceFilter>(1);
				l.add(filter);
				setNalezeneZaznamy(null, null);
				nastavRozvrhDleItem(filter);
			} else {
				// Other forms act only when the table yields a single entity that can be turned
				// into a timetable. That entity is loaded, and the whole result list goes into the
				// strip with that entity selected.
				Object searchResult = searchResultTable.getSingleSearchResult();
				if (searchResult instanceof EntitySearchableToRozvrh) {
					nastavRozvrhDleItem((SearchableToRozvrh) searchResult);
					setNalezeneZaznamy(searchResultTable.getData().unwrap(), (EntitySearchableToRozvrh) searchResult);
				}
			}
		}
	};

	//</editor-fold>

	private void createUIComponents() {
		// Runs first in $$$setupUI$$$, so the strip and the parent link exist before the layout
		// code adds them.
		nalezeneZaznamyPanel = new JNalezeneZaznamyPanel();
		getNalezeneZaznamyPanel().setToolRozvrh(this);

		// odkaz na nadrazeny rozvrh (zobrazi se u vnorenych nalezenych zaznamu, klik = o uroven vys)
		parentRozvrhPanel = new JPanel(new BorderLayout(0, 0));
		parentRozvrhLabel = new JDataLabel();
		parentRozvrhLabel.setForeground(GUIConstants.NALEZENE_ZAZNAMY_COLOR);
		// nalezeneZaznamyListener is already non-null here, because field initializers run before
		// the constructor body that calls $$$setupUI$$$.
		parentRozvrhLabel.addMouseListener(nalezeneZaznamyListener);
		parentRozvrhPanel.add(parentRozvrhLabel, BorderLayout.CENTER);
		parentRozvrhPanel.setVisible(false);
		getNalezeneZaznamyPanel().setParentRozvrhPanel(parentRozvrhPanel);
		getNalezeneZaznamyPanel().setParentRozvrhLabel(parentRozvrhLabel);
	}

	public void posunSelection(int oKolik) {
		getNalezeneZaznamyPanel().posunSelection(oKolik);
	}

	private int indexOfTypEntity(int typEntity) {
		// Linear search of TYPY_ENTIT. For example, ENTITY_TYPE_ROCNIK returns 8. The check
		// typEntity != -1 keeps a request for -1 from landing on the VSE slot, so -1 and any
		// unknown type both return -1.
		for (int i = 0; i < TYPY_ENTIT.length; i++) {
			if (TYPY_ENTIT[i] == typEntity && typEntity != -1) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		// A change of period is forwarded to the search forms, the filter form and the strip, so
		// each can refresh its own period-dependent content.
		searchKrouzek.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchMistnost.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchUcitel.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchPredmet.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchRoakce.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchPlan.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchDatum.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchRocnik.notifyObdobiProgramuZmeneno(commonProgramSettings);
		filterRoakce.notifyObdobiProgramuZmeneno(commonProgramSettings);
		getNalezeneZaznamyPanel().notifyObdobiProgramuZmeneno(commonProgramSettings);
	}

	/**
	 * @see MessageRecipient
	 */
	@Override
	public void messageReceived(RozvrhMessage message) {
		if (message instanceof OsaYChangedMessage) {
			OsaYChangedMessage osaMessage = (OsaYChangedMessage) message;
			// Category searches are allowed only on a single y axis. A single day axis also
			// disables day and date searches. Example: a single day axis gives singleOsa true and
			// dnyNeboDatumy true, so every category is enabled except the Dny and Datumy pairs.
			boolean singleOsa = guiPanelRozvrh.getOsaY().isSingleOsa();
			boolean dnyNeboDatumy = singleOsa && guiPanelRozvrh.getOsaY().isDnovaOsa();

			// The loop skips the VSE slot, whose entries are null anyway.
			for (int i = 0; i < BUTTON_COUNT; i++) {
				if (i != VSE_INDEX) {
					if (buttons[i] != null) {
						buttons[i].setEnabled(singleOsa);
					}
					if (listButtons[i] != null) {
						listButtons[i].setEnabled(singleOsa);
					}
				}
			}
			searchDenButton.setEnabled(!dnyNeboDatumy && singleOsa);
			loadedDnyButton.setEnabled(!dnyNeboDatumy && singleOsa);
			searchDatumButton.setEnabled(!dnyNeboDatumy && singleOsa);
			loadedDatumyButton.setEnabled(!dnyNeboDatumy && singleOsa);

			// The strip is cleared only on a switch into a day axis from a non-day axis or from no
			// axis. Moving from one day axis to another keeps it.
			boolean dnyNeboDatumyOld = osaMessage.getOldOsaY() != null && osaMessage.getOldOsaY().isDnovaOsa();
			if (dnyNeboDatumy && (osaMessage.getOldOsaY() == null || !dnyNeboDatumyOld)) {
				((JNalezeneZaznamyPanel) nalezeneZaznamyPanel).clear();
			}
		}
		if (message instanceof MinorSettingsChangedMessage) {
			// Before init() every searchPanels entry is null, so this message does nothing until
			// init has run.
			for (GenericSearchTool tool : searchPanels) {
				if (tool != null) {
					tool.nastavComboBoxesEditable();
				}
			}
		}
	}

	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}

	/**
	 * @param reSearchManager the reSearchManager to set
	 */
	public void setReSearchManager(REEntityManager reSearchManager) {
		this.reSearchManager = reSearchManager;
	}

	/**
	 * @return the reUndoManager
	 */
	public REUndoManager getReUndoManager() {
		return reUndoManager;
	}

	/**
	 * @param reUndoManager the reUndoManager to set
	 */
	public void setReUndoManager(REUndoManager reUndoManager) {
		this.reUndoManager = reUndoManager;
	}

	/**
	 * @param reDataPrereadThread the reDataPrereadThread to set
	 */
	public void setReDataPrereadThread(REDataPrereadThread reDataPrereadThread) {
		this.reDataPrereadThread = reDataPrereadThread;
	}

	/**
	 * @param reZakazanaAkceManager the reZakazanaAkceManager to set
	 */
	public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
		this.reZakazanaAkceManager = reZakazanaAkceManager;
	}

	/**
	 * @param reCasoprostorManager the reCasoprostorManager to set
	 */
	public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}

	/**
	 * @param rePredmetManager the rePredmetManager to set
	 */
	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}

	/**
	 * @param reUcitelManager the reUcitelManager to set
	 */
	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	/**
	 * @param reMistnostManager the reMistnostManager to set
	 */
	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}

	/**
	 * @param searchRocnik the searchRocnik to set
	 */
	public void setSearchRocnik(SearchRocnik searchRocnik) {
		this.searchRocnik = searchRocnik;
	}

	/**
	 * @see GUIStateSerializable#saveGuiStateToElement(Element)
	 */
	@Override
	public void saveGuiStateToElement(Element element) {
		// Null leaves the element untouched. Each form writes into its own child element, and the
		// names must match the ones read in loadGuiStateFromElement.
		if (element == null) {
			return;
		}
		super.saveGuiStateToElement(element);
		searchDen.saveGuiStateToElement(element.addElement("searchDen"));
		searchKrouzek.saveGuiStateToElement(element.addElement("searchKrouzek"));
		searchMistnost.saveGuiStateToElement(element.addElement("searchMistnost"));
		// The plan form is stored under "searchObor". Renaming it on only one side would lose the
		// plan form's restored state.
		searchPlan.saveGuiStateToElement(element.addElement("searchObor"));
		searchPredmet.saveGuiStateToElement(element.addElement("searchPredmet"));
		searchUcitel.saveGuiStateToElement(element.addElement("searchUcitel"));
		searchDatum.saveGuiStateToElement(element.addElement("searchDatum"));
		searchRocnik.saveGuiStateToElement(element.addElement("searchRocnik"));
	}

	/**
	 * @see GUIStateSerializable#loadGuiStateFromElement(Element)
	 */
	@Override
	public void loadGuiStateFromElement(Element element) {
		// A null element loads nothing. The child for each form is looked up by the name used when
		// saving.
		if (element == null) {
			return;
		}
		super.loadGuiStateFromElement(element);
		searchDen.loadGuiStateFromElement(element.element("searchDen"));
		searchKrouzek.loadGuiStateFromElement(element.element("searchKrouzek"));
		searchMistnost.loadGuiStateFromElement(element.element("searchMistnost"));
		searchPlan.loadGuiStateFromElement(element.element("searchObor"));
		searchPredmet.loadGuiStateFromElement(element.element("searchPredmet"));
		searchUcitel.loadGuiStateFromElement(element.element("searchUcitel"));
		searchDatum.loadGuiStateFromElement(element.element("searchDatum"));
		searchRocnik.loadGuiStateFromElement(element.element("searchRocnik"));
	}

	/**Sestaveni komponent formulare.*/
	private void $$$setupUI$$$() {
		// Builds the whole form. The GridConstraints arguments are row, column, row span, column
		// span, anchor, fill, horizontal and vertical size policy, minimum, preferred and maximum
		// size, indent, and use-parent-layout.
		createUIComponents();
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1));
		topPanel = new JPanel();
		// topPanel rows from top to bottom: 0 is the found-records strip, 1 is the button grid, 2
		// is the search form area, and 3 is the RA filter.
		topPanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1));
		mainPanel.add(topPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 0, null, null, null, 0, false));
		topPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null));
		JPanel panel1 = new JPanel();
		// Button grid of 2 rows by 7 columns. Row 0 holds Předměty, Místnosti, Kroužky, Učitelé
		// and Plány in columns 0 to 4, a spacer in column 5 and help in column 6. Row 1 holds
		// Ročníky, Dny, Datumy, RA and Filtr RA in columns 0 to 4.
		panel1.setLayout(new GridLayoutManager(2, 7, new Insets(0, 0, 0, 0), 5, -1));
		topPanel.add(panel1, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 0, null, null, null, 0, false));
		Spacer spacer1 = new Spacer();
		// The spacer takes the spare width, pushing the help button to the right edge.
		panel1.add(spacer1, new GridConstraints(0, 5, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
		JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		// Each category is a 1x2 panel: the text button in column 0, 24 px high, and the list
		// arrow button in column 1, fixed at 18x24.
		panel1.add(panel2, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		loadedPredmetyButton = new JButton();
		loadedPredmetyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedPredmetyButton.setText("");
		loadedPredmetyButton.setVerticalAlignment(0);
		panel2.add(loadedPredmetyButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		searchPredmetButton = new JButton();
		searchPredmetButton.setBackground(new Color(-986896));
		searchPredmetButton.setText("P\u0159edm\u011bty");
		panel2.add(searchPredmetButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel3, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchMistnostButton = new JButton();
		searchMistnostButton.setText("M\u00edstnosti");
		panel3.add(searchMistnostButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedMistnostiButton = new JButton();
		loadedMistnostiButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedMistnostiButton.setText("");
		loadedMistnostiButton.setVerticalAlignment(0);
		panel3.add(loadedMistnostiButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JPanel panel4 = new JPanel();
		panel4.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel4, new GridConstraints(0, 2, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchKrouzekButton = new JButton();
		searchKrouzekButton.setText("Krou\u017eky");
		panel4.add(searchKrouzekButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedKrouzkyButton = new JButton();
		loadedKrouzkyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedKrouzkyButton.setText("");
		loadedKrouzkyButton.setVerticalAlignment(0);
		panel4.add(loadedKrouzkyButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JPanel panel5 = new JPanel();
		panel5.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel5, new GridConstraints(0, 3, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchUcitelButton = new JButton();
		searchUcitelButton.setText("U\u010ditel\u00e9");
		panel5.add(searchUcitelButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedUciteleButton = new JButton();
		loadedUciteleButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedUciteleButton.setText("");
		loadedUciteleButton.setVerticalAlignment(0);
		panel5.add(loadedUciteleButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JPanel panel6 = new JPanel();
		panel6.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel6, new GridConstraints(0, 4, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchOborButton = new JButton();
		searchOborButton.setText("Pl\u00e1ny");
		panel6.add(searchOborButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedOboryButton = new JButton();
		loadedOboryButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedOboryButton.setText("");
		loadedOboryButton.setVerticalAlignment(0);
		panel6.add(loadedOboryButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JPanel panel7 = new JPanel();
		panel7.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel7, new GridConstraints(1, 3, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchAkceButton = new JButton();
		searchAkceButton.setText("RA");
		panel7.add(searchAkceButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedAkceButton = new JButton();
		loadedAkceButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedAkceButton.setText("");
		loadedAkceButton.setVerticalAlignment(0);
		panel7.add(loadedAkceButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JHelpButton jHelpButton1 = new JHelpButton();
		jHelpButton1.setHelpID("rozvrheditor2_zobrazeni_rozvrhu");
		panel1.add(jHelpButton1, new GridConstraints(0, 6, 1, 1, 0, 0, 0, 0, null, null, null, 0, false));
		JPanel panel8 = new JPanel();
		panel8.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel8, new GridConstraints(1, 2, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchDatumButton = new JButton();
		searchDatumButton.setText("Datumy");
		panel8.add(searchDatumButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedDatumyButton = new JButton();
		loadedDatumyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedDatumyButton.setText("");
		loadedDatumyButton.setVerticalAlignment(0);
		panel8.add(loadedDatumyButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JPanel panel9 = new JPanel();
		panel9.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel9, new GridConstraints(1, 1, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchDenButton = new JButton();
		searchDenButton.setText("Dny");
		panel9.add(searchDenButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedDnyButton = new JButton();
		loadedDnyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedDnyButton.setText("");
		loadedDnyButton.setVerticalAlignment(0);
		panel9.add(loadedDnyButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		JPanel panel10 = new JPanel();
		panel10.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		panel1.add(panel10, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchRocnikButton = new JButton();
		searchRocnikButton.setText("Ro\u010dn\u00edky");
		panel10.add(searchRocnikButton,
				new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		loadedRocnikyButton = new JButton();
		loadedRocnikyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		loadedRocnikyButton.setText("");
		loadedRocnikyButton.setVerticalAlignment(0);
		panel10.add(loadedRocnikyButton,
				new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
						new Dimension(18, 24), 0, false));
		filtrRoakciButton = new JButton();
		filtrRoakciButton.setBackground(new Color(-986896));
		filtrRoakciButton.setIcon(new ImageIcon(getClass().getResource("/icons/control_eject.png")));
		filtrRoakciButton.setText("Filtr RA");
		filtrRoakciButton.setMnemonic('F');
		filtrRoakciButton.setDisplayedMnemonicIndex(0);
		panel1.add(filtrRoakciButton,
				new GridConstraints(1, 4, 1, 1, 0, 1, 3, 0, new Dimension(-1, 24), new Dimension(-1, 24),
						new Dimension(-1, 24), 0, false));
		// Holds at most one search form, which setSelectedButtonIndex swaps in and out.
		searchPanel = new JPanel();
		searchPanel.setLayout(new BorderLayout(0, 0));
		topPanel.add(searchPanel, new GridConstraints(2, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		searchPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null));
		filterPanel = new JPanel();
		filterPanel.setLayout(new BorderLayout(0, 0));
		topPanel.add(filterPanel, new GridConstraints(3, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		filterPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null));
		JPanel panel11 = new JPanel();
		panel11.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 10), -1, -1));
		filterPanel.add(panel11, "West");
		JLabel label1 = new JLabel();
		label1.setFont(new Font(label1.getFont().getName(), 1, 12));
		label1.setText("Filtr RA");
		panel11.add(label1, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
		nalezeneZaznamyTopPanel = new JPanel();
		// Strip row of 1x4: the parent link in column 0, scroll left in column 1, the strip in
		// column 2 and scroll right in column 3.
		nalezeneZaznamyTopPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), 0, 0));
		nalezeneZaznamyTopPanel.add(parentRozvrhPanel,
				new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
		topPanel.add(nalezeneZaznamyTopPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		// 31 and 21 are Swing's HORIZONTAL_SCROLLBAR_NEVER and VERTICAL_SCROLLBAR_NEVER, which is
		// why the strip relies on the two scroll buttons.
		nalezeneZaznamyPanel.setHorizontalScrollBarPolicy(31);
		nalezeneZaznamyPanel.setVerticalScrollBarPolicy(21);
		nalezeneZaznamyTopPanel.add(nalezeneZaznamyPanel,
				new GridConstraints(0, 2, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
		nalezeneZaznamyScrollLeft = new JButton();
		nalezeneZaznamyScrollLeft.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_left.png")));
		nalezeneZaznamyScrollLeft.setText("");
		nalezeneZaznamyTopPanel.add(nalezeneZaznamyScrollLeft,
				new GridConstraints(0, 1, 1, 1, 8, 2, 0, 0, new Dimension(18, 24), new Dimension(18, -1),
						new Dimension(18, -1), 0, false));
		nalezeneZaznamyScrollRight = new JButton();
		nalezeneZaznamyScrollRight.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_right.png")));
		nalezeneZaznamyScrollRight.setText("");
		nalezeneZaznamyTopPanel.add(nalezeneZaznamyScrollRight,
				new GridConstraints(0, 3, 1, 1, 8, 2, 0, 0, new Dimension(18, 24), new Dimension(18, -1),
						new Dimension(18, -1), 0, false));
		rozvrhPanel = new JPanel();
		rozvrhPanel.setLayout(new BorderLayout(0, 0));
		// The vertical size policy of 5 lets the timetable area shrink and want to grow, so it
		// takes the spare height, while topPanel keeps a fixed height.
		mainPanel.add(rozvrhPanel, new GridConstraints(1, 0, 1, 1, 0, 3, 5, 5, null, null, null, 0, false));
	}

	/**
	 * Returns the same root as getMainPanel. This is the root hook used by the IntelliJ GUI
	 * designer's runtime.
	 */
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}
}
