package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.LayersChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.ApplicationLogger;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * Seznam vrstev, ze kterých se skládá zobrazený rozvrh.
 */
public class GUIRozvrhLayerList extends LayerWidget {

  /**
   * Vrstva s hlavním rozvrhem.
   */
  private GUIRozvrhLayer layerRozvrh;
  /**
   * Vrstva s kolizními akcemi. Je vždy dole.
   */
  private GUIRozvrhLayer layerKolize;
  /**
   * Vrstva s aposteriorními akcemi.
   */
  private GUIRozvrhLayer layerAposteriorni;
  /**
   * Vrstva s ostatními akcemi.
   */
  private GUIRozvrhLayer layerOstatni;
  /**
   * Vrstva pro read only akce.
   */
  private GUIRozvrhLayer layerReadOnly;
  /**
   * Vrstva pro fiktivní akce.
   */
  private GUIRozvrhLayer layerFiktivni;

  /** Správce rozvrhu. */
  private final GUIRozvrhManager guiRozvrhManager;

  /** 
   * Hodnota v {@code <0.0,1.0>} reprezentující průhlednost. 
   * {@code null}, pokud se nepoužívá. 
   */
  private Float overrideTransparency = null;
  /**
   * Pro pojmenování přidávaných rozvrhů.
   */
  private int layerCounter = 1;

  // <editor-fold defaultstate="collapsed" desc="Konstruktory a inicializace">
  public GUIRozvrhLayerList(Scene scene, GUIRozvrhManager guiRozvrhManager) {
    super(scene);
    this.guiRozvrhManager = guiRozvrhManager;
  }

  private GUIRozvrhLayer vytvorZakladniLayer() {
    return new GUIRozvrhLayer("Základní", guiRozvrhManager);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Manipulace s akcemi">
  public void setOverrideTransparency(float transparency) {
    // The override scales each layer's own transparency rather than replacing it. For example, a
    // layer at 0.5 with an override of 0.4 is drawn at 0.2. The field keeps the raw factor so it
    // can be read back.
    overrideTransparency = transparency;
    for (int i=0;i<size();i++) {
      GUIRozvrhLayer layer = getLayer(i);
      layer.setOverrideTransparency(layer.getTransparency()*transparency);
    }
    guiRozvrhManager.getGuiPanelRozvrh().repaint();
  }

  /**
   * Vypnutí override průhlednosti.
   */
  public void removeOverrideTransparency() {
    for (int i=0;i<size();i++) {
      getLayer(i).removeOverrideTransparency();
    }
    guiRozvrhManager.getGuiPanelRozvrh().repaint();
    // The field is cleared only after every layer has dropped its override.
    overrideTransparency = null;
  }

  public Float getOverrideTransparency() {
    return overrideTransparency;
  }

  
  
  
  /**
   * Prohledá danou vrstvu a chybné (a změněné) akce z ní přesune do vrstvy kolizní.
   * 
   * @param destLayer cílová vrstva
   */
  private void presunChybneAkceZVrstvyDoChybnych(GUIRozvrhLayer destLayer ) {
    // The collision layer is where faulty actions are sent, so there is nothing to move out of it.
    if (destLayer==getLayerKolize()) {
      return;
    }

    // The index advances only when nothing was moved. Moving removes the action from this list, so
    // the next action slides into position i.
    int i = 0;
    while (i < destLayer.getGuiRozvrhAkceList().size()) {
      GUIRozvrhAkce guiAkce = destLayer.getGuiRozvrhAkceList().get(i);
      if (guiAkce.isChybovaAkce() || guiAkce.getRoakce().isChanged()) {
        presunAkci(guiAkce.getRoakce(), getLayerKolize());
        ApplicationLogger.getLogger().info("Přesouvám rozvrhovou akci do vrstvy '" + getLayerKolize() +
          "'. Akce: " + guiAkce.getRoakce().getShortInfo());
      } else {
        i++;
      }
    }

    // Stejná věc nad aposteriorními akcemi původně z této vrstvy
    i = 0;
    // Posterior actions remember the name of the layer they were loaded for. Only those that came
    // from destLayer are moved here.
    while (i < getLayerAposteriorni().getGuiRozvrhAkceList().size()) {
      GUIRozvrhAkce guiAkce = getLayerAposteriorni().getGuiRozvrhAkceList().get(i);
      if (guiAkce.getPuvodniVrstvaNazev() != null && guiAkce.getPuvodniVrstvaNazev().equals(destLayer.getName())) {
        if (guiAkce.isChybovaAkce() || guiAkce.getRoakce().isChanged()) {
          presunAkci(guiAkce.getRoakce(), getLayerKolize());
          ApplicationLogger.getLogger().info("Přesouvám rozvrhovou akci do vrstvy '" + getLayerKolize() +
            "'. Akce: " + guiAkce.getRoakce().getShortInfo());
        } else {
          i++;
        }
      } else {
        i++;
      }
    }

  }

  /**
   * Metoda naplní danou vrstvu vstupním rozvrhem.
   *
   * @param rozvrh rozvrh k zobrazení
   * @param layer vrstva do které je nutné vkládat. Pokud je {@code null}, tak se pro rozvrh
   * vytvoří nová vrstva.
   * @return vrstva, do které byl rozvrh vložen
   */
  public GUIRozvrhLayer setRozvrh(Rozvrh rozvrh, GUIRozvrhLayer layer) {
    GUIRozvrhLayer destLayer = layer;
    if (destLayer == null) {
      destLayer = new GUIRozvrhLayer("Vrstva " + layerCounter, guiRozvrhManager);
      layerCounter++;

    }

    // This must run before destLayer is cleared. Otherwise faulty or changed actions would be
    // discarded instead of kept in the collision layer.
    presunChybneAkceZVrstvyDoChybnych(destLayer);

    // Vyčistíme cílovou a pomocné vrstvy
    destLayer.clearRozvrh();
    getLayerReadOnly().clearRozvrh();
    getLayerOstatni().clearRozvrh();

    {
      // Ve fiktivní vrstvě zůstanou jen fiktivní akce, jejichž vlastník je v některé vrstvě
      GUIRozvrhLayer fiktivni = getLayerFiktivni();
      int i = 0;
      // Same pattern as above: removal shifts the list, so the index moves only when the action
      // stays.
      while (i < fiktivni.getRozvrh().getRoakce().size()) {
        RozvrhovaAkce fiktivniAkce = fiktivni.getRozvrh().getRoakce().get(i);
        // The posterior layer is not cleared yet. An owner sitting there still counts as present,
        // so its fictive action is kept.
        if (!fiktivniAkce.isFiktivni() || fiktivniAkce.getFiktivniProAkci() == null || findLayerByAkce(fiktivniAkce.getFiktivniProAkci()) == null) {
          fiktivni.removeRoakce(fiktivniAkce, false, true, false);
        } else {
          i++;
        }
      }
    }
    getLayerAposteriorni().clearRozvrh();
    // The name is set before the loop because posterior actions record destLayer.getName() as
    // their origin.
    if (rozvrh.getSearchCriterium() != null) {
      destLayer.setName(rozvrh.getSearchCriterium().getFilterCaption());
    }
    destLayer.getRozvrh().setSearchCriterium(rozvrh.getSearchCriterium());
    for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
      // Actions already shown in some layer are skipped, so one action is never shown in two
      // layers.
      GUIRozvrhLayer layerByAkce = findLayerByAkce(akce);
      if (layerByAkce == null) {
        // The checks are ordered. A fictive action goes to the fictive layer even if it is also
        // read-only or posterior.
        if (akce.isFiktivni()) {
          getLayerFiktivni().addRoakce(akce, false, null);
        } else if (akce.isInReadOnlyLayer()) {
          getLayerReadOnly().addRoakce(akce, false, null);
        } else if (akce.isAposteriorni()) {
          GUIRozvrhAkce akceVAposteriorni = getLayerAposteriorni().addRoakce(akce, false, null);
          if (akceVAposteriorni != null) {
            akceVAposteriorni.setPuvodniVrstvaNazev(destLayer.getName());
          }

        } else {
          destLayer.addRoakce(akce, false, null);
        }
      }
    }
    // Positions are recomputed once, after all actions have been added.
    guiRozvrhManager.prepoctiPozice();
    return destLayer;
  }

  /**
   * Najde vrstvu, kam patří akce {@code akce}. Ta je smazána a akce je překreslena
   * do vrstvy {@code destlayer}.
   *
   * @param akce
   * @param destLayer
   * @return Nově vytvořený objekt zobrazené akce v nové vrstvě.
   */
  public GUIRozvrhAkce presunAkci(RozvrhovaAkce akce, GUIRozvrhLayer destLayer) {
    // Returns null and changes nothing when the action is not shown in any layer.
    GUIRozvrhLayer sourceLayer = findLayerByAkce(akce);
    if (sourceLayer == null) {
      return null;
    }

    // Read-only and fictive actions may only live in their own layers. A move elsewhere returns
    // null and leaves them in place.
    if (akce.isInReadOnlyLayer() && destLayer != getLayerReadOnly()) {
      return null;
    }

    if (akce.isFiktivni() && destLayer != getLayerFiktivni()) {
      return null;
    }

    // Pokud je vybrana, je treba po kopirovani vybrat i to nove
    boolean bylaVybrana = guiRozvrhManager.isAkceVybrana(akce);

    // The removed widget is passed to addRoakce together with the action.
    GUIRozvrhAkce guiRozvrhAkce = sourceLayer.removeRoakce(akce, false, true, true);


    // This can be null. The caller receives null then, even though the action has already left its
    // source layer.
    GUIRozvrhAkce novePridana = destLayer.addRoakce(akce, true, guiRozvrhAkce);

    if (bylaVybrana) {
      guiRozvrhManager.akceBylaVybrana(akce, false);
    }

    // Je možné, že jsme z osy odebrali úplně poslední akci ve dni a tím uvolnili celý
    // řádek
    guiRozvrhManager.getGuiPanelRozvrh().getOsaY().vyhodPrazdneRadky();

    if (novePridana != null) {
      novePridana.repaint();
    }
    return novePridana;
  }

  /**
   * Metoda vyhledá akci ve všech vrstvách až na tu kolizní. Pokud libovolná taková existuje,
   * tak se přesune do kolizní vrstvy.
   *
   * @param akce kolizní akce
   */
  public void presunAkciDoKoliznich(RozvrhovaAkce akce) {
    for (int i = 0; i < size(); i++) {
      GUIRozvrhLayer layer = getLayer(i);
      if (layer != getLayerKolize()) {
        GUIRozvrhAkce guiAkce = layer.findGuiAkceForAkce(akce);
        if (guiAkce != null) {
          // Only the first origin is recorded. A later move into the collision layer must not
          // overwrite the layer the action originally belonged to.
          if (guiAkce.getPuvodniVrstvaNazev() == null) {
            guiAkce.setPuvodniVrstvaNazev(layer.getName());
          }
          presunAkci(akce, getLayerKolize());
        }
      }
    }
  }

  /**
   * Vrátí akci zpět z kolizní do nějaké normální vrstvy. Uchovává se původní vrstva
   * akce a ta se hledá. Pokud se vrstva nenajde, tak se akce přidá do vrstvy ostatních rozvrhů.
   *
   * @param akce kolizní akce
   */
  public void vratAkciZKoliznich(RozvrhovaAkce akce) {
    GUIRozvrhLayer layerKolize = getLayerKolize();
    // Actions outside the collision layer are left untouched.
    if (!layerKolize.getRozvrh().getRoakce().contains(akce)) {
      return;
    }
    GUIRozvrhAkce guiAkce = layerKolize.findGuiAkceForAkce(akce);
    // An action with no recorded origin stays in the collision layer.
    if (guiAkce != null && guiAkce.getPuvodniVrstvaNazev() != null) {
      GUIRozvrhLayer puvodniLayer = findLayerByName(guiAkce.getPuvodniVrstvaNazev());
      if (puvodniLayer != null) {
        presunAkci(akce, puvodniLayer);
      } else {
        // Nemame vrstvu, tak to dat mezi ostatnni
        presunAkci(akce, getLayerOstatni());
      }
    }
  }


  /**
   * Metoda vyveze vybrané akce do nové vrstvy.
   *
   * @param akce
   * @return vygenerovaná vrstva
   */
  public GUIRozvrhLayer presunAkceDoJejichNoveVrstvy(List<VybranaAkce> akce) {
    // A null or empty selection creates no layer and returns null.
    if (akce == null || akce.size() == 0) {
      return null;
    }

    String s = "";
    // "Vrstva" is only a placeholder. The final name is set once the action ids are collected.
    GUIRozvrhLayer layerNova = new GUIRozvrhLayer("Vrstva", guiRozvrhManager);
    layerNova.setVlastniLayer(true);

    // The loop iterates over a copy, so changes to the passed list while actions are moved and
    // reselected do not disturb it.
    List<VybranaAkce> akceCloned = new ArrayList<>(akce);
    for (VybranaAkce vybranaAkce : akceCloned) {
      if (s.length() > 0) {
        s += ", ";
      }
      // Ids are joined with ", ". A missing id is shown as a marker so the count of entries stays
      // visible.
      s += vybranaAkce.getAkce().getRoakIdno() == null ? "? RoakIdno ?" : vybranaAkce.getAkce().getRoakIdno();
      presunAkci(vybranaAkce.getAkce(), layerNova);
    }

    // Long names are cut to 39 characters plus " ...". For example, a 60-character list becomes 43
    // characters.
    if (s.length() > 40) {
      s = s.substring(0, 39) + " ...";
    }

    layerNova.setLayerColor(GUIConstants.LAYER_VLASTNI_DEFAULT_COLOR);
    layerNova.setName(akce.size() == 1 ? "Vrstva akce " + s : "Vrstva akcí: " + s);
    layerNova.bringLayerToFront();

    return layerNova;
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Hledání">
  /**
   * @param name jméno vrstvy
   * @return hledaná vrstva nebo {@code null}, pokud neexistuje
   */
  public GUIRozvrhLayer findLayerByName(String name) {
    if (name == null) {
      return null;
    }
    for (int i = 0; i < size(); i++) {
      GUIRozvrhLayer layer = getLayer(i);
      if (name.equals(layer.getName())) {
        return layer;
      }
    }
    return null;
  }

  /**
   * @param akce akce
   * @return vrstva, ve které je tato akce obsažena, nebo {@code null}
   */
  public GUIRozvrhLayer findLayerByAkce(RozvrhovaAkce akce) {
    if (akce == null) {
      return null;
    }
    for (int i = 0; i < size(); i++) {
      GUIRozvrhLayer layer = getLayer(i);
      if (layer.isAkceInThisLayer(akce)) {
        return layer;
      }
    }
    return null;
  }

  /**
   * @param akce akce
   * @return zobrazená akce k {@code akce} z libovolné vrstvy, nebo {@code null}
   */
  public GUIRozvrhAkce findGuiAkceForAkce(RozvrhovaAkce akce) {
    if (akce == null) {
      return null;
    }
    for (int i = 0; i < size(); i++) {
      GUIRozvrhLayer layer = getLayer(i);
      GUIRozvrhAkce guiAkce = layer.findGuiAkceForAkce(akce);
      if (guiAkce != null) {
        return guiAkce;
      }
    }
    return null;
  }
// </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Podpora pro LayerWidget z NB">
  public int size() {
    // Layers are the widget's children. getLayer casts them, so only GUIRozvrhLayer may be added
    // as a child.
    return getChildren().size();
  }

  public GUIRozvrhLayer getLayer(int index) {
    return (GUIRozvrhLayer) getChildren().get(index);
  }

  public void removeLayer(GUIRozvrhLayer layer) {
    if (layer == null) {
      return;
    }
    // Faulty or changed actions are rescued to the collision layer before the layer is emptied and
    // detached.
    presunChybneAkceZVrstvyDoChybnych(layer);
    layer.clearRozvrh();
    removeChild(layer);

    MessageSender.getInstance().sendMessage(new LayersChangedMessage());
  }

  public GUIRozvrhLayer getLayerKolize() {
    // Every special layer is created lazily on first access, with its own name, transparency and
    // colour.
    if (layerKolize == null) {
      layerKolize = new GUIRozvrhLayer(ResourceInfo.getResourceInfoCZ().getString("re.vrstvy.kolize"), guiRozvrhManager);
      layerKolize.setTransparency(0.3f);
      layerKolize.setLayerColor(GUIConstants.LAYER_KOLIZE_DEFAULT_COLOR);
      layerKolize.bringLayerToBack();
    }
    return layerKolize;
  }

  public GUIRozvrhLayer getLayerRozvrh() {
    if (layerRozvrh == null) {
      layerRozvrh = new GUIRozvrhLayer(ResourceInfo.getResourceInfoCZ().getString("re.vrstvy.rozvrh"), guiRozvrhManager);


      layerRozvrh.bringLayerToFront();
    }
    return layerRozvrh;
  }

  public GUIRozvrhLayer getLayerAposteriorni() {
    if (layerAposteriorni == null) {
      layerAposteriorni = new GUIRozvrhLayer(ResourceInfo.getResourceInfoCZ().getString("re.vrstvy.aposteriorni"), guiRozvrhManager);
      layerAposteriorni.setTransparency(0.5f);
      layerAposteriorni.setLayerColor(GUIConstants.LAYER_APOST_DEFAULT_COLOR);
      layerAposteriorni.bringLayerToBack();
    }
    return layerAposteriorni;
  }

  public GUIRozvrhLayer getLayerOstatni() {
    if (layerOstatni == null) {
      layerOstatni = new GUIRozvrhLayer(ResourceInfo.getResourceInfoCZ().getString("re.vrstvy.ostatni"), guiRozvrhManager);
      layerOstatni.setTransparency(0.5f);
      layerOstatni.setLayerColor(GUIConstants.LAYER_OSTATNI_DEFAULT_COLOR);
      layerOstatni.bringLayerToBack();
    }
    return layerOstatni;
  }

  public GUIRozvrhLayer getLayerReadOnly() {
    if (layerReadOnly == null) {
      layerReadOnly = new GUIRozvrhLayer(ResourceInfo.getResourceInfoCZ().getString("re.vrstvy.readonly"), guiRozvrhManager);
      layerReadOnly.setTransparency(0.3f);
      layerReadOnly.setLayerColor(GUIConstants.LAYER_READONLY_DEFAULT_COLOR);
      layerReadOnly.bringLayerToBack();
    }
    return layerReadOnly;
  }

  public GUIRozvrhLayer getLayerFiktivni() {
    if (layerFiktivni == null) {
      layerFiktivni = new GUIRozvrhLayer(ResourceInfo.getResourceInfoCZ().getString("re.vrstvy.fiktivni"), guiRozvrhManager);
      layerFiktivni.setTransparency(1f);
      layerFiktivni.setLayerColor(GUIConstants.LAYER_FIKTIVNI_DEFAULT_COLOR);
      layerFiktivni.bringLayerToBack();
    }
    return layerFiktivni;
  }

  // </editor-fold>
}
