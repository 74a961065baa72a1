package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;

import org.joda.time.LocalDate;

/**
 * Položka popisující jednu kolizi s jinou rozvrhovou událostí.
 */
public interface KolizeItem extends ObecnaKontrolaResultItem {

    /**
     * Viz {@link cz.zcu.stag.rozvrheditor.utils.TimeUtils}
     */
    int getSkutHodOd();

    /**
     * Viz {@link cz.zcu.stag.rozvrheditor.utils.TimeUtils}
     */
    int getSkutHodDo();

    /**
     * Collision type code. It indexes the priority and name tables in REKontrolyManager.
     */
    int getTypKolize();

    int getPrioritaKolize();

    /**
     * Typ identifikující kolidující položku (kód z číselníku TYP_CASOPROSTORU).
     */
    char getTypKolidujiciUdalosti();

    /**
     * Textový popis typu kolidující položky.
     */
    String getTypKolidujiciUdalostiTxt();

    /**
     * Datum kolidující položky, může být null.
     */
    LocalDate getDatum();

    /**
     * Null when the colliding object is not a schedule action, as for every CasoprostorItem.
     */
    RozvrhovaAkce getKolizniAkce();

    /**
     * Obecná zkrácená informace o položce.
     */
    String getDalsiInfo();

    /**
     * Informace o kolizní rozvrhové položce.
     */
    String getKolizeAkceInfo();

    /**
     * Id of the colliding schedule action, or null when there is none.
     */
    Long getKolizniRoakIdno();

    /**
     * Čas začátku položky zformátovaný pro grafický výstup.
     */
    String getSkutHodOdTxt();

    /**
     * Čas konce položky zformátovaný pro grafický výstup.
     */
    String getSkutHodDoTxt();

    /**
     * Datum položky zformátované pro grafický výstup.
     */
    String getDatumTxt();

    String getNazevKolizeShort();

    String getNazevKolize();

    String getRozvrhovaAkceTxt();

}
