/*
 * Serializable session state type with no fields, created by PisemnostiPortlet.
 */
package cz.zcu.stag.commons.pisemnosti;

import java.io.Serializable;

public class PisemnostiSessionBean implements Serializable {
}
