package cz.zcu.stag.dao.consultation.beans.response;

import cz.zcu.stag.dao.participant.source.ParticipantSource;

import lombok.Value;

/**
 * Display form of one "for whom" entry of a consultation group.
 */
@Value(staticConstructor = "of")
public class ConsultationForWhomInfo {
    private String display;
    private String additionalInfo;
    private ParticipantSource source;
    private boolean selected;
}
