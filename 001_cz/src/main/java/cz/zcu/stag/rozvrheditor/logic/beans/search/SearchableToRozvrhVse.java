/*
 * Holds a search filter that covers all schedule actions, keeping its criteria as plain keys: day
 * strings, dates, room and subject full names, group codes, and teacher and plan ids. Each setter
 * turns a list of entities into such keys, and the getters hand back those key lists.
 * savePKToElement and loadPKFromElement write and read the same keys as XML child elements, so a
 * filter can be stored and restored. Identity does not depend on the criteria: any two instances
 * of this class are equal, share hash 0, report themselves fully loaded and export under the fixed
 * key "vse".
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SearchableVse;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Element;

/**
 * @see SearchableToRozvrh
 * Implementace pro všechny akce.
 */
public class SearchableToRozvrhVse implements SearchableToRozvrh, SearchableVse {
    /**
     * Each criterion list stays null until its setter gets a non-null list or loadPKFromElement
     * finds its element; null and empty stay distinct through a save and load, since an empty list
     * writes an empty child that loads back as an empty list.
     */
    private List<String> dny;
    private List<Date> datumy;
    private List<String> mistnosti;
    private List<String> krouzky;
    private List<Long> ucitele;
    private List<String> predmety;
    private List<Long> plany;

    public String getFilterCaption() {
        return "Všechny akce";
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller reach this filter.
     */
    public List<String> getDny() {
        return dny;
    }

    /**
     * A null argument keeps the current value; otherwise a new list is built from each day's
     * getDen() value in input order, and the check runs on that converted list rather than on the
     * entities.
     */
    public void setDny(List<DenVTydnu> dny) {
        if (dny != null) {
            this.dny = new ArrayList<String>(dny.size());
            for (DenVTydnu den : dny) {
                this.dny.add(den.getDen());
            }
            RoakceUtils.checkTooManyItemsForDB(this.dny);
        }
    }

    public List<Date> getDatumy() {
        return datumy;
    }

    /**
     * Keeps only each item's Date from getDatumDate(); as in every setter here, null leaves the
     * previous list in place.
     */
    public void setDatumy(List<KalendarItem> datumy) {
        if (datumy != null) {
            this.datumy = new ArrayList<Date>(datumy.size());
            for (KalendarItem item : datumy) {
                this.datumy.add(item.getDatumDate());
            }
            RoakceUtils.checkTooManyItemsForDB(this.datumy);
        }
    }

    public List<String> getMistnosti() {
        return mistnosti;
    }

    /**
     * Rooms are kept by their full name from getCelyNazev(), the same text later written into the
     * mistnosti element.
     */
    public void setMistnosti(List<Mistnost> mistnosti) {
        if (mistnosti != null) {
            this.mistnosti = new ArrayList<String>(mistnosti.size());
            for (Mistnost m : mistnosti) {
                this.mistnosti.add(m.getCelyNazev());
            }
            RoakceUtils.checkTooManyItemsForDB(this.mistnosti);
        }
    }

    public List<String> getPredmety() {
        return predmety;
    }

    public void setPredmety(List<PredmetVarianta> predmety) {
        if (predmety != null) {
            this.predmety = new ArrayList<String>(predmety.size());
            for (PredmetVarianta p : predmety) {
                this.predmety.add(p.getCelyNazev());
            }
            RoakceUtils.checkTooManyItemsForDB(this.predmety);
        }
    }

    public List<String> getKrouzky() {
        return krouzky;
    }

    /**
     * Groups are kept by their code only, so the Krouzek objects themselves are not retained.
     */
    public void setKrouzky(List<Krouzek> krouzky) {
        if (krouzky != null) {
            this.krouzky = new ArrayList<String>(krouzky.size());
            for (Krouzek k : krouzky) {
                this.krouzky.add(k.getKod());
            }
            RoakceUtils.checkTooManyItemsForDB(this.krouzky);
        }
    }

    public List<Long> getUcitele() {
        return ucitele;
    }

    /**
     * Teachers are reduced to their numeric id from getUcitIdno(), which savePKToElement writes as
     * decimal text.
     */
    public void setUcitele(List<Ucitel> ucitele) {
        if (ucitele != null) {
            this.ucitele = new ArrayList<Long>(ucitele.size());
            for (Ucitel u : ucitele) {
                this.ucitele.add(u.getUcitIdno());
            }
            RoakceUtils.checkTooManyItemsForDB(this.ucitele);
        }
    }

    public List<Long> getPlany() {
        return plany;
    }

    /**
     * Plans are reduced to their numeric id from getStplIdno(), saved and parsed back like the
     * teacher ids.
     */
    public void setPlany(List<StudijniPlan> plany) {
        if (plany != null) {
            this.plany = new ArrayList<Long>(plany.size());
            for (StudijniPlan plan : plany) {
                this.plany.add(plan.getStplIdno());
            }
            RoakceUtils.checkTooManyItemsForDB(this.plany);
        }
    }

    /**
     * Compares only the runtime class: the criteria lists are ignored, so two filters with
     * different days are still equal, and hashCode matches this by returning a constant.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Writes one child per non-null list (dny, datumy, mistnosti, krouzky, ucitele, predmety,
     * plany), each holding an item element per non-null entry; a null list writes nothing and null
     * entries are skipped, so the saved count can be lower than the list size.
     */
    public void savePKToElement(Element element) {
        if (element == null) {
            return;
        }

        if (dny != null) {
            Element dnyEl = element.addElement("dny");
            Element el;
            for (String item : dny) {
                if (item == null) {
                    continue;
                }
                el = dnyEl.addElement("item");
                el.setText(item);
            }
        }

        if (datumy != null) {
            Element datumyEl = element.addElement("datumy");
            Element el;
            for (Date item : datumy) {
                if (item == null) {
                    continue;
                }
                el = datumyEl.addElement("item");
                // Dates are stored as epoch milliseconds: a Date one day after the epoch becomes
                // the text 86400000, which loadPKFromElement parses back with Long.valueOf.
                el.setText("" + item.getTime());
            }
        }

        if (mistnosti != null) {
            Element mistEl = element.addElement("mistnosti");
            Element el;
            for (String item : mistnosti) {
                if (item == null) {
                    continue;
                }
                el = mistEl.addElement("item");
                el.setText(item);
            }
        }

        if (krouzky != null) {
            Element krouzkyEl = element.addElement("krouzky");
            Element el;
            for (String item : krouzky) {
                if (item == null) {
                    continue;
                }
                el = krouzkyEl.addElement("item");
                el.setText(item);
            }
        }

        if (ucitele != null) {
            Element uciteleEl = element.addElement("ucitele");
            Element el;
            for (Long item : ucitele) {
                if (item == null) {
                    continue;
                }
                el = uciteleEl.addElement("item");
                el.setText("" + item);
            }
        }

        if (predmety != null) {
            Element predmetyEl = element.addElement("predmety");
            Element el;
            for (String item : predmety) {
                if (item == null) {
                    continue;
                }
                el = predmetyEl.addElement("item");
                el.setText("" + item);
            }
        }

        if (plany != null) {
            Element planyEl = element.addElement("plany");
            Element el;
            for (Long item : plany) {
                if (item == null) {
                    continue;
                }
                el = planyEl.addElement("item");
                el.setText("" + item);
            }
        }
    }

    /**
     * Reads the children written by savePKToElement; a list is replaced only when its child
     * element exists, so a missing child keeps whatever the field held before.
     */
    public void loadPKFromElement(Element element) {
        if (element == null) {
            return;
        }

        Element el, dnyEl = element.element("dny");
        if (dnyEl != null) {
            List<Element> list = dnyEl.elements("item");
            dny = new ArrayList<String>(list.size());
            for (Element e : list) {
                el = e;
                dny.add(el.getText());
            }
        }

        Element datumyEl = element.element("datumy");
        if (datumyEl != null) {
            List<Element> list = datumyEl.elements("item");
            datumy = new ArrayList<Date>(list.size());
            for (Element e : list) {
                el = e;
                try {
                    // Text that is not a valid long, such as abc, throws NumberFormatException and
                    // that entry is skipped, so the loaded list can be shorter than the number of
                    // item elements.
                    datumy.add(new Date(Long.valueOf(el.getText()).longValue()));
                } catch (NumberFormatException nfe) {
                }
            }
        }

        Element mistEl = element.element("mistnosti");
        if (mistEl != null) {
            List<Element> list = mistEl.elements("item");
            mistnosti = new ArrayList<String>(list.size());
            for (Element e : list) {
                el = e;
                mistnosti.add(el.getText());
            }
        }

        Element krouzkyEl = element.element("krouzky");
        if (krouzkyEl != null) {
            List<Element> list = krouzkyEl.elements("item");
            krouzky = new ArrayList<String>(list.size());
            for (Element e : list) {
                el = e;
                krouzky.add(el.getText());
            }
        }

        Element uciteleEl = element.element("ucitele");
        if (uciteleEl != null) {
            List<Element> list = uciteleEl.elements("item");
            ucitele = new ArrayList<Long>(list.size());
            for (Element e : list) {
                el = e;
                try {
                    // Same skipping as for dates: a non-numeric teacher id is dropped without any
                    // error reaching the caller.
                    ucitele.add(Long.valueOf(el.getText()));
                } catch (NumberFormatException nfe) {
                }
            }
        }

        Element predmEl = element.element("predmety");
        if (predmEl != null) {
            List<Element> list = predmEl.elements("item");
            predmety = new ArrayList<String>(list.size());
            for (Element e : list) {
                el = e;
                predmety.add(el.getText());
            }
        }

        Element planyEl = element.element("plany");
        if (planyEl != null) {
            List<Element> list = planyEl.elements("item");
            plany = new ArrayList<Long>(list.size());
            for (Element e : list) {
                el = e;
                try {
                    plany.add(Long.valueOf(el.getText()));
                } catch (NumberFormatException nfe) {
                }
            }
        }
    }

    /**
     * The filter needs no further loading, so the instance itself is returned.
     */
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        return this;
    }

    public boolean isFullyLoaded() {
        return true;
    }

    /**
     * The export key is constant, so none of the chosen criteria appear in it.
     */
    public String getPrimaryKeyForExport() {
        return "vse";
    }
}
