package cz.zcu.stag.search;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Převod dotazu na JSON string.
 *
 * @param <T> převáděný portalový objekt, který je uložen v Lucene indexu
 * @see PortalQueryAndDocumentConverter
 */
public interface PortalQueryToJsonConverter<T extends PortalQuery> {
    /**
     * Převede dotaz do JSON formátu.
     *
     * @param query zdroj ke konvertování
     * @return string s JSONem
     */
    String toJson(@Nonnull T query, @Nullable String obrPrefix);
}
