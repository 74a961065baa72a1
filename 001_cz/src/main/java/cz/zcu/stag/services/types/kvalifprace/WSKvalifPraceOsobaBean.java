/*
 * Carries one person entry of the XML type kvalifikacniPraceOsobaType: adipidno and ucitidno as
 * boxed Longs, plus the text fields typOsoby and typOsobyValue. JAXB reads and writes all four
 * through the fields.
 */
package cz.zcu.stag.services.types.kvalifprace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kvalifikacniPraceOsobaType")
public class WSKvalifPraceOsobaBean {

    private Long adipidno;
    /**
     * Stored as a Long here, while WSKvalifPraceBean keeps such ids as semicolon-joined text.
     * Passing a null value to the long parameter of isOsobaVedenaUPrace throws
     * NullPointerException on unboxing.
     */
    private Long ucitidno;
    private String typOsoby;
    private String typOsobyValue;

    /**
     * JAXB creates instances through a no-argument constructor during unmarshalling, so this one
     * must stay if other constructors are added.
     */
    public WSKvalifPraceOsobaBean() {
    }

    public Long getAdipidno() {
        return adipidno;
    }

    public void setAdipidno(Long adipidno) {
        this.adipidno = adipidno;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getTypOsoby() {
        return typOsoby;
    }

    public void setTypOsoby(String typOsoby) {
        this.typOsoby = typOsoby;
    }

    public String getTypOsobyValue() {
        return typOsobyValue;
    }

    public void setTypOsobyValue(String typOsobyValue) {
        this.typOsobyValue = typOsobyValue;
    }
    
}
