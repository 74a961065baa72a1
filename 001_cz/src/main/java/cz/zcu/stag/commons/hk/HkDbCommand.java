/*
 * Request object for an HK command that is marshalled to and from XML by JAXB. With FIELD access,
 * every non-static field is mapped to an XML element under its own name, except the two fields
 * marked transient. Those two carry data lines and documents for signing only on the Java object.
 * Callers fill the object through its setters, and nothing here checks or interprets the values.
 * Arrays and lists are stored and returned by reference, not copied.
 */
package cz.zcu.stag.commons.hk;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML root element is hkDbCommand in the given namespace, and its schema type is named
 * hkDbCommandType.
 */
@XmlRootElement(name = "hkDbCommand", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hkDbCommandType")
public class HkDbCommand {
	private String name;
	/**
	 * A primitive long, so it reads 0 until it is set and is always written to XML.
	 */
	private long ucitIdno;
	private String organization;
	private String hkRequest;
	/**
	 * Like the other request and flag fields, this is kept as a free-form String, and no value is
	 * checked or converted in this class.
	 */
	private String noInteractionMode;
	private String columnNameId;
	private String columnNameTitle;
	/**
	 * JAXB writes a byte[] as base64Binary text, so this field grows to about four thirds of its
	 * size in XML (3 bytes become 4 characters).
	 */
	private byte[] template;
	private String dataInTextFormat;
	private String signRequest;
	/**
	 * java.util.Date is written as an xs:dateTime value.
	 */
	private Date signUntil;
	/**
	 * A boxed Long, so it may be null. A null element is then left out of the XML instead of being
	 * sent as 0.
	 */
	private Long signUcitIdno;
	/**
	 * Id of another ucitIdno, which can also sign documents.
	 */
	private Long signUcitIdno2;
	/**
	 * Each array in the list becomes a separate repeated base64 element, and the list order is
	 * kept.
	 */
	private List<byte[]> signPdfSource;
	private String useSeal;
	private String useTimestamp;
	private String useSealTimestamp;
	private String essRequest;

	@XmlElement
	private String customData1;

	@XmlElement
	private String customData2;

	@XmlElement
	private String customData3;

	@XmlElement
	private String customData4;

	@XmlElement
	private String customData5;

	/**
	 * Excluded from XML, so a command that passes through marshalling arrives without its data
	 * lines. Callers must move them by some other route.
	 */
	@XmlTransient
	private List<HkDataLine> dataLines;

	/**
	 * Also excluded from XML for the same reason, so documents to sign do not survive an XML round
	 * trip.
	 */
	@XmlTransient
	private List<HkDocumentForTransfer> documentsForSign;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUcitIdno() {
		return ucitIdno;
	}

	public void setUcitIdno(long ucitIdno) {
		this.ucitIdno = ucitIdno;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getHkRequest() {
		return hkRequest;
	}

	public void setHkRequest(String hkRequest) {
		this.hkRequest = hkRequest;
	}

	public String getNoInteractionMode() {
		return noInteractionMode;
	}

	public void setNoInteractionMode(String noInteractionMode) {
		this.noInteractionMode = noInteractionMode;
	}

	public String getColumnNameId() {
		return columnNameId;
	}

	public void setColumnNameId(String columnNameId) {
		this.columnNameId = columnNameId;
	}

	public String getColumnNameTitle() {
		return columnNameTitle;
	}

	public void setColumnNameTitle(String columnNameTitle) {
		this.columnNameTitle = columnNameTitle;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller alter this command's
	 * template.
	 */
	public byte[] getTemplate() {
		return template;
	}

	public void setTemplate(byte[] template) {
		this.template = template;
	}

	public String getDataInTextFormat() {
		return dataInTextFormat;
	}

	public void setDataInTextFormat(String dataInTextFormat) {
		this.dataInTextFormat = dataInTextFormat;
	}

	public String getSignRequest() {
		return signRequest;
	}

	public void setSignRequest(String signRequest) {
		this.signRequest = signRequest;
	}

	public Date getSignUntil() {
		return signUntil;
	}

	public void setSignUntil(Date signUntil) {
		this.signUntil = signUntil;
	}

	public Long getSignUcitIdno() {
		return signUcitIdno;
	}

	public void setSignUcitIdno(Long signUcitIdno) {
		this.signUcitIdno = signUcitIdno;
	}

	public Long getSignUcitIdno2() {
		return signUcitIdno2;
	}

	public void setSignUcitIdno2(Long signUcitIdno2) {
		this.signUcitIdno2 = signUcitIdno2;
	}

	public List<byte[]> getSignPdfSource() {
		return signPdfSource;
	}

	public void setSignPdfSource(List<byte[]> signPdfSource) {
		this.signPdfSource = signPdfSource;
	}

	public String getUseSeal() {
		return useSeal;
	}

	public void setUseSeal(String useSeal) {
		this.useSeal = useSeal;
	}

	public String getUseTimestamp() {
		return useTimestamp;
	}

	public void setUseTimestamp(String useTimestamp) {
		this.useTimestamp = useTimestamp;
	}

  public String getUseSealTimestamp() {
    return useSealTimestamp;
  }

  public void setUseSealTimestamp(String useSealTimestamp) {
    this.useSealTimestamp = useSealTimestamp;
  }

  public String getEssRequest() {
		return essRequest;
	}

	public void setEssRequest(String essRequest) {
		this.essRequest = essRequest;
	}

	public String getCustomData1() {
		return customData1;
	}

	public void setCustomData1(String customData1) {
		this.customData1 = customData1;
	}

	public String getCustomData2() {
		return customData2;
	}

	public void setCustomData2(String customData2) {
		this.customData2 = customData2;
	}

	public String getCustomData3() {
		return customData3;
	}

	public void setCustomData3(String customData3) {
		this.customData3 = customData3;
	}

	public String getCustomData4() {
		return customData4;
	}

	public void setCustomData4(String customData4) {
		this.customData4 = customData4;
	}

	public String getCustomData5() {
		return customData5;
	}

	public void setCustomData5(String customData5) {
		this.customData5 = customData5;
	}

	/**
	 * Returns null until it is set, because the field has no default list.
	 */
	public List<HkDataLine> getDataLines() {
		return dataLines;
	}

	public void setDataLines(List<HkDataLine> dataLines) {
		this.dataLines = dataLines;
	}

	public List<HkDocumentForTransfer> getDocumentsForSign() {
		return documentsForSign;
	}

	public void setDocumentsForSign(List<HkDocumentForTransfer> documentsForSign) {
		this.documentsForSign = documentsForSign;
	}
}
