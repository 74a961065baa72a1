/*
 * Carries the search criteria (workplace, programme type and person type) that are passed to the
 * posudky settings selects, such as selectPolozkaPosudkuVSKP. The first two constructors default
 * the person type to TYP_OSOBY_U_VSKP_NEZALEZI.
 */
package cz.zcu.stag.dao.posudky_vskp;

import java.io.Serializable;

/**
 * Wrapper for search kriteria for various get* methods of posudky settings. 
 */
public class PosudkyNastaveniSearchBean implements Serializable {
	
	/**
	 * typ posudku dle vazby ucitel-prace
	 */
	public static final String TYP_OSOBY_U_VSKP_VEDOUCI = "vedoucí";
	public static final String TYP_OSOBY_U_VSKP_SKOLITEL = "školitel";
	public static final String TYP_OSOBY_U_VSKP_OPONENT = "oponent";
	/**
	 * Default person type used by the first two constructors.
	 */
	public static final String TYP_OSOBY_U_VSKP_NEZALEZI = "0";
	
	/**
	 * School's pracoviste
	 */
	private String pracoviste;
	
	/**
	 * typ programu
	 */
	private String typProgramu;
	
	/**
	 * Typ osoby u VSKP.
	 * Possible values: TYP_OSOBY_U_VSKP_VEDOUCI, TYP_OSOBY_U_VSKP_SKOLITEL, TYP_OSOBY_U_VSKP_OPONENT, TYP_OSOBY_U_VSKP_NEZALEZI
	 */
	private String typOsobyUVSKP;

	/**
	 * Leaves pracoviste and typProgramu null, so only the person type is set.
	 */
	public PosudkyNastaveniSearchBean() {
		super();
		this.typOsobyUVSKP = TYP_OSOBY_U_VSKP_NEZALEZI;
	}
	
	public PosudkyNastaveniSearchBean(String pracoviste, String typProgramu) {
		super();
		this.pracoviste = pracoviste;
		this.typProgramu = typProgramu;
		this.typOsobyUVSKP = TYP_OSOBY_U_VSKP_NEZALEZI;
	}
	
	/**
	 * Stores typOsobyUVSKP as given, without checking it against the four constants above.
	 */
	public PosudkyNastaveniSearchBean(String pracoviste, String typProgramu, String typOsobyUVSKP) {
		super();
		this.pracoviste = pracoviste;
		this.typProgramu = typProgramu;
		this.typOsobyUVSKP = typOsobyUVSKP;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}

	public String getTypProgramu() {
		return typProgramu;
	}

	public void setTypProgramu(String typProgramu) {
		this.typProgramu = typProgramu;
	}

	public String getTypOsobyUVSKP() {
		return typOsobyUVSKP;
	}

	/**
	 * Accepts any value, including null, replacing the default.
	 */
	public void setTypOsobyUVSKP(String typOsobyUVSKP) {
		this.typOsobyUVSKP = typOsobyUVSKP;
	}
	

}
