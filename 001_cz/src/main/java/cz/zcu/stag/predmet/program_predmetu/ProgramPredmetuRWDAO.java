/*
 * Declares the write side of one programme. Every method takes pracZkr, zkrPredm and rok first and
 * also takes a user name and idRole. Most methods return nothing; only pridatLiteraturuCiselnik
 * returns a value. Several methods share one parameter list, such as three of the ulozit text
 * methods and the add/remove pairs, so a change to one signature usually belongs in its partners
 * too. Only kopirovatProgramPredmetu declares a checked exception.
 */
package cz.zcu.stag.predmet.program_predmetu;

import java.sql.SQLException;

public interface ProgramPredmetuRWDAO {
	
    /**
     * jeHlavni is the only flag; the entry is addressed by the idLiteratury string within the
     * course and year.
     */
    public void smazatLiteraturuPredmet(String pracZkr, String zkrPredm, String rok, String idLiteratury, boolean jeHlavni, String stagUserName, String idRole);

    /**
     * Takes the same descriptive fields as pridatLiteraturuCiselnik plus the idLiteratury of an
     * existing entry, so the two signatures move together.
     */
    public void zmenitLiteraturuCiselnik(String pracZkr, String zkrPredm, String rok, String idLiteratury, String nazev, String autor, String vydavatel, String rokVydani, String isbn, String typ, String jazyk, String stagUserName, String idRole);

    /**
     * Holds the per-course attributes typ, poradi, poznamka, odkaz and jePovinna, not the
     * descriptive fields taken by zmenitLiteraturuCiselnik.
     */
    public void zmenitLiteraturuPredmet(String pracZkr, String zkrPredm, String rok, String idLiteratury, String typ, String poradi, String poznamka, String odkaz, boolean jePovinna, String stagUserName, String idRole);

    /**
     * The only method returning a value; it takes no idLiteratury, whereas
     * zmenitLiteraturuCiselnik needs one.
     */
    public String pridatLiteraturuCiselnik(String pracZkr, String zkrPredm, String rok, String nazev, String autor, String vydavatel, String rokVydani, String isbn, String typ, String jazyk, String stagUserName, String idRole);

    /**
     * ulozitZpusobilosti, ulozitPredpoklady and ulozitPozadavky share this exact parameter list:
     * semestr, typ, jazyk, one text and jeVerejne added to the course key.
     */
    public void ulozitZpusobilosti(String pracZkr, String zkrPredm, String rok, String semestr, String typ, String jazyk, String text, boolean jeVerejne, String stagUserName, String idRole);

    public void ulozitPredpoklady(String pracZkr, String zkrPredm, String rok, String semestr, String typ, String jazyk, String text, boolean jeVerejne, String stagUserName, String idRole);
    
    public void ulozitPozadavky(String pracZkr, String zkrPredm, String rok, String semestr, String typ, String jazyk, String text, boolean jeVerejne, String stagUserName, String idRole);

    /**
     * Differs from the three methods above only by taking two texts, text1 and text2.
     */
    public void ulozitObsah(String pracZkr, String zkrPredm, String rok, String semestr, String typ, String jazyk, String text1, String text2, boolean jeVerejne, String stagUserName, String idRole);

    /**
     * Unlike the other ulozit text methods it takes neither typ nor jeVerejne, only the two texts
     * cile and vysledky.
     */
    public void ulozitCile(String pracZkr, String zkrPredm, String rok, String semestr, String jazyk, String cile, String vysledky, String stagUserName, String idRole);

    /**
     * The four method operations share one parameter list; each pridat call has an odstranit
     * counterpart taking the same idMetody and jeZakladni.
     */
    public void pridatHodnoticiMetodu(String pracZkr, String zkrPredm, String rok, String idMetody, boolean jeZakladni, String stagUserName, String idRole);

    public void pridatVyucovaciMetodu(String pracZkr, String zkrPredm, String rok, String idMetody, boolean jeZakladni, String stagUserName, String idRole);

    public void odstranitHodnoticiMetodu(String pracZkr, String zkrPredm, String rok, String idMetody, boolean jeZakladni, String stagUserName, String idRole);

    public void odstranitVyucovaciMetodu(String pracZkr, String zkrPredm, String rok, String idMetody, boolean jeZakladni, String stagUserName, String idRole);

    /**
     * Eight flags choose which parts go to the novyRok, novyZkrPredm and novaKatedra target;
     * callers must handle the declared SQLException.
     */
    public void kopirovatProgramPredmetu(String pracZkr, String zkrPredm, String rok, String novyRok, String novyZkrPredm, String novaKatedra, String stagUserName, String idRole, 
            boolean kopirovatCile,
            boolean kopirovatObsah, 
            boolean kopirovatLiteraturu, 
            boolean kopirovatPozadavky, 
            boolean kopirovatPredpoklady,
            boolean kopirovatZpusobilosti,
            boolean kopirovatMetody,
            boolean kopirovatOstatni) throws SQLException;

    /**
     * idLiteratury is a boxed Integer here, not a String as elsewhere, so null can be passed.
     */
    public void kopirovatLiteraturuPredmetu(String pracZkr, String zkrPredm, String rok, String novyRok, String novyZkrPredm, String novaKatedra, String stagUserName, String idRole, Integer idLiteratury);
    
    public void pridatSkupinuOboru(String pracZkr, String zkrPredm, String rok, String idSkupiny, boolean jeZakladni, String pouzeStagUserName, String idRole);
    
    public void smazatSkupinuOboru(String pracZkr, String zkrPredm, String rok, String idSkupiny, boolean jeZakladni, String pouzeStagUserName, String idRole);
    
    /**
     * hodiny is a float; smazatCasovouNarocnost removes by idTypu and jeZakladni alone.
     */
    public void pridatCasovouNarocnost(String pracZkr, String zkrPredm, String rok, String idTypu, float hodiny, boolean jeZakladni, String pouzeStagUserName, String idRole);
    
    public void smazatCasovouNarocnost(String pracZkr, String zkrPredm, String rok, String idTypu, boolean jeZakladni, String pouzeStagUserName, String idRole);
    
    /**
     * kreditu and the two hour counts are boxed Integers, so each may be null.
     */
    public void ulozitOstatni(String pracZkr, String zkrPredm, String rok, String semestr, String jazyk, String formaVyuky, Integer kreditu, Integer hodinPrednasek, Integer hodinCviceni, boolean jeVerejne, String stagUserName, String idRole);
    
    /**
     * Takes only the jeStrucne flag beyond course, semester and language; there is no text
     * parameter.
     */
    public void ulozitDodatkyMetod(String pracZkr, String zkrPredm, String rok, String semestr, String jazyk, boolean jeStrucne, String stagUserName, String idRole);
}
