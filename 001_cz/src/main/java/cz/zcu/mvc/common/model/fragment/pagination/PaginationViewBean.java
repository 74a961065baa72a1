/*
 * Holds the pagination state of one fragment tied to a view controller: settings, total items, a
 * manual page count and the current page, plus replaceable callbacks that build the Pagination
 * model, configure page action URLs and finalize URL strings. The page count comes from the
 * automatic calculator or from setPageCount, depending on the settings flag. Setters return this
 * so calls can be chained.
 */
package cz.zcu.mvc.common.model.fragment.pagination;

import cz.zcu.mvc.spi.FragmentViewBean;
import cz.zcu.mvc.spi.ViewController;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.portlet.ActionRequest;
import javax.portlet.PortletURL;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString(doNotUseGetters = true)
public class PaginationViewBean<VC extends ViewController> implements FragmentViewBean<VC> {

	/**
	 * Page numbers are one-based, and the calculator never returns less than this value.
	 */
	public static final int PAGE_START_INDEX = 1;

	private final VC controller;

	private PaginationSettings settings;
	/**
	 * -1 means not yet set; any value at or below zero makes the calculator report a single page.
	 */
	private int totalItems = -1;
	/**
	 * Computes the rounded-up quotient of items by page size, shifted by the start index: 25 items
	 * with page size 10 give (24 / 10) + 1 = 3, and 20 items give (19 / 10) + 1 = 2. The lambda
	 * reads the fields when called, so later setTotalItems or setSettings calls change its result.
	 */
	private final Supplier<Integer> pageCountCalculator = () -> {
		if (totalItems <= 0) {
			return PAGE_START_INDEX;
		}
		int pageSize = settings.getPageSize();
		assert pageSize > 0;

		return ((totalItems - 1) / pageSize) + PAGE_START_INDEX;
	};

	/**
	 * By default passes the URL supplier and this bean to PaginationUtil.createPagination;
	 * setPaginationCreator replaces it.
	 */
	private Function<Supplier<PortletURL>, Pagination> paginationCreator = urlCallback -> {
		return PaginationUtil.createPagination(urlCallback, this);
	};

	private int pageCount = 1;

	// start at 1 by default
	private int currentPage = 1;

	private Consumer<PaginationActionUrlConfigurationContext> actionUrlConfiguration = (ctx) -> {
	};

	private Function<String, String> urlFinalizer = Function.identity();

	private String navAriaLabel = "";

	public PaginationViewBean(VC controller) {
		this(controller, PaginationSettings.defaultSettings());
	}

	public PaginationViewBean(VC controller, PaginationSettings settings) {
		this.controller = controller;
		this.settings = settings;
	}

	/**
	 * Returns a new wrapper on each call. It sets the action name, the page index and, when a
	 * controller exists, its id, and only then runs the caller's configuration.
	 * AbstractRequestDispatcher matches the controller parameter against controller ids to route
	 * the action to fragment controllers.
	 */
	public Consumer<PaginationActionUrlConfigurationContext> getActionUrlConfiguration() {
		return (ctx) -> {
			PortletURL url = ctx.getActionURL();
			int pageIndex = ctx.getPageIndex();

			url.setParameter(ActionRequest.ACTION_NAME, "pagination");
			url.setParameter("paginationPage", String.valueOf(pageIndex));

			if (controller != null) {
				url.setParameter("controller", controller.getId()); // needed for fragment actions
			}
			actionUrlConfiguration.accept(ctx);
		};
	}

	/**
	 * The manual pageCount is used only when automatic calculation is off in the current settings.
	 */
	public int getPageCount() {
		if (settings.isCalculatePageCountAutomatically()) {
			return pageCountCalculator.get();
		}
		return pageCount;
	}

	@Override
	public VC getController() {
		return controller;
	}

	public PaginationSettings getSettings() {
		return settings;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public Supplier<Integer> getPageCountCalculator() {
		return pageCountCalculator;
	}

	public Function<Supplier<PortletURL>, Pagination> getPaginationCreator() {
		return paginationCreator;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public Function<String, String> getUrlFinalizer() {
		return urlFinalizer;
	}

	public String getNavAriaLabel() {
		return navAriaLabel;
	}

	public PaginationViewBean<VC> setSettings(PaginationSettings settings) {
		this.settings = settings;
		return this;
	}

	public PaginationViewBean<VC> setTotalItems(int totalItems) {
		this.totalItems = totalItems;
		return this;
	}

	public PaginationViewBean<VC> setPaginationCreator(Function<Supplier<PortletURL>, Pagination> paginationCreator) {
		this.paginationCreator = paginationCreator;
		return this;
	}

	public PaginationViewBean<VC> setPageCount(int pageCount) {
		this.pageCount = pageCount;
		return this;
	}

	public PaginationViewBean<VC> setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		return this;
	}

	public PaginationViewBean<VC> setActionUrlConfiguration(Consumer<PaginationActionUrlConfigurationContext> actionUrlConfiguration) {
		this.actionUrlConfiguration = actionUrlConfiguration;
		return this;
	}

	public PaginationViewBean<VC> setUrlFinalizer(Function<String, String> urlFinalizer) {
		this.urlFinalizer = urlFinalizer;
		return this;
	}

	public PaginationViewBean<VC> setNavAriaLabel(String navAriaLabel) {
		this.navAriaLabel = navAriaLabel;
		return this;
	}

}
