/*
 * Serializable data holder with a Lombok-generated builder and accessors, carrying an osCislo, an
 * internalId, a verification URL, validFrom and validUntil dates, and a state string.
 */
package cz.zcu.stag.dao.brinevan.beans;

import java.io.Serializable;
import java.util.Date;

import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class BrinevanInternalDataUpdate implements Serializable {

    private String osCislo;
    private Integer internalId;
    private String verificationUrl;
    private Date validFrom;
    private Date validUntil;
    private String state;
}
