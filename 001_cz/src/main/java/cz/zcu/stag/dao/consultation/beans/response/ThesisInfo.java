package cz.zcu.stag.dao.consultation.beans.response;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A thesis topic offered as a participant source.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class ThesisInfo extends ParticipantSourceInfo {
    private long kppoIdno;
}
