package cz.zcu.mvc.spi;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * @param <V>
 * @param <S>
 */
public interface BeanAwareViewController<V extends ViewBean, S extends SessionBean> extends ViewController {

	/**
	 * Získá nebo vytvoří a získá view bean pro tento controller.<br>
	 * 
	 * Pokud controller někdy již vrátil null, vždy vrací null.
	 * 
	 * @param portletRequest
	 * @param response
	 * @return
	 */
	V retrieveViewBean(PortletRequest portletRequest, PortletResponse response);


	/**
	 * Získá nebo vytvoří a získá session bean pro tento controller.<br>
	 * 
	 * Pokud controller někdy již vrátil null, vždy vrací null.
	 * 
	 * 
	 * @param portletRequest
	 * @param response
	 * @return
	 */
	S retrieveSessionBean(PortletRequest portletRequest, PortletResponse response);

}
