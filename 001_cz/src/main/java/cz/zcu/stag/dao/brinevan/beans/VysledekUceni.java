/*
 * Lombok-generated builder and accessors hold a vysledekUceni value in Cz and En variants.
 */
package cz.zcu.stag.dao.brinevan.beans;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class VysledekUceni {
    private String vysledekUceniCz;
    private String vysledekUceniEn;
}
