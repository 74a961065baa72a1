/*
 * Immutable single-lecturer source built with from(ucitIdno). Equality is by ucitIdno, and accept
 * calls the visitor's lecturer-source overload.
 */
package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import lombok.Value;

/**
 * Zdroj ucastniku tvoreny jednim ucitelem (podle ucitidno).
 */
@Value(staticConstructor = "from")
public class LecturerParticipantSource implements ParticipantSource {
    long ucitIdno;

    @Override
    public void accept(ParticipantSourceVisitor visitor) {
        visitor.visit(this);
    }
}
