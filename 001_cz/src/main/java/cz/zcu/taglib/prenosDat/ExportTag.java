/*
 * Writes, for a JSP page, an HTML link that opens the data transfer portlet's export page in a new
 * window, for the item kind given in the typ attribute. doStartTag loads the generic render
 * response for the current servlet request and response, then takes its generic request to read
 * the localized tooltip and label for that typ. It builds a render URL of resource call type that
 * carries the page, the portlet name and the encoded typ. The container sets typ through setTyp
 * before doStartTag runs, and release clears it.
 */
package cz.zcu.taglib.prenosDat;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Vytvorí podobu tlačítka pro parametrizovaný export příslušné položky (typ).
 */

public class ExportTag extends TagSupport
{
	private static final Logger logger = Logger.getLogger(ExportTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	// konstanty pro exportovani
	public static final String TYP_STUDENT = "student";
	public static final String TYP_UCHAZEC = "uchazec";
	public static final String TYP_VYJEZD = "vyjezd";

	private static final String PORTLET_NAME = "PrenosDatPortlet";

	private static final String EXPORT_PAGE = "exportPage";

	private static final String ATTR_TYP = "typ";

	// typ exportovaneho souboru
	private String typ;

	@Override
	public void release()
	{
		this.typ = null;
	}

	/**
	 * Vypíše odkaz pro export.
	 */
	@Override
	public int doStartTag() throws JspException
	{
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(),
				(HttpServletResponse) pageContext.getResponse());
		GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();

		ResourceInfo resourceInfo = request.getResourceInfo();
		// Both keys are built by joining strings with typ, so typ "student" gives
		// "prenos.dat.Export.tag.student.title"; an unset typ puts "null" into the key.
		String title = resourceInfo.getString("prenos.dat.Export.tag." + typ + ".title");
		String popis = resourceInfo.getString("prenos.dat.Export.tag." + typ + ".popis");

		GenericURL genericURL = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.RESOURCE);
		genericURL.setPage(EXPORT_PAGE);
		genericURL.setParameter("pp_portlet", PORTLET_NAME);
		// The typ value goes through UrlUTF8Encoder.encode before it is stored as the typ
		// parameter that the export page receives.
		genericURL.setParameter(ATTR_TYP, UrlUTF8Encoder.encode(this.typ));

		// zapis tlacitka
		JspWriter out = pageContext.getOut();

		try
		{
			String odkaz = "<span class=\"clearfix\"><a class=\"xg_stag_a_in xg_ro_31 export_xml has-text\" target=\"_blank\" title=\"" + title
					+ "\" href=\"" + genericURL.toString() + "\"><span ></span>&nbsp;" + popis + "</a></span>";
			// The tooltip and label come straight from the resources and are joined into the
			// markup as they are.
			out.print(odkaz);
		} catch (IOException e)
		{
			// A write failure is only logged, so no JspException is thrown and the page goes on
			// without the link.
			logger.error("Taglib export prenasenych dat - chyba pri vytvareni exportovaciho tlacitka",e);
		}

		// TagSupport.doStartTag returns SKIP_BODY, so any tag body is never evaluated.
		return super.doStartTag();
	}

	/**
	 * @return the typ
	 */
	public String getTyp()
	{
		return typ;
	}

	/**
	 * @param typ
	 *            the typ to set
	 */
	public void setTyp(String typ)
	{
		this.typ = typ;
	}
}
