/*
 * Reuses PraxeUcitelCleanUrl's behaviour under the page id klauzurniPraceUcitel-ext.
 */
package cz.zcu.servlets;

public class KlauzurniPraceExtCleanUrl extends PraxeUcitelCleanUrl 
{

	public String getCleanUrlID()
	{
		return "klauzurniPraceUcitel-ext";
	}

}
