package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * Subject variant. Each three-element array is indexed by event type: 0 for lecture, 1 for
 * exercise, 2 for seminar.
 */
public class PredmetVarianta implements Comparable, Serializable {

	public static final String JEDNOTKA_VYUKY_HOD_TYDEN = "1";
	public static final String JEDNOTKA_VYUKY_HOD_SEMESTR = "2";

	// FIXME: neco kontrolovat?
	public static final String JEDNOTKA_VYUKY_DNU_SEMESTR = "3";
	public static final String JEDNOTKA_VYUKY_TYD_SEMESTR = "4";



	// do predmetu
	protected String pracZkr;
	protected String zkrPredm;
	protected String rokVarianty;

	/**
	 * Stored as 'A' for "A" and 'N' for anything else, including null.
	 */
	protected char akreditovan; // String -> char
	protected Integer kreditu;
	protected String nazevCz;

	// do varianty
	protected char vyukaLS; // String -> char
	protected char vyukaZS;

	// unikatni deleni po akcich
	protected final Integer deleniPo[] = new Integer[3];

	// jednotka vyuky (hodiny / dny / tydny za semestr)
	protected final String jednotka[] = new String[3];

	// unikatni delka akce v jednotkach podle jednotky (krome jdeme po tydnech,
	// kde to je tydnu) (1 hodina krat delka v jednotkach dohromady)
	protected final int jednotek[] = new int[3]; // v semestru

	// unikatni konkretni pocet RA na predmetu (kdyz neni, vem pocet RA podle
	// deleni)
	protected final int pocetRA[] = new int[3];

	// unikatni pocet studentu, kazda paralelka muze mit jiny
	// pocet (jen CV a seminare)
	protected final int pocetStudentu[] = new int[3]; // 0 pro prednaska v NVL

	protected final String typ[] = new String[3];
	protected final String typUceb[] = new String[3];

	// nechame pocet tydnu i kdyz jen informativne /jedna se o jednotku vyuky =
	// 4
	protected Integer pocetTydnu;

	protected String poznamka;

	// Zpusob ukoceni
	protected String typZk;

	// kontrolni soucty
	protected Integer []pocetSkutecnychRA; // [] pro kazdy prubeh vyuky zvlast

	/**
	 * PRAC_ZKR and ZKR_PREDM are upper-cased, so a null in either column throws
	 * NullPointerException. The derived group parameters are computed at the end, after every
	 * column has been read.
	 */
	public void loadFromResultSet(ResultSet resultSet, Ciselniky ciselniky)  throws SQLException {
		pracZkr = resultSet.getString("PRAC_ZKR").toUpperCase();
		zkrPredm = resultSet.getString("ZKR_PREDM").toUpperCase();

		rokVarianty = resultSet.getString("rok_varianty");

		akreditovan = "A".equals(resultSet.getString("akred")) ? 'A' : 'N'; // String -> char
		// getInt turns SQL NULL into 0, so missing numbers read as 0, and pocetTydnu and kreditu
		// are never null.
		kreditu = resultSet.getInt("crd");
		nazevCz = resultSet.getString("cz_nazev");

		// do varianty
		vyukaLS = "A".equals(resultSet.getString("vyuka_ls")) ? 'A' : 'N'; // String -> char

		vyukaZS = "A".equals(resultSet.getString("vyuka_zs")) ? 'A' : 'N'; // String -> char

		// deleni po
		deleniPo[0] = resultSet.getInt("deleni_pr_po");
		deleniPo[1] = resultSet.getInt("deleni_cv_po");
		deleniPo[2] = resultSet.getInt("deleni_sem_po");

		// jednotka
		jednotka[0] = resultSet.getString("jednotka_pr");
		jednotka[1] = resultSet.getString("jednotka_cv");
		jednotka[2] = resultSet.getString("jednotka_sem");

		// delka v jednotkach
		jednotek[0] = resultSet.getInt("jednotek_pr");
		jednotek[1] = resultSet.getInt("jednotek_cv");
		jednotek[2] = resultSet.getInt("jednotek_sem");

		// pocet RA
		pocetRA[0] =resultSet.getInt("pocet_ra_typu_pr");
		pocetRA[1] =resultSet.getInt("pocet_ra_typu_cv");
		pocetRA[2] =resultSet.getInt("pocet_ra_typu_sem");

		// pocet studentu
		pocetStudentu[0] = 0;
		pocetStudentu[1] = resultSet.getInt("poc_stud_cv");
		pocetStudentu[2] = resultSet.getInt("poc_stud_sem");

		typ[0] =resultSet.getString("typ_pr");
		typ[1] =resultSet.getString("typ_cv");
		typ[2] =resultSet.getString("typ_sem");

		typUceb[0] =resultSet.getString("typ_uceb_pr");
		typUceb[1] =resultSet.getString("typ_uceb_cv");
		typUceb[2] =resultSet.getString("typ_uceb_sem");


		pocetTydnu = resultSet.getInt("poc_tydnu");

		poznamka = resultSet.getString("poznamka");

		typZk = resultSet.getString("typ_zk");

		spoctiPozadovaneParametryAkci();
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	/**
	 * Ordering by compareTo uses this "PRAC/ZKR" key, so the year of the variant plays no part in
	 * it.
	 */
	public String getCelyNazev() {
		return pracZkr + "/" + zkrPredm;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public char getAkreditovan() {
		return akreditovan;
	}

	public Integer getKreditu() {
		return kreditu;
	}

	public String getNazevCz() {
		return nazevCz;
	}

	public char getVyukaLS() {
		return vyukaLS;
	}

	public char getVyukaZS() {
		return vyukaZS;
	}

	public String getVyukaZSLS() {
		return vyukaZS + "/" + vyukaLS;
	}

	public Integer[] getDeleniPo() {
		return deleniPo;
	}

	public String getDeleniPoStr() {
		return deleniPo[0] + "/" + deleniPo[1] + "/" + deleniPo[2];
	}
	
	public String[] getJednotka() {
		return jednotka;
	}

	public String getJednotkaPoStr() {
		return jednotka[0] + "/" + jednotka[1] + "/" + jednotka[2];
	}

	public int[] getJednotek() {
		return jednotek;
	}

	public String getJednotekPoStr() {
		return jednotek[0] + "/" + jednotek[1] + "/" + jednotek[2];
	}

	public int[] getPocetRA() {
		return pocetRA;
	}

	public String getPocetRAStr() {
		return pocetRA[0] + "/" + pocetRA[1] + "/" + pocetRA[2];
	}

	public int[] getPocetStudentu() {
		return pocetStudentu;
	}

	public String getPocetStudentuStr() {
		return pocetStudentu[0] + "/" + pocetStudentu[1] + "/" + pocetStudentu[2];
	}

	public String[] getTyp() {
		return typ;
	}

	public String[] getTypUceb() {
		return typUceb;
	}

	public Integer getPocetTydnu() {
		return pocetTydnu;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public String getTypZk() {
		return typZk;
	}

	public void setTypZk(String typZk) {
		this.typZk = typZk;
	}

	/**
	 * Identity is department, subject code and year; all other fields are ignored by equals and
	 * hashCode.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PredmetVarianta that = (PredmetVarianta) o;

		if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) {
			return false;
		}
		if (rokVarianty != null ? !rokVarianty.equals(that.rokVarianty) : that.rokVarianty != null) {
			return false;
		}
		if (zkrPredm != null ? !zkrPredm.equals(that.zkrPredm) : that.zkrPredm != null) {
			return false;
		}

		return true;
	}

	@Override public int hashCode() {
		int result = pracZkr != null ? pracZkr.hashCode() : 0;
		result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
		result = 31 * result + (rokVarianty != null ? rokVarianty.hashCode() : 0);
		return result;
	}

	@Override public String toString() {
		return "PredmetVarianta{" +
				 "zkrPredm='" + zkrPredm + '\'' +
				 ", pracZkr='" + pracZkr + '\'' +
				 ", rokVarianty='" + rokVarianty + '\'' +
				 ", akreditovan=" + akreditovan +
				 ", kreditu=" + kreditu +
				 ", nazevCz='" + nazevCz + '\'' +
				 ", vyukaLS=" + vyukaLS +
				 ", vyukaZS=" + vyukaZS +
				 ", deleniPo=" + (deleniPo == null ? null : Arrays.asList(deleniPo)) +
				 ", jednotka=" + (jednotka == null ? null : Arrays.asList(jednotka)) +
				 ", jednotek=" + (jednotek == null ? null : Arrays.toString(jednotek)) +
				 ", pocetRA=" + (pocetRA == null ? null : Arrays.toString(pocetRA)) +
				 ", pocetStudentu=" + (pocetStudentu == null ? null : Arrays.toString(pocetStudentu)) +
				 ", typ=" + (typ == null ? null : Arrays.asList(typ)) +
				 ", typUceb=" + (typUceb == null ? null : Arrays.asList(typUceb)) +
				 ", pocetTydnu=" + pocetTydnu +
				 ", poznamka='" + poznamka + '\'' +
				 '}';
	}

	/*
	 * Vraci true, pokud se predmet muze vyucovat tyden. Cili vraci true i pro
	 * duplicitni akce. Zkontroluj pak zvlast, ze je dany pocet techto akci
	 */

	public boolean smiMitTypAkce(int typAkce, char platnostAkce) {

		// When all three unit counts are 0 the subject counts as informational and accepts any
		// event type, even an out-of-range one.
		if (jednotek!=null && jednotek[0]==0 && jednotek[1]==0 && jednotek[2]==0) { // akceptuj  informacni predmet
			return true;
		}

		if (!(typAkce >= 0 && typAkce < 3)) { // invalid
			return false;
		}

		// Allowed only when this type has a positive unit count; platnostAkce is not used.
		if (jednotek == null || (jednotek[typAkce] > 0)) {
			return true;
		}

		return false;

	}

	/**
	 * Only the exact strings "ZS" and "LS" can return true; platnostAkce is not used.
	 */
	public boolean smiMitSemestr(String semestr, char platnostAkce) {

		if ("ZS".equals(semestr) && (vyukaZS == 'A')) {
			return true;
		}

		if ("LS".equals(semestr) && (vyukaLS == 'A')) {
			return true;
		}


		return false;
	}

	public Integer[] getPocetSkutecnychRA() {
		return pocetSkutecnychRA;
	}

	public void setPocetSkutecnychRA(Integer[] pocetSkutecnychRA) {
		this.pocetSkutecnychRA = pocetSkutecnychRA;
	}

	@Override
	public int compareTo(Object o) {
		// A null argument sorts before this object, and a non-PredmetVarianta argument throws
		// ClassCastException.
		if (o == null) return 1;
		return this.getCelyNazev().compareTo(((PredmetVarianta) o).getCelyNazev());
	}

	private boolean kontroluDelatProTypAkce[] = new boolean[3];
	private int delkaTrvaniGrup[] = new int[3];
	private int grupyPoKolika[] = new int[3];
	private int pocetGrup[] = new int[3];

	/**
	 * Fills the four per-type arrays. Types with 0 units, or with a unit code other than "1" or
	 * "2", are left unchecked with everything at 0. pocetGrup is -1 when the column count is 0.
	 */
	private void spoctiPozadovaneParametryAkci() {

		// indexuj typ akce
		for (int typAkce=0; typAkce < 3; typAkce++) {
			kontroluDelatProTypAkce[typAkce] = false;
			delkaTrvaniGrup[typAkce] = 0;
			grupyPoKolika[typAkce] = 0;
			pocetGrup[typAkce] = 0;

			if (jednotek[typAkce]==0) {
				// nema jednotky => nemuze nic nemit
			} else {
				if (JEDNOTKA_VYUKY_HOD_TYDEN.equals(jednotka[typAkce])) {
					// kontrola deleni (hodiny + hodiny)
					kontroluDelatProTypAkce[typAkce] = true;

					// deleniPo is never null after loading, so only 0 or a value equal to the unit
					// count reach this branch.
					if (deleniPo[typAkce]==null || deleniPo[typAkce] == 0 || deleniPo[typAkce] == jednotek[typAkce]) { // nikam
																																		// nedelis,
																																		// nebo jednu skupinu a tu cely den ci jinak (zkusme jednu,ac muze
																																		// mit navic cviceni 2x tydne bt)
						grupyPoKolika[typAkce] = 1;
						delkaTrvaniGrup[typAkce] = jednotek[typAkce];
						pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce] : -1;
					} else { // delis - nastavime na hodiny (tj nezajima nas, kdy se to stane, pokud se to
                    // staneto odpovidajicim poctem RA)
						grupyPoKolika[typAkce] = (int) Math.ceil(((double) (jednotek[typAkce]) / (double) (deleniPo[typAkce])));
						delkaTrvaniGrup[typAkce] = jednotek[typAkce];
						pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce] : -1;
					}


				} else if (JEDNOTKA_VYUKY_HOD_SEMESTR.equals(jednotka[typAkce])) {
					// kontrola deleni (hodiny + tydny)

					// kontrolujeme jen deleni a pocet
					kontroluDelatProTypAkce[typAkce] = true;

					if (deleniPo[typAkce]==null || deleniPo[typAkce] == 0 || deleniPo[typAkce] == jednotek[typAkce]) { // nikam
																																		// nedelis
																																		// nebo
																																		// jednu
																																		// skupinu
																																		// celej
																																		// semestr
																																		// prednasek
						grupyPoKolika[typAkce] = -1;  // at rovnou chybi minimalni pocet RA
						delkaTrvaniGrup[typAkce] = jednotek[typAkce];
						pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce]  : -1;
					} else { // delis na celý semestr
						grupyPoKolika[typAkce] = (int) Math.ceil(((double) (jednotek[typAkce]) / (double) (deleniPo[typAkce])));
						delkaTrvaniGrup[typAkce] = jednotek[typAkce];
						pocetGrup[typAkce] =  pocetRA[typAkce] != 0 ? pocetRA[typAkce]  : -1;
					}
				}
			}
		}
	}

	public int getDelkaTrvaniGrup(int typAkce) {
		return delkaTrvaniGrup[typAkce];
	}

	public int getGrupyPoKolika(int typAkce) {
		return grupyPoKolika[typAkce];
	}

	public boolean isKontroluDelatProTypAkce(int typAkce) {
		return kontroluDelatProTypAkce[typAkce];
	}

	public int getPocetGrup(int typAkce) {
		return pocetGrup[typAkce];
	}

	public String getKey() {
		return pracZkr+"/"+zkrPredm;
	}

	/**
	 * Katedra a zkratka predmetu bez roku varianty, napr. "KIV/PPA" (jako {@link #getKey()}).
	 */
	public String getCelaZkratka() {
		return getKey();
	}

	/**
	 * Klic, pod kterym jsou predmety ve vizualizaci ({@link SPEVizualizace#getPredmety()}, tj.
	 * {@link SPEPredmet#getKey()}): katedra a zkratka bez roku varianty, napr. "KIV/PPA".
	 */
	public String getPrimaryKey() {
		return getKey();
	}
}
