/*
 * Looks up lists of e-mail recipients with SQL and sends messages through a Spring JavaMail
 * sender. Each select method fills a parameter map or array and takes its SQL template from a
 * static field. Templates with optional parts first go through SQLConditionalQueryUtils with
 * boolean flags. Each select method returns its rows as a List of column-to-value maps from
 * queryForList. The static SQL_* templates and springMailSender must be assigned before the
 * matching methods are called.
 */
package cz.zcu.stag.dao.email;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

public class EmailDAOImpl extends
		NamedParameterJdbcDaoSupport implements
		EmailDAO {

	private static final Logger logger = Logger.getLogger(EmailDAOImpl.class);
	/**
	 * Read once when the class loads, so a log level changed later does not switch these debug
	 * messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Public, non-final and assigned from outside this class; each query method reads its template
	 * at call time, so the field must hold SQL before that method runs.
	 */
	public static String SQL_ADRESY_STUDENTU_PREDMETU;
	public static String SQL_ADRESY_STUDENTU_KATEDRY;
	public static String SQL_ADRESY_STUDENTU_UCITELE;
	public static String SQL_ADRESY_STUDENTU_RO_AKCE;
	public static String SQL_ADRESY_STUDENTU_TERMINU;
	public static String SQL_ADRESY_STUDENTU_OBORU;
	public static String SQL_ADRESY_STUDENTU_KOMBINACE;
	public static String SQL_ADRESY_UCITELU_PREDMETU;
	public static String SQL_ADRESY_UCITELU_KATEDRY;
	public static String SQL_ADRESY_SKUPINY_STUDENTU;
	public static String SQL_ADRESY_STUDENTU_SAMOSTATNE_PRACE;
	public static String SQL_ADRESY_UCHAZECU_OBORU;

	public void init() {

	}

	JavaMailSenderImpl springMailSender;

	public JavaMailSenderImpl getSpringMailSender() {
		return springMailSender;
	}

	public void setSpringMailSender(JavaMailSenderImpl springMailSender) {
		this.springMailSender = springMailSender;
	}

	public void sendMail(String od, String komu, String predmet,
			String zprava, String cc, String bcc) throws MailException,
			MessagingException {

		if (isDebugEnabled)
			logger.debug("Posilam e-mail");

		MimeMessage mmsg = springMailSender.createMimeMessage();
		
		// The second argument makes the message multipart, and ISO-8859-2 is the character
		// encoding given to the helper for the message.
		MimeMessageHelper helper = new MimeMessageHelper(mmsg, true, // multipart
				"ISO-8859-2");

		helper.setText(zprava);
		helper.setSubject(predmet);
		helper.setFrom(od);
		helper.setTo(StringUtils.split(komu, ","));
		// Bcc and Cc are set only when the string is neither null nor empty, so callers may pass
		// null for them.
		if(!StringUtils.isEmpty(bcc))
			helper.setBcc(StringUtils.split(bcc, ","));
		if(!StringUtils.isEmpty(cc))
			helper.setCc(StringUtils.split(cc, ","));
		
		springMailSender.send(mmsg);

		if (isDebugEnabled)
			logger.debug("Mail uspesne poslan.");
	}

	public String getMailStudentu() {
		// queryForObject expects exactly one row, so a missing parameter row or several rows for
		// faculty REK make it throw instead of returning null.
		return (String) getJdbcTemplate()
				.queryForObject(
						"SELECT p.HODNOTA_CHAR FROM PARAMETRY_STAGU p WHERE p.NAZEV = 'STUDENTI_EMAIL' AND p.FAKULTA = 'REK'",
						String.class);
	}

	public List selectAdresyStudentuPredmetu(String katedra, String predmet,
			String rokVar, String forma, String fakulta, int rocnik) {
		Map src = new HashMap(5);
		// Department and subject codes are upper-cased before binding; StringUtils.upperCase
		// returns null for null.
		src.put("katedra", StringUtils.upperCase(katedra));
		src.put("predmet", StringUtils.upperCase(predmet));
		src.put("rok", rokVar);
		src.put("forma", forma);
		// rocnik is bound whatever its value; only the flag below reacts to whether it is
		// positive.
		src.put("rocnik", new Integer(rocnik));
		src.put("fakulta", fakulta);

		// Flags are passed in this order: the first is true for a positive year (rocnik 3 gives
		// true, 0 gives false), the second is true when a faculty is given.
		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_PREDMETU,
						new boolean[] { rocnik > 0, fakulta != null});

		return getNamedParameterJdbcTemplate().queryForList(sql, src);
	}

	public List selectAdresyStudentuKatedry(String katedra, String forma,
			int rocnik, String rokVar) {
		Map src = new HashMap(4);
		src.put("katedra", StringUtils.upperCase(katedra));
		src.put("rok", rokVar);
		src.put("forma", forma);
		src.put("rocnik", new Integer(rocnik));

		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_KATEDRY,
						new boolean[] { rocnik > 0 });

		return getNamedParameterJdbcTemplate().queryForList(sql, src);
	}

	public List selectAdresyStudentuUcitele(Long ucitidno, String rokPlatnosti,
			String forma, int rocnik) {

		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_UCITELE,
						new boolean[] {rocnik > 0});

		Map pars = new HashMap(4);
		pars.put("ucitidno", ucitidno);
		pars.put("rok", rokPlatnosti);
		pars.put("forma", forma);
		pars.put("rocnik", new Integer(rocnik));

		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List selectAdresyStudentuRoAkce(String roakidno, String forma,
			int rocnik) {
		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_RO_AKCE,
						new boolean[] { rocnik > 0});

		Map pars = new HashMap(3);

		pars.put("roakidno", roakidno);
		pars.put("forma", forma);
		pars.put("rocnik", new Integer(rocnik));

		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List selectAdresyStudentuNaTerminu(String termidno, String forma,
			int rocnik) {
		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_TERMINU,
						new boolean[] { rocnik > 0});

		Map pars = new HashMap(3);
		pars.put("termidno", termidno);
		pars.put("forma", forma);
		pars.put("rocnik", new Integer(rocnik));

		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List selectAdresyStudentuOboru(String oboridno, int rocnik,
			String rokVarianty) {
		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_OBORU,
						new boolean[] { rocnik > 0});

		Map pars = new HashMap(3);
		pars.put("oboridno", oboridno);
		pars.put("rokVarianty", rokVarianty);
		pars.put("rocnik", new Integer(rocnik));
		
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	/**
	 * At most one flag is true, for type "P", "C" or "S"; any other value, including null, leaves
	 * all three false. Codes here are bound as given, without upper-casing.
	 */
	public List selectAdresyUciteluPredmetu(String katedra, String predmet, String rokVarianty, String pracPomer, String typVedeneAkce) {
		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_UCITELU_PREDMETU,
						new boolean[] { "P".equals(typVedeneAkce), "C".equals(typVedeneAkce), "S".equals(typVedeneAkce)});

		Map pars = new HashMap(4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rokVarianty);
		pars.put("pracPomer", pracPomer);

		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List selectAdresyUciteluKatedry(final String katedra,
			final String pracPomer) {

		Map pars = new HashMap(2);
		pars.put("zkr_kat", katedra);
		pars.put("prac_pomer", pracPomer);

		// This template is used as is, with no conditional parsing, and expects the named
		// parameters zkr_kat and prac_pomer.
		return getNamedParameterJdbcTemplate().queryForList(SQL_ADRESY_UCITELU_KATEDRY, pars);
	}

	public List selectAdresySkupinyStudentu(String skupinaId) {
		// Positional binding: the single array element fills the template's one placeholder.
		return getJdbcTemplate().queryForList(SQL_ADRESY_SKUPINY_STUDENTU,
				new Object[] { skupinaId });
	}

	public List selectAdresyStudentuSamostatnePrace(long temaPraceId) {
		// The same id is bound twice, so the template needs exactly two placeholders, both filled
		// with temaPraceId.
		return getJdbcTemplate().queryForList(
				SQL_ADRESY_STUDENTU_SAMOSTATNE_PRACE,
				new Object[] { new Long(temaPraceId), new Long(temaPraceId) });
	}

	public List selectAdresyUchazecuOboru(String oboridno, String rokvarianty) {
		// Positional order is year first and field id second, and it must match the placeholder
		// order in the template.
		return getJdbcTemplate().queryForList(SQL_ADRESY_UCHAZECU_OBORU,
				new Object[] { rokvarianty, oboridno });
	}

	public List selectAdresyStudentuKombinace(String kombidno, int rocnik, String rok) {

		String sql = cz.zcu.util.sql.SQLConditionalQueryUtils
				.parseConditionalQuery(SQL_ADRESY_STUDENTU_KOMBINACE,
						new boolean[] { rocnik > 0});

		Map pars = new HashMap(3);
		pars.put("kombidno", kombidno);
		// The year is bound under the name rok, so the template must use :rok even though the
		// interface calls this argument rokVarianty.
		pars.put("rok", rok);
		pars.put("rocnik", new Integer(rocnik));
		
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

}
