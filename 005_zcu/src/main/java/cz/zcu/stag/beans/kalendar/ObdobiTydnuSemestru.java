/*
 * Immutable range of semester week numbers with its first and last dates. The range may run across
 * the new year, in which case nejCisloTydne caps the part before the wrap.
 */
package cz.zcu.stag.beans.kalendar;

import org.joda.time.DateMidnight;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ObdobiTydnuSemestru {

    /**
     * Joda formatters are immutable, so one static instance serves every toString call.
     */
    private static final DateTimeFormatter dfDate = DateTimeFormat.forPattern("d.M.yyyy");

    private final int tydenOd;
    private final int tydenDo;
    private final int nejCisloTydne;
    private final DateMidnight datumOd;
    private final DateMidnight datumDo;

    public ObdobiTydnuSemestru(int tydenOd, int tydenDo, int nejCisloTydne, DateMidnight datumOd, DateMidnight datumDo) {
        this.tydenOd = tydenOd;
        this.tydenDo = tydenDo;
        this.nejCisloTydne = nejCisloTydne;
        this.datumOd = datumOd;
        this.datumDo = datumDo;
    }

    public int getTydenOd() {
        return tydenOd;
    }

    public int getTydenDo() {
        return tydenDo;
    }

    public DateMidnight getDatumOd() {
        return datumOd;
    }

    public DateMidnight getDatumDo() {
        return datumDo;
    }

    public int getNejCisloTydne() {
        return nejCisloTydne;
    }

    /**
     * When tydenOd > tydenDo the range wraps. With 48, 6 and nejCisloTydne 52, week 50 and week 3
     * pass while week 20 fails. A plain range 7 to 20 accepts only 7 through 20.
     */
    public boolean lzePouzitCisloTydne(int tyden) {
        return (tydenOd <= tydenDo) ?
                (tydenOd <= tyden && tyden <= tydenDo) :                     // normalni rada
                (tydenOd <= tyden && tyden <= nejCisloTydne) || (1 <= tyden && tyden <= tydenDo); // rada od 45 do 5
    }

    public String toString() {
        return "ObdobiTydnuSemestru{" +
                "tydenOd=" + tydenOd +
                ", tydenDo=" + tydenDo +
                ", nejCisloTydne=" + nejCisloTydne +
                ", datumOd=" + dfDate.print(datumOd)+
                ", datumDo=" + dfDate.print(datumDo)+
                '}';
    }
}
