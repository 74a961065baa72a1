package cz.zcu.mvc.common.model.fragment.pagination;

import lombok.Builder;
import lombok.Value;

/**
 * Konfigurace pro stránkování.
 *
 */
@Value
@Builder
public class PaginationSettings {

    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Example: with 3 adjacent items and current page 10, pages 7 to 13 are listed.
     */
    public static final int DEFAULT_NUMBER_OF_ADJACENT_PAGINATION_ITEMS = 3;
    public static final String DEFAULT_DOTS = "...";
    public static final boolean DEFAULT_DISPLAY_DOTS = true;
    public static final boolean DEFAULT_ALWAYS_DISPLAY_FIRST_PAGINATION_ITEM = true;
    public static final boolean DEFAULT_ALWAYS_DISPLAY_LAST_PAGINATION_ITEM = true;
    public static final boolean DEFAULT_CALCULCATE_PAGE_COUNT_AUTOMATICALLY = true; // počítat počet stránek automaticky

    /**
     * Prázdné nastavení, uvědomte si, že to není výchozí nastavení.
     *
     * @return prázdné nastavení
     */
    public static PaginationSettings empty() {
        // Every field keeps its Java default: page size 0, no adjacent items, null dots and all
        // flags false.
        return builder().build();
    }

    /**
     * Standardní nastavení:
     * <ul>
     * <li>{@link #DEFAULT_CALCULCATE_PAGE_COUNT_AUTOMATICALLY}: automatický výpočet počtu stránek</li>
     * <li>{@link #DEFAULT_PAGE_SIZE}: velikost stránky 10</li>
     * <li>{@link #DEFAULT_NUMBER_OF_ADJACENT_PAGINATION_ITEMS}: počet sousedních položek stránkování</li>
     * <li>{@link #DEFAULT_DOTS}: tři tečky</li>
     * <li>vykreslovat tečky</li>
     * <li>vždy vykreslovat první položku stránkování</li>
     * <li>vždy vykreslovat poslední položku stránkování</li>
     * </ul>
     *
     * @return standardní nastavení
     */
    public static PaginationSettings defaultSettings() {
        // @formatter:off
        return builder().withDefaultSettings().build();
        // @formatter:on
    }

    /**
     * Fields are private and final; Lombok generates getters and the builder from them.
     */
    int pageSize;
    int numberOfAdjacentPaginationItems;
    String dots;
    boolean displayDots;
    boolean alwaysDisplayFirstPaginationItem;
    boolean alwaysDisplayLastPaginationItem;
    boolean calculatePageCountAutomatically;

    /**
     * Builder nastavení stránkování.
     */
    public static class PaginationSettingsBuilder {

        /**
         * Výchozí nastavení stránkování podle standardních hodnot v {@link PaginationSettings konstantách této třídy}.
         *
         * @return tento builder
         */
        public PaginationSettingsBuilder withDefaultSettings() {
            // Sets every field, so this builder yields the same values as defaultSettings; later
            // builder calls override single values.
            return calculatePageCountAutomatically(DEFAULT_CALCULCATE_PAGE_COUNT_AUTOMATICALLY)
                    .pageSize(DEFAULT_PAGE_SIZE)
                    .numberOfAdjacentPaginationItems(DEFAULT_NUMBER_OF_ADJACENT_PAGINATION_ITEMS)
                    .dots(DEFAULT_DOTS)
                    .displayDots(DEFAULT_DISPLAY_DOTS)
                    .alwaysDisplayFirstPaginationItem(DEFAULT_ALWAYS_DISPLAY_FIRST_PAGINATION_ITEM)
                    .alwaysDisplayLastPaginationItem(DEFAULT_ALWAYS_DISPLAY_LAST_PAGINATION_ITEM);
        }

    }
}
