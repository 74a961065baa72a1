/*
 * Reuses the empty restore of PraxeUcitelCleanUrl under the ID praxe-ext.
 */
package cz.zcu.servlets;

public class PraxeExtCleanUrl extends PraxeUcitelCleanUrl {

	@Override
	public String getCleanUrlID() {

		return "praxe-ext";
	}
}
