package cz.zcu.stag.hromadne_operace.manager;

/**
 * Chyba pri prevodu vstupniho souboru (CSV, XML) s hromadnymi znamkami na seznam znamek.
 */
public class ConvertException extends Exception
{
	public ConvertException()
	{
		super();
	}

	public ConvertException(String message)
	{
		super(message);
	}

	public ConvertException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ConvertException(Throwable cause)
	{
		super(cause);
	}
}
