/*
 * Base controller that derives its id from the class name and keeps the PortletConfig passed to
 * init.
 */
package cz.zcu.mvc.spi;

import javax.portlet.PortletConfig;

/**
 * Abstraktni {@link Controller}, vraci default nazev.
 * 
 *
 */
public abstract class AbstractController implements Controller {

	private final String defaultId;
	private PortletConfig config;

	/**
	 * Strips the Controller suffix and lowercases the rest, so PaginationController gives
	 * pagination. If the suffix is missing or starts before index 2, the whole name is lowercased,
	 * so XController gives xcontroller.
	 */
	public AbstractController() {
		String className = this.getClass().getSimpleName();
		int suffix = className.lastIndexOf("Controller");
		if (suffix > 1) {
			defaultId = (className.charAt(0) + className.substring(1, suffix)).toLowerCase();
		} else {
			defaultId = className.toLowerCase();
		}
	}

	@Override
	public void init(PortletConfig config) {
		this.config = config;
	}

	@Override
	public void destroy() {
	}

	@Override
	public String getName() {
		String className = this.getClass().getSimpleName();
		return (className.charAt(0) + className.substring(1, className.lastIndexOf('C'))).toLowerCase();
	}

	@Override
	public String getId() {
		return defaultId;
	}

	public PortletConfig getConfig() {
		return config;
	}


}
