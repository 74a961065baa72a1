package cz.zcu.reports.gui.forms;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Listener, ktery se postara o uklid session pri ukonceni http session
 */
public class QuerySessionListener implements HttpSessionListener {

	@Override
	public void sessionCreated(HttpSessionEvent se) {
		// do nothing
	}


	@Override
	public void sessionDestroyed(HttpSessionEvent se) {
		try {
			QuerySessionBean.removeFromSessionAndCleanup(se.getSession());
		} catch (Exception e) {
			// do nothing, i.e. ignore
		}
	}
}
