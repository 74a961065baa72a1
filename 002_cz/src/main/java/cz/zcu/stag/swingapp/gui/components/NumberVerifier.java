package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.main.Application;

import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Overovac presnosti cisla
 *
 */
public class NumberVerifier  extends AbstractValidator {
    // cislo z <0; 38>
    private int precision = 38;
    // cislo z <0 az do precize>
    private int scale = 0;
    /**
     * Text that is blank or only whitespace is accepted when required is false.
     */
    private boolean required = true;

    /**
     * Konstruktor
     *
     * @param toolWindow   okno, ve kterem je komponenta zobrazena
     * @param component    komponenta, kterou overujeme
     */
    public NumberVerifier(GenericToolWindow toolWindow, JTextComponent component) {
        super(toolWindow, component, Application.getInstance().getResourceInfo().getString("cz.zcu.stag.swingapp.gui.components.NumberVerifier"));
    }

    /**
     * Konstruktor
     *
     * @param precision   pocet pouzitych cifer. Nastaveni 3 by mohlo 123 uznat, ale uz ne 1234
     * @param toolWindow   okno, ve kterem je komponenta zobrazena
     * @param component    komponenta, kterou overujeme
     */
    public NumberVerifier(int precision, GenericToolWindow toolWindow, JTextComponent component) {
        super(toolWindow, component, Application.getInstance().getResourceInfo().getFormattedString("cz.zcu.stag.swingapp.gui.components.NumberVerifier.precision", new Object[]{precision}));
        this.precision = precision;
    }

    /**
     * Konstruktor
     *
     * @param precision   pocet pouzitych cifer. Nastaveni 3 by mohlo 123 uznat, ale uz ne 1234
     * @param scale       pocet desetinnych mist
     * @param required    pokud je zadani povinne
     * @param toolWindow   okno, ve kterem je komponenta zobrazena
     * @param component    komponenta, kterou overujeme
     */
    public NumberVerifier(int precision, int scale, boolean required, GenericToolWindow toolWindow, JTextComponent component) {
        super(toolWindow, component, Application.getInstance().getResourceInfo().getFormattedString("cz.zcu.stag.swingapp.gui.components.NumberVerifier.scale", new Object[]{precision, scale}));
        this.precision = precision;
        this.scale = scale;
        this.required = required;
    }

    /**
     * Konstruktor
     *
     * @param precision   pocet pouzitych cifer. Nastaveni 3 by mohlo 123 uznat, ale uz ne 1234
     * @param required    pokud je zadani povinne
     * @param toolWindow   okno, ve kterem je komponenta zobrazena
     * @param component    komponenta, kterou overujeme
     */
    public NumberVerifier(int precision, boolean required, GenericToolWindow toolWindow, JTextField component) {
        super(toolWindow, component, Application.getInstance().getResourceInfo().getFormattedString("cz.zcu.stag.swingapp.gui.components.NumberVerifier.precision", new Object[]{precision}));
        this.precision = precision;
        this.required = required;
    }

    /**
     * Vraci true, pokud se cislo nachazi v pozadovanych mezich
     * @param input komponenta, kterou overujeme
     * @return   true, pokud se vstup nachazi v pozadovanych mezich
     */
    @Override
    protected boolean validationCriteria(JComponent input) {
        String textInput = ((JTextComponent)input).getText();
        if (StringUtils.isBlank(textInput)) {
            if (!required)
                return true;
            setMessage(Application.getInstance().getResourceInfo().getString("cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier.empty"));
            return false;
        }
        // With scale 0, only plain digits are accepted, so signs, decimal points and exponents
        // fail; for example "123" passes with precision 3 but "1234" and "-1" fail.
        if (scale == 0)
            return NumberUtils.isDigits(textInput) && textInput.length() <= precision;

        // desetinasta cisla
        BigDecimal bigNum = getBigDecimalValue(textInput);
        // Text that BigDecimal cannot parse fails, and no extra message is set.
        if (bigNum == null) return false;

        // Checks the number of significant digits and decimal places; with precision 5 and scale
        // 2, "123.45" passes but "1.234" fails on scale. A negative scale instead requires
        // bigNum.scale() to be at least that value.
        return (bigNum.precision() <= precision)
                && ((scale >= 0) && (bigNum.scale() <= scale) || (scale < 0) && (bigNum.scale() >= scale));
    }


    private BigDecimal getBigDecimalValue(CharSequence charSequence) {
        try {
            BigDecimal bd = new BigDecimal(charSequence.toString());
            return bd;
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

}
