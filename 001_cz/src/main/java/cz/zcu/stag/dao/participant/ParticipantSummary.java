package cz.zcu.stag.dao.participant;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Souhrnne (zobrazovane) udaje o ucastnikovi. Student ma vyplnene osCislo, ucitel ucitIdno.
 */
@Data
@Accessors(chain = true)
public class ParticipantSummary {
    private String osCislo;
    private long ucitIdno;
    private String firstName;
    private String lastName;
    private String fullName;
}
