/*
 * Contract for finding who may take part in something described by a ParticipantSource, and for
 * getting display values for it. Implementations supply the single-source lookup, and the default
 * methods build only on it.
 */
package cz.zcu.stag.manager.participant;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ParticipantSource;
import cz.zcu.stag.dao.participant.visit.ParticipantDisplayResult;
import cz.zcu.stag.dao.participant.visit.ParticipantRetrievalResult;

import java.util.Collection;
import java.util.List;

public interface ParticipantManager {
    ParticipantRetrievalResult findAllPossibleParticipants(ParticipantSource participantSource, boolean includeSummary);
    /**
     * Runs a full lookup without summaries on every call and tests membership with contains, so
     * the answer depends on how Participant defines equality.
     */
    default boolean canAttend(ParticipantSource participantSource, Participant participant) {
        ParticipantRetrievalResult result = findAllPossibleParticipants(participantSource, false);
        return result.getParticipants().contains(participant);
    }

    /**
     * Each source is looked up separately and the results are folded with combine, starting from
     * the empty result; an empty collection therefore yields the empty result.
     */
    default ParticipantRetrievalResult findAllPossibleParticipants(Collection<? extends ParticipantSource> participantSources, boolean includeSummary) {
        return participantSources.stream()
                .map(participantSource -> findAllPossibleParticipants(participantSource, includeSummary))
                .reduce(ParticipantRetrievalResult.empty(), ParticipantRetrievalResult::combine);
    }

    List<ParticipantSource> findParticipantSources(Participant participant, Class<? extends ParticipantSource>... participantSourceKinds);

    ParticipantDisplayResult findAllPossibleParticipantDisplayValues(ParticipantSource participantSource);
}
