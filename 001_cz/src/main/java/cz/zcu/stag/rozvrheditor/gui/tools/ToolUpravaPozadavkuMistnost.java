package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.components.JSuggestorTextField;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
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
 * Uprava (nebo zadani noveho) pozadavku na mistnost - pro predmet a typ akce, nebo pro konkretni
 * rozvrhovou akci: lokalita, typ ucebny, budova a cislo mistnosti (vzory). Ulozi se pres
 * REMistnostManager; menit lze jen pozadavky, ktere smi uzivatel menit.
 */
public class ToolUpravaPozadavkuMistnost extends GenericToolWindow {

	private JPanel mainPanel;
	private JSuggestorTextField predmetField;
	private JLabel roakceLabel;
	private JComboBox<String> typAkceBox;
	private JTextField lokalitaField;
	private JTextField typUcebnyField;
	private JTextField budovaField;
	private JTextField mistnostField;
	private JTextField poznamkaField;
	private JButton okButton;

	private REPozadovanaMistnost pozadavek;
	private boolean novy;
	private boolean lzeMenit;
	private Long roakIdno;

	private SearchPredmet searchPredmet;
	private REMistnostManager reMistnostManager;
	private RERozvrharManager reRozvrharManager;

	public ToolUpravaPozadavkuMistnost() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
		predmetField = new JSuggestorTextField();
		roakceLabel = new JLabel();
		typAkceBox = new JComboBox<String>(RozvrhovaAkce.TYPY_AKCI_TXT);
		lokalitaField = new JTextField(6);
		typUcebnyField = new JTextField(6);
		budovaField = new JTextField("%", 6);
		mistnostField = new JTextField("%", 8);
		poznamkaField = new JTextField(24);
		form.add(new JLabel("Předmět"));
		form.add(predmetField);
		form.add(new JLabel("Rozvrhová akce"));
		form.add(roakceLabel);
		form.add(new JLabel("Typ akce"));
		form.add(typAkceBox);
		form.add(new JLabel("Lokalita"));
		form.add(lokalitaField);
		form.add(new JLabel("Typ učebny"));
		form.add(typUcebnyField);
		form.add(new JLabel("Budova"));
		form.add(budovaField);
		form.add(new JLabel("Místnost"));
		form.add(mistnostField);
		form.add(new JLabel("Poznámka"));
		form.add(poznamkaField);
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

	public void init() {
		predmetField.setSearchTool(searchPredmet);
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * @see #raiseForPozadavek(REPozadovanaMistnost, boolean, PredmetVarianta, RozvrhovaAkce)
	 */
	public void raiseForPozadavek(REPozadovanaMistnost pozadovanaMistnost, boolean novy) {
		raiseForPozadavek(pozadovanaMistnost, novy, null, null);
	}

	/**
	 * Otevre dialog pozadavku.
	 *
	 * @param pozadovanaMistnost upravovany pozadavek, u noveho predloha (null = prazdny)
	 * @param novy true = zalozit novy pozadavek (podle predlohy)
	 * @param predmet predvyplneny predmet noveho pozadavku
	 * @param roakce rozvrhova akce noveho pozadavku (null = pozadavek pro predmet)
	 */
	public void raiseForPozadavek(REPozadovanaMistnost pozadovanaMistnost, boolean novy, PredmetVarianta predmet, RozvrhovaAkce roakce) {
		if (pozadovanaMistnost == null && !novy) {
			return;
		}
		this.novy = novy;
		this.pozadavek = novy ? new REPozadovanaMistnost() : pozadovanaMistnost;
		REPozadovanaMistnost zdroj = pozadovanaMistnost == null ? pozadavek : pozadovanaMistnost;
		this.lzeMenit = novy || reRozvrharManager.mohuMenitPozadavek(pozadovanaMistnost);

		if (pozadovanaMistnost != null) {
			roakIdno = pozadovanaMistnost.getRoakIdno();
			predmetField.setSelectedEntity(pozadovanaMistnost.getPredmet());
			typAkceBox.setSelectedIndex(Math.max(0, Math.min(pozadovanaMistnost.getTypAkce(), RozvrhovaAkce.TYPY_AKCI_TXT.length - 1)));
		} else {
			roakIdno = roakce == null ? null : roakce.getRoakIdno();
			predmetField.setSelectedEntity(roakce != null && roakce.getPredmet() != null ? roakce.getPredmet() : predmet);
			typAkceBox.setSelectedIndex(roakce != null && roakce.getTypAkce() >= 0 ? roakce.getTypAkce() : 0);
		}
		roakceLabel.setText(roakIdno == null ? "(pro předmět)" : roakIdno.toString());
		lokalitaField.setText(zdroj.getLokalita() == null ? "" : zdroj.getLokalita());
		typUcebnyField.setText(zdroj.getTypUcebny() == null ? "" : zdroj.getTypUcebny());
		budovaField.setText(zdroj.getZkrBudovy() == null ? "%" : zdroj.getZkrBudovy());
		mistnostField.setText(zdroj.getCisloMistnosti() == null ? "%" : zdroj.getCisloMistnosti());
		poznamkaField.setText(zdroj.getPoznamka() == null ? "" : zdroj.getPoznamka());
		okButton.setEnabled(lzeMenit);

		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	private static String prazdnyNaNull(String s) {
		return s == null || s.trim().length() == 0 ? null : s.trim();
	}

	private boolean ulozit() {
		if (!lzeMenit) {
			return false;
		}
		PredmetVarianta predmet = (PredmetVarianta) predmetField.getSelectedEntity();
		if (predmet == null) {
			JOptionPane.showMessageDialog(mainPanel, "Vyberte předmět.");
			return false;
		}
		pozadavek.setPredmet(predmet);
		pozadavek.setRoakIdno(roakIdno);
		pozadavek.setTypAkce(typAkceBox.getSelectedIndex());
		pozadavek.setLokalita(prazdnyNaNull(lokalitaField.getText()));
		pozadavek.setTypUcebny(prazdnyNaNull(typUcebnyField.getText()));
		String budova = prazdnyNaNull(budovaField.getText());
		String mistnost = prazdnyNaNull(mistnostField.getText());
		pozadavek.setZkrBudovy(budova == null ? "%" : budova);
		pozadavek.setCisloMistnosti(mistnost == null ? "%" : mistnost);
		pozadavek.setPoznamka(prazdnyNaNull(poznamkaField.getText()));
		if (novy) {
			pozadavek.setSemestr(commonProgramSettings.getVybranySemestr());
			return reMistnostManager.pridejPozadavekMistnost(pozadavek);
		}
		return reMistnostManager.upravPozadavekMistnost(pozadavek);
	}

	private void zavrit() {
		if (getMyDialog() != null) {
			getMyDialog().setVisible(false);
		}
	}

	public void setSearchPredmet(SearchPredmet searchPredmet) {
		this.searchPredmet = searchPredmet;
	}

	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}

	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}
}
