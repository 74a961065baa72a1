/*
 * Typed base for fragment controllers. A subclass names the view controller type it serves, and
 * acceptsHandler matches that type or any subtype. The final processAction and serveResource cast
 * the handler and delegate to hooks that do nothing unless overridden.
 */
package cz.zcu.mvc.spi;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * @param <VC> typ {@link ViewController}
 */
public abstract class AbstractFragmentController<VC extends ViewController> extends AbstractController implements FragmentController {

	protected abstract Class<VC> handlerClass();

	@Override
	public boolean acceptsHandler(ViewController handler) {
		return handlerClass().isAssignableFrom(handler.getClass());
	}

	@Override
	public final void processAction(ActionRequest request, ActionResponse response, ViewController handler) throws PortletException, IOException {
		fragmentProcessAction(request, response, cast(handler));
	}

	@Override
	public final void serveResource(ResourceRequest request, ResourceResponse response, ViewController handler) throws PortletException, IOException {
		fragmentServeResource(request, response, cast(handler));
	}

	/**
	 * Throws ClassCastException when the handler is not of the subclass's type. The dispatcher
	 * calls processAction and serveResource only for controllers whose acceptsHandler returned
	 * true.
	 */
	private VC cast(ViewController handler) throws ClassCastException {
		return handlerClass().cast(handler);
	}

	protected void fragmentProcessAction(ActionRequest request, ActionResponse response, VC handler) throws PortletException, IOException {
		// do nothing
	}

	protected void fragmentServeResource(ResourceRequest request, ResourceResponse response, VC handler)
			throws PortletException, IOException {
		// do nothing
	}

}
