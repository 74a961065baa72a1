package cz.zcu.portlets.mygeneric;

import cz.zcu.portlets.session.GenericSessionBeanJSR168;
import cz.zcu.util.common.Loggable;
import cz.zcu.util.identity.IdentityUtils;

import java.lang.ref.SoftReference;

import javax.portlet.PortletRequest;

import org.apache.log4j.Logger;

/**
 * Hlavni varianta GenericSessionBean pro portlety
 * Potomek muze vypadat napriklad takto:
 * <code>
 *  public class [portletName]SessionBean extends MyGenericSessionBean {
 *      protected [portletName]Portlet getMyPortletReference () {
 *          return ([portletName]Portlet) getPortletReference ();
 *      }
 * </code>
 */
public class MyGenericSessionBean extends GenericSessionBeanJSR168 implements Loggable {

    private static Logger logger = Logger.getLogger(MyGenericSessionBean.class);
    /**
     * Transient and soft, so the bean does not keep the portlet alive and does not serialize it
     * with the session. It can be null after deserialization, and get() can return null once the
     * reference is cleared.
     */
    private transient SoftReference portletReference;
    private String loginName;


    public MyGenericSessionBean() {
        super();
    }

    /**
     * Vyuzijte, pokud chcete v sessionbeanu mit informaci, zda uzivatel je nebo neni prihlasen
     *
     * @param request
     * @param portlet
     */
    public MyGenericSessionBean(PortletRequest request, MyGenericPortlet portlet) {
        super();

        // odkaz na portlet se drzi jen pres SoftReference,
        // sessionbean tak portlet nedrzi napevno
        portletReference = new SoftReference(portlet);

        // The login name is taken once, when the bean is created, and kept for the whole session.
        loginName = IdentityUtils.getRemoteUser(request);
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }


    /**
     * Throws NullPointerException if no reference was ever set, and returns null once the soft
     * reference has been cleared.
     */
    public MyGenericPortlet getPortletReference() {
        return (MyGenericPortlet) (portletReference.get());
    }

    void setPortletReference(MyGenericPortlet portletReference) {
        // A new SoftReference is made only when the portlet differs or the old reference was
        // cleared, so the same portlet is not wrapped again on each request.
        if ((this.portletReference == null) || (this.portletReference.get() != portletReference))
            this.portletReference = new SoftReference(portletReference);
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("MyGenericSessionBean").append('{');
        sb.append("loginName='").append(loginName).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getLogInfo() {
        StringBuffer logInfo = new StringBuffer(super.getLogInfo());
        logInfo.append("loginName = ").append(loginName).append("\n");
        return logInfo.toString();
    }
}
