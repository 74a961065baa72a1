/*
 * Contract for reading and updating an address point record chosen by its type key.
 */
package cz.zcu.stag.manager.ciselniky.nove.adresy;

public interface AdresniMistaDAO
{
    AdresniMistoId selectActualState(AdresniMistoId adresniMistoId);
    void updateAdresniMisto(AdresniMistoId amid) ;
}
