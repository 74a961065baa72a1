/*
 * Runs the application startup once Main has configured logging. It sets demo mode from a marker
 * file, logs system properties, environment and crypto policy, and loads the saved settings. It
 * then sets the look and feel, checks for a new version, shows the demo info window and the login.
 * Finally it initializes the application context from the static credential fields and opens the
 * workspace. Both windows block the calling thread by polling a flag every 100 ms. Any exception
 * is logged, shown in a dialog outside test runs, and ends the JVM with exit code 1.
 */
package cz.zcu.stag.rozvrheditor;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.RozvrhEditorApplicationContext;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLogin;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.stag.rozvrheditor.updater.Updater;
import cz.zcu.stag.rozvrheditor.updater.gui.ToolDemoInfo;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.util.database.TNSNamesParser;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.security.Security;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Vlastni main trida programu, ktera zajisti inicializaci vsech dulezitych dat.
 * 
 */
public class MainWithLogging {

	/**
	 * The logger is taken for Main.class, so messages from this class appear under Main's category
	 * in the log4j configuration.
	 */
	private static final Logger logger = Logger.getLogger(Main.class);
	
	/**
	 * Evaluated once when the class is loaded, so a later change of the log level is not reflected
	 * here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Nastroj pro prihlaseni uzivatele.
	 */
	private static ToolLogin toolDemoInfo = null;

	/**
	 * Okno s prihlasovacim nastrojem.
	 */
	private static JFrame loginFrame = null;

	/**
	 * Prihlasovaci udaje do databaze
	 */
	private static String database = null;
	private static String username = null;
	private static String password = null;

	/**
	 * Vychozi volbou pro nastaveni rozvrhu - rok.
	 */
	private static String rok = null;

	/**
	 * Vychozi volbou pro nastaveni rozvrhu - semestr.
	 */
	private static String semestr = null;

	/**
	 * Inicializace aplikace: nacteni nastaveni, kontrola nove verze,
	 * prihlaseni, inicializace application contextu a spusteni hlavniho okna.
	 */
	static void internalMain(String[] args) {

		try {

			// The path is relative to the working directory, which Main has already checked is the
			// installation directory; the mere existence of this file switches on demo mode.
			if (new File("app/lib/demo").isFile()) {
				Updater.IS_DEMO = true;
			}

			// log systemovych properties
			logInfo();

			// zisk settings nastavene v ramci minulych spusteni
			ProgramSettingsBean settings = ProgramSettingsBean.getInstance();
			// Settings must be loaded before reading the user name, so the updater gets the name
			// from the previous run instead of an unloaded value.
			settings.load();

			// Copied before checkNewVersion runs, so the version check can use the name.
			Updater.lastUserName = settings.getUserName();

			{
				// Inicializace Look & feel programu
				Workspace.createLookAndFeel();

				/*
				 * Overeni, zda existuje novejsi verze programu - zde, kdyz jeste
				 * nebyl proveden login.
				 */
				Updater.checkNewVersion();

				// zobrazeni info okna o programu
				showDemoInfo();

				// False means the user ended the program in the login window, so the context and
				// workspace are never created.
				if (!showLogin()) {
					return;
				}

				// inicializace application contextu
				RozvrhEditorApplicationContext.initialize(database, username,
						password, rok, semestr);

				// A test run stops right after the context is initialized; exit code 0 marks
				// success without opening the GUI.
				if (Main.testRun) {
					System.out.println("Test run OK!");
					System.exit(0);
				}

				/*
				 * Vlastni inicializace WorkSpace nastroje (tedy GUI programu).
				 */
				Workspace.main(args);

				
			}
		} catch (Exception e) {
			logger.error("Chyba pri inicializaci aplikace", e);
			if (!Main.testRun)
				JOptionPane
					.showMessageDialog(
							null,
							"Omlouváme se, ale při spuštění aplikace došlo k zásadní chybě.\nKontaktujte, prosím, autory programu a zašlete jim prosím soubory s chybovým výpisem.\nJedná se o soubory v adresáři, ze kterého jste aplikaci spustili, podadresář 'log', "
									+ "\nv něm podadresář pojmenovaný podle aktuálního data a času - vyberte tedy ten poslední a všechny soubory v něm obsažené pošlete.\nOmlouváme se za problém.");
			// Exit code 1 is used in both normal and test runs, so a test harness sees the
			// failure.
			System.exit(1);
		}
	}

	/**
	 * Zaloguje systemove properties, promenne prostredi a nastaveni
	 * crypto.policy.
	 */
	private static void logInfo() {

		/*
		 * Logovani systemovych properties
		 */
		StringBuilder sb = new StringBuilder(1024);

		@SuppressWarnings("hiding")
		Properties props = System.getProperties();
		// The keys come from the Properties hash table, so their order in the log is not sorted.
		for (Object p : props.keySet()) {
			sb.append("\n");
			sb.append(p);
			sb.append("=");
			sb.append(props.get(p));
		}
		logger.info("System properties: " + sb.toString());

		/*
		 * Logovani system environment vars
		 */
		sb = new StringBuilder(1024);

		@SuppressWarnings("hiding")
		Map<String, String> env = System.getenv();
		for (Map.Entry<String, String> envVar : env.entrySet()) {
			sb.append("\n");
			sb.append(envVar.getKey());
			sb.append("=");
			sb.append(envVar.getValue());
		}
		logger.info("Env properties: " + sb.toString());

		/*
		 * Logovani nastaveni kryptografie v JVM.
		 */
		logger.info("Security property 'crypto.policy': "
				+ Security.getProperty("crypto.policy"));

	}

	/**
	 * Zobrazeni loginu
	 * 
	 * @return true, pokud ma program pokracovat, false, pokud byl program
	 *         v prihlasovacim okne ukoncen.
	 */
	private static boolean showLogin() {


		// In a test run, all credentials, year and semester come from the test properties file and
		// no window is shown.
		if(Main.testRun) {
			String dbName = Main.testRunProperties.getProperty("test.database");
			if(HelperFunctions.isEmpty(Main.testRunProperties.getProperty("test.database"))) {
				System.err.println("Nelze ziskat trest property db");
			}
			// The database name is resolved through the tnsnames.ora file; an empty result ends
			// the program with exit code 1.
			String connString=TNSNamesParser.getConnectionString(dbName);
			if(HelperFunctions.isEmpty(connString)) {
				System.err.println("Nelze určit adresu databáze "+dbName+" (connection string) ze souboru 'tnsnames.ora'. Kontaktujte, prosim, vyvojare programu!!");
				System.exit(1);
			} else {
				System.out.println("TNS Connection string:\n"+connString);
			}
			// For example, a connection string "X" becomes "jdbc:oracle:thin:@X", the thin-driver
			// JDBC URL passed to the application context.
			connString = "jdbc:oracle:thin:@" + connString;
			database = connString;
			username = Main.testRunProperties.getProperty("test.username");
			password = Main.testRunProperties.getProperty(
					"test.password");
			rok = Main.testRunProperties.getProperty("test.rok");
			semestr = Main.testRunProperties.getProperty("test.semestr");

			// nastaveni settings podle testovacich properties
			ProgramSettingsBean programSettingsBean = ProgramSettingsBean.getInstance();
			// The settings keep the short database name, not the full JDBC URL held in database.
			programSettingsBean.setDatabase(dbName);
			programSettingsBean.setUserName(username);
			programSettingsBean.setVybranyRok(rok);
			programSettingsBean.setVybranySemestr(semestr);
			return true;
		}
		
		// Despite its name, the field holds the login tool; closeLoginFrame clears it later.
		toolDemoInfo = new ToolLogin();

		loginFrame = new JFrame("IS/STAG Editor rozvrhu - přihlášení");

		// nastaveni ikony okna editoru
		GUIUtils.setWindowIcon(loginFrame);

		loginFrame.add(toolDemoInfo.getMainPanel());
		toolDemoInfo.setMyFrame(loginFrame);
		loginFrame.pack();
		// Until the login succeeds, closing the window ends the whole JVM.
		loginFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		loginFrame.setLocation((dim.width - loginFrame.getWidth()) / 2,
				(dim.height - loginFrame.getHeight()) / 2);
		// Each time the window gains focus, the cursor goes to the password field if a user name
		// is already filled in, otherwise to the user name field.
		loginFrame.addWindowFocusListener(new WindowAdapter() {
			public void windowGainedFocus(WindowEvent arg0) {
				// The listener can still fire after closeLoginFrame has set the field to null.
				if (toolDemoInfo == null) {
					return;
				}
				if (!HelperFunctions.isEmpty(toolDemoInfo.getUserNameField()
						.getText())) {
					toolDemoInfo.getPasswordField().setRequestFocusEnabled(true);
					toolDemoInfo.getPasswordField().requestFocusInWindow();
				} else {
					toolDemoInfo.getUserNameField().requestFocusInWindow();
				}
			}
		});

		loginFrame.setVisible(true);

		// Blocks the calling thread until the login tool reports it may continue; an interrupt
		// ends the program with exit code 0.
		while (!toolDemoInfo.isMayContinue()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				System.exit(0);
			}

		}
		if (toolDemoInfo.isProgramTerminated()) {
			return false;
		} else {
			// After a successful login, the frame stays open, and closing it no longer ends the
			// JVM; closeLoginFrame disposes of it later.
			loginFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			return true;
		}
	}

	/**
	 * Zobrazi informacni okno demo verze a ceka na jeho potvrzeni.
	 */
	private static void showDemoInfo() {
		
		// The window appears only in demo mode and never in a test run.
		if (!CommonProgramSettings.isDemo() || Main.testRun) {
			return;
		}
		
		ToolDemoInfo toolDemoInfo = new ToolDemoInfo();

		final JFrame frame = new JFrame(
				"IS/STAG Editor rozvrhu - informace");

		// nastaveni ikony okna editoru
		GUIUtils.setWindowIcon(frame);

		frame.add(toolDemoInfo.getMainPanel());
		toolDemoInfo.setMyFrame(frame);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		frame.setLocation((dim.width - frame.getWidth()) / 2,
				(dim.height - frame.getHeight()) / 2);
		frame.setVisible(true);
		// The same 100 ms polling as in showLogin; the frame is disposed only after the user
		// confirms the dialog.
		while (!toolDemoInfo.isMayContinue()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				System.exit(0);
			}
		}

		frame.dispose();

	}

	public static JFrame getLoginFrame() {
		return loginFrame;
	}

	public static void setLoginFrame(JFrame loginFrame) {
		MainWithLogging.loginFrame = loginFrame;
	}

	public static String getDatabase() {
		return database;
	}

	public static void setDatabase(String database) {
		MainWithLogging.database = database;
	}

	public static String getUsername() {
		return username;
	}

	public static void setUsername(String username) {
		MainWithLogging.username = username;
	}

	public static String getPassword() {

		return password;
	}

	public static void setPassword(String password) {
		MainWithLogging.password = password;
	}

	public static String getRok() {
		return rok;
	}

	public static void setRok(String rok) {
		MainWithLogging.rok = rok;
	}

	public static String getSemestr() {
		return semestr;
	}

	public static void setSemestr(String semestr) {
		MainWithLogging.semestr = semestr;
	}

	/**
	 * Zavri a uvolni prihlasovaci okno.
	 */
	public static void closeLoginFrame() {

		// A second call, or a call in a test run where no frame was created, does nothing.
		if (loginFrame == null) {
			return;
		}
		
		loginFrame.setVisible(false);
		loginFrame.dispose();
		loginFrame = null;
		
		// The tool is asked to drop its own instance before the static reference is cleared.
		toolDemoInfo.setNullInstance();
		toolDemoInfo = null;

	}

}
