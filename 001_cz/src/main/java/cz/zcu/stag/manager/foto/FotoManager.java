/*
 * Business-layer contract for loading a photo as raw bytes from a search bean.
 */
package cz.zcu.stag.manager.foto;

import cz.zcu.stag.dao.foto.FotoSearchBean;

public interface FotoManager {

    byte[] nactiFoto(FotoSearchBean fotoSearchBean);

    byte[] nactiFoto(FotoSearchBean fotoSearchBean, boolean cztem);
}
