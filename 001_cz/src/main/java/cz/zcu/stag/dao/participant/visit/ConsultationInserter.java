/*
 * Adds participant sources to the consultation set by setConsultation. Each visit overload wraps
 * the consultation and the visited source in the matching create request and hands it to
 * ConsultationVisitorManager.insertParticipantSource. A consultation source is not stored itself:
 * ConsultationManager finds the sources it was offered for, and each is visited again with this
 * same inserter, so nested consultation sources are expanded recursively. setConsultation must be
 * called before accept, because every request reads the field at visit time. Prototype scope gives
 * each caller its own consultation field.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.PracticeParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.SubjectParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.ThesisParticipantSourceCreate;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.stag.manager.consultation.ConsultationManager;
import cz.zcu.stag.manager.consultation.ConsultationVisitorManager;

import lombok.Setter;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Pripoji navstiveny zdroj ucastniku ke skupine konzultace nastavene pres setConsultation.
 */
@Component
@Scope("prototype")
public class ConsultationInserter implements ParticipantSourceVisitor {

    private final ConsultationVisitorManager consultationVisitorManager;
    private final ConsultationManager consultationManager;

    /**
     * Read by every request this instance builds; changing it between visits sends later inserts
     * to the new consultation.
     */
    @Setter
    private Consultation consultation;

    public ConsultationInserter(ConsultationVisitorManager consultationVisitorManager, ConsultationManager consultationManager) {
        this.consultationVisitorManager = consultationVisitorManager;
        this.consultationManager = consultationManager;
    }

    @Override
    public void visit(SubjectParticipantSource subject) {
        consultationVisitorManager.insertParticipantSource(new SubjectParticipantSourceCreate(consultation, subject));
    }

    @Override
    public void visit(StudentParticipantSource student) {
        consultationVisitorManager.insertParticipantSource(new StudentParticipantSourceCreate(consultation, student));
    }

    @Override
    public void visit(LecturerParticipantSource lecturer) {
        consultationVisitorManager.insertParticipantSource(new LecturerParticipantSourceCreate(consultation, lecturer));
    }

    @Override
    public void visit(PraxeParticipantSource praxe) {
        // Praxe sources are wrapped in the PracticeParticipantSourceCreate request type.
        consultationVisitorManager.insertParticipantSource(new PracticeParticipantSourceCreate(consultation, praxe));
    }

    /**
     * Jina skupina konzultaci se pripoji tak, ze se prevezmou zdroje, pro ktere je vypsana.
     */
    @Override
    public void visit(ConsultationParticipantSource consultationSource) {
        // Each returned source calls accept(this), so it goes through the overloads of this class
        // with the same consultation; a consultation source among them is expanded the same way
        // again.
        consultationManager.findConsultationForWhom(consultationSource).forEach(forWhom -> forWhom.accept(this));
    }

    @Override
    public void visit(ThesisParticipantSource thesis) {
        // Thesis sources are inserted like the others, although ConsultationRemover cannot remove
        // them again.
        consultationVisitorManager.insertParticipantSource(new ThesisParticipantSourceCreate(consultation, thesis));
    }
}
