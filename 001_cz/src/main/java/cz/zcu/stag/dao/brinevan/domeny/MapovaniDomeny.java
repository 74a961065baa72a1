package cz.zcu.stag.dao.brinevan.domeny;

import lombok.Value;

/**
 * Slouží k mapování hodnot naší domény na hodnoty cizí domény
 *
 */
@Value
public class MapovaniDomeny {

    /**
     * Hodnota naší domény
     */
    String naseDomena;

    /**
     * Odpovídající hodnota cizí domény
     */
    String ciziDomena;

}
