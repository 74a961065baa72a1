/*
 * Immutable Lombok value holding a group's name, ucitIdno, description and building note; @With
 * gives copies with one field changed.
 */
package cz.zcu.stag.dao.consultation.beans.request;

import lombok.Value;
import lombok.With;

@Value
@With
public class ConsultationGroupCreate {
    private String name;
    private long ucitIdno;
    private String description;
    private String buildingNote;
}
