/*
 * Settings panel whose check boxes mirror display and comparison flags held in the application's
 * NastaveniAplikace. init copies the stored flags into the boxes and then registers listeners, so
 * it should run only once; a second call would register each listener again. Any change runs
 * ulozit, which writes all five flags back, stores the program settings and sends a message. The
 * four subject boxes send a SettingsChangedMessage, and the comparison box sends a
 * PorovnaniSettingsChangedMessage. When no PlanEditorSettingsBean is available, the boxes keep
 * their defaults and changes are neither saved nor announced.
 */
package cz.zcu.stag.planeditor.gui.tools;

import cz.zcu.stag.planeditor.beans.NastaveniAplikace;
import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.messages.SettingsChangedMessage;
import cz.zcu.stag.planeditor.messages.settings.PorovnaniSettingsChangedMessage;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Nastaveni zobrazeni (Spring bean toolNastaveni): co se zobrazuje u predmetu planu a jak se
 * porovnavaji plany. Zmena se hned projevi v otevrenych planech ({@link SettingsChangedMessage})
 * a ulozi se do nastaveni programu.
 */
public class ToolNastaveni extends GenericToolWindow {

	private JPanel mainPanel;
	private JCheckBox kredityCB;
	private JCheckBox hodinovaDotaceCB;
	private JCheckBox existenceRozvrhuCB;
	private JCheckBox typUkonceniCB;
	private JCheckBox podobneBlokyCB;

	public ToolNastaveni() {
		kredityCB = new JCheckBox("Zobrazovat kredity předmětu");
		hodinovaDotaceCB = new JCheckBox("Zobrazovat hodinovou dotaci předmětu");
		existenceRozvrhuCB = new JCheckBox("Zobrazovat existenci rozvrhu předmětu");
		typUkonceniCB = new JCheckBox("Zobrazovat typ ukončení předmětu");
		podobneBlokyCB = new JCheckBox("Při porovnání plánů párovat podobné bloky");

		JPanel predmety = new JPanel(new GridLayout(0, 1));
		predmety.setBorder(BorderFactory.createTitledBorder("Předměty v plánu"));
		predmety.add(kredityCB);
		predmety.add(hodinovaDotaceCB);
		predmety.add(existenceRozvrhuCB);
		predmety.add(typUkonceniCB);
		JPanel porovnani = new JPanel(new GridLayout(0, 1));
		porovnani.setBorder(BorderFactory.createTitledBorder("Porovnání plánů"));
		porovnani.add(podobneBlokyCB);

		JPanel obsah = new JPanel(new BorderLayout());
		obsah.add(predmety, BorderLayout.NORTH);
		obsah.add(porovnani, BorderLayout.CENTER);
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(obsah, BorderLayout.NORTH);
	}

	public void init() {
		NastaveniAplikace nastaveni = getNastaveni();
		// Without usable settings the boxes stay unchecked, as created.
		if (nastaveni != null) {
			kredityCB.setSelected(nastaveni.isPredmetZobrazovatKredity());
			hodinovaDotaceCB.setSelected(nastaveni.isPredmetZobrazovatHodinovaDotace());
			existenceRozvrhuCB.setSelected(nastaveni.isPredmetZobrazovatExistenceRozvrhu());
			typUkonceniCB.setSelected(nastaveni.isPredmetZobrazovatTypUkonceni());
			podobneBlokyCB.setSelected(nastaveni.isPorovnaniPodobneBloky());
		}
		// One listener is shared by the four subject boxes; the comparison box gets its own
		// listener so that it sends a different message type.
		ActionListener zmenaPredmetu = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ulozit(new SettingsChangedMessage());
			}
		};
		kredityCB.addActionListener(zmenaPredmetu);
		hodinovaDotaceCB.addActionListener(zmenaPredmetu);
		existenceRozvrhuCB.addActionListener(zmenaPredmetu);
		typUkonceniCB.addActionListener(zmenaPredmetu);
		podobneBlokyCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ulozit(new PorovnaniSettingsChangedMessage());
			}
		});
	}

	/**
	 * Returns null when no application is running or its settings bean is not a
	 * PlanEditorSettingsBean; init and ulozit then skip their work.
	 */
	private static NastaveniAplikace getNastaveni() {
		if (Application.getInstance() == null
				|| !(Application.getInstance().getProgramSettingsBean() instanceof PlanEditorSettingsBean)) {
			return null;
		}
		return ((PlanEditorSettingsBean) Application.getInstance().getProgramSettingsBean()).getNastaveniAplikace();
	}

	/**
	 * Prenese volby do nastaveni programu, ulozi je a oznami zmenu.
	 */
	private void ulozit(SettingsChangedMessage zprava) {
		NastaveniAplikace nastaveni = getNastaveni();
		if (nastaveni == null) {
			return;
		}
		// All five flags are written on every change, not only the clicked one, so the settings
		// match the whole panel.
		nastaveni.setPredmetZobrazovatKredity(kredityCB.isSelected());
		nastaveni.setPredmetZobrazovatHodinovaDotace(hodinovaDotaceCB.isSelected());
		nastaveni.setPredmetZobrazovatExistenceRozvrhu(existenceRozvrhuCB.isSelected());
		nastaveni.setPredmetZobrazovatTypUkonceni(typUkonceniCB.isSelected());
		nastaveni.setPorovnaniPodobneBloky(podobneBlokyCB.isSelected());
		// The flags are set before store and before the message, so recipients that read the
		// settings on the message see the new values.
		Application.getInstance().getProgramSettingsBean().store();
		MessageSender.getInstance().sendMessage(zprava);
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}
}
