/*
 * Plain holder of a year and semester as text, with no checks or derived values.
 */
package cz.zcu.stag.planeditor.beans;

public class UmisteniPredmetu {

    private String rocnik;

    private String semestr;

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }
}
