/*
 * Phone-book student record that adds a faculty to the name and email it inherits.
 */
package cz.zcu.stag.dao.ts;

/**
 * Bean pro studenty získané Telefonním seznamem
 */
public class TSStudentBean extends TSOsobaBean {
	private String fakulta;

	public String getFakulta() {
		return fakulta;
	}
	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}
	public String toString() {
		return "FullName: " + fullName +
			   ", Email: " + email +
			   ", Fakulta: " + fakulta;
	}	
    
	/**
	 * A match needs the parent check to pass, and that check already requires equal full name and
	 * email.
	 */
	protected boolean jeToStejnaOsoba(TSOsobaBean tsOsobaBean) {
		return
		super.jeToStejnaOsoba(tsOsobaBean)
		&& (tsOsobaBean != null)
		&&  (getEmail() == null
			? tsOsobaBean.getEmail() == null
			: getEmail().equals(tsOsobaBean.getEmail())
		  ); 
	}
	 
	
}
