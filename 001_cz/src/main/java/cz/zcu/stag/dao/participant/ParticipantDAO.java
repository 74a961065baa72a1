package cz.zcu.stag.dao.participant;

import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;

import java.util.Collection;

/**
 * DAO pro vyhledani ucastniku patricich do zdroje ucastniku.
 */
public interface ParticipantDAO {

    /**
     * Vyhledani studenta zdroje (nejvyse jeden ucastnik).
     * @param student zdroj - student
     * @param includeSummary zda nacist i jmeno a prijmeni
     * @return ucastnici zdroje (mutable kolekce)
     */
    Collection<Participant> selectStudentParticipants(StudentParticipantSource student, boolean includeSummary);

    /**
     * Vyhledani studentu zapsanych na predmet.
     * @param subject zdroj - predmet
     * @param includeSummary zda nacist i jmena a prijmeni
     * @return ucastnici zdroje (mutable kolekce)
     */
    Collection<Participant> selectSubjectParticipants(SubjectParticipantSource subject, boolean includeSummary);

    /**
     * Vyhledani ucitele zdroje (nejvyse jeden ucastnik).
     * @param lecturer zdroj - ucitel
     * @param includeSummary zda nacist i jmeno a prijmeni
     * @return ucastnici zdroje (mutable kolekce)
     */
    Collection<Participant> selectLecturerParticipants(LecturerParticipantSource lecturer, boolean includeSummary);
}
