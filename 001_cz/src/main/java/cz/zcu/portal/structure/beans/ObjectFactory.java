/*
 * JAXB registry for the structure beans. Some methods return new empty instances of each bean
 * class. The @XmlElementDecl methods declare top-level elements whose content is a simple value
 * and wrap such a value in a JAXBElement carrying its element name. JAXB reads this class to learn
 * those element names and types. All element names share one namespace, held in the QName
 * constants below.
 */
package cz.zcu.portal.structure.beans;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified names used by the element factories; each one pairs the shared namespace with one
     * element's local name.
     */
    private final static QName _ApplicationName_QNAME = new QName("http://portal.example/structure/beans", "applicationName");
    private final static QName _Name_QNAME = new QName("http://portal.example/structure/beans", "name");
    private final static QName _Nazev_QNAME = new QName("http://portal.example/structure/beans", "nazev");
    private final static QName _Role_QNAME = new QName("http://portal.example/structure/beans", "role");
    private final static QName _UniqueID_QNAME = new QName("http://portal.example/structure/beans", "uniqueID");
    private final static QName _PortletName_QNAME = new QName("http://portal.example/structure/beans", "portletName");
    private final static QName _Value_QNAME = new QName("http://portal.example/structure/beans", "value");
    private final static QName _PortletID_QNAME = new QName("http://portal.example/structure/beans", "portletID");
    private final static QName _URL_QNAME = new QName("http://portal.example/structure/beans", "URL");

    /**
     * JAXB creates the registry by reflection through this public no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Each bean factory returns a fresh, empty object, so no state is shared between calls or
     * between callers.
     */
    public Structure createStructure() {
        return new Structure();
    }

    public Page createPage() {
        return new Page();
    }

    public Titulek createTitulek() {
        return new Titulek();
    }

    public Napoveda createNapoveda() {
        return new Napoveda();
    }

    public Opravneni createOpravneni() {
        return new Opravneni();
    }

    public RoleType createRoleType() {
        return new RoleType();
    }

    public Override createOverride() {
        return new Override();
    }

    public Properties createProperties() {
        return new Properties();
    }

    public Property createProperty() {
        return new Property();
    }

    public Portlety createPortlety() {
        return new Portlety();
    }

    public Portlet createPortlet() {
        return new Portlet();
    }

    public Folder createFolder() {
        return new Folder();
    }

    public Link createLink() {
        return new Link();
    }

    public Portal createPortal() {
        return new Portal();
    }

    /**
     * A bare String carries no element name, so this wraps the value as an applicationName
     * element; the adapter collapses whitespace in its text.
     */
    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "applicationName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApplicationName(String value) {
        // The null scope marks the declaration as global, not limited to one enclosing class.
        return new JAXBElement<String>(_ApplicationName_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createName(String value) {
        return new JAXBElement<String>(_Name_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "nazev")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createNazev(String value) {
        return new JAXBElement<String>(_Nazev_QNAME, String.class, null, value);
    }

    /**
     * The role content is a RoleType bean rather than text, so no whitespace adapter is applied.
     */
    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "role")
    public JAXBElement<RoleType> createRole(RoleType value) {
        return new JAXBElement<RoleType>(_Role_QNAME, RoleType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "uniqueID")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createUniqueID(String value) {
        return new JAXBElement<String>(_UniqueID_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "portletName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createPortletName(String value) {
        return new JAXBElement<String>(_PortletName_QNAME, String.class, null, value);
    }

    /**
     * Wraps text as a value element; the same collapsing adapter trims it.
     */
    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "value")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createValue(String value) {
        return new JAXBElement<String>(_Value_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "portletID")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createPortletID(String value) {
        return new JAXBElement<String>(_PortletID_QNAME, String.class, null, value);
    }

    /**
     * The element name is upper-case URL, the same name Link uses for its url field.
     */
    @XmlElementDecl(namespace = "http://portal.example/structure/beans", name = "URL")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createURL(String value) {
        return new JAXBElement<String>(_URL_QNAME, String.class, null, value);
    }

}
