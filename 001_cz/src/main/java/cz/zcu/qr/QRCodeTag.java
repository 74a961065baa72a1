/*
 * JSP tag that writes markup pointing at the QR code page. The tag attributes choose a type (url,
 * vcard or payment), a size and a display mode, and internalDoStartTag turns them into a render
 * URL carrying the same parameter names that QRCodePage reads. In on_page mode the markup is an
 * img whose src is a resource URL for the qrImage page. In dialog mode it is an icon link whose
 * click opens the qrDialog page in an AJAX dialog. The container sets the attributes through the
 * setters before doStartTag and clears them again in release.
 */
package cz.zcu.qr;

import cz.zcu.logging.Logger;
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
 * Tag vracející HTML kód <IMG> vztahující se ke generátoru QR kódů
 *
 */
public class QRCodeTag extends TagSupport {

	private static final Logger logger = Logger.getLogger(QRCodeTag.class);

	/** rychlejší verze podmínky if (isDebug) */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** Konstanty */
	public static final String TYPE_URL = "url";
	public static final String TYPE_VCARD = "vcard";
	public static final String TYPE_PAYMENT = "payment";
	public static final String DEFAULT_COUNTRY = "CZ";
	public static final String DEFAULT_CURRENCY = "CZK";
	public static final int DEFAULT_SIZE = 200;
	public static final String DEFAULT_DISPLAY = "on_page";
	public static final String DEFAULT_DIALOG_TITLE = "";
	
	/** Všeobecné atributy*/
	private String type;
	private String display;
	private int size = DEFAULT_SIZE;
	private String title = DEFAULT_DIALOG_TITLE;
	
	/** Atributy pro typ url */
	private String url;
	
	/** Atributy pro typ vizitka */
	private String name;
	private String surname;
	private String email;
	private String phone;
	private String website;
	private String workplace; // společnost pracoviště
	private String degrees;
	private String room;

	/** Atributy pro typ platba */
	private String account;
	/**
	 * Country and currency start at CZ and CZK and are restored to them in release, so a payment
	 * tag without these attributes still carries both.
	 */
	private String country = DEFAULT_COUNTRY;
	private String ammount;
	private String currency = DEFAULT_CURRENCY;
	private String message;
	private String var_sym;
	private String spec_sym;
	private String const_sym;
	private String swift;
	
	@Override
	public void release() {
		// Resets every attribute to its initial value so a pooled tag instance does not carry
		// values from a previous use; display is set to on_page here while the field starts as
		// null, and both end up in the on-page branch.
		super.release();
		type = null;
		display = QRCodeTag.DEFAULT_DISPLAY;
		size = QRCodeTag.DEFAULT_SIZE;
		title = QRCodeTag.DEFAULT_DIALOG_TITLE;
		
		url = null;
		
		name = null;
		surname = null;
		email = null;
		phone = null;
		website = null;
		
		workplace = null;
		workplace = null;
		degrees = null;
		room = null;
		
		account = null;
		country = DEFAULT_COUNTRY;
		ammount = null;
		currency = DEFAULT_CURRENCY;
		message = null;
		var_sym = null;
		spec_sym = null;
		const_sym = null;
		swift = null;
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			// Any exception while building the URL or writing markup is only logged, and the tag
			// then returns the TagSupport default, which skips the body.
			return internalDoStartTag();
		} catch (Exception e) {
			logger.error("Doslo k chybe pri generovani TAGu QRCODE", e);
		}
		return super.doStartTag();
	}

	private int internalDoStartTag() throws JspException {
		// Vytvoření url a doplnění parametrů
		GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
		GenericURL url;
		
		// The display check ignores case, so DIALOG works too; any other value, including null,
		// gives the on-page image.
		if ("dialog".equalsIgnoreCase(display)) {
			url = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "dialog");
			// The qrDialog page name makes QRCodePage include the transfer JSP instead of
			// streaming an image.
			url.setPage("qrDialog");
			url.setParameter("pp_dialog_title", title);
			// The dialog is sized a little larger than the image, for example size 200 gives width
			// 230 and height 250.
			url.setParameter("pp_dialog_width", (size+30) + "");
			url.setParameter("pp_dialog_height", (size+50) + "");
		} else {
			url = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.RESOURCE);
			url.setPage("qrImage");
		}
		
		// These common parameters are set before the type check, and the type parameter is what
		// QRCodePage branches on.
		url.setParameter("pp_portlet", "zcuCommonPagesPortlet");
		url.setParameter("type", type);
		url.setParameter("size", size + "");
		// nastavování uživatelských parametrů podle zadaného typu
		if (TYPE_URL.equals(type)) {
			url.setParameter("url", this.url);
		} else if (TYPE_VCARD.equals(type)) {
			nastavParametryVizitka(url);
		} else if (TYPE_PAYMENT.equals(type)) {
			nastavParametryPlatba(url);
		} else {
			// An unrecognised or null type writes no markup at all.
			return super.doStartTag();
		}
		
		// Zápis stránky jako img skrz javax.servlet.jsp.JspWriter
		JspWriter out = pageContext.getOut();
		
		if ("dialog".equalsIgnoreCase(display)) {
			try {
				// In dialog mode the URL's string form is placed inside the onclick handler rather
				// than an href, followed by return false so the link itself does not navigate.
				out.print("<a href=\"javascript:void(0);\" onclick=\"");
				out.print(url.toString());
				out.print(" return false;\">" +
							"<img alt=\"qr_code\" src=\"/zdroje/images/icons/qr_icon.png\"/>" +
						"</a>");
			} catch (IOException e) {
				logger.error(e);
			}
		} else {
			try {
				out.print("<img class=\"qr_code\" alt=\"qr_code\" src=\"");
				out.print(url.toString());
				out.print("\">");
				
			} catch (IOException e) {
				logger.error(e);
			}
		}
		return super.doStartTag();
	}

	@Override
	public int doEndTag() throws JspException {
		return super.doEndTag();
	}

	
	/**
	 * Nastaví požadované hodnoty parametrů do URL pro vizitku
	 */
	public void nastavParametryVizitka(GenericURL url) {
		// Parameter names must stay equal to those read by QRCodePage.vratAtributyTypVizitka; null
		// attributes are passed to setParameter as they are.
		url.setParameter("name", name);
		url.setParameter("surname", surname);
		url.setParameter("email", email);
		url.setParameter("phone", phone);
		url.setParameter("website", website);
		url.setParameter("workplace", workplace);
		url.setParameter("degrees", degrees);
		url.setParameter("room", room);
	}
	
	/**
	 * Nastaví požadované hodnoty parametrů do URL pro platbu
	 */
	public void nastavParametryPlatba(GenericURL url) {
		url.setParameter("account", account);
		url.setParameter("country", country);
		url.setParameter("ammount", ammount);
		// Currency falls back to CZK when set to null, whereas a null country is passed on as
		// null.
		url.setParameter("currency", (currency==null) ? DEFAULT_CURRENCY : currency);
		url.setParameter("message", message);
		url.setParameter("var_sym", var_sym);
		url.setParameter("spec_sym", spec_sym);
		url.setParameter("const_sym", const_sym);
		url.setParameter("swift", swift);
	}

	/**
	 * Nastaví typ QR kódu (url, vizitka, platba)
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Nastaví atributy pro QR kód typu url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/** Nastavení atributu */
	public void setName(String name) {
		this.name = name;
	}


	/** Nastavení atributu */
	public void setSurname(String surname) {
		this.surname = surname;
	}


	/** Nastavení atributu */
	public void setEmail(String email) {
		this.email = email;
	}


	/** Nastavení atributu */
	public void setPhone(String phone) {
		this.phone = phone;
	}


	/** Nastavení atributu */
	public void setWebsite(String website) {
		this.website = website;
	}


	/** Nastavení atributu */
	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}


	/** Nastavení atributu */
	public void setDegrees(String degrees) {
		this.degrees = degrees;
	}


	/** Nastavení atributu */
	public void setRoom(String room) {
		this.room = room;
	}


	/** Nastavení atributu */
	public void setAccount(String account) {
		this.account = account;
	}


	/** Nastavení atributu */
	public void setCountry(String country) {
		this.country = country;
	}


	/** Nastavení atributu */
	public void setAmmount(String ammount) {
		this.ammount = ammount;
	}


	/** Nastavení atributu */
	public void setCurrency(String currency) {
		this.currency = currency;
	}


	/** Nastavení atributu */
	public void setMessage(String message) {
		this.message = message;
	}


	/** Nastavení atributu */
	public void setVar_sym(String var_sym) {
		this.var_sym = var_sym;
	}


	/** Nastavení atributu */
	public void setSpec_sym(String spec_sym) {
		this.spec_sym = spec_sym;
	}


	/** Nastavení atributu */
	public void setConst_sym(String const_sym) {
		this.const_sym = const_sym;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSwift(String swift) {
		this.swift = swift;
	}

	public void setSize(String sizeString) {
		// Non-numeric, null or non-positive input falls back to the default: "abc", "0" and "-5"
		// all give 200, while "300" gives 300.
		try {
			this.size = Integer.parseInt(sizeString);
			if (this.size <= 0) {
				this.size = DEFAULT_SIZE;
			}
		} catch (NumberFormatException e) {
			this.size = DEFAULT_SIZE; 
		}
	}
}
