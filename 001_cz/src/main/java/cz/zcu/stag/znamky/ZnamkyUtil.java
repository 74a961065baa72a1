package cz.zcu.stag.znamky;

/**
 * pomocne metody pro znamky
 */
public class ZnamkyUtil
{
	/**
	 * Priprava zmen hodnoceni studentu; zatim vzdy vraci null.
	 * @param hodnoceniStudentu
	 * @return
	 */
	public static PortalZnamkyHodnoceniList pripravZmeny(String[][] hodnoceniStudentu)
	{
		// This always returns null; callers passing the result on to zapisZnamky get a null result
		// back.
		PortalZnamkyHodnoceniList pzhList = null;
		
		return pzhList;
	}
	
	
}
