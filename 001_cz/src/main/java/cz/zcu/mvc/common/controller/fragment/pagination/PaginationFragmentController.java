/*
 * Handles the pagination portlet action. When the request names the pagination action, it reads
 * the requested page number into a form bean, wraps that bean with the request and response in a
 * PaginationBean, and passes it to the handler's processPagination. Requests for any other action
 * return before the handler is touched.
 */
package cz.zcu.mvc.common.controller.fragment.pagination;

import cz.zcu.mvc.FragmentComponent;
import cz.zcu.mvc.common.model.fragment.CommonFragmentController;
import cz.zcu.mvc.common.model.fragment.pagination.PaginationBean;
import cz.zcu.mvc.spi.AbstractFragmentController;
import cz.zcu.mvc.util.FragmentControllerUtil;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.core.annotation.Order;

@FragmentComponent
@Order(PaginationFragmentController.ORDER)
public class PaginationFragmentController extends AbstractFragmentController<PaginationHandler> implements CommonFragmentController {

    /**
     * Order of this controller, set to the same -10 that FragmentComponent uses by default.
     */
    public static final int ORDER = -10;

    @Override
    public Class<PaginationHandler> handlerClass() {
        return PaginationHandler.class;
    }

    @Override
    public void fragmentProcessAction(ActionRequest request, ActionResponse response, PaginationHandler handler) throws PortletException, IOException {
        // The controller stops here unless the request names the pagination action.
        if (!FragmentControllerUtil.isActionNamePresent(request, PaginationRequestConstants.ACTION_PAGINATION)) {
            return;
        }

        // bean
        PaginationBean.FormBean form = new PaginationBean.FormBean();
        // A missing or non-numeric page parameter falls back to 1, so "abc" gives page 1; zero or
        // negative numbers are passed through unchanged.
        form.setPage(NumberUtils.toInt(request.getParameter(PaginationRequestConstants.PAGINATION_PAGE), 1));

        // metoda
        handler.processPagination(new PaginationBean(request, response, form));
    }

    @Override
    public String getName() {
        // Used, for example, when DispatchException lists the controllers that failed.
        return "Pagination";
    }
}
