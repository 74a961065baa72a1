/*
 * Fetches a named, typed Spring bean for JSP tag code through the GenericContext stored as a
 * request attribute keyed by its class name.
 */
package cz.zcu.util.taglib;

import cz.zcu.wrappers.GenericContext;

import javax.servlet.jsp.PageContext;

import org.springframework.beans.factory.BeanFactory;

public class TaglibUtils {

	public static <T> T getBean(PageContext pageContext, String beanName, Class<T> beanClass) {
		GenericContext genericContext = (GenericContext) pageContext.getRequest().getAttribute(GenericContext.class.getName());
		// A missing context at either level yields null rather than an exception.
		BeanFactory applicationContext =	 genericContext == null ? null : genericContext.getApplicationContext();

		return applicationContext == null ? null : applicationContext.getBean(beanName, beanClass);
	}
}
