/*
 * Compares the ids submitted from a web form with the rows read from the database and builds a
 * list of changes. Rows not yet registered whose id was submitted become zapis entries, and
 * registered rows whose id was not submitted become odhlas entries. Rows sharing a grupidno are
 * thinned so that mostly only the first row of each group counts, and rows flagged je_nadrazena
 * are skipped.
 */
package cz.zcu.stag.predzapis;

import cz.zcu.portlets.HelperFunctions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PredzapisUtil
{

    /**
     * Returns null when akceDb is empty, because the list is created only on the first row. A null
     * akceWeb is treated as no submitted ids.
     */
    public static PortalZapRoakList pripravZmeny(String akceWeb[], List akceDb)
    {
        PortalZapRoakList lst = null;
        // Groups already met, in the order they were first seen.
        List gidno = null;
        Map rMap;
        if (akceWeb != null)
        {
            // Serves as a set of the submitted ids: empty strings are skipped, and every other
            // entry must parse as a long.
            rMap = new HashMap((int)((double)akceWeb.length * 1.4D));
            for (int i = 0; i < akceWeb.length; i++)
                if (!HelperFunctions.isEmpty(akceWeb[i]))
                {
                    Long roakidno = new Long(akceWeb[i]);
                    rMap.put(roakidno, roakidno);
                }

        } else
        {
            rMap = new HashMap(0);
        }
        for (Iterator ri = akceDb.iterator(); ri.hasNext();)
        {
            if (lst == null)
                lst = new PortalZapRoakList();
            Map m = (Map)ri.next();
            boolean nalezeno = false;
            Long actualGidno = null;
            if (m.get("grupidno") != null)
                actualGidno = new Long(((BigDecimal)m.get("grupidno")).longValue());
            boolean pridat = true;
            if (actualGidno != null)
            {
                // A row flagged je_nadrazena is never turned into a change.
                if (m.get("je_nadrazena").equals("A"))
                {
                    nalezeno = true;
                } else
                if (gidno == null)
                {
                    gidno = new ArrayList();
                    gidno.add(actualGidno);
                } else
                {
                    // A later row of a group already seen is skipped, unless ma_nadrazenou is A;
                    // then the row is processed but its group is not added again.
                    int j = 0;
                    do
                    {
                        if (j >= gidno.size())
                            break;
                        if (gidno.get(j).equals(actualGidno))
                        {
                            if (m.get("ma_nadrazenou").equals("A"))
                            {
                                nalezeno = false;
                                pridat = false;
                                break;
                            }
                            nalezeno = true;
                            break;
                        }
                        j++;
                    } while (true);
                    if (!nalezeno && pridat)
                        gidno.add(actualGidno);
                }
            }
            if (nalezeno)
                continue;
            String maZapis = (String)m.get("ma_zapis");
            Long found = null;
            Long key = new Long(((BigDecimal)m.get("roakidno")).longValue());
            if (rMap.get(key) != null)
                found = (Long)rMap.get(key);
            // Example: submitted ids {5}. A row with roakidno 5 and ma_zapis N gives zapis, and a
            // row with roakidno 7 and ma_zapis A gives odhlas. Rows 5/A and 7/N give nothing.
            if (maZapis.equals("N") && found != null)
            {
                PortalZapRoak ra = new PortalZapRoak(m);
                ra.zapis();
                lst.add(ra);
            }
            if (!maZapis.equals("A") || found != null)
                continue;
            PortalZapRoak ra = new PortalZapRoak(m);
            ra.odhlas();
            lst.add(ra);
        }

        return lst;
    }
}
