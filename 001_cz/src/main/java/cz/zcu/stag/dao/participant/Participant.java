package cz.zcu.stag.dao.participant;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.participant.visit.ParticipantVisitor;

/**
 * Ucastnik (konzultace, dochazky ...), bud student (podle osobniho cisla), nebo ucitel (podle
 * ucitidno). Rovnost ucastniku se ridi jen jejich identifikatorem, souhrn (jmeno apod.) se do ni
 * nepocita.
 */
public interface Participant {

    /**
     * Souhrnne udaje o ucastnikovi (jmeno, prijmeni ...), pokud byly nacteny, jinak null.
     */
    ParticipantSummary getSummary();

    /**
     * Preda ucastnika navstevnikovi podle jeho druhu (student / ucitel).
     */
    void accept(ParticipantVisitor visitor);

    static Student student(String osCislo) {
        return Student.of(osCislo, null);
    }

    static Student student(String osCislo, ParticipantSummary summary) {
        return Student.of(osCislo, summary);
    }

    static Lecturer lecturer(long ucitIdno, String stagUserName) {
        return Lecturer.of(ucitIdno, stagUserName, null);
    }

    static Lecturer lecturer(long ucitIdno, String stagUserName, ParticipantSummary summary) {
        return Lecturer.of(ucitIdno, stagUserName, summary);
    }

    /**
     * Ucastnik podle aktualni role uzivatele: student podle osobniho cisla, jinak ucitel podle
     * ucitidno a uzivatelskeho jmena.
     */
    static Participant asParticipant(StagUser stagUser) {
        if (stagUser.isActualStudent()) {
            return student(stagUser.getActualOsCislo());
        }
        Long ucitIdno = stagUser.getActualUcitIdno();
        return lecturer(ucitIdno != null ? ucitIdno : 0L, stagUser.getActualStagUserName());
    }
}
