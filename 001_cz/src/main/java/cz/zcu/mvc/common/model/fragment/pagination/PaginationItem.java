package cz.zcu.mvc.common.model.fragment.pagination;

import lombok.Value;

/**
 * Položka stránkování: popisek (číslo stránky nebo tečky), URL akce pro přechod na stránku a příznak
 * aktuální stránky.
 */
@Value
public class PaginationItem {

    String text;

    String url;

    boolean active;

}
