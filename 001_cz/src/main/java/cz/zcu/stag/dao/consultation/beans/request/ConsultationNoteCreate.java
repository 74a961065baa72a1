package cz.zcu.stag.dao.consultation.beans.request;

import lombok.Value;

/**
 * Immutable request for a new note of one consultation.
 */
@Value
public class ConsultationNoteCreate {
    private long consultationId;
    private String name;
    private String note;
}
