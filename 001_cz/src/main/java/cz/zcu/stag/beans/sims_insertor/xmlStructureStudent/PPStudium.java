/*
 * Describes one study record and turns it into a PPStudium DOM element. getXMLStructure writes the
 * verification date as an attribute, then the verification and funding values and SberId. It then
 * adds the nested DobaStudia element when present, a PrestoupenoKamPosledni element carrying the
 * last transfer target as three attributes, and finally UbytovaciStipendiumKod. The children
 * appear in that fixed order, and all except DobaStudia are always emitted, left empty when their
 * value is missing.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PPStudium implements MyXmlStructureInterface {
    public String datumVerifikace;
    public String noveZapsanyVerif;
    public String noveZapsanyKvalif;
    public String navazujiciStudProgramVerif;
    public String ukonceniStudiaVerif;
    public String financovanoCr;
    /**
     * The int fields default to 0; only -1 counts as not set for sberId, while vsFakulta is
     * written whatever its value.
     */
    public int sberId;

    /**
     * Optional; when null, no DobaStudia child is written at all, rather than an empty one.
     */
    public DobaStudia dobaStudia = null;

    /**
     * These three fields only feed the attributes of PrestoupenoKamPosledni.
     */
    public int vsFakulta;
    public String studijniProgram;
    public String zapisDoStudia;

    /**
     * Not included in toString, although it is written to XML.
     */
    public String ubytovaciStipendiumKod;

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {

        return "\n\t---PPStudium---" +
                "\n\tdatumVerifikace=" + datumVerifikace +
                "\n\tnoveZapsanyVerif=" + noveZapsanyVerif +
                "\n\tnoveZapsanyKvalif=" + noveZapsanyKvalif +
                "\n\tnavazujiciStudProgramVerif=" + navazujiciStudProgramVerif +
                "\n\tukonceniStudiaVerif=" + ukonceniStudiaVerif +
                "\n\tfinancovanoCr=" + financovanoCr +
                "\n\tsberId=" + sberId +
                "\n\tvsFakulata=" + vsFakulta +
                "\n\tstudijniProgram=" + studijniProgram +
                "\n\tzapisDoStudia=" + zapisDoStudia +
                dobaStudia;
    }

    public Element getXMLStructure(Document doc) {

        Element ppStudium = doc.createElement("PPStudium");
        ppStudium.setAttribute("DatumVerifikace", datumVerifikace);

        Element novePrijatyVerif = doc.createElement("NoveZapsanyVerif");
        novePrijatyVerif.setTextContent(noveZapsanyVerif);
        ppStudium.appendChild(novePrijatyVerif);

        Element novePrijatyKvalif = doc.createElement("NoveZapsanyKvalif");
        novePrijatyKvalif.setTextContent(noveZapsanyKvalif);
        ppStudium.appendChild(novePrijatyKvalif);

        Element navazujiciStudProgramVerif = doc.createElement("NavazujiciStudProgramVerif");
        navazujiciStudProgramVerif.setTextContent(this.navazujiciStudProgramVerif);
        ppStudium.appendChild(navazujiciStudProgramVerif);

        Element ukonceniStudiaVerif = doc.createElement("UkonceniStudiaVerif");
        ukonceniStudiaVerif.setTextContent(this.ukonceniStudiaVerif);
        ppStudium.appendChild(ukonceniStudiaVerif);

        Element financovanoCR = doc.createElement("FinancovanoCR");
        financovanoCR.setTextContent(financovanoCr);
        ppStudium.appendChild(financovanoCR);

        Element sberId = doc.createElement("SberId");
        if (SupportFunctions.hasRealValue(this.sberId))
            sberId.setTextContent(String.valueOf(this.sberId));
        ppStudium.appendChild(sberId);

        // Placed between SberId and PrestoupenoKamPosledni, so the child order depends on this
        // call staying here.
        if (dobaStudia != null)
            ppStudium.appendChild(dobaStudia.getXMLStructure(doc));

        // Always created, so the element appears even when no transfer fields were set.
        Element prestoupenoKamPosledni = doc.createElement("PrestoupenoKamPosledni");

        // There is no hasRealValue check here, so vsFakulta 0 becomes VSFakulta="0" and -1 becomes
        // "-1".
        prestoupenoKamPosledni.setAttribute("VSFakulta", String.valueOf(vsFakulta));
        prestoupenoKamPosledni.setAttribute("StudijniProgram", studijniProgram);
        prestoupenoKamPosledni.setAttribute("ZapisDoStudia", zapisDoStudia);
        ppStudium.appendChild(prestoupenoKamPosledni);

        Element ubytovaciStipendiumKod = doc.createElement("UbytovaciStipendiumKod");
        ubytovaciStipendiumKod.setTextContent(this.ubytovaciStipendiumKod);
        ppStudium.appendChild(ubytovaciStipendiumKod);

        return ppStudium;
    }

    @Override
    public String getKeyString() {
        return null;
    }

}
