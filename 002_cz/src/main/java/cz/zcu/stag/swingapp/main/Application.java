package cz.zcu.stag.swingapp.main;

import com.prilevia.util.LookAndFeelUtil;

import cz.zcu.stag.swingapp.beans.GenericProgramSettingsBean;
import cz.zcu.stag.swingapp.core.RozvrhBeanPostprocessor;
import cz.zcu.stag.swingapp.gui.LAF;
import cz.zcu.stag.swingapp.gui.windows.ToolLogin;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import sun.awt.AppContext;
import sun.swing.SwingUtilities2;

/**
 * Třída nastartovaná aplikace, ve které jsou uloženy některé třídy pro chod
 * aplikace.
 *
 */

public abstract class Application {

    /**
     * The debug flag is read once when the object is built, so a later change of log level does
     * not affect the logging in createApplicationContext.
     */
    private Logger logger = Logger.getLogger(Application.class);

    private boolean isDebugEnabled = logger.isDebugEnabled();

    private static final String APP_CONTEXT_PATH = "/config/applicationContext.xml";

    protected static Application instance;

    private JFrame mainAppFrame;

    public static LAF[] LAFS;

    private String connectionString;

    private String userPassword = null;

    private ConfigurableApplicationContext applicationContext;

    /**
     * Instance bean information o programu
     *
     * @see #getProgramSettingsBean()
     */
    private GenericProgramSettingsBean programSettingsBean;


    /**
     * Vrátí pracovní prostor aplikace
     *
     * @return
     */
    public abstract Workspace getWorkspace();

    protected Application() {
        // The newest instance replaces any earlier one, and getInstance returns null until a
        // subclass has been built.
        instance = this;
    }

    /**
     * Vrátí jedinou instanci aplikace
     *
     * @return single instance of Application
     */
    public static Application getInstance() {
        return instance;
    }

    /**
     * Vytvoří nový kontext aplikace.
     *
     * @param databaseUrl
     * @param username
     * @param password
     * @return
     */
    public ConfigurableApplicationContext createApplicationContext(
            String databaseUrl, String username, String password) {
        // Passing false stops the context from refreshing here, so the steps below run before any
        // bean is created.
        applicationContext = new ClassPathXmlApplicationContext(
                new String[]{getAppContextPath()}, false, null);
        // This must run before refresh, which builds the beans that depend on the connection
        // details.
        new RozvrhBeanPostprocessor(databaseUrl, username, password);
        // The shutdown hook closes the context when the JVM exits, including through System.exit
        // in doTerminateOperations.
        applicationContext.registerShutdownHook();
        if (isDebugEnabled) {
            logger.debug(applicationContext);
        }
        // Refresh builds the beans, and a configuration error thrown here propagates out of this
        // method.
        applicationContext.refresh();
        return applicationContext;
    }

    /**
     * Veřejný getter do proměnné APP_CONTEXT_PATH, pro vyhledání
     * obsahujícíhu umístění dokumentů, nechybí předpona /
     *
     * @return
     */
    public String getAppContextPath() {
        return APP_CONTEXT_PATH;
    }

    /**
     * Vytvoří bean, ve kterém jsou uloženy veřejné informace o programu
     */
    public abstract void createProgramSettingsBean();

    /**
     * Metoda inicializuje některé důležité části aplikace nezbytné pro její
     * běh.
     *
     * @param args
     * @param testRun        zda je prováděn test přihlášení do programu
     * @param testRunProperty
     */
    public abstract void initializeApplication(String[] args,
                                               boolean testRun, Properties testRunProperty);

    /**
     * Spouští celou aplikaci.
     *
     * @param myMainArguments
     */
    public abstract void runApplication(String[] myMainArguments);

    /**
     * @return the myResInfo
     */
    public abstract ResourceInfo getResourceInfo();

    /**
     * Vrátí prefix adresy URL nápovědy.
     *
     * @return
     */
    public abstract String getHelpUrlPrefix();

    /**
     * Metoda pro načítání LAF s počtem dostupných LAFů
     */
    public static void createLookAndFeel() {
        // Order matters: the first supported entry wins and the loop stops there, so TinyLaF is
        // preferred whenever it is available.
        LAFS = new LAF[7];
        LAFS[0] = new LAF("TinyLaF",
                "de.muntjak.tinylookandfeel.TinyLookAndFeel", "default");
        LAFS[1] = new LAF("Mac", "javax.swing.plaf.mac.MacLookAndFeel",
                "default");
        LAFS[2] = new LAF("Metal", "javax.swing.plaf.metal.MetalLookAndFeel",
                "default");
        LAFS[3] = new LAF("Liquid", "com.birosoft.liquid.LiquidLookAndFeel",
                "default");
        LAFS[4] = new LAF("Windows",
                "com.sun.java.swing.plaf.windows.WindowsLookAndFeel", "default");
        LAFS[5] = new LAF("Nimrod Ocean", "com.nilo.plaf.nimrod.NimRODLookAndFeel",
                "blue");
        LAFS[6] = new LAF("Nimrod Gold", "com.nilo.plaf.nimrod.NimRODLookAndFeel",
                "gold");

        for (int i = 0; i < LAFS.length; i++) {
            try {
                // Any failure, such as a missing class, is ignored and the next entry is tried; if
                // none succeed the current look and feel stays.
                if (LAFS[i].isSupported()) {
                    LAFS[i].setSelected(true);
                    UIManager.setLookAndFeel(LAFS[i].getClassName());
                    break;
                }
            } catch (Exception e) {
            }
        }
        // This runs after the look and feel is chosen, so the split pane borders are removed from
        // the one actually installed.
        LookAndFeelUtil.removeAllSplitPaneBorders();

    }

    /**
     * Vytvoří okno pro přihlášení do databáze, které implementuje
     * {@link ToolLogin}
     *
     * @return
     */

    public abstract ToolLogin createToolLogin();

    /**
     * Metoda je volána při ukončování aplikace a ukončí ji.
     */
    public void doTerminateOperations() {
        System.exit(0);
    }

    /**
     * @return the mainAppFrame
     */
    public JFrame getMainAppFrame() {
        return mainAppFrame;
    }

    /**
     * @param mainAppFrame
     *            the mainAppFrame to set
     */
    public void setMainAppFrame(JFrame mainAppFrame) {
        this.mainAppFrame = mainAppFrame;
    }

    /**
     * Vrátí applicationContext
     *
     * @return
     */
    public ConfigurableApplicationContext getApplicationContext() {
        return this.applicationContext;
    }

    /**
     * @return the userPassword
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * @param userPassword
     *            the userPassword to set
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * @return the connectionString
     */
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * @param connectionString
     *            the connectionString to set
     */
    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    /**
     * @return the programSettingsBean
     * @see #programSettingsBean
     */
    public GenericProgramSettingsBean getProgramSettingsBean() {
        return programSettingsBean;
    }

    /**
     *
     * @param programSettingsBean
     *            the programSettingsBean to set
     * @see #programSettingsBean
     */
    public void setProgramSettingsBean(
            GenericProgramSettingsBean programSettingsBean) {
        this.programSettingsBean = programSettingsBean;
    }

    /**
     * Vrátí kontext aplikace, je-li ten nastaven.
     *
     * @see ApplicationContext
     * @return kontext aplikace
     */
    public static ApplicationContext getContext() {
        // Throws NullPointerException if no Application has been built yet, and returns null
        // before createApplicationContext has run.
        return getInstance().getApplicationContext();
    }

    /**
     * stringový retezec prochazený z resourceInfo instance touto metodou
     * dostanete tak, že zavoláte následující instanci
     * app.getResourceInfo().getString("popisek")
     *
     * @param key
     *            jedinecné id reťezce, v tomto případě "popisek"
     * @return jak vidíte u id "popisek", dostanete popisek
     */
    public static String getResourceInfoString(String key) {
        return getInstance().getResourceInfo().getString(key);
    }

    public abstract String getApplicationEdition();

    public abstract String getApplicationName();

    public abstract String getHelpBaseId();

    /**
     * Metoda pro získání systémového clipboardu určeného pro danou aplikaci.
     * Vrací systémový clipboard, má-li k němu aplikace přístup, jinak
     * clipboard uložený v kontextu aplikace.
     *
     * @return systémový clipboard
     */
    public static Clipboard getClipoard() {
        // Without access to the system clipboard, one shared Clipboard is created on first use and
        // kept in the AppContext, so later calls return the same object.
        if (SwingUtilities2.canAccessSystemClipboard()) {
            return Toolkit.getDefaultToolkit().getSystemClipboard();
        } else {
            Clipboard systemClipboard = (Clipboard) AppContext.getAppContext().get(
                    "");
            if (systemClipboard == null) {
                systemClipboard = new Clipboard("Sandboxed Component Clipboard");
                AppContext.getAppContext().put("", systemClipboard);
            }
            return systemClipboard;
        }
    }

    public abstract List<String> getSupportedRoles();

}
