/*
 * Declares the data-access contract for exam terms: creating, changing and cancelling a single
 * term, adding and removing enrolment restrictions, and the same create and change steps for terms
 * inside a group, plus copying a parent group. Dates and times are passed as separate strings, a
 * date parameter followed by its hour parameter. Every method takes a Locale as its last argument.
 * Restrictions can be handed over as a list only when a term or group term is created; on an
 * existing term they are changed through the add and remove methods.
 */
package cz.zcu.stag.rwdao.spravaterminu;

import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminBean;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminList;
import java.util.Locale;
import java.util.Map;

/**
 * DAO pro spravu terminu zkousek: zakladani, uprava a mazani terminu a omezeni zapisu na ne.
 */
public interface SpravaTerminuDAO {

	/**
	 * Returns a raw Map. The omezeniList passed here is the only way to attach restrictions while
	 * creating the term; zmenTermin has no such parameter.
	 */
	public Map vlozNovyTermin( String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_kontakt, String p_bdatum, String p_bhod, String p_bdatum1, String p_bhod1, String p_sdatum, String p_shod, String p_prac_zkr, String p_zkr_predm, String akadRok, String p_semestr, String p_poznamka, String p_platnost, int p_limit_terminu, int p_ucitidno, String ucitel, String p_opravny_termin, String p_typ_terminu, String p_jen_studenti_ucitele, OmezeniZapisuNaTerminList omezeniList, String p_typ_terminu_podmineny, String prihlaseniBezSplnenehoZPPZK, String prihlBezSplnPodmPredm, String interniPoznamka, Locale l);

	/**
	 * Attaches one restriction bean to a term that already exists.
	 */
	public void pridejOmezeniKTerminu(OmezeniZapisuNaTerminBean omezeni, Locale l);

	public void odeberOmezeniOdTerminu(int tespidno, Locale l);

	/**
	 * Takes the same arguments as vlozNovyTermin, in the same order, with p_termidno added in
	 * front and omezeniList left out.
	 */
	public Map zmenTermin ( int p_termidno, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_kontakt, String p_bdatum, String p_bhod, String p_bdatum1, String p_bhod1, String p_sdatum, String p_shod, String p_prac_zkr, String p_zkr_predm, String akadRok, String p_semestr, String p_poznamka, String p_platnost, int p_limit_terminu, int p_ucitidno, String ucitel, String p_opravny_termin, String p_typ_terminu, String p_jen_studenti_ucitele, String p_typ_terminu_podmineny, String prihlaseniBezSplnenehoZPPZK, String prihlBezSplnPodmPredm, String interniPoznamka, Locale l);

	/**
	 * Needs both the term id and the group id p_grteidno.
	 */
	public void zrusTermin (int p_termidno, int p_grteidno, Locale l);

	public Map vlozTerminDoGrupy (int typAkce, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_kontakt, String p_zkr_predm, String p_semestr, String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel, String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start, String p_hod_start, String p_prac_zkr, String akadRok, String p_opravny_termin, String p_jen_studenti_ucitele, int p_termidno, int p_limit_skupiny, int p_limit_terminu, OmezeniZapisuNaTerminList omezeniList, String p_typ_terminu_podmineny, String prihlaseniBezSplnenehoZPPZK, String prihlBezSplnPodmPredm, String interniPoznamka, Locale l );

	/**
	 * p_termidno is the seventh argument here but the twenty-sixth in vlozTerminDoGrupy, and this
	 * method has no typAkce or omezeniList. An argument list cannot be copied from one call to the
	 * other. The neighbouring int limits (p_limit_predmetu, p_limit_skupiny, p_limit_terminu) can
	 * be swapped without any compile error.
	 */
	public Map zmenTerminGrupy (String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_kontakt, int p_termidno, String p_zkr_predm, String p_semestr, String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel, String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start, String p_hod_start, String p_prac_zkr, String akadRok, String p_opravny_termin, String p_jen_studenti_ucitele, int p_limit_skupiny, int p_limit_terminu, String p_typ_terminu_podmineny, String prihlaseniBezSplnenehoZPPZK, String prihlBezSplnPodmPredm, String interniPoznamka, Locale l);

	/**
	 * Unlike the other methods, the source id p_nateidno is a long. The deadline list and the
	 * start-date values are passed together with the place and time of the copy.
	 */
	public Map vlozKopiiNadgrupy( long p_nateidno, String p_datum, String p_cas_od, String p_cas_do, String p_budova, String p_mistnost, String p_kontakt, int p_plan_terminu, PortalMetodyDopDeadlineList pmddl, String metodaUrceniStartDatumu, String novyStartDatumCas, String novyRokKopieSkupiny, Locale l);

}
