/*
 * An exception that carries a HromadnaZnamkaBean next to its message and cause; each of the four
 * constructors hands its other arguments to the matching ConvertException constructor and stores
 * the bean.
 */
package cz.zcu.stag.hromadne_operace.manager;

import cz.zcu.stag.hromadne_operace.HromadnaZnamkaBean;

/**
 * Rozsireni standardni vyjimky {@link ConvertException} o referenci
 * na znamku, ke ktere se vyjimka vztahuje.
 */
public class ZnamkaConvertException extends ConvertException
{
	/**
	 * Set only by the constructors and never reassigned; it may be null, since no constructor
	 * checks it.
	 */
	private HromadnaZnamkaBean znamka;

	public ZnamkaConvertException(HromadnaZnamkaBean znamka)
	{
		super();
		this.znamka = znamka;
	}

	public ZnamkaConvertException(String message, HromadnaZnamkaBean znamka)
	{
		super(message);
		this.znamka = znamka;
	}

	public ZnamkaConvertException(String message, Throwable cause, HromadnaZnamkaBean znamka)
	{
		super(message, cause);
		this.znamka = znamka;
	}

	public ZnamkaConvertException(Throwable cause, HromadnaZnamkaBean znamka)
	{
		super(cause);
		this.znamka = znamka;
	}

	/**
	 * Returns the bean exactly as given at construction, including null.
	 */
	public HromadnaZnamkaBean getZnamka()
	{
		return znamka;
	}

}
