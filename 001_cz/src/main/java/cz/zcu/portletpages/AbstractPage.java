package cz.zcu.portletpages;

import java.io.Serializable;

/**
 * Zaklad stranek portletu ({@link Page}) - drzi jednoznacny nazev stranky, pod kterym ji portlet
 * ({@link GenericPagesPortlet}) vyhledava. Nazev se nastavuje v konfiguraci stranky (property
 * <code>name</code>).
 *
 * @param <SessionBeanClass> trida session beanu
 * @param <ViewBeanClass> trida view beanu
 */
public abstract class AbstractPage<SessionBeanClass extends Serializable, ViewBeanClass> implements
		Page<SessionBeanClass, ViewBeanClass> {

	private String name;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + name + "]";
	}
}
