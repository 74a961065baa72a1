package com.github.prilano.jsp;

/**
 * EL resolver of the application's views, registered by {@link ViewableModelELResolverListener}:
 * String values that views read through EL are XML-escaped (see {@link EscapeXmlELResolver}), unless
 * escaping is switched off in the page.
 */
public class ViewableModelELResolver extends EscapeXmlELResolver {
}
