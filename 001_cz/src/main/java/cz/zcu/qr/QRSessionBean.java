/*
 * Declares an empty subclass that inherits all state and behavior from MyGenericSessionBean
 * unchanged.
 */
package cz.zcu.qr;

import cz.zcu.portlets.mygeneric.MyGenericSessionBean;

public class QRSessionBean extends MyGenericSessionBean {
	
	
}
