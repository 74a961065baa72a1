/*
 * Validator that fails a combo box with nothing selected, sets the shared empty-input message and
 * returns false; any other state passes.
 */
package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.main.Application;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Verifier zajistujici povinnost vyplneni.
 */
public class RequiredCBVerifier extends AbstractValidator {
    public RequiredCBVerifier(GenericToolWindow toolWindow, JComboBox component) {
        super(toolWindow, component, "");
    }

    protected boolean validationCriteria(JComponent c) {
        JComboBox input = (JComboBox) c;
        // Either check fails it alone: index -1 fails even when an editable combo box returns
        // typed text as its selected item.
        if (input.getSelectedItem() == null || input.getSelectedIndex() == -1) {
            setMessage(Application.getInstance().getResourceInfo().getString("cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier.empty"));
            return false;
        }
        return true;
    }

}
