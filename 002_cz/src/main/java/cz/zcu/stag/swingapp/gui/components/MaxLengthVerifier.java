package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.main.Application;

import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Overovac velikosti retezce
 */
public class MaxLengthVerifier extends AbstractValidator {
    /**
     * Message pattern from resources with {0} the actual length and {1} the limit, for example
     * "12" and "10".
     */
    private String MESSAGE;
    private int maxSize;
    private boolean required = true;

    /**
     * Konstruktor
     *
     * @param maxSize      maximalni velikost retezce
     * @param toolWindow   okno, ve kterem je komponenta zobrazena
     * @param component    komponenta, kterou overujeme
     */
    public MaxLengthVerifier(int maxSize, GenericToolWindow toolWindow, JTextComponent component) {
        super(toolWindow, component, "");
        MESSAGE = Application.getInstance().getResourceInfo().getString("cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier");
        this.maxSize = maxSize;
    }

    /**
     * Konstruktor
     *
     * @param maxSize      maximalni velikost retezce
     * @param required     pokud je vstup povinni
     * @param toolWindow   okno, ve kterem je komponenta zobrazena
     * @param component    komponenta, kterou overujeme
     */
    public MaxLengthVerifier(int maxSize, boolean required, GenericToolWindow toolWindow, JTextComponent component) {
        this(maxSize, toolWindow, component);
        this.required = required;
    }

    /**
     * Vraci true, pokud se vstup nachazi v pozadovanych mezich
     * @param input komponenta, kterou overujeme
     * @return   true, pokud se vstup nachazi v pozadovanych mezich
     */
    @Override
    protected boolean validationCriteria(JComponent input) {
        JTextComponent textInput = (JTextComponent)input;
        // An empty input fails only when required; otherwise it goes on to the length check, which
        // it always passes.
        if (required && (textInput.getText() == null || textInput.getText().length() == 0)) {
            setMessage(Application.getInstance().getResourceInfo().getString("cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier.empty"));
            return false;
        }
        // The limit is inclusive: with maxSize 10, a text of 10 characters passes and one of 11
        // fails.
        boolean b = textInput.getText().length() <= maxSize;
        if (!b)
            setMessage(MessageFormat.format(MESSAGE, new Object[]{textInput.getText().length(),maxSize}));
        return b;
    }
}
