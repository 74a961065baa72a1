package cz.zcu.stag.manager.ciselniky.nove;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.CommonCiselnikItem;
import cz.zcu.stag.beans.ciselniky.nove.IndexNotAvailableException;
import cz.zcu.stag.beans.ciselniky.nove.LuceneCiselnikQuery;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanFilter;
import org.apache.lucene.search.FilterClause;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TermsFilter;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.util.Version;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Funkce pro vyhledavani dat v indexu
 */
public class LuceneIndexSearch
{
  private static final Logger logger = Logger.getLogger(LuceneIndexSearch.class);
  /**
   * Evaluated once at class load, so later changes to the log level do not switch debug output on
   * or off.
   */
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  public static final DateTimeFormatter dfDateTime = DateTimeFormat.forPattern("d.M.yyyy, H:mm:ss");

  private static final Analyzer ANALYZER = LuceneIndexCreator.ANALYZER;
  public static final String FILTER_CACHE_PREFIX = "ciselFilterCache_";

  private static final QueryParser parserCZ = new QueryParser(Version.LUCENE_29, "contents_cz-indexed",
      ANALYZER);
  private static final QueryParser parserEN = new QueryParser(Version.LUCENE_29, "contents_en-indexed",
      ANALYZER);

  /** max interval pro cekani na vznik indexu, pokud dosud neexistuje */
  public static final int MAX_WAIT_FOR_INDEX_TIME = 15000;
  private long timeIndexCreated;

  private String stagIndexVersion;
  private LuceneIndexCreator luceneIndexCreator;

  /**
   * The parsers are shared static instances used by every search. Their settings are fixed here
   * once at class load.
   */
  static
  {
    // povoli dotazy typu WildCard, tedy vyraz zacinajici hvezdickou
    parserCZ.setAllowLeadingWildcard(true);
    parserEN.setAllowLeadingWildcard(true);

    // pro vicevyrazove dotazy se domniva, ze kazdy token je AND pokud neni uveden operator
    parserCZ.setDefaultOperator(QueryParser.Operator.AND);
    parserEN.setDefaultOperator(QueryParser.Operator.AND);
  }

  public List<CiselnikItemNew> search(CiselnikQuery ciselnikQuery, CiselnikDomenaNew domena)
  {
    // pokud neni index je to chybova situace
    if (!luceneIndexCreator.isIndexAvailable())
    {
      // poslat trigger na vznik indexu
      luceneIndexCreator.initiateCreateIndex(0);
      // POKUS najit, kdyz porad jeste neni, zkusit cekat...
      int i = 0;
      // Waits at most MAX_WAIT_FOR_INDEX_TIME ms in 1000 ms steps, so at most 15 polls. An
      // interrupt is swallowed without advancing i, so repeated interrupts can extend the wait.
      while (i < MAX_WAIT_FOR_INDEX_TIME)
      {
        try
        {
          Thread.sleep(1000);
          i += 1000;
          // kdyz index existuje, konec cekani
          if (luceneIndexCreator.isIndexAvailable())
            break;
        }
        catch (InterruptedException e)
        {
        }
      }
    }

    Searcher searcher = null;
    IndexReader reader = null;

    // Searcher and reader are read together under the creator's monitor, so both come from the
    // same index generation. incRef is taken before leaving the block, so a concurrent index swap
    // cannot close the reader while this search still uses it.
    synchronized (luceneIndexCreator)
    {
      // NUTNE OSETRENI PROTI NULL POINTER EXCEPTION
      searcher = luceneIndexCreator.getSearcher();
      reader = luceneIndexCreator.getReader();

      if (searcher == null || reader == null)
        throw new IndexNotAvailableException("Index pro vyhledávání není k dispozici, nelze vyhledávat. Zkuste operaci o několik vteřin později, pokud nebude k dispozici ani poté, kontaktujte uživatelskou podporu. Omlouváme se.");

      // POTREBA ATOMIZOVAT PRISTUP
      reader.incRef();
    }

    try
    {
      // ZMERENI ZPRACOVACIHO CASU
      long milis = System.currentTimeMillis();

      List<CiselnikItemNew> result = internalSearch(searcher, ciselnikQuery, domena);

      milis = System.currentTimeMillis() - milis;

      // DODATECNE SPOCITAT ZPRACOVACI DOBU
      if (isDebugEnabled)
        logger.debug("Search time: " + milis + " ms");

      return result;
    }
    catch (Exception e)
    {
      throw new RuntimeException("Chyba pri vyhledavani v Lucene indexu", e);
    }
    finally
    {
      // ATOMIZOVANY POSTUP
      try
      {
        // Releases exactly the reference taken by incRef above. This runs on every path after the
        // synchronized block, including when internalSearch throws.
        reader.decRef();
      }
      catch (IOException e)
      {
      }
    }
  }

  public static String removeIllegalChars(String searchText)
  {
    // POKUD TEXT NENI, JE CHYBA JIZ PRI VOLANI FUNKCE
    if (HelperFunctions.isEmpty(searchText))
      return searchText;

    // odstranit nezadouci znaky (tyto znaky povazuji za nepouzitelne)
    char[] REMOVE_CHARS =
        {
            '+', '-', '(', ')', '^', '[', '{', ']', '}', '"', ':'
        };

    // Input is trimmed, lowercased with the Czech locale and stripped of diacritics before the
    // query-syntax characters are replaced by spaces. Wildcard characters such as "*" and "?" are
    // not in the list, so they pass through to the parser.
    searchText = HelperFunctions.removeDiakritikaOnly(searchText.trim().toLowerCase(CiselnikyConstants.LOCALE_CZ));

    for (char c : REMOVE_CHARS)
      searchText = searchText.replace(c, ' ');
    return searchText;
  }

  public static String prepareSearchString(String searchText)
  {
    // POKUD TEXT NENI, JE CHYBA JIZ PRI VOLANI FUNKCE
    if (HelperFunctions.isEmpty(searchText))
      return "*";

    StringBuilder textForQuery = new StringBuilder(searchText.length() + 10);
    StringTokenizer tok = new StringTokenizer(searchText, " ");

    while (tok.hasMoreTokens())
    {
      String kus = tok.nextToken();
      // StringTokenizer never returns empty tokens, so this check never triggers. Each word
      // receives a trailing "*" for prefix search, so "ab cd" becomes "ab* cd*".
      if (kus.length() == 0) continue;

      if (textForQuery.length() > 0) textForQuery.append(" ");

      textForQuery.append(kus);
      textForQuery.append("*");
    }
    return textForQuery.toString();
  }

  public static String addPrefixToEveryWord(String searchText, String prefix)
  {
    // POKUD TEXT NENI, JE CHYBA JIZ PRI VOLANI FUNKCE
    if (HelperFunctions.isEmpty(searchText))
      return "";

    // musi byt max delka ve smyslu kazde slovo bude prave s jednim mezerovym znakem pred nim
    StringBuilder textForQuery = new StringBuilder(searchText.length() * 2);

    // rozlozit text na slova, pred kazde slovo pridat prefix
    StringTokenizer tok = new StringTokenizer(searchText, " ");

    while (tok.hasMoreTokens())
    {
      String kus = tok.nextToken();
      if (kus.length() == 0) continue;

      // pokud je dotaz jiz zapocaty, pridat mezeru
      if (textForQuery.length() > 0) textForQuery.append(" ");

      textForQuery.append(prefix);
      textForQuery.append(kus);
    }
    return textForQuery.toString();
  }

  private List<CiselnikItemNew> internalSearch(Searcher searcher, CiselnikQuery ciselnikQuery, CiselnikDomenaNew domena)
      throws ParseException, IOException
  {
    String searchText = ciselnikQuery.getSearchValue();

    if (HelperFunctions.isEmpty(searchText) && ciselnikQuery.getFilter().isEmpty())
      return Collections.emptyList();

	  // A null locale falls back to the Czech field. Slovak also uses the Czech field and parser.
	  boolean langCZ = ciselnikQuery.getSearchLocale() == null ||
		  ciselnikQuery.getSearchLocale().getLanguage().equals(CiselnikyConstants.LOCALE_CZ.getLanguage()) ||
		  ciselnikQuery.getSearchLocale().getLanguage().equals(CiselnikyConstants.LOCALE_SK.getLanguage());

	  String searchFieldName = langCZ ? "contents_cz-indexed" : "contents_en-indexed";
	  QueryParser parser = langCZ ? parserCZ : parserEN;

	  // POCET VYSLEDKU V ZAVISLOSTI NA ZADANI VSTUPNIM PARAMETREM
	  int resultsCount = ciselnikQuery.getResultsCount();

    // vyhledat vstupni text ve vsech polich uzivatelske reprezentace a ve vsech polich indexovanych k vyhledavani
    searchText = removeIllegalChars(searchText);

    for (Map.Entry<String, String> condition : ciselnikQuery.getFilter().entrySet())
    {
      // Only conditions other than KEY and hierarchical attributes become part of the parsed query
      // text. KEY and hierarchical attributes are handled as exact term filters in the next loop
      // instead.
      if (!"KEY".equalsIgnoreCase(condition.getKey()) && !domena.isHierarchicalAttribute(condition.getKey()))
        if (!HelperFunctions.isEmpty(condition.getValue()))
        {
          if (searchText == null)
            searchText = "";

          searchText += " " + addPrefixToEveryWord(removeIllegalChars(condition.getValue().trim().
              toLowerCase(CiselnikyConstants.LOCALE_CZ)), condition.getKey().toLowerCase() + "-indexed" + ":");
        }
    }

    // pouziti WildCard (hvezdicka) - vyhledavani zacini od vyrazu
    QueryParser q = parser;
    // When the text is empty and only non-key filters are set, searchText starts with a space plus
    // prefixed words. prepareSearchString then appends "*" to every token, including the
    // field-prefixed ones. For example, " nazev-indexed:abc" becomes "nazev-indexed:abc*".
    Query query;
    synchronized (q)
    {
      query = q.parse(prepareSearchString(searchText));
    }

    if (isDebugEnabled)
      logger.debug("Performing ciselnik search. Domain=" + ciselnikQuery.getDomena() + ", search=" + searchText);

    // vytvorit filtry pomoci boolean expresions
    BooleanFilter filter = new BooleanFilter();

    // vybrat domenu
    TermsFilter domainFilter = new TermsFilter();
    domainFilter.addTerm(new Term("domena", ciselnikQuery.getDomena()));

    // vybrat pouze aktivni polozy
    if (ciselnikQuery.isOnlyValidItems())
    {
      TermsFilter platnostFilter = new TermsFilter();
      platnostFilter.addTerm(new Term("platnost", "A"));
      filter.add(new FilterClause(platnostFilter, BooleanClause.Occur.MUST));
    }

    filter.add(new FilterClause(domainFilter, BooleanClause.Occur.MUST));

    // do indexu jsou pridavany atributy, dle kterych lze filtrovat - toto musi obsahovat i hierarchicke atributy
    for (Map.Entry<String, String> condition : ciselnikQuery.getFilter().entrySet())
    {
      // akceptuje key a hierarchicke atributy
      if (!domena.isHierarchicalAttribute(condition.getKey()) && !"KEY".equalsIgnoreCase(condition.getKey()))
        continue;
      // hodnoty, ktere nejsou zadane se zde neprojevi
      if (HelperFunctions.isEmpty(condition.getValue()))
        continue;

      // postavit filtr pro vlastnost
      TermsFilter attrFilter = new TermsFilter();
      // Key values are matched as exact, unanalysed terms, so the value must equal the indexed
      // term exactly. The field name is lowercased, but the value is not.
      attrFilter.addTerm(new Term("KEY".equalsIgnoreCase(condition.getKey()) ? "key" :
          condition.getKey().toLowerCase(), condition.getValue()));

      filter.add(new FilterClause(attrFilter, BooleanClause.Occur.MUST));
    }

	  if (ciselnikQuery instanceof LuceneCiselnikQuery && ((LuceneCiselnikQuery) ciselnikQuery).getAdditionalLuceneFilters() != null)
	  {
		  for (FilterClause clause : ((LuceneCiselnikQuery) ciselnikQuery).getAdditionalLuceneFilters())
			  filter.add(clause);
	  }

    // FINALNI ZPRACOVANI BEZ DOSAZENI NA POZADOVANY POCET VYSLEDKU
    // ================================================================
    if(resultsCount <= 0) resultsCount = 10;
    // Fetches three times the requested count so that the custom sort below can reorder a wider
    // candidate set before trimming. With the default of 10, up to 30 hits are read.
    TopDocs topDocs = searcher.search(query, filter, resultsCount * 3);

    ScoreDoc[] hits = topDocs.scoreDocs;

    int numTotalHits = topDocs.totalHits;

    if (isDebugEnabled)
      logger.debug("Found " + numTotalHits + " total matching documents");

    // setrideni vysledku: nejdrive zaznamy zacinajici hledanym textem,
    // potom podle skore a nakonec abecedne podle nazvu
    Arrays.sort(hits, new TopDocsComparator(searchText,
        langCZ ? "contents_cz-indexed" : "contents_en-indexed",
        langCZ ? "contents_cz" : "contents_en", searcher, langCZ));

    // ZTRANSFORMOVAT DO MODELU
    List<CiselnikItemNew> result = new ArrayList<CiselnikItemNew>(resultsCount);

    int i = 0;
    for (ScoreDoc scoreDoc : hits)
    {
      Document doc = searcher.doc(scoreDoc.doc);

      CommonCiselnikItem item = new CommonCiselnikItem(domena);
      item.loadFromLuceneDocument(doc);
      result.add(item);

      i++;
      if (i >= resultsCount * 3)
        break;
    }

    // Cuts the over-fetched list back to resultsCount. The items were already ordered by
    // TopDocsComparator before this call.
    result = CiselnikyManagerNewImpl.orizniNaPocetVysledku(result, resultsCount, ciselnikQuery.getSearchLocale());

    return result;
  }

  /**
   * Komparator pro razeni vysledku vyhledavani
   * Primo souvisi s LuceneIndexSearch.
   * <p/>
   * Na prvni misto jdou zaznamy, jejichz indexovana hodnota zacina hledanym textem.
   * Dale se radi podle skore (vyssi drive) a pri shode abecedne podle nazvu
   * v prislusnem jazyce.
   */
  private class TopDocsComparator implements Comparator<ScoreDoc>
  {
    private String searchText, valueKey, valueOrigKey;
    private Searcher searcher;
    private Collator collator;

    private TopDocsComparator(String searchText,
        String valueKey, String valueOrigKey, Searcher searcher, boolean langCZ)
    {
      this.searchText = searchText;
      this.valueOrigKey = valueOrigKey;
      this.valueKey = valueKey;
      this.searcher = searcher;
      this.collator = langCZ ? CiselnikyConstants.COLLATOR_CZ : CiselnikyConstants.COLLATOR_EN;
    }

    /* implementace comparatoru */
    public int compare(ScoreDoc o1, ScoreDoc o2)
    {
      try
      {
        String s1 = searcher.doc(o1.doc).get(valueKey);
        String s2 = searcher.doc(o2.doc).get(valueKey);

        // nesetridovat
        if (searchText == null || s1 == null || s2 == null)
        {
        }
        // pokud prvni zace vyrazem a druhy ne, tak prvni nahoru
        else if (s1.startsWith(searchText) && !s2.startsWith(searchText))
          return -1;
          // naopak druhy je dopredu
        else if (!s1.startsWith(searchText) && s2.startsWith(searchText))
          return 1;

        // kdyz jsou oba stejne
        if (o1.score > o2.score)
          return -1;
        else if (o1.score < o2.score)
          return 1;
        else
        {
          // razeni dle nazvu v prislusnem jazyce
          String sOrig1 = searcher.doc(o1.doc).get(valueOrigKey);
          String sOrig2 = searcher.doc(o2.doc).get(valueOrigKey);

          // bezpecnostni kontrola
          if (sOrig1 == null) return -1;
          if (sOrig2 == null) return 1;

          return collator.compare(sOrig1, sOrig2);
        }
      }
      catch (IOException e)
      {
        // ignorovat parovani
        return 0;
      }
    }

  }

  public void setLuceneIndexCreator(LuceneIndexCreator luceneIndexCreator)
  {
    this.luceneIndexCreator = luceneIndexCreator;
  }
}
