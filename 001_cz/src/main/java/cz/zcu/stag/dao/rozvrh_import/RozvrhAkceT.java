/*
 * Holds one schedule action as a mutable bean: subject, day, times, week range, room, teacher,
 * capacity and nesting flags. Only den is converted: both the constructor and setDen pass it
 * through getDenProDb, which turns a day number into a short Czech day name, so the stored value
 * is never the string that was passed in. compareTo orders actions by grupCislo alone, with the
 * highest first. GrupujStoredProcedure copies roakIdno, kapacita, jeNadrazena and maNadrazenou
 * from this bean into its database records.
 */
package cz.zcu.stag.dao.rozvrh_import;

import cz.zcu.stag.beans.rozvrh.cerveny.TriedyType;

import java.io.Serializable;

public class RozvrhAkceT implements Comparable<RozvrhAkceT>, Serializable {
	private static final long serialversionUID = 129348938L;
	private String predmetSTAGIdent;
	private String predmetZkratka;
	/**
	 * This is a primitive long, so an unset id reads as 0 rather than null.
	 */
	private long roakIdno;
	private String den;
	/**
	 * casOd/casDo and tydenOd/tydenDo are stored exactly as given; no setter checks that a start
	 * is not after its end.
	 */
	private int casOd;
	private int casDo;
	private int tydenOd;
	private int tydenDo;
	private String tyden;
	private int grupCislo;
	private String semestr;
	private String rok;
	private String kontakt;
	/**
	 * The field is a long, but the constructor accepts only an int; setUCITIDNO takes the full
	 * long range.
	 */
	private long UCITIDNO;
	private String vyucujici;
	private String skupina;
	private String ucebna;
	private String budova;
	private String typRozvrhAkce;
	private String platnost;
	/**
	 * Because this is an int, every record GrupujStoredProcedure builds from the action gets a
	 * non-null plan; an unset kapacita is 0, and that 0 becomes plan.
	 */
	private int kapacita;
	private int obsazeni;
	/**
	 * Both flags are strings and pass unchanged into the record flags je_nadrazena and
	 * ma_nadrazenou; a null flag stays null.
	 */
	private String jeNadrazena;
	private String maNadrazenou;
	private String ulozeno;
	private String zkrPracoviste;
	private String casovaRada;
	/**
	 * Kept by reference; neither the constructor nor setTridy copies it.
	 */
	private TriedyType tridy;


	public RozvrhAkceT() {
	}

	/**
	 * Sets every field in one call. UCITIDNO arrives as an int and widens to long.
	 */
	public RozvrhAkceT(String predmetSTAGIdent, String predmetZkratka, long roakIdno, String den, int casOd, int casDo,
					   int tydenOd, int tydenDo, String tyden, int grupCislo, String semestr, String rok, String kontakt,
					   int UCITIDNO, String vyucujici, String skupina, String ucebna, String budova, String typRozvrhAkce,
					   String platnost, int kapacita, int obsazeni, String jeNadrazena, String maNadrazenou,
					   String ulozeno, String zkrPracoviste, String casovaRada, TriedyType tridy) {
		this.predmetSTAGIdent = predmetSTAGIdent;
		this.predmetZkratka = predmetZkratka;
		this.roakIdno = roakIdno;
		// A null den throws here, so no object is created.
		this.den = getDenProDb(den); // Číslo dne se převádí na zkratku dne pro databázi.
		this.casOd = casOd;
		this.casDo = casDo;
		this.tydenOd = tydenOd;
		this.tydenDo = tydenDo;
		this.tyden = tyden;
		this.grupCislo = grupCislo;
		this.semestr = semestr;
		this.rok = rok;
		this.kontakt = kontakt;
		this.UCITIDNO = UCITIDNO;
		this.vyucujici = vyucujici;
		this.skupina = skupina;
		this.ucebna = ucebna;
		this.budova = budova;
		this.typRozvrhAkce = typRozvrhAkce;
		this.platnost = platnost;
		this.kapacita = kapacita;
		this.obsazeni = obsazeni;
		this.tridy = tridy;
		this.maNadrazenou = maNadrazenou;
		this.jeNadrazena = jeNadrazena;
		this.zkrPracoviste = zkrPracoviste;
		this.casovaRada = casovaRada;
		this.ulozeno = ulozeno;
	}



	public String getPredmetSTAGIdent() {
		return predmetSTAGIdent;
	}

	public void setPredmetSTAGIdent(String predmetSTAGIdent) {
		this.predmetSTAGIdent = predmetSTAGIdent;
	}

	public String getPredmetZkratka() {
		return predmetZkratka;
	}

	public void setPredmetZkratka(String predmetZkratka) {
		this.predmetZkratka = predmetZkratka;
	}

	public long getRoakIdno() {
		return roakIdno;
	}

	public void setRoakIdno(long roakIdno) {
		this.roakIdno = roakIdno;
	}

	public String getDen() {
		return den;
	}

	/**
	 * Expects a day number, not a name: setDen("3") stores "St", but passing getDen()'s "St" back
	 * in stores null.
	 */
	public void setDen(String den) {
		this.den = getDenProDb(den);
	}

	public int getCasOd() {
		return casOd;
	}

	public void setCasOd(int casOd) {
		this.casOd = casOd;
	}

	public int getCasDo() {
		return casDo;
	}

	public void setCasDo(int casDo) {
		this.casDo = casDo;
	}

	public int getTydenOd() {
		return tydenOd;
	}

	public void setTydenOd(int tydenOd) {
		this.tydenOd = tydenOd;
	}

	public int getTydenDo() {
		return tydenDo;
	}

	public void setTydenDo(int tydenDo) {
		this.tydenDo = tydenDo;
	}

	public String getTyden() {
		return tyden;
	}

	public void setTyden(String tyden) {
		this.tyden = tyden;
	}

	public int getGrupCislo() {
		return grupCislo;
	}

	public void setGrupCislo(int grupCislo) {
		this.grupCislo = grupCislo;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	public String getKontakt() {
		return kontakt;
	}

	public void setKontakt(String kontakt) {
		this.kontakt = kontakt;
	}

	public long getUCITIDNO() {
		return UCITIDNO;
	}

	public void setUCITIDNO(long UCITIDNO) {
		this.UCITIDNO = UCITIDNO;
	}

	public String getVyucujici() {
		return vyucujici;
	}

	public void setVyucujici(String vyucujici) {
		this.vyucujici = vyucujici;
	}

	public String getSkupina() {
		return skupina;
	}

	public void setSkupina(String skupina) {
		this.skupina = skupina;
	}

	public String getUcebna() {
		return ucebna;
	}

	public void setUcebna(String ucebna) {
		this.ucebna = ucebna;
	}

	public String getBudova() {
		return budova;
	}

	public void setBudova(String budova) {
		this.budova = budova;
	}

	public String getTypRozvrhAkce() {
		return typRozvrhAkce;
	}

	public void setTypRozvrhAkce(String typRozvrhAkce) {
		this.typRozvrhAkce = typRozvrhAkce;
	}

	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		this.platnost = platnost;
	}


	public String getJeNadrazena() {
		return jeNadrazena;
	}

	public void setJeNadrazena(String jeNadrazena) {
		this.jeNadrazena = jeNadrazena;
	}

	public String getMaNadrazenou() {
		return maNadrazenou;
	}

	public void setMaNadrazenou(String maNadrazenou) {
		this.maNadrazenou = maNadrazenou;
	}

	public int getKapacita() {
		return kapacita;
	}

	public void setKapacita(int kapacita) {
		this.kapacita = kapacita;
	}

	public int getObsazeni() {
		return obsazeni;
	}

	public void setObsazeni(int obsazeni) {
		this.obsazeni = obsazeni;
	}
	public String getZkrPracoviste() {
		return zkrPracoviste;
	}

	public void setZkrPracoviste(String zkrPracoviste) {
		this.zkrPracoviste = zkrPracoviste;
	}

	public String getCasovaRada() {
		return casovaRada;
	}

	public void setCasovaRada(String casovaRada) {
		this.casovaRada = casovaRada;
	}

	public TriedyType getTridy() {
		return tridy;
	}

	public void setTridy(TriedyType tridy) {
		this.tridy = tridy;
	}

	public String getUlozeno() {
		return ulozeno;
	}

	public void setUlozeno(String ulozeno) {
		this.ulozeno = ulozeno;
	}

	/**
	 * Maps "1" to "Po" through "7" to "Ne"; any other string, for example "8" or "Po", yields
	 * null. A null argument throws NullPointerException, because a switch on a String calls
	 * hashCode on it.
	 */
	public String getDenProDb(String den){
		switch (den){
			case "1":
				den = "Po";
				break;
			case "2":
				den = "Út";
				break;
			case "3":
				den = "St";
				break;
			case "4":
				den = "Čt";
				break;
			case "5":
				den = "Pá";
				break;
			case "6":
				den = "So";
				break;
			case "7":
				den = "Ne";
				break;
			default:
				den = null;
		}

		return den;
	}

	@Override
	public int compareTo(RozvrhAkceT o) {
		// Sorts in descending order of grupCislo: comparing 5 with 3 returns -1, so group 5 comes
		// first. Actions with the same grupCislo compare as 0 even when every other field differs,
		// and equals is not overridden, so a TreeSet would keep only one action per group.
		if (grupCislo == o.getGrupCislo()){
			return 0;
		}else if(grupCislo < o.getGrupCislo()){
			return 1;
		}else{
			return -1;
		}
	}

	@Override
	public String toString() {
		// Prints every field, including tridy through its own toString.
		return "RozvrhAkceT{" +
				"predmetSTAGIdent='" + predmetSTAGIdent + '\'' +
				", predmetZkratka='" + predmetZkratka + '\'' +
				", roakIdno=" + roakIdno +
				", den='" + den + '\'' +
				", casOd=" + casOd +
				", casDo=" + casDo +
				", tydenOd=" + tydenOd +
				", tydenDo=" + tydenDo +
				", tyden='" + tyden + '\'' +
				", grupCislo=" + grupCislo +
				", semestr='" + semestr + '\'' +
				", rok='" + rok + '\'' +
				", kontakt='" + kontakt + '\'' +
				", UCITIDNO=" + UCITIDNO +
				", vyucujici='" + vyucujici + '\'' +
				", skupina='" + skupina + '\'' +
				", ucebna='" + ucebna + '\'' +
				", budova='" + budova + '\'' +
				", typRozvrhAkce='" + typRozvrhAkce + '\'' +
				", platnost='" + platnost + '\'' +
				", kapacita=" + kapacita +
				", obsazeni=" + obsazeni +
				", jeNadrazena='" + jeNadrazena + '\'' +
				", maNadrazenou='" + maNadrazenou + '\'' +
				", ulozeno='" + ulozeno + '\'' +
				", zkrPracoviste='" + zkrPracoviste + '\'' +
				", casovaRada='" + casovaRada + '\'' +
				", tridy=" + tridy +
				'}';
	}
}
