package cz.zcu.stag.search;

import cz.zcu.logging.Logger;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchLuceneEngine;
import cz.zcu.stag.search.io.BeanConfig;

import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TopFieldDocs;

/**
 * Turns free search text into one Lucene query across all indexed field families and maps hits
 * back to beans.
 */
public class StagSearch<T extends Searchable> {

	/** Instance */
	private final Logger logger = Logger.getLogger(getClass());

	/** Contains information about configuration of entities' indexation */
	private BeanConfig beanConfig;

	private SearchDomain<T> searchDomain;

	/**
	 * Must run after setSearchDomain and before search, since getQuery reads beanConfig.
	 */
	public void init() {
		this.beanConfig = searchDomain.getBeanInitializer().getBeanConfig();
	}

	public SearchDomain<T> getSearchDomain() {
		return searchDomain;
	}

	public void setSearchDomain(SearchDomain<T> searchDomain) {
		this.searchDomain = searchDomain;
	}

	private Query getQuery(String text, IndexReader reader) throws IOException {

		if (logger.isDebugEnabled()) {
			logger.debug(MessageFormat.format("Vytvarim dotaz z {0}", text));
		}

		// Zacneme spocitanim doby vytvareni dotazu
		final BooleanQuery.Builder queryBuilder = new BooleanQuery.Builder();
		long queryTime = System.currentTimeMillis();

		// query by mela mit tolik clausul (MUST, SHOULD,...) kolik je indexacnich rodin poli
		Collection<String> fieldFamilies = beanConfig.getIndexedFieldNames();

		// Each field family contributes at most one clause, combined using its creator's occur.
		for (String field : fieldFamilies) {

			BeanField beanField = beanConfig.getRawIndexedField(field);
			assert beanField != null;

			AccentOption accentOption = beanField.getAccentOption();
			Optional<QueryCreator> opt = beanField.getQueryCreator();
			if (opt.isEmpty()) {

				// Pole nema querycreator, ale indexuje se i bez diakritiky,
				// zkusime querycreator pole bez diakritiky
				if (accentOption == AccentOption.NO_ACCENT || accentOption == AccentOption.BOTH) {
					beanField = beanConfig.getRawIndexedField(field.concat("NoAccent"));
					assert beanField != null;
					opt = beanField.getQueryCreator();
					if (opt.isEmpty()) {
						// Potom je to opravdu chyba
						continue;
					}
				} else {
					// Pole s nastavenim ACCENT bez querycreatoru preskocime
					continue;

				}
			}

			QueryCreator queryCreator = opt.get();
			queryCreator.reset();

			// The same creator serves both variants. buildQuery resets it each time, and the first
			// variant's query is already built, so the two do not mix.
			if (accentOption == AccentOption.BOTH) {

				// Pokud nastaveni indexovani je takove, ze se ma udelat varianta s diakritikou,
				// ale i bez ni, pak musime udelat dve slozky, ktere se rovnou nadaji do sebe
				// jako clausule
				// Ty pak vlozime do hlavniho query
				BooleanQuery.Builder accentBuilder = new BooleanQuery.Builder();

				accentBuilder.add(buildQuery(AccentOption.ACCENT, field, text, queryCreator),
						BooleanClause.Occur.SHOULD);
				accentBuilder.add(buildQuery(AccentOption.NO_ACCENT, field, text, queryCreator),
						BooleanClause.Occur.SHOULD);

				// Matching either the accented or the unaccented variant satisfies this family's
				// clause.
				queryBuilder.add(accentBuilder.build(), queryCreator.getOccur());

			} else {
				// Varianta pouze s diakritikou nebo pouze bez ni
				queryBuilder.add(buildQuery(accentOption, field, text, queryCreator), queryCreator.getOccur());
			}
		}

		// Inicializace dotazu je nutna
		final Query query = queryBuilder.build().rewrite(reader);

		// Na konci merime, kolik casu tvorba dotazu zabrala
		queryTime = System.currentTimeMillis() - queryTime;
		// Unlike the other debug calls, the message is formatted even when debug logging is off.
		logger.debug(String.format("Tvorba dotazu trvala %dms", queryTime));

		return query;
	}

	/**
	 * Method creates a query from string using one of the provided query creators,
	 * executes it and return results
	 * @param n How many results to show
	 * @param autocorrectAccent Currently unused
	 * @param searcher The index searcher
	 * @param text The searched text
	 * @return Iterable of the results
	 */
	public Iterable<T> search(IndexSearcher searcher, int n, boolean autocorrectAccent, String text) throws IOException {

		// Sort
		Sort sort = Sort.RELEVANCE;

		// Prepinac explain vypisu, v teto metode nepouzity
		boolean explain = false;

		// Vytvoreni dotazu je dlouhy proces a je proto obsazen ve zvlastni metode.
		final Query query = getQuery(text, searcher.getIndexReader());

		// Udaj o rozsahu vyhledavaciho dotazu
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Vyhledavam (%d): %s", n, text));
		}

		// Vyhledani dokumentu podle dotazu s omezenim poctu vysledku
		long searchTime = System.currentTimeMillis();
		// Sorted by relevance with scores computed, returning at most n hits.
		final TopFieldDocs docs = searcher.search(query, n, sort, true);
		searchTime = System.currentTimeMillis() - searchTime;

		// Udaj o case hledani bez parsovani
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Samotne hledani trvalo %dms", searchTime));
		}

		// Z nalezenych dokumentu vytvorime vysledky pro uzivatele
		ScoreDoc[] scoreDocs = docs.scoreDocs;

		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Nalezeno celkem %d vysledku", scoreDocs.length));
		}
		Collection<T> found = new ArrayList<>(scoreDocs.length);

		// Results keep the searcher's relevance order.
		for (int i = 0; i < scoreDocs.length; i++) {

			// Cislo dokumentu
			ScoreDoc scoreDoc = scoreDocs[i];
			int docId = scoreDoc.doc;

			// Sestaveni vysledku
			final Document doc = searcher.doc(docId);
			T data = searchDomain.parseDocument(doc);

			// Pridame vysledek hledani
			found.add(data);
		}
		return found;
	}

	/**
	 * Build a query using {@link QueryCreator} using tokens obtained from the
	 * {@link CiselnikySearchLuceneEngine#STANDARD_ANALYZER} given a {@link String} from client
	 * @param accentOption Which accent option to use
	 * @param field Name of field from {@link BeanConfig}
	 * @param text String to parse into query
	 * @param queryCreator {@link QueryCreator} to use for text tokens
	 */
	private Query buildQuery(AccentOption accentOption, String field, String text, final QueryCreator queryCreator)
			throws IOException, IllegalArgumentException {

		// BOTH must already be split into two calls by the caller.
		assert accentOption != AccentOption.BOTH;

		// Vytvoreni jednoho boolovskeho dotazu pro vsechny rodiny indexacnich poli
		BooleanQuery.Builder queryBuilder = new BooleanQuery.Builder();

		// Drops clauses left from a previous field or accent variant.
		queryCreator.reset();
		StringBuilder multipleTokens = new StringBuilder();

		// Prvne musim zjistit, co z inputu budu vubec porovnavat
		// K tomu slouzi analyzer, jehoz tokeny se prevedou na mala pismena
		try (TokenStream ts = new LowerCaseFilter(CiselnikySearchLuceneEngine.STANDARD_ANALYZER.tokenStream(field, new StringReader(text)))) {

			// TokenStream API
			ts.reset();
			// Each token is lower-cased before any query is built from it.
			CharTermAttribute termAtt = ts.addAttribute(CharTermAttribute.class);

			boolean firstTerm = true;

			// Postupne ziskavam token po tokenu
			while (ts.incrementToken()) {

				// Aktualni token
				String token = termAtt.toString();

				// Vytvorime query podle tokenu
				runWithAccent(token, accentOption, (s, accent) -> queryCreator.addQueryOfSingleToken(accent, s));

				// Vytvorime query podle vice tokenu za sebou
				multipleTokens.append(token);

				// Pokud uz je sance vyrobit kompozici vice tokenu, udelame ji
				if (!firstTerm) {
					// For tokens "a b c", single-token queries get "a", "b" and "c", and
					// multi-token queries get "a b" and then "a b c".
					runWithAccent(multipleTokens.toString().trim(), accentOption, (s, accent) -> queryCreator.addQueryOfMultipleTokens(accent, s));
				} else {
					// Prvni token
					firstTerm = false;
				}

				// Each token is followed by a separator, and the trailing space is removed by
				// trim().
				multipleTokens.append(" ");
			}

			// Ukonceni TokenStream API
			ts.end();
		}

		// Z toho vycucneme hodnoty tokenu a vytvorime spojene query
		runWithAccent(multipleTokens.toString().trim(), accentOption, (s, accent) -> queryCreator.addQueryOfAllTokens(accent, s));

		// Empty input yields no tokens, so only the all-tokens query is built, with an empty
		// string.
		queryBuilder.add(queryCreator.get(), queryCreator.getOccur());

		// Inicializace dotazu je nutna
		Query query = queryBuilder.build();
		return query;

	}

	private void runWithAccent(String token, AccentOption accentOption, BiConsumer<String, AccentOption> consumer) throws IllegalArgumentException {

		assert accentOption != AccentOption.BOTH;
		switch (accentOption) {

			case ACCENT:
				consumer.accept(token, accentOption);
				break;

			case NO_ACCENT:
				// Accents are stripped from the query token so it matches the unaccented
				// "NoAccent" index field.
				consumer.accept(StringUtils.stripAccents(token), accentOption);
				break;

			// Reached only for BOTH when assertions are disabled.
			default:
				throw new IllegalArgumentException("Validni hodnoty jsou: " + Arrays.asList(AccentOption.ACCENT,
						AccentOption.NO_ACCENT));
		}

	}

}
