package cz.zcu.stag.dao.email;

import java.util.List;

import javax.mail.MessagingException;

import org.springframework.dao.DataAccessException;

/**
 * Contract for sending STAG e-mail and for looking up recipient address lists; every select
 * returns one row per recipient as returned by the underlying query.
 */
public interface EmailDAO {

	/**
	 * Recipient, cc and bcc are each a single comma-separated string; an empty cc or bcc adds no
	 * copy recipients.
	 */
	public abstract void sendMail(String od, String komu, String predmet,
			String zprava, String cc, String bcc)
			throws DataAccessException,
			MessagingException;
	
	/**
	 * E-mail uzivatele, ze kterego se maji posilat emaily ze STAGu - parametr STUDENTI_EMAIL
	 */
	public abstract String getMailStudentu();

	/**
	 * Vraci adresy studentu podle zadaneho predmetu
	 */
	public List selectAdresyStudentuPredmetu(String katedra, String predmet,
			String rokVar, String forma, String fakulta, int rocnik);

	/**
	 * Vraci adresy studentu podle katedry
	 */
	public List selectAdresyStudentuKatedry(String katedra, String forma,
			int rocnik, String rokVar);

	/**
	 * Vraci adresy studentu zapsanych k ucitelovi
	 */
	public List selectAdresyStudentuUcitele(Long ucitidno, String rokPlatnosti,
			String forma, int rocnik);

	/**
	 * Vraci adresy studentu zapsanych na RO akci
	 */
	public List selectAdresyStudentuRoAkce(String roakidno, String forma,
			int rocnik);

	/**
	 * Vraci adresy studentu vypsanych na terminu
	 */
	public List selectAdresyStudentuNaTerminu(String termidno, String forma,
			int rocnik);

	/**
	 * Vraci adresy studentu daneho oboru
	 */
	public List selectAdresyStudentuOboru(String oboridno, int rocnik,
			String rokVarianty);

	/**
	 * Vraci adresy ucitelu predmetu
	 */
	public List selectAdresyUciteluPredmetu(String katedra, String predmet,
			String rokVarianty, String pracPomer, String typVedeneAkce);

	/**
	 * Vraci adresy ucitelu katedry
	 */
	public List selectAdresyUciteluKatedry(String katedra, String pracPomer);

	/**
	 * Vraci adresy studentu samostatne prace
	 */
	public List selectAdresyStudentuSamostatnePrace(long temaPraceId);

	/**
	 * Vraci adresy studentu skupiny
	 */
	public List selectAdresySkupinyStudentu(String skupinaId);
	
	/**
	 * Vraci adresy uchazecu oboru
	 */
	public List selectAdresyUchazecuOboru(String oboridno, String rokvarianty);

	/**
	 * Vraci adresy studentu kombinace
	 */
	public List selectAdresyStudentuKombinace(String kombidno, int rocnik, String rokVarianty);

}
