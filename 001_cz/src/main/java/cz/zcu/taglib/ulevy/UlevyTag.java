/*
 * Renders a student's relief notice as one or two small icons in a JSP page, with the relief text
 * shown either in a click tooltip or in the image title. The tag reads three attributes (the text,
 * a display mode and a relief kind), picks the icon and the localized titles from the request
 * locale, and writes the finished HTML straight to the page output. An empty text writes nothing.
 */
package cz.zcu.taglib.ulevy;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.web.util.HtmlUtils;

/**
 * Custom tag with no body; the container calls the setters, then doStartTag.
 */
public class UlevyTag extends TagSupport {
	
	/** Logger. */
	private static final Logger logger                 = Logger.getLogger(UlevyTag.class);	
    /** Zda je povoleno logovani ladicich informaci. */
    private static final boolean isDebugEnabled        = logger.isDebugEnabled();

	/**
	 * Relief text in plain format; doStartTag overwrites it with its HTML form in mode "1".
	 */
	private String   text;
	/**
	 * Display mode: null or "1" gives a clickable tooltip link, any other value gives bare images.
	 */
	private String   typ;
	/**
	 * Relief kind; null or "ZDR" in any case selects the violet cross icon and the
	 * health-disadvantage texts.
	 */
	private String   typUlevy;

	@Override
	public void release(){
		super.release();
		text      = null;
	}
	
	
	
	@Override
	public int doStartTag() throws JspException{
		// Nothing is written for empty text; the tag still returns the normal start result.
		if (HelperFunctions.isEmpty(text)) {
			return super.doStartTag();
		}
		GenericRenderResponse rsp = (GenericRenderResponse)PagesUtils.loadGenericResponseInJSP((HttpServletRequest)pageContext.getRequest(), (HttpServletResponse)pageContext.getResponse());	
		GenericRenderRequest req  = (GenericRenderRequest) rsp.getGenericRequest();		
	    ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(req.getLocale());
	    // The height also forms the icon file name, so 14 gives "violet_cross_14p.png".
	    int height  = 14; // velikost piktogramu
	    
	    String pic    = "cz.png";
	    String picall = "violet_cross_"+height+"p.png";
	    if (typUlevy == null || "ZDR".equalsIgnoreCase(typUlevy)){
	    	// zdravotni znevyhodneni
	    	pic = picall;
	    }
	    
	    // This matches the same typUlevy test as above, because pic equals picall only in that
	    // case.
	    String title  = picall.equals(pic)? resourceInfo.getString("ulevy.Title"): resourceInfo.getString("ulevy.Title.repre");
	    // The second icon appears only for the ZDR kind or a null kind, when the text contains
	    // COVID in any case; for example "covid-19 support" qualifies.
	    String picCovid = "covidIcon.png";
		 
		// resi pridani ikony u COVID ulevy
		 boolean showCovidIcon = (typUlevy == null || "ZDR".equalsIgnoreCase(typUlevy)) && text!=null && text.toUpperCase().contains("COVID");
	    
		  
		 JspWriter writer = pageContext.getOut();
         try {       	

        	 String odkaz  = null;
        	 // Mode "1" converts the plain text to HTML before it is embedded.
        	 if (typ == null || "1".equals(typ)){
         		//text ulev + tooltip 
         		
                 text = FormatConvertors.convertDataFormats(text, FormatConvertorsConstants.DataFormat.plain, FormatConvertorsConstants.DataFormat.html);
         		
           		// The whole tooltip body, including its br tags, is HTML-escaped so it fits inside
           		// the double-quoted data-tip-content attribute; the browser turns it back into
           		// markup when the attribute is read.
           		odkaz = "&nbsp;<a href=\"javascript:void(0);\" class=\"qtip_click\""	+		                	
           		        "data-tip-content=\""+ HtmlUtils.htmlEscape((
           		    		(typUlevy == null || "ZDR".equalsIgnoreCase(typUlevy))?resourceInfo.getString("ulevy.Seznam.ulev"):resourceInfo.getString("ulevy.Seznam.ulev.repre"))+
           		    		":<br/><br/>"+
           		    		text)+             		    		
        		 			"\" >"+
           		    		"<img src=\"/zdroje/images/icons/"+pic +"\" alt=\"\" title=\" "+
           		    		title +
           		    		" \" height=\" "+height+"px\">" +
           		    		(showCovidIcon?"<img src=\"/zdroje/images/icons/"+picCovid+"\" alt=\"\" title=\" "+title+" \" height=\" "+height+"px\">":"") +
           		    		"</a>";
           		 
			} else {
					// image, text ulev je v title obrazku
					StringBuilder html5a = new StringBuilder();
					// Here the relief text is escaped and becomes the image title, shown by the
					// browser as a plain hover hint.
					html5a.append("<img src=\"/zdroje/images/icons/").append(pic).append("\" alt=\"\" title=\" ").append(HtmlUtils.htmlEscape(text)).append(" \" height=\" ").append(height).append("px\">");	
					if (showCovidIcon){
						html5a.append("<img src=\"/zdroje/images/icons/").append(picCovid).append("\" alt=\"\" title=\" ").append(title).append(" \" height=\" ").append(height).append("px\">");							
					}
					odkaz = html5a.toString();		
			}
        	 
        	 // A write failure is only logged; the page keeps rendering without the icons.
        	 writer.print(odkaz);
         } catch (IOException e){
		     logger.error("Taglib pro zobrazeni ulev studenta: chyba pri vytvareni tlacitka", e);  
		}

		 
		// TagSupport's default start result, SKIP_BODY, so any tag body is ignored.
		return super.doStartTag();
	}
	

	

	public String getText() {
		return text;
	}


	public void setText(String text) {
		this.text = text;
	}


	public String getTyp() {
		return typ;
	}


	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getTypUlevy() {
		return typUlevy;
	}

	public void setTypUlevy(String typUlevy) {
		this.typUlevy = typUlevy;
	}

}
