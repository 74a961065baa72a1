/*
 * Holds one subject variant read from a database row, with per-type teaching data kept in
 * three-slot arrays whose indexes 0, 1 and 2 follow the pr/cv/sem order given in the field
 * comments. loadFromResultSet fills every column-backed field and then calls
 * spoctiPozadovaneParametryAkci, which derives the group length, group split and group count read
 * by the later getters, so those getters hold meaningful values only after a load. Identity rests
 * on pracZkr, zkrPredm and rokVarianty, while the XML key written by savePKToElement and read by
 * loadPKFromElement holds only the first two. An instance rebuilt from XML therefore has no
 * rokVarianty, reports itself as not fully loaded, and getFullyLoadedInstance fetches the
 * manager's copy instead.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import org.dom4j.Element;

/**
 * Comparable is used raw, so compareTo takes Object and casts it; ordering is by the
 * department/subject text.
 */
public class PredmetVarianta implements EntitySearchableToRozvrh, Comparable {
    /**
     * Codes compared with the jednotka slots in spoctiPozadovaneParametryAkci; only "1" and "2"
     * switch group checks on, while "3", "4" or any other code leave every derived value at zero.
     */
    public static final String JEDNOTKA_VYUKY_HOD_TYDEN = "1";
    public static final String JEDNOTKA_VYUKY_HOD_SEMESTR = "2";
    public static final String JEDNOTKA_VYUKY_DNU_SEMESTR = "3";
    public static final String JEDNOTKA_VYUKY_TYD_SEMESTR = "4";

    protected String pracZkr;
    protected String zkrPredm;
    protected String rokVarianty;
    /**
     * Normalized to 'A' or 'N' on load: any column value other than "A", null included, becomes
     * 'N'; vyukaLS and vyukaZS follow the same rule.
     */
    protected char akreditovan;
    protected Integer kreditu;
    protected String nazevCz;
    protected char vyukaLS;
    protected char vyukaZS;
    protected final Integer[] deleniPo = new Integer[3]; /*0 = pr, 1 = cv, 2 = sem*/
    protected final String[] jednotka = new String[3]; /*0 = pr, 1 = cv, 2 = sem*/
    protected final int[] jednotek = new int[3]; /*0 = pr, 1 = cv, 2 = sem*/
    protected final int[] pocetRA = new int[3]; /*0 = pr, 1 = cv, 2 = sem*/
    /**
     * Slot 0 is always set to 0 by loadFromResultSet; only slots 1 and 2 come from the row.
     */
    protected final int[] pocetStudentu = new int[3];/*0 = pr, 1 = cv, 2 = sem*/
    protected final String[] typ = new String[3]; /*0 = pr, 1 = cv, 2 = sem*/
    protected final String[] typUceb = new String[3]; /*0 = pr, 1 = cv, 2 = sem*/
    protected Integer pocetTydnu;
    protected String poznamka;

    /**
     * Not filled by loadFromResultSet; stays null until setPocetSkutecnychRA is called.
     */
    protected Integer[] pocetSkutecnychRA;

    /**
     * Copies one row into this object. ResultSet.getInt returns 0 for SQL NULL, so kreditu, the
     * deleniPo slots and pocetTydnu end up as 0 rather than null after a load. The derived group
     * values are recomputed at the end from the arrays just filled, and later writes into those
     * arrays do not refresh them.
     */
    public void loadFromResultSet(ResultSet rs, Ciselniky ciselniky) throws SQLException {
        // Both codes are stored upper-case, and equals, hashCode, compareTo and getCelyNazev all
        // see that form.
        this.pracZkr = rs.getString("prac_zkr").toUpperCase();
        this.zkrPredm = rs.getString("zkr_predm").toUpperCase();
        this.rokVarianty = rs.getString("rok_varianty");
        this.akreditovan = "A".equals(rs.getString("akred")) ? 'A' : 'N';
        this.kreditu = rs.getInt("crd");
        this.nazevCz = rs.getString("cz_nazev");
        this.vyukaLS = "A".equals(rs.getString("vyuka_ls")) ? 'A' : 'N';
        this.vyukaZS = "A".equals(rs.getString("vyuka_zs")) ? 'A' : 'N';
        this.deleniPo[0] = rs.getInt("deleni_pr_po");
        this.deleniPo[1] = rs.getInt("deleni_cv_po");
        this.deleniPo[2] = rs.getInt("deleni_sem_po");
        this.jednotka[0] = rs.getString("jednotka_pr");
        this.jednotka[1] = rs.getString("jednotka_cv");
        this.jednotka[2] = rs.getString("jednotka_sem");
        this.jednotek[0] = rs.getInt("jednotek_pr");
        this.jednotek[1] = rs.getInt("jednotek_cv");
        this.jednotek[2] = rs.getInt("jednotek_sem");
        this.pocetRA[0] = rs.getInt("pocet_ra_typu_pr");
        this.pocetRA[1] = rs.getInt("pocet_ra_typu_cv");
        this.pocetRA[2] = rs.getInt("pocet_ra_typu_sem");
        this.pocetStudentu[0] = 0; //neni
        this.pocetStudentu[1] = rs.getInt("poc_stud_cv");
        this.pocetStudentu[2] = rs.getInt("poc_stud_sem");
        this.typ[0] = rs.getString("typ_pr");
        this.typ[1] = rs.getString("typ_cv");
        this.typ[2] = rs.getString("typ_sem");
        this.typUceb[0] = rs.getString("typ_uceb_pr");
        this.typUceb[1] = rs.getString("typ_uceb_cv");
        this.typUceb[2] = rs.getString("typ_uceb_sem");
        this.pocetTydnu = rs.getInt("poc_tydnu");
        this.poznamka = rs.getString("poznamka");
        spoctiPozadovaneParametryAkci();
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    /**
     * Department and subject joined by a slash, e.g. pracZkr "KIV" and zkrPredm "PPA1" give
     * "KIV/PPA1"; used for sorting, the filter caption and one display mode.
     */
    public String getCelyNazev() {
        return pracZkr + "/" + zkrPredm;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public char getAkreditovan() {
        return akreditovan;
    }

    public Integer getKreditu() {
        return kreditu;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public char getVyukaLS() {
        return vyukaLS;
    }

    public char getVyukaZS() {
        return vyukaZS;
    }

    /**
     * The vyukaZS flag comes first, then vyukaLS, e.g. "A/N".
     */
    public String getVyukaZSLS() {
        return vyukaZS + "/" + vyukaLS;
    }

    /**
     * Returns the internal array itself, so a caller writing into it changes this object without
     * refreshing the derived group values; the other array getters behave the same way.
     */
    public Integer[] getDeleniPo() {
        return deleniPo;
    }

    /**
     * Slots are joined in 0/1/2 order; a null slot prints as "null".
     */
    public String getDeleniPoStr() {
        return deleniPo[0] + "/" + deleniPo[1] + "/" + deleniPo[2];
    }

    public String[] getJednotka() {
        return jednotka;
    }

    public String getJednotkaPoStr() {
        return jednotka[0] + "/" + jednotka[1] + "/" + jednotka[2];
    }

    public int[] getJednotek() {
        return jednotek;
    }

    public String getJednotekPoStr() {
        return jednotek[0] + "/" + jednotek[1] + "/" + jednotek[2];
    }

    public int[] getPocetRA() {
        return pocetRA;
    }

    public String getPocetRAStr() {
        return pocetRA[0] + "/" + pocetRA[1] + "/" + pocetRA[2];
    }

    public int[] getPocetStudentu() {
        return pocetStudentu;
    }

    public String getPocetStudentuStr() {
        return pocetStudentu[0] + "/" + pocetStudentu[1] + "/" + pocetStudentu[2];
    }

    public String[] getTyp() {
        return typ;
    }

    public String[] getTypUceb() {
        return typUceb;
    }

    public Integer getPocetTydnu() {
        return pocetTydnu;
    }

    public String getPoznamka() {
        return poznamka;
    }

    /**
     * Compares only pracZkr, rokVarianty and zkrPredm, each null-safe, so two variants of one
     * subject from different years are unequal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PredmetVarianta that = (PredmetVarianta) o;

        if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
        if (rokVarianty != null ? !rokVarianty.equals(that.rokVarianty) : that.rokVarianty != null) return false;
        if (zkrPredm != null ? !zkrPredm.equals(that.zkrPredm) : that.zkrPredm != null) return false;
        return true;
    }

    /**
     * Hashes the same three keys that equals compares, so equal objects share a hash.
     */
    public int hashCode() {
        int result;
        result = (pracZkr != null ? pracZkr.hashCode() : 0);
        result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
        result = 31 * result + (rokVarianty != null ? rokVarianty.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "PredmetVarianta{" +
                "zkrPredm='" + zkrPredm + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", akreditovan=" + akreditovan +
                ", kreditu=" + kreditu +
                ", nazevCz='" + nazevCz + '\'' +
                ", vyukaLS=" + vyukaLS +
                ", vyukaZS=" + vyukaZS +
                ", deleniPo=" + (deleniPo == null ? null : Arrays.asList(deleniPo)) +
                ", jednotka=" + (jednotka == null ? null : Arrays.asList(jednotka)) +
                ", jednotek=" + (jednotek == null ? null : Arrays.asList(new int[][]{jednotek})) +
                ", pocetRA=" + (pocetRA == null ? null : Arrays.asList(new int[][]{pocetRA})) +
                ", pocetStudentu=" + (pocetStudentu == null ? null : Arrays.asList(new int[][]{pocetStudentu})) +
                ", typ=" + (typ == null ? null : Arrays.asList(typ)) +
                ", typUceb=" + (typUceb == null ? null : Arrays.asList(typUceb)) +
                ", pocetTydnu=" + pocetTydnu +
                ", poznamka='" + poznamka + '\'' +
                '}';
    }

    public String getFilterCaption() {
        return "Rozvrh předmětu " + getCelyNazev();
    }

    /**
     * Shows department/subject when the display setting selects ZOBRAZENI_PREDMET_KATEDRA_ZKRATKA,
     * otherwise the subject code alone.
     */
    public String getNazev() {
        return (CommonProgramSettings.getInstance().getZobrazeniSettings().getZobrazeniPredmet() == ZobrazeniSettings.ZOBRAZENI_PREDMET_KATEDRA_ZKRATKA) ? getCelyNazev() : getZkrPredm();
    }

    public String getNazevProDohledavac() {
        return this.zkrPredm;
    }

    /**
     * Metoda danému prvku elementu nastaví odpovídající hodnoty primárního klíče objektu
     * @param element
     */
    public void savePKToElement(Element element) {
        // Only the two code fields are written; rokVarianty is not part of the XML key.
        XMLUtils.stringToElementText(element.addElement("pracZkr"), this.pracZkr);
        XMLUtils.stringToElementText(element.addElement("zkrPredm"), this.zkrPredm);
    }

    /**
     * Metoda načte primární hodnoty klíče objektu z daného prvku
     * @param element
     */
    public void loadPKFromElement(Element element) {
        // Leaves rokVarianty and all other fields untouched, so a freshly created instance stays
        // not fully loaded.
        this.pracZkr = XMLUtils.elementTextToString(element.element("pracZkr"));
        this.zkrPredm = XMLUtils.elementTextToString(element.element("zkrPredm"));
    }

    /**
     * Metoda vrátí plně načtený objekt z manažera předmětů.
     */
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess access) {
        // Looks the subject up by department and subject code only; the result may be a different
        // instance from this one.
        return access.getRePredmetManager().getPredmet(this.getPracZkr(), this.getZkrPredm());
    }

    /**
     * Metoda určí, zda je tato instanec plně načtená - stačí kontrola, zda je načtena jedna položka
     */
    public boolean isFullyLoaded() {
        // rokVarianty is set only by loadFromResultSet, so this separates a row-loaded instance
        // from one rebuilt from an XML key.
        return this.rokVarianty != null;
    }
     
    public String getPrimaryKeyForExport() {
        // Unlike the XML key, this includes the variant year, giving pracZkr_zkrPredm_rokVarianty.
        return pracZkr + "_" + zkrPredm + "_" + rokVarianty;
    }

    public boolean smiMitTypAkce(int typAkce, char platnostAkce) {
        // Platnost 'P' bypasses the check. Otherwise, with jednotek {2, 0, 0}, typAkce 0 passes
        // and typAkce 1 fails; with {0, 0, 0} every type passes; a typAkce outside 0 to
        // POCET_TYPU_AKCI-1 fails.
        if (platnostAkce == 'P') return true;
        //nema-li predmet zadne jednotky, smi mit kazdy typ akce; jinak jen typ s nenulovymi jednotkami
        return (jednotek != null && jednotek[0] == 0 && jednotek[1] == 0 && jednotek[2] == 0) || (typAkce >= 0 && typAkce < RozvrhovaAkce.POCET_TYPU_AKCI && (jednotek == null || jednotek[typAkce] > 0));
    }

    /**
     * Metoda kontroluje, zda predmet muze mit akce v dannem semestru
     * @param semestr
     */
    public boolean smiMitSemestr(String semestr, char platnostAkce) {
        // 'P' bypasses the check; otherwise only "ZS" or "LS" can pass, each needing its own flag
        // to be 'A', so any other semestr string, null included, yields false.
        if (platnostAkce == 'P') return true;
        return ("ZS".equals(semestr) && vyukaZS == 'A') || ("LS".equals(semestr) && vyukaLS == 'A');
    }

    public int getEntityType() {
        return ENTITY_TYPE_PREDMET;
    }

    public Integer[] getPocetSkutecnychRA() {
        return pocetSkutecnychRA;
    }

    public void setPocetSkutecnychRA(Integer[] pocetSkutecnychRA) {
        this.pocetSkutecnychRA = pocetSkutecnychRA;
    }

    /**
     * Orders by getCelyNazev only, so variants that differ just in rokVarianty compare as 0
     * although equals tells them apart; a null argument sorts this object after it, and an
     * argument of another type throws ClassCastException.
     */
    public int compareTo(Object o) {
        if (o == null) return 1;
        return this.getCelyNazev().compareTo(((PredmetVarianta) o).getCelyNazev());
    }

    /**
     * Jedna-li se o kontrolovani vyplnenosti:
     * a) pro dany typ akce je potred delka trvani
     * b) jestli je pro dany typ akce vyplneno vyplneno rozdeleni grupy alespon 1 konkretni misnosti
     */
    private boolean[] kontrolyDelatProTypAkce = new boolean[3];

    /**
     * Per-type outputs of spoctiPozadovaneParametryAkci, indexed like jednotek; what each value
     * means is listed on the matching getter.
     */
    private int[] delkaTrvaniGrup      = new int[3];
    private int[] grupyPoKolika        = new int[3];
    private int[] pocetGrup            = new int[3];
    /**
     * Metoda spočítá základní požadavky na výpočet parametrů akcí podle typu akce.
     */
    private void spoctiPozadovaneParametryAkci() {
        // The loop bound comes from RozvrhovaAkce while the arrays hold three slots, so
        // POCET_TYPU_AKCI must stay at most 3.
        for(int typAkce = 0; typAkce < RozvrhovaAkce.POCET_TYPU_AKCI; typAkce++) {
            // Every slot is reset first, so a type skipped below ends with zeros and false from
            // this run, not with values from an earlier load.
            kontrolyDelatProTypAkce[typAkce] = false;
            delkaTrvaniGrup[typAkce] = 0;
            grupyPoKolika[typAkce] = 0;
            pocetGrup[typAkce] = 0;

            if(this.jednotek[typAkce] == 0) continue; //pokud je 0, nic se nekontroluje
            
            // Unit "1", e.g. jednotek 4 with deleniPo 2, gives grupyPoKolika ceil(4/2) = 2,
            // delkaTrvaniGrup 4, and pocetGrup equal to pocetRA, or -1 when pocetRA is 0.
            if(JEDNOTKA_VYUKY_HOD_TYDEN.equals(jednotka[typAkce])) {
                kontrolyDelatProTypAkce[typAkce] = true;
                // A deleniPo that is null, 0 or equal to jednotek means no split; the null test
                // must come first because the later comparisons unbox the Integer.
                if(deleniPo[typAkce] != null && deleniPo[typAkce] != 0 && deleniPo[typAkce] != jednotek[typAkce]) {
                    // Dividing as doubles keeps the fraction so ceil rounds up: jednotek 5 with
                    // deleniPo 2 gives 3.
                    grupyPoKolika[typAkce] = (int) Math.ceil(((double) jednotek[typAkce]) / (double) deleniPo[typAkce]);
                    delkaTrvaniGrup[typAkce] = jednotek[typAkce];
                    pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce] : -1;
                } else {
                    // Without a split, this unit code asks for exactly one grupa.
                    grupyPoKolika[typAkce] = 1;
                    delkaTrvaniGrup[typAkce] = jednotek[typAkce];
                    pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce] : -1;
                }
            } else if(JEDNOTKA_VYUKY_HOD_SEMESTR.equals(jednotka[typAkce])) {
                kontrolyDelatProTypAkce[typAkce] = true;
                if(deleniPo[typAkce] != null && deleniPo[typAkce] != 0 && deleniPo[typAkce] != jednotek[typAkce]) {
                    grupyPoKolika[typAkce] = (int) Math.ceil(((double) jednotek[typAkce]) / (double) deleniPo[typAkce]);
                    delkaTrvaniGrup[typAkce] = jednotek[typAkce];
                    pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce] : -1;
                } else {
                    grupyPoKolika[typAkce] = -1;
                    delkaTrvaniGrup[typAkce] = jednotek[typAkce];
                    pocetGrup[typAkce] = pocetRA[typAkce] != 0 ? pocetRA[typAkce] : -1;
                }
            }
        }
    }

    /**
     * Vrátí délku trvání jedné grupy daného typu.
     * 0 = nekontroluje se
     * > 0 = kontroluje se a platí daný počet
     * @param typAkce
     */
    public int getDelkaTrvaniGrup(int typAkce) {
        // This getter and the three below index a three-slot array directly, so a typAkce outside
        // 0 to 2 throws ArrayIndexOutOfBoundsException.
        return delkaTrvaniGrup[typAkce];
    }

    /**
     * Getr, zda musí být vyplňováno (nebo vygenerováno) rozdělení grup.
     * 0 - nekontroluje se
     * -1 - kontroluje se, ale jen alespoň 1 existují
     * > 0 - kontroluje se a musi byt přesně tolik.
     * @param typAkce
     */
    public int getGrupyPoKolika(int typAkce) {
        return grupyPoKolika[typAkce];
    }

    /**
     * Informace o tom, jestli se cyklus má venovat kontrolama nebo generovani grup pro dany tyá akce.
     * @param typAkce
     */
    public boolean isKontroluDelatProTypAkce(int typAkce) {
        return kontrolyDelatProTypAkce[typAkce];
    }

    /**
     * Getr - kolik je pozadováno grup daného typu akce. Vrací -1 tehdy, kdy musí být alespoň 1 grupa. Tehdy nemá smysl kontrolovat, kolik grup by mělo být.
     * @param typAkce
     */
    public int getPocetGrup(int typAkce) {
        return pocetGrup[typAkce];
    }
}
