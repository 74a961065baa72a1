/*
 * Holds one teacher-to-group link: the group and teacher ids, an optional linked
 * SkupinaStudentuBean and three admin flags kept as raw strings. Each is* getter turns a flag into
 * a boolean that is true only for exactly "A". Each getMy* getter returns the stored string
 * unchanged, so callers can still see null or other values that the booleans collapse to false.
 */
package cz.zcu.stag.dao.student.skupiny;

/**
 * Bean reprezentující VDE UVS
 */
public class UcitelVeSkupineBean {
    /**
     * Both ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long skup_idno;
    private long ucit_idno;
    private SkupinaStudentuBean skupinaStudentuBean;

    // admin_skupiny, admin_sp, admin_hodnoceni: 'A' - administrátor
    private String admin_skupiny;
    private String admin_sp;
    private String admin_hodnoceni;

    public long getSkup_idno() {
        return skup_idno;
    }

    public void setSkup_idno(long skup_idno) {
        this.skup_idno = skup_idno;
    }

    public long getUcit_idno() {
        return ucit_idno;
    }

    public void setUcit_idno(long ucit_idno) {
        this.ucit_idno = ucit_idno;
    }

    public boolean isAdmin_skupiny() {
        // The null check comes first, so a missing flag gives false without an exception; the
        // match is case-sensitive, so "a" also gives false.
        return admin_skupiny != null && admin_skupiny.equals("A");
        // vraci true pokud ma ucitel nastaveno A
    }

    public void setAdmin_skupiny(String admin_skupiny) {

        this.admin_skupiny = admin_skupiny;
    }

    public boolean isAdmin_sp() {
        return admin_sp != null && admin_sp.equals("A");
    }

    public void setAdmin_sp(String admin_sp) {
        this.admin_sp = admin_sp;
    }

    public boolean isAdmin_hodnoceni() {
        return admin_hodnoceni != null && admin_hodnoceni.equals("A");
    }

    public void setAdmin_hodnoceni(String admin_hodnoceni) {
        this.admin_hodnoceni = admin_hodnoceni;
    }

    public SkupinaStudentuBean getSkupinaStudentuBean() {
        return skupinaStudentuBean;
    }

    public void setSkupinaStudentuBean(SkupinaStudentuBean skupinaStudentuBean) {
        this.skupinaStudentuBean = skupinaStudentuBean;
    }

    /**
     * Vraci stav flagu v databázi
     * @return
     */
    public String getMyAdmin_skupiny(){
        // Returns the stored flag as is, possibly null, unlike isAdmin_skupiny, which reduces it
        // to a boolean.
        return admin_skupiny;
    }

     /**
     * Vraci stav flagu v databázi
     * @return
     */
    public String getMyAdmin_sp(){
        return admin_sp;
    }

     /**
     * Vraci stav flagu v databázi
     * @return
     */
    public String getMyAdmin_hodnoceni(){
        return admin_hodnoceni;
    }

    public String toString() {
        // Prints the nested group bean through its own toString and shows unset flags as "null".
        return "UcitelVeSkupineBean{" +
                "skup_idno=" + skup_idno +
                ", ucit_idno=" + ucit_idno +
                ", skupinaStudentuBean=" + skupinaStudentuBean +
                ", admin_skupiny=" + admin_skupiny +
                ", admin_sp=" + admin_sp +
                ", admin_hodnoceni=" + admin_hodnoceni +
                '}';
    }
}
