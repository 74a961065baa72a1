package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;

import lombok.Value;

/**
 * Immutable pair linking a subject participant source to a consultation.
 */
@Value
public class SubjectParticipantSourceCreate {
    private Consultation consultation;
    private SubjectParticipantSource subject;
}
