/*
 * Declares read-only lookups of code-list values: six return MapovaniDomeny pairs of our value and
 * a foreign value, while EQF levels and workplace identifiers come back as plain strings.
 */
package cz.zcu.stag.dao.brinevan.domeny;

import java.util.List;

/**
 * DAO tabulek se seznamy hodnot číselníků
 *
 */
public interface DomenyMikrocertifikatuDAO {


    List<MapovaniDomeny> nactiTypyZajisteniKvality();

    List<MapovaniDomeny> nactiSeznamJazyku();

    List<MapovaniDomeny> nactiSeznamStatu();

    List<MapovaniDomeny> nactiSeznamForemUcasti();

    List<MapovaniDomeny> nactiTypyDohleduAOvereni();

    List<MapovaniDomeny> nactiTypyHodnoceni();

    List<String> nactiEqfUrovne();

    List<String> nactiIdentifikatoryPracovist();

}
