package com.github.prilano.jsp;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Sets up escaping of EL expression results.
 */
public class SetupEscapingTag extends TagSupport {

    /**
     * Tag instances can be pooled and reused, so the only state is escapeHtml, which release()
     * resets to the default.
     */
    private static final long serialVersionUID = 1L;

    private static final boolean ESCAPE_XML_DEFAULT = true;

    private boolean escapeHtml;

    public SetupEscapingTag() {
        // Calling release() here gives a new tag the same default (escaping on) that a reused tag
        // gets after release.
        release();
    }

    /**
     * Returns whether to escape HTML.
     *
     * @return escape HTML flag
     */
    public boolean isEscapeHtml() {
        return escapeHtml;
    }

    /**
     * Sets whether to escape HTML
     *
     * @param escapeHtml escape HTML flag
     */
    public void setEscapeHtml(boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
    }

    @Override
    public int doStartTag() {
        // Stores the flag in page scope under the attribute EscapeXmlELResolver reads;
        // EVAL_BODY_INCLUDE renders the body with that setting.
        pageContext.setAttribute(
            EscapeXmlELResolver.ESCAPE_XML_ATTRIBUTE,
            Boolean.valueOf(escapeHtml));
        return EVAL_BODY_INCLUDE;
    }

    @Override
    public void release() {
        super.release();
        escapeHtml = ESCAPE_XML_DEFAULT;
    }
}
