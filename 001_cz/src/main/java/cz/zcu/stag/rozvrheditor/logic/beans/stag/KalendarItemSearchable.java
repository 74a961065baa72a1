/*
 * Lets a calendar entry act as a search item by extending KalendarItem with a
 * SearchableToRozvrhVse helper that holds the lists exposed through the SearchableVse methods.
 * Every SearchableVse getter and setter only forwards to that helper. The setters accept domain
 * objects such as Mistnost or Ucitel while the getters return lists of strings, longs or dates, so
 * any conversion is left to the helper. getFullyLoadedInstance reloads the entry from the calendar
 * manager using only its datum.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.util.Date;
import java.util.List;

/**
 * Plus implementace SearchableVse
 */
public class KalendarItemSearchable extends KalendarItem implements SearchableVse {
    /**
     * Each instance owns a separate helper, so copies made by the constructor or by
     * getFullyLoadedInstance start with their own lists.
     */
    private SearchableToRozvrhVse vse = new SearchableToRozvrhVse();

    public KalendarItemSearchable() {
    }

    /**
     * Copies six fields, datum, rokPlatnosti, rozvrhDen, typRozvrhDne, typTydne and cisloTydne,
     * but none of the source's search lists.
     */
    public KalendarItemSearchable(KalendarItem source) {
        setDatum(source.getDatum());
        setRokPlatnosti(source.getRokPlatnosti());
        setRozvrhDen(source.getRozvrhDen());
        setTypRozvrhDne(source.getTypRozvrhDne());
        setTypTydne(source.getTypTydne());
        setCisloTydne(source.getCisloTydne());
    }

    @Override
    public List<String> getDny() {
        return vse.getDny();
    }

    @Override
    public void setDny(List<DenVTydnu> dny) {
        vse.setDny(dny);
    }

    @Override
    public List<Date> getDatumy() {
        return vse.getDatumy();
    }

    @Override
    public void setDatumy(List<KalendarItem> datumy) {
        vse.setDatumy(datumy);
    }

    @Override
    public List<String> getMistnosti() {
        return vse.getMistnosti();
    }

    @Override
    public void setMistnosti(List<Mistnost> mistnosti) {
        vse.setMistnosti(mistnosti);
    }

    @Override
    public List<String> getPredmety() {
        return vse.getPredmety();
    }

    @Override
    public void setPredmety(List<PredmetVarianta> predmety) {
        vse.setPredmety(predmety);
    }

    @Override
    public List<String> getKrouzky() {
        return vse.getKrouzky();
    }

    @Override
    public void setKrouzky(List<Krouzek> krouzky) {
        vse.setKrouzky(krouzky);
    }

    @Override
    public List<Long> getUcitele() {
        return vse.getUcitele();
    }

    @Override
    public void setUcitele(List<Ucitel> ucitele) {
        vse.setUcitele(ucitele);
    }

    @Override
    public List<Long> getPlany() {
        return vse.getPlany();
    }

    @Override
    public void setPlany(List<StudijniPlan> plany) {
        vse.setPlany(plany);
    }

    /**
     * Uses datum as the only lookup key, so the other fields of this instance play no part in
     * finding the entry. It returns null when the calendar manager has no entry for that date;
     * otherwise it returns a new copy built from the manager's item.
     */
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        KalendarItem kalendarItem = staticAccess.getReKalendarManager().getKalendarItem(getDatum());
        if (kalendarItem != null) {
            return new KalendarItemSearchable(kalendarItem);
        } else {
            return null;
        }
    }
}
