package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Abstraktní místo pro naseptávač.
 *
 */
public abstract class Suggestor {

  /** {@link ResourceInfo} pro práci s lokalizací. */
  protected ResourceInfo bundle;

  /** Výsledek dotazu. */
  protected List result;

  /** Klient var name. */
  protected String clientVarName;

  /**
   * Konstruktor.
   *
   * @param bundle
   *          for resources
   * @param ret
   *          result list
   * @param clientVarName
   *          the client var name
   */
  public Suggestor(ResourceInfo bundle, String clientVarName, List ret) {
    // The result list is kept by reference, not copied. A null list is allowed and renders as an
    // empty result.
    this.bundle = bundle;
    this.result = ret;
    this.clientVarName = clientVarName;
  }

  /**
   * Nadpis nad seznamem nalezených záznamů.
   *
   * @return text nadpisu
   */
  public abstract String getSuggestorHeader();

  /**
   * Záhlaví nad tabulkou výsledků.
   *
   * @return záhlaví
   */
  public abstract String getResultTableHeader();

  /**
   * Maximální počet výsledků dotazu, který se zobrazí na stránce.
   *
   * @return počet výsledků
   */
  public abstract int getMaxResultSize();

  /**
   * Vygeneruje javascriptové volání funkce, která vrátí vybranou položku z přiřazovací kontroly.
   *
   * @param sb
   *          výstup
   * @param item
   *          {@link Map} formulářových hodnot
   */
  public abstract void generujLinkClick(StringBuffer sb, Map item);

  /**
   * Vygeneruje text odkazu pro záznam.
   *
   * @param sb
   *          výstup
   * @param item
   *          {@link Map} formulářových hodnot
   */
  public abstract void generujLinkText(StringBuffer sb, Map item);

  /**
   * Hláška pro případ, že není nic nenalezeno.
   *
   * @return hláška
   */
  public String getEmptyResultWarning() {
    // Used when the result is null or empty. Both cases show the same warning.
    return bundle.getString("naseptavac.nic.nenalezeno");
  }

  /**
   * Hláška pro případ, že je nalezen jen jeden záznam,
   *
   * @return hláška
   */
  public String getOneResultInfo() {
    return bundle.getString("naseptavac.nalezenPraveJeden");
  }

  /**
   * Hláška pro případ, která říká, že je zobrazena jen část výsledků.
   *
   * @return hláška
   */
  public String getLargeResultWarning() {
    return bundle.getString("naseptavac.zobrazujiCast");
  }

  /**
   * Generuje záhlaví tabulky.
   *
   * @param sb
   *          výstup
   */
  private void generateHeader(StringBuffer sb) {
    // The header text goes into a title attribute without HTML escaping, so the resource text must
    // not contain double quotes.
    sb.append("<span id=\"naseptavacHlavicka\" title=\"")
        .append(this.getSuggestorHeader())
        .append("\"></span>");

    // zobrazení hlášek
    if ((this.result == null) || this.result.isEmpty())
      sb.append("<div class=\"xg_msgFromServerWarning\">")
          .append(this.getEmptyResultWarning())
          .append("</div>");
    else if (this.result.size() == 1)
      // zobrazení hlášky O jednom záznamu
      sb.append("<div class=\"xg_msgFromServerInfo\">").append(this.getOneResultInfo()).append("</div>");
    else if (this.result.size() > this.getMaxResultSize())
      // zobrazení hlášky O velkém množstuí záznamů
      sb.append("<div class=\"xg_msgFromServerWarning\">")
          .append(this.getLargeResultWarning())
          .append("</div>");

    // záhlaví tabulky výsledků
    sb.append("<div class=\"naseptavacHead\">").append(this.getResultTableHeader()).append("</div>");
  }

  /**
   * Generuje body tabulky.
   *
   * @param sb
   *          výstup
   */
  private void generateBody(StringBuffer sb) {
    sb.append("<div class=\"xg_naseptavac\"><ul>");
    // Every row is rendered, even past getMaxResultSize(). The limit only triggers the warning
    // above, so any truncation must already be done in the list.
    if (result != null)
      for (int i = 0; i < result.size(); i++) {
        Map row = (Map) this.result.get(i);

        StringBuffer click = new StringBuffer();
        generujLinkClick(click, row);
        StringBuffer text = new StringBuffer();
        generujLinkText(text, row);

        // Order matters here. The click code was first escaped for JavaScript, then the whole call
        // is HTML-escaped for the attribute. Reversing the two would corrupt quotes and
        // ampersands.
        sb.append("<li>")
            .append("<a class=\"xg_stag_a_det_S\" href=\"javascript: void(0);\" onclick=\"")
            .append(StringEscapeUtils.escapeHtml(click.toString()))
            .append("\">")
            .append(StringEscapeUtils.escapeHtml(text.toString()))
            .append("</a></li>");
      }
    sb.append("</ul></div>");
  }

  /**
   * Generuje zápatí tabulky.
   *
   * @param sb
   *          výstup
   */
  private void generateFooter(StringBuffer sb) {
    sb.append("<div class=\"naseptavacFoot\">")
        .append(bundle.getString("naseptavac.footer"));
    // The close link has no href and no handler here. Its behaviour must come from the page.
    sb.append(" <a class=\"xg_stag_a_ent_S\" >");
    sb.append(bundle.getString("naseptavac.zavrit"))
        .append("</a>")
        .append(bundle.getString("naseptavac.footer2"))
        .append("</div>");
  }

  /**
   * Generuje HTML tabulky obsahující výsledky.
   *
   * @param sb
   *          výstup
   */
  public final void generateHTML(StringBuffer sb) {
    // Header, body, footer is the fixed order. The method is final so subclasses customise only
    // the abstract hooks.
    generateHeader(sb);
    generateBody(sb);
    generateFooter(sb);
  }
}
