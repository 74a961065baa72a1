/*
 * Holds optional criteria for Sluzba lookups: an id, a platnost code string, and two further Long
 * ids, sluzbyUtdtvidno and sluzbyMimoPouziteUtdtvidno. Every field is boxed and starts as null. No
 * toString is declared, so logging shows only Object's default class-name-and-hash form.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class SluzbaSearchBean {
    private Long sluzidno;
    private String platnost;
    private Long sluzbyUtdtvidno;
    private Long sluzbyMimoPouziteUtdtvidno;

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public Long getSluzidno() {
        return sluzidno;
    }

    public void setSluzidno(Long sluzidno) {
        this.sluzidno = sluzidno;
    }

    public Long getSluzbyUtdtvidno() {
        return sluzbyUtdtvidno;
    }

    public void setSluzbyUtdtvidno(Long sluzbyUtdtvidno) {
        this.sluzbyUtdtvidno = sluzbyUtdtvidno;
    }

    public Long getSluzbyMimoPouziteUtdtvidno() {
        return sluzbyMimoPouziteUtdtvidno;
    }

    public void setSluzbyMimoPouziteUtdtvidno(Long sluzbyMimoPouziteUtdtvidno) {
        this.sluzbyMimoPouziteUtdtvidno = sluzbyMimoPouziteUtdtvidno;
    }
}
