/*
 * Returns a configured override as the clean URL and always reports ready; the URL stays null
 * until set.
 */
package cz.zcu.servlets;

public class CleanUrlSetupServiceImpl implements CleanUrlSetupService {

	private String cleanUrlOverride;
	
	@Override
	public String getCleanUrl() {
		return cleanUrlOverride;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	public void setCleanUrlOverride(String cleanUrlOverride) {
		this.cleanUrlOverride = cleanUrlOverride;
	}


}
