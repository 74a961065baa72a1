/*
 * Builds a DobaStudia DOM element that holds three study-length counts as the children Cista,
 * VcetneNeuspechuDanehoTypu and VcetneVsechNeuspechu, always all three and in that order.
 * PPStudium nests this element when its dobaStudia link is set.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DobaStudia implements MyXmlStructureInterface {
    /**
     * Unlike Adresa, these fields default to 0, not -1, so a value that was never assigned is
     * written as 0; only an explicit -1 leaves its element empty.
     */
    public int cista;
    public int vcetneNeuspechuDanehoTypu;
    public int vcetneVsechNeuspechu;

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {

        return "\n\t---DobaStudia---" +
                "\n\tcista=" + cista +
                "\n\tvcetneNeuspechuDanehoTypu=" + vcetneNeuspechuDanehoTypu +
                "\n\tvcetneVsechNeuspechu=" + vcetneVsechNeuspechu;

    }

    /**
     * Returns a detached element for the caller to append.
     */
    public Element getXMLStructure(Document doc) {
        Element dobaStudia = doc.createElement("DobaStudia");

        // E.g. cista 8 gives <Cista>8</Cista>, while cista -1 gives <Cista/>.
        Element cista = doc.createElement("Cista");
        if (SupportFunctions.hasRealValue(this.cista))
            cista.setTextContent(String.valueOf(this.cista));
        dobaStudia.appendChild(cista);

        Element vcetneNeuspechuDanehoTypu = doc.createElement("VcetneNeuspechuDanehoTypu");
        if (SupportFunctions.hasRealValue(this.vcetneNeuspechuDanehoTypu))
            vcetneNeuspechuDanehoTypu.setTextContent(String.valueOf(this.vcetneNeuspechuDanehoTypu));
        dobaStudia.appendChild(vcetneNeuspechuDanehoTypu);

        Element vcetneVsechNeuspechu = doc.createElement("VcetneVsechNeuspechu");
        if (SupportFunctions.hasRealValue(this.vcetneVsechNeuspechu))
            vcetneVsechNeuspechu.setTextContent(String.valueOf(this.vcetneVsechNeuspechu));
        dobaStudia.appendChild(vcetneVsechNeuspechu);

        return dobaStudia;
    }

    @Override
    public String getKeyString() {
        return null;
    }

}//class
