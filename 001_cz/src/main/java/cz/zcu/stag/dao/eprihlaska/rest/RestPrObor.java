/*
 * Bundles an admission field with its study program, its form requirements and its list of tests
 * into one REST response object. The field itself can only be supplied through the constructor.
 * The other three parts are filled later through setters and stay null until then.
 */
package cz.zcu.stag.dao.eprihlaska.rest;

import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.eprihlaska.PrProgram;
import cz.zcu.stag.dao.eprihlaska.Test;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

@Schema(title = "Přijímací obor komplexní", description = "Přijímací obor včetně informace o studijním programu a požadovaných výsledků z předchozího studia")
public class RestPrObor {

	private PrObor prObor;
	private PrProgram prProgram;
	private PozadavkyPrOboru pozadavkyPrOboru;
	private List<Test> testy;
	
	/**
	 * With this constructor prObor stays null for good, since the class has no setter for it.
	 */
	public RestPrObor() {
	}
	
	public RestPrObor(PrObor prObor) {
		this.prObor = prObor;
	}

	public PozadavkyPrOboru getPozadavkyPrOboru() {
		return pozadavkyPrOboru;
	}

	public void setPozadavkyPrOboru(PozadavkyPrOboru pozadavkyPrOboru) {
		this.pozadavkyPrOboru = pozadavkyPrOboru;
	}

	public PrProgram getPrProgram() {
		return prProgram;
	}

	public void setPrProgram(PrProgram prProgram) {
		this.prProgram = prProgram;
	}

	public List<Test> getTesty() {
		return testy;
	}

	public void setTesty(List<Test> testy) {
		this.testy = testy;
	}

	public PrObor getPrObor() {
		return prObor;
	}
	
}
