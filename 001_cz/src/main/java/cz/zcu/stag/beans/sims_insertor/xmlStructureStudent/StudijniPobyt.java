/*
 * Holds one study stay's form, programme, country and credits and turns them into a StudijniPobyt
 * DOM element with attributes. StudiumEtapa embeds this element when its studijniPobyt is set, and
 * getKeyString gives a multi-line text dump of the same fields.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StudijniPobyt implements MyXmlStructureInterface{
    
    public String forma;
    public String program;
    public String stat;
    public Double kredity;

    @Override
    public String getKeyString() {
        return "\n###StudijniPobyt### " +
                "\nforma=" + forma +
                "\nprogram=" + program +
                "\nstat=" + stat +
                "\nkredity=" + kredity;
    }

    @Override
    public Element getXMLStructure(Document doc) {
        Element pobyt = doc.createElement("StudijniPobyt");

        // Each null field is simply left out as an attribute instead of being written.
        if (forma != null) {
            pobyt.setAttribute("Forma", forma);
        }
        if (program != null) {
            pobyt.setAttribute("Program", program);
        }
        if (stat != null) {
            pobyt.setAttribute("Stat", stat);
        }
        if (kredity != null) {
            // Credits get exactly two decimals, a dot separator whatever the default locale, and
            // no grouping, so 30.0 becomes 30.00 and 7.5 becomes 7.50.
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setDecimalSeparator('.');
            pobyt.setAttribute("Kredity", (new DecimalFormat("#####0.00", dfs).format(kredity)));
        }

        return pobyt;
    }
    
    
    
}
