/*
 * Immutable value holding a single start date-time as its only criterion.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import java.time.LocalDateTime;

import lombok.Value;

@Value
public class ConsultationGroupSearch {
    private LocalDateTime start;
}
