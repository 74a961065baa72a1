package cz.zcu.mvc.spi;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * Base of view controllers: the render phase ({@link #doView}) is left to the subclass, the action
 * and resource phases do nothing unless overridden.
 */
public abstract class AbstractViewController extends AbstractController implements ViewController {

	@Override
	public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {
		// do nothing
	}

	@Override
	public void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, IOException {
		// do nothing
	}

}
