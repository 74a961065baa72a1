/*
 * Per-kind participant lookups, one method for each of six source types: student, subject,
 * lecturer, praxe, consultation and thesis. Each method takes the concrete source and a flag
 * saying whether summary data should be included, and returns a ParticipantRetrievalResult tied to
 * that source.
 */
package cz.zcu.stag.manager.participant;

import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.stag.dao.participant.visit.ParticipantRetrievalResult;

public interface ParticipantVisitorManager {
    ParticipantRetrievalResult findStudentParticipants(StudentParticipantSource student, boolean includingSummary);
    ParticipantRetrievalResult findSubjectParticipants(SubjectParticipantSource subject, boolean includingSummary);
    ParticipantRetrievalResult findLecturerParticipants(LecturerParticipantSource lecturer, boolean includingSummary);
    ParticipantRetrievalResult findPraxeParticipants(PraxeParticipantSource praxe, boolean includeSummary);
    ParticipantRetrievalResult findConsultationParticipants(ConsultationParticipantSource consultation, boolean includeSummary);
    ParticipantRetrievalResult findThesisParticipants(ThesisParticipantSource thesis, boolean includeSummary);
}
