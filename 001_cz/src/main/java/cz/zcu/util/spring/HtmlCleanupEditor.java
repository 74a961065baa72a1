/*
 * Spring property editor that passes every String bound through it to Jsoup.clean with a
 * whitelist, simpleText unless another is given. It can also register itself for String on a
 * registry.
 */
package cz.zcu.util.spring;

import java.beans.PropertyEditorSupport;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;
import org.springframework.beans.PropertyEditorRegistrar;
import org.springframework.beans.PropertyEditorRegistry;
import org.springframework.lang.Nullable;

public class HtmlCleanupEditor extends PropertyEditorSupport implements PropertyEditorRegistrar {

    private Whitelist whitelist = Whitelist.simpleText();

    public HtmlCleanupEditor(Whitelist whitelist) {
        this.whitelist = whitelist;
    }

    public HtmlCleanupEditor() {
    }

    @Override
    public void setAsText(@Nullable String text) throws IllegalArgumentException {
        setValue(Jsoup.clean(text, this.whitelist));
    }

    @Override
    public String getAsText() {
        return (String) getValue();
    }

    @Override
    public void registerCustomEditors(PropertyEditorRegistry registry) {
        // A new editor is made for each registration, since a property editor keeps the last
        // converted value as state.
        registry.registerCustomEditor(String.class, new HtmlCleanupEditor(this.whitelist));
    }
}
