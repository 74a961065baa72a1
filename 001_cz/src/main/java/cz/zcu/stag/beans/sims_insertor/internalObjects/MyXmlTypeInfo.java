/*
 * Holds the header attributes of a data file as a Serializable bean, keeping every value as the
 * String that was read. SupportFunctions.getFileTypeInfo fills datum, typ, nazev, pocetStudentu
 * and pocetStudii from the attributes of the first Vystup element and returns the object, or null
 * when no such element occurs. It does not fill fileName, which is set separately through its
 * setter.
 */
package cz.zcu.stag.beans.sims_insertor.internalObjects;

import java.io.Serializable;

public class MyXmlTypeInfo implements Serializable {
    private static final long serialVersionUID = 5562965969029220332L;
    private String datum;
    private String nazev;
    private String typ;
    private String pocetStudentu;
    private String pocetStudii;
    /**
     * Not set by either constructor, so it stays null until setFileName is called.
     */
    private String fileName;

    //----Constructors---------------------------------------------------------------------------------------------
    public MyXmlTypeInfo() {
    }

    /**
     * Leaves fileName null; the counts are kept as strings, so a non-numeric value passes
     * unchecked.
     */
    public MyXmlTypeInfo(String datum, String nazev, String typ, String pocetStudentu, String pocetStudii) {
        this.datum = datum;
        this.nazev = nazev;
        this.typ = typ;
        this.pocetStudentu = pocetStudentu;
        this.pocetStudii = pocetStudii;
    }

    //----GetterAndSetters---------------------------------------------------------------------------------------------
    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getPocetStudentu() {
        return pocetStudentu;
    }

    public void setPocetStudentu(String pocetStudentu) {
        this.pocetStudentu = pocetStudentu;
    }

    public String getPocetStudii() {
        return pocetStudii;
    }

    public void setPocetStudii(String pocetStudii) {
        this.pocetStudii = pocetStudii;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    //----Print---------------------------------------------------------------------------------------------------
    @Override
    public String toString() {
        // Prints every field, including null ones as the text null, e.g. datum='null' for an unset
        // date.
        return "MyXmlTypeInfo{" +
                "datum='" + datum + '\'' +
                ", nazev='" + nazev + '\'' +
                ", typ='" + typ + '\'' +
                ", pocetStudentu='" + pocetStudentu + '\'' +
                ", pocetStudii='" + pocetStudii + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
