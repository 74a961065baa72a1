/*
 * Immutable Lombok value pairing a list of filtered consultations with a count, set once through
 * the required-args constructor.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.beans.entity.Consultation;

import java.util.List;

import lombok.Data;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Data
public final class AttendingConsultationsSearchResult {

    private final List<Consultation> filteredConsultations;
    /**
     * Stored separately from the list, so it need not equal the list's size.
     */
    private final int consultationCount;

}
