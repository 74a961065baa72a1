/*
 * Collects the database address, user name and password for the plan editor, either from test-run
 * properties or from a Swing login frame. Interactively, showLogin blocks its caller, which must
 * not be the event thread, on a one-count latch while createFrame runs on the event thread.
 * doLogin on success, or konec on cancel or window close, releases the latch, and prihlasen
 * carries the outcome back. doLogin converts the entry with toJdbcUrl and checks the credentials
 * by opening and closing a connection. It then keeps URL, user and password for the getters and
 * saves database and user to the program settings.
 */
package cz.zcu.stag.planeditor.gui.tools;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.swingapp.beans.GenericProgramSettingsBean;
import cz.zcu.stag.swingapp.gui.windows.ToolLogin;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.util.database.TNSNamesParser;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;

/**
 * Prihlasovaci okno editoru studijnich planu: databaze (JDBC URL nebo alias z tnsnames.ora),
 * uzivatel a heslo. Prazdne udaje odmitne; udaje overi prihlasenim k databazi, takze spatne heslo
 * nebo jmeno odmitne take. V testovacim behu vezme udaje z vlastnosti test.database,
 * test.username a test.password a okno nezobrazi.
 */
public class ToolPlanEditorLogin implements ToolLogin {

	private static final Logger logger = Logger.getLogger(ToolPlanEditorLogin.class);

	private JFrame loginFrame;
	private JTextField databaseField;
	private JTextField userNameField;
	private JPasswordField passwordField;
	private JButton okButton;
	private JButton konecButton;

	/**
	 * Set only by the test-run branch of showLogin or by a successful doLogin, and null before
	 * that; the getters hand them on.
	 */
	private String databaseUrl;
	private String username;
	private String password;

	/**
	 * Written on the event thread by doLogin or konec and read by the thread that waited in
	 * showLogin; it ends true only after a verified login.
	 */
	private volatile boolean prihlasen = false;
	/**
	 * A new latch is created by each interactive showLogin before the frame is scheduled, so the
	 * button handlers always find the latch they must count down; the test-run branch never
	 * creates one.
	 */
	private CountDownLatch hotovo;

	public boolean showLogin(boolean testRun, Properties testRunProperties) {
		// In a test run the three properties replace the frame, but the database value still goes
		// through toJdbcUrl, so an alias unknown to tnsnames.ora gives null and the method returns
		// false, as for a missing property.
		if (testRun && testRunProperties != null) {
			String url = toJdbcUrl(testRunProperties.getProperty("test.database"));
			String user = testRunProperties.getProperty("test.username");
			String pass = testRunProperties.getProperty("test.password");
			if (HelperFunctions.isEmpty(url) || HelperFunctions.isEmpty(user) || HelperFunctions.isEmpty(pass)) {
				logger.error("Testovaci vlastnosti neobsahuji test.database, test.username a test.password");
				return false;
			}
			databaseUrl = url;
			username = user;
			password = pass;
			return true;
		}

		hotovo = new CountDownLatch(1);
		Runnable zobraz = new Runnable() {
			public void run() {
				createFrame();
				loginFrame.setVisible(true);
			}
		};
		// Waiting on the latch from the event thread would block the very thread that must show
		// the frame and handle its buttons, so such a call is refused.
		if (SwingUtilities.isEventDispatchThread()) {
			throw new IllegalStateException("Prihlaseni se nesmi volat z vlakna udalosti.");
		}
		SwingUtilities.invokeLater(zobraz);
		try {
			// Returns once doLogin succeeds or konec runs; on interrupt the interrupt status is
			// restored and the result is false, with the frame left as it is.
			hotovo.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
		return prihlasen;
	}

	private void createFrame() {
		// Application may have no instance yet; then no settings are read and the fields start
		// empty.
		GenericProgramSettingsBean settings = Application.getInstance() == null ? null
				: Application.getInstance().getProgramSettingsBean();

		loginFrame = new JFrame("Přihlášení - editor studijních plánů");
		SPEGuiUtils.setMainIcons(loginFrame);
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		databaseField = new JTextField(30);
		userNameField = new JTextField(20);
		passwordField = new JPasswordField(20);
		if (settings != null) {
			// Null settings values become empty text, which also decides below whether focus moves
			// to the password.
			databaseField.setText(settings.getDatabase() == null ? "" : settings.getDatabase());
			userNameField.setText(settings.getUserName() == null ? "" : settings.getUserName());
		}
		addRow(panel, 0, "Databáze:", databaseField);
		addRow(panel, 1, "Uživatel:", userNameField);
		addRow(panel, 2, "Heslo:", passwordField);

		JPanel buttons = new JPanel();
		okButton = new JButton("Přihlásit");
		konecButton = new JButton("Konec");
		buttons.add(okButton);
		buttons.add(konecButton);

		loginFrame.getContentPane().setLayout(new BorderLayout());
		loginFrame.getContentPane().add(panel, BorderLayout.CENTER);
		loginFrame.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter in any field presses Přihlásit and so runs doLogin.
		loginFrame.getRootPane().setDefaultButton(okButton);

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doLogin();
			}
		});
		konecButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				konec();
			}
		});
		// Closing the window must act like Konec and release the waiting caller with false, so the
		// default close is suppressed and routed to konec.
		loginFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		loginFrame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				konec();
			}
		});
		loginFrame.pack();
		loginFrame.setLocationRelativeTo(null);
		// With a prefilled user name, only the password is left to type.
		if (userNameField.getText().length() > 0) {
			passwordField.requestFocusInWindow();
		}
	}

	private static void addRow(JPanel panel, int row, String popisek, JTextField field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(2, 2, 2, 4);
		panel.add(new JLabel(popisek), c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = row;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(field, c);
	}

	/**
	 * Overi vyplneni udaju a prihlaseni k databazi; pri uspechu pusti program dal.
	 */
	private void doLogin() {
		// Database and user are trimmed, but the password is taken as typed, so spaces in it
		// count.
		String database = databaseField.getText() == null ? "" : databaseField.getText().trim();
		String user = userNameField.getText() == null ? "" : userNameField.getText().trim();
		String pass = new String(passwordField.getPassword());

		// A blank value only shows a warning; the latch is not released and the frame stays open
		// for another try.
		if (HelperFunctions.isEmpty(database) || HelperFunctions.isEmpty(user) || HelperFunctions.isEmpty(pass)) {
			JOptionPane.showMessageDialog(loginFrame, "Vyplňte, prosím, databázi, uživatele i heslo.", "Přihlášení",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// An alias that tnsnames.ora cannot resolve gives null here and an error dialog, again
		// leaving the frame open.
		String url = toJdbcUrl(database);
		if (HelperFunctions.isEmpty(url)) {
			JOptionPane.showMessageDialog(loginFrame, "Nelze určit adresu databáze " + database
					+ " (connection string) ze souboru 'tnsnames.ora'.", "Přihlášení", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Connection connection = null;
		try {
			// overeni stejnou cestou, jakou se pak pripoji program (Oracle data source)
			OracleDataSource overeni = new OracleDataSource();
			// The connection only proves that URL, user and password are accepted; the finally
			// block closes it in every outcome.
			overeni.setURL(url);
			connection = overeni.getConnection(user, pass);
		} catch (SQLException e) {
			// A rejected login clears and refocuses the password so the user can retry; nothing is
			// stored and the caller keeps waiting.
			logger.info("Prihlaseni uzivatele " + user + " k " + url + " se nezdarilo: " + e.getMessage());
			JOptionPane.showMessageDialog(loginFrame, "Přihlášení se nezdařilo - zkontrolujte uživatele a heslo.\n"
					+ e.getMessage(), "Přihlášení", JOptionPane.ERROR_MESSAGE);
			passwordField.setText("");
			passwordField.requestFocusInWindow();
			return;
		} finally {
			// Null when getConnection threw, so there is nothing to close.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					logger.warn("Nelze zavrit overovaci spojeni", e);
				}
			}
		}

		databaseUrl = url;
		username = user;
		password = pass;
		GenericProgramSettingsBean settings = Application.getInstance() == null ? null
				: Application.getInstance().getProgramSettingsBean();
		if (settings != null) {
			// The settings keep the database as typed, alias or URL, rather than the converted
			// URL, so the next frame prefills what the user entered.
			settings.setDatabase(database);
			settings.setUserName(user);
		}
		// Neither button, nor Enter through the default button, can act again while the frame
		// stays shown until closeLoginFrame.
		okButton.setEnabled(false);
		konecButton.setEnabled(false);
		prihlasen = true;
		hotovo.countDown();
	}

	/**
	 * Shared by the Konec button and window closing: reports failure, disposes the frame and
	 * releases the caller.
	 */
	private void konec() {
		prihlasen = false;
		if (loginFrame != null) {
			loginFrame.dispose();
		}
		hotovo.countDown();
	}

	/**
	 * @return JDBC URL: zadana URL beze zmeny, alias z tnsnames.ora prevedeny na thin URL, null
	 *         pokud alias nelze prevest
	 */
	private static String toJdbcUrl(String database) {
		// Null or blank input also gives null; for example, an alias whose tnsnames.ora connection
		// string is S comes back as jdbc:oracle:thin:@S.
		if (HelperFunctions.isEmpty(database)) {
			return null;
		}
		if (database.startsWith("jdbc:")) {
			return database;
		}
		String connString = TNSNamesParser.getConnectionString(database);
		return HelperFunctions.isEmpty(connString) ? null : "jdbc:oracle:thin:@" + connString;
	}

	/**
	 * Does nothing when no frame was created, as in a test run; otherwise disposal is queued on
	 * the event thread.
	 */
	public void closeLoginFrame() {
		if (loginFrame != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					loginFrame.dispose();
				}
			});
		}
	}

	/**
	 * Each getter returns null until showLogin has succeeded.
	 */
	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDatabaseUrl() {
		return databaseUrl;
	}
}
