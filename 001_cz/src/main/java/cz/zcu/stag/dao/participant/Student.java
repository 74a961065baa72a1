/*
 * Immutable student participant, created through of. Equality and hash use osCislo only, so the
 * summary never affects lookups in sets or lists. accept dispatches to the visitor's student
 * overload.
 */
package cz.zcu.stag.dao.participant;

import cz.zcu.stag.dao.participant.visit.ParticipantVisitor;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Student jako ucastnik. Rovnost a hash jen podle osobniho cisla.
 */
@Getter
@ToString
@EqualsAndHashCode(of = "osCislo")
public final class Student implements StudentParticipant {

    private final String osCislo;
    private final ParticipantSummary summary;

    private Student(String osCislo, ParticipantSummary summary) {
        this.osCislo = osCislo;
        this.summary = summary;
    }

    public static Student of(String osCislo, ParticipantSummary summary) {
        return new Student(osCislo, summary);
    }

    @Override
    public void accept(ParticipantVisitor visitor) {
        visitor.visit(this);
    }
}
