package cz.zcu.stag.auth.methods.email_account;

import java.util.Date;

/**
 * Persistence for email accounts, their URL secrets, login records and ties to identities.
 */
public interface EmailAccountDAO {

	/**
	 * Length of generated URL secrets. With the "em_" prefix a ticket is 35 characters.
	 */
	int SECRET_LENGTH = 32;

	/**
	 * Notification type used for mails with login links.
	 */
	String NOTIFIKACE_TYP = "EM_ACC";

	EmailAccount selectAccountByKontIdno(long kontIdno);

	EmailAccount selectAccountByEmail(String email);

	EmailAccount selectAccountByUrlSecret(String urlSecret);

	void insertAccount(EmailAccount emailAccount);

	void deleteAccount(long kontIdno);

	void updateAccountPassword(EmailAccount emailAccount);

	void updateAccountIszrIdno(EmailAccount emailAccount);

	void updateAccountUrlSecret(EmailAccount emailAccount);

	/**
	 * Aktualizuje identitu rodicovskeho konta a smaze druhe konto.
	 *
	 * @param parentAccount
	 * 	rodicovske konto s novymi udaji
	 * @param kontIdnoToDelete
	 * 	konto, ktere se ma smazat
	 */
	void updateAccountIdentityAndDeleteOtherAccount(EmailAccount parentAccount, Long kontIdnoToDelete);

	boolean isKontIdnoUsed(long kontIdno);

	void migrateAccountUsages(long fromKontIdno, long toKontIdno);

	/**
	 * Prida zaznam o prihlaseni ke kontu.
	 *
	 * @param kontIdno
	 * 	kdo
	 * @param now
	 * 	kdy
	 * @param remoteAddr
	 * 	odkud byl zaznam provaden
	 */
	void updateAccountLastLogin(long kontIdno, Date now, String remoteAddr);

	/**
	 * Smaze nepouzivana emailova konta.
	 */
	void deleteUnusedAccounts();

	/**
	 * Zrusi ztotozneni uchazece.
	 *
	 * @param prOsobIdno
	 * 	idno uchazece
	 */
	void zrusZtotozneniUchazece(long prOsobIdno);

	void zrusZtotozneniOsoby(long osobIdno);

}
