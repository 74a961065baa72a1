/*
 * Pairs one SpisPisemnostSoubor with the time it was first downloaded; name, id, MIME type and
 * creation date are read through from the wrapped file, and the unread state follows from the
 * download time.
 */
package cz.zcu.stag.dao.spisovka;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

public class PisemnostSoubor implements Serializable
{
	private static final long serialVersionUID = 4845341476972113221L;

	private SpisPisemnostSoubor spisPisemnostSoubor;

	/**
	 * Kdy uživatel tento soubor poprvé stáhnul; null znamená, že soubor ještě nečetl.
	 */
	private DateTime poprveStazeno;

	public PisemnostSoubor()
	{
	}

	/**
	 * True while poprveStazeno is null; setting any download time marks the file as read.
	 */
	public boolean isNeprecteny()
	{
		return poprveStazeno == null;
	}

	public PisemnostSoubor(final SpisPisemnostSoubor spisPisemnostSoubor)
	{
		super();
		this.spisPisemnostSoubor = spisPisemnostSoubor;
	}

	public SpisPisemnostSoubor getSpisPisemnostSoubor()
	{
		return spisPisemnostSoubor;
	}

	public void setSpisPisemnostSoubor(
		final SpisPisemnostSoubor spisPisemnostSoubor)
	{
		this.spisPisemnostSoubor = spisPisemnostSoubor;
	}

	public String getIdSoubor()
	{
		// Throws NullPointerException if the wrapper was made with the no-argument constructor and
		// no file was set, as do the other read-through getters.
		return spisPisemnostSoubor.getIdSoubor();
	}

	public DateTime getDatumVytvoreni()
	{
		return spisPisemnostSoubor.getDatumVytvoreni();
	}

	public String getNazev()
	{
		return spisPisemnostSoubor.getNazev();
	}

	public String getMime()
	{
		return spisPisemnostSoubor.getMime();
	}

	public DateTime getPoprveStazeno()
	{
		return poprveStazeno;
	}

	public void setPoprveStazeno(final DateTime poprveStazeno)
	{
		this.poprveStazeno = poprveStazeno;
	}

	@Override
	public String toString()
	{
		return "PisemnostSoubor{" +
			"spisPisemnostSoubor=" + spisPisemnostSoubor +
			", poprveStazeno=" + poprveStazeno +
			'}';
	}

	@Override
	public boolean equals(final Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		final PisemnostSoubor that = (PisemnostSoubor) o;
		// The download time takes no part in equality, so two wrappers of the same file with
		// different poprveStazeno are equal.
		return Objects.equals(spisPisemnostSoubor, that.spisPisemnostSoubor);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(spisPisemnostSoubor);
	}
}
