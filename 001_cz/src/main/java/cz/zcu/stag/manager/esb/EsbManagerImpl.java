/*
 * Reads from the ESB DAO a JSON text of the EWP APIs in use and turns it into a map from HEI ID to
 * its list of API names. The method takes no arguments, so the Spring cache holds one entry for
 * it. Empty text and any exception both give null.
 */
package cz.zcu.stag.manager.esb;

import com.fasterxml.jackson.core.type.TypeReference;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.util.json.JsonObjectMapperProvider;

import java.util.List;
import java.util.Map;

import org.springframework.cache.annotation.Cacheable;

/**
 * {@link EsbManager} implementace.
 *
 */
public class EsbManagerImpl implements EsbManager {

    /** Logger. */
    private static final Logger logger = Logger.getLogger(EsbManagerImpl.class);

    /** True, pokud je povolen DEBUG mode, jinak false. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** ESB DAO. */
    private final EsbDAO esbDAO;

    /** JSON Object Mapper provider. */
    private final JsonObjectMapperProvider jsonObjectMapperProvider;

    /**
     * Konstruktor.
     *
     * @param esbDAO
     * @param jsonObjectMapperProvider
     */
    public EsbManagerImpl(final EsbDAO esbDAO, final JsonObjectMapperProvider jsonObjectMapperProvider) {
        super();
        this.esbDAO = esbDAO;
        this.jsonObjectMapperProvider = jsonObjectMapperProvider;
    }

    /**
     * The unless rule keeps null out of the cache. After a failed or empty read, the next call
     * goes to the DAO again instead of serving a stored null.
     */
    @Override
    @Cacheable(value = EWP_APIS_CACHE_NAME, unless = "#result == null")
    public Map<String, List<String>> getEwpApis() {
        try {
            final String apis = esbDAO.getEwpApis();
            if (HelperFunctions.isEmpty(apis)) {
                return null;
            } else {
                return jsonObjectMapperProvider
                        .deserializeData(apis, new TypeReference<Map<String, List<String>>>() {
                        });
            }
        } catch (Exception e) {
            // Every exception, including a JSON mapping error, is logged as a warning and turned
            // into null, so callers must handle null rather than catch.
            logger.warn("EWP - nastala chyba pri zjistovani pouzitych API.", e);
            return null;
        }
    }
}
