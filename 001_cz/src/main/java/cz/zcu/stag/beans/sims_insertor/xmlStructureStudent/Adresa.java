/*
 * Maps a postal address to an Adresa DOM element with six children in a fixed order: Okres, Obec,
 * Ulice, UliceCislo, PSC and Stat. Each child is appended even when it has no value. Numeric
 * fields start at -1 so that hasRealValue can tell an unset number, which yields an empty element,
 * from one that was read in. A null string field likewise leaves its element present but empty.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Adresa implements MyXmlStructureInterface {
    /**
     * -1 marks a value as not set; any other value, 0 included, is written out.
     */
    public int okres = -1;
    public int obec = -1;
    public String ulice;
    public String uliceCislo;
    public int psc = -1;
    public String stat;

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {

        return "\n\t---Address--- " +
                "\n\tokres=" + okres +
                "\n\tobec=" + obec +
                "\n\tulice=" + ulice +
                "\n\tuliceCislo=" + uliceCislo +
                "\n\tpsc=" + psc +
                "\n\tstat=" + stat;
    }

    /**
     * Returns a new detached element that the caller must append, as Student does.
     */
    public Element getXMLStructure(Document doc) {
        Element adresa = doc.createElement("Adresa");

        Element okres = doc.createElement("Okres");
        if (SupportFunctions.hasRealValue(this.okres))
            okres.setTextContent(String.valueOf(this.okres));
        adresa.appendChild(okres);

        Element obec = doc.createElement("Obec");
        if (SupportFunctions.hasRealValue(this.obec))
            obec.setTextContent(String.valueOf(this.obec));
        adresa.appendChild(obec);

        Element ulice = doc.createElement("Ulice");
        ulice.setTextContent(this.ulice);
        adresa.appendChild(ulice);

        Element uliceCislo = doc.createElement("UliceCislo");
        uliceCislo.setTextContent(this.uliceCislo);
        adresa.appendChild(uliceCislo);

        Element psc = doc.createElement("PSC");
        // E.g. psc 30100 gives <PSC>30100</PSC>, while -1 gives an empty <PSC/>.
        if (SupportFunctions.hasRealValue(this.psc)) {
            psc.setTextContent(String.valueOf(this.psc));
        }
        adresa.appendChild(psc);

        Element stat = doc.createElement("Stat");
        stat.setTextContent(this.stat);
        adresa.appendChild(stat);

        return adresa;
    }

    @Override
    public String getKeyString() {
        return null;
    }

}//class
