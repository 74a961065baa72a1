/*
 * Places one Predmet in one Blok, together with rocnik, semestr, statut and a zobrazit flag.
 * Equality and hashing rest on the predmet and blok pair, and sorting uses statut and then the
 * predmet's zkratka. getOridno and isInSkupina walk from the block to its segment and that
 * segment's groups. getOridno lists the groups' oridno values, and isInSkupina tests whether one
 * of them matches.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;
import java.util.Iterator;

public class UmisteniPredmetuVBloku implements Comparable, Serializable {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UmisteniPredmetuVBloku)) return false;

        UmisteniPredmetuVBloku that = (UmisteniPredmetuVBloku) o;

        // Both blok and predmet must be non-null here and in hashCode, which dereference them
        // directly; instanceof lets subclass instances compare equal.
        if (!blok.equals(that.blok)) return false;
        if (!predmet.equals(that.predmet)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Because the hash comes from predmet and blok, calling setPredmet or setBlok on an
        // instance already held in a hash set or map leaves it under a stale hash.
        int result = predmet.hashCode();
        result = 31 * result + blok.hashCode();
        return result;
    }

    public String getBlokidno(){
        // A missing block yields "-1" instead of throwing.
        return blok == null ? "-1" : blok.getBlokidno().toString();
    }

    /**
     * Returns "" when the block, its segment or the segment's group list is missing.
     */
    public String getOridno(){
        if (blok == null){
            return "";
        }
        if (blok.getSegment() == null){
            return "";
        }
        if (blok.getSegment().getSkupinySegmentu() == null){
            return "";
        }
        Iterator it = blok.getSegment().getSkupinySegmentu().iterator();
        StringBuilder sb = new StringBuilder(blok.getSegment().getSkupinySegmentu().size() * 10);

        // identifikatory skupin oddelene mezerou
        while(it.hasNext()){
            SkupinaSegmentu sk = (SkupinaSegmentu) it.next();
            sb.append(sk.getOridno());
            // The separator goes only between entries, so groups with oridno 4 and 17 give "4 17"
            // with no trailing space.
            if (it.hasNext()){
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public boolean isInSkupina(String oridno){
        if (oridno == null){
            return false;
        }
        // Unlike getOridno, this method assumes blok is non-null.
        if (blok.getSegment() == null){
            return false;
        }
        if (blok.getSegment().getSkupinySegmentu() == null){
            return false;
        }
        // Integer.valueOf throws NumberFormatException for non-numeric text. A match needs the
        // group's oridno to equal the parsed Integer, so "17" matches a group whose oridno is 17.
        Integer foo = Integer.valueOf(oridno);
        for (SkupinaSegmentu sk: blok.getSegment().getSkupinySegmentu()){
            if (sk.getOridno().equals(foo)){
                return true;
            }
        }
        return false;
    }

    boolean zobrazit = true;

    public boolean isZobrazit() {
        return zobrazit;
    }

    public void setZobrazit(boolean zobrazit) {
        this.zobrazit = zobrazit;
    }

    Predmet predmet;
    Blok blok;
    String rocnik;
    String semestr;
    String statut;

    public Blok getBlok() {
        return blok;
    }

    public void setBlok(Blok blok) {
        this.blok = blok;
    }

    public UmisteniPredmetuVBloku(Predmet predmet, Blok blok) {
        this.predmet = predmet;
        this.blok = blok;
    }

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

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public Predmet getPredmet() {
        return predmet;
    }

    public void setPredmet(Predmet predmet) {
        this.predmet = predmet;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UmisteniPredmetuVBloku");
        sb.append("{predmet=").append(predmet);
        sb.append(", blok=").append(blok);
        sb.append(", rocnik='").append(rocnik).append('\'');
        sb.append(", semestr='").append(semestr).append('\'');
        sb.append(", statut='").append(statut).append('\'');
        sb.append(", zobrazit=").append(zobrazit);
        sb.append('}');
        return sb.toString();
    }

    public int compareTo(Object o) {
        UmisteniPredmetuVBloku u2 = (UmisteniPredmetuVBloku) o;
        // statut must be non-null on this instance, and so must the predmet's zkratka when the
        // statut values tie. Equal statut values fall back to zkratka order, so "ABC" sorts before
        // "ABD".
        int result = getStatut().compareTo(u2.getStatut());
        if (result == 0) {
            return getPredmet().getZkratka().compareTo(u2.getPredmet().getZkratka());
        } else {
            return result;
        }
    }
}
