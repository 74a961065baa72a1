/*
 * Provides a Swing form for editing where a subject sits in a study plan: its year, semester,
 * order number and target block. The constructor builds the components and layout; the setters
 * inject managers, then init() fills the semester list and binds F1 help. preloadFormFromBean must
 * run before the form is used, because it creates the shared update bean aktualniUmisteni and the
 * bloky label-to-block map. The OK action and getBeanFromForm read both of these. On OK, the form
 * values are written into that bean, which is passed to spePlanManager for saving, and the dialog
 * is hidden.
 */
package cz.zcu.stag.planeditor.gui.tools.edit;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.dao.CiselnikManager;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.custom.CiselnikComboBoxModel;
import cz.zcu.stag.swingapp.gui.components.NumberVerifier;
import cz.zcu.stag.swingapp.gui.keyboard.CommonKeyConstants;
import cz.zcu.stag.swingapp.gui.tools.GenericEditToolWindow;
import cz.zcu.stag.swingapp.utils.GUIUtils;
import cz.zcu.stag.swingapp.utils.HelpAction;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.jdesktop.swingx.combobox.MapComboBoxModel;

/**
 * The edit window is typed on SPEUmisteniPredmetuVBloku, but getBean returns the richer update
 * bean, which also carries the newly chosen values.
 */
public class UmisteniPredmetuEditTool extends GenericEditToolWindow<SPEUmisteniPredmetuVBloku> {
	private Logger logger = Logger.getLogger(UmisteniPredmetuEditTool.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();

	private JPanel mainPanel;
	private JComboBox semestrBox;
	private CiselnikComboBoxModel semestrModel;
	private JComboBox rocnikBox;
	private JButton ulozitButton;
	private JButton stornoButton;
	private JTextField poradiField;
	private JComboBox blokBox;

	private CiselnikManager ciselnikManager;
	private ParametryStaguManager parametryStaguManager;
	private SPEPlanManager spePlanManager;

	// tady je ulozena plna info o aktualne nastavenem umisteni
	private SPEUmisteniPredmetuVBlokuUpdateBean aktualniUmisteni;
	/**
	 * Keys are the HTML labels shown in blokBox. LinkedHashMap keeps the sorted insertion order,
	 * so a combo index matches the position in the sorted block list.
	 */
	private Map<String, SPEBlok> bloky;

	/**
	 * Default konstruktor, vola nutny $$$setupUI$$$ pro vygenerovani formulare z IDEA
	 */
	public UmisteniPredmetuEditTool() {
		$$$setupUI$$$();
	}

	/**
	 * Rewrites the single update bean in place and returns it, so repeated calls give the same
	 * object. Requires preloadFormFromBean to have run first. Empty or non-numeric order text
	 * becomes 0 through NumberUtils.toInt. The year is stored as the selected string, so the blank
	 * first entry yields "".
	 */
	public SPEUmisteniPredmetuVBlokuUpdateBean getBeanFromForm() {
		aktualniUmisteni.setPoradi(NumberUtils.toInt(poradiField.getText()));
		aktualniUmisteni.setNewRocnik((String) rocnikBox.getSelectedItem());
		aktualniUmisteni.setNewSemestr(semestrModel.getKeyForIndex(semestrBox.getSelectedIndex()));
		aktualniUmisteni.setNewBlok(bloky.get(blokBox.getSelectedItem()));

		return aktualniUmisteni;
	}

	/**
	 * Wraps the bean in a new update bean, then sets each control from it. It rebuilds the block
	 * list from the plan that owns the bean's current block.
	 */
	public void preloadFormFromBean(SPEUmisteniPredmetuVBloku bean) {
		aktualniUmisteni = new SPEUmisteniPredmetuVBlokuUpdateBean(bean);

		semestrBox.setSelectedIndex(semestrModel.getIndexForKey(bean.getSemestrDB()));

		// Each year entry's index equals its number, so a stored year of "3" selects index 3. A
		// null year selects the blank entry. A non-numeric year also lands on index 0, because
		// toInt returns 0.
		if (bean.getRocnikDB() == null) {
			rocnikBox.setSelectedIndex(0);
		} else {
			rocnikBox.setSelectedIndex(NumberUtils.toInt(bean.getRocnikDB()));
		}

		// An order of 0 or less is shown as an empty field, and 5 is shown as "5". Together with
		// toInt in getBeanFromForm, an empty field round-trips to 0.
		poradiField.setText("" + (aktualniUmisteni.getPoradi() > 0 ? aktualniUmisteni.getPoradi() : ""));

		bloky = new LinkedHashMap<String, SPEBlok>();
		// Offers every block of the same plan, sorted by the blocks' natural ordering, as a
		// possible target.
		List<SPEBlok> l = new ArrayList<SPEBlok>(bean.getSpeBlok().getSpePlan().getSpeBloky().values());
		Collections.sort(l);
		int selected = 0;
		for (int i = 0, lSize = l.size(); i < lSize; i++) {
			SPEBlok blok = l.get(i);
			// Each label shows a colour swatch of the block background, the Czech name, the status
			// and the id. If two blocks produced the same label, the later one would replace the
			// earlier one in the map.
			bloky.put("<html><body><font bgcolor='#" + GUIUtils.colorToHtmlRGB(GUIConstants.getBlokBg(blok, false)) + "' color='black'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>&nbsp;&nbsp;" + blok.getNazevCZ() + " (statut: " +
					blok.getStatut() + ", id: " + blok.getBlokidno() + ")</body></html>", blok);
			// getBean() already returns the freshly created update bean, so this matches against
			// the block it reports. If nothing matches, the first block stays selected.
			if (blok.equals(getBean().getSpeBlok())) {
				selected = i;
			}
		}
		MapComboBoxModel<String, SPEBlok> blokModel = new MapComboBoxModel<String, SPEBlok>(bloky);
		blokBox.setModel(blokModel);
		blokBox.setSelectedIndex(selected);

		// ulozit je disabled pro read-only plany
		ulozitButton.getAction().setEnabled(!aktualniUmisteni.getSpeBlok().getSpePlan().isReadonlyForce());
	}

	/**
	 * Returns null until preloadFormFromBean has been called.
	 */
	public SPEUmisteniPredmetuVBloku getBean() {
		return aktualniUmisteni;
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Called from $$$setupUI$$$ before the layout code, which then places these instances in the
	 * grid.
	 */
	private void createUIComponents() {
		// comboboxy s ciselniky
		semestrModel = new CiselnikComboBoxModel("SEMESTR", true, false, true, true);
		semestrBox = new JComboBox(semestrModel);

		// Ten entries: a blank one for "no year", then "1" to "9", so each entry's index equals
		// its year number.
		String[] rocniky = new String[10];
		rocniky[0] = "";
		for (int i = 1; i < 10; i++) {
			rocniky[i] = String.valueOf(i);
		}

		rocnikBox = new JComboBox(rocniky);

		poradiField = new JTextField();
		// Swing consults an InputVerifier when focus tries to leave the field.
		poradiField.setInputVerifier(new NumberVerifier(2, false, this, poradiField));

		// akce pro storno
		AbstractAction stornoButtonAction = new AbstractAction() {
			// Only hides the dialog. getBeanFromForm is not called, so the form values are not
			// written into the bean.
			public void actionPerformed(final ActionEvent e) {
				// skryjeme dialog
				getMyDialog().setVisible(false);
			}
		};

		// akce pro OK
		AbstractAction okButtonAction = new AbstractAction() {

			public void actionPerformed(final ActionEvent e) {

				// Saving happens only when validate() reports true; otherwise the dialog stays
				// open.
				if (validate()) {
					// Both getBeanFromForm calls return the same rewritten bean. The plan passed
					// for saving is the plan of the newly selected block.
					spePlanManager.ulozitUmisteniPredmetu(getBeanFromForm(), getBeanFromForm ().getNewBlok().getSpePlan());

					// skryjeme dialog
					getMyDialog().setVisible(false);
				}
			}

		};
		// Created empty; preloadFormFromBean installs a new model each time it runs.
		blokBox = new JComboBox();

		stornoButton = new JButton(stornoButtonAction);
		ulozitButton = new JButton(okButtonAction);

		mainPanel = new JPanel();

		// musime pridat escaped aktiony
		mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escaped");
		// WHEN_IN_FOCUSED_WINDOW lets Escape and Enter fire from any focused child. They reuse the
		// button action objects, so disabling the save action also disables Enter.
		mainPanel.getActionMap().put("escaped", stornoButtonAction);
		mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "entered");
		mainPanel.getActionMap().put("entered", okButtonAction);

	}



	/**
	 * Must run after setCiselnikManager, because filling the semester model uses that manager.
	 */
	public void init() {
		// naplnime ciselniky
		semestrModel.setCiselnikManager(ciselnikManager);
		semestrModel.fillModelWithValues();

		// napojit HelpKey
		mainPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(CommonKeyConstants.HELP, "f1ed");
		// F1 opens the help page identified by getHelpID().
		mainPanel.getActionMap().put("f1ed", new HelpAction(getHelpID()));
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setCiselnikManager(CiselnikManager ciselnikManager) {
		this.ciselnikManager = ciselnikManager;
	}

	/**
	 * Must be set before OK is pressed, because the OK action saves through this manager.
	 */
	public void setSpePlanManager(SPEPlanManager spePlanManager) {
		this.spePlanManager = spePlanManager;
	}

	/**
	 * Metoda generovana z GUI IDEA
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		// Four rows: year and semester, order, block, then the Save and Cancel buttons.
		mainPanel.setLayout(new GridLayoutManager(4, 4, new Insets(5, 5, 5, 5), -1, -1));
		final JLabel label1 = new JLabel();
		label1.setText("Ročník:");
		mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		mainPanel.add(rocnikBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(99, 24), null, 0, false));
		final JLabel label2 = new JLabel();
		label2.setText("Semestr:");
		mainPanel.add(label2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		mainPanel.add(semestrBox, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		final JLabel label3 = new JLabel();
		label3.setText("Pořadí:");
		mainPanel.add(label3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		mainPanel.add(poradiField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(99, 22), null, 0, false));
		stornoButton.setText("Storno");
		mainPanel.add(stornoButton, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		ulozitButton.setText("Uložit");
		mainPanel.add(ulozitButton, new GridConstraints(3, 1, 1, 2, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(93, 23), null, 0, false));
		final JLabel label4 = new JLabel();
		label4.setText("Blok:");
		mainPanel.add(label4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
		// The block combo spans three columns, leaving room for the long HTML labels.
		mainPanel.add(blokBox, new GridConstraints(2, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
	}

	/**
	 * Metoda generovana z GUI IDEA
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same panel as getMainPanel.
		return mainPanel;
	}
}
