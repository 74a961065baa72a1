/*
 * Edits one exception to a check, with fields for the action id, the action type, the one-off flag
 * and the department, subject, building and room patterns, where "%" stands for any value.
 * raiseForItem stores the item, the isNew flag and the listener, copies the item into the widgets
 * and opens a dialog. Ok runs ulozit, which parses the widgets back into the same item, hands it
 * to the listener and closes the dialog only when parsing succeeded. Zrušit closes without
 * touching the item. Each raiseForItem call overwrites item, isNew and listener.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaVyjimkyItem;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Uprava vyjimky z kontroly ({@link KontrolaVyjimkyItem}): akce, typ akce, jednorazovost a vzory
 * katedry, predmetu, budovy a mistnosti. Upravenou vyjimku preda posluchaci.
 */
public class ToolEditVyjimka extends GenericToolWindow {

	/**
	 * Posluchac upravy vyjimky.
	 */
	public interface ToolEditVyjimkaListener {
		/**
		 * @param kontrolaVyjimkyItem upravena (nebo nova) vyjimka
		 * @param wasNew true, pokud jde o novou vyjimku
		 */
		void vyjimkaEdited(KontrolaVyjimkyItem kontrolaVyjimkyItem, boolean wasNew);
	}

	private JPanel mainPanel;
	private JTextField roakIdnoField;
	private JComboBox<String> typAkceBox;
	private JComboBox<String> jednorazovaBox;
	private JTextField katedraField;
	private JTextField predmetField;
	private JTextField budovaField;
	private JTextField mistnostField;

	private KontrolaVyjimkyItem item;
	private boolean isNew;
	private ToolEditVyjimkaListener listener;

	public ToolEditVyjimka() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
		roakIdnoField = new JTextField("%", 10);
		// The type list gets one extra leading "%" entry, so index 0 means any type and index i+1
		// shows TYPY_AKCI_TXT[i]. For example, type code 2 sits at index 3. raiseForItem and
		// ulozit both rely on this shift by one.
		String[] typy = new String[RozvrhovaAkce.TYPY_AKCI_TXT.length + 1];
		typy[0] = "%";
		System.arraycopy(RozvrhovaAkce.TYPY_AKCI_TXT, 0, typy, 1, RozvrhovaAkce.TYPY_AKCI_TXT.length);
		typAkceBox = new JComboBox<String>(typy);
		// The three states of the one-off flag are any, yes and no. ulozit maps them to null, TRUE
		// and FALSE.
		jednorazovaBox = new JComboBox<String>(new String[] {"%", "A", "N"});
		katedraField = new JTextField(10);
		predmetField = new JTextField(10);
		budovaField = new JTextField(10);
		mistnostField = new JTextField(10);
		form.add(new JLabel("Id akce"));
		form.add(roakIdnoField);
		form.add(new JLabel("Typ akce"));
		form.add(typAkceBox);
		form.add(new JLabel("Jednorázová"));
		form.add(jednorazovaBox);
		form.add(new JLabel("Katedra"));
		form.add(katedraField);
		form.add(new JLabel("Předmět"));
		form.add(predmetField);
		form.add(new JLabel("Budova"));
		form.add(budovaField);
		form.add(new JLabel("Místnost"));
		form.add(mistnostField);
		mainPanel.add(form, BorderLayout.CENTER);

		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton("Ok");
		JButton zrusitButton = new JButton("Zrušit");
		tlacitka.add(okButton);
		tlacitka.add(zrusitButton);
		mainPanel.add(tlacitka, BorderLayout.SOUTH);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog closes only when ulozit returns true. A non-numeric id keeps it open
				// with the entered values intact.
				if (ulozit()) {
					zavrit();
				}
			}
		});
		zrusitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zavrit();
			}
		});
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Otevre modalni dialog pro upravu vyjimky.
	 *
	 * @param kontrolaVyjimkyItem upravovana vyjimka, null = nova
	 * @param listener posluchac, kteremu se preda upravena vyjimka
	 */
	public void raiseForItem(KontrolaVyjimkyItem kontrolaVyjimkyItem, ToolEditVyjimkaListener listener) {
		// A null argument starts a new exception on a fresh KontrolaVyjimkyItem, and isNew is
		// later reported to the listener. An existing item is edited in place, so on Ok its fields
		// change even if no listener is set.
		this.isNew = kontrolaVyjimkyItem == null;
		this.item = isNew ? new KontrolaVyjimkyItem() : kontrolaVyjimkyItem;
		this.listener = listener;

		roakIdnoField.setText(item.getRoakIdnoStr());
		// A null type selects the leading "%" entry. Otherwise the code is shifted by one past
		// that entry.
		typAkceBox.setSelectedIndex(item.getTypAkce() == null ? 0 : item.getTypAkce() + 1);
		// Selection is by text, so only "%", "A" or "N" from getJednorazoveStr match an entry of
		// this non-editable list.
		jednorazovaBox.setSelectedItem(item.getJednorazoveStr());
		katedraField.setText(item.getKatedra());
		predmetField.setText(item.getPredmet());
		budovaField.setText(item.getBudova());
		mistnostField.setText(item.getMistnost());

		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	/**
	 * Null or blank text becomes the wildcard "%", and anything else is trimmed. For example, "
	 * KIV " gives "KIV".
	 */
	private static String vzor(String s) {
		return s == null || s.trim().length() == 0 ? "%" : s.trim();
	}

	private boolean ulozit() {
		Long roakIdno = null;
		// An empty id or "%" leaves roakIdno null, meaning any action, and "123" becomes 123L.
		// Text like "12a" shows a message and returns false before any field of the item is
		// changed.
		String roak = roakIdnoField.getText() == null ? "" : roakIdnoField.getText().trim();
		if (roak.length() > 0 && !"%".equals(roak)) {
			try {
				roakIdno = Long.valueOf(roak);
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(mainPanel, "Id akce musí být číslo nebo %.");
				return false;
			}
		}
		item.setRoakIdno(roakIdno);
		int typ = typAkceBox.getSelectedIndex();
		// Index 0 ("%") or -1 (nothing selected) gives null. Index 3 gives type 2.
		item.setTypAkce(typ <= 0 ? null : Integer.valueOf(typ - 1));
		String jedn = (String) jednorazovaBox.getSelectedItem();
		// Anything other than "A" or "N", including "%", sets the flag to null.
		item.setJednorazovaAkce("A".equals(jedn) ? Boolean.TRUE : "N".equals(jedn) ? Boolean.FALSE : null);
		item.setKatedra(vzor(katedraField.getText()));
		item.setPredmet(vzor(predmetField.getText()));
		item.setBudova(vzor(budovaField.getText()));
		item.setMistnost(vzor(mistnostField.getText()));
		// Without a listener the item is still updated and the dialog still closes.
		if (listener != null) {
			listener.vyjimkaEdited(item, isNew);
		}
		return true;
	}
}
