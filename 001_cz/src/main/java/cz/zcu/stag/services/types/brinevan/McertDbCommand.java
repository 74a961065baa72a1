package cz.zcu.stag.services.types.brinevan;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Data;

/**
 * Třída reprezentující jeden záznam mikrocertifikátu. Používá se jako návratový typ XML ve webové službě.
 */
@XmlRootElement(name = "brinevan", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "brinevanType")
@Data
public class McertDbCommand implements Serializable {
	
	/**
	 * Keep this value unchanged, or instances serialized earlier will fail to deserialize.
	 */
	private static final long serialVersionUID = 8757560004581283077L;

	/**
	 * FIELD access maps this private field straight to an element named osCislo.
	 */
	private String osCislo;

}
