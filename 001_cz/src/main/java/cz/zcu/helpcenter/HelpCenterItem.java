package cz.zcu.helpcenter;

/**
 * Trida popisuje vazbu mezi portletem a URL helpu.
 * Polozka helpcentra muze byt s klicem. Takovou polozku je potreba pouzit v pripade,
 * ze jeden portlet obsahuje vice stranek, ktere chceme v helpu
 * zohlednit.
 */
public class HelpCenterItem {

    /**
     * Pokud polozka helpcentra neni s vazbou na klic, je hodnota klice "".
     */
    String additionalKey;
    /**
     * Relativni odkaz na stranku helpcentra vzhledem ke korenu helpcentra
     */
    String helpCenterAddress;

    /**
     * Leaves both fields null. A null key is never matched by a lookup made with "".
     */
    public HelpCenterItem() {
    }

    /**
     * Pokud polozka helpcentra neni s vazbou na klic, je hodnota klice ""
     * @param helpCenterAdress Relativni odkaz na stranku helpcentra vzhledem ke korenu helpcentra
     */
    public HelpCenterItem(String helpCenterAdress, String additionalKey) {
        // The key is stored as given, so null stays null.
        this.helpCenterAddress = helpCenterAdress;
        this.additionalKey = additionalKey;
    }

    /**
     * An empty key marks the page used when lookups pass "" as the additional key.
     */
    public HelpCenterItem(String helpCenterAdress) {
        this.helpCenterAddress = helpCenterAdress;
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

    @Override
    public String toString() {
        return "HelpCenterItem{" +
                "additionalKey='" + additionalKey + '\'' +
                ", helpCenterID='" + helpCenterAddress + '\'' +
                '}';
    }
}
