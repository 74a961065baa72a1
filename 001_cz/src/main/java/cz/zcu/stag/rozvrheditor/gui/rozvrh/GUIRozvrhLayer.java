package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceCustomTable;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.LayersChangedMessage;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.widget.LayerWidget;

/**
 * Vrstva sceny rozvrhu, ktera obsahuje GUI rozvrhove akce (GUIRozvrhAkce).
 */
public class GUIRozvrhLayer extends LayerWidget {

    private static final Logger logger = Logger.getLogger(GUIRozvrhLayer.class);
    /**
     * The debug level is read once, when the class loads.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // nastaveni
    private final GUIRozvrhManager guiRozvrhManager;
    private final GUIPanelRozvrh guiPanelRozvrh;

    // manager
    private final RECasoprostorManager reCasoprostorManager;

    // vnitrni nastaveni
    private Rozvrh rozvrh;
    private String name;

    private final List<GUIRozvrhAkce> guiRozvrhAkceList = new ArrayList<GUIRozvrhAkce>(32);

    private Composite composite = GUIConstants.NORMAL_COMPOSITE;
    private Composite overrideComposite = null;
    private boolean vlastniLayer = false;         // pokud je TRUE, nazev vrstvy se nastavuje dle akci a prazdna vrstva se odstrani
    private Color layerColor;

    public GUIRozvrhLayer(final String name, final GUIRozvrhManager guiRozvrhManager) {
        super(guiRozvrhManager.getGuiPanelRozvrh().getScene());

        this.name = name;
        this.guiRozvrhManager = guiRozvrhManager;
        this.guiPanelRozvrh = guiRozvrhManager.getGuiPanelRozvrh();
        this.reCasoprostorManager = guiRozvrhManager.getReCasoprostorManager();

        // A new layer starts with an empty schedule.
        this.rozvrh = new Rozvrh(new ArrayList<RozvrhovaAkce>(32), null);

        // The layer joins the scene's layers and notifies listeners while still in the
        // constructor, so it is visible in getLayers() immediately.
        guiRozvrhManager.getLayers().addChild(this);

        final MessageSender instance = MessageSender.getInstance();
        instance.sendMessage(new LayersChangedMessage());
    }

    /**
     * Nastavi nazev vrstve podle akci, ktere obsahuje
     */
    public void nastavNazevDleAkci() {
        // Only custom layers are named after their actions.
        if(!vlastniLayer)
            return;
        final StringBuffer sb = new StringBuffer();
        for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
            if(sb.length() > 0)
                sb.append(", ");
            // An action with no id is listed as "nová".
            sb.append(akce.getRoakIdno() == null ? "nová" : akce.getRoakIdno());
        }
        String s = sb.toString();
        // A list longer than 40 characters is cut to its first 39. For example, a 50-character
        // list keeps characters 0 to 38.
        if(s.length() > 40)
            s = s.substring(0, 39);
        // The singular prefix is used only for exactly one action. An empty layer gets the plural
        // prefix and an empty list.
        setName(rozvrh.getRoakce().size() == 1 ? "Vrstva akce " + s : "Vrstva akcí: " + s);
    }

    /**
     * Rozvrhova akce 'roakce' se zmenila. Pokud je v teto vrstve, odebere ji a znovu prida, aby se aktualizovaly pozice a sirky prvku.
     * @param roakce RozvrhovaAkce
     * @return GUI instance dane rozvrhove akce (null, pokud akce ve vrstve neni nebo se nezobrazuje)
     */
    public GUIRozvrhAkce roakceChanged(final RozvrhovaAkce roakce) {
        return roakceChanged(roakce, true);
    }

    /**
     * Rozvrhova akce 'roakce' se zmenila. Pokud je v teto vrstve, odebere ji a znovu prida, aby se aktualizovaly pozice a sirky prvku.
     * @param roakce RozvrhovaAkce
     * @param prepocitavatRozvrh urcuje, jestli se nasledne ma prepocitavat vykresleni
     * @return GUI instance dane rozvrhove akce (null, pokud akce ve vrstve neni nebo se nezobrazuje)
     */
    GUIRozvrhAkce roakceChanged(final RozvrhovaAkce roakce, final boolean prepocitavatRozvrh) {
        // Returns null and changes nothing for an action outside this layer.
        if (!rozvrh.getRoakce().contains(roakce))
            return null;

        // odstranim
        GUIRozvrhAkce guiRozvrhAkce = removeRoakce(roakce, prepocitavatRozvrh, false, true);
        // The removal above passes vyhoditInstanci=false, so the action stays in this layer's
        // schedule and list and only loses its layer link. nechatPrazdnyRadek=true keeps its
        // Y-axis row so the re-add can place it there.
        GUIRozvrhAkce akceResult = addRoakce(roakce, prepocitavatRozvrh, guiRozvrhAkce);

        // Rows left empty by the move are dropped only after the re-add, so a row the action went
        // back into is not discarded.
        guiPanelRozvrh.getOsaY().vyhodPrazdneRadky();
        if (akceResult != null)
            akceResult.roakceChanged();

        return akceResult;
    }

    /**
     * Prida rozvrhovou akci do tohoto layeru
     * @param roakce rozvrhova akce
     * @param prepocitavatRozvrh pokud se ma rozvrh prepocitat, po prekresleni...
     * @param paramAkce existujici GUI instance akce (muze byt null, pak se vytvori nova)
     * @return GUIRozvrhAkce (null, pokud se akce v rozvrhu nezobrazuje)
     */
    public GUIRozvrhAkce addRoakce(final RozvrhovaAkce roakce, final boolean prepocitavatRozvrh,
                                   final GUIRozvrhAkce paramAkce) {

        // pokud neni v rozvrhu, tak prehodim do seznamu bez layeru
        boolean budeZobrazena = true;

        GUIRozvrhAkce guiAkce = null;

        if (!rozvrh.getRoakce().contains(roakce))
            rozvrh.add(roakce);

        if (!roakce.isUkazovatVRozvrhu())
            ;
        else {
            guiAkce = paramAkce == null ? new GUIRozvrhAkce(guiRozvrhManager, roakce, this) : paramAkce;
            int maxTimeBeforeAdd = 0;
            int minTimeBeforeAdd = 1357;

            if(prepocitavatRozvrh) {
                for (int i = 0; i < guiRozvrhManager.getLayers().size(); i++) {
                    final GUIRozvrhLayer rb = guiRozvrhManager.getLayers().getLayer(i);
                    for (RozvrhovaAkce akc : rb.getRozvrh().getRoakce()) {
                        if (akc == roakce)
                            continue;
                        if (akc.getHodSkutOd() < minTimeBeforeAdd)
                            minTimeBeforeAdd = akc.getHodSkutOd();
                        if (akc.getHodSkutDo() > maxTimeBeforeAdd)
                            maxTimeBeforeAdd = akc.getHodSkutDo();
                    }
                }
            }

            boolean jeVRozvrhu = guiPanelRozvrh.getOsaY().addAkce(guiAkce, prepocitavatRozvrh);

            // A reused instance should arrive unhooked, because removeRoakce sets its layer to
            // null. Here the error is only logged with a stack trace and the add continues.
            if(guiAkce.getLayer() != null && paramAkce != null) {
                Exception e = new IllegalArgumentException();
                logger.error("Rozvrhova akce uz v nejake vrstve je a pridava se do dalsi! " + guiAkce.getRoakce(), e);
            }

            guiAkce.setLayer(this);

            // akce je v rozvrhu, tak provedu prehozeni do nove vrstvy...
            if (jeVRozvrhu) {
                // A reused instance may still be in the list, because the removal in roakceChanged
                // keeps it, so it is not added twice.
                if (!guiRozvrhAkceList.contains(guiAkce)) {
                    guiRozvrhAkceList.add(guiAkce);
                }

                for(GUIRozvrhAkceWidget widget : guiAkce.getWidgets()) {
                    addChild(widget);
                }
                if(prepocitavatRozvrh) {
                    // lezi-li akce v dosavadnim casovem rozsahu, staci natazeni; jinak se prepocitaji pozice
                    if (!(roakce.getHodSkutOd() < minTimeBeforeAdd) && !(roakce.getHodSkutDo() > maxTimeBeforeAdd)) {
                        boolean prepocitat = false;
                        for (GUIRozvrhAkceWidget widget : guiAkce.getWidgets()) {
                            if (guiRozvrhManager.vytvorNatazeniProRoakci(widget, true))
                                prepocitat = true;
                        }
                        if (prepocitat)
                            guiRozvrhManager.prepoctiVykresleni();
                        guiPanelRozvrh.validateAndRepaint();
                    } else {
                        guiRozvrhManager.prepoctiPozice();
                    }
                }
            } else {
                guiAkce = null;
                budeZobrazena = false;
            }
        }

        // pokud akce ma byt v nezarazenych akcich
        if (!roakce.isUkazovatVRozvrhu() || !budeZobrazena) {
            if (!guiRozvrhManager.getToolAposteriorni().getAkceTable().containsAkce(roakce))
                guiRozvrhManager.getToolAposteriorni().getAkceTable().addAkce(roakce);

            guiRozvrhManager.getToolAposteriorni().getAkceTable().notifyDataChanged();

            budeZobrazena = false;
        }

        // A reused instance that can no longer be shown is dropped from this layer's list and from
        // the selection.
        if (!budeZobrazena && paramAkce != null) {
            guiRozvrhAkceList.remove(paramAkce);
            guiRozvrhManager.removeFromVybraneAkce(paramAkce, prepocitavatRozvrh);
        }

        // Collisions are set even when the action is not drawn.
        guiRozvrhManager.getReCasoprostorManager().nastavKolizeAkce(roakce, true);

        if (prepocitavatRozvrh)
            MessageSender.getInstance().sendMessage(new LayersChangedMessage());

        nastavNazevDleAkci();
        return guiAkce;
    }

    /**
     * Prida akci do tohoto layeru a prepocita rozvrh
     * @param roakce rozvrhova akce
     */
    public GUIRozvrhAkce addRoakce(final RozvrhovaAkce roakce) {
        return addRoakce(roakce, true, null);
    }

    /**
     * Odstrani rozvrhovou akci z tohoto layeru. Pripadne i z rozvrhu
     * @param roakce rozvrhova akce
     * @param prepocitavatRozvrh zda se po odstraneni ma prepocitavat vykresleni
     * @param vyhoditInstanci jestli se ma akce z rozvrhoveAkce seznamu vyhodit
     * @param nechatPrazdnyRadek zda na ose Y ponechat prazdny radek
     * @return GUI instance odstranene akce (nebo null)
     */
    GUIRozvrhAkce removeRoakce(final RozvrhovaAkce roakce, final boolean prepocitavatRozvrh, final boolean vyhoditInstanci, final boolean nechatPrazdnyRadek) {

        // An action outside this layer is ignored, and nothing is changed.
        if (!rozvrh.getRoakce().contains(roakce)) {
            return null;
        }

        guiPanelRozvrh.getOsaY().removeAkce(roakce, prepocitavatRozvrh, nechatPrazdnyRadek);

        // odebrat z tabulky nezarazenych akci
        final RozvrhoveAkceCustomTable akceTable = guiRozvrhManager.getToolAposteriorni().getAkceTable();
        // An action that is in this layer must not also appear in the unassigned-actions table.
        final MyWrappedTableItem<? extends TabulkovaAkce> myWrappedTableItem = akceTable.findByAkce(roakce);
        if (myWrappedTableItem != null) {
            akceTable.getData().remove(myWrappedTableItem);
            guiRozvrhManager.getToolAposteriorni().getAkceTable().notifyDataChanged();
        }

        GUIRozvrhAkce guiAkce = findGuiAkceForAkce(roakce);
        if(guiAkce != null)
            guiAkce.setLayer(null);

        // zahazuje i z global seznamu akci
         if (vyhoditInstanci) {
            rozvrh.getRoakce().remove(roakce);
            // When the action had no GUI instance, this returns early. An empty custom layer is
            // then not removed, not renamed, and no LayersChangedMessage is sent.
            if (guiAkce == null)
                return null;
            guiRozvrhAkceList.remove(guiAkce);
            guiRozvrhManager.removeFromVybraneAkce(guiAkce, prepocitavatRozvrh);

            // pokud se jedna o vlastni vrstvu a zustala prazdna, tak vyhodim vrstvu
            if (vlastniLayer) {
                // A custom layer that has no shown actions left removes itself from the scene.
                if (getGuiRozvrhAkceList().size() == 0) {
                    removeFromParent();
                    MessageSender.getInstance().sendMessage(new LayersChangedMessage());
                }
            }

            nastavNazevDleAkci();
        }

        // For a removed custom layer, this sends a second LayersChangedMessage.
        if (prepocitavatRozvrh)
            MessageSender.getInstance().sendMessage(new LayersChangedMessage());

        return guiAkce;
    }

    /**
     * Odstrani rozvrhovou akci z tohoto layeru. Pripadne i z rozvrhu
     * @param roakce rozvrhova akce
     */
    public void removeRoakce(final RozvrhovaAkce roakce) {
        removeRoakce(roakce, true, true, false);
    }

    /**
     * Najde pro danou rozvrhovou akci v tomto layeru instanci GUIAkce
     * @param akce rozvrhova akce, pro kterou hledam instanci GUI akce
     * @return nalezena instance
     */
    public GUIRozvrhAkce findGuiAkceForAkce(final RozvrhovaAkce akce) {
        if (akce == null)
            return null;
        for (GUIRozvrhAkce a : guiRozvrhAkceList) {
            if (akce == a.getRoakce())
                return a;
        }
        return null;
    }

    /**
     * Kontroluje, jestli je rozvrhova akce v rozvrhu tohoto layeru
     * @param akce akce
     */
    public boolean isAkceInThisLayer(final RozvrhovaAkce akce) {
        return rozvrh.getRoakce().contains(akce);
    }

    /**
     * Vyprazdni (kompletne) rozvrh (soucasne odstranuji z layeru vsechny rozvrhove akce)
     */
    public void clearRozvrh() {
        // Each call with vyhoditInstanci=true removes the first action from the schedule, so the
        // loop ends. Recalculation is skipped for each action.
        while (!rozvrh.getRoakce().isEmpty()) {
            final RozvrhovaAkce akce = rozvrh.getRoakce().get(0);
            removeRoakce(akce, false, true, false);
        }
        // The schedule and list are cleared again in case the removals left anything behind, such
        // as GUI instances whose action was not in the schedule.
        rozvrh.clear();
        guiRozvrhAkceList.clear();
    }

    @Override
    protected void paintChildren() {
        final Graphics2D g = getGraphics();
        final Composite oldC = g.getComposite();
        // A temporary composite takes precedence over the layer's own. The old composite is
        // restored after painting so that sibling widgets are not affected.
        g.setComposite(overrideComposite != null ? overrideComposite : composite);
        super.paintChildren();
        g.setComposite(oldC);
    }

    /**
     * Odebere danou vrstvu z rozvrhu
     */
    public void removeFromRozvrh() {
        // Only the widget is detached; the schedule and GUI list are kept.
        removeFromParent();

    }

     public String getName() {
        return name;
    }

    public Rozvrh getRozvrh() {
        return rozvrh;
    }

    /**
     * Nastaveni pruhlednosti dane vrstvy
     * @param alpha pruhlednost
     */
    public void setTransparency(final float alpha) {
        // The panel is repainted as well as the layer. The temporary setting below repaints only
        // the layer.
        this.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        repaint();
        this.guiPanelRozvrh.repaint();
    }

    /**
     * Nastaveni docasne pruhlednosti dane vrstvy
     * @param alpha pruhlednost
     */
    public void setOverrideTransparency(final float alpha) {
        this.overrideComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        repaint();
    }

    /**
     * Odstraneni docasne pruhlednosti dane vrstvy
     */
    public void removeOverrideTransparency() {
        this.overrideComposite = null;
        repaint();
    }

    /**
     * Getter pro pruhlednost vrstvy
     * @return alfa hodnota compositu vrstvy (0.0f, pokud composite neni nastaven)
     */
    public float getTransparency() {
        // Returns 0 only when the composite is null. Any other composite must be an
        // AlphaComposite, or the cast throws.
        return composite == null ? 0.0f : ((AlphaComposite)composite).getAlpha();
    }

    public Composite getComposite() {
        return this.composite;
    }

    /**
     * Vsechny guiAkce v teto vrstve
     * @return List guiAkci
     */
    public List<GUIRozvrhAkce> getGuiRozvrhAkceList() {
        return guiRozvrhAkceList;
    }

    /**
     * guiRozvrhAkceList is not updated to match the new schedule.
     */
    public void setRozvrh(final Rozvrh akceRozvrh) {
        this.rozvrh = akceRozvrh;
    }

    public void setName(final String name) {
        this.name = name;
        onChange();
    }

    public Color getLayerColor() {
        return layerColor;
    }

    public void setLayerColor(final Color layerColor) {
        this.layerColor = layerColor;
        onChange();
    }

    private void onChange() {
        MessageSender.getInstance().sendMessage(new LayersChangedMessage());
    }

    public boolean isVlastniLayer() {
        return vlastniLayer;
    }

    public void setVlastniLayer(final boolean vlastniLayer) {
        this.vlastniLayer = vlastniLayer;
    }

    public void bringLayerToFront() {
        bringToFront();
        onChange();
    }

    public void bringLayerToBack() {
        bringToBack();
        onChange();
    }
}
