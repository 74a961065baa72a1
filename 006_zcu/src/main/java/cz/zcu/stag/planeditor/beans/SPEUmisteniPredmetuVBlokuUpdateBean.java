/*
 * Extends a placement with requested target values newRocnik, newSemestr and newBlok, while the
 * inherited fields keep the current ones. Each constructor seeds the target values in its own way:
 * from an existing placement, left null, or from a subject alone. That last one uses a placeholder
 * block.
 */
package cz.zcu.stag.planeditor.beans;

public class SPEUmisteniPredmetuVBlokuUpdateBean extends SPEUmisteniPredmetuVBloku {

     private String newRocnik;

    private String newSemestr;

    private SPEBlok newBlok;

    /**
     * The targets start equal to the current DB year, semester and block. A caller changes only
     * what moves, and the rest stays unchanged.
     */
    public SPEUmisteniPredmetuVBlokuUpdateBean(SPEUmisteniPredmetuVBloku umisteni) {
        super(umisteni);
        this.newRocnik = umisteni.getRocnikDB();
        this.newSemestr = umisteni.getSemestrDB();
        this.newBlok = umisteni.getSpeBlok();
    }

    /**
     * All three target values stay null until set.
     */
    public SPEUmisteniPredmetuVBlokuUpdateBean(SPEPredmet predmet, SPEBlok blok) {
        super(predmet,blok);
    }

    /**
     * The current block is a fresh SPEBlok carrying only the subject's blokidno. newBlok is not
     * set here, so getNewBlokidno returns null until setNewBlok is called.
     */
    public SPEUmisteniPredmetuVBlokuUpdateBean(SPEPredmet spatneZarazeny) {
        setSpePredmet(spatneZarazeny);
        setRocnikDB(spatneZarazeny.getRocnikDB());
        setSemestrDB(spatneZarazeny.getSemestrDB());
        SPEBlok speBlok = new SPEBlok();
        speBlok.setBlokidno(spatneZarazeny.getBlokidno());
        setSpeBlok(speBlok);
        this.newRocnik = spatneZarazeny.getRocnikDB();
        this.newSemestr = spatneZarazeny.getSemestrDB();
    }

    public String getNewRocnik() {
        return newRocnik;
    }

    public void setNewRocnik(String newRocnik) {
        this.newRocnik = newRocnik;
    }

    public String getNewSemestr() {
        return newSemestr;
    }

    public void setNewSemestr(String newSemestr) {
        this.newSemestr = newSemestr;
    }

    /**
     * Null both when no target block is set and when that block has no blokidno.
     */
    public Integer getNewBlokidno() {
        return newBlok != null ? newBlok.getBlokidno() : null;
    }

    public SPEBlok getNewBlok() {
        return newBlok;
    }

    public void setNewBlok(SPEBlok newBlok) {
        this.newBlok = newBlok;
    }

    /**
     * Shows subject fields through the delegating getters, which print null when no subject is
     * set.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SPEUmisteniPredmetuVBlokuUpdateBean");
        sb.append("{katedra='").append(getKatedra()).append('\'');
        sb.append(", zkratka='").append(getZkratka()).append('\'');
        sb.append(", rokVarianty='").append(getRokVarianty()).append('\'');
        sb.append("newRocnik='").append(newRocnik).append('\'');
        sb.append(", newSemestr='").append(newSemestr).append('\'');
        sb.append(", newBlokidno=").append(getNewBlokidno());
        sb.append(", blokidno='").append(getBlokidno()).append('\'');
        sb.append(" rocnik='").append(getRocnik()).append('\'');
        sb.append(", semestr='").append(getSemestr()).append('\'');
        sb.append(", rocnikDB='").append(getRocnikDB()).append('\'');
        sb.append(", semestrDB='").append(getSemestrDB()).append('\'');
        sb.append(", poradi='").append(getPoradi()).append('\'');
        sb.append("} ");
        return sb.toString();
    }
}
