package cz.zcu.stag.dao.participant;

/**
 * Ucastnik - student, identifikovany osobnim cislem.
 */
public interface StudentParticipant extends Participant {

    String getOsCislo();

}
