/*
 * Holds one appeal keyed by podeIdno, with its scope and justification texts and three dates.
 * Whether each date is present, rather than its value, marks the status: withdrawn, submitted or
 * decision issued. OdvolaniDAOImpl builds it from a result row through the six-argument
 * constructor, and a SQL NULL date becomes null.
 */
package cz.zcu.stag.dao.odvolani;

import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A data class for accessing and storing an appeal data.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Odvolani implements Serializable {

    private static final long serialVersionUID = -8791555048987212164L;
    private long podeIdno;
    private String rozsahOdvolani;
    private String oduvodneni;
    private LocalDate zpetvzeti;
    private LocalDate podano;
    private LocalDate vystavenoRozhodnuti;

    /**
     * The six-argument constructor leaves this null; only the all-arguments constructor or the
     * setter fills it.
     */
    private PodaciDenikItem podeItem;

    public Odvolani(long podeIdno, String rozsahOdvolani, String oduvodneni, LocalDate zpetvzeti, LocalDate podano, LocalDate vystavenoRozhodnuti) {
        this.podeIdno = podeIdno;
        this.rozsahOdvolani = rozsahOdvolani;
        this.oduvodneni = oduvodneni;
        this.zpetvzeti = zpetvzeti;
        this.podano = podano;
        this.vystavenoRozhodnuti = vystavenoRozhodnuti;
    }


    /**
     * These report whether a date is set. For example, with podano set and zpetvzeti null,
     * isPodano is true and isZpetvzeti is false.
     */
    public boolean isZpetvzeti() {
        return zpetvzeti != null;
    }

    public boolean isPodano() {
        return podano != null;
    }

    public boolean isVystavenoRozhodnuti() {
        return vystavenoRozhodnuti != null;
    }

}
