/*
 * Keeps one spis's list of documents together with its loading state: when it was loaded, a
 * pending load request, an error text and load statistics. The document list can be exchanged as
 * JSON bytes through getObsahSpisuStream and setObsahSpisuStream, using a mapper that ignores
 * unknown properties. smiUzivatelZnovunacist combines the load time with the pending request to
 * decide whether a manual reload is allowed.
 */
package cz.zcu.stag.dao.spisovka;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;

import cz.zcu.util.text.JSONUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Obsah spisu se stavem jeho načítání.
 */
public class SpisObsahSpisu implements Serializable
{

	/**
	 * Jaký je minimální počet sekund mezi manuálním refreshem spisu.
	 */
	public static final int MIN_TIME_SECONDS_SPIS_NACTEN_PRO_MANUALNI_REFRESH = 120;

	private static final long serialVersionUID = -474417820211556663L;

	/**
	 * Klíč spisu
	 */
	private String klic;

	/**
	 * Písemnosti obsažené ve spisu.
	 */
	private List<SpisPisemnost> obsahSpisu;

	/**
	 * Informace o chybě, ke které došlo při načítání spisu.
	 */
	private String nacteniChyba;

	/**
	 * Datum kdy byl spis načten.
	 */
	private Date obsahSpisuNacten;

	/**
	 * Kdy uživatel požádal o načtení, které ještě neproběhlo.
	 */
	private Date pozadavekNaNacteni;

	/**
	 * Stored separately from obsahSpisu and not recomputed when the list changes, so
	 * pocetPisemnosti may differ from the list size.
	 */
	private Integer pocetPisemnosti;
	private Integer dobaNacteniMs;

	private Date lastProbableChange;

	public String getKlic()
	{
		return klic;
	}

	public void setKlic(final String klic)
	{
		this.klic = klic;
	}

	public List<SpisPisemnost> getObsahSpisu()
	{
		return obsahSpisu;
	}

	public void setObsahSpisu(final List<SpisPisemnost> obsahSpisu)
	{
		this.obsahSpisu = obsahSpisu;
	}

	public byte[] getObsahSpisuStream()
	{
		// A missing list becomes null bytes rather than an empty JSON array.
		if (obsahSpisu == null)
		{
			return null;
		}
		try
		{
			return JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writeValueAsBytes(obsahSpisu);
		}
		catch (JsonProcessingException e)
		{
			// Serialization failures surface as an unchecked RuntimeException wrapping the Jackson
			// error.
			throw new RuntimeException(e);
		}
	}

	public void setObsahSpisuStream(final byte[] obsahSpisuStream)
	{
		// Null and zero-length input both clear the list, so a null list survives a round trip
		// through the byte form.
		if (obsahSpisuStream == null || obsahSpisuStream.length == 0)
		{
			obsahSpisu = null;
			return;
		}
		try
		{
			// The anonymous TypeReference keeps the element type, so the result is a list of
			// SpisPisemnost instead of generic maps; properties unknown to SpisPisemnost are
			// ignored.
			obsahSpisu = JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(obsahSpisuStream,
				new TypeReference<List<SpisPisemnost>>()
				{
				});
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public String getNacteniChyba()
	{
		return nacteniChyba;
	}

	public void setNacteniChyba(final String nacteniChyba)
	{
		this.nacteniChyba = nacteniChyba;
	}

	/**
	 * Zda smí uživatel spis znovu načíst: od posledního načtení uplynula minimální doba
	 * a žádný požadavek na načtení ještě nečeká.
	 */
	public boolean smiUzivatelZnovunacist()
	{
		// Example: loaded at 10:00:00 with no pending request, a reload is refused until just
		// after 10:02:00; a spis never loaded is reloadable at once, and any pending request
		// blocks reloading.
		return (obsahSpisuNacten == null ||
			new DateTime(obsahSpisuNacten).plusSeconds(MIN_TIME_SECONDS_SPIS_NACTEN_PRO_MANUALNI_REFRESH)
				.isBeforeNow())
			&& pozadavekNaNacteni == null;
	}

	public Date getObsahSpisuNacten()
	{
		return obsahSpisuNacten;
	}

	public void setObsahSpisuNacten(final Date obsahSpisuNacten)
	{
		this.obsahSpisuNacten = obsahSpisuNacten;
	}

	public Date getPozadavekNaNacteni()
	{
		return pozadavekNaNacteni;
	}

	public void setPozadavekNaNacteni(final Date pozadavekNaNacteni)
	{
		this.pozadavekNaNacteni = pozadavekNaNacteni;
	}

	public Integer getPocetPisemnosti()
	{
		return pocetPisemnosti;
	}

	public void setPocetPisemnosti(final Integer pocetPisemnosti)
	{
		this.pocetPisemnosti = pocetPisemnosti;
	}

	public Integer getDobaNacteniMs()
	{
		return dobaNacteniMs;
	}

	public void setDobaNacteniMs(final Integer dobaNacteniMs)
	{
		this.dobaNacteniMs = dobaNacteniMs;
	}

	public Date getLastProbableChange()
	{
		return lastProbableChange;
	}

	public void setLastProbableChange(final Date lastProbableChange)
	{
		this.lastProbableChange = lastProbableChange;
	}

	@Override
	public String toString()
	{
		return "SpisObsahSpisu{" +
			"klic='" + klic + '\'' +
			", obsahSpisu=" + obsahSpisu +
			", nacteniChyba='" + nacteniChyba + '\'' +
			", obsahSpisuNacten=" + obsahSpisuNacten +
			", pozadavekNaNacteni=" + pozadavekNaNacteni +
			", pocetPisemnosti=" + pocetPisemnosti +
			", dobaNacteniMs=" + dobaNacteniMs +
			", lastProbableChange=" + lastProbableChange +
			'}';
	}
}
