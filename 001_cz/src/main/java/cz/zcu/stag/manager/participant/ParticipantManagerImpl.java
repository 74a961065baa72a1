/*
 * Implements participant lookup with visitors taken from the Spring context. Each call gets a
 * ParticipantRetriever or ParticipantDisplay bean, lets the source accept it, then reads the
 * collected result from that same visitor. The visitor is fetched per call rather than kept in a
 * field.
 */
package cz.zcu.stag.manager.participant;

import cz.zcu.stag.dao.participant.Participant;
import cz.zcu.stag.dao.participant.source.ParticipantSource;
import cz.zcu.stag.dao.participant.visit.ParticipantDisplay;
import cz.zcu.stag.dao.participant.visit.ParticipantDisplayResult;
import cz.zcu.stag.dao.participant.visit.ParticipantRetrievalResult;
import cz.zcu.stag.dao.participant.visit.ParticipantRetriever;

import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class ParticipantManagerImpl implements ParticipantManager {
    private final ApplicationContext context;


    @Override
    public ParticipantRetrievalResult findAllPossibleParticipants(ParticipantSource participantSource, boolean includeSummary) {
        // The summary flag is set on the retriever before accept, so it is already in place while
        // the source is being visited.
        ParticipantRetriever participantRetriever = context.getBean(ParticipantRetriever.class).includingSummary(includeSummary);
        // retrieveParticipants is read only after accept returns; calling it earlier would miss
        // what the source contributes.
        participantSource.accept(participantRetriever);
        return participantRetriever.retrieveParticipants();
    }

    @Override
    public List<ParticipantSource> findParticipantSources(Participant participant, Class<? extends ParticipantSource>... participantSourceKinds) {
        //TODO implement this
        return List.of();
    }

    @Override
    public ParticipantDisplayResult findAllPossibleParticipantDisplayValues(ParticipantSource participantSource) {
        // Same pattern as the retrieval lookup: obtain a fresh display visitor, let the source
        // accept it, then read its result.
        ParticipantDisplay display = context.getBean(ParticipantDisplay.class);
        participantSource.accept(display);
        return display.getDisplayResult();
    }

    public ParticipantManagerImpl(ApplicationContext context) {
        this.context = context;
    }
}
