/*
 * Stores and looks up email account records with Spring JDBC, binding each method's arguments into
 * one of the static SQL strings. The three lookups run on the positional JdbcTemplate and turn an
 * empty result into null. All writes and checks run on the named-parameter template. The insert
 * copies the generated key back onto the passed bean, and the identity update can delete a
 * replaced account in the same transaction.
 */
package cz.zcu.stag.auth.methods.email_account;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.scheduling.annotation.Async;
import org.springframework.transaction.annotation.Transactional;

public class EmailAccountDAOImpl extends NamedParameterJdbcDaoSupport implements EmailAccountDAO{

	/**
	 * The SQL texts are static and not final, and each method passes its field straight to the
	 * template. The field must therefore hold a statement before that method is called, and named
	 * statements must use the parameter names bound below.
	 */
	public static String SQL_SELECT_BY_KONTOIDNO;
	public static String SQL_SELECT_BY_EMAIL;
	public static String SQL_SELECT_BY_URL_SECRET;
	public static String SQL_INSERT_ACCOUNT;

	public static String SQL_UPDATE_PASSWORD;
	public static String SQL_UPDATE_URL_SECRET;
	public static String SQL_UPDATE_LAST_LOGIN;
	public static String SQL_UPDATE_IDENTITY ;
	public static String SQL_UPDATE_ISZRIDNO ;
	public static String SQL_DELETE_UNUSED_ACOUNTS;
	public static String SQL_DELETE_ACCOUNT;
	public static String SQL_SELECT_KONTIDNO_USAGES;
	public static String SQL_MIGRATE_KONTIDNO;
	public static String SQL_ZRUS_ZTOTOZNENI_UCHAZECE;
	public static String SQL_ZRUS_ZTOTOZNENI_OSOBY;
    
	/**
	 * Maps result columns onto EmailAccount properties by matching names; one shared instance
	 * serves all three lookups.
	 */
	private final static BeanPropertyRowMapper<EmailAccount> EXTERNAL_ACCOUNT_MAPPER = new BeanPropertyRowMapper<EmailAccount>(EmailAccount.class);

	@Override
	public EmailAccount selectAccountByKontIdno(final long kontIdno){
		try {
			// Zero rows end as null through the catch below, while more than one row raises
			// Spring's result-size exception, which is not caught.
			return getJdbcTemplate().queryForObject(SQL_SELECT_BY_KONTOIDNO, EXTERNAL_ACCOUNT_MAPPER, new Object[]{kontIdno});		
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}	
	

	@Override
	public EmailAccount selectAccountByEmail(String email){
		try {
			// The email is trimmed and lower-cased before binding, so "  Ab@C " is searched as
			// "ab@c"; null or blank input binds null.
			return getJdbcTemplate().queryForObject(SQL_SELECT_BY_EMAIL, EXTERNAL_ACCOUNT_MAPPER, new Object[]{StringUtils.lowerCase(StringUtils.trimToNull(email))});		
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}		
	}	
	

	@Override
	public EmailAccount selectAccountByUrlSecret(String urlSecret){
		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_BY_URL_SECRET, EXTERNAL_ACCOUNT_MAPPER, new Object[]{urlSecret});		
		}
		catch (EmptyResultDataAccessException e) {
			return null;
		}
	}	
	
	
	@Override
	public void insertAccount(EmailAccount emailAccount){
		final KeyHolder keyHolder = new GeneratedKeyHolder();
		// Parameters come from the bean's properties, and the generated kontidno column is
		// requested back; when the driver returns it, the bean carries its new id after the call.
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_ACCOUNT, new BeanPropertySqlParameterSource(emailAccount),keyHolder, new String[]{"kontidno"});
		if (keyHolder.getKey() != null)
			emailAccount.setKontIdno(keyHolder.getKey().longValue());
	}	
	
	
	@Override
	public void deleteAccount(final long kontIdno){
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_ACCOUNT, Map.of("kontIdno", kontIdno));
	}
	
	
	@Override
	public void updateAccountPassword(EmailAccount emailAccount){
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_PASSWORD, new BeanPropertySqlParameterSource(emailAccount));
	}
	

	@Override
	public void updateAccountIszrIdno(EmailAccount emailAccount){
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_ISZRIDNO, new BeanPropertySqlParameterSource(emailAccount));
	}		
	
	
	@Override
	public void updateAccountUrlSecret(EmailAccount emailAccount){
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_URL_SECRET, new BeanPropertySqlParameterSource(emailAccount));
	}	
	

	/**
	 * When called through the Spring proxy, both statements run in one transaction, so a failing
	 * identity update also undoes the delete; a null id skips the delete entirely.
	 */
	@Override
	@Transactional
	public void updateAccountIdentityAndDeleteOtherAccount(EmailAccount emailAccount, Long kontIdnoToDelete){
		//smazeme stary ucet, nez dame ZR IDNO pod email_account identitu
		if (kontIdnoToDelete != null){
			logger.info("Mazu email account: "+kontIdnoToDelete);
			this.getNamedParameterJdbcTemplate().update(SQL_DELETE_ACCOUNT, Map.of("kontIdno", kontIdnoToDelete));
		}
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_IDENTITY, new BeanPropertySqlParameterSource(emailAccount));
	}	
	

	@Override
	public boolean isKontIdnoUsed(long kontIdno){
		Map<String, Object> map = new HashMap<>(4);
		map.put("kontIdno", kontIdno);	
		// Any returned row counts as a usage; the rows are fetched only to test that the list is
		// not empty.
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KONTIDNO_USAGES, map).size() > 0;
	}
	
	
	@Override	
	public void migrateAccountUsages(long kontIdnoPuvodni, long kontIdnoNove){
		// Ids of zero or below stop the migration before any SQL runs, e.g. (0, 42) changes
		// nothing.
		if (kontIdnoPuvodni <= 0 || kontIdnoNove <= 0)
			return;
		
		Map<String, Object> map = new HashMap<>(4);
		map.put("kontIdnoPuvodni", kontIdnoPuvodni);	
		map.put("kontIdnoNove", kontIdnoNove);	
		this.getNamedParameterJdbcTemplate().update(SQL_MIGRATE_KONTIDNO, map);
	}	
	
	
	/**
	 * Through the Spring proxy this runs on the backgroundQueueExecutor, so the caller returns at
	 * once and a failed update is not reported back to it.
	 */
	@Override
	@Async("backgroundQueueExecutor")	
	public void updateAccountLastLogin(long kontIdno, Date lastLoginDate, String lastLoginAdr){
		Map<String, Object> map = new HashMap<>(4);
		map.put("kontIdno", kontIdno);	
		map.put("lastLoginDate", lastLoginDate);	
		map.put("lastLoginAdr", lastLoginAdr);		
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_LAST_LOGIN, map);
	}
	

	@Override
	public void deleteUnusedAccounts(){
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_UNUSED_ACOUNTS, Map.of("pocetDni", EmailAccount.DO_KOLIKA_DNI_JE_TREBA_KLIKNOUT_NA_URL_V_MAILU));
	}	
	

	@Override
	public void zrusZtotozneniUchazece(long osobIdno) {
		this.getNamedParameterJdbcTemplate().update(SQL_ZRUS_ZTOTOZNENI_UCHAZECE, Map.of("osobIdno", osobIdno));
	}	
	

	@Override
	public void zrusZtotozneniOsoby(long osobIdno) {
		this.getNamedParameterJdbcTemplate().update(SQL_ZRUS_ZTOTOZNENI_OSOBY, Map.of("osobIdno", osobIdno));
	}	
		
}
