package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;

import lombok.Value;

/**
 * Immutable pair linking a thesis participant source to a consultation.
 */
@Value
public class ThesisParticipantSourceCreate {
    private Consultation consultation;
    private ThesisParticipantSource thesis;
}
