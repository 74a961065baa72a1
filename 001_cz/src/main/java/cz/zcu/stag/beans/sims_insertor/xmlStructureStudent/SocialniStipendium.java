/*
 * Builds a SocialniStipendium DOM element for a social scholarship entitlement. The start date
 * becomes the NarokOd attribute, and the end date and two verification values become the children
 * NarokDo, NarokOdVerif and NarokVerif. All four values are plain strings written as stored, with
 * no -1 or null checks.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SocialniStipendium implements MyXmlStructureInterface {
    /**
     * Used as an attribute, not a child element, unlike the other three fields.
     */
    public String narokOd;
    public String narokDo;
    public String narokOdVerif;
    public String narokVerif;

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {
        return "\n\t---SocialniStipendium---" +
                "\n\tnarokOd=" + narokOd +
                "\n\tnarokDo=" + narokDo +
                "\n\tnarokOdVerif=" + narokOdVerif +
                "\n\tnarokVerif=" + narokVerif;
    }

    public Element getXMLStructure(Document doc) {
        Element socStip = doc.createElement("SocialniStipendium");
        socStip.setAttribute("NarokOd", narokOd);

        // A null narokDo leaves the NarokDo element present but empty.
        Element narokDo = doc.createElement("NarokDo");
        narokDo.setTextContent(this.narokDo);
        socStip.appendChild(narokDo);

        Element narokOdVerif = doc.createElement("NarokOdVerif");
        narokOdVerif.setTextContent(this.narokOdVerif);
        socStip.appendChild(narokOdVerif);

        Element narokVerif = doc.createElement("NarokVerif");
        narokVerif.setTextContent(this.narokVerif);
        socStip.appendChild(narokVerif);

        return socStip;
    }

    @Override
    public String getKeyString() {
        return null;
    }

}
