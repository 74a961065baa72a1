/*
 * Reads and writes a student's microcertificate data through Spring named-parameter JDBC, taking
 * its SQL texts from public static fields. selectCredential maps one row into a Brinevan and then
 * enriches it in the same transaction: grading-scale texts come from the grading manager for the
 * current academic year, and three QRAM text blocks come from selectQramSracky. The other methods
 * take the next ID from a database sequence, list students without a PDF, store internal data or
 * the PDF, read the PDF back, and run the key queries, whose single result column is returned.
 */
package cz.zcu.stag.dao.brinevan;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import cz.zcu.stag.dao.brinevan.beans.Brinevan;
import cz.zcu.stag.dao.brinevan.beans.BrinevanInternalDataUpdate;
import cz.zcu.stag.dao.brinevan.beans.BrinevanMissingPdf;
import cz.zcu.stag.dao.brinevan.beans.VysledekUceni;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Blob;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.transaction.annotation.Transactional;

public class BrinevanDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements BrinevanDAO {

    /**
     * Logger.
     */
    private static final Logger LOGGER = Logger.getLogger(BrinevanDAOImpl.class);

    /**
     * Jestliže logger pracuje na úrovni DEBUG, je true. V opačném případě false.
     */
    private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

    @Autowired
    private HodnoceniManager hodnoceniManager;

    @Autowired
    private StagCommonDataManager stagCommonDataManager;

    /**
     * Dotaz nacte data mikrocertifikatu.
     *
     * Parametry:
     *
     * - :osCislo: Osobni cislo studenta.
     */
    public static String SQL_SELECT_BRINEVAN;

    /**
     * Builds one Brinevan per result row. platneDo and datumUdeleni stay null when the column is
     * SQL NULL. The int columns (interniId, pocetKreditu, hodnoceni, hodnoceniTyp) come from
     * getInt, which gives 0 for SQL NULL.
     */
    private final RowMapper<Brinevan> brinevanRowMapper = (rs, rownum) -> {
        Date platneDo = rs.getDate("platneDo");
        Date datumUdeleni = rs.getDate("datumUdeleni");
        String logoBase64 = null;

        // JDBC Blob positions start at 1, so the whole logo is read from 1 to its length. The int
        // cast caps the size at Integer.MAX_VALUE bytes. A null or empty blob leaves logoBase64
        // null.
        Blob logo = rs.getBlob("logoProgramu");
        if (logo != null && logo.length() > 0) {
            byte[] bytes = logo.getBytes(1, (int) logo.length());
            logoBase64 = Base64.encodeBase64String(bytes);
        }

        // logoContentType is always set to "PNG", whatever bytes the logo column holds.
        return Brinevan.builder()
                .nazevSkolyCz(rs.getString("nazevSkolyCz"))
                .nazevSkolyEn(rs.getString("nazevSkolyEn"))
                .zkratkaSkoly(rs.getString("zkratkaSkoly"))
                .logoBase64(logoBase64)
                .logoContentType("PNG")
                .barva(rs.getString("barva"))
                .titulekCz(rs.getString("titulekCz"))
                .titulekEn(rs.getString("titulekEn"))
                .poznamkaCz(rs.getString("poznamkaCz"))
                .poznamkaEn(rs.getString("poznamkaEn"))
                .interniId(rs.getInt("interniId"))
                .platneDo(platneDo != null ? platneDo.toLocalDate() : null)
                .eqfLevel(rs.getString("eqfLevel"))
                .nazevOrganizaceCz(rs.getString("nazevOrganizaceCz"))
                .nazevOrganizaceEn(rs.getString("nazevOrganizaceEn"))
                .kodOrganizace(rs.getString("kodOrganizace"))
                .statOrganizace(rs.getString("statOrganizace"))
                .zajisteniKvalityCz(rs.getString("zajisteniKvalityCz"))
                .zajisteniKvalityEn(rs.getString("zajisteniKvalityEn"))
                .typZajisteniKvality(rs.getString("typZajisteniKvality"))
                .skolaRid(rs.getString("skolaRid"))
                .datumUdeleni(datumUdeleni != null ? datumUdeleni.toLocalDate() : null)
                .kreditniSystem(rs.getString("kreditniSystem"))
                .pocetKreditu(rs.getInt("pocetKreditu"))
                .hodnoceni(rs.getInt("hodnoceni"))
                .hodnoceniTyp(rs.getInt("hodnoceniTyp"))
                .hodnoceniTextCz(rs.getString("hodnoceniTextCz"))
                .hodnoceniTextEn(rs.getString("hodnoceniTextEn"))
                .jeToUspech(rs.getString("jeToUspech"))
                .typHodnoceni(rs.getString("typHodnoceni"))
                .vyucJazyk(rs.getString("vyucJazyk"))
                .formaUcasti(rs.getString("formaUcasti"))
                .jmenoOsoby(rs.getString("jmenoOsoby"))
                .prijmeniOsoby(rs.getString("prijmeniOsoby"))
                .datumNarozeniOsoby(rs.getDate("datumNarozeniOsoby").toLocalDate())
                .stavVystaveni(rs.getString("stavVystaveni"))
                .urlProOvereni(rs.getString("urlProOvereni"))
                .build();
    };

    public static String SQL_SELECT_VYSLEDKY_UCENI;

    private final RowMapper<VysledekUceni> vysledkyUceniMapper = (rs, rownum) -> VysledekUceni.builder()
            .vysledekUceniCz(rs.getString("vysledekUceniCz"))
            .vysledekUceniEn(rs.getString("vysledekUceniEn"))
            .build();

    /** Nacita hodnoticí stupnice pro jednotlivé hodnoticí stupně v daném hodnocení */
    private String nactiHodnoticiStupniciCz(int tyhoidno) {
        // Joins every valid grade of the given type into one Czech line. For example, grades
        // A/výborně and B/velmi dobře give "A – výborně, B – velmi dobře". No grades give an empty
        // string.
        return hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(
                tyhoidno,
                stagCommonDataManager.getObdobi().getAkademRokInteligentne()
            ).stream()
            .map(item -> MessageFormat.format("{0} – {1}", item.getZkratkaCs(), item.getNazevCs()))
            .collect(Collectors.joining(", "));
    }

    /** Nacita hodnoticí stupnice pro jednotlivé hodnoticí stupně v daném hodnocení */
    private String nactiHodnoticiStupniciEn(int tyhoidno) {
        // Same join as the Czech variant, but over the English abbreviation and name. This is a
        // second, separate manager call for the same type and year.
        return hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(
                tyhoidno,
                stagCommonDataManager.getObdobi().getAkademRokInteligentne()
            ).stream()
            .map(item -> MessageFormat.format("{0} – {1}", item.getZkratkaEn(), item.getNazevEn()))
            .collect(Collectors.joining(", "));
    }

    /**
     * SQL dotaz na novou hodnotu brinevan id.
     */
    @Override
    public int generateNewCredentialId() {
        // Each call advances MCERT_ID_SEQ, so every caller gets a new value even if it never uses
        // it.
        return getNamedParameterJdbcTemplate().queryForObject(
                "SELECT MCERT_ID_SEQ.NEXTVAL AS mcertId FROM DUAL",
                Map.of(),
                (rs, rownum) -> rs.getInt("mcertId")
        );
    }

    /**
     * Vraci brinevan pro studenta s danym osobnim cislem.
     */
    @Override
    @Transactional
    public Brinevan selectCredential(String osCislo) {
        // Spring's queryForObject expects exactly one row for osCislo. Zero or several rows raise
        // an exception instead of returning a value.
        Brinevan outp = getNamedParameterJdbcTemplate().queryForObject(
            SQL_SELECT_BRINEVAN,
            Map.of(
                "osCislo", osCislo
            ),
            brinevanRowMapper
        );

        if (outp == null) return null;

        // Both scale texts are keyed by hodnoceniTyp from the row. When that column is SQL NULL,
        // the mapper has turned it into 0.
        outp.setHodnoticiStupniceCz(nactiHodnoticiStupniciCz(outp.getHodnoceniTyp()));
        outp.setHodnoticiStupniceEn(nactiHodnoticiStupniciEn(outp.getHodnoceniTyp()));

        // Načtení QRAM dat
        QramSracka pozadavky = selectQramSracky(osCislo, "PR", null);
        // Admission requirements use category PR with no ability filter. Knowledge and skills both
        // use category VU, split by ZN and DO.
        QramSracka znalosti = selectQramSracky(osCislo, "VU", "ZN");
        QramSracka dovednosti = selectQramSracky(osCislo, "VU", "DO");

        // A missing QRAM block arrives as an empty string, not null, because selectQramSracky
        // always builds its texts from StringBuilders.
        outp.setPozadavkyNaPrijetiCz(pozadavky.getTextCz());
        outp.setPozadavkyNaPrijetiEn(pozadavky.getTextEn());
        outp.setVysledkyUceniZnalostiCz(znalosti.getTextCz());
        outp.setVysledkyUceniZnalostiEn(znalosti.getTextEn());
        outp.setVysledkyUceniDovednostiCz(dovednosti.getTextCz());
        outp.setVysledkyUceniDovednostiEn(dovednosti.getTextEn());
        return outp;
    }

    /** Seznam studentu, kterym nebyl vygenerovany brinevan (PDF).
     */
    public static String SQL_SELECT_MIKROCERTIFIKATY_BEZ_PDF;

    @Override
    public List<BrinevanMissingPdf> selectStudentsWithNoPdfAvailable() {
        // The query runs without parameters. internal_id is read as text and parsed with
        // Integer.valueOf, so a non-numeric or null value raises NumberFormatException.
        return getNamedParameterJdbcTemplate().query(
            SQL_SELECT_MIKROCERTIFIKATY_BEZ_PDF,
            (row, rownum) -> BrinevanMissingPdf.builder()
                .osCislo(row.getString("os_cislo"))
                .internalId(Integer.valueOf(row.getString("internal_id")))
                .build()
        );
    }

    public static String SQL_UPDATE_BRINEVAN_INTERNAL_DATA;
    @Override
    public int updateCredentialInternalData(BrinevanInternalDataUpdate brinevanUpdate) {
        // The named parameters in the SQL must match the property names of
        // BrinevanInternalDataUpdate.
        return getNamedParameterJdbcTemplate().update(
            SQL_UPDATE_BRINEVAN_INTERNAL_DATA,
            new BeanPropertySqlParameterSource(brinevanUpdate)
        );
    }

    /** Ukládá PDF s mikrocertifikatem.
     */
    public static String SQL_UPDATE_BRINEVAN_PDF;

    @Override
    public int updateCredentialFile(String osCislo, byte[] pdf) {
        // Map.of rejects null values, so both pdf and osCislo must be non-null. The returned count
        // is the number of rows the update changed.
        return getNamedParameterJdbcTemplate().update(
            SQL_UPDATE_BRINEVAN_PDF,
            Map.of(
                "soubor", pdf,
                "osCislo", osCislo
            )
        );
    }

    /** Nacita z databáze PDF s mikrocertifikatem.
     */
    public static String SQL_SELECT_BRINEVAN_PDF;

    @Override
    public byte[] selectPdf(String osCislo) {
        // Expects exactly one row for osCislo. Returns null when its PDF column is SQL NULL, and
        // otherwise the whole blob read from position 1.
        return getNamedParameterJdbcTemplate().queryForObject(
            SQL_SELECT_BRINEVAN_PDF,
            Map.of("osCislo", osCislo),
            (row, rownum) -> {
                Blob pdf = row.getBlob("PDF");
                if (pdf == null) return null;
                return pdf.getBytes(1, (int) pdf.length());
            }
        );
    }

    /** QramSracka obsahuje texty QRAM v cestine a anglictine, kazdy zaznam
     *  na samostatnem radku.
     */
    @Data
    private static final class QramSracka {
       private final String textCz;
       private final String textEn;
    }

    /** Nacita texty z QRAMu.
     *
     * @param osCislo Osobni cislo studenta.
     * @param kategorie Kategorie QRAM, napr. "PR" (požadavky) nebo "VU" (výsledky učení).
     *
     * @param schopnosti Je-li null nebo prazdne, chceme vse.
     *                   Jinak ZN/DO.
     *
     * @return Vrati texty požadavků nebo znalostí nebo dovedností.
     */
    private QramSracka selectQramSracky(String osCislo, String kategorie, String schopnosti) {
        // Commons Lang's Validate.notEmpty throws NullPointerException for null and
        // IllegalArgumentException for an empty value. Both checks run before any query.
        Validate.notEmpty(osCislo, "Osobni cislo nesmi byt prazdne");
        Validate.notEmpty(kategorie, "Kategorie nesmi byt prazdna");
        StringBuilder textCz = new StringBuilder();
        StringBuilder textEn = new StringBuilder();
        // The single flag is true only when schopnosti has text, which tells parseConditionalQuery
        // whether to keep the conditional part of SQL_SELECT_QRAM_SRACKY. qSchopnosti is bound as
        // an empty string rather than null because Map.of rejects null values.
        getNamedParameterJdbcTemplate().query(
            SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_QRAM_SRACKY, new boolean[] { !HelperFunctions.isEmpty(schopnosti) }),
            Map.of(
                "osCislo", osCislo,
                "qKategorie", kategorie,
                "qSchopnosti", StringUtils.defaultString(schopnosti)
            ),
            (row, rowNum) -> {
                // Rows are collected into the two builders as a side effect. The mapper returns
                // null, and the list that query returns is discarded. A row whose Czech or English
                // text is empty adds nothing to that language.
                String qramTextCz = row.getString("qram_text_cz");
                if (!HelperFunctions.isEmpty(qramTextCz)) {
                    textCz.append(StringUtils.defaultString(qramTextCz)).append("\n");
                }

                String qramTextEn = row.getString("qram_text_en");
                if (!HelperFunctions.isEmpty(qramTextEn)) {
                    textEn.append(StringUtils.defaultString(qramTextEn)).append("\n");
                }

                return null;
            }
        );

        // trim drops the final newline. For example, rows with texts "a", empty and "b" give
        // "a\nb".
        return new QramSracka(textCz.toString().trim(), textEn.toString().trim());
    }

    public static String SQL_SELECT_VEREJNY_KLIC;
    public static String SQL_SELECT_GENERUJ_KLIC;
    /**
     * Uses the named parameters :osCislo, :qKategorie and :qSchopnosti, and must return the
     * columns qram_text_cz and qram_text_en.
     */
    public static String SQL_SELECT_QRAM_SRACKY;

    /**
     * Nacte verejny klic z databaze.
     *
     * @return Vrati verejny klic.
     */
    @Override
    public String downloadPublicKey() {
        // klic prijde zabaleny v XML odpovedi, vytahneme obsah elementu xml
        String klicVXml = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_VEREJNY_KLIC, Map.of(), (row, rownum) -> row.getString("klic"));
        // Commons Lang's substringBetween returns null when the input is null or either marker is
        // not found, so the key comes back null in that case. The markers must match the response
        // text exactly, including the XML declaration.
        String klicRaw = StringUtils.substringBetween(
                klicVXml,
            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><ns2:wsEsbConnectorResponse xmlns:ns2=\"http://stag-ws.example/\"><xml>",
            "</xml></ns2:wsEsbConnectorResponse>"
        );
        return klicRaw;

    }

    /**
     * @param initCall Vynutit vygenerovani (force)?
     * @param polozka  Jmeno administratora
     *
     * @return Vysledek volani.
     */
    @Override
    public String generateKeyPair(boolean initCall, String polozka) {
        // toto volani prijima parametry 1 - force call
        // 2. polozka
        String wsInputMessage = String.format("%s %s", (initCall ? "1" : "0"), polozka);
        // The full message, including polozka, is logged at INFO level.
        LOGGER.info("BRINEVAN - Generuju klic pres DAO. Posilam clob: " + wsInputMessage);
        // For example, initCall true with polozka "admin" binds "1 admin" as :clob and returns the
        // res column of the single row.
        return getNamedParameterJdbcTemplate().queryForObject(
                SQL_SELECT_GENERUJ_KLIC,
                Map.of("clob", wsInputMessage),
                (row, rownum) -> row.getString("res")
        );
    }
}
