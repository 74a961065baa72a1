package cz.zcu.stag.souborystudentu;

import cz.zcu.portlets.mygeneric.MyGenericSessionBean;

/**
 * <code>SouboryStudentuSessionBean</code> je session bean pro aplikaci Soubory studentů
 * 
 */
	
public class SouboryStudentuSessionBean extends MyGenericSessionBean {
	
	public void setNull() {
	}

}
