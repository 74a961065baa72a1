package cz.zcu.stag.beans.vizualizace;

import java.util.ArrayList;
import java.util.List;

/**
 * Třída obsahující informace o ročníku
 */
public class Rocnik implements Comparable
{
    /** Číslo ročníku */
    String cislo;
    /** Seznam předmětů v ZS */
    List zs = new ArrayList();
    /** Seznam předmětů v LS */
    List ls = new ArrayList();
    /** Seznam předmětů ostatních */
    List undefined;

    /**
     * Přidá předmět do ročníku do Z/S, L/S nebo ostatní
     *
     * @param predmet přidaný předmět
     * @return <tt>null</tt> v případě, pokud se předmět přidal normálně
     *         anebo odkaz na daný předmět, pokud byl tento předmět již
     *         přidán.
     */
    public Predmet addPredmet(Predmet predmet)
    {
        // A subject from a different year is silently ignored and the method returns null, just as
        // for a successful add, so callers cannot tell the two cases apart.
        if(cislo.equals(predmet.getRocnik()))
        {
            if(Predmet.ZS.equals(predmet.getSemestr()))
            {
                // Duplicates are found with Predmet.equals, that is by department/code key only,
                // and the copy already stored is returned instead of the new one.
                int index = zs.indexOf(predmet);
                if(index != -1)
                {
                    return ((Predmet) zs.get(index));
                }
                zs.add(predmet);
            } else if(Predmet.LS.equals(predmet.getSemestr()))
            {
                int index = ls.indexOf(predmet);
                if(index != -1)
                {
                    return ((Predmet) ls.get(index));
                }
                ls.add(predmet);
            } else
            {
                // The list of other subjects is created only when the first such subject arrives,
                // so getUndefined may return null.
                if(undefined == null)
                {
                    undefined = new ArrayList();
                }
                int index = undefined.indexOf(predmet);
                if(index != -1)
                {
                    return ((Predmet) undefined.get(index));
                }
                undefined.add(predmet);
            }
        }
        return null;
    }

    public String getCislo()
    {
        return cislo;
    }

    public void setCislo(String cislo)
    {
        this.cislo = cislo;
    }

    public List getZs()
    {
        return zs;
    }

    public void setZs(List zs)
    {
        this.zs = zs;
    }

    public List getLs()
    {
        return ls;
    }

    public void setLs(List ls)
    {
        this.ls = ls;
    }

    public List getUndefined()
    {
        return undefined;
    }

    public void setUndefined(List undefined)
    {
        this.undefined = undefined;
    }

    public String toString()
    {
        return new StringBuffer().append("Rocnik{").append("cislo='").append(cislo).append('\'').append(", zs=").append(zs).append(", ls=").append(ls).append(", undefined=").append(undefined).append('}').toString();
    }

    /**
     * Years are compared as strings, so "10" sorts before "2"; throws ClassCastException for a
     * non-Rocnik argument and NullPointerException when cislo is null.
     */
    public int compareTo(Object o)
    {
        Rocnik r = (Rocnik) o;
        return getCislo().compareTo(r.getCislo());
    }
}
