package cz.zcu.stag.swingapp.gui.components;

import java.awt.event.ItemEvent;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * Komponenta tridy JCheckBox, jejiz vyber lze zrusit i v ramci skupiny tlacitek.
 */
public class UnselectableJCheckBox extends JCheckBox {
    /**
     * Konstruktor
     * @param action - korespondujici akce komponenty (checkbox)
     */
    public UnselectableJCheckBox(Action action) {
    	super(action);
    	// Installs the unselectable model, which can be deselected within a group.
    	this.setModel(new UnselectableToggleButtonModel());
    }

	/**
	 * Konstruktor
	 */	
    public UnselectableJCheckBox() {
    	super();
    	this.setModel(new UnselectableToggleButtonModel());
    }
        
	/**
	 * Vnitrni model komponenty (checkboxu)
	 */
    private class UnselectableToggleButtonModel extends JToggleButton.ToggleButtonModel {
        /**
    	 * Funkce nastavujici changeEvent dle nove nastavene hodnoty
         *
         * @param b  true, pokud je prkv zaskrtnut
         */
        public void setSelected(boolean b) {
        	ButtonGroup group = getGroup();
            if (group != null) {
				if (!b) {
					// Deselecting clears the whole group first, because ButtonGroup.setSelected
					// ignores false, so otherwise the button could not be unchecked.
					group.clearSelection();
				}
                group.setSelected(this, b);
                // The group has the final word on the state; with b false it is now unselected
                // after clearSelection.
                b = group.isSelected(this);
            }
            // No events are fired when the state does not change.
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
