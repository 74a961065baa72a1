package cz.zcu.stag.swingapp.gui.components;

import java.awt.event.ItemEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Komponenta tridy JRadioButton, jejiz vyber lze zrusit i v ramci skupiny tlacitek.
 */
public class UnselectableJRadioButton extends JRadioButton {
	/**
	 * Konstruktor
     *
     * @param action - korespondujici akce komponenty
	 */	
    public UnselectableJRadioButton(Action action) {
    	super(action);
    	// Installs the unselectable model, which can be deselected within a group.
    	this.setModel(new UnselectableToggleButtonModel());
    }

    /**
     * Konstruktor
     */
    public UnselectableJRadioButton() {
    	super();
    	this.setModel(new UnselectableToggleButtonModel());
    }
        
    /**
     * Vnitrni model komponenty
     */
    private class UnselectableToggleButtonModel extends JToggleButton.ToggleButtonModel {
        /**
    	 * Funkce nastavujici changeEvent dle nove nastavene hodnoty
         *
         * @param b  true, pokud je prvek vybran
         */
        public void setSelected(boolean b) {
        	ButtonGroup group = getGroup();
            if (group != null) {
				if (!b) {
					// ButtonGroup.setSelected ignores false, so clearing the group is the only way
					// to leave every radio button in it unselected.
					group.clearSelection();
				}
                group.setSelected(this, b);
                // The state is taken back from the group, which keeps the model in step with the
                // group's selection.
                b = group.isSelected(this);
            }
            // No change and item events are fired when the state stays the same.
            if (isSelected() == b) {
                return;
            }
            if (b) {
                stateMask |= SELECTED;
            } else {
                stateMask &= ~SELECTED;
            }
            fireStateChanged();
        	fireItemStateChanged(
                	new ItemEvent(this,
                    	ItemEvent.ITEM_STATE_CHANGED,
                        this,
                        isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }
        
        public void setPressed(boolean b) {
            super.setPressed(b);
        }

    }
    
}
