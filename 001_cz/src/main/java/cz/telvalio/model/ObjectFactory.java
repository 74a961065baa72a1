/*
 * Registry that JAXB uses to find the bound classes of this package. Each create method returns a
 * new, empty instance of one class, and the single element declaration wraps an Email string for
 * TypeOsoba. Code can also call these methods to build a tree before marshalling, then fill the
 * nested objects through their setters and list getters.
 */
package cz.telvalio.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Email element name in no namespace, shared by every JAXBElement this factory creates for
     * that element.
     */
    private final static QName _TypeOsobaEmail_QNAME = new QName("", "Email");

    /**
     * Holds no state, so any instance serves equally.
     */
    public ObjectFactory() {
    }

    public Katalog createKatalog() {
        return new Katalog();
    }

    public Kurz createKurz() {
        return new Kurz();
    }

    public TypeOsoba createTypeOsoba() {
        return new TypeOsoba();
    }

    public TypeText150Lang createTypeText150Lang() {
        return new TypeText150Lang();
    }

    public TypeText250Lang createTypeText250Lang() {
        return new TypeText250Lang();
    }

    public TypeText300Lang createTypeText300Lang() {
        return new TypeText300Lang();
    }

    public TypeText1000Lang createTypeText1000Lang() {
        return new TypeText1000Lang();
    }

    public TypeText3000Lang createTypeText3000Lang() {
        return new TypeText3000Lang();
    }

    public Akreditace createAkreditace() {
        return new Akreditace();
    }

    public Kredity createKredity() {
        return new Kredity();
    }

    public DelkaKurzu createDelkaKurzu() {
        return new DelkaKurzu();
    }

    public ZakonceniKurzu createZakonceniKurzu() {
        return new ZakonceniKurzu();
    }

    public Platnost createPlatnost() {
        return new Platnost();
    }

    public KonaniKurzu createKonaniKurzu() {
        return new KonaniKurzu();
    }

    public TerminKonani createTerminKonani() {
        return new TerminKonani();
    }

    public MistoKonani createMistoKonani() {
        return new MistoKonani();
    }

    public Poplatek createPoplatek() {
        return new Poplatek();
    }

    public Prihlaska createPrihlaska() {
        return new Prihlaska();
    }

    public PrijimaciRizeni createPrijimaciRizeni() {
        return new PrijimaciRizeni();
    }

    public Zapis createZapis() {
        return new Zapis();
    }

    public ZapisKdy createZapisKdy() {
        return new ZapisKdy();
    }

    public PrijRizeniKdy createPrijRizeniKdy() {
        return new PrijRizeniKdy();
    }

    public PodaniPrihlasky createPodaniPrihlasky() {
        return new PodaniPrihlasky();
    }

    /**
     * Scoped to TypeOsoba, so this declaration covers only an Email child inside a TypeOsoba and
     * not an Email element elsewhere. The returned JAXBElement carries the element name, the
     * String type, the scope class and the given value.
     */
    @XmlElementDecl(namespace = "", name = "Email", scope = TypeOsoba.class)
    public JAXBElement<String> createTypeOsobaEmail(String value) {
        return new JAXBElement<String>(_TypeOsobaEmail_QNAME, String.class, TypeOsoba.class, value);
    }
}
