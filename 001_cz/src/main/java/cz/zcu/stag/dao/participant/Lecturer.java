/*
 * Immutable lecturer participant, created only through of, which the Participant factory methods
 * call. accept hands it to the visitor's lecturer overload. Equality uses ucitIdno alone, so
 * instances with different user names or summaries are equal.
 */
package cz.zcu.stag.dao.participant;

import cz.zcu.stag.dao.participant.visit.ParticipantVisitor;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Ucitel jako ucastnik. Rovnost a hash jen podle ucitidno, uzivatelske jmeno ani souhrn se
 * neporovnavaji.
 */
@Getter
@ToString
@EqualsAndHashCode(of = "ucitIdno")
public final class Lecturer implements LecturerParticipant {

    private final long ucitIdno;
    private final String stagUserName;
    private final ParticipantSummary summary;

    /**
     * The constructor is private, so instances come only from of.
     */
    private Lecturer(long ucitIdno, String stagUserName, ParticipantSummary summary) {
        this.ucitIdno = ucitIdno;
        this.stagUserName = stagUserName;
        this.summary = summary;
    }

    public static Lecturer of(long ucitIdno, String stagUserName, ParticipantSummary summary) {
        return new Lecturer(ucitIdno, stagUserName, summary);
    }

    @Override
    public void accept(ParticipantVisitor visitor) {
        visitor.visit(this);
    }
}
