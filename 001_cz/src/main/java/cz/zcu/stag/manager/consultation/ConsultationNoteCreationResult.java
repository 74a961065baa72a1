package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.ConsultationNote;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class ConsultationNoteCreationResult {

    public static ConsultationNoteCreationResult success(ConsultationNote consultationNote) {
        // A success carries the created note and an empty error message.
        return new ConsultationNoteCreationResult(true, "", consultationNote);
    }

    public static ConsultationNoteCreationResult error(String errorMessage) {
        // A null message becomes an empty string; a failure has no note.
        return new ConsultationNoteCreationResult(false, StringUtils.defaultString(errorMessage), null);
    }

    private final boolean success;
    private final String errorMessage;
    private final ConsultationNote consultationNote;

}
