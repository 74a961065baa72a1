package cz.zcu.stag.dao.consultation.note;

import lombok.Data;

/**
 * Bean se specifikaci filtru pro vyhledavani konzultacnich poznamek
 */
@Data
public class ConsultationNoteSearch {
    /**
     * Primitive fields, so an unset filter, limit or offset reads as 0.
     */
    private long consultationGroupId;
    private long limit;
    private long offset;
}
