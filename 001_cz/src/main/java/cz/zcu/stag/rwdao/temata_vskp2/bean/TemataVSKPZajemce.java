/*
 * Holds one record that ties a topic kppoidno to an osCislo, together with a priority, a vybran
 * marker, an optional oboridno, an optional doplnovaneKppoidno and a rokZadani year. It has only
 * plain getters and setters with no checks. The int fields read 0 until they are set, and the
 * reference fields read null.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

public class TemataVSKPZajemce {
    private int kppoidno;
    private String osCislo;
    /**
     * A primitive int, so a record whose priority was never set reads 0.
     */
    private int priorita;
    private String vybran;
    private Long oboridno;
    /**
     * An Integer rather than an int, so null can mean "no value", unlike kppoidno, which always
     * holds a number.
     */
    private Integer doplnovaneKppoidno;
    private String rokZadani;

    public int getKppoidno() {
        return kppoidno;
    }

    public void setKppoidno(int kppoidno) {
        this.kppoidno = kppoidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public int getPriorita() {
        return priorita;
    }

    public void setPriorita(int priorita) {
        this.priorita = priorita;
    }

    public String getVybran() {
        return vybran;
    }

    public void setVybran(String vybran) {
        this.vybran = vybran;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public Integer getDoplnovaneKppoidno() {
        return doplnovaneKppoidno;
    }

    public void setDoplnovaneKppoidno(Integer doplnovaneKppoidno) {
        this.doplnovaneKppoidno = doplnovaneKppoidno;
    }


    public String getRokZadani() {
        return rokZadani;
    }

    public void setRokZadani(String rokZadani) {
        this.rokZadani = rokZadani;
    }

     
    @Override
    public String toString() {
        // The String fields are quoted, while the ids and the priority are not. Null values print
        // as null, so a fresh object yields kppoidno=0, osCislo='null'.
        return "TemataVSKPZajemce{" + "kppoidno=" + kppoidno + ", osCislo='" + osCislo + "', priorita=" + priorita + ", vybran='" + vybran + "', oboridno=" + oboridno + ", doplnovaneKppoidno=" + doplnovaneKppoidno + ", rokZadani='" + rokZadani + "'}";
    }

    
}
