/*
 * Static helpers that move JavaBean property values between beans, request parameters and URLs
 * through Spring's BeanWrapper. beanToString renders a bean as text, the two load methods bind
 * request parameters onto a bean, and saveBeanPropertiesAsLinkParameters writes properties as
 * prefix_name URL parameters. That is the naming the prefixed load method reads back through
 * Spring's default "_" separator. The only shared state is the class logger.
 */
package cz.zcu.util.beans;

import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.impl.GenericPortletRequest;
import cz.zcu.wrappers.impl.GenericServletRequest;

import java.beans.PropertyDescriptor;

import javax.portlet.PortletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyValues;
import org.springframework.web.bind.ServletRequestParameterPropertyValues;
import org.springframework.web.portlet.bind.PortletRequestParameterPropertyValues;

public abstract class ZCUBeanUtils {
	private static final Logger logger = Logger.getLogger(ZCUBeanUtils.class);
	
	/**
	 * Read once when the class loads, so later changes to the logger level are not seen here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Vrati nazev tridy a hodnoty vsech jeji properties ve tvaru
	 * className { propertyName=propertyValue, propertyName2=propertyValue2 }
	 */
	public static String beanToString(Object bean) {				
		BeanWrapper wrap = new BeanWrapperImpl(bean);
		StringBuffer res = new StringBuffer();
		
		// With no package, lastIndexOf gives -1 and substring(0) keeps the whole name; for
		// example, a.b.Osoba with jmeno="Jan" gives Osoba{jmeno=Jan}.
		int ind = bean.getClass().getName().lastIndexOf('.');
		res.append(bean.getClass().getName().substring(ind+1) + "{");
		PropertyDescriptor[] desc = wrap.getPropertyDescriptors();
		for (int i=0; i<desc.length; i++) {
			if (!"class".equals(desc[i].getName())) {
				res.append(desc[i].getName() + "=" + wrap.getPropertyValue(desc[i].getName()));
				if (i<desc.length-1) res.append(", ");
			}
		}
		res.append("}");
		
		return res.toString();
	}
	
	
	public static void loadParametersToBean(PortletRequest request, Object bean) {
		try {
			BeanWrapper wrap = new BeanWrapperImpl(bean);
			PropertyValues values = new PortletRequestParameterPropertyValues(request);
			// The two true flags make Spring skip unknown and non-writable properties instead of
			// failing.
			wrap.setPropertyValues(values, true, true);
		}
		catch (BeansException e) {
			// ignorovat chyby binding
		}
	}
	
	public static void loadBeanPropertiesFromRequest(GenericRequest request, Object bean, String prefix) {
		try {
			BeanWrapperImpl beanWrapper = new BeanWrapperImpl(bean);

			PropertyValues values = null;
			// The cast must match the concrete type; a mismatch throws ClassCastException, which
			// the catch below does not handle.
			if (request.isPortletRequest()) {
				values = new PortletRequestParameterPropertyValues(((GenericPortletRequest)request).getPortletRequest(),prefix);
			} else {
				values = new ServletRequestParameterPropertyValues(((GenericServletRequest)request).getServletRequest(),prefix);
			}
	    	beanWrapper.setPropertyValues(values, true, true);
		}
		catch (BeansException e) {
			// The failure is only logged, so the bean may keep values bound before the error.
			logger.error(e);
		}
	}
	
	public static void saveBeanPropertiesAsLinkParameters(GenericURL genericURL, Object bean, String prefix) {
		try {
			BeanWrapperImpl beanWrapper = new BeanWrapperImpl(bean);
			PropertyDescriptor[] descriptors = beanWrapper.getPropertyDescriptors();
			for (int i=0; i<descriptors.length; i++) {
				String name =descriptors[i].getName(); 
				Object value = beanWrapper.getPropertyValue(name);
				// Null properties add no parameter, so binding them back leaves the target's
				// current value.
				if (value!=null) {
					String val = value.toString();
					genericURL.setParameter(prefix + "_" + name, val);
				}				
			}			
		}
		catch (BeansException e) {
			logger.error(e);
		}
	}


	
}
