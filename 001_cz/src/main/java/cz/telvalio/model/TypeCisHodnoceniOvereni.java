/*
 * Four-constant JAXB enum mapped by name, used for the OvereniHodnoceni element in ZakonceniKurzu;
 * fromValue(null) throws NullPointerException from valueOf.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisHodnoceniOvereni")
@XmlEnum
public enum TypeCisHodnoceniOvereni {

    N,
    D,
    O,
    T;

    public String value() {
        return name();
    }

    public static TypeCisHodnoceniOvereni fromValue(String v) {
        return valueOf(v);
    }

}
