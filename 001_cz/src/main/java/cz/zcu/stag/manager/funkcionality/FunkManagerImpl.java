/*
 * Business logic for functionalities and their areas, executions and conditions, built on the
 * injected FunkDAO. Insert, update and delete calls, as well as list reads, pass their argument
 * straight to the DAO and return its result. Single-item reads run a list query and keep the first
 * row or null. getVizualizaceList reshapes the DAO's list: it drops rows whose funkidno repeats
 * the previous row and writes two brace-delimited strings of condition ids onto each remaining
 * item. setFunkDAO must be called before any manager method.
 */
package cz.zcu.stag.manager.funkcionality;

import cz.zcu.stag.beans.funkcionality.FunkData;
import cz.zcu.stag.beans.funkcionality.FunkOblast;
import cz.zcu.stag.beans.funkcionality.FunkPodminenost;
import cz.zcu.stag.beans.funkcionality.FunkSearchBean;
import cz.zcu.stag.beans.funkcionality.FunkVykon;
import cz.zcu.stag.dao.funkcionality.FunkDAO;

import java.util.List;

/**
 * Implementace {@link FunkManager}
 */
public class FunkManagerImpl implements FunkManager {
    private static final int NAZEV_MAX_LENGTH = 60;

    /**
     * Data access object that every manager method delegates to; it stays null until setFunkDAO is
     * called.
     */
    private FunkDAO funkDAO;

    @Override
    public int vlozNovouFunkcionalitu(FunkData funkData) {
        return funkDAO.insertNovouFunkcionalitu(funkData);
    }

    @Override
    public int vlozVykonFunkcionality(FunkVykon funkVykon) {
        return funkDAO.insertVykonFunkcionality(funkVykon);
    }

    @Override
    public void vlozOblastFunkcionality(FunkOblast funkOblast) {
        funkDAO.insertOblastFunkcionality(funkOblast);
    }

    @Override
    public void vlozPodminenostFunkcionality(FunkPodminenost funkPodminenost) {
        funkDAO.insertPodminenostFunkcionality(funkPodminenost);
    }

    @Override
    public void upravFunkcionality(FunkData funkData) {
        funkDAO.updateFunkcionality(funkData);
    }

    @Override
    public void upravVykonFunkcionality(FunkVykon funkVykon) {
        funkDAO.updateVykonFunkcionality(funkVykon);
    }

    @Override
    public void upravPodminenostFunkcionality(FunkPodminenost funkPodminenost) {
        funkDAO.updatePodminenostFunkcionality(funkPodminenost);
    }

    @Override
    public void smazFunkcionalitu(FunkData funkData) {
        funkDAO.deleteFunkcionalitu(funkData);
    }

    @Override
    public void smazVykonFunkcionality(FunkVykon funkVykon) {
        funkDAO.deleteVykonFunkcionality(funkVykon);
    }

    @Override
    public void smazOblastFunkcionality(FunkOblast funkOblast) {
        funkDAO.deleteOblastFunkcionality(funkOblast);
    }

    @Override
    public void smazPodminenostFunkcionality(FunkPodminenost funkPodminenost) {
        funkDAO.deletePodminenostFunkcionality(funkPodminenost);
    }

    @Override
    public List<FunkData> getSeznamFunkcionalit(FunkSearchBean searchBean) {
        List<FunkData> funkDataList = funkDAO.selectSeznamFunkcionalit(searchBean);

        return funkDataList;
    }

    @Override
    public FunkData getInfoOFunkcionalite(FunkSearchBean searchBean) {
        List<FunkData> funkDataList = funkDAO.selectInfoOFunkcionalite(searchBean);

        // Takes the first row of the DAO result, or null when it is empty; the DAO must return a
        // non-null list, since size() is called on it directly.
        return funkDataList.size() == 0 ? null : funkDataList.get(0);
    }

    @Override
    public FunkOblast getOblastFunkcionality(FunkSearchBean searchBean) {
        List<FunkOblast> funkOblastList = funkDAO.selectOblastiFunkcionality(searchBean);

        // Reuses the list query for areas and keeps only its first row, so with several matches
        // the result depends on the DAO's row order.
        return funkOblastList.size() == 0 ? null : funkOblastList.get(0);
    }

    @Override
    public FunkVykon getVykonaniFunkcionality(FunkSearchBean searchBean) {
        List<FunkVykon> funkVykonList = funkDAO.selectVykonavaniFunkcionality(searchBean);

        return funkVykonList.size() == 0 ? null : funkVykonList.get(0);
    }

    @Override
    public FunkPodminenost getPodminenostFunkcionality(FunkSearchBean searchBean) {
        List<FunkPodminenost> funkPodminenostList = funkDAO.selectPodminenostiFunkcionality(searchBean);

        return funkPodminenostList.size() == 0 ? null : funkPodminenostList.get(0);
    }

    @Override
    public FunkPodminenost getPodminenouFunkcionalitu(FunkSearchBean searchBean) {
        List<FunkPodminenost> funkPodminenostList = funkDAO.selectPodmineneFunkcionality(searchBean);

        return funkPodminenostList.size() == 0 ? null : funkPodminenostList.get(0);
    }

    @Override
    public List<FunkOblast> getOblastiFunkcionality(FunkSearchBean searchBean) {
        // Same DAO query as the single-area lookup, but all rows are returned.
        return funkDAO.selectOblastiFunkcionality(searchBean);
    }

    @Override
    public List<FunkVykon> getVykonavaniFunkcionality(FunkSearchBean searchBean) {
        return funkDAO.selectVykonavaniFunkcionality(searchBean);
    }

    @Override
    public List<FunkPodminenost> getPodminenostiFunkcionality(FunkSearchBean searchBean) {
        return funkDAO.selectPodminenostiFunkcionality(searchBean);
    }

    @Override
    public List<FunkPodminenost> getPodmineneFunkcionality(FunkSearchBean searchBean) {
        return funkDAO.selectPodmineneFunkcionality(searchBean);
    }

    @Override
    public List<FunkData> getVsechnyVazby(FunkSearchBean searchBean) {
        return funkDAO.selectVsechnyVazby(searchBean);
    }

    @Override
    public List<FunkData> getVizualizaceList(FunkSearchBean searchBean) {
        List<FunkData> funkDataList = funkDAO.selectVizualSeznamFunkcionalit(searchBean);

        // A null result from the DAO skips all processing and is returned as null.
        if (funkDataList != null) {
            //Prochazeni nactenych dat a formatovani pozadovanych vysledku
            //a odstraneni duplicitnich funkcionalit
            int konecnaPodminka = funkDataList.size();
            // Removes a row when its funkidno equals the previous row's, so only adjacent
            // duplicates are removed; the DAO must return rows grouped by funkidno, in a
            // modifiable list. After a removal both the bound and i drop by one, so the row that
            // shifted into position i is checked again: ids 5,5,5,7 become 5,5,7, then 5,7, and 7
            // is kept.
            for (int i = 1; i < konecnaPodminka; i++) {
                if (funkDataList.get(i).getFunkidno() == funkDataList.get(i - 1).getFunkidno()) {
                    funkDataList.remove(i);
                    konecnaPodminka--;
                    i--;
                }
            }

            //Formatovani dat
            for (FunkData funkData : funkDataList) {
                // Builds a map-like string of this item's condition ids, each written as key and
                // value: ids 3 and 8 give "{3:3,8:8,", the trailing comma is cut and "}" is
                // appended, giving "{3:3,8:8}"; a null or empty list gives "{}".
                String podminenosti = "{";
                if (funkData.getFunkPodminenostList() != null) {
                    for (int i = 0; i < funkData.getFunkPodminenostList().size(); i++) {
                        int value = funkData.getFunkPodminenostList().get(i).getFunkidnoPodminky();
                        podminenosti += value + ":" + value + ",";
                    }
                    // A length above 1 means at least one entry was appended, so the last
                    // character is a trailing comma.
                    if (podminenosti.length() > 1) {
                        podminenosti = podminenosti.substring(0, podminenosti.length() - 1);
                    }
                }
                podminenosti += "}";
                funkData.setFunkPodminenosti(podminenosti);

                // Same format, built from getFunkPodminujeList and stored with setFunkPodminuje.
                String podminuje = "{";
                if (funkData.getFunkPodminujeList() != null) {
                    for (int i = 0; i < funkData.getFunkPodminujeList().size(); i++) {
                        int value = funkData.getFunkPodminujeList().get(i).getFunkidnoPodminky();
                        podminuje += value + ":" + value + ",";
                    }
                    if (podminuje.length() > 1) {
                        podminuje = podminuje.substring(0, podminuje.length() - 1);
                    }
                }
                podminuje += "}";
                funkData.setFunkPodminuje(podminuje);
            }
        }

        // The returned list is the DAO's own list, modified in place.
        return funkDataList;
    }

    public void setFunkDAO(FunkDAO funkDAO) {
        this.funkDAO = funkDAO;
    }

}
