package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.components.JHelpButton;
import cz.zcu.stag.rozvrheditor.gui.components.JSearchListPopupMenu;
import cz.zcu.stag.rozvrheditor.gui.components.SearchedListItemListener;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyConstants;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDatumy;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYKrouzky;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYMistnosti;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPlany;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPredmety;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYTyp;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYUcitele;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.NamedObjectTable;
import cz.zcu.stag.rozvrheditor.gui.tables.OsaYNastaveniTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.NamedObject;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Element;

/**
 * Vytvari nastaveni osy Y a zobrazuje je.
 */
public class ToolOsaY extends GenericToolWindow implements ObdobiChangedListener, GUIStateSerializable {
	/**
	 * Poradi zde urcuje i poradi tlacitek filtru (POUZE PRO GUI), nemeni poradi entit
	 */
	private int[] OSA_TYPES = {StagEntity.ENTITY_TYPE_DEN, StagEntity.ENTITY_TYPE_DATUM, StagEntity.ENTITY_TYPE_MISTNOST, StagEntity.ENTITY_TYPE_KROUZEK, StagEntity.ENTITY_TYPE_UCITEL, StagEntity.ENTITY_TYPE_PREDMET, StagEntity.ENTITY_TYPE_PLAN};

	private JPanel mainPanel;
	private JButton dnyFiltrButton1;
	private JButton mistnostiFiltrButton1;
	private JButton okButton;
	private JButton krouzkyFiltrButton1;
	private JButton uciteleFiltrButton1;
	private JButton datumyFiltrButton1;

	private GUIRozvrhManager guiRozvrhManager;
	private JRadioButton radioSingleOsa;
	private JRadioButton radioDoubleOsa;
	private JButton dnyFiltrButton2;
	private JButton datumyFiltrButton2;
	private JButton mistnostiFiltrButton2;
	private JButton krouzkyFiltrButton2;
	private JButton uciteleFiltrButton2;
	private JPanel vyberPanel1;
	private JPanel vyberPanel2;
	private JPanel listPanel2;
	private JButton dnyHistoryButton1;
	private JButton datumyHistoryButton1;
	private JButton mistnostiHistoryButton1;
	private JButton mistnostiHistoryButton2;
	private JButton datumyHistoryButton2;
	private JButton dnyHistoryButton2;
	private JButton krouzkyHistoryButton2;
	private JButton krouzkyHistoryButton1;
	private JButton uciteleHistoryButton1;
	private JButton uciteleHistoryButton2;

	private JTable vybranePolozkyTable1;
	private JTable vybranePolozkyTable2;
	private JButton addListButton1;
	private JButton removeListButton1;
	private JButton listUpButton1;
	private JButton listDownButton1;
	private JButton addListButton2;
	private JButton removeListButton2;
	private JButton listUpButton2;
	private JButton listDownButton2;
	private JButton enableButton1;
	private JButton enableButton2;
	private JTable savedOsyTable;
	private JButton saveButton;
	private JButton addSavedButton;
	private JButton removeSavedButton;
	private JButton loadButton;
	
	private JButton predmetyFiltrButton1;
	private JButton predmetyHistoryButton1;
	private JButton predmetyFiltrButton2;
	private JButton predmetyHistoryButton2;
	private JButton planyFiltrButton1;
	private JButton planyFiltrButton2;
	private JButton planyHistoryButton1;
	private JButton planyHistoryButton2;
	
	private int[] selectedIndex = {-1, -1};
	private JButton[][] searchButtons;
	private JButton[][] historyButtons;
	private JButton[][] tableButtons;
	/**
	 * Obsahuje odkazy na jednotlive filtry. [0][x] je filtr osy 1, [1][x] je filtr osy 2. Vzdy jsou to objekty GenericSearchTool
	 */
	private GenericSearchTool[][] searchTools;
	private SearchMistnost searchMistnost1;
	private SearchDen searchDen1;
	private SearchKrouzek searchKrouzek1;
	private SearchUcitel searchUcitel1;
	private SearchDatum searchDatum1;
	private SearchMistnost searchMistnost2;
	private SearchDen searchDen2;
	private SearchKrouzek searchKrouzek2;
	private SearchUcitel searchUcitel2;
	private SearchDatum searchDatum2;
	private SearchPredmet searchPredmet1;
	private SearchPlan searchPlan1;
	private SearchPredmet searchPredmet2;
	private SearchPlan searchPlan2;
	@SuppressWarnings("unchecked")
	private HashSet[] disabledItems = new HashSet[2];

	/**
	 * kdyz je dvojita vybrana metoda Y, je zde ukazana true
	 */
	private boolean dvojitaOsa = false;
	private REEntityManager reEntityManager;
	/**
	 * barva tlacitka kdyz je vybrano
	 */
    public static final Color BUTTON_SELECTED_TYP_COLOR = GUIConstants.RSBUTTON_SELECTED_BG;
	/**
	 * barva tlacitka kdyz neni vybrano
	 */
    public static final Color BUTTON_UNSELECTED_TYP_COLOR = GUIConstants.RSBUTTON_NORMAL_BG;

	
	public static final Color ITEM_HIDDEN = new Color(240, 0, 0);
	public static final Color ITEM_NOT_HIDDEN = new Color(0, 240, 0);
	private final ActionListener okListener;

	public ToolOsaY() {
		super();
		disabledItems[0] = new HashSet(4);
		disabledItems[1] = new HashSet(4);
		searchButtons = new JButton[2][OSA_TYPES.length];
		historyButtons = new JButton[2][OSA_TYPES.length];
		searchTools = new GenericSearchTool[2][OSA_TYPES.length];
		tableButtons = new JButton[2][5];
		searchButtons[0][0] = dnyFiltrButton1; searchButtons[1][0] = dnyFiltrButton2;
		searchButtons[0][1] = datumyFiltrButton1; searchButtons[1][1] = datumyFiltrButton2;
		searchButtons[0][2] = mistnostiFiltrButton1; searchButtons[1][2] = mistnostiFiltrButton2;
		searchButtons[0][3] = krouzkyFiltrButton1; searchButtons[1][3] = krouzkyFiltrButton2;
		searchButtons[0][4] = uciteleFiltrButton1; searchButtons[1][4] = uciteleFiltrButton2;
		searchButtons[0][5] = predmetyFiltrButton1; searchButtons[1][5] = predmetyFiltrButton2;
		searchButtons[0][6] = planyFiltrButton1; searchButtons[1][6] = planyFiltrButton2;
		historyButtons[0][0] = dnyHistoryButton1; historyButtons[1][0] = dnyHistoryButton2;
		historyButtons[0][1] = datumyHistoryButton1; historyButtons[1][1] = datumyHistoryButton2;
		historyButtons[0][2] = mistnostiHistoryButton1; historyButtons[1][2] = mistnostiHistoryButton2;
		historyButtons[0][3] = krouzkyHistoryButton1; historyButtons[1][3] = krouzkyHistoryButton2;
		historyButtons[0][4] = uciteleHistoryButton1; historyButtons[1][4] = uciteleHistoryButton2;
		historyButtons[0][5] = predmetyHistoryButton1; historyButtons[1][5] = predmetyHistoryButton2;
		historyButtons[0][6] = planyHistoryButton1; historyButtons[1][6] = planyHistoryButton2;
		tableButtons[0][0] = addListButton1; tableButtons[1][0] = addListButton2;
		tableButtons[0][1] = removeListButton1; tableButtons[1][1] = removeListButton2;
		tableButtons[0][2] = listUpButton1; tableButtons[1][2] = listUpButton2;
		tableButtons[0][3] = listDownButton1; tableButtons[1][3] = listDownButton2;
		tableButtons[0][4] = enableButton1; tableButtons[1][4] = enableButton2;

		//posluchace vysledku hledani
		SearchResultListener<StagEntity> searchResultListenerSet = new SearchResultListener<StagEntity>() {
			@Override
			public void searchPerformed(GenericSearchTool<StagEntity> sender, SearchResultTable<StagEntity> table) {
				for (int i = 0; i < 2; i++) {
					for (int j = 0; j < OSA_TYPES.length; j++) {
						if (searchTools[i][j] == sender) {
							if (i == 1 && !dvojitaOsa) return;
							setSelectedItems(i, table.getSelectedSearchResult(), null);
							setSelectedIndex(i, j);
						}
					}
				}
			}
		};
		SearchResultListener<StagEntity> searchResultListenerAdd = new SearchResultListener<StagEntity>() {
			@Override
			public void searchPerformed(GenericSearchTool<StagEntity> sender, SearchResultTable<StagEntity> table) {
				for (int i = 0; i < 2; i++) {
					for (int j = 0; j < OSA_TYPES.length; j++) {
						if (searchTools[i][j] == sender) {
							if (i == 1 && !dvojitaOsa) return;
							addSelectedItems(i, table.getSelectedSearchResult());
						}
					}
				}
			}
		};
		//posluchace tlacitek zobrazujicich filtr
		ActionListener searchListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < 2; i++) {
					for (int j = 0; j < OSA_TYPES.length; j++) {
						if (searchButtons[i][j] == e.getSource()) {
							GenericSearchTool tool = searchTools[i][j];
							tool.nastavSearchResultListener(searchResultListenerSet);
							JToolDialog dialog = Workspace.getInstance().addModalDialog(tool);
							tool.nastavMyDialog(dialog);
							GUIUtils.setDialogLocationNeerComponent(dialog, searchButtons[i][j]);
							dialog.setVisible(true);
							return;
						}
					}
				}
			}
		};
		//posluchac pro zobrazeni historie hledani, spolecny pro vsechny filtry
		ActionListener historyListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < 2; i++) {
					for (int j = 0; j < OSA_TYPES.length; j++) {
						if (historyButtons[i][j] == e.getSource()) {
							final int osaIndex = i;
							final int typIndex = j;
							new JSearchListPopupMenu((JComponent)e.getSource(), OSA_TYPES[j], new SearchedListItemListener() {
								@Override
								public void itemSelected(int searchType, RozvrhSearchBean searchBean) {
									if (osaIndex == 1 && !dvojitaOsa) return;
									searchTools[osaIndex][typIndex].nastavFormFromSearchBean(searchBean);
									List<StagEntity> list = searchTools[osaIndex][typIndex].invokeSearch(searchBean, false);
									if (list != null) {
										setSelectedItems(osaIndex, list, null);
										setSelectedIndex(osaIndex, typIndex);
									}
								}

								@Override
								public void entityListSelected(int searchType, StagEntityList stagSearchableEntityList) {
									if (osaIndex == 1 && !dvojitaOsa) return;
									setSelectedItems(osaIndex, stagSearchableEntityList.getOnlyFullInfoItems(), null);
									setSelectedIndex(osaIndex, typIndex);
								}
							});
						}
					}
				}
			}
		};
		//pomocny listener pro reakci na ESC
		KeyAdapter escAdapter = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
					Window win = SwingUtilities.getWindowAncestor(mainPanel);
					if (win instanceof JToolDialog) {
						win.dispatchEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSING, null));
						win.dispatchEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSED, null));
					}
				}
			}
		};
		//priradit escAdapter k nejdulezitejsim komponentam
		mainPanel.addKeyListener(escAdapter);
		savedOsyTable.addKeyListener(escAdapter);
		vybranePolozkyTable1.addKeyListener(escAdapter);
		vybranePolozkyTable2.addKeyListener(escAdapter);
		//posluchace pro tlacitko add
		ActionListener addListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int osaIndex = e.getSource() == tableButtons[0][0] ? 0 : 1;
				if (osaIndex == 1 && !dvojitaOsa) return;
				int selectedIndex = getSelectedIndex(osaIndex);
				if (selectedIndex == -1) return;
				GenericSearchTool tool = searchTools[osaIndex][selectedIndex];
				tool.nastavSearchResultListener(searchResultListenerAdd);
				JToolDialog dialog = Workspace.getInstance().addModalDialog(tool);
				tool.nastavMyDialog(dialog);
				GUIUtils.setDialogLocationNeerComponent(dialog, (Component) e.getSource());
				dialog.setVisible(true);
			}
		};
		//posluchac pro tlacitko remove
		ActionListener removeListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int osaIndex = e.getSource() == tableButtons[0][1] ? 0 : 1;
				if (osaIndex == 1 && !dvojitaOsa) return;
				NamedObjectTable<StagEntity> table = getPolozkyTable(osaIndex);
				NamedObject selectedEntity = table.getSingleSearchResult();
				int selectedIndex = table.convertRowIndexToModel(table.getSelectedRow());
				table.getData().remove(selectedIndex);
				disabledItems[osaIndex].remove(selectedEntity);
				table.notifyDataChanged();
				upravTableButtons(osaIndex);
				if (selectedIndex < table.getRowCount()) {
					table.getSelectionModel().setSelectionInterval(selectedIndex, selectedIndex);
				}
			}
		};
		//posluchac pro tlacitko up
		ActionListener upListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int osaIndex = e.getSource() == tableButtons[0][2] ? 0 : 1;
				if (osaIndex == 1 && !dvojitaOsa) return;
				NamedObjectTable<StagEntity> table = getPolozkyTable(osaIndex);
				int row = table.convertRowIndexToModel(table.getSelectedRow());
				if (row > 0) {
					MyWrappedTableItem<? extends StagEntity> backup = table.getData().get(row-1);
					table.getData().set(row-1, table.getData().get(row));
					table.getData().set(row, backup);
					table.notifyDataChanged();
					table.getSelectionModel().setSelectionInterval(row-1, row-1);
					upravTableButtons(osaIndex);
				}
			}
		};
		//posluchac pro tlacitko down
		ActionListener downListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int osaIndex = e.getSource() == tableButtons[0][3] ? 0 : 1;
				if (osaIndex == 1 && !dvojitaOsa) return;
				NamedObjectTable<StagEntity> table = getPolozkyTable(osaIndex);
				int row = table.convertRowIndexToModel(table.getSelectedRow());
				if (row >= 0 && row < table.getRowCount() - 1) {
					MyWrappedTableItem<? extends StagEntity> backup = table.getData().get(row+1);
					table.getData().set(row+1, table.getData().get(row));
					table.getData().set(row, backup);
					table.notifyDataChanged();
					table.getSelectionModel().setSelectionInterval(row+1, row+1);
					upravTableButtons(osaIndex);
				}
			}
		};
		//posluchac pro tlacitko enable
		ActionListener enableToggleListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int osaIndex = e.getSource() == tableButtons[0][4] ? 0 : 1;
				if (osaIndex == 1 && !dvojitaOsa) return;
				NamedObjectTable<StagEntity> table = getPolozkyTable(osaIndex);
				NamedObject selectedEntity = table.getSingleSearchResult();
				int row = table.convertRowIndexToModel(table.getSelectedRow());
				if (selectedEntity != null) {
					boolean jeTam = disabledItems[osaIndex].contains(selectedEntity);
					if (jeTam) {
						disabledItems[osaIndex].remove(selectedEntity);
					} else {
						disabledItems[osaIndex].add(selectedEntity);
					}
					Color color = jeTam ? ITEM_NOT_HIDDEN : ITEM_HIDDEN;
					table.getData().get(row).setColor(color);
					table.getData().get(row).setBgColor(GUIConstants.colorPrumerDoBile(color));
					table.notifyDataChanged();
					table.getSelectionModel().setSelectionInterval(row, row);
				}
			}
		};
		tableButtons[0][0].addActionListener(addListener); tableButtons[1][0].addActionListener(addListener);
		tableButtons[0][1].addActionListener(removeListener); tableButtons[1][1].addActionListener(removeListener);
		tableButtons[0][2].addActionListener(upListener); tableButtons[1][2].addActionListener(upListener);
		tableButtons[0][3].addActionListener(downListener); tableButtons[1][3].addActionListener(downListener);
		tableButtons[0][4].addActionListener(enableToggleListener); tableButtons[1][4].addActionListener(enableToggleListener);
		//prirazeni posluchacu na vsechna tlacitka filtru a historie
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < OSA_TYPES.length; j++) {
				searchButtons[i][j].addActionListener(searchListener);
				historyButtons[i][j].addActionListener(historyListener);
			}
		}
		//posluchac zmeny typu metody Y (jednoduchy/dvojity)
		ActionListener zmenaTypuOsyListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				zmenaTypuOsy();
			}
		};
		radioDoubleOsa.addActionListener(zmenaTypuOsyListener);
		//posluchac tlacitka OK
		okListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYNastaveni nastaveni = getOsaYNastaveni();
				if (nastaveni != null) {
					guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, nastaveni));
					onOkButtonPressed();
				}
			}
		};
		okButton.addActionListener(okListener);

		ChangeListener typOsyChangeListener = new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				zmenaTypuOsy();
			}
		};
		radioDoubleOsa.addChangeListener(typOsyChangeListener);
		radioSingleOsa.addChangeListener(typOsyChangeListener);
		
		//posluchace pro tabulku a tlacitka ulozenych nastaveni osy Y
		ActionListener saveAddListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String nazev = JOptionPane.showInputDialog(Workspace.getInstance().getFrame(), "Zadejte název nově ukládaného nastavení osy Y");
				if (nazev != null) {
					List<OsaYNastaveni> osy = reEntityManager.getOsaYNastaveniList();
					boolean existuje = false;
					for (OsaYNastaveni item : osy) {
						if (nazev.equals(item.getNazev())) {
							existuje = true;
							break;
						}
					}
					if (!existuje) {
						OsaYNastaveni nove = new OsaYNastaveni(new ArrayList<OsaYTyp<? extends StagEntity>>(2));
						nove.setNazev(nazev);
						osy.add(nove);
						updateSavedOsyFromManager();
						savedOsyTable.getSelectionModel().setSelectionInterval(savedOsyTable.getRowCount() - 1, savedOsyTable.getRowCount() - 1);
					} else {
						JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Takový název se již v seznamu vyskytuje!");
					}
				}
			}
		};
		addSavedButton.addActionListener(saveAddListener);
		ActionListener saveRemoveListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYNastaveniTable osyTable = getSavedOsyTable();
				int row = osyTable.convertRowIndexToModel(osyTable.getSelectedRow());
				if (row >= 0) {
					reEntityManager.getOsaYNastaveniList().remove(row);
					updateSavedOsyFromManager();
				}
			}
		};
		removeSavedButton.addActionListener(saveRemoveListener);
		ActionListener saveListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYNastaveniTable osyTable = getSavedOsyTable();
				int row = osyTable.convertRowIndexToModel(osyTable.getSelectedRow());
				if (row >= 0 && row < reEntityManager.getOsaYNastaveniList().size()) {
					OsaYNastaveni nastaveni = reEntityManager.getOsaYNastaveniList().get(row);
					OsaYNastaveni aktualni = getOsaYNastaveni();
					if (aktualni != null && JOptionPane.showConfirmDialog(Workspace.getInstance(), "Nastavení osy Y ze spodní části tohoto okna bude uloženo do položky s názvem '" + nastaveni.getNazev() + "'", "Potvrzení uložení", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
						nastaveni.setAllFrom(aktualni);
						updateSavedOsyFromManager();
					}
				}
			}
		};
		saveButton.addActionListener(saveListener);
		ActionListener loadListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				OsaYNastaveniTable osyTable = getSavedOsyTable();
				int row = osyTable.convertRowIndexToModel(osyTable.getSelectedRow());
				if (row >= 0 && row < reEntityManager.getOsaYNastaveniList().size()) {
					OsaYNastaveni nastaveni = reEntityManager.getOsaYNastaveniList().get(row);
					nastavByOsaYNastaveni(nastaveni);
				}
			}
		};
		loadButton.addActionListener(loadListener);
	}

	public void updateSavedOsyFromManager() {
		int row = getSavedOsyTable().convertRowIndexToModel(getSavedOsyTable().getSelectedRow());
		getSavedOsyTable().setNewData(reEntityManager.getOsaYNastaveniList());
		if (row >= 0 && row < savedOsyTable.getRowCount()) {
			savedOsyTable.getSelectionModel().setSelectionInterval(row, row);
		}
		upravSaveButtons();
	}

	private void createUIComponents() {
		vybranePolozkyTable1 = new NamedObjectTable<StagEntity>(null);
		vybranePolozkyTable2 = new NamedObjectTable<StagEntity>(null);
		savedOsyTable = new OsaYNastaveniTable(null);
		getPolozkyTable(0).setAllowMultipleSelection(false);
		getPolozkyTable(1).setAllowMultipleSelection(false);
		getSavedOsyTable().setAllowMultipleSelection(false);
		getSavedOsyTable().setAutoCreateRowSorter(false);
		getSavedOsyTable().setRowSorter(null);
		vybranePolozkyTable1.setRowSorter(null);
		vybranePolozkyTable2.setRowSorter(null);
		//posluchac seznamu vybranych polozek, reaguje hlavne na to, aby se skryla, zobrazila nebo rozsvitila tlacitka
		ListSelectionListener listListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					upravTableButtons(e.getSource() == vybranePolozkyTable1.getSelectionModel() ? 0 : 1);
				}
			}
		};
		//posluchac seznamu ulozenych nastaveni osy Y
		ListSelectionListener saveListListener = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					upravSaveButtons();
				}
			}
		};
		//posluchac double-klicku na jednu z listu
		MouseListener doubleclickListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1 && e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
					tableButtons[e.getSource() == vybranePolozkyTable1 ? 0 : 1][4].doClick();
				}
			}
		};
		vybranePolozkyTable1.getSelectionModel().addListSelectionListener(listListener);
		vybranePolozkyTable2.getSelectionModel().addListSelectionListener(listListener);
		savedOsyTable.getSelectionModel().addListSelectionListener(saveListListener);
		vybranePolozkyTable1.addMouseListener(doubleclickListener);
		vybranePolozkyTable2.addMouseListener(doubleclickListener);
		//posluchace Delete zabijajici vybrane polozky
		KeyAdapter deleteAdapter = new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e) {
				KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
				if (REKeyConstants.SMAZANI.equals(ks)) {
					tableButtons[e.getSource() == vybranePolozkyTable1 ? 0 : 1][1].doClick();
					e.consume();
				}
			}
		};
		vybranePolozkyTable1.addKeyListener(deleteAdapter);
		vybranePolozkyTable2.addKeyListener(deleteAdapter);
		KeyAdapter saveDeleteAdapter = new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e) {
				KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
				if (REKeyConstants.SMAZANI.equals(ks)) {
					removeSavedButton.doClick();
					e.consume();
				}
			}
		};
		MouseListener saveDBLClickListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1 && e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2) {
					loadButton.doClick();
				}
			}
		};
		savedOsyTable.addMouseListener(saveDBLClickListener);
		savedOsyTable.addKeyListener(saveDeleteAdapter);
	}

	public void init() {
		//nastavit osu filtru
		searchTools[0][0] = searchDen1; searchTools[1][0] = searchDen2;
		searchTools[0][1] = searchDatum1; searchTools[1][1] = searchDatum2;
		searchTools[0][2] = searchMistnost1; searchTools[1][2] = searchMistnost2;
		searchTools[0][3] = searchKrouzek1; searchTools[1][3] = searchKrouzek2;
		searchTools[0][4] = searchUcitel1; searchTools[1][4] = searchUcitel2;
		searchTools[0][5] = searchPredmet1; searchTools[1][5] = searchPredmet2;
		searchTools[0][6] = searchPlan1; searchTools[1][6] = searchPlan2;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < OSA_TYPES.length; j++) {
				GenericSearchTool tool = searchTools[i][j];
				tool.nastavAllowMultipleSelection(true);
				tool.nastavCloseAfterOk(true);
				tool.getSearchResultTable().selectAll();
			}
		}
	}

	public void setSelectedItems(int index, List<? extends StagEntity> items, Set<? extends StagEntity> disabledItems) {
		this.disabledItems[index].clear();
		if (disabledItems != null) {
			this.disabledItems[index].addAll(disabledItems);
		}
		if (items == null) {
			getPolozkyTable(index).setNewData(null);
		} else {
			MyTableItemWrappedList<StagEntity> wrapped = new MyTableItemWrappedList<StagEntity>(items);
			for (MyWrappedTableItem<? extends StagEntity> item : wrapped) {
				Color color = this.disabledItems[index].contains(item.getItem()) ? ITEM_HIDDEN : ITEM_NOT_HIDDEN;
				item.setColor(color);
				item.setBgColor(GUIConstants.colorPrumerDoBile(color));
			}
			getPolozkyTable(index).setNewDataWrapped(wrapped);
		}
		upravTableButtons(index);
	}

	public void addSelectedItems(int index, List<? extends StagEntity> items) {
		if (items != null) {
			MyTableItemWrappedList<StagEntity> wrapped = new MyTableItemWrappedList<StagEntity>(items);
			for (MyWrappedTableItem<? extends StagEntity> item : wrapped) {
				if (!getPolozkyTable(index).getData().contains(item)) {
					Color color = this.disabledItems[index].contains(item.getItem()) ? ITEM_HIDDEN : ITEM_NOT_HIDDEN;
					item.setColor(color);
					item.setBgColor(GUIConstants.colorPrumerDoBile(color));
					getPolozkyTable(index).getData().add(item);
				}
			}
			getPolozkyTable(index).notifyDataChanged();
		}
		upravTableButtons(index);
	}
	
	public void nastavByOsaYNastaveni(OsaYNastaveni osaYNastaveni) {
		updateSavedOsyFromManager();
		radioDoubleOsa.setSelected(!osaYNastaveni.isSingleOsa());
		radioSingleOsa.setSelected(osaYNastaveni.isSingleOsa());
		zmenaTypuOsy();

		List<OsaYTyp<? extends StagEntity>> typList = osaYNastaveni.getOsaTypy();
		setSelectedIndex(0, -1);
		setSelectedIndex(1, -1);
		this.disabledItems[0].clear();
		this.disabledItems[1].clear();

		if (typList != null && typList.size() > 0) {
			for (int i = 0 ; i < OSA_TYPES.length; i++) {
				if (OSA_TYPES[i] == typList.get(0).getEntityType()) {
					setSelectedIndex(0, i);
					break;
				}
			}
			setSelectedItems(0, typList.get(0).getItems(), typList.get(0).getDisabledItems());
		}
		if (typList != null && typList.size() > 1) {
			for (int i = 0 ; i < OSA_TYPES.length; i++) {
				if (OSA_TYPES[i] == typList.get(1).getEntityType()) {
					setSelectedIndex(1, i);
					break;
				}
			}
			setSelectedItems(1, typList.get(1).getItems(), typList.get(1).getDisabledItems());
		}
	}

	/**
	 *
	 * @return null, pokud je neco nastaveno spatne (chybi polozky nebo tak). Jinak se vraci nastavena osa Y.
	 */
	public OsaYNastaveni getOsaYNastaveni() {
		List<OsaYTyp<? extends StagEntity>> typy = new ArrayList<OsaYTyp<? extends StagEntity>>(2);
			MyTableItemWrappedList<StagEntity> list1 = getPolozkyTable(0).getData();
			if (list1 != null && list1.size() > 0) {
				OsaYTyp osaYTyp = getOsaYTypProPolozky(list1.unwrap());
				typy.add(osaYTyp);
				for (Object obj : disabledItems[0]) {
					osaYTyp.setItemEnabled((StagEntity) obj, false);
				}
				if (dvojitaOsa) {
					MyTableItemWrappedList<StagEntity> list2 = getPolozkyTable(1).getData();
					if (list2 != null && list2.size() > 0) {
						OsaYTyp osaYTyp1 = getOsaYTypProPolozky(list2.unwrap());
						typy.add(osaYTyp1);
						for (Object obj : disabledItems[1]) {
							osaYTyp1.setItemEnabled((StagEntity)obj, false);
						}
					} else {
						JOptionPane.showMessageDialog(null, "Byla zvolena dvojitá osa Y, ale nebyly určeny druhé položky.");
						return null;
					}
				}
				if (typy.size() > 0) {
					return new OsaYNastaveni(typy);
				} else {
					return null;
				}
			} else {
				JOptionPane.showMessageDialog(null, "Nebyly vybrány žádné položky osy Y");
				return null;
			}
	}

	/**
	 *
	 * @param osaIndex index osy
	 * @param typIndex index typu v {@link #OSA_TYPES}, -1 pro zadny
	 */
	private void setSelectedIndex(int osaIndex, int typIndex) {
		if (selectedIndex[osaIndex] == typIndex) return;
		selectedIndex[osaIndex] = typIndex;
		if (!canBeCombination(selectedIndex[0], selectedIndex[1]) || osaIndex == 1 && typIndex == -1) {
			selectedIndex[1] = -1;
			getPolozkyTable(1).setNewData(null);
			disabledItems[1].clear();
		}
		if (osaIndex == 0 && typIndex == -1) {
			getPolozkyTable(0).setNewData(null);
			disabledItems[0].clear();
		}
		upravVybratButtons();
	}

	private int getSelectedIndex(int osaIndex) {
		return selectedIndex[osaIndex];
	}

	private boolean canBeCombination(int typIndex1, int typIndex2) {
		return typIndex2 == -1 || typIndex1 < 2 && typIndex2 >= 2 || typIndex2 < 2 && typIndex1 >= 2;
	}

	private void upravVybratButtons() {
		for (int i = 0; i < 2; i++) {
			int index = getSelectedIndex(i);
			for (int j = 0; j < OSA_TYPES.length; j++) {
				searchButtons[i][j].setBackground(index == j ? BUTTON_SELECTED_TYP_COLOR : BUTTON_UNSELECTED_TYP_COLOR);
			}
		}
		for (int i = 0; i < OSA_TYPES.length; i++) {
			boolean b = radioDoubleOsa.isSelected() && canBeCombination(getSelectedIndex(0), i);
			searchButtons[1][i].setEnabled(b);
			historyButtons[1][i].setEnabled(b);
		}
		upravTableButtons(0);
		upravTableButtons(1);
	}

	/**
	 * U dané osy povolí nebo zakáže tlačítka tak, aby odrážely aktuální stav příslušné tabulky.
	 * @param osaIndex index osy
	 */
	private void upravTableButtons(int osaIndex) {
		boolean enabled = osaIndex == 0 || dvojitaOsa;
		int index = getSelectedIndex(osaIndex);
		NamedObjectTable<StagEntity> polozkyTable = getPolozkyTable(osaIndex);
		StagEntity searchResult = polozkyTable.getSingleSearchResult();
		tableButtons[osaIndex][0].setEnabled(enabled && index >= 0);
		tableButtons[osaIndex][1].setEnabled(enabled && index >= 0 && searchResult != null);
		int polozkySelectedRow = polozkyTable.convertRowIndexToModel(polozkyTable.getSelectedRow());
		tableButtons[osaIndex][2].setEnabled(enabled && index >= 0 && polozkySelectedRow > 0);
		tableButtons[osaIndex][3].setEnabled(enabled && index >= 0 && polozkySelectedRow < polozkyTable.getRowCount() - 1 && polozkySelectedRow >= 0);
		tableButtons[osaIndex][4].setEnabled(enabled && index >= 0 && searchResult != null);
	}
	/**
	 * Aktivuje nebo deaktivuje tlačítka save, load a remove u tabulky uložených os Y.
	 */
	private void upravSaveButtons() {
		OsaYNastaveniTable osyTable = getSavedOsyTable();
		OsaYNastaveni osaYNastaveni = osyTable.getSingleSearchResult();
		removeSavedButton.setEnabled(osaYNastaveni != null);
		saveButton.setEnabled(osaYNastaveni != null);
		loadButton.setEnabled(osaYNastaveni != null);
	}

	private void zmenaTypuOsy() {
		boolean dvojita = radioDoubleOsa.isSelected();
		if (dvojitaOsa == dvojita) return;
		dvojitaOsa = dvojita;
		upravVybratButtons();
		if (!dvojita) {
			setSelectedIndex(1, -1);
		}
	}

	public NamedObjectTable<StagEntity> getPolozkyTable(int index) {
		return (NamedObjectTable<StagEntity>)(index==0 ? vybranePolozkyTable1 : vybranePolozkyTable2);
	}
	public OsaYNastaveniTable getSavedOsyTable() {
		return (OsaYNastaveniTable)savedOsyTable;
	}
	
	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		searchMistnost1.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchKrouzek1.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchUcitel1.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchDatum1.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchPredmet1.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchPlan1.notifyObdobiProgramuZmeneno(commonProgramSettings);
		
		searchMistnost2.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchKrouzek2.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchUcitel2.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchDatum2.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchPredmet2.notifyObdobiProgramuZmeneno(commonProgramSettings);
		searchPlan2.notifyObdobiProgramuZmeneno(commonProgramSettings);
	}

	/**
	 * Nastavi spravny objekt OsaY podle dodanych polozek.
	 * @param items polozky osy; typ se urci podle prvni z nich
	 * @return typ osy Y, nebo null pro prazdne polozky ci neznamy typ
	 */
	@SuppressWarnings("unchecked")
	public OsaYTyp<? extends StagEntity> getOsaYTypProPolozky(List<? extends StagEntity> items) {
		if (items == null || items.size() == 0) return null;
		OsaYTyp<? extends StagEntity> osaYTyp = null;
		int typ = items.get(0).getEntityType();
		if (typ == StagEntity.ENTITY_TYPE_DEN) {
			osaYTyp = new OsaYDnyVTydnu((List) items);
		} else if (typ == StagEntity.ENTITY_TYPE_MISTNOST) {
			osaYTyp = new OsaYMistnosti((List) items);
		} else if (typ == StagEntity.ENTITY_TYPE_KROUZEK) {
			osaYTyp = new OsaYKrouzky((List) items);
		} else if (typ == StagEntity.ENTITY_TYPE_UCITEL) {
			osaYTyp = new OsaYUcitele((List) items);
		} else if (typ == StagEntity.ENTITY_TYPE_DATUM) {
			osaYTyp = new OsaYDatumy((List) items);
		} else if (typ == StagEntity.ENTITY_TYPE_PREDMET) {
			osaYTyp = new OsaYPredmety((List) items);
		} else if (typ == StagEntity.ENTITY_TYPE_PLAN) {
			osaYTyp = new OsaYPlany((List) items);
		}
		return osaYTyp;
	}

	/**
	 * Zobrazi tento dialog s nastavenim podle aktualni osy Y rozvrhu.
	 */
	public void raiseForActualOsaY() {
		JToolDialog dlg = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dlg);
		nastavCloseAfterOk(true);
		GUIUtils.setDialogLocationNeerMouse(dlg);
		nastavByOsaYNastaveni(GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getOsaY().getOsaYNastaveni());
		dlg.setVisible(true);
	}

	public void setSearchMistnost1(SearchMistnost searchMistnost1) {
		this.searchMistnost1 = searchMistnost1;
	}

	public void setSearchDen1(SearchDen searchDen1) {
		this.searchDen1 = searchDen1;
	}

	public void setSearchKrouzek1(SearchKrouzek searchKrouzek1) {
		this.searchKrouzek1 = searchKrouzek1;
	}

	public void setSearchUcitel1(SearchUcitel searchUcitel1) {
		this.searchUcitel1 = searchUcitel1;
	}

	public void setSearchDatum1(SearchDatum searchDatum1) {
		this.searchDatum1 = searchDatum1;
	}

	public void setSearchMistnost2(SearchMistnost searchMistnost2) {
		this.searchMistnost2 = searchMistnost2;
	}

	public void setSearchDen2(SearchDen searchDen2) {
		this.searchDen2 = searchDen2;
	}

	public void setSearchKrouzek2(SearchKrouzek searchKrouzek2) {
		this.searchKrouzek2 = searchKrouzek2;
	}

	public void setSearchUcitel2(SearchUcitel searchUcitel2) {
		this.searchUcitel2 = searchUcitel2;
	}

	public void setSearchDatum2(SearchDatum searchDatum2) {
		this.searchDatum2 = searchDatum2;
	}

	public JButton getOkButton() {
		return okButton;
	}

	public SearchMistnost getSearchMistnost1() {
		return searchMistnost1;
	}

	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	public SearchDen getSearchDen1() {
		return searchDen1;
	}

	public SearchKrouzek getSearchKrouzek1() {
		return searchKrouzek1;
	}

	public void setSearchPredmet1(SearchPredmet searchPredmet1) {
		this.searchPredmet1 = searchPredmet1;
	}

	public void setSearchPlan1(SearchPlan searchPlan1) {
		this.searchPlan1 = searchPlan1;
	}

	public void setSearchPredmet2(SearchPredmet searchPredmet2) {
		this.searchPredmet2 = searchPredmet2;
	}

	public void setSearchPlan2(SearchPlan searchPlan2) {
		this.searchPlan2 = searchPlan2;
	}

	@Override
	public void saveGuiStateToElement(Element element) {
		if (element == null) return;
		super.saveGuiStateToElement(element);
		
		searchDen1.saveGuiStateToElement(element.addElement("searchDen"));
		searchDatum1.saveGuiStateToElement(element.addElement("searchDatum"));
		searchKrouzek1.saveGuiStateToElement(element.addElement("searchKrouzek"));
		searchMistnost1.saveGuiStateToElement(element.addElement("searchMistnost"));
		searchUcitel1.saveGuiStateToElement(element.addElement("searchUcitel"));
		searchPredmet1.saveGuiStateToElement(element.addElement("searchPredmet"));
		searchPlan1.saveGuiStateToElement(element.addElement("searchPlan"));
		
		searchDen2.saveGuiStateToElement(element.addElement("searchDen2"));
		searchDatum2.saveGuiStateToElement(element.addElement("searchDatum2"));
		searchKrouzek2.saveGuiStateToElement(element.addElement("searchKrouzek2"));
		searchMistnost2.saveGuiStateToElement(element.addElement("searchMistnost2"));
		searchUcitel2.saveGuiStateToElement(element.addElement("searchUcitel2"));
		searchPredmet2.saveGuiStateToElement(element.addElement("searchPredmet2"));
		searchPlan2.saveGuiStateToElement(element.addElement("searchPlan2"));
		
		GUIUtils.saveTableGuiStateToXML(savedOsyTable, element.addElement("savedOsyTable"));
	}

	@Override
	public void loadGuiStateFromElement(Element element) {
		if (element == null) return;
		super.loadGuiStateFromElement(element);

		searchDen1.loadGuiStateFromElement(element.element("searchDen"));
		searchDatum1.loadGuiStateFromElement(element.element("searchDatum"));
		searchKrouzek1.loadGuiStateFromElement(element.element("searchKrouzek"));
		searchMistnost1.loadGuiStateFromElement(element.element("searchMistnost"));
		searchUcitel1.loadGuiStateFromElement(element.element("searchUcitel"));
		searchPredmet1.loadGuiStateFromElement(element.element("searchPredmet"));
		searchPlan1.loadGuiStateFromElement(element.element("searchPlan"));
		
		searchDen2.loadGuiStateFromElement(element.element("searchDen2"));
		searchDatum2.loadGuiStateFromElement(element.element("searchDatum2"));
		searchKrouzek2.loadGuiStateFromElement(element.element("searchKrouzek2"));
		searchMistnost2.loadGuiStateFromElement(element.element("searchMistnost2"));
		searchUcitel2.loadGuiStateFromElement(element.element("searchUcitel2"));
		searchPredmet2.loadGuiStateFromElement(element.element("searchPredmet2"));
		searchPlan2.loadGuiStateFromElement(element.element("searchPlan2"));
		
		GUIUtils.loadTableGuiStateFromXML(savedOsyTable, element.element("savedOsyTable"));
	}
	{
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT EDIT OR ADD ANY CODE HERE!
		$$$setupUI$$$();
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayoutManager(3, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		mainPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		vyberPanel1 = new JPanel();
		vyberPanel1.setLayout(new GridLayoutManager(7, 2, new Insets(0, 0, 0, 0), -1, 0, false, false));
		panel1.add(vyberPanel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		vyberPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Výběr položek", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, 0, false, false));
		vyberPanel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		dnyFiltrButton1 = new JButton();
		dnyFiltrButton1.setText("Dny v týdnu");
		panel2.add(dnyFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		dnyHistoryButton1 = new JButton();
		dnyHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		dnyHistoryButton1.setText("");
		dnyHistoryButton1.setVerticalAlignment(0);
		panel2.add(dnyHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel1.add(panel3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		datumyFiltrButton1 = new JButton();
		datumyFiltrButton1.setText("Datumy");
		panel3.add(datumyFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		datumyHistoryButton1 = new JButton();
		datumyHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		datumyHistoryButton1.setText("");
		datumyHistoryButton1.setVerticalAlignment(0);
		panel3.add(datumyHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel4 = new JPanel();
		panel4.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel1.add(panel4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		mistnostiFiltrButton1 = new JButton();
		mistnostiFiltrButton1.setText("Místnosti");
		panel4.add(mistnostiFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		mistnostiHistoryButton1 = new JButton();
		mistnostiHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		mistnostiHistoryButton1.setText("");
		mistnostiHistoryButton1.setVerticalAlignment(0);
		panel4.add(mistnostiHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel5 = new JPanel();
		panel5.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel1.add(panel5, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		krouzkyFiltrButton1 = new JButton();
		krouzkyFiltrButton1.setText("Kroužky");
		panel5.add(krouzkyFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		krouzkyHistoryButton1 = new JButton();
		krouzkyHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		krouzkyHistoryButton1.setText("");
		krouzkyHistoryButton1.setVerticalAlignment(0);
		panel5.add(krouzkyHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel6 = new JPanel();
		panel6.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel1.add(panel6, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		uciteleFiltrButton1 = new JButton();
		uciteleFiltrButton1.setText("Učitelé");
		panel6.add(uciteleFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		uciteleHistoryButton1 = new JButton();
		uciteleHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		uciteleHistoryButton1.setText("");
		uciteleHistoryButton1.setVerticalAlignment(0);
		panel6.add(uciteleHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel7 = new JPanel();
		panel7.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel1.add(panel7, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		predmetyFiltrButton1 = new JButton();
		predmetyFiltrButton1.setText("Předměty");
		panel7.add(predmetyFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		predmetyHistoryButton1 = new JButton();
		predmetyHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		predmetyHistoryButton1.setText("");
		predmetyHistoryButton1.setVerticalAlignment(0);
		panel7.add(predmetyHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel8 = new JPanel();
		panel8.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel1.add(panel8, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		planyFiltrButton1 = new JButton();
		planyFiltrButton1.setText("Studijní plány");
		panel8.add(planyFiltrButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		planyHistoryButton1 = new JButton();
		planyHistoryButton1.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		planyHistoryButton1.setText("");
		planyHistoryButton1.setVerticalAlignment(0);
		panel8.add(planyHistoryButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		radioSingleOsa = new JRadioButton();
		radioSingleOsa.setSelected(true);
		radioSingleOsa.setText("Jednoduchá osa Y");
		panel1.add(radioSingleOsa, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		radioDoubleOsa = new JRadioButton();
		radioDoubleOsa.setText("Dvojitá osa Y");
		panel1.add(radioDoubleOsa, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JPanel panel9 = new JPanel();
		panel9.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		panel1.add(panel9, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		panel9.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Vybrané položky osy Y", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JScrollPane scrollPane1 = new JScrollPane();
		panel9.add(scrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		vybranePolozkyTable1.setFillsViewportHeight(true);
		vybranePolozkyTable1.setPreferredScrollableViewportSize(new Dimension(150, 200));
		scrollPane1.setViewportView(vybranePolozkyTable1);
		final JPanel panel10 = new JPanel();
		panel10.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
		panel9.add(panel10, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, new Dimension(32, -1)));
		addListButton1 = new JButton();
		addListButton1.setEnabled(false);
		addListButton1.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
		addListButton1.setText("");
		addListButton1.setToolTipText("Přidat položku");
		panel10.add(addListButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final Spacer spacer1 = new Spacer();
		panel10.add(spacer1, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		removeListButton1 = new JButton();
		removeListButton1.setEnabled(false);
		removeListButton1.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
		removeListButton1.setText("");
		removeListButton1.setToolTipText("Odebrat položku");
		panel10.add(removeListButton1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		listUpButton1 = new JButton();
		listUpButton1.setEnabled(false);
		listUpButton1.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_up.png")));
		listUpButton1.setText("");
		listUpButton1.setToolTipText("Posunout položku nahoru");
		panel10.add(listUpButton1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		listDownButton1 = new JButton();
		listDownButton1.setEnabled(false);
		listDownButton1.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_down.png")));
		listDownButton1.setText("");
		listDownButton1.setToolTipText("Posunout položku dolů");
		panel10.add(listDownButton1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		enableButton1 = new JButton();
		enableButton1.setEnabled(false);
		enableButton1.setIcon(new ImageIcon(getClass().getResource("/icons/enable.png")));
		enableButton1.setText("");
		enableButton1.setToolTipText("Zobrazit/schovat tuto položku osy Y");
		panel10.add(enableButton1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		vyberPanel2 = new JPanel();
		vyberPanel2.setLayout(new GridLayoutManager(7, 1, new Insets(0, 0, 0, 0), -1, 0, false, false));
		panel1.add(vyberPanel2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		vyberPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Výběr položek", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JPanel panel11 = new JPanel();
		panel11.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel11, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		dnyFiltrButton2 = new JButton();
		dnyFiltrButton2.setText("Dny v týdnu");
		panel11.add(dnyFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		dnyHistoryButton2 = new JButton();
		dnyHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		dnyHistoryButton2.setText("");
		dnyHistoryButton2.setVerticalAlignment(0);
		panel11.add(dnyHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel12 = new JPanel();
		panel12.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel12, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		datumyFiltrButton2 = new JButton();
		datumyFiltrButton2.setText("Datumy");
		panel12.add(datumyFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		datumyHistoryButton2 = new JButton();
		datumyHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		datumyHistoryButton2.setText("");
		datumyHistoryButton2.setVerticalAlignment(0);
		panel12.add(datumyHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel13 = new JPanel();
		panel13.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel13, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		mistnostiFiltrButton2 = new JButton();
		mistnostiFiltrButton2.setText("Místnosti");
		panel13.add(mistnostiFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		mistnostiHistoryButton2 = new JButton();
		mistnostiHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		mistnostiHistoryButton2.setText("");
		mistnostiHistoryButton2.setVerticalAlignment(0);
		panel13.add(mistnostiHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel14 = new JPanel();
		panel14.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel14, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		krouzkyFiltrButton2 = new JButton();
		krouzkyFiltrButton2.setText("Kroužky");
		panel14.add(krouzkyFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		krouzkyHistoryButton2 = new JButton();
		krouzkyHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		krouzkyHistoryButton2.setText("");
		krouzkyHistoryButton2.setVerticalAlignment(0);
		panel14.add(krouzkyHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel15 = new JPanel();
		panel15.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel15, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		uciteleFiltrButton2 = new JButton();
		uciteleFiltrButton2.setText("Učitelé");
		panel15.add(uciteleFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		uciteleHistoryButton2 = new JButton();
		uciteleHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		uciteleHistoryButton2.setText("");
		uciteleHistoryButton2.setVerticalAlignment(0);
		panel15.add(uciteleHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel16 = new JPanel();
		panel16.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel16, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		predmetyFiltrButton2 = new JButton();
		predmetyFiltrButton2.setText("Předměty");
		panel16.add(predmetyFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		predmetyHistoryButton2 = new JButton();
		predmetyHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		predmetyHistoryButton2.setText("");
		predmetyHistoryButton2.setVerticalAlignment(0);
		panel16.add(predmetyHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JPanel panel17 = new JPanel();
		panel17.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		vyberPanel2.add(panel17, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		planyFiltrButton2 = new JButton();
		planyFiltrButton2.setText("Studijní plány");
		panel17.add(planyFiltrButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		planyHistoryButton2 = new JButton();
		planyHistoryButton2.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		planyHistoryButton2.setText("");
		planyHistoryButton2.setVerticalAlignment(0);
		panel17.add(planyHistoryButton2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		listPanel2 = new JPanel();
		listPanel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		panel1.add(listPanel2, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		listPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Vybrané položky osy Y", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JScrollPane scrollPane2 = new JScrollPane();
		listPanel2.add(scrollPane2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		vybranePolozkyTable2.setFillsViewportHeight(true);
		vybranePolozkyTable2.setPreferredScrollableViewportSize(new Dimension(150, 200));
		scrollPane2.setViewportView(vybranePolozkyTable2);
		final JPanel panel18 = new JPanel();
		panel18.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
		listPanel2.add(panel18, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, new Dimension(32, -1)));
		addListButton2 = new JButton();
		addListButton2.setEnabled(false);
		addListButton2.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
		addListButton2.setText("");
		addListButton2.setToolTipText("Přidat položku");
		panel18.add(addListButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final Spacer spacer2 = new Spacer();
		panel18.add(spacer2, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		removeListButton2 = new JButton();
		removeListButton2.setEnabled(false);
		removeListButton2.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
		removeListButton2.setText("");
		removeListButton2.setToolTipText("Odebrat položku");
		panel18.add(removeListButton2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		listUpButton2 = new JButton();
		listUpButton2.setEnabled(false);
		listUpButton2.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_up.png")));
		listUpButton2.setText("");
		listUpButton2.setToolTipText("Posunout položku nahoru");
		panel18.add(listUpButton2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		listDownButton2 = new JButton();
		listDownButton2.setEnabled(false);
		listDownButton2.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_down.png")));
		listDownButton2.setText("");
		listDownButton2.setToolTipText("Posunout položku dolů");
		panel18.add(listDownButton2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		enableButton2 = new JButton();
		enableButton2.setEnabled(false);
		enableButton2.setIcon(new ImageIcon(getClass().getResource("/icons/enable.png")));
		enableButton2.setText("");
		enableButton2.setToolTipText("Zobrazit/schovat tuto položku osy Y");
		panel18.add(enableButton2, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final JPanel panel19 = new JPanel();
		panel19.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		mainPanel.add(panel19, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		panel19.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Uložená nastavení osy Y", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JScrollPane scrollPane3 = new JScrollPane();
		panel19.add(scrollPane3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		savedOsyTable.setFillsViewportHeight(true);
		savedOsyTable.setPreferredScrollableViewportSize(new Dimension(150, 200));
		scrollPane3.setViewportView(savedOsyTable);
		final JPanel panel20 = new JPanel();
		panel20.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
		panel19.add(panel20, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, new Dimension(32, -1)));
		addSavedButton = new JButton();
		addSavedButton.setEnabled(true);
		addSavedButton.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
		addSavedButton.setText("");
		addSavedButton.setToolTipText("Přidat nové uložené nastavení osy Y");
		panel20.add(addSavedButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final Spacer spacer3 = new Spacer();
		panel20.add(spacer3, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		removeSavedButton = new JButton();
		removeSavedButton.setEnabled(false);
		removeSavedButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
		removeSavedButton.setText("");
		removeSavedButton.setToolTipText("Odebrat nastavení osy Y");
		panel20.add(removeSavedButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		saveButton = new JButton();
		saveButton.setEnabled(false);
		saveButton.setIcon(new ImageIcon(getClass().getResource("/icons/save.png")));
		saveButton.setText("");
		saveButton.setToolTipText("Uložit dole vytvořenou osu Y do vybrané položky");
		panel20.add(saveButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		loadButton = new JButton();
		loadButton.setEnabled(false);
		loadButton.setIcon(new ImageIcon(getClass().getResource("/icons/load.png")));
		loadButton.setText("");
		loadButton.setToolTipText("Otevřít vybranou položku pro editaci");
		panel20.add(loadButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final JPanel panel21 = new JPanel();
		panel21.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		mainPanel.add(panel21, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		okButton = new JButton();
		okButton.setText("Nastavit na osu Y");
		panel21.add(okButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JHelpButton jHelpButton1 = new JHelpButton();
		jHelpButton1.setHelpID("rozvrheditor2_osay_triky");
		panel21.add(jHelpButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		new ButtonGroup();
		final ButtonGroup buttonGroup;
		buttonGroup = new ButtonGroup();
		buttonGroup.add(radioSingleOsa);
		buttonGroup.add(radioDoubleOsa);
		final ButtonGroup buttonGroup1;
		buttonGroup1 = new ButtonGroup();
	}

	/** @noinspection ALL */
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}
}
