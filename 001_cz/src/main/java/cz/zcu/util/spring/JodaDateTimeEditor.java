package cz.zcu.util.spring;

import java.beans.PropertyEditorSupport;

import org.joda.time.DateTime;
import org.springframework.beans.PropertyEditorRegistrar;
import org.springframework.beans.PropertyEditorRegistry;

/**
 * Custom property editor for Joda {@link DateTime}, which can also
 * register itself as a {@link PropertyEditorRegistrar}.
 * <p>
 * It may be used programmatically:
 * <pre>
 * {@code
 * @InitBinder
 * protected void initBinder(WebDataBinder binder) {
 *     binder.registerCustomEditor(DateTime.class, new JodaDateTimeEditor());
 * }
 *}
 * </pre>
 *
 * @see DateTime
 * @see PropertyEditorSupport
 * @see PropertyEditorRegistry
 * @see PropertyEditorRegistrar
 */
public class JodaDateTimeEditor extends PropertyEditorSupport implements
        PropertyEditorRegistrar {

    @Override
    public void setAsText(final String text) throws IllegalArgumentException {
        // Null text clears the value. Any other text, including an empty string, is parsed by the
        // DateTime constructor, which throws IllegalArgumentException on unparseable input.
        setValue((text == null) ? null : new DateTime(text));
    }

    @Override
    public void setValue(final Object value) {
        // Non-DateTime values such as Date or Long go through the DateTime Object constructor.
        // DateTime instances and null are stored as they are.
        super.setValue((value == null) || (value instanceof DateTime) ? value
                : new DateTime(value));
    }

    @Override
    public DateTime getValue() {
        return (DateTime) super.getValue();
    }

    @Override
    public String getAsText() {
        // A null value is rendered as the string "null", not as an empty string.
        return String.valueOf(getValue());
    }

    @Override
    public void registerCustomEditors(final PropertyEditorRegistry registry) {
        // Registers a new instance, so each registry using it keeps its own stored value.
        registry.registerCustomEditor(DateTime.class, new JodaDateTimeEditor());
    }
}
