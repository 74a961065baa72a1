/*
 * Immutable source for the participants of one praxe, built with from(pxprIdno). accept calls the
 * visitor's praxe-source overload.
 */
package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import lombok.Value;

/**
 * Zdroj ucastniku tvoreny ucastniky praxe (PXPRIDNO).
 */
@Value(staticConstructor = "from")
public class PraxeParticipantSource implements ParticipantSource {
    long pxprIdno;

    @Override
    public void accept(ParticipantSourceVisitor visitor) {
        visitor.visit(this);
    }
}
