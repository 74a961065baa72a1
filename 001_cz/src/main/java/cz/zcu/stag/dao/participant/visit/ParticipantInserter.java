/*
 * Registers a visited student or lecturer for the consultation set by setConsultation. Both are
 * wrapped in a StudentParticipantCreate or LecturerParticipantCreate request for
 * ConsultationVisitorManager.insertParticipant. The consultation must be set before accept, and
 * the prototype instance keeps it for any later visits.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantCreate;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.StudentParticipant;
import cz.zcu.stag.manager.consultation.ConsultationVisitorManager;

import lombok.Setter;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Zapise navstiveneho ucastnika na konzultaci nastavenou pres setConsultation.
 */
@Component
@Scope("prototype")
public class ParticipantInserter implements ParticipantVisitor {

    private final ConsultationVisitorManager consultationVisitorManager;

    /**
     * Read into each request at visit time; if it was never set, null reaches the manager
     * unchanged.
     */
    @Setter
    private Consultation consultation;

    public ParticipantInserter(ConsultationVisitorManager consultationVisitorManager) {
        this.consultationVisitorManager = consultationVisitorManager;
    }

    @Override
    public void visit(StudentParticipant participation) {
        consultationVisitorManager.insertParticipant(new StudentParticipantCreate(consultation, participation));
    }

    @Override
    public void visit(LecturerParticipant participation) {
        // Lecturers get their own create request type, so the manager call differs by participant
        // kind only through the request class.
        consultationVisitorManager.insertParticipant(new LecturerParticipantCreate(consultation, participation));
    }
}
