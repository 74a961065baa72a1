package cz.zcu.mvc.spi;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

/**
 * 
 * Controller pro fragmenty. Obsluhuje pozadavky na akce a resource pro specificke controllery.
 * 
 * 
 * 
 *
 */
public interface FragmentController extends Controller {

	/**
	 *
	 * Vraci, zda controller akceptuje dany {@link ViewController}. Muze akceptovat controllery konkretniho typu nebo jejich interfacy, atd.
	 *
	 * @param handler
	 * @return
	 */
	boolean acceptsHandler(ViewController handler);

	/**
	 * Metoda volana pro aktualni pozadavek.
	 *
	 * @param request
	 * @param response
	 * @param handler
	 * @throws PortletException
	 * @throws IOException
	 */
	void processAction(final ActionRequest request, final ActionResponse response, ViewController handler) throws PortletException, IOException;

	/**
	 * Metoda volana pro aktualni pozadavek.
	 *
	 * @param request
	 * @param response
	 * @param handler
	 * @throws PortletException
	 * @throws IOException
	 */
	void serveResource(final ResourceRequest request, final ResourceResponse response, ViewController handler) throws PortletException, IOException;

}
