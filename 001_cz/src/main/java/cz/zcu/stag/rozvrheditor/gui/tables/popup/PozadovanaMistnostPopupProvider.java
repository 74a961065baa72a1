/*
 * Builds the context menu for selected room requests: view or edit, delete, copy into a new
 * request, and create a blank one. Edit, delete and copy act on a single selected row and are
 * shown disabled otherwise, and delete also needs the schedule manager to allow changing that
 * request. The four collaborators come in through setters and must all be set before a menu is
 * requested, because the permission check runs during the build and the actions call the others
 * directly.
 */
package cz.zcu.stag.rozvrheditor.gui.tables.popup;

import cz.zcu.stag.rozvrheditor.gui.tools.ToolPozadavky;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolUpravaPozadavkuMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PozadovanaMistnostPopupProvider
  implements MyTablePopupProvider<REPozadovanaMistnost>  {

  private ToolUpravaPozadavkuMistnost toolUpravaPozadavkuMistnost;
  private ToolPozadavky toolPozadavky;
  private RERozvrharManager reRozvrharManager;
  private REMistnostManager reMistnostManager;

  @Override
  public JPopupMenu getPopupMenu(List<REPozadovanaMistnost> selectedItems) {
    if ((selectedItems == null) || (selectedItems.size() == 0)) return null;

    // With two or more rows selected this stays null, which disables the single-row items below.
    final REPozadovanaMistnost singleSearchResult = (selectedItems.size() == 1) ? selectedItems.get(0) : null;
    boolean isSingleSelected = (singleSearchResult != null);

    JPopupMenu menu = new JPopupMenu();
    ResourceInfo.getResourceInfoCZ();

    // Asked even for multi-row selections, where the argument is null; the answer picks the first
    // item's label and gates deletion.
    boolean canChange = reRozvrharManager.mohuMenitPozadavek(singleSearchResult);
    JMenuItem upravitItem = new JMenuItem(canChange ? "Upravit" : "Prohlédnout detailně");
    upravitItem.setEnabled(isSingleSelected);
    upravitItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        toolUpravaPozadavkuMistnost.raiseForPozadavek(singleSearchResult, false);
      }
    });
    menu.add(upravitItem);
    JMenuItem smazatItem = new JMenuItem("Smazat");
    smazatItem.setEnabled(isSingleSelected && canChange);
    smazatItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Deletion goes straight to the room manager once the item is enabled; no confirmation is
        // shown here.
        reMistnostManager.smazPozadavekMistnost(singleSearchResult);
      }
    });
    menu.add(smazatItem);
    JMenuItem duplicateItem = new JMenuItem("Přidat nový dle tohoto");
    duplicateItem.setEnabled(isSingleSelected);
    duplicateItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Opens the same editing tool as the first item, differing only in passing true instead of
        // false.
        toolUpravaPozadavkuMistnost.raiseForPozadavek(singleSearchResult, true);
      }
    });
    menu.add(duplicateItem);

    menu.addSeparator();

    JMenuItem addItem = new JMenuItem("Přidat nový");
    addItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Always enabled; it clicks the requests tool's new-room-request button, so it reuses that
        // button's action.
        toolPozadavky.getNovyPozadavekMistnostButton().doClick();
      }
    });
    menu.add(addItem);

    return menu;
  }

  public void setToolUpravaPozadavkuMistnost(ToolUpravaPozadavkuMistnost toolUpravaPozadavkuMistnost) {
    this.toolUpravaPozadavkuMistnost = toolUpravaPozadavkuMistnost;
  }

  public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
    this.reRozvrharManager = reRozvrharManager;
  }

  public void setReMistnostManager(REMistnostManager reMistnostManager) {
    this.reMistnostManager = reMistnostManager;
  }

  public void setToolPozadavky(ToolPozadavky toolPozadavky) {
    this.toolPozadavky = toolPozadavky;
  }
}
