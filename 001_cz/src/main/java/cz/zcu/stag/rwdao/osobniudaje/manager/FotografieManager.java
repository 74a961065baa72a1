package cz.zcu.stag.rwdao.osobniudaje.manager;

import cz.zcu.stag.beans.users.StagUser;

import java.time.LocalDateTime;
import java.util.HashMap;

/**
 * Rules for student photo upload. When an upload window is set it is returned as a map with two
 * keys, NahratOd and NahratDo. Null means no window applies.
 */
public interface FotografieManager {

    /**
     * metoda, která otestuje, zda může student nahrát svou fotografii
     * (nahrávání je povoleno studentům a aktuální čas je v intervalu nahrávání, pokud je interval nastaven)
     * @param stagUser    přihlášený uživatel
     * @return true pokud student může fotografii nahrát
     */
    boolean muzeNahratFotografii(StagUser stagUser);

    /**
     * metoda otestuje, zda je možné studentovi zobrazit nahrávání fotografie
     * @param stagUser    přihlášený uživatel
     * @return true pokud je nahrávání fotografie studentům povoleno
     */
    boolean lzeZobrazitNahravani(StagUser stagUser);

    /**
     * zjistí interval platnosti pro nahrávání fotografie studenta
     * @param stagUser aktuálně přihlášený uživatel
     * @return interval nahrávání, nebo null pokud není nastaven
     */
    HashMap<String, LocalDateTime> getIntervalNahravaniFotografie(StagUser stagUser);

}
