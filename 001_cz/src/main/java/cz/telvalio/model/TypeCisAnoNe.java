/*
 * Two-constant JAXB enum mapped by name: value() returns name() and fromValue uses valueOf, so
 * input is case-sensitive.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisAnoNe")
@XmlEnum
public enum TypeCisAnoNe {

    A,
    N;

    public String value() {
        return name();
    }

    public static TypeCisAnoNe fromValue(String v) {
        return valueOf(v);
    }

}
