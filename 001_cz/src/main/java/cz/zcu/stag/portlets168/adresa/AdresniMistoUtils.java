package cz.zcu.stag.portlets168.adresa;

import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormData;

/**
 * The class is abstract and has only static helpers, so it is never instantiated.
 */
public abstract class AdresniMistoUtils {

    /**
     * Zkusi k puvodni adrese dohledat adresni misto a vysledek promitne do formulare.
     * Nalezene adresni misto se vlozi do pole admiIdnoKlic; text puvodni adresy se vlozi
     * do pole adresaOldInfoKlic a pole admiIdnoKlic se oznaci chybou.
     *
     * @param obecIdno          puvodni obec idno
     * @param ccobIdno          puvodni ccobIdno
     * @param psc               puvodni psc
     * @param ulice             puvodni ulice
     * @param uliceCislo        puvodni cislo ulice
     * @param formData          data formulare, do kterych se nastavuji hodnoty
     * @param admiIdnoKlic      jmeno fieldu pro idno adresniho mista
     * @param adresaOldInfoKlic jmeno fieldu pro informace o puvodni adrese
     */
    public static void zkusDohledatPuvodniAdresuDoFormu(CiselnikyManagerNew ciselnikyManagerNew, Long obecIdno, Long ccobIdno, String psc, String ulice, String uliceCislo, WebFormData formData, String admiIdnoKlic, String adresaOldInfoKlic) {
        ciselnikyManagerNew.zkusDohledatPuvodniAdresu(obecIdno, ccobIdno, psc, ulice, uliceCislo,
                ciselnikItemNew -> {
                    formData.getFields().putLong(admiIdnoKlic, ciselnikItemNew.getKeyLong());
                },
                puvodniAdresaText -> {
                    formData.getFields().putString(adresaOldInfoKlic, puvodniAdresaText);
                    // The message text only flags the field as erroneous. The original address
                    // itself is shown through adresaOldInfoKlic.
                    formData.getErrorMessages().put(admiIdnoKlic, "XXXXX"); // oznaceni pole chybou
                });
    }
}
