package cz.zcu.portlets;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.apache.log4j.Logger;

/**
 * Wrapper nad implementacemi PortalUtils, volitelny.
 */
public class PortalUtilsWrapper extends PortalUtilsImpl {

	private static final Logger logger = Logger.getLogger(PortalUtilsWrapper.class);

	private boolean isDebugEnabled = logger.isDebugEnabled();

	private PortalUtils portalUtils;
	/**
	 * Holds the most recently constructed wrapper. It is null until one is constructed.
	 */
	private static PortalUtilsWrapper instance;

	private void autoDetectUtils() {
		if (portalUtils != null) {
			return;
		}

		// With no implementation injected, the CivPortal path layout is used.
		portalUtils = new PortalUtilsCivPortalImpl();

	}

	public PortalUtils getPortalUtils() {

		if (this.portalUtils == null) {
			autoDetectUtils();
		}
		return portalUtils;
	}

	/**
	 * Setting null makes the next getPortalUtils() call fall back to the CivPortal implementation.
	 */
	public void setPortalUtils(PortalUtils portalUtils) {
		this.portalUtils = portalUtils;
		if (portalUtils != null) {
			logger.info("Pouzita implementace PortalUtils: " + portalUtils.getClass());
		}
	}

	public PortalUtilsWrapper() {
		super();
		// Each construction replaces the shared instance, so getInstance() returns the last one
		// built.
		instance = this;
	}

	/**
	 * Vraci umisteni portletu. Umisteni rozlisuje ve 3 trojicich chunku:
	 * <ul>
	 * <li>0, Kod predmetu. Props. string. </li>
	 * <li>1, Identifikace predmetu. Props. string. </li>
	 * <li>2, Nazev kurzu resp. chunku. Props. string.</li></ul>
	 * 
	 * @return
	 */
	@Override
	public String[] getPortletLocation(PortletRequest request, PortletResponse response) {
		// The inherited GenericRequest overloads unwrap the request and land here, then delegate
		// to the selected implementation.
		return this.getPortalUtils().getPortletLocation(request, response);
	}

	/**
	 * Vraci true, pokud jsme pod Courseware.
	 * 
	 * @param request
	 * @return
	 */
	@Override
	public boolean isPortletLocationInCourseware(PortletRequest request, PortletResponse response) {
		return this.getPortalUtils().isPortletLocationInCourseware(request, response);
	}

	public static PortalUtilsWrapper getInstance() {
		return instance;
	}
}
