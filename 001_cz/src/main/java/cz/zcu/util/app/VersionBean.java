package cz.zcu.util.app;

/**
 * Spring bean nesouci identifikaci verze aplikace (nastavuje se v konfiguraci kontextu, pri sestaveni se do ni
 * dosazuje skutecna verze misto zastupneho textu "$VERSION$").
 */
public class VersionBean {

	private String versionId;

	public VersionBean() {
	}

	public VersionBean(String versionId) {
		this.versionId = versionId;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	@Override
	public String toString() {
		return versionId;
	}
}
