/*
 * Immutable outcome of creating consultations, built only through the two factory methods because
 * the all-args constructor is private.
 */
package cz.zcu.stag.manager.consultation;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class ConsultationCreationResult {

    /**
     * A success always carries an empty error message.
     */
    public static ConsultationCreationResult success(long consultationGroupId, int consultationsCreated) {
        return new ConsultationCreationResult(true, "", consultationGroupId, consultationsCreated);
    }

    /**
     * A null message becomes "", and group id -1 with a count of 0 marks that nothing was created.
     */
    public static ConsultationCreationResult error(String errorMessage) {
        return new ConsultationCreationResult(false, StringUtils.defaultString(errorMessage), -1, 0);
    }

    private final boolean success;
    private final String errorMessage;
    private final long consultationGroupId;
    private final int consultationsCreated;

}
