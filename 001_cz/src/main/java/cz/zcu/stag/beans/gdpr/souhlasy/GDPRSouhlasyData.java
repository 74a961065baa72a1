/*
 * Holds one consent record read from a JDBC ResultSet: the item name, the dates consent was given
 * and withdrawn, the list of related values, two ids and whether the person may withdraw it. A
 * caller creates an instance and calls loadFromResultSet, which sets every field and returns the
 * same object, so creating and loading can be chained. The String date getters format those dates
 * for display. The private jsouDataPrazdna check is used during loading to drop empty entries from
 * the value list.
 */
package cz.zcu.stag.beans.gdpr.souhlasy;

import cz.zcu.util.text.TimeUtils;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlTransient;

@Schema(title = "Souhlas se zpracováním osobního údaje")
public class GDPRSouhlasyData implements Serializable {

	@Schema(description = "Název údaje, ke kterému se souhlas vztahuje")
	private String nazev;
	@Schema(description = "Datum odebrání souhlasu")
	private LocalDateTime datumOdebraniSouhlasu;
	@Schema(description = "Datum vyjádření souhlasu")
	private LocalDateTime datumVyjadreniSouhlasu;
	@Schema(description = "Data, kterých se souhlas týká")
	private List<String> hodnoty;
	@Schema(description = "Id souhlasu")
	private String sohlidno;
	@Schema(description = "Id typu souhlasu")
	private String souhidno;
	@Schema(description = "Zda osoba smí souhlas odebrat")
	private boolean smiOdebrat;

	public GDPRSouhlasyData loadFromResultSet(ResultSet rs) throws SQLException {
		nazev = rs.getString("nazev");

		// Each date column is first read with getString, and only a non-null value is converted,
		// so a NULL column leaves the field null instead of calling toLocalDateTime on null.
		datumOdebraniSouhlasu = rs.getString("datum_odebrani_souhlasu") != null ? rs.getTimestamp("datum_odebrani_souhlasu").toLocalDateTime() : null;
		datumVyjadreniSouhlasu = rs.getString("datum_vyjadreni_souhlasu") != null ? rs.getTimestamp("datum_vyjadreni_souhlasu").toLocalDateTime() : null;

		// The column holds several values joined by "###". Pieces that are empty, or whose text
		// after ": " is empty or "-", are dropped; for example "Číslo dokumentu: 1234###Adresa: -"
		// keeps only "Číslo dokumentu: 1234". A NULL column gives a null list, not an empty one.
		hodnoty = rs.getString("hodnota") != null ? Arrays.stream(rs.getString("hodnota").split("###"))
				.filter(h -> !h.isEmpty())
				.filter(h -> !jsouDataPrazdna(h))
				.collect(Collectors.toList()) : null;

		// Only the exact value "A" gives true; NULL or any other value gives false.
		smiOdebrat = "A".equals(rs.getString("smi_odebrat_souhlas"));

		sohlidno = rs.getString("sohlidno");
		souhidno = rs.getString("souhidno");
		return this;
	}

	public String getNazev() {
		return nazev;
	}

	public LocalDateTime getDatumOdebraniSouhlasu() {
		return datumOdebraniSouhlasu;
	}

	@Schema(hidden = true)
	@XmlTransient
	public String getDatumOdebraniSouhlasuString() {
		// Returns an empty string when no date is set. This getter is hidden from the schema and
		// XML output, where the raw LocalDateTime getter is used instead.
		return datumOdebraniSouhlasu != null ? datumOdebraniSouhlasu.format(TimeUtils.LDF_DEN_MESIC_ROK_HODINA_MINUTA) : "";
	}

	public LocalDateTime getDatumVyjadreniSouhlasu() {
		return datumVyjadreniSouhlasu;
	}

	@Schema(hidden = true)
	@XmlTransient
	public String getDatumVyjadreniSouhlasuString() {
		return datumVyjadreniSouhlasu != null ? datumVyjadreniSouhlasu.format(TimeUtils.LDF_DEN_MESIC_ROK_HODINA_MINUTA) : "";
	}

	public List<String> getHodnoty() {
		return hodnoty;
	}

	public String getSohlidno() {
		return sohlidno;
	}

	public boolean isSmiOdebrat() {
		return smiOdebrat;
	}

	public String getSouhidno() {
		return souhidno;
	}

	@Override
	public String toString() {
		return "GDPRSouhlasyData{" +
				"nazev='" + nazev + '\'' +
				", sohlidno='" + sohlidno + '\'' +
				", souhidno='" + souhidno + '\'' +
				", smiOdebrat=" + smiOdebrat +
				'}';
	}

	/**
	 * Data mohou být ve tvaru
	 * 'Číslo dokumentu: 1234'
	 * Tato metoda zjistí, zda data za dvojtečkou jsou prázdná či nikoliv (a například nemusíme vypisovat něco jako 'Číslo dokumentu:')
	 *
	 * @param data Data
	 * @return zda jsou data za dvojtečkou prázdná
	 */
	private boolean jsouDataPrazdna(String data) {
		if (data == null || data.isEmpty()) return true;

		if (data.contains(":")) {
			// Because the split is on colon plus space, "Klíč:" and "Klíč: " each give a single
			// piece and count as empty. Text with no colon at all is always kept.
			String[] split = data.split(": ");
			if (split.length < 2) return true;

			return split[1] == null || split[1].isEmpty() || split[1].trim().equals("-");
		}
		return false;
	}
}
