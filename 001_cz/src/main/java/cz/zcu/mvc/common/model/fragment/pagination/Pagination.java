/*
 * Immutable result of PaginationUtil.createPagination: the page items to render, plus previous and
 * next items with their enabled flags.
 */
package cz.zcu.mvc.common.model.fragment.pagination;

import java.util.List;

import lombok.Value;

/**
 * Sestavené stránkování.
 *
 */
@Value
public class Pagination {

    List<PaginationItem> items;

    PaginationItem previousItem;
    PaginationItem nextItem;

    boolean previousButtonEnabled;
    boolean nextButtonEnabled;

}
