/*
 * Carries one room record for XML output using field access, so element names and order follow the
 * fields. It has no root element and appears as a mistnostInfo entry of WSMistnostInfoListBean.
 * Only the two fields marked required become mandatory in a schema generated from this class.
 * Every other field is a reference type, so it is optional and left out when null.
 */
package cz.zcu.stag.services.types.mistnost.info;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

/**
 * Třída popisující jeden záznam informací o jedné místnosti.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mistnostInfoType")
@Getter
@Setter
public class WSMistnostInfoBean {

	/**
	 * required=true only shapes the generated schema, and JAXB does not check it when marshalling.
	 */
	@XmlElement(required = true)
	private String zkrBudovy;
	@XmlElement(required = true)
	private String cisloMistnosti;
	private String katedra;
	private String pracoviste;
	private String typCiselne;
	private String typ;
	private Integer kapacita;
	private String spolecnyFond;
	/**
	 * provozOd and provozDo are converted by OnlyDateAdapter, while toString prints them with
	 * Date.toString.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date provozOd;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date provozDo;
	private String poznamka;
	private Double plocha;
	private Double vyskaMistnosti;
	private String dvereCislo;
	private String podlazi;
	private String obec;
	private String ulice;
	private String cisloPopisne;
	private String adresaBudovy;
	private Double serial;
	private String urlMistnost;
	private String urlBudova;
	private String identifikatorMistnost;
	private String identifikatorBudova;
	private Double budovaGPSX;
	private Double budovaGPSY;

	/**
	 * String values are quoted and numbers and dates are not, so a null String shows as 'null'
	 * inside quotes.
	 */
	@Override
	public String toString() {
		return "WSMistnostInfoBean{zkrBudovy='" + zkrBudovy + "', cisloMistnosti='" + cisloMistnosti + "', katedra='"
				+ katedra + "', pracoviste='" + pracoviste + "', typCiselne='" + typCiselne + "', typ='" + typ
				+ "', kapacita=" + kapacita + ", spolecnyFond='" + spolecnyFond + "', provozOd=" + provozOd
				+ ", provozDo=" + provozDo + ", poznamka='" + poznamka + "', plocha=" + plocha + ", vyskaMistnosti="
				+ vyskaMistnosti + ", dvereCislo='" + dvereCislo + "', podlazi='" + podlazi + "', obec='" + obec
				+ "', ulice='" + ulice + "', cisloPopisne='" + cisloPopisne + "', adresaBudovy='" + adresaBudovy
				+ "', serial=" + serial + ", urlMistnost='" + urlMistnost + "', urlBudova='" + urlBudova
				+ "', identifikatorMistnost='" + identifikatorMistnost + "', identifikatorBudova='"
				+ identifikatorBudova + "', budovaGPSX=" + budovaGPSX + ", budovaGPSY=" + budovaGPSY + "}";
	}
	
}
