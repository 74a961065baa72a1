package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Rozhraní pro manipulaci s platební bránou.
 */
public interface PlatebniBranaManager {
	/**
	 * Prefix označení splátky platby přes platební bránu
	 */
	public static final String PLATEBNI_BRANA_SPLATKA_PREFIX = "PB-";
	/**
	 * These names identify the portlet and the page the gateway returns to.
	 */
	public static final String PLATEBNI_BRANA_PORTLET_NAME = "platebniBranaPortlet";
	public static final String PLATEBNI_BRANA_RETURN_PAGE_NAME = "platebniBranaReturn";
	
   	/**
   	 * Názvy URL parametrů s idno platby a splátky
   	 */
   	public static final String PARAM_PLATBA_IDNO_URL = "pb_platbaidno";
   	/**
   	 * The return URL carries these parameters. Their values become the platbaIdno and splatkaIdno
   	 * passed to navratZPlatebniBrany.
   	 */
   	public static final String PARAM_SPLATKA_IDNO_URL = "pb_splatkaidno";
   	

	/**
	 * Vrátí true v případě, že aplikace podporuje platby přes PB.
	 */
	public boolean isSupported();

	/**
	 * Inicializuje platbu v platební bráně a vrátí objekt s informacemi o platbě.
	 */
	public PlatbaPlatebniBranou inicializujPlatbuBranou(long pohledavkaIdno, String nazevPlatby, String popisPlatby, GenericRenderRequest request, GenericRenderResponse response, Locale locale);

 	/**
 	 * Zpracuje návrat z platební brány a vrátí objekt s informacemi o platbě.
   	 */
   	public PlatbaPlatebniBranou navratZPlatebniBrany(long platbaIdno, long splatkaIdno, HttpServletRequest servletRequest);

}
