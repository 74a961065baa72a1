/*
 * Carries the ESS identifiers of a person, a node and, optionally, a dispatch office as plain
 * strings.
 */
package cz.zcu.stag.services.dao.ess;

public class EssOsobaVEssPisemnosti {

    private String essIdOsoba;
    private String essIdUzel;
    private String essIdVypravny;

    /**
     * Leaves all three identifiers null so they can be filled through the setters.
     */
    public EssOsobaVEssPisemnosti() {
    }

    /**
     * This two-argument form leaves essIdVypravny null, for cases without a dispatch office.
     */
    public EssOsobaVEssPisemnosti(String essIdOsoba, String essIdUzel) {
        this.essIdOsoba = essIdOsoba;
        this.essIdUzel = essIdUzel;
    }

    /**
     * The third argument is stored in essIdVypravny.
     */
    public EssOsobaVEssPisemnosti(String essIdOsoba, String essIdUzel, String essIdVypravne) {
        this.essIdOsoba = essIdOsoba;
        this.essIdUzel = essIdUzel;
        this.essIdVypravny = essIdVypravne;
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

    public String getEssIdVypravny() {
        return essIdVypravny;
    }

    public void setEssIdVypravny(String essIdVypravny) {
        this.essIdVypravny = essIdVypravny;
    }

    /**
     * Prints all three identifiers and shows null for any that is unset.
     */
    @Override
    public String toString() {
        return "EssOsobaVEssPisemnosti{" +
                "essIdOsoba='" + essIdOsoba + '\'' +
                ", essIdUzel='" + essIdUzel + '\'' +
                ", essIdVypravny='" + essIdVypravny + '\'' +
                '}';
    }
}
