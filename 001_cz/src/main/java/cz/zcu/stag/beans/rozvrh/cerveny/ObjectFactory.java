package cz.zcu.stag.beans.rozvrh.cerveny;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the cz.zcu.stag.beans.rozvrh.cerveny package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups. Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All three names use an empty namespace URI, so the elements of this schema are unqualified.
     */
    private final static QName _DataRozvrh4_QNAME = new QName("", "data_rozvrh4");
    private final static QName _TriedyTypeTrieda_QNAME = new QName("", "trieda");
    private final static QName _AprobaciaTypePredmet_QNAME = new QName("", "predmet");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: cz.zcu.stag.beans.rozvrh.cerveny
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DataRozvrh4Type }
     * 
     */
    public DataRozvrh4Type createDataRozvrh4Type() {
        // The plain create methods only call the no-arg constructor. List fields start null and
        // are created by their getters.
        return new DataRozvrh4Type();
    }

    /**
     * Create an instance of {@link ZaznamType }
     * 
     */
    public ZaznamType createZaznamType() {
        return new ZaznamType();
    }

    /**
     * Create an instance of {@link HodinyType }
     * 
     */
    public HodinyType createHodinyType() {
        return new HodinyType();
    }

    /**
     * Create an instance of {@link DniType }
     * 
     */
    public DniType createDniType() {
        return new DniType();
    }

    /**
     * Create an instance of {@link TyzdneType }
     * 
     */
    public TyzdneType createTyzdneType() {
        return new TyzdneType();
    }

    /**
     * Create an instance of {@link RozvrhovaTabulaType }
     * 
     */
    public RozvrhovaTabulaType createRozvrhovaTabulaType() {
        return new RozvrhovaTabulaType();
    }

    /**
     * Create an instance of {@link ZoznamTriedyType }
     * 
     */
    public ZoznamTriedyType createZoznamTriedyType() {
        return new ZoznamTriedyType();
    }

    /**
     * Create an instance of {@link ZoznamPredmetyType }
     * 
     */
    public ZoznamPredmetyType createZoznamPredmetyType() {
        return new ZoznamPredmetyType();
    }

    /**
     * Create an instance of {@link PredmetType }
     * 
     */
    public PredmetType createPredmetType() {
        return new PredmetType();
    }

    /**
     * Create an instance of {@link AprobaciaType }
     * 
     */
    public AprobaciaType createAprobaciaType() {
        return new AprobaciaType();
    }

    /**
     * Create an instance of {@link ZoznamVyucujuciType }
     * 
     */
    public ZoznamVyucujuciType createZoznamVyucujuciType() {
        return new ZoznamVyucujuciType();
    }

    /**
     * Create an instance of {@link ZoznamUcebneType }
     * 
     */
    public ZoznamUcebneType createZoznamUcebneType() {
        return new ZoznamUcebneType();
    }

    /**
     * Create an instance of {@link ZoznamSkupinyType }
     * 
     */
    public ZoznamSkupinyType createZoznamSkupinyType() {
        return new ZoznamSkupinyType();
    }

    /**
     * Create an instance of {@link ZoznamBudovyType }
     * 
     */
    public ZoznamBudovyType createZoznamBudovyType() {
        return new ZoznamBudovyType();
    }

    /**
     * Create an instance of {@link ZoznamyType }
     * 
     */
    public ZoznamyType createZoznamyType() {
        return new ZoznamyType();
    }

    /**
     * Create an instance of {@link HodinaType }
     * 
     */
    public HodinaType createHodinaType() {
        return new HodinaType();
    }

    /**
     * Create an instance of {@link TriedaType }
     * 
     */
    public TriedaType createTriedaType() {
        return new TriedaType();
    }

    /**
     * Create an instance of {@link TriedyType }
     * 
     */
    public TriedyType createTriedyType() {
        return new TriedyType();
    }

    /**
     * Create an instance of {@link RozvrhType }
     * 
     */
    public RozvrhType createRozvrhType() {
        return new RozvrhType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DataRozvrh4Type }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "data_rozvrh4")
    public JAXBElement<DataRozvrh4Type> createDataRozvrh4(DataRozvrh4Type value) {
        // Wraps a DataRozvrh4Type as the data_rozvrh4 root element. DataRozvrh4Type also carries
        // @XmlRootElement, so it can be marshalled directly too.
        return new JAXBElement<DataRozvrh4Type>(_DataRozvrh4_QNAME, DataRozvrh4Type.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TriedaType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "trieda", scope = TriedyType.class)
    public JAXBElement<TriedaType> createTriedyTypeTrieda(TriedaType value) {
        // scope = TriedyType.class limits this declaration to trieda elements inside triedy. The
        // third JAXBElement argument records that scope.
        return new JAXBElement<TriedaType>(_TriedyTypeTrieda_QNAME, TriedaType.class, TriedyType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PredmetType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "predmet", scope = AprobaciaType.class)
    public JAXBElement<PredmetType> createAprobaciaTypePredmet(PredmetType value) {
        // Builds the wrapper that AprobaciaType's mixed content list expects, since that list
        // holds JAXBElement entries rather than bare PredmetType objects. It is scoped to
        // AprobaciaType in the same way.
        return new JAXBElement<PredmetType>(_AprobaciaTypePredmet_QNAME, PredmetType.class, AprobaciaType.class, value);
    }

}
