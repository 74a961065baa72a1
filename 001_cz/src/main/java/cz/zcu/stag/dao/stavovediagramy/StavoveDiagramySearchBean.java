/*
 * Serializable filter whose getters supply the named parameters of the diagram queries.
 */
package cz.zcu.stag.dao.stavovediagramy;

import java.io.Serializable;

public class StavoveDiagramySearchBean implements Serializable{

	private String typZadosti;
	private String fakulta;
	/**
	 * Defaults to "%", which matches any workplace when the SQL compares with LIKE. Setting null
	 * replaces that default.
	 */
	private String pracoviste = "%";
	
	public String getTypZadosti() {
		return typZadosti;
	}
	
	public void setTypZadosti(String typZadosti) {
		this.typZadosti = typZadosti;
	}
		
	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}
}
