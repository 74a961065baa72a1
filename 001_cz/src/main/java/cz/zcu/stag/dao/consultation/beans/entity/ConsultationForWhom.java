/*
 * Mutable bean that records who a consultation group is offered to. It holds one participant
 * source per kind (subject, student, praxe, lecturer, thesis) next to the group id and exposes
 * them as a CompoundParticipantSource. Lombok generates accessors, setters that return this for
 * chaining, equality over every field, both constructors and a builder.
 */
package cz.zcu.stag.dao.consultation.beans.entity;

import cz.zcu.stag.dao.participant.source.CompoundParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ConsultationForWhom implements CompoundParticipantSource {

    private long consultationGroupId;
    private SubjectParticipantSource subject;
    private StudentParticipantSource student;
    private PraxeParticipantSource praxe;
    private LecturerParticipantSource lecturer;
    private ThesisParticipantSource thesis;

}
