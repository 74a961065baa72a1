/*
 * Holds one row of per-role file-type settings loaded from a JDBC ResultSet by loadFromResultSet.
 * Flags are kept as the raw strings read from the columns, and nullable numbers use wrapper types
 * so that SQL NULL stays null instead of becoming 0. Two methods do more than plain assignment.
 * setLokalniRepositoryCesta strips ".." sequences and leading slashes before storing the path, and
 * loadFromResultSet calls it, so the same normalization applies to loaded values.
 * getSablonaNazevSPDFKoncovkou derives a PDF file name from the stored template name.
 */
package cz.zcu.javabeans.souborystudentu;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

/**
 * JavaBean reprezetující práva administratorů k vidění dokumentů daného typu
 * pro danou uživatelskou roli.
 * 
 */
public class PravaAdministratoriBean
{
	private long sopaidno;
	private long tysoidno;
	private String uzivatelskaRole;
	private String pracZkr;
	private String typStudia;
	private Long stpridno; // stpridno studijniho programu ke kteremu dany soubor patri
	/**
	 * The permission fields from here down to nutnoSchvalit are copied unchanged from their string
	 * columns (for example soubor_select); this class never converts them to boolean.
	 */
	private String pravoSelect;
	private String pravoInsert;
	private String pravoUpdate;
	private String pravoDelete;
	private String smiNastavitViditelnost;
	/**
	 * Wrapper types let null mean that the column held SQL NULL, which keeps it distinct from an
	 * explicit 0.
	 */
	private Integer maxPocetLetNeviditelne;
	private Long maxVelikostSouboruKB;
	private Integer maxPocetSouboru;
	private Integer minPocetSouboru;
	/**
	 * Set only inside the optional-column block of loadFromResultSet, so it stays null when that
	 * column is absent.
	 */
	private Integer minPocetSchvalenychSouboru;
	private String urlPokynyProVkladani;
	private String nutnoSchvalit;
	private String mozneKoncovkySouboru;
	private String upravenyNazevTypuSoubnoruCs;
	private String upravenyNazevTypuSoubnoruEn;
	private String uploadInfoTextCs;
	private String uploadInfoTextEn;
	private Long tyhoidno;
	private String sablonaNazev;
	/**
	 * Holds the value after setLokalniRepositoryCesta has normalized it; no other code in the
	 * class writes this field.
	 */
	private String lokalniRepositoryCesta;
	
	
	public long getSopaidno()
	{
		return sopaidno;
	}
	public void setSopaidno(long sopaidno)
	{
		this.sopaidno = sopaidno;
	}
	public long getTysoidno()
	{
		return tysoidno;
	}
	public void setTysoidno(long tysoidno)
	{
		this.tysoidno = tysoidno;
	}
	public String getUzivatelskaRole()
	{
		return uzivatelskaRole;
	}
	public void setUzivatelskaRole(String uzivatelskaRole)
	{
		this.uzivatelskaRole = uzivatelskaRole;
	}
	public String getPracZkr()
	{
		return pracZkr;
	}
	public void setPracZkr(String pracZkr)
	{
		this.pracZkr = pracZkr;
	}
	public String getTypStudia()
	{
		return typStudia;
	}
	public void setTypStudia(String typStudia)
	{
		this.typStudia = typStudia;
	}
	public String getPravoSelect()
	{
		return pravoSelect;
	}
	public void setPravoSelect(String pravoSelect)
	{
		this.pravoSelect = pravoSelect;
	}
	public String getPravoInsert()
	{
		return pravoInsert;
	}
	public void setPravoInsert(String pravoInsert)
	{
		this.pravoInsert = pravoInsert;
	}
	public String getPravoUpdate()
	{
		return pravoUpdate;
	}
	public void setPravoUpdate(String pravoUpdate)
	{
		this.pravoUpdate = pravoUpdate;
	}
	public String getPravoDelete()
	{
		return pravoDelete;
	}
	public void setPravoDelete(String pravoDelete)
	{
		this.pravoDelete = pravoDelete;
	}
	public String getSmiNastavitViditelnost()
	{
		return smiNastavitViditelnost;
	}
	public void setSmiNastavitViditelnost(String smiNastavitViditelnost)
	{
		this.smiNastavitViditelnost = smiNastavitViditelnost;
	}
	public Integer getMaxPocetLetNeviditelne()
	{
		return maxPocetLetNeviditelne;
	}
	public void setMaxPocetLetNeviditelne(Integer maxPocetLetNeviditelne)
	{
		this.maxPocetLetNeviditelne = maxPocetLetNeviditelne;
	}
	public Long getMaxVelikostSouboruKB()
	{
		return maxVelikostSouboruKB;
	}
	public void setMaxVelikostSouboruKB(Long maxVelikostSouboruKB)
	{
		this.maxVelikostSouboruKB = maxVelikostSouboruKB;
	}
	public Integer getMaxPocetSouboru()
	{
		return maxPocetSouboru;
	}
	public void setMaxPocetSouboru(Integer maxPocetSouboru)
	{
		this.maxPocetSouboru = maxPocetSouboru;
	}
	public String getNutnoSchvalit()
	{
		return nutnoSchvalit;
	}
	public void setNutnoSchvalit(String nutnoSchvalit)
	{
		this.nutnoSchvalit = nutnoSchvalit;
	}
	public String getUrlPokynyProVkladani()
	{
		return urlPokynyProVkladani;
	}
	public void setUrlPokynyProVkladani(String urlPokynyProVkladani)
	{
		this.urlPokynyProVkladani = urlPokynyProVkladani;
	}
	public String getMozneKoncovkySouboru()
	{
		return mozneKoncovkySouboru;
	}
	public void setMozneKoncovkySouboru(String akceptovaneKoncovky)
	{
		this.mozneKoncovkySouboru = akceptovaneKoncovky;
	}
	public Long getStpridno() {
		return stpridno;
	}
	public void setStpridno(Long stpridno) {
		this.stpridno = stpridno;
	}
	
	public Long getTyhoidno() {
		return tyhoidno;
	}
	
	public void setTyhoidno(Long tyhoidno) {
		this.tyhoidno = tyhoidno;
	}
	
	public String getLokalniRepositoryCesta() {
		return lokalniRepositoryCesta;
	}
	
	/**
	 * Null is stored as null. For example, "../a/../b" becomes "/a//b" after the ".." removal,
	 * then "a//b" after the leading slash is stripped. Slashes inside the path are left as they
	 * are.
	 */
	public void setLokalniRepositoryCesta(String lokalniRepositoryCesta)
	{
		// odstrani ".." a uvodni lomitka, aby cesta nemohla opustit repository
		if(lokalniRepositoryCesta != null)
		{
			// Removing ".." first matters because it can expose a new leading slash, as in "../x"
			// becoming "/x". The slash-stripping loop below then removes that slash too.
			lokalniRepositoryCesta = StringUtils.remove(lokalniRepositoryCesta, "..");
			// removeStart drops only one prefix per call, so the loop is needed for input like
			// "///x" to end up as "x".
			while(lokalniRepositoryCesta.startsWith("/"))
			{
				lokalniRepositoryCesta = StringUtils.removeStart(lokalniRepositoryCesta, "/");
			}
		}
		this.lokalniRepositoryCesta = lokalniRepositoryCesta;
	}	
	
	/**
	 * Overwrites the fields from the row the cursor is currently on, without moving the cursor.
	 * The caller must position it first, for example with rs.next(). Any missing mandatory column
	 * throws SQLException out of this method.
	 */
	public PravaAdministratoriBean loadFromResultSet(ResultSet rs) throws SQLException {
		sopaidno = rs.getLong("sopaidno");
		tysoidno = rs.getLong("tysoidno");
		uzivatelskaRole = rs.getString("uzivatelska_role");
		pracZkr = rs.getString("prac_zkr");
		typStudia = rs.getString("typ_studia");
		// getObject is checked first because JDBC getLong and getInt return 0 for SQL NULL.
		// Without the check, a NULL stpridno would be loaded as 0L instead of null. The same
		// pattern repeats for the other nullable numeric columns.
		stpridno = rs.getObject("stpridno") == null ? null : rs.getLong("stpridno");
		pravoSelect = rs.getString("soubor_select");
		pravoInsert = rs.getString("soubor_insert");
		pravoUpdate = rs.getString("soubor_update");
		pravoDelete = rs.getString("soubor_delete");
		smiNastavitViditelnost = rs.getString("smi_nastavit_viditelnost");
		maxPocetLetNeviditelne = rs.getObject("max_pocet_let_neviditelne") == null ? null : rs.getInt("max_pocet_let_neviditelne");
		maxVelikostSouboruKB = rs.getObject("max_velikost_souboru_kb") == null ? null : rs.getLong("max_velikost_souboru_kb");
		maxPocetSouboru = rs.getObject("max_pocet_souboru") == null ? null : rs.getInt("max_pocet_souboru");
		minPocetSouboru = rs.getObject("min_pocet_souboru") == null ? null : rs.getInt("min_pocet_souboru");
		urlPokynyProVkladani = rs.getString("url_popis");
		nutnoSchvalit = rs.getString("nutno_schvalit");
		mozneKoncovkySouboru = rs.getString("mozne_koncovky_souboru");
		upravenyNazevTypuSoubnoruCs = rs.getString("CZ_NAZEV_UPRAVA");
		upravenyNazevTypuSoubnoruEn = rs.getString("AN_NAZEV_UPRAVA");
		uploadInfoTextCs = rs.getString("cz_upload_info_text");
		uploadInfoTextEn = rs.getString("an_upload_info_text");
		tyhoidno = rs.getObject("TYHOIDNO") == null ? null : rs.getLong("TYHOIDNO");
		sablonaNazev = rs.getString("sablona_nazev");
		// sloupce nemusi byt ve vysledku dotazu vzdy pritomny
		try {
			// Goes through the setter rather than assigning the field, so the stored path gets the
			// ".." and leading-slash normalization.
			setLokalniRepositoryCesta(rs.getString("LOKALNI_REPOSITORY_CESTA"));
			// Both optional reads share one try block. If LOKALNI_REPOSITORY_CESTA is missing,
			// this line never runs and both fields keep their previous values. If only this column
			// is missing, the path is already set while this count keeps its previous value.
			minPocetSchvalenychSouboru = rs.getObject("MIN_POCET_SCHVAL_SOUBORU") == null ? null : rs.getInt("MIN_POCET_SCHVAL_SOUBORU");
		}catch(SQLException e) {}
		
		
		// Returning this allows chaining, such as new
		// PravaAdministratoriBean().loadFromResultSet(rs).
		return this;
	}


	public String getUpravenyNazevTypuSoubnoruCs() {
		return upravenyNazevTypuSoubnoruCs;
	}

	public void setUpravenyNazevTypuSoubnoruCs(String upravenyNazevTypuSoubnoruCs) {
		this.upravenyNazevTypuSoubnoruCs = upravenyNazevTypuSoubnoruCs;
	}

	public String getUpravenyNazevTypuSoubnoruEn() {
		return upravenyNazevTypuSoubnoruEn;
	}

	public void setUpravenyNazevTypuSoubnoruEn(String upravenyNazevTypuSoubnoruEn) {
		this.upravenyNazevTypuSoubnoruEn = upravenyNazevTypuSoubnoruEn;
	}
	
	/**
	 * Only "cs", in any letter case, selects the Czech name. Any other value, including null,
	 * returns the English name, because equalsIgnoreCase is called on the literal.
	 */
	public String getUpravenyNazevTypuSoubnoru(String lang) {
		return "cs".equalsIgnoreCase(lang) ? upravenyNazevTypuSoubnoruCs : upravenyNazevTypuSoubnoruEn;
	}

	
	
	public String getUploadInfoTextCs() {
		return uploadInfoTextCs;
	}

	public void setUploadInfoTextCs(String uploadInfoTextCs) {
		this.uploadInfoTextCs = uploadInfoTextCs;
	}

	public String getUploadInfoTextEn() {
		return uploadInfoTextEn;
	}

	public void setUploadInfoTextEn(String uploadInfoTextEn) {
		this.uploadInfoTextEn = uploadInfoTextEn;
	}
	
	public String getSablonaNazev() {
		return sablonaNazev;
	}
	
	/**
	 * @return vrati nazev sablony s PDF koncovkou, tzn. name.docx prejmenuje na name.pdf
	 */
	public String getSablonaNazevSPDFKoncovkou()
	{
		String result = null;
		// When HelperFunctions.isEmpty reports the template name empty, result stays null and null
		// is returned.
		if(!HelperFunctions.isEmpty(sablonaNazev))
		{
			// The last dot must be past position 0 to count as an extension. So "report.v2.docx"
			// becomes "report.v2.pdf", while ".docx" and "readme" fall to the else branch and
			// become ".docx.pdf" and "readme.pdf".
			if(sablonaNazev.lastIndexOf(".")>0)
			{
				result = sablonaNazev.substring(0,sablonaNazev.lastIndexOf(".")) + ".pdf";
			}else
				result = sablonaNazev + ".pdf";
		}
		
		return result;
	}

	public void setSablonaNazev(String sablonaNazev) {
		this.sablonaNazev = sablonaNazev;
	}


	/**
	 * Prints every field of the bean, and null values appear as the text null.
	 */
	@Override
	public String toString() {
		return "PravaAdministratoriBean{" +
				"sopaidno=" + sopaidno +
				", tysoidno=" + tysoidno +
				", uzivatelskaRole='" + uzivatelskaRole + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", typStudia='" + typStudia + '\'' +
				", stpridno=" + stpridno +
				", pravoSelect='" + pravoSelect + '\'' +
				", pravoInsert='" + pravoInsert + '\'' +
				", pravoUpdate='" + pravoUpdate + '\'' +
				", pravoDelete='" + pravoDelete + '\'' +
				", smiNastavitViditelnost='" + smiNastavitViditelnost + '\'' +
				", maxPocetLetNeviditelne=" + maxPocetLetNeviditelne +
				", maxVelikostSouboruKB=" + maxVelikostSouboruKB +
				", maxPocetSouboru=" + maxPocetSouboru +
				", minPocetSouboru=" + minPocetSouboru +
				", minPocetSchvalenychSouboru=" + minPocetSchvalenychSouboru +
				", urlPokynyProVkladani='" + urlPokynyProVkladani + '\'' +
				", nutnoSchvalit='" + nutnoSchvalit + '\'' +
				", mozneKoncovkySouboru='" + mozneKoncovkySouboru + '\'' +
				", upravenyNazevTypuSoubnoruCs='" + upravenyNazevTypuSoubnoruCs + '\'' +
				", upravenyNazevTypuSoubnoruEn='" + upravenyNazevTypuSoubnoruEn + '\'' +
				", uploadInfoTextCs='" + uploadInfoTextCs + '\'' +
				", uploadInfoTextEn='" + uploadInfoTextEn + '\'' +
				", tyhoidno=" + tyhoidno +
				", sablonaNazev='" + sablonaNazev + '\'' +
				", lokalniRepositoryCesta='" + lokalniRepositoryCesta + '\'' +
				'}';
	}


	public Integer getMinPocetSouboru() {
		return minPocetSouboru;
	}


	public void setMinPocetSouboru(Integer minPocetSouboru) {
		this.minPocetSouboru = minPocetSouboru;
	}


	/**
	 * Returns null when the optional column was absent from the query result or held SQL NULL.
	 */
	public Integer getMinPocetSchvalenychSouboru() {
		return minPocetSchvalenychSouboru;
	}


	public void setMinPocetSchvalenychSouboru(Integer minPocetSchvalenychSouboru) {
		this.minPocetSchvalenychSouboru = minPocetSchvalenychSouboru;
	}

	
}
