/*
 * Plain mutable holder for four string values, each read and written through its own getter and
 * setter, with a toString that prints all four, so an instance can be filled step by step and then
 * logged.
 */
package cz.zcu.stag.services.dao.ess;

public class SpisPrejmenovaniData {

    private String cisloSpisu;

    private String nazevSpisu;

    private String essIdOsoba;

    private String essIdUzel;

    public String getCisloSpisu() {
        return cisloSpisu;
    }

    public void setCisloSpisu(String cisloSpisu) {
        this.cisloSpisu = cisloSpisu;
    }

    public String getNazevSpisu() {
        return nazevSpisu;
    }

    public void setNazevSpisu(String nazevSpisu) {
        this.nazevSpisu = nazevSpisu;
    }

    public String getEssIdOsoba() {
        return essIdOsoba;
    }

    public void setEssIdOsoba(String essIdOsoba) {
        this.essIdOsoba = essIdOsoba;
    }

    public String getEssIdUzel() {
        return essIdUzel;
    }

    public void setEssIdUzel(String essIdUzel) {
        this.essIdUzel = essIdUzel;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null inside the quotes, so a null
        // field and the string "null" print the same.
        return "SpisPrejmenovaniData{" +
                "cisloSpisu='" + cisloSpisu + '\'' +
                ", nazevSpisu='" + nazevSpisu + '\'' +
                ", essIdOsoba='" + essIdOsoba + '\'' +
                ", essIdUzel='" + essIdUzel + '\'' +
                '}';
    }
}
