package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tables.StagEntityListTable;
import cz.zcu.stag.rozvrheditor.gui.tables.StagEntityTable;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.StagEntityListTableMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.StagEntityTableMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.StagEntityPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.comparator.StagEntityNameComparator;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManagerImpl;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.KrouzekSmazanMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MyEntitiesReloadedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Element;

/**
 * Neslouží k vyhledávání, ale jako editor uživatelem
 * zvolených "seznamů" entit některého typu. To co si uživatel zvolí
 * jsou seznamy (protože může mít uložp více seznamů daného typu),
 * do kterých pak lze editovat položky.
 */
public class ToolMojeEntity extends GenericToolWindow implements ObdobiChangedListener, MessageRecipient, GUIStateSerializable {
    private JPanel mainPanel;
    private JComboBox zobrazenyTypBox;
    private JCheckBox testovatKolizeBox;
    private JButton otestovatKolizeButton;
    private JTable listTable;
    private JButton addListButton;
    private JButton removeListButton;
    private JButton listUpButton;
    private JButton listDownButton;
    private JTable entityTable = null;
    private JButton addItemButton;
    private JButton removeItemButton;
    private JButton itemUpButton;
    private JButton itemDownButton;
    private JScrollPane entityScrollPane;
    private JButton itemSortButton;

    private static final int ENTITY_TABLE_COUNT = 13;
    private StagEntityTable[] entityTables = new StagEntityTable[ENTITY_TABLE_COUNT];

    private REEntityManager reEntityManager;
    private RECasoprostorManager reCasoprostorManager;
    private CommonProgramSettings commonProgramSettings;
    private int selectedTyp = -1;
    private StagEntityPopupProvider stagEntityPopupProvider;
    private StagEntityList<StagEntity> selectedList;

    private SearchMistnost searchMistnost;
    private SearchUcitel searchUcitel;
    private SearchStudent searchStudent;
    private SearchPredmet searchPredmet;
    private SearchDen searchDen;
    private SearchPlan searchPlan;
    private SearchDatum searchDatum;
    private SearchProgram searchProgram;
    private SearchObor searchObor;
    private SearchKrouzek searchKrouzek;
    private SearchKombinace searchKombinace;
    private SearchZakazanaAkce searchZakazanaAkce;
    private SearchRocnik searchRocnik;
    private GUIRozvrhManager guiRozvrhManager;

    private static ToolMojeEntity instance;

    private GenericSearchTool[] searchTools = new GenericSearchTool[ENTITY_TABLE_COUNT];
    private int[] TYP_CONVERT_TABLE = {StagEntity.ENTITY_TYPE_PREDMET,StagEntity.ENTITY_TYPE_MISTNOST,StagEntity.ENTITY_TYPE_KROUZEK,StagEntity.ENTITY_TYPE_UCITEL,StagEntity.ENTITY_TYPE_DEN,StagEntity.ENTITY_TYPE_PLAN,StagEntity.ENTITY_TYPE_DATUM,StagEntity.ENTITY_TYPE_PROGRAM,StagEntity.ENTITY_TYPE_OBOR,StagEntity.ENTITY_TYPE_KOMBINACE,StagEntity.ENTITY_TYPE_ZA,StagEntity.ENTITY_TYPE_ROCNIK,StagEntity.ENTITY_TYPE_STUDENT};

    public ToolMojeEntity() {
        instance = this;
        
        for (int i = 0; i < entityTables.length; i++) {
            $$$setupUI$$$();
            entityTables[i] = new StagEntityTable(i, null);
            entityTables[i].setAutoCreateRowSorter(false);
            entityTables[i].setRowSorter(null);
            entityTables[i].setPreferredScrollableViewportSize(new Dimension(350, -1));
            entityTables[i].setAllowMultipleSelection(true);
            entityTables[i].setFillsViewportHeight(true);
            entityTables[i].setVisible(false);
            entityTables[i].getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    if (e.getValueIsAdjusting()) {
                        return;
                    }
                    setEnabledButtons();
                }
            });
            entityTables[i].addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent event) {
                    // dvojklik
                    if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
                        if (event.getSource() instanceof StagEntityTable) {
                            StagEntity result = ((StagEntityTable) event.getSource()).getSingleSearchResult();
                            if (result != null && result instanceof SearchableToRozvrh) {
                                REStaticAccess.getInstance().getToolRozvrh().nastavRozvrhDleItem((SearchableToRozvrh) result);
                            }
                        }
                    }
                }
            });
        }
        $$$setupUI$$$();
        zobrazenyTypBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setSelectedTyp(zobrazenyTypBox.getSelectedIndex());
            }
        });
        //nový list pro daný typ
        addListButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                vytvorNovySeznam(getSelectedSearchTyp(), null);
            }


        });
        //odstranění seznamu
        removeListButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                StagEntityList item = getListTable().getSingleSearchResult();
                if (item == null) {
                    return;
                }
                if (JOptionPane.showConfirmDialog(Workspace.getInstance(), "Opravdu chcete smazat seznam '" +
                        item.getName() + "'", "Potvrzení smazání", JOptionPane.YES_NO_OPTION, 
                        JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    StagEntityLists stagSearchableEntityLists = reEntityManager.getStagEntityLists(getSelectedSearchTyp());
                    stagSearchableEntityLists.remove(item);
                    refreshListTable();
                    getListTable().getSelectionModel().clearSelection();
                }
            }
        });
        //list nahoru
        listUpButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = getListTable().getSelectedRow();
                if (row > 0) {
                    StagEntityLists stagSearchableEntityLists = reEntityManager.getStagEntityLists(getSelectedSearchTyp());
                    StagEntityList backup = stagSearchableEntityLists.get(row-1);
                    stagSearchableEntityLists.set(row - 1, stagSearchableEntityLists.get(row));
                    stagSearchableEntityLists.set(row, backup);
                    refreshListTable();
                    getListTable().getSelectionModel().setSelectionInterval(row - 1, row - 1);
                }
            }
        });
        //list dolů
        listDownButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = getListTable().getSelectedRow();
                StagEntityLists stagSearchableEntityLists = reEntityManager.getStagEntityLists(getSelectedSearchTyp());
                if (row >= 0 && row < stagSearchableEntityLists.size() - 1) {
                    StagEntityList backup = stagSearchableEntityLists.get(row+1);
                    stagSearchableEntityLists.set(row+1, stagSearchableEntityLists.get(row));
                    stagSearchableEntityLists.set(row, backup);
                    refreshListTable();
                    getListTable().getSelectionModel().setSelectionInterval(row + 1, row + 1);
                }
            }
        });
        //přidat položku do seznamu
        addItemButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                GenericSearchTool searchTool = searchTools[selectedTyp];
                JToolDialog dialog = Workspace.getInstance().addModalDialog(searchTool);
                searchTool.nastavMyDialog(dialog);

                // special
                if (searchTool instanceof SearchZakazanaAkce) {
                    ((SearchZakazanaAkce) searchTool).nastavTypZobrazeni(0);
                }

                GUIUtils.setDialogLocationBottomLeftNeerComponent(dialog, addItemButton);
                dialog.setVisible(true);
            }
        });
        //odebrat položku ze seznamu
        removeItemButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (selectedList == null) return;
                List<StagEntity> selectedItems = getEntityTable().getSelectedSearchResult();
                if (selectedItems == null || selectedItems.size() == 0) return;
                if (JOptionPane.showConfirmDialog(Workspace.getInstance(), "Opravdu chcete smazat vybrané" +
                        " záznamy (počet = "+selectedItems.size()+")",
                        "Potvrzení smazání", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    selectedList.removeAll(selectedItems);
                    refreshEntityTable();
                    getEntityTable().getSelectionModel().clearSelection();
                }
            }
        });
        //položka nahoru v seznamu
        itemUpButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (selectedList == null) return;
                int[] selectedRows = getEntityTable().getSelectedRows();
                if (selectedRows == null || selectedRows.length == 0) return;
                Arrays.sort(selectedRows);
                for (int row : selectedRows) {
                    if (row > 0) {
                        StagEntity backup = selectedList.get(row-1);
                        selectedList.set(row - 1, selectedList.get(row));
                        selectedList.set(row, backup);
                    }
                }
                refreshEntityTable();
                getEntityTable().getSelectionModel().clearSelection();
                getEntityTable().getSelectionModel().setValueIsAdjusting(true);

                for (int row : selectedRows) {
                    if (row > 0) {
                        getEntityTable().getSelectionModel().addSelectionInterval(row - 1, row - 1);
                    }
                }

                getEntityTable().getSelectionModel().setValueIsAdjusting(false);


            }
        });
        //a dolů
        itemDownButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (selectedList == null) return;
                int[] selectedRows = getEntityTable().getSelectedRows();
                if (selectedRows == null || selectedRows.length == 0) return;
                Arrays.sort(selectedRows);
                //chceme všechny vybrané posunout dolů, takže postupnému posouván řádků (s izolovaným
                //výpočtem indexů) budeme posunovat od konce
                for (int i = selectedRows.length - 1; i >= 0; i--) {
                    int row = selectedRows[i];
                    if (row >= 0 && row < selectedList.size() - 1) {
                        StagEntity backup = selectedList.get(row + 1);
                        selectedList.set(row + 1, selectedList.get(row));
                        selectedList.set(row, backup);
                    }
                }
                refreshEntityTable();
                getEntityTable().getSelectionModel().clearSelection();
                getEntityTable().getSelectionModel().setValueIsAdjusting(true);

                for (int row : selectedRows) {
                    if (row >= 0 && row < selectedList.size() - 1) {
                        getEntityTable().getSelectionModel().addSelectionInterval(row + 1, row + 1);
                    }
                }

                getEntityTable().getSelectionModel().setValueIsAdjusting(false);
            }
        });
        //akce při změně checkboxu
        testovatKolizeBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                commonProgramSettings.setTestovatKolizeVMych(testovatKolizeBox.isSelected());
                ukazKolize(false);
            }
        });
        //akce při kliknutí na button
        otestovatKolizeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ukazKolize(true);
            }
        });
        //dvojklik na položku v listTable - chceme přejmenovat
        listTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // dvojklik
                if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
                    StagEntityList item = getListTable().getSingleSearchResult();
                    if (item != null) {
                        String nazev = JOptionPane.showInputDialog(Workspace.getInstance().getFrame(), "Přejmenování seznamu", item.getName());
                        if (nazev != null) {
                            item.setName(nazev);
                            getListTable().repaint();
                        }
                    }
                }
            }
        });
        //seřadit položky ze seznamu podle abecedy
        itemSortButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (selectedList == null) return;
                Collections.sort(selectedList, new StagEntityNameComparator());
                refreshEntityTable();
                getEntityTable().getSelectionModel().clearSelection();
            }
        });
    }

    private int getSelectedSearchTyp() {
        if (selectedTyp == -1) {
            return -1;
        }
        return TYP_CONVERT_TABLE[selectedTyp];
    }
    
    /**
     * Vytvoří nový seznam. Zároveň jej rovnou zobrazí v tabulce, pokud je to potřeba.
     * @param content Pokud není null, tak se vytvoří nový seznam a dosadí se rovnou i do něj.
     *             V opačném případě bude vytvořen nový prázdný seznam.
     *
     */
    public StagEntityList vytvorNovySeznam(int searchType, List<? extends StagEntity> content) {
        String nazev = JOptionPane.showInputDialog(Workspace.getInstance().getFrame(), "Zadejte název nového seznamu");
        if (nazev != null) {
            StagEntityLists stagEntityLists = reEntityManager.getStagEntityLists(searchType);
            StagEntityList byName = stagEntityLists.findByName(nazev);
            if (byName == null) {
                StagEntityList<StagEntity> novyList = new StagEntityList<StagEntity>(nazev);
                if (content != null) {
                    novyList.addIfNotExists(content);
                }
                stagEntityLists.add(novyList);
                if (getSelectedSearchTyp() == searchType) {
                    refreshListTable();
                    getListTable().getSelectionModel().setSelectionInterval(stagEntityLists.size() - 1, stagEntityLists.size() - 1);
                }
                return novyList;
            } else {
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Takový název se již v seznamu vyskytuje!");
                return null;
            }
        } else {
            return null;
        }
    }
    
    public void init() {
        setSelectedTyp(zobrazenyTypBox.getSelectedIndex());
        searchTools[0]=searchPredmet;
        searchTools[1]=searchMistnost;
        searchTools[2]=searchKrouzek;
        searchTools[3]=searchUcitel;
        searchTools[4]=searchDen;
        searchTools[5]=searchPlan;
        searchTools[6]=searchDatum;
        searchTools[7]=searchProgram;
        searchTools[8]=searchObor;
        searchTools[9]=searchKombinace;
        searchTools[10]=searchZakazanaAkce;
        searchTools[11]=searchRocnik;
        searchTools[12]=searchStudent;

        //při přidání položky
        SearchResultListener<StagEntity> searchesListener = new SearchResultListener<StagEntity>() {
            @Override
            public void searchPerformed(GenericSearchTool<StagEntity> sender, SearchResultTable<StagEntity> searchResultTable) {
                if (selectedList == null) return;
                List<StagEntity> result;
                result = searchResultTable.getSelectedSearchResult();
                if (result == null) return;
                for (StagEntity entity : result) {
                    if (!selectedList.contains(entity)) {
                        selectedList.add(entity);
                    }
                }
                refreshEntityTable();
            }
        };
        //při přidání zakázané akce
        SearchResultListener<ZakazanaAkce> zaSearchesListener = new SearchResultListener<ZakazanaAkce>() {
            @Override
            public void searchPerformed(GenericSearchTool<ZakazanaAkce> sender, SearchResultTable<ZakazanaAkce> searchResultTable) {
                int typZob = ((SearchZakazanaAkce)sender).getTypZobrazeni();
                ((SearchZakazanaAkce)sender).nastavTypZobrazeni(0);
                if (selectedList == null) return;
                ZakazanaAkce za = ((SearchZakazanaAkce)sender).getSelectedZA();
                if (typZob == 0) {
                    if (!selectedList.contains(za)) {
                        selectedList.add(za);
                    }
                } else {
                    int index = entityTables[10].convertRowIndexToModel(entityTables[10].getSelectedRow());
                    selectedList.set(index, za);
                }
                refreshEntityTable();
            }
        };
        //nastav searchTools
        for (GenericSearchTool tool : searchTools) {
            if (tool.getToMojeButton() != null) {
                tool.getToMojeButton().setVisible(false);
            }
            tool.nastavAllowMultipleSelection(true);
            tool.nastavCloseAfterOk(true);
            if (tool.getEntityType() != StagEntity.ENTITY_TYPE_ZA) {
                tool.nastavSearchResultListener(searchesListener);
            } else {
                tool.nastavSearchResultListener(zaSearchesListener);
            }
        }
        //přidání popup
        for (int i = 0; i < entityTables.length; i++) {
            entityTables[i].addMouseListener(new StagEntityTableMouseAdapter(entityTables[i], stagEntityPopupProvider));
        }

        //dvojklik na tabulce - prohlížení zakázané akce podrobněji
        entityTables[10].addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // dvojklik
                if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
                    ZakazanaAkce item = (ZakazanaAkce) entityTables[10].getSingleSearchResult();
                    if (item != null) {
                        SearchZakazanaAkce searchTool = searchZakazanaAkce;
                        JToolDialog dialog = Workspace.getInstance().addModalDialog(searchTool);
                        searchTool.nastavMyDialog(dialog);
                        searchTool.nastavFormFromSearchBean(item);
                        searchTool.nastavTypZobrazeni(1);
                        GUIUtils.setDialogLocationBottomLeftNeerComponent(dialog, addItemButton);
                        dialog.setVisible(true);
                    }
                }
            }
        });

        StagEntityListTable listTable = (StagEntityListTable) this.listTable;
        listTable.addMouseListener(new StagEntityListTableMouseAdapter(listTable, stagEntityPopupProvider));
    }

    private void refreshListTable() {
        StagEntityLists data = reEntityManager.getStagEntityLists(getSelectedSearchTyp());
        getListTable().setNewData(data);
    }

    private void refreshEntityTable() {
        MyTableItemWrappedList<StagEntity> wrappedList = new MyTableItemWrappedList<StagEntity>(selectedList);
        wrappedList.forEach(MyWrappedTableItem::setDefaultColors);
        getEntityTable().setNewDataWrapped(wrappedList);
        ukazKolize(false);
    }

    private void setSelectedTyp(int newTyp) {
        if (newTyp == selectedTyp) {
            return;
        }
        selectedTyp = newTyp;
        commonProgramSettings.setMojeEntitySelectedTyp(selectedTyp);
        testovatKolizeBox.setEnabled(newTyp != 0 && newTyp != 7);
        otestovatKolizeButton.setEnabled(newTyp != 0 && newTyp != 7);
        if (entityTable != null) {
            getEntityTable().setNewData(null);
            getEntityTable().setVisible(false);
        }
        entityTable = entityTables[newTyp];
        entityScrollPane.setViewportView(entityTable);
        entityTable.setVisible(true);
        refreshListTable();
        if (getListTable().getMyTableModel().getRowCount() == 0) {
            getListTable().getSelectionModel().clearSelection();
            setSelectedList(null);
        } else {
            getListTable().getSelectionModel().setSelectionInterval(0, 0);
        }
        setEnabledButtons();
        ukazKolize(false);
    }

    private void setSelectedList(StagEntityList entityList) {
        if (selectedList == null || !selectedList.equals(entityList)) {
            selectedList = entityList;
            refreshEntityTable(); //kvůli kolizím
            getEntityTable().getSelectionModel().clearSelection();
            ukazKolize(false);
        }
    }

    private void setEnabledButtons() {
        int selectedRow = getListTable().getSelectedRow();
        addListButton.setEnabled(true);
        removeListButton.setEnabled(selectedRow >= 0);
        listUpButton.setEnabled(selectedRow > 0);
        listDownButton.setEnabled(selectedRow >= 0 && selectedRow < getListTable().getMyTableModel().getRowCount()-1);

        int selectedRowMin2 = getEntityTable().getSelectionModel().getMinSelectionIndex();
        int selectedRowMax2 = getEntityTable().getSelectionModel().getMaxSelectionIndex();
        addItemButton.setEnabled(selectedRow >= 0);
        removeItemButton.setEnabled(selectedRow >= 0 && selectedRowMin2 >= 0);
        itemUpButton.setEnabled(selectedRow >= 0 && selectedRowMin2 > 0);
        itemDownButton.setEnabled(selectedRow >= 0 && selectedRowMax2 >= 0 &&
                selectedRowMax2 < getEntityTable().getMyTableModel().getRowCount()-1);

        itemSortButton.setEnabled(selectedRow >= 0);
    }

    /**
     * Provede zobrazení kolizí s listem v aktuální tabulce.
     */
    private void ukazKolize(boolean force) {
        boolean ano = false;
        if (guiRozvrhManager.getVybraneAkce() != null && guiRozvrhManager.getVybraneAkce().size() == 1) {
            RozvrhovaAkce akce = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
            if (commonProgramSettings.isTestovatKolizeVMych() || force) {
                reCasoprostorManager.zobrazKolizeAkceVTabulce(akce, true, entityTables[selectedTyp]);
                ano = true;
            }
        }
        if (!ano) { // pokud není akce nebo moc akcí vybráno, vypni zobrazování
            MyTableItemWrappedList<StagEntity> wrappedList = getEntityTable().getData();
            if (wrappedList != null) {
                wrappedList.forEach(MyWrappedTableItem::setDefaultColors);
                getEntityTable().repaint();
            }
        }
    }

    public StagEntityListTable getListTable() {
        return (StagEntityListTable) listTable;
    }

    public StagEntityTable getEntityTable() {
        return (StagEntityTable) entityTable;
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    public void setReEntityManager(REEntityManager reEntityManager) {
        this.reEntityManager = reEntityManager;
    }

    @Override
    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setSearchMistnost(SearchMistnost searchMistnost) {
        this.searchMistnost = searchMistnost;
    }

    public void setSearchUcitel(SearchUcitel searchUcitel) {
        this.searchUcitel = searchUcitel;
    }

    public void setSearchStudent(SearchStudent searchStudent) {
        this.searchStudent = searchStudent;
    }

    public void setSearchPredmet(SearchPredmet searchPredmet) {
        this.searchPredmet = searchPredmet;
    }

    public void setSearchDen(SearchDen searchDen) {
        this.searchDen = searchDen;
    }

    public void setSearchKrouzek(SearchKrouzek searchKrouzek) {
        this.searchKrouzek = searchKrouzek;
    }

    public void setSearchDatum(SearchDatum searchDatum) {
        this.searchDatum = searchDatum;
    }

    public void setSearchPlan(SearchPlan searchPlan) {
        this.searchPlan = searchPlan;
    }

    public void setSearchProgram(SearchProgram searchProgram) {
        this.searchProgram = searchProgram;
    }

    public void setSearchObor(SearchObor searchObor) {
        this.searchObor = searchObor;
    }

    public void setSearchKombinace(SearchKombinace searchKombinace) {
        this.searchKombinace = searchKombinace;
    }

    public void setSearchZakazanaAkce(SearchZakazanaAkce searchZakazanaAkce) {
        this.searchZakazanaAkce = searchZakazanaAkce;
    }

    public void setSearchRocnik(SearchRocnik searchRocnik) {
        this.searchRocnik = searchRocnik;
    }
    
    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }
    
    public static ToolMojeEntity getInstance() {
        return instance;
    }

    private void createUIComponents() {
        listTable = new StagEntityListTable(null);
        ((StagEntityListTable)listTable).setAllowMultipleSelection(false);
        listTable.setPreferredScrollableViewportSize(new Dimension(250, -1));
        listTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                StagEntityList list;
                list = getListTable().getSingleSearchResult();
                setSelectedList(list);
                setEnabledButtons();
            }
        });
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        refreshListTable();
        selectedList = getListTable().getSingleSearchResult();
        refreshEntityTable();
        searchMistnost.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchPredmet.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchKrouzek.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchUcitel.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchStudent.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchPlan.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchDatum.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchProgram.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchObor.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchKombinace.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchZakazanaAkce.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchRocnik.notifyObdobiProgramuZmeneno(commonProgramSettings);
    }

    @Override
    public void messageReceived(RozvrhMessage message) {
        if (message instanceof RoakceSelectedMessage) {
            ukazKolize(false);
        }
        if (message instanceof ApplicationSettingsChangedMessage
                || message instanceof MinorSettingsChangedMessage) {
            testovatKolizeBox.setSelected(commonProgramSettings.isTestovatKolizeVMych());
            zobrazenyTypBox.setSelectedIndex(commonProgramSettings.getMojeEntitySelectedTyp());
        }
        if (message instanceof MyEntitiesReloadedMessage
              || message instanceof KrouzekSmazanMessage) {
            refreshListTable();
            selectedList = getListTable().getSingleSearchResult();
            refreshEntityTable();
        }
    }

    @Override
    public void saveGuiStateToElement(Element element) {
        if (element == null) {
            return;
        }
        super.saveGuiStateToElement(element);

        // save info for each entity type
        for (int i = 0; i < ENTITY_TABLE_COUNT; i++) {
            Element el = element.addElement("entityTable");
            el.addAttribute("typ", StagEntity.ENTITY_TYPE_NAMES[i]);
            entityTables[i].saveGuiStateToElement(el);
        }
        
        // save info for search tools
        final Element e = element;
        searchDen.saveGuiStateToElement(e.addElement("searchDen"));
        searchDatum.saveGuiStateToElement(e.addElement("searchDatum"));
        searchKrouzek.saveGuiStateToElement(e.addElement("searchKrouzek"));
        searchMistnost.saveGuiStateToElement(e.addElement("searchMistnost"));
        searchPlan.saveGuiStateToElement(e.addElement("searchPlan"));
        searchPredmet.saveGuiStateToElement(e.addElement("searchPredmet"));
        searchUcitel.saveGuiStateToElement(e.addElement("searchUcitel"));
        searchStudent.saveGuiStateToElement(e.addElement("searchStudent"));
        searchProgram.saveGuiStateToElement(e.addElement("searchProgram"));
        searchObor.saveGuiStateToElement(e.addElement("searchObor"));
        searchKombinace.saveGuiStateToElement(e.addElement("searchKombinace"));
        searchZakazanaAkce.saveGuiStateToElement(e.addElement("searchZakazanaAkce"));
        searchRocnik.saveGuiStateToElement(e.addElement("searchRocnik"));
    }

    @Override
    public void loadGuiStateFromElement(Element element) {
        if (element == null) {
            return;
        }
        super.loadGuiStateFromElement(element);

        // load info for each entity type
        List<Element> list = element.elements("entityTable");
        for (Element el : list) {
            Integer typ = REEntityManagerImpl.getSearchTypeForName(el.attributeValue("typ"));
            if (typ != null && typ >= 0 && typ < entityTables.length) {
                entityTables[typ].loadGuiStateFromElement(el);
            }
        }

        // load info for search tools
        final Element e = element;
        searchDen.loadGuiStateFromElement(e.element("searchDen"));
        searchDatum.loadGuiStateFromElement(e.element("searchDatum"));
        searchKrouzek.loadGuiStateFromElement(e.element("searchKrouzek"));
        searchMistnost.loadGuiStateFromElement(e.element("searchMistnost"));
        searchPlan.loadGuiStateFromElement(e.element("searchPlan"));
        searchPredmet.loadGuiStateFromElement(e.element("searchPredmet"));
        searchUcitel.loadGuiStateFromElement(e.element("searchUcitel"));
        searchStudent.loadGuiStateFromElement(e.element("searchStudent"));
        searchProgram.loadGuiStateFromElement(e.element("searchProgram"));
        searchObor.loadGuiStateFromElement(e.element("searchObor"));
        searchKombinace.loadGuiStateFromElement(e.element("searchKombinace"));
        searchZakazanaAkce.loadGuiStateFromElement(e.element("searchZakazanaAkce"));
        searchRocnik.loadGuiStateFromElement(e.element("searchRocnik"));
    }

    public void setStagEntityPopupProvider(StagEntityPopupProvider stagEntityPopupProvider) {
        this.stagEntityPopupProvider = stagEntityPopupProvider;
    }

    public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
        this.reCasoprostorManager = reCasoprostorManager;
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
        final JPanel panel1 = new JPanel();
        mainPanel = panel1;
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
        final Container container1 = new JPanel();
        container1.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(container1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        zobrazenyTypBox = new JComboBox();
        zobrazenyTypBox.setMaximumRowCount(15);
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        defaultComboBoxModel1.addElement("Předměty");
        defaultComboBoxModel1.addElement("Místnosti");
        defaultComboBoxModel1.addElement("Kroužky");
        defaultComboBoxModel1.addElement("Učitelé");
        defaultComboBoxModel1.addElement("Dny");
        defaultComboBoxModel1.addElement("Plány");
        defaultComboBoxModel1.addElement("Datumy");
        defaultComboBoxModel1.addElement("Studijní programy");
        defaultComboBoxModel1.addElement("Obory");
        defaultComboBoxModel1.addElement("Kombinace");
        defaultComboBoxModel1.addElement("Zakázané akce");
        defaultComboBoxModel1.addElement("Ročníky");
        defaultComboBoxModel1.addElement("Studenti");
        zobrazenyTypBox.setModel(defaultComboBoxModel1);
        container1.add(zobrazenyTypBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        container1.add(spacer1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        testovatKolizeBox = new JCheckBox();
        testovatKolizeBox.setText("Automaticky testovat kolize");
        testovatKolizeBox.setToolTipText("Pokud je zaškrtnuto, vždy při změně vybrané rozvrhové akce v rozvrhu se zde rovnou u položek bude zvýrazňovat, zda by v nich nastala kolize. ");
        container1.add(testovatKolizeBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        otestovatKolizeButton = new JButton();
        otestovatKolizeButton.setText("Otestovat kolize");
        container1.add(otestovatKolizeButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Container container2 = new JPanel();
        container2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.add(container2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final Container container3 = new JPanel();
        container3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        container2.add(container3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        container3.add(scrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JTable table = this.listTable;
        table.setFillsViewportHeight(true);
        table.setPreferredScrollableViewportSize(new Dimension(150, -1));
        scrollPane1.setViewportView(table);
        final Container container4 = new JPanel();
        container4.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
        container3.add(container4, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, new Dimension(32, -1), 0, false));
        addListButton = new JButton();
        addListButton.setEnabled(false);
        addListButton.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
        addListButton.setText("");
        container4.add(addListButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        final Spacer spacer2 = new Spacer();
        container4.add(spacer2, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        removeListButton = new JButton();
        removeListButton.setEnabled(false);
        removeListButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
        removeListButton.setText("");
        container4.add(removeListButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        listUpButton = new JButton();
        listUpButton.setEnabled(false);
        listUpButton.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_up.png")));
        listUpButton.setText("");
        container4.add(listUpButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        listDownButton = new JButton();
        listDownButton.setEnabled(false);
        listDownButton.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_down.png")));
        listDownButton.setText("");
        container4.add(listDownButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        final Container container5 = new JPanel();
        container5.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        container2.add(container5, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        entityScrollPane = new JScrollPane();
        container5.add(entityScrollPane, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final Container container6 = new JPanel();
        container6.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
        container5.add(container6, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, new Dimension(32, -1), 0, false));
        addItemButton = new JButton();
        addItemButton.setEnabled(false);
        addItemButton.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
        addItemButton.setText("");
        container6.add(addItemButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        final Spacer spacer3 = new Spacer();
        container6.add(spacer3, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        removeItemButton = new JButton();
        removeItemButton.setEnabled(false);
        removeItemButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
        removeItemButton.setText("");
        container6.add(removeItemButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        itemUpButton = new JButton();
        itemUpButton.setEnabled(false);
        itemUpButton.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_up.png")));
        itemUpButton.setText("");
        container6.add(itemUpButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        itemDownButton = new JButton();
        itemDownButton.setEnabled(false);
        itemDownButton.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_down.png")));
        itemDownButton.setText("");
        container6.add(itemDownButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        itemSortButton = new JButton();
        itemSortButton.setEnabled(false);
        itemSortButton.setIcon(new ImageIcon(getClass().getResource("/icons/sort.png")));
        itemSortButton.setText("");
        itemSortButton.setToolTipText("Seřadit entity podle abecedy");
        container6.add(itemSortButton, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24), 0, false));
        final Spacer spacer4 = new Spacer();
        container2.add(spacer4, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
