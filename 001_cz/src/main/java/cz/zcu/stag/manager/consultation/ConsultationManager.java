package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationForWhom;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationGroup;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationCreateTemplate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationGroupCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.consultation.beans.request.StudentSearch;
import cz.zcu.stag.dao.consultation.beans.request.SubjectSearch;
import cz.zcu.stag.dao.consultation.beans.request.ThesisSearch;
import cz.zcu.stag.dao.consultation.beans.response.ConsultationGroupInfo;
import cz.zcu.stag.dao.consultation.beans.response.StudentInfo;
import cz.zcu.stag.dao.consultation.beans.response.SubjectInfo;
import cz.zcu.stag.dao.consultation.beans.response.ThesisInfo;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.ParticipantSource;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Manager pro sprĂ¡vu konzultacĂ­ a vĂ˝konu CRUD operacĂ­ k nim sluĹĄĂ­cĂ­ch
 */
public interface ConsultationManager {

    /**
     * Vytvoří konzultace a k první nalezené konzultaci vytvořené skupiny přidá zdroj účastníků
     */
    default ConsultationCreationResult createConsultations(ConsultationGroupCreate consultationGroupCreate,
                                                           ConsultationCreateTemplate consultationCreate,
                                                           ParticipantSource participantSource) {
        // Creation must run first, because the group id in its result is what the lookup below
        // filters on.
        ConsultationCreationResult consultationCreationResult = createConsultations(consultationGroupCreate,
                consultationCreate);
        // Finds consultations of the newly created group by its id. Only the first one returned
        // gets the participant source; the rest of the group is left unchanged here.
        List<Consultation> consultations = findConsultations(new ConsultationSearch("",
                0,
                1,
                1,
                new ConsultationSearch.FormData()
                        .setConsultationGroupId(consultationCreationResult.getConsultationGroupId())));
        // If the lookup finds nothing, the source is not attached and nothing signals this. The
        // creation result is still returned as it came.
        if (!consultations.isEmpty()) {
            addParticipantSource(consultations.get(0), participantSource);
        }
        // Returned unchanged, so success says nothing about whether the participant source was
        // added.
        return consultationCreationResult;
    }

    /**
     * VytvoĹĂ­ konzultaci danĂ© skupiny dle Ĺ¡ablony
     *
     * @param consultationGroupCreate DTO s daty skupiny konzultacĂ­
     * @param consultationCreate      Ĺ ablona konzultace vÄetnÄ vykazanĂ˝ch pĹĂ­tomnostĂ­
     * @return vĂ˝sledek vytvoĹenĂ­ konzultace a pĹĂ­padnĂ˝ chybovĂ˝ stav
     */
    ConsultationCreationResult createConsultations(ConsultationGroupCreate consultationGroupCreate,
                                                   ConsultationCreateTemplate consultationCreate);

    /**
     * SmaĹพe konzultaci
     *
     * @param consultation konzultace ke smazĂˇnĂ­
     */
    ConsultationDeletionResult deleteConsultation(Consultation consultation);

    /**
     * SmaĹže celou skupinu konzultacĂ­
     *
     * @param consultationGroupInfo skupina konzultacĂ­ ke smazĂˇnĂ­ - lze pouĹžĂ­t i obyÄejnou konzultaci
     */
    ConsultationDeletionResult deleteConsultationGroup(ConsultationGroupInfo consultationGroupInfo);

    /**
     * Vyhledej konzultace
     *
     * @param consultationSearch forma s parametry vyhledĂˇvĂˇnĂ­
     * @return odpovÄÄ s vĂ˝sledky vyhledĂˇvĂˇnĂ­
     */
    List<Consultation> findConsultations(ConsultationSearch consultationSearch);

    /**
     * ZĂ­skej konzultace, kterĂ© pro danĂ©ho ĂşÄastnĂ­ka konzultace vytvoĹĂ­ a jichĹž je ĂşÄastnĂ­kem
     *
     * @param participant          pĹedpĹipravenĂ˝ ĂşÄastnĂ­k, napĹ. uĹživatel s rolĂ­ `participant`
     * @param consultationSearch   stejnĂ© parametry, co pouĹžitĂ© pĹi standardnĂ­m hledĂˇnĂ­ napĹ. v pĹehledu konzultacĂ­
     * @return seznam konzultacĂ­
     */
    AttendingConsultationsSearchResult findAttendingConsultations(Participant participant,
                                                                  ConsultationSearch consultationSearch);

    /**
     * VyhledĂˇ konzultace a vrĂĄtĂ­ vĂ˝sledek jako seznam skupin konzultacĂ­.
     *
     * @param studentId          id studenta
     * @param consultationSearch filtrovacĂ­ forma
     */
    List<ConsultationGroupInfo> findStudentsConsultationGroups(String studentId,
                                                               ConsultationSearch consultationSearch);

    /**
     * VyhledĂˇ konzultace a vrĂĄtĂ­ vĂ˝sledek jako seznam skupin konzultacĂ­.
     *
     * @param lecturerId         id uÄitele (STAG id)
     * @param consultationSearch filtrovacĂ­ forma
     */
    List<ConsultationGroupInfo> findLecturersConsultationGroups(long lecturerId,
                                                                ConsultationSearch consultationSearch);

    /**
     * PĹidej ĂşÄastnĂ­ka do dlouzi konzultacĂ­
     *
     * @param consultation      konzultace pro pĹidĂĄnĂ­ ĂşÄastnĂ­ka
     */
    ParticipantModificationResult addParticipant(Consultation consultation, Participant participant)
            throws ConsultationFullException;

    /**
     * Odeber ĂşÄastnĂ­ka z dlouzi konzultacĂ­.
     *
     * @param consultation konzultace, ke kterĂŠ ĂşÄastnĂ­k chce pĹijĂ­t
     * @param participant  ĂşÄastnĂ­k
     */
    ParticipantModificationResult removeParticipant(Consultation consultation,
                                                    Participant participant);

    /**
     * Vyhledej ĂşÄastnĂ­ky na konzultaci
     *
     * @param consultations konzultace pro vyhledĂĄnĂ­
     * @return Seznam ĂşÄastnĂ­kĹŻ konzultace
     */
    Map<Consultation, Collection<Participant>> findParticipants(List<Consultation> consultations);

    /**
     * NajĂ­t ĂşÄastnĂ­ky pro jednu konzultaci
     *
     * @param consultation Konzultace pro zpracovĂĄnĂ­
     * @return Seznam ĂşÄastnĂ­kĹŻ
     */
    default Collection<Participant> findParticipants(Consultation consultation) {
        // Delegates to the batch method with a one-element list. List.of rejects a null
        // consultation. Map.get returns null if the batch result has no entry equal to this
        // consultation, so the key must match by equals and hashCode.
        return findParticipants(List.of(consultation))
                .get(consultation);
    }

    /**
     * PĹidej zdroj ĂşÄastnĂ­kĹŻ ke konzultaci
     *
     * @param consultation      konzultace, ke kterĂŠ pridĂĄvĂĄme zdroj
     * @param participantSource zdroj
     */
    void addParticipantSource(Consultation consultation, ParticipantSource participantSource);

    /**
     * Odeber zdroj ĂşÄastnĂ­kĹŻ ke konzultaci
     *
     * @param consultation      konzultace, ke kterĂŠ odebĂ­rĂĄme zdroj
     * @param participantSource zdroj
     */
    void removeParticipantSource(Consultation consultation, ParticipantSource participantSource);

    /**
     * Najdi konzultaci pro danĂ˝ ID
     *
     * @param consultationId id konzultace
     * @return hledanĂĄ konzultace
     */
    Consultation findConsultationById(long consultationId);

    /**
     * Souhrn konzultacĂ­, kterĂŠ odpovĂ­dajĂ­ zadĂĄnĂ­
     *
     * @param consultationSearch pozadavky pro hledĂĄnĂ­ v konzultacĂ­ch
     * @return celkovĂ˝ poÄet vĂ˝sledkĹŻ bez omezenĂ­
     */
    int findConsultationCount(ConsultationSearch consultationSearch);

    /**
     * Returns the group as ConsultationGroupInfo, the same type the group searches return and
     * deleteConsultationGroup accepts.
     */
    ConsultationGroupInfo findConsultationGroupInfoById(long consultationGroupId);

    /**
     * Returns the ConsultationGroup entity for the id, as opposed to the info type returned by
     * findConsultationGroupInfoById.
     */
    ConsultationGroup findConsultationGroupById(long consultationGroupId);

    /**
     * Lists the ConsultationForWhom entries that belong to the given consultation participant
     * source.
     */
    List<ConsultationForWhom> findConsultationForWhom(ConsultationParticipantSource participantSource);

    /**
     * Vyhledej union pĹedmÄtĹŻ, ze kterĂœch uÄitel uÄĂ­
     *
     * @param subjectSearch vyhledĂĄvacĂ­ filtrovacĂ­ data
     * @return Seznam pĹedmÄtĹŻ
     */
    Stream<SubjectInfo> findLecturersSubjects(SubjectSearch subjectSearch);

    /**
     * Vyhledej studenty
     *
     * @param studentSearch vyhledĂĄvacĂ­ filtrovacĂ­ data
     */
    List<StudentInfo> findStudents(StudentSearch studentSearch);

    /**
     * Searches theses matching the given filter data.
     */
    List<ThesisInfo> findThesis(ThesisSearch thesisSearch);

}
