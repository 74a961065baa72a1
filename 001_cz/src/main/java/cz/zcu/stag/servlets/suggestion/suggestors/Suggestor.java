package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public abstract class Suggestor {

	protected ResourceInfo bundle;
	protected List result;
	protected String clientVarName;

	public Suggestor(ResourceInfo bundle, String clientVarName, List ret) {
		this.bundle = bundle;
		this.result = ret;		
		this.clientVarName = clientVarName;
	}

	// ------------------------------------------------------------------
	// Metody které musí implementovat každý suggestor
	// ------------------------------------------------------------------

	/**
	 * Přednastavený nadpis pro suggestor. Používá se ve stránce. 
	 * @return
	 */
	public abstract String getSuggestorHeader();


	/**
	 * Nadpis tabulky nad výsledky hledání
	 * @return
	 */
	public abstract String getResultTableHeader();



	/**
	 * Maximální počet zobrazených výsledků hledání. Pokud je vrácený počet záznamů větší, zobrazí se info, že 
	 * se zobrazila jen část. 
	 * @return
	 */
	public abstract int getMaxResultSize();


	/**
	 * Generovaní výsledku (hodnot) pro onclick odkazu. 
	 * @param sb
	 * @param row
	 */
	public abstract void generujLinkClick(StringBuilder sb, Map row);


	/**
	 * Generování textu výsledku hledání
	 * @param sb
	 * @param row
	 */
	public abstract void generujLinkText(StringBuilder sb, Map row);



	// ---------------------------------------------------------------
	// Výchozí metody 
	// ---------------------------------------------------------------

	public String getEmptyResultWarning() {
		return bundle.getString("naseptavac.nic.nenalezeno");
	}


	public String getOneResultInfo() {
		return bundle.getString("naseptavac.nalezenPraveJeden");
	}

	public String getLargeResultWarning() {		
		return bundle.getString("naseptavac.zobrazujiCast");
	}		


	/**
	 * Default hlavička. OK pro většinu suggestorů.
	 * @param sb
	 */
	private void generateHeader(StringBuilder sb) {
		sb.append("<span id=\"naseptavacHlavicka\" title=\"").append(getSuggestorHeader()).append("\"></span>");
		if (result != null && !result.isEmpty()) {
			if (result.size() == 1) {
				sb.append("<div class=\"xg_msgFromServerInfo\">").append(getOneResultInfo()).append("</div>");		
			} else if (result.size() > getMaxResultSize()) {
				sb.append("<div class=\"xg_msgFromServerWarning\">").append(getLargeResultWarning()).append("</div>");
			}
		} else {
			sb.append("<div class=\"xg_msgFromServerWarning\">").append(getEmptyResultWarning()).append("</div>");
		}
		sb.append("<div class=\"naseptavacHead\">").append(getResultTableHeader()).append("</div>");
	}


	/**
	 * Default implementace těla. Záleží i na tom, co vrací selecty, zda existuje nějaký sloupec pro uložení identifikátoru
	 * pro onclick atribut odkazu nebo ho musíme skládat z více sloupců.
	 * @param sb
	 */
	private void generateBody(StringBuilder sb) {
		sb.append("<div class=\"xg_naseptavac\"><ul>");
		if (result !=null) {
			for (int i=0; i<result.size(); i++) {
				Map row = (Map) result.get(i);			
				sb.append("<li>")
				.append("<a class=\"xg_stag_a_det_S\" href=\"javascript: void(0);\" onclick=\"");			
				StringBuilder click = new StringBuilder();
				generujLinkClick(click, row);
				sb.append(StringEscapeUtils.escapeHtml4(click.toString()));
				sb.append("\">");			

				StringBuilder text = new StringBuilder();
				generujLinkText(text, row);
				sb.append(StringEscapeUtils.escapeHtml4(text.toString()));
				sb.append("</a></li>");			
			}
		}
		sb.append("</ul></div>");
	}


	/**
	 * Default implementace patičky
	 * @param sb
	 */
	private void generateFooter(StringBuilder sb) {
		sb.append("<div class=\"naseptavacFoot\">").append(bundle.getString("naseptavac.footer"));		
		sb.append(" <a class=\"xg_stag_a_ent_S\" >");
		sb.append(bundle.getString("naseptavac.zavrit")).append("</a>").append(bundle.getString("naseptavac.footer2")).append("</div>");
	}


	public final void generateHTML(StringBuilder sb) {
		generateHeader(sb);
		generateBody(sb);
		generateFooter(sb);
	}
}
