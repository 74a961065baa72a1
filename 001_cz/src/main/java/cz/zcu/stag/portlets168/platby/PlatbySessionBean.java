/*
 * Adds nothing to MyGenericSessionBean; it only gives the platby package its own session bean
 * type.
 */
package cz.zcu.stag.portlets168.platby;

import cz.zcu.portlets.mygeneric.MyGenericSessionBean;

public class PlatbySessionBean extends MyGenericSessionBean {
}
