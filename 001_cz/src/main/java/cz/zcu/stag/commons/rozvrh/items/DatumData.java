/*
 * Groups the timetable data for one date: the date itself, its day of week, a time series and the
 * list of CasData intervals that fall on it. The constructor sets only the date; each other part
 * is set through its own setter.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Data rozvrhu pro jedno konkrétní datum.
 */
public class DatumData {
    private LocalDate datum;
    private DenVTydnu den;
    private CasovaRada casovaRada;
    private List<CasData> data;

    public DatumData(LocalDate datum) {
        this.datum = datum;
    }

    public LocalDate getDatum() {
        return datum;
    }

    public void setDatum(LocalDate datum) {
        this.datum = datum;
    }

    /**
     * Prefixes den's text to the date, formatted as two-digit day, month and year separated by
     * dots. The empty-string start makes a null den print as null, while a null datum throws.
     */
    public String getDatumStr() {
        return "" + den + " " + datum.toString("dd.MM.yy");
    }

    public DenVTydnu getDen() {
        return den;
    }

    public void setDen(DenVTydnu den) {
        this.den = den;
    }

    public CasovaRada getCasovaRada() {
        return casovaRada;
    }

    public void setCasovaRada(CasovaRada casovaRada) {
        this.casovaRada = casovaRada;
    }

    public List<CasData> getData() {
        return data;
    }

    public void setData(List<CasData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DatumData{" +
                "datum=" + datum +
                ", den='" + den + '\'' +
                ", casovaRada=" + casovaRada +
                ", data=" + data +
                '}';
    }
}
