/*
 * Builds attribute strings for tooltips of the older jQuery qtip plugin, to splice into HTML tags.
 * Each string starts with a space and adds a marker class (qtip_auto, qtip_ajax or
 * qtip_ajax_click) that the page script looks for. A static tooltip is carried in an escaped
 * title, while the ajax variants point a rel attribute at a per-language HTML help file. The
 * shorter overloads delegate to the full forms with nulls.
 */
package cz.zcu.taglib.zcutooltip;

import org.springframework.web.util.HtmlUtils;

/**
 * Utility class, that can create qtip magic attributes for older jquery qtip plugin, that is still used in IS.
 */
public class TooltipsCreator {

	/**
	 * Default folder for help files, used whenever the caller passes a null helpRoot.
	 */
	public static String TOOLTIPS_ROOT="/zdroje/tooltipHelps/";
	public static String DEFAULT_DELAY="150";
	public static String DEFAULT_TIMEOUT="0";


	/**
	 * Returns attributes to splice into an HTML tag; the leading space lets it follow the tag name
	 * directly. The tooltip goes in HTML-escaped, and qtip_auto is always the first class.
	 */
	public static String createTooltipMouseoverHandler(String tooltip, String htmlClasses){
		StringBuilder sb=new StringBuilder();
		// Escaping with UTF-8 keeps quotes and markup in the tooltip from closing the attribute
		// early.
		sb.append(" title=\"").append(HtmlUtils.htmlEscape(tooltip, "UTF-8")).append("\"");
		// The trailing space separates qtip_auto from any extra classes; for example htmlClasses
		// "btn" yields class="qtip_auto btn".
		sb.append(" class=\"qtip_auto ");	
		if (htmlClasses!=null){
			sb.append(htmlClasses);
		}       
		sb.append('"');
		return sb.toString();
	}
	
	public static String createTooltipMouseoverHandler(String tooltip){
	    return  createTooltipMouseoverHandler(tooltip, null);
	}


    public static String createAjaxMouseoverHandler(String helpRoot,String tooltipSrc, String title, String lang, String htmlClasses){
    	if (helpRoot==null){
    		helpRoot=TOOLTIPS_ROOT;
    	}
    	
    	StringBuilder sb=new StringBuilder();  
    	// For example, a null helpRoot with tooltipSrc "help" and lang "cs" gives
    	// rel="/zdroje/tooltipHelps/help_cs.html".
    	sb.append(" rel=\"").append(helpRoot).append(tooltipSrc).append("_").append(lang).append(".html").append("\" class=\"");
		sb.append("qtip_ajax ");

		if (htmlClasses!=null){
			sb.append(htmlClasses);
		}
		sb.append(  "\"");
		if (title!=null)
		{
			// The title is inserted as given, so callers must pass text already fit for an
			// attribute.
			sb.append(" title=\"").append(title).append("\" ");
		}
		return sb.toString();
	}
    
	public static String createAjaxMouseoverHandler(String helpRoot,String tooltipSrc, String title, String lang){
	    return  createAjaxMouseoverHandler(helpRoot,tooltipSrc, title, lang, null);
	}
	
	public static String createAjaxMouseoverHandler(String tooltipSrc, String lang){
	    return  createAjaxMouseoverHandler(null,tooltipSrc, null, lang, null);
	}
	
	public static String createAjaxMouseclickHandler(String helpRoot,String tooltipSrc, String title, String lang, String htmlClasses){
    	if (helpRoot==null){
    		helpRoot=TOOLTIPS_ROOT;
    	}
    	
    	StringBuilder sb=new StringBuilder(); 
    	sb.append(" rel=\"").append(helpRoot).append(tooltipSrc).append("_").append(lang).append(".html");
    	sb.append("\"  ");

    	sb.append(" rel=\"").append(helpRoot).append(tooltipSrc).append("_").append(lang).append(".html").append("\" class=\"");
		sb.append("qtip_ajax_click ");

		if (htmlClasses!=null){
			sb.append(htmlClasses);
		}
		sb.append(  "\"");
		if (title!=null)
		{
			sb.append(" title=\"").append(title).append("\" ");
		}
		// Returning false from onclick stops the browser from following the element's link, so a
		// click only opens the tooltip.
		sb.append(" onclick=\"return false;\" ");
		return sb.toString();
	}
	
	private static String unQuotes(String str){
		str=str.replaceAll("[']","\\\\'");
		str=str.replaceAll("[\"]","&quot;");
		return str;
	}
}
