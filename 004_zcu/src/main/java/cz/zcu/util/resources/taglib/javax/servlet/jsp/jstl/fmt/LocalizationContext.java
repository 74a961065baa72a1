/*
 * Holds one ResourceInfo, fixed when a constructor runs, built from a bundle, a locale or both. It
 * exposes that ResourceInfo and the locale it reports.
 */
package cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt;

import cz.zcu.util.resources.ResourceInfo;

import java.util.Locale;
import java.util.ResourceBundle;

public class LocalizationContext {

  private final ResourceInfo resourceInfo;

  public LocalizationContext() {
    this.resourceInfo = ResourceInfo.getResourceInfo(new Locale("cs"));
  }

  public LocalizationContext(ResourceBundle bundle, Locale locale) {
    this.resourceInfo = new ResourceInfo(bundle, locale);
  }

  /**
   * Constructor for JSTL compatibility.
   *
   * @param locale is some locale; when null, Czech locale is used
   */
  public LocalizationContext(Locale locale) {
    // A null locale falls back to the "cs" locale, the same one the no-argument constructor uses.
    if (locale != null) {
      this.resourceInfo = ResourceInfo.getResourceInfo(locale);
    } else {

      this.resourceInfo = ResourceInfo.getResourceInfo(new Locale("cs"));
    }
  }

  public LocalizationContext(ResourceBundle bundle) {
    this.resourceInfo = new ResourceInfo(bundle, bundle.getLocale());
  }

  public ResourceInfo getResourceInfo() {
    return this.resourceInfo;
  }

  public Locale getLocale() {
    return resourceInfo.getLocale();
  }
}
