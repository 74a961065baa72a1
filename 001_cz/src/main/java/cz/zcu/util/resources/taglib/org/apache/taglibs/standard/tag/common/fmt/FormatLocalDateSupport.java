/*
 * JSP tag handler that prints a java.time value into the page when the tag ends. It uses either a
 * FormatStyle, through a formatter cached by TimeUtils, or an explicit pattern. Attributes reach
 * the protected fields through the setters of FormatLocalDateTag. doEndTag reads those fields,
 * resolves the formatting locale from the page context, fills in defaults and writes the text to
 * the page output. The defaulted style is written back into the field, so it stays set on the same
 * handler instance.
 */
package cz.zcu.util.resources.taglib.org.apache.taglibs.standard.tag.common.fmt;

import cz.zcu.logging.Logger;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TimeUtils;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.Temporal;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class FormatLocalDateSupport  extends TagSupport {

    private static final Logger logger = Logger.getLogger(FormatLocalDateSupport.class);

    // *********************************************************************
    // Protected state

    protected Temporal value; // 'value' attribute
    /**
     * Optional "date", "time" or "both"; when null, doEndTag derives it from the class of the
     * value.
     */
    protected String type;
    protected FormatStyle formatStyle; // 'formatStyle' attribute
    protected String pattern; // 'pattern' attribute

    // *********************************************************************
    // Public methods

    @Override
    public int doEndTag() throws JspException {

        // Ignore this tag if 'value' attribute was not specified
        if (this.value == null) {
            return EVAL_PAGE;
        }

        // Retrieve formatting locale
        Locale locale = SetLocaleSupport.getFormattingLocale(pageContext, this, true, ResourceInfo.AVAILABLE_BUNDLE_LANGUAGES_LOCALE);

        if (this.pattern != null) {
        }

        // Determine type and style, if not specified as attributes
        if (this.formatStyle == null && this.pattern == null) {
            // Style wins over pattern below, so MEDIUM is filled in only when neither is given; a
            // pattern without a style keeps the pattern path.
            this.formatStyle = FormatStyle.MEDIUM;
        }
        // A local copy, so the type derived here is not left in the field for the next call.
        String type = this.type;
        if (type == null) {
            if (this.value instanceof LocalDate) {
                type = "date";
            } else if (this.value instanceof LocalTime) {
                type = "time";
            } else if (this.value instanceof LocalDateTime) {
                type = "both";
            } else {
                // Any other Temporal, such as Instant, leaves the type null and only logs a stack
                // trace here.
                logger.error(new Exception());
            }
        }

        // When both style and pattern are set, the style is used and the pattern is ignored.
        if (this.formatStyle != null) {
            DateTimeFormatter formatter = TimeUtils.getDateTimeFormatterForPatternCached(type, this.formatStyle, locale);
            // A null formatter means nothing is printed.
            if (formatter != null) {
                try {
                    pageContext.getOut().print(formatter.format(this.value));
                } catch (IOException e) {
                    logger.error(e);
                }
            }
        } else if (this.pattern != null) {
            try {
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(this.pattern, locale);
                if (this.value instanceof LocalDate) {
                    pageContext.getOut().print(((LocalDate) this.value).format(formatter));
                } else if (this.value instanceof LocalDateTime) {
                    pageContext.getOut().print(((LocalDateTime) this.value).format(formatter));
                } else if (this.value instanceof LocalTime) {
                    pageContext.getOut().print(((LocalTime) this.value).format(formatter));
                } else if (this.value instanceof Instant) {
                    // Instant values are shown in the JVM default time zone; any other Temporal
                    // type prints nothing on this path.
                    pageContext.getOut().print(((Instant) this.value).atZone(ZoneId.systemDefault()).format(formatter));
                }
            } catch (IOException e) {
                logger.error(e);
            }
        }

        return EVAL_PAGE;
    }
}
