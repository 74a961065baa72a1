package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;

/**
 * Predpis pro pristup k ciselnikum STAGu
 */
public interface CiselnikManager {

    /**
     * Vraci kontejner ciselniku STAGu
     * 
     * @return kontejner ciselniku STAGu
     */
    public Ciselniky getCiselniky();

    /**
     * Naplni cache pro ciselniky
     */
    public void fillCache();

    /**
     * Zajisti, ze cache obsahuje data pro ciselniky
     */
    public void ensureCacheFilled();
}
