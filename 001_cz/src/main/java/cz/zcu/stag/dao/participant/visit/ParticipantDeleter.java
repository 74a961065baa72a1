/*
 * Unregisters a visited student or lecturer from the consultation set by setConsultation. Both are
 * wrapped in a StudentParticipantDelete or LecturerParticipantDelete request for
 * ConsultationVisitorManager.deleteParticipant. The consultation must be set before accept, and
 * the prototype instance keeps it for any later visits.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantDelete;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.StudentParticipant;
import cz.zcu.stag.manager.consultation.ConsultationVisitorManager;

import lombok.Setter;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Odhlasi navstiveneho ucastnika z konzultace nastavene pres setConsultation.
 */
@Component
@Scope("prototype")
public class ParticipantDeleter implements ParticipantVisitor {

    private final ConsultationVisitorManager consultationVisitorManager;

    /**
     * Read into each request at visit time; if it was never set, null reaches the manager
     * unchanged.
     */
    @Setter
    private Consultation consultation;

    public ParticipantDeleter(ConsultationVisitorManager consultationVisitorManager) {
        this.consultationVisitorManager = consultationVisitorManager;
    }

    @Override
    public void visit(StudentParticipant participation) {
        consultationVisitorManager.deleteParticipant(new StudentParticipantDelete(consultation, participation));
    }

    @Override
    public void visit(LecturerParticipant participation) {
        // Lecturers get their own delete request type, so the manager call differs by participant
        // kind only through the request class.
        consultationVisitorManager.deleteParticipant(new LecturerParticipantDelete(consultation, participation));
    }
}
