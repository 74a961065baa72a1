package cz.zcu.stag.stagadmin;

import cz.zcu.stag.StagEjbException;

import java.util.List;

public interface StagAdminDAO {
    /**
     * select data z normalniho datasourcu - mimo Proxy rezim
     * @param select sql select
     * @return List<TableDTO>
     */
    List selectNormalDS(String select) throws StagEjbException;

    /**
     * select data s proxy session - pres role uzivatele
     * @param select sql select
     * @param user OS cislo
     * @param role db role
     * @return List<TableDTO>
     */
    List selectProxyDS(String select, String user, String[] role) throws StagEjbException;
}
