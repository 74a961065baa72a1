/*
 * Hosts the timetable as a NetBeans Visual Library scene inside a scrollable Swing panel, with
 * layers for the axes, the time axis, selection feedback and the collision space. The constructor
 * builds the scene, its view and its layers. Collaborators arrive later through setters, and
 * init() then attaches the drag-and-drop, popup and rectangular-select actions that depend on
 * them. Changing the Y axis counts as one undo step and may reload or empty the main timetable.
 * The collision space is built by a two-part task, and while "always show" is on it is rebuilt
 * whenever a selection message arrives.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.dnd.RozvrhAkceTransferHandler;
import cz.zcu.stag.rozvrheditor.gui.dnd.WidgetDNDAction;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyEventDispatcher;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYRadekWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceCursorBackAction;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceMoveStrategy;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceRectangularSelectAction;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakceRectangularSelectProvider;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RozvrhPopupMenuProvider;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.SharedActions;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolKolizeInfo;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSimpleEditor;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.OsaYChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.RectangularSelectDecorator;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.springframework.util.Assert;

/**
 * Panel obsahující dvě osy a londa widgetů s rozvrhem.
 *
 */
public class GUIPanelRozvrh extends JPanel implements MessageRecipient {

    private static final Logger logger = Logger.getLogger(GUIPanelRozvrh.class);
    /**
     * Read once when the class loads, so later changes to the logger level are not seen here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private OsaY osaY;
    private GUICasovaRada guiCasovaRada;
    private GUIRozvrhManager guiRozvrhManager;
    private RozvrhAkceTransferHandler rozvrhAkceTransferHandler;
    private WidgetDNDAction widgetDNDAction;
    private RoakceCursorBackAction roakceCursorBackAction;
    private REUndoManager reUndoManager;
    private ToolSimpleEditor toolSimpleEditor;
    private ToolKolizeInfo toolKolizeInfo;
    /**
     * When true, each selection change rebuilds the collision space for a single selected action,
     * or removes it otherwise.
     */
    private boolean alwaysShowKolizniProstor = false;
    /**
     * Assigned only in the task's second part, once the widget is actually placed on
     * kolizniProstorLayer; cleared by odstranKolizniProstor.
     */
    private GUIKolizniProstorWidget guiKolizniProstorWidget = null;
    /**
     * The action whose collision-space flag was raised by vytvorKolizniProstor; it is kept so the
     * flag can be lowered even if the task never produced a widget.
     */
    private RozvrhovaAkce akceKolizniProstor = null;
    private RETaskManager reTaskManager;
    /**
     * The instance created here is replaced when the constructor calls initSceneComponents.
     */
    private Scene scene = new Scene();
    private JComponent myView;
    private LayerWidget osyLayer;
    private LayerWidget casovaOsaLayer;
    /**
     * Holds the rubber-band selection widget; its children are painted at 30% opacity.
     */
    private LayerWidget interactionLayer;
    /**
     * Added to the scene last, so the collision space is painted above the other layers.
     */
    private LayerWidget kolizniProstorLayer;
    private JScrollPane panel;
    /**
     * Used by the scene's key action, so it must be injected before the first key event reaches
     * the scene.
     */
    private REKeyEventDispatcher reKeyEventDispatcher;

    /**
     * Only the scene is built here; the setters and then init() must be called before the panel is
     * used, because init() reads the injected actions and the manager.
     */
    public GUIPanelRozvrh() {
        super(new BorderLayout());
        initSceneComponents();
    }

    /**
     * Focus is passed on to the scene view, because the scene's key actions receive keyboard input
     * only through that component.
     */
    @Override
    public void requestFocus() {
        super.requestFocus();
        myView.requestFocus();
    }

    /**
     * The panel's own result is ignored; callers get the view's answer.
     */
    @Override
    public boolean requestFocusInWindow() {
        super.requestFocusInWindow();
        return myView.requestFocusInWindow();
    }

    /**
     * Precondition: setGuiRozvrhManager, setWidgetDNDAction and setRoakceCursorBackAction must
     * already have been called, because the manager is captured by the select provider here and
     * both actions are added right away.
     */
    public void init() {
        initDragDrop();

        RozvrhPopupMenuProvider menuProvider = RozvrhPopupMenuProvider.getInstance();
        // Spring's Assert throws IllegalArgumentException with this message if no popup provider
        // is available.
        Assert.notNull(menuProvider, "Menu provider!");
        scene.getActions().addAction(ActionFactory.createPopupMenuAction(menuProvider));

        scene.getActions().addAction(new RoakceRectangularSelectAction(new RectangularSelectDecorator() {

            @Override
            public Widget createSelectionWidget() {
                // Raised on every new selection so the rectangle is drawn above the
                // collision-space layer, which was added later.
                interactionLayer.bringToFront();
                Widget w = new Widget(scene);
                w.setBorder(scene.getLookFeel().getMiniBorder(ObjectState.createNormal().deriveSelected(true)));
                // Light fill; the layer's 30% opacity makes it translucent over the timetable.
                w.setBackground(new Color(192, 255, 255));
                return w;
            }
        }, interactionLayer, new RoakceRectangularSelectProvider(guiRozvrhManager, scene), this));
    }

    /**
     * Called first in init(), so these two actions sit ahead of the popup and rectangular-select
     * actions in the scene's action chain.
     */
    private void initDragDrop() {
        scene.getActions().addAction(widgetDNDAction);
        scene.getActions().addAction(roakceCursorBackAction);
    }

    /**
     * Validace a překreslení scény.
     */
    public void validateAndRepaint() {
        // Layout is recomputed before repainting so that added or removed widgets appear with
        // correct bounds.
        scene.validate();
        this.repaint();
    }

    /**
     * The panel reports itself hidden while printing is active.
     */
    @Override
    public boolean isVisible() {
        //Pri tisku nechceme vidět daný panel.
        return !GUIUtils.isPrintActive() && super.isVisible();
    }

    /**
     * Vytvoří novou scénu, její pohled, vrstvy a akce; volá se v konstruktoru.
     */
    public void initSceneComponents() {
        scene = new Scene();

        myView = scene.createView();

        scene.getActions().addAction(new WidgetAction.Adapter() {

            @Override
            public WidgetAction.State keyPressed(Widget widget, WidgetAction.WidgetKeyEvent event) {
                // Every key press on any widget is handed to the injected dispatcher, and its
                // state decides whether the event is consumed.
                return reKeyEventDispatcher.widgetKeyPressed(widget, event);
            }
        });

        scene.getActions().addAction(new WidgetAction.Adapter() {

            @Override
            public WidgetAction.State mouseClicked(Widget widget, WidgetAction.WidgetMouseEvent event) {
                // Focus is requested and a new action may be created only if the inherited handler
                // did not consume the click; the state is returned unchanged so later actions
                // still receive the event.
                WidgetAction.State state = super.mouseClicked(widget, event);
                if (state != WidgetAction.State.CONSUMED) {
                    GUIPanelRozvrh.this.requestFocusInWindow();
                    // Only a double click with the left button opens the editor for a new action.
                    if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
                        createNovaAkce(event);
                    }
                }
                return state;
            }
        });


        // zoom and pan support
        scene.getActions().addAction(ActionFactory.createZoomAction(1.2,false));
        scene.getActions().addAction(ActionFactory.createPanAction());

        // JScrollPane
        myView.setLayout(new BorderLayout());
        panel = new JScrollPane();
        // One scroll-bar step moves 20 pixels.
        panel.getVerticalScrollBar().setUnitIncrement(20);
        panel.setViewportView(myView);

        osyLayer = new LayerWidget(scene);
        scene.addChild(osyLayer);

        casovaOsaLayer = new LayerWidget(scene);
        scene.addChild(casovaOsaLayer);

        scene.getActions().addAction(SharedActions.ROAKCE_HOVER_ACTION);

        interactionLayer = new LayerWidget(scene) {

            @Override
            protected void paintChildren() {
                // The previous composite is saved and restored afterwards so that the 0.3 alpha
                // used for these children does not carry over to layers painted later.
                Composite backupComposite = getGraphics().getComposite();
                getGraphics().setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
                super.paintChildren();
                getGraphics().setComposite(backupComposite);
            }
        };
        scene.addChild(interactionLayer);

        kolizniProstorLayer = new LayerWidget(scene);
        scene.addChild(kolizniProstorLayer);

        // When the setting is on, the wheel event is forwarded to the scroll pane and consumed, so
        // the wheel scrolls the timetable instead of being left to other handlers.
        myView.addMouseWheelListener(new MouseWheelListener() {

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                if (CommonProgramSettings.getInstance().isKoleckoMysiScrolujeRozvrh()) {
                    panel.dispatchEvent(e);
                    e.consume();
                }
            }
        });
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Turns a double-click position into a proposal for a new action. It finds the nearest row,
     * converts x to a time, and picks the approximate time-series slot. If there is no row or no
     * slot, it returns silently. Otherwise it opens the simple editor, prefilled from the row's
     * alternatives and the slot's hour.
     */
    private void createNovaAkce(WidgetAction.WidgetMouseEvent event) {
        Point point = event.getPoint();
        // A 1x1 size treats the click as a single point when the nearest row is searched.
        OsaYRadekWidget radekWidget = RoakceMoveStrategy.getNejblizsiRadek(new Dimension(1, 1), point, false, null);
        if (radekWidget == null) {
            return;
        }
        
        // Pixel x is converted to a time by the manager; the time series then snaps it to the
        // nearest slot.
        int timeForX = guiRozvrhManager.getTimeForX(point.x);

        CasovaRadaItem cas = guiCasovaRada.getCasovaRada().getItemPriblizneByCas(timeForX);
        if (cas == null) {
            return;
        }

        // No action yet; the alternatives (room, day, calendar item, teacher) come from the widget
        // that owns the clicked row.
        AkceAlternativeParamsImpl altParams = new AkceAlternativeParamsImpl(null, radekWidget.getParent());

        // typ nové akce podle stisknutého modifikátoru (Ctrl, Shift)
        Integer typAkce = RozvrhovaAkce.TYP_AKCE_PR;
        // Shift is checked last, so it overrides Ctrl: plain gives TYP_AKCE_PR, Ctrl gives
        // TYP_AKCE_CV, and Ctrl+Shift gives TYP_AKCE_SE.
        if ((event.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK) != 0) {
            typAkce = RozvrhovaAkce.TYP_AKCE_CV;
        }
        if ((event.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) != 0) {
            typAkce = RozvrhovaAkce.TYP_AKCE_SE;
        }

        // The slot's hour becomes the proposed start; the parameters passed as null are left for
        // the user to fill in the editor.
        toolSimpleEditor.raisePopupForAkce(null, null, typAkce,
                altParams.getMistnostAlternative(),
                altParams.getDenAlternative(),
                altParams.getKalendarItemAlternative(),
                altParams.getUcitelAlternative(),
                Integer.valueOf(cas.getHodina()), null);
    }

    public OsaY getOsaY() {
        return osaY;
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Nastavení nové osy Y.
     *
     * @param osaY nová osa
     */
    void setOsaY(OsaY osaY) {
        // The whole view is saved as one undo step, and further undo entries are suppressed while
        // the axis changes. The finally block restores the previous suppression state even if an
        // exception is thrown.
        reUndoManager.addOperation(new UndoEditorViewChanged("Změna osy Y",
                new EditorView(true)));
        boolean nepridavatStav = reUndoManager.nastavTedNepridavatPolozky(true);

        try {
            OsaY oldOsaY = this.osaY;
            if (this.osaY != null) {
                // The old axis is removed from the scene before the new one is prepared, so both
                // never show at the same time.
                this.osaY.removeOsa();
            }
            this.osaY = osaY;
            this.osaY.prepareBeforeShow();

            // Je-li hlavní rozvrh vyhledán podle dne v týdnu nebo položky kalendáře,
            // je pro jednoosé zobrazení třeba znovu nastavit hlavní rozvrh
            GUIRozvrhLayer layerRozvrh = guiRozvrhManager.getLayers().getLayerRozvrh();
            // Runs only for a single-axis view whose current main timetable was searched by a day
            // of the week or a calendar item.
            if (layerRozvrh != null && layerRozvrh.getRozvrh() != null
                    && layerRozvrh.getRozvrh().getSearchCriterium() != null
                    && (layerRozvrh.getRozvrh().getSearchCriterium().getBaseCriterium() instanceof DenVTydnu
                    || layerRozvrh.getRozvrh().getSearchCriterium().getBaseCriterium() instanceof KalendarItem)
                    && osaY.isSingleOsa()) {
                Rozvrh rozvrh;
                if (osaY.isDnovaOsa()) {
                    // A day axis starts with an empty timetable; any other single axis reloads the
                    // timetable for the same search criterion.
                    rozvrh = new Rozvrh(new ArrayList(0), null);
                } else {
                    // rozvrh pro nastavene kriterium
                    rozvrh = guiRozvrhManager.getReRozvrhovaAkceManager().selectRozvrh(
                            layerRozvrh.getRozvrh().getSearchCriterium());
                }
                guiRozvrhManager.setHlavniRozvrh(rozvrh);
            }

            // Pokud nejsme přepínáni na jednoos, nastavme vše
            if (!osaY.isSingleOsa() && oldOsaY != null) {
                ToolRozvrh toolRozvrh = REStaticAccess.getInstance().getToolRozvrh();
                toolRozvrh.nastavVse();
                toolRozvrh.loadRozvrh(new RozvrhSearchCriterium(new SearchableToRozvrhVse(),
                        toolRozvrh.getFilterRoakce() == null ? null : toolRozvrh.getFilterRoakce().getFilter()));
                toolRozvrh.nastavNalezeneZaznamy(null);
            }
            // Going from a multi-axis view to a single axis empties the main timetable.
            if (osaY.isSingleOsa() && oldOsaY != null && !oldOsaY.isSingleOsa()) {
                guiRozvrhManager.setHlavniRozvrh(new Rozvrh(new ArrayList(0), null));
            }

            // Listeners are told about the change only after the timetable has been adjusted.
            MessageSender.getInstance().sendMessage(new OsaYChangedMessage(oldOsaY, osaY));
            validateAndRepaint();
        } finally {
            reUndoManager.nastavTedNepridavatPolozky(nepridavatStav);
        }
    }

    public void vytvorKolizniProstor(AkceAlternativeParams alternativeParams, boolean interactive) {
        // Any previous collision space is cleared first, so at most one is shown. The flag set
        // next is checked by both parts of the task, so a removal that arrives before the task
        // finishes stops the display.
        odstranKolizniProstor();
        alternativeParams.getRozvrhovaAkce().setZobrazenKolizniProstor(true);
        akceKolizniProstor = alternativeParams.getRozvrhovaAkce();
        reTaskManager.runTask(new TaskKolizniProstor(alternativeParams, interactive), true);
    }

    public void odstranKolizniProstor() {
        // Safe to call when nothing is shown. It clears the layer and the transparency override,
        // then lowers the flag on the remembered action and on the widget's action, which may be
        // different objects.
        kolizniProstorLayer.removeChildren();
        guiRozvrhManager.getLayers().removeOverrideTransparency();
        if (akceKolizniProstor != null) {
            akceKolizniProstor.setZobrazenKolizniProstor(false);
            akceKolizniProstor = null;
        }
        if (guiKolizniProstorWidget != null) {
            guiKolizniProstorWidget.getRoakce().setZobrazenKolizniProstor(false);
            guiKolizniProstorWidget = null;
        }
    }

    /**
     * Úloha vytvářející a zobrazující kolizní prostor akce.
     */
    private class TaskKolizniProstor extends RETwoPartTask<Object> {

        private AkceAlternativeParams alternativeParams;
        private boolean interactive;
        private RozvrhovaAkce roakce;
        private GUIKolizniProstorWidget guiKolizniProstorWidgetTask;

        public TaskKolizniProstor(AkceAlternativeParams alternativeParams, boolean interactive) {
            super(true, false, RETask.PRIORITY_NORMAL, true, "Vytvoření kolizního prostoru");
            this.alternativeParams = alternativeParams;
            this.interactive = interactive;
            this.roakce = alternativeParams.getRozvrhovaAkce();
        }

        @Override
        protected RETaskPartResult<Object> runPartOne() {
            if (!roakce.isZobrazenKolizniProstor()) {
                //akce se vzdala kolizního prostoru, pravděpodobně byla odstraněna ...
                return RETaskPartResult.RESULT_NULL;
            }
            // The settings choose between the classic widget and the one that separates types;
            // both take the same arguments.
            guiKolizniProstorWidgetTask = CommonProgramSettings.getInstance().getZobrazeniSettings().getKolizniProstorTyp()
                    == GUIConstants.TYP_KOLIZNIHO_PROSTORU_CLASSIC
                    ? new GUIKolizniProstorWidgetClassic(scene, roakce, guiRozvrhManager, interactive, alternativeParams)
                    : new GUIKolizniProstorWidgetSeparateTypes(scene, roakce, guiRozvrhManager, interactive, alternativeParams);
            guiKolizniProstorWidgetTask.initForAkce();
            return null;
        }

        @Override
        protected RETaskPartResult<Object> runPartTwo() {
            // A removal made between the two parts leaves the flag false, so the built widget is
            // discarded instead of being shown.
            if (roakce.isZobrazenKolizniProstor() && guiKolizniProstorWidgetTask != null) {
                guiKolizniProstorWidget = guiKolizniProstorWidgetTask;
                kolizniProstorLayer.addChild(guiKolizniProstorWidget);
                // The other layers are drawn at 0.15 transparency while the collision space is
                // visible; odstranKolizniProstor removes this override.
                guiRozvrhManager.getLayers().setOverrideTransparency(0.15f);
                guiRozvrhManager.getGuiPanelRozvrh().validateAndRepaint();
                guiKolizniProstorWidget.setZobrazen(true);
                return RETaskPartResult.RESULT_NULL;
            } else {
                return RETaskPartResult.RESULT_NULL;
            }
        }
    }

    public boolean isAlwaysShowKolizniProstor() {
        return alwaysShowKolizniProstor;
    }

    /**
     * When "always show" is off the collision space is removed. When it is on, the space is built
     * only if exactly one action is selected; for example, zero or two selected actions remove it.
     */
    private void ukazProstorDleAktualniAkce() {
        if (!alwaysShowKolizniProstor) {
            odstranKolizniProstor();
            return;
        }

        List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
        if (vybraneAkce != null && vybraneAkce.size() == 1) {
            // má smysl zobrazit static kolizni prostor pouze u jedne akce
            VybranaAkce vybranaAkce = vybraneAkce.get(0);
            RozvrhovaAkce akce = vybranaAkce.getAkce();
            boolean akceJeVRozvrhu = guiRozvrhManager.jeAkceVRozvrhu(akce);
            boolean akceZJakekolivTabulky = vybranaAkce.getGuiAkce() == null;
            // The main-timetable criterion is passed only for an action not in the timetable. Week
            // info is derived only when the selection came from a table, i.e. when it has no GUI
            // widget.
            AkceAlternativeParams alternativeParams = new AkceAlternativeParamsImpl(akce,
                    !akceJeVRozvrhu ? guiRozvrhManager.getHlavniRozvrhEntityCriterium() : null,
                    akceZJakekolivTabulky ? RoakceUtils.vratTydenInfoNoveAkce(akce) : null,
                    true);
            vytvorKolizniProstor(alternativeParams, true);
        } else {
            odstranKolizniProstor();
        }
    }

    public void setAlwaysShowKolizniProstor(boolean alwaysShowKolizniProstor) {
        // An unchanged value returns early, so the collision space is not rebuilt needlessly.
        if (this.alwaysShowKolizniProstor == alwaysShowKolizniProstor) {
            return;
        }
        
        this.alwaysShowKolizniProstor = alwaysShowKolizniProstor;
        // The collision-info tool is switched to match before the display is refreshed.
        toolKolizeInfo.nastavKolizeStale(this.alwaysShowKolizniProstor);

        ukazProstorDleAktualniAkce();
    }

    @Override
    public void messageReceived(RozvrhMessage message) {
        // Only selection messages matter, and only while "always show" is on.
        if (alwaysShowKolizniProstor && message instanceof RoakceSelectedMessage) {
            ukazProstorDleAktualniAkce();
        }
    }

    public GUICasovaRada getGuiCasovaRada() {
        return guiCasovaRada;
    }

    void setGuiCasovaRada(GUICasovaRada guiCasovaRada) {
        // The previous time series is removed before the new one replaces it.
        if (this.guiCasovaRada != null) {
            this.guiCasovaRada.removeCasovaRada();
        }
        this.guiCasovaRada = guiCasovaRada;
    }

    public GUIKolizniProstorWidget getGuiKolizniProstorWidget() {
        return guiKolizniProstorWidget;
    }

    public LayerWidget getCasovaOsaLayer() {
        return casovaOsaLayer;
    }

    public LayerWidget getOsyLayer() {
        return osyLayer;
    }

    public void setRozvrhAkceTransferHandler(RozvrhAkceTransferHandler rozvrhAkceTransferHandler) {
        this.rozvrhAkceTransferHandler = rozvrhAkceTransferHandler;
    }

    public RozvrhAkceTransferHandler getRozvrhAkceTransferHandler() {
        return rozvrhAkceTransferHandler;
    }

    public GUIRozvrhManager getGuiRozvrhManager() {
        return guiRozvrhManager;
    }

    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }

    public void setWidgetDNDAction(WidgetDNDAction widgetDNDAction) {
        this.widgetDNDAction = widgetDNDAction;
    }

    public void setRoakceCursorBackAction(RoakceCursorBackAction roakceCursorBackAction) {
        this.roakceCursorBackAction = roakceCursorBackAction;
    }

    public void setReKeyEventDispatcher(REKeyEventDispatcher reKeyEventDispatcher) {
        this.reKeyEventDispatcher = reKeyEventDispatcher;
    }

    public void setReUndoManager(REUndoManager reUndoManager) {
        this.reUndoManager = reUndoManager;
    }

    public RozvrhovaAkce getAkceKolizniProstor() {
        return akceKolizniProstor;
    }

    public void setToolSimpleEditor(ToolSimpleEditor toolSimpleEditor) {
        this.toolSimpleEditor = toolSimpleEditor;
    }

    public LayerWidget getKolizniProstorLayer() {
        return kolizniProstorLayer;
    }

    public void setToolKolizeInfo(ToolKolizeInfo toolKolizeInfo) {
        this.toolKolizeInfo = toolKolizeInfo;
    }

    public void setReTaskManager(RETaskManager reTaskManager) {
        this.reTaskManager = reTaskManager;
    }

}
