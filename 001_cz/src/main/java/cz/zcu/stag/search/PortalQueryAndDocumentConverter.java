package cz.zcu.stag.search;

import javax.annotation.Nonnull;

import org.apache.lucene.document.Document;

/**
 * Generické rozhraní, které definuje, jakým způsobem se
 * {@link PortalQuery portalové dotazy} převedou do dokumentů Lucene a jak se
 * z dokumentů načtou zpět.
 *
 * @param <T> portalový objekt
 */
public interface PortalQueryAndDocumentConverter<T extends PortalQuery> {
    /**
     * Převede zadaný portalový objekt do dokumentu použitelného pro Lucene.
     *
     * @param query dotaz k převedení
     * @return dokument Lucene
     */
    Document toDocument(@Nonnull T query);

    /**
     * Převede zadaný dokument do portalového objektu.
     *
     * @param document dokument z Lucene
     * @return převedený portalový objekt
     */
    T fromDocument(@Nonnull Document document);
}
