package cz.zcu.stag.services.types.programy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Informace o jednom bloku studijniho planu. Polozky plni sluzba, ktera seznam sestavuje.
 */
@XmlType(name = "blokInfoType")
@XmlAccessorType(XmlAccessType.FIELD)
public class WSBlokInfoBean {
}
