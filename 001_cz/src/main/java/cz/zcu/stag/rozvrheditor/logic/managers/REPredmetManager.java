package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PoctyRAPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.VybranyPredmetPocetStudentu;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PredmetSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KapacitaPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;

import java.util.List;

/**
 * Rozhrani pro praci s cachi predmetu a planu predmetu.
 */
public interface REPredmetManager {
    
    /**
     * Zajisti, ze jsou v cache predmety pro vybrany rok (kdyz tam nejsou, nacte je z databaze).
     */
    void ensureCacheFilled();
    
    /**
     * Vrati predmet z cache, kdyz tam neni, nacte ho z databaze a ulozi do cache.
     * 
     * @param pracZkr      Zkratka pracoviste.
     * @param zkrPredm     Zkratka predmetu.
     * @return
     */
    PredmetVarianta getPredmet(String pracZkr, String zkrPredm);
    
    /**
     * Jen vrati predmet z cache v pameti (bez cachovacich operaci).
     * 
     * @param pracZkr      Zkratka pracoviste.
     * @param zkrPredm     Zkratka predmetu.
     * @return
     */
    PredmetVarianta getPredmetJenZCache(String pracZkr, String zkrPredm);
    
    /**
     * Nacte do cache vsechny predmety vybraneho roku z databaze.
     */
    void fillCache();
    
    /**
     * Vyhleda predmety podle zadanych kriterii.
     * 
     * @param searchBean     Kriteria vyhledavani.
     * @return Nalezene predmety.
     */
    List<PredmetVarianta> searchForPredmet(PredmetSearchBean searchBean);
    
    /**
     * Ulozi predmet do cache.
     * 
     * @param predmetVarianta
     */
    void ulozPredmetDoCache(PredmetVarianta predmetVarianta);
    
    //PREDMET_PLANU
    
    /**
     * Nacachuje plany predmetu.
     * 
     * @param predmet
     * @param onBackground
     * @return
     */
    List<PredmetPlanu> nacachujPlanyPredmetu(PredmetVarianta predmet, boolean onBackground);
    
    /**
     * Nacachuje plany jednotlivych predmetu rozvrhu.
     * 
     * @param rozvrh               Nacteny rozvrh.
     * @param onBackground
     */
    void predcachujPlanyPredmetuRozvrhu(Rozvrh rozvrh, boolean onBackground);
    
    /**
     * Nacte plan predmetu z cache v pameti.
     * @param predmet              Predmet.
     * @return
     */
    List<PredmetPlanu> nactiPlanyPredmetuJenZCache(PredmetVarianta predmet);
    
    /**
     * Ulozi plan predmetu do cache.
     * @param predmet          Predmet.
     * @param plany            Nalezene plany.
     */
    void ulozPlanyPredmetuDoCache(PredmetVarianta predmet, List<PredmetPlanu> plany);
    
    /**
     * Vraci info o poctech narozvrhovanych akci predmetu, z cache nebo z DB.
     * 
     * @param predmet           Predmet, pro ktery se maji pocty vratit.
     * @return
     */
    PoctyRAPredmetu getPoctyRaPredmetu(PredmetVarianta predmet);
    
    /**
     * Vraci info o poctech narozvrhovanych akci predmetu jen z cache.
     * 
     * @param predmet
     * @return
     */
    PoctyRAPredmetu getPoctyRaPredmetuJenZCache(PredmetVarianta predmet);
    
    /**
     * Nacachuje info o poctech narozvrhovanych akci predmetu rozvrhu.
     * 
     * @param rozvrh
     * @param onBackground
     */
    void nacachujPoctyRaPredmetuRozvrhu(Rozvrh rozvrh, boolean onBackground);
    
    /**
     * Smaze z cache info o poctech narozvrhovanych akci.
     * 
     * @param predmet
     */
    void smazPocetRAPredmetuZCache(PredmetVarianta predmet);
    
    /**
     * Vraci info o kapacite daneho predmetu.
     * 
     * @param predmet
     * @return
     */
    KapacitaPredmetu getKapacitaPredmetu(PredmetVarianta predmet);
    
    /**
     * Nastavi kapacitu predmetu.
     * 
     * @param kapacitaPredmetu          Informace o kapacite.
     * @param jeNova                    True = vkladat novy zaznam, false = editovat existujici.
     * @return
     */
    boolean nastavKapacituPredmetu(KapacitaPredmetu kapacitaPredmetu, boolean jeNova);
    
    /**
     * Vraci info o poctech studentu predmetu, z cache nebo z DB.
     * 
     * @param predmet
     * @return
     */
    VybranyPredmetPocetStudentu getVybranyPredmetPocetStudentu(PredmetVarianta predmet);
}
