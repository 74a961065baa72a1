/*
 * Spring StoredProcedure wrapper around the database procedure PG_EL_AKTIVITY.vytvor_kurz. The
 * constructor declares eleven input and two output parameters and compiles the call once. execute
 * then copies the getters of an ELAktivitaParametry into a map keyed by the P_ constants, runs the
 * call and returns the two out values keyed by their names.
 */
package cz.zcu.stag.dao.aktivity;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Procedura, ktera zalozi kurz (aktivitu) e-learningoveho systemu pro predmet nebo rozvrhovou
 * akci podle ELAktivitaParametry. Vraci mapu vystupnich parametru (id nove aktivity a chybova
 * zprava).
 */
public class ELAktivitaStoredProcedure extends StoredProcedure {

	private static final String SPROC_NAME = "PG_EL_AKTIVITY.vytvor_kurz";

	public static final String P_PRAC_ZKR = "p_prac_zkr";
	public static final String P_ZKR_PREDM = "p_zkr_predm";
	public static final String P_ROK_VARIANTY = "p_rok_varianty";
	public static final String P_ROAKIDNO = "p_roakidno";
	public static final String P_PODLE_PREDCHUDCE = "p_podle_predchudce";
	public static final String P_PREDCHUDCE_ID = "p_predchudce_id";
	public static final String P_SEMESTR = "p_semestr";
	public static final String P_FORMA = "p_forma";
	public static final String P_UCITIDNO = "p_ucitidno";
	public static final String P_UCITIDNO_CREATOR = "p_ucitidno_creator";
	public static final String P_ELSYIDNO = "p_elsyidno";
	public static final String P_ELAKIDNO_OUT = "p_elakidno";
	public static final String P_CHYBA_OUT = "p_chyba";

	public ELAktivitaStoredProcedure(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, SPROC_NAME);

		// StoredProcedure builds the positional call from the declaration order, so this order
		// must match the parameters of the database procedure. The map passed to execute is
		// matched to the declarations by name only.
		declareParameter(new SqlParameter(P_PRAC_ZKR, Types.VARCHAR));
		declareParameter(new SqlParameter(P_ZKR_PREDM, Types.VARCHAR));
		declareParameter(new SqlParameter(P_ROK_VARIANTY, Types.VARCHAR));
		declareParameter(new SqlParameter(P_ROAKIDNO, Types.NUMERIC));
		declareParameter(new SqlParameter(P_PODLE_PREDCHUDCE, Types.NUMERIC));
		declareParameter(new SqlParameter(P_PREDCHUDCE_ID, Types.VARCHAR));
		declareParameter(new SqlParameter(P_SEMESTR, Types.VARCHAR));
		declareParameter(new SqlParameter(P_FORMA, Types.VARCHAR));
		declareParameter(new SqlParameter(P_UCITIDNO, Types.NUMERIC));
		declareParameter(new SqlParameter(P_UCITIDNO_CREATOR, Types.NUMERIC));
		declareParameter(new SqlParameter(P_ELSYIDNO, Types.NUMERIC));
		declareParameter(new SqlOutParameter(P_ELAKIDNO_OUT, Types.NUMERIC));
		declareParameter(new SqlOutParameter(P_CHYBA_OUT, Types.VARCHAR));

		// compile() freezes the declarations, and Spring rejects any parameter declared after this
		// point with an InvalidDataAccessApiUsageException.
		compile();
	}

	/**
	 * Every input key is put into the map even when its getter returns null. A null value is then
	 * passed as SQL NULL, while a missing key would fail Spring's check for required input
	 * parameters.
	 */
	public Map<String, Object> execute(ELAktivitaParametry parametry) {
		Map<String, Object> inputs = new HashMap<>();
		inputs.put(P_PRAC_ZKR, parametry.getPracZkr());
		inputs.put(P_ZKR_PREDM, parametry.getZkrPredm());
		inputs.put(P_ROK_VARIANTY, parametry.getRokVarianty());
		inputs.put(P_ROAKIDNO, parametry.getRoakidno());
		inputs.put(P_PODLE_PREDCHUDCE, parametry.getPodlePredchudce());
		inputs.put(P_PREDCHUDCE_ID, parametry.getPredchudceId());
		inputs.put(P_SEMESTR, parametry.getSemestr());
		inputs.put(P_FORMA, parametry.getForma());
		inputs.put(P_UCITIDNO, parametry.getUcitidno());
		inputs.put(P_UCITIDNO_CREATOR, parametry.getUcitIdnoCreatorUser());
		inputs.put(P_ELSYIDNO, parametry.getElsyidno());
		// The caller reads the new activity id under P_ELAKIDNO_OUT and the message under
		// P_CHYBA_OUT from the returned map.
		return super.execute(inputs);
	}
}
