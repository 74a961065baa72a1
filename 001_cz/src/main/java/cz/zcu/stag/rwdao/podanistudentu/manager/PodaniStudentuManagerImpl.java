/*
 * Implements PodaniStudentuManager by passing each call unchanged to a PodaniStudentuDAO and
 * returning that DAO's list as it is, with no filtering or caching of its own. The DAO arrives
 * only through setPodaniStudentuDAO, so it must be set before any select method is called; until
 * then the field is null and every select throws NullPointerException.
 */
package cz.zcu.stag.rwdao.podanistudentu.manager;

import cz.zcu.stag.rwdao.podanistudentu.PodaniStudentuDAO;
import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostStudentaBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PisemnostiZpracovatelBean;
import cz.zcu.stag.rwdao.podanistudentu.bean.PodaniStudentuSearchBean;

import java.util.List;

public class PodaniStudentuManagerImpl
implements PodaniStudentuManager
{
    private PodaniStudentuDAO podaniStudentuDAO;

    public List<PisemnostStudentaBean> selectPodaniStudentu( PodaniStudentuSearchBean podaniStudentuSearchBean ) {
        return podaniStudentuDAO.selectPodaniStudentu( podaniStudentuSearchBean );
    }

    public List<PisemnostStudentaBean> selectPodaniStudentuPodeidno( PodaniStudentuSearchBean podaniStudentuSearchBean ) {
        return podaniStudentuDAO.selectPodaniStudentuPodeidno( podaniStudentuSearchBean );
    }

    public List<PisemnostiZpracovatelBean> selectZpracovateleKPrepnuti() {
        return podaniStudentuDAO.selectZpracovateleKPrepnuti();
    }

    public void setPodaniStudentuDAO( PodaniStudentuDAO podaniStudentuDAO ) {
        this.podaniStudentuDAO = podaniStudentuDAO;
    }
}
