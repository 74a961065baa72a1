/*
 * Declares how portlet lifecycle calls (destroy, init, render, action, resource) are dispatched to
 * view controllers of type VC. Each phase takes an optional DispatchCallback whose before and
 * after hooks bracket either a view controller or a fragment controller together with its parent
 * view controller. The two-argument default methods forward with a null callback, so
 * implementations must cope with a missing callback. DispatchCallbackAdapter supplies pass-through
 * hooks, so callers override only the hooks they need.
 */
package cz.zcu.mvc.spi;

import cz.zcu.mvc.DispatchException;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

public interface RequestDispatcher<VC extends ViewController> {

    void dispatchDestroy(RequestDispatcher.DispatchCallback<VC> callback) throws DispatchException;

    void dispatchInit(PortletConfig config, RequestDispatcher.DispatchCallback<VC> callback) throws DispatchException;

    void dispatchRender(RenderRequest request, RenderResponse response, RequestDispatcher.DispatchCallback<VC> callback) throws DispatchException;

    void dispatchAction(ActionRequest request, ActionResponse response, RequestDispatcher.DispatchCallback<VC> callback) throws DispatchException;

    void dispatchResource(ResourceRequest request, ResourceResponse response, RequestDispatcher.DispatchCallback<VC> callback) throws DispatchException;

    /**
     * Each convenience overload below passes null as the callback, so every implementation of the
     * five matching abstract methods must accept a null callback.
     */
    default void dispatchDestroy() throws DispatchException {
        this.dispatchDestroy(null);
    }

    default void dispatchInit(PortletConfig config) throws DispatchException {
        this.dispatchInit(config, null);
    }

    default void dispatchRender(RenderRequest request, RenderResponse response) throws DispatchException {
        this.dispatchRender(request, response, null);
    }

    default void dispatchAction(ActionRequest request, ActionResponse response) throws DispatchException {
        this.dispatchAction(request, response, null);
    }

    default void dispatchResource(ResourceRequest request, ResourceResponse response) throws DispatchException {
        this.dispatchResource(request, response, null);
    }

    /**
     * Hooks are tied to a fragment controller and the view controller that contains it. The before
     * hook returns a boolean, which lets the callback report a result to the dispatcher before the
     * fragment is handled.
     */
    public interface FragmentControllerCallback<VC extends ViewController> {
        boolean before(FragmentController fragmentController, VC parentViewController) throws PortletException, IOException;

        void after(FragmentController fragmentController, VC parentViewController) throws PortletException, IOException;
    }

    public interface ViewControllerCallback<VC extends ViewController> {
        boolean before(VC viewController) throws PortletException, IOException;

        void after(VC viewController) throws PortletException, IOException;
    }

    /**
     * Combines both hook pairs. The overloads differ in parameter count, so a single class can
     * implement all four methods without any clash.
     */
    public interface DispatchCallback<VC extends ViewController> extends FragmentControllerCallback<VC>, ViewControllerCallback<VC> {
    }

    /**
     * Both before hooks return true and both after hooks are empty. A subclass therefore changes
     * only the behaviour it overrides.
     */
    public abstract static class DispatchCallbackAdapter<VC extends ViewController> implements RequestDispatcher.DispatchCallback<VC> {
        @Override
        public boolean before(VC viewController) throws PortletException, IOException {
            return true;
        }

        @Override
        public void after(VC viewController) throws PortletException, IOException {
        }

        @Override
        public boolean before(FragmentController fragmentController, VC parentViewController) throws PortletException, IOException {
            return true;
        }

        @Override
        public void after(FragmentController fragmentController, VC parentViewController) throws PortletException, IOException {
        }
    }
}
