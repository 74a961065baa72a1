package cz.zcu.mvc.common.model.fragment.pagination;

import javax.portlet.PortletURL;

import lombok.Value;

/**
 * Kontext pro konfiguraci akční URL stránkování.
 *
 */
@Value(staticConstructor = "of")
public class PaginationActionUrlConfigurationContext {

    PortletURL actionURL;
    /**
     * One-based page number; previous and next items may use 0 or lastPage + 1.
     */
    int pageIndex;

}
