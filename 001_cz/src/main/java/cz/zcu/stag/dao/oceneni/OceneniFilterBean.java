/*
 * Carries optional search values as a Lombok data bean: a date pair, text fields, two numeric ids,
 * four string collections and a result cap, set through the builder, the all-field constructor or
 * setters.
 */
package cz.zcu.stag.dao.oceneni;

import java.util.Collection;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
public class OceneniFilterBean {

    /**
     * Start and end are kept as independent fields, and nothing here relates one to the other.
     */
    private Date start;
    private Date end;
    private String awardName;
    private String studentName;
    private String studentSurname;
    private String osCislo;
    private Long ocenidno;
    private Long adipidno;
    private String cgName;
    private Collection<String> faculties;
    private Collection<String> awardTypes;
    private Collection<String> evaluations;
    private Collection<String> bindings;
    /**
     * Boxed Integer, so an unset limit stays null rather than zero.
     */
    private Integer resultsLimit;
}
