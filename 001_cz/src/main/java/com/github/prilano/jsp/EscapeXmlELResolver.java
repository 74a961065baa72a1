package com.github.prilano.jsp;

import java.beans.FeatureDescriptor;
import java.util.Iterator;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.servlet.jsp.JspContext;

/**
 * EL resolver escaping XML special characters in String values of EL expressions. It resolves the
 * value through the other resolvers of the EL context and escapes the result. Escaping is on unless
 * the page attribute {@link #ESCAPE_XML_ATTRIBUTE} is set to false (see {@link SetupEscapingTag}).
 */
public class EscapeXmlELResolver extends ELResolver {

    /** Name of the page attribute that switches escaping on (true, default) or off (false). */
    public static final String ESCAPE_XML_ATTRIBUTE = EscapeXmlELResolver.class.getName() + ".escapeXml";

    /**
     * Prevents endless recursion when this resolver asks the EL context to resolve the value.
     */
    private final ThreadLocal<Boolean> excludeMe = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    private boolean isEscapeXml(ELContext context) {
        Object jspContext = context.getContext(JspContext.class);
        if (!(jspContext instanceof JspContext)) {
            return true;
        }
        Object escapeXml = ((JspContext) jspContext).getAttribute(ESCAPE_XML_ATTRIBUTE);
        return !(escapeXml instanceof Boolean) || ((Boolean) escapeXml).booleanValue();
    }

    @Override
    public Object getValue(ELContext context, Object base, Object property) {
        if (excludeMe.get().booleanValue() || !isEscapeXml(context)) {
            return null;
        }
        excludeMe.set(Boolean.TRUE);
        Object value;
        try {
            value = context.getELResolver().getValue(context, base, property);
        } finally {
            excludeMe.set(Boolean.FALSE);
        }
        if (value instanceof String) {
            context.setPropertyResolved(true);
            return escape((String) value);
        }
        // other values as the other resolvers gave them (the context is marked resolved when they were)
        return value;
    }

    /**
     * Replaces &amp; &lt; &gt; " ' by their XML entities.
     */
    public static String escape(String s) {
        StringBuilder sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            String entity;
            switch (c) {
                case '&': entity = "&amp;"; break;
                case '<': entity = "&lt;"; break;
                case '>': entity = "&gt;"; break;
                case '"': entity = "&#034;"; break;
                case '\'': entity = "&#039;"; break;
                default: entity = null;
            }
            if (entity != null) {
                if (sb == null) {
                    sb = new StringBuilder(s.length() + 16);
                    sb.append(s, 0, i);
                }
                sb.append(entity);
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? s : sb.toString();
    }

    @Override
    public Class<?> getType(ELContext context, Object base, Object property) {
        return null;
    }

    @Override
    public void setValue(ELContext context, Object base, Object property, Object value) {
    }

    @Override
    public boolean isReadOnly(ELContext context, Object base, Object property) {
        return true;
    }

    @Override
    public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
        return null;
    }

    @Override
    public Class<?> getCommonPropertyType(ELContext context, Object base) {
        return null;
    }
}
