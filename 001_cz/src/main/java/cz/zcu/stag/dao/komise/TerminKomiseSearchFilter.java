/*
 * Search criteria bound by property name into the term query; blank text, null dates or a zero
 * ucitidno turn off their conditions.
 */
package cz.zcu.stag.dao.komise;

import java.time.LocalDate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class TerminKomiseSearchFilter {

    private String zkratka;

    private String nazev;

    private String pracoviste;

    /**
     * By default the search covers one month before to six months after the day the filter is
     * created.
     */
    private LocalDate datumOd = LocalDate.now().minusMonths(1);

    private LocalDate datumDo = LocalDate.now().plusMonths(6);

    private String budova;

    private String mistnost;

    private long ucitidno;
}
