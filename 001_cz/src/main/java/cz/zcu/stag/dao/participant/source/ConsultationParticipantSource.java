package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

/**
 * Zdroj ucastniku dany skupinou konzultaci: ucastnit se mohou ti, pro ktere je skupina vypsana.
 */
public interface ConsultationParticipantSource extends ParticipantSource {

    long getConsultationGroupId();

    @Override
    default void accept(ParticipantSourceVisitor visitor) {
        visitor.visit(this);
    }
}
