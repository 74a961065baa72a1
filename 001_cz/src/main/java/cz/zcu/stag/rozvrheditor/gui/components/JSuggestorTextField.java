/*
 * A text field with a lookup button and a remove button that binds typed text to a single
 * StagEntity. The lookup button or the SUGGESTOR keystroke runs tryToIdentify. It builds a search
 * bean from the text, plus an optional second criterion read from another component, and runs the
 * search tool. A single hit is selected; otherwise the tool opens as a dialog, and the user's pick
 * comes back through searchResultListener. setSelectedEntity writes the entity's name into the
 * field and records it in lastTextValue, and getSelectedEntity drops the selection once the text
 * no longer matches. When forceExistingEntity is set, the input verifier refuses to release focus
 * until the text is identified.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyConstants;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericSearchTool;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Minimalistická komponenta pro našeptávání na aplikaci stagovskejch odkazů.
 */
public class JSuggestorTextField extends JComponent {

	private JButton suggestorButton;
	private JButton btnOdebrat;
	private JTextField textField;
	/**
	 * Text written by the last setSelectedEntity, compared in getSelectedEntity to detect edits;
	 * setText sets it to null so that any later read clears the selection.
	 */
	private String lastTextValue = "";
	private GenericSearchTool searchTool;
	private StagEntity selectedEntity;
	/**
	 * Own flag instead of JComponent's state; isEnabled reports only what setEnabled stored here.
	 */
	private boolean enabled = true;

	/**
	 * Handed to the search tool on every configureSearchTool call, so a change takes effect at the
	 * next search.
	 */
	private RozvrhovaAkce detekovatKolizeProAkci = null;
	/**
	 * Supplies a second criterion only if it is a JTextField or a JComboBox; any other component
	 * contributes nothing.
	 */
	private JComponent anotherSuggestorSource;
	/**
	 * While false, the verifier accepts any text, including text that matches no entity.
	 */
	private boolean forceExistingEntity = false;

	public JSuggestorTextField() {
		createUIComponents();
	}

	private void createUIComponents() {
		// One row with three columns: the text field, the lookup button and the remove button.
		setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), 0, 0));
		textField = new JTextField();
		textField.setEditable(true);
		textField.setInputVerifier(new MyInputVerifier());
		textField.addKeyListener(
				new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						// The SUGGESTOR keystroke (the tooltip names F9) triggers the same path as
						// clicking the lookup button.
						KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
						if (ks.equals(REKeyConstants.SUGGESTOR))
							suggestorButton.doClick();
					}
				}
		);
		add(
				textField,
				new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST,
						GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW,
						GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(35, -1), new Dimension(60, -1), null, 0, false
				)
		);
		suggestorButton = new JButton();
		suggestorButton.setHideActionText(false);
		suggestorButton.setHorizontalAlignment(0);
		suggestorButton.setHorizontalTextPosition(2);
		suggestorButton.setIcon(new ImageIcon(getClass().getResource("/icons/dohledavac_ico.gif")));
		suggestorButton.setText("");
		suggestorButton.setToolTipText("Dohledat (F9)");
		suggestorButton.setVerticalAlignment(0);
		suggestorButton.setVerticalTextPosition(0);
		suggestorButton.addActionListener(suggestActionListener);
		// Stays disabled until setSearchTool finds a tool that can build a search bean.
		suggestorButton.setEnabled(false);
		// Not focusable, so clicking it leaves focus in the text field instead of moving it to the
		// button.
		suggestorButton.setFocusable(false);
		add(
				suggestorButton,
				new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
						GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 18),
						new Dimension(21, 18), new Dimension(21, 18), 0, false
				)
		);
		btnOdebrat = new JButton();
		btnOdebrat.setFocusPainted(false);
		btnOdebrat.setFocusable(false);
		btnOdebrat.setHideActionText(false);
		btnOdebrat.setHorizontalAlignment(0);
		btnOdebrat.setHorizontalTextPosition(2);
		btnOdebrat.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
		btnOdebrat.setText("");
		btnOdebrat.setToolTipText("Odebrat");
		btnOdebrat.setVerticalAlignment(0);
		btnOdebrat.setVerticalTextPosition(0);
		// Hidden until a caller uses setRemoveButtonVisible(true).
		btnOdebrat.setVisible(false);
		btnOdebrat.addActionListener(removeActionListener);
		btnOdebrat.setFocusable(false);
		add(
				btnOdebrat,
				new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
						GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 18),
						new Dimension(21, 18), new Dimension(21, 18), 0, false
				)
		);

		// Passes focus given to the wrapper on to the text field; through the override of
		// addFocusListener, this listener is also registered on the text field.
		addFocusListener(
				new FocusListener() {
					@Override
					public void focusGained(FocusEvent e) {
						textField.requestFocusInWindow();
					}

					@Override
					public void focusLost(FocusEvent e) {
					}
				}
		);
	}

	@Override
	public boolean isFocusOwner() {
		// Reports the text field's focus, because the wrapper itself hands focus on at once.
		return textField.isFocusOwner();
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		textField.setEnabled(enabled);
		suggestorButton.setEnabled(enabled);
		btnOdebrat.setEnabled(enabled);
	}

	public void setSearchTool(GenericSearchTool<? extends StagEntity> searchTool) {
		this.searchTool = searchTool;
		// The tool is probed with the text "test" and no second criterion; a null bean means it
		// cannot search by name, and the button stays disabled.
		suggestorButton.setEnabled(
				searchTool != null && searchTool.getSearchBeanByNazevEntity("test", null) != null
		);
	}

	/**
	 * Registers this field's listener on the tool, opens it as a modal dialog placed next to the
	 * lookup button and, if asked, focuses and preselects the first result row. The row is
	 * preselected only when the table has at least one row.
	 */
	private void showSearchTool(boolean focusToTable) {
		if (searchTool == null)
			return;

		configureSearchTool();

		JToolDialog dialog = Workspace.getInstance().addModalDialog(searchTool);
		searchTool.nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerComponent(dialog, suggestorButton);
		if (focusToTable) {
			SearchResultTable searchResultTable = searchTool.getSearchResultTable();
			if (searchResultTable.getRowCount() > 0) {
				searchResultTable.requestFocusInWindow();
				searchResultTable.getSelectionModel().setSelectionInterval(0, 0);
			}
		}
		dialog.setVisible(true);
	}

	/**
	 * Runs before every search because the tool's settings may have been changed since the last
	 * call. The settings are single selection, close after OK, results sent to this field, and
	 * collision checks against the configured action.
	 */
	private void configureSearchTool() {
		if (searchTool == null)
			return;

		searchTool.nastavSearchResultListener(searchResultListener);
		searchTool.nastavAllowMultipleSelection(false);
		searchTool.nastavCloseAfterOk(true);
		searchTool.nastavDetekovatKolizeProAkci(detekovatKolizeProAkci);
	}

	@Override
	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (textField != null)
			textField.setForeground(fg);
	}

	/**
	 * Clears both the entity and the text, because setSelectedEntity(null) writes an empty string.
	 */
	private void doRemoveClick() {
		setSelectedEntity(null);
		textField.requestFocusInWindow();
	}

	@Override
	public synchronized void addFocusListener(FocusListener l) {
		// Listeners are also added to the text field, since it receives the real keyboard, focus
		// and wheel events; the remove methods below mirror this.
		super.addFocusListener(l);
		textField.addFocusListener(l);
	}

	@Override
	public synchronized void addMouseWheelListener(MouseWheelListener l) {
		super.addMouseWheelListener(l);
		textField.addMouseWheelListener(l);
	}

	@Override
	public synchronized void addKeyListener(KeyListener l) {
		super.addKeyListener(l);
		textField.addKeyListener(l);
	}

	@Override
	public synchronized void removeFocusListener(FocusListener l) {
		super.removeFocusListener(l);
		textField.removeFocusListener(l);
	}

	@Override
	public synchronized void removeMouseWheelListener(MouseWheelListener l) {
		super.removeMouseWheelListener(l);
		textField.removeMouseWheelListener(l);
	}

	@Override
	public synchronized void removeKeyListener(KeyListener l) {
		super.removeKeyListener(l);
		textField.removeKeyListener(l);
	}


	/**
	 * Takes the user's pick from the dialog and writes its name into the field.
	 */
	private SearchResultListener<? extends StagEntity> searchResultListener =
			new SearchResultListener<StagEntity>() {
				@Override
				public void searchPerformed(
						GenericSearchTool<StagEntity> sender,
						SearchResultTable<StagEntity> searchResultTable) {
					setSelectedEntity(searchResultTable.getSingleSearchResult());
					textField.requestFocusInWindow();
				}
			};

	/**
	 * Returns true only when the search yields exactly one entity, which is then selected. It
	 * returns false without a dialog if there is no tool or the text gives no search bean. Zero or
	 * several hits open the dialog with focus on the results, and both branches below behave the
	 * same.
	 */
	public boolean tryToIdentify(boolean calledFromVerifier) {
		if (searchTool == null)
			return false;

		String dalsiKriterium = null;
		if (anotherSuggestorSource != null) {
			if (anotherSuggestorSource instanceof JTextField)
				dalsiKriterium = ((JTextField) anotherSuggestorSource).getText();
			else if (anotherSuggestorSource instanceof JComboBox)
				dalsiKriterium = GUIUtils.getComboBoxValue((JComboBox) anotherSuggestorSource);
		}

		RozvrhSearchBean searchBean = searchTool.getSearchBeanByNazevEntity(getText(), dalsiKriterium);
		if (searchBean == null)
			return false;

		// Fills the tool's form from the bean, so the dialog shows the criteria that were just
		// used.
		searchTool.nastavFormFromSearchBean(searchBean);
		configureSearchTool();
		List<StagEntity> list = searchTool.invokeSearch(searchBean, true);

		// For example, three hits give size 3, so the dialog opens with the first of the three
		// rows selected; a null list also opens it.
		if (list != null && list.size() == 1) {
			setSelectedEntity(list.get(0));
			return true;
		} else if (!calledFromVerifier) {
			showSearchTool(true);
			return false;
		} else {
			showSearchTool(true);
			return false;
		}
	}

	/**
	 * Vrátí true, pokud uživatel zadal nějaký text, ke kterému zatím nebyla
	 * identifikována entita. Pokud ovšem byla entita již identifikována, nebo text
	 * prázdný, pak se vrací false.
	 */
	public boolean isUnidentifiedEntity() {
		// For example, the text "abc" with no selection gives true. Because getSelectedEntity
		// clears a selection whose name no longer matches the text, an edited field also counts as
		// unidentified.
		if (HelperFunctions.isEmpty(getText()))
			return false;
		else if (HelperFunctions.isEmpty(getText()) || getSelectedEntity() != null)
			return false;
		else
			return true;
	}

	private ActionListener suggestActionListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			tryToIdentify(false);
		}
	};

	private ActionListener removeActionListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			doRemoveClick();
		}
	};

	class MyInputVerifier extends InputVerifier implements ActionListener {
		@Override
		public boolean verify(JComponent input) {
			if (!forceExistingEntity)
				return true;

			// An unidentified text turns red, then a lookup runs. A single hit turns it black
			// through setSelectedEntity; otherwise the dialog opens, and the false result keeps
			// focus in the field.
			boolean identified = !isUnidentifiedEntity();
			if (!identified) {
				// Zadaný text neodpovídá žádné identifikované entitě
				textField.setForeground(Color.RED);
				identified = tryToIdentify(true);
			} else
				textField.setForeground(Color.BLACK);

			return identified;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextField source = (JTextField) e.getSource();
			shouldYieldFocus(source);
			source.selectAll();
		}
	}

	public boolean isForceExistingEntity() {
		return forceExistingEntity;
	}

	public void setForceExistingEntity(boolean forceExistingEntity) {
		this.forceExistingEntity = forceExistingEntity;
	}

	public StagEntity getSelectedEntity() {
		// For example, after the entity "X" is selected, typing "XY" clears the selection and
		// stores "XY". Changing the text back to "X" does not restore the entity.
		if (selectedEntity != null && (lastTextValue == null || !lastTextValue.equals(getText()))) {
			lastTextValue = getText();
			selectedEntity = null;
		}
		return selectedEntity;
	}

	public void setSelectedEntity(StagEntity selectedEntity) {
		this.selectedEntity = selectedEntity;
		textField.setForeground(Color.BLACK);
		// A null entity writes an empty string, so the field is cleared together with the
		// selection.
		String text = selectedEntity == null ? "" : selectedEntity.getNazevProDohledavac();
		// Skips setText when the text already matches, so the document is not rewritten
		// needlessly.
		if (textField.getText() == null || !textField.getText().equals(text))
			textField.setText(text);
		lastTextValue = text;
	}

	public RozvrhovaAkce getDetekovatKolizeProAkci() {
		return detekovatKolizeProAkci;
	}

	public void setDetekovatKolizeProAkci(RozvrhovaAkce detekovatKolizeProAkci) {
		this.detekovatKolizeProAkci = detekovatKolizeProAkci;
	}

	public void setRemoveButtonVisible(boolean visible) {
		btnOdebrat.setVisible(visible);
	}

	public boolean isRemoveButtonVisible() {
		// Null-checked because btnOdebrat exists only after createUIComponents has run.
		return btnOdebrat == null ? false : btnOdebrat.isVisible();
	}


	public JComponent getAnotherSuggestorSource() {
		return anotherSuggestorSource;
	}

	public void setAnotherSuggestorSource(JComponent anotherSuggestorSource) {
		this.anotherSuggestorSource = anotherSuggestorSource;
	}

	public JButton getSuggestorButton() {
		return suggestorButton;
	}

	public JButton getRemoveButton() {
		return btnOdebrat;
	}

	public JTextField getTextField() {
		return textField;
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
		// Typed-in text replaces any selection; with lastTextValue null, a later getSelectedEntity
		// also finds no match.
		lastTextValue = null;
		selectedEntity = null;
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		textField.setToolTipText(text);
	}
}
