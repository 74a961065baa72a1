/*
 * Builds the PPStudent DOM element for one student. The verification date becomes the
 * DatumVerifikace attribute, and SoubeznaStudia, SoubeznaStudiaMaxDelka and CelkovaDobaStudia
 * become child elements, each present even when empty. Student appends this element after
 * RokMatZkousky when its ppStudent link is not null.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PPStudent implements MyXmlStructureInterface {
    public String datumVerifikace;
    /**
     * The int fields default to 0, so only an explicit -1 marks them as not set and leaves the
     * element empty.
     */
    public int soubeznaStudia;
    /**
     * A Double so that null can mean not set, which is exactly what hasRealValue(Double) checks.
     */
    public Double soubeznaStudiaMaxDelka;
    public int celkovaDobaStudia;

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {
        return "\n\t---PPStudent---" +
                "\n\tdatumVerifikace=" + datumVerifikace +
                "\n\tsoubeznaStudia=" + soubeznaStudia +
                "\n\tsoubeznaStudiaMaxDelka=" + soubeznaStudiaMaxDelka +
                "\n\tcelkovaDobaStudia=" + celkovaDobaStudia;
    }

    public Element getXMLStructure(Document doc) {
        Element ppStudent = doc.createElement("PPStudent");
        ppStudent.setAttribute("DatumVerifikace", datumVerifikace);

        Element soubeznaStudia = doc.createElement("SoubeznaStudia");
        if (SupportFunctions.hasRealValue(this.soubeznaStudia))
            soubeznaStudia.setTextContent(String.valueOf(this.soubeznaStudia));
        ppStudent.appendChild(soubeznaStudia);

        Element soubeznaStudiaMaxDelka = doc.createElement("SoubeznaStudiaMaxDelka");
        // String.valueOf on the Double keeps its decimal form, so 2.5 becomes 2.5 and 3 becomes
        // 3.0.
        if (SupportFunctions.hasRealValue(this.soubeznaStudiaMaxDelka))
            soubeznaStudiaMaxDelka.setTextContent(String.valueOf(this.soubeznaStudiaMaxDelka));
        ppStudent.appendChild(soubeznaStudiaMaxDelka);

        Element celkovaDobaStudia = doc.createElement("CelkovaDobaStudia");
        if (SupportFunctions.hasRealValue(this.celkovaDobaStudia))
            celkovaDobaStudia.setTextContent(String.valueOf(this.celkovaDobaStudia));
        ppStudent.appendChild(celkovaDobaStudia);

        return ppStudent;
    }

    @Override
    public String getKeyString() {
        return null;
    }

}
