/*
 * Represents a report template record. loadFromResultSet fills it from one JDBC row: it turns "A"
 * flags into booleans, supplies defaults for layout and scale levels, splits the comma-separated
 * type list and reads the template BLOB. For writing back, getters turn values into "A"/"N" text,
 * a joined list and a BLOB parameter. getDalsiInformace builds a short Czech summary of the
 * settings that differ from their defaults. Equality and hash code depend only on resaIdno.
 */
package cz.zcu.reports.beans;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.SqlParameterValue;
import org.springframework.jdbc.core.support.SqlLobValue;

public class ReportSablona {

    private Integer resaIdno;
    private String nazev;
    private boolean platnost;
    private String popis;
    private String poznamka;
    private String nastroj;
    private String defaultOutputFormat;
    private String executionInfo;

    private String parametry;
    private String queryName;
    private boolean rozdelitelnyNaStrany;
    /**
     * "0" stands for the original layout, as tested by isRozlozeniOriginal; the loader and
     * getRozlozeni fall back to it.
     */
    private String rozlozeni = "0";

    private int scaleLevelMin;
    private int scaleLevelMax;

    private Integer forceMaxPageCount;

    //Custom tělo šablony
    private byte[] template;
    //Zpracuj jen tuto stranu (nepovinné)
    private Integer onlyPage;

    /**
     * Starts as an immutable empty list; the loader replaces it with a new list only when the
     * column has text.
     */
    private List<String> tydoIdnos = Collections.emptyList();

    public ReportSablona() { }

    /**
     * Reads the row the ResultSet cursor is on now, so the caller must have moved to it first.
     * Returns this so a row mapper can return the populated object directly.
     */
    public ReportSablona loadFromResultSet(ResultSet resultSet) throws SQLException {
        nazev = resultSet.getString("nazev");
        // getInt yields 0 for SQL NULL, so after loading resaIdno is 0 rather than null in that
        // case.
        resaIdno = resultSet.getInt("resaidno");
        // Any value other than "A", null included, gives false; the same holds for
        // rozdelitelny_na_strany.
        platnost = "A".equals(resultSet.getString("platnost"));

        parametry = resultSet.getString("parametry");
        poznamka = resultSet.getString("poznamka");

        popis = resultSet.getString("popis");
        nastroj = resultSet.getString("nastroj");
        defaultOutputFormat = resultSet.getString("default_output_format");
        executionInfo = resultSet.getString("execution_info");

        // The supported_queries column is stored in queryName.
        queryName = resultSet.getString("supported_queries");
        rozdelitelnyNaStrany = "A".equals(resultSet.getString("rozdelitelny_na_strany"));
        // The name is compared without regard to case and overrides whatever the column said.
        if("temata_vskp_podklad".equalsIgnoreCase(nazev)){
            // tato šablona je rozdělitelná vždy
            rozdelitelnyNaStrany = true;
        }
        rozlozeni = resultSet.getString("rozlozeni");
        if (HelperFunctions.isEmpty(rozlozeni)) {
            rozlozeni = "0";
        }

        // getInt yields 0 for NULL, and any value of 0 or less is replaced by SCALE_LEVEL_DEFAULT
        // just below.
        scaleLevelMin = resultSet.getInt("scale_level_min");
        scaleLevelMax = resultSet.getInt("scale_level_max");
        // getObject is checked first because getInt alone would turn NULL into 0 and lose the "not
        // set" meaning.
        forceMaxPageCount = resultSet.getObject("force_max_page_count") != null ? resultSet.getInt("force_max_page_count") : null;
        if (scaleLevelMin <= 0) {
            scaleLevelMin = GenericDAOConstants.SCALE_LEVEL_DEFAULT;
        }
        if (scaleLevelMax <= 0) {
            scaleLevelMax = GenericDAOConstants.SCALE_LEVEL_DEFAULT;
        }

        tydoIdnos = Collections.emptyList();
        String tydoidno_list = resultSet.getString("tydoidno_list");
        if (!HelperFunctions.isEmpty(tydoidno_list)) {
            // Example: "3, 5 ,7" becomes ["3","5","7"]; split drops trailing empty parts, but ",,"
            // in the middle leaves an empty string.
            tydoIdnos = Arrays.stream(tydoidno_list.split(",")).map(String::trim).collect(Collectors.toList());
        }

        //custom template
        Blob blob = resultSet.getBlob("template");
        // Blob positions start at 1, so this reads the whole BLOB into memory.
        template = (blob == null ? null : blob.getBytes(1, (int) blob.length()));

        //sloupec only_page nemusi byt k dispozici
        try {
            // If the column is missing, the exception is swallowed and onlyPage keeps its previous
            // value, which is null for a fresh object.
            onlyPage = resultSet.getObject("only_page") != null ? resultSet.getInt("only_page") : null;
        } catch (SQLException ignored) {
        }

        return this;
    }

    /**
     * Adds a part only for each setting that differs from its default, joined by ", ". Example:
     * layout "2", onlyPage 3 and default scaling give the layout label from the PDF_ROZLOZENI code
     * list followed by ", jen strana 3". An empty string means every setting is at its default.
     */
    public String getDalsiInformace(CiselnikyManagerNew ciselnikyManagerNew, Locale locale) {
        StringBuilder s = new StringBuilder();
        if (!isRozlozeniOriginal()) {
            // The code is turned into a localized label through the PDF_ROZLOZENI code list.
            s.append(ciselnikyManagerNew.getItemValue("PDF_ROZLOZENI", rozlozeni, locale));
        }
        if (getOnlyPage() != null) {
            if (s.length() > 0) {
                s.append(", ");
            }
            s.append("jen strana ").append(getOnlyPage());
        }
        if (getForceMaxPageCount() != null) {
            if (s.length() > 0) {
                s.append(", ");
            }
            s.append("maximálně ").append(getForceMaxPageCount()).append(" strany");
        }
        // Scaling is reported only if either level differs from the default; then each non-zero
        // level is listed, the maximum first.
        if (getScaleLevelMax() != GenericDAOConstants.SCALE_LEVEL_DEFAULT || getScaleLevelMin() != GenericDAOConstants.SCALE_LEVEL_DEFAULT) {
            if (getScaleLevelMax() != 0) {
                if (s.length() > 0) {
                    s.append(", ");
                }
                s.append("max. úroveň zvětšení: ").append(getScaleLevelMax());
            }
            if (getScaleLevelMin() != 0) {
                if (s.length() > 0) {
                    s.append(", ");
                }
                s.append("min. úroveň zvětšení: ").append(getScaleLevelMin());
            }
        }
        return s.toString();
    }

    /**
     * @return true pokud je zadan kladny forceMaxPageCount a scaleLevelMin je v rozmezi 1 az 99
     */
    public boolean isMaxPageCountAlgoritm() {
        return forceMaxPageCount != null && forceMaxPageCount > 0 && scaleLevelMin < 100 && scaleLevelMin >= 1;
    }

    public String getRozlozeni() {
        // Never returns null, even though setRozlozeni accepts null.
        return rozlozeni == null ? "0" : rozlozeni;
    }

    public boolean isRozlozeniOriginal() {
        // Null counts as original, matching the fallback in getRozlozeni.
        return rozlozeni == null || "0".equals(rozlozeni);
    }

    public boolean isRozdelitelnyNaStrany() {
        return rozdelitelnyNaStrany;
    }


    public String getRozdelitelnyNaStranyStr() {
        return rozdelitelnyNaStrany ? "A" : "N";
    }

    public void setRozdelitelnyNaStrany(boolean rozdelitelnyNaStrany) {
        this.rozdelitelnyNaStrany = rozdelitelnyNaStrany;
    }

    public Integer getResaIdno() {
        return resaIdno;
    }

    public void setResaIdno(Integer resaIdno) {
        this.resaIdno = resaIdno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public String getPlatnostStr() {
        return platnost ? "A" : "N";
    }

    public String getParametry() {
        return parametry;
    }

    public void setParametry(String parametry) {
        this.parametry = parametry;
    }

    public List<String> getTydoIdnos() {
        return tydoIdnos;
    }

    public String getTydoIdnosStr() {
        // Returns null, not an empty string, for a null or empty list. Example: ["3","5"] gives
        // "3,5".
        return tydoIdnos == null || tydoIdnos.isEmpty() ? null : tydoIdnos.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    public void setTydoIdnos(List<String> tydoIdnos) {
        this.tydoIdnos = tydoIdnos;
    }

    public String getPopis() {
        return popis;
    }

    public String getNastroj() {
        return nastroj;
    }

    public String getQueryName() {
        return queryName;
    }

    public String getExecutionInfo() {
        return executionInfo;
    }

    public int getScaleLevelMin() {
        return scaleLevelMin;
    }

    public int getScaleLevelMax() {
        return scaleLevelMax;
    }

    public Integer getForceMaxPageCount() {
        return forceMaxPageCount;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public void setNastroj(String nastroj) {
        this.nastroj = nastroj;
    }

    public String getDefaultOutputFormat() {
        return defaultOutputFormat;
    }

    public void setDefaultOutputFormat(String defaultOutputFormat) {
        this.defaultOutputFormat = defaultOutputFormat;
    }

    public void setExecutionInfo(String executionInfo) {
        this.executionInfo = executionInfo;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public void setRozlozeni(String rozlozeni) {
        this.rozlozeni = rozlozeni;
    }

    public void setScaleLevelMin(int scaleLevelMin) {
        this.scaleLevelMin = scaleLevelMin;
    }

    public void setScaleLevelMax(int scaleLevelMax) {
        this.scaleLevelMax = scaleLevelMax;
    }

    public void setForceMaxPageCount(Integer forceMaxPageCount) {
        this.forceMaxPageCount = forceMaxPageCount;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public byte[] getTemplate() {
        return template;
    }

    public SqlParameterValue getTemplateLob() {
        // A null or zero-length template yields null so the column is written as NULL; otherwise
        // the bytes are wrapped as a BLOB parameter through ZcuOracleLobHandler.
        return template == null || template.length == 0 ? null : new SqlParameterValue(Types.BLOB, new SqlLobValue(template, ZcuOracleLobHandler.getInstance()));
    }

    public void setTemplate(byte[] template) {
        this.template = template;
    }

    public Integer getOnlyPage() {
        return onlyPage;
    }

    public void setOnlyPage(Integer onlyPage) {
        this.onlyPage = onlyPage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReportSablona that = (ReportSablona) o;

        if (resaIdno != null ? !resaIdno.equals(that.resaIdno) : that.resaIdno != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only resaIdno, with 0 for null.
        return resaIdno != null ? resaIdno.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints the full template byte array through Arrays.toString, so large templates give
        // very long output.
        return "ReportSablona{" +
            "resaIdno=" + resaIdno +
            ", nazev='" + nazev + '\'' +
            ", platnost=" + platnost +
            ", popis='" + popis + '\'' +
            ", poznamka='" + poznamka + '\'' +
            ", nastroj='" + nastroj + '\'' +
            ", defaultOutputFormat='" + defaultOutputFormat + '\'' +
            ", executionInfo='" + executionInfo + '\'' +
            ", parametry='" + parametry + '\'' +
            ", queryName='" + queryName + '\'' +
            ", rozdelitelnyNaStrany=" + rozdelitelnyNaStrany +
            ", rozlozeni='" + rozlozeni + '\'' +
            ", scaleLevelMin=" + scaleLevelMin +
            ", scaleLevelMax=" + scaleLevelMax +
            ", forceMaxPageCount=" + forceMaxPageCount +
            ", template=" + Arrays.toString(template) +
            ", onlyPage=" + onlyPage +
            ", tydoIdnos=" + tydoIdnos +
            '}';
    }

}
