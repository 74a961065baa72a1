/*
 * JAXB enum of five three-letter currency codes, each written and parsed as its exact constant
 * name.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisMena")
@XmlEnum
public enum TypeCisMena {

    CZK,
    EUR,
    GBP,
    JPY,
    USD;

    public String value() {
        return name();
    }

    public static TypeCisMena fromValue(String v) {
        return valueOf(v);
    }

}
