package cz.zcu.wrappers;

import java.io.IOException;

/**
 * Includes the output of another resource. Portlet and servlet failures both arrive as
 * GenericException.
 */
public interface GenericRequestDispatcher {
    /**
    * Vloží výstup cílového zdroje do odpovědi.
    */
    void include(GenericRequest request, GenericResponse response) throws GenericException, IOException;
}
