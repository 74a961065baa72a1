/*
 * Binds one Kurz element from the Katalog list. Its children are lists of TypeText250Lang,
 * TypeText3000Lang, TypeText1000Lang, String and TypeOsoba items; nested Akreditace, Kredity,
 * DelkaKurzu, ZakonceniKurzu and Platnost objects; the Zverejnit and Smazat flags; and the
 * KonaniKurzu list. KurzId, SkolaId and FakultaId are attributes of the element. JAXB accesses the
 * fields directly and writes the children in propOrder order. Lists are created lazily by their
 * getters and edited in place, while single values use setters.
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
 * This list sets the output order of the child elements. KonaniKurzu comes last, so every
 * occurrence is written after the course's own Zverejnit and Smazat flags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "nazevKurzu",
    "formaStudia",
    "jazykVyuky",
    "popisKurzu",
    "obsahKurzu",
    "predpokladyUchazece",
    "vysledkyUceni",
    "spolupracujiciSkola",
    "spolupracujiciOrganizace",
    "spolupracujiciOrganizace2",
    "spolupracujiciOrganizace3",
    "url",
    "garant",
    "akreditace",
    "kredity",
    "delkaKurzu",
    "zakonceniKurzu",
    "platnost",
    "zverejnit",
    "smazat",
    "konaniKurzu"
})
public class Kurz {

    // Required in the mapping, yet the getter creates an empty list, so a Kurz marshalled without
    // added entries writes no NazevKurzu element.
    @XmlElement(name = "NazevKurzu", required = true)
    protected List<TypeText250Lang> nazevKurzu;
    // FormaStudia and JazykVyuky are optional enums bound to the string form of their constants,
    // and a null value leaves the element out.
    @XmlElement(name = "FormaStudia")
    @XmlSchemaType(name = "string")
    protected TypeCisForma formaStudia;
    @XmlElement(name = "JazykVyuky")
    @XmlSchemaType(name = "string")
    protected TypeCisJazyk jazykVyuky;
    // PopisKurzu, ObsahKurzu, PredpokladyUchazece and VysledkyUceni share the TypeText3000Lang
    // item type but remain separate elements in the order listed.
    @XmlElement(name = "PopisKurzu", required = true)
    protected List<TypeText3000Lang> popisKurzu;
    @XmlElement(name = "ObsahKurzu")
    protected List<TypeText3000Lang> obsahKurzu;
    @XmlElement(name = "PredpokladyUchazece")
    protected List<TypeText3000Lang> predpokladyUchazece;
    @XmlElement(name = "VysledkyUceni")
    protected List<TypeText3000Lang> vysledkyUceni;
    // SpolupracujiciSkola holds plain strings. The three SpolupracujiciOrganizace lists hold
    // TypeText1000Lang items, each list under its own element name.
    @XmlElement(name = "SpolupracujiciSkola")
    protected List<String> spolupracujiciSkola;
    @XmlElement(name = "SpolupracujiciOrganizace")
    protected List<TypeText1000Lang> spolupracujiciOrganizace;
    @XmlElement(name = "SpolupracujiciOrganizace2")
    protected List<TypeText1000Lang> spolupracujiciOrganizace2;
    @XmlElement(name = "SpolupracujiciOrganizace3")
    protected List<TypeText1000Lang> spolupracujiciOrganizace3;
    // Url is plain text, and no URL parsing or checking happens here.
    @XmlElement(name = "Url")
    protected String url;
    @XmlElement(name = "Garant", required = true)
    protected List<TypeOsoba> garant;
    // Akreditace is the only nested object here that is not marked required.
    @XmlElement(name = "Akreditace")
    protected Akreditace akreditace;
    // Each required nested object starts null, so marshalling a fresh Kurz omits them until
    // setters supply instances, for example ones built by ObjectFactory.
    @XmlElement(name = "Kredity", required = true)
    protected Kredity kredity;
    @XmlElement(name = "DelkaKurzu", required = true)
    protected DelkaKurzu delkaKurzu;
    @XmlElement(name = "ZakonceniKurzu", required = true)
    protected ZakonceniKurzu zakonceniKurzu;
    @XmlElement(name = "Platnost", required = true)
    protected Platnost platnost;
    @XmlElement(name = "Zverejnit", required = true)
    @XmlSchemaType(name = "string")
    protected TypeCisAnoNe zverejnit;
    // Smazat uses TypeCisAno, whereas Zverejnit uses TypeCisAnoNe. A null value leaves the Smazat
    // element out.
    @XmlElement(name = "Smazat")
    @XmlSchemaType(name = "string")
    protected TypeCisAno smazat;
    @XmlElement(name = "KonaniKurzu")
    protected List<KonaniKurzu> konaniKurzu;
    // KurzId, SkolaId and FakultaId are attributes of the Kurz element, outside propOrder. KurzId
    // and SkolaId are required in the mapping and FakultaId is optional, and this class checks
    // none of them.
    @XmlAttribute(name = "KurzId", required = true)
    protected String kurzId;
    @XmlAttribute(name = "SkolaId", required = true)
    protected String skolaId;
    @XmlAttribute(name = "FakultaId")
    protected String fakultaId;

    // Every list getter in this class follows this pattern: it creates the list on the first call
    // and returns the field itself. No list setters exist, so callers add or remove items through
    // the result.
    public List<TypeText250Lang> getNazevKurzu() {
        if (nazevKurzu == null) {
            nazevKurzu = new ArrayList<TypeText250Lang>();
        }
        return this.nazevKurzu;
    }

    public TypeCisForma getFormaStudia() {
        return formaStudia;
    }

    public void setFormaStudia(TypeCisForma value) {
        this.formaStudia = value;
    }

    public TypeCisJazyk getJazykVyuky() {
        return jazykVyuky;
    }

    public void setJazykVyuky(TypeCisJazyk value) {
        this.jazykVyuky = value;
    }

    public List<TypeText3000Lang> getPopisKurzu() {
        if (popisKurzu == null) {
            popisKurzu = new ArrayList<TypeText3000Lang>();
        }
        return this.popisKurzu;
    }

    public List<TypeText3000Lang> getObsahKurzu() {
        if (obsahKurzu == null) {
            obsahKurzu = new ArrayList<TypeText3000Lang>();
        }
        return this.obsahKurzu;
    }

    public List<TypeText3000Lang> getPredpokladyUchazece() {
        if (predpokladyUchazece == null) {
            predpokladyUchazece = new ArrayList<TypeText3000Lang>();
        }
        return this.predpokladyUchazece;
    }

    public List<TypeText3000Lang> getVysledkyUceni() {
        if (vysledkyUceni == null) {
            vysledkyUceni = new ArrayList<TypeText3000Lang>();
        }
        return this.vysledkyUceni;
    }

    public List<String> getSpolupracujiciSkola() {
        if (spolupracujiciSkola == null) {
            spolupracujiciSkola = new ArrayList<String>();
        }
        return this.spolupracujiciSkola;
    }

    public List<TypeText1000Lang> getSpolupracujiciOrganizace() {
        if (spolupracujiciOrganizace == null) {
            spolupracujiciOrganizace = new ArrayList<TypeText1000Lang>();
        }
        return this.spolupracujiciOrganizace;
    }

    public List<TypeText1000Lang> getSpolupracujiciOrganizace2() {
        if (spolupracujiciOrganizace2 == null) {
            spolupracujiciOrganizace2 = new ArrayList<TypeText1000Lang>();
        }
        return this.spolupracujiciOrganizace2;
    }

    public List<TypeText1000Lang> getSpolupracujiciOrganizace3() {
        if (spolupracujiciOrganizace3 == null) {
            spolupracujiciOrganizace3 = new ArrayList<TypeText1000Lang>();
        }
        return this.spolupracujiciOrganizace3;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public List<TypeOsoba> getGarant() {
        if (garant == null) {
            garant = new ArrayList<TypeOsoba>();
        }
        return this.garant;
    }

    public Akreditace getAkreditace() {
        return akreditace;
    }

    public void setAkreditace(Akreditace value) {
        this.akreditace = value;
    }

    public Kredity getKredity() {
        return kredity;
    }

    public void setKredity(Kredity value) {
        this.kredity = value;
    }

    public DelkaKurzu getDelkaKurzu() {
        return delkaKurzu;
    }

    public void setDelkaKurzu(DelkaKurzu value) {
        this.delkaKurzu = value;
    }

    public ZakonceniKurzu getZakonceniKurzu() {
        return zakonceniKurzu;
    }

    public void setZakonceniKurzu(ZakonceniKurzu value) {
        this.zakonceniKurzu = value;
    }

    public Platnost getPlatnost() {
        return platnost;
    }

    public void setPlatnost(Platnost value) {
        this.platnost = value;
    }

    public TypeCisAnoNe getZverejnit() {
        return zverejnit;
    }

    public void setZverejnit(TypeCisAnoNe value) {
        this.zverejnit = value;
    }

    public TypeCisAno getSmazat() {
        return smazat;
    }

    public void setSmazat(TypeCisAno value) {
        this.smazat = value;
    }

    // Items added here appear as KonaniKurzu children, in list order, after the Smazat element.
    // Each carries its own KonaniId attribute.
    public List<KonaniKurzu> getKonaniKurzu() {
        if (konaniKurzu == null) {
            konaniKurzu = new ArrayList<KonaniKurzu>();
        }
        return this.konaniKurzu;
    }

    public String getKurzId() {
        return kurzId;
    }

    public void setKurzId(String value) {
        this.kurzId = value;
    }

    public String getSkolaId() {
        return skolaId;
    }

    public void setSkolaId(String value) {
        this.skolaId = value;
    }

    public String getFakultaId() {
        return fakultaId;
    }

    public void setFakultaId(String value) {
        this.fakultaId = value;
    }

}
