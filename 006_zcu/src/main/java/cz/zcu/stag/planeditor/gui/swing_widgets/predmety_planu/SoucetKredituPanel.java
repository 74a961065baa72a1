/*
 * Shows the credit sum of a semester's placements, either for every placement (null status) or for
 * one status only. The sum is computed when the panel is built, without a segment-group filter. It
 * is recomputed with the selected group whenever a module-select message for the same
 * visualisation arrives. The panel registers itself with the message sender in its constructor.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.messages.ModulSelectMessage;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SoucetKredituPanel extends JPanel implements MessageRecipient {

	private JLabel soucetLabel;

	private List<SPEUmisteniPredmetuVBloku> predmety;

	private String statut;
	
	private SPEVizualizace vizualizace;

	public SoucetKredituPanel(SPEVizualizace vizualizace, List<SPEUmisteniPredmetuVBloku> predmety,
			String statut) {
		// Registration comes before any field is set.
		MessageSender.getInstance().addRecipient(this);
		this.vizualizace = vizualizace;
		this.predmety = predmety;
		this.statut = statut;
		setBackground(GUIConstants.TRANSPARENT_COLOR);
		setMinimumSize(new Dimension(0,0));
		add(Box.createRigidArea(new Dimension(0,4)));
		soucetLabel = new JLabel();
		soucetLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		// The label colour follows isReadonly, unlike the semester header, which uses
		// isReadonlyForce.
		if (vizualizace.isReadonly()) {
			soucetLabel.setForeground(GUIConstants.READ_ONLY_COLOR);
		}
		add(soucetLabel);
		
		prepocitat(null); // nastavi defaultni zobrazeni
	}

	/**
	 * Adds the credits of each placement whose status matches (a null status matches all) and
	 * which passes appliesFiltrSkupiny for the given group.
	 */
	public void prepocitat(SPESkupinaSegmentu skupinaSegmentu) {
		// sectu kredity
		float soucet = 0;
		if (predmety != null)
		for (SPEUmisteniPredmetuVBloku u : predmety) {
			if (statut == null || statut.equals(u.getStatut())) {
				if (u.appliesFiltrSkupiny(skupinaSegmentu)) {
					soucet += u.getSpePredmet().getKredity();
				}
			}

		}
		// A zero sum collapses the row to size zero; a non-zero sum restores the computed size.
		if (soucet == 0) {
			setPreferredSize(new Dimension(0,0));
		} else {
			setPreferredSize(null);
		}
		StringBuffer label = new StringBuffer();
		if (statut != null) {
			label.append("m");
		}
		// The sum is truncated to int, so 5.5 + 3 credits shows "∑ = 8 kreditů"; the "m" prefix
		// marks a subtotal for one status.
		label.append("\u2211 = ").append((int)soucet).append(" kreditů");
		if (statut != null) {
			setToolTipText("Součet kreditů za předměty se statutem "
					+ statut);
		} else {
			setToolTipText("Součet kreditů za celý semestr");
		}
		soucetLabel.setText(label.toString());
	}

	@Override
	public void messageReceived(GenericMessage message) {
		if (message instanceof ModulSelectMessage) {
			ModulSelectMessage selectMessage = (ModulSelectMessage) message;
			// Messages for other visualisations are ignored, so only the panels of the chosen plan
			// view recompute.
			if (vizualizace.equals(selectMessage.getVizualizace())) {
				prepocitat(((ModulSelectMessage) message).getSpeSkupinaSegmentu());
			}
		}
	}

}
