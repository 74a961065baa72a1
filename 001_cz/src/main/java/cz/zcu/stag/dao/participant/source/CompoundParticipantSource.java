/*
 * Source made of at most one part of each kind. Visiting it visits each part that is present, in a
 * fixed order: subject, student, praxe, lecturer, thesis.
 */
package cz.zcu.stag.dao.participant.source;

import cz.zcu.stag.dao.participant.visit.ParticipantSourceVisitor;

import java.util.stream.Stream;

/**
 * Zdroj slozeny z nejvyse jednoho zdroje kazdeho druhu; nevyplnene (null) casti se vynechaji.
 */
public interface CompoundParticipantSource extends ParticipantSource {

    SubjectParticipantSource getSubject();

    StudentParticipantSource getStudent();

    PraxeParticipantSource getPraxe();

    LecturerParticipantSource getLecturer();

    ThesisParticipantSource getThesis();

    @Override
    default void accept(ParticipantSourceVisitor visitor) {
        // Null parts are skipped, so a compound with only a subject set visits just that subject.
        Stream.of(getSubject(), getStudent(), getPraxe(), getLecturer(), getThesis())
                .filter(java.util.Objects::nonNull)
                .forEach(source -> source.accept(visitor));
    }
}
