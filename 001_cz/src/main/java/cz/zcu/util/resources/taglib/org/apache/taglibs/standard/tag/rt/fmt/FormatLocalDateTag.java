/*
 * Tag handler whose getters and setters bind the JSP attributes value, pattern, type and
 * formatStyle to the protected fields that FormatLocalDateSupport reads in doEndTag.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.rt.fmt;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt.FormatLocalDateSupport;

import java.time.format.FormatStyle;
import java.time.temporal.Temporal;

public class FormatLocalDateTag extends FormatLocalDateSupport {

    // *********************************************************************
    // Public methods

    public String getPattern() {
        return this.pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public Temporal getValue() {
        return this.value;
    }

    public void setValue(Temporal value) {
        this.value = value;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FormatStyle getFormatStyle() {
        return this.formatStyle;
    }

    public void setFormatStyle(FormatStyle formatStyle) {
        this.formatStyle = formatStyle;
    }

    public void setFormatStyle(String formatStyle) {
        if (!HelperFunctions.isEmpty(formatStyle)) {
            // The name is uppercased for FormatStyle.valueOf, so "short" becomes SHORT; a name
            // matching no constant throws IllegalArgumentException, and input that
            // HelperFunctions.isEmpty accepts leaves the previous style in place.
            this.formatStyle = FormatStyle.valueOf(formatStyle.toUpperCase());
        }
    }
}
