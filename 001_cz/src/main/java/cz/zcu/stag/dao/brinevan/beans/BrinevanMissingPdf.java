/*
 * Lombok-generated builder and accessors hold an osCislo and internalId pair.
 */
package cz.zcu.stag.dao.brinevan.beans;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class BrinevanMissingPdf {
    private String osCislo;
    private Integer internalId;
}
