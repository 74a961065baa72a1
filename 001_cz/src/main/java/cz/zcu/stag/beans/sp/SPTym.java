/*
 * Plain mutable holder for one team row: its own idno, the idno of the topic it belongs to, and a
 * name, exposed through getters, setters and a toString.
 */
package cz.zcu.stag.beans.sp;

public class SPTym {
    
    //pole tabulky ruzna jmena

    long tym_IDNO;
    long tema_IDNO;
    String nazev;
    
    //gettery a settery

    public long getId() {
        // Alias of getTym_IDNO, returning the same field.
        return tym_IDNO;
    }

    public long getTym_IDNO() {
        return tym_IDNO;
    }

    public void setTym_IDNO(long id) {
        this.tym_IDNO = id;
    }

    public long getTema_IDNO() {
        return tema_IDNO;
    }

    public void setTema_IDNO(long TEMA_IDNO) {
        this.tema_IDNO = TEMA_IDNO;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    @Override
    public String toString() {
        return "SPTym{" +
                "tym_IDNO=" + tym_IDNO +
                ", tema_IDNO=" + tema_IDNO +
                ", nazev='" + nazev + '\'' +
                '}';
    }
}
