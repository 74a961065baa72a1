/*
 * JAXB enum of nine language codes whose XML text is lowercase while the constant names are
 * uppercase, so each constant stores its code in a field.
 */
package cz.telvalio.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TypeCisJazyk")
@XmlEnum
public enum TypeCisJazyk {

    @XmlEnumValue("cze")
    CZE("cze"),
    @XmlEnumValue("eng")
    ENG("eng"),
    @XmlEnumValue("slo")
    SLO("slo"),
    @XmlEnumValue("fre")
    FRE("fre"),
    @XmlEnumValue("ger")
    GER("ger"),
    @XmlEnumValue("dut")
    DUT("dut"),
    @XmlEnumValue("ita")
    ITA("ita"),
    @XmlEnumValue("pol")
    POL("pol"),
    @XmlEnumValue("rus")
    RUS("rus");
    private final String value;

    TypeCisJazyk(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive search over the stored codes: fromValue("eng") returns ENG, while
     * "ENG" or null matches nothing and throws IllegalArgumentException.
     */
    public static TypeCisJazyk fromValue(String v) {
        for (TypeCisJazyk c : TypeCisJazyk.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
