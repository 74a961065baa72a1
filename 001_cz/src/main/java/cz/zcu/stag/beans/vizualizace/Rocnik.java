/*
 * Groups subject placements for one study year number into a list for the ZS semester code, one
 * for LS and one for any other code, keeping each placement once per list. addPredmet routes an
 * entry by its semester and ignores entries from other years. sort orders each list by status, and
 * compareTo orders years by comparing their numbers as strings. cislo must be set before
 * addPredmet or compareTo is called.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Rocnik implements Comparable, Serializable {


    String cislo;

    List<UmisteniPredmetuVBloku> zs;
    List<UmisteniPredmetuVBloku> ls;
    List<UmisteniPredmetuVBloku> undefined;

    public Rocnik() {
        this.zs = new ArrayList<UmisteniPredmetuVBloku>();
        this.ls = new ArrayList<UmisteniPredmetuVBloku>();
        this.undefined = new ArrayList<UmisteniPredmetuVBloku>();

    }

    /**
     * Returns null when the entry is added or when its year differs from cislo. When an equal
     * entry is already in the target list, the incoming one is marked not to be shown and the
     * stored one is returned instead.
     */
    public UmisteniPredmetuVBloku addPredmet(UmisteniPredmetuVBloku umisteniPredmetuVBloku) {
        if (cislo.equals(umisteniPredmetuVBloku.getRocnik())) {
            if (Predmet.ZS.equals(umisteniPredmetuVBloku.getSemestr())) {
                int index = this.zs.indexOf(umisteniPredmetuVBloku);
                if (index != -1) {
                    umisteniPredmetuVBloku.setZobrazit(false);
                    return this.zs.get(index);
                } else {
                    this.zs.add(umisteniPredmetuVBloku);
                }
            } else if (Predmet.LS.equals(umisteniPredmetuVBloku.getSemestr())) {
                int index = this.ls.indexOf(umisteniPredmetuVBloku);
                if (index != -1) {
                    umisteniPredmetuVBloku.setZobrazit(false);
                    return this.ls.get(index);
                } else {
                    this.ls.add(umisteniPredmetuVBloku);
                }
            } else {
                // Only undefined is re-created when null, since setUndefined may have stored null;
                // zs and ls get no such check.
                if (this.undefined == null) this.undefined = new ArrayList<UmisteniPredmetuVBloku>();
                int index = this.undefined.indexOf(umisteniPredmetuVBloku);
                if (index != -1) {
                    umisteniPredmetuVBloku.setZobrazit(false);
                    return this.undefined.get(index);
                } else {
                    this.undefined.add(umisteniPredmetuVBloku);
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

    public void setZs(List<UmisteniPredmetuVBloku> zs) {
        this.zs = zs;
    }

    public void setLs(List<UmisteniPredmetuVBloku> ls) {
        this.ls = ls;
    }

    public void setUndefined(List<UmisteniPredmetuVBloku> undefined) {
        this.undefined = undefined;
    }


    public List<UmisteniPredmetuVBloku> getZs() {
        return this.zs;
    }

    public List<UmisteniPredmetuVBloku> getLs() {
        return this.ls;
    }

    public List<UmisteniPredmetuVBloku> getUndefined() {
        return this.undefined;
    }

    /**
     * Setridi mi kolekce.
     */
    public void sort() {
        // Collections.sort is stable, so entries with equal status keep their insertion order. All
        // three lists and every statut must be non-null.
        SemestrComparator semestrComparator = new SemestrComparator();
        Collections.sort(zs, semestrComparator);
        Collections.sort(ls, semestrComparator);
        Collections.sort(undefined, semestrComparator);
    }

    public String toString() {
        return "Rocnik{" +
                "cislo='" + cislo + '\'' +
                ", zs=" + zs +
                ", ls=" + ls +
                ", undefined=" + undefined +
                '}';
    }

    /**
     * Compares year numbers as strings, so "10" sorts before "2".
     */
    public int compareTo(Object o) {
        Rocnik r = (Rocnik) o;
        return this.getCislo().compareTo(r.getCislo());
    }

    /**
     * Orders placements by getStatut, not by semester.
     */
    class SemestrComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            UmisteniPredmetuVBloku e1 = (UmisteniPredmetuVBloku) o1;
            UmisteniPredmetuVBloku e2 = (UmisteniPredmetuVBloku) o2;
            return e1.getStatut().compareTo(e2.getStatut());
        }
    }

}
