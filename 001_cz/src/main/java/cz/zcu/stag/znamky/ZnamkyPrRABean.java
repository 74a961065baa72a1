/*
 * Holds one grade entry, all as strings, for ZnamkyDAOImpl.zapisZnamkyPrRA, which binds each field
 * to a stored-procedure parameter. Points, attempt and teacher id stay text here and are parsed to
 * numbers only at write time.
 */
package cz.zcu.stag.znamky;

public class ZnamkyPrRABean 
{

  private String typ;
  private String oscislo;
  private String semestr ;
  private String rokPlatnosti;
  private String pracZkr;            /* retezec pro ident. katedry */
  private String zkrPredm;           /* retezec pro ident. predmetu */
  private String hodnoceni ;
  /**
   * Point score as text; null or blank is written as NULL, otherwise it is parsed by
   * HromadneZnamkyXMLConvertor.stringToBody.
   */
  private String body;
  /**
   * Must be null, empty, or text that Long.parseLong accepts, or the write fails.
   */
  private String pokus;
  private String datum;
  private String ucitidno;            /* pokud je nullove, pak je nenastaveno */
  /**
   * Passed unchanged as the seventh procedure parameter.
   */
  private String jazyk;
  
  // konstanty pro typ
  public static final String TYP_ZKOUSKA_ZAPOCET = "Zk";
  public static final String TYP_ZAPOCET_PRED_ZKOUSKOU = "ZppZk";
 	
	// konstruktor
	public ZnamkyPrRABean(String typ,
							String oscislo,
							String semestr,
							String rokPlatnosti,
							String pracZkr,
							String zkrPredm,
							String hodnoceni,
							String pokus,
							String datum,
							String ucitidno) 
	{
		// This constructor leaves body and jazyk null, so the DAO writes NULL points and a null
		// language for such an entry.
		this.typ = typ;
		this.oscislo = oscislo;
		this.semestr = semestr;
		this.rokPlatnosti = rokPlatnosti;
		this.pracZkr = pracZkr;
		this.zkrPredm = zkrPredm;
		this.hodnoceni = hodnoceni;
		this.pokus = pokus;
		this.datum = datum;
		this.ucitidno = ucitidno;
	}
  
	public ZnamkyPrRABean(String typ,
			String oscislo,
			String semestr,
			String rokPlatnosti,
			String pracZkr,
			String zkrPredm,
			String hodnoceni,
			String body,
			String pokus,
			String datum,
			String ucitidno,
			String jazyk) 
	{
		this.typ = typ;
		this.oscislo = oscislo;
		this.semestr = semestr;
		this.rokPlatnosti = rokPlatnosti;
		this.pracZkr = pracZkr;
		this.zkrPredm = zkrPredm;
		this.hodnoceni = hodnoceni;
		this.body = body;
		this.pokus = pokus;
		this.datum = datum;
		this.ucitidno = ucitidno;
		this.jazyk = jazyk;
	}
	
	public String getTyp() {
		return typ;
	}
	
	public void setTyp(String typ) {
		this.typ = typ;
	}
	
	public String getOscislo() {
		return oscislo;
	}
	
	public void setOscislo(String oscislo) {
		this.oscislo = oscislo;
	}
	
	public String getSemestr() {
		return semestr;
	}
	
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	
	public String getRokPlatnosti() {
		return rokPlatnosti;
	}
	
	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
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
	
	public String getHodnoceni() {
		return hodnoceni;
	}
	
	public void setHodnoceni(String hodnoceni) {
		this.hodnoceni = hodnoceni;
	}
	
	public String getPokus() {
		return pokus;
	}
	
	public void setPokus(String pokus) {
		this.pokus = pokus;
	}
	
	public String getDatum() {
		return datum;
	}
	
	public void setDatum(String datum) {
		this.datum = datum;
	}
	
	public String getUcitidno() {
		return ucitidno;
	}
	
	public void setUcitidno(String ucitidno) {
		this.ucitidno = ucitidno;
	}
	
	public String getJazyk() {
		return jazyk;
	}
	
	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
