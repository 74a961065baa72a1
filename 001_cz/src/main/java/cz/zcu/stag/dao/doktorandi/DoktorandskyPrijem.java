/*
 * Holds one income record. loadFromResultSet fills it from the current JDBC ResultSet row, and
 * plain getters and setters give access afterwards. It does not keep the two period columns as
 * dates: it splits each into a month number and a year, dropping the day and the time. Nullable
 * columns are handled in different ways: ucitidno keeps null, the ratio column turns null into 0,
 * and the two month columns must not be null.
 */
package cz.zcu.stag.dao.doktorandi;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public class DoktorandskyPrijem {
	
	private long dpriidno;
	private String osCislo;
	private Long ucitidno;
	private String jakVlozeno;
	private String kdoMaOdsouhlasit;
	private String spolecnost;
	/**
	 * Months are stored as 1 to 12 in a byte, with the year in a separate int. The setters accept
	 * any byte or int without checking.
	 */
	private byte mesicOd;
    private int rokOd;
    private byte mesicDo;
    private int rokDo;
    /**
     * A primitive int, so a NULL mesicni_castka is read as 0 and cannot be told apart from a real
     * zero.
     */
    private int mesicniCastka;
    private int odsouhlasenyPomerCastky;
    private String odsouhlasenoSkolitelem;
    private String odsouhlasenoStudentem;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;
    
    /**
     * Reads from the row the cursor is on, so rs.next() must have returned true first. Returns
     * this for chaining. A missing column label makes the driver throw SQLException partway
     * through, leaving the earlier fields already overwritten.
     */
    public DoktorandskyPrijem loadFromResultSet(ResultSet rs) throws SQLException {
		dpriidno = rs.getLong("dpriidno");
		osCislo = rs.getString("os_cislo");
		// getObject is checked before getLong because getLong turns NULL into 0. This keeps
		// ucitidno null when the column is empty.
		ucitidno = rs.getObject("ucitidno") != null ? rs.getLong("ucitidno") : null;
		jakVlozeno = rs.getString("jak_vlozeno");
		kdoMaOdsouhlasit = rs.getString("kdo_ma_odsouhlasit");
		spolecnost = rs.getString("spolecnost");
		// One Calendar, built with the default time zone and locale, is reused for both columns.
		// Each month and year pair must be read before the next setTime replaces the time.
		Calendar pom = Calendar.getInstance();
		// setTime dereferences its argument, so a NULL mesic_od throws NullPointerException. The
		// column must therefore be non-null.
		pom.setTime(rs.getDate("mesic_od"));
		// Calendar.MONTH counts from 0, so adding 1 gives the usual number: January is 0 and
		// becomes 1, December is 11 and becomes 12. That range fits in a byte.
		mesicOd = (byte)(pom.get(Calendar.MONTH) + 1);
		rokOd = pom.get(Calendar.YEAR);
		// The same extraction runs for the end of the period, and a NULL mesic_do fails the same
		// way.
		pom.setTime(rs.getDate("mesic_do"));
		mesicDo = (byte)(pom.get(Calendar.MONTH) + 1);
		rokDo = pom.get(Calendar.YEAR);
		mesicniCastka = rs.getInt("mesicni_castka");
		// Unlike ucitidno, a NULL ratio becomes 0, so a missing value and a stored 0 look alike
		// afterwards.
		odsouhlasenyPomerCastky = rs.getObject("odsouhlaseny_pomer_castky") == null ? 0 : rs.getInt("odsouhlaseny_pomer_castky");
		odsouhlasenoSkolitelem = rs.getString("odsouhlaseno_skolitelem");
		odsouhlasenoStudentem = rs.getString("odsouhlaseno_studentem");
		owner = rs.getString("owner");
		dateOfInsert = rs.getDate("date_of_insert");
		updator = rs.getString("updator");
		dateOfUpdate = rs.getDate("date_of_update");		
		return this;
	}
    
	public long getDpriidno() {
		return dpriidno;
	}
	
	public void setDpriidno(long dpriidno) {
		this.dpriidno = dpriidno;
	}
	
	public String getOsCislo() {
		return osCislo;
	}
	
	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}
	
	public Long getUcitidno() {
		return ucitidno;
	}
	
	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}
	
	public String getJakVlozeno() {
		return jakVlozeno;
	}
	
	public void setJakVlozeno(String jakVlozeno) {
		this.jakVlozeno = jakVlozeno;
	}
	
	public String getKdoMaOdsouhlasit() {
		return kdoMaOdsouhlasit;
	}
	
	public void setKdoMaOdsouhlasit(String kdoMaOdsouhlasit) {
		this.kdoMaOdsouhlasit = kdoMaOdsouhlasit;
	}
	
	public String getSpolecnost() {
		return spolecnost;
	}
	
	public void setSpolecnost(String spolecnost) {
		this.spolecnost = spolecnost;
	}
	
	public byte getMesicOd() {
		return mesicOd;
	}
	
	public void setMesicOd(byte mesicOd) {
		this.mesicOd = mesicOd;
	}
	
	public int getRokOd() {
		return rokOd;
	}
	
	public void setRokOd(int rokOd) {
		this.rokOd = rokOd;
	}
	
	public byte getMesicDo() {
		return mesicDo;
	}
	
	public void setMesicDo(byte mesicDo) {
		this.mesicDo = mesicDo;
	}
	
	public int getRokDo() {
		return rokDo;
	}
	
	public void setRokDo(int rokDo) {
		this.rokDo = rokDo;
	}
	
	public int getMesicniCastka() {
		return mesicniCastka;
	}
	
	public void setMesicniCastka(int mesicniCastka) {
		this.mesicniCastka = mesicniCastka;
	}
	
	public int getOdsouhlasenyPomerCastky() {
		return odsouhlasenyPomerCastky;
	}
	
	public void setOdsouhlasenyPomerCastky(int odsouhlasenyPomerCastky) {
		this.odsouhlasenyPomerCastky = odsouhlasenyPomerCastky;
	}
	
	public String getOdsouhlasenoSkolitelem() {
		return odsouhlasenoSkolitelem;
	}
	
	public void setOdsouhlasenoSkolitelem(String odsouhlasenoSkolitelem) {
		this.odsouhlasenoSkolitelem = odsouhlasenoSkolitelem;
	}
	
	public String getOdsouhlasenoStudentem() {
		return odsouhlasenoStudentem;
	}
	
	public void setOdsouhlasenoStudentem(String odsouhlasenoStudentem) {
		this.odsouhlasenoStudentem = odsouhlasenoStudentem;
	}
	
	public String getOwner() {
		return owner;
	}
	
	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public Date getDateOfInsert() {
		return dateOfInsert;
	}
	
	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}
	
	public String getUpdator() {
		return updator;
	}
	
	public void setUpdator(String updator) {
		this.updator = updator;
	}
	
	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}
	
	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	@Override
	public String toString() {
		return "DoktorandskyPrijem{" +
				"dpriidno=" + dpriidno +
				", osCislo='" + osCislo + '\'' +
				", ucitidno=" + ucitidno +
				", jakVlozeno='" + jakVlozeno + '\'' +
				", kdoMaOdsouhlasit='" + kdoMaOdsouhlasit + '\'' +
				", spolecnost='" + spolecnost + '\'' +
				", mesicOd=" + mesicOd +
				", rokOd=" + rokOd +
				", mesicDo=" + mesicDo +
				", rokDo=" + rokDo +
				", mesicniCastka=" + mesicniCastka +
				", odsouhlasenyPomerCastky=" + odsouhlasenyPomerCastky +
				", odsouhlasenoSkolitelem='" + odsouhlasenoSkolitelem + '\'' +
				", odsouhlasenoStudentem='" + odsouhlasenoStudentem + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}

}
