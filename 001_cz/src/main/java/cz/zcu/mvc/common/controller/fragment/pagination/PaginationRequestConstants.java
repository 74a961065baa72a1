package cz.zcu.mvc.common.controller.fragment.pagination;

/**
 * Klíče parametrů požadavku pro stránkování.
 *
 */
public class PaginationRequestConstants {

    public static final String PAGINATION_PAGE = "paginationPage";
    /**
     * Page numbers are one-based, matching the fallback of 1 used when parsing the page parameter.
     */
    public static final int PAGINATION_PAGE_START_INDEX = 1;
    public static final String ACTION_PAGINATION = "pagination";

    /**
     * @return počáteční index stránky, tedy {@link #PAGINATION_PAGE_START_INDEX}
     */
    public int getPaginationPageStartIndex() {
        return PAGINATION_PAGE_START_INDEX;
    }

}
