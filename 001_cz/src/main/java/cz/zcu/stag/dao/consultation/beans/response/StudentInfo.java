/*
 * Participant source for one student: it adds the personal number to the shared id, display name
 * and count. Equality and toString include the inherited fields.
 */
package cz.zcu.stag.dao.consultation.beans.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A student offered as a participant source.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class StudentInfo extends ParticipantSourceInfo {
    private String osCislo;
}
