/*
 * Callback that a view controller implements to receive a page change from the pagination
 * fragment. @Validated marks it for Spring method validation of the @Valid bean.
 */
package cz.zcu.mvc.common.controller.fragment.pagination;

import cz.zcu.mvc.common.model.fragment.pagination.PaginationBean;
import cz.zcu.mvc.spi.ViewController;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public interface PaginationHandler extends ViewController {

    /**
     * Zpracování akce pro změnu stránky.
     *
     * @param paginationBean změna stránky
     */
    void processPagination(@Valid PaginationBean paginationBean);

}
