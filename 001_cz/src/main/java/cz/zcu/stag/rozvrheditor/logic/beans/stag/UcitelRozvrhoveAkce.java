/*
 * Links a Ucitel to a schedule action, with an optional teaching share and a note. Instances are
 * built directly or parsed from a tokenized string by getFromString, which resolves the teacher
 * through REUcitelManager. Equality and hashing look only at the teacher, so two entries for the
 * same teacher with different shares or notes count as equal, and a hash-based set keeps only one
 * of them.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.util.List;

import org.springframework.util.Assert;

public class UcitelRozvrhoveAkce{
    private Ucitel ucitel;
    private Integer podilNaVyuce;
    private String poznamka;

    /**
     * Token 0 is the teacher id, token 1 the share and token 2 the note; a non-numeric or missing
     * id or share makes Long.valueOf or Integer.valueOf throw NumberFormatException.
     */
    public static UcitelRozvrhoveAkce getFromString(String dataString,REUcitelManager reUcitelManager){
        List<String> items=StringUtils.myTokenize(dataString,10);

        Long ucitIdno=Long.valueOf(items.get(0));
        Ucitel uc=reUcitelManager.getUcitel(ucitIdno);
        // An id the manager cannot resolve yields null instead of an entry, so callers have to
        // handle null.
        if(uc==null)
            return null;

        Integer podil=Integer.valueOf(items.get(1));
        String pozn=items.get(2);
        // Every backtick in the note becomes a comma; a null note stays null.
        if(pozn!=null)pozn=pozn.replace('`',',');
        return new UcitelRozvrhoveAkce(uc,podil,pozn);
    }

    public UcitelRozvrhoveAkce(Ucitel ucitel) {
        Assert.notNull(ucitel,"Ucitel nesmi byt null!");
        this.ucitel = ucitel;
        // A null share means no share has been set for this teacher.
        podilNaVyuce=null;
    }

    public UcitelRozvrhoveAkce(Ucitel ucitel, Integer podilNaVyuce, String poznamka) {
        Assert.notNull(ucitel,"Ucitel nesmi byt null!");
        this.ucitel = ucitel;
        this.podilNaVyuce = podilNaVyuce;
        this.poznamka = poznamka;
    }

    public Ucitel getUcitel() {
        return ucitel;
    }

    public void setUcitel(Ucitel ucitel) {
        Assert.notNull(ucitel,"Ucitel nesmi byt null!");
        this.ucitel = ucitel;
    }

    public Integer getPodilNaVyuce() {
        return podilNaVyuce;
    }

    public void setPodilNaVyuce(Integer podilNaVyuce) {
        this.podilNaVyuce = podilNaVyuce;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public Long getUcitIdno(){
        return ucitel.getUcitIdno();
    }

    public String getTituly() {
        return ucitel.getTituly();
    }

    public String getJmeno() {
        return ucitel.getJmeno();
    }

    public String getPrijmeni() {
        return ucitel.getPrijmeni();
    }

    public String getTitulPred() {
        return ucitel.getTitulPred();
    }

    public String getTitulZa() {
        return ucitel.getTitulZa();
    }

    @Override
    public String toString() {
        return "UcitelRozvrhoveAkce{"+
                "ucitel="+ucitel+
                ", podilNaVyuce="+podilNaVyuce+
                ", poznamka='"+poznamka+'\''+
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(this==o) return true;
        if(o==null||getClass()!=o.getClass()) return false;

        UcitelRozvrhoveAkce that=(UcitelRozvrhoveAkce) o;

        // Only the teacher decides equality. The constructors and setUcitel assert it is non-null,
        // but this check still tolerates null on either side.
        if(ucitel!=null?!ucitel.equals(that.ucitel):that.ucitel!=null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return ucitel!=null?ucitel.hashCode():0;
    }
}
