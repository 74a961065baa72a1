/*
 * Visitor over the six participant source kinds, with one visit overload per kind. Java picks the
 * overload from the argument's static type, so an argument typed only as a general source matches
 * none of them.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;

public interface ParticipantSourceVisitor {

    void visit(SubjectParticipantSource subject);

    void visit(StudentParticipantSource student);

    void visit(LecturerParticipantSource thesis);

    void visit(PraxeParticipantSource praxe);

    void visit(ConsultationParticipantSource consultation);

    void visit(ThesisParticipantSource thesis);
}
