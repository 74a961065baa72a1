/*
 * Builds the context menu for selected schedule entities, mixing entity-specific actions with ones
 * applied to the actions currently selected in the schedule view. The first selected entity's type
 * decides which items appear: kroužek entities get edit, create and database delete, and every
 * type gets set, add and remove against the selected actions, an optional Y-axis entry,
 * show-schedule and print. Enabling depends on selection size, on the selected actions from the
 * GUI schedule manager and on per-type flag arrays in StagEntity. Collaborators are injected by
 * setters before use.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.popup;

import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.VybranaAkceActionListener;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.VybraneAkceIteratorAction;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolOsaY;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolUpravaKrouzku;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class StagEntityPopupProvider
  implements MyTablePopupProvider<StagEntity>  {

  private GUIRozvrhManager guiRozvrhManager;
  private REKrouzekManager reKrouzekManager;
  private ToolUpravaKrouzku toolUpravaKrouzku;
  private ToolOsaY toolOsaY;

  @Override
  public JPopupMenu getPopupMenu(final List<StagEntity> selectedItems) {
    if ((selectedItems == null) || (selectedItems.size() == 0)) return null;

    final StagEntity singleSearchResult = (selectedItems.size() == 1) ? selectedItems.get(0) : null;
    boolean isSingleSelected = (singleSearchResult != null);

    // Type checks and labels use only the first selected entity; firstSearchResult and firstEntity
    // are the same object.
    final StagEntity firstSearchResult = selectedItems.get(0);
    final StagEntity firstEntity = firstSearchResult;
    int entityType = firstEntity.getEntityType();
    List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
    // True when the schedule view has at least one selected action, which set, add and remove all
    // need.
    final boolean vybranaAlesponJedna = vybraneAkce.size() > 0;

    // Since && binds tighter than ||, this reads ((day or date entity) and (single or day-based Y
    // axis)) or the type cannot show a schedule. Example: a day entity on a day-based axis gives
    // true whatever LZE_ZOBRAZIT_ROZVRH says, disabling show-schedule and print.
    boolean nelzeDelatRozvrhy =
      ((entityType == StagEntity.ENTITY_TYPE_DEN) ||
      (entityType == StagEntity.ENTITY_TYPE_DATUM)) &&
          (
            (guiRozvrhManager.getGuiPanelRozvrh().getOsaY().isSingleOsa()) ||
             guiRozvrhManager.getGuiPanelRozvrh().getOsaY().isDnovaOsa()
          )
      || !StagEntity.LZE_ZOBRAZIT_ROZVRH[entityType];

    JPopupMenu menu = new JPopupMenu();
    ResourceInfo resInfo = ResourceInfo.getResourceInfoCZ();

    // The edit entry appears only for a single row, while create and delete are added for any
    // kroužek selection.
    if ((entityType == StagEntity.ENTITY_TYPE_KROUZEK)) {
      if (isSingleSelected) {
        JDataMenuItem upravitItem = new JDataMenuItem("Upravit kroužek", singleSearchResult);
        upravitItem.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            toolUpravaKrouzku.raiseForKrouzek((Krouzek)singleSearchResult, false);
          }
        });
        menu.add(upravitItem);
      }
      JMenuItem novyItem = new JMenuItem("Nový kroužek");
      novyItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // Opens the kroužek tool with no kroužek and true, unlike the edit entry's selected
          // kroužek and false.
          toolUpravaKrouzku.raiseForKrouzek(null, true);
        }
      });
      menu.add(novyItem);
      JMenuItem deleteItem = new JMenuItem(isSingleSelected ? "Smazat kroužek z databáze" : "Smazat kroužky z databáze");
      deleteItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

          // Deletion runs only after a Yes answer; No or closing the dialog returns without
          // calling the manager.
          if (JOptionPane.showConfirmDialog(
                  Workspace.getInstance(),
                  "Opravdu chcete z databáze zcela odstranit vybrané kroužky? (počet = " + selectedItems.size() + ")",
                  "Potvrzení smazání",
                  JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;


          int uspesne = 0;
          for (StagEntity se : selectedItems) {
            boolean ok = reKrouzekManager.smazKrouzek((Krouzek) se);
            uspesne += ok ? 1 : 0;
          }
          // Partial success is reported only for multi-row deletes: 3 selected and 2 deleted shows
          // 2 of 3, while a failed single delete shows nothing here.
          if ((uspesne != selectedItems.size()) && (selectedItems.size() > 1)) {
            JOptionPane.showMessageDialog(
                    Workspace.getInstance(), "Úspěšně bylo smazáno pouze " + uspesne + " kroužků z celkových " + selectedItems.size());
          }
        }
      });
      menu.add(deleteItem);
      menu.addSeparator();
    }

    String s = "";
    // The label gets a type-specific text and the entity's name only for a single entity whose
    // type is flagged in LZE_AKCI_NASTAVIT.
    if (selectedItems.size() == 1) {
      int typ = firstEntity.getEntityType();
      if (StagEntity.LZE_AKCI_NASTAVIT[typ]) {
        s = " " + resInfo.getString("menu.entity.nastav." + StagEntity.ENTITY_TYPE_NAMES[typ]) + " " + firstEntity.getNazev();
      }
    }
    JMenuItem setItem = new JMenuItem(resInfo.getString("menu.entity.nastav.vybranym.akcim") + s);

    // Setting needs exactly one entity, at least one selected action, and every selected action
    // accepting that entity; the first refusal ends the check.
    boolean lze = (selectedItems.size() == 1) && vybranaAlesponJedna;
    if (lze) {
      for (VybranaAkce akc : vybraneAkce) {
        if (!RoakceUtils.lzeAkciNastavitParametr(akc.getAkce(), firstEntity)) {
          lze = false;
          break;
        }
      }
    }
    setItem.setEnabled(lze);
    setItem.addActionListener(
      new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        @Override
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
          RoakceUtils.getInstance().nastavAkciParametr(vybranaAkce.getAkce(), firstEntity);
        }
      })
    );
    menu.add(setItem);


    // Resource key for the add and remove suffix; only KROUZEK, UCITEL and ZA types get one,
    // followed by the count, e.g. " <text> (3)" for three rows.
    s = "";
    int typ = firstEntity.getEntityType();
    if (typ == StagEntity.ENTITY_TYPE_KROUZEK) {
      s = "menu.entity.pridej.krouzky";
    } else if (typ == StagEntity.ENTITY_TYPE_UCITEL) {
      s = "menu.entity.pridej.ucitele";
    } else if (typ == StagEntity.ENTITY_TYPE_ZA) {
      s = "menu.entity.pridej.za";
    }
    if (s.length() > 0) {
      s = " " + resInfo.getString(s) + " (" + selectedItems.size() + ")";
    }
    
    // Checked against the first entity only, although adding passes the whole selection; with no
    // selected action lze is already false.
    lze = vybranaAlesponJedna;
    for (VybranaAkce akc : vybraneAkce) {
      if (!RoakceUtils.lzeAkciPridatParametr(akc.getAkce(), firstEntity)) {
        lze = false;
        break;
      }
    }
    JMenuItem addItem = new JMenuItem(resInfo.getString("menu.entity.pridej.vybranym.akcim") + s);
    addItem.setEnabled(lze);
    addItem.addActionListener(
      new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        @Override
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
          RoakceUtils.getInstance().pridejAkciParametry(vybranaAkce.getAkce(), selectedItems);
        }
      })
    );
    menu.add(addItem);
    JMenuItem removeItem = new JMenuItem(resInfo.getString("menu.entity.odeber.vybranym.akcim") + s);
    // Removal shares the enabling result computed for adding.
    removeItem.setEnabled(lze);
    removeItem.addActionListener(
      new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        @Override
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
          RoakceUtils.getInstance().odeberAkciParametry(vybranaAkce.getAkce(), selectedItems);
        }
      })
    );
    menu.add(removeItem);

    menu.addSeparator();
     
    // Types flagged in OSAY_SUPPORTED get an entry that rebuilds the schedule's Y axis from the
    // whole selection, converted by the Y-axis tool.
    if (StagEntity.OSAY_SUPPORTED[firstEntity.getEntityType()]) {
      JMenuItem naOsuItem = new JMenuItem(resInfo.getString("menu.entity." + StagEntity.ENTITY_TYPE_NAMES[firstEntity.getEntityType()] + ".y"));
      naOsuItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(toolOsaY.getOsaYTypProPolozky(selectedItems))));
        }
      });
      menu.add(naOsuItem);
      menu.addSeparator();
    }

    // The entity travels with the item and is read back from the event source; for several rows it
    // is null and the item stays disabled.
    JDataMenuItem ukazRozvrhItem = new JDataMenuItem(resInfo.getString("menu.zobrazit.rozvrh"), singleSearchResult);
    ukazRozvrhItem.setMnemonic('R');
    ukazRozvrhItem.setEnabled(isSingleSelected && !nelzeDelatRozvrhy);
    ukazRozvrhItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {

        Object item = GUIUtils.getDataItemFromEventSource(e);

        SearchableToRozvrh searchable = null;
        // A PredmetPlanu shows the schedule of its plan; any other entity is cast to
        // SearchableToRozvrh directly.
        if (item instanceof PredmetPlanu) {

          searchable = ((PredmetPlanu) item).getPlan();

        } else {
          searchable = (SearchableToRozvrh) item;
        }
        guiRozvrhManager.getToolRozvrh().nastavRozvrhDleItem(searchable);
      }
    });
    menu.add(ukazRozvrhItem);

    JMenuItem printItem = new JMenuItem(resInfo.getString("menu.tisk"));
    printItem.setMnemonic('T');
    // Unlike show-schedule, printing stays enabled for multi-row selections and hands the whole
    // list to the export tool when the first entry is SearchableToRozvrh.
    printItem.setEnabled(!nelzeDelatRozvrhy);
    printItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if ((selectedItems.size() > 0) && (selectedItems.get(0) instanceof SearchableToRozvrh)) {
          REStaticAccess.getInstance().getToolExport().showIt(selectedItems);
        }
      }
    });
    menu.add(printItem);


    return menu;
  }

  /**
   * Must be set before getPopupMenu runs, which reads the GUI schedule manager straight away.
   */
  public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
    this.guiRozvrhManager = guiRozvrhManager;
  }

  public void setToolOsaY(ToolOsaY toolOsaY) {
    this.toolOsaY = toolOsaY;
  }

  public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
    this.reKrouzekManager = reKrouzekManager;
  }

  public void setToolUpravaKrouzku(ToolUpravaKrouzku toolUpravaKrouzku) {
    this.toolUpravaKrouzku = toolUpravaKrouzku;
  }
}
