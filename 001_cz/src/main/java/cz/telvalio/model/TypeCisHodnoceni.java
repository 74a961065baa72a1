/*
 * JAXB enum of seven codes written as their constant names; it is the element type of the
 * TypHodnoceni list in ZakonceniKurzu.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisHodnoceni")
@XmlEnum
public enum TypeCisHodnoceni {

    ZK,
    ZA,
    SP,
    PO,
    UZ,
    KV,
    PP;

    public String value() {
        return name();
    }

    public static TypeCisHodnoceni fromValue(String v) {
        return valueOf(v);
    }

}
