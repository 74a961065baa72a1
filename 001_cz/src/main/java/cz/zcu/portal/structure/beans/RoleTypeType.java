package cz.zcu.portal.structure.beans;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for role-type-type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="role-type-type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="view"/>
 *     &lt;enumeration value="edit"/>
 *     &lt;enumeration value="admin"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "role-type-type")
@XmlEnum
public enum RoleTypeType {

    @XmlEnumValue("view")
    VIEW("view"),
    @XmlEnumValue("edit")
    EDIT("edit"),
    @XmlEnumValue("admin")
    ADMIN("admin");
    private final String value;

    RoleTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact lower-case XML value; "View" or an unknown string throws
     * IllegalArgumentException, and null throws NullPointerException from equals.
     */
    public static RoleTypeType fromValue(String v) {
        for (RoleTypeType c: RoleTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
