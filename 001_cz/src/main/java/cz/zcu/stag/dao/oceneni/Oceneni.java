/*
 * Holds one student award record as a serializable bean with award, student, type, binding and
 * evaluation fields; Lombok generates accessors, equals/hashCode, toString, both constructors and
 * a builder, so reordering these fields changes the all-args constructor's parameter order.
 */
package cz.zcu.stag.dao.oceneni;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Beans storing information about student awards.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class Oceneni implements Serializable {

    public static final int MAX_DISPLAYABLE_DESC_LENGTH = 50;

    private Long ocenidno;
    private Date dateOfAward;
    private String description;
    private String name; //name of the object/foundation/etc ...
    private String osCislo;
    private String studentName;
    private String studentSurname;
    private String faculty;
    private Long tyocidno;
    private String studentAwardTypeName;
    private Long bindingId;
    private String bindingName;
    private Long hodnidno;
    private String evaluation;

}
