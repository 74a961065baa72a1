/*
 * Maps one database row describing a subject result within a study, identified by osCislo, into a
 * mutable bean. It then renders that data as key strings, readable descriptions and HTML warning
 * text. Either loadFromResultSet or loadFromResultSet2 fills the same fields from differently
 * named columns. One of them, or the setters, must run before the description methods, which parse
 * rokPlatnosti and format pocetKreditu and dates. Labels come from ResourceInfo in the requested
 * language, except getPopisekStudia, which always uses the Czech resources.
 */
package cz.zcu.stag.rwdao.zadosti.uznanipredmetu;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mutable bean with a getter and setter for most fields; the two loaders return this, so a new
 * instance can be created and filled in one expression.
 */
public class AbsolPredmetDomaci implements Serializable,Cloneable {   
	
	private String fakulta;
	/**
	 * Last part of both key formats and of every subject description.
	 */
	private String osCislo;
	private Date datumUkonceni;
	private Date datumZapisu;
	/**
	 * The code and its S counterpart come from separate columns, FORMA_STUDIA and FORMA_STUDIA_S;
	 * getPopisekStudia shows the S variant for form and type of study.
	 */
	private String formaStudia;
	private String formaStudiaS;
	private String typStudia;	
	private String typStudiaS;
	/**
	 * getPopisekStudia prints this code rather than typUkonceniS.
	 */
	private String typUkonceni;
	private String typUkonceniS;
	private String studijniProgramKod;
	private String pracZkr;
	private String zkrPredm;
	private String rokPlatnosti;
	private String rokVarianty;
	private String semestr;
	private String statut;
    /**
     * Whole numbers only: the loaders narrow the column's BigDecimal with intValue, so 4.5 would
     * be stored as 4, while NULL stays null.
     */
    private Integer pocetKreditu;	
	private Date datum;				
	private Byte pokus;				
	/**
	 * Filled through BigDecimal.longValue, so any fractional part of the column value is dropped.
	 */
	private Long tyhoidnoZkZp;		
	private Long hodnidnoZkZp;		
	private String hodnoceniSlovne;
	private Date zapocetDatum;
	private Byte zapocetPokus;
	private Long tyhoidnoZppZk;
	private Long hodnidnoZppZk;
	private String typZk;
	private String typZkZkratka;
	/**
	 * The long descriptions choose between nazevCz and nazevEn by language.
	 */
	protected String nazevCz;
	protected String nazevEn;
	/**
	 * Filled from an "A"/other flag column; getVarovani reads it, together with
	 * prilisNizkeHodnoceni, to decide which warnings to emit.
	 */
	private boolean prilisStareAbsolvovani;
	private boolean prilisNizkeHodnoceni;
	/**
	 * Neither loader fills this; only setPredmetKMoznemuSparovani assigns it.
	 */
	private PredmetStudPlanu predmetKMoznemuSparovani;
	private boolean jizVNavrhuKUznani;
	
	/**
	 * Joins the identifying fields, hodnidnoZkZp and the credits with "_". Null fields print as
	 * the text "null", but null credits print as an empty string. Credits go through floatValue,
	 * so 6 credits with hodnidnoZkZp 123 end the string with "_123_6.0".
	 */
	public String getTextProHash() {
		return	pracZkr+"_"+
				zkrPredm+"_"+
				rokPlatnosti+"_"+
				rokVarianty+"_"+
				semestr+"_"+
				osCislo+"_"+
				hodnidnoZkZp+"_"+
				(pocetKreditu!=null?pocetKreditu.floatValue():"");
	}
	
	/**
	 * Uses the same six parts as getTextProHash but omits grade and credits. Two records that
	 * differ only in those values therefore share this key.
	 */
	public String getKlicPredmetu() {
		return	pracZkr+"_"+
				zkrPredm+"_"+
				rokPlatnosti+"_"+
				rokVarianty+"_"+
				semestr+"_"+
				osCislo;
	}
	
	
	/**
	 * rokPlatnosti must be a numeric string because it is parsed to print the year span: "2020"
	 * yields "2020/2021", and null or non-digits throw NumberFormatException. pocetKreditu must be
	 * non-null, since DecimalFormat rejects null. With Integer values the "#####.#" pattern prints
	 * no fraction, so 5 gives "5".
	 */
	public String getPopisekPredmetu(){
		return	pracZkr + "/" +
				zkrPredm + " " +
				rokPlatnosti + "/" +
				(Integer.parseInt(rokPlatnosti)+1) + ", " +
				semestr + ", " +				
				hodnoceniSlovne + ", " +
				new DecimalFormat("#####.#").format(pocetKreditu) + ", " +
				osCislo;
	}
	
	
	
	/**
	 * Language and country of the Locale both come from lang. Only "cs" selects nazevCz; any other
	 * code selects nazevEn. The award date is added in dd.MM.yyyy only when datum is set, followed
	 * by a space before the comma. The rokPlatnosti and pocetKreditu preconditions of
	 * getPopisekPredmetu apply here too.
	 */
	public String getPopisekPredmetuDlouhy(String lang) {
		String result = null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
		result =
				("cs".equals(lang)?nazevCz:nazevEn)+" ("+
				pracZkr + "/" +
				zkrPredm + " " +
				rokPlatnosti + "/" +
				(Integer.parseInt(rokPlatnosti)+1) + "), " +
				rb.getString("common.semestr")+": "+semestr + ", " +				
				rb.getString("common.hodnoceni")+": "+hodnoceniSlovne+(datum!=null?" ("+rb.getString("common.udeleno")+" "+new SimpleDateFormat("dd.MM.yyyy").format(datum)+") ":"") + ", " +
				rb.getString("common.pocet.kreditu")+": "+new DecimalFormat("#####.#").format(pocetKreditu) + ", " +
				rb.getString("common.studium")+": "+osCislo;
		return result;
	}
	

	/**
	 * Shows the same data as getPopisekPredmetuDlouhy in a different order. Code and year span
	 * come first, the name follows after "- ", and typZkZkratka is appended in parentheses after
	 * the credits.
	 */
	public String getPopisekPredmetuDlouhy2(String lang) {
		String result = null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
		
		result = 
				pracZkr + "/" +
				zkrPredm + 
				" ("+rokPlatnosti + "/" +
				(Integer.parseInt(rokPlatnosti)+1) + ") " +
				"- "+
				("cs".equals(lang)? nazevCz: nazevEn)+", " +
				rb.getString("common.semestr")+": "+	semestr+", " +				
				rb.getString("common.hodnoceni")+": "+hodnoceniSlovne+(datum!=null?" ("+rb.getString("common.udeleno")+" "+new SimpleDateFormat("dd.MM.yyyy").format(datum)+") ":"") + ", " +
				rb.getString("common.pocet.kreditu")+": "+new DecimalFormat("#####.#").format(pocetKreditu)+", ("+typZkZkratka+")"+", " +
				rb.getString("common.studium")+": "+osCislo;		
		return result;
	}
	
	
	/**
	 * Ignores any caller language. datumZapisu is formatted unconditionally and so must be set.
	 * The end date and typUkonceni appear only when datumUkonceni is non-null.
	 */
	public String getPopisekStudia(){
		String result = null;
		ResourceInfo rb = ResourceInfo.getResourceInfoCZ();
		result =  
		rb.getString("common.Fakulta") + ": " + fakulta+", "+
		rb.getString("common.Forma.studia") + ": " + formaStudiaS+", "+
		rb.getString("common.Typ.studia") + ": " + typStudiaS+", "+
		rb.getString("common.Kod.s.p") + ": " + studijniProgramKod+", "+
		rb.getString("common.Datum.zapisu")+ ": " + new SimpleDateFormat("dd.MM.yyyy").format(datumZapisu) +
		(datumUkonceni!=null?
				", "+ rb.getString("common.Datum.ukonceni") + ": " + new SimpleDateFormat("dd.MM.yyyy").format(datumUkonceni)+", "+
				rb.getString("common.Kod.ukonceni") + ": " + typUkonceni	
			: "");
		return result;
	}


	/**
	 * Returns null when neither flag is set, so callers must handle null. Each set flag adds an
	 * HTML fragment headed by a bold warning label. When both are set, the age warning comes first
	 * and the grade warning follows it.
	 */
	public String getVarovani (String maxDoba, String lang) {
		String result = null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
		// The age message formats datum, so datum must be non-null whenever prilisStareAbsolvovani
		// is true. maxDoba is passed unchanged as the second message argument.
		if (prilisStareAbsolvovani) 
			result =	
				"</br><b>"+rb.getString("common.Pozor")+":</b></br>"+
				rb.getFormattedString(
						"zadosti.uznavani.predmetu.Predmet.byl.absolvovan.jiz.pred.delsi.dobou.a.nemusi.byt.uznan", 
						new Object[]{
								new SimpleDateFormat("dd.MM.yyyy").format(datum),
								maxDoba
				});
		// Starting from "" when the first block produced nothing keeps the literal "null" out of
		// the result.
		if (prilisNizkeHodnoceni) 
			result = (result!=null?result:"")+
				"</br><b>"+rb.getString("common.Pozor")+":</b></br>"+
				rb.getFormattedString(
						"zadosti.uznavani.predmetu.Predmet.byl.splnen.s.hodnocenim.a.nemusi.byt.uznan", 
						new Object[]{
								hodnoceniSlovne
				});
		return result;
		
	}
	
	
	/**
	 * Reads the DOMACI_- and domaci_-prefixed columns of the row at the cursor the caller has
	 * positioned. predmetKMoznemuSparovani and jizVNavrhuKUznani keep whatever values they had
	 * before the call.
	 */
	public AbsolPredmetDomaci loadFromResultSet(ResultSet rs) throws SQLException {
		fakulta = rs.getString("DOMACI_FAKULTA");
		osCislo = rs.getString("DOMACI_OS_CISLO");
		pracZkr = rs.getString("DOMACI_PRAC_ZKR");
		zkrPredm = rs.getString("DOMACI_ZKR_PREDM");
		rokPlatnosti = rs.getString("DOMACI_ROK_PLATNOSTI");
		rokVarianty = rs.getString("DOMACI_ROK_VARIANTY");
		semestr = rs.getString("DOMACI_SEMESTR");
		datum = rs.getObject("DATUM")!=null?rs.getDate("DATUM"):null;		
		// getObject is checked first because getByte returns 0 for SQL NULL. Checking keeps a
		// missing attempt as null instead of a misleading zero; the same pattern guards every
		// wrapper-typed column.
		pokus = rs.getObject("POKUS_CISLO")!=null?rs.getByte("POKUS_CISLO"):null;
		tyhoidnoZkZp = rs.getObject("TYHOIDNO_ZKZP_DOMACI")!=null?rs.getBigDecimal("TYHOIDNO_ZKZP_DOMACI").longValue():null;
		hodnidnoZkZp = rs.getObject("HODNIDNO_ZKZP_DOMACI")!=null?rs.getBigDecimal("HODNIDNO_ZKZP_DOMACI").longValue():null;
		hodnoceniSlovne = rs.getString("domaci_hodnoceni_slovne");
		typZk = rs.getString("DOMACI_TYP_ZK");
		typZkZkratka = rs.getString("domaci_typ_zk_zkratka");
		statut = rs.getString("DOMACI_STATUT");
		pocetKreditu = rs.getObject("DOMACI_POC_KRED")!=null?rs.getBigDecimal("DOMACI_POC_KRED").intValue():null;
		zapocetDatum = rs.getObject("DOMACI_ZAPOCET_DATUM")!=null?rs.getDate("DOMACI_ZAPOCET_DATUM"):null;
		zapocetPokus = rs.getObject("DOMACI_ZAPOCET_POKUS")!=null?rs.getByte("DOMACI_ZAPOCET_POKUS"):null;
		tyhoidnoZppZk = rs.getObject("TYHOIDNO_ZPPZK_DOMACI")!=null?rs.getBigDecimal("TYHOIDNO_ZPPZK_DOMACI").longValue():null;
		hodnidnoZppZk = rs.getObject("HODNIDNO_ZPPZK_DOMACI")!=null?rs.getBigDecimal("HODNIDNO_ZPPZK_DOMACI").longValue():null;
		datumUkonceni = rs.getObject("DATUM_UKONCENI")!=null?rs.getDate("DATUM_UKONCENI"):null;
		datumZapisu = rs.getObject("DATUM_ZAPISU")!=null?rs.getDate("DATUM_ZAPISU"):null;
		formaStudia = rs.getString("FORMA_STUDIA");
		formaStudiaS = rs.getString("FORMA_STUDIA_S");
		typStudia = rs.getString("TYP_STUDIA");
		typStudiaS = rs.getString("TYP_STUDIA_S");
		typUkonceni = rs.getString("TYP_UKONCENI");
		typUkonceniS = rs.getString("TYP_UKONCENI_S");
		studijniProgramKod = rs.getString("KODSP_I");
		nazevCz = rs.getString("domaci_cz_nazev");
		nazevEn = rs.getString("domaci_an_nazev");
		// Only the exact string "A" sets the flag; any other value or NULL leaves it false.
		prilisStareAbsolvovani = "A".equals(rs.getString("prilis_stare_absolvovani"));
		prilisNizkeHodnoceni = "A".equals(rs.getString("prilis_nizke_hodnoceni"));
		return this;
	}

	/**
	 * Separates with "/" and orders semestr before rokVarianty and rokPlatnosti. Its strings
	 * therefore differ in format from getKlicPredmetu's for the same record, so the two keys must
	 * not be mixed in one lookup.
	 */
	public String getKlicAbsolPredmetDomaci() {
		return pracZkr+"/"+zkrPredm+"/"+semestr+"/"+rokVarianty+"/"+rokPlatnosti+"/"+osCislo;
	}

	/**
	 * Fills exactly the same fields as loadFromResultSet, from a row whose column names carry no
	 * domestic prefix; the faculty comes from FAKULTA_SP here. No read depends on another, so the
	 * different read order has no effect.
	 */
	public AbsolPredmetDomaci loadFromResultSet2(ResultSet rs) throws SQLException {
		fakulta = rs.getString("FAKULTA_SP");
		osCislo = rs.getString("OS_CISLO");
		pracZkr = rs.getString("PRAC_ZKR");
		zkrPredm = rs.getString("ZKR_PREDM");
		rokPlatnosti = rs.getString("ROK_PLATNOSTI");
		rokVarianty = rs.getString("ROK_VARIANTY");
		statut = rs.getString("STATUT");
		pocetKreditu = rs.getObject("POC_KRED")!=null?rs.getBigDecimal("POC_KRED").intValue():null;
		semestr = rs.getString("SEMESTR");
		datum = rs.getObject("DATUM")!=null?rs.getDate("DATUM"):null;
		pokus = rs.getObject("POKUS_CISLO")!=null?rs.getByte("POKUS_CISLO"):null;
		tyhoidnoZkZp = rs.getObject("TYHOIDNO_ZKZP")!=null?rs.getBigDecimal("TYHOIDNO_ZKZP").longValue():null;
		hodnidnoZkZp = rs.getObject("HODNIDNO_ZKZP")!=null?rs.getBigDecimal("HODNIDNO_ZKZP").longValue():null;
		hodnoceniSlovne = rs.getString("hodnoceni_slovne");
		typZk = rs.getString("TYP_ZK");
		typZkZkratka = rs.getString("typ_zk_zkratka");
		zapocetDatum = rs.getObject("ZAPOCET_DATUM")!=null?rs.getDate("ZAPOCET_DATUM"):null;
		zapocetPokus = rs.getObject("ZAPOCET_POKUS")!=null?rs.getByte("ZAPOCET_POKUS"):null;
		tyhoidnoZppZk = rs.getObject("TYHOIDNO_ZPPZK")!=null?rs.getBigDecimal("TYHOIDNO_ZPPZK").longValue():null;
		hodnidnoZppZk = rs.getObject("HODNIDNO_ZPPZK")!=null?rs.getBigDecimal("HODNIDNO_ZPPZK").longValue():null;
		datumUkonceni = rs.getObject("DATUM_UKONCENI")!=null?rs.getDate("DATUM_UKONCENI"):null;
		datumZapisu = rs.getObject("DATUM_ZAPISU")!=null?rs.getDate("DATUM_ZAPISU"):null;
		formaStudia = rs.getString("FORMA_STUDIA");
		formaStudiaS = rs.getString("FORMA_STUDIA_S");
		typStudia = rs.getString("TYP_STUDIA");
		typStudiaS = rs.getString("TYP_STUDIA_S");
		typUkonceni = rs.getString("TYP_UKONCENI");
		typUkonceniS = rs.getString("TYP_UKONCENI_S");
		studijniProgramKod = rs.getString("KODSP_I");
		nazevCz = rs.getString("cz_nazev");
		nazevEn = rs.getString("an_nazev");
		prilisStareAbsolvovani = "A".equals(rs.getString("prilis_stare_absolvovani"));
		prilisNizkeHodnoceni = "A".equals(rs.getString("prilis_nizke_hodnoceni"));
		return this;
	}

	/**
	 * Object.clone copies fields shallowly. The Date objects and predmetKMoznemuSparovani are
	 * shared, so mutating a Date through one copy shows in the other. Because the class implements
	 * Cloneable, super.clone does not actually throw the declared exception.
	 */
	@Override
	public AbsolPredmetDomaci clone() throws CloneNotSupportedException {
		return (AbsolPredmetDomaci)super.clone();
	}


	public String getNazevCz() {
		return nazevCz;
	}

	public void setNazevCz(String nazevCz) {
		this.nazevCz = nazevCz;
	}

	public String getNazevEn() {
		return nazevEn;
	}

	public void setNazevEn(String nazevEn) {
		this.nazevEn = nazevEn;
	}
	
	public Date getDatumUkonceni() {
		return datumUkonceni;
	}

	public void setDatumUkonceni(Date datumUkonceni) {
		this.datumUkonceni = datumUkonceni;
	}

	public Date getDatumZapisu() {
		return datumZapisu;
	}

	public void setDatumZapisu(Date datumZapisu) {
		this.datumZapisu = datumZapisu;
	}

	
	public String getFormaStudia() {
		return formaStudia;
	}

	public void setFormaStudia(String formaStudia) {
		this.formaStudia = formaStudia;
	}

	public String getTypStudia() {
		return typStudia;
	}

	public void setTypStudia(String typStudia) {
		this.typStudia = typStudia;
	}

	public String getTypUkonceni() {
		return typUkonceni;
	}

	public void setTypUkonceni(String typUkonceni) {
		this.typUkonceni = typUkonceni;
	}

	public String getStudijniProgramKod() {
		return studijniProgramKod;
	}

	public void setStudijniProgramKod(String studijniProgramKod) {
		this.studijniProgramKod = studijniProgramKod;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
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

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public Integer getPocetKreditu() {
		return pocetKreditu;
	}

	public void setPocetKreditu(Integer pocetKreditu) {
		this.pocetKreditu = pocetKreditu;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public Byte getPokus() {
		return pokus;
	}

	public void setPokus(Byte pokus) {
		this.pokus = pokus;
	}

	public Long getTyhoidnoZkZp() {
		return tyhoidnoZkZp;
	}

	public void setTyhoidnoZkZp(Long tyhoidnoZkZp) {
		this.tyhoidnoZkZp = tyhoidnoZkZp;
	}

	public Long getHodnidnoZkZp() {
		return hodnidnoZkZp;
	}

	public void setHodnidnoZkZp(Long hodnidnoZkZp) {
		this.hodnidnoZkZp = hodnidnoZkZp;
	}

	public String getHodnoceniSlovne() {
		return hodnoceniSlovne;
	}

	public void setHodnoceniSlovne(String hodnoceniSlovne) {
		this.hodnoceniSlovne = hodnoceniSlovne;
	}

	public Date getZapocetDatum() {
		return zapocetDatum;
	}

	public void setZapocetDatum(Date zapocetDatum) {
		this.zapocetDatum = zapocetDatum;
	}

	public Byte getZapocetPokus() {
		return zapocetPokus;
	}

	public void setZapocetPokus(Byte zapocetPokus) {
		this.zapocetPokus = zapocetPokus;
	}

	public Long getTyhoidnoZppZk() {
		return tyhoidnoZppZk;
	}

	public void setTyhoidnoZppZk(Long tyhoidnoZppZk) {
		this.tyhoidnoZppZk = tyhoidnoZppZk;
	}

	public Long getHodnidnoZppZk() {
		return hodnidnoZppZk;
	}

	public void setHodnidnoZppZk(Long hodnidnoZppZk) {
		this.hodnidnoZppZk = hodnidnoZppZk;
	}
	
	public String getTypZk() {
		return typZk;
	}

	public void setTypZk(String typZk) {
		this.typZk = typZk;
	}

	/**
	 * The only place this reference is assigned; clone later shares the same instance.
	 */
	public void setPredmetKMoznemuSparovani(PredmetStudPlanu psp) {
		this.predmetKMoznemuSparovani = psp;		
	}

	public PredmetStudPlanu getPredmetKMoznemuSparovani() {
		return predmetKMoznemuSparovani;
	}
	
	/**
	 * Stays false until a caller sets it, since neither loader reads it.
	 */
	public boolean isJizVNavrhuKUznani() {
		return jizVNavrhuKUznani;
	}

	public void setJizVNavrhuKUznani(boolean jizVNavrhuKUznani) {
		this.jizVNavrhuKUznani = jizVNavrhuKUznani;
	}

	public boolean isPrilisStareAbsolvovani() {
		return prilisStareAbsolvovani;
	}

	/**
	 * Replaces the value the loader derived from the row; getVarovani uses whatever value is
	 * current when it runs.
	 */
	public void setPrilisStareAbsolvovani(boolean prilisStareAbsolvovani) {
		this.prilisStareAbsolvovani = prilisStareAbsolvovani;
	}

	public boolean isPrilisNizkeHodnoceni() {
		return prilisNizkeHodnoceni;
	}

	/**
	 * Setting this to true makes getVarovani append the grade warning built from hodnoceniSlovne.
	 */
	public void setPrilisNizkeHodnoceni(boolean prilisNizkeHodnoceni) {
		this.prilisNizkeHodnoceni = prilisNizkeHodnoceni;
	}

	public String getTypZkZkratka() {
		return typZkZkratka;
	}

	public void setTypZkZkratka(String typZkZkratka) {
		this.typZkZkratka = typZkZkratka;
	}

	public String getFormaStudiaS() {
		return formaStudiaS;
	}

	public void setFormaStudiaS(String formaStudiaS) {
		this.formaStudiaS = formaStudiaS;
	}

	public String getTypStudiaS() {
		return typStudiaS;
	}

	public void setTypStudiaS(String typStudiaS) {
		this.typStudiaS = typStudiaS;
	}

	public String getTypUkonceniS() {
		return typUkonceniS;
	}

	public void setTypUkonceniS(String typUkonceniS) {
		this.typUkonceniS = typUkonceniS;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}
	
	/**
	 * Lists every field, including the toString of predmetKMoznemuSparovani. Dates print in Date's
	 * default form, not the dd.MM.yyyy used by the description methods.
	 */
	@Override
	public String toString() {
		return "AbsolPredmetDomaci{" +
				"fakulta='" + fakulta + '\'' +
				", osCislo='" + osCislo + '\'' +
				", datumUkonceni=" + datumUkonceni +
				", datumZapisu=" + datumZapisu +
				", formaStudia='" + formaStudia + '\'' +
				", formaStudiaS='" + formaStudiaS + '\'' +
				", typStudia='" + typStudia + '\'' +
				", typStudiaS='" + typStudiaS + '\'' +
				", typUkonceni='" + typUkonceni + '\'' +
				", typUkonceniS='" + typUkonceniS + '\'' +
				", studijniProgramKod='" + studijniProgramKod + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", semestr='" + semestr + '\'' +
				", statut='" + statut + '\'' +
				", pocetKreditu=" + pocetKreditu +
				", datum=" + datum +
				", pokus=" + pokus +
				", tyhoidnoZkZp=" + tyhoidnoZkZp +
				", hodnidnoZkZp=" + hodnidnoZkZp +
				", hodnoceniSlovne='" + hodnoceniSlovne + '\'' +
				", zapocetDatum=" + zapocetDatum +
				", zapocetPokus=" + zapocetPokus +
				", tyhoidnoZppZk=" + tyhoidnoZppZk +
				", hodnidnoZppZk=" + hodnidnoZppZk +
				", typZk='" + typZk + '\'' +
				", typZkZkratka='" + typZkZkratka + '\'' +
				", nazevCz='" + nazevCz + '\'' +
				", nazevEn='" + nazevEn + '\'' +
				", prilisStareAbsolvovani=" + prilisStareAbsolvovani +
				", prilisNizkeHodnoceni=" + prilisNizkeHodnoceni +
				", predmetKMoznemuSparovani=" + predmetKMoznemuSparovani +
				", jizVNavrhuKUznani=" + jizVNavrhuKUznani +
				'}';
	}
	
}
