/*
 * Carries the per-row data of a topic list view on top of TemaZaklad. This covers display names,
 * permission flags for the current user, approval and publication flags, and the report and form
 * details shown on the topic card. Most members are plain accessors. The derived ones compute free
 * places and full registration or assignment from the inherited capacities and current counts.
 * setMojeTema marks the topic as the user's own by checking its students for a student user and
 * its supervisors for anyone else.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;

import java.util.List;

/**
 * Třída obsahující data používaná pro zobrazení seznamu témat.
 */
public class TemaSeznam extends TemaZaklad {
	private static final long serialVersionUID = -2107885849227903394L;

	private String vybran;
	private String priorita;
	private String typTematuNazev;

	// Příznaky, jestli lze téma editovat, odstranit, kopírovat a přidávat k němu omezení
	private boolean muzeEditovat,muzeOdstranit, muzeKopirovat, muzePridavatOmezeni;
	/**
	 * Like the permission flags, this is only stored here; no method of this class computes it.
	 */
	private boolean obsahujePridavaneOmezeni;

	/**
	 * Approval outcome flags, each set independently through its own setter.
	 */
	private boolean schvaleno;
	private boolean zamitnuto;
	private boolean zverejneno;

	// Názvy v angličtině a informace, jestli je téma aktuálního uživatele
	private String typPraceNazevEn, typTematuNazevEn, stavNazevEn;
	/**
	 * Computed by setMojeTema from the user rather than set directly with a boolean.
	 */
	private boolean mojeTema;

	private String cisloOboru, cispKod;
	/**
	 * The wildcard type lets a list of any KeyValueLocalized subtype be stored; this class only
	 * stores and returns it.
	 */
	private List<? extends KeyValueLocalized> mozneStavySchvalovani;

	public String getTypTematuNazev() {
		return typTematuNazev;
	}

	public void setTypTematuNazev(String typTematuNazev) {
		this.typTematuNazev = typTematuNazev;
	}

	public boolean isMuzeEditovat() {
		return muzeEditovat;
	}

	public void setMuzeEditovat(boolean muzeEditovat) {
		this.muzeEditovat = muzeEditovat;
	}

	public boolean isMuzeOdstranit() {
		return muzeOdstranit;
	}

	public void setMuzeOdstranit(boolean muzeOdstranit) {
		this.muzeOdstranit = muzeOdstranit;
	}
	public boolean isMuzeKopirovat() {
		return muzeKopirovat;
	}

	public void setMuzeKopirovat(boolean muzeKopirovat) {
		this.muzeKopirovat = muzeKopirovat;
	}

	public boolean isMuzePridavatOmezeni() {
		return muzePridavatOmezeni;
	}

	public void setMuzePridavatOmezeni(boolean muzePridavatOmezeni) {
		this.muzePridavatOmezeni = muzePridavatOmezeni;
	}

	public boolean isObsahujePridavaneOmezeni() {
		return obsahujePridavaneOmezeni;
	}

	public void setObsahujePridavaneOmezeni(boolean obsahujePridavaneOmezeni) {
		this.obsahujePridavaneOmezeni = obsahujePridavaneOmezeni;
	}

	public boolean isSchvaleno() {
		return schvaleno;
	}

	public void setSchvaleno(boolean schvaleno) {
		this.schvaleno = schvaleno;
	}

	public boolean isZamitnuto() {
		return zamitnuto;
	}

	public void setZamitnuto(boolean zamitnuto) {
		this.zamitnuto = zamitnuto;
	}

	public boolean isZverejneno() {
		return zverejneno;
	}

	public void setZverejneno(boolean zverejneno) {
		this.zverejneno = zverejneno;
	}

	public String getVybran() {
		return vybran;
	}

	public void setVybran(String vybran) {
		this.vybran = vybran;
	}

	public String getPriorita() {
		return priorita;
	}

	public void setPriorita(String priorita) {
		this.priorita = priorita;
	}

	/**
	 * Capacity minus current interest, narrowed to int. For example, 5 places with 3 interested
	 * gives 2, and the result goes negative if more are registered than allowed.
	 */
	public int getPocetVolnychMist() {
		return (int) (pocetZajemcu - aktualniPocetZajemcu);
	}

	/**
	 * True once current interest reaches capacity; for example, 3 of 3 is full.
	 */
	public boolean isPlnaRegistrace() {
		return pocetZajemcu <= aktualniPocetZajemcu;
	}

	/**
	 * Same rule for assignments: full when aktualniPocetZadani reaches pocetZadani.
	 */
	public boolean isPlneZadani() {
		return pocetZadani <= aktualniPocetZadani;
	}

	public boolean isMojeTema() {
		return mojeTema;
	}

	/**
	 * A student owns the topic when their personal number is among its students. A non-student
	 * owns it when their teacher id is among its supervisors. Each user gets only one of the two
	 * checks.
	 */
	public void setMojeTema(StagUser stagUser) {
		this.mojeTema = (stagUser.isActualStudent() && maStudenta(stagUser.getActualOsCislo()))
				|| (!stagUser.isActualStudent() && maVedouciho(stagUser.getActualUcitIdno()));
	}

	public String getTypPraceNazevEn() {
		return typPraceNazevEn;
	}

	public void setTypPraceNazevEn(String typPraceNazevEn) {
		this.typPraceNazevEn = typPraceNazevEn;
	}

	public String getTypTematuNazevEn() {
		return typTematuNazevEn;
	}

	public void setTypTematuNazevEn(String typTematuNazevEn) {
		this.typTematuNazevEn = typTematuNazevEn;
	}

	public String getStavNazevEn() {
		return stavNazevEn;
	}

	public void setStavNazevEn(String stavNazevEn) {
		this.stavNazevEn = stavNazevEn;
	}

	public String getCisloOboru() {
		return cisloOboru;
	}

	public void setCisloOboru(String cisloOboru) {
		this.cisloOboru = cisloOboru;
	}

	public String getCispKod() {
		return cispKod;
	}

	public void setCispKod(String cispKod) {
		this.cispKod = cispKod;
	}

	public List<? extends KeyValueLocalized> getMozneStavySchvalovani() {
		return mozneStavySchvalovani;
	}

	public void setMozneStavySchvalovani(List<? extends KeyValueLocalized> mozneStavySchvalovani) {
		this.mozneStavySchvalovani = mozneStavySchvalovani;
	}

	/**
	 * Lists only the fields declared above it; the report, form and language fields below and the
	 * inherited state are not included.
	 */
	@Override
	public String toString() {
		return "TemaSeznam{, typTematuNazev='" + typTematuNazev + "', vybran='" + vybran + "', priorita='" + priorita
				+ "', muzeEditovat=" + muzeEditovat + ", muzeOdstranit=" + muzeOdstranit + ", muzeKopirovat="
				+ muzeKopirovat + ", muzePridavatOmezeni=" + muzePridavatOmezeni + ", obsahujePridavaneOmezeni="
				+ obsahujePridavaneOmezeni + ", schvaleno=" + schvaleno + ", zamitnuto=" + zamitnuto + ", zverejneno="
				+ zverejneno + ", typPraceNazevEn='" + typPraceNazevEn + "', typTematuNazevEn='" + typTematuNazevEn
				+ "', stavNazevEn='" + stavNazevEn + "', mojeTema=" + mojeTema + ", cisloOboru='" + cisloOboru
				+ "', cispKod='" + cispKod + "', mozneStavySchvalovani=" + mozneStavySchvalovani + "}";
	}

	/* Rozsah zpravy a grafiky v karte tematu */
	private String rozsahZpravy;
	private String rozsahGrafiky;

	/* Forma zpravy a jazyk v karte tematu */
	private String forma;
	private String jazyk;
	/**
	 * Display name for forma, stored separately from the code in forma and set independently of
	 * it.
	 */
	private String formaNazev;

	public void setRozsahZpravy(String rozsahZpravy) {
		this.rozsahZpravy = rozsahZpravy;
	}

	public String getRozsahZpravy() {
		return rozsahZpravy;
	}

	public void setRozsahGrafiky(String rozsahGrafiky) {
		this.rozsahGrafiky = rozsahGrafiky;
	}

	public String getRozsahGrafiky() {
		return rozsahGrafiky;
	}

	public void setForma(String forma) {
		this.forma = forma;
	}

	public String getForma() {
		return forma;
	}

	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}

	public String getJazyk() {
		return jazyk;
	}

	public void setFormaNazev(String formaNazev) {
		this.formaNazev = formaNazev;
	}

	public String getFormaNazev() {
		return formaNazev;
	}
}
