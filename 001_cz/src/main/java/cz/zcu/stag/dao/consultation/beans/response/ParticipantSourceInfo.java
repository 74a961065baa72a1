package cz.zcu.stag.dao.consultation.beans.response;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Common part of the offered participant sources (subjects, students, theses): an id for the
 * form, the text to display and how many participants the source stands for.
 */
@Data
@Accessors(chain = true)
public class ParticipantSourceInfo {
    private String id;
    private String displayName;
    private int participantCount;
}
