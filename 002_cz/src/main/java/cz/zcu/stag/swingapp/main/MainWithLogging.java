/*
 * Starts the program in a fixed order: loads the settings and exits with an error dialog if they
 * are not ready, applies the look and feel, checks for a newer version unless this is a demo
 * build, shows the login dialog, builds the application context from the login data, then
 * initializes and runs the application. Any exception during startup is logged and ends the
 * process with exit code 1.
 */
package cz.zcu.stag.swingapp.main;

import cz.zcu.stag.swingapp.beans.GenericProgramSettingsBean;
import cz.zcu.stag.swingapp.beans.VersionInfo;
import cz.zcu.stag.swingapp.gui.windows.ToolLogin;
import cz.zcu.stag.swingapp.updater.Updater;

import java.util.Locale;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MainWithLogging {
	private static final Logger logger = Logger.getLogger(MainWithLogging.class);
	@SuppressWarnings("unused")
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private ToolLogin toolLogin = null;

	/**
	 * Centralni metoda startu programu. Nacte nastaveni, nastavi look and feel, zkontroluje novou verzi,
	 * zobrazi login dialog, vytvori kontext aplikace a aplikaci inicializuje a spusti.
	 *
	 * @param args argumenty predavane aplikaci
	 * @param testRun zda se jedna o testovaci spousteni
	 * @param testRunProperties dodatecne parametry pro testovaci spousteni
	 */
	public void run(String[] args, boolean testRun, Properties testRunProperties) {
		Updater.testRun = testRun;

		VersionInfo versionInfo = VersionInfo.getThisVersion();
		Application application = Application.getInstance();

		Locale locale = new Locale("cs");

		try
		{
			// The settings bean has to exist before it can be fetched and loaded, and isReady is
			// meaningful only after load.
			application.createProgramSettingsBean();
			GenericProgramSettingsBean programSettingsBean = application.getProgramSettingsBean();
			programSettingsBean.load();

			Locale.setDefault(new Locale("cs"));

			//aplikace neni spravne nakonfigurovana, takze nepujdeme dale
			if (!programSettingsBean.isReady())
			{
				JOptionPane.showMessageDialog(null, "Aplikace není správně nakonfigurovaná. Buď nelze nalézt soubor "+programSettingsBean.getSettingsFile()+
					" nebo v něm není nakonfigurovaná databáze", "Chyba konfigurace", JOptionPane.ERROR_MESSAGE);
				// Exits with code 1 before the look and feel or the login is touched, because
				// nothing further can work without the settings file or a configured database.
				System.exit(1);
			}

			Application.createLookAndFeel();

			if (!versionInfo.isDemo())
				Updater.checkNewVersion();

			toolLogin = application.createToolLogin();
			// When the login dialog returns false, run simply returns, with no dialog, no logging
			// and no exit call.
			if (!toolLogin.showLogin(testRun, testRunProperties))
				return;

			// Uses the database URL and credentials collected by the login dialog, so this must
			// come after a successful showLogin.
			application.createApplicationContext(toolLogin.getDatabaseUrl(), toolLogin.getUsername(), toolLogin.getPassword());

			application.initializeApplication(args, testRun, testRunProperties);

			if (testRun)
			{
				// A test run ends here with exit code 0, so the login frame is never closed and
				// runApplication is never reached.
				System.out.println("Test run OK!");
				System.exit(0);
			}

			// The login frame stays open during context creation and initialization and is closed
			// only once both succeeded.
			toolLogin.closeLoginFrame();
			application.runApplication(args);
		}
		catch(Exception e)
		{
			logger.error("Chyba pri inicializaci aplikace", e);

			if(!testRun)
			{
				// The modal dialog appears only outside test runs, so a test run fails straight to
				// exit code 1 without waiting for a user.
				JOptionPane.showMessageDialog(null, "Při spuštění aplikace došlo k zásadní chybě.\n"
						+ "Kontaktujte, prosím, autory programu a zašlete jim prosím soubory s chybovým výpisem.\n"
						+ "Jedná se o soubory v adresáři, ze kterého jste aplikaci spustili, podadresář 'log', \n"
						+ "v něm podadresář pojmenovaný podle aktuálního data a času - vyberte tedy ten poslední a všechny soubory v něm obsažené pošlete.\n");
			}

			System.exit(1);
		}
	}
}
