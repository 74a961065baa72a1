/*
 * Shows a subject's syllabus as HTML in one non-modal dialog that is created on first use and
 * reused afterwards, each call replacing the title and content. vytvoritHtml assembles the page
 * from the subject's getters. radek adds a table row only for a non-blank value, and seznam adds a
 * heading and list only for a non-empty list. Every value passes through e, which HTML-escapes it
 * and turns null into an empty string, so subject text cannot break the markup.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.swingapp.main.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dialog se sylabem predmetu planu: nazvy, rok varianty, kredity, rozsah, zakonceni, semestry vyuky,
 * statut a umisteni v planu, podminujici a vylucujici predmety. Jedna instance (Spring bean
 * sylabusPredmetuDialog) slouzi pro vsechny predmety.
 */
public class SylabusPredmetuDialog {

	/**
	 * Created by the first showForPredmet call and kept afterwards; the close action only hides
	 * it.
	 */
	private JDialog dialog;
	private JEditorPane obsah;

	/**
	 * Zobrazi sylabus predmetu (nemodalne, dialog zustava nad hlavnim oknem).
	 */
	public void showForPredmet(SPEPredmet predmet) {
		if (dialog == null) {
			vytvoritDialog();
		}
		dialog.setTitle("Sylabus předmětu " + predmet.getCelaZkratka());
		obsah.setText(vytvoritHtml(predmet));
		// Moves the caret to the start so the pane shows the top of the new text instead of the
		// position left by the previous subject.
		obsah.setCaretPosition(0);
		// Centres the dialog on its owner only when it is being opened, so a dialog that is
		// already visible stays where the user moved it.
		if (!dialog.isVisible()) {
			dialog.setLocationRelativeTo(dialog.getOwner());
		}
		dialog.setVisible(true);
		dialog.toFront();
	}

	private void vytvoritDialog() {
		// When no application instance exists, the dialog is created without an owner frame.
		dialog = new JDialog(Application.getInstance() == null ? null : Application.getInstance().getMainAppFrame());
		dialog.setModal(false);
		obsah = new JEditorPane("text/html", "");
		obsah.setEditable(false);
		JScrollPane scroll = new JScrollPane(obsah);
		scroll.setPreferredSize(new Dimension(520, 420));

		AbstractAction zavritAction = new AbstractAction("Zavřít") {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		};
		JPanel tlacitka = new JPanel();
		tlacitka.add(new JButton(zavritAction));

		JPanel panel = new JPanel(new BorderLayout(4, 4));
		panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		panel.add(scroll, BorderLayout.CENTER);
		panel.add(tlacitka, BorderLayout.SOUTH);
		// Escape anywhere in the dialog's window runs the same action as the Zavřít button.
		panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escaped");
		panel.getActionMap().put("escaped", zavritAction);
		dialog.setContentPane(panel);
		dialog.pack();
	}

	private static String vytvoritHtml(SPEPredmet p) {
		StringBuilder sb = new StringBuilder("<html><body style='font-family:sans-serif'>");
		sb.append("<h2>").append(e(p.getCelaZkratka())).append(" - ").append(e(p.getNazev())).append("</h2>");
		if (p.getEnNazev() != null) {
			sb.append("<p><i>").append(e(p.getEnNazev())).append("</i></p>");
		}
		sb.append("<table>");
		radek(sb, "Rok varianty", p.getRokVarianty());
		// String.valueOf always returns a non-null string, so this row is shown even when the
		// credit value is 0.
		radek(sb, "Kredity", String.valueOf(p.getKredity()));
		radek(sb, "Rozsah", p.getRozsah());
		// The worded exam type is preferred; the abbreviation is used only when the worded form is
		// null.
		radek(sb, "Zakončení", p.getTypZkSlovne() != null ? p.getTypZkSlovne() : p.getTypZkZkr());
		// Winter only gives "ZS ", summer only gives "LS", and both give "ZS LS"; with neither,
		// the empty string makes radek skip the row.
		radek(sb, "Výuka v semestru", (p.isZs() ? "ZS " : "") + (p.isLs() ? "LS" : ""));
		radek(sb, "Statut v plánu", p.getStatut());
		radek(sb, "Doporučený ročník", p.getRocnik());
		radek(sb, "Doporučený semestr", p.getSemestr());
		radek(sb, "Předchůdce", p.getPredchudce());
		sb.append("</table>");
		seznam(sb, "Podmiňující předměty", p.getPodminujici());
		seznam(sb, "Vylučující předměty", p.getVyloucene());
		sb.append("</body></html>");
		return sb.toString();
	}

	private static void radek(StringBuilder sb, String popisek, String hodnota) {
		// Values that are only whitespace count as blank and leave no row.
		if (hodnota == null || hodnota.trim().length() == 0) {
			return;
		}
		sb.append("<tr><td><b>").append(e(popisek)).append(":</b></td><td>").append(e(hodnota)).append("</td></tr>");
	}

	private static void seznam(StringBuilder sb, String nadpis, List<? extends PredmetVarianta> predmety) {
		if (predmety == null || predmety.isEmpty()) {
			return;
		}
		sb.append("<h3>").append(e(nadpis)).append("</h3><ul>");
		for (PredmetVarianta v : predmety) {
			sb.append("<li>").append(e(v.getCelaZkratka())).append(" - ").append(e(v.getNazevCz()));
			// Only prerequisite variants get the variant year in parentheses after the name;
			// excluded subjects show code and name only.
			if (v instanceof PodminujiciPredmetVarianta && v.getRokVarianty() != null) {
				sb.append(" (").append(e(v.getRokVarianty())).append(")");
			}
			sb.append("</li>");
		}
		sb.append("</ul>");
	}

	private static String e(String text) {
		return text == null ? "" : StringEscapeUtils.escapeHtml(text);
	}
}
