/*
 * Shows a panel that mirrors commonProgramSettings. loadFromSettings fills the widgets with
 * updating set, and afterwards each checkbox click or colour choice calls saveToSettings.
 * saveToSettings copies the whole form back into the settings and broadcasts
 * MinorSettingsChangedMessage. An ApplicationSettingsChangedMessage reloads the form, and a period
 * change refills the year list and then reloads it. Changing the period and refreshing data run on
 * new threads, with errors only logged. init hands the manager from setReCiselnikManager to the
 * year model, so the setter is called first.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Nastaveni programu: aktualni obdobi (rok a semestr), obnoveni dat z databaze, chovani editoru,
 * barvy typu akci a typy kolizi zobrazovane v koliznim prostoru. Zmeny se ihned promitnou do
 * {@link CommonProgramSettings}; ulozi se s ostatnim nastavenim pri ukonceni programu.
 */
public class ToolNastaveni extends GenericToolWindow implements MessageRecipient, ObdobiChangedListener {
	private static final Logger logger = Logger.getLogger(ToolNastaveni.class);

	/**
	 * Set by each constructor call, so it refers to the last panel created.
	 */
	private static ToolNastaveni instance;

	private JPanel mainPanel;
	private JComboBox rokBox;
	private JComboBox<String> semestrBox;
	private JButton zmenitObdobiButton;
	private JButton obnovitDataButton;

	private JCheckBox snapRoakceBox;
	private JCheckBox totalSnapRoakceBox;
	private JCheckBox dockDragBox;
	private JCheckBox koleckoMysiBox;
	private JCheckBox colorsByTypBox;
	private JCheckBox autoAddSearchBox;
	private JCheckBox checkNewVersionBox;
	private JCheckBox testovatKolizeVMychBox;
	private JCheckBox comboBoxesEditableBox;
	private JCheckBox vseNaVelkaBox;
	private JCheckBox odebratPresunuteBox;

	private JButton colorPrednaskyButton;
	private JButton colorCviceniButton;
	private JButton colorSeminareButton;

	/**
	 * The array index is the collision type number passed to getKolizeByTyp. It is also the
	 * position in the boolean array stored in the display settings.
	 */
	private final JCheckBox[] kolizniProstorTypyBoxes = new JCheckBox[8];

	private CiselnikComboBoxModel rokBoxModel;
	private RECiselnikManager reCiselnikManager;

	/**
	 * Probiha plneni formulare z nastaveni - zmeny prvku se nepropisuji zpet.
	 */
	private boolean updating = false;

	public ToolNastaveni() {
		instance = this;
		setupUI();
	}

	/**
	 * @return posledni vytvorena instance nastroje, nebo null
	 */
	public static ToolNastaveni getInstance() {
		return instance;
	}

	/**
	 * Zobrazi dialog pro vyber barvy.
	 *
	 * @return vybrana barva, nebo null, pokud uzivatel vyber zrusil
	 */
	public static Color showColorDialog(Component parent, String title, Color initialColor) {
		return JColorChooser.showDialog(parent, title, initialColor);
	}

	public void init() {
		rokBoxModel.setReCiselnikManager(reCiselnikManager);
		loadFromSettings();
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	private JCheckBox checkBox(JPanel panel, String text) {
		JCheckBox box = new JCheckBox(text);
		box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// While loadFromSettings is filling the form, clicks are not written back.
				if (!updating) {
					saveToSettings();
				}
			}
		});
		panel.add(box);
		return box;
	}

	private JButton colorButton(JPanel panel, String text) {
		final JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The button's background is the starting colour and then holds the chosen one.
				// saveToSettings reads the colours back from these backgrounds. Cancelling the
				// chooser leaves both the button and the settings unchanged.
				Color c = showColorDialog(button, "Vyberte barvu - " + button.getText(), button.getBackground());
				if (c != null) {
					button.setBackground(c);
					saveToSettings();
				}
			}
		});
		panel.add(button);
		return button;
	}

	private void setupUI() {
		mainPanel = new JPanel(new BorderLayout());
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		JPanel obdobiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		obdobiPanel.setBorder(BorderFactory.createTitledBorder("Aktuální období"));
		rokBoxModel = new CiselnikComboBoxModel("ROK", false, false, true, false);
		rokBox = new JComboBox(rokBoxModel);
		// The combo is editable, so a year missing from the list can be typed. zmenitObdobi reads
		// the value through GUIUtils.getComboBoxValue.
		rokBox.setEditable(true);
		semestrBox = new JComboBox<String>(new String[] {"ZS", "LS"});
		zmenitObdobiButton = new JButton("Změnit období");
		obnovitDataButton = new JButton("Obnovit data z databáze");
		obdobiPanel.add(new JLabel("Rok"));
		obdobiPanel.add(rokBox);
		obdobiPanel.add(new JLabel("Semestr"));
		obdobiPanel.add(semestrBox);
		obdobiPanel.add(zmenitObdobiButton);
		obdobiPanel.add(obnovitDataButton);
		content.add(obdobiPanel);

		JPanel chovaniPanel = new JPanel(new GridLayout(0, 2));
		chovaniPanel.setBorder(BorderFactory.createTitledBorder("Chování editoru"));
		snapRoakceBox = checkBox(chovaniPanel, "Přichytávat akce při přesunu");
		totalSnapRoakceBox = checkBox(chovaniPanel, "Přichytávat akce k sobě");
		dockDragBox = checkBox(chovaniPanel, "Přesouvat okna myší");
		koleckoMysiBox = checkBox(chovaniPanel, "Kolečko myši posouvá rozvrh");
		colorsByTypBox = checkBox(chovaniPanel, "Barvy akcí podle typu");
		autoAddSearchBox = checkBox(chovaniPanel, "Každé hledání do historie");
		checkNewVersionBox = checkBox(chovaniPanel, "Kontrolovat nové verze");
		testovatKolizeVMychBox = checkBox(chovaniPanel, "Kolize v mých entitách");
		comboBoxesEditableBox = checkBox(chovaniPanel, "Editovatelné číselníky budov a pracovišť");
		vseNaVelkaBox = checkBox(chovaniPanel, "Vše na velká písmena");
		odebratPresunuteBox = checkBox(chovaniPanel, "Odebírat přesunuté akce ze seznamu");
		content.add(chovaniPanel);

		JPanel barvyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		barvyPanel.setBorder(BorderFactory.createTitledBorder("Barvy akcí"));
		colorPrednaskyButton = colorButton(barvyPanel, "Přednášky");
		colorCviceniButton = colorButton(barvyPanel, "Cvičení");
		colorSeminareButton = colorButton(barvyPanel, "Semináře");
		content.add(barvyPanel);

		JPanel kolizePanel = new JPanel(new GridLayout(0, 2));
		kolizePanel.setBorder(BorderFactory.createTitledBorder("Typy kolizí v kolizním prostoru"));
		// These placeholder labels are replaced by the checks' names in
		// updateEnabledKolizniProstorTypy.
		for (int i = 0; i < kolizniProstorTypyBoxes.length; i++) {
			kolizniProstorTypyBoxes[i] = checkBox(kolizePanel, "Kolize typu " + i);
		}
		content.add(kolizePanel);

		mainPanel.add(new JScrollPane(content), BorderLayout.CENTER);

		zmenitObdobiButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zmenitObdobi();
			}
		});
		obnovitDataButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// refreshCaches ceka na vlakno udalosti, nesmi tedy bezet v nem
				new Thread() {
					public void run() {
						// Failures are only logged; the user gets no message from this thread.
						try {
							commonProgramSettings.refreshCaches();
						} catch (Exception ex) {
							logger.error("Chyba pri obnoveni dat z databaze", ex);
						}
					}
				}.start();
			}
		});
	}

	private void zmenitObdobi() {
		final String rok = GUIUtils.getComboBoxValue(rokBox);
		final String semestr = (String) semestrBox.getSelectedItem();
		// The year must be four digits after trimming, and the trimmed value is what gets passed
		// on. A missing semester also stops the change here.
		if (rok == null || !rok.trim().matches("\\d{4}") || semestr == null) {
			JOptionPane.showMessageDialog(mainPanel, "Zadejte, prosím, akademický rok (např. 2024) a semestr.");
			return;
		}
		// zmena obdobi zobrazuje modalni okno prubehu a ceka na vlakno udalosti
		new Thread() {
			public void run() {
				try {
					commonProgramSettings.setNoveObdobi(rok.trim(), semestr, true);
				} catch (Exception ex) {
					logger.error("Chyba pri zmene obdobi", ex);
				} finally {
					// Runs in finally, so the cursor returns to normal even when the change
					// throws.
					Workspace.getInstance().setCursorNormal();
				}
			}
		}.start();
	}

	/**
	 * Povoli jen ty typy kolizi, jejichz kontrola je zapnuta.
	 */
	public void updateEnabledKolizniProstorTypy() {
		for (int i = 0; i < kolizniProstorTypyBoxes.length; i++) {
			KontrolaKolize kolize = null;
			try {
				// A failed lookup is treated like a missing type, and its box gets hidden.
				kolize = REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp(i);
			} catch (Exception e) {
				logger.debug("Kolize typu " + i + " neni k dispozici", e);
			}
			// A box is hidden when no check of that type exists. Visible boxes get the check's
			// name and are enabled only while that check is on, and their checked state is not
			// changed here.
			kolizniProstorTypyBoxes[i].setVisible(kolize != null);
			if (kolize != null) {
				kolizniProstorTypyBoxes[i].setText(kolize.getNazevKontroly());
				kolizniProstorTypyBoxes[i].setEnabled(kolize.isEnabled());
			}
		}
	}

	/**
	 * Naplni formular z aktualniho nastaveni programu.
	 */
	public void loadFromSettings() {
		// Nothing is loaded while no settings object is present.
		if (commonProgramSettings == null) {
			return;
		}
		// Raised for the whole fill and cleared in finally, so a throwing getter cannot leave the
		// panel ignoring later clicks.
		updating = true;
		try {
			GUIUtils.setComboBoxValue(rokBox, commonProgramSettings.getVybranyRok());
			semestrBox.setSelectedItem(commonProgramSettings.getVybranySemestr());
			snapRoakceBox.setSelected(commonProgramSettings.isSnapRoakce());
			totalSnapRoakceBox.setSelected(commonProgramSettings.isTotalsnapRoakce());
			dockDragBox.setSelected(commonProgramSettings.isDockDragEnabled());
			koleckoMysiBox.setSelected(commonProgramSettings.isKoleckoMysiScrolujeRozvrh());
			colorsByTypBox.setSelected(commonProgramSettings.isColorsByTyp());
			autoAddSearchBox.setSelected(commonProgramSettings.isAutoAddEverySearchToList());
			checkNewVersionBox.setSelected(commonProgramSettings.isCheckNewVersion());
			testovatKolizeVMychBox.setSelected(commonProgramSettings.isTestovatKolizeVMych());
			comboBoxesEditableBox.setSelected(commonProgramSettings.isComboBoxesEditable());
			vseNaVelkaBox.setSelected(commonProgramSettings.isVseNaVelka());
			odebratPresunuteBox.setSelected(commonProgramSettings.isOdebratPresunuteAkceList());
			colorPrednaskyButton.setBackground(commonProgramSettings.getColorPrednasky());
			colorCviceniButton.setBackground(commonProgramSettings.getColorCviceni());
			colorSeminareButton.setBackground(commonProgramSettings.getColorSeminare());
			// Missing display settings or a shorter array leave the remaining boxes unchecked. For
			// example, an array of 5 leaves boxes 5 to 7 unchecked.
			boolean[] typy = commonProgramSettings.getZobrazeniSettings() == null ? null
					: commonProgramSettings.getZobrazeniSettings().getKolizniProstorTypyKolizi();
			for (int i = 0; i < kolizniProstorTypyBoxes.length; i++) {
				kolizniProstorTypyBoxes[i].setSelected(typy != null && i < typy.length && typy[i]);
			}
			// Run last, after the checked states are set, to relabel and enable the collision
			// boxes for the current checks.
			updateEnabledKolizniProstorTypy();
		} finally {
			updating = false;
		}
	}

	/**
	 * Prenese hodnoty formulare do nastaveni programu.
	 */
	private void saveToSettings() {
		if (commonProgramSettings == null) {
			return;
		}
		// Every option is written back, not only the one that changed. Year and semester are never
		// saved here; they change only through zmenitObdobi.
		commonProgramSettings.setSnapRoakce(snapRoakceBox.isSelected());
		commonProgramSettings.setTotalsnapRoakce(totalSnapRoakceBox.isSelected());
		commonProgramSettings.setDockDragEnabled(dockDragBox.isSelected());
		commonProgramSettings.setKoleckoMysiScrolujeRozvrh(koleckoMysiBox.isSelected());
		commonProgramSettings.setColorsByTyp(colorsByTypBox.isSelected());
		commonProgramSettings.setAutoAddEverySearchToList(autoAddSearchBox.isSelected());
		commonProgramSettings.setCheckNewVersion(checkNewVersionBox.isSelected());
		commonProgramSettings.setTestovatKolizeVMych(testovatKolizeVMychBox.isSelected());
		commonProgramSettings.setComboBoxesEditable(comboBoxesEditableBox.isSelected());
		commonProgramSettings.setVseNaVelka(vseNaVelkaBox.isSelected());
		commonProgramSettings.setOdebratPresunuteAkceList(odebratPresunuteBox.isSelected());
		commonProgramSettings.setColorPrednasky(colorPrednaskyButton.getBackground());
		commonProgramSettings.setColorCviceni(colorCviceniButton.getBackground());
		commonProgramSettings.setColorSeminare(colorSeminareButton.getBackground());
		// A new array of all 8 states replaces the stored one, including boxes that are hidden or
		// disabled.
		boolean[] typy = new boolean[kolizniProstorTypyBoxes.length];
		for (int i = 0; i < typy.length; i++) {
			typy[i] = kolizniProstorTypyBoxes[i].isSelected();
		}
		if (commonProgramSettings.getZobrazeniSettings() != null) {
			commonProgramSettings.getZobrazeniSettings().setKolizniProstorTypyKolizi(typy);
		}
		// The message is sent even when there are no display settings to store the collision types
		// in.
		MessageSender.getInstance().sendMessage(new MinorSettingsChangedMessage());
	}

	@Override
	public void messageReceived(RozvrhMessage message) {
		if (message instanceof ApplicationSettingsChangedMessage) {
			loadFromSettings();
		}
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings cps) {
		// The year list is refilled first, so loadFromSettings selects the year against the
		// refreshed items.
		rokBoxModel.fillModelWithValues();
		loadFromSettings();
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}
}
