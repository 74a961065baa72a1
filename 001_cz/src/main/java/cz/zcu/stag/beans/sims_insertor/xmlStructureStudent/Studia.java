/*
 * Holds all of a student's studies in a list, but in XML represents only its first entry,
 * delegating to that Studium's own getXMLStructure.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Studia implements MyXmlStructureInterface {
    public Collection<Studium> studia;

    public Studia(){
        this.studia = new ArrayList<>();
    }

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {
        String temp = "\n###Studia###";
        for (Studium studium:studia) {
            temp += studium.toString();
        }
        return temp;
    }

    // do XML se vypisuje pouze první studium
    public Element getXMLStructure(Document doc) {
        // The cast requires studia to stay an ArrayList, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return ((ArrayList<Studium>) this.studia).get(0).getXMLStructure(doc);
    }

    @Override
    public String getKeyString() {
        return null;
    }

}//class
