package cz.zcu.stag.services.types.rozvrhy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java bean implementující WSDL typ {@code rozvrhType}.
 */
@XmlRootElement(name = "rozvrh", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rozvrhType")
public class WSRozvrhBean {
    /**
     * Each action is written as a repeated rozvrhovaAkce element. A null or empty list writes
     * none.
     */
    protected List<WSRozvrhovaAkceBean> rozvrhovaAkce;
    /**
     * The transient keyword keeps JAXB field access from binding this field. Without it, this
     * input object would be written into the XML.
     */
    private transient Object rozvrhInputParam;

    /**
     * Vrací hodnotu vlastnosti {@code rozvrhovaAkce}.
     *
     * @return seznam rozvrhových akcí
     */
    public List<WSRozvrhovaAkceBean> getRozvrhovaAkce() {
        return rozvrhovaAkce;
    }

    /**
     * Nastavuje hodnotu vlastnosti {@code rozvrhovaAkce}.
     *
     * @param value seznam rozvrhových akcí
     */
    public void setRozvrhovaAkce(List<WSRozvrhovaAkceBean> value) {
        this.rozvrhovaAkce = value;
    }

    /**
     * Objekt použitý jako vstupní parametr v daném volání. Není součástí XML.
     *
     * @return vstupní parametry metody
     */
    public Object getRozvrhInputParam() {
        // The value is typed as Object, so callers must cast it back to the type they stored.
        return rozvrhInputParam;
    }

    /**
     * Nastavuje objekt použitý jako vstupní parametr v daném volání. Není součástí XML.
     *
     * @param rozvrhInputParam vstupní parametry metody
     */
    public void setRozvrhInputParam(Object rozvrhInputParam) {
        this.rozvrhInputParam = rozvrhInputParam;
    }
}
