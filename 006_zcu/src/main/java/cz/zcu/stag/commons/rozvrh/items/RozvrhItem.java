package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.print.RPColors;
import cz.zcu.stag.commons.utils.AZTimeUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.ObjectUtils;
import org.joda.time.DateMidnight;

/**
 * Položka rozvrhu.
 * <p/>
 * Obsahuje základní údaje o položce rozvrhu
 * <p/>
 */
public abstract class RozvrhItem {
	public static final int TYP_AKCE_PREDNASKA = 0;
	public static final int TYP_AKCE_CVICENI = 1;
	public static final int TYP_AKCE_SEMINAR = 2;
	public static final int TYP_AKCE_ZKOUSKA = 3;
	public static final int TYP_AKCE_BLOKACE_ZKOUSKA = 4;
	public static final int TYP_AKCE_VYUK_JEDNAKCE = 5;
	public static final int TYP_AKCE_KOMERC_JEDNAKCE = 6;
	public static final int TYP_AKCE_REKONSTRUKCE = 7;
	public static final int TYP_AKCE_PRIJIMACKY = 8;
	public static final int TYP_AKCE_BLOKACE = 9;
	public static final int TYP_AKCE_OTHER = 10;
	public static final int TYP_AKCE_PREF_NEMUZU = 11;
	public static final int TYP_AKCE_PREF_NECHCI = 12;
	public static final int TYP_AKCE_PREF_PREFERUJI = 13;
	public static final int TYP_AKCE_PREF_UREDNI_HODINY = 14;

	/**
	 * These three arrays are indexed by the TYP_AKCE_* constants, so each must keep 15 entries in
	 * the same order. Adding a type means extending all three arrays and RPColors.TYPY_AKCI.
	 */
	public static final String[] CLASS_TYPY_AKCI = {"prednaska", "cviceni", "seminar", "zkouska", "blokace_zkouska",
	                                                "vyuk_jedakce", "komerc_jedakce", "rekonstrukce", "prijimacky", "blokace",
	                                                "other", "prednaska", "prednaska", "prednaska", "uredhodiny"};

	public static final String[] NAZVY_TYPY_AKCI = {"Př", "Cv", "Se", "Zkouška", "Blokace zkouška", "Jedn. akce",
	                                                "komerč. jedn. akce", "Rekonstrukce", "Přijímačky", "Blokace", "Jiné", "Nemohu",
	                                                "Nechci", "Preferuji", "Úřední hodiny"};

	public static final String[] PLNE_NAZVY_TYPY_AKCI = {"Přednáška", "Cvičení", "Seminář", "Zkouška", "Blokace zkouška",
	                                                     "Jednorázová akce", "Komerční jednorázová akce", "Rekonstrukce",
	                                                     "Přijímačky", "Blokace", "Jiné", "Nemohu", "Nechci", "Preferuji",
	                                                     "Úřední hodiny"};
	
	/** Rodičovský rozvrh, může být null. */
	protected Rozvrh parent;
	/**Informace v dialogu, o teto polozce rozvrhu*/
	protected List infoLines = new ArrayList(8);

	protected RozvrhItem() {
	}
	
	/**
	 * Konstruktor s rodičovským rozvrhem.
	 */
	protected RozvrhItem(Rozvrh parentRozvrh) {
		this.parent=parentRozvrh;
	}

	public abstract int getStartTime();

	public abstract int getEndTime();

	public abstract char getDruhAkce();

	public abstract Long getReferencedIdno();

	/**
	 * Vrátí typ akce.
	 * <p>
	 * Typ akce je jedna z konstant {@code TYP_AKCE_*} nebo <b>{@code null}</b>
	 */
	public abstract Integer getTypAkce();

	public abstract DenVTydnu getDenVTydnu();

	public abstract CasovaRada getCasovaRada();

	public abstract String getPredmet();

	public abstract String getNazevPredmetu(Locale locale);

	/**Vrací zkratku pracoviště předmětu */
	public abstract String getPracZkr();

	/**Vrací zkratku předmětu */
	public abstract String getZkrPredm();

	public abstract String getRokVarianty();

	public abstract String getRokPlatnosti();

	public abstract String getSemestr();

	public abstract String getMistnost();
	
	public abstract String getZkrBudovy();
	public abstract String getCisloMistnosti();

	public abstract Integer getKapacitaMistnosti();

	public abstract Integer getObsazeni();

	public abstract Integer getPlan();

	/**
	 * Vrátí datum konání akce.
	 * 
	 * @return datum konání akce
	 * @see #getDatumOd()
	 * @see #getDatumDo()
	 */
	public abstract DateMidnight getDatum();

	public abstract DateMidnight getDatumOd();

	public abstract DateMidnight getDatumDo();

	public abstract String getTypTydneStr();

	public abstract char getTypTydne();

	public abstract List getUcitele();

	public abstract int getTydenOd();

	public abstract int getTydenDo();

	public abstract String getKontakt();

	public abstract String getPlatnostStr();

	public abstract char getPlatnost();

	/**
	 * Vrátí barvu pozadí položky.
	 * <p>
	 * Barva pozadí je vybírána podle typu akce
	 * 
	 * @return barva pozadí
	 */
	public Color getBgColor() {
		// A null type falls back to the lecture colour. A type outside 0 to 14 throws
		// ArrayIndexOutOfBoundsException.
		return getTypAkce() == null ? RPColors.TYPY_AKCI[TYP_AKCE_PREDNASKA] : RPColors.TYPY_AKCI[getTypAkce().intValue()];
	}

	/**
	 * Vrátí příznak, zda se tato položka koliduje s položkou rozvrhu předanou jako parametr.
	 * <p>
	 * Kolize jsou zjišťovány porovnáváním časového intervalu jednotlivých položek.
	 * 
	 * @param item2
	 *            druhá položka rozvrhu
	 * @return kolize {@code true}/{@code false}
	 */
	public boolean koliduje(RozvrhItem item2) {
		// Events that only touch count as no collision when velikostPruniku returns 0 for them,
		// for example 600 to 690 followed by 690 to 780.
		return AZTimeUtils.velikostPruniku(item2.getStartTime(), item2.getEndTime(), getStartTime(), getEndTime()) > 0;
	}

	public String getStartTimeStr() {
		return StagBeanUtils.minuteToDayTimeShorter(getStartTime());
	}

	public String getEndTimeStr() {
		return StagBeanUtils.minuteToDayTimeShorter(getEndTime());
	}

	public String getStartTimeStrLonger() {
		return StagBeanUtils.minuteToDayTime(getStartTime());
	}

	public String getEndTimeStrLonger() {
		return StagBeanUtils.minuteToDayTime(getEndTime());
	}
	
	/**
	 * Metoda přidá všechny řádky popisu jedné akce pro dialog
	 */
	public void addInfoLines() {
		// The list is cleared first, so repeated calls rebuild the lines instead of duplicating
		// them. The order of the additions is the order shown in the dialog.
		infoLines.clear();
		infoLines.add(new RozvrhItemInfoLinePredmet(this));
		infoLines.add(new RozvrhItemInfoLineTypAkce(this));
		infoLines.add(new RozvrhItemInfoLineMistnost(this));
		infoLines.add(new RozvrhItemInfoLineTypTydne(this));
		infoLines.add(new RozvrhItemInfoLineDatumOdDo(this));
		// One line is added for each teacher; each line holds that teacher's index into
		// getUcitele().
		if (getUcitele() != null) {
			for (int i=0; i<getUcitele().size(); i++) {
				infoLines.add(new RozvrhItemInfoLineUcitel(this, i));
			}
		}
		infoLines.add(new RozvrhItemInfoLinePlatnost(this));
	}			
	
	/**
	 * Vrací počet řádků v infu o akci v dialogu
	 * <p>
	 * Počítá jen ty řádky z infoLines, které se mají zobrazit podle parametru rozvrhShowParam
	 */
	public int getShowedInfoLineCount(RozvrhShowParam rozvrhShowParam) {
		int pocet=0;
		for (int i=0; i<infoLines.size(); i++) {
			// Lines are counted through getInfoLine, so every element added through addInfoLine
			// must be a RozvrhItemInfoLine or a ClassCastException is thrown.
			if (getInfoLine(i).isShowing(rozvrhShowParam)) {
				pocet++;
			}
		}
		return pocet;
	}
	
	/**
	 * @return vlastní položka osy; výchozí implementace vrací null
	 */
	public String getCustomOsaItem() {
		return null;
	}

	public RozvrhItemInfoLine getInfoLine(int index) {
		return (RozvrhItemInfoLine)infoLines.get(index);
	}

	public List getInfoLines() {
		return infoLines;
	}
	
	public void addInfoLine(RozvrhItemInfoLine rozvrhItemInfoLine) {
		infoLines.add(rozvrhItemInfoLine);
	}

	public String getHtmlClass() {
		// A null type uses the lecture skin, as getBgColor does.
		return getTypAkce()==null?"rozvrhRoakSkin_"+CLASS_TYPY_AKCI[TYP_AKCE_PREDNASKA]:"rozvrhRoakSkin_"+CLASS_TYPY_AKCI[getTypAkce().intValue()];
	}

	public String getSkin() {
		return getTypAkce()==null?CLASS_TYPY_AKCI[TYP_AKCE_PREDNASKA]:CLASS_TYPY_AKCI[getTypAkce().intValue()];
	}
	
	public Rozvrh getParent() {
		return parent;
	}
	
	public String getTypAkceStr() {
		// Unlike the colour and skin methods, a null type gives an empty label rather than the
		// lecture label.
		return getTypAkce() == null ? "" : NAZVY_TYPY_AKCI[getTypAkce().intValue()];
	}
	
	public String getDatumOdStr() {
		return getDatumOd()==null?"":RozvrhUtils.dfDenMesicRok.print(getDatumOd());
	}
	
	public String getDatumDoStr() {
		return getDatumDo()==null?"":RozvrhUtils.dfDenMesicRok.print(getDatumDo());
	}
	
	public String getDatumStr() {
		return getDatum()==null?"":RozvrhUtils.dfDenMesicRok.print(getDatum());
	}
	
	public boolean isTypPrednaska() {
		return (getTypAkce()!=null) && (getTypAkce().intValue()==TYP_AKCE_PREDNASKA);
	}
	
	public boolean isTypCviceni() {
		return (getTypAkce()!=null) && (getTypAkce().intValue()==TYP_AKCE_CVICENI);
	}
	
	public boolean isTypSeminar() {
		return (getTypAkce()!=null) && (getTypAkce().intValue()==TYP_AKCE_SEMINAR);
	}
	
	public void setParent(Rozvrh parent) {
		this.parent = parent;
	}

	/**
	 * @return true, pokud je typ týdne 'J' (jiný)
	 */
	public boolean isTydenJiny() {
		return 'J' == getTypTydne();
	}
	
	/** 
	 * Zjišťuje, zda je roakce v řádku rozvrhu před druhou roakcí.
	 * <p>
	 * Hlavním kritériem je typ týdne: 'K' je první, 'L' a 'S' jsou před 'J'.
	 * Při stejném typu týdne se u typu 'J' porovnává {@link #getDatumOd()}, dále pak
	 * <br/>{@link #getPracZkr()}, <br/>{@link #getZkrPredm()}, <br/>{@link #getReferencedIdno()}.
	 * <p/>
	 * Hodnota {@code null} je řazena před ostatní hodnoty.
	 */
	public boolean isVRadkuRozvrhuPred(RozvrhItem druha) {
		// Between different week types, only 'K' before anything, and 'L' or 'S' before 'J',
		// return true. Every other pair returns false in both directions, so this is not a total
		// order over week types.
		if (this.getTypTydne()!=druha.getTypTydne()) {
			if (this.getTypTydne()=='K')
				return true;				// kazdy tyden je na prvnim miste v rozvrhu
			if (this.getTypTydne()=='L' || this.getTypTydne()=='S') {
				if (druha.getTypTydne()=='J') {
					return true;		// Lichy a sudy tyden jsou pred jinym tydnem
				}
			}
			return false;
		} else {
			// The start dates are compared only for week type 'J'; other types go straight to the
			// string keys.
			if (this.getTypTydne()=='J' && !ObjectUtils.equals(this.getDatumOd(),druha.getDatumOd())) {
				// A null date sorts first. When both items are equal on every key the result is
				// false, so equal items never precede one another.
				return (this.getDatumOd()==null||(druha.getDatumOd()!=null&&this.getDatumOd().isBefore(druha.getDatumOd())));
			}
			if (!ObjectUtils.equals(this.getPracZkr(),druha.getPracZkr())) {
				return (this.getPracZkr()==null||(druha.getPracZkr()!=null&&this.getPracZkr().compareTo(druha.getPracZkr())<0));
			}
			if (!ObjectUtils.equals(this.getZkrPredm(),druha.getZkrPredm())) {
				return (this.getZkrPredm()==null||(druha.getZkrPredm()!=null&&this.getZkrPredm().compareTo(druha.getZkrPredm())<0));
			}
			if (!ObjectUtils.equals(this.getReferencedIdno(),druha.getReferencedIdno())) {
				return (this.getReferencedIdno()==null||(druha.getReferencedIdno()!=null&&this.getReferencedIdno().compareTo(druha.getReferencedIdno())<0));
			}
			return false;
		}
	}
	
}
