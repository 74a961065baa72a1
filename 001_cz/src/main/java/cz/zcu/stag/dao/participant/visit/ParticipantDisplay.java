/*
 * Turns visited participant sources into display texts, collected in visit order in one
 * ParticipantDisplayResult. Students and lecturers get their full name through ParticipantDAO and
 * fall back to their bare identifier. Subjects are formatted from their own fields, practices show
 * their id, and theses show their topic name or id. A consultation source is expanded through
 * ConsultationManager into the sources it was offered for, and each is visited again with this
 * same instance, so their entries join the same result. Every entry added here has null additional
 * info.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.ParticipantDAO;
import cz.zcu.stag.dao.participant.ParticipantSummary;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.stag.manager.consultation.ConsultationManager;

import java.util.Collection;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Sestavi zobrazitelne hodnoty navstivenych zdroju ucastniku. Prototype: kazde pouziti ma vlastni
 * vysledek.
 */
@Component
@Scope("prototype")
public class ParticipantDisplay implements ParticipantSourceVisitor {

    private final ParticipantDAO participantDAO;
    private final ConsultationManager consultationManager;

    /**
     * One result per instance that only grows; visiting a second set of sources with the same
     * instance appends to the first.
     */
    private final ParticipantDisplayResult displayResult = new ParticipantDisplayResult();

    public ParticipantDisplay(ParticipantDAO participantDAO, ConsultationManager consultationManager) {
        this.participantDAO = participantDAO;
        this.consultationManager = consultationManager;
    }

    public ParticipantDisplayResult getDisplayResult() {
        return displayResult;
    }

    /**
     * Cele jmeno prvniho ucastnika, nebo null, pokud zadny neni nebo nema souhrn.
     */
    private static String fullName(Collection<Participant> participants) {
        // Null summaries are skipped, so the first participant that has a summary supplies the
        // name; an empty collection gives null.
        return participants.stream()
                .map(Participant::getSummary)
                .filter(summary -> summary != null)
                .map(ParticipantSummary::getFullName)
                .findFirst().orElse(null);
    }

    @Override
    public void visit(SubjectParticipantSource subject) {
        // Stejny tvar jako u vyhledanych predmetu ucitele: KXX/ABC (2024/2025)
        String rok = subject.getRokVarianty();
        String display;
        try {
            // Example: rokVarianty "2024" gives KXX/ABC (2024/2025). A non-numeric or null year
            // falls into the catch and is shown as given, e.g. "(null)".
            int rokVarianty = Integer.parseInt(rok);
            display = "%s/%s (%d/%d)".formatted(subject.getPracZkr(), subject.getZkrPredm(), rokVarianty, rokVarianty + 1);
        } catch (NumberFormatException e) {
            display = "%s/%s (%s)".formatted(subject.getPracZkr(), subject.getZkrPredm(), rok);
        }
        displayResult.add(display, null, subject);
    }

    @Override
    public void visit(StudentParticipantSource student) {
        // The true flag is passed to the DAO as is. With a name found the text is "name
        // (osCislo)"; without one it is the bare osCislo.
        String name = fullName(participantDAO.selectStudentParticipants(student, true));
        displayResult.add(name != null ? name + " (" + student.getOsCislo() + ")" : student.getOsCislo(), null, student);
    }

    @Override
    public void visit(LecturerParticipantSource lecturer) {
        String name = fullName(participantDAO.selectLecturerParticipants(lecturer, true));
        // Lecturers fall back to the numeric ucitIdno as text, and no id is appended when a name
        // is found.
        displayResult.add(name != null ? name : String.valueOf(lecturer.getUcitIdno()), null, lecturer);
    }

    @Override
    public void visit(PraxeParticipantSource praxe) {
        displayResult.add(String.valueOf(praxe.getPxprIdno()), null, praxe);
    }

    /**
     * Skupina konzultaci se zobrazi jako zdroje, pro ktere je vypsana.
     */
    @Override
    public void visit(ConsultationParticipantSource consultation) {
        // Entries appear in the order in which findConsultationForWhom returns the sources.
        consultationManager.findConsultationForWhom(consultation).forEach(forWhom -> forWhom.accept(this));
    }

    @Override
    public void visit(ThesisParticipantSource thesis) {
        // A null topic name falls back to the kppoIdno number as text.
        displayResult.add(thesis.getThesisTopicName() != null ? thesis.getThesisTopicName() : String.valueOf(thesis.getKppoIdno()),
                null, thesis);
    }
}
