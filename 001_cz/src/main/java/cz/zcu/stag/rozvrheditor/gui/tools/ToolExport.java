/*
 * Exports timetables of one or more entities to PDF or HTML. Both showIt variants reduce their
 * input to a list of SearchableToRozvrh, and showForEntities stores that list and opens a modal
 * dialog only when it is non-empty, prefilling the title. The export button closes the dialog and
 * then exportovat builds PrintParams from the stored list and the form and passes them to the
 * PrintUtils set through setPrintUtils. Checkboxes, radio buttons and the description keep their
 * values between showings; only the info label and the title are reset.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.print.PrintParams;
import cz.zcu.stag.rozvrheditor.print.PrintUtils;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Export (tisk) rozvrhu do PDF nebo HTML: uzivatel zvoli format, nadpis a popis dokumentu, velikost
 * papiru a zda se maji tisknout i rozvrhy entit, na ktere rozvrh odkazuje. Vlastni export provede
 * {@link PrintUtils#printRozvrh(PrintParams)}.
 */
public class ToolExport extends GenericToolWindow {

	private JPanel mainPanel;
	private JLabel infoLabel;
	private JRadioButton pdfRadio;
	private JRadioButton htmlRadio;
	private JRadioButton naSirkuRadio;
	private JRadioButton naVyskuRadio;
	private JCheckBox recursiveBox;
	private JCheckBox prazdneRadkyBox;
	private JTextField titleField;
	private JTextField popisField;

	/**
	 * Entity, jejichz rozvrhy se exportuji.
	 */
	private List<SearchableToRozvrh> entities = new ArrayList<SearchableToRozvrh>(0);

	private PrintUtils printUtils;

	public ToolExport() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		infoLabel = new JLabel();
		mainPanel.add(infoLabel, BorderLayout.NORTH);

		JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
		pdfRadio = new JRadioButton("PDF", true);
		htmlRadio = new JRadioButton("HTML");
		ButtonGroup typ = new ButtonGroup();
		typ.add(pdfRadio);
		typ.add(htmlRadio);
		form.add(pdfRadio);
		form.add(htmlRadio);
		naSirkuRadio = new JRadioButton("A4 na šířku", true);
		naVyskuRadio = new JRadioButton("A4 na výšku");
		ButtonGroup papir = new ButtonGroup();
		papir.add(naSirkuRadio);
		papir.add(naVyskuRadio);
		form.add(naSirkuRadio);
		form.add(naVyskuRadio);
		form.add(new JLabel("Nadpis"));
		titleField = new JTextField(24);
		form.add(titleField);
		form.add(new JLabel("Popis"));
		popisField = new JTextField(24);
		form.add(popisField);
		recursiveBox = new JCheckBox("I rozvrhy odkazovaných entit");
		prazdneRadkyBox = new JCheckBox("Zobrazovat prázdné řádky", true);
		form.add(recursiveBox);
		form.add(prazdneRadkyBox);
		mainPanel.add(form, BorderLayout.CENTER);

		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton exportButton = new JButton("Exportovat");
		JButton zrusitButton = new JButton("Zrušit");
		tlacitka.add(exportButton);
		tlacitka.add(zrusitButton);
		mainPanel.add(tlacitka, BorderLayout.SOUTH);

		exportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog is closed before exporting starts. The form widgets still hold their
				// values, and exportovat reads them afterwards.
				zavrit();
				exportovat();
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
	 * Nabidne export rozvrhu daneho kriteria (napr. hlavniho rozvrhu).
	 */
	public void showIt(SearchableToRozvrh criterium) {
		List<SearchableToRozvrh> list = new ArrayList<SearchableToRozvrh>(1);
		// A null criterion yields an empty list, so showForEntities opens nothing.
		if (criterium != null) {
			list.add(criterium);
		}
		showForEntities(list);
	}

	/**
	 * Nabidne export rozvrhu vybranych entit; polozky, ke kterym nelze rozvrh sestavit, se vynechaji.
	 */
	public void showIt(List<?> items) {
		List<SearchableToRozvrh> list = new ArrayList<SearchableToRozvrh>(items == null ? 0 : items.size());
		if (items != null) {
			for (Object item : items) {
				// Nulls and objects of other types fail the instanceof test and are dropped. For
				// example, three items of which one is a SearchableToRozvrh open the dialog titled
				// with that one entity's caption.
				if (item instanceof SearchableToRozvrh) {
					list.add((SearchableToRozvrh) item);
				}
			}
		}
		showForEntities(list);
	}

	private void showForEntities(List<SearchableToRozvrh> list) {
		// With nothing to export no dialog appears, and entities keeps whatever it held before.
		if (list.isEmpty()) {
			return;
		}
		this.entities = list;
		infoLabel.setText(list.size() == 1 ? "Export: " + list.get(0).getFilterCaption() : "Export " + list.size() + " rozvrhů");
		// The prefilled title overwrites any title typed during an earlier showing.
		titleField.setText(list.size() == 1 ? list.get(0).getFilterCaption() : "Rozvrhy");
		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	private void exportovat() {
		PrintParams params = new PrintParams(entities, pdfRadio.isSelected() ? PrintParams.TISK_PDF : PrintParams.TISK_HTML,
				recursiveBox.isSelected());
		String title = titleField.getText();
		// A blank title falls back to the same text as the prefill: the single entity's caption,
		// or "Rozvrhy" for several entities. Any other title is trimmed.
		params.setTitle(title == null || title.trim().length() == 0 ? (entities.size() == 1 ? entities.get(0).getFilterCaption() : "Rozvrhy") : title.trim());
		String popis = popisField.getText();
		// A blank description is passed as null rather than as an empty string.
		params.setPopis(popis == null || popis.trim().length() == 0 ? null : popis.trim());
		params.setPrazdneRadky(prazdneRadkyBox.isSelected());
		// Only portrait sets a paper size, an A4-sized rectangle anchored at the origin. Landscape
		// leaves the paper size as PrintParams sets it.
		if (naVyskuRadio.isSelected()) {
			params.setPaperSize(new Rectangle(0f, 0f, PageSize.A4.getWidth(), PageSize.A4.getHeight()));
		}
		printUtils.printRozvrh(params);
	}

	public void setPrintUtils(PrintUtils printUtils) {
		this.printUtils = printUtils;
	}
}
