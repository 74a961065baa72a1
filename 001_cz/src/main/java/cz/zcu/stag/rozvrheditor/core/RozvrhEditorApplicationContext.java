/*
 * Builds the editor's Spring context from /config/applicationContext.xml and runs the whole
 * start-up sequence through the static initialize method. The constructor does not refresh, so
 * initialize can first create the RozvrhBeanPostprocessor with the login data and only then
 * refresh the context. After that it sets user rights and parameters, saves settings, fills the
 * manager caches, checks that the database has time series, and restores or partly reuses the last
 * editor view. The static helpers look up beans through the shared instance field, so they work
 * only after initialize has set it.
 */
package cz.zcu.stag.rozvrheditor.core;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.rozvrheditor.Main;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLogin;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolNastaveni;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManagerImpl;
import cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.updater.Updater;
import cz.zcu.stag.rozvrheditor.updater.VersionInfo;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class RozvrhEditorApplicationContext extends ClassPathXmlApplicationContext {

    private static final Logger logger = Logger.getLogger(RozvrhEditorApplicationContext.class);
    /**
     * Read once when the class loads, so a later change of the log level does not switch debug
     * output on or off here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final String APP_CONTEXT_PATH = "/config/applicationContext.xml";

    /**
     * Stays null until initialize runs; getInstance and every static helper below depend on it.
     */
    private static RozvrhEditorApplicationContext instance;

    public static RozvrhEditorApplicationContext getInstance(){
        return instance;
    }

    protected RozvrhEditorApplicationContext() throws BeansException {
        // Passing false for refresh means no beans are created yet; the parent context is null.
        super(new String[]{APP_CONTEXT_PATH}, false, null);
        // Closes the context and its beans when the JVM shuts down.
        this.registerShutdownHook();
    }

    /**
    * Vytvori instanci aplikacniho contextu springu podle nastaveni vstupnich parametru.
    * Velmi dulezity je parametr database. Vlastnost je nutne zmenit pred inicializaci contextu - pripadna 
    * zmena se pak neprojevuje. Proto je vyuzita predchozi inicializace contextu, kdy se pouze vytvori
    * instance tridy, ktera ma metody pro precteni parametru a jejich nasledne ulozeni na dane misto v programu.
    * Po inicializaci nezbyva nic jineho nez refreshnout instanci.
     */
    public static void initialize(String database, String username, String password, String rok, String semestr) throws BeansException{

        // vypis jakou mam verzi
        VersionInfo versionInfo = Updater.getThisVersion();
        ToolLogin.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Verze aplikace: release " + versionInfo.getRelease()));

        ToolLogin.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Příprava aplikace..."));


        if (isDebugEnabled) logger.debug("Start inicializace application contextu...");
        instance = new RozvrhEditorApplicationContext();
        // Created before refresh so the credentials are stored before the data source beans are
        // built.
        new RozvrhBeanPostprocessor(database, username, password);

        instance.refresh();

        // Must follow refresh, because the recipients are beans that exist only after it.
        MessageSender.getInstance().autoInitRecipients();

        if (isDebugEnabled) logger.debug("Konec inicializace application contextu...");

        ToolLogin.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Přednačítání dat z IS/STAG..."));
        GUIRozvrhManager guiRozvrhManager = (GUIRozvrhManager) instance.getBean("guiRozvrhManager");
        CommonProgramSettings commonProgramSettings = (CommonProgramSettings) instance.getBean("commonProgramSettings");

        //nastaveni admina
        RERozvrharManager reRozvrharManager = (RERozvrharManager) instance.getBean("reRozvrharManager");
        ParametryStaguManager parametryStaguManager = (ParametryStaguManager) instance.getBean("parametryStaguManager");
        StagUser actUser = reRozvrharManager.getAktualniUzivatel();
        // The user counts as an RA admin when the role is UR, AD or PR, ignoring case, so a role
        // of "ad" gives true and "US" gives false.
        commonProgramSettings.nastavUzivatelAdminRA("UR".equalsIgnoreCase(actUser.getRole()) || "AD".equalsIgnoreCase(actUser.getRole()) || "PR".equalsIgnoreCase(actUser.getRole()));
        // Looked up per faculty of the current user; a null result means the parameter is not set
        // for that faculty.
        String zmenaObs = parametryStaguManager.selectTextovyParametrKat("ZMENA_OBS_RA", actUser.getFakulta());
        if (zmenaObs == null){
            zmenaObs = "MUK"; // pokud parametr neni zaveden, pouziju vychozi hodnotu MUK
        }
        commonProgramSettings.nastavZmenyUObsazenychRA(zmenaObs);

        // Stored program settings are applied first, then the settings are marked initialised and
        // saved back together with the settings tool.
        ProgramSettingsBean.getInstance().setToCommonProgramSettings(commonProgramSettings);

        ToolNastaveni toolNastaveni = (ToolNastaveni) instance.getBean("toolNastaveni");
        ProgramSettingsBean.getInstance().setToToolNastaveni(toolNastaveni);

        commonProgramSettings.setInitializedTrue();
        ProgramSettingsBean.getInstance().save(commonProgramSettings, toolNastaveni);

        // Caches are filled before the database check, and that check reads the time series cache
        // filled here.
        preloadInfo(commonProgramSettings);

        //test basic databaze
        if (!testDatabaseReady()) throw new RuntimeException("Databaze neni ready!");

        //nacteni entit, aktualni a poslednich zobrazeni a jejich nastaveni
        REEntityManagerImpl reEntityManager = (REEntityManagerImpl) instance.getBean("reEntityManager");
        reEntityManager.initAndLoad();
        EditorView lastEditorView = reEntityManager.getLastEditorView();

        // The last view is restored whole only if it exists and both its year and semester equal
        // the selected ones; if either differs, the else branch reuses parts of it.
        boolean loadLastEditorView = lastEditorView != null && commonProgramSettings.getVybranyRok().equals(lastEditorView.getVybranyRok()) && commonProgramSettings.getVybranySemestr().equals(lastEditorView.getVybranySemestr());
        if(loadLastEditorView){
            lastEditorView.setAsActiveView(false); // vybrany rok a semestr odpovidaji poslednimu zobrazeni
        }
        else {
            if(lastEditorView != null){
                // nastaveni zobrazeni RA prevezmu z posledniho zobrazeni
                commonProgramSettings.getZobrazeniSettings().getAktualniZobrazeniRANastaveni().setAllFrom(lastEditorView.getZobrazeniRANastaveni());

                // Osu Y pro aktualni rozvrh nasadim jen, pokud jsou vsechny jeji prvky nastaveny/naloadovany
                if(lastEditorView.getOsaYNastaveni().isAllItemsFullyLoaded()){
                    REStaticAccess.getInstance().getToolRozvrh();
                    OsaY osaY = new OsaY(guiRozvrhManager, new OsaYNastaveni(lastEditorView.getOsaYNastaveni()));
                    guiRozvrhManager.setOsaY(osaY);
                }

                //nastaveni casove rady
                CasovaRada cr = null;
                RECasovaRadaManager reCasovaRadaManager = REStaticAccess.getInstance().getReCasovaRadaManager();

                // The saved time series name is used first; if it is empty or no series of that
                // name is found, cr stays null.
                if (!HelperFunctions.isEmpty(lastEditorView.getCasovaRada())) {
                    cr = reCasovaRadaManager.getCasovaRada(lastEditorView.getCasovaRada());
                }

                if (cr == null) {
                    // Fallback picks the first series in the order the manager's collection
                    // iterates, and stays null only if the collection is empty.
                    Iterator<CasovaRada> radaIterator = reCasovaRadaManager.getCasoveRady().iterator();
                    if (radaIterator.hasNext()) cr = radaIterator.next();
                }

                // The GUI time series is replaced only when none is set or it wraps a different
                // series, so an equal one is kept as it is.
                if (cr != null && (guiRozvrhManager.getCasovaRada() == null || !guiRozvrhManager.getCasovaRada().getCasovaRada().equals(cr))){
                    guiRozvrhManager.setCasovaRada(new GUICasovaRada(cr, guiRozvrhManager));
                }
            }

            //pokud jsem na testovacim pocitaci a vyvojove db, nastavim default vyvojovy aktualni rozvrh
            if (Updater.isKonzervaTestComputer() && database != null && database.toUpperCase().contains("VYVOJ")){
                ToolRozvrh toolRozvrh = (ToolRozvrh) instance.getBean("toolRozvrh");
                REPredmetManager rePredmetManager = (REPredmetManager) instance.getBean("rePredmetManager");
                toolRozvrh.nastavRozvrhDleItem(rePredmetManager.getPredmet("KIV", "PPA1"));
            }
        }
        // Sent after all settings and view changes so recipients see the final state.
        MessageSender.getInstance().sendMessage(new ApplicationSettingsChangedMessage());

        if (Main.testRun){
            REPredmetManager rePredmetManager = (REPredmetManager) instance.getBean("rePredmetManager");
            // Department and subject abbreviations come from the test.pracZkr and test.zkrPredm
            // test-run properties.
            PredmetVarianta predmet = rePredmetManager.getPredmet(Main.testRunProperties.getProperty("test.pracZkr"), Main.testRunProperties.getProperty("test.zkrPredm"));
            if (predmet == null) throw new IllegalArgumentException("Neni uveden testovaci predmet!");
            ToolRozvrh toolRozvrh = (ToolRozvrh) instance.getBean("toolRozvrh");
            toolRozvrh.nastavRozvrhDleItem(predmet);

            //cekam, nez se splni vsechny async tasky
            RETaskManager reTaskManager = (RETaskManager) instance.getBean("reTaskManager");
            int time = 0;
            // Polls once a second for at most 15 rounds, so the wait is capped at about 15 seconds
            // and startup continues even if tasks are still running.
            while(!reTaskManager.isAllWorkDone() && time < 15){
                try{
                    Thread.sleep(1000);
                }
                catch (InterruptedException e){

                }
                // An interrupted sleep is ignored and still counts as one round.
                time++;
            }
        }
        ToolLogin.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Aplikace připravena k nastartování"));
    }

    /**
     * Fills caches in a fixed order: code lists, the calendar for the current period, time series,
     * rooms and teachers, then the period data through preloadObdobiInfo. The last actions of the
     * owner are loaded only when new actions take their weeks from the last action.
     */
    public static void preloadInfo(CommonProgramSettings commonProgramSettings){

        RECiselnikManager recm = (RECiselnikManager) instance.getBean("reCiselnikManager");
        recm.ensureCacheFilled();

        REKalendarManager rek = (REKalendarManager) instance.getBean("reKalendarManager");
        rek.fillCacheProAktualniObdobi();

        RECasovaRadaManager crm = (RECasovaRadaManager) instance.getBean("reCasovaRadaManager");
        crm.ensureCacheFilled();

        REMistnostManager mistnostManager = (REMistnostManager) instance.getBean("reMistnostManager");
        mistnostManager.ensureCacheFilled();

        REUcitelManager ucitelManager = (REUcitelManager) instance.getBean("reUcitelManager");
        ucitelManager.ensureCacheFilled();

        preloadObdobiInfo(commonProgramSettings);

        if (commonProgramSettings.getParametryNovychAkci().isTydnyDlePosledniAkce()){
            RERozvrhovaAkceManager rram = (RERozvrhovaAkceManager) instance.getBean("reRozvrhovaAkceManager");
            rram.nactiPosledniRozvrhovaAkceOwnera(commonProgramSettings.getParametryNovychAkci());
        }
    }

    /**
     * Fills the period-bound caches of study groups, subjects, plans and schedulers, using the
     * context stored in the static instance field.
     */
    public static void preloadObdobiInfo(CommonProgramSettings commonProgramSettings){
        REKrouzekManager km = (REKrouzekManager) instance.getBean("reKrouzekManager");
        km.ensureCacheFilled();

        REPredmetManager pm = (REPredmetManager)instance.getBean("rePredmetManager");
        pm.ensureCacheFilled();

        REPlanManager planManager = (REPlanManager) instance.getBean("rePlanManager");
        planManager.ensureCacheFilled();

        RERozvrharManager rozvrharManager = (RERozvrharManager) instance.getBean("reRozvrharManager");
        rozvrharManager.ensureCacheFilled();
    }
  
    /**
    * Pokusim se nacist seznam casovych rad a podle stavu nacteni dojdu k navratove hodnote, jestli je databaze ready
     */
    public static boolean testDatabaseReady(){
        RECasovaRadaManager reCasovaRadaManager = (RECasovaRadaManager) instance.getBean("reCasovaRadaManager");
        Collection<CasovaRada> casoveRady = reCasovaRadaManager.getCasoveRady();
        // A null or empty collection shows a modal message asking the user to create a time series
        // in IS/STAG first, then returns false.
        if (casoveRady == null || casoveRady.size() == 0){
            JOptionPane.showMessageDialog(null, "V databázi IS/STAG není evidována žádná časová řada! \nNejprve pomocí klienta IS/STAG vytvořte časovou řadu a pak spusťte editor rozvrhu!");
            return false;
        }
        else{
            return true;
        }
    }
}
