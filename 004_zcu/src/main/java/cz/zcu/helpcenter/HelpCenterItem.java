/*
 * Pairs a help-center page address with an additionalKey. HelpCenterUtils takes the first item
 * whose key matches case-insensitively, or the last item if none matches. It prefixes that item's
 * address with helpCenterRoot and returns no URL when the address is blank.
 */
package cz.zcu.helpcenter;

/**
 * Obsahuje odkaz na klic do help centra.
 */
public class HelpCenterItem {

	String additionalKey;
	String helpCenterAddress;

    /**
     * Leaves both fields null until the setters run.
     */
    public HelpCenterItem() {

    }
    
    public HelpCenterItem(String helpCenterAdress, String additionalKey) {
		this.helpCenterAddress = helpCenterAdress;
		this.additionalKey = additionalKey;
	}

    public HelpCenterItem(String helpCenterAdress) {
		this.helpCenterAddress = helpCenterAdress;
        // Sets an empty key rather than leaving it null.
        this.additionalKey = "";
	}

	public String getAdditionalKey() {
		return additionalKey;
	}

    public void setAdditionalKey(String additionalKey) {
        this.additionalKey = additionalKey;
    }

    public String getHelpCenterAddress() {
		return helpCenterAddress;
	}

    public void setHelpCenterAddress(String helpCenterAddress) {
        this.helpCenterAddress = helpCenterAddress;
    }

    public String toString() {
		return "HelpCenterItem{" +
				"additionalKey='" + additionalKey + '\'' +
				", helpCenterID='" + helpCenterAddress + '\'' +
				'}';
	}
}
