package cz.zcu.taglib.zcutooltip;

/**
 * Builds HTML event-handler attributes. Each call is guarded by typeof, so a page without the
 * script functions does nothing.
 */
public class TooltipsCreator {
	/**
	 * Must end with "/" because tooltipSrc is appended directly to it.
	 */
	public static String TOOLTIPS_ROOT = "/zdroje/tooltipHelps/";
	public static String DEFAULT_DELAY = "150";
	public static String DEFAULT_TIMEOUT = "0";

	/**
	 * The result begins and ends with a space so it can sit among other attributes. The tooltip
	 * must be non-null, since unQuotes calls replaceAll on it.
	 */
	public static String createTooltipMouseoverHandler(String tooltip, String timeout, String delay, String addOptions) {
		StringBuffer sb = new StringBuffer();
		sb.append(" onmouseover=\"if (typeof overlib=='function') return overlib('")
			.append(unQuotes(tooltip));
		// E.g. tooltip "It's", delay "0", timeout "0" gives overlib('It\'s', DELAY, 0) and nd(0).
		if (delay == null) sb.append("'");
		else sb.append("', DELAY, ").append(delay);
		// addOptions is appended verbatim without escaping, so it must already be valid JavaScript
		// arguments.
		if (addOptions != null) sb.append(", ").append(addOptions);
		sb.append(");\"");

		// A null timeout produces nd() with no argument.
		sb.append(" onmouseout=\"if (typeof nd=='function') return nd(").append(timeout != null?timeout:"").append(");\" ");
		return sb.toString();	
	}

	public static String createTooltipMouseoverHandler(String tooltip, String timeout, String delay) {
		return createTooltipMouseoverHandler(tooltip, timeout, delay, null);
	}

	public static String createTooltipMouseoverHandler(String tooltip) {
		return createTooltipMouseoverHandler(tooltip, DEFAULT_TIMEOUT, DEFAULT_DELAY, null);
	}



	/**
	 * Vytvori pozadovanej AJAX (laz proti http serveru) tooltip priamo na vstupe.
	 * timeout sa da dat ako parameter 'timeout'.
	 * Preklady su realizovane pomocou suborov. napr. www_ERROR_sk.html, www_ERROR_czs.html
	 * 
	 * @param tooltipSrc path of the tooltip file (bez prekladaveho suffixu 'cs' a 'sk')
	 * @param title text titulku (CAPTION); pri null sa pouzije 'xxx'
	 * @param lang - cs, sk, ...
	 * @return atributy onmouseover a onmouseout
	 */
	public static String createAjaxMouseoverHandler(String helpRoot, String tooltipSrc, String title, String timeout, String lang, String delay, String addOptions) {
		if (helpRoot == null) helpRoot = TOOLTIPS_ROOT;
		StringBuffer sb = new StringBuffer();
		// E.g. default root, tooltipSrc "pleditor", lang "cs" gives
		// "/zdroje/tooltipHelps/pleditor_cs.html". The path parts are not escaped.
		sb.append(" onmouseover=\"if (typeof ajaxOverlib=='function') return ajaxOverlib('")
			.append(helpRoot).append(tooltipSrc).append("_").append(lang).append(".html"); 

		//title handling - caption
		sb.append("', STICKY, WIDTH, 500 ");
		// Only the title is escaped, because it may hold translated free text.
		if (title != null) sb.append(", CAPTION, '").append(unQuotes(title)).append("' ");
		else sb.append(", CAPTION, 'xxx' "); //zastupny titulek
		if (delay != null) sb.append(", DELAY, ").append(delay);
		sb.append(", MOUSEOFF, CLOSECLICK");
		if (addOptions != null) sb.append(", ").append(addOptions);
		sb.append(");\"");
		sb.append(" onmouseout=\"if (typeof ajaxNd=='function')return ajaxNd(").append(timeout != null?timeout:"").append(");\" ");

		return sb.toString();
	}
	public static String createAjaxMouseoverHandler(String helpRoot, String tooltipSrc, String title, String timeout, String lang, String delay) {
		return createAjaxMouseoverHandler(helpRoot, tooltipSrc, title, timeout, lang, delay, null);
	}
	public static String createAjaxMouseoverHandler(String tooltipSrc, String lang) {
		return createAjaxMouseoverHandler(null, tooltipSrc, null, DEFAULT_TIMEOUT, lang, DEFAULT_DELAY, null);
	}

	/**
	 * The click variant has no MOUSEOFF, no DELAY and no onmouseout, so the tooltip closes only by
	 * click.
	 */
	public static String createAjaxMouseclickHandler(String helpRoot, String tooltipSrc, String title, String lang, String addOptions) {
		if (helpRoot == null) helpRoot = TOOLTIPS_ROOT;
		StringBuffer sb = new StringBuffer();
		sb.append(" onclick=\"if (typeof ajaxOverlib=='function') return ajaxOverlib('")
			.append(helpRoot).append(tooltipSrc).append("_").append(lang).append(".html"); 

		//title handling - caption
		sb.append("', STICKY, WIDTH, 500 ");
		if (title != null) sb.append(", CAPTION, '").append(unQuotes(title)).append("' ");
		else sb.append(", CAPTION, 'xxx' "); //zastupny titulek
		sb.append(", CLOSECLICK");
		if (addOptions != null) sb.append(", ").append(addOptions);
		sb.append(");\"");
		return sb.toString();
	}

	// escapes apostrophes for JavaScript and double quotes for the HTML attribute
	private static String unQuotes(String str) {
	    // In the replacement string, "\\\\" is one literal backslash, so ' becomes \'. E.g. It's
	    // "x" becomes It\'s &quot;x&quot;.
	    str = str.replaceAll("[\']", "\\\\\'");
	    str = str.replaceAll("[\"]", "&quot;");
	    return str;
	}
		
}
