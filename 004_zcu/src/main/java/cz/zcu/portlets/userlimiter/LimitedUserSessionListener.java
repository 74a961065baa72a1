package cz.zcu.portlets.userlimiter;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Tridu zaregistrovat jako listener ve web.xml
 *
 * <pre class="source">
 *
 *       &lt;listener&gt;
 *           &lt;listener-class&gt;cz.zcu.portlets.userlimiter.LimitedUserSessionListener&lt;/listener-class&gt;
 *       &lt;/listener&gt;
 *
 * </pre>
 */
public class LimitedUserSessionListener implements HttpSessionListener {

    // nic se nedela:
    public void sessionCreated(HttpSessionEvent se) {
    }

    /**
     * Session zanikla, oznami se to tride UserLimitations.
     */
    public void sessionDestroyed(HttpSessionEvent se) {
        // Forwards every destroyed HTTP session so its place in the limit can be released.
        UserLimitations.getInstance().notifySessionDestroyed(se);
    }
}
