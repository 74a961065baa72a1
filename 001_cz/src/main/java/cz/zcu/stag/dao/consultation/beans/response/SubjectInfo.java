/*
 * Participant source for one subject, identified by pracZkr, zkrPredm and rokVarianty on top of
 * the shared fields. Equality also compares the inherited fields.
 */
package cz.zcu.stag.dao.consultation.beans.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A subject offered as a participant source.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SubjectInfo extends ParticipantSourceInfo {
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
}
