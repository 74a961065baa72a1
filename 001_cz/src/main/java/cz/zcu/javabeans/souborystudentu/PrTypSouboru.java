/*
 * Holds the settings and the current user's rights for one file type attached to an identifier and
 * year, and decides from them whether an applicant may view, upload or delete files of that type.
 * The visibility check combines the select right, a show-from moment, a citizenship group and a
 * set of allowed decision codes. The insert and delete checks combine their right with the
 * show-from moment and an edit deadline. For types that need approval, the insert deadline can be
 * replaced by the latest after-rejection date found among the current files. Instances are filled
 * field by field through setters, some of which parse "A"/"N" flags or comma lists, or in one go
 * from a rights bean, and can be ordered by position and localized name.
 */
package cz.zcu.javabeans.souborystudentu;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.util.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class PrTypSouboru implements Serializable {

	/**
	 * Citizenship-group codes compared against skupinaObcanstvi in isLzeUchazecSelect; a group
	 * value matching none of the four puts no citizenship limit on visibility.
	 */
	public static final String SKUPINA_OBCANSTVI_CR = "C";

	public static final String SKUPINA_OBCANSTVI_CR_SR = "CS";

	public static final String SKUPINA_OBCANSTVI_KROME_CR = "N";

	public static final String SKUPINA_OBCANSTVI_KROME_CR_SR = "NCS";

	/**
	 * Citizenship ids compared by equals with the applicant's Long id, so a null applicant id
	 * never matches either code.
	 */
	private static final Long CR_CODE = 203L;

	private static final Long SR_CODE = 703L;

	private static final long serialVersionUID = 970941558880988193L;

	/**
	 * Orders file metadata by insertion date, placing beans with a null date before all dated
	 * ones.
	 */
	public static final Comparator<MetadataBean> COMPARATOR_DATE_OF_INSERT =
		Comparator.comparing(MetadataBean::getDateOfInsert,
				Comparator.nullsFirst(Comparator.naturalOrder()));

	/**
	 * Sorts by poradi with nulls last, then by the name StagBeanUtils.getLanguageVariant picks for
	 * the Czech locale with nulls last, and finally by tysoIdno, so types with equal position and
	 * name still get a fixed order.
	 */
	public static final Comparator<PrTypSouboru> COMPARATOR_PORADI_NAZEV_CZ =
		Comparator.comparing(PrTypSouboru::getPoradi,
				Comparator.nullsLast(Comparator.naturalOrder()))
			.thenComparing(
				ts -> StagBeanUtils.getLanguageVariant( TextUtils.LOCALE_CZ, ts.getNazevTypuSouboruCs(), ts.getNazevTypuSouboruEn()),
			    Comparator.nullsLast(Comparator.naturalOrder()))
			.thenComparing(PrTypSouboru::getTysoIdno);

	/**
	 * Same order as the Czech comparator, except that the name is chosen for the English locale.
	 */
	public static final Comparator<PrTypSouboru> COMPARATOR_PORADI_NAZEV_EN =
		Comparator.comparing(PrTypSouboru::getPoradi,
		    Comparator.nullsLast(Comparator.naturalOrder()))
			.thenComparing(
				ts -> StagBeanUtils.getLanguageVariant( TextUtils.LOCALE_EN, ts.getNazevTypuSouboruCs(), ts.getNazevTypuSouboruEn()),
			    Comparator.nullsLast(Comparator.naturalOrder()))
			.thenComparing(PrTypSouboru::getTysoIdno);

	/** Id řádku typu souboru. */
	private long prtsIdno;

	/** Globální identifikátor, ke kterému je soubor přidáván. */
	private long globalIdno;

	private String rok;

	/** Id typu souboru. */
	private long tysoIdno;

	/** Maximální velikost přiloženého souboru v KB u daného typu souboru. */
	private Long maxVelikostSouboruKB;

	/** Minimální požadovaný počet souborů daného typu. */
	private int minPocetSouboru;

	/** Maximální povolený počet souborů daného typu. */
	private int maxPocetSouboru;

	/** Minimální požadovaný počet schválených souborů daného typu. */
	private int minPocetSchvalenychSouboru;

	/** Seznam povolených koncovek souborů. */
	private String mozneKoncovkySouboru;

	/** True = soubory tohoto typu je třeba schvalovat. */
	private boolean nutnoSchvalit;

	/** Název typu souboru k zobrazení; pokud není upraven, použije se název typu souboru. */
	private String nazevTypuSouboruCs;

	/** Název typu souboru k zobrazení; pokud není upraven, použije se název typu souboru. */
	private String nazevTypuSouboruEn;

	/** Text, který zobrazit uživateli v dialogovém okně pro upload souboru daného typu. */
	private String uploadInfoTextCs;

	/** Text, který zobrazit uživateli v dialogovém okně pro upload souboru daného typu. */
	private String uploadInfoTextEn;

	/** Url adresa s odkazem na návod. */
	private String urlPokynyProVkladani;

	/** Nastavení kopírování dokumentů z minulého ročníku. */
	private String kopirovatZMinula;

	/** True pokud má uživatel právo prohlížet daný typ souborů. */
	private boolean pravoSelect;

	/** True pokud má uživatel právo přidávat daný typ souborů. */
	private boolean pravoInsert;

	/** True pokud má uživatel právo mazat/upravovat daný typ souborů. */
	private boolean pravoDelete;

	/** Okamžik, od kterého se soubory daného typu zobrazují. */
	private DateTime eprZobrazitOd;

	/** Okamžik, do kterého lze soubory daného typu upravovat. */
	private DateTime eprUpravaDo;

	/** True pokud lze dokumenty vkládat i po převodu do studia. */
	private boolean eprInsertPoPrevodu;

	/** Způsob přenesení souborů do spisu. */
	private String prenestDoSpis;

	/** Kódy rozhodnutí, při kterých se typ souboru uchazeči zobrazí; prázdná množina znamená bez omezení. */
	private Set<String> kodyRozhodnuti;

	/** PR_OBOR_TYPY_SOUBORU.OBCANSTVI PR_TYPY_SOUBORU.OBCANSTVI
	    Pokud je rovna C, tak se pole zobrazuje pouze uchazečům s občanstvím ČR.
	    Pokud je rovna N, tak se pole zobrazuje jen uchazečům s jiným než českým občanstvím.
	    Pokud je rovna CS, tak se pole zobrazuje pouze uchazečům s občanstvím ČR nebo SR.
	    Pokud je rovna NCS, tak se pole zobrazuje jen uchazečům s jiným než českým a slovenským občanstvím. */
	private String skupinaObcanstvi;

	/** Pořadí typu souboru při řazení. */
	private Integer poradi;

	/**
	 * Returns one of the two prebuilt comparators chosen by
	 * StagBeanUtils.getLanguageVariantObject; no new comparator is built per call.
	 */
	public static Comparator<PrTypSouboru> getComparatorPoradiByLocale( Locale locale ) {
		return StagBeanUtils.getLanguageVariantObject( locale, COMPARATOR_PORADI_NAZEV_CZ, COMPARATOR_PORADI_NAZEV_EN );
	}

	/**
	 * Metoda vrátí true pokud je pro daného uchazeče aktuálně povoleno zobrazení souborů daného typu.
	 * */
	public boolean isLzeUchazecSelect( Long uchazecObcanstviId, String prihlaskaRozhodnuti ) {
		// Checks run in order and the first failing one returns false; passing all of them gives
		// true.
		if ( !pravoSelect ) {
			return false;
		}
		// A show-from moment equal to or later than now hides the type; null means visible from
		// the start.
		if ( eprZobrazitOd != null && !eprZobrazitOd.isBeforeNow()) {
			return false;
		}
		// A null group means no citizenship limit. Example: group CS with id 703 passes, while
		// with a null id it fails because neither equals call matches.
		if ( skupinaObcanstvi != null ) {
			if ( SKUPINA_OBCANSTVI_CR.equals(skupinaObcanstvi) ) {
				if ( !CR_CODE.equals(uchazecObcanstviId) ) {
					return false;
				}
			}
			else if ( SKUPINA_OBCANSTVI_KROME_CR.equals(skupinaObcanstvi) ) {
				// The excluding groups reject a null id explicitly, since the equals checks alone
				// would let it through.
				if ( uchazecObcanstviId == null || CR_CODE.equals(uchazecObcanstviId) ) {
					return false;
				}
			}
			else if ( SKUPINA_OBCANSTVI_CR_SR.equals(skupinaObcanstvi) ) {
				if ( !CR_CODE.equals(uchazecObcanstviId) && !SR_CODE.equals(uchazecObcanstviId) ) {
					return false;
				}
			}
			else if ( SKUPINA_OBCANSTVI_KROME_CR_SR.equals(skupinaObcanstvi) ) {
				if ( uchazecObcanstviId == null || CR_CODE.equals( uchazecObcanstviId ) || SR_CODE.equals( uchazecObcanstviId )) {
					return false;
				}
			}
		}
		// A null or empty decision set puts no limit; otherwise the application's decision code
		// must be one of the trimmed codes stored by setKodyRozhodnuti.
		if ( kodyRozhodnuti != null && !kodyRozhodnuti.isEmpty() ) {
			if ( !kodyRozhodnuti.contains( prihlaskaRozhodnuti ) ) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Insert needs the insert right, a show-from moment already past, and a deadline still ahead
	 * taken from getAktualniDatumUpravyDo, so a later after-rejection date can extend it. Once the
	 * application is accepted, insert is allowed only when eprInsertPoPrevodu is set or some
	 * current file carries an after-rejection date.
	 */
	public boolean isLzeUchazecInsert( boolean prihlaskaJePrijata, List<MetadataBean> aktSoubory ) {
		if ( !pravoInsert ) {
			return false;
		}
		boolean pouzitDatumZamitnutiDo = isPouzitDatumZamitnutiDo( aktSoubory );
		DateTime datumDo = getAktualniDatumUpravyDo(aktSoubory);
		// Example: accepted application, eprInsertPoPrevodu false, a type needing approval and one
		// rejected file dated one day ahead. The deadline becomes that day, the third condition
		// passes through pouzitDatumZamitnutiDo, and the result is true once the show-from moment
		// is past. A deadline equal to now already fails.
		return (eprZobrazitOd == null || eprZobrazitOd.isBeforeNow()) &&
			( datumDo == null || datumDo.isAfterNow()	) &&
			( !prihlaskaJePrijata || eprInsertPoPrevodu || pouzitDatumZamitnutiDo );
	}

	/**
	 * True only for types that need approval when at least one given file has a non-null
	 * after-rejection date. The maximum is computed but only its presence is used, so this agrees
	 * exactly with the case where getAktualniDatumUpravyDo takes its date from the files.
	 */
	public boolean isPouzitDatumZamitnutiDo(List<MetadataBean> aktSoubory) {
		if (!isNutnoSchvalit() || aktSoubory == null || aktSoubory.isEmpty()) {
			return false;
		}
		Optional<DateTime> nejvyssiDatum = aktSoubory.stream()
				.map(MetadataBean::getPoZamitnutiDoKdy)
				.filter(Objects::nonNull)
				.max(Comparator.naturalOrder());

		return nejvyssiDatum.isPresent();
	}

	/**
	 * The configured eprUpravaDo is the deadline unless the type needs approval and a file has an
	 * after-rejection date; then the latest such date wins, even if it is earlier than
	 * eprUpravaDo. Example: rejection dates 3 and 10 days after eprUpravaDo give the later one.
	 */
	public DateTime getAktualniDatumUpravyDo(List<MetadataBean> aktSoubory) {
		// A null or empty list, or a type without approval, means no file dates are consulted.
		if (!isNutnoSchvalit() || aktSoubory == null || aktSoubory.isEmpty()) {
			return eprUpravaDo;
		}

		Optional<DateTime> nejvyssiDatum = aktSoubory.stream()
				.map(MetadataBean::getPoZamitnutiDoKdy)
				.filter(Objects::nonNull)
				.max(Comparator.naturalOrder());

		// Pokud neexistuje alespoň jedno zamítnutí, vrátíme výchozí eprUpravaDo
		return nejvyssiDatum.orElseGet(() -> eprUpravaDo);
	}

	/**
	 * Delete needs the delete right, a past show-from moment and a future eprUpravaDo; unlike
	 * insert, the after-rejection dates are not used here.
	 */
	public boolean isLzeUchazecDelete( MetadataBean metadataBean, boolean prihlaskaJePrijata ) {
		if ( !isPravoDelete() ) {
			return false;
		}
		boolean nicNebraniSmazani = true;
		// Before acceptance the file itself sets no limit. After acceptance, dateOfInsert is read
		// but only the no-approval branch uses it.
		if ( prihlaskaJePrijata ) {
			DateTime dateOfInsert = metadataBean.getDateOfInsert();
			if ( isNutnoSchvalit() ) {
				nicNebraniSmazani = !"A".equals( metadataBean.getSchvalen() );  // soubor dosud nebyl schválen
			}
			else {
				// Example: a file inserted 45 minutes ago lies after the cutoff of now minus 60
				// minutes and can be deleted; at 61 minutes it cannot.
				nicNebraniSmazani = dateOfInsert.isAfter(new DateTime().minusMinutes( 60 ) );  // soubor byl vložen před méně než 60 minutami
			}
		}
		return (
			nicNebraniSmazani &&
				(eprZobrazitOd == null || eprZobrazitOd.isBeforeNow()) &&
				(eprUpravaDo == null || eprUpravaDo.isAfterNow())
		);
	}

	/**
	 * Fills this instance from a type bean and a rights bean and returns it for chaining. Rows
	 * built this way get prtsIdno 0, no show-from moment, no copy or transfer setting, and insert
	 * after transfer allowed. Poradi, skupinaObcanstvi and kodyRozhodnuti are left as they were.
	 */
	public PrTypSouboru loadFromPravaOmezeniBean(TypSouboruBean typSouboruBean, PravaAOmezeniBean pob, long globalIdno, String rok, LocalDate prOborSouboryDo) {
		this.prtsIdno = 0;
		this.globalIdno = globalIdno;
		this.rok = rok;
		this.tysoIdno = pob.getTysoidno();
		this.maxVelikostSouboruKB = pob.getMaxVelikostSouboruKB();
		this.maxPocetSouboru = pob.getMaxPocetSouboru();
		this.minPocetSouboru = pob.getMinPocetSouboru();
		this.minPocetSchvalenychSouboru = pob.getMinPocetSchvalenychSouboru();
		this.mozneKoncovkySouboru = pob.getMozneKoncovkySouboru();
		this.nutnoSchvalit = pob.isNutnoSchvalit();
		// An edited name from the rights bean takes precedence; only a null one falls back to the
		// type bean's name.
		this.nazevTypuSouboruCs = pob.getUpravenyNazevTypuSoubnoruCs() == null ? typSouboruBean.getNazevCz() : pob.getUpravenyNazevTypuSoubnoruCs();
		this.nazevTypuSouboruEn = pob.getUpravenyNazevTypuSoubnoruEn() == null ? typSouboruBean.getNazevEn() : pob.getUpravenyNazevTypuSoubnoruEn();
		this.uploadInfoTextCs = pob.getUploadInfoTextCs();
		this.uploadInfoTextEn = pob.getUploadInfoTextEn();
		this.urlPokynyProVkladani = pob.getUrlPokynyProVkladani();
		this.kopirovatZMinula = null;
		this.pravoSelect = pob.isPravoSelect();
		this.pravoInsert = pob.isPravoInsert();
		this.pravoDelete = pob.isPravoDelete();
		this.eprZobrazitOd = null;
		// Turns the last allowed day into its final second: the start of the next day in the
		// default time zone minus one second, so day D gives 23:59:59 on D. A null day leaves no
		// deadline.
		this.eprUpravaDo = prOborSouboryDo == null ? null : prOborSouboryDo.plusDays( 1 ).toDateTimeAtStartOfDay().minusSeconds( 1 );
		this.eprInsertPoPrevodu = true;
		this.prenestDoSpis = null;
		return this;
	}

	public long getPrtsIdno() {
		return prtsIdno;
	}

	public void setPrtsIdno(long prtsIdno) {
		this.prtsIdno = prtsIdno;
	}

	public long getGlobalIdno() {
		return globalIdno;
	}

	public void setGlobalIdno(long globalIdno) {
		this.globalIdno = globalIdno;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	public long getTysoIdno() {
		return tysoIdno;
	}

	public void setTysoIdno(long tysoIdno) {
		this.tysoIdno = tysoIdno;
	}

	public Long getMaxVelikostSouboruKB() {
		return maxVelikostSouboruKB;
	}

	public void setMaxVelikostSouboruKB(Long maxVelikostSouboruKB) {
		this.maxVelikostSouboruKB = maxVelikostSouboruKB;
	}

	public int getMinPocetSouboru() {
		return minPocetSouboru;
	}

	public void setMinPocetSouboru(int minPocetSouboru) {
		this.minPocetSouboru = minPocetSouboru;
	}

	public int getMaxPocetSouboru() {
		return maxPocetSouboru;
	}

	public void setMaxPocetSouboru(int maxPocetSouboru) {
		this.maxPocetSouboru = maxPocetSouboru;
	}

	public int getMinPocetSchvalenychSouboru() {
		return minPocetSchvalenychSouboru;
	}

	public void setMinPocetSchvalenychSouboru(int minPocetSchvalenychSouboru) {
		this.minPocetSchvalenychSouboru = minPocetSchvalenychSouboru;
	}

	public String getMozneKoncovkySouboru() {
		return mozneKoncovkySouboru;
	}

	public void setMozneKoncovkySouboru(String mozneKoncovkySouboru) {
		this.mozneKoncovkySouboru = mozneKoncovkySouboru;
	}

	public boolean isNutnoSchvalit() {
		return nutnoSchvalit;
	}

	public void setNutnoSchvalit(boolean nutnoSchvalit) {
		this.nutnoSchvalit = nutnoSchvalit;
	}

	/**
	 * "A" maps to true; any other value, null included, gives false.
	 */
	public void setNutnoSchvalitStr( String nutnoSchvalitStr ) {
		this.nutnoSchvalit = "A".equals(nutnoSchvalitStr);
	}

	public String getNazevTypuSouboruCs() {
		return nazevTypuSouboruCs;
	}

	public void setNazevTypuSouboruCs(String nazevTypuSouboruCs) {
		this.nazevTypuSouboruCs = nazevTypuSouboruCs;
	}

	public String getNazevTypuSouboruEn() {
		return nazevTypuSouboruEn;
	}

	public void setNazevTypuSouboruEn(String nazevTypuSouboruEn) {
		this.nazevTypuSouboruEn = nazevTypuSouboruEn;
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

	public String getUrlPokynyProVkladani() {
		return urlPokynyProVkladani;
	}

	public void setUrlPokynyProVkladani(String urlPokynyProVkladani) {
		this.urlPokynyProVkladani = urlPokynyProVkladani;
	}

	public String getKopirovatZMinula() {
		return kopirovatZMinula;
	}

	public void setKopirovatZMinula(String kopirovatZMinula) {
		this.kopirovatZMinula = kopirovatZMinula;
	}

	public String getPrenestDoSpis() {
		return prenestDoSpis;
	}

	/**
	 * A null position sorts after all numbered types in both name comparators.
	 */
	public Integer getPoradi() {
		return poradi;
	}

	public void setPoradi(Integer poradi) {
		this.poradi = poradi;
	}

	public boolean isPravoSelect() {
		return pravoSelect;
	}

	public void setPravoSelect(boolean pravoSelect) {
		this.pravoSelect = pravoSelect;
	}

	/**
	 * Same "A"-to-true mapping as setNutnoSchvalitStr.
	 */
	public void setPravoSelectStr( String valueStr ) {
		this.pravoSelect = "A".equals(valueStr);
	}

	public boolean isPravoInsert() {
		return pravoInsert;
	}

	public void setPravoInsert(boolean pravoInsert) {
		this.pravoInsert = pravoInsert;
	}

	public void setPravoInsertStr( String valueStr ) {
		this.pravoInsert = "A".equals(valueStr);
	}

	public boolean isPravoDelete() {
		return pravoDelete;
	}

	public void setPravoDelete(boolean pravoDelete) {
		this.pravoDelete = pravoDelete;
	}

	public void setPravoDeleteStr( String valueStr ) {
		this.pravoDelete = "A".equals( valueStr );
	}

	public DateTime getEprZobrazitOd() {
		return eprZobrazitOd;
	}

	public void setEprZobrazitOd(DateTime eprZobrazitOd) {
		this.eprZobrazitOd = eprZobrazitOd;
	}

	/**
	 * A null Date clears the moment instead of failing.
	 */
	public void setEprZobrazitOdDate(Date eprUpravaOdDate) {
		this.eprZobrazitOd = eprUpravaOdDate == null ? null : new DateTime(eprUpravaOdDate );
	}

	public DateTime getEprUpravaDo() {
		return eprUpravaDo;
	}

	public void setEprUpravaDo(DateTime eprUpravaDo) {
		this.eprUpravaDo = eprUpravaDo;
	}

	public void setEprUpravaDoDate(Date eprUpravaDoDate) {
		this.eprUpravaDo = eprUpravaDoDate == null ? null : new DateTime(eprUpravaDoDate );
	}

	public boolean isEprInsertPoPrevodu() {
		return eprInsertPoPrevodu;
	}

	public void setEprInsertPoPrevodu(boolean eprInsertPoPrevodu) {
		this.eprInsertPoPrevodu = eprInsertPoPrevodu;
	}

	/**
	 * Unlike the other flag setters this defaults to true: only "N" disables, so null or any other
	 * value allows insert after transfer.
	 */
	public void setEprInsertPoPrevoduStr( String eprInsertPoPrevoduStr ) {
		this.eprInsertPoPrevodu = !"N".equals(eprInsertPoPrevoduStr);
	}

	public String isPrenestDoSpis() {
		return prenestDoSpis;
	}

	public void setPrenestDoSpis(String prenestDoSpis) {
		this.prenestDoSpis = prenestDoSpis;
	}

	/**
	 * Splits a comma-separated list into a set of trimmed codes, and input that
	 * HelperFunctions.isEmpty reports as empty gives an empty set, which isLzeUchazecSelect treats
	 * as no limit. Example: "A, B,A" gives {A, B}.
	 */
	public void setKodyRozhodnuti( String kodyRozhodnuti ) {
		this.kodyRozhodnuti = HelperFunctions.isEmpty( kodyRozhodnuti ) ? Set.of() :
				Arrays.stream( kodyRozhodnuti.split( "," ) )
					.map( String::trim )
					.collect( Collectors.toSet() );
	}

	public String getSkupinaObcanstvi() {
		return skupinaObcanstvi;
	}

	public void setSkupinaObcanstvi(String skupinaObcanstvi) {
		this.skupinaObcanstvi = skupinaObcanstvi;
	}

	@Override
	public String toString() {
		// Prints every instance field; kodyRozhodnuti appears as the set's own toString inside
		// quotes.
		return "PrTypSouboru{" +
				"prtsIdno=" + prtsIdno +
				", globalIdno=" + globalIdno +
				", rok='" + rok + '\'' +
				", tysoIdno=" + tysoIdno +
				", maxVelikostSouboruKB=" + maxVelikostSouboruKB +
				", minPocetSouboru=" + minPocetSouboru +
				", maxPocetSouboru=" + maxPocetSouboru +
				", minPocetSchvalenychSouboru=" + minPocetSchvalenychSouboru +
				", mozneKoncovkySouboru='" + mozneKoncovkySouboru + '\'' +
				", nutnoSchvalit=" + nutnoSchvalit +
				", nazevTypuSouboruCs='" + nazevTypuSouboruCs + '\'' +
				", nazevTypuSouboruEn='" + nazevTypuSouboruEn + '\'' +
				", uploadInfoTextCs='" + uploadInfoTextCs + '\'' +
				", uploadInfoTextEn='" + uploadInfoTextEn + '\'' +
				", urlPokynyProVkladani='" + urlPokynyProVkladani + '\'' +
				", kopirovatZMinula='" + kopirovatZMinula + '\'' +
				", pravoSelect=" + pravoSelect +
				", pravoInsert=" + pravoInsert +
				", pravoDelete=" + pravoDelete +
				", eprZobrazitOd=" + eprZobrazitOd +
				", eprUpravaDo=" + eprUpravaDo +
				", eprInsertPoPrevodu=" + eprInsertPoPrevodu +
				", prenestDoSpis='" + prenestDoSpis + '\'' +
				", kodyRozhodnuti='" + kodyRozhodnuti + '\'' +
				", skupinaObcanstvi='" + skupinaObcanstvi + '\'' +
				", poradi=" + poradi +
				'}';
	}
}
