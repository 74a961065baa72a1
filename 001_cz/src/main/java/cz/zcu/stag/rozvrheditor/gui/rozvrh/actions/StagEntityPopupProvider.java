/*
 * Builds the context menu for a set of selected entities. The set, add and remove items apply the
 * first entity or the whole selection to each schedule action currently selected in the manager.
 * An optional item puts the selection on the Y axis, and the last items show one schedule or open
 * export. Whether an item is enabled depends on the selection size, on the first entity's type
 * looked up in StagEntity's static tables, and on RoakceUtils allowing the parameter for every
 * selected action. guiRozvrhManager is read as soon as a menu is built, so the setters must run
 * first.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolOsaY;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.nl.REResourceInfo;
import cz.zcu.stag.rozvrheditor.print.PrintUtils;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class StagEntityPopupProvider {
    /**
     * Injected through the setters below. getPopupMenu dereferences it at once, while toolOsaY is
     * read only when the Y-axis item is clicked.
     */
    private GUIRozvrhManager guiRozvrhManager;
    private PrintUtils printUtils;
    private ToolOsaY toolOsaY;

    /**
     * Vytvori popup menu pro vybrane entity; pro prazdny vyber vraci null.
     * 
     * @param selectedItems
     * @return
     */
    public JPopupMenu getPopupMenu(final List<? extends StagEntity> selectedItems) {
        if (selectedItems == null || selectedItems.size() == 0) {
            return null;
        }
        // Non-null only for exactly one entity. It also becomes the data of the show-schedule
        // item.
        final StagEntity singleSearchResult = selectedItems.size() == 1 ? selectedItems.get(0) : null;
        
        boolean isSingleSelected = singleSearchResult != null;
        // The first entity's type decides the labels and permissions for the whole selection.
        // Mixed types are not checked.
        final StagEntity firstSearchResult = selectedItems.get(0);
        int entityType = firstSearchResult.getEntityType();

        List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
        boolean vybranaAlesponJedna = vybraneAkce.size() > 0;
        
        // && binds tighter than ||. Day and date entities are blocked only while the Y axis is
        // single or day-based, but any type whose LZE_ZOBRAZIT_ROZVRH entry is false is always
        // blocked. For example, a day entity is blocked under a day axis but allowed under a
        // multiple axis.
        boolean nelzeDelatRozvrhy = (entityType==StagEntity.ENTITY_TYPE_DEN||entityType==StagEntity.ENTITY_TYPE_DATUM)
    		&& (guiRozvrhManager.getGuiPanelRozvrh().getOsaY().isSingleOsa() 
			|| guiRozvrhManager.getGuiPanelRozvrh().getOsaY().isDnovaOsa()) ||
          !StagEntity.LZE_ZOBRAZIT_ROZVRH[entityType];
        

        JPopupMenu menu = new JPopupMenu();
        REResourceInfo resourceInfo = REResourceInfo.getResourceInfo();

        // NASTAV
        String s = "";
        // The label gets the type name and the entity name only for a single entity of a settable
        // type. Otherwise it stays generic.
        if (selectedItems.size() == 1) {
            int typ = firstSearchResult.getEntityType();
            if (StagEntity.LZE_AKCI_NASTAVIT[typ]) {
                s = " " + resourceInfo.getString("menu.entity.nastav." + StagEntity.ENTITY_TYPE_NAMES[typ]) + " "
                        + firstSearchResult.getNazev();
            }

        }

        JMenuItem setItem = new JMenuItem(resourceInfo.getString("menu.entity.nastav.vybranym.akcim") + s);

        // Setting needs exactly one entity, at least one selected action, and every selected
        // action must accept the entity. The loop stops at the first refusal.
        boolean lze = selectedItems.size() == 1 && vybranaAlesponJedna;
        if (lze) {
            for (VybranaAkce akc : vybraneAkce) {
                if (!RoakceUtils.lzeAkciNastavitParametr(akc.getAkce(), firstSearchResult)) {
                    lze = false;
                    break;
                }
            }
        }

        setItem.setEnabled(lze);

        setItem.addActionListener(new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
            @Override
            public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
                // Each action the callback is given receives the first (single) entity as its
                // parameter.
                RoakceUtils.getInstance().nastavAkciParametr(vybranaAkce.getAkce(), firstSearchResult);

            }
        }));
        menu.add(setItem);

        // PRIDEJ
        s = "";
        int typ = firstSearchResult.getEntityType();
        // Only the ring, teacher and ZA types get a count suffix. For example, three teachers give
        // " <teachers label> (3)".
        if (typ == StagEntity.ENTITY_TYPE_KROUZEK) {
            s = "menu.entity.pridej.krouzky";
        } else if (typ == StagEntity.ENTITY_TYPE_UCITEL) {
            s = "menu.entity.pridej.ucitele";
        } else if (typ == StagEntity.ENTITY_TYPE_ZA) {
            s = "menu.entity.pridej.za";
        }
        if (s.length() > 0) {
            s = " " + resourceInfo.getString(s) + " (" + selectedItems.size() + ")";
        }

        // Permission is tested with the first entity only, although all selected entities are
        // added. With no selected actions the loop does not run, and lze stays false.
        lze = vybranaAlesponJedna;
        for (VybranaAkce akc : vybraneAkce) {
            if (!RoakceUtils.lzeAkciPridatParametr(akc.getAkce(), firstSearchResult)) {
                lze = false;
                break;
            }
        }

        JMenuItem addItem = new JMenuItem(resourceInfo.getString("menu.entity.pridej.vybranym.akcim") + s);
        addItem.setEnabled(lze);
        addItem.addActionListener(new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
            @Override
            public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
                RoakceUtils.getInstance().pridejAkciParametry(vybranaAkce.getAkce(), selectedItems);

            }
        }));
        menu.add(addItem);

        // ODEBER
        JMenuItem removeItem = new JMenuItem(resourceInfo.getString("menu.entity.odeber.vybranym.akcim") + s);
        // Remove reuses the add permission and the add suffix, so the two items are always enabled
        // together.
        removeItem.setEnabled(lze);
        removeItem.addActionListener(new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
            @Override
            public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
                RoakceUtils.getInstance().odeberAkciParametry(vybranaAkce.getAkce(), selectedItems);

            }
        }));
        menu.add(removeItem);
        menu.addSeparator();

        // NA OSU Y
        if (StagEntity.OSAY_SUPPORTED[firstSearchResult.getEntityType()]) {

            // The label key is built from the first entity's type name plus ".y".
            JMenuItem naOsuItem = new JMenuItem(resourceInfo.getString("menu.entity."
                    + StagEntity.ENTITY_TYPE_NAMES[firstSearchResult.getEntityType()] + ".y"));

            naOsuItem.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The axis type comes from toolOsaY for the whole selection. The closure holds
                    // the list reference, so the click sees the list as it is at that moment.
                    guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(toolOsaY.getOsaYTypProPolozky(selectedItems))));

                }
            });

            menu.add(naOsuItem);
            menu.addSeparator();
        }

        // ZOBRAZ ROZVRH
        JDataMenuItem ukazRozvrhItem = new JDataMenuItem(resourceInfo.getString("menu.zobrazit.rozvrh"), singleSearchResult);
        ukazRozvrhItem.setMnemonic('R');
        // Enabled only for one entity whose type can have a schedule, so the item's data is never
        // null when it is clickable.
        ukazRozvrhItem.setEnabled(isSingleSelected&&!nelzeDelatRozvrhy);
        ukazRozvrhItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The cast requires the single entity to implement SearchableToRozvrh.
                SearchableToRozvrh searchable = (SearchableToRozvrh) GUIUtils.getDataItemFromEventSource(e);
                if (searchable instanceof PredmetPlanu) {
                    // pokud uzivatel vybere predmet planu v hledani, chceme zobrazit jeho rodicovsky
                    // plan
                    searchable = ((PredmetPlanu) searchable).getPlan();
                }
                guiRozvrhManager.getToolRozvrh().nastavRozvrhDleItem(searchable);

            }
        });
        menu.add(ukazRozvrhItem);

        // TISK
        JMenuItem printItem = new JMenuItem(resourceInfo.getString("menu.tisk"));
        printItem.setMnemonic('T');
        // Print depends only on nelzeDelatRozvrhy, so it stays usable for multi-entity selections.
        printItem.setEnabled(!nelzeDelatRozvrhy);
        printItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the first entity's type is tested before the whole list is handed to the
                // export tool.
                if (selectedItems.size() > 0 && selectedItems.get(0) instanceof SearchableToRozvrh) {
                    
                    REStaticAccess.getInstance().getToolExport().showIt(selectedItems);
                }

            }
        });
        menu.add(printItem);
        // A non-empty selection always yields a menu. The caller decides where to show it.
        return menu;
    }

    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }

    public void setPrintUtils(PrintUtils printUtils) {
        this.printUtils = printUtils;
    }

    public void setToolOsaY(ToolOsaY toolOsaY) {
        this.toolOsaY = toolOsaY;
    }

}
