/*
 * Contract for a source visitor that gathers participants and returns them merged.
 */
package cz.zcu.stag.dao.participant.visit;

public interface ParticipantRetriever extends ParticipantSourceVisitor {

    ParticipantRetriever includingSummary(boolean includeSummary);

    ParticipantRetrievalResult retrieveParticipants();
}
