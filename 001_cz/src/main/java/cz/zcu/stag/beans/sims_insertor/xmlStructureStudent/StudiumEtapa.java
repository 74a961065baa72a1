/*
 * Serialises one StudiumEtapa record into a StudiumEtapa DOM element, which Studium places inside
 * its StudiumEtapy wrapper. PlatnostOd becomes an attribute and the other scalar fields become
 * child elements. The two string lists become wrapper elements with one child per entry. The
 * optional StudijniPobyt and PPStudiumEtapa objects add their own subtrees when set, and toString
 * gives a matching text dump.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StudiumEtapa implements MyXmlStructureInterface {

    public String platnostOd;
    public int obcanstviKvalifikator;
    public String obcanstviStat;
    public String pobytVcr;
    /**
     * When null, no StudijniPobyt element is written.
     */
    public StudijniPobyt studijniPobyt; //vazba 1:0..1
    public String jazykVyuky;
    public Collection<String> studijniObory;
    public Collection<String> aprobaceOboru;
    public int mistoVyuky;
    public String formaStudia;
    public int financovani;
    public String preruseniStudia;
    public String platnostDo;
    public PPStudiumEtapa ppStudiumEtapa = null;
    

    /**
     * Both lists start empty, so the loops need no null checks. A record with no entries still
     * gets empty StudijniObory and AprobaceOboru elements.
     */
    public StudiumEtapa() {
        studijniObory = new ArrayList<String>();
        aprobaceOboru = new ArrayList<String>();
    }

    @Override
    public String toString() {
        return "\n###StudiumEtapa### " +
                "\nplatnostOd=" + platnostOd +
                "\nobcanstviKvalifikator=" + obcanstviKvalifikator +
                "\nobcanstviStat=" + obcanstviStat +
                "\npobytVcr=" + pobytVcr +
                "\nstudijniPobyt=" + studijniPobyt +
                "\njazykVyuky=" + jazykVyuky +
                "\nstudijniObory=" + studijniObory.toString() +
                "\naprobaceOboru=" + aprobaceOboru +
                "\nmistoVyuky=" + mistoVyuky +
                "\nformaStudia=" + formaStudia +
                "\nfinancovani=" + financovani +
                "\npreruseniStudia=" + preruseniStudia +
                "\nplatnostDo=" + platnostDo +
                (ppStudiumEtapa != null ? ppStudiumEtapa.toString() : "");
    }

    @Override
    public Element getXMLStructure(Document doc) {

        Element etapa = doc.createElement("StudiumEtapa");
        // PlatnostOd is the only attribute; every other value becomes a child element.
        etapa.setAttribute("PlatnostOd", platnostOd);

        // ObcanstviKvalifikator, MistoVyuky and Financovani are ints that default to 0. Each
        // element is always appended, but it gets text only when hasRealValue accepts the number.
        Element obcanstviKvalifikator = doc.createElement("ObcanstviKvalifikator");
        if (SupportFunctions.hasRealValue(this.obcanstviKvalifikator)) {
            obcanstviKvalifikator.setTextContent(String.valueOf(this.obcanstviKvalifikator));
        }
        etapa.appendChild(obcanstviKvalifikator);

        Element obcanstviStat = doc.createElement("ObcanstviStat");
        obcanstviStat.setTextContent(this.obcanstviStat);
        etapa.appendChild(obcanstviStat);

        Element pobytVcr = doc.createElement("PobytVCR");
        pobytVcr.setTextContent(this.pobytVcr);
        etapa.appendChild(pobytVcr);

        // When present, StudijniPobyt sits between PobytVCR and JazykVyuky in the output.
        if (studijniPobyt != null) {
            etapa.appendChild(studijniPobyt.getXMLStructure(doc));
        }

        Element jazykVyuky = doc.createElement("JazykVyuky");
        jazykVyuky.setTextContent(this.jazykVyuky);
        etapa.appendChild(jazykVyuky);
        
        Element studijniObory = doc.createElement("StudijniObory");
        // Each entry becomes its own Obor child in list order, so two codes give two Obor
        // elements.
        for (String studijniObor : this.studijniObory) {
            Element obor = doc.createElement("Obor");
            obor.setTextContent(studijniObor);
            studijniObory.appendChild(obor);
        }
        etapa.appendChild(studijniObory);
        
        Element aprobaceOboru = doc.createElement("AprobaceOboru");
        // Same pattern as above: one Aprobace child per entry, wrapped in AprobaceOboru.
        for (String apObor : this.aprobaceOboru) {
            Element tempAp = doc.createElement("Aprobace");
            tempAp.setTextContent(apObor);
            aprobaceOboru.appendChild(tempAp);
        }
        etapa.appendChild(aprobaceOboru);
        
        Element mistoVyuky = doc.createElement("MistoVyuky");
        if (SupportFunctions.hasRealValue(this.mistoVyuky)) {
            mistoVyuky.setTextContent(String.valueOf(this.mistoVyuky));
        }
        etapa.appendChild(mistoVyuky);
        
        Element formaStudia = doc.createElement("FormaStudia");
        formaStudia.setTextContent(this.formaStudia);
        etapa.appendChild(formaStudia);
        
        Element financovani = doc.createElement("Financovani");
        if (SupportFunctions.hasRealValue(this.financovani)) {
            financovani.setTextContent(String.valueOf(this.financovani));
        }
        etapa.appendChild(financovani);
        
        Element preruseniStudia = doc.createElement("PreruseniStudia");
        // Null string fields still produce their element, only without a set value.
        preruseniStudia.setTextContent(this.preruseniStudia);
        etapa.appendChild(preruseniStudia);
        
        Element platnostDo = doc.createElement("PlatnostDo");
        platnostDo.setTextContent(this.platnostDo);
        etapa.appendChild(platnostDo);
        
        // When present, PPStudiumEtapa is the last child of the element.
        if (ppStudiumEtapa != null) {
            etapa.appendChild(ppStudiumEtapa.getXMLStructure(doc));
        }

        return etapa;
    }

    /**
     * Returns null, not a key text.
     */
    @Override
    public String getKeyString() {
        return null;
    }
}
