package cz.zcu.stag.dao.participant;

/**
 * Ucastnik - ucitel, identifikovany ucitidno.
 */
public interface LecturerParticipant extends Participant {

    long getUcitIdno();

    String getStagUserName();

}
