package cz.zcu.stag.services.types.programy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Oblast vzdelavani studijniho programu (polozka seznamu WSProgramOblastVzdelavaniList). Polozky
 * plni sluzba, ktera seznam sestavuje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "programOblVzdelType")
public class WSProgramOblastVzdelavani {
}
