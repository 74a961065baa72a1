/*
 * Collects the subject placements of one year, given by cislo, into three lists by semester:
 * winter (ZS), summer (LS), and placements with any other semestr value. addPredmet files each
 * placement and reports duplicates, sort orders each list by statut, and contains searches all
 * three lists by subject. Years are ordered against each other by comparing cislo as text.
 */
package cz.zcu.stag.planeditor.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SPERocnik implements Comparable, Serializable {

    String cislo;
    List<SPEUmisteniPredmetuVBloku> zs = new ArrayList<SPEUmisteniPredmetuVBloku>();
    List<SPEUmisteniPredmetuVBloku> ls = new ArrayList<SPEUmisteniPredmetuVBloku>();
    List<SPEUmisteniPredmetuVBloku> undefined = new ArrayList<SPEUmisteniPredmetuVBloku>();

    public SPERocnik(String rocnik) {
        this.cislo = rocnik;
    }

    /**
     * Attempt to add predmet to semestr. If an equal placement is already there, the new one is
     * marked as not displayed and the existing one is returned.
     *
     * @param umisteniPredmetuVBloku placement to add
     * @return the already present equal placement, or null if it was added or the rocnik does not match
     */
    public SPEUmisteniPredmetuVBloku addPredmet(SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku) {
        // A placement of another year is ignored and gets null, the same result as a successful
        // add, so callers cannot tell the two cases apart from the return value.
        if (this.cislo.equals(umisteniPredmetuVBloku.getRocnik())) {
            int index;
            if (SPEPredmet.ZS.equals(umisteniPredmetuVBloku.getSemestr())) {
                // Duplicates are found with the placement's own equals. The newcomer is hidden
                // through setZobrazit(false) and the stored one is returned, so no list ever holds
                // two equal placements.
                index = zs.indexOf(umisteniPredmetuVBloku);
                if (index != -1) {
                    umisteniPredmetuVBloku.setZobrazit(false);
                    return zs.get(index);
                } else {
                    zs.add(umisteniPredmetuVBloku);
                }
            } else {
                if (SPEPredmet.LS.equals(umisteniPredmetuVBloku.getSemestr())) {
                    index = ls.indexOf(umisteniPredmetuVBloku);
                    if (index != -1) {
                        umisteniPredmetuVBloku.setZobrazit(false);
                        return ls.get(index);
                    } else {
                        ls.add(umisteniPredmetuVBloku);
                    }
                } else {
                    // Only this list is re-created here when null, since setUndefined may have
                    // stored null.
                    if (undefined == null) {
                        undefined = new ArrayList<SPEUmisteniPredmetuVBloku>();
                    }
                    index = undefined.indexOf(umisteniPredmetuVBloku);
                    if (index != -1) {
                        umisteniPredmetuVBloku.setZobrazit(false);
                        return undefined.get(index);
                    } else {
                        undefined.add(umisteniPredmetuVBloku);
                    }
                }
            }
        }
        return null;
    }

    public String getCislo() {
        return cislo;
    }

    public void setCislo(String cislo) {
        this.cislo = cislo;
    }

    public void setZs(List<SPEUmisteniPredmetuVBloku> zs) {
        this.zs = zs;
    }

    public void setLs(List<SPEUmisteniPredmetuVBloku> ls) {
        this.ls = ls;
    }

    public void setUndefined(List<SPEUmisteniPredmetuVBloku> undefined) {
        this.undefined = undefined;
    }
    public List<SPEUmisteniPredmetuVBloku> getZs() {
        return zs;
    }

    public List<SPEUmisteniPredmetuVBloku> getLs() {
        return ls;
    }

    public List<SPEUmisteniPredmetuVBloku> getUndefined() {
        return undefined;
    }

    /**
     * @return true, pokud v rocniku neni zadny predmet (v ZS, LS ani bez semestru)
     */
    public boolean isEmpty() {
        // Null lists count as empty.
        return (zs == null || zs.isEmpty()) && (ls == null || ls.isEmpty()) && (undefined == null || undefined.isEmpty());
    }

    public void sort() {
        // Orders each list by the placements' statut text in natural string order;
        // Collections.sort is stable, so placements with equal statut keep their insertion order.
        SemestrComparator semestrComparator = new SemestrComparator();
        Collections.sort(zs, semestrComparator);
        Collections.sort(ls, semestrComparator);
        Collections.sort(undefined, semestrComparator);
    }

    @Override
    public String toString() {
        return "Rocnik{" +
                "cislo='" + cislo + '\'' +
                ", zs=" + zs +
                ", ls=" + ls +
                ", undefined=" + undefined +
                '}';
    }

    public int compareTo(Object o) {
        SPERocnik r = (SPERocnik) o;
        // Compares cislo as strings, so "10" sorts before "2"; single-digit years still order
        // numerically.
        return this.getCislo().compareTo(r.getCislo());
    }

    /**
     * Matches by the subject each placement returns rather than by the placement itself, so the
     * same subject placed elsewhere in this year still counts as contained.
     */
    public boolean contains(SPEUmisteniPredmetuVBloku umisteni) {
        for (SPEUmisteniPredmetuVBloku zz : zs) {
            if (zz.getSpePredmet().equals(umisteni.getSpePredmet())) {
                return true;
            }
        }
        for (SPEUmisteniPredmetuVBloku zz : ls) {
            if (zz.getSpePredmet().equals(umisteni.getSpePredmet())) {
                return true;
            }
        }
        for (SPEUmisteniPredmetuVBloku zz : undefined) {
            if (zz.getSpePredmet().equals(umisteni.getSpePredmet())) {
                return true;
            }
        }
        return false;
    }

    class SemestrComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            return ((SPEUmisteniPredmetuVBloku) o1).getStatut().compareTo(((SPEUmisteniPredmetuVBloku) o2).getStatut());
        }
    }

}
