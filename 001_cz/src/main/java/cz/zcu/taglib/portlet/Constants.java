package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

/**
 * Contains constants needed for JSR-168 tag library.
 * 
 * 
 */
public class Constants {

	/**
	 * Key to extract {@link GenericRenderRequest} from the {@link javax.servlet.ServletRequest}.
	 */
	public static final String GENERIC_PORTLET_REQUEST = GenericRenderRequest.class.getName();

	/**
	 * Key to extract {@link GenericRenderResponse} from the {@link javax.servlet.ServletRequest}.
	 */
	public static final String GENERIC_PORTLET_RESPONSE = GenericRenderResponse.class.getName();

	/**
	 * Key to extract {@link GenericConfig} from the {@link javax.servlet.ServletRequest}.
	 */
	public static final String GENERIC_PORTLET_CONFIG = GenericConfig.class.getName();

	/**
	 * Name of runtime option <i>javax.portlet.escapeXml</i>.
	 */
	public static final String ESCAPE_XML_RUNTIME_OPTION = "javax.portlet.escapeXml";
}
