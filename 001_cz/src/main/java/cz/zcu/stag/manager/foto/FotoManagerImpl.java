/*
 * Loads photos by passing the search bean and the cztem flag straight to the injected FotoDAO.
 * setFotoDAO must be called before either load method.
 */
package cz.zcu.stag.manager.foto;

import cz.zcu.stag.dao.foto.FotoDAO;
import cz.zcu.stag.dao.foto.FotoSearchBean;

/**
 * Implementace rozhranni {@link FotoManager}
 */
public class FotoManagerImpl implements FotoManager {

    private FotoDAO fotoDAO;

    @Override
    public byte[] nactiFoto(FotoSearchBean fotoSearchBean) {
        // The one-argument form sets cztem to false.
        return nactiFoto(fotoSearchBean, false);
    }

    @Override
    public byte[] nactiFoto(FotoSearchBean fotoSearchBean, boolean cztem) {
        return fotoDAO.selectFoto(fotoSearchBean, cztem);
    }

    public void setFotoDAO(FotoDAO fotoDAO) {
        this.fotoDAO = fotoDAO;
    }
}
