package cz.zcu.stag.rwdao.rozvrh;

/**
 * A room requested for a course, or for a single schedule action when roakIdno is set.
 */
public class PozadovanaMistnost {

	private Long dmraIdno;
	
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	
	private String semestr;
	private String typAkce;
	
	// pokud neni null, ukazuje to na konkretni akci rozvrhu
	private Long roakIdno;
	
	private String lokalita;
	private String typUcebny;
	
	private String zkrBudovy;
	private String cisloMistnosti;
	
	private String poznamka;
	
	/**
	 * New requests start as not authorized and not accepted; the values follow the AUTORIZACE_
	 * constants.
	 */
	private String autorizovano = "N";
	private String akceptovano = "N";
	
	/**
	 * Codes stored in the autorizovano column: N pending, A approved, Z rejected.
	 */
	public static final String AUTORIZACE_JESTE_NE = "N";
	public static final String AUTORIZACE_SCHVALENO = "A";
	public static final String AUTORIZACE_ZAMITNUTO = "Z";
    private String owner;


	public Long getDmraIdno() {
		return dmraIdno;
	}

	public void setDmraIdno(Long dmraIdno) {
		this.dmraIdno = dmraIdno;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public String getTypAkce() {
		return typAkce;
	}

	public void setTypAkce(String typAkce) {
		this.typAkce = typAkce;
	}

	public Long getRoakIdno() {
		return roakIdno;
	}

	public void setRoakIdno(Long roakIdno) {
		this.roakIdno = roakIdno;
	}

	public String getLokalita() {
		return lokalita;
	}

	public void setLokalita(String lokalita) {
		this.lokalita = lokalita;
	}

	public String getTypUcebny() {
		return typUcebny;
	}

	public void setTypUcebny(String typUcebny) {
		this.typUcebny = typUcebny;
	}

	public String getZkrBudovy() {
		return zkrBudovy;
	}

	public void setZkrBudovy(String zkrBudovy) {
		this.zkrBudovy = zkrBudovy;
	}

	public String getCisloMistnosti() {
		return cisloMistnosti;
	}

	public void setCisloMistnosti(String cisloMistnosti) {
		this.cisloMistnosti = cisloMistnosti;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	
	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public String getAutorizovano() {
		return autorizovano;
	}

	public void setAutorizovano(String autorizovano) {
		this.autorizovano = autorizovano;
	}

	public String getAkceptovano() {
		return akceptovano;
	}

	public void setAkceptovano(String akceptovano) {
		this.akceptovano = akceptovano;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Note, authorization, acceptance and owner are left out of this text.
		return "PozadovanaMistnost{" +
				"dmraIdno=" + dmraIdno +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", semestr='" + semestr + '\'' +
				", typAkce='" + typAkce + '\'' +
				", roakIdno=" + roakIdno +
				", lokalita='" + lokalita + '\'' +
				", typUcebny='" + typUcebny + '\'' +
				", zkrBudovy='" + zkrBudovy + '\'' +
				", cisloMistnosti='" + cisloMistnosti + '\'' +
				'}';
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
