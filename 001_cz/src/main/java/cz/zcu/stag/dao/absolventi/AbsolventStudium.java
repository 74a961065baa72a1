/*
 * Holds one recorded study of a graduate (faculty, programme, field, years, form, type and
 * verification state) and is filled from database rows. loadFromResultSet reads a row whose
 * typ_osoby column decides which extra columns exist. loadFromResultSetOvereni reads a row with a
 * different set of column names. odpovidaStudiu decides loosely whether two records may describe
 * the same study, and upravUdaje copies the editable data from one record into another while
 * keeping its identity. Equality and hashing rest on abssidno alone.
 */
package cz.zcu.stag.dao.absolventi;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class AbsolventStudium implements Serializable {


	// Spravce osobu overil, ze skutecne absolvovala.
	public static final String PRIJAT_OVEREN_ANO = "A";
	// Systém neověřuje, spravce to musí udělat sám!
	public static final String PRIJAT_OVEREN_NE_MUSI_PROVEST_SPRAVCE = "N";
	// Dosud neověřeno, systém ověří automaticky po dostudování.
	public static final String PRIJAT_OVEREN_NE_OVERUJE_SYSTEM = "S";

	/**
	 * This is the identity used by equals and hashCode. upravUdaje never copies it.
	 */
	Long abssidno;
	Long absidno;
	Date date_of_insert;
	Date date_of_update;
	// V jaky den byl absolvent promovan.
	Date datum_promoce;
	String fakulta;
	String forma;
	String katedra;
	String obor;
	String os_cislo;
	String owner;
	/**
	 * Starts as "N", the same value as PRIJAT_OVEREN_NE_MUSI_PROVEST_SPRAVCE, so a new record
	 * counts as unverified until loaded or set.
	 */
	String prijat = "N"; //Neověřeno, čeká na správce
	String rok_k;
	String rok_z;
	String studijni_program;
	String titul;
	String typ;
	String updator;
	String vyznamenani;
	String vedouci_prace;
	String poznamka;
	String cislo_diplomu;

	public AbsolventStudium() {
	}

	/**
	 * The common columns are read for every row. Rows of type "klub" also carry the identity,
	 * audit, date and note columns. "klub" and "stag" rows also carry supervisor and honours. For
	 * any other type those fields keep their previous values. JDBC getLong returns 0 for SQL NULL,
	 * so the ids become 0 rather than null. The method returns this so it can be chained after
	 * construction.
	 */
	public AbsolventStudium loadFromResultSet(ResultSet resultSet) throws SQLException {
		String typOsoby = resultSet.getString("typ_osoby");
		setFakulta(resultSet.getString("fakulta"));
		setForma(resultSet.getString("forma"));
		setTyp(resultSet.getString("typ"));
		setStudijni_program(resultSet.getString("studijni_program"));
		setObor(resultSet.getString("obor"));
		setOs_cislo(resultSet.getString("os_cislo"));
		setRok_z(resultSet.getString("rok_z"));
		setRok_k(resultSet.getString("rok_k"));
		setPrijat(resultSet.getString("prijat"));
		setCislo_diplomu(resultSet.getString("cislo_diplomu"));

		if ("klub".equals(typOsoby)) {
			setAbssidno(resultSet.getLong("abssidno"));
			setAbsidno(resultSet.getLong("absidno"));
			setDate_of_insert(resultSet.getDate("date_of_insert"));
			setDate_of_update(resultSet.getDate("date_of_update"));
			setDatum_promoce(resultSet.getDate("datum_promoce"));
			setKatedra(resultSet.getString("katedra"));
			setOwner(resultSet.getString("owner"));
			setTitul(resultSet.getString("titul"));
			setUpdator(resultSet.getString("updator"));
			setPoznamka(resultSet.getString("poznamka"));
		}
		
		if ("klub".equals(typOsoby) || "stag".equals(typOsoby)) {
			setVedouci_prace(resultSet.getString("vedouci_prace"));
			setVyznamenani(resultSet.getString("vyznamenani"));
		}

		return this;
	}

	/**
	 * Adds whole words, each followed by a space, while the length stays under 35, then appends
	 * "...". "Informatika a vypocetni technika se zamerenim" builds up to 33 characters after
	 * "technika "; adding "se" would reach 36, so the result is "Informatika a vypocetni technika
	 * ...". A text that fits keeps its trailing space.
	 */
	public String getOborKratce() {
		if (HelperFunctions.isEmptyTrim(obor)) {
			return "";
		}

		String[] tokens = obor.split(" ");
		String oborKratce = "";
		int limit = 35;
		for (String token : tokens) {
			if ((oborKratce.length() + token.length() + 1) >= limit) {
				oborKratce += "...";
				break;
			}
			oborKratce += token + " ";
		}

		return oborKratce;
	}

	/**
	 * Metoda tak vrati true, ak tento obor vzhladom na jednoho konkretneho studenta
	 * moze znamenat, ze sa jedna o identicky obor.
	 *
	 * @param druhe
	 * @return
	 */
	public boolean odpovidaStudiu(AbsolventStudium druhe) {
		// The personal numbers are compared only when both are present. Otherwise the match rests
		// on the remaining checks.
		if (!HelperFunctions.isEmpty(os_cislo) && !HelperFunctions.isEmpty(druhe.os_cislo)) {
			if (!StringUtils.equalsIgnoreCase(this.os_cislo, druhe.os_cislo)) {
				return false;
			}
		}

		// A difference of one year is tolerated: 2015 against 2016 passes, while 2015 against 2017
		// fails. Integer.parseInt throws NumberFormatException for null or non-numeric text, so
		// the check is then skipped instead of failing.
		try {
			if (Math.abs(Integer.parseInt(this.rok_z) - Integer.parseInt(druhe.getRok_z())) > 1) {
				return false;
			}
		} catch (NumberFormatException nfe) {

		}

		try {
			if (Math.abs(Integer.parseInt(this.rok_k) - Integer.parseInt(druhe.getRok_k())) > 1) {
				return false;
			}
		} catch (NumberFormatException nfe) {

		}

		// The comparison ignores case, and two null faculties count as equal.
		if (!StringUtils.equalsIgnoreCase(this.fakulta, druhe.getFakulta())) {
			return false;
		}

		// Type "0" is treated as "8" on both sides before comparing, so a record with "0" matches
		// one with "8".
		String thisTyp = this.typ;
		if ("0".equals(thisTyp)) {
			thisTyp = "8";
		}

		String druhyTyp = druhe.typ;
		if ("0".equals(druhyTyp)) {
			druhyTyp = "8";
		}

		if (!StringUtils.equals(thisTyp, druhyTyp)) {
			return false;
		}

		//forma_D_bude_nahrazeno_K
		String thisForma = this.forma;
		// Form "D" is treated as "K" on both sides, so "D" and "K" match each other.
		if ("D".equals(thisForma)) {
			thisForma = "K";
		}

		String druhyForma = druhe.forma;
		if ("D".equals(druhyForma)) {
			druhyForma = "K";
		}

		if (!StringUtils.equals(thisForma, druhyForma)) {
			return false;
		}

		return true;
	}

	//region Getters a setters a ostatni
	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public Long getAbsidno() {
		return absidno;
	}

	public void setAbsidno(Long absidno) {
		this.absidno = absidno;
	}

	public Date getDate_of_insert() {
		return date_of_insert;
	}

	public void setDate_of_insert(Date date_of_insert) {
		this.date_of_insert = date_of_insert;
	}

	public Date getDate_of_update() {
		return date_of_update;
	}

	public void setDate_of_update(Date date_of_update) {
		this.date_of_update = date_of_update;
	}

	public Date getDatum_promoce() {
		return datum_promoce;
	}

	public void setDatum_promoce(Date datum_promoce) {
		this.datum_promoce = datum_promoce;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public String getForma() {
		return forma;
	}

	public void setForma(String forma) {
		this.forma = forma;
	}

	public String getKatedra() {
		return katedra;
	}

	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}

	public String getObor() {
		return obor;
	}

	public void setObor(String obor) {
		// Every loader and upravUdaje set the field through this setter, so the value always
		// passes through HelperFunctions.omezDelkuStringu with 197.
		this.obor = HelperFunctions.omezDelkuStringu(obor, 197);
	}

	public String getOs_cislo() {
		return os_cislo;
	}

	public void setOs_cislo(String os_cislo) {
		this.os_cislo = os_cislo;
	}

	public String getOwner() {
		return owner;
	}


	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getPrijat() {
		return prijat;
	}

	/**
	 * Null, "N" and any unknown value all fall through to the last text.
	 */
	public String getPrijatTxt(ResourceInfo resourceInfo) {
		if (PRIJAT_OVEREN_ANO.equals(prijat)) {
			return "Ověřeno";
		} else if (PRIJAT_OVEREN_NE_OVERUJE_SYSTEM.equals(prijat)) {
			return "Dosud neověřeno (bude ověřeno systémem automaticky jakmile dostuduje)";
		}

		return "Neověřeno, čeká na správce";
	}

	public void setPrijat(String prijat) {
		this.prijat = prijat;
	}

	public String getRok_k() {
		return rok_k;
	}

	public void setRok_k(String rok_k) {
		this.rok_k = rok_k;
	}

	public String getRok_z() {
		return rok_z;
	}

	public void setRok_z(String rok_z) {
		this.rok_z = rok_z;
	}

	public String getStudijni_program() {
		return studijni_program;
	}

	public void setStudijni_program(String studijni_program) {
		this.studijni_program = studijni_program;
	}

	public String getTitul() {
		return titul;
	}

	public void setTitul(String titul) {
		this.titul = titul;
	}

	public String getTyp() {
		return typ;
	}

	/**
	 * Pro CZ format
	 */
	public String getTypTxtCz() {
		// Without a type code or a ciselniky manager instance, this returns the raw code instead
		// of the Czech label.
		if (typ != null && CiselnikyManagerNewImpl.getInstance() != null) {
			return CiselnikyManagerNewImpl.getInstance().getItemValue("TYP_OBORU", typ, TextUtils.LOCALE_CZ);
		}
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public String getVyznamenani() {
		return vyznamenani;
	}

	public void setVyznamenani(String vyznamenani) {
		this.vyznamenani = vyznamenani;
	}

	public String getVedouci_prace() {
		return vedouci_prace;
	}

	public void setVedouci_prace(String vedouci_prace) {
		// As with obor, every path that sets this field passes it through
		// HelperFunctions.omezDelkuStringu, here with 125.
		this.vedouci_prace = HelperFunctions.omezDelkuStringu(vedouci_prace, 125);
	}

	public String getCislo_diplomu() {
		return cislo_diplomu;
	}

	public void setCislo_diplomu(String cislo_diplomu) {
		this.cislo_diplomu = cislo_diplomu;
	}

	public Long getAbssidno() {
		return abssidno;
	}

	public void setAbssidno(Long abssidno) {
		this.abssidno = abssidno;
	}
	//endregion

	/**
	 * Prenese udaje do tohto objektu z param objektu.
	 *
	 * @param studium Z tohto studia budu sa zoberat udaje
	 */
	public void upravUdaje(AbsolventStudium studium) {
		// Copies twelve fields. The ids, prijat, the audit fields, titul, studijni_program and
		// datum_promoce stay as they were, so equals still sees the same record. The obor and
		// vedouci_prace values are passed through their setters again.
		this.setOs_cislo(studium.getOs_cislo());
		this.setVedouci_prace(studium.getVedouci_prace());
		this.setPoznamka(studium.getPoznamka());
		this.setCislo_diplomu(studium.getCislo_diplomu());
		this.setKatedra(studium.getKatedra());
		this.setVyznamenani(studium.getVyznamenani());
		this.setFakulta(studium.getFakulta());
		this.setForma(studium.getForma());
		this.setObor(studium.getObor());
		this.setTyp(studium.getTyp());
		this.setRok_k(studium.getRok_k());
		this.setRok_z(studium.getRok_z());
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("AbsolventStudium");
		sb.append("{abssidno=").append(abssidno);
		sb.append(", absidno=").append(absidno);
		sb.append(", date_of_insert=").append(date_of_insert);
		sb.append(", date_of_update=").append(date_of_update);
		sb.append(", datum_promoce='").append(datum_promoce).append('\'');
		sb.append(", fakulta='").append(fakulta).append('\'');
		sb.append(", forma='").append(forma).append('\'');
		sb.append(", katedra='").append(katedra).append('\'');
		sb.append(", obor='").append(obor).append('\'');
		sb.append(", os_cislo='").append(os_cislo).append('\'');
		sb.append(", owner='").append(owner).append('\'');
		sb.append(", prijat='").append(prijat).append('\'');
		sb.append(", rok_k='").append(rok_k).append('\'');
		sb.append(", rok_z='").append(rok_z).append('\'');
		sb.append(", studijni_program='").append(studijni_program).append('\'');
		sb.append(", titul='").append(titul).append('\'');
		sb.append(", typ='").append(typ).append('\'');
		sb.append(", updator='").append(updator).append('\'');
		sb.append(", vyznamenani='").append(vyznamenani).append('\'');
		sb.append(", vedouci_prace='").append(vedouci_prace).append('\'');
		sb.append(", cislo_diplomu='").append(cislo_diplomu).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Reads a row with different column names than loadFromResultSet: prijat comes from
	 * "absolvent", rok_z from "dat_nastupu" and rok_k from "rok". The ids are not set, so they
	 * keep their previous values.
	 */
	public void loadFromResultSetOvereni(ResultSet rs) throws SQLException {
		setPrijat(rs.getString("absolvent"));
		setOs_cislo(rs.getString("os_cislo"));
		setVyznamenani(rs.getString("vyznamenani"));
		setCislo_diplomu(rs.getString("cislo_diplomu"));
		setRok_z(rs.getString("dat_nastupu"));
		setRok_k(rs.getString("rok"));
		setDatum_promoce(rs.getDate("dat_promoce"));
		setFakulta(rs.getString("fakulta_sp"));
		setForma(rs.getString("forma"));
		setTyp(rs.getString("typ"));
		setStudijni_program(rs.getString("program"));
		setTitul(rs.getString("titul"));
		setVedouci_prace(rs.getString("vedouci"));
		setObor(rs.getString("obory"));

	}

	@Override
	public boolean equals(Object o) {
		// There is no identity shortcut, and records with a null abssidno are equal to each other,
		// because Objects.equals(null, null) is true.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		AbsolventStudium that = (AbsolventStudium) o;
		return Objects.equals(abssidno, that.abssidno);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(abssidno);
	}
}
