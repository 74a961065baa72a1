/*
 * Binds one KonaniKurzu element, which Kurz holds in a list. Its children are a required
 * TerminKonani, an optional MistoKonani, repeatable school, organisation and Lektor lists,
 * Kapacita text, nested Poplatek, Prihlaska, PrijimaciRizeni and Zapis objects, and finally the
 * required Zverejnit flag. JAXB reads and writes the fields directly and emits the children in
 * propOrder order. KonaniId travels as an XML attribute, outside that order. List-valued children
 * have only lazy getters, while single-valued ones have getter and setter pairs.
 */
package cz.telvalio.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name every element field. A field added without its name here makes JAXB reject
 * the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "terminKonani",
    "mistoKonani",
    "vyucujiciSkola",
    "vyucujiciOrganizace",
    "vyucujiciOrganizace2",
    "vyucujiciOrganizace3",
    "lektor",
    "kapacita",
    "poplatek",
    "prihlaska",
    "prijimaciRizeni",
    "zapis",
    "zverejnit"
})
public class KonaniKurzu {

    @XmlElement(name = "TerminKonani", required = true)
    protected TerminKonani terminKonani;
    @XmlElement(name = "MistoKonani")
    protected MistoKonani mistoKonani;
    // Each VyucujiciSkola element maps to a plain string, unlike the organisation lists, which
    // hold TypeText1000Lang items.
    @XmlElement(name = "VyucujiciSkola")
    protected List<String> vyucujiciSkola;
    // The three organisation lists share an item type but stay separate, each mapped only to its
    // own element name.
    @XmlElement(name = "VyucujiciOrganizace")
    protected List<TypeText1000Lang> vyucujiciOrganizace;
    @XmlElement(name = "VyucujiciOrganizace2")
    protected List<TypeText1000Lang> vyucujiciOrganizace2;
    @XmlElement(name = "VyucujiciOrganizace3")
    protected List<TypeText1000Lang> vyucujiciOrganizace3;
    @XmlElement(name = "Lektor")
    protected List<TypeOsoba> lektor;
    // Kapacita is kept as text, and nothing here parses it as a number.
    @XmlElement(name = "Kapacita")
    protected String kapacita;
    @XmlElement(name = "Poplatek")
    protected Poplatek poplatek;
    @XmlElement(name = "Prihlaska")
    protected Prihlaska prihlaska;
    @XmlElement(name = "PrijimaciRizeni")
    protected PrijimaciRizeni prijimaciRizeni;
    @XmlElement(name = "Zapis")
    protected Zapis zapis;
    // Required in the mapping and bound to the string form of TypeCisAnoNe. It stays null until it
    // is set, and a null field is omitted on output.
    @XmlElement(name = "Zverejnit", required = true)
    @XmlSchemaType(name = "string")
    protected TypeCisAnoNe zverejnit;
    // Written as an attribute of KonaniKurzu rather than as a child element, which is why it is
    // absent from propOrder.
    @XmlAttribute(name = "KonaniId", required = true)
    protected String konaniId;

    public TerminKonani getTerminKonani() {
        return terminKonani;
    }

    public void setTerminKonani(TerminKonani value) {
        this.terminKonani = value;
    }

    public MistoKonani getMistoKonani() {
        return mistoKonani;
    }

    public void setMistoKonani(MistoKonani value) {
        this.mistoKonani = value;
    }

    // Created on the first call, so it is never null. Items are added through the returned list,
    // and an empty list writes no VyucujiciSkola elements.
    public List<String> getVyucujiciSkola() {
        if (vyucujiciSkola == null) {
            vyucujiciSkola = new ArrayList<String>();
        }
        return this.vyucujiciSkola;
    }

    public List<TypeText1000Lang> getVyucujiciOrganizace() {
        if (vyucujiciOrganizace == null) {
            vyucujiciOrganizace = new ArrayList<TypeText1000Lang>();
        }
        return this.vyucujiciOrganizace;
    }

    public List<TypeText1000Lang> getVyucujiciOrganizace2() {
        if (vyucujiciOrganizace2 == null) {
            vyucujiciOrganizace2 = new ArrayList<TypeText1000Lang>();
        }
        return this.vyucujiciOrganizace2;
    }

    public List<TypeText1000Lang> getVyucujiciOrganizace3() {
        if (vyucujiciOrganizace3 == null) {
            vyucujiciOrganizace3 = new ArrayList<TypeText1000Lang>();
        }
        return this.vyucujiciOrganizace3;
    }

    // Lektor entries use TypeOsoba, the same type that Kurz uses for Garant.
    public List<TypeOsoba> getLektor() {
        if (lektor == null) {
            lektor = new ArrayList<TypeOsoba>();
        }
        return this.lektor;
    }

    public String getKapacita() {
        return kapacita;
    }

    public void setKapacita(String value) {
        this.kapacita = value;
    }

    public Poplatek getPoplatek() {
        return poplatek;
    }

    public void setPoplatek(Poplatek value) {
        this.poplatek = value;
    }

    public Prihlaska getPrihlaska() {
        return prihlaska;
    }

    public void setPrihlaska(Prihlaska value) {
        this.prihlaska = value;
    }

    public PrijimaciRizeni getPrijimaciRizeni() {
        return prijimaciRizeni;
    }

    public void setPrijimaciRizeni(PrijimaciRizeni value) {
        this.prijimaciRizeni = value;
    }

    public Zapis getZapis() {
        return zapis;
    }

    public void setZapis(Zapis value) {
        this.zapis = value;
    }

    public TypeCisAnoNe getZverejnit() {
        return zverejnit;
    }

    public void setZverejnit(TypeCisAnoNe value) {
        this.zverejnit = value;
    }

    public String getKonaniId() {
        return konaniId;
    }

    public void setKonaniId(String value) {
        this.konaniId = value;
    }

}
