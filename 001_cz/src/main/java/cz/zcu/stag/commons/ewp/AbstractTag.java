/*
 * Base for JSP tags that render a client-side EWP panel for one application form. doStartTag
 * checks formName, fetches the needed manager beans from the page context and asks the subclass
 * for data through getData and mapData. It then gathers the field map, localized texts, subclass
 * URLs and display flags into one JSON options object. The shared CSS and scripts are printed once
 * per request, and each tag then prints a ready handler that passes its options to addEwpTag.
 * Subclasses supply the data and URL hooks, while the save URLs and display flags have overridable
 * defaults.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.json.JsonObjectMapperProvider;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.taglib.TaglibUtils;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.json.simple.JSONObject;

public abstract class AbstractTag<DataClass> extends TagSupport {
	private static final long serialVersionUID = 4288642288849524140L;

	private static final Logger logger = Logger.getLogger(AbstractTag.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	protected static final String PORTLET_NAME = "EwpUpdatePortlet";

	protected static final String UPDATE_ELEMENT_ID = "EwpUpdaterMessage";

	/**
	 * Request attribute marking that the shared includes were printed, so several tags on one page
	 * emit them only once.
	 */
	private static final String EWP_SCRIPTS_RENDERED = "EWP_SCRIPTS_RENDERED";

	/**
	 * Nastaveni jmena aplikacniho formulare, do ktereho by se meli nacist data
	 */
	protected String formName;

	/**
	 * Set during doStartTag and cleared in release; protected so subclasses can reach it between
	 * those calls.
	 */
	protected EwpManager ewpManager;

	protected JsonObjectMapperProvider jsonObjectMapperProvider;

	/**
	 * Nastaveni jmena hlavniho aplikacniho formulare
	 */
	protected String masterFormName;

	/** vola se pri nastaveni atributu formName **/
	public void setFormName(String formName) {
		this.formName = formName;
	}

	/** vola se pri nastaveni atributu masterFormName **/
	public void setMasterFormName(String masterFormName) {
		this.masterFormName = masterFormName;
	}
	
	@Override
	public int doStartTag() throws JspException {
		// formName is mandatory; a blank value fails the page with a JspException before anything
		// is read or written.
		if (formName == null || formName.trim().isEmpty()) {
			throw new JspException("Atribut 'formName' je povinný a nesmí být prázdný.");
		}
		
		HttpServletRequest requestRaw = (HttpServletRequest) pageContext.getRequest();
		
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP(requestRaw, (HttpServletResponse) pageContext.getResponse());
		GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();
		ResourceInfo resourceInfo = request.getResourceInfo();
				
		/* nacteni beanu managera */
		ewpManager = TaglibUtils.getBean(pageContext, "ewpManager", EwpManager.class);
		// Each missing bean is logged and the tag renders nothing; super.doStartTag from
		// TagSupport returns SKIP_BODY, so the body is skipped on every exit path.
		if (ewpManager == null) {
			logger.warn("Taglib EWP - nepodarilo se ziskat managera pro nacteni dat z db.");
			return super.doStartTag();
		}

		CiselnikyManagerNew ciselnikyManagerNew = TaglibUtils.getBean(pageContext, "ciselnikyManagerNew",
				CiselnikyManagerNew.class);
		if (ciselnikyManagerNew == null) {
			logger.warn("Taglib EWP - nepodarilo se ziskat managera pro nacteni ciselniku z db.");
			return super.doStartTag();
		}

		ParametryStaguManager parametryStaguManager = TaglibUtils.getBean(pageContext, "parametryStaguManager",
				ParametryStaguManager.class);
		if (parametryStaguManager == null) {
			logger.warn("Taglib EWP - nepodarilo se ziskat managera pro nacteni parametru z db.");
			return super.doStartTag();
		}

		jsonObjectMapperProvider = TaglibUtils.getBean(pageContext, "jsonObjectMapperProvider",
				JsonObjectMapperProvider.class);
		if (jsonObjectMapperProvider == null) {
			logger.warn("Taglib EWP - nepodarilo se ziskat json provider.");
			return super.doStartTag();
		}

		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		String actualIdRole = stagUser.getActualIdRole();
		// In the EM role only the tags are shown: mapData then receives null instead of the data,
		// though getData must still return non-null for the tag to render.
		boolean showOnlyTags = "EM".equals(actualIdRole);

		DataClass data = getData(ewpManager);

		if (data == null) {
			return super.doStartTag();
		}

		Map<String, String> fieldMap = mapData(showOnlyTags ? null : data, ciselnikyManagerNew, parametryStaguManager,
				ewpManager,
				request.getLocale());
		if (fieldMap == null) {
			return super.doStartTag();
		}
		
		// The map is joined by hand, not encoded: keys are wrapped in quotes without escaping and
		// values are appended raw, so mapData must return values that are already JSON text. For
		// example k1 -> "v" and k2 -> 3 give {"k1":"v","k2":3}, in the map's iteration order.
		StringBuilder jsonBuilder = new StringBuilder();
		jsonBuilder.append("{");
		boolean firstEntry = true;
		for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
			if (!firstEntry) {
				jsonBuilder.append(",");
			}
			firstEntry = false;
			jsonBuilder.append("\"").append(entry.getKey()).append("\":").append(entry.getValue());
		}
		jsonBuilder.append("}");

		String dataMapJson = jsonBuilder.toString();

		/* zapsani formulare do tagu */
		JspWriter out = pageContext.getOut();

		Map<String, Object> options = new HashMap<>();
		// dataMapJson is a String, so JSONObject serializes it as an escaped JSON string and the
		// script receives it as text, not as an object.
		options.put("dataMap", dataMapJson);
		options.put("formName", formName);
		options.put("jsonData", getJsonData(ewpManager));
		options.put("ewpDefinition", resourceInfo.getString("ewp.Definice.tag"));
		options.put("copy", resourceInfo.getString("common.Kopirovat"));
		options.put("ewpDefinitionCopy", resourceInfo.getString("ewp.Definice.copy"));
		options.put("reload", resourceInfo.getString("common.Znovu.nacist"));
		options.put("ewpDefinitionReload", resourceInfo.getString("ewp.Definice.reload"));
		options.put("stazenaDataText", resourceInfo.getString("ewp.Stazena.data"));
		options.put("zobrazitDataTitle", resourceInfo.getString("ewp.Zobrazit.ewp.data.title"));
		options.put("zobrazitDataText", resourceInfo.getString("ewp.Zobrazit.data"));
		options.put("zobrazitEwpData", resourceInfo.getString("ewp.Zobrazit.ewp.data"));
		options.put("aktualizovatDataTitle", resourceInfo.getString("ewp.Aktualizovat.ewp.data.title"));
		options.put("aktualizovatDataText", resourceInfo.getString("ewp.Aktualizovat.data"));
		options.put("aktualizovatEwpDataText", resourceInfo.getString("ewp.Aktualizovat.ewp.data"));
		options.put("genericURL", getUpdateUrl(response, data));
		// No UI control action is passed when building the initial update data.
		options.put("genericUrlData", getUpdateUrlData(response, data, null));
		options.put("genericUrlDestinationElement", getUpdateUrlDestinationElement(response, data));
		options.put("saveURL", getSaveUrl(response, data));
		options.put("saveUrlData", getSaveUrlData(response, data));
		options.put("showOnlyTags", showOnlyTags);
		options.put("showDataInTable", showDataInTable());
		options.put("showJsonData", showJsonData());
		options.put("showDashboard", showDashboard());
		options.put("masterFormName", masterFormName != null ? masterFormName : "");

		JSONObject jsonOptions = new JSONObject(options);
		String jsonString = jsonOptions.toJSONString();

		try {
			// The first tag in a request prints the CSS and script includes and sets the flag;
			// later tags go straight to their own ready handler.
			if (requestRaw.getAttribute(EWP_SCRIPTS_RENDERED) == null) {
				out.print("<link href=\"/zdroje/js/renderjson/renderjson.css\" rel=\"stylesheet\" type=\"text/css\" />\n");
				out.print("<script type=\"text/javascript\" src=\"/zdroje/js/renderjson/basic-renderjson.js\"></script>\n");
				out.print("<script type=\"module\" src=\"/zdroje/js/highlight-special-chars/highlightSpecialChars.js\"></script>\n");
				out.print("<script type=\"text/javascript\" src=\"/zdroje/js/renderjson/renderjson.js\"></script>\n");
				out.print("<script type=\"text/javascript\" src=\"/zdroje/js/ewp/ewpTag.js\"></script>\n");

				requestRaw.setAttribute(EWP_SCRIPTS_RENDERED, Boolean.TRUE);
			}

			out.print("<script type=\"text/javascript\">\n");
			out.print("$(document).ready(function(){\n");
			// The options JSON is placed directly into the inline script as the first argument of
			// addEwpTag.
			out.print ("    addEwpTag(" + jsonString + ", false);\n");
			out.print("});\n");
			out.print("</script>\n");
		} catch (IOException e) {
			logger.error("Ewp taglib - chyba pri tvorbe mapovaciho skriptu.", e);
		}

		return super.doStartTag();
	}

	/* vychozi hodnota, lze prepsat v konkretnich tag knihovnach */
	protected boolean showDashboard() {
		return false;
	}

	/**
	 * Returning null makes doStartTag render nothing.
	 */
	protected abstract DataClass getData(EwpManager ewpManager);

	protected abstract String getJsonData(EwpManager ewpManager);

	/**
	 * data is null in the EM role; returning null renders nothing, otherwise each value must be a
	 * JSON fragment.
	 */
	protected abstract Map<String, String> mapData(DataClass data, CiselnikyManagerNew ciselnikyManagerNew,
			ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale);

	protected abstract String getUpdateUrl(GenericRenderResponse response, DataClass data);

	protected abstract String getUpdateUrlData(GenericRenderResponse response, DataClass data,
			UiControlActions uiControlActions);

	protected abstract String getUpdateUrlDestinationElement(GenericRenderResponse response, DataClass data);

	/**
	 * Default null, which JSONObject writes as a JSON null in the options.
	 */
	protected String getSaveUrl(GenericRenderResponse response, DataClass data) {
		return null;
	}

	protected String getSaveUrlData(GenericRenderResponse response, DataClass data) {
		return null;
	}

	/**
	 * Defaults: table view off here and raw JSON view on below, each overridable.
	 */
	protected boolean showDataInTable() {
		return false;
	}

	protected boolean showJsonData() {
		return true;
	}

	@Override
	public void release() {
		formName = null;
		masterFormName = null;
		ewpManager = null;
		jsonObjectMapperProvider = null;
		super.release();
	}

}
