package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

/**
 * Base of all suggestion lists: renders header, rows and footer as HTML, and leaves the per-row
 * link script and text to subclasses.
 */
public abstract class Suggestor {

	protected ResourceInfo bundle;
	
	protected List result;

	protected String clientVarName; 

	/**
	 * Konstruktor
	 * @param ret Seznam vysledku, ktere se zde pouziji pro jejich zobrazeni
	 * @param clientVarName Jmeno objektu klienta na stranke, na ktere je naseptavac volan.
	 */
	public Suggestor(ResourceInfo bundle, String clientVarName, List ret) {
		this.bundle = bundle;
		result = ret;
		this.clientVarName = clientVarName;
	}
	
	/**
	 * Vraci titulek naseptavace, ktery se vlozi do hlavicky vysledku.
	 * 
	 * @return vraci header textu nad vysledky naseptavane polozky.
	 */
	public abstract String getSuggestorHeader();

	/**
	 * Heading placed above the list of results.
	 */
	public abstract String getResultTableHeader();
	
	/**
	 * Vraci, kolik nejvic vysledku se ma zobrazit na strance pri naseptavani.
	 * Pri vetsim poctu vysledku se zobrazi varovani.
	 * 
	 * @return Pocet viditelnych zaznamu najednou.
	 */
	public abstract int getMaxResultSize();

	/**
	 * Touto metodou se generuje onclick link vysledku.
	 * Tedy vlastne meni se implementace funkce js onclickScript na objektu anchor
	 * @param sb Retezec, ve kterem se buduji vysledky stranky
	 * @param o Radek vysledku, z ktereho se berou data pro generovani
	 */
	public abstract void generujLinkClick(StringBuffer sb, Map o);

	/**
	 * Muze byt v pripade potreby pretizena. Ve vychozim stavu vrati retezec z resource bundle.
	 * 
	 * @return Uzivatelsky retezec.
	 */
	public String getEmptyResultWarning() {
		return bundle.getString("naseptavac.nic.nenalezeno");
	}
	
	/**
	 * Muze byt v pripade potreby pretizena. Ve vychozim stavu vrati retezec z resource bundle.
	 * 
	 * @return Uzivatelsky retezec.
	 */
	public String getOneResultInfo() {
		return bundle.getString("naseptavac.nalezenPraveJeden");
	}

	/**
	 * Muze byt v pripade potreby pretizena. Ve vychozim stavu vrati retezec z resource bundle.
	 * 
	 * @return Uzivatelsky retezec.
	 */
	public String getLargeResultWarning() {
		return bundle.getString("naseptavac.zobrazujiCast");
	}
	
	/**
	 * Appends the visible text of one result row; it lands between a and /a tags, so values must
	 * be HTML-escaped.
	 */
	public abstract void generujLinkText(StringBuffer sb, Map o);
	
	/**
	 * Exactly one message is chosen: none found for null or empty, one found for exactly one, a
	 * warning above the maximum; between 2 and the maximum there is no message.
	 */
	private void generateHeader(StringBuffer sb) {
		sb.append("<span id=\"overlibHlavicka\" title=\"").append(getSuggestorHeader()).append("\"></span>");
		if (result != null && !result.isEmpty()){
			if (result.size() == 1){
				sb.append("<div class=\"xg_msgFromServerInfo\">").append(getOneResultInfo()).append("</div>");
			} else if (result.size() > getMaxResultSize()){
				sb.append("<div class=\"xg_msgFromServerWarning\">").append(getLargeResultWarning()).append("</div>");
			}
		} else {
			sb.append("<div class=\"xg_msgFromServerWarning\">").append(getEmptyResultWarning()).append("</div>");
		}
		sb.append("<div class=\"naseptavacHead\">").append(getResultTableHeader()).append("</div>");
	}

	private void generateBody(StringBuffer sb) {
		// Every row is rendered even past getMaxResultSize; the maximum only triggers the warning
		// in the header.
		sb.append("<div class=\"xg_naseptavac\"><ul>");
		if (result != null){
			for (int i = 0; i < result.size(); i++){
				// Each row must be a Map; any other element type throws ClassCastException.
				Map row = (Map)result.get(i);
				sb.append("<li>")
					.append("<a class=\"xg_stag_a_det_S\" href=\"javascript: void(0);\" onclick=\"");
						// Generated script is written straight into the double-quoted onclick
						// attribute, so subclasses must not output an unescaped double quote.
						generujLinkClick(sb, row);
					sb.append("\">");
						generujLinkText(sb, row);
					sb.append("</a></li>");
			}
		}
		sb.append("</ul></div>");
	}

	private void generateFooter(StringBuffer sb) {
		sb.append("<div class=\"naseptavacFoot\">").append(bundle.getString("naseptavac.footer"));
		// cClick is a client function on the page; returning its value lets it cancel the link
		// default.
		sb.append(" <a class=\"xg_stag_a_ent_S\" href=\"javascript: void(0);\" onclick=\"return cClick();\">");
		sb.append(bundle.getString("naseptavac.zavrit")).append("</a></div>");
	}
	
	/**
	 * Pripoji HTML s vysledky dohledavani zaznamu (hlavicka, seznam, paticka).
	 * 
	 * @param sb Retezec, do ktereho se HTML pripoji
	 */
	public final void generateHTML(StringBuffer sb) {
		// Order matters: header, then list, then footer make up the final HTML in that sequence.
		generateHeader(sb);
		generateBody(sb);
		generateFooter(sb);
	}
}
