/*
 * Answers the per-kind lookups by querying a different backend for each source type and wrapping
 * the participants with their source in a ParticipantRetrievalResult. Student, subject and
 * lecturer lookups go straight to the participant DAO. Praxe and thesis lookups map rows from
 * their own DAO or manager into Student objects carrying a ParticipantSummary. Consultation
 * lookups resolve the sources the consultation is for and delegate back to ParticipantManager.
 * Every method is cached in the static-data cache with no explicit key, so Spring's default key
 * built from both arguments is used.
 */
package cz.zcu.stag.manager.participant;

import cz.zcu.stag.dao.participant.ParticipantDAO;
import cz.zcu.stag.dao.participant.ParticipantSummary;
import cz.zcu.stag.dao.participant.Student;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.stag.dao.participant.visit.ParticipantRetrievalResult;
import cz.zcu.stag.dao.praxe.PraxeDao;
import cz.zcu.stag.dao.praxe.PraxeSearchBean;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.consultation.ConsultationManager;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.manager.TemataVSKPManager;

import java.util.stream.Collectors;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class ParticipantVisitorManagerImpl implements ParticipantVisitorManager {
    private final ParticipantDAO participantDAO;
    private final PraxeDao praxeDao;
    private final ConsultationManager consultationManager;
    private final ParticipantManager participantManager;
    private final TemataVSKPManager temataVSKPManager;
    private final StagCommonDataManager stagCommonDataManager;

    @Override
    @Cacheable("static-data")
    public ParticipantRetrievalResult findStudentParticipants(StudentParticipantSource student, boolean includingSummary) {
        return ParticipantRetrievalResult.of(participantDAO.selectStudentParticipants(student, includingSummary), student);
    }

    @Override
    @Cacheable("static-data")
    public ParticipantRetrievalResult findSubjectParticipants(SubjectParticipantSource subject, boolean includingSummary) {
        return ParticipantRetrievalResult.of(participantDAO.selectSubjectParticipants(subject, includingSummary), subject);
    }

    @Override
    @Cacheable("static-data")
    public ParticipantRetrievalResult findLecturerParticipants(LecturerParticipantSource lecturer, boolean includingSummary) {
        return ParticipantRetrievalResult.of(participantDAO.selectLecturerParticipants(lecturer, includingSummary), lecturer);
    }

    @Override
    @Cacheable("static-data")
    public ParticipantRetrievalResult findPraxeParticipants(PraxeParticipantSource praxe, boolean includeSummary) {
        // includeSummary is not read here; every Student gets a summary filled from the row's name
        // fields.
        PraxeSearchBean searchBean = new PraxeSearchBean();
        searchBean.setPxpridno(praxe.getPxprIdno());
        // Collecting into a set merges rows whose Student objects are equal, so duplicate rows
        // give a single participant.
        return ParticipantRetrievalResult.of(praxeDao.selectPraxeUcastnici(searchBean).stream()
                .map(ucastnik -> Student.of(ucastnik.getOsCislo(), new ParticipantSummary()
                        .setFirstName(ucastnik.getJmeno())
                        .setLastName(ucastnik.getPrijmeni())
                        .setFullName(ucastnik.getJmenoPrijmeni())
                        .setOsCislo(ucastnik.getOsCislo())
                ))
                .collect(Collectors.toSet()), praxe);
    }

    @Override
    @Cacheable("static-data")
    public ParticipantRetrievalResult findConsultationParticipants(ConsultationParticipantSource consultation, boolean includeSummary) {
        // Starts from an empty result tagged with the consultation as its source, then merges in
        // the participants of every source returned by findConsultationForWhom, each resolved
        // through ParticipantManager's per-source lookup.
        return ParticipantRetrievalResult.empty().withParticipantSource(consultation).combine(participantManager.findAllPossibleParticipants(consultationManager.findConsultationForWhom(consultation), includeSummary));
    }

    @Override
    @Cacheable("static-data")
    public ParticipantRetrievalResult findThesisParticipants(ThesisParticipantSource thesis, boolean includeSummary) {
        TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
        // The year comes from the current period on each uncached call and is set on the search
        // bean alongside the id.
        String aktualniRok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
        // The (int) cast keeps only the low 32 bits of the id, so the search assumes it fits in an
        // int.
        searchBean.setKppoidno((int) thesis.getKppoIdno());
        searchBean.setRokZadani(aktualniRok);
        // The full name joins first and last name with one space, so "A" and "B" give "A B".
        return ParticipantRetrievalResult.of(temataVSKPManager.vyberTemaPodleId(searchBean).getStudenti().stream()
                .map(st -> Student.of(st.getOsCislo(), new ParticipantSummary()
                        .setOsCislo(st.getOsCislo())
                        .setFirstName(st.getJmenoStudenta())
                        .setLastName(st.getPrijmeniStudenta())
                        .setFullName(st.getJmenoStudenta() + " " + st.getPrijmeniStudenta()))
                ).collect(Collectors.toSet()), thesis);
    }


    public ParticipantVisitorManagerImpl(ParticipantDAO participantDAO, PraxeDao praxeDao, ConsultationManager consultationManager, ParticipantManager participantManager, TemataVSKPManager temataVSKPManager, StagCommonDataManager stagCommonDataManager) {
        this.participantDAO = participantDAO;
        this.praxeDao = praxeDao;
        this.consultationManager = consultationManager;
        this.participantManager = participantManager;
        this.temataVSKPManager = temataVSKPManager;
        this.stagCommonDataManager = stagCommonDataManager;
    }
}
