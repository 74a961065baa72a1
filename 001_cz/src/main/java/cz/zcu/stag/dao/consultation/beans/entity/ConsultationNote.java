/*
 * Immutable note attached to a consultation, carrying its own id, the consultationId it refers to,
 * a name and a text. Only consultationNoteId takes part in equality and hashing, and instances are
 * created through the static factory of.
 */
package cz.zcu.stag.dao.consultation.beans.entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(of = "consultationNoteId")
public final class ConsultationNote {

    private final long consultationNoteId;
    private final long consultationId;
    private final String name;
    private final String note;

    private ConsultationNote(long consultationNoteId, long consultationId, String name, String note) {
        this.consultationNoteId = consultationNoteId;
        this.consultationId = consultationId;
        this.name = name;
        this.note = note;
    }

    public static ConsultationNote of(long consultationNoteId, long consultationId, String name, String note) {
        return new ConsultationNote(consultationNoteId, consultationId, name, note);
    }

}
