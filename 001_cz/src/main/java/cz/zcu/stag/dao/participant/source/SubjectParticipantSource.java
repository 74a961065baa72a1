package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import lombok.Value;

/**
 * Zdroj ucastniku tvoreny studenty zapsanymi na predmet (pracoviste, zkratka, rok varianty).
 */
@Value(staticConstructor = "from")
public class SubjectParticipantSource implements ParticipantSource {
    String pracZkr;
    String zkrPredm;
    String rokVarianty;

    @Override
    public void accept(ParticipantSourceVisitor visitor) {
        visitor.visit(this);
    }
}
