/*
 * Holds one room usage record as a nested JAXB type with field access. Every field is optional and
 * dropped from the XML when null, and pocetHodin is boxed so it can be absent.
 */
package cz.zcu.stag.services.types.mistnost.info;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

/**
 * Třída popisující jeden záznam informací o vytížení jedné místnosti.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mistnostVytizeniType")
@Getter
@Setter
public class WSMistnostVytizeniBean {
	private String zkrBudovy;
	private String cisloMistnosti;
	private String fakulta;
	private String fakultaCp;
	private String pracoviste;
	private String pracovisteCp;
	private String forma;
	private String nazev;
	private Double pocetHodin;
}
