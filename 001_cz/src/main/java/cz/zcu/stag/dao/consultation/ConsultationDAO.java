package cz.zcu.stag.dao.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationForWhom;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationGroup;
import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationCreateTemplate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationGroupCreate;
import cz.zcu.stag.dao.consultation.beans.request.ConsultationSearch;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.LecturerParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.PracticeParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantDelete;
import cz.zcu.stag.dao.consultation.beans.request.StudentParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.StudentSearch;
import cz.zcu.stag.dao.consultation.beans.request.SubjectParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.request.SubjectSearch;
import cz.zcu.stag.dao.consultation.beans.request.ThesisParticipantSourceCreate;
import cz.zcu.stag.dao.consultation.beans.response.ParticipatingConsultation;
import cz.zcu.stag.dao.consultation.beans.response.StudentInfo;
import cz.zcu.stag.dao.consultation.beans.response.SubjectInfo;
import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.StudentParticipant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;
import cz.zcu.stag.dao.participant.source.LecturerParticipantSource;
import cz.zcu.stag.dao.participant.source.PraxeParticipantSource;
import cz.zcu.stag.dao.participant.source.StudentParticipantSource;
import cz.zcu.stag.dao.participant.source.SubjectParticipantSource;
import cz.zcu.stag.dao.participant.source.ThesisParticipantSource;

import java.util.List;
import java.util.stream.Stream;

import org.springframework.dao.DataAccessException;

/**
 * Rozhrani pro DAO nad konzultacemi a ucastniky konzultaci.
 */
public interface ConsultationDAO {

    /**
     * Vytvoreni skupiny konzultaci.
     * @param consultationGroup Skupina konzultaci, parametry vztazene ke skupine i naroky pro konzultace ve skupine.
     * @return Identifikator vytvorene skupiny.
     */
    long insertConsultationGroup(ConsultationGroupCreate consultationGroup);

    /**
     * Vytvoreni konzultaci jako soucasti skupiny konzultaci.
     * @param consultationGroup Skupina konzultaci (identifikace), narok na misnost pro jednotlive konzultace.
     * @return Pocet vytvorenych konzultaci.
     */
    int insertConsultations(ConsultationCreateTemplate consultationGroup);

    /**
     * Smaze zadanou konzultaci.
     * @param consultationIdno identifikator konzultace, ktera ma byt smazana
     * @throws DataAccessException je propagovana pri problemu s daty
     */
    void deleteConsultation(long consultationIdno) throws DataAccessException;

    /**
     * Vymaz skupiny konzultaci
     * @param consultationGroupIdno identifikator smazane skupiny
     * @throws DataAccessException je propagovana pri problemu s daty
     */
    void deleteConsultationGroup(long consultationGroupIdno) throws DataAccessException;

    /**
     * Nastaveni konkretni konzultace jako konzultace pro daneho ucitele.
     * @param consultationIdno Identifikator konzultace, ktera ma byt nastavena.
     * @param lecturerParticipantSource Definice ucastnika konzultace.
     */
    void insertLecturerParticipant(long consultationIdno, LecturerParticipantSource lecturerParticipantSource);

    /**
     * Zapsani studenta na konkretni konzultaci.
     * @param studentParticipant Definice ucastnika.
     */
    void insertStudentParticipant(StudentParticipantCreate studentParticipant);

    /**
     * Navazani ucitele na konkretni konzultaci.
     * @param lecturerParticipant Definice ucastnika.
     */
    void insertLecturerParticipant(LecturerParticipantCreate lecturerParticipant);

    /**
     * Zalozeni zdroje studentskych ucastniku na danou konzultaci.
     * @param studentParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho studenta
     */
    void insertParticipantSource(StudentParticipantSourceCreate studentParticipantSourceCreate);

    /**
     * Zalozeni predmetoveho zdroje ucastniku na danou konzultaci.
     * @param subjectParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho studenta
     */
    void insertParticipantSource(SubjectParticipantSourceCreate subjectParticipantSourceCreate);

    /**
     * Zalozeni zdroje ucastniku typu praxe na danou konzultaci.
     * @param praxeParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho studenta
     */
    void insertParticipantSource(PracticeParticipantSourceCreate praxeParticipantSourceCreate);

    /**
     * Zalozeni zdroje ucitelskych ucastniku.
     * @param lecturerParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho ucitele
     */
    void insertParticipantSource(LecturerParticipantSourceCreate lecturerParticipantSourceCreate);

    /**
     * Zalozeni zdroje ucastniku podle kvalifikacnich praci.
     * @param thesisParticipantSourceCreate Definice zdroje ucastniku
     */
    void insertParticipantSource(ThesisParticipantSourceCreate thesisParticipantSourceCreate);

    /**
     * Zruseni registrace studenta na konkretni konzultaci.
     * @param studentParticipantDelete Definice ucastnika.
     */
    void deleteStudentParticipant(StudentParticipantDelete studentParticipantDelete);

    /**
     * Zrusit navazani ucitele k dane konzultaci.
     * @param lecturerParticipantDelete Definice identifikace navazani na konzultaci.
     */
    void deleteLecturerParticipant(LecturerParticipantDelete lecturerParticipantDelete);

    /**
     * Zruseni zdroje studentskych ucastniku.
     * @param studentParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho studenta
     */
    void deleteParticipantSource(StudentParticipantSourceCreate studentParticipantSourceCreate);

    /**
     * Zruseni predmetoveho zdroje ucastniku.
     * @param subjectParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho studenta
     */
    void deleteParticipantSource(SubjectParticipantSourceCreate subjectParticipantSourceCreate);

    /**
     * Zruseni zdroje ucastniku typu praxe.
     * @param praxeParticipantSourceCreate Definice zdroje ucastniku, filtr skupiny typickeho studenta
     */
    void deleteParticipantSource(PracticeParticipantSourceCreate praxeParticipantSourceCreate);

    /**
     * Zruseni zdroje ucitelskych ucastniku.
     * @param lecturerParticipantSourceCreate Definice zdroje navazani ucitelu, filtr skupiny typickeho ucitele
     */
    void deleteParticipantSource(LecturerParticipantSourceCreate lecturerParticipantSourceCreate);


    /**
     * Vyhledani detailu jedine konkretni konzultace.
     * @param consultationIdno Identifikator konzultace, pro kterou jsou podrobnosti pozadovany.
     * @return Nalezena konzultace.
     */
    Consultation selectConsultation(long consultationIdno);

    /**
     * Vyhledani poctu konzultaci.
     * @param consultationSearch Parametry pro filtrovani.
     * @return Pocet konzultaci, ktere vyhovuji filtru.
     */
    int selectConsultationCount(ConsultationSearch consultationSearch);

    /**
     * Vyhledani detailu jedine konkretni konzultacni skupiny.
     * @param consultationGroupIdno Identifikator skupiny konzultaci, pro kterou jsou podrobnosti pozadovany.
     * @return Nalezena konzultacni skupina.
     */
    ConsultationGroup selectConsultationGroup(long consultationGroupIdno);

    /**
     * Vyhledani vazeb "pro koho" pro dany ucastnicky zdroj.
     * @param source Ucastnicky zdroj.
     * @return Seznam vazeb "pro koho".
     */
    List<ConsultationForWhom> selectConsultationForWhom(ConsultationParticipantSource source);

    /**
     * Vyhledani konzultaci vyhovujicich filtru.
     * @param consultationSearch Parametry pro filtrovani.
     * @return Seznam konzultaci, ktere vyhovuji filtru.
     */
    List<Consultation> selectConsultations(ConsultationSearch consultationSearch);

    /**
     * Vyhledani konzultacnich skupin vyhovujicich filtru.
     * @param consultationSearch Parametry pro filtrovani.
     * @return Skupiny konzultaci, ktere vyhovuji filtru.
     */
    Stream<ConsultationGroup> selectConsultationGroups(ConsultationSearch consultationSearch);

    /**
     * Notes are looked up by mail thread ids, not by consultation ids. The selectConsultations and
     * insertParticipantSource overloads here are picked by the declared type of the argument at
     * compile time, not by its runtime class. A source held in a variable of a wider type reaches
     * the overload for that wider type.
     */
    List<ConsultationNote> selectConsultationNotes(List<Long> mailThreadIdnos);

    /**
     * Vyhledani konzultaci navazanych na dany ucastnicky zdroj.
     * @param consultationParticipantSource Ucastnicky zdroj.
     * @return Seznam navazanych konzultaci.
     */
    List<Consultation> selectConsultations(ConsultationParticipantSource consultationParticipantSource);

    /**
     * Vyhledani konzultaci skrze vazbu ucastnickeho zdroje typu predmetovy zapis.
     * @param subjectParticipantSource Ucastnicky zdroj typu predmetovy zapis.
     * @return Seznam navazanych konzultaci.
     */
    List<Consultation> selectConsultations(SubjectParticipantSource subjectParticipantSource);

    /**
     * Vyhledani konzultaci skrze vazbu studentskeho ucastnickeho zdroje.
     * @param studentParticipantSource Studentsky ucastnicky zdroj.
     * @return Seznam navazanych konzultaci.
     */
    List<Consultation> selectConsultations(StudentParticipantSource studentParticipantSource);

    /**
     * Vyhledani konzultaci skrze vazbu ucastnickeho zdroje typu 'Praxe'.
     * @param praxeParticipantSource Ucastnicky zdroj typu praxe.
     * @return Seznam navazanych konzultaci.
     */
    List<Consultation> selectConsultations(PraxeParticipantSource praxeParticipantSource);

    /**
     * Vyhledani konzultaci skrze vazbu ucitelskeho ucastnickeho zdroje.
     * @param lecturerParticipantSource Ucitelsky ucastnicky zdroj.
     * @return Seznam navazanych konzultaci.
     */
    List<Consultation> selectConsultations(LecturerParticipantSource lecturerParticipantSource);

    /**
     * Vyhledani konzultaci skrze vazbu ucastnickeho zdroje podle kvalifikacnich praci.
     * @param thesisLecturerParticipantSource Ucastnicky zdroj podle kvalifikacnich praci.
     * @return Seznam navazanych konzultaci.
     */
    List<Consultation> selectConsultations(ThesisParticipantSource thesisLecturerParticipantSource);

    /**
     * Vyhledani studentskych ucastniku danych konzultaci.
     * @param consultationIdnos Seznam identifikatoru konzultaci.
     * @return Ucasti studentu v jednotlivych konzultacich.
     */
    Stream<ParticipatingConsultation> selectStudentParticipants(List<Long> consultationIdnos);

    /**
     * Vyhledani ucitelskych ucastniku danych konzultaci.
     * @param consultationIdnos Seznam identifikatoru konzultaci.
     * @return Ucasti ucitelu v jednotlivych konzultacich.
     */
    Stream<ParticipatingConsultation> selectLecturerParticipants(List<Long> consultationIdnos);

    /**
     * Vyhledani predmetu ucitele.
     * @param subjectSearch Parametry pro filtrovani.
     * @return Predmety, ktere vyhovuji filtru.
     */
    Stream<SubjectInfo> selectLecturersSubjects(SubjectSearch subjectSearch);

    /**
     * Vyhledani studentu podle zadanych podminek.
     * @param studentSearch Parametry pro filtrovani.
     * @return Seznam studentu, kteri vyhovuji podminkam.
     */
    List<StudentInfo> selectStudents(StudentSearch studentSearch);

    /**
     * Pocet konzultaci odpovidajicich dodanym parametrum, kterych se student ucastni.
     * @param studentParticipant Ucastnik.
     * @param consultationSearchParameters Parametry pro filtrovani.
     * @return Pocet konzultaci, kterych se student ucastni.
     */
    int selectAttendingConsultationCount(StudentParticipant studentParticipant, ConsultationSearch consultationSearchParameters);

    /**
     * Konzultace odpovidajici dodanym parametrum, kterych se student ucastni.
     * @param studentParticipant Ucastnik.
     * @param consultationSearchParameters Parametry pro filtrovani.
     * @return Seznam konzultaci, kterych se student ucastni.
     */
    List<Consultation> selectAttendingConsultations(StudentParticipant studentParticipant, ConsultationSearch consultationSearchParameters);

    /**
     * Pocet konzultaci odpovidajicich dodanym parametrum, kterych se ucitel ucastni.
     * @param lecturerParticipant Ucastnik.
     * @param jdbcParametrization Parametry pro filtrovani.
     * @return Pocet konzultaci, kterych se ucitel ucastni.
     */
    int selectAttendingConsultationCount(LecturerParticipant lecturerParticipant, ConsultationSearch jdbcParametrization);

    /**
     * Konzultace odpovidajici dodanym parametrum, kterych se ucitel ucastni.
     * @param lecturerParticipant Ucastnik.
     * @param jdbcParametrization Parametry pro filtrovani
     * @return Seznam konzultaci, kterych se ucitel ucastni.
     */
    List<Consultation> selectAttendingConsultations(LecturerParticipant lecturerParticipant, ConsultationSearch jdbcParametrization);
}
