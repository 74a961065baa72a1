/*
 * Session bean the portlet creates for each user; it adds nothing to its parent.
 */
package cz.zcu.stag.portlets168.vsp2;

import cz.zcu.portlets.mygeneric.MyGenericSessionBean;

public class VNSessionBean extends MyGenericSessionBean {
	private static final long serialVersionUID = 6063606105969240169L;
}
