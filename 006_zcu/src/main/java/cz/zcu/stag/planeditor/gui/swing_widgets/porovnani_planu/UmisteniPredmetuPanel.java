/*
 * Shows one placement of an item in a block as rocnik, semestr and block name, with a tooltip
 * describing the block and its segment. Mouse enter and exit broadcast PredmetHoverMessage with
 * the placement, which reaches PredmetPanel and every UmisteniPredmetuPanel. A panel highlights
 * when a hover message carries an equal placement, or when a BlokHoverMessage names its block id.
 * Colors come from the GUIConstants block helpers: the hover variants while the mouse is over, the
 * plain ones after exit.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.porovnani_planu;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.messages.interaction.BlokHoverMessage;
import cz.zcu.stag.planeditor.messages.interaction.PredmetHoverMessage;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang.ObjectUtils;

/**
 * Panel for the comparison of plans.
 */
public class UmisteniPredmetuPanel extends JPanel implements MessageRecipient {

	/**
	 * Set once in the constructor; used to match hover messages and to pick block colors.
	 */
	private SPEUmisteniPredmetuVBloku umisteni;
	
	/**
	 * Creates a new panel.
	 */
	public UmisteniPredmetuPanel(SPEUmisteniPredmetuVBloku umisteni) {
		super();
		MessageSender.getInstance().addRecipient(this);
		
		this.umisteni = umisteni;
		
		SPEBlok speBlok = umisteni.getSpeBlok();
		
		// set year, semester and block name
		JLabel comp = new JLabel((umisteni.getRocnik()) + " " + umisteni.getSemestr() + " " + speBlok.getNazevCZ());
		
		// set tooltip
		SPESegment speSegment = speBlok.getSpeSegment();
		// Null minimum and maximum values print as "-" through ObjectUtils.toString. The current
		// number of predmety is the live size of the block's list.
		setToolTipText("<html>"
				+ "<p>Blok: " + speBlok.getNazevCZ() + " [" + speBlok.getBlokidno() + "]</p>"
				+ "<p>Segment: " + speSegment.getZkratka() + ": " + speSegment.getNazev() + " [" + speSegment.getSespidno() + "]</p>"
				+ "<p>Počet kreditů (skut. / min / max):" + speBlok.getSkutPocetKreditu() + " / " + ObjectUtils.toString(speBlok.getMinPocetKreditu(), "-") + " / " + ObjectUtils.toString(speBlok.getMaxPocetKreditu(), "-") + "</p>"
				+ "<p>Počet předmětů (skut. / min): " + speBlok.getPredmety().size() + " / " + ObjectUtils.toString(speBlok.getMinPocetPredmetu(), "-") + "</p>"
				+ "</html>");
		
		setBorder(GUIConstants.getBlokBorder(speBlok, false));
		setBackground(GUIConstants.getBlokBg(speBlok, false));
		add(comp);
		
		addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseEntered(MouseEvent e) {
				// The author is the anonymous adapter, and the payload is this panel's placement.
				MessageSender.getInstance().sendMessage(new PredmetHoverMessage(this, true, getUmisteni()));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				MessageSender.getInstance().sendMessage(new PredmetHoverMessage(this, false, getUmisteni()));
			}
		});
	}

	/**
	 * @return the umisteni
	 */
	public SPEUmisteniPredmetuVBloku getUmisteni() {
		return umisteni;
	}

	@Override
	public void messageReceived(GenericMessage message) {
		// hover over the predmet or the blok
		if (message instanceof PredmetHoverMessage) {
			PredmetHoverMessage hoverMessage = (PredmetHoverMessage) message;
			
			// Every panel holding an equal placement, the sender included, toggles together.
			processHoverMessage(umisteni.equals(hoverMessage.getUmisteni()), hoverMessage.isMouseOver());
			
		} else if (message instanceof BlokHoverMessage) {
			BlokHoverMessage hoverMessage = (BlokHoverMessage) message;
			
			// Matching on getBlokidno lights up every placement in the hovered block at once.
			processHoverMessage(umisteni.getBlokidno().equals(hoverMessage.getBlokIdno()), hoverMessage.isMouseOver());
		}
	}
	
	/**
	 * Messages that do not apply leave the styling as it is, so a highlight stays until a matching
	 * exit message arrives.
	 */
	private void processHoverMessage(boolean applies, boolean mouseOver) {
		if (applies) {
			if (mouseOver) {
				setBorder(GUIConstants.getBlokHoverBorder(getUmisteni().getSpeBlok(), false));
				setBackground(GUIConstants.getBlokHoverBg(getUmisteni().getSpeBlok(), false));
			} else {
				setBorder(GUIConstants.getBlokBorder(getUmisteni().getSpeBlok(), false));
				setBackground(GUIConstants.getBlokBg(getUmisteni().getSpeBlok(), false));
			}
		}
	}
	
}
