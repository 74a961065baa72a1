package cz.zcu.stag.manager.consultation;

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

import java.util.List;

/**
 * Spravce konzultaci ze strany navstevniku.
 *
 */
public interface ConsultationVisitorManager
{
    /**
     * Vrati vsechny konzultace pro dany zdroj ucastniku konzultace.
     *
     * @param consultation
     *            Zdroj ucastniku konzultace
     * @return konzultace
     */
    List<Consultation> findConsultations(ConsultationParticipantSource consultation);

    /**
     * Vrati vsechny konzultace pro dany predmet.
     *
     * @param subject
     *            Predmet
     * @return konzultace
     */
    List<Consultation> findConsultations(SubjectParticipantSource subject);

    /**
     * Vrati vsechny konzultace pro dane studenta.
     *
     * @param student
     *            Student
     * @return konzultace
     */
    List<Consultation> findConsultations(StudentParticipantSource student);

    /**
     * Vrati vsechny konzultace pro danou praxi.
     *
     * @param praxe
     *            Praxe
     * @return konzultace
     */
    List<Consultation> findConsultations(PraxeParticipantSource praxe);

    /**
     * Vrati vsechny konzultace pro daného vyučujícího.
     *
     * @param lecturer
     *            Vyučující
     * @return konzultace
     */
    List<Consultation> findConsultations(LecturerParticipantSource lecturer);

    /**
     * Vrati vsechny konzultace pro dane tema.
     * 
     * @param thesis
     *      Tema
     * @return
     *      vsechny konzultace pro dane tema
     */
    List<Consultation> findConsultations(ThesisParticipantSource thesis);

    /**
     * Vrati vsechny konzultace, kterych se student ucastni a zaroven splnuji podminky zadane ve filtracnim beanu.
     *
     * @param student
     *            Student
     * @param searchBean
     *            Filtracni bean
     * @return konzultace
     */
    List<Consultation> findAttendingConsultations(StudentParticipant student, ConsultationSearch searchBean);

    /**
     * Vrati vsechny konzultace, kterych se vyucujici ucastni a zaroven splnuji podminky zadane ve filtracnim beanu.
     *
     * @param lecturer
     *            Vyučující
     * @param searchBean
     *            Filtracni bean
     * @return konzultace
     */
    List<Consultation> findAttendingConsultations(LecturerParticipant lecturer, ConsultationSearch searchBean);

    /**
     * Vrati pocet konzultaci, kterych se student ucastni a zaroven splnuji podminky zadane ve filtracnim beanu.
     *
     * @param student
     *            Student
     * @param searchBean
     *            Filtracni bean
     * @return pocet konzultaci
     */
    int findAttendingConsultationCount(StudentParticipant student, ConsultationSearch searchBean);

    /**
     * Vrati pocet konzultaci, kterych se vyucujici ucastni a zaroven splnuji podminky zadane ve filtracnim beanu.
     *
     * @param lecturer
     *            Vyučující
     * @param searchBean
     *            Filtracni bean
     * @return pocet konzultaci
     */
    int findAttendingConsultationCount(LecturerParticipant lecturer, ConsultationSearch searchBean);

    /**
     * Zapisuje ucastnika studenta do konzultace na zaklade definovaneho bean <code>StudentParticipantCreate</code>
     *
     * @param student
     *            Informace o studentovi a konzultaci, na kterou se ma student zapsat
     */
    void insertParticipant(StudentParticipantCreate student);

    /**
     * Zapisuje ucastnika vyucujiciho do konzultace na zaklade definovaneho bean <code>LecturerParticipantCreate</code>
     *
     * @param lecturer
     *            Informace o vyucujicim a konzultaci, na kterou se ma vyucujici zapsat
     */
    void insertParticipant(LecturerParticipantCreate lecturer);

    /**
     * Odstrani studenta jako ucastnika konzultace na zaklade definovaneho bean <code>StudentParticipantDelete</code>
     *
     * @param student
     *            Informace o studentovi a zapsane konzultaci
     */
    void deleteParticipant(StudentParticipantDelete student);

    /**
     * Odstrani vyucujiciho jako ucastnika konzultace na zaklade definovaneho bean <code>LecturerParticipantDelete</code>
     *
     * @param lecturer
     *            Informace o vyucujicim a zapsane konzultaci
     */
    void deleteParticipant(LecturerParticipantDelete lecturer);

    /**
     * Prida ke konzultaci zdroj ucastniku typu student.
     * 
     * @param student
     *      Informace o zapsaném studentovi a konzultaci
     */
    void insertParticipantSource(StudentParticipantSourceCreate student);

    /**
     * Prida ke konzultaci zdroj ucastniku typu predmet.
     * 
     * @param subject
     *      Informace o zapsaném predmětu a konzultaci
     */
    void insertParticipantSource(SubjectParticipantSourceCreate subject);

    /**
     * Prida ke konzultaci zdroj ucastniku typu praxe.
     * 
     * @param praxe
     *      Informace o zapsané praxi a konzultaci
     */
    void insertParticipantSource(PracticeParticipantSourceCreate praxe);

    /**
     * Prida ke konzultaci zdroj ucastniku typu vyucujici.
     * 
     * @param lecturer
     *      Informace o zapsaném vyučujícím do konzultace
     */
    void insertParticipantSource(LecturerParticipantSourceCreate lecturer);

    /**
     * Prida ke konzultaci zdroj ucastniku typu tema.
     * 
     * @param thesis
     *      Informace o zapsaném tématu do konzultace
     */
    void insertParticipantSource(ThesisParticipantSourceCreate thesis);

    /**
     * Odebere z konzultace zdroj ucastniku typu student.
     * 
     * @param student
     *      Informace o odstraněném studentovi a konzultaci
     */
    void deleteParticipantSource(StudentParticipantSourceCreate student);

    /**
     * Odebere z konzultace zdroj ucastniku typu predmet.
     * 
     * @param subject
     *      Informace o odstraněném predmětu a konzultaci
     */
    void deleteParticipantSource(SubjectParticipantSourceCreate subject);

    /**
     * Odebere z konzultace zdroj ucastniku typu praxe.
     * 
     * @param praxe
     *      Informace o odstraněné praxi a konzultaci
     */
    void deleteParticipantSource(PracticeParticipantSourceCreate praxe);

    /**
     * Odebere z konzultace zdroj ucastniku typu vyucujici.
     * 
     * @param lecturer
     *      Informace o odstraněném vyučujícím z konzultace
     */
    void deleteParticipantSource(LecturerParticipantSourceCreate lecturer);
}
