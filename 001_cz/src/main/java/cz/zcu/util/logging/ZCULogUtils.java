/*
 * Shared public string constants; the class has no other members.
 */
package cz.zcu.util.logging;

public class ZCULogUtils
{
	public static final String PREDZAPIS 	= "Predzapis";
	public static final String STAG				= "Stag";
}
