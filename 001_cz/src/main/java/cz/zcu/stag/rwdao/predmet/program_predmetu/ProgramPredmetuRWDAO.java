/*
 * Declares write operations on a course's programme. Most methods name the course by a katedra,
 * predmet and year-variant string triple, and take a kopirovatDoNovejsichVariant flag and the
 * caller's user name and role id, in that order, as their last parameters. Literature is handled
 * at two levels: some methods take only a liteidno, and others take a liteidno together with the
 * course triple. Copying takes a source triple prefixed z and a target triple prefixed na.
 */
package cz.zcu.stag.rwdao.predmet.program_predmetu;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.util.common.SilentExceptionImpl;

/**
 * DAO pro zapis programu (sylabu) predmetu a jeho kopirovani.
 */
public interface ProgramPredmetuRWDAO {

	/**
	 * Removal needs both the course triple and the liteidno, and it takes the same variant-copy
	 * flag as the other per-course edits.
	 */
	public void smazatLiteraturuPredmet(String katedra, String predmet, String rokVarianty, String liteidno, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * Takes the liteidno and the bibliographic fields but no course triple.
	 */
	public void zmenitLiteraturuCiselnik(String liteidno, String autor, String nazev, String isbn, String issn, String typ, String url, String rok, String misto, String vydavatel, String identVSyst, String zdrojDok, String doi, String stagUserName, String idRole);

	public void zmenitLiteraturuPredmet(String katedra, String predmet, String rokVarianty, String liteidno, String dulezitost, String poznamka, String jazyk, String citace, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public String pridatLiteraturuCiselnik(String autor, String nazev, String isbn, String issn, String typ, String url, String rok, String misto, String vydavatel, String identVSyst, String zdrojDok, String doi, String stagUsername, String idRole);

	/**
	 * The five text sections (this one and those down to ulozitCile) share four language slots:
	 * cz, en, j3 and j4.
	 */
	public void ulozitZpusobilosti(String katedra, String predmet, String rok, String cz, String en, String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void ulozitPredpoklady(String katedra, String predmet, String rok, String cz, String en, String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void ulozitPozadavky(String katedra, String predmet, String rok, String cz, String en, String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * Besides the four language slots, this one adds url, studijniOpory and flexiFormy.
	 */
	public void ulozitObsah(String katedra, String predmet, String rok, String cz, String en, String j3, String j4, String url, String studijniOpory, String flexiFormy, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void ulozitCile(String katedra, String predmet, String rok, String cz, String en, String j3, String j4, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * Each add method has a remove method with the identical parameter list, and the method is
	 * given as a single string.
	 */
	public void pridatHodnoticiMetodu(String katedra, String predmet, String rok, String metoda, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void pridatVyucovaciMetodu(String katedra, String predmet, String rok, String metoda, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void odstranitHodnoticiMetodu(String katedra, String predmet, String rok, String metoda, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void odstranitVyucovaciMetodu(String katedra, String predmet, String rok, String metoda, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * The only method that declares the checked SilentExceptionImpl, so callers must catch or
	 * rethrow it. Identity comes first here, and the options object nastaveniKopirovani carries
	 * the copy settings.
	 */
	public void kopirovatProgramPredmetu(String stagUserName, String idRole, String zKatedra, String zPredmet, String zRok, String naKatedra, String naPredmet, String naRok, ProgramPredmetuNastaveniKopirovani nastaveniKopirovani) throws SilentExceptionImpl;

	/**
	 * Here the liteidno is an Integer, while the other methods take it as a String.
	 */
	public void kopirovatLiteraturuPredmetu(String stagUserName, String idRole, String zKatedra, String zPredmet, String zRok, String naKatedra, String naPredmet, String naRok, Integer liteidno);

	public void pridatSkupinuOboru(String katedra, String predmet, String rok, String idSkupinyOboru, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void smazatSkupinuOboru(String katedra, String predmet, String rok, String idSkupinyOboru, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	public void pridatCasovouNarocnost(String katedra, String predmet, String rok, String narocnostAktivita, float narocnostCas, String forma, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * The entry to delete is given by activity and form alone, without the time value that adding
	 * needs.
	 */
	public void smazatCasovouNarocnost(String katedra, String predmet, String rok, String narocnostAktivita, String forma, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * Takes a StagUser object instead of a name and a role id. The point and student bounds are
	 * boxed Integers, so their type admits null.
	 */
	public void ulozitOstatni(String katedra, String predmet, String rok, String zpusobVyuky, String pracovniStaze, String url, Integer bodyMin, Integer bodyMax,Integer minStudentu, boolean kopirovatDoNovejsichVariant, StagUser stagUser,boolean automatickyUznavatZppZk, String omluvit);

	/**
	 * Only the cz and en slots, with no j3 or j4.
	 */
	public void ulozitDodatkyMetod(String katedra, String predmet, String rok, String cz, String en, boolean kopirovatDoNovejsichVariant, String stagUserName, String idRole);

	/**
	 * Has no course triple, role id or variant-copy flag, but mixes catalogue fields with
	 * per-course ones (dulezitost, poznamka, jazyk, citace).
	 */
	public void zmenitLiteraturuCiselnikByOwner(String stagUserName, String liteidno, String autor, String nazev, String isbn, String issn, String typ, String url, String rok, String misto, String vydavatel, String identVSyst, String zdrojDok, String dulezitost, String poznamka, String jazyk, String citace, String doi);

	/**
	 * Same parameter list as pridatCasovouNarocnost.
	 */
	public void upravitCasovouNarocnost(String katedra, String predmet, String rok, String narocnostAktivita, float narocnostCas, String forma, boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole);

}
