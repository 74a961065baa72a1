/*
 * Immutable pair of one consultation and one attending participant; Lombok @Value makes both
 * fields final and adds getters, equals and hashCode.
 */
package cz.zcu.stag.dao.consultation.beans.response;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.Participant;

import lombok.Value;

/**
 * One participant attending one consultation.
 */
@Value
public class ParticipatingConsultation {
    private Consultation consultation;
    private Participant participant;
}
