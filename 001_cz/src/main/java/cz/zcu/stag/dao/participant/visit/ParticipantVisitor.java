/*
 * Visitor over participants, with one visit overload each for student and lecturer participants.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.StudentParticipant;

public interface ParticipantVisitor {

    void visit(StudentParticipant participation);

    void visit(LecturerParticipant participation);

}
