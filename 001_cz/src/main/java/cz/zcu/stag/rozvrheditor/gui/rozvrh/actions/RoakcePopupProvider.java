/*
 * Builds and handles the right-click menu for the scheduled actions currently selected in the
 * timetable, and also supplies the same handlers as standalone listeners for keyboard shortcuts.
 * Collaborators and search dialogs are injected through setters, and init() then attaches result
 * listeners to the search dialogs. Every menu build reads the current selection from
 * GUIRozvrhManager, and each item's handler reads it again when clicked. Most handlers change each
 * selected action and save it through the action manager. Sub-menu builders are shared between the
 * full popup and the shortcut-triggered popups, which reuse the JMenu's own popup.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyConstants;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYMistnosti;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericSearchTool;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchKrouzek;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchMistnost;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchPredmet;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchUcitel;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchZakazanaAkce;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolHromadnyEditor;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSimpleEditor;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSkupinyRA;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolVyberAkceList;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolVyberMenu;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikDomena;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * Acts as the NetBeans Visual Library popup provider for action widgets and as a period-change
 * listener that forwards the new settings to its search dialogs. The setters must run before
 * init(), and init() must run before any menu is built. init() dereferences the search-tool
 * fields, and the menu builders read the manager fields without null checks.
 */
public class RoakcePopupProvider implements PopupMenuProvider, ObdobiChangedListener {

    private static final Logger logger = Logger.getLogger(RoakcePopupProvider.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Search dialogs injected from outside. Each one gets its own result listener in init(), so
     * the same dialog always applies its result the same way, whichever menu opened it.
     */
    private SearchMistnost searchMistnost;
    private SearchMistnost searchMistnostFiktivni;
    private SearchMistnost searchMistnostPodobne;
    private SearchKrouzek searchKrouzek;
    private SearchUcitel searchUcitelHlavni;
    private SearchUcitel searchUcitelVedlejsi;
    private SearchPredmet searchPredmet;
    private SearchZakazanaAkce searchZakazanaAkce;

    /**
     * Injected managers and DAO used by the handlers. The popup builder itself uses
     * GUIRozvrhManager.getInstance() in a local variable that shadows this field.
     */
    private GUIRozvrhManager guiRozvrhManager;
    private RECasoprostorManager reCasoprostorManager;
    private REKontrolyManager reKontrolyManager;
    private REEntityManager reEntityManager;
    private RERoakceDAO reRoakceDAO;
    private REMistnostManager reMistnostManager;
    private RozvrhPopupMenuProvider rozvrhPopupMenuProvider;
    private REZakazanaAkceManager reZakazanaAkceManager;

    /**
     * Tool windows that receive the current selection as a list of actions, for editing, the
     * action clipboard, choosing from long lists, and action groups.
     */
    private ToolSimpleEditor toolSimpleEditor;
    private ToolVyberMenu toolVyberMenu;
    private ToolHromadnyEditor toolHromadnyEditor;
    private ToolVyberAkceList toolVyberAkceList;
    private ToolSkupinyRA toolSkupinyRA;

    /**
     * Supplies the display sub-menu that is appended only when the popup is opened from a
     * timetable widget, not from a table.
     */
    private ZobrazeniRAPopupMenuProvider zobrazeniRAPopupMenuProvider;

    /**
     * Wires each search dialog's result handling and selection mode. It has to run after all
     * setters, because it dereferences every search-tool field. The teacher dialogs reuse the
     * field listeners declared near the end of the class, which already exist because field
     * initializers run at construction.
     */
    public void init() {
        /* MISTNOST */
        searchMistnost.nastavSearchResultListener(new SearchResultListener<Mistnost>() {
            public void searchPerformed(GenericSearchTool<Mistnost> sender, SearchResultTable<Mistnost> searchResultTable) {
                // Iterates over a copy of the selection, so the loop is not disturbed if saving an
                // action changes the manager's selection list. The single chosen room is read
                // again on each pass, and a null result leaves every action unchanged.
                for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                    Mistnost mist = searchResultTable.getSingleSearchResult();
                    if (mist != null) {
                        vybranaAkce.getAkce().setMistnost(mist);
                        guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
                    }
                }
            }
        });
        // Single selection plus close-after-OK makes one click on OK both pick the room and
        // dismiss the dialog.
        searchMistnost.nastavAllowMultipleSelection(false);
        searchMistnost.nastavCloseAfterOk(true);

        /* MISTNOST POD */
        searchMistnostPodobne.nastavSearchResultListener(new SearchResultListener<Mistnost>() {
            public void searchPerformed(GenericSearchTool<Mistnost> sender, SearchResultTable<Mistnost> searchResultTable) {
                // The same handling as the main room search. This dialog is opened pre-filtered to
                // rooms similar to the single selected action's room by the "choose similar" item
                // in getMistnostiMenu.
                for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                    Mistnost mist = searchResultTable.getSingleSearchResult();
                    if (mist != null) {
                        vybranaAkce.getAkce().setMistnost(mist);
                        guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
                    }
                }
            }
        });
        searchMistnostPodobne.nastavAllowMultipleSelection(false);
        searchMistnostPodobne.nastavCloseAfterOk(true);
        // Searches run from this pre-filtered dialog are not stored in the search history.
        searchMistnostPodobne.nastavPridatDoHistorie(false);

        /* MISTNOST FIK */
        searchMistnostFiktivni.nastavSearchResultListener(new SearchResultListener<Mistnost>() {
            public void searchPerformed(GenericSearchTool<Mistnost> sender, SearchResultTable<Mistnost> searchResultTable) {
                // Passes every selected room, not just one, to VytvoritFiktivniListener, which
                // builds one fictitious action from them for the single selected action. The
                // ActionEvent exists only to satisfy the listener's signature.
                new VytvoritFiktivniListener(searchResultTable.getSelectedSearchResult()).actionPerformed(new ActionEvent(sender, 0, null));
            }
        });
        // Multiple selection is on here because a fictitious action is built from a set of
        // candidate rooms.
        searchMistnostFiktivni.nastavAllowMultipleSelection(true);
        searchMistnostFiktivni.nastavCloseAfterOk(true);
        searchMistnostFiktivni.nastavPridatDoHistorie(false);

        /* KROUZEK */
        searchKrouzek.nastavSearchResultListener(new SearchResultListener<Krouzek>() {
            public void searchPerformed(GenericSearchTool<Krouzek> sender, SearchResultTable<Krouzek> searchResultTable) {
                for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                    // Every selected group is added to every selected action. For example, 2
                    // actions and 3 groups give 6 calls to pridejAkciDoKrouzku.
                    if (searchResultTable.getSelectedSearchResult() != null) {
                        for (Object obj : searchResultTable.getSelectedSearchResult()) {
                            Krouzek kr = (Krouzek) obj;
                            guiRozvrhManager.getReKrouzekManager().pridejAkciDoKrouzku(vybranaAkce.getAkce(), kr);
                        }
                    }
                }
            }
        });
        searchKrouzek.nastavAllowMultipleSelection(true);
        searchKrouzek.nastavCloseAfterOk(true);

        /* UCITEL HLAVNI */
        searchUcitelHlavni.nastavSearchResultListener(nastavHlavnihoUciteleListener);
        searchUcitelHlavni.nastavAllowMultipleSelection(false);
        searchUcitelHlavni.nastavCloseAfterOk(true);
        /* UCITEL DALSI */
        searchUcitelVedlejsi.nastavSearchResultListener(this.pridejDalsiUciteleListener);
        searchUcitelVedlejsi.nastavAllowMultipleSelection(true);
        searchUcitelVedlejsi.nastavCloseAfterOk(true);

        /* PREDMET */
        searchPredmet.nastavSearchResultListener(new SearchResultListener<PredmetVarianta>() {
            public void searchPerformed(GenericSearchTool<PredmetVarianta> sender, SearchResultTable<PredmetVarianta> searchResultTable) {
                // Collects the message of each rejected subject change, so the user sees a single
                // dialog listing all failures instead of one dialog per action.
                StringBuilder chyby = new StringBuilder();
                for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                    if (searchResultTable.getSelectedSearchResult() != null) {
                        for (Object obj : searchResultTable.getSelectedSearchResult()) {
                            PredmetVarianta predmetVarianta = (PredmetVarianta) obj;
                            try {
                                vybranaAkce.getAkce().setPredmet(predmetVarianta);
                                guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
                            } catch (IllegalRoakceArgumentException e) {
                                chyby.append(e.getMessage());
                                chyby.append("\n");
                            }
                        }
                    }
                }
                // The dialog appears only if at least one setPredmet call threw.
                if (chyby.length() != 0) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), chyby.toString());
                }
            }
        });
        searchPredmet.nastavAllowMultipleSelection(true); // pres true to projede vsechny akce
        searchPredmet.nastavCloseAfterOk(true);

        /* Zakazane akce */
        searchZakazanaAkce.nastavSearchResultListener(new SearchResultListener<ZakazanaAkce>() {
            public void searchPerformed(GenericSearchTool<ZakazanaAkce> sender, SearchResultTable<ZakazanaAkce> searchResultTable) {
                SearchZakazanaAkce zaSearch = (SearchZakazanaAkce) sender;
                // The forbidden-action dialog works in two modes set before it opens. Mode 0 adds
                // the chosen forbidden action, and any other mode edits the one stored by
                // nastavEditedZA in nastavovacUpravZA.
                ZakazanaAkce za = zaSearch.getSelectedZA();
                if (za != null) {
                    // In add mode, only actions that already have a roakIdno receive it. New,
                    // unsaved actions are skipped.
                    if (zaSearch.getTypZobrazeni() == 0) {
                        for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                            if (vybranaAkce.getAkce().getRoakIdno() != null) {
                                reZakazanaAkceManager.pridejZA(vybranaAkce.getAkce(), za);
                            }
                        }
                    } else {
                        // upravuje se jedina vybrana ZA
                        if (guiRozvrhManager.getVybraneAkce().size() == 1) {
                            // Edit mode applies only when exactly one action is selected and that
                            // action allows forbidden-action changes. Otherwise the result is
                            // silently dropped.
                            RozvrhovaAkce akce = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
                            if (akce.getRoakIdno() != null && akce.isLzeMenitZA()) { // kdyby nahodou
                                reZakazanaAkceManager.upravZA(akce, zaSearch.getEditedZA(), za);
                            }
                        }
                    }
                }
                // Always resets to add mode after handling, so the next plain "choose" does not
                // reuse an old edit target.
                zaSearch.nastavTypZobrazeni(0);
            }
        });
        searchZakazanaAkce.nastavAllowMultipleSelection(false);
        searchZakazanaAkce.nastavCloseAfterOk(true);
    }

    /**
     * Entry point for the Visual Library when the user right-clicks a widget. The widget is needed
     * only to fall back to the general timetable menu when nothing is selected.
     */
    public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
        return internalPopupMenu(widget, localLocation, false);
    }

    /**
     * Entry point for tables. With no widget there is no fallback menu, and items tied to the
     * timetable view are left out.
     */
    public JPopupMenu getPopupMenuFromTable(Point localLocation) {
        return internalPopupMenu(null, localLocation, true);
    }

    /**
     * Builds a new popup on every call from the current selection. Sub-menus are added in a fixed
     * order: switch, subject, room, day, group, teacher, forbidden action, type, week, validity,
     * then editing, clipboard, duplicate, delete, shifts, fictitious, grouping, action groups, own
     * layer, schedules, email and check results.
     */
    private JPopupMenu internalPopupMenu(Widget widget, Point localLocation, boolean calledFromTable) {
        // This local variable shadows the injected field, so everything built here reads the
        // singleton. Handlers attached to items still use the field.
        final GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
        final Point menuLocation = localLocation;
        // Derived once for the whole build. The single-action values are null whenever the
        // selection holds zero or several actions, and each sub-menu builder branches on them.
        final boolean jsouVybraneAkce = guiRozvrhManager.getVybraneAkce() != null && guiRozvrhManager.getVybraneAkce().size() > 0;
        final boolean jeVybranaPraveJedna = jsouVybraneAkce && guiRozvrhManager.getVybraneAkce().size() == 1;
        final VybranaAkce jedinaVybranaAkce = jeVybranaPraveJedna ? guiRozvrhManager.getVybraneAkce().get(0) : null;
        final RozvrhovaAkce jedinaAkce = jeVybranaPraveJedna ? jedinaVybranaAkce.getAkce() : null;
        final List<UcitelRozvrhoveAkce> dalsiUciteleAkce = jeVybranaPraveJedna ? jedinaAkce.getDalsiUcitele() : null;
        final List<Krouzek> krouzkyAkce = jeVybranaPraveJedna ? jedinaAkce.getKrouzky() : null;
        // When any selected action is fictitious, most editing sub-menus are disabled, while the
        // day, room, week and delete items stay active.
        final boolean nejakaFiktivni = guiRozvrhManager.jeVybranaNejakaFiktivni();

        // An empty or null selection produces the general timetable menu for a widget click, and
        // null for a table, which means no popup.
        if (!jsouVybraneAkce) {
            if (!calledFromTable) {
                return rozvrhPopupMenuProvider.getPopupMenu(widget, localLocation);
            } else {
                return null;
            }
        }

        JPopupMenu menu = new JPopupMenu();
        final ResourceInfo resourceInfo = ResourceInfo.getResourceInfoCZ();
        /** ----------------------- SWITCH MISTNOSTI ---------------------- */
        final JMenu switchMenu = getSwitchMenu(guiRozvrhManager.getVybraneAkce(), resourceInfo);
        // The switch sub-menu exists only for exactly two selected actions; for other counts
        // getSwitchMenu returns null.
        if (switchMenu != null) {
            menu.add(switchMenu);
            menu.addSeparator();
        }

        /** ----------------------- PRIDAT / ODEBRAT PREDMET ---------------- */
        menu.add(getPredmetyMenu(nejakaFiktivni, jeVybranaPraveJedna, jedinaAkce, resourceInfo, menuLocation));

        /** ----------------------- MISTNOST ---------------------- */
        menu.add(getMistnostiMenu(guiRozvrhManager.getVybraneAkce(), jeVybranaPraveJedna, jedinaAkce, resourceInfo, menuLocation));

        /** ----------------------- DEN ----------------------------- */
        menu.add(getDnyMenu(jeVybranaPraveJedna, jedinaAkce, resourceInfo));

        /** ----------------------- KROUZEK ---------------------- */
        menu.add(getKrouzkyMenu(jeVybranaPraveJedna, jedinaAkce, resourceInfo, krouzkyAkce, nejakaFiktivni, menuLocation));

        /** ----------------------- UCITEL ---------------------- */
        menu.add(getUciteleMenu(nejakaFiktivni, jeVybranaPraveJedna, jedinaAkce, resourceInfo, menuLocation, dalsiUciteleAkce));

        /** ----------------------- ZAKAZANE AKCE ---------------------- */
        menu.add(getZAMenu(nejakaFiktivni, jeVybranaPraveJedna, jedinaAkce, resourceInfo, menuLocation));

        /** ----------------------- TYP AKCE ---------------------- */
        JMenu typMenu = new JMenu(resourceInfo.getString("menu.typ"));
        typMenu.setEnabled(!nejakaFiktivni);
        typMenu.setMnemonic('A');
        // Index i stands for the same type as TYPY_AKCI_POPIS[i] and the listeners Pr, Cv and Se
        // below. A type is disabled if any selected action's subject has a zero unit count for it.
        // For example, units {2,0,1} disable index 1. Actions with no subject or no unit array
        // impose nothing.
        boolean[] muzuTyp = new boolean[]{true, true, true}; // jeden boolean pro kazdy typ akce
        for (VybranaAkce vybr : guiRozvrhManager.getVybraneAkce()) {
            if (vybr.getAkce().getPredmet() == null || vybr.getAkce().getPredmet().getJednotek() == null)
                continue;
            for (int i = 0; i < 3; i++) {
                if (vybr.getAkce().getPredmet().getJednotek()[i] == 0) {
                    muzuTyp[i] = false;
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            final JMenuItem typAkceItem = new JMenuItem(RozvrhovaAkce.TYPY_AKCI_POPIS[i]);
            // Picks the listener and shortcut for the type by index, so position 0, 1 or 2 in the
            // loop must match the order of TYPY_AKCI_POPIS.
            final ActionListener listener = i == 0 ? nastavovacTypAkcePr : i == 1 ? nastavovacTypAkceCv : nastavovacTypAkceSe;
            final KeyStroke zkratka = i == 0 ? REKeyConstants.TYP_AKCE_PR : i == 1 ? REKeyConstants.TYP_AKCE_CV : REKeyConstants.TYP_AKCE_SE;
            typAkceItem.setAccelerator(zkratka);
            typAkceItem.addActionListener(listener);
            typAkceItem.setEnabled(muzuTyp[i]);
            typMenu.add(typAkceItem);
        }
        menu.add(typMenu);

        /** ----------------------- TYDEN ---------------------- */
        JMenu tydenMenu = new JMenu(resourceInfo.getString("menu.tyden"));
        tydenMenu.setMnemonic('T');
        // Week types come from the code list domain "TYDEN". Each item carries its key as a
        // String, which nastavovacTypTydne reads back and accepts only when it is one character
        // long.
        CiselnikDomena typTydneDomena = guiRozvrhManager.getReCiselnikManager().getCiselniky().getDomena("TYDEN");
        for (CiselnikItem tydenCiselnikItem : typTydneDomena.getItemsList()) {
            final JMenuItem typTydneItem = new JDataMenuItem(tydenCiselnikItem.getValue(), tydenCiselnikItem.getKey());
            typTydneItem.addActionListener(nastavovacTypTydne);
            tydenMenu.add(typTydneItem);
        }
        menu.add(tydenMenu);

        /** ----------------------- PLATNOST ---------------------- */
        JMenu platnostMenu = new JMenu(resourceInfo.getString("menu.platnost"));
        platnostMenu.setEnabled(!nejakaFiktivni);
        platnostMenu.setMnemonic('L');
        CiselnikDomena domenaPlatnost = guiRozvrhManager.getReCiselnikManager().getCiselniky().getDomena("PLATNOST_RA");
        for (CiselnikItem platnostCiselnikItem : domenaPlatnost.getItemsList()) {
            // Validity items carry the whole code-list item, and nastavovacPlatnost stores the
            // first character of its key.
            final JDataMenuItem platnostItemVybrat = new JDataMenuItem(platnostCiselnikItem.getKey() + " - " + platnostCiselnikItem.getValue(), platnostCiselnikItem);
            platnostItemVybrat.addActionListener(nastavovacPlatnost);
            platnostMenu.add(platnostItemVybrat);
        }
        menu.add(platnostMenu);

        /* ------------------ OSTATNI ----------------- */
        menu.addSeparator();

        /** ----------------------- VRATIT ZMENY CHYBOVE AKCE Z DB ---------------------- */
        if (jedinaAkce != null && jedinaAkce.isChybovaAkce() && !jedinaAkce.isNew()) {
            // Shown only for a single action that is flagged as erroneous and already exists in
            // the database, since reloading needs a stored row. The item carries the action
            // itself, so the handler does not depend on the selection.
            final JDataMenuItem vratitZmenyDBItem = new JDataMenuItem(resourceInfo.getString("menu.vratit.zmeny.db"), jedinaAkce);
            vratitZmenyDBItem.addActionListener(vratitZmenyDB);
            menu.add(vratitZmenyDBItem);
        }

        /** ----------------------- VYBER HROMADNY EDITOR ---------------------- */
        JMenuItem quickEditItem = menu.add(resourceInfo.getString("menu.quick.edit"));
        quickEditItem.setMnemonic('E');
        quickEditItem.setAccelerator(REKeyConstants.QUICK_EDIT);
        quickEditItem.addActionListener(quickEdit);
        // --- hromadny editor ---
        final JMenuItem hromEditItem = menu.add(resourceInfo.getString("menu.hromadny.editor"));
        hromEditItem.setMnemonic('H');
        hromEditItem.setAccelerator(REKeyConstants.HROMADNY_EDITOR);
        hromEditItem.addActionListener(hromadnyEditor);

        /** ----------------------- ULOZIT AKCI ---------------------- */
        JMenuItem ulozitItem = menu.add(resourceInfo.getString("menu.ulozit"));
        ulozitItem.setEnabled(!nejakaFiktivni);
        ulozitItem.setMnemonic('U');
        ulozitItem.setAccelerator(REKeyConstants.ULOZENI);
        ulozitItem.addActionListener(ulozeni);

        /** ----------------------- ZOBRAZIT RA ---------------------- */
        if (!calledFromTable) {
            // The display sub-menu belongs to the timetable view, so it is skipped for table
            // popups.
            menu.add(zobrazeniRAPopupMenuProvider.getZobrazeniRAMenu());
        }

        /** ----------------------- PRESUNOUT AKCI DO SCHRANKY ---------------------- */
        JMenuItem presunoutAkceItem = new JMenuItem(jeVybranaPraveJedna ? "Dát akci do schránky" : "Dát akce do schránky");
        // The label switches between singular and plural by selection size. The handler converts
        // the selection to plain actions at click time.
        presunoutAkceItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                toolVyberAkceList.showForAkceList(RoakceUtils.vybraneAkceToAkce(guiRozvrhManager.getVybraneAkce()), null);
            }
        });
        menu.add(presunoutAkceItem);

        /** ----------------------- DUPLIKOVAT AKCI ---------------------- */
        JMenuItem duplikovatItem = menu.add(resourceInfo.getString("menu.duplikovat"));
        duplikovatItem.setEnabled(!nejakaFiktivni);
        duplikovatItem.setAccelerator(REKeyConstants.DUPLIKACE);
        duplikovatItem.addActionListener(duplikace);

        /** ----------------------- SMAZAT AKCI ---------------------- */
        JMenuItem smazatItem = menu.add(resourceInfo.getString("menu.smazat"));
        smazatItem.setMnemonic('S');
        smazatItem.setAccelerator(REKeyConstants.SMAZANI);
        smazatItem.addActionListener(deleteAkce);

        // Each shift item runs RoakcePosunNaPrvniVolne for every selected action. The argument -1
        // moves toward the left, and 1 toward the right, to the first free slot.
        JMenu posunyMenu = new JMenu(resourceInfo.getString("menu.posuny"));
        JMenuItem itemVlevo = posunyMenu.add(resourceInfo.getString("menu.posun.vlevo"));
        itemVlevo.addActionListener(new VybraneAkceIteratorAction(false, new RoakcePosunNaPrvniVolne(-1)));
        itemVlevo.setAccelerator(REKeyConstants.AKCE_PRVNI_VOLNE_VLEVO);
        JMenuItem itemVpravo = posunyMenu.add(resourceInfo.getString("menu.posun.vpravo"));
        itemVpravo.addActionListener(new VybraneAkceIteratorAction(false, new RoakcePosunNaPrvniVolne(1)));
        itemVpravo.setAccelerator(REKeyConstants.AKCE_PRVNI_VOLNE_VPRAVO);
        menu.add(posunyMenu);

        /* --------------------------- Fiktivni akce ------------------------- */
        menu.addSeparator();

        /** ----------------------- FIKTIVNI MENU ---------------------- */
        menu.add(getFiktivniMenu(nejakaFiktivni, jedinaAkce, resourceInfo, menuLocation));

        menu.addSeparator();

        /** ----------------------- GRUPOVANI ---------------------- */
        JMenu grupy = new JMenu(resourceInfo.getString("menu.grupy"));
        grupy.setEnabled(!nejakaFiktivni);
        grupy.setMnemonic('G');
        menu.add(grupy);

        // vyhledej potrebna data pro aktivaci jednotlivych grupovacich polozek
        boolean muzuGrupovat = guiRozvrhManager.getVybraneAkce().size() >= 2;
        // Safe to index 0 here, because an empty selection has already returned at the top of this
        // method.
        RozvrhovaAkce prvni = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
        // Ungrouping needs the first action to belong to a group and to have no unsaved changes.
        // With several actions, all of them must share that group. For example, A and B in group 7
        // allow it, while A in 7 and B in 8 do not.
        boolean muzuOdgrupovat = prvni.getGrupIdno() != null && !prvni.isChanged();
        if (!jeVybranaPraveJedna) {
            for (VybranaAkce vybranaAkce : guiRozvrhManager.getVybraneAkce()) {
                if (vybranaAkce.getAkce().getGrupIdno() == null || !vybranaAkce.getAkce().getGrupIdno().equals(prvni.getGrupIdno())) {
                    muzuOdgrupovat = false;
                    break;
                }
            }
        }
        // Grouping needs at least two actions, none already grouped and none with unsaved changes.
        // grupovani checks the stricter rules again when clicked.
        for (VybranaAkce vybranaAkce : guiRozvrhManager.getVybraneAkce()) {
            if (vybranaAkce.getAkce().getGrupIdno() != null || vybranaAkce.getAkce().isChanged()) {
                muzuGrupovat = false;
                break;
            }
        }

        JMenuItem grupUkazItem = grupy.add(resourceInfo.getString("menu.ukazat.grupu"));
        grupUkazItem.setAccelerator(REKeyConstants.UKAZAT_GRUPU);
        grupUkazItem.addActionListener(ukazGrupu);
        // Showing a group only makes sense for one selected action that belongs to a group, which
        // matches the checks inside ukazGrupu.
        grupUkazItem.setEnabled(guiRozvrhManager.getVybraneAkce().size() == 1 && prvni.getGrupIdno() != null);

        JMenuItem grupItem = grupy.add(resourceInfo.getString("menu.vytvorit.grupu"));
        grupItem.setAccelerator(REKeyConstants.GRUPOVANI);
        grupItem.addActionListener(grupovani);
        grupItem.setEnabled(muzuGrupovat);
        JMenuItem ungrupItem = grupy.add(resourceInfo.getString("menu.zrusit.grupu"));
        ungrupItem.setAccelerator(REKeyConstants.ODGRUPOVANI);
        ungrupItem.addActionListener(odgrupovani);
        ungrupItem.setEnabled(muzuOdgrupovat);

        /** ----------------------- MEGAAKCE ---------------------- */
        menu.addSeparator();
        JMenu megaakce = new JMenu(resourceInfo.getString("menu.menu.skupiny_ra"));
        megaakce.setEnabled(!nejakaFiktivni);
        menu.add(megaakce);
        JMenuItem megaakceItem = new JMenuItem(resourceInfo.getString("menu.skupiny_ra"));
        megaakceItem.setAccelerator(REKeyConstants.MEGAAKCE);
        megaakceItem.setEnabled(!nejakaFiktivni);
        megaakceItem.addActionListener(skupinyRAListener);
        megaakce.add(megaakceItem);
        JMenuItem megaakceUkazItem = megaakce.add(resourceInfo.getString("menu.ukazat.skupinu_ra"));
        megaakceUkazItem.setAccelerator(REKeyConstants.UKAZAT_MEGAAKCI);
        megaakceUkazItem.addActionListener(ukazMegaAkci);
        // Mirrors the checks inside ukazMegaAkci: one selected action that has a skraIdno.
        megaakceUkazItem.setEnabled(guiRozvrhManager.getVybraneAkce().size() == 1 && prvni.getSkraIdno() != null);


        /** ----------------------- VLASTNI VRSTVA ---------------------- */
        menu.addSeparator();

        if (!calledFromTable) {

            // Decides which own-layer items appear. An action with no layer found only clears
            // allNotInVlastni, so it counts on the same side as actions in an own layer.
            boolean allInVlastni = true;
            boolean allNotInVlastni = true;
            for (VybranaAkce vyb : guiRozvrhManager.getVybraneAkce()) {
                GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(vyb.getAkce());
                if (layer != null && !layer.isVlastniLayer()) {
                    allInVlastni = false;
                } else {
                    allNotInVlastni = false;
                }
            }
            // A mixed selection, with some actions in own layers and some not, gets neither the
            // move item nor the return item.
            if (allInVlastni || allNotInVlastni) {
                String s = resourceInfo.getString("menu.vlastni.vrstva");
                // When everything is already in own layers, the same item applies the main
                // timetable's parameters. Its label names the main timetable's base criterion,
                // with "-> " in front when that criterion is a StagEntity, and nothing otherwise.
                if (!allNotInVlastni) { // vyber jde do rozvrhu zpet
                    RozvrhSearchCriterium searchCriterium = guiRozvrhManager.getLayers().getLayerRozvrh().getRozvrh().getSearchCriterium();
                    SearchableToRozvrh baseCriterium = searchCriterium.getBaseCriterium();
                    s = resourceInfo.getFormattedString("menu.vlastni.vrstva.do.rozvrhu", new Object[]{(baseCriterium instanceof StagEntity ? "-> " + ((StagEntity) baseCriterium).getNazev() : "")});
                }
                final JMenuItem vlastniLayerItem = menu.add(s);
                vlastniLayerItem.setAccelerator(REKeyConstants.VLASTNI_VRSTVA);
                vlastniLayerItem.addActionListener(vlastniLayer);
                vlastniLayerItem.setEnabled(jsouVybraneAkce && !nejakaFiktivni);
            }
            // The extra return item moves each action back to the layer that GUIRozvrhManager
            // finds most suitable for it.
            if (allInVlastni) {  // vyber jde do rozvrhu zpet
                String s = resourceInfo.getString("menu.vlastni.vrstva.zpet");
                final JMenuItem vlastniZpetItem = menu.add(s);
                vlastniZpetItem.addActionListener(vlastniLayerZpet);
                vlastniZpetItem.setEnabled(jsouVybraneAkce && !nejakaFiktivni);
            }
        }

        /** ----------------------- ZOBRAZIT ROZVRHY PRO AKCE ---------------------- */
        JMenu zobrazRozvrhItem = new JMenu(resourceInfo.getString("menu.zobrazit.rozvrh"));
        // --- ucitel ---
        JMenuItem ucitItem = new JMenuItem("Učitelé akc" + (jeVybranaPraveJedna ? "e" : "í"));
        // All six schedule items use shared listeners from RoakceUtils, and only the labels depend
        // on whether one or several actions are selected.
        ucitItem.addActionListener(RoakceUtils.zobrazRozvrhyUciteluListener);
        ucitItem.setAccelerator(REKeyConstants.UKAZ_ROZVRHY_UCITELU);
        zobrazRozvrhItem.add(ucitItem);
        // --- kroužek ---
        JMenuItem krouzekItem = new JMenuItem("Kroužky akc" + (jeVybranaPraveJedna ? "e" : "í"));
        krouzekItem.addActionListener(RoakceUtils.zobrazRozvrhyKrouzkuListener);
        krouzekItem.setAccelerator(REKeyConstants.UKAZ_ROZVRHY_KROUZKU);
        zobrazRozvrhItem.add(krouzekItem);
        // --- planu ---
        JMenuItem planItem = new JMenuItem("Stud. plány předmět" + (jeVybranaPraveJedna ? "u" : "ů"));
        planItem.addActionListener(RoakceUtils.zobrazRozvrhyPlanuListener);
        planItem.setAccelerator(REKeyConstants.UKAZ_ROZVRHY_PLANU);
        zobrazRozvrhItem.add(planItem);
        // --- mistnosti ---
        JMenuItem mistnostRozvrhItem = new JMenuItem((jeVybranaPraveJedna ? "Místnost akce" : "Místnosti akcí"));
        mistnostRozvrhItem.addActionListener(RoakceUtils.zobrazRozvrhyMistnostiListener);
        mistnostRozvrhItem.setAccelerator(REKeyConstants.UKAZ_ROZVRHY_MISTNOSTI);
        zobrazRozvrhItem.add(mistnostRozvrhItem);
        // --- predmety ---
        JMenuItem predmetItem = new JMenuItem((jeVybranaPraveJedna ? "Předmět akce" : "Předměty akcí"));
        predmetItem.addActionListener(RoakceUtils.zobrazRozvrhyPredmetuListener);
        predmetItem.setAccelerator(REKeyConstants.UKAZ_ROZVRHY_PREDMETU);
        zobrazRozvrhItem.add(predmetItem);
        // --- studenti ---
        JMenuItem studentItem = new JMenuItem("Studenti akc" + (jeVybranaPraveJedna ? "e" : "í"));
        studentItem.addActionListener(RoakceUtils.zobrazRozvrhyStudentuListener);
        studentItem.setAccelerator(REKeyConstants.UKAZ_ROZVRHY_STUDENTU);
        zobrazRozvrhItem.add(studentItem);
        menu.add(zobrazRozvrhItem);

        /** ----------------------- ODESLAT EMAIL STUDENTUM RA ---------------------- */
        if (jeVybranaPraveJedna && jedinaAkce.getRoakIdno() != null && jedinaAkce.isObsazena()) {
            // Offered only for one saved action that is reported as occupied, because the email
            // goes to that action's students.
            JMenuItem emailStudentumItem = new JMenuItem(resourceInfo.getString("mailer.odeslatEmail"));
            emailStudentumItem.addActionListener(RoakceUtils.odeslatEmailRAListener);
            emailStudentumItem.setAccelerator(REKeyConstants.ODESLAT_EMAIL);
            menu.add(emailStudentumItem);
        }

        /** ----------------------- KONTROLY OK AKCI ---------------------- */
        if (jeVybranaPraveJedna) { // jen kontroly pro jednu akci
            // Adds one sub-menu per check result that concerns this action and then one per result
            // for its subject. A sub-menu is added only if the check put items into it, and a
            // separator comes before the first one added.
            final List<ObecnaKontrolaResultItem> itemsByRozvrhovaAkce = reKontrolyManager.getKontrolaResult().getItemsByRozvrhovaAkce(jedinaAkce);
            // Shared by all three loops, so only one separator appears above the whole check
            // section, whichever loop adds first.
            boolean prvniSubKont = true;
            for (ObecnaKontrolaResultItem kontrolaItem : itemsByRozvrhovaAkce) {
                JMenu subMenu = new JMenu(kontrolaItem.getKontrola().getNazevKontroly());
                kontrolaItem.getKontrola().addMenuItems(subMenu, kontrolaItem);
                if (subMenu.getMenuComponentCount() > 0) { // jen pokud je neco v menu
                    if (prvniSubKont) {
                        menu.addSeparator();
                        prvniSubKont = false;
                    }
                    menu.add(subMenu);
                }
            }
            // Subject-level results are looked up only when the action has a subject.
            if (jedinaAkce.getPredmet() != null) {
                final List<ObecnaKontrolaResultItem> itemsByPredmet = reKontrolyManager.getKontrolaResult().getItemsByPredmet(jedinaAkce.getPredmet());
                for (ObecnaKontrolaResultItem kontrolaItem : itemsByPredmet) {
                    JMenu subMenu = new JMenu(kontrolaItem.getKontrola().getNazevKontroly());
                    kontrolaItem.getKontrola().addMenuItems(subMenu, kontrolaItem);
                    if (subMenu.getMenuComponentCount() > 0) { // jen pokud je neco v menu
                        if (prvniSubKont) {
                            menu.addSeparator();
                            prvniSubKont = false;
                        }
                        menu.add(subMenu);
                    }
                }
            }
            // kolize
            if (jedinaAkce.getKolize() != null && jedinaAkce.getKolize().isKolize()) {
                final Kolize kolize = jedinaAkce.getKolize();
                // Holds one flag per collision type, from 0 to 7, so each type gets one sub-menu
                // even when the action has several collisions of that type. For example, two items
                // of type 3 produce one sub-menu.
                boolean[] uzByla = new boolean[8];
                for (KolizeItem kolizeItem : kolize.getItems()) {
                    // The flag is set even when the sub-menu stays empty, so a later item of the
                    // same type is not tried again.
                    if (!uzByla[kolizeItem.getTypKolize()]) {
                        JMenu subMenu = new JMenu(kolizeItem.getKontrola().getNazevKontroly());
                        kolizeItem.getKontrola().addMenuItems(subMenu, kolizeItem);
                        if (subMenu.getMenuComponentCount() > 0) { // jen pokud je neco v menu
                            if (prvniSubKont) {
                                menu.addSeparator();
                                prvniSubKont = false;
                            }
                            menu.add(subMenu);
                        }
                        uzByla[kolizeItem.getTypKolize()] = true;
                    }
                }
            }
        }
        return menu;
    }

    /* --------------------- Pomocne metody pro tvorbu pod-menu -------------------- */

    private JMenu getZAMenu(boolean nejakaFiktivni, boolean jeVybranaPraveJedna, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo, Point menuLocation) {

        // The forbidden-action menu has an add part, an edit part for a single action only, and a
        // remove part. It is disabled as a whole when any fictitious action is selected.
        JMenu zaMenu = new JMenu(resourceInfo.getString("menu.za"));
        zaMenu.setEnabled(!nejakaFiktivni);
        zaMenu.setMnemonic('Z');

        /* ***** PRidat zakazanou akci ******** */
        JMenu zaPridatMenu = new JMenu(resourceInfo.getString("menu.za.pridat"));
        // Forces the shared dialog into add mode, because its "choose" item can be clicked from
        // this menu.
        searchZakazanaAkce.nastavTypZobrazeni(0);
        addToMenuVybrat(zaPridatMenu, menuLocation, reEntityManager, guiRozvrhManager, StagEntity.ENTITY_TYPE_ZA, searchZakazanaAkce, nastavovacPridejZA, null, true);
        zaMenu.add(zaPridatMenu);

        /* ********* Umoznit upravovat ZA *********** */
        if (jeVybranaPraveJedna) {
            // Counts the single action's forbidden actions. Editing is enabled only when there is
            // at least one and the action allows changes.
            int pocet = 0;
            JMenu zaUpravitMenu = new JMenu(resourceInfo.getString("menu.za.upravit"));

            // jeVybranaPraveJedna is already true inside this block, so zaAkce is read from the
            // single action.
            ZakazanaAkceList zaAkce = (jeVybranaPraveJedna) ? jedinaAkce.getZakazaneAkce() : null;
            if (zaAkce != null && zaAkce.getItems() != null) {
                for (ZakazanaAkce za : zaAkce.getItems()) {
                    pocet++;
                    JDataMenuItem zaItem = new JDataMenuItem(za.getNazev(), za);
                    zaItem.addActionListener(nastavovacUpravZA);
                    zaUpravitMenu.add(zaItem);
                }
            }
            zaMenu.add(zaUpravitMenu);
            zaUpravitMenu.setEnabled(pocet > 0 && jedinaAkce.isLzeMenitZA());
        }

        /* ********* Umoznit odebirat ZA *********** */
        int pocet = 0;
        JMenu zaOdebratMenu = new JMenu(resourceInfo.getString("menu.za.odebrat"));
        if (jeVybranaPraveJedna) {
            ZakazanaAkceList zaAkce = (jeVybranaPraveJedna) ? jedinaAkce.getZakazaneAkce() : null;
            if (zaAkce != null && zaAkce.getItems() != null) {
                for (ZakazanaAkce za : zaAkce.getItems()) {
                    pocet++;
                    JDataMenuItem zaItem = new JDataMenuItem(za.getNazev(), za);
                    zaItem.addActionListener(nastavovacOdeberZA);
                    zaOdebratMenu.add(zaItem);
                }
            }
        } else {
            // With several actions selected, the individual forbidden actions are not listed.
            // pocet is set to 2 so that only "remove all" appears and the menu stays enabled.
            pocet = 2;
        }
        // "Remove all" needs at least two entries. For example, one forbidden action gives just
        // that item, three give a separator and "remove all", and several selected actions give
        // "remove all" alone.
        if (pocet > 1) {
            if (jeVybranaPraveJedna) {
                zaOdebratMenu.addSeparator();
            }
            final JDataMenuItem vsePrycItem = new JDataMenuItem(resourceInfo.getString("menu.odebrat.vsechny"));
            vsePrycItem.addActionListener(nastavovacOdeberVsechnyZA);
            zaOdebratMenu.add(vsePrycItem);
        }
        zaMenu.add(zaOdebratMenu);
        zaOdebratMenu.setEnabled(pocet > 0);

        return zaMenu;
    }

    private JMenu getKrouzkyMenu(boolean jeVybranaPraveJedna, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo,
            List<Krouzek> krouzkyAkce, boolean nejakaFiktivni, Point menuLocation) {

        // Group menu: an add part built by addToMenuVybrat with multiple selection and collision
        // display, and a remove part following the same counting rule as the forbidden-action
        // menu.
        JMenu krouzekMenu = new JMenu(resourceInfo.getString("menu.krouzek"));
        krouzekMenu.setEnabled(!nejakaFiktivni);
        krouzekMenu.setMnemonic('K');

        // --- pridat krouzek ---
        JMenu krouzekPridatMenu = new JMenu(resourceInfo.getString("menu.krouzek.pridat"));
        // multipleSelect true adds an "all" item to each list, and the dialog reached through
        // "choose" allows several groups to be picked at once.
        addToMenuVybrat(krouzekPridatMenu, menuLocation, reEntityManager,
                guiRozvrhManager, StagEntity.ENTITY_TYPE_KROUZEK, searchKrouzek, nastavovacPridejKrouzek, nastavovacKoliziVMenu, true);
        krouzekMenu.add(krouzekPridatMenu);

        // --- odebrat krouzek ---
        int pocet = 0;
        JMenu krouzekOdebratMenu = new JMenu(resourceInfo.getString("menu.krouzek.odebrat"));
        if (jeVybranaPraveJedna) {
            for (Krouzek krouzek : krouzkyAkce) {
                pocet++;
                JDataMenuItem krouzekItem = new JDataMenuItem(krouzek.getKod(), krouzek);
                krouzekItem.addActionListener(nastavovacOdeberKrouzek);
                krouzekOdebratMenu.add(krouzekItem);
            }
        } else {
            // The pocet value 2 stands in for several actions, whose groups are not listed, so
            // only "remove all" is shown and enabled.
            pocet = 2;
        }
        krouzekMenu.add(krouzekOdebratMenu);
        // odebrat vsechny
        if (pocet > 1) {
            if (jeVybranaPraveJedna) {
                krouzekOdebratMenu.addSeparator();
            }
            final JDataMenuItem vsePrycItem = new JDataMenuItem(resourceInfo.getString("menu.odebrat.vsechny"));
            vsePrycItem.addActionListener(nastavovacOdeberVsechnyKrouzky);
            krouzekOdebratMenu.add(vsePrycItem);
        }
        // A single action with no groups leaves pocet at 0, which disables the remove sub-menu.
        krouzekOdebratMenu.setEnabled(pocet > 0);

        return krouzekMenu;
    }

    private JMenu getDnyMenu(boolean jeVybranaPraveJedna, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo) {
        // Day items come from the "DEN" code list. Each key is turned into a DenVTydnu through the
        // code-list manager, and nastavovacDnu reads that object back as the item's data.
        JMenu denMenu = new JMenu(resourceInfo.getString("menu.den"));
        denMenu.setMnemonic('D');
        CiselnikDomena domenaDen = guiRozvrhManager.getReCiselnikManager().getCiselniky().getDomena("DEN");
        for (CiselnikItem item : domenaDen.getItemsList()) {
            DenVTydnu den = guiRozvrhManager.getReCiselnikManager().getDenVTydnu(item.getKey());
            final JDataMenuItem denItemVybrat = new JDataMenuItem(item.getValue(), den);
            denItemVybrat.addActionListener(nastavovacDnu);
            denMenu.add(denItemVybrat);
        }
        // For one action, the day sub-menu recomputes and shows collisions each time it opens, so
        // the colouring matches the current state of the timetable.
        if (jeVybranaPraveJedna) { // prubezne aktualizovat kolize
            denMenu.addMenuListener(new AbstractPopupMenuListener() {
                public void menuSelected(MenuEvent e) {
                    reCasoprostorManager.zobrazKolizeAkceVMenu(jedinaAkce, (JMenu) e.getSource());
                }
            });
        }
        // The time-a-posteriori item sits below the days and marks every selected action as
        // time-a-posteriori instead of giving it a day.
        denMenu.addSeparator();
        JMenuItem denItemApost = denMenu.add(resourceInfo.getString("menu.aposteriorni"));
        denItemApost.addActionListener(nastavovacApostCasove);
        return denMenu;
    }

    private JMenu getPredmetyMenu(boolean nejakaFiktivni, boolean jeVybranaPraveJedna, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo, Point menuLocation) {
        // Subject menu: the entries from the timetable, the user's own lists and the search
        // dialog, with no collision listener and single-pick lists.
        JMenu predmetMenu = new JMenu(resourceInfo.getString("menu.predmet"));
        predmetMenu.setEnabled(!nejakaFiktivni);
        predmetMenu.setMnemonic('P');

        // multipleSelect false means no "all" item in the lists. The dialog's own
        // multiple-selection setting from init() is then overridden to false by the "choose"
        // item's handler.
        addToMenuVybrat(predmetMenu, menuLocation, reEntityManager, guiRozvrhManager, StagEntity.ENTITY_TYPE_PREDMET, searchPredmet,
                nastavovacPredmetu, null, false);

        return predmetMenu;
    }

    private JMenu getMistnostiMenu(List<VybranaAkce> vybraneAkce, boolean jeVybranaPraveJedna, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo, Point menuLocation) {
        // Room menu: similar rooms and their Y-axis view for a single action, a filtered "choose
        // similar" search, the standard choose entries, and the space-a-posteriori option.
        JMenu mistnostMenu = new JMenu(resourceInfo.getString("menu.mistnost"));
        mistnostMenu.setMnemonic('M');

        // --- podobne mistnosti ---
        if (jeVybranaPraveJedna) {
            final JMenu podobneMenu = new JMenu(resourceInfo.getString("menu.podobne"));
            int pocet = 0;
            // Similar rooms are derived from the single action's current room. Rooms that
            // zobrazitMistnostProAkci rejects for this action are skipped and not counted.
            final List<Mistnost> podobneMistnosti = reMistnostManager.getPodobneMistnosti(jedinaAkce.getMistnost());
            final List<Mistnost> zobrazenePodobne = new ArrayList<Mistnost>(podobneMistnosti.size());
            for (Mistnost mist : podobneMistnosti) {
                // Only rooms that pass the filter go into zobrazenePodobne, which later feeds the
                // Y axis.
                if (!reMistnostManager.zobrazitMistnostProAkci(jedinaAkce, mist))
                    continue;
                zobrazenePodobne.add(mist);
                pocet++;
                final JDataMenuItem podobnaMistnostItem = new JDataMenuItem(mist.getCelyNazevSKapacitou(), mist);
                podobnaMistnostItem.addActionListener(nastavovacMistnosti);
                podobneMenu.add(podobnaMistnostItem);
                // At most 31 rooms are listed, because the check comes after adding. The "more"
                // item shows the unfiltered total minus the number shown. For example, 50 similar
                // rooms show 31 with 19 more, and the tool receives the whole unfiltered list.
                if (pocet > 30) {
                    JMenuItem dalsiItem = GUIUtils.getDalsiItem(podobneMistnosti.size() - pocet);
                    dalsiItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            toolVyberMenu.showForData(nastavovacMistnosti, 1, podobneMistnosti, jedinaAkce);
                        }
                    });
                    podobneMenu.add(dalsiItem);
                    break;
                }
            }
            podobneMenu.setEnabled(pocet > 0);
            mistnostMenu.add(podobneMenu);
            // Collision colouring is skipped for time-a-posteriori actions, which the shared
            // listener also checks.
            if (!jedinaAkce.isCasoveAposteriorni()) {
                podobneMenu.addMenuListener(nastavovacKoliziVMenu);
            }

            //--- podobne na osu Y ---
            podobneMenu.addSeparator();
            final JMenuItem mistnostItemPodobneNaY = podobneMenu.add(resourceInfo.getString("menu.podobne.nay"));
            mistnostItemPodobneNaY.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!jeVybranaPraveJedna) return;
                    // Replaces the timetable's Y axis with just the displayed similar rooms. The
                    // guard is redundant while this item exists only in the single-action branch.
                    guiRozvrhManager.setOsaY(new OsaY(guiRozvrhManager, new OsaYNastaveni(new OsaYMistnosti(zobrazenePodobne))));
                }
            });
            mistnostItemPodobneNaY.setEnabled(jeVybranaPraveJedna && jedinaAkce.getMistnost() != null);
        }

        //--- vybrat-podobne ---
        final JMenuItem mistnostItemPodobne = mistnostMenu.add(resourceInfo.getString("menu.vybrat.podobne"));
        mistnostItemPodobne.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!jeVybranaPraveJedna) return;
                ResourceInfo.getResourceInfoCZ();
                // Opens the dialog pre-filled with the similar-room filter, points collision
                // detection at this action, and runs the search with doClick before showing it.
                // The user therefore sees results immediately, and the modal setVisible blocks
                // last.
                final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchMistnostPodobne);
                final MistnostSearchBean mistSearchBean = MistnostSearchBean.getFilterProPodobne(jedinaAkce.getMistnost());
                searchMistnostPodobne.nastavFormFromSearchBean(mistSearchBean);
                searchMistnostPodobne.nastavMyDialog(dialog);
                searchMistnostPodobne.nastavDetekovatKolizeProAkci(jedinaAkce);
                searchMistnostPodobne.getSearchButton().doClick();
                GUIUtils.setDialogLocationNeerMouse(dialog);
                dialog.setVisible(true);
            }
        });
        mistnostItemPodobne.setEnabled(jeVybranaPraveJedna && jedinaAkce.getMistnost() != null);
        mistnostMenu.addSeparator();

        // --- mistnost ---
        addToMenuVybrat(mistnostMenu, menuLocation, reEntityManager, guiRozvrhManager, StagEntity.ENTITY_TYPE_MISTNOST,
                searchMistnost, nastavovacMistnosti, nastavovacKoliziVMenu, false);

        // --- aposteriorni ---
        final JMenuItem mistnostItemApost = mistnostMenu.add(resourceInfo.getString("menu.aposteriorni"));
        // Marks every selected action as space-a-posteriori and saves each one.
        mistnostItemApost.addActionListener(nastavovacApostMistnosti);

        return mistnostMenu;
    }

    private JMenu getSwitchMenu(List<VybranaAkce> vybraneAkce, ResourceInfo resourceInfo) {
        // Swapping is defined only for a pair. Any other selection size yields null, and the
        // caller skips the sub-menu.
        if (vybraneAkce.size() != 2) return null;
        JMenu menu = new JMenu(resourceInfo.getString("menu.switch"));

        final JMenuItem mistnostItemSwitch = menu.add(resourceInfo.getString("menu.switch.mistnost"));
        mistnostItemSwitch.addActionListener(switchMistnosti);

        final JMenuItem casItemSwitch = menu.add(resourceInfo.getString("menu.switch.cas"));
        casItemSwitch.addActionListener(switchCasy);

        final JMenuItem obojiItemSwitch = menu.add(resourceInfo.getString("menu.switch.mistnost.cas"));
        obojiItemSwitch.addActionListener(switchMistnostiCasy);

        return menu;
    }

    private JMenu getUciteleMenu(boolean nejakaFiktivni, boolean jeVybranaPraveJedna, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo, Point menuLocation, List<UcitelRozvrhoveAkce> dalsiUciteleAkce) {
        // Teacher menu: main teacher, chosen once through single-pick lists, and other teachers,
        // added or removed with multiple selection.
        JMenu ucitelMenu = new JMenu(resourceInfo.getString("menu.ucitel"));
        ucitelMenu.setEnabled(!nejakaFiktivni);
        ucitelMenu.setMnemonic('U');

        // --- hlavni ---
        final JMenu ucitelHlavniMenu = new JMenu(resourceInfo.getString("menu.ucitel.hlavni"));
        addToMenuVybrat(ucitelHlavniMenu, menuLocation, reEntityManager, guiRozvrhManager, StagEntity.ENTITY_TYPE_UCITEL, searchUcitelHlavni, nastavovacHlavniUcitel, nastavovacKoliziVMenu, false);
        // The "no main teacher" item carries null data, which nastavovacHlavniUcitel turns into a
        // null teacher and so clears the main teacher.
        final JDataMenuItem ucitelItemApost = new JDataMenuItem(resourceInfo.getString("menu.ucitel.hlavni.zadny"), null);
        ucitelHlavniMenu.add(ucitelItemApost);
        ucitelItemApost.addActionListener(nastavovacHlavniUcitel);
        ucitelMenu.add(ucitelHlavniMenu);

        // --- dalsi ---
        JMenu ucitelDalsiMenu = new JMenu(resourceInfo.getString("menu.ucitel.dalsi"));
        // - pridat -
        JMenu ucitelPridatMenu = new JMenu(resourceInfo.getString("menu.krouzek.pridat"));
        addToMenuVybrat(ucitelPridatMenu, menuLocation, reEntityManager, guiRozvrhManager, StagEntity.ENTITY_TYPE_UCITEL, searchUcitelVedlejsi, nastavovacPridejDalsihoUcitele, nastavovacKoliziVMenu, true);
        ucitelDalsiMenu.add(ucitelPridatMenu);
        // - odebrat -
        int pocet = 0;
        JMenu ucitelOdebratMenu = new JMenu(resourceInfo.getString("menu.ucitel.odebrat"));
        // Lists each additional teacher of the single action for removal. The item data is the
        // Ucitel, not the UcitelRozvrhoveAkce wrapper.
        if (jeVybranaPraveJedna) {
            for (UcitelRozvrhoveAkce ucitel : dalsiUciteleAkce) {
                pocet++;
                JDataMenuItem krouzekItem = new JDataMenuItem(ucitel.getUcitel().getNazev(), ucitel.getUcitel());
                krouzekItem.addActionListener(nastavovacOdeberDalsihoUcitele);
                ucitelOdebratMenu.add(krouzekItem);
            }
        } else {
            pocet = 2;
        }
        ucitelDalsiMenu.add(ucitelOdebratMenu);
        // odebrat vsechny
        if (pocet > 1) {
            if (jeVybranaPraveJedna) {
                ucitelOdebratMenu.addSeparator();
            }
            final JDataMenuItem vsePrycItem = new JDataMenuItem(resourceInfo.getString("menu.odebrat.vsechny"));
            vsePrycItem.addActionListener(nastavovacOdeberVsechnyDalsiUcitele);
            ucitelOdebratMenu.add(vsePrycItem);
        }
        ucitelOdebratMenu.setEnabled(pocet > 0);
        ucitelMenu.add(ucitelDalsiMenu);

        return ucitelMenu;
    }

    private JMenu getFiktivniMenu(boolean nejakaFiktivni, RozvrhovaAkce jedinaAkce, ResourceInfo resourceInfo, Point menuLocation) {
        // The title depends on state. With one non-fictitious action it offers creation, and
        // otherwise the generic title is used. With several actions the menu is disabled at the
        // end.
        String title = "menu.fiktivni";
        if (jedinaAkce != null) {
            if (!nejakaFiktivni) {
                title = "menu.fiktivni.vytvorit";
            }
        }
        JMenu fiktivniMenu = new JMenu(resourceInfo.getString(title));

        // Several selected actions leave this menu empty and disabled.
        if (jedinaAkce != null) { // kdyz je vic akci, je popupmenu zaslepeno

            // pokud NEJSOU vybrane nejake fiktivni akce -> menu na vytvoreni nove fiktivni akce
            if (!nejakaFiktivni) {

                // The "from similar" item builds a fictitious action from every room similar to
                // the current one, and the count in its label is the number of candidates.
                List<Mistnost> podobne = REStaticAccess.getInstance().getReMistnostManager().getPodobneMistnosti(jedinaAkce.getMistnost());
                JMenuItem podobneItem = fiktivniMenu.add(resourceInfo.getString("menu.fiktivni.zpodobnych") + " (" + podobne.size() + ")");
                podobneItem.addActionListener(new VytvoritFiktivniListener(podobne));

                // nalezene entity z nejakeho hledani
                StagEntityLists entities = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_MISTNOST);
                // Each saved room list becomes an item that builds a fictitious action from that
                // list's fully loaded rooms only.
                if (entities != null && entities.size() > 0) {
                    for (StagEntityList entityList : entities) {
                        JDataMenuItem item = new JDataMenuItem(entityList.getName() + " (" + entityList.sizeFullyLoaded() + ")", entityList);
                        item.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                StagEntityList list = (StagEntityList) GUIUtils.getDataItemFromEventSource(e);
                                if (list != null) {
                                    new VytvoritFiktivniListener(list.getOnlyFullInfoItems()).actionPerformed(e);
                                }
                            }
                        });
                        fiktivniMenu.add(item);
                    }
                }
                fiktivniMenu.addSeparator();
                // Opens the multi-select room dialog, whose result handler from init() builds the
                // fictitious action from the picked rooms.
                final JMenuItem vybratItem = fiktivniMenu.add(ResourceInfo.getResourceInfoCZ().getString("menu.vybrat"));
                ActionListener listener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        ResourceInfo.getResourceInfoCZ();
                        final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchMistnostFiktivni);
                        searchMistnostFiktivni.nastavMyDialog(dialog);
                        searchMistnostFiktivni.nastavDetekovatKolizeProAkci(jedinaAkce);
                        GUIUtils.setDialogLocationNeerMouse(dialog);
                        dialog.setVisible(true);
                    }
                };
                vybratItem.addActionListener(listener);
            } else {
                if (jedinaAkce.getFiktivniMistnosti() != null) { // vytahnout vhodne mistnosti
                    final List<Mistnost> fiktivniMistnosti = jedinaAkce.getFiktivniMistnosti();
                    final List<Mistnost> vhodneMistnosti = new ArrayList<Mistnost>(fiktivniMistnosti.size());
                    for (Mistnost m : fiktivniMistnosti) {
                        // For a selected fictitious action, each of its rooms is tested by placing
                        // its parent action there. Only rooms without any space-and-time collision
                        // are offered as targets for moving the parent back.
                        final Kolize kolize = reCasoprostorManager.zjistiKolizeRoakce(new AkceAlternativeParamsImpl(jedinaAkce, m), true);
                        if (!kolize.containsNejakaCasoprostorova()) {
                            vhodneMistnosti.add(m);
                        }
                    }
                    int pocet = 0;
                    for (Mistnost m : vhodneMistnosti) {
                        final JDataMenuItem nastavItem = new JDataMenuItem(resourceInfo.getString("menu.fiktivni.dejrodicesem") + " (" + m.getCelyNazev() + ")", m);
                        nastavItem.addActionListener(fiktivniMistnostNavrat);
                        fiktivniMenu.add(nastavItem);
                        pocet++;
                        // The same 31-item limit as the other lists. The "more" tool receives all
                        // suitable rooms together with fiktivniMistnostNavrat as the handler.
                        if (pocet > 30) {
                            JMenuItem dalsiItem = GUIUtils.getDalsiItem(vhodneMistnosti.size() - pocet);
                            dalsiItem.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    toolVyberMenu.showForData(fiktivniMistnostNavrat, 1, vhodneMistnosti, jedinaAkce);
                                }
                            });
                            fiktivniMenu.add(dalsiItem);
                            break;
                        }
                    }
                    fiktivniMenu.addMenuListener(nastavovacKoliziVMenu);
                    // Moving back is disabled when the parent action is read-only or read-only in
                    // time.
                    fiktivniMenu.setEnabled(!jedinaAkce.getFiktivniProAkci().isReadOnlyCas() && !jedinaAkce.getFiktivniProAkci().isReadOnly());
                }
            }
        }
        fiktivniMenu.setMnemonic('F');
        // The final state is enabled only when the action exists and no earlier rule disabled the
        // menu. For example, several selected actions always end disabled.
        fiktivniMenu.setEnabled(jedinaAkce != null && fiktivniMenu.isEnabled());

        return fiktivniMenu;
    }

    /**
     * Turns a sub-menu into a standalone popup for keyboard shortcuts. A JMenu's listeners fire
     * only when it is selected inside a parent menu, so each one is bridged to fire when the popup
     * appears.
     */
    private JPopupMenu menuToPopupMenu(JMenu menu) {
        JPopupMenu popupMenu = menu.getPopupMenu();
        // Without this bridge, collision colouring from nastavovacKoliziVMenu or the day listener
        // would never run in shortcut popups.
        for (MenuListener l : menu.getMenuListeners()) {
            popupMenu.addPopupMenuListener(new MyPopupMenuListener(l, menu));
        }
        return popupMenu;
    }

    /**
     * Adapter that calls a MenuListener's menuSelected when a popup becomes visible. The event
     * source is the original JMenu, because the listeners cast getSource() to JMenu.
     */
    private static class MyPopupMenuListener implements PopupMenuListener {

        private MenuListener puvodni;
        private JMenu puvodniMenu;

        private MyPopupMenuListener(MenuListener puvodni, JMenu puvodniMenu) {
            this.puvodni = puvodni;
            this.puvodniMenu = puvodniMenu;
        }

        /**
         * Only the appearance is forwarded. Hiding and cancelling have no counterpart in these
         * listeners.
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            puvodni.menuSelected(new MenuEvent(puvodniMenu));
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }

    /* ----------------------------------- ActionListenery ----------------------------------- */

    private final VybraneAkceIteratorAction nastavovacPredmetu = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        // Sets the clicked subject, carried as the item's data, on each selected action and saves
        // it. A rejected subject shows its own message dialog, so several failures produce several
        // dialogs.
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            PredmetVarianta predmetVarianta = (PredmetVarianta) GUIUtils.getDataItemFromEventSource(e);
            try {
                vybranaAkce.getAkce().setPredmet(predmetVarianta);
                GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
            } catch (IllegalRoakceArgumentException e1) {
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e1.getMessage());
            }
        }
    });
    /**
     * Shortcut handler that shows the subject sub-menu at the mouse position. It does nothing with
     * no selection or a fictitious one, matching the disabled state in the full popup.
     */
    private final ActionListener menuPredmetu = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            final Point point = GUIUtils.getMouseLocation();
            JPopupMenu popupMenu = menuToPopupMenu(getPredmetyMenu(false, guiRozvrhManager.isJeVybranaPraveJedna(),
                    guiRozvrhManager.getJedinaVybranaAkce(), ResourceInfo.getResourceInfoCZ(), point));
            popupMenu.show(Workspace.getInstance().getFrame(), point.x, point.y);
        }
    };


    /**
     * Shortcut handler for the fictitious menu. It needs exactly one action and shows the popup
     * only when getFiktivniMenu left it enabled.
     */
    private final ActionListener menuFiktivnichAkci = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaPraveJedna()) return;
            final Point point = GUIUtils.getMouseLocation();
            final JMenu menu = getFiktivniMenu(
                    guiRozvrhManager.jeVybranaNejakaFiktivni(),
                    guiRozvrhManager.getJedinaVybranaAkce(),
                    ResourceInfo.getResourceInfoCZ(), point
            );
            // Avoids popping up a menu whose items would all be unusable.
            if (menu.isEnabled()) {
                JPopupMenu popupMenu = menuToPopupMenu(menu);
                popupMenu.show(Workspace.getInstance().getFrame(), point.x, point.y);
            }
        }
    };

    /**
     * Sets the clicked room from the item's data on each selected action and saves it. It is also
     * used by the "more" room tool.
     */
    private final VybraneAkceIteratorAction nastavovacMistnosti = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            Mistnost mist = (Mistnost) GUIUtils.getDataItemFromEventSource(e);
            vybranaAkce.getAkce().setMistnost(mist);
            GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });


    /**
     * Moves a fictitious action's parent into the clicked room. The guard requires exactly one
     * selected action, and an action without a parent is ignored.
     */
    private final ActionListener fiktivniMistnostNavrat = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaPraveJedna()) return;
            RozvrhovaAkce jedinaAkce = guiRozvrhManager.getJedinaVybranaAkce();
            Mistnost m = (Mistnost) GUIUtils.getDataItemFromEventSource(e);

            // The parent is the real action that this fictitious one stands for.
            RozvrhovaAkce rodic = jedinaAkce.getFiktivniProAkci();
            if (rodic == null) return;

            // Copies room, week type, week range, day and time from the fictitious action.
            // setTydenOdDo comes after setTyden because setTyden clears the week range, as noted
            // in nastavovacTypTydne.
            rodic.setMistnost(m);
            rodic.setTyden(jedinaAkce.getTyden());
            rodic.setTydenOdDo(jedinaAkce.getTydenOd(), jedinaAkce.getTydenDo());
            rodic.setDen(jedinaAkce.getDen());
            rodic.setCasOdDo(jedinaAkce.getHodSkutOd(), jedinaAkce.getHodSkutDo(), jedinaAkce.getCasovaRada());

            // The fictitious action is deleted only after the parent's save succeeds. A failed
            // save keeps both, so nothing is lost.
            if (guiRozvrhManager.getReRozvrhovaAkceManager().save(rodic)) {
                // ulozeno ok, takze zmizne tato fiktivni akce
                guiRozvrhManager.getReRozvrhovaAkceManager().delete(jedinaAkce);
            }
            // Selects the parent in either case, with false as the second argument, unlike the
            // true used when building multi-selections.
            guiRozvrhManager.akceBylaVybrana(rodic, false);
        }
    };


    /**
     * Marks each selected action as space-a-posteriori and saves it.
     */
    private final VybraneAkceIteratorAction nastavovacApostMistnosti = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            vybranaAkce.getAkce().nastavProstoroveAposteriorni();
            GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });

    /**
     * Shortcut handler for the room sub-menu at the mouse position. Unlike the subject shortcut,
     * it is also allowed for fictitious selections.
     */
    private final ActionListener menuMistnosti = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            final Point point = GUIUtils.getMouseLocation();
            JPopupMenu popupMenu = menuToPopupMenu(getMistnostiMenu(guiRozvrhManager.getVybraneAkce(), guiRozvrhManager.isJeVybranaPraveJedna(), guiRozvrhManager.getJedinaVybranaAkce(), ResourceInfo.getResourceInfoCZ(), point));
            popupMenu.show(Workspace.getInstance().getFrame(), point.x, point.y);
        }
    };

    /**
     * Sets the clicked DenVTydnu on each selected action and saves it.
     */
    private final VybraneAkceIteratorAction nastavovacDnu = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            DenVTydnu den = (DenVTydnu) GUIUtils.getDataItemFromEventSource(e);
            vybranaAkce.getAkce().setDen(den);
            GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });

    /**
     * Shortcut handler for the day sub-menu. The popup comes from menuToPopupMenu, so the
     * single-action collision listener still runs.
     */
    private final ActionListener menuDnu = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            JPopupMenu popupMenu = menuToPopupMenu(getDnyMenu(guiRozvrhManager.isJeVybranaPraveJedna(), guiRozvrhManager.getJedinaVybranaAkce(), ResourceInfo.getResourceInfoCZ()));
            Point point = GUIUtils.getMouseLocation();
            popupMenu.show(Workspace.getInstance().getFrame(), point.x, point.y);
        }
    };

    /**
     * Marks each selected action as time-a-posteriori and saves it.
     */
    private final VybraneAkceIteratorAction nastavovacApostCasove = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            vybranaAkce.getAkce().nastavCasoveAposteriorni();
            GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });

    /**
     * Adds each selected action to the clicked group through the group manager. No separate save
     * call is made here.
     */
    private final VybraneAkceIteratorAction nastavovacPridejKrouzek = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            Krouzek kr = (Krouzek) GUIUtils.getDataItemFromEventSource(e);
            guiRozvrhManager.getReKrouzekManager().pridejAkciDoKrouzku(vybranaAkce.getAkce(), kr);
        }
    });

    /**
     * Removes each selected action from the clicked group through the group manager.
     */
    private final VybraneAkceIteratorAction nastavovacOdeberKrouzek = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            Krouzek kr = (Krouzek) GUIUtils.getDataItemFromEventSource(e);
            guiRozvrhManager.getReKrouzekManager().odeberAkciZKrouzku(vybranaAkce.getAkce(), kr);
        }
    });

    /**
     * Sets or clears the main teacher of each selected action. Null data comes from the "no main
     * teacher" item.
     */
    private final VybraneAkceIteratorAction nastavovacHlavniUcitel = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            Ucitel ucitel = (Ucitel) GUIUtils.getDataItemFromEventSource(e);
            // Teachers are wrapped with the arguments 100 and null, the same values used wherever
            // a teacher is attached in this class.
            UcitelRozvrhoveAkce ua = (ucitel == null) ? null : new UcitelRozvrhoveAkce(ucitel, 100, null);
            vybranaAkce.getAkce().setUcitel(ua);
            guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });

    /**
     * Adds the clicked teacher as an additional teacher to each selected action, wrapped the same
     * way as the main teacher.
     */
    private final VybraneAkceIteratorAction nastavovacPridejDalsihoUcitele = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            Ucitel ucitel = (Ucitel) GUIUtils.getDataItemFromEventSource(e);
            UcitelRozvrhoveAkce ua = new UcitelRozvrhoveAkce(ucitel, 100, null);
            guiRozvrhManager.getReUcitelManager().pridejDalsihoUciteleAkce(vybranaAkce.getAkce(), ua);
        }
    });

    /**
     * A new wrapper is built for removal. Which entry the teacher manager removes is therefore
     * decided by the manager from the teacher inside it.
     */
    private final VybraneAkceIteratorAction nastavovacOdeberDalsihoUcitele = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            Ucitel ucitel = (Ucitel) GUIUtils.getDataItemFromEventSource(e);
            UcitelRozvrhoveAkce ua = new UcitelRozvrhoveAkce(ucitel, 100, null);
            guiRozvrhManager.getReUcitelManager().odeberDalsihoUciteleAkce(vybranaAkce.getAkce(), ua);
        }
    });

    /**
     * Reloads the action's current groups through the manager and passes a new list holding them,
     * so the removal works on a snapshot and not on the manager's list.
     */
    private final VybraneAkceIteratorAction nastavovacOdeberVsechnyKrouzky = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            List<Krouzek> krouzky = new ArrayList<Krouzek>(guiRozvrhManager.getReRozvrhovaAkceManager().obnovKrouzkyRoakce(vybranaAkce.getAkce()));
            RoakceUtils.getInstance().odeberAkciParametry(vybranaAkce.getAkce(), krouzky);
        }
    });

    /**
     * Reloads the additional teachers and unwraps them to plain Ucitel objects, which
     * odeberAkciParametry receives.
     */
    private final VybraneAkceIteratorAction nastavovacOdeberVsechnyDalsiUcitele = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            List<UcitelRozvrhoveAkce> ucitele = guiRozvrhManager.getReRozvrhovaAkceManager().obnovDalsiUciteleRoakce(vybranaAkce.getAkce());
            List<Ucitel> uc = new ArrayList<Ucitel>(ucitele.size());
            for (UcitelRozvrhoveAkce ucra : ucitele) {
                uc.add(ucra.getUcitel());
            }
            RoakceUtils.getInstance().odeberAkciParametry(vybranaAkce.getAkce(), uc);
        }
    });

    /**
     * Adds the clicked forbidden action to each selected action.
     */
    private final VybraneAkceIteratorAction nastavovacPridejZA = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            ZakazanaAkce za = (ZakazanaAkce) GUIUtils.getDataItemFromEventSource(e);
            reZakazanaAkceManager.pridejZA(vybranaAkce.getAkce(), za);
        }
    });

    /**
     * Deletes the clicked forbidden action itself. The loop repeats this once for every selected
     * action, with the same item each time.
     */
    private final VybraneAkceIteratorAction nastavovacOdeberZA = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            ZakazanaAkce za = (ZakazanaAkce) GUIUtils.getDataItemFromEventSource(e);
            reZakazanaAkceManager.smazZA(za);
        }
    });

    /**
     * Reloads each action's forbidden actions and hands the list items to the shared removal
     * helper.
     */
    private final VybraneAkceIteratorAction nastavovacOdeberVsechnyZA = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            ZakazanaAkceList zaList = new ZakazanaAkceList(reZakazanaAkceManager.obnovZakazaneAkceRoakce(vybranaAkce.getAkce()));
            RoakceUtils.getInstance().odeberAkciParametry(vybranaAkce.getAkce(), zaList.getItems());
        }
    });

    /**
     * Opens the forbidden-action dialog in edit mode, pre-filled from the clicked item. The result
     * handler in init() then calls upravZA for the single selected action.
     */
    private final ActionListener nastavovacUpravZA = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            final ZakazanaAkce za = (ZakazanaAkce) GUIUtils.getDataItemFromEventSource(e);
            // The mode and the edited item are set before the dialog is shown. The result handler
            // reads both and resets the mode to 0 afterwards.
            searchZakazanaAkce.nastavTypZobrazeni(1);
            searchZakazanaAkce.nastavEditedZA(za);
            searchZakazanaAkce.nastavFormFromSearchBean(za);
            final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchZakazanaAkce);
            searchZakazanaAkce.nastavMyDialog(dialog);
            GUIUtils.setDialogLocationNeerMouse(dialog);
            dialog.setVisible(true);
        }
    };

    /**
     * Changes the week type of every selected action but keeps the week range.
     */
    private final VybraneAkceIteratorAction nastavovacTypTydne = new VybraneAkceIteratorAction(false, new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            String key = (String) GUIUtils.getDataItemFromEventSource(e);
            // Only single-character code keys are applied. Null or longer data leaves the action
            // unchanged.
            if (key == null || key.length() != 1) return;
            RozvrhovaAkce akce = vybranaAkce.getAkce();
            // specialita, protoze setTyden vzdy vynuluje i tydenOd,Do
            Integer tydenOd = akce.getTydenOd();
            Integer tydenDo = akce.getTydenDo();
            akce.setTyden(key);
            akce.setTydenOdDo(tydenOd, tydenDo);
            guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });

    /**
     * Three handlers that set the type Pr, Cv or Se. A rejected type shows its message and leaves
     * that action unsaved.
     */
    private final VybraneAkceIteratorAction nastavovacTypAkcePr = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            try {
                vybranaAkce.getAkce().setTypAkce(RozvrhovaAkce.TYP_AKCE_PR);
                guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
            } catch (IllegalRoakceArgumentException e1) {
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e1.getMessage());
            }
        }
    });
    private final VybraneAkceIteratorAction nastavovacTypAkceCv = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            try {
                vybranaAkce.getAkce().setTypAkce(RozvrhovaAkce.TYP_AKCE_CV);
                guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
            } catch (IllegalRoakceArgumentException e1) {
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e1.getMessage());
            }
        }
    });
    private final VybraneAkceIteratorAction nastavovacTypAkceSe = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            try {
                vybranaAkce.getAkce().setTypAkce(RozvrhovaAkce.TYP_AKCE_SE);
                guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
            } catch (IllegalRoakceArgumentException e1) {
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e1.getMessage());
            }
        }
    });

    /**
     * Sets validity from the first character of the clicked code-list item's key and saves the
     * action.
     */
    private final VybraneAkceIteratorAction nastavovacPlatnost = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            CiselnikItem cisItem = (CiselnikItem) GUIUtils.getDataItemFromEventSource(e);
            vybranaAkce.getAkce().setPlatnost(cisItem.getKey().charAt(0));
            guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });
    /**
     * Saves every selected action as it is. It is exposed through getUlozeni for the save
     * shortcut.
     */
    private final VybraneAkceIteratorAction ulozeni = new VybraneAkceIteratorAction(new VybranaAkceActionListener() {
        public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
            guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
        }
    });
    /**
     * Shortcut to the room search dialog. Collision detection targets the action only when exactly
     * one is selected and is cleared otherwise, so no stale target stays set.
     */
    private final ActionListener vybratMistnostListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchMistnost);
            searchMistnost.nastavMyDialog(dialog);
            searchMistnost.nastavAllowMultipleSelection(false);
            if (guiRozvrhManager.getVybraneAkce().size() == 1) {
                searchMistnost.nastavDetekovatKolizeProAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce());
            } else {
                searchMistnost.nastavDetekovatKolizeProAkci(null);
            }
            GUIUtils.setDialogLocationNeerMouse(dialog);
            dialog.setVisible(true);
        }
    };
    /**
     * The same pattern for the main teacher search dialog.
     */
    private final ActionListener vybratHlavniUcitelListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchUcitelHlavni);
            searchUcitelHlavni.nastavMyDialog(dialog);
            if (guiRozvrhManager.getVybraneAkce().size() == 1) {
                searchUcitelHlavni.nastavDetekovatKolizeProAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce());
            } else {
                searchUcitelHlavni.nastavDetekovatKolizeProAkci(null);
            }
            GUIUtils.setDialogLocationNeerMouse(dialog);
            dialog.setVisible(true);
        }
    };
    /**
     * The same pattern for the group search dialog.
     */
    private final ActionListener vybratKrouzekListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchKrouzek);
            searchKrouzek.nastavMyDialog(dialog);
            if (guiRozvrhManager.getVybraneAkce().size() == 1) {
                searchKrouzek.nastavDetekovatKolizeProAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce());
            } else {
                searchKrouzek.nastavDetekovatKolizeProAkci(null);
            }
            GUIUtils.setDialogLocationNeerMouse(dialog);
            dialog.setVisible(true);
        }
    };
    /**
     * Opens the forbidden-action dialog in add mode, since an earlier edit may have left another
     * mode set.
     */
    private final ActionListener vybratZAListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            searchZakazanaAkce.nastavTypZobrazeni(0);
            final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchZakazanaAkce);
            searchZakazanaAkce.nastavMyDialog(dialog);
            GUIUtils.setDialogLocationNeerMouse(dialog);
            dialog.setVisible(true);
        }
    };

    /**
     * Creates a fictitious copy of the single selected action that can be placed in any of the
     * given rooms.
     */
    private class VytvoritFiktivniListener implements ActionListener {

        private List<Mistnost> mistnosti;

        private VytvoritFiktivniListener(List<Mistnost> mistnosti) {
            this.mistnosti = mistnosti;
        }

        /**
         * Does nothing unless exactly one non-fictitious action is selected, so a fictitious
         * action is never built from another fictitious one.
         */
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaPraveJedna()) return;
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            VybranaAkce vybranaAkce = guiRozvrhManager.getVybraneAkce().get(0);
            List<Mistnost> m = new ArrayList<Mistnost>(mistnosti);
            // Uses at most the first 100 rooms. For example, 250 candidates keep only the first
            // 100 in list order.
            if (m.size() > 100) {
                m = m.subList(0, 100);
            }
            // Preloads data for the candidate rooms before the fictitious action is created from
            // them.
            GUIRozvrhManager.getInstance().getReCasoprostorManager().nacachujMistnosti(m, true);
            RozvrhovaAkce fiktivniAkce = vybranaAkce.getAkce().vytvorFiktivniAkci(m);
            if (fiktivniAkce != null) {
                guiRozvrhManager.pridejAkciDoRozvrhu(fiktivniAkce);
            }
        }
    }

    // select-all
    private final ActionListener selectAll = new ActionListener() {
        // Rebuilds the selection from every action drawn in every layer. Clearing first makes the
        // result exactly the visible actions.
        public void actionPerformed(ActionEvent e) {
            guiRozvrhManager.clearVybraneAkce();
            for (int i = 0; i < guiRozvrhManager.getLayers().size(); i++) {
                final GUIRozvrhLayer layer = guiRozvrhManager.getLayers().getLayer(i);
                for (GUIRozvrhAkce guiAkce : layer.getGuiRozvrhAkceList()) {
                    guiRozvrhManager.akceBylaVybrana(guiAkce.getRoakce(), true);
                }
            }
        }
    };

    // vraceni zmen z DB
    private final ActionListener vratitZmenyDB = new ActionListener() {
        // Discards unsaved changes of the erroneous action carried by the item. It reloads the
        // action from the database, takes it out of the collision layer and repaints the panel.
        public void actionPerformed(ActionEvent e) {
            RozvrhovaAkce roakce = (RozvrhovaAkce) GUIUtils.getDataItemFromEventSource(e);
            guiRozvrhManager.getReRozvrhovaAkceManager().rereadRozvrhovaAkce(roakce);
            guiRozvrhManager.getLayers().vratAkciZKoliznich(roakce);
            guiRozvrhManager.getGuiPanelRozvrh().repaint();
        }
    };

    // quick edit
    private final ActionListener quickEdit = new ActionListener() {
        // Hands the selected actions to the quick editor.
        public void actionPerformed(ActionEvent e) {
            toolSimpleEditor.raisePopupForAkce(RoakceUtils.vybraneAkceToAkce(guiRozvrhManager.getVybraneAkce()));
        }
    };

    // hromadny editor
    private final ActionListener hromadnyEditor = new ActionListener() {
        // Hands the selected actions to the bulk editor.
        public void actionPerformed(ActionEvent e) {
            toolHromadnyEditor.showForRoakce(RoakceUtils.vybraneAkceToAkce(guiRozvrhManager.getVybraneAkce()), null);
        }
    };

    // prohozeni mistnosti a/nebo casu dvou vybranych akci
    public class SwitchActionListener implements ActionListener {

        /**
         * Which properties to swap: the room, the time (day, time, week type and range), or both.
         */
        private boolean switchMistnosti;
        private boolean switchCas;

        private SwitchActionListener(boolean switchMistnosti, boolean switchCas) {
            this.switchMistnosti = switchMistnosti;
            this.switchCas = switchCas;
        }

        /**
         * Swaps properties between exactly two saved, non-fictitious actions that hold different
         * non-null rooms. Even a time-only swap needs these conditions.
         */
        public void actionPerformed(ActionEvent e) {
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
            if (vybraneAkce.size() != 2 || vybraneAkce.get(0).getAkce().getMistnost() == null
                    || vybraneAkce.get(1).getAkce().getMistnost() == null
                    || vybraneAkce.get(0).getAkce().getMistnost().equals(vybraneAkce.get(1).getAkce().getMistnost())) {
                return;
            }
            RozvrhovaAkce akce1 = vybraneAkce.get(0).getAkce();
            RozvrhovaAkce akce2 = vybraneAkce.get(1).getAkce();
            // Both actions must already be stored, which a roakIdno confirms.
            if (akce1.getRoakIdno() == null || akce2.getRoakIdno() == null) return;

            // puvodni hodnoty prvni akce
            Mistnost m1 = akce1.getMistnost();
            DenVTydnu denVTydnu1 = akce1.getDen();
            CasovaRada casovaRada1 = akce1.getCasovaRada();
            Integer hodSkutOd1 = akce1.getHodSkutOd();
            Integer hodSkutDo1 = akce1.getHodSkutDo();
            String tyden1 = akce1.getTyden();
            Integer tydenOd1 = akce1.getTydenOd();
            Integer tydenDo1 = akce1.getTydenDo();
            Integer plan1 = akce1.getPlan();
            // puvodni hodnoty druhe akce
            Mistnost m2 = akce2.getMistnost();
            DenVTydnu denVTydnu2 = akce2.getDen();
            CasovaRada casovaRada2 = akce2.getCasovaRada();
            Integer hodSkutOd2 = akce2.getHodSkutOd();
            Integer hodSkutDo2 = akce2.getHodSkutDo();
            String tyden2 = akce2.getTyden();
            Integer tydenOd2 = akce2.getTydenOd();
            Integer tydenDo2 = akce2.getTydenDo();
            Integer plan2 = akce2.getPlan();

            // Captures all originals first. Each of the three saves can fail, and every failure
            // path restores from these values.
            boolean ok;
            // prvni akce nejdriv uvolni svou mistnost
            akce1.setMistnost(null);
            // Saving akce1 without a room first means that when akce2 takes m1, the saved data no
            // longer lists m1 for akce1.
            ok = guiRozvrhManager.getReRozvrhovaAkceManager().save(akce1);
            if (!ok) {
                akce1.setMistnost(m1);
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Nelze prohodit mistnosti, doslo k chybe databaze (1)");
                return;
            }

            // druha akce dostane hodnoty prvni
            if (switchMistnosti) {
                // The plan follows the room only if it was null-safe tied to the old room. For
                // example, plan 30 in room m2 of capacity 30 becomes 50 when m1 has capacity 50,
                // while plan 25 stays 25. A rejected plan is ignored.
                akce2.setMistnost(m1);
                try {
                    if (akce2.getPlan() != null && (m2 == null || akce2.getPlan().equals(m2.getKapacita()))
                            && m1 != null && m1.getKapacita() != null) {
                        akce2.setPlan(m1.getKapacita());
                    }
                } catch (IllegalRoakceArgumentException e1) {
                }
            }
            if (switchCas) {
                akce2.setDen(denVTydnu1);
                akce2.setCasOdDo(hodSkutOd1, hodSkutDo1, casovaRada1);
                akce2.setTyden(tyden1);
                akce2.setTydenOdDo(tydenOd1, tydenDo1);
            }
            // If this save fails, akce1 gets m1 back and is saved again, and akce2 gets its room,
            // plan and time back. A message numbered (2) is then shown.
            ok = guiRozvrhManager.getReRozvrhovaAkceManager().save(akce2);
            if (!ok) {
                akce1.setMistnost(m1);
                if (switchMistnosti) {
                    akce2.setMistnost(m2);
                    try {
                        akce2.setPlan(plan2);
                    } catch (IllegalRoakceArgumentException e1) {
                    }
                }
                if (switchCas) {
                    akce2.setDen(denVTydnu2);
                    akce2.setCasOdDo(hodSkutOd2, hodSkutDo2, casovaRada2);
                    akce2.setTyden(tyden2);
                    akce2.setTydenOdDo(tydenOd2, tydenDo2);
                }
                guiRozvrhManager.getReRozvrhovaAkceManager().save(akce1);
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Nelze prohodit mistnosti, doslo k chybe databaze (2)");
                return;
            }

            // prvni akce dostane hodnoty druhe
            if (switchMistnosti) {
                akce1.setMistnost(m2);
                try {
                    if (akce1.getPlan() != null && (m1 == null || akce1.getPlan().equals(m1.getKapacita()))
                            && m2 != null && m2.getKapacita() != null) {
                        akce1.setPlan(m2.getKapacita());
                    }
                } catch (IllegalRoakceArgumentException e1) {
                }
            } else {
                // Without a room swap, akce1 gets its own room back, which the first save had
                // cleared.
                akce1.setMistnost(m1);
            }
            if (switchCas) {
                akce1.setDen(denVTydnu2);
                akce1.setCasOdDo(hodSkutOd2, hodSkutDo2, casovaRada2);
                akce1.setTyden(tyden2);
                akce1.setTydenOdDo(tydenOd2, tydenDo2);
            }
            // If the last save fails, rooms, plans and times of both actions go back to the
            // captured values and both are saved again, and a message numbered (3) is shown.
            ok = guiRozvrhManager.getReRozvrhovaAkceManager().save(akce1);
            if (!ok) {
                akce1.setMistnost(m1);
                if (switchMistnosti) {
                    akce2.setMistnost(m2);
                    try {
                        akce2.setPlan(plan2);
                    } catch (IllegalRoakceArgumentException e1) {
                    }
                    try {
                        akce1.setPlan(plan1);
                    } catch (IllegalRoakceArgumentException e1) {
                    }
                }
                if (switchCas) {
                    akce2.setDen(denVTydnu2);
                    akce2.setCasOdDo(hodSkutOd2, hodSkutDo2, casovaRada2);
                    akce2.setTyden(tyden2);
                    akce2.setTydenOdDo(tydenOd2, tydenDo2);
                    akce1.setDen(denVTydnu1);
                    akce1.setCasOdDo(hodSkutOd1, hodSkutDo1, casovaRada1);
                    akce1.setTyden(tyden1);
                    akce1.setTydenOdDo(tydenOd1, tydenDo1);
                }
                guiRozvrhManager.getReRozvrhovaAkceManager().save(akce2);
                guiRozvrhManager.getReRozvrhovaAkceManager().save(akce1);
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Nelze prohodit mistnosti, doslo k chybe databaze (3)");
                return;
            }
            // Both actions are reported as changed only after all three saves succeed.
            guiRozvrhManager.roakceChanged(akce1);
            guiRozvrhManager.roakceChanged(akce2);
        }
    }

    /**
     * Three preset instances for the switch sub-menu items: room only, room and time, and time
     * only.
     */
    private final ActionListener switchMistnosti = new SwitchActionListener(true, false);
    private final ActionListener switchMistnostiCasy = new SwitchActionListener(true, true);
    private final ActionListener switchCasy = new SwitchActionListener(false, true);

    // vlastni vrstva
    private final ActionListener vlastniLayer = new ActionListener() {
        // Moves the selection into new own layers, or resets actions already in own layers from
        // the main timetable's parameters. Mixed selections and actions without a layer are
        // ignored.
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            boolean allInVlastni = true;
            boolean allNotInVlastni = true;
            for (VybranaAkce vyb : guiRozvrhManager.getVybraneAkce()) {
                GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(vyb.getAkce());
                // Unlike the popup builder, an action with no layer cancels the whole operation
                // here.
                if (layer == null) return;
                if (!layer.isVlastniLayer()) {
                    allInVlastni = false;
                } else {
                    allNotInVlastni = false;
                }
            }
            // Both flags can only be true together for an empty selection, which the first guard
            // excludes.
            if (allInVlastni || allNotInVlastni) {
                if (allNotInVlastni) {
                    guiRozvrhManager.getLayers().presunAkceDoJejichNoveVrstvy(guiRozvrhManager.getVybraneAkce());
                } else {
                    guiRozvrhManager.nastavParametrRoakciDleHlavnihoRozvrhu(guiRozvrhManager.getVybraneAkce());
                }
            }
        }
    };

    // vlastni vrstva zpet
    private final ActionListener vlastniLayerZpet = new ActionListener() {
        // Returns each selected action found in an own layer to the layer that the manager
        // considers most suitable. Other actions are left where they are.
        public void actionPerformed(ActionEvent e) {
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            for (VybranaAkce vyb : guiRozvrhManager.getVybraneAkce()) {
                GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(vyb.getAkce());
                if (layer != null && layer.isVlastniLayer()) {
                    GUIRozvrhLayer nejvhodnejsi = guiRozvrhManager.getNejvhodnejsiVrstvaProAkci(vyb.getAkce());
                    guiRozvrhManager.getLayers().presunAkci(vyb.getAkce(), nejvhodnejsi);
                }
            }
        }
    };
    // duplikace akce
    private final ActionListener duplikace = new ActionListener() {
        // Duplicates every selected action, saves the copy, puts it into the original's layer and
        // selects it. The selection ends up holding only the copies.
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            ArrayList<VybranaAkce> vybraneAkce = new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce());
            guiRozvrhManager.clearVybraneAkce();
            for (VybranaAkce vybranaAkce : vybraneAkce) {
                RozvrhovaAkce nova = vybranaAkce.getAkce().duplicate();
                guiRozvrhManager.getReRozvrhovaAkceManager().save(nova);
                GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(vybranaAkce.getAkce());
                // The original's layer is looked up after the copy is saved. If it is missing, the
                // remaining actions are not processed.
                if (layer == null) return;
                layer.addRoakce(nova);
                guiRozvrhManager.akceBylaVybrana(nova, true);
            }
        }
    };

    // smazani akce
    private final ActionListener deleteAkce = new ActionListener() {
        // Deletes the selection. Fictitious actions go without confirmation, while real ones need
        // a yes in a confirmation dialog.
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;

            // A selection that mixes fictitious and real actions is refused with a message before
            // anything is deleted.
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) {
                for (VybranaAkce vyb : guiRozvrhManager.getVybraneAkce()) {
                    if (!vyb.getAkce().isFiktivni()) {
                        JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Nelze mazat najednou fiktivní i normální akce");
                        return;
                    }
                }
                List<VybranaAkce> list = new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce());
                for (VybranaAkce vybranaAkce : list) {
                    guiRozvrhManager.getReRozvrhovaAkceManager().delete(vybranaAkce.getAkce());
                }
            } else {
                ArrayList<VybranaAkce> vybraneAkce = new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce());
                if (vybraneAkce.size() == 0) return;
                // The confirmation shows the roakIdno for one action and the count for several,
                // for example "celkem 3".
                String text = vybraneAkce.size() == 1 ?
                        "Opravdu chcete smazat vybranou rozvrhovou akci (roakIdno=" + vybraneAkce.get(0).getAkce().getRoakIdno() + ") z databáze?" :
                        "Opravdu chcete smazat vybrané akce (celkem " + vybraneAkce.size() + ") z databáze?";
                if (JOptionPane.showConfirmDialog(Workspace.getInstance(), text, "Potvrzení smazání", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    List<VybranaAkce> list = new ArrayList<VybranaAkce>(vybraneAkce);
                    for (VybranaAkce vybranaAkce : list) {
                        guiRozvrhManager.getReRozvrhovaAkceManager().delete(vybranaAkce.getAkce());
                    }
                }
            }
        }
    };

    // ukaz grupu akce
    private final ActionListener ukazGrupu = new ActionListener() {
        // Selects every member of the single selected action's group, loading them from the
        // database and adding to the timetable those not yet shown.
        public void actionPerformed(ActionEvent e) {
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            if (guiRozvrhManager.getVybraneAkce().size() != 1) return;
            RozvrhovaAkce prvniAkce = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
            if (prvniAkce.getGrupIdno() == null) return;

            // Members come from the DAO, so they include actions that are not currently displayed.
            // The old selection is cleared only after loading.
            final List<RozvrhovaAkce> rozvrhoveAkce = reRoakceDAO.selectRozvrhoveAkceByGrupIdno(prvniAkce.getGrupIdno());
            guiRozvrhManager.clearVybraneAkce();
            for (RozvrhovaAkce akce : rozvrhoveAkce) {
                if (!guiRozvrhManager.jeAkceVRozvrhu(akce)) {
                    guiRozvrhManager.pridejAkciDoRozvrhu(akce);
                }
                guiRozvrhManager.akceBylaVybrana(akce, true);
            }
        }
    };

    // ukaz megaakci
    private final ActionListener ukazMegaAkci = new ActionListener() {
        // The same as ukazGrupu but for the action group identified by skraIdno.
        public void actionPerformed(ActionEvent e) {
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            if (guiRozvrhManager.getVybraneAkce().size() != 1) return;
            RozvrhovaAkce prvniAkce = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
            if (prvniAkce.getSkraIdno() == null) return;

            final List<RozvrhovaAkce> rozvrhoveAkce = reRoakceDAO.selectRozvrhoveAkceBySkraIdno(prvniAkce.getSkraIdno());
            guiRozvrhManager.clearVybraneAkce();
            for (RozvrhovaAkce akce : rozvrhoveAkce) {
                if (!guiRozvrhManager.jeAkceVRozvrhu(akce)) {
                    guiRozvrhManager.pridejAkciDoRozvrhu(akce);
                }
                guiRozvrhManager.akceBylaVybrana(akce, true);
            }
        }
    };

    // grupovani
    private final ActionListener grupovani = new ActionListener() {
        // Validates the selection against the first action and then groups all selected actions.
        // The first rule broken shows its message, and nothing is grouped.
        public void actionPerformed(ActionEvent e) {
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            if (guiRozvrhManager.getVybraneAkce().size() < 2) return;
            final ArrayList<RozvrhovaAkce> list = new ArrayList<RozvrhovaAkce>(guiRozvrhManager.getVybraneAkce().size());
            RozvrhovaAkce prvniAkce = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
            Integer plan1 = prvniAkce.getPlan();
            int typ1 = prvniAkce.getTypAkce();
            PredmetVarianta predmet = prvniAkce.getPredmet();
            StagUser owner1 = prvniAkce.getOwner();

            // A missing plan counts as 0 on both sides. For example, plans null and 0 are treated
            // as equal, while 0 and 20 are not.
            if (plan1 == null) plan1 = 0;

            for (VybranaAkce vybranaAkce : guiRozvrhManager.getVybraneAkce()) {
                list.add(vybranaAkce.getAkce());
                if (vybranaAkce.getAkce().getGrupIdno() != null) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce pro spojení do skupiny nesmějí být v žádné jiné skupině!");
                    return;
                }
                // The loop also checks the first action against itself, which catches an existing
                // group or occupancy on it too.
                if (!plan1.equals(vybranaAkce.getAkce().getPlan() == null ? 0 : vybranaAkce.getAkce().getPlan())) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce pro spojení do skupiny musejí mít stejný plán!");
                    return;
                }
                if (vybranaAkce.getAkce().getObsazeni() > 0) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce pro spojení do skupiny nesmějí být obsazené!");
                    return;
                }
                if (predmet == null || !predmet.equals(vybranaAkce.getAkce().getPredmet())) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce pro spojení do skupiny musejí mít stejný předmět!");
                    return;
                } else if (typ1 != vybranaAkce.getAkce().getTypAkce()) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce pro spojení do skupiny musejí být stejného typu!");
                    return;
                } else {
                    if (!owner1.equals(vybranaAkce.getAkce().getOwner())) {
                        JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce pro spojení do skupiny musejí mít stejného vlastníka!");
                        return;
                    }
                }
            }

            // Runs only when every selected action has passed all checks.
            guiRozvrhManager.getReRozvrhovaAkceManager().grupujAkce(list);
        }
    };
    // odgrupovani
    private final ActionListener odgrupovani = new ActionListener() {
        // Ungroups via the first selected action, but only if no selected action is occupied.
        public void actionPerformed(ActionEvent e) {
            if (!guiRozvrhManager.isJeVybranaNejakaAkce()) return;
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            for (VybranaAkce vybranaAkce : guiRozvrhManager.getVybraneAkce()) {
                if (vybranaAkce.getAkce().getObsazeni() > 0) {
                    JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Akce ve skupině, kterou chcete zrušit, nesmějí být obsazené!");
                    return;
                }
            }
            // Only the first action is passed. The popup enables this item only when all selected
            // actions share that action's group.
            guiRozvrhManager.getReRozvrhovaAkceManager().odgrupujAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce());
        }
    };

    /**
     * Opens the action-group tool for the selection unless it contains a fictitious action.
     */
    private final ActionListener skupinyRAListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (guiRozvrhManager.jeVybranaNejakaFiktivni()) return;
            toolSkupinyRA.showForAkce(RoakceUtils.vybraneAkceToAkce(guiRozvrhManager.getVybraneAkce()));
        }
    };

    /**
     * Shared sub-menu listener that colours collisions when a sub-menu opens. It acts only for one
     * selected action that is not time-a-posteriori, and expects the event source to be the JMenu.
     */
    private final AbstractPopupMenuListener nastavovacKoliziVMenu = new AbstractPopupMenuListener() {
        public void menuSelected(MenuEvent e) {
            if (guiRozvrhManager.getVybraneAkce().size() != 1) return;
            final RozvrhovaAkce jedinaAkce = guiRozvrhManager.getVybraneAkce().get(0).getAkce();
            if (!jedinaAkce.isCasoveAposteriorni()) // kdyz je akce časově aposteriorni, nema smysl zobrazovat ji jako nezaplnenou
                reCasoprostorManager.zobrazKolizeAkceVMenu(jedinaAkce, (JMenu) e.getSource());
        }
    };

    /**
     * Result handler for the additional-teacher dialog. Every picked teacher is added to every
     * selected action, so 2 actions and 2 teachers give 4 additions.
     */
    private final SearchResultListener<Ucitel> pridejDalsiUciteleListener = new SearchResultListener<Ucitel>() {
        public void searchPerformed(GenericSearchTool<Ucitel> sender, SearchResultTable<Ucitel> searchResultTable) {
            for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                if (searchResultTable.getSelectedSearchResult() != null) {
                    for (Object obj : searchResultTable.getSelectedSearchResult()) {
                        Ucitel ucitel = (Ucitel) obj;
                        UcitelRozvrhoveAkce ucAkce = new UcitelRozvrhoveAkce(ucitel, 100, null);
                        guiRozvrhManager.getReUcitelManager().pridejDalsihoUciteleAkce(vybranaAkce.getAkce(), ucAkce);
                    }
                }
            }
        }
    };

    /**
     * Result handler for the main-teacher dialog. It sets and saves the single picked teacher on
     * every selected action, and a null result changes nothing.
     */
    private final SearchResultListener<Ucitel> nastavHlavnihoUciteleListener = new SearchResultListener<Ucitel>() {
        public void searchPerformed(GenericSearchTool<Ucitel> sender, SearchResultTable<Ucitel> searchResultTable) {
            for (VybranaAkce vybranaAkce : new ArrayList<VybranaAkce>(guiRozvrhManager.getVybraneAkce())) {
                if (searchResultTable.getSingleSearchResult() != null) {
                    Ucitel ucitel = searchResultTable.getSingleSearchResult();
                    UcitelRozvrhoveAkce ucAkce = (ucitel == null) ? null : new UcitelRozvrhoveAkce(ucitel, 100, null);
                    vybranaAkce.getAkce().setUcitel(ucAkce);
                    guiRozvrhManager.getReRozvrhovaAkceManager().save(vybranaAkce.getAkce());
                }
            }
        }
    };

    /* ----------------------------------- ***************** ----------------------------------- */

    /**
     * Popis ve spolecne metode addToMenuVybrat.
     */
    public void addMenuMojeEntity(JMenu menu, REEntityManager reEntityManager, int searchType,
            final ActionListener actionListener, final MenuListener subMenuListener, final boolean multipleSelect) {
        // Adds one sub-menu per saved entity list of the given type, followed by a separator when
        // at least one list was added. Unloaded entities are skipped, and so are rooms rejected
        // for the single selected action.
        final StagEntityLists entities = reEntityManager.getStagEntityLists(searchType);
        int mojePocet = 0;
        if (entities != null && entities.size() > 0) {
            int pocetListu = 0;
            for (StagEntityList<StagEntity> entityList : entities) {
                JMenu subMenu = new JMenu(entityList.getName() + " (" + entityList.sizeFullyLoaded() + ")");
                mojePocet++;
                int pocet = 0;
                for (StagEntity entity : entityList) {
                    // The room filter applies only with exactly one selected action. With several,
                    // every fully loaded room is listed.
                    if (!entity.isFullyLoaded() || (searchType == StagEntity.ENTITY_TYPE_MISTNOST && guiRozvrhManager.getVybraneAkce().size() == 1 &&
                            !reMistnostManager.zobrazitMistnostProAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce(), (Mistnost) entity))) continue;
                    pocet++;
                    String s = searchType == StagEntity.ENTITY_TYPE_MISTNOST ? ((Mistnost) entity).getCelyNazevSKapacitou() : entity.getNazev();
                    JDataMenuItem menuItem = new JDataMenuItem(s, entity);
                    if (actionListener != null) {
                        menuItem.addActionListener(actionListener);
                    }
                    subMenu.add(menuItem);
                    // Lists at most 31 entities per list. The "more" count is the list's full size
                    // minus those shown, so it can include skipped entities. For example, 50
                    // entries show 31 with 19 more.
                    if (pocet > 30) {
                        JMenuItem dalsiItem = GUIUtils.getDalsiItem(entityList.size() - pocet);
                        dalsiItem.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                toolVyberMenu.showForEntityLists(actionListener, searchType, entities, entityList,
                                        (guiRozvrhManager.getVybraneAkce().size() == 1 ? guiRozvrhManager.getVybraneAkce().get(0).getAkce() : null));
                            }
                        });
                        subMenu.add(dalsiItem);
                        break;
                    }
                }
                // The "all" item carries its own sub-menu as data and fires the action listener
                // once for each entity item in that sub-menu.
                if (pocet > 1 && multipleSelect) {
                    subMenu.addSeparator();
                    final JDataMenuItem vsechnyItem = new JDataMenuItem(ResourceInfo.getResourceInfoCZ().getString("menu.moje.vsechny") + " (" + entityList.sizeFullyLoaded() + ")", subMenu);
                    vsechnyItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // Only items whose data is a StagEntity fire, which excludes the "all"
                            // item itself and any other non-entity entries.
                            for (Component comp : ((JMenu) GUIUtils.getDataItemFromEventSource(e)).getMenuComponents()) {
                                if (comp instanceof JDataMenuItem) {
                                    JDataMenuItem item = (JDataMenuItem) comp;
                                    if (item.getData() instanceof StagEntity) {
                                        actionListener.actionPerformed(new ActionEvent(item, 0, null));
                                    }
                                }
                            }
                        }
                    });
                    subMenu.add(vsechnyItem);
                }
                subMenu.setEnabled(pocet > 0);
                if (subMenuListener != null) {
                    subMenu.addMenuListener(subMenuListener);
                }
                menu.add(subMenu);
                // Caps the number of lists at 30. If more remain, a "more" item opens the tool
                // over all lists. For example, 35 lists show 30 with 5 more.
                if (++pocetListu >= 30 && entities.size() - pocetListu > 0) {
                    JMenuItem dalsiItem = GUIUtils.getDalsiItem(entities.size() - pocetListu);
                    dalsiItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            toolVyberMenu.showForEntityLists(actionListener, searchType, entities, null,
                                    (guiRozvrhManager.getVybraneAkce().size() == 1 ? guiRozvrhManager.getVybraneAkce().get(0).getAkce() : null));
                        }
                    });
                    menu.add(dalsiItem);
                    break;
                }
            }
        }
        // mojePocet counts lists added, empty ones included, so any saved list adds a trailing
        // separator.
        if (mojePocet > 0) {
            menu.addSeparator();
        }
    }

    /**
     * Vytvori menu s entitami akci zobrazenych v rozvrhu.
     */
    public JMenu createMenuZRozvrhu(GUIRozvrhManager guiRozvrhManager, int searchType,
            final ActionListener actionListener, final MenuListener subMenuListener, final boolean multipleSelect) {
        // The label key ends with the numeric entity type, so each type has its own resource text.
        JMenu mojeMenu = new JMenu(ResourceInfo.getResourceInfoCZ().getString("menu.zrozvrhu" + "." + searchType));

        // Only room, group, subject and teacher types have timetable sources. Other types get the
        // bare menu back with no items.
        List<? extends StagEntity> entities = null;
        if (searchType == StagEntity.ENTITY_TYPE_MISTNOST) {
            entities = guiRozvrhManager.getMistnostiAkciVRozvrhu();
        } else if (searchType == StagEntity.ENTITY_TYPE_KROUZEK) {
            entities = guiRozvrhManager.getKrouzkyAkciVRozvrhu();
        } else if (searchType == StagEntity.ENTITY_TYPE_PREDMET) {
            entities = guiRozvrhManager.getPredmetyAkciVRozvrhu();
        } else if (searchType == StagEntity.ENTITY_TYPE_UCITEL) {
            entities = guiRozvrhManager.getUciteleAkciVRozvrhu();
        } else {
            return mojeMenu;
        }

        int pocet = 0;
        if (entities != null && entities.size() > 0) {
            for (StagEntity entity : entities) {
                // Null entities are skipped as well, and rooms are filtered for a single selected
                // action the same way as in addMenuMojeEntity.
                if (entity == null || !entity.isFullyLoaded() || (searchType == StagEntity.ENTITY_TYPE_MISTNOST && guiRozvrhManager.getVybraneAkce().size() == 1 &&
                        !reMistnostManager.zobrazitMistnostProAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce(), (Mistnost) entity))) continue;
                pocet++;
                String s = searchType == StagEntity.ENTITY_TYPE_MISTNOST ? ((Mistnost) entity).getCelyNazevSKapacitou() : entity.getNazev();
                JDataMenuItem menuItem = new JDataMenuItem(s, entity);
                if (actionListener != null) {
                    menuItem.addActionListener(actionListener);
                }
                mojeMenu.add(menuItem);
                // The same 31-item limit. The "more" tool receives the full entity list, and the
                // selected action is looked up again when it is clicked.
                if (pocet > 30) {
                    JMenuItem dalsiItem = GUIUtils.getDalsiItem(entities.size() - pocet);
                    final List<? extends StagEntity> entitiesFinal = entities;
                    final GUIRozvrhManager managerFinal = guiRozvrhManager;
                    dalsiItem.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            toolVyberMenu.showForData(actionListener, searchType, entitiesFinal,
                                    managerFinal.getVybraneAkce().size() == 1 ? managerFinal.getVybraneAkce().get(0).getAkce() : null);
                        }
                    });
                    mojeMenu.add(dalsiItem);
                    break;
                }
            }
            // The label count uses the total number of entities, which can exceed those shown when
            // some were skipped.
            if (pocet > 1 && multipleSelect) {
                mojeMenu.addSeparator();
                final JDataMenuItem vsechnyItem = new JDataMenuItem(ResourceInfo.getResourceInfoCZ().getString("menu.moje.vsechny") + " (" + entities.size() + ")", mojeMenu);
                vsechnyItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        for (Component comp : ((JMenu) GUIUtils.getDataItemFromEventSource(e)).getMenuComponents()) {
                            if (comp instanceof JDataMenuItem) {
                                JDataMenuItem item = (JDataMenuItem) comp;
                                if (item.getData() instanceof StagEntity) {
                                    actionListener.actionPerformed(new ActionEvent(item, 0, null));
                                }
                            }
                        }
                    }
                });
                mojeMenu.add(vsechnyItem);
            }
            // The collision listener is attached only to a menu that has entries.
            if (subMenuListener != null && pocet > 0) {
                mojeMenu.addMenuListener(subMenuListener);
            }
        }
        // An empty result disables the sub-menu.
        mojeMenu.setEnabled(pocet > 0);
        return mojeMenu;
    }

    /**
     * Pridat do menu 'Vybrat' vsechny hodnoty z rozvrhu, dale moje, a take moznost vybrat dalsi
     * (pro menuItem 'Vybrat' se prida Accelerator)
     */
    public JMenu addToMenuVybrat(JMenu menu, Point menuLocation,
            REEntityManager reEntityManager, GUIRozvrhManager guiRozvrhManager, int searchType,
            final GenericSearchTool searchTool, final ActionListener actionListener, final MenuListener subMenuListener, final boolean multipleSelect) {

        // Forbidden actions have no timetable-derived list, so their menu starts with the saved
        // lists.
        if (searchType != StagEntity.ENTITY_TYPE_ZA) {
            /* ****** vse z rozvrhu  ********* */
            menu.add(createMenuZRozvrhu(guiRozvrhManager, searchType, actionListener, subMenuListener, multipleSelect));
            menu.addSeparator();
        }

        /* ********* moje seznamy entit ************** */
        addMenuMojeEntity(menu, reEntityManager, searchType, actionListener, subMenuListener, multipleSelect);

        /* ****** vybrat dalsi nevidim  ********* */
        JMenuItem vybratItem = menu.add(ResourceInfo.getResourceInfoCZ().getString("menu.vybrat"));
        // A shortcut is assigned for rooms, teachers, groups and forbidden actions. Subjects get
        // none.
        if (searchType == StagEntity.ENTITY_TYPE_MISTNOST) {
            vybratItem.setAccelerator(REKeyConstants.SET_MISTNOST_VYBRAT);
        } else if (searchType == StagEntity.ENTITY_TYPE_UCITEL) {
            vybratItem.setAccelerator(REKeyConstants.SET_UCITEL_VYBRAT);
        } else if (searchType == StagEntity.ENTITY_TYPE_KROUZEK) {
            vybratItem.setAccelerator(REKeyConstants.SET_KROUZEK_VYBRAT);
        } else if (searchType == StagEntity.ENTITY_TYPE_ZA) {
            vybratItem.setAccelerator(REKeyConstants.SET_ZA_VYBRAT);
        }
        // Opens the given search dialog as a modal at the mouse. It applies the caller's
        // multiple-selection flag, which overrides the setting from init(), and targets collision
        // detection at the single selected action or clears it.
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ResourceInfo resourceInfo = ResourceInfo.getResourceInfoCZ();
                final JToolDialog dialog = Workspace.getInstance().addModalDialog(searchTool);
                searchTool.nastavMyDialog(dialog);
                searchTool.nastavAllowMultipleSelection(multipleSelect);
                if (guiRozvrhManager.getVybraneAkce().size() == 1) {
                    searchTool.nastavDetekovatKolizeProAkci(guiRozvrhManager.getVybraneAkce().get(0).getAkce());
                } else {
                    searchTool.nastavDetekovatKolizeProAkci(null);
                }
                GUIUtils.setDialogLocationNeerMouse(dialog);
                dialog.setVisible(true);
            }
        };
        vybratItem.addActionListener(listener);

        return menu;
    }

    /* ***************************************************************************************************** */

    /**
     * Zapne/vypne zobrazeni kolizi akci v rozvrhu.
     */
    private final ActionListener ukazKolizeAkceListener = new ActionListener() {
        // Toggles whether the timetable panel always shows collision space.
        public void actionPerformed(ActionEvent e) {
            GUIPanelRozvrh guiPanelRozvrh = GUIRozvrhManager.getInstance().getGuiPanelRozvrh();
            guiPanelRozvrh.setAlwaysShowKolizniProstor(!guiPanelRozvrh.isAlwaysShowKolizniProstor());
        }
    };

    /**
     * Exposed for wiring the collision toggle to an outside control.
     */
    public ActionListener getUkazKolizeAkceListener() {
        return ukazKolizeAkceListener;
    }

    private boolean menuItemNotKolided(JMenuItem item) {
        return item.getForeground() == null || Color.BLACK.equals(item.getForeground());
    }

    /**
     * Injection setters. All of them must be called before init(), which dereferences the search
     * tools without checks.
     */
    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }

    public void setSearchMistnost(SearchMistnost searchMistnost) {
        this.searchMistnost = searchMistnost;
    }

    public void setSearchKrouzek(SearchKrouzek searchKrouzek) {
        this.searchKrouzek = searchKrouzek;
    }

    /**
     * A change of program period is forwarded to all eight search dialogs.
     */
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        searchMistnost.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchMistnostPodobne.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchMistnostFiktivni.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchKrouzek.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchUcitelHlavni.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchUcitelVedlejsi.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchPredmet.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchZakazanaAkce.notifyObdobiProgramuZmeneno(commonProgramSettings);
    }

    public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
        this.reCasoprostorManager = reCasoprostorManager;
    }

    public void setSearchMistnostPodobne(SearchMistnost searchMistnostPodobne) {
        this.searchMistnostPodobne = searchMistnostPodobne;
    }

    public void setReMistnostManager(REMistnostManager reMistnostManager) {
        this.reMistnostManager = reMistnostManager;
    }

    public void setRozvrhPopupMenuProvider(RozvrhPopupMenuProvider rozvrhPopupMenuProvider) {
        this.rozvrhPopupMenuProvider = rozvrhPopupMenuProvider;
    }

    public void setReEntityManager(REEntityManager reEntityManager) {
        this.reEntityManager = reEntityManager;
    }

    public void setSearchUcitelHlavni(SearchUcitel searchUcitelHlavni) {
        this.searchUcitelHlavni = searchUcitelHlavni;
    }

    public void setSearchUcitelVedlejsi(SearchUcitel searchUcitelVedlejsi) {
        this.searchUcitelVedlejsi = searchUcitelVedlejsi;
    }

    /**
     * Accessors that expose the shared handlers, so keyboard shortcuts and other menus trigger the
     * same behaviour as the popup items.
     */
    public ActionListener getGrupovani() {
        return grupovani;
    }

    public VybraneAkceIteratorAction getUlozeni() {
        return ulozeni;
    }

    public ActionListener getDuplikace() {
        return duplikace;
    }

    public ActionListener getOdgrupovani() {
        return odgrupovani;
    }

    public ActionListener getDeleteAkce() {
        return deleteAkce;
    }

    public VybraneAkceIteratorAction getNastavovacTypAkcePr() {
        return nastavovacTypAkcePr;
    }

    public VybraneAkceIteratorAction getNastavovacTypAkceCv() {
        return nastavovacTypAkceCv;
    }

    public VybraneAkceIteratorAction getNastavovacTypAkceSe() {
        return nastavovacTypAkceSe;
    }

    public ActionListener getMenuDnu() {
        return menuDnu;
    }

    public ActionListener getMenuMistnosti() {
        return menuMistnosti;
    }

    public ActionListener getVlastniLayer() {
        return vlastniLayer;
    }

    public ActionListener getSelectAll() {
        return selectAll;
    }

    public void setToolSimpleEditor(ToolSimpleEditor toolSimpleEditor) {
        this.toolSimpleEditor = toolSimpleEditor;
    }

    public ActionListener getQuickEdit() {
        return quickEdit;
    }

    public void setSearchPredmet(SearchPredmet searchPredmet) {
        this.searchPredmet = searchPredmet;
    }

    public ActionListener getMenuPredmetu() {
        return menuPredmetu;
    }

    public ActionListener getMenuFiktivnichAkci() {
        return menuFiktivnichAkci;
    }

    public ActionListener getVybratMistnostListener() {
        return vybratMistnostListener;
    }

    public void setSearchMistnostFiktivni(SearchMistnost searchMistnostFiktivni) {
        this.searchMistnostFiktivni = searchMistnostFiktivni;
    }

    public void setToolVyberMenu(ToolVyberMenu toolVyberMenu) {
        this.toolVyberMenu = toolVyberMenu;
    }

    public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
        this.reKontrolyManager = reKontrolyManager;
    }

    public ActionListener getVybratHlavniUcitelListener() {
        return vybratHlavniUcitelListener;
    }

    public ActionListener getVybratKrouzekListener() {
        return vybratKrouzekListener;
    }

    public void setSearchZakazanaAkce(SearchZakazanaAkce searchZakazanaAkce) {
        this.searchZakazanaAkce = searchZakazanaAkce;
    }

    public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
        this.reZakazanaAkceManager = reZakazanaAkceManager;
    }

    public VybraneAkceIteratorAction getNastavovacPridejZA() {
        return nastavovacPridejZA;
    }

    public ActionListener getVybratZAListener() {
        return vybratZAListener;
    }

    public ActionListener getHromadnyEditor() {
        return hromadnyEditor;
    }

    public void setToolSkupinyRA(ToolSkupinyRA toolSkupinyRA) {
        this.toolSkupinyRA = toolSkupinyRA;
    }

    public ActionListener getSkupinyRAListener() {
        return skupinyRAListener;
    }

    public void setToolHromadnyEditor(ToolHromadnyEditor toolHromadnyEditor) {
        this.toolHromadnyEditor = toolHromadnyEditor;
    }

    public ActionListener getUkazGrupu() {
        return ukazGrupu;
    }

    public ActionListener getUkazMegaAkci() {
        return ukazMegaAkci;
    }

    public void setZobrazeniRAPopupMenuProvider(ZobrazeniRAPopupMenuProvider zobrazeniRAPopupMenuProvider) {
        this.zobrazeniRAPopupMenuProvider = zobrazeniRAPopupMenuProvider;
    }

    public void setToolVyberAkceList(ToolVyberAkceList toolVyberAkceList) {
        this.toolVyberAkceList = toolVyberAkceList;
    }

    public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
        this.reRoakceDAO = reRoakceDAO;
    }
}
