/*
 * Links a teacher id to a group id and holds three admin permissions as strings. The flags start
 * as "N". The boolean getters treat a flag as granted only when it equals "A", while the getMy
 * getters return the raw string.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

public class UcitelVeSkupine {

    private long skupIdno;
    private long ucitIdno;

    /**
     * Case-sensitive: "a", null or any value other than "A" reads as false in the boolean getters.
     */
    private String adminSkupiny = "N";
    private String adminSp = "N";
    private String adminHodnoceni = "N";

    private String ucitel;

    public long getSkupIdno() {
        return skupIdno;
    }

    public void setSkupIdno(long skupIdno) {
        this.skupIdno = skupIdno;
    }

    public long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public boolean getAdminSkupiny() {
        return adminSkupiny != null && adminSkupiny.equals("A");
    }

    public void setAdminSkupiny(String adminSkupiny) {
        this.adminSkupiny = adminSkupiny;
    }

    public boolean getAdminSp() {
        return adminSp != null && adminSp.equals("A");
    }

    public void setAdminSp(String adminSp) {
        this.adminSp = adminSp;
    }

    public boolean getAdminHodnoceni() {
        return adminHodnoceni != null && adminHodnoceni.equals("A");
    }

    public void setAdminHodnoceni(String adminHodnoceni) {
        this.adminHodnoceni = adminHodnoceni;
    }

    /**
     * Raw value, which may be null or something other than "A" or "N" if a setter stored it.
     */
    public String getMyAdminSkupiny() {
        return adminSkupiny;
    }

    public String getMyAdminSp() {
        return adminSp;
    }

    public String getMyAdminHodnoceni() {
        return adminHodnoceni;
    }

    public String getUcitel() {
        return ucitel;
    }

    public void setUcitel(String ucitel) {
        this.ucitel = ucitel;
    }

    @Override
    public String toString() {
        // Prints under the name UcitelVeSkupineBean and leaves out ucitel.
        return "UcitelVeSkupineBean{" +
            "skup_idno=" + skupIdno +
            ", ucit_idno=" + ucitIdno +
            ", admin_skupiny=" + adminSkupiny +
            ", admin_sp=" + adminSp +
            ", admin_hodnoceni=" + adminHodnoceni +
            '}';
    }
}
