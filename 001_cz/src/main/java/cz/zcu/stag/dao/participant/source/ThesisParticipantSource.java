package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import lombok.Value;

/**
 * Zdroj ucastniku tvoreny studenty kvalifikacni prace (KPPOIDNO); nazev tematu slouzi k zobrazeni.
 */
@Value(staticConstructor = "from")
public class ThesisParticipantSource implements ParticipantSource {
    long kppoIdno;
    String thesisTopicName;

    @Override
    public void accept(ParticipantSourceVisitor visitor) {
        visitor.visit(this);
    }
}
