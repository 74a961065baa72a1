/*
 * Adapts portlet entries for a Lucene-based portal search. It converts PortletQuery objects to and
 * from index documents by delegating to PortletQuery, and renders a hit as a small JSON object for
 * a suggestion list. It also supplies one fixed sort and builds the full-text query.
 * createSearchQuery analyzes the user text twice, once under each of two field names, and uses the
 * nested QueryAppender to add paired clauses on each field and its NoAccent counterpart. toJson
 * uses TextHighlighter to mark the matched words in the label.
 */
package cz.zcu.stag.search.queries._static.portal_structure;

import cz.zcu.stag.search.PortalQueryAndDocumentConverter;
import cz.zcu.stag.search.PortalQueryCreator;
import cz.zcu.stag.search.PortalQuerySortProvider;
import cz.zcu.stag.search.PortalQueryToJsonConverter;
import cz.zcu.stag.search.QueryConstants;
import cz.zcu.stag.search.util.AccentUtil;
import cz.zcu.stag.search.util.TextHighlighter;

import java.io.IOException;
import java.text.MessageFormat;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.BoostQuery;
import org.apache.lucene.search.FuzzyQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;

public class PortletQueryManager implements
    PortalQueryAndDocumentConverter<PortletQuery>,
    PortalQueryToJsonConverter<PortletQuery>,
    PortalQuerySortProvider<PortletQuery>,
    PortalQueryCreator<PortletQuery> {

  /**
   * Built once and returned by getSort for every search; results are ordered by the indexed
   * sortField using the type that PortletQuery declares.
   */
  private static final Sort SORT =
      new Sort(new SortField("sortField", PortletQuery.SORT_FIELD_TYPE));

  @Override
  @Nonnull
  public Document toDocument(@Nonnull final PortletQuery query) {
    return query.toDocument();
  }

  @Override
  @Nonnull
  public PortletQuery fromDocument(@Nonnull final Document document) {
    return PortletQuery.fromDocument(document);
  }

  /**
   * Metoda testuje, zda uživatel v label-u pro daný portlet vyhledal výraz. Pokud ano, výraz bude
   * v label-u zvýrazněn.
   *
   * @param queryMetadata metadata portletu
   * @param inputText     text, který uživatel zadal
   * @return dekorovaný string pro zobrazení na GUI
   */
  @Override
  @Nonnull
  public String toJson(@Nonnull final PortletQuery queryMetadata,
                       @Nullable final String inputText) {
    final StringBuilder sb = new StringBuilder();
    final String pageName = queryMetadata.getPageName();
    final String name = queryMetadata.getName();
    final String highlightedName;

    // With input, the label is the highlighted name followed by the page name cut two characters
    // past its first '/', or the whole page name if it has no '/'. For example, "Home/ Studies"
    // gives "Studies". The highlighter already
    // HTML-escapes the name, so only the page name is escaped here.
    if (inputText != null) {
      highlightedName = MessageFormat.format("{0} ({1})", TextHighlighter.highlight(inputText, name),
              StringEscapeUtils.escapeHtml4(pageName.indexOf('/') < 0 ? pageName
                  : pageName.substring(pageName.indexOf('/') + 2)));
    } else {
      // Without input nothing is highlighted, so the label is just the HTML-escaped name and the
      // page name is left out.
      highlightedName = StringEscapeUtils.escapeHtml4(name);
    }

    //@formatter:off
    sb.append("{");
      // JSON escaping is applied after any HTML escaping, so a name "A&B" with no input gives
      // label "A&amp;B" but value "A&B": the value keeps the raw name and only the label carries
      // markup.
      sb.append("\"id\":\"").append(StringEscapeUtils.escapeJson(queryMetadata.getUri())).append("\",");
      sb.append("\"label\":\"").append(StringEscapeUtils.escapeJson(highlightedName)).append("\",");
      sb.append("\"value\":\"").append(StringEscapeUtils.escapeJson(name)).append("\"");
    sb.append("}");
    //@formatter:on

    return sb.toString();
  }

  /**
   * Metoda vrací sortovací logiku pro vyhledávání portletů.
   *
   * @return sortovací logika pro vyhledávání portletů
   */
  @Override
  @Nonnull
  public Sort getSort() {
    return SORT;
  }

  /**
   * Metoda vytvoří Lucene dotaz pro fulltextové vyhledávání mezi portlety.
   *
   * @param analyzer instance anlyzátoru
   * @param text     text, který se má vyhledat
   * @return dotaz pro fulltextové vyhledávání mezi portlety
   */
  @Override
  @Nonnull
  public Query createSearchQuery(@Nonnull final Analyzer analyzer, @Nonnull final String text)
      throws IOException {
    // The top level holds one MUST clause, which requires every token to match, and one SHOULD
    // clause, which only raises the score of documents that also hit exact or keyword terms.
    final BooleanQuery.Builder builder = new BooleanQuery.Builder();
    BooleanQuery.Builder mustOccurBuilderr = new BooleanQuery.Builder();
    BooleanQuery.Builder boostQueryBuilderr = new BooleanQuery.Builder();

    // The same text is analyzed under two field names, and the analyzer may treat them
    // differently, so the docbookContent stream can yield other forms than the name stream;
    // try-with-resources closes both streams.
    try (TokenStream notStemmedTs = analyzer.tokenStream("name", text);
         TokenStream stemmedTs = analyzer.tokenStream("docbookContent", text)) {

      // The TokenStream contract requires reset before the first incrementToken, and Lucene throws
      // if it is skipped.
      notStemmedTs.reset();
      stemmedTs.reset();

      final CharTermAttribute notStemmedTermAtt = notStemmedTs.addAttribute(CharTermAttribute.class);
      final CharTermAttribute stemmedTermAtt = stemmedTs.addAttribute(CharTermAttribute.class);

      // Tokens are paired by position, and the loop stops as soon as either stream runs out, so
      // extra tokens in the longer stream are not searched; because of the short-circuit,
      // stemmedTs is not advanced once notStemmedTs is exhausted.
      while (notStemmedTs.incrementToken() && stemmedTs.incrementToken()) {
        final String notStemmedToken = notStemmedTermAtt.toString();
        // The accent-free forms are what the NoAccent fields are queried with.
        final String notStemmedTokenNoAccent = AccentUtil.stripAccentsSafe(notStemmedToken);
        final String stemmedToken = stemmedTermAtt.toString();
        final String stemmedTokenNoAccent = AccentUtil.stripAccentsSafe(stemmedToken);

        // This per-token group holds only SHOULD clauses and is added below as MUST, so for every
        // token a document must satisfy at least one clause of its group.
        final BooleanQuery.Builder mustOccurQuery = new BooleanQuery.Builder();
        final QueryAppender mustOccurAppender = new QueryAppender(mustOccurQuery);

        // The second form is searched only when it differs, which avoids duplicate clauses for
        // tokens the two analyses leave identical.
        if (!stemmedToken.equals(notStemmedToken)) {
          mustOccurAppender
              .text(stemmedToken, stemmedTokenNoAccent)
              .prefix("docbookContent", "docbookContentNoAccent", QueryConstants.DOCBOOK_PREFIX_QUERY_BOOST)
              .fuzzy("docbookContent", "docbookContentNoAccent", QueryConstants.DOCBOOK_FUZZY_QUERY_MAX_EDITS)
          ;
        }

        // text() switches the appender to the other token pair, and it must come before the prefix
        // and fuzzy calls because they read the current pair.
        mustOccurAppender
            .text(notStemmedToken, notStemmedTokenNoAccent)
            .prefix("docbookContent", "docbookContentNoAccent", QueryConstants.DOCBOOK_PREFIX_QUERY_BOOST)
            .fuzzy("docbookContent", "docbookContentNoAccent", QueryConstants.DOCBOOK_FUZZY_QUERY_MAX_EDITS)
            .prefix("name", "nameNoAccent", QueryConstants.NAME_PREFIX_QUERY_BOOST)
            .fuzzy("name", "nameNoAccent", QueryConstants.NAME_FUZZY_QUERY_MAX_EDITS)
        ;

        // One MUST per token acts as AND across tokens; for example, "study plan" requires a
        // document to match something for "study" and something for "plan".
        mustOccurBuilderr.add(mustOccurQuery.build(), BooleanClause.Occur.MUST);

        // This group holds exact-term and keyword matches; it is added as SHOULD, so it never
        // excludes a document and only adds score.
        final BooleanQuery.Builder boostQueryBuilder = new BooleanQuery.Builder();
        final QueryAppender boostAppender = new QueryAppender(boostQueryBuilder);

        if (!stemmedToken.equals(notStemmedToken)) {
          boostAppender
              .text(stemmedToken, stemmedTokenNoAccent)
              .term("docbookContent", "docbookContentNoAccent", QueryConstants.DOCBOOK_TERM_QUERY_BOOST)
          ;
        }

        boostAppender
            .text(notStemmedToken, notStemmedTokenNoAccent)
            .term("name", "nameNoAccent", QueryConstants.NAME_TERM_QUERY_BOOST)
            .term("keywords", "keywordsNoAccent", QueryConstants.KEYWORD_TERM_QUERY_BOOST)
            .prefix("keywords", "keywordsNoAccent", QueryConstants.KEYWORD_PREFIX_QUERY_BOOST)
            .fuzzy("keywords", "keywordsNoAccent", QueryConstants.KEYWORD_FUZZY_QUERY_MAX_EDITS)
            .term("docbookContent", "docbookContentNoAccent", QueryConstants.DOCBOOK_TERM_QUERY_BOOST)
        ;

        boostQueryBuilderr.add(boostQueryBuilder.build(), BooleanClause.Occur.SHOULD);
      }

      // end() is called after the last token, as the TokenStream contract requires.
      notStemmedTs.end();
      stemmedTs.end();
    }

    // If the text yields no tokens, both inner queries have no clauses, and the MUST clause then
    // matches no document.
    builder.add(mustOccurBuilderr.build(), BooleanClause.Occur.MUST);
    builder.add(boostQueryBuilderr.build(), BooleanClause.Occur.SHOULD);

    return builder.build();
  }

  /**
   * A fluent helper that writes into one BooleanQuery.Builder. text() sets the current token pair,
   * and each prefix, fuzzy or term call adds two SHOULD clauses: one on the plain field with the
   * token, and one on the NoAccent field with the stripped token.
   */
  private static class QueryAppender {

    /**
     * Both values start empty, so a clause method called before text() would search for an empty
     * term.
     */
    private String text = "";
    private String textNoAccent = "";

    private final BooleanQuery.Builder builder;

    private QueryAppender(final BooleanQuery.Builder builder) {
      this.builder = builder;
    }

    private QueryAppender text(final String text, final String textNoAccent) {
      this.text = text;
      this.textNoAccent = textNoAccent;

      return this;
    }

    /**
     * These clauses are unboosted; Lucene's FuzzyQuery accepts maxEdits only from 0 to 2 and
     * throws otherwise.
     */
    private QueryAppender fuzzy(final String fieldName, final String fieldNameNoAccent,
                                final int maxEdits) {
      this.builder.add(
          new FuzzyQuery(new Term(fieldName, text), maxEdits),
          BooleanClause.Occur.SHOULD
      );
      this.builder.add(
          new FuzzyQuery(new Term(fieldNameNoAccent, textNoAccent), maxEdits),
          BooleanClause.Occur.SHOULD
      );

      return this;
    }

    /**
     * Matches any term that starts with the current token, and the match is weighted by boost.
     */
    private QueryAppender prefix(final String fieldName, final String fieldNameNoAccent,
                                 final float boost) {
      this.builder.add(
          new BoostQuery(new PrefixQuery(new Term(fieldName, text)), boost),
          BooleanClause.Occur.SHOULD
      );
      this.builder.add(
          new BoostQuery(new PrefixQuery(new Term(fieldNameNoAccent, textNoAccent)), boost),
          BooleanClause.Occur.SHOULD
      );

      return this;
    }

    /**
     * Matches only the exact current token, weighted by boost.
     */
    private QueryAppender term(final String fieldName, final String fieldNameNoAccent,
                               final float boost) {
      this.builder.add(
          new BoostQuery(new TermQuery(new Term(fieldName, text)), boost),
          BooleanClause.Occur.SHOULD
      );
      this.builder.add(
          new BoostQuery(new TermQuery(new Term(fieldNameNoAccent, textNoAccent)), boost),
          BooleanClause.Occur.SHOULD
      );

      return this;
    }
  }
}
