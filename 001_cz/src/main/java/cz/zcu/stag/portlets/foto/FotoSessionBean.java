package cz.zcu.stag.portlets.foto;

import java.io.Serializable;

/**
 * Perzistence session.
 */
@SuppressWarnings("serial")
public class FotoSessionBean implements Serializable {
    //nothing here
}
