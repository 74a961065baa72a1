package cz.zcu.stag.services.types.kalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Jedna udalost harmonogramu akademickeho roku. Polozky plni sluzba, ktera harmonogram sestavuje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "harmonogramItemType")
public class WSHarmonogramItemBean {
}
