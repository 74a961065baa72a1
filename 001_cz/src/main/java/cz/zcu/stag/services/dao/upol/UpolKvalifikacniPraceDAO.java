package cz.zcu.stag.services.dao.upol;

import cz.zcu.stag.services.types.upol.UpolKvalifikacniPrace;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Export of qualification works for one institution. The file condition switch picks which column
 * marks a work as having a file.
 */
public interface UpolKvalifikacniPraceDAO {
    
    /**
     * Paging applies only when both startAt and endAt are set. Both bounds are zero-based and
     * inclusive.
     */
    public List<UpolKvalifikacniPrace> selectUpolData(
         Long adipIdno, // vykonat pro jediny adipidno, nebo pro vsechny, je-li null
         String identifikator, // vyhledat dle identifikatoru, je-li prazdny, preskoci se
         Date datumRepoOd, // je-li zadano
         Date datumRepoDo, // je-li zadano
         boolean jenKArchivaci,
         boolean exportKnihovnaZpusobNormalni, // podminka na soubor: obsahuje_soubor, jinak ulozeny_soubor_url
         boolean jenSeSouborem, // je-li true, vraci jen zaznamy se souborem
         Integer startAt, Integer endAt
            );

    public List<Map> selectUpolAdipIdna(
         Date datumRepoOd, // je-li zadano
         Date datumRepoDo, // je-li zadano
         boolean jenKArchivaci,
         boolean exportKnihovnaZpusobNormalni, // podminka na soubor: obsahuje_soubor, jinak ulozeny_soubor_url
         Integer startAt, Integer endAt // strankovani, je-li zadano oboje
        );
    
    /**
     * Counts the same rows selectUpolAdipIdna returns with the same filters, ignoring paging.
     */
    public int selectUpolCount(
             Date datumRepoOd, // je-li zadano
             Date datumRepoDo, // je-li zadano
             boolean jenKArchivaci,
             boolean exportKnihovnaZpusobNormalni // podminka na soubor: obsahuje_soubor, jinak ulozeny_soubor_url
            );
    
}
