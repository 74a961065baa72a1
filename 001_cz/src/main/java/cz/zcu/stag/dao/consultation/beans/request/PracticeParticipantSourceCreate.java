/*
 * Immutable Lombok value pairing a consultation with a PraxeParticipantSource, with getters and
 * value-based equality.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;

import lombok.Value;

@Value
public class PracticeParticipantSourceCreate {
    private Consultation consultation;
    private PraxeParticipantSource praxe;
}
