/*
 * Holds the metadata of one stored file: its ids, size in bytes, owner keys, access options,
 * review state and validation. loadFromResultSet fills it from a JDBC row. JAXB serializes it to
 * XML from its fields, and Jackson serializes it to JSON; fields marked XmlTransient and
 * JsonIgnore are left out of both. The remaining methods derive values from the stored fields: a
 * size label for display, an owner key string, and the path of the file in the local repository.
 * That path exists only when isStoredInLocalRepository holds; otherwise getLocalRepositoryFile
 * returns null.
 */
package cz.zcu.javabeans.souborystudentu;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.adapters.JodaDateTimeAdapter;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

@XmlRootElement(name = "souborMetadata", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "souborMetadataType")
@Schema(title = "Metadata souboru")
public class MetadataBean implements Serializable {

    private static final Logger logger = Logger.getLogger(MetadataBean.class);
    /**
     * Read once, when the class is loaded, so later changes to the logger level are not reflected
     * in this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final long serialVersionUID = 4650726855418470382L;

    /**
     * Prefix URL s cestou k souboru v lokalnim repozitari
     */
    public static final String URL_LOCAL_REPOSITORY_PREFIX = "file:";

    /**
     * This is the same prefix that getIdentifikaceVlastnika puts before applicant ids. That method
     * writes the literal itself, so editing this constant does not change its output.
     */
    public static final String IDENTIFIKACE_VLASTNIKA_UCHAZEC = "uchazec_";

    @Schema(description = "Id vloženého souboru")
    private Long soubidno;

    @Schema(description = "Typ souboru - klíč do číselníku TYP_SOUBORU")
    private Long tysoidno;

    /**
     * Filled by loadFromResultSet from the same row as the file, through
     * TypSouboruBean.loadFromResultSet.
     */
    private TypSouboruBean typSouboruBean;

    @Schema(description = "Název souboru")
    private String nazev;

    /**
     * Always bytes. loadFromResultSet multiplies the KB fallback column by 1024, and null means
     * the size is unknown, which getVelikostProZobrazeni shows as "-".
     */
    @Schema(description = "Velikost souboru")
    private Long velikost;

    @XmlJavaTypeAdapter(JodaDateTimeAdapter.class)
    private DateTime souborLDU;

    @Schema(nullable = true)
    private String osCislo;

    @Schema(nullable = true)
    private Long adipidno;

    @Schema(nullable = true)
    private Long stzaidno;

    @Schema(nullable = true)
    private Long stpsidno;

    @Schema(description = "Číslo přihlášky", nullable = true)
    private Long uchazecidnoEpr;

    @Schema(nullable = true)
    private Long uchazecidnoUch;

    @Schema(nullable = true)
    private Long kppoidno;

    @Schema(nullable = true)
    private String osCisloTemaVskp;

    @Schema(nullable = true)
    private Long morsidno;

    @Schema(nullable = true)
    private Long stvyidno;

    @Schema(nullable = true)
    private Long pxpuidno;

    @Schema(nullable = true)
    private Long pxmiidno;

    @Schema(nullable = true)
    private Long podeidno;

    /**
     * Raw strings copied from the PRISTUP_* columns; nothing in this class interprets them.
     */
    private String pristupStudent;
    private String pristupFakulta;
    private String pristupKatedra;
    private String pristupTypStudia;
    /**
     * A value beginning with "file:" marks a file in the local repository. The rest of the string
     * is the path relative to the repository root, which getLocalRepositoryFile resolves.
     */
    private String url;

    private String zpristupnitVerejnosti;

    private String zpristupnitZaDobu;

    /**
     * Typ souboru ukladany spolu s volbami zpristupneni (SQL_INSERT_SOUBOR, SQL_UPDATE_SOUBOR).
     */
    @XmlTransient
    @JsonIgnore
    private String typSouboru;

    /**
     * Copied from the "owner" column; it is separate from the key that getIdentifikaceVlastnika
     * derives.
     */
    private String owner;

    private String hodnoceni;

    private String hodnoceniHistorie;

    private String schvalen;

    private String poznamka;

    private Long tyhoidno;

    private Long hodnidno;

    @XmlJavaTypeAdapter(JodaDateTimeAdapter.class)
    private DateTime dateOfInsert;

    private String validaceStatus;

    @XmlJavaTypeAdapter(JodaDateTimeAdapter.class)
    private DateTime validaceDatum;

    /**
     * Not read by loadFromResultSet, so it stays null until setWebserviceDownloadURL is called.
     */
    private String webserviceDownloadURL;

    /**
     * This field and the next two are kept out of XML and JSON. Each is loaded only when the
     * select contains its column; otherwise loadFromResultSet logs the missing column and leaves
     * the field null.
     */
    @XmlTransient
    @JsonIgnore
    private String uniqueId;

    @XmlTransient
    @JsonIgnore
    private String metodaOvereniAutora;

    @XmlTransient
    @JsonIgnore
    private DateTime poZamitnutiDoKdy;

    /**
     * JAXB and Jackson need a public no-argument constructor to create instances during
     * deserialization.
     */
    public MetadataBean() {
    }

    public boolean isStoredInLocalRepository() {
        return url != null && url.startsWith(URL_LOCAL_REPOSITORY_PREFIX);
    }

    /**
     * Returns null for files that are not local. The root must be non-null. Example: with root
     * /data and url "file:/../x/../y.pdf", stripping the prefix gives "/../x/../y.pdf". Removing
     * ".." gives "//x//y.pdf", dropping the leading slashes gives "x//y.pdf", and Paths.get joins
     * this to /data/x/y.pdf.
     */
    public File getLocalRepositoryFile(File localRepositoryRoot) throws IOException {
        if (isStoredInLocalRepository()) {
            String s = StringUtils.removeStart(url, URL_LOCAL_REPOSITORY_PREFIX);

            // odstraneni vsech vyskytu ".."
            s = StringUtils.remove(s, "..");
            // cesta musi nasledovat root, nesmi zacinat lomitkem
            while (s.startsWith("/")) {
                // removeStart strips only one "/" per call, so the loop repeats until no leading
                // slash is left.
                s = StringUtils.removeStart(s, "/");
            }
            // getAbsolutePath makes a relative root resolve against the working directory before
            // the relative path is appended.
            Path path = Paths.get(localRepositoryRoot.getAbsolutePath(), s);

            return path.toFile();
        } else {
            return null;
        }
    }

    /**
     * Returns a prefix plus the first id that is set, checked in a fixed priority order, or
     * "unknown" when none is set. Example: osCislo empty, uchazecidnoEpr 42 and adipidno 7 give
     * "uchazec_42". Reordering these checks changes the key for any bean that has more than one id
     * set.
     */
    public String getIdentifikaceVlastnika() {
        if (!HelperFunctions.isEmpty(osCislo)) {
            return "student_" + osCislo;
        }
        if (!HelperFunctions.isEmpty(osCisloTemaVskp)) {
            return "student_" + osCisloTemaVskp;
        }
        // Both applicant ids share the "uchazec_" prefix, so the same number from either column
        // gives the same key.
        if (uchazecidnoEpr != null) {
            return "uchazec_" + uchazecidnoEpr;
        }
        if (uchazecidnoUch != null) {
            return "uchazec_" + uchazecidnoUch;
        }
        if (adipidno != null) {
            return "vskp_" + adipidno;
        }
        if (stzaidno != null) {
            return "zadost_" + stzaidno;
        }
        if (stpsidno != null) {
            return "prijezd_" + stpsidno;
        }
        if (kppoidno != null) {
            return "vskptema_" + kppoidno;
        }
        if (morsidno != null) {
            return "mobilita_rizeni_" + morsidno;
        }
        if (stvyidno != null) {
            return "vyjezd_" + stvyidno;
        }
        if (pxpuidno != null) {
            return "praxe_ucastnik_" + pxpuidno;
        }
        if (pxmiidno != null) {
            return "praxe_misto_" + pxmiidno;
        }
        if (podeidno != null) {
            return "podaci_denik_odvolani_" + podeidno;
        }
        return "unknown";
    }

    public Long getSoubidno() {
        return soubidno;
    }

    public void setSoubidno(Long soubidno) {
        this.soubidno = soubidno;
    }

    public Long getTysoidno() {
        return tysoidno;
    }

    public void setTysoidno(Long tysoidno) {
        this.tysoidno = tysoidno;
    }

    public TypSouboruBean getTypSouboruBean() {
        return typSouboruBean;
    }

    public void setTypSouboruBean(TypSouboruBean typSouboruBean) {
        this.typSouboruBean = typSouboruBean;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * Vraci velikost souboru v Kb (1Kb = 1024 bytu )
     */
    @Deprecated
    public Long getVelikostKB() {
        // velikost must be non-null, because unboxing a null throws. Integer division truncates,
        // so 1500 bytes gives 1.
        return velikost / 1024;
    }

    /**
     * Chooses the unit by threshold. Examples: null gives "-", 0 gives "0 KB", 500 gives "500 B",
     * 1536 gives "1 KB" (truncated), and 1572864 gives "1.5 MB".
     */
    public String getVelikostProZobrazeni() {
        if (velikost == null) {
            return "-";
        } else if (velikost == 0) {
            return "0 KB";
        } else if (velikost < 1024) {
            return velikost + " B";
        } else if (velikost < 1024 * 1024) {
            return (velikost / 1024) + " KB";
        } else {
            // Truncates to two decimals instead of rounding, so a size of 1.999 MB shows as "1.99
            // MB". Because the value is a double, exactly 5 MB shows as "5.0 MB".
            return (Math.floor(velikost / 1024.0 / 1024.0 * 100) / 100) + " MB";
        }
    }

    public Long getVelikost() {
        return velikost;
    }

    public void setVelikost(Long velikost) {
        this.velikost = velikost;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getAdipidno() {
        return adipidno;
    }

    public void setAdipidno(Long adipidno) {
        this.adipidno = adipidno;
    }

    public Long getStzaidno() {
        return stzaidno;
    }

    public void setStzaidno(Long stzaidno) {
        this.stzaidno = stzaidno;
    }

    public Long getStpsidno() {
        return stpsidno;
    }

    public void setStpsidno(Long stpsidno) {
        this.stpsidno = stpsidno;
    }

    public String getPristupStudent() {
        return pristupStudent;
    }

    public void setPristupStudent(String pristupStudent) {
        this.pristupStudent = pristupStudent;
    }

    public String getPristupFakulta() {
        return pristupFakulta;
    }

    public void setPristupFakulta(String pristupFakulta) {
        this.pristupFakulta = pristupFakulta;
    }

    public String getPristupKatedra() {
        return pristupKatedra;
    }

    public void setPristupKatedra(String pristupKatedra) {
        this.pristupKatedra = pristupKatedra;
    }

    public String getPristupTypStudia() {
        return pristupTypStudia;
    }

    public void setPristupTypStudia(String pristupTypStudia) {
        this.pristupTypStudia = pristupTypStudia;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZpristupnitVerejnosti() {
        return zpristupnitVerejnosti;
    }

    public void setZpristupnitVerejnosti(String zpristupnitVerejnosti) {
        this.zpristupnitVerejnosti = zpristupnitVerejnosti;
    }

    public String getZpristupnitZaDobu() {
        return zpristupnitZaDobu;
    }

    public void setZpristupnitZaDobu(String zpristupnitZaDobu) {
        this.zpristupnitZaDobu = zpristupnitZaDobu;
    }

    public String getTypSouboru() {
        return typSouboru;
    }

    public void setTypSouboru(String typSouboru) {
        this.typSouboru = typSouboru;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getWebserviceDownloadURL() {
        return webserviceDownloadURL;
    }

    public void setWebserviceDownloadURL(String webserviceDownloadURL) {
        this.webserviceDownloadURL = webserviceDownloadURL;
    }

    public Long getUchazecidnoEpr() {
        return uchazecidnoEpr;
    }

    public void setUchazecidnoEpr(Long uchazecidnoEpr) {
        this.uchazecidnoEpr = uchazecidnoEpr;
    }

    public Long getUchazecidnoUch() {
        return uchazecidnoUch;
    }

    public void setUchazecidnoUch(Long uchazecidnoUch) {
        this.uchazecidnoUch = uchazecidnoUch;
    }

    public Long getKppoidno() {
        return kppoidno;
    }

    public void setKppoidno(Long kppoidno) {
        this.kppoidno = kppoidno;
    }

    public String getOsCisloTemaVskp() {
        return osCisloTemaVskp;
    }

    public void setOsCisloTemaVskp(String osCisloTemaVskp) {
        this.osCisloTemaVskp = osCisloTemaVskp;
    }

    public DateTime getSouborLDU() {
        return souborLDU;
    }

    public void setSouborLDU(DateTime souborLDU) {
        this.souborLDU = souborLDU;
    }

    public Long getMorsidno() {
        return morsidno;
    }

    public void setMorsidno(Long morsidno) {
        this.morsidno = morsidno;
    }

    public Long getStvyidno() {
        return stvyidno;
    }

    public void setStvyidno(Long stvyidno) {
        this.stvyidno = stvyidno;
    }

    public Long getPxpuidno() {
        return pxpuidno;
    }

    public void setPxpuidno(Long pxpuidno) {
        this.pxpuidno = pxpuidno;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public void setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
    }

    public Long getPodeidno() {
        return podeidno;
    }

    public void setPodeidno(Long podeidno) {
        this.podeidno = podeidno;
    }

    public String getHodnoceni() {
        return hodnoceni;
    }

    public void setHodnoceni(String hodnoceni) {
        this.hodnoceni = hodnoceni;
    }

    public String getHodnoceniHistorie() {
        return hodnoceniHistorie;
    }

    public void setHodnoceniHistorie(String hodnoceniHistorie) {
        this.hodnoceniHistorie = hodnoceniHistorie;
    }

    public Long getTyhoidno() {
        return tyhoidno;
    }

    public void setTyhoidno(Long tyhoidno) {
        this.tyhoidno = tyhoidno;
    }

    public Long getHodnidno() {
        return hodnidno;
    }

    public void setHodnidno(Long hodnidno) {
        this.hodnidno = hodnidno;
    }

    public String getValidaceStatus() {
        return validaceStatus;
    }

    public void setValidaceStatus(String validaceStatus) {
        this.validaceStatus = validaceStatus;
    }

    public DateTime getValidaceDatum() {
        return validaceDatum;
    }

    public void setValidaceDatum(DateTime validaceDatum) {
        this.validaceDatum = validaceDatum;
    }

    /**
     * The caller must already have positioned rs on a row. The method returns this for chaining.
     * Columns read outside a try block are required: if one is missing, the SQLException
     * propagates and the bean is left partly filled. Optional columns are handled one by one
     * below.
     */
    public MetadataBean loadFromResultSet(ResultSet rs) throws SQLException {
        // With standard JDBC, getLong returns 0 for SQL NULL, so these two fields become 0 rather
        // than null.
        this.soubidno = rs.getLong("SOUBIDNO");
        this.tysoidno = rs.getLong("TYSOIDNO");
        this.nazev = rs.getString("SOUBOR_NAZEV");
        try {
            // A NULL in this column yields 0. Only when the column is absent from the select does
            // the KB fallback run; for example, 3 KB becomes 3072 bytes.
            this.velikost = rs.getLong("SOUBOR_VELIKOST_SKUTECNA");
        } catch (SQLException e) {
            // pokud neni sloupec SOUBOR_VELIKOST_SKUTECNA, pouzije se "SOUBOR_VELIKOST_KB" preskalovany na velikost v bajtech
            this.velikost = rs.getObject("SOUBOR_VELIKOST_KB") == null ? null : rs.getLong("SOUBOR_VELIKOST_KB") * 1024;
        }
        this.osCislo = rs.getString("OS_CISLO");
        // Checking getObject first turns SQL NULL into Java null instead of 0.
        // getIdentifikaceVlastnika depends on this, because it picks the first id that is
        // non-null.
        this.adipidno = rs.getObject("ADIPIDNO") == null ? null : rs.getLong("ADIPIDNO");
        this.stzaidno = rs.getObject("STZAIDNO") == null ? null : rs.getLong("STZAIDNO");
        this.stpsidno = rs.getObject("STPSIDNO") == null ? null : rs.getLong("STPSIDNO");
        this.uchazecidnoEpr = rs.getObject("UCHAZEC_IDNO_PRRW") == null ? null : rs.getLong("UCHAZEC_IDNO_PRRW");
        this.uchazecidnoUch = rs.getObject("UCHAZEC_IDNO_PRRI") == null ? null : rs.getLong("UCHAZEC_IDNO_PRRI");
        this.kppoidno = rs.getObject("KPPOIDNO") == null ? null : rs.getLong("KPPOIDNO");
        this.osCisloTemaVskp = rs.getString("OS_CISLO_TEMA_VSKP");
        this.morsidno = rs.getObject("MORSIDNO") == null ? null : rs.getLong("MORSIDNO");
        this.stvyidno = rs.getObject("STVYIDNO") == null ? null : rs.getLong("STVYIDNO");
        this.pxpuidno = rs.getObject("PXPUIDNO") == null ? null : rs.getLong("PXPUIDNO");
        this.pxmiidno = rs.getObject("PXMIIDNO") == null ? null : rs.getLong("PXMIIDNO");
        this.podeidno = rs.getObject("PODEIDNO") == null ? null : rs.getLong("PODEIDNO");

        this.pristupStudent = rs.getString("PRISTUP_STUDENT");
        this.pristupFakulta = rs.getString("PRISTUP_FAKULTA");
        this.pristupKatedra = rs.getString("PRISTUP_KATEDRA");
        this.pristupTypStudia = rs.getString("PRISTUP_TYP_STUDIA");
        this.url = rs.getString("SOUBOR_URL");

        this.hodnoceni = rs.getString("hodnoceni_slovni");
        this.hodnoceniHistorie = rs.getString("hodnoceni_slovni_historie");

        this.schvalen = rs.getString("schvalen");
        this.poznamka = rs.getString("poznamka");

        this.tyhoidno = rs.getObject("TYHOIDNO") == null ? null : rs.getLong("TYHOIDNO");
        this.hodnidno = rs.getObject("HODNIDNO") == null ? null : rs.getLong("HODNIDNO");

        try {
            // Unlike SOUBOR_LDU, this column has no null check. A NULL value reaches new
            // DateTime(null), which Joda treats as the current instant.
            this.dateOfInsert = new DateTime(rs.getTimestamp("date_of_insert"));
        } catch (SQLException e) {
            logger.errorNoMessage("Chybi date_of_insert v selectu na soubory", e);
        }

        try {
            this.souborLDU = rs.getObject("SOUBOR_LDU") == null ? null : new DateTime(rs.getTimestamp("SOUBOR_LDU"));
        } catch (SQLException e) {
            logger.errorNoMessage("Chybi SOUBOR_LDU v selectu na soubory", e);
        }

        this.zpristupnitVerejnosti = rs.getString("ZPRISTUPNIT_VEREJNOSTI");
        this.zpristupnitZaDobu = rs.getString("ZPRISTUPNIT_ZA_DOBU");

        this.owner = rs.getString("owner");

        // Delegates reading the file type to TypSouboruBean, using the same current row.
        this.typSouboruBean = new TypSouboruBean().loadFromResultSet(rs);

        try {
            // Both validation fields share one try block. If VALIDACE_STATUS is missing, neither
            // field is set. If only VALIDACE_DATUM is missing, the status is already set. Unlike
            // the other optional columns, nothing is logged.
            this.validaceStatus = rs.getString("VALIDACE_STATUS");
            this.validaceDatum = rs.getObject("VALIDACE_DATUM") == null ? null : new DateTime(rs.getTimestamp("VALIDACE_DATUM"));
        } catch (SQLException e) {
            // sloupce validace nemusi byt v selectu
        }

        try {
            this.uniqueId = rs.getString("UNIQUE_ID");
        } catch (SQLException e) {
            logger.errorNoMessage("Chybi UNIQUE_ID v selectu na soubory", e);
        }

        try {
            this.metodaOvereniAutora = rs.getString("METODA_OVERENI_AUTORA");
        } catch (SQLException e) {
            logger.errorNoMessage("Chybi METODA_OVERENI_AUTORA v selectu na soubory", e);
        }

        try {
            this.poZamitnutiDoKdy = rs.getObject("PO_ZAMITNUTI_DO_KDY") == null ? null : new DateTime(rs.getTimestamp("PO_ZAMITNUTI_DO_KDY"));
        } catch (SQLException e) {
            logger.errorNoMessage("Chybi PO_ZAMITNUTI_DO_KDY v selectu na soubory", e);
        }

        return this;
    }

    @Override
    public String toString() {
        // Lists every field, including those excluded from XML and JSON.
        return "MetadataBean{" +
                "soubidno=" + soubidno +
                ", tysoidno=" + tysoidno +
                ", typSouboruBean=" + typSouboruBean +
                ", nazev='" + nazev + '\'' +
                ", velikost=" + velikost +
                ", souborLDU=" + souborLDU +
                ", osCislo='" + osCislo + '\'' +
                ", adipidno=" + adipidno +
                ", stzaidno=" + stzaidno +
                ", stpsidno=" + stpsidno +
                ", uchazecidnoEpr=" + uchazecidnoEpr +
                ", uchazecidnoUch=" + uchazecidnoUch +
                ", kppoidno=" + kppoidno +
                ", osCisloTemaVskp='" + osCisloTemaVskp + '\'' +
                ", morsidno=" + morsidno +
                ", stvyidno=" + stvyidno +
                ", pxpuidno=" + pxpuidno +
                ", pxmiidno=" + pxmiidno +
                ", podeidno=" + podeidno +
                ", pristupStudent='" + pristupStudent + '\'' +
                ", pristupFakulta='" + pristupFakulta + '\'' +
                ", pristupKatedra='" + pristupKatedra + '\'' +
                ", pristupTypStudia='" + pristupTypStudia + '\'' +
                ", url='" + url + '\'' +
                ", zpristupnitVerejnosti='" + zpristupnitVerejnosti + '\'' +
                ", zpristupnitZaDobu='" + zpristupnitZaDobu + '\'' +
                ", owner='" + owner + '\'' +
                ", hodnoceni='" + hodnoceni + '\'' +
                ", hodnoceniHistorie='" + hodnoceniHistorie + '\'' +
                ", schvalen='" + schvalen + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", tyhoidno=" + tyhoidno +
                ", hodnidno=" + hodnidno +
                ", dateOfInsert=" + dateOfInsert +
                ", validaceStatus='" + validaceStatus + '\'' +
                ", validaceDatum=" + validaceDatum +
                ", webserviceDownloadURL='" + webserviceDownloadURL + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", metodaOvereniAutora='" + metodaOvereniAutora + '\'' +
                ", poZamitnutiDoKdy='" + poZamitnutiDoKdy + '\'' +
                '}';
    }

    public String getSchvalen() {
        return schvalen;
    }

    public void setSchvalen(String schvalen) {
        this.schvalen = schvalen;
    }

    /**
     * "A" means approved and "N" means rejected. For null or any other value, both this method and
     * isJeSouborZamitnuty return false.
     */
    public boolean isJeSouborSchvalen() {
        return "A".equals(schvalen);
    }

    public boolean isJeSouborZamitnuty() {
        return "N".equals(schvalen);
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public DateTime getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(DateTime dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Unlike the other setters, it returns this so that calls can be chained.
     */
    public MetadataBean setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    public String getMetodaOvereniAutora() {
        return metodaOvereniAutora;
    }

    public void setMetodaOvereniAutora(String metodaOvereniAutora) {
        this.metodaOvereniAutora = metodaOvereniAutora;
    }

    public DateTime getPoZamitnutiDoKdy() {
        return poZamitnutiDoKdy;
    }

    public void setPoZamitnutiDoKdy(DateTime poZamitnutiDoKdy) {
        this.poZamitnutiDoKdy = poZamitnutiDoKdy;
    }
}
