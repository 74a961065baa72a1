/*
 * Represents one student and is the root of the object tree. getXMLStructure builds a Student
 * element identified by the RodneCislo attribute and nests the Adresa, PPStudent and Studia
 * elements produced by the linked objects. The child order is fixed: names and titles, Adresa,
 * RodinnyStav, StredniSkola and RokMatZkousky, then PPStudent and Studia when present.
 * getKeyString gives a quoted, comma-separated identity string for the student.
 */
package cz.zcu.stag.beans.sims_insertor.xmlStructureStudent;

import cz.zcu.stag.beans.sims_insertor.internalObjects.MyXmlStructureInterface;
import cz.zcu.stag.beans.sims_insertor.internalObjects.SupportFunctions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Student implements MyXmlStructureInterface {
    public String rodneCislo;
    public String jmeno;
    public String prijmeni;
    public String rodnePrijmeni;
    public String titulPred;
    public String titulZa;

    /**
     * The int fields default to 0, so an unassigned rodinnyStav or rokMatZkousky is written as 0;
     * only -1 leaves the element empty.
     */
    public int rodinnyStav;

    public String stredniSkola;
    public int rokMatZkousky;

    //----Links----------------------------------------------------------------------------------------------------
    public PPStudent ppStudent = null;
    public Adresa adresa = null;
    public Studia studia = null;

    //----Constructors---------------------------------------------------------------------------------------------
    public Student(String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    /**
     * Copies the field values and the ppStudent and adresa references, so both objects share those
     * linked objects. studia is not copied and stays null, so the copy's XML has no studies child.
     */
    public Student(Student student) {
        this.rodneCislo = student.rodneCislo;
        this.jmeno = student.jmeno;
        this.prijmeni = student.prijmeni;
        this.rodnePrijmeni = student.rodnePrijmeni;
        this.titulPred = student.titulPred;
        this.titulZa = student.titulZa;

        this.rodinnyStav = student.rodinnyStav;

        this.stredniSkola = student.stredniSkola;
        this.rokMatZkousky = student.rokMatZkousky;

        this.ppStudent = student.ppStudent;
        this.adresa = student.adresa;
    }

    //----Print------------------------------------------------------------------------------------------------
    public String toString() {
        return "\n" + "###Student### " + rodneCislo +
                "\n" + "jmeno=" + jmeno +
                "\nprijmeni=" + prijmeni +
                "\nrodnePrijmeni=" + rodnePrijmeni +
                "\ntitulPred=" + titulPred +
                "\ntitulZa=" + titulZa +
                "\nrodinnyStav=" + rodinnyStav +
                "\nstredniSkola=" + stredniSkola +
                "\nrokMatZkousky=" + rokMatZkousky +
                ppStudent +
                adresa +
                studia
        ;
    }

    /**
     * Requires adresa to be set, because it is dereferenced without a null check, unlike ppStudent
     * and studia; a null adresa throws NullPointerException.
     */
    public Element getXMLStructure(Document doc) {
        Element student = doc.createElement("Student");
        student.setAttribute("RodneCislo", rodneCislo);

        Element jmeno = doc.createElement("Jmeno");
        jmeno.setTextContent(this.jmeno);
        student.appendChild(jmeno);

        Element prijmeni = doc.createElement("Prijmeni");
        prijmeni.setTextContent(this.prijmeni);
        student.appendChild(prijmeni);

        Element rodnePrijmeni = doc.createElement("RodnePrijmeni");
        rodnePrijmeni.setTextContent(this.rodnePrijmeni);
        student.appendChild(rodnePrijmeni);

        Element titulPred = doc.createElement("TitulPred");
        titulPred.setTextContent(this.titulPred);
        student.appendChild(titulPred);

        Element titulZa = doc.createElement("TitulZa");
        titulZa.setTextContent(this.titulZa);
        student.appendChild(titulZa);

        // Inserted after the titles and before RodinnyStav, which fixes where Adresa sits among
        // the children.
        student.appendChild(this.adresa.getXMLStructure(doc));

        Element rodinnyStav = doc.createElement("RodinnyStav");
        if (SupportFunctions.hasRealValue(this.rodinnyStav))
            rodinnyStav.setTextContent(String.valueOf(this.rodinnyStav));
        student.appendChild(rodinnyStav);

        Element stredniSkola = doc.createElement("StredniSkola");
        stredniSkola.setTextContent(this.stredniSkola);
        student.appendChild(stredniSkola);

        Element rokMatZkousky = doc.createElement("RokMatZkousky");
        if (SupportFunctions.hasRealValue(this.rokMatZkousky))
            rokMatZkousky.setTextContent(String.valueOf(this.rokMatZkousky));
        student.appendChild(rokMatZkousky);

        if(this.ppStudent != null)
            student.appendChild(this.ppStudent.getXMLStructure(doc));

        // Studia returns the element of its first Studium directly, so that element is appended
        // here without a wrapping Studia element.
        if(this.studia != null)
            student.appendChild(this.studia.getXMLStructure(doc));

        return student;
    }

    @Override
    public String getKeyString() {
        // E.g. jmeno A, prijmeni B and rodneCislo C give 'A','B','C', and a null field appears as
        // 'null'. Quotes inside the values are copied as they are.
        return "'" + this.jmeno + "','" + this.prijmeni + "','" + this.rodneCislo + "'";
    }


}
