/*
 * Two-constant JAXB enum used by the Semestr element in TerminKonani; the XML text is the constant
 * name, ZS or LS.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisSemestr")
@XmlEnum
public enum TypeCisSemestr {

    ZS,
    LS;

    public String value() {
        return name();
    }

    public static TypeCisSemestr fromValue(String v) {
        return valueOf(v);
    }

}
