package cz.zcu.stag.commons.rozvrh.items;

/**
 * Jedna položka záhlaví rozvrhu: popisek (klíč) a jeho hodnota, např. "Akademický rok" a "2023/2024".
 */
public class RozvrhTopInfo {
    /**
     * Popisek položky.
     */
    private String key;
    /**
     * Hodnota položky.
     */
    private String value;

    public RozvrhTopInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return key + ": " + value;
    }
}
