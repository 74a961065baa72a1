/*
 * Abstract base for topic beans: it holds the fields common to every topic type plus queries over
 * its list of people and its list of students. The people list can be replaced whole with
 * setVedouci or grown with addVecoudi, which creates it on first use; the lookup methods treat a
 * null list as empty, while getSerazeneVedouci needs it set. People are matched by ucitidno and
 * students by osCislo through equals on the stored value, so stored entries must carry non-null
 * identifiers.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Základní abstraktní bean se společnými atributy a operacemi pro různé typy témat.</p>
 */
public abstract class TemaZaklad implements Serializable {

    private static final long serialVersionUID = -3118084452132278570L;

    /**
     * Identifikátor tématu (KPPOIDNO).
     */
    protected int kppoidno;
    /**
     * Identifikátor stavu tématu.
     */
    protected Long stavValidace;
    /**
     * Popisný text stavu tématu.
     */
    protected String stavNazev;
    /**
     * Textový popis typu práce.
     */
    protected String typPrace;
    protected String pracoviste;
    /**
     * Seznam vedoucích osob tématu.
     */
    protected List<TemaVskpVedouciData> vedouci;

    /**
     * Private, unlike the other fields, so subclasses reach the students only through getStudenti
     * and setStudenti.
     */
    private List<TemaVskpStudentData> studenti;
    /**
     * Rok zadání tématu.
     */
    protected String rokZadani;
    /**
     * Rok obhajoby tématu.
     */
    protected String rokObhajoby;
    /**
     * Počet zájemců o téma.
     */
    protected Long pocetZajemcu;
    /**
     * Název tématu.
     */
    protected String nazev;
    /**
     * Typ tématu.
     */
    protected String typTematu;
    /**
     * KPPOIDNO rámcového tématu.
     */
    protected int ramcoveKppoidno;
    /**
     * Aktuální počet zájemců o téma.
     */
    protected int aktualniPocetZajemcu;

    /**
     * Aktuální počet zadání tématu.
     */
    protected int aktualniPocetZadani;

    /**
     * Počet zadání tématu.
     */
    protected Long pocetZadani;
    /**
     * Anglický název tématu.
     */
    protected String nazevEn;
    /**
     * Zásady pro vypracování.
     */
    protected String zasady;
    /**
     * Doporučená literatura.
     */
    protected String literatura;
    /**
     * Informace o tom, zda se téma týká praxe.
     */
    protected String tykaSePraxe;

    /**
     * Poznámka k vazbě tématu na praxi.
     */
    protected String tykaSePraxePoznamka;

    public int getKppoidno() {
        return kppoidno;
    }

    public void setKppoidno(int kppoidno) {
        this.kppoidno = kppoidno;
    }

    public Long getStavValidace() {
        return stavValidace;
    }

    public void setStavValidace(Long stavValidace) {
        this.stavValidace = stavValidace;
    }

    /**
     * Načtení popisného textu stavu tématu.
     *
     * @return Vrací textový popis stavu
     */
    public String getStavNazev() {
        return stavNazev;
    }

    public void setStavNazev(String stavNazev) {
        this.stavNazev = stavNazev;
    }

    public String getTypPrace() {
        return typPrace;
    }

    public void setTypPrace(String typPrace) {
        this.typPrace = typPrace;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public List<TemaVskpVedouciData> getVedouci() {
        return vedouci;
    }

    public List<TemaVskpVedouciData> getSerazeneVedouci() {
        // Copies the list so the removals below never touch the stored vedouci; a null vedouci
        // makes this constructor throw NullPointerException.
        List<TemaVskpVedouciData> serazeneOsoby = new ArrayList<>(vedouci);
        List<TemaVskpVedouciData> serazeneVedouci = new ArrayList<>();

        // Vezme pouze vedouci
        for(int i = serazeneOsoby.size() - 1; i >= 0; i--) {
            TemaVskpVedouciData osoba = serazeneOsoby.get(i);
            if("vedoucí".equals(osoba.getTypVedouciho())) {
                serazeneVedouci.add(serazeneOsoby.remove(i));
            }
        }

        // Seřadí vedoucí i ostatní osoby podle příjmení, vedoucí jsou první
        Collator collator = Collator.getInstance(new Locale("cs", "CZ"));
        serazeneVedouci.sort(Comparator.comparing(TemaVskpVedouciData::getUcitelJmenoObracene, collator));
        serazeneOsoby.sort(Comparator.comparing(TemaVskpVedouciData::getUcitelJmenoObracene, collator));

        // Appends the sorted others after the sorted vedoucí, so vedoucí always come first; the
        // reverse order of collection above is undone by the sort.
        serazeneVedouci.addAll(serazeneOsoby);
        return serazeneVedouci;
    }

    /**
     * Stores the caller's list itself, so later addVecoudi calls add to that same list.
     */
    public void setVedouci(List<TemaVskpVedouciData> vedouci) {
        this.vedouci = vedouci;
    }

    /**
     * Creates the list on the first call; duplicates are not checked, so adding the same ucitidno
     * twice keeps both entries.
     */
    public void addVecoudi(TemaVskpVedouciData vedouci) {
        if(this.vedouci == null) {
            this.vedouci = new ArrayList<>();
        }
        this.vedouci.add(vedouci);
    }

    public String getRokZadani() {
        return rokZadani;
    }

    public void setRokZadani(String rokZadani) {
        this.rokZadani = rokZadani;
    }

    public String getRokObhajoby() {
        return rokObhajoby;
    }

    public void setRokObhajoby(String rokObhajoby) {
        this.rokObhajoby = rokObhajoby;
    }

    public Long getPocetZajemcu() {
        return pocetZajemcu;
    }

    public void setPocetZajemcu(Long pocetZajemcu) {
        this.pocetZajemcu = pocetZajemcu;
    }

    public int getAktualniPocetZadani() {
        return aktualniPocetZadani;
    }

    public void setAktualniPocetZadani(int aktualniPocetZadani) {
        this.aktualniPocetZadani = aktualniPocetZadani;
    }

    public String getNazev() {
        return nazev;
    }

    /**
     * Returns the same value as getNazev().
     */
    public String getNazevCZ() {
        return nazev;
    }

    public String getNazev(Locale locale) {
        // Only language "en" selects nazevEn, with no fallback, so an unset English title returns
        // null; every other locale gets the Czech title.
        if("en".equals(locale.getLanguage())) {
            return nazevEn;
        }
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getTypTematu() {
        return typTematu;
    }

    public void setTypTematu(String typTematu) {
        this.typTematu = typTematu;
    }

    public int getRamcoveKppoidno() {
        return ramcoveKppoidno;
    }

    public void setRamcoveKppoidno(int ramcoveKppoidno) {
        this.ramcoveKppoidno = ramcoveKppoidno;
    }

    public int getAktualniPocetZajemcu() {
        return aktualniPocetZajemcu;
    }

    public void setAktualniPocetZajemcu(int aktualniPocetZajemcu) {
        this.aktualniPocetZajemcu = aktualniPocetZajemcu;
    }

    public Long getPocetZadani() {
        return pocetZadani;
    }

    public void setPocetZadani(Long pocetZadani) {
        this.pocetZadani = pocetZadani;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    public String getZasady() {
        return zasady;
    }

    public void setZasady(String zasady) {
        this.zasady = zasady;
    }

    public String getLiteratura() {
        return literatura;
    }

    public void setLiteratura(String literatura) {
        this.literatura = literatura;
    }

    /**
     * Kontrola, zda je daná osoba uvedená jako vedoucí v seznamu vedoucích konkrétního zadání(tématu práce).
     *
     * @return <code>true</code> pokud daná osoba je uvedená ve vedoucích ze seznamu vedoucích konkrétního zadání(tématu
     * práce) a <code>false</code> v opačném případě.
     */
    public boolean maVedouciho(Long ucitidno) {
        // A null list gives false; each stored entry must have a non-null ucitidno, while a null
        // argument simply matches nothing.
        return vedouci != null && vedouci.stream()
                .anyMatch(temaVskpVedouciData -> temaVskpVedouciData.getUcitidno().equals(ucitidno));
    }

    /**
     * Vyhledání dané osoby v seznamu vedoucích konkrétního zadání(tématu práce).
     *
     * @return data vedoucího, pokud je daná osoba uvedená v seznamu vedoucích, jinak <code>null</code>.
     */
    public TemaVskpVedouciData getVedouciPokudExistuje(Long ucitidno) {
        if(vedouci == null) {
            return null;
        }
        // Returns the first match in list order, so if one person appears twice only the earlier
        // entry is seen.
        return vedouci.stream()
                .filter(temaVskpVedouciData -> temaVskpVedouciData.getUcitidno().equals(ucitidno))
                .findFirst()
                .orElse(null);
    }

    /**
     * Kontrola, zda daný učitel má u tématu roli vedoucího nebo školitel.
     *
     * @return <code>true</code> pokud jej má a <code>false</code> v opačném případě.
     */
    public boolean jeUcitelVedouciNeboSkolitel(Long ucitidno) {
        // Checks only that first matching entry; a later entry for the same person with another
        // role is ignored.
        TemaVskpVedouciData vedouciData = getVedouciPokudExistuje(ucitidno);
        if(vedouciData == null) {
            return false;
        }
        // Compares the role with two exact texts, so any difference in case or accents means no
        // match.
        return "vedoucí".equals(vedouciData.getTypVedouciho()) || "školitel".equals(vedouciData.getTypVedouciho());
    }

    /**
     * Ucitidno všech vedoucích
     */
    public List<Long> vedouciUcitidnoJakoList() {
        // Always returns a fresh list, empty when vedouci is null; it keeps list order and
        // duplicates and includes every role, not only vedoucí.
        List<Long> listUcitidno = new ArrayList<>();
        if(this.vedouci == null) {
            return listUcitidno;
        }

        for(TemaVskpVedouciData temaVskpVedouciData : vedouci) {
            listUcitidno.add(temaVskpVedouciData.getUcitidno());
        }

        return listUcitidno;
    }

    public List<TemaVskpStudentData> getStudenti() {
        return studenti;
    }

    public void setStudenti(List<TemaVskpStudentData> studenti) {
        this.studenti = studenti;
    }

    public boolean maStudenta(String osCislo) {
        // Same null handling as maVedouciho, matched on osCislo; each stored student must have a
        // non-null osCislo.
        return studenti != null && studenti.stream()
                .anyMatch(temaVskpStudentData -> temaVskpStudentData.getOsCislo().equals(osCislo));
    }

    public void setTykaSePraxe(String tykaSePraxe) {
        this.tykaSePraxe = tykaSePraxe;
    }

    public String getTykaSePraxe() {
        return tykaSePraxe;
    }

    public void setTykaSePraxePoznamka(String tykaSePraxePoznamka) {
        this.tykaSePraxePoznamka = tykaSePraxePoznamka;
    }

    public String getTykaSePraxePoznamka() {
        return tykaSePraxePoznamka;
    }

    @Override
    public String toString() {
        // Built from the getters; the people list prints through TemaVskpVedouciData.toString as
        // names and the student list through its own toString.
        return "TemaZaklad(kppoidno=" + this.getKppoidno() + ", stavValidace=" + this.getStavValidace() + ", stavNazev=" + this.getStavNazev() + ", typPrace=" + this.getTypPrace() + ", pracoviste=" + this.getPracoviste() + ", vedouci=" + this.getVedouci() + ", studenti=" + this.getStudenti() + ", rokZadani=" + this.getRokZadani() + ", rokObhajoby=" + this.getRokObhajoby() + ", pocetZajemcu=" + this.getPocetZajemcu() + ", nazev=" + this.getNazev() + ", typTematu=" + this.getTypTematu() + ", ramcoveKppoidno=" + this.getRamcoveKppoidno() + ", aktualniPocetZajemcu=" + this.getAktualniPocetZajemcu() + ", aktualniPocetZadani=" + this.getAktualniPocetZadani() + ", pocetZadani=" + this.getPocetZadani() + ", nazevEn=" + this.getNazevEn() + ", zasady=" + this.getZasady() + ", literatura=" + this.getLiteratura() + ", tykaSePraxe=" + this.getTykaSePraxe() + ", tykaSePraxePoznamka=" + this.getTykaSePraxePoznamka() + ")";
    }
}
