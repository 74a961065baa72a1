/*
 * Declares an empty serializable class with no state or behavior.
 */
package cz.zcu.stag.commons.frontacekatelu;

import java.io.Serializable;

public class FrontaCekateluSessionBean implements Serializable {
}
