/*
 * Coordinates consultation groups, single consultations and their participants on top of
 * ConsultationDAO, ParticipantManager and the thesis-topic manager. Most reads go straight to the
 * DAO. Group listings are filtered and paged in a stream, then each group is enriched by
 * fromConsultationGroup, which runs further queries for that group. Participant and
 * participant-source changes use a visitor: a bean is taken from the Spring context, given the
 * consultation or search, and then passed to accept on the Participant or ParticipantSource.
 * Deletions check the thread-bound user against the originator before calling the DAO, and they
 * turn exceptions into error results.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.consultation.ConsultationDAO;
import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationForWhom;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationGroup;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationCreateTemplate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationGroupCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.consultation.beans.request.StudentSearch;
import cz.zcu.stag.dao.consultation.beans.request.SubjectSearch;
import cz.zcu.stag.dao.consultation.beans.request.ThesisSearch;
import cz.zcu.stag.dao.consultation.beans.response.ConsultationForWhomInfo;
import cz.zcu.stag.dao.consultation.beans.response.ConsultationGroupInfo;
import cz.zcu.stag.dao.consultation.beans.response.ParticipatingConsultation;
import cz.zcu.stag.dao.consultation.beans.response.StudentInfo;
import cz.zcu.stag.dao.consultation.beans.response.SubjectInfo;
import cz.zcu.stag.dao.consultation.beans.response.ThesisInfo;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.ParticipantSource;
import cz.zcu.stag.dao.participant.visit.AttendanceVisitor;
import cz.zcu.stag.dao.participant.visit.ConsultationInserter;
import cz.zcu.stag.dao.participant.visit.ConsultationRemover;
import cz.zcu.stag.dao.participant.visit.ParticipantDeleter;
import cz.zcu.stag.dao.participant.visit.ParticipantInserter;
import cz.zcu.stag.manager.participant.ParticipantManager;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.manager.TemataVSKPManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.context.ApplicationContext;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConsultationManagerImpl implements ConsultationManager {

    private static final Logger LOGGER = Logger.getLogger(ConsultationManagerImpl.class);
    /**
     * Read once when the class loads, so changing the log level at runtime does not switch these
     * debug calls on or off. The flag only saves building the Map payloads when debug is off.
     */
    private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

    /**
     * Used only to look up the visitor beans (AttendanceVisitor, ParticipantInserter,
     * ParticipantDeleter, ConsultationInserter, ConsultationRemover) at the time of each call.
     */
    private final ApplicationContext context;
    private final ConsultationDAO consultationDAO;
    private final ParticipantManager participantManager;
    private final TemataVSKPManager temataVSKPManager;
    private final StagUserManagerInterface stagUserManager;

    public ConsultationManagerImpl(
            ApplicationContext context,
            ConsultationDAO consultationDAO,
            ParticipantManager participantManager,
            TemataVSKPManager temataVSKPManager,
            StagUserManagerInterface stagUserManager
    ) {
        this.context = context;
        this.consultationDAO = consultationDAO;
        this.participantManager = participantManager;
        this.temataVSKPManager = temataVSKPManager;
        this.stagUserManager = stagUserManager;
    }

    /**
     * Builds the display summary of a group. It loads every consultation of the group, using
     * offset 0, count and result limit at Integer.MAX_VALUE, and filtering only by group id.
     * Place, start time and date come from the first element and the end time from the last, by
     * list position. For slots 9:00-9:30, 9:30-10:00 and 10:00-10:30 returned in that order, the
     * summary shows 9:00-10:30.
     */
    private ConsultationGroupInfo fromConsultationGroup(ConsultationGroup consultationGroup) {
        List<Consultation> consultations = consultationDAO.selectConsultations(new ConsultationSearch(
                        "",
                        0,
                        Integer.MAX_VALUE,
                        Integer.MAX_VALUE,
                        new ConsultationSearch.FormData()
                                .setConsultationGroupId(consultationGroup.getConsultationGroupId()))
        );

        // A group without consultations has no place or time to show, so those six fields are null
        // and the audience list is empty. In this case the for-whom query is skipped entirely.
        if (consultations.isEmpty()) {
            return ConsultationGroupInfo.of(
                    consultationGroup.getConsultationGroupId(),
                    consultationGroup.getName(),
                    consultationGroup.getNote(),
                    consultationGroup.getPremiseNote(),
                    consultationGroup.getOriginator(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    List.of()
            );
        }

        // Resolves the group's stored for-whom rows into display values through the participant
        // manager. Each entry is built with false as its last flag.
        List<ConsultationForWhomInfo> consultationForWhoms = participantManager
                .findAllPossibleParticipantDisplayValues(
                        ParticipantSource.collection(findConsultationForWhom(consultationGroup))
                )
                .getPossibleParticipants()
                .stream()
                .map(x -> ConsultationForWhomInfo.of(x.getDisplay(), x.getAdditionalInfo(), x.getSource(), false))
                .toList();

        Consultation firstConsultation = consultations.get(0);
        Consultation lastConsultation = consultations.get(consultations.size() - 1);

        return ConsultationGroupInfo.of(
                consultationGroup.getConsultationGroupId(),
                consultationGroup.getName(),
                consultationGroup.getNote(),
                consultationGroup.getPremiseNote(),
                consultationGroup.getOriginator(),
                firstConsultation.getBuildingAbbrev(),
                firstConsultation.getRoomNo(),
                firstConsultation.getFrom().toLocalTime(),
                lastConsultation.getTo().toLocalTime(),
                firstConsultation.getFrom().toLocalDate(),
                firstConsultation.getOpenStreetMapUrl(),
                consultationForWhoms
        );
    }

    /**
     * The group is inserted first because its generated id is stamped onto the template before the
     * consultations are inserted. The lecturer participant is then attached by group id. The
     * result carries the group id and the insert count the DAO reports.
     */
    @Override
    public ConsultationCreationResult createConsultations(
            ConsultationGroupCreate consultationGroupCreate,
            ConsultationCreateTemplate consultationCreate
    ) {
        int minRepetitions = 0;
        int maxRepetitions = 1_000;

        if (DEBUG_ENABLED) {
            LOGGER.debug(
                    "Zakladam nove konzultace",
                    Map.of(
                            "skupina_konzultaci", consultationGroupCreate,
                            "konzultace", consultationCreate
                    )
            );
        }

        long consultationGroupId = consultationDAO.insertConsultationGroup(consultationGroupCreate);
        // repetition count is clamped to the allowed range
        consultationCreate = consultationCreate
                .withRepetitionCount(Math.max(minRepetitions, Math.min(maxRepetitions, consultationCreate.getRepetitionCount())))
                .withConsultationGroupId(consultationGroupId);

        // The template inserted here already holds the clamped count and the new group id. For
        // example, a request for 5000 repetitions is stored as 1000, and -2 is stored as 0.
        int consultationsInserted = consultationDAO.insertConsultations(consultationCreate);
        // The lecturer comes from the group request's ucitIdno, not from the thread-bound user.
        consultationDAO.insertLecturerParticipant(
                consultationGroupId,
                LecturerParticipantSource.from(consultationGroupCreate.getUcitIdno())
        );
        return ConsultationCreationResult.success(consultationGroupId, consultationsInserted);
    }

    /**
     * Only the originator may delete a consultation. The originator's ucitIdno is compared with
     * the actual ucitIdno of the user bound to the current thread, and any mismatch returns an
     * error without touching the DAO.
     */
    @Override
    public ConsultationDeletionResult deleteConsultation(Consultation consultation) {
        StagUser requestor = stagUserManager.getFromThreadLocal().getStagUser();
        long requestorUcitIdno = requestor.getActualUcitIdno();

        if (consultation.getOriginator().getUcitIdno() != requestorUcitIdno) {
            return ConsultationDeletionResult.error(
                    "Nemáte oprávnění smazat konzultaci " + consultation.getName()
            );
        }

        LOGGER.info("Mazu konzultaci", consultation);
        try {
            consultationDAO.deleteConsultation(consultation.getKonzIdno());
        } catch (DataAccessException e) {
            return ConsultationDeletionResult.error(
                    "Nemáte oprávnění smazat konzultaci " + consultation.getName()
            );
        } catch (Exception e) {
            return ConsultationDeletionResult.error(
                    "Nastala neznámá chyba během mazání konzultace "
                            + consultation.getName() + " s ID " + consultation.getKonzIdno()
            );
        }

        return ConsultationDeletionResult.success();
    }

    @Override
    public ConsultationDeletionResult deleteConsultationGroup(ConsultationGroupInfo consultationGroup) {
        StagUser requestor = stagUserManager.getFromThreadLocal().getStagUser();

        // Permission here is decided by the group info's isOriginator check against the requestor
        // converted to a Participant, rather than by comparing ucitIdno values directly.
        if (!consultationGroup.isOriginator(Participant.asParticipant(requestor))) {
            return ConsultationDeletionResult.error(
                    "Nemáte oprávnění smazat skupinu konzultací " + consultationGroup.getName()
            );
        }
        LOGGER.info("Mazu skupinu konzultaci", consultationGroup);
        try {
            consultationDAO.deleteConsultationGroup(consultationGroup.getConsultationGroupId());
        } catch (DataAccessException e) {
            // Failures are mapped the same way as for a single consultation, but both cases are
            // logged as warnings together with the exception.
            LOGGER.warn("Nepodarilo se smazat skupinu konzultaci", e);
            return ConsultationDeletionResult.error(
                    "Nemáte oprávnění smazat skupinu konzultací " + consultationGroup.getName()
            );
        } catch (Exception e) {
            LOGGER.warn("Nepodarilo se smazat skupinu konzultaci", e);
            return ConsultationDeletionResult.error(
                    "Nastala neznámá chyba během mazání skupiny konzultace "
                            + consultationGroup.getName() + " s ID " + consultationGroup.getConsultationGroupId()
            );
        }
        return ConsultationDeletionResult.success();
    }

    @Override
    public List<Consultation> findConsultations(ConsultationSearch search) {
        return consultationDAO.selectConsultations(search);
    }

    @Override
    public AttendingConsultationsSearchResult findAttendingConsultations(
            Participant participant,
            ConsultationSearch searchBean
    ) {
        // The visitor bean receives the search before the participant dispatches into it through
        // accept. The filtered consultations and the total count are then read back from the same
        // visitor.
        AttendanceVisitor attendanceParticipantVisitor = context.getBean(AttendanceVisitor.class);
        attendanceParticipantVisitor.setConsultationSearchBean(searchBean);
        participant.accept(attendanceParticipantVisitor);
        return new AttendingConsultationsSearchResult(
                attendanceParticipantVisitor.retrieveFilteredConsultations(),
                attendanceParticipantVisitor.retrieveConsultationCount()
        );
    }

    @Override
    @Transactional("STAG")
    public List<ConsultationGroupInfo> findStudentsConsultationGroups(String osCislo, ConsultationSearch searchBean) {
        // The DAO stream is consumed and closed by try-with-resources inside this transactional
        // method. Paging runs after the canAttend filter, so the offset counts only groups the
        // student may attend, and the page size is the smaller of count and maxResults. With
        // offset 10, count 20 and maxResults 15, the first 10 attendable groups are skipped and up
        // to 15 are returned, each enriched with its own queries.
        try (
                Stream<ConsultationGroupInfo> stream = consultationDAO.selectConsultationGroups(searchBean)
                        .filter(consultationGroup -> participantManager.canAttend(consultationGroup, Participant.student(osCislo)))
                        .skip(searchBean.getOffset())
                        .limit(Math.min(searchBean.getCount(), searchBean.getMaxResults()))
                        .map(this::fromConsultationGroup)
        ) {
            return stream.toList();
        }
    }

    @Override
    @Transactional("STAG")
    public List<ConsultationGroupInfo> findLecturersConsultationGroups(long ucitIdno, ConsultationSearch searchBean) {
        // Uses the same paging as the student variant but has no attendance filter, so offset and
        // limit apply directly to the DAO result.
        try (
                Stream<ConsultationGroupInfo> stream = consultationDAO.selectConsultationGroups(searchBean)
                        .skip(searchBean.getOffset())
                        .limit(Math.min(searchBean.getCount(), searchBean.getMaxResults()))
                        .map(this::fromConsultationGroup)
        ) {
            return stream.toList();
        }
    }

    /**
     * The checks run in order against the collection from findParticipants. A participant already
     * present, by Participant equality, gives PARTICIPANT_ALREADY_ATTENDING before capacity is
     * considered. Otherwise, a count at or above capacity gives CONSULTATION_FULL. With capacity
     * 4, a collection of 4 refuses the add, while a collection of 3 lets it proceed.
     */
    @Override
    public ParticipantModificationResult addParticipant(Consultation consultation, Participant participant) throws ConsultationFullException {

        Collection<Participant> participants = findParticipants(consultation);

        if (participants.contains(participant)) {
            LOGGER.info("Nepodarilo se pridat ucastnika"
                    + participant
                    + " konzultaci "
                    + consultation
                    + ". Duvod: Jiz se ji ucastni"
            );
            return ParticipantModificationResult.error(ParticipantModificationResult.ErrorKind.PARTICIPANT_ALREADY_ATTENDING);
        }

        int currentParticipantCount = participants.size();
        if (currentParticipantCount >= consultation.getCapacity()) {
            LOGGER.info("Nepodarilo se pridat ucastnika"
                    + participant
                    + " konzultaci "
                    + consultation
                    + ". Duvod: Konzultace je plna"
            );
            return ParticipantModificationResult.error(ParticipantModificationResult.ErrorKind.CONSULTATION_FULL);
        }

        LOGGER.info("Pridavam konzultaci " + consultation + "  ucastnika " + participant);
        // The inserter is given the consultation first, and the participant then dispatches into
        // it through accept. This means the call is routed by the participant's concrete type.
        ParticipantInserter participantInserter = context.getBean(ParticipantInserter.class);
        participantInserter.setConsultation(consultation);

        participant.accept(participantInserter);
        return ParticipantModificationResult.success();
    }

    @Override
    public ParticipantModificationResult removeParticipant(Consultation consultation, Participant participant) {
        // Removal is refused with PARTICIPANT_NOT_ATTENDING when the participant is absent from
        // the collection. There is no capacity check on this path.
        Collection<Participant> participants = findParticipants(consultation);

        if (!participants.contains(participant)) {
            LOGGER.info("Nepodarilo se odebrat ucastnika"
                    + participant
                    + " konzultaci "
                    + consultation
                    + ". Duvod: Neucastni se ji"
            );
            return ParticipantModificationResult.error(ParticipantModificationResult.ErrorKind.PARTICIPANT_NOT_ATTENDING);
        }

        LOGGER.info("Odebiram konzultaci " + consultation + "  ucastnika " + participant);
        ParticipantDeleter participantDeleter = context.getBean(ParticipantDeleter.class);
        participantDeleter.setConsultation(consultation);

        participant.accept(participantDeleter);
        return ParticipantModificationResult.success();
    }

    @Override
    public Map<Consultation, Collection<Participant>> findParticipants(List<Consultation> consultations) {
        List<Long> consultationIds = consultations.stream().map(Consultation::getKonzIdno).toList();
        // Closing the concatenated stream closes both DAO streams.
        try (
                Stream<ParticipatingConsultation> participantStream = Stream.concat(
                        consultationDAO.selectStudentParticipants(consultationIds),
                        consultationDAO.selectLecturerParticipants(consultationIds)
                )
        ) {
            HashMap<Consultation, Collection<Participant>> map = new HashMap<>();

            // the originator always counts as a participant of the consultation
            consultations.forEach(
                    x -> {
                        Collection<Participant> participants = new LinkedHashSet<>();
                        participants.add(x.getOriginator());
                        map.put(x, participants);
                    }
            );
            // Each row finds its set through HashMap key equality on Consultation. This requires
            // every returned row's consultation to equal one of the passed consultations.
            participantStream.forEach(
                    participatingConsultation -> map
                            .get(participatingConsultation.getConsultation())
                            .add(participatingConsultation.getParticipant())
            );
            return map;
        }
    }

    @Override
    public void addParticipantSource(Consultation consultation, ParticipantSource participantSource) {
        if (DEBUG_ENABLED) {
            LOGGER.debug(
                    "Pridavam konzultaci seznam zdroju ucastniku",
                    Map.of(
                            "konzultace", consultation,
                            "zdroj ucastniku", participantSource
                    )
            );
        }

        // Links a participant source to the consultation by visiting the source with an inserter
        // bean that was configured with that consultation beforehand.
        ConsultationInserter inserter = context.getBean(ConsultationInserter.class);
        inserter.setConsultation(consultation);
        participantSource.accept(inserter);
    }

    @Override
    public void removeParticipantSource(Consultation consultation, ParticipantSource participantSource) {
        if (DEBUG_ENABLED) {
            LOGGER.debug(
                    "Odebiram konzultaci seznam zdroju ucastniku",
                    Map.of(
                            "konzultace", consultation,
                            "zdroj ucastniku", participantSource
                    )
            );
        }

        // This is the counterpart of addParticipantSource: the remover is configured with the
        // consultation, and then the source dispatches into it.
        ConsultationRemover consultationRemoverVisitor = context.getBean(ConsultationRemover.class);
        consultationRemoverVisitor.setConsultation(consultation);
        participantSource.accept(consultationRemoverVisitor);
    }

    @Override
    public Consultation findConsultationById(long consultationId) {
        if (DEBUG_ENABLED) {
            LOGGER.debug(
                    "Hledam konzultaci podle ID",
                    Map.of("konzIdno", consultationId)
            );
        }
        return consultationDAO.selectConsultation(consultationId);
    }

    @Override
    public int findConsultationCount(ConsultationSearch search) {
        return consultationDAO.selectConsultationCount(search);
    }

    /**
     * Loads the group and then runs fromConsultationGroup. The cost is the group query plus the
     * consultation query and, for non-empty groups, the for-whom query.
     */
    @Override
    public ConsultationGroupInfo findConsultationGroupInfoById(long consultationGroupId) {
        return fromConsultationGroup(findConsultationGroupById(consultationGroupId));
    }

    @Override
    public ConsultationGroup findConsultationGroupById(long consultationGroupId) {
        if (DEBUG_ENABLED) {
            LOGGER.debug(
                    "Hledam skupinu konzultaci podle ID",
                    Map.of("consultationGroupId", consultationGroupId)
            );
        }
        return consultationDAO.selectConsultationGroup(consultationGroupId);
    }

    @Override
    public List<ConsultationForWhom> findConsultationForWhom(ConsultationParticipantSource consultation) {
        return consultationDAO.selectConsultationForWhom(consultation);
    }

    @Override
    public Stream<SubjectInfo> findLecturersSubjects(SubjectSearch subjectSearch) {
        // A non-positive maxResults returns an empty result without querying. The same guard
        // appears in findStudents and findThesis.
        if (subjectSearch.getMaxResults() <= 0) {
            return Stream.of();
        }
        return consultationDAO.selectLecturersSubjects(subjectSearch);
    }

    @Override
    public List<StudentInfo> findStudents(StudentSearch studentSearch) {
        if (studentSearch.getMaxResults() <= 0) {
            return List.of();
        }
        return consultationDAO.selectStudents(studentSearch);
    }

    @Override
    public List<ThesisInfo> findThesis(ThesisSearch thesisSearch) {
        if (thesisSearch.getMaxResults() <= 0) {
            return List.of();
        }
        // Searches topics by the lecturer's ucitIdno and the thesis name, limited to maxResults.
        // Each topic becomes a ThesisInfo whose id is kppoidno as text and whose participant count
        // is fixed at 1.
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        searchBean.setUcitidno(thesisSearch.getUcitIdno());
        searchBean.setNazevTematu(thesisSearch.getThesis().getName());
        // The display name is the topic's getNazevCZ value followed by the students' names in
        // parentheses, joined by commas with no space, for example "Title (First Last,First
        // Last)". A topic with no students gives "Title ()".
        return temataVSKPManager
                .vyberTemata(
                        searchBean,
                        thesisSearch.getMaxResults()
                )
                .stream()
                .map(
                        temaSeznam -> (ThesisInfo) new ThesisInfo()
                                .setKppoIdno(temaSeznam.getKppoidno())
                                .setId(String.valueOf(temaSeznam.getKppoidno()))
                                .setParticipantCount(1)
                                .setDisplayName(String.format(
                                        "%s (%s)",
                                        temaSeznam.getNazevCZ(),
                                        temaSeznam.getStudenti().stream()
                                                .map(student -> String.format(
                                                        "%s %s",
                                                        student.getJmenoStudenta(),
                                                        student.getPrijmeniStudenta()
                                                ))
                                                .collect(Collectors.joining(","))

                                ))
                )
                .toList();
    }
}
