/*
 * Base class for the topic services. It holds the two managers that the subclasses share and that
 * are set through the setters. It also provides zalogujZmenu, which writes one message into a
 * topic's log and adds a CHYBA entry to the caller's list when that write fails.
 */
package cz.zcu.stag.rwdao.temata_vskp2.service;

import cz.zcu.logging.Logger;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.manager.TemataVSKPManager;
import cz.zcu.stag.rwdao.temata_vskp2.manager.VlastnostiManager;

import java.util.List;

public abstract class AbstractService {

    /**
     * Both managers stay null until their setters run, so the setters must be called before any
     * service method.
     */
    protected TemataVSKPManager temataVSKPManager;

    protected VlastnostiManager vlastnostiManager;

    // Stores the change in the topic log; a failure is only reported as an operation state.
    void zalogujZmenu(int kppoidno, String msg, List<StavOperace> operace, Logger logger) {
        TemaData tema = new TemaData();
        tema.setKppoidno(kppoidno);
        tema.setLog(msg);
        try {
            temataVSKPManager.pridejDoLogu(tema, null);
        } catch (Exception e) {
            logger.error("Temata VSKP - chyba pri ukladani zmeny do logu: " + tema, e);
            // The caller's list may already hold an OK entry for the change itself, so it can end
            // with OK followed by this CHYBA.
            operace.add(new StavOperace(StavOperace.OperaceTyp.CHYBA, "temata.vskp.Neulozeno.do.logu"));
        }
    }

    public void setTemataVSKPManager(TemataVSKPManager temataVSKPManager) {
        this.temataVSKPManager = temataVSKPManager;
    }

    public void setVlastnostiManager(VlastnostiManager vlastnostiManager) {
        this.vlastnostiManager = vlastnostiManager;
    }
}
