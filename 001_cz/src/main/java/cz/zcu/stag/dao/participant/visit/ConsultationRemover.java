/*
 * Removes participant sources from the consultation set by setConsultation, in the same shape as
 * ConsultationInserter. Each overload builds the same create request types and passes them to
 * ConsultationVisitorManager.deleteParticipantSource. A consultation source is expanded through
 * ConsultationManager into the sources it was offered for, and each is visited again with this
 * remover. Thesis sources cannot be removed and throw UnsupportedOperationException, which also
 * escapes a consultation source whose expansion contains a thesis. The consultation must be set
 * before accept.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.PracticeParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.SubjectParticipantSourceCreate;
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
 * Odebere navstiveny zdroj ucastniku ze skupiny konzultace nastavene pres setConsultation.
 */
@Component
@Scope("prototype")
public class ConsultationRemover implements ParticipantSourceVisitor {

    private final ConsultationVisitorManager consultationVisitorManager;
    private final ConsultationManager consultationManager;

    /**
     * Read at each visit; every delete request targets the consultation current at that moment.
     */
    @Setter
    private Consultation consultation;

    public ConsultationRemover(ConsultationVisitorManager consultationVisitorManager, ConsultationManager consultationManager) {
        this.consultationVisitorManager = consultationVisitorManager;
        this.consultationManager = consultationManager;
    }

    @Override
    public void visit(SubjectParticipantSource subject) {
        // Deletion reuses the create request types to describe which source to detach from which
        // consultation.
        consultationVisitorManager.deleteParticipantSource(new SubjectParticipantSourceCreate(consultation, subject));
    }

    @Override
    public void visit(StudentParticipantSource student) {
        consultationVisitorManager.deleteParticipantSource(new StudentParticipantSourceCreate(consultation, student));
    }

    @Override
    public void visit(LecturerParticipantSource lecturer) {
        consultationVisitorManager.deleteParticipantSource(new LecturerParticipantSourceCreate(consultation, lecturer));
    }

    @Override
    public void visit(PraxeParticipantSource praxe) {
        consultationVisitorManager.deleteParticipantSource(new PracticeParticipantSourceCreate(consultation, praxe));
    }

    /**
     * Jina skupina konzultaci se odebere tak, ze se odeberou zdroje, pro ktere je vypsana.
     */
    @Override
    public void visit(ConsultationParticipantSource consultationSource) {
        // Sources are removed one by one. If one of them throws, this loop does not restore the
        // sources it removed before it.
        consultationManager.findConsultationForWhom(consultationSource).forEach(forWhom -> forWhom.accept(this));
    }

    /**
     * Zdroj typu tema odebrat nelze: spravce konzultaci pro nej nema odebirani.
     */
    @Override
    public void visit(ThesisParticipantSource thesis) {
        // The exception is thrown before any manager call, so nothing is deleted for this source.
        throw new UnsupportedOperationException("Zdroj ucastniku typu tema nelze z konzultace odebrat");
    }
}
