/*
 * Lets a day of the week act as a search item by extending DenVTydnu with a SearchableToRozvrhVse
 * helper that holds the lists exposed through the SearchableVse methods. Every SearchableVse
 * getter and setter only forwards to that helper. The setters take domain objects while the
 * getters return lists of strings, longs or dates, so any conversion between them happens in the
 * helper. getFullyLoadedInstance rebuilds the item from the code-list manager using only the den
 * code.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.util.Date;
import java.util.List;

public class DenVTydnuSearchable extends DenVTydnu implements SearchableVse {
    /**
     * Each instance gets its own helper, including instances made by the copy constructor, so
     * search lists are never shared between objects.
     */
    private SearchableToRozvrhVse vse = new SearchableToRozvrhVse();

    public DenVTydnuSearchable() {
    }

    /**
     * Copies only den and nazev; the source's search lists are not carried over, even when the
     * source is itself a DenVTydnuSearchable.
     */
    public DenVTydnuSearchable(DenVTydnu source) {
        setDen(source.getDen());
        setNazev(source.getNazev());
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
     * Looks the day up again by its den code through the code-list manager, so the result carries
     * the manager's data rather than this instance's. It returns null when the manager has no day
     * for that code, and the returned copy has a fresh helper rather than this one's lists.
     */
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        DenVTydnu d = staticAccess.getReCiselnikManager().getDenVTydnu(getDen());
        if (d != null) {
            return new DenVTydnuSearchable(d);
        } else {
            return null;
        }
    }
}
