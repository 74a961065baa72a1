/*
 * Checked exception that wraps either a portlet or a servlet exception as its cause, giving
 * callers one type to catch.
 */
package cz.zcu.wrappers;

import javax.portlet.PortletException;
import javax.servlet.ServletException;

public class GenericException extends Exception
{
    private static final long serialVersionUID = -8308190870412723176L;
    public GenericException(PortletException cause)
    {
        super(cause);
    }
    
    public GenericException(ServletException cause)
    {
        super(cause);
    }
}
