package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;

import lombok.Value;

/**
 * Immutable pair linking a student participant source to a consultation.
 */
@Value
public class StudentParticipantSourceCreate {
    private Consultation consultation;
    private StudentParticipantSource student;
}
