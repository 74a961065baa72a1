/*
 * Immutable outcome of a consultation-note update, built only through the three factories. A
 * success has an empty message and no error kind. A failure carries its message and says whether
 * the database refused the update or an internal error occurred.
 */
package cz.zcu.stag.manager.consultation;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class ConsultationNoteUpdateResult {

    /**
     * Kind of a failed update: refused by the database (no right, no such consultation) or an
     * unexpected internal error.
     */
    public enum ErrorKind {
        REFUSED,
        INTERNAL_ERROR
    }

    /**
     * The error kind is null only for a success.
     */
    public static ConsultationNoteUpdateResult success() {
        return new ConsultationNoteUpdateResult(true, "", null);
    }

    /**
     * A null message becomes an empty string, so a result never holds a null message.
     */
    public static ConsultationNoteUpdateResult error(String errorMessage) {
        return new ConsultationNoteUpdateResult(false, StringUtils.defaultString(errorMessage), ErrorKind.REFUSED);
    }

    public static ConsultationNoteUpdateResult internalError(String errorMessage) {
        return new ConsultationNoteUpdateResult(false, StringUtils.defaultString(errorMessage), ErrorKind.INTERNAL_ERROR);
    }

    private final boolean success;
    private final String errorMessage;
    private final ErrorKind errorKind;

}
