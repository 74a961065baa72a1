/*
 * Holds one student group row together with its evaluation settings. loadFromResultSet copies the
 * scalar columns from a JDBC row and leaves the XLS file and metadata unread. Those two values are
 * fetched later, the first time a getter needs them, through the group manager reached via
 * SPStaticAccess. The getters keep calling loadHodnoceniXls until hodnXlsLoaded is true. hodnTyp
 * values "0" to "3" select which isHodn* predicate holds. The subject can also be read and written
 * as one combined "pracZkr#zkrPredm" string.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

import cz.zcu.stag.dao.podporavyuky.sp.SPUtils;
import cz.zcu.stag.manager.sp.SPStaticAccess;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reprezentace skupin studentů, které vytvářejí učitelé.
 * Příslušnost studentů a učitelů do skupin není součástí této entity.
 * Hodnocení skupiny se definuje přímo v entitě.
 * Data pro hodnocení Excelem se nahrávají až při prvním přístupu.
 */
public class SkupinaStudentu {
	private long skupIdno;
	private String nazev;
	private String popis;
	private String rokVarianty;
	private String semestr;
	private String zkrPredm;
	private String pracZkr;
	/**
	 * Starts as "N" on new instances; loadFromResultSet overwrites it with whatever the column
	 * holds, including null.
	 */
	private String defaultSkupina = "N";

	/**
	 * Defaults to "1", so a freshly built group answers true to isHodnAnoNe until another type is
	 * set.
	 */
	private String hodnTyp = "1";
	/**
	 * These three use wrapper types so that a SQL NULL stays null rather than becoming zero.
	 */
	private Double hodnMaxBodu;
	private Double hodnMinBoduAbs;
	private Integer hodnMinUspesnychBloku;
	private byte[] hodnXlsSoubor;
	private String hodnXlsMetadata;
	/**
	 * Guards the lazy XLS load; it stays false on a new object because loadFromResultSet never
	 * sets it.
	 */
	private boolean hodnXlsLoaded;


	public SkupinaStudentu() {
	}

	/**
	 * Returns this so a caller can create and fill an instance in one expression.
	 */
	public SkupinaStudentu loadFromResultSet(ResultSet resultSet) throws SQLException {
		setSkupIdno(resultSet.getLong("skup_idno"));
		setNazev(resultSet.getString("nazev"));
		setPopis(resultSet.getString("popis"));
		setPracZkr(resultSet.getString("prac_zkr"));
		setZkrPredm(resultSet.getString("zkr_predm"));
		setRokVarianty(resultSet.getString("rok_varianty"));
		setSemestr(resultSet.getString("semestr"));
		setDefaultSkupina(resultSet.getString("default_skupina"));

		setHodnTyp(resultSet.getString("hodn_typ"));
		// JDBC getDouble and getInt return 0 for SQL NULL, so getObject is checked first to keep a
		// missing value as null.
		setHodnMaxBodu(resultSet.getObject("hodn_max_bodu") == null ? null : resultSet.getDouble("hodn_max_bodu"));
		setHodnMinBoduAbs(resultSet.getObject("hodn_min_bodu_abs") == null ? null : resultSet.getDouble("hodn_min_bodu_abs"));
		setHodnMinUspesnychBloku(resultSet.getObject("HODN_MIN_USPESNYCH_BLOKU") == null ? null : resultSet.getInt("HODN_MIN_USPESNYCH_BLOKU"));
		return this;
	}

	public long getSkupIdno() {
		return skupIdno;
	}

	public void setSkupIdno(long skupIdno) {
		this.skupIdno = skupIdno;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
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

	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getDefaultSkupina() {
		return defaultSkupina;
	}

	public void setDefaultSkupina(String defaultSkupina) {
		this.defaultSkupina = defaultSkupina;
	}

	public String getHodnTyp() {
		return hodnTyp;
	}

	/**
	 * Integer.valueOf throws NumberFormatException when rokVarianty is null or not numeric.
	 * Example: pracZkr "A", zkrPredm "B", rokVarianty "5", semestr "S" gives "A/B (5/6, S)".
	 */
	public String getCelyIdentifikacniRetezec() {
		return pracZkr + "/" + zkrPredm + " (" + rokVarianty + "/" + (Integer.valueOf(rokVarianty) + 1) + ", " + semestr + ")";
	}

	public boolean isHodnZadne() {
		return "0".equals(hodnTyp);
	}

	public boolean isHodnAnoNe() {
		return "1".equals(hodnTyp);
	}

	public boolean isHodnBody() {
		return "2".equals(hodnTyp);
	}

	public boolean isHodnExcel() {
		return "3".equals(hodnTyp);
	}

	public void setHodnTyp(String hodnTyp) {
		this.hodnTyp = hodnTyp;
	}

	/**
	 * Unlike getHodnXlsMetadata, this triggers the load even when skupIdno is 0.
	 */
	public byte[] getHodnXlsSoubor() {
		if (!hodnXlsLoaded) {
			SPStaticAccess.getInstance().getSkupinyStudentuManager().loadHodnoceniXls(this);
		}
		return hodnXlsSoubor;
	}

	public void setHodnXlsSoubor(byte[] hodnXlsSoubor) {
		this.hodnXlsSoubor = hodnXlsSoubor;
	}

	/**
	 * The && short-circuits, so groups of other types never trigger the lazy load through this
	 * check.
	 */
	public boolean isObsahujeXlsMetadata() {
		return "3".equals(hodnTyp) && getHodnXlsMetadata() != null;
	}

	public String getHodnXlsMetadata() {
		// The skupIdno > 0 guard skips the load for a group that has no id yet, and then returns
		// whatever metadata was set directly.
		if (!hodnXlsLoaded && skupIdno > 0) {
			SPStaticAccess.getInstance().getSkupinyStudentuManager().loadHodnoceniXls(this);
		}
		return hodnXlsMetadata;
	}

	public void setHodnXlsMetadata(String hodnXlsMetadata) {
		this.hodnXlsMetadata = hodnXlsMetadata;
	}

	public boolean isHodnXlsLoaded() {
		return hodnXlsLoaded;
	}

	/**
	 * Oznaci soubor a metadata XLS hodnoceni za nactene, dalsi cteni uz databazi nevola.
	 */
	public void setHodnXlsLoaded(boolean hodnXlsLoaded) {
		this.hodnXlsLoaded = hodnXlsLoaded;
	}

	public Double getHodnMaxBodu() {
		return hodnMaxBodu;
	}

	public String getHodnMaxBoduStr() {
		// A null maximum is formatted as 0 rather than passed to SPUtils.
		return SPUtils.pocetBoduToString(hodnMaxBodu == null ? 0d :hodnMaxBodu);
	}

	public void setHodnMaxBodu(Double hodnMaxBodu) {
		this.hodnMaxBodu = hodnMaxBodu;
	}

	public Double getHodnMinBoduAbs() {
		return hodnMinBoduAbs;
	}

	public String getHodnMinBoduAbsStr() {
		// Same null-to-zero handling as getHodnMaxBoduStr.
		return SPUtils.pocetBoduToString(hodnMinBoduAbs == null ? 0d :hodnMinBoduAbs);
	}

	public void setHodnMinBoduAbs(Double hodnMinBoduAbs) {
		this.hodnMinBoduAbs = hodnMinBoduAbs;
	}

	public Integer getHodnMinUspesnychBloku() {
		return hodnMinUspesnychBloku;
	}

	public void setHodnMinUspesnychBloku(Integer hodnMinUspesnychBloku) {
		this.hodnMinUspesnychBloku = hodnMinUspesnychBloku;
	}

	public String getPredmet() {
		// A null part is written as the text "null", which the static parsers below turn back into
		// null, so the value round-trips.
		return pracZkr + "#" + zkrPredm;
	}

	public void setPredmet(String predmet) {
		// Overwrites both parts; a null or "null" argument clears both fields.
		this.pracZkr = getPracZkrFromPredmet(predmet);
		this.zkrPredm = getZkrPredmFromPredmet(predmet);
	}

	/**
	 * "A#B" gives "A"; "null#B" gives null; "#B" gives an empty string, because String.split keeps
	 * leading empty parts.
	 */
	public static String getPracZkrFromPredmet(String predmet) {
		if (predmet != null && !"null".equals(predmet)) {
			String[] split = predmet.split("#");
			return split.length > 0 && split[0] != null && !"null".equals(split[0]) ? split[0] : null;
		}
		return null;
	}

	/**
	 * "A#B" gives "B"; "A" or "A#" gives null, because String.split drops trailing empty parts and
	 * leaves one element.
	 */
	public static String getZkrPredmFromPredmet(String predmet) {
		if (predmet != null && !"null".equals(predmet)) {
			String[] split = predmet.split("#");
			return split.length > 1 && split[1] != null && !"null".equals(split[1]) ?  split[1] : null;
		}
		return null;
	}

	@Override
	public String toString() {
		return "SkupinaStudentu{" +
				"skupIdno=" + skupIdno +
				", nazev='" + nazev + '\'' +
				", popis='" + popis + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", semestr='" + semestr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", defaultSkupina='" + defaultSkupina + '\'' +
				", hodnTyp='" + hodnTyp + '\'' +
				", hodnMaxBodu=" + hodnMaxBodu +
				", hodnMinBoduAbs=" + hodnMinBoduAbs +
				", hodnMinUspesnychBloku=" + hodnMinUspesnychBloku +
				", hodnXlsSoubor=" + hodnXlsSoubor +
				", hodnXlsMetadata='" + hodnXlsMetadata + '\'' +
				", hodnXlsLoaded=" + hodnXlsLoaded +
				'}';
	}

	/**
	 * Identity rests on skupIdno alone, so two unsaved groups with id 0 are equal whatever their
	 * other fields hold.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SkupinaStudentu)) return false;

		SkupinaStudentu that = (SkupinaStudentu) o;

		if (skupIdno != that.skupIdno) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the same way Long.hashCode does, keeping it consistent
		// with equals.
		return (int) (skupIdno ^ (skupIdno >>> 32));
	}
}
