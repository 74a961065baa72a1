/*
 * Holds the participants gathered for a query together with the source they came from. Instances
 * come only from empty or of, because the all-args constructor is private. Results are merged with
 * combine, which keeps the sources together in a ParticipantSourceCollection.
 */
package cz.zcu.stag.dao.participant.visit;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ParticipantSource;
import cz.zcu.stag.dao.participant.source.ParticipantSourceCollection;

import java.util.Collection;
import java.util.HashSet;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.With;

@Value
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@With
public class ParticipantRetrievalResult {

    Collection<Participant> participants;
    ParticipantSource participantSource;

    public static ParticipantRetrievalResult empty() {
        // Starts with a HashSet, so participants merged later collapse by their equals. The source
        // is a collection built from no sources, so the first combine takes the in-place branch.
        return new ParticipantRetrievalResult(new HashSet<>(), ParticipantSourceCollection.of());
    }

    public ParticipantRetrievalResult combine(ParticipantRetrievalResult other) {
        // Adds to this result's own collection rather than a copy, so every instance sharing that
        // collection sees the new participants.
        participants.addAll(other.participants);
        if (participantSource instanceof ParticipantSourceCollection col) {
            col.add(other.participantSource);
            return this;
        } else {
            // Reuses the already merged collection and wraps both sources in a new collection, so
            // later combines on the returned result take the in-place branch.
            return ParticipantRetrievalResult.of(participants, ParticipantSourceCollection.of(participantSource, other.participantSource));
        }
    }

    public static ParticipantRetrievalResult of(Collection<Participant> participants,
                                                ParticipantSource participantSource) {
        return new ParticipantRetrievalResult(participants, participantSource);
    }
}
