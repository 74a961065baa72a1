package cz.zcu.mvc.spi;

import cz.zcu.mvc.Bean;

/**
 * 
 * Bean, ktery je sdileny mezi viewem a controllerem a je zaroven navazany na {@link FragmentController}.
 * 
 * 
 *
 * @param <VC> typ {@link ViewController}
 */
public interface FragmentViewBean<VC extends Controller> extends Bean {

	/**
	 * Controller owning this bean. Pagination sends its id as the "controller" URL parameter.
	 */
	VC getController();

}
