/*
 * Builds the display-settings submenu for timetable actions. A first item opens the custom
 * settings tool, followed by one item per saved display setting that applies it through the
 * timetable manager. Each getZobrazeniRAMenu call creates a new menu from the settings list read
 * at that moment. getPopupMenu reuses the same builder and returns the JMenu's own popup, so both
 * forms have identical content. The collaborators must be injected through the setters before a
 * menu is built.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolZobrazitUAkce;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

public class ZobrazeniRAPopupMenuProvider implements PopupMenuProvider {

    private final static Logger logger = Logger.getLogger(RozvrhPopupMenuProvider.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    private GUIRozvrhManager guiRozvrhManager;
    private ToolZobrazitUAkce toolZobrazitUAkce;
    private CommonProgramSettings commonProgramSettings;
    /**
     * Set by the constructor to the latest instance, and null before any instance exists.
     */
    private static ZobrazeniRAPopupMenuProvider instance;

    /**
     * Initial call of this object.
     */
    public void init() {
    }

    public ZobrazeniRAPopupMenuProvider() {
        ZobrazeniRAPopupMenuProvider.instance = this;
    }

    public static ZobrazeniRAPopupMenuProvider getInstance() {
        return instance;
    }

    @Override
    public JPopupMenu getPopupMenu(Widget widget, final Point localLocation) {
        return getZobrazeniRAMenu().getPopupMenu();
    }

    public JMenu getZobrazeniRAMenu() {
        JMenu menu = new JMenu("Zobrazen\u00ed u RA");
        menu.add("Vlastn\u00ed nastaven\u00ed...").addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                toolZobrazitUAkce.showIt(ToolZobrazitUAkce.TYP_ROZVRH);
            }
        });
        List<ZobrazeniRANastaveni> zobrazeniRANastaveni = commonProgramSettings.getZobrazeniSettings().getZobrazeniRANastaveni();
        // The separator and saved entries appear only for a non-null, non-empty list. Otherwise
        // the menu holds just the custom-settings item.
        if (zobrazeniRANastaveni != null && zobrazeniRANastaveni.size() > 0) {
            menu.addSeparator();
            // vybereme vsechna nastaveni
            for (ZobrazeniRANastaveni nastaveni : zobrazeniRANastaveni) {
                // The label is the setting name followed by its items string in parentheses,
                // passed through omezDelku with limit 40. The setting object is stored as the
                // item's data.
                JDataMenuItem raItem = new JDataMenuItem(nastaveni.getNazev() + " ("
                        + StringUtils.omezDelku(nastaveni.getPolozkyStr(), 40) + ")", nastaveni);
                raItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Reads the setting back from the clicked item's data and applies it with
                        // flag true.
                        ZobrazeniRANastaveni nast = (ZobrazeniRANastaveni) ((JDataMenuItem) e.getSource()).getData();
                        guiRozvrhManager.nastavZobrazeniUAkci(nast, true);
                    }
                });
                menu.add(raItem);
            }
        }

        return menu;
    }

    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }

    public void setToolZobrazitUAkce(ToolZobrazitUAkce toolZobrazitUAkce) {
        this.toolZobrazitUAkce = toolZobrazitUAkce;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }
}
