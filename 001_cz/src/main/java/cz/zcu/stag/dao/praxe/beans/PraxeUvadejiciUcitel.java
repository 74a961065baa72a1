/*
 * Mutable holder with no validation for one PraxeUvadejiciUcitel: its pxmuidno, the pxmiidno of
 * the linked place, a name, contact email and phone, and platnost as plain text. Every field stays
 * null until its setter runs, and toString prints all six fields.
 */
package cz.zcu.stag.dao.praxe.beans;

public class PraxeUvadejiciUcitel {
    private Long pxmuidno;
    private Long pxmiidno; // vazba na místo
    private String jmeno;
    private String kontaktniEmail;
    private String kontaktniTelefon;
    /**
     * Kept as free text; nothing here parses it or checks it against dates.
     */
    private String platnost;

    public Long getPxmuidno() {
        return pxmuidno;
    }

    public void setPxmuidno(Long pxmuidno) {
        this.pxmuidno = pxmuidno;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public void setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getKontaktniEmail() {
        return kontaktniEmail;
    }

    public void setKontaktniEmail(String kontaktniEmail) {
        this.kontaktniEmail = kontaktniEmail;
    }

    public String getKontaktniTelefon() {
        return kontaktniTelefon;
    }

    public void setKontaktniTelefon(String kontaktniTelefon) {
        this.kontaktniTelefon = kontaktniTelefon;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    /**
     * Null fields appear as the text null, and the string fields appear in single quotes.
     */
    @Override
    public String toString() {
        return "PraxeUvadejiciUcitel{" +
                "pxmuidno=" + pxmuidno +
                ", pxmiidno=" + pxmiidno +
                ", jmeno='" + jmeno + '\'' +
                ", kontaktniEmail='" + kontaktniEmail + '\'' +
                ", kontaktniTelefon='" + kontaktniTelefon + '\'' +
                ", platnost='" + platnost + '\'' +
                '}';
    }
}
