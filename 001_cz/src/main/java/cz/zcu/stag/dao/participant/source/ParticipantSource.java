package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import java.util.Collection;

/**
 * Zdroj ucastniku: definice skupiny osob, ktere se mohou neceho ucastnit (zapsani studenti
 * predmetu, konkretni student, ucitel, praxe, kvalifikacni prace, jina skupina konzultaci ...).
 */
public interface ParticipantSource {

    /**
     * Preda zdroj navstevnikovi podle jeho druhu.
     */
    void accept(ParticipantSourceVisitor visitor);

    /**
     * Spoji zdroje do jedne kolekce zdroju.
     */
    static ParticipantSource collection(Collection<? extends ParticipantSource> participantSources) {
        return ParticipantSourceCollection.of(participantSources);
    }
}
