/*
 * Visitor-side operations on consultations: finding consultations by participant source, listing
 * and counting a participant's consultations under a search filter, and enrolling or removing
 * participants and participant sources. Every method forwards its argument unchanged to the
 * ConsultationDAO method of the same purpose and returns its result, with no checks or
 * transformation of its own. The overloads exist so that each kind of participant or source
 * reaches its own DAO variant. Nothing is cached between calls.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.ConsultationDAO;
import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.PracticeParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.SubjectParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.ThesisParticipantSourceCreate;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.StudentParticipant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;
import cz.zcu.stag.rwdao.temata_vskp2.manager.TemataVSKPManager;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean through the component scan of this package declared in
 * DefaultConsultationDAOConfiguration.
 */
@Service
public class ConsultationVisitorManagerImpl implements ConsultationVisitorManager
{
    /**
     * Receives the consultationDAO bean built by the configuration class, already given its data
     * source.
     */
    private final ConsultationDAO consultationDAO;
    private final TemataVSKPManager temataVSKPManager;


    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findConsultations(ConsultationParticipantSource consultation)
    {
        // Generic participant-source lookup. The DAO overload is picked by the declared type of
        // the argument at compile time.
        return consultationDAO.selectConsultations(consultation);
    }

    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findConsultations(SubjectParticipantSource subject)
    {
        // Lookup for a subject source; the DAO decides which consultations belong to the subject.
        return consultationDAO.selectConsultations(subject);
    }

    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findConsultations(StudentParticipantSource student)
    {
        // Lookup for a single-student source.
        return consultationDAO.selectConsultations(student);
    }

    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findConsultations(PraxeParticipantSource praxe)
    {
        // Lookup for a practice source.
        return consultationDAO.selectConsultations(praxe);
    }

    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findConsultations(LecturerParticipantSource lecturer)
    {
        // Lookup for a lecturer source.
        return consultationDAO.selectConsultations(lecturer);
    }

    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findConsultations(ThesisParticipantSource thesis)
    {
        // Lookup for a thesis-topic source.
        return consultationDAO.selectConsultations(thesis);
    }
    
    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findAttendingConsultations(StudentParticipant student, ConsultationSearch searchBean)
    {
        // The search bean is passed through as given, so all filtering, such as by time range,
        // happens in the DAO query.
        return consultationDAO.selectAttendingConsultations(student, searchBean);
    }

    /**{@inheritDoc}*/
    @Override
    public List<Consultation> findAttendingConsultations(LecturerParticipant lecturer, ConsultationSearch searchBean)
    {
        // Lecturer counterpart of the student query above, with the same filter bean handling.
        return consultationDAO.selectAttendingConsultations(lecturer, searchBean);
    }

    /**{@inheritDoc}*/
    @Override
    public int findAttendingConsultationCount(StudentParticipant student, ConsultationSearch searchBean)
    {
        // Returns only the number of consultations for the same student and filter arguments that
        // the list query takes.
        return consultationDAO.selectAttendingConsultationCount(student, searchBean);
    }

    /**{@inheritDoc}*/
    @Override
    public int findAttendingConsultationCount(LecturerParticipant lecturer, ConsultationSearch searchBean)
    {
        // Lecturer variant of the count query.
        return consultationDAO.selectAttendingConsultationCount(lecturer, searchBean);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipant(StudentParticipantCreate student)
    {
        // Returns nothing and adds no check of its own, so any rejection of a full consultation or
        // an existing enrollment must come from the DAO.
        consultationDAO.insertStudentParticipant(student);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipant(LecturerParticipantCreate lecturer)
    {
        // Enrollment of a lecturer, delegated without checks.
        consultationDAO.insertLecturerParticipant(lecturer);
    }

    /**{@inheritDoc}*/
    @Override
    public void deleteParticipant(StudentParticipantDelete student)
    {
        // Removes the student's enrollment as described by the delete bean.
        consultationDAO.deleteStudentParticipant(student);
    }

    /**{@inheritDoc}*/
    @Override
    public void deleteParticipant(LecturerParticipantDelete lecturer)
    {
        // Removes the lecturer's enrollment.
        consultationDAO.deleteLecturerParticipant(lecturer);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipantSource(StudentParticipantSourceCreate student)
    {
        // Attaches a student as a participant source of a consultation.
        consultationDAO.insertParticipantSource(student);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipantSource(SubjectParticipantSourceCreate subject)
    {
        // Attaches a subject as a participant source.
        consultationDAO.insertParticipantSource(subject);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipantSource(PracticeParticipantSourceCreate praxe)
    {
        // Attaches a practice as a participant source.
        consultationDAO.insertParticipantSource(praxe);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipantSource(LecturerParticipantSourceCreate lecturer)
    {
        // Attaches a lecturer as a participant source.
        consultationDAO.insertParticipantSource(lecturer);
    }

    /**{@inheritDoc}*/
    @Override
    public void insertParticipantSource(ThesisParticipantSourceCreate thesis)
    {
        // Attaches a thesis topic as a participant source.
        consultationDAO.insertParticipantSource(thesis);
    }

    /**{@inheritDoc}*/
    @Override
    public void deleteParticipantSource(StudentParticipantSourceCreate student)
    {
        // Removal uses the same Create bean type as insertion, so one bean built for insertSource
        // can later remove that source.
        consultationDAO.deleteParticipantSource(student);
    }

    /**{@inheritDoc}*/
    @Override
    public void deleteParticipantSource(SubjectParticipantSourceCreate subject)
    {
        // Detaches a subject source.
        consultationDAO.deleteParticipantSource(subject);
    }

    /**{@inheritDoc}*/
    @Override
    public void deleteParticipantSource(PracticeParticipantSourceCreate praxe)
    {
        // Detaches a practice source.
        consultationDAO.deleteParticipantSource(praxe);
    }

    /**{@inheritDoc}*/
    @Override
    public void deleteParticipantSource(LecturerParticipantSourceCreate lecturer)
    {
        // Detaches a lecturer source.
        consultationDAO.deleteParticipantSource(lecturer);
    }


    /**
     * Spring injects the collaborators through this single constructor.
     */
    public ConsultationVisitorManagerImpl(ConsultationDAO consultationDAO, TemataVSKPManager temataVSKPManager)
    {
        this.consultationDAO = consultationDAO;
        this.temataVSKPManager = temataVSKPManager;
    }
}
