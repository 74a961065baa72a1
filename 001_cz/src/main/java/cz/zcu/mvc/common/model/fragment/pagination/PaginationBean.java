package cz.zcu.mvc.common.model.fragment.pagination;

import cz.zcu.mvc.Bean;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;

import lombok.Data;
import lombok.Value;

/**
 * Akce změny stránky: request a response akce a formulář se zvolenou stránkou.
 */
@Value
public class PaginationBean implements Bean {

    ActionRequest request;

    ActionResponse response;

    @Valid
    FormBean form;

    /**
     * Formulář stránkování: číslo zvolené stránky (stránky se číslují od
     * {@link PaginationViewBean#PAGE_START_INDEX}).
     */
    @Data
    public static class FormBean {

        @Min(PaginationViewBean.PAGE_START_INDEX)
        private int page;

    }

}
