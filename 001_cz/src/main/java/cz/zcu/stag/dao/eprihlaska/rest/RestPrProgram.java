/*
 * Groups a study program, its id and the list of its admission fields with their details into one
 * REST object. All three are plain properties that start as null.
 */
package cz.zcu.stag.dao.eprihlaska.rest;

import cz.zcu.stag.dao.eprihlaska.PrProgram;

import java.util.List;

public class RestPrProgram {
	
	private Long stpridno;
	private PrProgram prProgram;
	private List<RestPrObor> prObory;
	
	public PrProgram getPrProgram() {
		return prProgram;
	}
	
	public void setPrProgram(PrProgram prProgram) {
		this.prProgram = prProgram;
	}
	
	public List<RestPrObor> getPrObory() {
		return prObory;
	}
	
	public void setPrObory(List<RestPrObor> prObory) {
		this.prObory = prObory;
	}
	
	public Long getStpridno() {
		return stpridno;
	}
	
	public void setStpridno(Long stpridno) {
		this.stpridno = stpridno;
	}
}
