/*
 * Identifies a room by its number and building abbreviation, with equality and hashing over both
 * fields.
 */
package cz.zcu.stag.dao.rozvrh_import;

import java.util.Objects;

public class Mistnost
{

	private String		cisloMistnosti;
	private String		zkratkaBudovy;

	public Mistnost( String cisloMistnosti, String zkratkaBudovy )
	{
		this.cisloMistnosti = cisloMistnosti;
		this.zkratkaBudovy = zkratkaBudovy;
	}

	public String getCisloMistnosti()
	{
		return cisloMistnosti;
	}

	public void setCisloMistnosti( String cisloMistnosti )
	{
		this.cisloMistnosti = cisloMistnosti;
	}

	public String getZkratkaBudovy()
	{
		return zkratkaBudovy;
	}

	public void setZkratkaBudovy( String zkratkaBudovy )
	{
		this.zkratkaBudovy = zkratkaBudovy;
	}

	@Override
	public boolean equals( Object o )
	{
		if (this == o)
		{
			return true;
		}
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// Mistnost.
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		Mistnost mistnost = (Mistnost) o;
		// Objects.equals treats two nulls as equal, so two rooms whose fields are both null are
		// equal.
		return Objects.equals( this.cisloMistnosti, mistnost.cisloMistnosti ) && Objects.equals( this.zkratkaBudovy, mistnost.zkratkaBudovy );
	}

	@Override
	public int hashCode()
	{
		// Changing a field after the object is added to a hash-based collection leaves the entry
		// under its old hash.
		return Objects.hash( this.cisloMistnosti, this.zkratkaBudovy );
	}
}
