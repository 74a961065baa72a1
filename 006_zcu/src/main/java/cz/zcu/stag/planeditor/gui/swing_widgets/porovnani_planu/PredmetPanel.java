/*
 * Shows one comparison item that both sends and reacts to highlight messages. Mouse enter and exit
 * broadcast PredmetSimpleHoverMessage with katedra and predmet. Every PredmetPanel with equal
 * values, including the sender, switches to hover styling. A ZvyrazneniTextuMsg search sets a
 * sticky isSelected state, and while that state is set, hover messages leave the styling alone.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.porovnani_planu;

import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu.PredmetVBlokuSimplePanel;
import cz.zcu.stag.planeditor.messages.PredmetSimpleHoverMessage;
import cz.zcu.stag.planeditor.messages.interaction.PredmetHoverMessage;
import cz.zcu.stag.planeditor.messages.interaction.ZvyrazneniTextuMsg;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.commons.lang.StringUtils;

public class PredmetPanel extends PredmetVBlokuSimplePanel implements MessageRecipient {

	/**
	 * True while the latest search text matched this item; it keeps hover exits from clearing the
	 * highlight.
	 */
	private boolean isSelected = false;
	
	public PredmetPanel(SPEPredmet spePredmet) {
		super(spePredmet);
		MessageSender.getInstance().addRecipient(this);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				// Inside the adapter, this is the MouseAdapter instance, not the panel, so the
				// adapter becomes the message author.
				MessageSender.getInstance().sendMessage(new PredmetSimpleHoverMessage (this, true, getKatedra(), getPredmet()));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				MessageSender.getInstance().sendMessage(new PredmetSimpleHoverMessage (this, false, getKatedra(), getPredmet()));
			}
		});
	}

	@Override
	public void messageReceived(GenericMessage message) {
		if (message instanceof PredmetHoverMessage) {
			PredmetHoverMessage hoverMessage = (PredmetHoverMessage) message;
			// PredmetHoverMessage carries a block placement; the match uses the placement's
			// katedra and zkratka against this panel's values.
			if (!this.equals(hoverMessage.getAuthor())) {
				processHoverMessage(hoverMessage.getUmisteni().getKatedra().equals(getKatedra()) && hoverMessage.getUmisteni().getZkratka().equals(getPredmet()), hoverMessage.isMouseOver());
			}
		} else if (message instanceof PredmetSimpleHoverMessage) {
			PredmetSimpleHoverMessage hoverMessage = (PredmetSimpleHoverMessage) message;
			processHoverMessage(getKatedra().equals(hoverMessage.getKatedra()) && getPredmet().equals(hoverMessage.getPredmet()), hoverMessage.isMouseOver());
		} else if (message instanceof ZvyrazneniTextuMsg) {
			ZvyrazneniTextuMsg selectMessage = (ZvyrazneniTextuMsg) message;
			// applies is always true here, so isSelected simply follows the search result, and the
			// else-if branch of processSelectMessage is not reached from this call.
			processSelectMessage(true, zvyrazneniSelect(selectMessage));
		}
	}
	
	/**
	 * Only matching panels react, and only when they are not selected, so a search highlight
	 * survives mouse exit.
	 */
	private void processHoverMessage(boolean applies, boolean mouseOver) {
		if (applies && !isSelected) {
			if (mouseOver) {
				setBorder(GUIConstants.SIMPLE_PREDMET_BORDER_HOVER);
				setBackground(GUIConstants.SIMPLE_PREDMET_COLOR_BACKGROUND_HOVER);
			} else {
				setBorder(GUIConstants.SIMPLE_PREDMET_BORDER);
				setBackground(GUIConstants.SIMPLE_PREDMET_COLOR_BACKGROUND);
			}
		}
	}
	
	private void processSelectMessage(boolean applies, boolean selected) {
		if (applies) {
			isSelected = selected;
			if (selected) {
				setBorder(GUIConstants.SIMPLE_PREDMET_BORDER_HOVER);
				setBackground(GUIConstants.SIMPLE_PREDMET_COLOR_BACKGROUND_HOVER);
			} else {
				setBorder(GUIConstants.SIMPLE_PREDMET_BORDER);
				setBackground(GUIConstants.SIMPLE_PREDMET_COLOR_BACKGROUND);
			}
		} else if (isSelected) { // zrusim selekci
			isSelected = false;
			setBorder(GUIConstants.SIMPLE_PREDMET_BORDER);
			setBackground(GUIConstants.SIMPLE_PREDMET_COLOR_BACKGROUND);
		}
	}
	
	/**
	 * Empty text deselects. Otherwise the item is selected when the text occurs case-insensitively
	 * in predmet, katedra or nazev; for example, "ma" selects a panel whose predmet is "MA1".
	 */
	private boolean zvyrazneniSelect(ZvyrazneniTextuMsg selectMessage) {
		if (selectMessage.getText().isEmpty()) {
			return false;
		}
		// v katedre, predmetu nebo nazvu dle vyberu?
		if (!StringUtils.containsIgnoreCase(this.getPredmet(), selectMessage.getText()) 
				&& !StringUtils.containsIgnoreCase(this.getKatedra(), selectMessage.getText())
				&& !StringUtils.containsIgnoreCase(this.getNazev(), selectMessage.getText())) {
			return false;
		}
		return true;
	}
	
}
