/*
 * Routes portlet lifecycle phases (init, render, action, resource, destroy) to the registered
 * controllers. Each public method wraps its phase-specific work in a handler and calls dispatch.
 * Dispatch first finds the view controller named by the request's controller parameter, runs the
 * fragment controllers that accept it, and then runs every view controller. A DispatchCallback can
 * veto each call through before and observe it through after. Caught failures are logged and
 * collected, so the remaining controllers still run, and they are thrown together as one
 * DispatchException at the end.
 */
package cz.zcu.mvc.spi;

import cz.zcu.logging.Logger;
import cz.zcu.mvc.DispatchException;
import cz.zcu.mvc.common.model.fragment.CommonFragmentController;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractRequestDispatcher<VC extends ViewController> implements RequestDispatcher<VC> {

	private static final Logger LOGGER = Logger.getLogger(AbstractRequestDispatcher.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not affect these
	 * debug checks.
	 */
	private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

	/**
	 * Common fragment controllers are visited before the other fragment controllers; the order of
	 * each list sets the calling order within it.
	 */
	private final List<? extends CommonFragmentController> commonFragmentControllers;
	private final List<? extends FragmentController> fragmentControllers;
	private final List<VC> viewControllers;

	@Override
	public void dispatchDestroy(DispatchCallback<VC> controllerCallback) throws DispatchException {
		dispatch(null, controllerCallback, new DefaultLifecycleHandlerAdapter<VC>() {
			@Override
			public void handle(FragmentController fragmentController, VC handler) throws PortletException, IOException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji destroy pro fragment controller " + fragmentController.getName(), fragmentController);
				}
				fragmentController.destroy();
			}

			@Override
			public void handle(VC viewController) {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji destroy pro view controller " + viewController.getName(), viewController);
				}
				viewController.destroy();
			}
		});
	}

	@Override
	public void dispatchInit(final PortletConfig config, DispatchCallback<VC> controllerCallback) throws DispatchException {
		dispatch(null, controllerCallback, new DefaultLifecycleHandlerAdapter<VC>() {
			@Override
			public void handle(VC viewController) throws PortletException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji init pro view controller " + viewController.getName(), viewController);
				}
				viewController.init(config);
			}
		});
	}

	@Override
	public void dispatchRender(final RenderRequest request, final RenderResponse response, DispatchCallback<VC> controllerCallback)
			throws DispatchException {
		// Only the view-controller handler is overridden. A matching fragment controller still
		// gets before and after callbacks, but its handle call does nothing during render.
		dispatch(request, controllerCallback, new DefaultLifecycleHandlerAdapter<VC>() {
			@Override
			public void handle(VC viewController) throws PortletException, IOException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji view pro view controller " + viewController.getName(), viewController);
				}
				viewController.doView(request, response);
			}
		});
	}

	@Override
	public void dispatchAction(final ActionRequest request, final ActionResponse response, DispatchCallback<VC> controllerCallback)
			throws DispatchException {
		// Fragment controllers that accept the parent controller get processAction first, then
		// every view controller does.
		dispatch(request, controllerCallback, new DefaultLifecycleHandlerAdapter<VC>() {
			@Override
			public void handle(FragmentController fragmentController, VC handler) throws PortletException, IOException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji action pro fragment " + fragmentController.getName(), fragmentController);
				}
				fragmentController.processAction(request, response, handler);
			}

			@Override
			public void handle(VC viewController) throws PortletException, IOException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji action pro view controller " + viewController.getName(), viewController);
				}
				viewController.processAction(request, response);
			}
		});
	}

	@Override
	public void dispatchResource(final ResourceRequest request, final ResourceResponse response, DispatchCallback<VC> controllerCallback)
			throws DispatchException {
		dispatch(request, controllerCallback, new DefaultLifecycleHandlerAdapter<VC>() {
			@Override
			public void handle(FragmentController fragmentController, VC handler) throws PortletException, IOException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji resource pro fragment " + fragmentController.getName(), fragmentController);
				}
				fragmentController.serveResource(request, response, handler);
			}

			@Override
			public void handle(VC viewController) throws PortletException, IOException {
				if (DEBUG_ENABLED) {
					LOGGER.debug("Dispatchuji resource pro view controller " + viewController.getName(), viewController);
				}
				viewController.serveResource(request, response);
			}
		});
	}

	/**
	 * rootException is created up front and thrown only if at least one failure was added to it,
	 * so a dispatch without failures throws nothing.
	 */
	private void dispatch(PortletRequest request, DispatchCallback<VC> controllerCallback, DefaultLifecycleHandler<VC> licecycleCallback)
			throws DispatchException {
		DispatchException rootException = new DispatchException();

		VC fragmentParentController = findParentController(request);
		// Replaces a null callback with an empty DispatchCallbackAdapter subclass, so the loops
		// can call before and after without null checks.
		controllerCallback = defaultIfNull(controllerCallback);

		if (fragmentParentController != null) {
			handleFragmentControllers(controllerCallback, licecycleCallback, fragmentParentController, rootException);
		}

		handleViewControllers(controllerCallback, licecycleCallback, rootException);

		if (rootException.getSuppressed().length > 0) {
			throw rootException;
		}
	}

	/**
	 * One handler per phase: the two-argument form handles a fragment controller together with its
	 * parent view controller, and the one-argument form handles a view controller.
	 */
	private interface DefaultLifecycleHandler<VC extends ViewController> {

		void handle(FragmentController fragmentController, VC handler) throws PortletException, IOException;

		void handle(VC viewController) throws PortletException, IOException;

	}

	/**
	 * Both methods are no-ops, so each phase overrides only the forms it needs.
	 */
	private abstract static class DefaultLifecycleHandlerAdapter<VC extends ViewController> implements DefaultLifecycleHandler<VC> {

		@Override
		public void handle(FragmentController fragmentController, VC handler) throws PortletException, IOException {
		}

		@Override
		public void handle(VC viewController) throws PortletException, IOException {
		}
	}

	private VC findParentController(PortletRequest request) {
		if (request == null) {
			return null;
		}

		// A missing parameter becomes an empty string, so the comparison below never receives a
		// null id from the request.
		String controllerId = StringUtils.defaultString(request.getParameter("controller")); // TODO mohlo by se jmeno parametru vzit z nejak enum

		// Null entries are skipped. If several controllers share the id, findAny may return any of
		// them.
		return viewControllers.stream().filter(Objects::nonNull).filter(handler -> StringUtils.equals(controllerId, handler.getId())).findAny()
				.orElse(null);
	}

	private DispatchCallback<VC> defaultIfNull(DispatchCallback<VC> callback) {
		if (callback != null) {
			return callback;
		}
		return new DispatchCallbackAdapter<VC>() {
		};
	}

	/**
	 * If before returns false, that controller's handle and after are skipped. If handle throws,
	 * after is skipped too.
	 */
	private void handleFragmentControllers(DispatchCallback<VC> controllerCallback, DefaultLifecycleHandler<VC> licecycleCallback,
			VC handler, DispatchException rootException) {
		for (CommonFragmentController fragmentController : commonFragmentControllers) {
			if (fragmentController.acceptsHandler(handler)) {
				try {
					if (controllerCallback.before(fragmentController, handler)) {
						licecycleCallback.handle(fragmentController, handler);
						controllerCallback.after(fragmentController, handler);
					}
				} catch (PortletException | IOException e) {
					LOGGER.errorNoMessage("Nastala chyba behem zpracovani pozadavku: controller: " + fragmentController.getName(), e);
					rootException.addSuppressed(e, fragmentController);
				}
			}
		}
		for (FragmentController fragmentController : fragmentControllers) {
			if (fragmentController.acceptsHandler(handler)) {
				try {
					if (controllerCallback.before(fragmentController, handler)) {
						licecycleCallback.handle(fragmentController, handler);
						controllerCallback.after(fragmentController, handler);
					}
				} catch (PortletException | IOException e) {
					LOGGER.errorNoMessage("Nastala chyba behem zpracovani pozadavku: controller: " + fragmentController.getName(), e);
					rootException.addSuppressed(e, fragmentController);
				}
			}
		}
	}

	private void handleViewControllers(DispatchCallback<VC> controllerCallback, DefaultLifecycleHandler<VC> licecycleCallback,
			DispatchException rootException) {
		// Every view controller is visited, whether or not a parent controller was found.
		for (VC vc : viewControllers) {
			try {
				if (controllerCallback.before(vc)) {
					licecycleCallback.handle(vc);
					controllerCallback.after(vc);
				}
			} catch (Exception e) {
				LOGGER.errorNoMessage("Nastala chyba behem zpracovani pozadavku: controller: " + vc.getName(), e);
				rootException.addSuppressed(e, vc);
			}
		}
	}

	/**
	 * Keeps the given lists by reference; they are read on every dispatch.
	 */
	public AbstractRequestDispatcher(List<? extends CommonFragmentController> commonFragmentControllers,
			List<? extends FragmentController> fragmentControllers, List<VC> viewControllers) {
		this.commonFragmentControllers = commonFragmentControllers;
		this.fragmentControllers = fragmentControllers;
		this.viewControllers = viewControllers;
	}

}
