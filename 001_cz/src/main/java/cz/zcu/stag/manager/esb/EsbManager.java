package cz.zcu.stag.manager.esb;

import java.util.List;
import java.util.Map;

/**
 * ESB manager.
 *
 */
public interface EsbManager {

    /** Static APIs cache name. */
    static final String EWP_APIS_CACHE_NAME = "static-ewp-apis";

    /**
     * Ziska z ESB serveru platne a podporovane API pro EWP, ktere je pouzivano
     * v ESB.
     *
     * @return Map - klicem je ID HEI, hodnotou je List APIs.
     */
    Map<String, List<String>> getEwpApis();

}
