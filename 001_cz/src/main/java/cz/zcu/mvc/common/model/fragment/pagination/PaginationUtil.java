/*
 * Computes list offsets for a 1-based page index and builds the pagination model for rendering.
 * createPagination clamps the current page and collects the first, last and neighbouring page
 * numbers. It drops duplicates and out-of-range numbers, sorts the rest and turns each into a
 * PaginationItem. It can then insert dots or one extra page near each end, and it adds previous
 * and next items. Every item gets a fresh action URL from the supplier, configured by the view
 * bean's consumer and passed through its URL finalizer.
 */
package cz.zcu.mvc.common.model.fragment.pagination;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.portlet.PortletURL;

public class PaginationUtil {

    public static int calculateOffset(int pageSize, int pageIndex) {
        assert pageIndex >= 1 : "Page index zacina od 1 (jako cisla stranek)";
        assert pageSize > 0 : "Velikost stranky by mela byt vetsi nez 0";

        // Page 3 with size 10 gives offset 20; when assertions are off, max keeps a page index of
        // 0 from giving -10.
        return Math.max(0, (pageIndex - 1) * pageSize);
    }

    /**
     * Upravení stránkování tak, aby stránka byla validní.
     * <p>
     * Tato metoda je volaná v metodě {@link #createPagination(Supplier, PaginationViewBean)}.
     *
     * @param pagination stránkování
     * @return opravený index stránky aby byl validní
     */
    public static int clampPage(PaginationViewBean<?> pagination) {
        // Keeps the current page within 1..pageCount; page 7 of 5 gives 5, and a page count of 0
        // still gives 1.
        return Math.max(1, Math.min(pagination.getPageCount(), pagination.getCurrentPage()));
    }

    public static Pagination createPagination(Supplier<PortletURL> actionUrlSupplier, PaginationViewBean<?> paginationViewBean) {

        int firstPage = 1;
        int lastPage = paginationViewBean.getPageCount();
        int currentPage = clampPage(paginationViewBean);

        // parametry stránkování
        PaginationSettings settings = paginationViewBean.getSettings();
        int numberOfAdjacentPages = settings.getNumberOfAdjacentPaginationItems();

        // položky stránkování
        List<Integer> paginationPages = new ArrayList<>();

        // Dáme do položek stránky tak, jak jsou chtěny konfigurací
        if (settings.isAlwaysDisplayFirstPaginationItem()) {
            paginationPages.add(firstPage);
        }
        if (settings.isAlwaysDisplayLastPaginationItem()) {
            paginationPages.add(lastPage);
        }
        // Adds the pages from current minus adjacent to current plus adjacent; page 5 with 3
        // adjacent gives 2..8, and the filter below drops any page outside 1..lastPage.
        for (int pageIndex = currentPage - numberOfAdjacentPages; pageIndex <= currentPage + numberOfAdjacentPages; pageIndex++) {
            paginationPages.add(pageIndex);
        }

        // Copied into an ArrayList because Stream.toList returns an unmodifiable list, and the
        // dots step inserts into it.
        List<PaginationItem> paginationItems = new ArrayList<>(paginationPages
                .stream()
                .distinct()
                .filter(x -> x >= firstPage && x <= lastPage)
                .sorted()
                .map(pageNumber -> createPaginationItem(actionUrlSupplier, paginationViewBean, pageNumber, pageNumber == currentPage))
                .toList());

        if (settings.isDisplayDots()) {
            String dots = settings.getDots();
            // Dots items get the finalizer applied to an empty string instead of an action URL.
            String dotsUrl = paginationViewBean.getUrlFinalizer().apply("");

            // konkrétní místa kam by se měly přidat tečky
            if (currentPage - 1 - 2 > numberOfAdjacentPages) {
                // Inserted at index 1, right after the first item. With 3 adjacent and current
                // page 7, 7-3=4 > 3, so dots stand for pages 2 and 3. With current page 6, only
                // page 2 is missing, so the else branch inserts page 2 itself.
                paginationItems.add(1, new PaginationItem(dots, dotsUrl, false));
            } else if (currentPage - 1 - 1 > numberOfAdjacentPages) {
                paginationItems.add(1, createPaginationItem(actionUrlSupplier, paginationViewBean, 2, false));
            }

            // vkládá se před poslední položku
            int secondToLastIndex = paginationItems.size() - 1;
            if (lastPage - currentPage - 2 > numberOfAdjacentPages) {
                // The mirror rule before the last item: with last page 10, current page 2 and 3
                // adjacent, 10-2-2=6 > 3, so dots stand for pages 6 to 9. A gap of exactly one
                // page inserts lastPage - 1.
                paginationItems.add(secondToLastIndex, new PaginationItem(dots, dotsUrl, false));
            } else if (lastPage - currentPage - 1 > numberOfAdjacentPages) {
                paginationItems.add(secondToLastIndex, createPaginationItem(actionUrlSupplier, paginationViewBean, lastPage - 1, false));
            }
        }

        // tlačítka pro přeskakování položek
        boolean previousButtonEnabled = currentPage > firstPage;
        boolean nextButtonEnabled = currentPage < lastPage;

        // Both items are built even when their buttons are disabled, so they can carry page 0 or
        // lastPage + 1; the flags above tell the view whether to use them.
        PaginationItem previousItem = createPaginationItem(actionUrlSupplier, paginationViewBean, currentPage - 1, false);
        PaginationItem nextItem = createPaginationItem(actionUrlSupplier, paginationViewBean, currentPage + 1, false);

        return new Pagination(paginationItems, previousItem, nextItem, previousButtonEnabled, nextButtonEnabled);
    }

    /**
     * Asks the supplier for a new URL on each call, so the items never share one instance.
     */
    private static PaginationItem createPaginationItem(Supplier<PortletURL> actionUrlSupplier, PaginationViewBean<?> paginationViewBean, Integer pageIndex, boolean active) {
        PortletURL actionURL = actionUrlSupplier.get();

        Consumer<PaginationActionUrlConfigurationContext> actionUrlConfiguration = paginationViewBean.getActionUrlConfiguration();
        // The consumer has to set the page on actionURL in place, because the code reads the
        // result only through toString below.
        actionUrlConfiguration.accept(PaginationActionUrlConfigurationContext.of(actionURL, pageIndex));

        Function<String, String> urlFinalizer = paginationViewBean.getUrlFinalizer();
        String url = urlFinalizer.apply(actionURL.toString());

        // The label is the page number as text, for example "4".
        return new PaginationItem(String.valueOf(pageIndex), url, active);
    }
}
