/*
 * Wraps a pre-enrolment activity as a timetable item. The same object is handed to the superclass,
 * so the inherited getters and the enrolment-state getters here read one shared record, and
 * setSvpridno changes that shared record.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;

import java.io.Serializable;

public class RozvrhItemPredzapis extends RozvrhItemRozvrhovaAkce implements Serializable
{
	/**
	 * Kept with the narrower type so that the pre-enrolment getters can be called without casting.
	 */
	RozvrhovaAkcePredzapis rozvrhovaAkcePredzapis;

	public RozvrhItemPredzapis( RozvrhovaAkcePredzapis rozvrhovaAkce )
	{
		super( rozvrhovaAkce );
		this.rozvrhovaAkcePredzapis = rozvrhovaAkce;
	}

	public boolean isVybrana()
	{
		return rozvrhovaAkcePredzapis.isVybrana();
	}

	public Long getSvpridno()
	{
		return rozvrhovaAkcePredzapis.getSvpridno();
	}

	public void setSvpridno( Long svpridno )
	{
		rozvrhovaAkcePredzapis.setSvpridno( svpridno );
	}

	public boolean isZmenena()
	{
		return rozvrhovaAkcePredzapis.isZmenena();
	}

	public boolean isZapsana()
	{
		return rozvrhovaAkcePredzapis.isZapsana();
	}

	/**
	 * Returns the record's own activity kind, unlike the inherited getDruhAkce, which always
	 * returns 'R'.
	 */
	public String getDruhZapisuAkce()
	{
		return rozvrhovaAkcePredzapis.getDruhAkce();
	}

	public String getPoznamka()
	{
		return rozvrhovaAkcePredzapis.getPoznamka();
	}

	public boolean isNadrazena()
	{
		// True only for the character 'A'; every other value counts as false.
		return 'A' == rozvrhovaAkcePredzapis.getJeNadrazena();
	}
}
