/*
 * Defines an empty serializable class that holds no state and has no methods.
 */
package cz.zcu.stag.commons.samozapisdorocniku;

import java.io.Serializable;

public class ZapisStudentemDoRocnikuSessionBean implements Serializable {
	
}
