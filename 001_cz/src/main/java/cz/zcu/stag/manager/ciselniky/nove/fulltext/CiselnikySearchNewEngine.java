/*
 * Builds and queries a Lucene index of addresses for a code-list domain and turns the hits into
 * code-list items. When a new index is built, the base class calls createNewIndexWriterConfig and
 * then internalIndexDomena. Its search method calls internalSearch with the searcher kept in the
 * opened index. The injected address beans do the actual indexing and querying.
 */
package cz.zcu.stag.manager.ciselniky.nove.fulltext;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNewImpl;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CommonCiselnikItem;
import cz.zcu.stag.dao.ciselniky.nove.CiselnikyNewDAO;
import cz.zcu.stag.search.SearchDomain;
import cz.zcu.stag.search.StagSearch;
import cz.zcu.stag.search.beans.Address;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace indexování a vyhledávání adres pro číselníky nového typu (tabulka cis_domena) nad Lucene indexem.
 */
public class CiselnikySearchNewEngine extends CiselnikySearchLuceneEngine {

    @Autowired
    private SearchDomain<Address> addressDomain;
    @Autowired
    private StagSearch<Address> addressSearch;
    @Autowired
    private CiselnikyNewDAO ciselnikyNewDAO;

    @Override
    protected IndexWriterConfig createNewIndexWriterConfig(CiselnikDomenaNewImpl domena) {
        IndexWriterConfig config = new IndexWriterConfig(STANDARD_ANALYZER);
        config.setIndexSort(new Sort(new SortField("fullAddress", SortField.Type.STRING) ));
        // CREATE mode replaces any index already present in the target directory instead of
        // appending to it.
        config.setOpenMode(IndexWriterConfig.OpenMode.CREATE);
        return config;
    }

    @Override
    protected void internalIndexDomena(CiselnikDomenaNewImpl domena, IndexWriter indexWriter) throws IOException {
        // The DAO must be a NamedParameterJdbcDaoSupport so that its JdbcTemplate can be handed to
        // the address indexer; any other implementation fails here with a ClassCastException.
        addressDomain.indexData(((NamedParameterJdbcDaoSupport) ciselnikyNewDAO).getJdbcTemplate(), indexWriter);
    }

    @Override
    protected List<CiselnikItemNew> internalSearch(IndexSearcher indexSearcher, CiselnikQuery query, CiselnikDomenaNew domena) throws IOException, ParseException {
       // A negative resultsEndAt means no paging was requested, so the limit falls back to 15. For
       // example, resultsEndAt -1 gives 15, while resultsEndAt 9 uses getResultsCount().
       int pocetVysledku = ( ( query.getResultsEndAt() >= 0  ) ? query.getResultsCount() : 15 );
       String searchValue = query.getSearchValue();

       //sjednocení zápisu evidenčního čísla ("ev.č." -> "ev. č.")
       if ( "ADRESNI_MISTO".equals(domena.getNazev()) ) {
           // Only ADRESNI_MISTO rewrites the query, adding the space after "ev." for both the
           // plain and the accented spelling.
           searchValue = StringUtils.replace(searchValue, "ev.c.", "ev. c." );
           searchValue = StringUtils.replace(searchValue, "ev.\u010d.", "ev. \u010d." );
       }

       Iterable<Address> items = addressSearch.search(indexSearcher, pocetVysledku, true, searchValue);

       List<CiselnikItemNew> result = new ArrayList<>(pocetVysledku);

       for (Address item : items) {
            String text = item.getPrettyText();  //zobrazuje se prettyText adresy
            // The address id, as a string, becomes the item key, and the same pretty text fills
            // both text arguments.
            CiselnikItemNew itemNew = new CommonCiselnikItem(domena, String.valueOf(item.getAddrIdNo()), text, text, 0, true);
            result.add(itemNew);
       }

       return result;
    }
}
