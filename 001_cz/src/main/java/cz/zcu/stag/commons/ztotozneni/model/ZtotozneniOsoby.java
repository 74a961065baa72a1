package cz.zcu.stag.commons.ztotozneni.model;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.text.JSONUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.support.SqlLobValue;

/**
 * Objekt reprezentujici stav ztotozneni osoby. Jedna se o hlavni datovy objekt se stavem ztotozneni
 * a udaji o nem.
 */
public class ZtotozneniOsoby {

	/**
	 * Stav ztotozneni "probiha"
	 */
	public static final String ZTOTOZNENI_STAV_PROBIHA = "P";

	/**
	 * Stav ztotozneni "akceptovano"
	 */
	public static final String ZTOTOZNENI_STAV_AKCEPTOVANO = "A";

	/**
	 * Stav ztotozneni "zamitnuto"
	 */
	public static final String ZTOTOZNENI_STAV_ZAMITNUTO = "Z";

	/**
	 * Stav ztotozneni "nerozhodnuto"
	 */
	public static final String ZTOTOZNENI_STAV_NEROZHODNUTO = "N";

	/**
	 * Pocet dnu, po kterych se maji mazat ZTOTOZNENI_DATA
	 */
	public static final int ZTOTOZNENI_DATA_MAZAT_PO_POCTU_DNI = 14;

	/**
	 * Stavy, pro ktere mam notifikovat uzivatele
	 */
	public static final Set<String> ZTOTOZNENI_STAVY_NOTIFIKOVAT = Set.of(ZTOTOZNENI_STAV_AKCEPTOVANO,
            ZTOTOZNENI_STAV_ZAMITNUTO, ZTOTOZNENI_STAV_NEROZHODNUTO);

	/**
	 * Navazna identifikace osoby
	 */
	private ZtotozneniIdentifikatorOsoby identifikatorOsoby;

	/**
	 * Stav ztotozneni
	 */
	private String stavZtotozneni;

	/**
	 * Poznamka ke stavu ztotozneni
	 */
	private String poznamkaZtotozneni;

	/**
	 * Datum udeleni souhlasu
	 */
	private Date datumSouhlasu;

	/**
	 * Datum posledniho stavu ztotozneni
	 */
	private Date datumZtotozneni;

	/**
	 * Pokus ztotozneni osoby t.j. poradi, kolikaty pokus uzivatel provadi
	 */
	private Integer pokusZtotozneni;

	/**
	 * ID session v externim systemu
	 */
	private String externalSessionId;

	/**
	 * Externi URL, kde se da pripojit kupriklad pro vizualizaci udaju
	 */
	private String externalUrl;

	/**
	 * System, ktery zpracoval instanci ztotozneni
	 */
	private String ztotozeniSystem;

	/**
	 * Data z externiho systemu vcetne potencialnich priloh. Objekt je serializovan do JSONu v databazi v
	 * ZTOTOZNENI_DATA.
	 */
	private ZtotozneniData ztotozneniData;

	/**
	 * Nastavi data ze zdroje Jdbc RS
	 *
	 * @param rs JDBC ResultSet zdroj dat
	 * @return this, pro retezeni volani
	 * @throws SQLException chyba pri cteni dat Z DB
	 */
	public ZtotozneniOsoby loadFromResultSet(ResultSet rs) throws SQLException {

		identifikatorOsoby = new ZtotozneniIdentifikatorOsoby().loadFromResultSet(rs);

		stavZtotozneni = rs.getString("ztotozneni_stav");
		poznamkaZtotozneni = rs.getString("ztotozneni_poznamka");
		datumZtotozneni = rs.getObject("ztotozneni_datum") == null ? null : rs.getTimestamp("ztotozneni_datum");
		pokusZtotozneni = rs.getObject("ztotozneni_pokus") == null ? null : rs.getInt("ztotozneni_pokus");
		externalSessionId = rs.getString("ztotozneni_id");
		externalUrl = rs.getString("ztotozneni_url");
		ztotozeniSystem = rs.getString("ztotozneni_system");

		// Nahrame blob s daty
		ztotozneniData = null;
		Blob data = rs.getBlob("ztotozneni_data");

		// Mame uzitecna data?
		if (data != null && data.length() != 0) {
			InputStream binaryStream = null;
			try {
				// Nahrajeme data
				binaryStream = data.getBinaryStream();
				ztotozneniData = ZtotozneniData.fromJSON(binaryStream);

			} catch (IOException e) {
				throw new SQLException("Chyba pri nacitani JSON hodnoty z databaze", e);
			} finally {
				IOUtils.closeQuietly(binaryStream);
			}
		}
		return this;
	}

	public ZtotozneniIdentifikatorOsoby getIdentifikatorOsoby() {
		return identifikatorOsoby;
	}

	public void setIdentifikatorOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby) {
		this.identifikatorOsoby = identifikatorOsoby;
	}

	/**
	 * Prevede data do potrebneho formatu pro BLOB v databazi
	 *
	 * @return data v JSON formatu nebo null, pokud data nejsou nastavena
	 */
	public SqlLobValue getZtotozneniDataDb() {
		if (this.ztotozneniData == null) {
			return null;
		}

		try {
			byte[] ztotozneniData = this.ztotozneniData.getZtotozneniData();
			return new SqlLobValue(ztotozneniData, ZcuOracleLobHandler.getInstance());
		} catch (IOException e) {
			throw new RuntimeException("Problem s ukladani JSONu do databaze");
		}
	}

	/**
	 * Pomocna metoda pro konverzi ztotozneni do textove podoby obsahujici textovou reprezentaci ztotozneni kompletnich
	 * dat z externiho systemu pro ucely debugovani
	 *
	 * @return text s detailnim popisem pro ucely debugovani
	 */
	public String ztotozneniDataToDebugString() {
		StringBuilder sb = new StringBuilder(4096);

		// Zaklad pro ztotozneni systemu
		sb.append("Stav ztotozneni: " + stavZtotozneni + "\n");
		if (!HelperFunctions.isEmpty(poznamkaZtotozneni)) {
			sb.append("Poznamka ztotozneni: " + poznamkaZtotozneni + "\n");
		}
		sb.append("Datum ztotozneni: " + datumZtotozneni + "\n");
		sb.append("System ztotozneni: " + ztotozeniSystem + "\n");
		sb.append("External session ID: " + externalSessionId + "\n");
		sb.append("External URL: " + externalUrl + "\n");

		// Vyresime primo vlozene udaje
		if (ztotozneniData != null) {

			// Vlozime udaje z externiho systemu (pokud jsou k dispozici)
			ZtotozneniSledovaneUdajeOsoby sledovaneUdaje = ztotozneniData.getSledovaneUdaje();
			if (sledovaneUdaje != null) {
				sb.append("Vysledky z ext. systemu:\n");
				sledovaneUdaje.toDebugString(sb);
			}
		}

		String externalSystemJSONForDebug = getExternalSystemJSONForDebug();
		if (externalSystemJSONForDebug != null) {
			sb.append("Soubor s detaily z externiho systemu:\n");
			sb.append(externalSystemJSONForDebug);
		}

		return sb.toString();
	}

	/**
	 * Metoda vytahne z ZTOTOZNENI dat textovou reprezentaci udaju z externiho systemu. Pokud se jedna o JSON, zkusi
	 * ho naformatovat.
	 *
	 * @return String reprezentace detailnich udaju z externiho systemu, nebo null pokud neexistuji
	 */
	public String getExternalSystemJSONForDebug() {
		if (ztotozneniData == null) {
			return null;
		}

		ZtotozneniAttachement externalSystemResult = ztotozneniData.getExternalSystemResult();
		if (externalSystemResult != null && externalSystemResult.getContent() != null) {

			// Pro JSON zkusime data pekne naformatovat
			if ("application/json".equals(externalSystemResult.getMimeType())) {
				String str = new String(externalSystemResult.getContent(), StandardCharsets.UTF_8);

				try {
					// Zkusime data parsovat do JSON obsahu, abychom ho mohli
					// pekne formatovat
					Object json = JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(str, Object.class);

					// Naformatujeme JSON
					str = JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writerWithDefaultPrettyPrinter()
							.writeValueAsString(json);

				} catch (Exception e) {
					// Ignorujeme - vratime data tak, jak jsou
				}

				return str;
			} else {
				return new String(externalSystemResult.getContent(), StandardCharsets.UTF_8);
			}
		} else {
			return null;
		}
	}

	public Date getDatumSouhlasu() {
		return datumSouhlasu;
	}

	public void setDatumSouhlasu(Date datumSouhlasu) {
		this.datumSouhlasu = datumSouhlasu;
	}

	public String getStavZtotozneni() {
        return stavZtotozneni;
    }

    public void setStavZtotozneni(String stavZtotozneni) {
        this.stavZtotozneni = stavZtotozneni;
    }

    public String getPoznamkaZtotozneni() {
        return poznamkaZtotozneni;
    }

	public String getPoznamkaZtotozneniHtml() {
		return StringUtils.replace(StringEscapeUtils.escapeHtml4(poznamkaZtotozneni), "\n", "<br>");
	}

	public void setPoznamkaZtotozneni(String poznamkaZtotozneni) {
        this.poznamkaZtotozneni = poznamkaZtotozneni;
    }

    public Date getDatumZtotozneni() {
        return datumZtotozneni;
    }

    public void setDatumZtotozneni(Date datumZtotozneni) {
        this.datumZtotozneni = datumZtotozneni;
    }

    public Integer getPokusZtotozneni() {
        return pokusZtotozneni;
    }

    public void setPokusZtotozneni(Integer pokusZtotozneni) {
        this.pokusZtotozneni = pokusZtotozneni;
    }

    public String getExternalSessionId() {
        return externalSessionId;
    }

    public void setExternalSessionId(String externalSessionId) {
        this.externalSessionId = externalSessionId;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public ZtotozneniData getZtotozneniData() {
        return ztotozneniData;
    }

    public void setZtotozneniData(ZtotozneniData ztotozneniData) {
        this.ztotozneniData = ztotozneniData;
    }

    public String getZtotozeniSystem() {
        return ztotozeniSystem;
    }

    public void setZtotozeniSystem(String ztotozeniSystem) {
        this.ztotozeniSystem = ztotozeniSystem;
    }

    @Override
    public String toString() {
        return "ZtotozneniOsoby{"
                + "identifikatorOsoby=" + identifikatorOsoby + ", stavZtotozneni='" + stavZtotozneni
                + '\'' + ", poznamkaZtotozneni='" + poznamkaZtotozneni + '\'' + ", datumSouhlasu="
                + datumSouhlasu + ", datumZtotozneni=" + datumZtotozneni + ", pokusZtotozneni="
                + pokusZtotozneni + ", externalSessionId='" + externalSessionId + '\'' + ", externalUrl='"
                + externalUrl + '\'' + ", ztotozeniSystem='" + ztotozeniSystem + '\'' + ", ztotozneniData="
                + ztotozneniData
                + '}';
    }
}
