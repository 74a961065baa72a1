package cz.zcu.stag.dao.consultation.beans.response;

import lombok.Value;

/**
 * A free room (building and room number) with the capacity a consultation can use there.
 */
@Value
public class AvailablePremise {
    private String buildingAbbrev;
    private String roomNo;
    private int capacity;
}
