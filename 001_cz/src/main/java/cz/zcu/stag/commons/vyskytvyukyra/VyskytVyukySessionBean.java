/*
 * Serializable class with no fields or methods, so it holds no state.
 */
package cz.zcu.stag.commons.vyskytvyukyra;

import java.io.Serializable;

public class VyskytVyukySessionBean implements Serializable{

}
