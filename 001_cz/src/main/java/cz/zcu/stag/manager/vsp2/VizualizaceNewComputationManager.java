package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.vsp2.VSP2Zobrazeni;
import cz.zcu.stag.beans.vsp2.ZvoleneModuly;
import cz.zcu.stag.beans.vsp2.computed.ComputedStudentVRoce;
import cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlany;
import cz.zcu.stag.beans.vsp2.db.StudentVRoce;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;

import java.util.List;

import org.springframework.lang.NonNull;

/**
 * Rozhraní manažeru pro sestavení plánu studenta pro vizualizaci na základě studijního plánu, zvolených modulů a dat o studentovi.
 */
public interface VizualizaceNewComputationManager {
    
    /**
     * Metoda sestaví vizualizaci studenta na základě dat o studentovi.
     * Sestavení proběhne na základě předaného objektu záznamu o studiu studenta v aktuálním roce - {@link StudentVRoce}
     * @param studentVRoce data o studiu studenta v aktuálním roce
     * @param cache cache, z které jsou načítány objekty {@link Segment} a {@link PredmetVarianta}
     * @return objekt sestavené vizualizace {@link ComputedStudentVRoce} nebo null při chybě
     */
    public ComputedStudentVRoce getComputedStudentVRoce(StudentVRoce studentVRoce, @NonNull Cache cache);

    /**
     * Metoda sestaví vizualizaci studenta na základě osobního čísla studenta, akademického roku a cache {@link Cache}.
     * 
     * @param osCislo osobní číslo studenta
     * @param akRok akademický rok
     * @param cache cache, z které jsou načítány objekty {@link Segment} a {@link PredmetVarianta}
     * @return objekt sestavené vizualizace {@link ComputedStudentVRoce} nebo null při chybě
     */
    public ComputedStudentVRoce getComputedStudentVRoce(String osCislo, String akRok, @NonNull Cache cache);

    /**
     * Metoda sestaví vizualizaci plánu studenta na základě dat o studentovi a zvolených modulech.
     * Sestavení proběhne na základě předaného objektu záznamu o studiu studenta v aktuálním roce - {@link StudentVRoce}
     * @param studentVRoce data o studiu studenta v aktuálním roce
     * @param zvoleneModuly objekt s informacemi o zvolených modulech
     * @param cache cache, z které jsou načítány objekty {@link Segment} a {@link PredmetVarianta}
     * @return objekt sestaveného plánu {@link ComputedStudijniPlany} nebo null při chybě
     */
    public ComputedStudijniPlany getComputedPlanyStudenta(StudentVRoce studentVRoce, ZvoleneModuly zvoleneModuly, @NonNull Cache cache);
    
    /**
     * Metoda sestaví vizualizaci plánu studenta na základě osobního čísla, akademického roku a zvolených modulů.
     * Jako plány budou, pokud je nastaven parametr jenAktivni, vzaty jen aktivní plány.
     * @param jenAktivni pokud je true, plány budou vzaty jen aktivní
     * @param osCislo číslo osobní studenta
     * @param akRok akademický rok
     * @param zvoleneModuly objekt s informacemi o zvolených modulech
     * @param cache cache, z které jsou načítány objekty {@link Segment} a {@link PredmetVarianta}
     * @return objekt sestaveného plánu {@link ComputedStudijniPlany} nebo null při chybě
     */
    public ComputedStudijniPlany getComputedPlanyStudenta(boolean jenAktivni, String osCislo, String akRok, ZvoleneModuly zvoleneModuly, @NonNull Cache cache);

    /**
     * Vytvoří vizualizaci plánu dle předaného objektu a zvolených modulů
     * @param studijniPlan objekt studijního plánu
     * @param zvoleneModuly objekt zvolených modulů nebo null
     * @return objekt vizualizace plánu nebo null při chybe
     */
    public ComputedStudijniPlany getComputedPlanBezStudenta(StudijniPlan studijniPlan, ZvoleneModuly zvoleneModuly);

    /**
     * Metoda sestaví vizualizaci plánu studenta dle zadaného ID plánu a zvolených modulů
     * @param stplIdno id studijního plánu
     * @param zvoleneModuly objekt zvolených modulů nebo null
     * @return objekt vizualizace plánu nebo null při chybe
     */
    public ComputedStudijniPlany getComputedPlanBezStudenta(long stplIdno, ZvoleneModuly zvoleneModuly);

    /**
     * Metoda sestaví vizualizaci zadaných plánů a zvolených modulů
     * @param plany seznam studijních plánů, za které se má plán sestavit 
     * @param zvoleneModuly objekt zvolených modulů nebo null
     * @return objekt vizualizace plánu nebo null při chybe
     */
    public ComputedStudijniPlany getComputedPlanyBezStudenta(List<StudijniPlan> plany, ZvoleneModuly zvoleneModuly);

    /**
     * Metoda sestaví vizualizaci plánů studenta dle zadané množniny ID plánů a zvolených modulů
     * @param stplIdnosSet množna idček studijních plánů, za které se má plán sestavit 
     * @param zvoleneModuly objekt zvolených modulů nebo null
     * @return objekt vizualizace plánu nebo null při chybe
     */
    public ComputedStudijniPlany getComputedPlanyBezStudentaIdnos(List<Long> stplIdnosSet, ZvoleneModuly zvoleneModuly);

    /**
     * Builds the plans for the given VSP2Zobrazeni and selected modules. The cache must not be
     * null; like the other methods that take a cache, it is the one Segment and PredmetVarianta
     * objects are read from.
     */
    public ComputedStudijniPlany getComputedPlanyByZobrazeni(VSP2Zobrazeni zobrazeni, ZvoleneModuly zvoleneModuly, @NonNull Cache cache);
}
