/*
 * Holds the identifiers returned by a podací deník entry; values are fixed at construction since
 * there are no setters.
 */
package cz.zcu.stag.dao.spisovka;

/**
 * Výsledek zápisu do podacího deníku: číslo jednací, číslo písemnosti, číslo vypravení
 * a případně podeIdno.
 */
public class PodaciDenikResult
{

	private String cisloJednaci;
	private String cisloPisemnosti;
	private String cisloVypraveni;
	private Long podeIdno;

	/**
	 * Leaves podeIdno null, so callers of getPodeIdno must handle a missing value.
	 */
	public PodaciDenikResult(final String cisloJednaci, final String cisloPisemnosti,
		final String cisloVypraveni)
	{
		super();
		this.cisloJednaci = cisloJednaci;
		this.cisloPisemnosti = cisloPisemnosti;
		this.cisloVypraveni = cisloVypraveni;
	}

	/**
	 * Use when the entry's podeIdno is known; otherwise the three-argument constructor applies.
	 */
	public PodaciDenikResult(final String cisloJednaci, final String cisloPisemnosti,
		final String cisloVypraveni, final Long podeIdno)
	{
		super();
		this.cisloJednaci = cisloJednaci;
		this.cisloPisemnosti = cisloPisemnosti;
		this.cisloVypraveni = cisloVypraveni;
		this.podeIdno = podeIdno;
	}

	public String getCisloJednaci()
	{
		return cisloJednaci;
	}

	public String getCisloPisemnosti()
	{
		return cisloPisemnosti;
	}

	public String getCisloVypraveni()
	{
		return cisloVypraveni;
	}

	public Long getPodeIdno()
	{
		return podeIdno;
	}

	@Override
	public String toString()
	{
		// Strings are quoted while podeIdno is not, so a missing number prints as null without
		// quotes.
		return "PodaciDenikResult{" +
			"cisloJednaci='" + cisloJednaci + '\'' +
			", cisloPisemnosti='" + cisloPisemnosti + '\'' +
			", cisloVypraveni='" + cisloVypraveni + '\'' +
			", podeIdno=" + podeIdno +
			'}';
	}
}
