package cz.zcu.stag.dao.plagiaty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Arrays;
import java.util.Date;

/**
 * Informace tykajici se anti-plagiatorske kontroly nejakeho dokumentu.<br>
 * Dokument muže být buď typu VŠKP nebo semestrální práce
 */
@Schema(title = "Informace tykajici se anti-plagiatorske kontroly nejakeho dokumentu.",
		description = "Dokument může být buď typu VŠKP nebo semestrální práce")
public class DocumentPlagiatResult {

    /**
     * Buď hodnota 'vskp' - VSKP (pak ID dokumentu je adipIdno z tabulky ABN_DIPLOMOVE_PRACE) nebo
     * 'sp' - semestrální práce (pak je ID dokumentu PRACEIDNO z tabulky ZS_ODEVZDANA_PRACE).
     */
	@Schema(description = "Buď hodnota 'vskp' - VSKP (pak ID dokumentu je adipIdno z tabulky ABN_DIPLOMOVE_PRACE) nebo "
            + "'sp' - semestrální práce (pak je ID dokumentu PRACEIDNO z tabulky ZS_ODEVZDANA_PRACE).",
        nullable = false)
    private String typDokumentu;

    /**
     * ID dokumentu (unikátní v rámci typu). Buď ID VŠKP nebo ID odevzdané semestrální práce
     */
    @Schema(description = "ID dokumentu (unikátní v rámci typu). Buď ID VŠKP nebo ID odevzdané semestrální práce")
    private long id;

    /**
     * Použitý anti-plagiátorský systém. Z domény PLAGIAT_SYSTEM.
     */
    @Schema(description = "Použitý anti-plagiátorský systém. Z domény PLAGIAT_SYSTEM.")
    private String plagiatSystem;

    /**
     * Datum a čas podle aktuálního stavu kontroly - tj. buď okamžik odeslání ke kontrole nebo okamžik,
     * kdy byly přijaty a uloženy výsledky kontroly.
     */
	@Schema(description = "Datum a čas podle aktuálního stavu kontroly - tj. buď okamžik odeslání ke kontrole nebo okamžik, "
	        + "kdy byly přijaty a uloženy výsledky kontroly.",
	        nullable = true)
    private Date plagiatDatum;


	/**
     * Nepovinný údaj o celkovém počtu nalezených podobných dokumentů
     */
    @Schema(description = "Nepovinný údaj o celkovém počtu nalezených podobných dokumentů",
            nullable = true)
    private Integer plagiatPocetPodobnych;

    /**
     * Nepovinný údaj - jakási míra nejvyšší nalezené podobnosti, očekává se údaj v rozmezí 0 .. 100
     */
    @Schema(description = "Nepovinný údaj - jakási míra nejvyšší nalezené podobnosti, očekává se údaj v rozmezí 0 .. 100",
            nullable = true)
	private Integer plagiatNejPodobnost;

    /**
     * Nepovinný údaj - jakékoliv binární data obsahující protokol/výsledek kontroly (XML, PDF, cokoliv...) - cokoliv,
     * co uchováme v IS/STAG jako důkaz o provedené kontrole a jejím stavu v okamžiku jejího dokončení.
     */
    @Schema(description = "Nepovinný údaj - jakékoliv binární data obsahující protokol/výsledek kontroly (XML, PDF, cokoliv...) - cokoliv, " +
            "co uchováme v IS/STAG jako důkaz o provedené kontrole a jejím stavu v okamžiku jejího dokončení.",
            nullable = true)
    private byte[] plagiatResult;
    /**
     * Nepovinný údaj - MIME typ dat ulozenych v polozce plagiatResult.
     */
    @Schema(description = "Nepovinný údaj - MIME typ dat ulozenych v polozce plagiatResult.",
            nullable = true)
    private String plagiatResultMime;

    /**
     * Nepovinný údaj - URL do antiplagiátorského systému, kde je k dispozici webová stránka s detailním výsledkem kontroly.
     */
    @Schema(description = "Nepovinný údaj - URL do antiplagiátorského systému, kde je k dispozici webová stránka s detailním výsledkem kontroly.",
            nullable = true)
	private String plagiatResultUrl;

	public String getTypDokumentu() {
		return typDokumentu;
	}

	/**
	 * The type decides which table an update writes to. Only 'vskp' and 'sp' are acted on, and any
	 * other value makes updatePlagiatZkontrolovano write nothing. All setters return this, so a
	 * result can be built in one chained expression.
	 */
	public DocumentPlagiatResult setTypDokumentu(String typDokumentu) {
		this.typDokumentu = typDokumentu;
		return this;
	}

	public long getId() {
		return id;
	}

	public DocumentPlagiatResult setId(long id) {
		this.id = id;
		return this;
	}

	public String getPlagiatSystem() {
		return plagiatSystem;
	}

	public DocumentPlagiatResult setPlagiatSystem(String plagiatSystem) {
		this.plagiatSystem = plagiatSystem;
		return this;
	}

	public Date getPlagiatDatum() {
		return plagiatDatum;
	}

	/**
	 * The Date is kept by reference and is later bound as a TIMESTAMP, so its time of day is
	 * stored too.
	 */
	public DocumentPlagiatResult setPlagiatDatum(Date plagiatDatum) {
		this.plagiatDatum = plagiatDatum;
		return this;
	}

	public Integer getPlagiatPocetPodobnych() {
		return plagiatPocetPodobnych;
	}

	public DocumentPlagiatResult setPlagiatPocetPodobnych(Integer plagiatPocetPodobnych) {
		this.plagiatPocetPodobnych = plagiatPocetPodobnych;
		return this;
	}

	public Integer getPlagiatNejPodobnost() {
		return plagiatNejPodobnost;
	}

	/**
	 * The 0 to 100 range is not checked here; any Integer value, or null, is passed on as it is.
	 */
	public DocumentPlagiatResult setPlagiatNejPodobnost(Integer plagiatNejPodobnost) {
		this.plagiatNejPodobnost = plagiatNejPodobnost;
		return this;
	}

	/**
	 * Returns the same array instance that was set, not a copy.
	 */
	public byte[] getPlagiatResult() {
		return plagiatResult;
	}

	/**
	 * The array is kept by reference, not copied, so changing it after this call changes what is
	 * later stored or printed.
	 */
	public DocumentPlagiatResult setPlagiatResult(byte[] plagiatResult) {
		this.plagiatResult = plagiatResult;
		return this;
	}

	public String getPlagiatResultMime() {
		return plagiatResultMime;
	}

	public DocumentPlagiatResult setPlagiatResultMime(String plagiatResultMime) {
		this.plagiatResultMime = plagiatResultMime;
		return this;
	}

	public String getPlagiatResultUrl() {
		return plagiatResultUrl;
	}

	public DocumentPlagiatResult setPlagiatResultUrl(String plagiatResultUrl) {
		this.plagiatResultUrl = plagiatResultUrl;
		return this;
	}

	/**
	 * Arrays.toString prints every byte of plagiatResult, so this text grows with the size of the
	 * stored protocol. A null array prints as "null".
	 */
	@Override
    public String toString() {
        return "DocumentPlagiatResult{" +
                "typDokumentu='" + typDokumentu + '\'' +
                ", id=" + id +
                ", plagiatSystem='" + plagiatSystem + '\'' +
                ", plagiatDatum=" + plagiatDatum +
                ", plagiatPocetPodobnych=" + plagiatPocetPodobnych +
                ", plagiatNejPodobnost=" + plagiatNejPodobnost +
                ", plagiatResult=" + Arrays.toString(plagiatResult) +
                ", plagiatResultMime=" + plagiatResultMime +
                ", plagiatResultURL='" + plagiatResultUrl + '\'' +
                '}';
    }
}
