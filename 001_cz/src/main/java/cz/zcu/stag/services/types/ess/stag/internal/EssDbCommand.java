package cz.zcu.stag.services.types.ess.stag.internal;

import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because this is the root element, an instance can be marshalled or unmarshalled on its own.
 * Field access means the XML maps to the fields listed below, not to the accessors.
 */
@XmlRootElement(name = "essDbCommand", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "essDbCommandType")
public class EssDbCommand {
	
	/**
	 * required = false makes the element optional (minOccurs 0) in the generated schema. When the
	 * element is absent, unmarshalling leaves the field null, which holds for every field of this
	 * class.
	 */
	@XmlElement(required = false)
	private String idSpisovehoUzlu;
	
	@XmlElement(required = false)
	private String idOsobySpisovka;
	
	@XmlElement(required = false)
	private String idVypravnySpisovka;
	
	@XmlElement(required = false)
	private String nazevSpisu;
	
	@XmlElement(required = false)
	private String cisloSpisu;
	
	@XmlElement(required = false)
	private String cisloPisemnosti;
	
	@XmlElement(required = false)
	private String identifikator;
	
	@XmlElement(required = false)
	private String spisovyZnak;	
	
	/**
	 * A wrapper Integer, so an absent element stays null instead of defaulting to 0 as an int
	 * would.
	 */
	@XmlElement(required = false)
	private Integer spisSkartacniLhuta;
	
	@XmlElement(required = false)
	private String spisSkartacniZnak;
	
	/**
	 * JAXB maps java.util.Date to xs:dateTime by default, so the XML carries a date with a time
	 * part.
	 */
	@XmlElement(required = false)
	private Date datumVyrizeniSpisu;	
	
	/**
	 * A nested object marshalled with its own type mapping. It is null when the request carries no
	 * entry of this kind.
	 */
	@XmlElement(required = false)
	private PodaciDenikItem podaciDenikItem;
	
	/**
	 * Marshalled by field access as typDokumentuItemType. It is usually filled from a database row
	 * through TypDokumentuItem.loadFromResultSet.
	 */
	@XmlElement(required = false)
	private TypDokumentuItem typDokumentuItem;

	public String getIdSpisovehoUzlu() {
		return idSpisovehoUzlu;
	}

	public void setIdSpisovehoUzlu(String idSpisovehoUzlu) {
		this.idSpisovehoUzlu = idSpisovehoUzlu;
	}

	public String getIdOsobySpisovka() {
		return idOsobySpisovka;
	}

	public void setIdOsobySpisovka(String idOsobySpisovka) {
		this.idOsobySpisovka = idOsobySpisovka;
	}

	public String getIdVypravnySpisovka() {
		return idVypravnySpisovka;
	}

	public void setIdVypravnySpisovka(String idVypravnySpisovka) {
		this.idVypravnySpisovka = idVypravnySpisovka;
	}

	public String getNazevSpisu() {
		return nazevSpisu;
	}

	public void setNazevSpisu(String nazevSpisu) {
		this.nazevSpisu = nazevSpisu;
	}

	public String getCisloSpisu() {
		return cisloSpisu;
	}

	public void setCisloSpisu(String cisloSpisu) {
		this.cisloSpisu = cisloSpisu;
	}

	public String getCisloPisemnosti() {
		return cisloPisemnosti;
	}

	public void setCisloPisemnosti(String cisloPisemnosti) {
		this.cisloPisemnosti = cisloPisemnosti;
	}

	public String getIdentifikator() {
		return identifikator;
	}

	public void setIdentifikator(String identifikator) {
		this.identifikator = identifikator;
	}

	public String getSpisovyZnak() {
		return spisovyZnak;
	}

	public void setSpisovyZnak(String spisovyZnak) {
		this.spisovyZnak = spisovyZnak;
	}

	public PodaciDenikItem getPodaciDenikItem() {
		return podaciDenikItem;
	}

	public void setPodaciDenikItem(PodaciDenikItem podaciDenikItem) {
		this.podaciDenikItem = podaciDenikItem;
	}

	public TypDokumentuItem getTypDokumentuItem() {
		return typDokumentuItem;
	}

	public void setTypDokumentuItem(TypDokumentuItem typDokumentuItem) {
		this.typDokumentuItem = typDokumentuItem;
	}

	public Date getDatumVyrizeniSpisu() {
		return datumVyrizeniSpisu;
	}

	public void setDatumVyrizeniSpisu(Date datumVyrizeniSpisu) {
		this.datumVyrizeniSpisu = datumVyrizeniSpisu;
	}

	public Integer getSpisSkartacniLhuta() {
		return spisSkartacniLhuta;
	}

	public void setSpisSkartacniLhuta(Integer spisSkartacniLhuta) {
		this.spisSkartacniLhuta = spisSkartacniLhuta;
	}

	public String getSpisSkartacniZnak() {
		return spisSkartacniZnak;
	}

	public void setSpisSkartacniZnak(String spisSkartacniZnak) {
		this.spisSkartacniZnak = spisSkartacniZnak;
	}

	/**
	 * Nested items are printed through their own toString, so a filled typDokumentuItem expands
	 * into its full field list inline. Null members print as null.
	 */
	@Override
	public String toString() {
		return "EssDbCommand{" +
				"idSpisovehoUzlu='" + idSpisovehoUzlu + '\'' +
				", idOsobySpisovka='" + idOsobySpisovka + '\'' +
				", idVypravnySpisovka='" + idVypravnySpisovka + '\'' +
				", nazevSpisu='" + nazevSpisu + '\'' +
				", cisloSpisu='" + cisloSpisu + '\'' +
				", cisloPisemnosti='" + cisloPisemnosti + '\'' +
				", identifikator='" + identifikator + '\'' +
				", spisovyZnak='" + spisovyZnak + '\'' +
				", spisSkartacniLhuta=" + spisSkartacniLhuta +
				", spisSkartacniZnak='" + spisSkartacniZnak + '\'' +
				", datumVyrizeniSpisu=" + datumVyrizeniSpisu +
				", podaciDenikItem=" + podaciDenikItem +
				", typDokumentuItem=" + typDokumentuItem +
				'}';
	}
}
