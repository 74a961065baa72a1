/*
 * JSP tag that prints a GDPR information box: an icon whose alt text comes from the
 * common.GDPR.stit resource, next to the university text parameter GDPR_POPIS loaded through
 * ParametryStaguManager. The variant of the text depends on the request language. When the manager
 * bean cannot be obtained, the tag only logs a warning and prints nothing.
 */
package cz.zcu.stag.portlets168.gdpr.souhlasy.taglib;

import cz.zcu.logging.Logger;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.taglib.TaglibUtils;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * GDPR souhlasy:
 * 
 * Taglib pro vytvoření textového bloku s informačním textem o GDPR
 * 
 */
 
public class InfoBlokTag extends TagSupport {
	private static final long serialVersionUID = -7839313629146259801L;
	private static final Logger logger = Logger.getLogger(InfoBlokTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Override
	public int doStartTag() throws JspException {
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
		GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();
		ResourceInfo resourceInfo = request.getResourceInfo();
		
		// The manager is looked up by bean name from the page context, so a null result is handled
		// below rather than by injection.
		ParametryStaguManager parametryStaguManager = TaglibUtils.getBean(pageContext, "parametryStaguManager", ParametryStaguManager.class);
		if(parametryStaguManager != null){
			String language = request.getLocale().getLanguage();
			String gdprStit = resourceInfo.getString("common.GDPR.stit");
			String text;
			// Czech, Slovak or a null language reads variant 0 of GDPR_POPIS. Any other language,
			// e.g. "en", reads variant 1.
			if(language == null || "cs".equals(language) || "sk".equals(language)){
				text = parametryStaguManager.selectTextovyParametrUniv("GDPR_POPIS", Integer.valueOf(0));
			}else{
				text = parametryStaguManager.selectTextovyParametrUniv("GDPR_POPIS", Integer.valueOf(1));
			}
			JspWriter out = pageContext.getOut();
			try{
				// The parameter text is concatenated as-is, so any markup it contains is rendered
				// as HTML inside the inner table cell.
				String bublina = "<div class=\"cr_info\" style=\"display:table; vertical-align:top;\"\">"
						+ "<img src=\"/zdroje/images/icons/shield_p48.png\" alt=\"" + gdprStit + "\" style=\"float:left; margin-right:10px; margin-left:5px;\"> "
						+ "<div style=\"display:table-cell; vertical-align:middle;\">"
						+ text
						+ "</div></div>";
				out.print(bublina);
			}catch(IOException e){
				logger.error("Taglib GDPR souhlasy - chyba pri vytvareni bloku s informacnim textem", e);
			}
		}else{
			logger.warn("Taglib GDPR souhlasy - nepodarilo se ziskat managera pro nacteni parametru");
		}
		// The result of TagSupport's default start method, SKIP_BODY, is returned whether or not
		// anything was printed.
		return super.doStartTag();
	}

}
