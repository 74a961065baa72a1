/*
 * Spring prototype bean that walks participant sources as a visitor. For each visited source it
 * asks ParticipantVisitorManager for that source's participants and merges the answer into one
 * accumulated result. Call includingSummary before visiting, because every visit reads the flag at
 * call time, and call retrieveParticipants last to read the total. Because the bean is
 * prototype-scoped, each instance taken from the container has its own accumulated state, which is
 * never reset.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.ParticipantSourceCollection;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.stag.manager.participant.ParticipantVisitorManager;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class ParticipantRetrieverImpl implements ParticipantRetriever {

    private final ParticipantVisitorManager participantVisitorManager;

    /**
     * Begins empty with a source collection as its source, so every combine after it mutates and
     * returns this same result object.
     */
    private ParticipantRetrievalResult participantRetrievalResult = ParticipantRetrievalResult.empty();

    private boolean includeSummary = false;

    public ParticipantRetrieverImpl(ParticipantVisitorManager participantVisitorManager) {
        this.participantVisitorManager = participantVisitorManager;
    }

    private void addToAttendanceList(ParticipantRetrievalResult retrievalResult) {
        participantRetrievalResult =
            participantRetrievalResult.combine(retrievalResult);
    }

    @Override
    public ParticipantRetriever includingSummary(boolean includeSummary) {
        this.includeSummary = includeSummary;
        return this;
    }

    @Override
    public ParticipantRetrievalResult retrieveParticipants() {
        // Replaces the nested collection that combine builds up with its flattened form. The
        // Lombok with method carries the participants collection over as the same reference.
        if (participantRetrievalResult.getParticipantSource() instanceof ParticipantSourceCollection col) {
            participantRetrievalResult = participantRetrievalResult.withParticipantSource(col.flatten());
        }
        return participantRetrievalResult;
    }

    @Override
    public void visit(SubjectParticipantSource subject) {
        // Example: visiting a subject and then a student leaves both sources in the collection and
        // the union of their participants in the set.
        addToAttendanceList(
            participantVisitorManager.findSubjectParticipants(subject, includeSummary)
        );
    }

    @Override
    public void visit(StudentParticipantSource student) {
        addToAttendanceList(
            participantVisitorManager.findStudentParticipants(student, includeSummary)
        );
    }

    @Override
    public void visit(LecturerParticipantSource lecturer) {
        addToAttendanceList(
            participantVisitorManager.findLecturerParticipants(lecturer, includeSummary));
    }

    @Override
    public void visit(PraxeParticipantSource praxe) {
        addToAttendanceList(
            participantVisitorManager.findPraxeParticipants(praxe, includeSummary)
        );
    }

    @Override
    public void visit(ConsultationParticipantSource consultation) {
        addToAttendanceList(
            participantVisitorManager.findConsultationParticipants(consultation, includeSummary)
        );
    }

    @Override
    public void visit(ThesisParticipantSource thesis) {
        addToAttendanceList(
            participantVisitorManager.findThesisParticipants(thesis, includeSummary)
        );
    }
}
