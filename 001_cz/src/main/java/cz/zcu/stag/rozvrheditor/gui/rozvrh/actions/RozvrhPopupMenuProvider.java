/*
 * Builds the right-click context menu of the timetable view and holds the listeners behind its
 * items: new action, reload, undo, collision recalculation, print and help. Collaborators are
 * injected through setters and must all be set before the first getPopupMenu call, which uses them
 * without null checks. Each popup call clears the manager's selection and then assembles a fresh
 * menu. It pulls the Y-axis, time-series and display submenus from the three injected providers.
 * The listeners are final fields created once per instance and exposed through getters so other
 * code can attach the same behaviour.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolExport;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLogin;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSimpleEditor;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.utils.SystemUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * Provider popup menu rozvrhu.
 */
public class RozvrhPopupMenuProvider implements PopupMenuProvider, ObdobiChangedListener {

    private final static Logger logger = Logger.getLogger(RozvrhPopupMenuProvider.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    private GUIRozvrhManager guiRozvrhManager;
    private CommonProgramSettings commonProgramSettings;
    /**
     * Holds the most recently constructed instance, so a second construction replaces the first.
     */
    private static RozvrhPopupMenuProvider instance;
    private ToolSimpleEditor toolSimpleEditor;
    private OsaYPopupMenuProvider osaYPopupMenuProvider;
    private CasovaRadaPopupMenuProvider casovaRadaPopupMenuProvider;
    private ZobrazeniRAPopupMenuProvider zobrazeniRAPopupMenuProvider;
    private REUndoManager reUndoManager;
    private ToolExport toolExport;

    /**
     * Initial call of this object.
     */
    public void init() {
        
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {

    }

    public RozvrhPopupMenuProvider() {
        RozvrhPopupMenuProvider.instance = this;

    }

    /**
     * Returns whatever the constructor last stored, with no lazy creation, so it is null until one
     * instance has been built.
     */
    public static RozvrhPopupMenuProvider getInstance() {
        return instance;
    }

    @Override
    public JPopupMenu getPopupMenu(Widget widget, final Point localLocation) {
        // The manager's selected actions are cleared on every opening, before any item is created,
        // so the menu always starts from an empty selection.
        guiRozvrhManager.clearVybraneAkce();
        JPopupMenu menu = new JPopupMenu("Osa Y");
        ResourceInfo resourceInfo = ResourceInfo.getResourceInfoCZ();
        JMenuItem novaAkceItem = new JMenuItem(resourceInfo.getString("re.popup.novaakce"));
        novaAkceItem.setMnemonic('N');
        novaAkceItem.setAccelerator(REKeyConstants.NOVA_AKCE);
        novaAkceItem.addActionListener(novaAkce);
        menu.add(novaAkceItem);
        menu.addSeparator();

        // pridavani popup menu pro jednoltive zonent rozvrhu
        menu.add(osaYPopupMenuProvider.getOsaYMenu());
        menu.addSeparator();
        menu.add(casovaRadaPopupMenuProvider.getOsaXMenu());
        menu.addSeparator();
        // getZobrazeniRAMenu builds a new JMenu from the saved settings on each call, so newly
        // saved display settings appear the next time this popup opens.
        menu.add(zobrazeniRAPopupMenuProvider.getZobrazeniRAMenu());
        menu.addSeparator();

        // barvy podle
        JMenu barvyDle = new JMenu(resourceInfo.getString("re.popup.barvydle"));
        JRadioButtonMenuItem barvyDleTypu = new JRadioButtonMenuItem(resourceInfo.getString("re.popup.barvydle.typ"));
        // The two radio items mirror isColorsByTyp at build time, so exactly one is selected.
        // Clicking either one only writes the flag, and the next rebuild shows the new choice.
        barvyDleTypu.setSelected(commonProgramSettings.isColorsByTyp());
        barvyDleTypu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                commonProgramSettings.setColorsByTyp(true);
            }
        });
        barvyDle.add(barvyDleTypu);

        JRadioButtonMenuItem barvyDlePlatnosti = new JRadioButtonMenuItem(resourceInfo.getString("re.popup.barvydle.platnost"));
        barvyDlePlatnosti.setSelected(!commonProgramSettings.isColorsByTyp());
        barvyDlePlatnosti.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                commonProgramSettings.setColorsByTyp(false);
            }
        });
        barvyDle.add(barvyDlePlatnosti);


        menu.add(barvyDle);

        menu.addSeparator();
        menu.add(resourceInfo.getString("re.popup.prekreslit")).addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Calls resetRozvrh on the manager's static instance. The reload item below
                // instead marks actions out of sync and loads the timetable again.
                GUIRozvrhManager.getInstance().resetRozvrh();
            }
        });

        JMenuItem reloadItem = menu.add(resourceInfo.getString("re.popup.reload"));
        reloadItem.setMnemonic('Z');
        reloadItem.setAccelerator(REKeyConstants.RELOAD_ROZVRH);
        reloadItem.addActionListener(reloadRozvrh);
        /*
         * Vracet zmeny
         */
        JMenuItem vratitItem = menu.add(resourceInfo.getString("menu.vratit"));
        // Enabled only when the undo manager has something to undo at the moment the menu is
        // built.
        vratitItem.setEnabled(!reUndoManager.isEmpty());
        vratitItem.setMnemonic('R');
        vratitItem.setAccelerator(REKeyConstants.UNDO);
        vratitItem.addActionListener(undoChanges);
        /*
         * Kolize
         */
        menu.addSeparator();
        JMenuItem kolizeItem = menu.add(resourceInfo.getString("menu.obnovit.kolize"));
        kolizeItem.addActionListener(obnovitKolizi);
        kolizeItem.setMnemonic('O');
        menu.addSeparator();
        JMenuItem tiskItem = menu.add(resourceInfo.getString("menu.tisk"));
        tiskItem.addActionListener(tiskRozvrhu);
        tiskItem.setAccelerator(REKeyConstants.TISK);
        tiskItem.setMnemonic('T');

        return menu;
    }
    /**
     * Prepocita vsechny kolize.
     */
    private final VybraneAkceIteratorAction obnovitKolizi = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
        @Override
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            // The callback ignores both its event and the given action and recalculates every
            // collision with flag true, so the result does not depend on which action it is called
            // for.
            guiRozvrhManager.prepoctiVsechnyKolize(true);
        }
    });
    /**
     * Vyvola simpleEdit s novou akci.
     *
     */
    private final ActionListener novaAkce = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens the simple editor with null as the action argument, which is how this menu
            // requests a new action rather than editing an existing one.
            toolSimpleEditor.raisePopupForAkce(null);
        }
    };

    /**
     * Not placed in this menu but exposed through getHelpProvider. It opens ToolLogin.HELP_URL
     * only when that is non-empty. An IOException from launching it is logged and not rethrown.
     */
    private final ActionListener helpProvider = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (!HelperFunctions.isEmpty(ToolLogin.HELP_URL)) {
                try {
                    // spustit jako proces help url
                    SystemUtils.executeURL(ToolLogin.HELP_URL);
                } catch (IOException e1) {
                    logger.error("Chyba pri volani helpu", e1);
                }
            }
        }
    };
    /**
     * Zajistuje undo.
     *
     */
    private final ActionListener undoChanges = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The emptiness check is repeated because this listener is also reachable through
            // getUndoChanges, outside the menu item's enabled state, so doUndo(0) is never called
            // on an empty manager.
            if (!reUndoManager.isEmpty()) {
                reUndoManager.doUndo(0);
            }
        }
    };
    /**
     * Spusti tisk rozvrhu.
     *
     */
    private final ActionListener tiskRozvrhu = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The export dialog receives the manager's main timetable criterion.
            toolExport.showIt(guiRozvrhManager.getHlavniRozvrhCriterium());
        }
    };
    /**
     * Znovu nacte a prekresli cely rozvrh.
     *
     */
    private final ActionListener reloadRozvrh = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // All actions of the complete timetable are marked out of sync first. Then the main
            // layer's timetable is loaded again by its own search criterion.
            Rozvrh celyRozvrh = GUIRozvrhManager.getInstance().getCelyRozvrhNajednou();
            for (RozvrhovaAkce akc : celyRozvrh.getRoakce()) {
                akc.setOutOfSync();
            }
            Rozvrh rozvrh = GUIRozvrhManager.getInstance().getLayers().getLayerRozvrh().getRozvrh();

            // Without a loaded timetable or its criterion nothing is reloaded, but the out-of-sync
            // marks set above stay in place.
            if (rozvrh != null && rozvrh.getSearchCriterium() != null) {
                REStaticAccess.getInstance().getToolRozvrh().loadRozvrh(rozvrh.getSearchCriterium());
            }
        }
    };

    /**
     * Setters below are the injection points and none checks for null. getPopupMenu needs all of
     * them except toolSimpleEditor and toolExport, which only the listeners use.
     */
    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public ActionListener getNovaAkce() {
        return novaAkce;
    }

    public void setToolSimpleEditor(ToolSimpleEditor toolSimpleEditor) {
        this.toolSimpleEditor = toolSimpleEditor;
    }

    public ActionListener getReloadRozvrh() {
        return reloadRozvrh;
    }

    public VybraneAkceIteratorAction getObnovitKolizi() {
        return obnovitKolizi;
    }

    public ActionListener getTiskRozvrhu() {
        return tiskRozvrhu;
    }

    public ActionListener getHelpProvider() {
        return helpProvider;
    }

    public void setOsaYPopupMenuProvider(OsaYPopupMenuProvider osaYPopupMenuProvider) {
        this.osaYPopupMenuProvider = osaYPopupMenuProvider;
    }

    public void setCasovaRadaPopupMenuProvider(CasovaRadaPopupMenuProvider casovaRadaPopupMenuProvider) {
        this.casovaRadaPopupMenuProvider = casovaRadaPopupMenuProvider;
    }

    public void setReUndoManager(REUndoManager reUndoManager) {
        this.reUndoManager = reUndoManager;
    }

    public ActionListener getUndoChanges() {
        return undoChanges;
    }

    public void setZobrazeniRAPopupMenuProvider(ZobrazeniRAPopupMenuProvider zobrazeniRAPopupMenuProvider) {
        this.zobrazeniRAPopupMenuProvider = zobrazeniRAPopupMenuProvider;
    }

    public void setToolExport(ToolExport toolExport) {
        this.toolExport = toolExport;
    }
}
