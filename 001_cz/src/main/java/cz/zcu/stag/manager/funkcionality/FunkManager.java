package cz.zcu.stag.manager.funkcionality;

import cz.zcu.stag.beans.funkcionality.FunkData;
import cz.zcu.stag.beans.funkcionality.FunkOblast;
import cz.zcu.stag.beans.funkcionality.FunkPodminenost;
import cz.zcu.stag.beans.funkcionality.FunkSearchBean;
import cz.zcu.stag.beans.funkcionality.FunkVykon;

import java.util.List;

/**
 * Protokol business vrstvy pro praci s funkcionalitami
 */
public interface FunkManager {

    /**
     * Vlozeni novoe funkcionality
     *
     * @param funkData objekt nove funkcionality
     *
     * @return idno nove funkcionality
     */
    int vlozNovouFunkcionalitu(FunkData funkData);

    /**
     * Vlozeni info o vykonu funkcionality
     *
     * @param funkVykon objekt vykonu funkcionality
     *
     * @return idno nove funkcionality
     */
    int vlozVykonFunkcionality(FunkVykon funkVykon);

    /**
     * Vlozeni info o oblasti funkcionality
     *
     * @param funkOblast objekt oblasti funkcionality
     */
    void vlozOblastFunkcionality(FunkOblast funkOblast);

    /**
     * Vlozeni podminenosti funkcionality
     *
     * @param funkPodminenost objekt podminenosti funkcionality
     */
    void vlozPodminenostFunkcionality(FunkPodminenost funkPodminenost);

    /**
     * Uprava funkcionality
     *
     * @param funkData objekt funkcionality
     */
    void upravFunkcionality(FunkData funkData);

    /**
     * Uprava vykonu funkcionality
     *
     * @param funkVykon objekt vykonu k uprave
     */
    void upravVykonFunkcionality(FunkVykon funkVykon);

    /**
     * Uprava podminenosti funkcionality
     *
     * @param funkPodminenost objekt podminenosti k uprave
     */
    void upravPodminenostFunkcionality(FunkPodminenost funkPodminenost);

    /**
     * Smazani funkcionality
     *
     * @param funkData objekt funkcionality ke smazani
     */
    void smazFunkcionalitu(FunkData funkData);

    /**
     * Smazani vykonu funkcionality
     *
     * @param funkVykon objekt vykonu funkcionality
     */
    void smazVykonFunkcionality(FunkVykon funkVykon);

    /**
     * Smazani oblasti funkcionality
     *
     * @param funkOblast objekt oblasti funkcionality ke smazani
     */
    void smazOblastFunkcionality(FunkOblast funkOblast);

    /**
     * Smazani podminenosti funkcionality
     *
     * @param funkPodminenost objekt podminenosti funkcionality
     */
    void smazPodminenostFunkcionality(FunkPodminenost funkPodminenost);

    /**
     * Nacteni seznamu vyhledanych funkcionalit na zaklade zadanych filtrackich kriterii
     *
     * @param searchBean filtracni kriteria
     *
     * @return seznam vyhledanych funkcionalit
     */
    List<FunkData> getSeznamFunkcionalit(FunkSearchBean searchBean);

    /**
     * Nacteni informaci o funkcionalite dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return objekt funkcionality
     */
    FunkData getInfoOFunkcionalite(FunkSearchBean searchBean);

    /**
     * Nacteni oblasti funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return objekt oblasti funkcionality
     */
    FunkOblast getOblastFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni vykonu funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return objekt vykonu funkcionality
     */
    FunkVykon getVykonaniFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni podminenosti funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return objekt podminenosti funkcionality
     */
    FunkPodminenost getPodminenostFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni podminene funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return objekt podmineny funkcionality
     */
    FunkPodminenost getPodminenouFunkcionalitu(FunkSearchBean searchBean);

    /**
     * Nacteni seznamu oblasti funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return seznam objektu oblasti funkcionality
     */
    List<FunkOblast> getOblastiFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni seznamu vykonavani funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return seznam objektu vykonavani funkcionality
     */
    List<FunkVykon> getVykonavaniFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni seznamu podminenosti funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return seznam objektu podminenosti funkcionality
     */
    List<FunkPodminenost> getPodminenostiFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni seznamu podmineneho funkcionality dle zadaneho ID
     *
     * @param searchBean filtracni kriteria
     *
     * @return seznam objektu podmineneho funkcionality
     */
    List<FunkPodminenost> getPodmineneFunkcionality(FunkSearchBean searchBean);

    /**
     * Nacteni vazeb mezi vsemi funkcionalitami
     *
     * @param searchBean filtracni kriteria
     *
     * @return vazby mezi vsemi funkcionalitami
     */
    List<FunkData> getVsechnyVazby(FunkSearchBean searchBean);

    /**
     * Vrati vsechny aktivni funkcionality nachystane pro vizualizaci
     *
     * @param searchBean filtracni kriteria
     *
     * @return vysledna data
     */
    List<FunkData> getVizualizaceList(FunkSearchBean searchBean);

}
