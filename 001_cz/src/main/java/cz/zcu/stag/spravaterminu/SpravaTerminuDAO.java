package cz.zcu.stag.spravaterminu;

import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminBean;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminList;

import java.util.Locale;
import java.util.Map;

/**
 * Sprava terminu zkousek vyucujicim: vkladani, zmeny a ruseni terminu a jejich skupin a omezeni zapisu.
 */
public interface SpravaTerminuDAO {

    /**
     * Vlozi novy termin. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public Map vlozNovyTermin(String user, String role, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_bdatum, String p_bhod, String p_bdatum1, String p_bhod1, String p_sdatum, String p_shod, String p_prac_zkr, String p_zkr_predm, String akadRok, String p_semestr, String p_poznamka, String p_platnost, int p_limit_terminu, int p_ucitidno, String ucitel, String p_opravny_termin, String p_typ_terminu, String p_jen_studenti_ucitele, OmezeniZapisuNaTerminList omezeniList, String p_typ_terminu_podmineny, Locale l) throws StagEjbException;

    /**
     * Prida omezeni zapisu k terminu. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public void pridejOmezeniKTerminu(String user, String role, OmezeniZapisuNaTerminBean omezeni, Locale l) throws StagEjbException;

    /**
     * Odebere omezeni zapisu od terminu. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public void odeberOmezeniOdTerminu(String user, String role, int tespidno, Locale l) throws StagEjbException;

    /**
     * Zmeni termin. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public Map zmenTermin(String user, String role, int p_termidno, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_bdatum, String p_bhod, String p_bdatum1, String p_bhod1, String p_sdatum, String p_shod, String p_prac_zkr, String p_zkr_predm, String akadRok, String p_semestr, String p_poznamka, String p_platnost, int p_limit_terminu, int p_ucitidno, String ucitel, String p_opravny_termin, String p_typ_terminu, String p_jen_studenti_ucitele, String p_typ_terminu_podmineny, Locale l) throws StagEjbException;

    /**
     * Zrusi termin. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public void zrusTermin(String user, String role, int p_termidno, int p_grteidno, Locale l) throws StagEjbException;

    /**
     * Vlozi termin do skupiny terminu. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public Map vlozTerminDoGrupy(int typAkce, String user, String role, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_zkr_predm, String p_semestr, String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel, String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start, String p_hod_start, String p_prac_zkr, String akadRok, String p_opravny_termin, String p_jen_studenti_ucitele, int p_termidno, int p_limit_skupiny, int p_limit_terminu, OmezeniZapisuNaTerminList omezeniList, String p_typ_terminu_podmineny, Locale l) throws StagEjbException;

    /**
     * Zmeni termin skupiny terminu. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public Map zmenTerminGrupy(String user, String role, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, int p_termidno, String p_zkr_predm, String p_semestr, String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel, String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start, String p_hod_start, String p_prac_zkr, String akadRok, String p_opravny_termin, String p_jen_studenti_ucitele, int p_limit_skupiny, int p_limit_terminu, String p_typ_terminu_podmineny, Locale l) throws StagEjbException;

    /**
     * Vlozi kopii nadskupiny terminu. Volani probiha pod proxy uzivatelem user v roli role.
     */
    public Map vlozKopiiNadgrupy(String user, String role, long p_nateidno, String p_datum, String p_cas_od, String p_cas_do, String p_budova, String p_mistnost, int p_plan_terminu, PortalMetodyDopDeadlineList pmddl, String metodaUrceniStartDatumu, String novyStartDatumCas, String novyRokKopieSkupiny, Locale l) throws StagEjbException;
}
