package cz.zcu.genericdao.beans.query;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import cz.zcu.genericdao.logic.expression.QueryParameterValue;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.springframework.util.Assert;

/**
 * Nadpis nastaveni query pro konkretniho uzivatele a roli<br> 
 */
public class QueryUserOverrideSettings {

	/** LOGGER */
	private static final Logger logger = Logger.getLogger(QueryUserOverrideSettings.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Klic v JSONu, jehoz hodnota specifikuje, zda lze parametr menit */
	public static final String JSON_LZE_MENIT = "lzeMenit";
	
	/** Klic v JSONu, jehoz hodnota specifikuje, zda je parametr zadan vzorcem */
	public static final String JSON_ZADANO_VZORCEM = "zadanoVzorcem";

	/** Klic v JSONu, jehoz hodnota je vychozi hodnota parametru */
	public static final String JSON_DEFAULT_VALUE = "defaultValue";
	
	/** Hodnota v {@linkplain QueryUserOverrideSettings#JSON_LZE_MENIT} oznacujici, ze parametr lze menit */ 
	public static final String JSON_LZE_MENIT_TRUE_VALUE = "1";
	
	/** Hodnota v {@linkplain QueryUserOverrideSettings#JSON_ZADANO_VZORCEM} oznacujici, ze parametr je zadan vzorcem */ 
	public static final String JSON_ZADANO_VZORCEM_TRUE_VALUE = "1";
	
	/** Identifikator nastaveni */
	private Long quosIdno;
	
	/** Nazev filtru pro editaci v gui */
	private String name;
	
	/** Nazev dotazu, jehoz zobrazeni se modifikuje */
	private String queryName;
	
	/** idRole uzivatele, pro ktereho se modifikuje zobrazeni zde urceneho dotazu. Nemusi byt uvedeno */
	private String userIdRole;
	
	/** Fakulta uzivatele, pro ktereho se modifikuje zobrazeni zde urceneho dotazu. Muze byt null. */
	private String userFakulta;
	
	/** Nastaveni jednotlivych parametru dotazu, klicem je nazev parametru */
	private Map<String, QueryUserOverrideParameterSettings> values = new HashMap<>();

	/** Jackson mapper na JSON retezec */
	private static final ObjectMapper jsonObjectMapper = new ObjectMapper();
	
	static {
		// Unknown JSON properties are ignored on read; output is indented.
		jsonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		jsonObjectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);
	}
	
	/** Komparator pro interni setrizeni vysledku */
	public static final Comparator<QueryUserOverrideSettings> COMPARATOR = 
			Comparator.comparing(QueryUserOverrideSettings::getQueryName).
			thenComparing(QueryUserOverrideSettings::getUserIdRole, Comparator.nullsLast(Comparator.<String> naturalOrder())).
			thenComparing(QueryUserOverrideSettings::getUserFakulta, Comparator.nullsLast(Comparator.<String> naturalOrder()));
	
	public QueryUserOverrideSettings() {
	}
	
	public QueryUserOverrideSettings(final String queryName) {
		// queryName is required. It keys QueryUserOverrideSettingsList and comes first in
		// COMPARATOR.
		Assert.notNull(queryName, "queryName must not be null");
		this.queryName = queryName;
	}

	/** 
	 * @param stagUserRole Role uzivatele, ktera se porovnava s userIdRole a userFakulta
	 * @return true <=> role odpovida filtru tohoto nastaveni
	 */
	public boolean isRoleVyhovujeFiltru(final StagUserRole stagUserRole) {
		// A null role matches only settings with neither a role nor a faculty filter.
		if (stagUserRole == null) {
			return HelperFunctions.isEmpty(userIdRole) && HelperFunctions.isEmpty(userFakulta);
		}
		// An empty filter field matches anything. A filled field must equal the role's value
		// exactly, case included.
		if (!HelperFunctions.isEmpty(userIdRole) && !userIdRole.equals(stagUserRole.getIdRole())) return false;
		if (!HelperFunctions.isEmpty(userFakulta) && !userFakulta.equals(stagUserRole.getFakulta())) return false;
		return true;
	}
	
	/**
	 * Produces {param: {"lzeMenit":"1", "zadanoVzorcem":"1", "defaultValue":expr}}. False flags
	 * and empty defaults are left out, so a parameter with no settings maps to {}. On a write
	 * error the error is logged and the text written so far is returned.
	 */
	public String getJsonValue() {
		final Map<String, Map<String, String>> res = new HashMap<>(values.size());
		for (Map.Entry<String, QueryUserOverrideParameterSettings> entry : values.entrySet()) {
			Map<String, String> item = new HashMap<>(2);
			QueryUserOverrideParameterSettings sett = entry.getValue();
			if (sett.isLzeMenit()) item.put(JSON_LZE_MENIT, JSON_LZE_MENIT_TRUE_VALUE);
			if (sett.isZadanoVzorcem()) item.put(JSON_ZADANO_VZORCEM, JSON_ZADANO_VZORCEM_TRUE_VALUE);
			if (sett.getDefaultValue() != null && !HelperFunctions.isEmpty(sett.getDefaultValue().getExpressionStr())) item.put(JSON_DEFAULT_VALUE, sett.getDefaultValue().getExpressionStr());
			res.put(entry.getKey(), item);
		}
		final StringWriter sw = new StringWriter();
		try {
			jsonObjectMapper.writeValue(sw, res);
		} catch (IOException e) {
			logger.error("Chyba pri prevodu do JSONu", new Object[]{e});
		}
		return sw.toString();
	}
	
	/**
	 * The summary is simply the JSON value.
	 */
	public String getDetailniSouhrn() {
		return getJsonValue();
	}

	@SuppressWarnings("unchecked")
	public void setJsonValue(final String jsonValue) {
		try {
			// values is replaced only after parsing succeeds. On a parse error the error is logged
			// and the previous values are kept.
			Map<String, Map<String, String>> map = jsonObjectMapper.readValue(new StringReader(jsonValue), Map.class);
			values = new HashMap<>(map.size());
			for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
				Map<String, String> item = entry.getValue();
				QueryUserOverrideParameterSettings value = new QueryUserOverrideParameterSettings();
				// Only the string "1" counts as true; any other value or a missing key gives
				// false.
				value.setLzeMenit(JSON_LZE_MENIT_TRUE_VALUE.equals(item.get(JSON_LZE_MENIT)));
				value.setZadanoVzorcem(JSON_ZADANO_VZORCEM_TRUE_VALUE.equals(item.get(JSON_ZADANO_VZORCEM)));
				String s = item.get(JSON_DEFAULT_VALUE);
				// An empty default leaves defaultValue null.
				if (!HelperFunctions.isEmpty(s)) value.setDefaultValue(new QueryParameterValue(s));
				values.put(entry.getKey(), value);
			}
		} catch (IOException e) {
			logger.error("Chyba pri prevodu z JSONu", new Object[]{e});
		}
	}

	public Long getQuosIdno() {
		return quosIdno;
	}

	public void setQuosIdno(final Long quosIdno) {
		this.quosIdno = quosIdno;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(final String queryName) {
		Assert.notNull(queryName, "queryName must not be null");
		this.queryName = queryName;
	}

	public String getUserIdRole() {
		return userIdRole;
	}

	public void setUserIdRole(final String userIdRole) {
		this.userIdRole = userIdRole;
	}

	public String getUserFakulta() {
		return userFakulta;
	}

	public void setUserFakulta(final String userFakulta) {
		this.userFakulta = userFakulta;
	}

	public Map<String, QueryUserOverrideParameterSettings> getValues() {
		return values;
	}

	public void setValues(Map<String, QueryUserOverrideParameterSettings> values) {
		this.values = values;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryUserOverrideSettings that = (QueryUserOverrideSettings) o;
		// Equality uses quosIdno only. Two instances that both have a null quosIdno are equal.
		// Sorted sets use COMPARATOR instead.
		return Objects.equals(quosIdno, that.quosIdno);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(quosIdno);
	}

	@Override
	public String toString() {
		return "QueryUserOverrideSettings{" +
				"quosIdno=" + quosIdno +
				", name='" + name + '\'' +
				", queryName='" + queryName + '\'' +
				", userIdRole='" + userIdRole + '\'' +
				", userFakulta='" + userFakulta + '\'' +
				", values=" + values +
				'}';
	}
	
}
