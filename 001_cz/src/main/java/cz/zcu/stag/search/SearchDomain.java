package cz.zcu.stag.search;

import cz.zcu.logging.Logger;
import cz.zcu.stag.search.io.BeanInitializer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Ties one SQL query, row mapper and bean initializer together for indexing and for turning index
 * documents back into beans.
 */
public class SearchDomain<T extends Searchable> {

    // Instance
    protected final Logger logger = Logger.getLogger(getClass());

    /** How many documents after each the index writer is flushed */
    private static final int COMMIT_THRESHOLD = 100_000;

    /** How many documents after each message is shown */
    private static final int MESSAGE_THRESHOLD = 250_000;

    /** SQL query that can used to gain data for this search domain */
    private String query;

    /** An identification string for this domain */
    private String domainId;

    /** Used to initialise {@link Document} instances from JavaBeans and vice versa */
    private BeanInitializer<T> beanInitializer;

    /** Used only for indexing data to store them into a Lucene storage */
    private RowMapper<T> rowMapper;

    public void setQuery(Resource queryResource) throws IOException {
        // The whole resource is read and decoded as UTF-8.
        this.query = new String(queryResource.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public final String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public Document createDocument(T data) {
        Document document = new Document();
        beanInitializer.addDataToDocument(document, data);
        return document;
    }

    public T parseDocument(Document document) {
        T data = beanInitializer.createDataFromDocument(document);
        // Every bean restored from the index passes through update() before it is returned.
        data.update();
        return data;
    }

    /**
     * For every data object generated from the query it creates a {@link Document} and appends it to the index using the
     * input {@link IndexWriter}
     *
     * @param jdbc The Jdbc template providing access to database
     * @param indexWriter The index writer that should store the documents into an index
     * @throws IOException Problems adding documents to index
     */
    public final void indexData(JdbcTemplate jdbc, IndexWriter indexWriter) throws IOException {

        // Without a query, nothing is indexed and nothing is committed.
        if (query == null || query.isEmpty()) {
            logger.errorNoMessage(String.format("Nelze indexovat domenu %s, " +
                    "nebyl nastaven dotaz do databaze!", domainId));
            return;
        }

        // Start counting time for indexation
        long ms = System.currentTimeMillis();

        // Closing the stream releases the underlying JDBC connection and result set.
        try (
                // Retrieve the data from database
                Stream<T> data = jdbc.queryForStream(query, rowMapper)
        ) {
            // Store data
            AtomicInteger i = new AtomicInteger();
            data.forEach(d -> {
                // Null rows are skipped and not counted, so the thresholds count only real
                // documents.
                if (d == null) {
                    return;
                }
                // Output progress every MESSAGE_THRESHOLD records
                if (i.incrementAndGet() % MESSAGE_THRESHOLD == 0) {
                    logger.info(String.format("%d...", i.get()));
                }
                // Flush every COMMIT_THRESHOLD records
                if (i.get() % COMMIT_THRESHOLD == 0) {
                    try {
                        indexWriter.flush();
                    } catch (IOException e) {
                        logger.errorNoMessage(e);
                    }
                }
                Document doc = createDocument(d);
                // A failed document is logged and lost, but indexing continues and it still counts
                // toward the thresholds.
                try {
                    indexWriter.addDocument(doc);
                } catch (IOException e) {
                    logger.errorNoMessage(e);
                }
            });

            // There is a single commit at the end; a runtime exception thrown inside forEach skips
            // it.
            indexWriter.commit();
        }

        // Finish counting time
        ms = System.currentTimeMillis() - ms;
        if (logger.isInfoEnabled()) {
            logger.info(String.format("Indexovani '%s' trvalo %dms%n", domainId, ms));
        }

    }

    public final BeanInitializer<T> getBeanInitializer() {
        return beanInitializer;
    }

    public void setBeanInitializer(BeanInitializer<T> beanInitializer) {
        this.beanInitializer = beanInitializer;
    }

    public void setRowMapper(RowMapper<T> rowMapper) {
        this.rowMapper = rowMapper;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SearchDomain{");
        sb.append(", domainId='").append(domainId).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
