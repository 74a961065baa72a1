/*
 * Named list of participants kept with the source they may come from. The constructor copies the
 * given collection into its own list, but the getter returns that list itself, so callers can
 * still change it.
 */
package cz.zcu.stag.dao.participant;

import cz.zcu.stag.dao.participant.source.ParticipantSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;

/**
 * Seznam ucastniku (napr. dochazky) spolu se zdrojem, ze ktereho mohou ucastnici pochazet.
 */
@Getter
public class ParticipantList {

    private final String name;
    private final ParticipantSource participantSource;
    private final List<Participant> participants;

    public ParticipantList(String name, ParticipantSource participantSource, Collection<? extends Participant> participants) {
        this.name = name;
        this.participantSource = participantSource;
        this.participants = new ArrayList<>(participants);
    }

    public boolean contains(Participant participant) {
        // Membership uses participant equality, which looks only at the identifier, so a
        // participant without a summary matches one that has it.
        return participants.contains(participant);
    }

    @Override
    public String toString() {
        // Returns just the name.
        return name;
    }
}
