/*
 * Checks each subject variant's scheduled parallel groups per action type against the expected
 * count, and either records a result item for each mismatch or, when given a menu, adds menu items
 * that open the editor to create an action of that type. Both modes run through kontrolaNeboMenu,
 * which reads cached counts from rePredmetManager. A schedule check runs in two passes: the pass
 * before background info is loaded only asks the manager to cache the counts, and the inherited
 * check runs on the later pass. Both collaborators are injected by setters and must be set before
 * any check or menu call.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSimpleEditor;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PoctyRAPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.TypAkceInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

public class KontrolaPoctuRAPredmetu  extends AbstractKontrolaPV {

  private REPredmetManager rePredmetManager;
  private ToolSimpleEditor toolSimpleEditor;

  public int getTypKontroly() {
    return REKontrolyManager.KONTROLA_PV_POCET_NAROZVRHOVANYCH_AKCI;
  }

  private int kolikAkciChybi(PredmetVarianta predmet, int typAkce) {

    return 0;
  }

  public void runForPredmet(KontrolaResult kontrolaResult, PredmetVarianta predmet) {
    kontrolaNeboMenu(kontrolaResult, predmet, null);
  }

  /**
   * With poNacteniBGInfo false, nothing is reported; the counts are only cached for the later
   * pass.
   */
  public void runForRozvrh(KontrolaResult kontrolaResult, Rozvrh rozvrh, boolean poNacteniBGInfo) {
    if (!poNacteniBGInfo) {
      rePredmetManager.nacachujPoctyRaPredmetuRozvrhu(rozvrh, true);
    } else {
      super.runForRozvrh(kontrolaResult, rozvrh, poNacteniBGInfo);
    }
  }

  /**
   * A null menu selects report mode; in menu mode kontrolaResult is never used, so null is
   * accepted.
   */
  private void kontrolaNeboMenu(KontrolaResult kontrolaResult, final PredmetVarianta predmet, JMenu menu) {
    if (predmet == null) {
      return;
    }
    boolean davatDoMenu = menu != null;
    PoctyRAPredmetu poctyRAPredmetu = rePredmetManager.getPoctyRaPredmetu( predmet);
    if (poctyRAPredmetu == null) {
      return;
    }

    for (int typAkce = 0; typAkce < RozvrhovaAkce.POCET_TYPU_AKCI; typAkce++) {
      if (predmet.isKontroluDelatProTypAkce( typAkce)) {
        TypAkceInfo akceInfo = poctyRAPredmetu.getTypyAkci()[typAkce];
        // Missing info for one type returns from the whole method, so later types are not checked.
        if (akceInfo == null) {
          return;
        }
        predmet.getGrupyPoKolika( typAkce);
        int maBytGrup = predmet.getPocetGrup( typAkce);
        // When the expected count is -1 and no groups are scheduled, the result says at least one
        // action is needed.
        if (maBytGrup == -1 && akceInfo.getPocetGrup() == 0) {
          if (!davatDoMenu) {
            kontrolaResult.addResultItem(new KontrolaResultItem(this, predmet,
                "Předmět ještě má mít minimálně jednu akci typu " + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkce]));
          } else {
            JDataMenuItem item = new JDataMenuItem("Vytvořit akci: " + predmet.getCelyNazev() +
                " - " + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkce], typAkce);
            item.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                // The type is read back from the item's data because the loop variable is not
                // final and cannot be captured here.
                Integer typAkce = (Integer) GUIUtils.getDataItemFromEventSource(e);
                toolSimpleEditor.raisePopupForAkce(null, predmet, typAkce);
              }
            });
            menu.add(item);
          }
        }
        // Example: expected 3 and 2 scheduled gives "má mít 3 paralelek …, má jich ale 2"; 3 and 3
        // adds nothing.
        if (maBytGrup > 0 && akceInfo.getPocetGrup() != maBytGrup) {
          if (!davatDoMenu) {
            kontrolaResult.addResultItem(new KontrolaResultItem(this, predmet,
                "Předmět má mít " + maBytGrup + " paralelek typu " + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkce] +
                ", má jich ale " + akceInfo.getPocetGrup()));
          } else {
            JDataMenuItem item = new JDataMenuItem("Vytvořit akci: " + predmet.getCelyNazev() +
                " - " + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkce], typAkce);
            item.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                Integer typAkce = (Integer) GUIUtils.getDataItemFromEventSource(e);
                toolSimpleEditor.raisePopupForAkce(null, predmet, typAkce);
              }
            });
            menu.add(item);
          }
        }
      }
    }
  }

  @Override
  public void addMenuItems(JMenu menu, ObecnaKontrolaResultItem kontrolaResultItem) {
    // Menu items are added here before the inherited ones.
    kontrolaNeboMenu(null, kontrolaResultItem.getPredmet(), menu);

    super.addMenuItems(menu, kontrolaResultItem);
  }

  public void setRePredmetManager(REPredmetManager rePredmetManager) {
    this.rePredmetManager = rePredmetManager;
  }

  public void setToolSimpleEditor(ToolSimpleEditor toolSimpleEditor) {
    this.toolSimpleEditor = toolSimpleEditor;
  }

}
