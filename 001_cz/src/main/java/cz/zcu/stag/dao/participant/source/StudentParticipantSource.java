/*
 * Immutable value, created through the static from factory, naming one student by osCislo; accept
 * routes it to the visitor's StudentParticipantSource overload.
 */
package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import lombok.Value;

/**
 * Zdroj ucastniku tvoreny jednim studentem (podle osobniho cisla).
 */
@Value(staticConstructor = "from")
public class StudentParticipantSource implements ParticipantSource {
    String osCislo;

    @Override
    public void accept(ParticipantSourceVisitor visitor) {
        visitor.visit(this);
    }
}
