package cz.zcu.portlets.parts;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Creates and caches portlet parts by class name. A new part is created through
 * the applicationContext's autowire factory; its view, action and servlet handlers
 * (if they are separate objects) are autowired too.
 *
 * @see #getPart(Class)
 */
public class PortletPartFactory implements ApplicationContextAware {

	/**
	 * Cache from class name to part; not synchronized, so two concurrent first requests can each
	 * create an instance, and the later put wins.
	 */
	private Map parts = new HashMap();

	private static final Logger logger = Logger.getLogger(PortletPartFactory.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();


	private ApplicationContext applicationContext;
	/**
	 * Set only by init(); getPart fails until the bean's init has run.
	 */
	private static PortletPartFactory instance;



    /**
	 * Returns the cached part for the given class name or creates a new one; null for a name of no class.
     * The factory instance must be registered in the applicationContext (init() called).
     * @see AutowireCapableBeanFactory
     *
     * @param partName
     * @return
	 */
	public static PortletPart getPart(String partName) {
        // A null name yields null, not an exception.
        if (partName == null) return null;
        if (instance == null) throw new IllegalArgumentException("Neexistuje instance PortletPartFactory! Nezapomnel jste ji uvest do applicationContextu?");
        PortletPart part = (PortletPart) instance.parts.get(partName);
        if (part == null) {
            // Creation also stores the part in the cache, so later calls reuse the same instance.
            part = instance.createNewPartInstance(partName);
        }
        return part;
	}
	/**
	 * Brining a class to getPart. This does remove eventual error of nerozeznani string s stejnym nazvem
	 * na ruznych platformach - bude to kontrolovane uz pri kompilaci
	 * @param partClass
	 * @return
	 */
	public static PortletPart getPart(Class partClass) {
		// Passing a Class makes a misspelled name a compile error rather than a runtime lookup
		// miss.
		if (partClass == null) return null;
		return getPart(partClass.getName());
	}


    private PortletPart createNewPartInstance(String partName) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("ApplicationContext is null!");
        }
        AutowireCapableBeanFactory autowireFactory = applicationContext.getAutowireCapableBeanFactory();
        try {
            Class partClass = Class.forName(partName);
            // The part itself is constructed through autowiring by type, with dependency checking
            // on.
            PortletPart part = (PortletPart) autowireFactory.autowire(partClass, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
            // v autowire je taky AUTOWIRE_BY_NAME
            if (part.getViewHandler() != null && part.getViewHandler() != part) {
            	autowireFactory.autowireBeanProperties(part.getViewHandler(), AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
            }
            if (part.getActionHandler() != null && part.getActionHandler() != part && part.getActionHandler() != part.getViewHandler()) {
            	autowireFactory.autowireBeanProperties(part.getActionHandler(), AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
            }
            if (part.getServletHandler() != null && part.getServletHandler() != part && part.getServletHandler() != part.getViewHandler() && part.getServletHandler() != part.getActionHandler()) {
            	autowireFactory.autowireBeanProperties(part.getServletHandler(), AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
            }

            parts.put(partName, part);
            logger.debug("Inicializovan portletPart: " + partName);
            return part;
        } catch (ClassNotFoundException e) {
            // An unknown class name yields no part (the servlet answers it with its error text).
            logger.error("PortletPart '" + partName + "' nelze inicializovat, trida neexistuje");
            return null;
        }
    }


	public void init(){
		// Makes this bean the static instance used by getPart; the last instance to call init
		// wins.
		instance = this;
	}



    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
	
}
