/*
 * Lists the allowed values of the modul attribute as enum constants. Each constant keeps its exact
 * XML text, which value() returns and fromValue() looks up.
 */
package cz.zcu.portal.structure.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "module-type")
@XmlEnum
public enum ModuleType {

    @XmlEnumValue("StagPortlets")
    STAG_PORTLETS("StagPortlets"),
    @XmlEnumValue("WebServices")
    WEB_SERVICES("WebServices"),
    @XmlEnumValue("KvalitaVyuky")
    KVALITA_VYUKY("KvalitaVyuky"),
    @XmlEnumValue("PlanEditor")
    PLAN_EDITOR("PlanEditor"),
    @XmlEnumValue("EPrihlaska")
    E_PRIHLASKA("EPrihlaska"),
    @XmlEnumValue("PodporaVyuky")
    PODPORA_VYUKY("PodporaVyuky"),
    @XmlEnumValue("RozvrhEditor_1")
    ROZVRH_EDITOR_1("RozvrhEditor_1"),
    @XmlEnumValue("RozvrhEditor_2")
    ROZVRH_EDITOR_2("RozvrhEditor_2"),
    CCIP("CCIP"),
    @XmlEnumValue("Courseware")
    COURSEWARE("Courseware"),
    @XmlEnumValue("Moodle")
    MOODLE("Moodle"),
    @XmlEnumValue("Absolvent")
    ABSOLVENT("Absolvent");
    private final String value;

    ModuleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Searches all constants in turn with a case-sensitive equals. fromValue("Moodle") returns
     * MOODLE, while "moodle" or null finds no match and throws IllegalArgumentException.
     */
    public static ModuleType fromValue(String v) {
        for (ModuleType c: ModuleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
