package cz.zcu.util.html;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * JSP Escapovaci utily - doplnek k tldEscapovacimu EL, mohou se pouzivat k
 * pripravě dat pro pouziti v JS kodu.
 */
public abstract class HtmlEscaping {
	public static final String[] REPLACE_JS_STRING_SRC = { "'", "\"", "\\", "\n", "\r", "\b", "\t", "</" };
	public static final String[] REPLACE_JS_STRING_DEST = { "\\'", "\\\"", "\\\\", "\\n", "\\r", "\\b", "\\t", "<\\/" };

	/**
	 * HTML escaping apache commons, viz
	 * https://commons.apache.org/proper/commons-text/apidocs/org/apache/
	 * commons/text/StringEscapeUtils.html#ESCAPE_HTML4
	 */
	public static String escapeHtml(String s) {
		return StringEscapeUtils.escapeHtml4(s);
	}

	/**
	 * Formátování řetězce pro vyhoditelné použití v Javascript-u tak, aby se dal
	 * vložit do String literálu v JSP stránce. Html escapovaní pro JSP. Escapuje i
	 * apostrof, nové řádky atd.
	 */
	public static String escapeHtmlJavaScriptString(String s) {
		return HtmlUtils.htmlEscape(escapeJavaScriptString(s));
	}

	/**
	 * Formátování řetězce pro vyhoditelné použití v Javascript-u tak, aby se dal
	 * vložit do String literálu v JSP stránce.
	 */
	public static String escapeJavaScriptString(String s) {
		return StringUtils.replaceEach(s, REPLACE_JS_STRING_SRC, REPLACE_JS_STRING_DEST);
	}
}
