/*
 * JAXB enum of five name-mapped codes; fromValue("ds") throws IllegalArgumentException because
 * valueOf matches only the exact uppercase name DS.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisForma")
@XmlEnum
public enum TypeCisForma {

    P,
    K,
    DA,
    DS,
    S;

    public String value() {
        return name();
    }

    public static TypeCisForma fromValue(String v) {
        return valueOf(v);
    }

}
