package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Spolecny predek dialogu pro upravu (nebo zadani noveho) pozadavku: uprostred formular
 * (popisek - vstupni prvek), dole tlacitka Uložit a Zavřít.
 * <p>
 * Potomek v konstruktoru naplni formular pres {@link #pridejRadek(String, JComponent)}, pri
 * otevreni zavola {@link #zobrazDialog(boolean)} a ulozeni provede v {@link #ulozit()}.
 */
public abstract class ToolUpravaPozadavku extends GenericToolWindow {

	protected final JPanel mainPanel;
	private final JPanel form;
	private final JButton okButton;

	protected RERozvrharManager reRozvrharManager;

	protected ToolUpravaPozadavku() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		form = new JPanel(new GridLayout(0, 2, 4, 2));
		mainPanel.add(form, BorderLayout.CENTER);

		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton = new JButton("Uložit");
		JButton zrusitButton = new JButton("Zavřít");
		tlacitka.add(okButton);
		tlacitka.add(zrusitButton);
		mainPanel.add(tlacitka, BorderLayout.SOUTH);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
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

	/**
	 * Prida radek formulare: popisek a vstupni prvek.
	 */
	protected void pridejRadek(String popisek, JComponent komponenta) {
		form.add(new JLabel(popisek));
		form.add(komponenta);
	}

	/**
	 * Ulozi pozadavek z formulare.
	 *
	 * @return true = ulozeno, dialog se zavre
	 */
	protected abstract boolean ulozit();

	/**
	 * Povoli tlacitko Uložit podle toho, zda lze pozadavek menit, a otevre modalni dialog u mysi.
	 */
	protected void zobrazDialog(boolean lzeMenit) {
		okButton.setEnabled(lzeMenit);

		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}
}
