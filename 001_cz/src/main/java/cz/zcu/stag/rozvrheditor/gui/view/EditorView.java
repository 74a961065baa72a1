/*
 * Captures and restores one editor "view": the Y-axis setup, display settings for rozvrhové akce,
 * a time-series code, the schedule search criterion, the found entities and the selected year and
 * semester. initFromActualView snapshots these from the live singletons (GUIRozvrhManager,
 * CommonProgramSettings, REStaticAccess), and saveToElement/loadFromElement move them to and from
 * dom4j XML. setAsActiveView applies a stored view back on a worker thread. That thread may first
 * switch the study period and handles undo bookkeeping, then rebuilds the schedule GUI on the
 * Swing event thread via invokeAndWait. Event blocking and the info dialog are always undone in
 * finally blocks.
 */
package cz.zcu.stag.rozvrheditor.gui.view;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.components.JNalezeneZaznamyPanel;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * Representuje definici jednoho pohled v rEditoru
 */
public class EditorView implements SerializableToXML {
    private static final Logger logger = Logger.getLogger(EditorView.class);
    /**
     * Evaluated once when the class is loaded, so later changes to the logger level do not change
     * this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private String nazev;
    private String vybranyRok;
    private String vybranySemestr;

    /**
     * When null, setAsActiveView returns immediately without doing anything, so a view without
     * Y-axis settings cannot be activated.
     */
    private OsaYNastaveni osaYNastaveni;
    private ZobrazeniRANastaveni zobrazeniRANastaveni;
    /**
     * Holds only the code (kod) of the time series; it is resolved back to a CasovaRada through
     * RECasovaRadaManager when the view is applied.
     */
    private String casovaRada;
    private RozvrhSearchCriterium rozvrhSearchCriterium;
    private NalezeneEntity nalezeneEntity;

    //lock pro prepinani a synchronizaci pristupu k EditorView
    private static final Object lockViewChange = new Object();

    /**
     * Leaves every field null; saveToElement writes zobrazeniRANastaveni and nalezeneEntity
     * without null checks, so they must first be filled by initFromActualView or loadFromElement.
     */
    public EditorView(){
        this(false);
    }

    /**
     * Vytvoří novou instanci EditorView
     * @param initFromActualView true = bude provedena inicializace hodnot atributu z aktuálního pohledu v editoru (aktuální nastavení autput panelu; časové řady; filter entity a nalezené entity; vybrané období)
     */
    public EditorView(boolean initFromActualView){
        if(initFromActualView){
            initFromActualView();
        }
    }

    /**
     * Vytvori definici nastaveni pohledu dle aktualniho stavu rEditoru
     */
    public void initFromActualView(){
        GUIRozvrhManager guiRozvrhManager=GUIRozvrhManager.getInstance();
        // Null when the panel currently has no Y axis; otherwise the current settings are wrapped
        // in a new OsaYNastaveni object instead of being shared with the live axis.
        osaYNastaveni=guiRozvrhManager.getGuiPanelRozvrh().getOsaY()==null ? null : new OsaYNastaveni(guiRozvrhManager.getGuiPanelRozvrh().getOsaY().getOsaYNastaveni());
        zobrazeniRANastaveni=new ZobrazeniRANastaveni();
        //pro nastaveni ZobrazeniRANastaveni je vychazeno z aktualniho nastaveni
        zobrazeniRANastaveni.setAllFrom(CommonProgramSettings.getInstance().getZobrazeniSettings().getAktualniZobrazeniRANastaveni());
        // The criterion object is stored as returned, without constructing a new one; null when no
        // main schedule is loaded.
        rozvrhSearchCriterium=guiRozvrhManager.getHlavniRozvrh()==null ? null : guiRozvrhManager.getHlavniRozvrh().getSearchCriterium();

        // Requires the ToolRozvrh to be registered in REStaticAccess, since its found-records
        // panel is dereferenced without a null check.
        final JNalezeneZaznamyPanel nalezeneZaznamyPanel=REStaticAccess.getInstance().getToolRozvrh().getNalezeneZaznamyPanel();
        nalezeneEntity=new NalezeneEntity(nalezeneZaznamyPanel.getNalezeneEntity());//udela kopii puvodnich poli!

        final CommonProgramSettings commonProgramSettings=CommonProgramSettings.getInstance();
        vybranyRok=commonProgramSettings.getVybranyRok();
        vybranySemestr=commonProgramSettings.getVybranySemestr();

        // With no time series shown, casovaRada keeps whatever value it had before this call.
        if(guiRozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada()!=null){
            casovaRada=guiRozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada().getKod();
        }
    }

    public void setVybranyRok(String vybranyRok) {
        this.vybranyRok = vybranyRok;
    }

    public void setVybranySemestr(String vybranySemestr) {
        this.vybranySemestr = vybranySemestr;
    }

    public String getVybranyRok() {
        return vybranyRok;
    }

    public String getVybranySemestr() {
        return vybranySemestr;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev=nazev;
    }

    /**
     * True only when both stored values are non-empty and at least one differs from the current
     * settings. Example: stored "R1"/"S1" against current "R1"/"S2" gives true. An empty stored
     * year gives false regardless of the semester.
     */
    public boolean isObdobiChange(){
        final CommonProgramSettings commonProgramSettings=CommonProgramSettings.getInstance();
        return !HelperFunctions.isEmpty(vybranyRok) && !HelperFunctions.isEmpty(vybranySemestr) &&
                (!vybranyRok.equals(commonProgramSettings.getVybranyRok()) || !vybranySemestr.equals(commonProgramSettings.getVybranySemestr()));
    }

    /**
     * Nastavi View jako aktivni = zmeni vybrane atributy v CommonProgramSettings + take prekresli GUI do aktualniho vybraneho pohledu
     * @param pridatUndo TRUE = bude vytvořena undo operace 'změna pohledu'
     */
    public void setAsActiveView(final boolean pridatUndo){
        setAsActiveView(pridatUndo, false);
    }

    /**
     * Nastavi View jako aktivni = zmeni vybrane atributy v CommonProgramSettings + take prekresli GUI do aktualniho vybraneho pohledu
     * @param pridatUndo TRUE = bude vytvořena undo operace 'změna pohledu'
     * @param thisIsUndoOperation TRUE = tato operace je vytvořená při undo
     */
    public void setAsActiveView(final boolean pridatUndo, final boolean thisIsUndoOperation){
        // A view without Y-axis settings is ignored: no dialog, no undo entry, no period change.
        if(osaYNastaveni==null){
            return;
        }
        // The lock is held only while the worker thread is created and started; its run body
        // executes after the lock has been released.
        synchronized(lockViewChange){
            final Thread thread=new Thread(){
                public void run(){
                    final CommonProgramSettings commonProgramSettings=CommonProgramSettings.getInstance();
                    final boolean jeZmenaObdobi=isObdobiChange();
                    // If the period must change but closing the current one returns false, the
                    // switch is abandoned before the dialog appears and nothing has been modified.
                    if(jeZmenaObdobi && !commonProgramSettings.closeActualObdobi()){
                        return;
                    }
                    final JDialog infoDialog= GUIUtils.createAndShowInfoModalDialog("Změna pohledu");
                    // Input events are ignored for the whole switch; the outer finally re-enables
                    // them and disposes the dialog even if an exception escapes.
                    REStaticAccess.getInstance().getEventQueueProxy().nastavIgnoreAllEvents(true);
                    try{
                        boolean nepridavatStav=false;
                        final REUndoManager reUndoManager=REStaticAccess.getInstance().getReUndoManager();
                        if(pridatUndo){
                            //pridani operace na vypredcislo zaznamu + provedeni akce uz u ni
                            reUndoManager.addOperation(new UndoEditorViewChanged("Změna pohledu", new EditorView(true)));
                            // The previous flag value is kept in nepridavatStav and restored in
                            // the finally below, so nested work such as setNoveObdobi adds no
                            // extra undo items.
                            nepridavatStav=reUndoManager.nastavTedNepridavatPolozky(true);
                        }else{
                            if(thisIsUndoOperation){
                                //volani vice operaci najednou (bez toho aby se nove pridavaly - ale nastavi se flag, ze se tak mohla stat)
                                nepridavatStav=reUndoManager.nastavTedNepridavatPolozky(true);
                            }
                        }
                        try{
                            if(jeZmenaObdobi){
                                // pridatUndo is forwarded so the period change follows the same
                                // undo choice as the view change.
                                commonProgramSettings.setNoveObdobi(vybranyRok, vybranySemestr, true, pridatUndo);
                            }

                            // Used only as a Runnable for invokeAndWait; this Thread object is
                            // never started, so its body runs on the Swing event thread.
                            final Thread dispatchThread=new Thread(){
                                public void run(){
                                    final GUIRozvrhManager guiRozvrhManager=GUIRozvrhManager.getInstance();
                                    // The schedule is cleared before any new settings are applied,
                                    // so leftovers from the previous view are removed first.
                                    guiRozvrhManager.clearRozvrh();

                                    //ZobrazeniRA Nastaveni
                                    commonProgramSettings.getZobrazeniSettings().getAktualniZobrazeniRANastaveni().setAllFrom(zobrazeniRANastaveni);

                                    //tool rozvrh
                                    final ToolRozvrh toolRozvrh=REStaticAccess.getInstance().getToolRozvrh();

                                    //osaY
                                    final OsaY osaY=new OsaY(guiRozvrhManager, new OsaYNastaveni(osaYNastaveni));
                                    // The axis gets its own OsaYNastaveni wrapper built from the
                                    // stored settings rather than the stored object itself.
                                    guiRozvrhManager.setOsaY(osaY);

                                    //casova rada
                                    CasovaRada cr=null;
                                    final RECasovaRadaManager reCasovaRadaManager=REStaticAccess.getInstance().getReCasovaRadaManager();
                                    // An empty or unknown stored code falls through to the loop
                                    // below, which takes the first time series in the manager's
                                    // iteration order; with no series at all, cr stays null.
                                    if(!HelperFunctions.isEmpty(casovaRada)){
                                        cr=reCasovaRadaManager.getCasovaRada(casovaRada);
                                    }
                                    if(cr==null){
                                        for(final CasovaRada radaIterator : reCasovaRadaManager.getCasoveRady()){
                                            cr=radaIterator;
                                            break;
                                        }
                                    }

                                    //nebyla dosud vytvorena nebo je jina aktualni s ostatnimi atributy
                                    if(guiRozvrhManager.getCasovaRada()==null || !guiRozvrhManager.getCasovaRada().getCasovaRada().equals(cr)){
                                        // The GUI time series is rebuilt only when none exists or
                                        // it holds a different series, so an unchanged series is
                                        // kept.
                                        guiRozvrhManager.setCasovaRada(new GUICasovaRada(cr, guiRozvrhManager));
                                    }
                                    //filter + rozvrh
                                    if(rozvrhSearchCriterium!=null && rozvrhSearchCriterium.getBaseCriterium()!=null){
                                        // A base criterion that is not fully loaded, for example
                                        // one read from XML, is replaced by a fully loaded
                                        // instance. If that lookup returns null, the criterion is
                                        // dropped and an empty schedule is shown instead.
                                        if(!rozvrhSearchCriterium.getBaseCriterium().isFullyLoaded()){
                                            //je potreba entitu doplnit
                                            REStaticAccess staticAccess=REStaticAccess.getInstance();
                                            final SearchableToRozvrh fullyLoadedInstance=(SearchableToRozvrh)rozvrhSearchCriterium.getBaseCriterium().getFullyLoadedInstance(staticAccess);
                                            if(fullyLoadedInstance!=null){
                                                // The new criterion reuses the original roakce
                                                // filter, so only the base entity changes.
                                                rozvrhSearchCriterium=new RozvrhSearchCriterium(fullyLoadedInstance, rozvrhSearchCriterium.getRoakceFilter());
                                            }else{
                                                //neporadilo se doplnit
                                                rozvrhSearchCriterium=null;
                                            }
                                        }
                                        if(rozvrhSearchCriterium!=null){
                                            toolRozvrh.nastavFilterRoakce(rozvrhSearchCriterium.getRoakceFilter());
                                            toolRozvrh.loadRozvrh(rozvrhSearchCriterium);
                                        }else{
                                            //prazdny model
                                            guiRozvrhManager.setHlavniRozvrh(new Rozvrh(new ArrayList(0), null));//prazdny rozvrh
                                            toolRozvrh.nastavRoakceFilterVisible(false);
                                        }
                                    }else{
                                        //prazdny model
                                        guiRozvrhManager.setHlavniRozvrh(new Rozvrh(new ArrayList(0), null));//prazdny rozvrh
                                        toolRozvrh.nastavRoakceFilterVisible(false);
                                    }

                                    // The stored entities are completed first; the tool then
                                    // receives a separate NalezeneEntity object built from them,
                                    // not the stored one.
                                    nalezeneEntity.fullyLoadAll();
                                    toolRozvrh.nastavNalezeneZaznamy(new NalezeneEntity(nalezeneEntity));
                                    guiRozvrhManager.getGuiPanelRozvrh().repaint();

                                }
                            };
                            try{
                                // Blocks the worker until the GUI rebuild finishes, so the undo
                                // flag and event blocking are restored only afterwards. Exceptions
                                // from the rebuild are logged, not rethrown, and the finally
                                // blocks still run.
                                SwingUtilities.invokeAndWait(dispatchThread);
                            }catch(InterruptedException e){
                                logger.error(e);
                            }catch(InvocationTargetException e){
                                logger.error("Invocation target exception pri nahozeni noveho pohledu", e.getTargetException());
                            }
                        }finally{
                            // Restores the flag only in the two cases that changed it above.
                            if(pridatUndo || thisIsUndoOperation){
                                reUndoManager.nastavTedNepridavatPolozky(nepridavatStav);
                            }
                        }
                    }finally{
                        REStaticAccess.getInstance().getEventQueueProxy().nastavIgnoreAllEvents(false);
                        infoDialog.dispose();
                    }
                }
            };
            // The method returns at once, so callers cannot assume the view is already applied
            // when it returns.
            thread.start();
        }

    }

    public OsaYNastaveni getOsaYNastaveni() {
        return osaYNastaveni;
    }

    public ZobrazeniRANastaveni getZobrazeniRANastaveni() {
        return zobrazeniRANastaveni;
    }

    public RozvrhSearchCriterium getRozvrhSearchCriterium() {
        return rozvrhSearchCriterium;
    }

    public String getCasovaRada() {
        return casovaRada;
    }


    @Override
    public void saveToElement(final Element element){
        // A null target is silently ignored and nothing is written.
        if(element==null){
            return;
        }
        XMLUtils.stringToElementText(element.addElement("nazev"), nazev);
        XMLUtils.stringToElementText(element.addElement("vybranyRok"), vybranyRok);
        XMLUtils.stringToElementText(element.addElement("vybranySemestr"), vybranySemestr);

        // The osaYNastaveni and rozvrhSearchCriterium elements are written only when the values
        // are non-null, so readers must accept their absence.
        if(osaYNastaveni!=null){
            osaYNastaveni.saveToElement(element.addElement("osaYNastaveni"));
        }
        zobrazeniRANastaveni.saveToElement(element.addElement("zobrazeniRANastaveni"));

        XMLUtils.stringToElementText(element.addElement("casovaRada"), casovaRada);
        if(rozvrhSearchCriterium!=null){
            rozvrhSearchCriterium.saveToElement(element.addElement("rozvrhSearchCriterium"));
        }
        nalezeneEntity.saveToElement(element.addElement("nalezeneEntity"));
    }

    @Override
    public void loadFromElement(final Element element){
        if(element==null){
            return;
        }
        // osaYNastaveni and rozvrhSearchCriterium are created whether or not their elements exist,
        // so after loading osaYNastaveni is non-null and setAsActiveView passes its early check.
        nazev=XMLUtils.elementTextToString(element.element("nazev"));
        vybranyRok=XMLUtils.elementTextToString(element.element("vybranyRok"));
        vybranySemestr=XMLUtils.elementTextToString(element.element("vybranySemestr"));

        osaYNastaveni=new OsaYNastaveni();
        osaYNastaveni.loadFromElement(element.element("osaYNastaveni"));
        zobrazeniRANastaveni=new ZobrazeniRANastaveni();
        zobrazeniRANastaveni.loadFromElement(element.element("zobrazeniRANastaveni"));

        casovaRada=XMLUtils.elementTextToString(element.element("casovaRada"));
        rozvrhSearchCriterium=new RozvrhSearchCriterium();
        rozvrhSearchCriterium.loadFromElement(element.element("rozvrhSearchCriterium"));
        // Older XML stores found records as a nalezeneZaznamy list of keys plus an optional
        // vybranyNalezenyZaznam element. Newer XML has a single nalezeneEntity element; both paths
        // end with a new NalezeneEntity.
        if(element.element("nalezeneZaznamy")!=null){
            //pro zpetnou kompatibilitu
            final List<SearchableToRozvrh> nalezeneZaznamy=new ArrayList<SearchableToRozvrh>(8);
            XMLUtils.loadListPKFromXML(element.element("nalezeneZaznamy"), nalezeneZaznamy);
            final Element el=element.element("vybranyNalezenyZaznam");
            SearchableToRozvrh vybranyNalezenyZaznam=null;
            if(el!=null){
                // The selected record is read as a key-only entity and cast to SearchableToRozvrh,
                // so the stored key must belong to such an entity type.
                vybranyNalezenyZaznam=(SearchableToRozvrh)XMLUtils.loadPKEntityFromXML(el);
            }
            nalezeneEntity=new NalezeneEntity(nalezeneZaznamy, vybranyNalezenyZaznam);
        }else{
            nalezeneEntity=new NalezeneEntity();
            nalezeneEntity.loadFromElement(element.element("nalezeneEntity"));
        }
    }

}
