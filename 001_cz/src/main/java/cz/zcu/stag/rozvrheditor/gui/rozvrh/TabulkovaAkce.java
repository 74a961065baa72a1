package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfo;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;
import org.springframework.util.Assert;

/**
 * Jedna akce v tabulce spolu s podinformacemi o ní.
 */
public class TabulkovaAkce {

  /**
   * Sdílená prázdná scéna, aby se pro vytváření podinformací nemusela pokaždé vytvářet nová.
   */
  public static final Scene EMPTY_SCENE = new Scene();

  private RozvrhovaAkce akce;

  /**
   * Jaké informace mají být o akci uchovány.
   */
  private ZobrazeniRANastaveni zobrazeniRANastaveni;

  /**
   * Seznam podinformaci pro pozdější použití.
   */
  private List<GUIRozvhAkceSubInfo> subInfos = new ArrayList<GUIRozvhAkceSubInfo>(4);

  // <editor-fold defaultstate="collapsed" desc="Constructors">

  public TabulkovaAkce() {
  }

  public TabulkovaAkce(RozvrhovaAkce akce, ZobrazeniRANastaveni zobrazeniRANastaveni) {
    // The settings must be assigned before recreateSubInfos, which uses them. The no-argument
    // constructor leaves them null.
    this.zobrazeniRANastaveni = zobrazeniRANastaveni;

    // A null action is rejected with an IllegalArgumentException.
    Assert.notNull(akce, "Akce v tabulkove akci nesmi byt null!");
    this.akce = akce;

    recreateSubInfos();
  }
  // </editor-fold>

  /**
   * Kompletně přepočítá podinformace o akci podle nastavení zobrazení a uloží je do {@link #subInfos}.
   *
   */
  public void recreateSubInfos() {
    // The list is cleared and refilled in place. Without clearing, sub-infos would accumulate on
    // every recalculation.
    subInfos.clear();
    // The shared empty scene is passed so no new scene has to be created for each action.
    zobrazeniRANastaveni.createSubInfoForAkce(akce, EMPTY_SCENE, null, subInfos);
  }

  // <editor-fold defaultstate="collapsed" desc="Getter & Setters">

  public List<GUIRozvhAkceSubInfo> getSubInfos() {
    // This returns the live list, which recreateSubInfos refills.
    return subInfos;
  }

  public RozvrhovaAkce getAkce() {
    return akce;
  }
  // </editor-fold>

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    TabulkovaAkce that = (TabulkovaAkce) o;

    // Two table rows are equal exactly when their actions are equal. The sub-infos and settings
    // are ignored.
    if (akce != null ? !akce.equals(that.akce) : that.akce != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return akce != null ? akce.hashCode() : 0;
  }
}
