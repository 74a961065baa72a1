/*
 * Builds the PPStudiumEtapa DOM element for one study stage. DatumVerifikace is written as an
 * attribute, and FinancovaniVerif, StudentRozpoctovy and SberId as child elements in that order,
 * each emitted even when empty.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PPStudiumEtapa implements MyXmlStructureInterface {
    public String datumVerifikace;
    /**
     * Both int fields default to 0, so an unassigned value is written as 0; only -1 leaves
     * FinancovaniVerif or SberId empty.
     */
    public int financovaniVerif;
    /**
     * A null value leaves StudentRozpoctovy empty instead of omitting it.
     */
    public String studentRozpoctovy;
    public int sberId;

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {

        return "\n\t---PPStudiumEtapa---" +
                "\n\tdatumVerifikace=" + datumVerifikace +
                "\n\tfinancovaniVerif=" + financovaniVerif +
                "\n\tstudentRozpoctovy=" + studentRozpoctovy +
                "\n\tsberId=" + sberId;

    }

    /**
     * Returns a detached element that the caller must append into the document tree.
     */
    public Element getXMLStructure(Document doc) {
        Element ppStudiumEtapa = doc.createElement("PPStudiumEtapa");
        ppStudiumEtapa.setAttribute("DatumVerifikace", datumVerifikace);

        Element financovaniVerif = doc.createElement("FinancovaniVerif");
        // E.g. financovaniVerif 2 writes <FinancovaniVerif>2</FinancovaniVerif>.
        if (SupportFunctions.hasRealValue(this.financovaniVerif))
            financovaniVerif.setTextContent(String.valueOf(this.financovaniVerif));
        ppStudiumEtapa.appendChild(financovaniVerif);

        Element studentRozpoctovy = doc.createElement("StudentRozpoctovy");
        studentRozpoctovy.setTextContent(this.studentRozpoctovy);
        ppStudiumEtapa.appendChild(studentRozpoctovy);

        Element sberId = doc.createElement("SberId");
        if (SupportFunctions.hasRealValue(this.sberId))
            sberId.setTextContent(String.valueOf(this.sberId));
        ppStudiumEtapa.appendChild(sberId);

        return ppStudiumEtapa;
    }

    @Override
    public String getKeyString() {
        return null;
    }

}
