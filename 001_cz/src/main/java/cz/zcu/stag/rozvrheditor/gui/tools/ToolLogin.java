/*
 * Runs the login window: it collects a database alias, user, password, academic year and semester,
 * and checks the credentials by opening and closing a JDBC connection. On success it passes the
 * values to MainWithLogging and ProgramSettingsBean, switches the window to a progress view and
 * sets mayContinue. The Konec button sets both mayContinue and programTerminated. The two flags
 * are volatile, so a thread other than the Swing event thread sees these writes. The static
 * instance routes loading messages from addLogMessage to the most recently constructed window
 * until setNullInstance, and each message is appended on the event thread and advances the
 * progress bar toward the count given by setMaxMessageCount.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.MainWithLogging;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.util.database.TNSNamesParser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.jdbc.pool.OracleDataSource;

import org.apache.log4j.Logger;

/**
 * Prihlasovaci okno editoru: databaze (alias z tnsnames.ora), uzivatel, heslo, akademicky rok a
 * semestr. Po prihlaseni (a pri zmene obdobi ci obnoveni dat) zobrazuje prubeh nacitani - zpravy
 * posilane pres {@link #addLogMessage(RELogMessage)}.
 */
public class ToolLogin {
	private static final Logger logger = Logger.getLogger(ToolLogin.class);

	/**
	 * URL napovedy k aplikaci.
	 */
	public static final String HELP_URL = "http://napoveda.example/rozvrh-editor/rozvrheditor2.html";

	/**
	 * Prave zobrazeny prihlasovaci nastroj, do ktereho smeruji zpravy o prubehu nacitani.
	 */
	private static ToolLogin instance = null;

	private JPanel mainPanel;
	private JPanel loginPanel;
	private JComboBox<String> databaseBox;
	private JTextField userNameField;
	private JPasswordField passwordField;
	private JTextField rokField;
	private JComboBox<String> semestrBox;
	private JButton okButton;
	private JButton konecButton;
	private JProgressBar progressBar;
	private JTextArea messagesArea;

	private JFrame myFrame;

	/**
	 * Uzivatel potvrdil prihlaseni (nebo ukoncil program), program muze pokracovat.
	 */
	private volatile boolean mayContinue = false;

	/**
	 * Uzivatel program v prihlasovacim okne ukoncil.
	 */
	private volatile boolean programTerminated = false;

	/**
	 * A value of zero or less means the expected count is unknown; the bar is then indeterminate
	 * and appendMessage leaves its value alone.
	 */
	private int maxMessageCount = 0;

	/**
	 * Counts every appended message and is never reset.
	 */
	private int messageCount = 0;

	public ToolLogin() {
		instance = this;
		setupUI();
		fillFromSettings();
	}

	public static ToolLogin getInstance() {
		return instance;
	}

	/**
	 * Prida zpravu o prubehu nacitani do prave zobrazeneho prihlasovaciho okna.
	 */
	public static void addLogMessage(final RELogMessage message) {
		// The static field is read once, so the null check and the later append use the same
		// window even if setNullInstance runs in between.
		final ToolLogin tool = instance;
		if (tool == null || message == null) {
			return;
		}
		Runnable r = new Runnable() {
			public void run() {
				tool.appendMessage(message);
			}
		};
		// Swing components are updated only on the event thread. A call already on it appends at
		// once, and calls from other threads are queued with invokeLater.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	private void appendMessage(RELogMessage message) {
		messageCount++;
		if (maxMessageCount > 0) {
			// The value is capped at the maximum. For example, with a maximum of 10 the twelfth
			// message still shows 10.
			progressBar.setValue(Math.min(messageCount, maxMessageCount));
		}
		messagesArea.append(message.getFullText() + "\n");
		// Moving the caret to the end scrolls the area to the newest line.
		messagesArea.setCaretPosition(messagesArea.getDocument().getLength());
	}

	/**
	 * Uvolni instanci, dalsi zpravy o nacitani se uz nezobrazuji.
	 */
	public void setNullInstance() {
		// Clears the field only while this window is still the current one, so an older window
		// cannot detach a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Prepne okno do rezimu nacitani: prihlasovaci udaje se uz nedaji menit, zobrazuje se prubeh.
	 */
	public void setNowLoading() {
		setLoginEnabled(false);
		loginPanel.setVisible(false);
		progressBar.setVisible(true);
		// Without a known message count the bar only shows activity instead of progress.
		progressBar.setIndeterminate(maxMessageCount <= 0);
	}

	/**
	 * Pocet zprav, ktere se behem nacitani ocekavaji (maximum ukazatele prubehu).
	 */
	public void setMaxMessageCount(int maxMessageCount) {
		this.maxMessageCount = maxMessageCount;
		// The maximum is kept at least 1, so a count of 0 gives maximum 1 with indeterminate mode
		// on.
		progressBar.setMaximum(Math.max(maxMessageCount, 1));
		progressBar.setIndeterminate(maxMessageCount <= 0);
	}

	private void fillFromSettings() {
		// Aliases come from the tnsnames.ora parser and are shown via String.valueOf. A null list
		// leaves the combo empty, but it is editable, so an alias can still be typed.
		List connections = TNSNamesParser.getConnectionList();
		if (connections != null) {
			for (Object c : connections) {
				databaseBox.addItem(String.valueOf(c));
			}
		}
		ProgramSettingsBean settings = ProgramSettingsBean.getInstance();
		if (!HelperFunctions.isEmpty(settings.getDatabase())) {
			databaseBox.setSelectedItem(settings.getDatabase());
		}
		userNameField.setText(settings.getUserName() == null ? "" : settings.getUserName());
		String rok = settings.getVybranyRok();
		// Calendar.MONTH is zero-based and September is its month 8. In March of year Y the
		// default is Y-1; from September on it is Y itself.
		if (HelperFunctions.isEmpty(rok)) {
			// akademicky rok zacina v zari
			Calendar cal = Calendar.getInstance();
			int r = cal.get(Calendar.YEAR);
			if (cal.get(Calendar.MONTH) < Calendar.SEPTEMBER) {
				r--;
			}
			rok = String.valueOf(r);
		}
		rokField.setText(rok);
		if (!HelperFunctions.isEmpty(settings.getVybranySemestr())) {
			semestrBox.setSelectedItem(settings.getVybranySemestr());
		}
	}

	private void setLoginEnabled(boolean enabled) {
		databaseBox.setEnabled(enabled);
		userNameField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		rokField.setEnabled(enabled);
		semestrBox.setEnabled(enabled);
		okButton.setEnabled(enabled);
		konecButton.setEnabled(enabled);
	}

	/**
	 * Overi vyplneni vsech udaju, prevede alias databaze na JDBC URL, overi uzivatele a heslo pripojenim
	 * k databazi a preda udaje programu.
	 */
	private void doLogin() {
		Object dbItem = databaseBox.getSelectedItem();
		String dbName = dbItem == null ? "" : dbItem.toString().trim();
		String user = userNameField.getText() == null ? "" : userNameField.getText().trim();
		// Unlike the other fields the password is not trimmed.
		String password = new String(passwordField.getPassword());
		String rok = rokField.getText() == null ? "" : rokField.getText().trim();
		Object semItem = semestrBox.getSelectedItem();
		String semestr = semItem == null ? "" : semItem.toString();

		// All five values must be non-empty before anything is parsed or any connection is tried.
		if (HelperFunctions.isEmpty(dbName) || HelperFunctions.isEmpty(user) || HelperFunctions.isEmpty(password)
				|| HelperFunctions.isEmpty(rok) || HelperFunctions.isEmpty(semestr)) {
			JOptionPane.showMessageDialog(mainPanel, "Vyplňte, prosím, všechny údaje (databáze, uživatel, heslo, rok a semestr).",
					"Přihlášení", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The year must be exactly four digits, so "24" or "2024/25" is rejected.
		if (!rok.matches("\\d{4}")) {
			JOptionPane.showMessageDialog(mainPanel, "Akademický rok musí být zadán čtyřmi číslicemi (např. 2024).",
					"Přihlášení", JOptionPane.WARNING_MESSAGE);
			return;
		}

		// A typed alias that the parser cannot resolve yields an empty string and stops the login
		// with an error.
		String connString = TNSNamesParser.getConnectionString(dbName);
		if (HelperFunctions.isEmpty(connString)) {
			JOptionPane.showMessageDialog(mainPanel, "Nelze určit adresu databáze " + dbName
					+ " (connection string) ze souboru 'tnsnames.ora'.", "Přihlášení", JOptionPane.ERROR_MESSAGE);
			return;
		}

		// This thin-driver URL, not the alias, is what MainWithLogging receives; the settings get
		// the alias instead.
		String url = "jdbc:oracle:thin:@" + connString;
		// overeni uzivatele a hesla stejnou cestou, jakou se pak pripoji program (Oracle data source)
		try {
			OracleDataSource overeni = new OracleDataSource();
			overeni.setURL(url);
			// The connection is opened and closed at once, only to test the credentials. On
			// failure the driver's message is shown and only the password field is cleared.
			overeni.getConnection(user, password).close();
		} catch (SQLException e) {
			logger.info("Prihlaseni uzivatele " + user + " k databazi " + dbName + " se nezdarilo: " + e.getMessage());
			JOptionPane.showMessageDialog(mainPanel, "Přihlášení se nezdařilo - zkontrolujte uživatele a heslo.\n"
					+ e.getMessage(), "Přihlášení", JOptionPane.ERROR_MESSAGE);
			passwordField.setText("");
			return;
		}

		MainWithLogging.setDatabase(url);
		MainWithLogging.setUsername(user);
		MainWithLogging.setPassword(password);
		MainWithLogging.setRok(rok);
		MainWithLogging.setSemestr(semestr);

		// nastaveni se ulozi s ostatnimi pri ukonceni programu; heslo se neuklada
		ProgramSettingsBean settings = ProgramSettingsBean.getInstance();
		settings.setDatabase(dbName);
		settings.setUserName(user);
		settings.setVybranyRok(rok);
		settings.setVybranySemestr(semestr);

		logger.info("Prihlaseni k databazi " + dbName + " jako " + user + ", obdobi " + rok + "/" + semestr);
		// The inputs are disabled before mayContinue is set, so a second login cannot be started
		// once the program moves on.
		setNowLoading();
		mayContinue = true;
	}

	private void setupUI() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		loginPanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;

		databaseBox = new JComboBox<String>();
		// The combo is editable so that an alias missing from the list can still be typed.
		databaseBox.setEditable(true);
		userNameField = new JTextField(16);
		passwordField = new JPasswordField(16);
		rokField = new JTextField(6);
		semestrBox = new JComboBox<String>(new String[] {"ZS", "LS"});

		addRow(c, 0, "Databáze", databaseBox);
		addRow(c, 1, "Uživatel", userNameField);
		addRow(c, 2, "Heslo", passwordField);
		addRow(c, 3, "Akademický rok", rokField);
		addRow(c, 4, "Semestr", semestrBox);

		JPanel buttons = new JPanel();
		okButton = new JButton("Přihlásit");
		okButton.setMnemonic('P');
		konecButton = new JButton("Konec");
		konecButton.setMnemonic('K');
		buttons.add(okButton);
		buttons.add(konecButton);
		// addRow does not reset gridwidth, anchor or fill, so the button row overrides them only
		// after all five field rows are in place.
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
		loginPanel.add(buttons, c);

		progressBar = new JProgressBar();
		progressBar.setVisible(false);
		messagesArea = new JTextArea(6, 40);
		messagesArea.setEditable(false);
		JScrollPane scroll = new JScrollPane(messagesArea);
		scroll.setPreferredSize(new Dimension(420, 110));

		JPanel south = new JPanel(new BorderLayout(2, 2));
		south.add(progressBar, BorderLayout.NORTH);
		south.add(scroll, BorderLayout.CENTER);

		mainPanel.add(loginPanel, BorderLayout.NORTH);
		mainPanel.add(south, BorderLayout.CENTER);

		ActionListener ok = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doLogin();
			}
		};
		okButton.addActionListener(ok);
		// Pressing Enter in the password field triggers the same login as the button.
		passwordField.addActionListener(ok);
		konecButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Both flags are set so that code waiting for mayContinue also learns the program
				// is to end. The frame is disposed only if one was attached via setMyFrame.
				programTerminated = true;
				mayContinue = true;
				if (myFrame != null) {
					myFrame.dispose();
				}
			}
		});
	}

	/**
	 * Reuses the shared constraints, overwriting gridx, gridy and weightx on each call. The label
	 * column has weight 0, so the component column takes any extra width.
	 */
	private void addRow(GridBagConstraints c, int row, String label, javax.swing.JComponent comp) {
		JLabel l = new JLabel(label);
		l.setLabelFor(comp);
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 0;
		loginPanel.add(l, c);
		c.gridx = 1;
		c.weightx = 1;
		loginPanel.add(comp, c);
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public JFrame getMyFrame() {
		return myFrame;
	}

	public void setMyFrame(JFrame myFrame) {
		this.myFrame = myFrame;
		if (myFrame != null) {
			// Enter pressed anywhere in the frame activates the login button.
			myFrame.getRootPane().setDefaultButton(okButton);
		}
	}

	public JTextField getUserNameField() {
		return userNameField;
	}

	public JPasswordField getPasswordField() {
		return passwordField;
	}

	public boolean isMayContinue() {
		return mayContinue;
	}

	public boolean isProgramTerminated() {
		return programTerminated;
	}
}
