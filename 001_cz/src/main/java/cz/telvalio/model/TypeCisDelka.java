/*
 * Four-constant JAXB enum whose XmlEnumValue strings equal the constant names, so value() can
 * return name() and fromValue can rely on valueOf; an unknown string throws
 * IllegalArgumentException.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisDelka")
@XmlEnum
public enum TypeCisDelka {

    @XmlEnumValue("H")
    H,
    @XmlEnumValue("D")
    D,
    @XmlEnumValue("T")
    T,
    @XmlEnumValue("M")
    M;

    public String value() {
        return name();
    }

    public static TypeCisDelka fromValue(String v) {
        return valueOf(v);
    }

}
