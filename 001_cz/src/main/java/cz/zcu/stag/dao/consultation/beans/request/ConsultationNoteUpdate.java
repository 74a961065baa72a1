package cz.zcu.stag.dao.consultation.beans.request;

import lombok.Value;

/**
 * Immutable request that sets the comment (note) of one consultation.
 */
@Value
public class ConsultationNoteUpdate {
    private long consultationId;
    private String note;
}
