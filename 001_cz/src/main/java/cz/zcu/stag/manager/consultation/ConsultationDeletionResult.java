/*
 * Outcome of deleting a consultation, built only through the success and error factories because
 * Lombok makes the constructor private; @Data adds isSuccess, getErrorMessage, equals and
 * toString.
 */
package cz.zcu.stag.manager.consultation;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class ConsultationDeletionResult {

    public static ConsultationDeletionResult success() {
        return new ConsultationDeletionResult(true, "");
    }

    public static ConsultationDeletionResult error(String errorMessage) {
        // A null message becomes an empty string.
        return new ConsultationDeletionResult(false, StringUtils.defaultString(errorMessage));
    }

    private final boolean success;
    /**
     * Empty on success, and never null from either factory.
     */
    private final String errorMessage;

}
