/*
 * Single-constant JAXB enum whose XML text is the constant name; fromValue accepts only that exact
 * name.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisAno")
@XmlEnum
public enum TypeCisAno {

    A;

    public String value() {
        return name();
    }

    public static TypeCisAno fromValue(String v) {
        return valueOf(v);
    }

}
