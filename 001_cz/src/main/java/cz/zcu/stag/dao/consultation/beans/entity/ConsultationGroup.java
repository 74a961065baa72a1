/*
 * Immutable summary of a consultation group, with its id, texts and originating lecturer, that
 * also serves as a ConsultationParticipantSource. Equality and hash code rest on
 * consultationGroupId only, and instances come from the static factory of.
 */
package cz.zcu.stag.dao.consultation.beans.entity;

import cz.zcu.stag.dao.participant.LecturerParticipant;
import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ConsultationParticipantSource;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(of = "consultationGroupId")
public final class ConsultationGroup implements ConsultationParticipantSource {

    private final long consultationGroupId;
    private final String name;
    private final String note;
    private final String premiseNote;
    private final LecturerParticipant originator;

    /**
     * Calls equals on the argument, so participant must be non-null, unlike the check in
     * Consultation, which accepts nulls.
     */
    public boolean isOriginator(Participant participant) {
        return participant.equals(originator);
    }

    /**
     * Compares only the teacher id and ignores the name, so it needs a non-null originator.
     */
    public boolean isOriginator(long ucitIdno) {
        return originator.getUcitIdno() == ucitIdno;
    }

    private ConsultationGroup(long consultationGroupId, String name, String note, String premiseNote,
                              LecturerParticipant originator) {
        this.consultationGroupId = consultationGroupId;
        this.name = name;
        this.note = note;
        this.premiseNote = premiseNote;
        this.originator = originator;
    }

    public static ConsultationGroup of(long consultationGroupId, String name, String note, String premiseNote,
                                       LecturerParticipant originator) {
        return new ConsultationGroup(consultationGroupId, name, note, premiseNote, originator);
    }

}
