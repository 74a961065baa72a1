/*
 * Phone-book staff record that adds extension, direct line, function, room and workplace to the
 * name and email it inherits; toString joins all seven values into one line.
 */
package cz.zcu.stag.dao.ts;

/**
 * Bean pro data získana Telefonním seznamem
 * 
 */
public class TSStaffBean extends TSOsobaBean {
	/**
	 * These fields start as empty strings, but each setter stores whatever it is given, including
	 * null, so a getter can return null after such a call.
	 */
	private String pobockovaLinka = "";
	private String primaLinka = "";
	private String funkce = "";
	private String mistnost = "";
	private String pracoviste = "";

	public String getFunkce() {
		return funkce;
	}
	public void setFunkce(String funkce) {
		this.funkce = funkce;
	}
	public String getMistnost() {
		return mistnost;
	}
	public void setMistnost(String mistnost) {
		this.mistnost = mistnost;
	}
	public String getPobockovaLinka() {
		return pobockovaLinka;
	}
	public void setPobockovaLinka(String pobockovaLinka) {
		this.pobockovaLinka = pobockovaLinka;
	}
	public String getPracoviste() {
		return pracoviste;
	}
	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}
	public String getPrimaLinka() {
		return primaLinka;
	}
	public void setPrimaLinka(String primaLinka) {
		this.primaLinka = primaLinka;
	}
	public String toString() {
		return "FullName: " + fullName
				+ ", Email: " + email
				+ ", Funkce: " + funkce
				+ ", Mistnost: " + mistnost
				+ ", Pracoviste: " + pracoviste
				+ ", PrimaLinka: " + primaLinka
				+ ", PobockovaLinka: " + pobockovaLinka;
	}	
}
