package cz.zcu.stag.portlets168.gdpr.souhlasy;

import java.io.Serializable;

/**
 * Stav portletu souhlasu GDPR ulozeny v session: typ a ID subjektu, jehoz souhlasy se zobrazuji
 * (nastavuji se z parametru requestu "typ" a "id").
 */
public class GDPRSouhlasySessionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String typ;
	private String id;

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
