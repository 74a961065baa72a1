/*
 * Writes a link that opens the data transfer portlet's import dialog for the item kind in typ,
 * with an optional input id. doStartTag gets the generic render response and its request and reads
 * the localized tooltip and label. It then builds an AJAX render URL aimed at a dialog, carrying
 * the dialog title, automatic size, the portlet name, the encoded typ and, if present, the trimmed
 * and encoded inputId. It writes that URL into the link's onclick attribute, so the browser runs
 * it as script on click. The icon attribute picks whether the image, the label or both appear;
 * release clears all three attributes.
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
 * Vytvoří podobu tlačítka pro parametrizovaný import příslušné položky (typ).
 */

public class ImportTag extends TagSupport
{
	private static final Logger logger = Logger.getLogger(ImportTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	// konstanty pro importy
	public static final String TYP_PREDMET = "predmet";
	public static final String TYP_UCHAZEC = "uchazec";
	public static final String TYP_UCHAZEC_ZNAMKY = "uchazec_znamky";
	public static final String TYP_VYJEZD = "vyjezd";
	public static final String TYP_PRIJEZD = "prijezd";
	public static final String TYP_PRIJEZD_OSOBA = "prijezd_osoba";

	private static final String PORTLET_NAME = "PrenosDatPortlet";
	private static final String IMPORT_PAGE = "importPage";

	public static final String ATTR_TYP = "typ";
	public static final String ATTR_INPUT_ID = "inputId";
	public static final String ATTR_ICON = "icon";

	// typ importovaneho souboru
	private String typ;
	// id inputu predavane v parametru importu
	private String inputId;
	// ikonka importu
	private String icon;

	@Override
	public void release()
	{
		this.typ = null;
		this.inputId = null;
		this.icon = null;
	}

	/**
	 * Vypíše odkaz otevírající dialog importu.
	 */
	@Override
	public int doStartTag() throws JspException
	{
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(),
				(HttpServletResponse) pageContext.getResponse());
		GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();

		// Only the tooltip key depends on typ, so "predmet" gives
		// "prenos.dat.Import.tag.predmet.title". The label key "prenos.dat.Import.tag.popis" is
		// the same for every typ.
		ResourceInfo resourceInfo = request.getResourceInfo();
		// pro mouseOver
		String title = resourceInfo.getString("prenos.dat.Import.tag." + this.typ + ".title");
		// pro zobrazeni nazvu tlacitka
		String popis = resourceInfo.getString("prenos.dat.Import.tag.popis");

		GenericURL genericURL = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "dialog");

		genericURL.setPage(IMPORT_PAGE);
		// The dialog title is looked up in the resources, and both width and height are left at
		// "auto".
		genericURL.setParameter("pp_dialog_title", resourceInfo.getString("prenos.dat.Import.dialog.title"));
		genericURL.setParameter("pp_dialog_width", "auto");
		genericURL.setParameter("pp_dialog_height", "auto");
		genericURL.setParameter("pp_portlet", PORTLET_NAME);
		genericURL.setParameter(ATTR_TYP, UrlUTF8Encoder.encode(this.typ));
		// inputId is optional. When it is unset no inputId parameter is added; when set,
		// surrounding whitespace is trimmed before encoding, so " f1 " is sent as "f1".
		if (inputId != null)
		{
			genericURL.setParameter(ATTR_INPUT_ID, UrlUTF8Encoder.encode(this.inputId.trim()));
		}

		// zapis tlacitka
		JspWriter out = pageContext.getOut();

		// Nastaveni defaultu pro zobrazeni ikonky import. 0 = zobrazena ikona i popisek, 1 = pouze
		// obrazek (bez popisku), 2 = pouze popisek (bez obrazku)
		if (icon == null)
		{
			// The default is stored in the field itself, so getIcon returns "0" after rendering
			// until setIcon or release changes it.
			icon = "0";
		}

		try
		{
			// icon "2" gives a plain div with no background image. Any other value, including
			// unknown ones, gets the styled div with the import icon.
			if ("2".equals(icon))
			{
				// pouze popisek
				out.print("<div>");
			} else
			{
				out.print("<div class=\"xg_ro_31\" style=\"background-image: url(/zdroje/images/icons/import_xml.gif); float: none;\" >");
			}
			out.print(
					"<a tabindex=\"-1\" href=\"javascript:void(0);\" title=\"" + title + "\" onclick=\"" + genericURL + "\">");
			// Only icon "2" leaves out the image; "0", "1" and unknown values show it.
			if (!"2".equals(icon))
			{
				// zobrazit obrazek
				out.print("<img id=\"importXMLId\" src=\"/zdroje/images/010.gif\" alt=\"\" title=\" " + title + " \"> ");
			}
			// Only icon "1" leaves out the label. For example, icon "1" renders the styled div and
			// the image without text, while "0" renders both.
			if (!"1".equals(icon))
			{
				// zobrazit popis
				out.print(popis);
			}
			out.print("</a>");

			out.print("</div>");
		} catch (IOException e)
		{
			// A failure is only logged, and markup already written stays in the page. For example,
			// an opening div may be left without its closing tag.
			logger.error("Taglib import prenasenych dat - chyba pri vytvareni importovaciho formulare",e);
		}

		// TagSupport.doStartTag returns SKIP_BODY, so the tag body is skipped.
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

	/**
	 * @return the inputId
	 */
	public String getInputId()
	{
		return inputId;
	}

	/**
	 * @param inputId
	 *            the inputId to set
	 */
	public void setInputId(String inputId)
	{
		this.inputId = inputId;
	}

	/**
	 * @return icon
	 */
	public String getIcon()
	{
		return icon;
	}

	/**
	 * @param icon
	 */
	public void setIcon(String icon)
	{
		this.icon = icon;
	}
}
