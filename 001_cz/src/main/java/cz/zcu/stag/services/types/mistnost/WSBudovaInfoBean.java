/*
 * Holds one building record for XML output. With field access, JAXB writes each non-null field as
 * an element named after the field. The class has no root element of its own, so it is marshalled
 * only as an entry of WSBudovaInfoListBean.
 */
package cz.zcu.stag.services.types.mistnost;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "budovaInfoType")
@Getter
@Setter
public class WSBudovaInfoBean {

	private String zkrBudovy;
	private String url;
	private String lokalita;
	private String identifikator;
	private String ulice;
	private String cisloUlice;
	private String obec;
	/**
	 * The boxed Double lets a coordinate stay null, and JAXB then leaves out its element.
	 */
	private Double gpsBudovaX;
	private Double gpsBudovaY;
	private Double gpsAdresniMistoX;
	private Double gpsAdresniMistoY;
	/**
	 * Both dates pass through OnlyDateAdapter when marshalling and unmarshalling, but toString
	 * skips the adapter and prints Date.toString.
	 */
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date provozOd;
	@XmlJavaTypeAdapter(OnlyDateAdapter.class)
	private Date provozDo;

	@Override
	public String toString() {
		return "WSBudovaInfoBean{zkrBudovy='" + zkrBudovy + "', url='" + url + "', lokalita='" + lokalita
				+ "', identifikator='" + identifikator + "', ulice='" + ulice + "', cisloUlice='" + cisloUlice
				+ "', obec='" + obec + "', gpsBudovaX=" + gpsBudovaX + ", gpsBudovaY=" + gpsBudovaY
				+ ", gpsAdresniMistoX=" + gpsAdresniMistoX + ", gpsAdresniMistoY=" + gpsAdresniMistoY + ", provozOd="
				+ provozOd + ", provozDo=" + provozDo + "}";
	}
}
