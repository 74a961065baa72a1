/*
 * Lets the user add, remove and edit the circles (kroužky), extra teachers and forbidden events
 * (zakázané akce) of several timetable events at once, inside a modal dialog opened by
 * showForRoakce. The events fill the top table, and its selected rows are the targets of every
 * change. The chosen tab (0, 1 or 2) picks one of three prebuilt content tables and one of three
 * entity tables, which are swapped into fixed scroll panes. The content table shows the union of
 * that tab's items over the selected events. Items come either from the tab's search tool or from
 * the user's "Moje entity" lists at the bottom. The manager and search-tool setters and then init
 * must be called before the dialog is used.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceShortTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchKrouzekTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchUcitelTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchZATable;
import cz.zcu.stag.rozvrheditor.gui.tables.StagEntityListTable;
import cz.zcu.stag.rozvrheditor.gui.tables.StagEntityTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Nastroj pro hromadnou editaci polozek rozvrhovych akci
 * <p> Toto je jedina tabulka, kde muzu editovat ZA poli, od ostatnich entit jen odstranit
 */
public class ToolHromadnyEditor extends GenericToolWindow implements ObdobiChangedListener {
	private JPanel mainPanel;
	/**
	 * Created in createUIComponents as a RozvrhoveAkceShortTable. Its selected rows are the events
	 * that every add, remove and edit below acts on.
	 */
	private JTable roakceTable;
	private JButton addContentButton;
	private JButton removeContentButton;
	/**
	 * Viewport for the entity table of the current tab. notifyZalozkaZmenena replaces its view on
	 * each tab change.
	 */
	private JScrollPane entityScrollPane;
	private JScrollPane listScrollPane;
	private JTable listTable;
	private JTabbedPane tabbedPane;
	/**
	 * Viewport for the content table of the current tab. Like entityScrollPane, its view is
	 * replaced on each tab change.
	 */
	private JScrollPane contentTablePane;
	private JButton addMojeEntityButton;
	private JButton removeMojeEntityButton;
	private JButton editContentButton;
	/**
	 * Supplies the "Moje entity" lists for each tab. It is injected through its setter and is
	 * first used in notifyZalozkaZmenena.
	 */
	private REEntityManager reEntityManager;
	/**
	 * The three search tools are injected through setters and copied into searchTools by init, one
	 * per tab.
	 */
	private SearchKrouzek searchKrouzek;
	private SearchUcitel searchUcitel;
	private SearchZakazanaAkce searchZakazanaAkce;
	private REZakazanaAkceManager reZakazanaAkceManager;

	/**
	 * A copy of the events passed to showForRoakce. It is set to null again when the dialog
	 * closes.
	 */
	private ArrayList<RozvrhovaAkce> roakce = null;
	/**
	 * aby se zjistilo jestli se zmenil obsah tabulky (a je potreba refresh), nebot muze zustat stejna akce (indexem v selectedTabs)
	 */
	private int contentType = -1;
	/**
	 * The content table currently shown. It is one of contentTables, or null before the first tab
	 * switch.
	 */
	private MyHeaderTable<StagEntity> contentTable = null;
	/**
	 * The entity table currently shown. It starts as a placeholder from createUIComponents and is
	 * then replaced by one of entityTables.
	 */
	private StagEntityTable entityTable = null;

	private static final int CONTENT_COUNT = 3;
	/**
	 * Content tables indexed by tab. Index 0 is circles, 1 is extra teachers and 2 is forbidden
	 * events, matching the order in which $$$setupUI$$$ adds the tabs.
	 */
	private MyHeaderTable[] contentTables = new MyHeaderTable[CONTENT_COUNT];
	private StagEntityTable[] entityTables = new StagEntityTable[CONTENT_COUNT];
	/** typy entit pro jednotlive zalozky (krouzek, ucitel, zakazana akce) */
	public static final int[] EDITED_TYPES = new int[]{StagEntity.ENTITY_TYPE_KROUZEK, StagEntity.ENTITY_TYPE_UCITEL, StagEntity.ENTITY_TYPE_ZA};
	/**
	 * Values passed to the StagEntityTable constructor for the entity table of each tab, in the
	 * same tab order as EDITED_TYPES.
	 */
	public static final int[] EDITED_ENTITY_TABLE_TYPES = new int[]{2, 3, 10};

	/**
	 * Search tool per tab, in the same order as contentTables. It stays empty until init runs.
	 */
	private GenericSearchTool[] searchTools = new GenericSearchTool[CONTENT_COUNT];
	private RECasoprostorManager reCasoprostorManager;
	/**
	 * Shared Escape handler. It is attached to every table and to the dialog, so Escape closes the
	 * tool wherever the focus is.
	 */
	KeyAdapter escListener;

	public ToolHromadnyEditor() {
		// Must run first, because it creates the tables, buttons and tabbedPane that the listeners
		// below are attached to.
		$$$setupUI$$$();
		escListener = new KeyAdapter () {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyChar()==KeyEvent.VK_ESCAPE) {
					Dialog d = getMyDialog();
					if (d!=null) {
						// Sending WINDOW_CLOSING runs the windowClosing handler added in
						// showForRoakce, which clears the data and disposes the dialog.
						// WINDOW_CLOSED follows for any listeners of that event.
						d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
						d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSED));
					}
				}
			}
		};

		/** callback pro search dialog */
		final SearchResultListener addSearchListener = new SearchResultListener() {
			@Override
			public void searchPerformed(GenericSearchTool sender, SearchResultTable searchResultTable) {
				// When a search tool returns a result table, its selected rows are added to all
				// selected events. A null table means the sender is the forbidden-event search,
				// which is cast and read through getSelectedZA instead.
				if (searchResultTable != null)
					pridejAkcimContent (searchResultTable.getSelectedSearchResult());
				else {
					SearchZakazanaAkce zaSearch = (SearchZakazanaAkce)sender;
					ZakazanaAkce za = zaSearch.getSelectedZA();
					if (za != null) {
						// Display type 0 is add mode and wraps the single forbidden event in a
						// one-element list. Any other value is edit mode, which addContentButton
						// and editContentButton set to 0 and 1.
						if (zaSearch.getTypZobrazeni() == 0) {
							List<ZakazanaAkce> lst = new ArrayList<>(1);
							lst.add (za);
							pridejAkcimContent (lst);
						} else { // === edit
							ZakazanaAkce puvodniZA = zaSearch.getEditedZA();
							// projdu akce a nahradim puvodni ZA
							boolean asponNeco = false;
							// Each selected event gets its own match for the original, found by
							// content and not by identity. Events that do not contain it are
							// skipped.
							for (RozvrhovaAkce ra : getRoakceTable().getSelectedSearchResult()) {
								ZakazanaAkceList zaAkce = ra.getZakazaneAkce();
								ZakazanaAkce puvodniZde = zaAkce.findZAByContent(puvodniZA);
								if (puvodniZde != null) {
									// The new value is duplicated for each event, so no two events
									// share one forbidden-event object.
									reZakazanaAkceManager.upravZA (ra, puvodniZde, za.duplicate());
									asponNeco = true;
								}
							}
							// Refreshes only if at least one event was changed. For example,
							// editing with three events selected, where two hold the original,
							// makes two upravZA calls and one refresh.
							if (asponNeco)
								refreshContentTable();
						}
					}
					// Returns the search to add mode after every forbidden-event callback, whether
					// or not something was selected.
					zaSearch.nastavTypZobrazeni(0);
				}
			}
		};


		contentTables[0] = new SearchKrouzekTable(null);
		contentTables[1] = new SearchUcitelTable(null);
		contentTables[2] = new SearchZATable(null);

		for (int i = 0; i < CONTENT_COUNT; i++) {
			// With no row sorter, the view rows equal the model rows, so selected row indexes map
			// straight to items.
			contentTables[i].setAutoCreateRowSorter(false);
			contentTables[i].setRowSorter(null);
			contentTables[i].setAllowMultipleSelection(true);
			contentTables[i].setFillsViewportHeight(true);
			// Kept hidden until notifyZalozkaZmenena chooses this table for the current tab.
			contentTables[i].setVisible (false);
			contentTables[i].getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting()) {
						// Acts only once the selection has settled, so the buttons are not
						// recomputed during a drag.
						setEnabledContentButtons();
					}
				}
			});
			contentTables[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent event) {
					if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
						// A double-click goes through the edit button, so that button's guards
						// apply. Only the forbidden-events tab with one selected row opens the
						// editor.
						editContentButton.doClick();
					}
				}
			});
			contentTables[i].addKeyListener(escListener);
			contentTables[i].addKeyListener(new KeyAdapter () {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyChar()==KeyEvent.VK_DELETE) {
						// The Delete key goes through the remove button, so the same confirmation
						// dialog is shown.
						removeContentButton.doClick();
					}
				}
			});
		}


		for (int i = 0; i < CONTENT_COUNT; i++) {
			// Each entity table is built for its tab's type from EDITED_ENTITY_TABLE_TYPES. They
			// are all set up like the content tables but start hidden.
			entityTables[i] = new StagEntityTable(EDITED_ENTITY_TABLE_TYPES[i], null);
			entityTables[i].setAutoCreateRowSorter(false);
			entityTables[i].setRowSorter(null);
			entityTables[i].setAllowMultipleSelection(true);
			entityTables[i].setFillsViewportHeight(true);
			entityTables[i].setVisible(false);
			entityTables[i].addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent event) {
					if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
						// A double-click adds the clicked entities to all selected events through
						// the add button's handler.
						addMojeEntityButton.doClick();
					}
				}
			});
			entityTables[i].getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				@Override
				public void valueChanged(ListSelectionEvent e) {
					if (!e.getValueIsAdjusting())
						setEnabledEntityButtons();
				}
			});
			entityTables[i].addKeyListener(escListener);
		}

		// Switching tabs rebuilds both visible tables. The listener sits on the model, so
		// programmatic setSelectedIndex calls also trigger it.
		tabbedPane.getModel().addChangeListener (new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				notifyZalozkaZmenena ();
			}
		});

		listTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
					// A double-click on a list adds all of that list's full-info items to the
					// selected events at once, skipping the entity table.
					StagEntityList sr = getListTable().getSingleSearchResult();
					if (sr != null)
						pridejAkcimContent(sr.getOnlyFullInfoItems());
				}
			}
		});
		listTable.addKeyListener(escListener);
		// Single selection, because refreshEntityTable reads only getSingleSearchResult.
		getListTable().setAllowMultipleSelection(false);

		roakceTable.addKeyListener(escListener);

		roakceTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					// A new event selection changes both the union of contents and whether
					// collisions can be shown, since collisions need exactly one selected event.
					refreshContentTable ();
					ukazKolizeEntity ();
				}
			}
		});


		/** doplni ke vsem vybranym akcim vybrane entity */
		addMojeEntityButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Adds the rows selected in the current entity table to every selected event.
				pridejAkcimContent(entityTable.getSelectedSearchResult());
			}
		});

		/** odeberu vybrane polozky, s potvrzenim */
		removeMojeEntityButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final String text = "Opravdu chcete odebrat položky od vybraných rozvrhových akcí??";
				if (JOptionPane.showConfirmDialog(Workspace.getInstance(), text, "Potvrzení odebrání parametrů",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					// Removes the chosen "Moje entity" items from every selected event. Events
					// that lack an item are handled by RoakceUtils.
					odeberAkcimContent (entityTable.getSelectedSearchResult());
				}
			}
		});


		/** otevre search dialog aktualni zalozky;
		 * vybrane polozky se doplni ke vsem vybranym akcim
		 */
		addContentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getSelectedTab returns -1 when no tab is selected. In that case nothing opens.
				if (getSelectedTab()<0)
					return;
				GenericSearchTool tool = searchTools[getSelectedTab()];
				// The forbidden-event search is reset to add mode even when another tab's tool
				// opens, so a leftover edit mode cannot leak into the next callback.
				searchZakazanaAkce.nastavTypZobrazeni(0);
				tool.nastavSearchResultListener(addSearchListener);
				JToolDialog dialog = Workspace.getInstance().addModalDialog(tool);
				tool.nastavMyDialog(dialog);
				// Places the modal search dialog next to the add button that was clicked.
				GUIUtils.setDialogLocationNeerComponent(dialog, (Component) e.getSource());
				dialog.setVisible(true);
			}
		});

		/** odeberu vybrane polozky, s potvrzenim */
		removeContentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final String text = "Opravdu chcete odebrat položky od vybraných rozvrhových akcí??";
				if (JOptionPane.showConfirmDialog(Workspace.getInstance(), text, "Potvrzení odebrání parametrů",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					// Removes the selected rows of the visible content table from all selected
					// events, after the user confirms.
					odeberAkcimContent (contentTable.getSelectedSearchResult());
				}
			}
		});

		/** editace zakazane akce v rozvrhovych akcich
		 * - prednastavim search formular s hodnotou v radku
		 * - vyhledam, predal jsem edit zakazanou akci
		 * - nastavim akcim novou verzi zakazane akce jako obsah
		 */
		editContentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Edit needs the forbidden-events tab, exactly one selected content row and at
				// least one selected event. Otherwise the click does nothing.
				if (getSelectedTab() != 2
						|| contentTable == null || getContentTable().getSingleSearchResult() == null
						|| getRoakceTable().getSelectedSearchResult().size() <= 0
						|| getContentTable().getSelectedSearchResult().size() != 1)
					return;
				// Edit mode makes addSearchListener replace the stored edited forbidden event,
				// instead of adding the new one, in every selected event.
				searchZakazanaAkce.nastavTypZobrazeni(1);
				searchZakazanaAkce.nastavEditedZA ((ZakazanaAkce) getContentTable().getSingleSearchResult());
				searchZakazanaAkce.nastavSearchResultListener(addSearchListener);
				// Prefills the search form with the edited row, so the user starts from its
				// current values.
				searchZakazanaAkce.nastavFormFromSearchBean((ZakazanaAkce) getContentTable().getSingleSearchResult());
				JToolDialog dialog = Workspace.getInstance().addModalDialog(searchZakazanaAkce);
				searchZakazanaAkce.nastavMyDialog(dialog);
				GUIUtils.setDialogLocationNeerComponent(dialog, (Component) e.getSource());
				dialog.setVisible(true);
			}
		});
	}

	/** nastavi vyhledavaci nastroje pro jednotlive zalozky */
	public void init () {
		// Precondition: setSearchKrouzek, setSearchUcitel and setSearchZakazanaAkce must be called
		// before this. A null tool fails in the loop below, and the add button indexes this array.
		searchTools[0] = searchKrouzek;
		searchTools[1] = searchUcitel;
		searchTools[2] = searchZakazanaAkce;
		for (GenericSearchTool st : searchTools) {
			st.setAllowMultipleSelection(true);
			st.setCloseAfterOk(true);
		}
	}


	/** obsah aktualni zalozky ze vsech vybranych akci, bez duplicit */
	private List<? extends StagEntity> getContentList() {
		List<RozvrhovaAkce> akceList = getRoakceTable().getSelectedSearchResult();
		// typ tabulky (krouzek, ucitel, zakazana akce)
		int selectedTab = getSelectedTab();

		List<StagEntity> result = new ArrayList<>(4);

		for (RozvrhovaAkce akce : akceList) {
			// Forbidden events are de-duplicated by content through equalsByContent. Two equal
			// copies held by different events appear as one row.
			if (selectedTab == 2) {
				List<ZakazanaAkce> toAdd = akce.getZakazaneAkce().getItems();
				if (toAdd != null) {
					for (ZakazanaAkce akc : toAdd) {
						boolean nasel = false;
						// zakazane akce porovnavam podle obsahu
						for (StagEntity se : result) {
							if (se.getEntityType() == StagEntity.ENTITY_TYPE_ZA && akc.equalsByContent((ZakazanaAkce) se)) {
								nasel = true;
								break;
							}
						}
						if (!nasel)
							result.add(akc);
					}
				}
			} else {
				List toAdd = null;
				if (selectedTab == 0)
					toAdd = akce.getKrouzky();
				else if (selectedTab == 1) {
					// Extra teachers are stored as UcitelRozvrhoveAkce links. Only the teacher
					// entity is taken, so one teacher on several events collapses to a single row.
					List<UcitelRozvrhoveAkce> ucitele = akce.getDalsiUcitele();
					toAdd = new ArrayList<> (ucitele.size());
					for (UcitelRozvrhoveAkce ura : ucitele)
						toAdd.add (ura.getUcitel());
				}
				if (toAdd != null) {
					for (Object obj : toAdd) {
						StagEntity entity = (StagEntity)obj;
						// Circles and teachers are de-duplicated by equals through List.contains.
						// This is a linear scan per item.
						if (!result.contains(entity))
							result.add (entity);
					}
				}
			}
		}
		return result;
	}

	/** pridam akcim spravny obsah */
	private void pridejAkcimContent (List<? extends StagEntity> content) {
		List<RozvrhovaAkce> akceList = getRoakceTable().getSelectedSearchResult();
		if (content == null || content.size() == 0 || akceList == null)
			return;
		for (RozvrhovaAkce akce : akceList) {
			RoakceUtils.getInstance().pridejAkciParametry(akce, content);
		}
		refreshContentTable();
	}

	/** odeberu akcim spravny obsah */
	private void odeberAkcimContent (List<? extends StagEntity> content) {
		List<RozvrhovaAkce> akceList = getRoakceTable().getSelectedSearchResult();
		if (content == null || content.size() == 0 || akceList == null)
			return;
		for (RozvrhovaAkce akce : akceList) {
			RoakceUtils.getInstance().odeberAkciParametry (akce, content);
		}
		refreshContentTable();
	}

	/**
	 * Assumes a content table has already been chosen by notifyZalozkaZmenena. Remove needs a
	 * valid selected row. Edit also needs the forbidden-events tab and exactly one selected row.
	 */
	private void setEnabledContentButtons() {
		MyHeaderTable<? extends StagEntity> contentTable = getContentTable();
		removeContentButton.setEnabled(contentTable.getSelectedRow() >= 0 && contentTable.getSelectedRow() < contentTable.getRowCount());
		editContentButton.setEnabled(getSelectedTab() == 2
				&& contentTable.getSelectedRow() >= 0 && contentTable.getSelectedRow() < contentTable.getRowCount()
				&& contentTable.getSelectedRowCount() == 1 );
	}

	private void setEnabledEntityButtons() {
		// Add and remove of "Moje entity" items are both enabled exactly when the entity table has
		// a valid selected row.
		removeMojeEntityButton.setEnabled(entityTable.getSelectedRow() >= 0 && entityTable.getSelectedRow() < entityTable.getRowCount());
		addMojeEntityButton.setEnabled(entityTable.getSelectedRow() >= 0 && entityTable.getSelectedRow() < entityTable.getRowCount());
	}


	/**
	 * @return aktualni zalozka na ktere jsme
	 */
	public int getSelectedTab() {
		return tabbedPane.getSelectedIndex ();
	}

	/** zobrazi nastroj pro vybrane akce
	 * - pokud jiz bezi, tak nedelam nic */
	public void showForRoakce (List<RozvrhovaAkce> akceList, Integer zobrazitZalozku) {
		if (akceList == null || akceList.size() == 0)
			return;
		if (!RoakceUtils.vsechnyAkceVAktualnimObdobi(akceList))
			return;

		// resim modalitu
		if (getMyDialog() != null)
			return;

		// nastavim data
		contentType = -1;
		if (zobrazitZalozku != null)
			tabbedPane.setSelectedIndex(zobrazitZalozku);
		// Copies the list, so later changes to the caller's list do not affect the table.
		roakce = new ArrayList<> (akceList);
		getRoakceTable().setNewData (roakce);
		// Every passed event starts selected, so additions apply to all of them until the user
		// narrows the selection.
		getRoakceTable().selectAll();
		notifyZalozkaZmenena ();

		// vytvorim novy dialog na modalni otvoreni
		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		// On close, the events and the table are cleared and the dialog is disposed. Setting the
		// stored dialog to null lets the next showForRoakce open a new one.
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				roakce = null;
				getRoakceTable().setNewData(null);
				Dialog myDialog = getMyDialog();
				if (myDialog != null)
					myDialog.dispose();
				nastavMyDialog(null);
			}
		});
		dialog.addKeyListener(escListener);
		dialog.setVisible(true);
	}


	/** pokud se zmenila aktualni zalozka, tak musim
	 * - naplnit spravnou tabulku
	 * - nastavit toolbar */
	private void notifyZalozkaZmenena () {
		int zalozka = tabbedPane.getSelectedIndex();
		if (contentType == zalozka)
			return;
		contentType = zalozka;

		// schovam aktualni
		if (contentTable != null) {
			// Old tables are emptied before hiding, so their rows do not hold stale entities when
			// the tab is shown again.
			contentTable.setNewData(null);
			contentTable.setVisible(false);
		}

		if (zalozka >= 0) {
			contentTable = contentTables[zalozka];
			contentTablePane.setViewportView(contentTable);
			contentTable.setNewData(getContentList());
			contentTable.setVisible(true);
			setEnabledContentButtons();
			// Recomputes the union and applies collision colors. The setNewData call just above
			// only fills the data.
			refreshContentTable ();
		}

		if (entityTable != null) {
			entityTable.setNewData(null);
			entityTable.setVisible(false);
		}
		if (zalozka >= 0) {
			entityTable = entityTables[zalozka];
			entityScrollPane.setViewportView(entityTable);
			entityTable.setVisible(true);
			// Loads the lists for the tab's entity type from EDITED_TYPES. Selecting a list then
			// fills the entity table through refreshEntityTable.
			StagEntityLists data = reEntityManager.getStagEntityLists(EDITED_TYPES[zalozka]);
			getListTable().setNewData (data);
			refreshEntityTable ();
		}
	}

	/**
	 * Recomputes the content union from the current event selection and colors collisions. It does
	 * nothing before the first tab switch.
	 */
	private void refreshContentTable () {
		if (contentTable == null)
			return;
		contentTable.setNewData (getContentList()); // uz je nastavena v tom tabu
		ukazKolizeContent();
	}

	private void refreshEntityTable () {
		if (entityTable == null)
			return;
		// Shows the full-info items of the single selected list. With no list selected, the entity
		// table is emptied and the buttons and colors are left unchanged.
		StagEntityList<? extends StagEntity> list = getListTable().getSingleSearchResult();
		if (list == null) {
			entityTable.setNewData(null);
			return;
		}
		entityTable.setNewData(list.getOnlyFullInfoItems ());
		setEnabledEntityButtons ();
		ukazKolizeEntity ();
	}

	/** zobrazi kolize v tabulce obsahu
	 * -- jen pokud je vybrana prave jedna akce, jinak vrati vychozi barvy
	 * */
	private void ukazKolizeContent () {
		List<RozvrhovaAkce> akceList = getRoakceTable().getSelectedSearchResult();
		boolean ano = false;
		if (akceList != null && akceList.size()==1) {
			RozvrhovaAkce akce = akceList.get(0);
			if (getContentTable() != null) {
				// The false argument is passed unchanged to RECasoprostorManager. Its meaning is
				// defined there.
				reCasoprostorManager.zobrazKolizeAkceVTabulce(akce, false, getContentTable());
				ano = true;
			}
		}

		if (!ano && contentTable != null) {
			MyTableItemWrappedList<? extends StagEntity> wrappedList = getContentTable().getData();
			if (wrappedList != null) {
				wrappedList.forEach(MyWrappedTableItem::setDefaultColors);
				getContentTable().repaint();
			}
		}
	}


	/** zobrazi kolize v tabulce entit
	 * -- jen pokud je vybrana prave jedna akce, jinak vrati vychozi barvy
	 * */
	private void ukazKolizeEntity () {
		List<RozvrhovaAkce> akceList = getRoakceTable().getSelectedSearchResult();
		boolean ano = false;
		if (akceList != null && akceList.size()==1) {
			RozvrhovaAkce akce = akceList.get(0);
			if (getEntityTable() != null)
				reCasoprostorManager.zobrazKolizeAkceVTabulce(akce, false, getEntityTable());
			ano = true;
		}

		if (!ano && entityTable != null) {
			MyTableItemWrappedList<StagEntity> wrappedList = getEntityTable().getData();
			if (wrappedList != null) {
				wrappedList.forEach(MyWrappedTableItem::setDefaultColors);
				getEntityTable().repaint();
			}
		}
	}

	// ===================================== GUI  =============================================

	private void createUIComponents() {
		roakceTable = new RozvrhoveAkceShortTable(null);
		// A placeholder until the first notifyZalozkaZmenena replaces it with a tab's entity
		// table. It is never added to a pane.
		entityTable = new StagEntityTable(0, null);
		listTable = new StagEntityListTable(null);
		listTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					refreshEntityTable ();
				}
			}
		});
	}

	/** tabulka rozsirenych rozvrhovych akci */
	public RozvrhoveAkceShortTable getRoakceTable() {
		// The cast holds because createUIComponents creates roakceTable as a
		// RozvrhoveAkceShortTable.
		return (RozvrhoveAkceShortTable) roakceTable;
	}

	public StagEntityTable getEntityTable() {
		return entityTable;
	}

	/** aktualne editovana tabulka */
	public MyHeaderTable<? extends StagEntity> getContentTable() {
		return contentTable;
	}

	/** tabulka seznamu z "Moje entity" */
	public StagEntityListTable getListTable() {
		// The cast holds because createUIComponents creates listTable as a StagEntityListTable.
		return (StagEntityListTable) listTable;
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Dependency setters. The managers and search tools must all be set before init and
	 * showForRoakce, since neither method checks them for null.
	 */
	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
		this.reZakazanaAkceManager = reZakazanaAkceManager;
	}

	public void setSearchKrouzek(SearchKrouzek searchKrouzek) {
		this.searchKrouzek = searchKrouzek;
	}

	public void setSearchUcitel(SearchUcitel searchUcitel) {
		this.searchUcitel = searchUcitel;
	}

	public void setSearchZakazanaAkce(SearchZakazanaAkce searchZakazanaAkce) {
		this.searchZakazanaAkce = searchZakazanaAkce;
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		searchKrouzek.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchUcitel.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchZakazanaAkce.notifyObdobiProgramuZmeneno(commonProgramSettings);
	}

	public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		final JPanel panel1 = new JPanel();
		mainPanel = panel1;
		panel1.setLayout(new GridLayoutManager(4, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
		panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Rozvrhové akce", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JScrollPane scrollPane1 = new JScrollPane();
		panel2.add(scrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, new Dimension(500, 100), new Dimension(600, 150), null));
		final JTable table1 = roakceTable;
		table1.setFillsViewportHeight(true);
		table1.setPreferredScrollableViewportSize(new Dimension(-1, -1));
		scrollPane1.setViewportView(table1);
		final JTabbedPane tabbedPane1 = new JTabbedPane();
		tabbedPane = tabbedPane1;
		// The tab strip is fixed at 25 pixels high and its pages are empty panels. The tabs act
		// only as a selector, and content appears in contentTablePane below.
		panel1.add(tabbedPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, new Dimension(-1, 25), new Dimension(200, 25), new Dimension(-1, 25)));
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("Kroužky", panel3);
		final JPanel panel4 = new JPanel();
		panel4.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("Další učitelé", panel4);
		final JPanel panel5 = new JPanel();
		panel5.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("Zakázané akce", panel5);
		final JPanel panel6 = new JPanel();
		panel6.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel1.add(panel6, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
		final JScrollPane scrollPane2 = new JScrollPane();
		contentTablePane = scrollPane2;
		panel6.add(scrollPane2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, new Dimension(300, 100), new Dimension(400, 150), null));
		final JPanel panel7 = new JPanel();
		panel7.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
		// A narrow fixed-width column holds add, remove and edit, with a spacer pushing the
		// buttons to the top.
		panel6.add(panel7, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, 7, null, null, new Dimension(32, -1)));
		final JButton button1 = new JButton();
		addContentButton = button1;
		button1.setEnabled(true);
		button1.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
		button1.setText("");
		button1.setToolTipText("Nabídne výběr položky, která je poté přidána ke všem vybraným akcím");
		panel7.add(button1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final Spacer spacer1 = new Spacer();
		panel7.add(spacer1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
		final JButton button2 = new JButton();
		removeContentButton = button2;
		// Remove and edit start disabled and are enabled only by setEnabledContentButtons once a
		// row is selected.
		button2.setEnabled(false);
		button2.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
		button2.setText("");
		button2.setToolTipText("Odebrat od všech vybraných akcí");
		panel7.add(button2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final JButton button3 = new JButton();
		editContentButton = button3;
		button3.setEnabled(false);
		button3.setIcon(new ImageIcon(getClass().getResource("/icons/edit.png")));
		button3.setText("");
		button3.setToolTipText("Upravit zakázanou akci");
		panel7.add(button3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final JPanel panel8 = new JPanel();
		panel8.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel1.add(panel8, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
		panel8.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Výběr z \"Moje entity\"", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JPanel panel9 = new JPanel();
		panel9.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel8.add(panel9, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
		final JScrollPane scrollPane3 = new JScrollPane();
		entityScrollPane = scrollPane3;
		// The entity table is in column 1 and the list table in column 0, so lists appear on the
		// left and their items on the right.
		panel9.add(scrollPane3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, new Dimension(200, 80), null, null));
		final JScrollPane scrollPane4 = new JScrollPane();
		listScrollPane = scrollPane4;
		panel9.add(scrollPane4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, new Dimension(150, 80), new Dimension(150, -1), null));
		final JTable table2 = listTable;
		table2.setFillsViewportHeight(true);
		table2.setPreferredScrollableViewportSize(new Dimension(-1, -1));
		scrollPane4.setViewportView(table2);
		final JPanel panel10 = new JPanel();
		panel10.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
		panel8.add(panel10, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, 7, null, null, new Dimension(32, -1)));
		final JButton button4 = new JButton();
		addMojeEntityButton = button4;
		button4.setEnabled(true);
		button4.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
		button4.setText("");
		button4.setToolTipText("Přidat ke všem vybraným akcím");
		panel10.add(button4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final Spacer spacer2 = new Spacer();
		panel10.add(spacer2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
		final JButton button5 = new JButton();
		removeMojeEntityButton = button5;
		// Like removeContentButton, this remove button waits for a selection in
		// setEnabledEntityButtons.
		button5.setEnabled(false);
		button5.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
		button5.setText("");
		button5.setToolTipText("Odebrat od všech vybraných akcí");
		panel10.add(button5, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}

}
