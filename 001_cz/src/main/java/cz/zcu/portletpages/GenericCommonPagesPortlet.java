/*
 * Lets callers get a page, typed by its session and view beans, by name.
 */
package cz.zcu.portletpages;

import java.io.Serializable;

public interface GenericCommonPagesPortlet<SessionBeanClass extends Serializable,ViewBeanClass>
{
  public Page<SessionBeanClass,ViewBeanClass> getPage(String pageName);
}
