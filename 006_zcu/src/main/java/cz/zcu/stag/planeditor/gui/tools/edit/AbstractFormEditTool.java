package cz.zcu.stag.planeditor.gui.tools.edit;

import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;
import cz.zcu.stag.swingapp.gui.keyboard.CommonKeyConstants;
import cz.zcu.stag.swingapp.gui.tools.GenericEditToolWindow;
import cz.zcu.stag.swingapp.utils.HelpAction;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Spolecny zaklad editacnich dialogu planu, segmentu, skupin segmentu a bloku: formular s popisky
 * a poli pod sebou, tlacitka Uložit a Storno (Enter a Escape). Uložit nejdriv zkontroluje pole
 * (InputVerifiery), pak ulozi beanu pres {@link SPEPlanManager} a dialog skryje. Pro plany jen ke
 * cteni je Uložit zakazano.
 *
 * @param <E> typ editovane beany
 */
public abstract class AbstractFormEditTool<E extends PrimaryKeyIdentifiable> extends GenericEditToolWindow<E> {

	protected JPanel mainPanel;
	protected JButton ulozitButton;
	protected JButton stornoButton;
	protected SPEPlanManager spePlanManager;

	/** editovana beana (kopie predane beany, dokud se neulozi) */
	private E bean;

	private int radek = 0;

	public AbstractFormEditTool() {
		mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		AbstractAction stornoButtonAction = new AbstractAction("Storno") {
			public void actionPerformed(final ActionEvent e) {
				// skryjeme dialog
				getMyDialog().setVisible(false);
			}
		};
		AbstractAction okButtonAction = new AbstractAction("Uložit") {
			public void actionPerformed(final ActionEvent e) {
				// Nothing is saved and the dialog stays open until validation passes.
				if (ulozitButton.isEnabled() && validate()) {
					ulozit(getBeanFromForm());
					getMyDialog().setVisible(false);
				}
			}
		};
		ulozitButton = new JButton(okButtonAction);
		stornoButton = new JButton(stornoButtonAction);

		// musime pridat escaped a entered aktiony
		mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escaped");
		mainPanel.getActionMap().put("escaped", stornoButtonAction);
		mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "entered");
		mainPanel.getActionMap().put("entered", okButtonAction);
	}

	/**
	 * Prida do formulare radek s popiskem a polem.
	 */
	protected void addRow(String popisek, JComponent pole) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = radek;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(2, 2, 2, 4);
		mainPanel.add(new JLabel(popisek), c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = radek;
		c.gridwidth = 2;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 2);
		mainPanel.add(pole, c);
		radek++;
	}

	/**
	 * Prida tlacitka na posledni radek formulare; volat po pridani vsech poli.
	 */
	protected void addButtons() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = radek;
		c.anchor = GridBagConstraints.EAST;
		c.weightx = 1;
		c.insets = new Insets(8, 2, 2, 2);
		mainPanel.add(ulozitButton, c);
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = radek;
		c.insets = new Insets(8, 2, 2, 2);
		mainPanel.add(stornoButton, c);
		radek++;
	}

	/**
	 * Napoji napovedu (F1); volat po nastaveni helpID.
	 */
	public void init() {
		mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(CommonKeyConstants.HELP, "f1ed");
		mainPanel.getActionMap().put("f1ed", new HelpAction(getHelpID()));
	}

	/** Ulozi beanu z formulare. */
	protected abstract void ulozit(E formBean);

	/** Vytvori pracovni kopii predane beany, aby storno nechalo puvodni beanu beze zmen. */
	protected abstract E kopie(E bean);

	/** Naplni pole formulare z beany. */
	protected abstract void naplnitFormular(E bean);

	/** Zapise pole formulare do beany. */
	protected abstract void naplnitBeanu(E bean);

	/** @return true, pokud je plan editovane beany jen pro cteni */
	protected abstract boolean isReadonly(E bean);

	public void preloadFormFromBean(E bean) {
		this.bean = kopie(bean);
		naplnitFormular(this.bean);
		// ulozit je disabled pro read-only plany
		ulozitButton.setEnabled(!isReadonly(this.bean));
	}

	public E getBeanFromForm() {
		naplnitBeanu(bean);
		return bean;
	}

	public E getBean() {
		return bean;
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setSpePlanManager(SPEPlanManager spePlanManager) {
		this.spePlanManager = spePlanManager;
	}

	/* pomocne prevody mezi poli a hodnotami */

	protected static String text(JTextComponent pole) {
		return StringUtils.trimToNull(pole.getText());
	}

	protected static String text(Object hodnota) {
		return hodnota == null ? "" : String.valueOf(hodnota);
	}

	protected static int cislo(JTextComponent pole) {
		return NumberUtils.toInt(StringUtils.trim(pole.getText()));
	}

	protected static Integer cisloNeboNull(JTextComponent pole) {
		String t = text(pole);
		return t == null ? null : Integer.valueOf(NumberUtils.toInt(t));
	}

	protected static BigDecimal desetinne(JTextComponent pole) {
		String t = text(pole);
		return t == null ? null : new BigDecimal(t.replace(',', '.'));
	}
}
