/*
 * Models one study with its stipends, stages and optional PPStudium, and serialises it into a
 * Studium DOM element. Callers fill the public fields and lists, then call getXMLStructure with
 * the target Document. Each nested object builds its own element from that same Document, so it
 * can be appended here. Children are appended in a fixed order, and that is the order they appear
 * in the output. toString gives a text dump of the same data, including the nested objects.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Studium implements MyXmlStructureInterface {

    public String vsFakulta;
    public String studijniProgram;
    public String zapisDoStudia;
    public Double delkaStudia;
    public String noveZapsany;
    public String navazujiciStudProgram;
    public String predchoziVzdelani;
    public int odstudovanaCastStudia;
    public String vs;
    public String vos;
    public String czv;
    public String zahranici;
    /**
     * Filled by callers, and rendered one element per entry inside a SocialniStipendia wrapper.
     */
    public Collection<SocialniStipendium> socialniStipenda;
    public int ubytovaniVKoleji;
    public String datum;
    public String zpusob;
    public String udelenyTitul;
    public String diplomCislo;
    public String diplomDodatekCislo;
    public Collection<StudiumEtapa> studiumEtapy;
    /**
     * Optional: when null, no PPStudium child is emitted and toString skips it.
     */
    public PPStudium ppStudium = null;

    /**
     * Both lists start empty, so the loops in toString and getXMLStructure iterate without null
     * checks. With no items, the SocialniStipendia and StudiumEtapy wrappers are still written,
     * just empty.
     */
    public Studium() {
        studiumEtapy = new ArrayList<StudiumEtapa>();
        socialniStipenda = new ArrayList<SocialniStipendium>();
    }

    @Override
    public String toString() {
        String result = "\n###Studium###" +
                "\nvsFakulta=" + vsFakulta +
                "\nstudijniProgram=" + studijniProgram +
                "\nzapisDoStudia=" + zapisDoStudia +
                "\ndelkaStudia=" + delkaStudia +
                "\nnoveZapsany=" + noveZapsany +
                "\nnavazujiciStudProgram=" + navazujiciStudProgram +
                "\npredchoziVzdelani=" + predchoziVzdelani +
                "\nodstudovanaCastStudia=" + odstudovanaCastStudia +
                "\nvs=" + vs +
                "\nvos=" + vos +
                "\nczv=" + czv +
                "\nzahranici=" + zahranici +
                "\nubytovaniVKoleji=" + ubytovaniVKoleji +
                "\ndatum=" + datum +
                "\nzpusob=" + zpusob +
                "\nudelenyTitul=" + udelenyTitul +
                "\ndiplomCislo=" + diplomCislo +
                "\ndiplomDodatekCislo=" + diplomDodatekCislo;
        
        // Nested text follows the scalar fields in this order: stipends, then PPStudium, then
        // stages.
        for (SocialniStipendium temp : socialniStipenda) {
            result += temp.toString();
        }
        
        if (ppStudium != null) {
            result += ppStudium.toString();
        }
        
        for (StudiumEtapa temp : studiumEtapy) {
            result += temp.toString();
        }

        return result;
    }

    @Override
    public Element getXMLStructure(Document doc) {

        Element studium = doc.createElement("Studium");

        // These three attributes are set without null checks, unlike the optional attributes in
        // StudijniPobyt.
        studium.setAttribute("VSFakulta", vsFakulta);
        studium.setAttribute("StudijniProgram", studijniProgram);
        studium.setAttribute("ZapisDoStudia", zapisDoStudia);

        // DelkaStudia is always appended, but it only gets text when SupportFunctions.hasRealValue
        // accepts the Double. String.valueOf then gives forms such as 3.5 or 4.0.
        Element delkaStudia = doc.createElement("DelkaStudia");
        if (SupportFunctions.hasRealValue(this.delkaStudia)) {
            delkaStudia.setTextContent(String.valueOf(this.delkaStudia));
        }
        studium.appendChild(delkaStudia);

        // String-valued children are always appended, and their text is the field value as it
        // stands.
        Element noveZapsany = doc.createElement("NoveZapsany");
        noveZapsany.setTextContent(this.noveZapsany);
        studium.appendChild(noveZapsany);

        Element navazujiciStudProgram = doc.createElement("NavazujiciStudProgram");
        navazujiciStudProgram.setTextContent(this.navazujiciStudProgram);
        studium.appendChild(navazujiciStudProgram);

        Element predchoziVzdelani = doc.createElement("PredchoziVzdelani");
        predchoziVzdelani.setTextContent(this.predchoziVzdelani);
        studium.appendChild(predchoziVzdelani);

        // The int fields cannot be null, so an unset one holds 0, and hasRealValue decides whether
        // that produces any text.
        Element odstudovanaCastStudia = doc.createElement("OdstudovanaCastStudia");
        if (SupportFunctions.hasRealValue(this.odstudovanaCastStudia)) {
            odstudovanaCastStudia.setTextContent(String.valueOf(this.odstudovanaCastStudia));
        }
        studium.appendChild(odstudovanaCastStudia);

        // Recognised prior studies are flattened into four attributes on a single element.
        Element uznanePredchoziStudium = doc.createElement("UznanePredchoziStudium");
        uznanePredchoziStudium.setAttribute("VS", vs);
        uznanePredchoziStudium.setAttribute("VOS", vos);
        uznanePredchoziStudium.setAttribute("CZV", czv);
        uznanePredchoziStudium.setAttribute("Zahranici", zahranici);
        studium.appendChild(uznanePredchoziStudium);

        Element ubytovaniVKoleji = doc.createElement("UbytovaniVKoleji");
        if (SupportFunctions.hasRealValue(this.ubytovaniVKoleji)) {
            ubytovaniVKoleji.setTextContent(String.valueOf(this.ubytovaniVKoleji));
        }
        studium.appendChild(ubytovaniVKoleji);

        Element socialniStipendia = doc.createElement("SocialniStipendia");
        for (SocialniStipendium temp : socialniStipenda) {
            socialniStipendia.appendChild(temp.getXMLStructure(doc));
        }
        studium.appendChild(socialniStipendia);

        // End-of-study data is likewise grouped as attributes of one UkonceniStudia element, which
        // is always emitted.
        Element ukonceniStudia = doc.createElement("UkonceniStudia");
        ukonceniStudia.setAttribute("Datum", datum);
        ukonceniStudia.setAttribute("Zpusob", zpusob);
        ukonceniStudia.setAttribute("UdelenyTitul", udelenyTitul);
        ukonceniStudia.setAttribute("DiplomCislo", diplomCislo);
        ukonceniStudia.setAttribute("DiplomDodatekCislo", diplomDodatekCislo);
        studium.appendChild(ukonceniStudia);

        // When present, PPStudium sits after UkonceniStudia and before StudiumEtapy.
        if (ppStudium != null) {
            studium.appendChild(ppStudium.getXMLStructure(doc));
        }

        // Each stage builds its own subtree, and the list's iteration order decides the stages'
        // order in the output.
        Node studiumEtapy = doc.createElement("StudiumEtapy");
        for (StudiumEtapa etapa : this.studiumEtapy) {
            Element tempEtapa = etapa.getXMLStructure(doc);
            studiumEtapy.appendChild(tempEtapa);
        }
        studium.appendChild(studiumEtapy);

        return studium;
    }

    /**
     * Returns null, not a key text.
     */
    @Override
    public String getKeyString() {
        return null;
    }
}
