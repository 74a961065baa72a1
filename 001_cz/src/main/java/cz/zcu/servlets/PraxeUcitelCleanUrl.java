/*
 * Clean URL type praxeUcitel whose restore does nothing, so opening such a URL changes no session
 * state.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class PraxeUcitelCleanUrl implements CleanUrl {

	@Override
	public String getCleanUrlID() {

		return "praxeUcitel";
	}

	@Override
	public void restoreCleanUrlState(HttpServletRequest httpRequest) {

	}
}
