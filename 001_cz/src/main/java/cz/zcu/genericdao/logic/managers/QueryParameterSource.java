package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.QueryUserOverrideParameterSettings;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.logic.expression.QueryParameterValue;
import cz.zcu.genericdao.utils.GenericDAOUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.util.Assert;

/**
 * Zdroj dat pro jednotlivé SQL dotazy.<br/>
 * 
 * Řeší i uživatelské nastavení (override), defaulty atp.
 * <br/>
 * Převod hodnot na SQL typy řeší {@link GenericDAOUtils}
 * 
 */
public class QueryParameterSource extends MapSqlParameterSource {

	private final QueryDefinition query;
	
	/**
	 * Uzivatelske nastaveni (override) hodnot parametru
	 */
	private final QueryUserOverrideSettings overridedSettings;

	/**
	 * prepare() runs here so every declared parameter has its SQL type registered before any
	 * getValue call.
	 */
	public QueryParameterSource(Map<String, ?> paramMap, QueryUserOverrideSettings overridedSettings, QueryDefinition query) {
		super(paramMap);
		Assert.notNull(query, "query must not be null");
		this.overridedSettings = overridedSettings;
		this.query = query;
		prepare();
	}
	
	/**
	 * Kontrola vsech vyrazu hodnot parametru (alwaysUseValue a defaultValue)
	 */
	public void checkAllExpressions() {
		for(QueryParameterDefinition definice : query.getParametersList()) {
			checkExpression(definice.getAlwaysUseValueParameterValue(), definice.getName() + ".alwaysUseValue");
			checkExpression(definice.getDefaultValueParameterValue(), definice.getName() + ".defaultValue");
		}
	}

	/**
	 * Evaluates the expression once. Any failure becomes QueryExecutionException naming the query
	 * and popis, e.g. "ID.defaultValue".
	 */
	private void checkExpression(QueryParameterValue parameterValue, String popis) {
		if (parameterValue == null) {
			return;
		}
		
		try {
			parameterValue.getValue(query);
		} catch (Exception e) {
			throw new QueryExecutionException("Chyba pri testovani parametru v query '" + query.getName() + "', " + popis);
		}
	}
	
	/**
	 * A null source gives null. Only String values of IN parameters are split, and other values
	 * are returned unchanged. Example: "a, b ,c" gives [a, b, c]. For an IN parameter that is also
	 * LIKE, "a" stays the string "a" and "a,b" becomes [a, b].
	 */
	private Object alterSpecialParamValue(QueryDefinition query, QueryParameterDefinition queryParameterDefinition, QueryParameterValue queryParameterValue) {
		
		if (queryParameterValue == null) {
			return null;
		}
		
		Object parameterValue = queryParameterValue.getValue(query);
		
		// pokud je parametr pouzit v IN statementu a vysledek je stringovy, musi se jeste rozdelit podle carek
		if (queryParameterDefinition.isUsedInInStatement() && parameterValue instanceof String) {
						
			String value = (String) parameterValue;
			
			List<String> res = Arrays.stream(value.split(",")).map(String::trim).collect(Collectors.toList());
				
			if (queryParameterDefinition.isUsedInLikeStatement()) {
				// LIKE - seznam jen pokud je hodnot vice, jinak zustava puvodni hodnota
				parameterValue = res.size() > 1 ? res : parameterValue;
			} else {
				// IN(a,b,c)
				parameterValue = res;
			}
		}
		
		return parameterValue;
	}
	
	/**
	 * Kontroluje pouze, jestli je zadavany parametr dotazu znam (i s prefixem list_).
	 * <br/><br/>
	 * Neprovadi kontrolu, jestli parametr musi mit/nemusi mit hodnotu....
	 * 
	 * @param parameterName
	 */
	@Override
	public boolean hasValue(String parameterName) {
		
		// Only checks that the parameter is declared in the query, not that the map holds a value.
		// "list_ID" is checked as "ID".
		if (parameterName.startsWith("list_")) {
			// parametr s prefixem list_ - odpovida parametru bez prefixu
			parameterName = StringUtils.substring(parameterName, "list_".length());
		}
		
		return query.getParameters().containsKey(parameterName);
	}
	
	@Override
	public Object getValue(String parameterName) {
		return getValue(parameterName, true);
	}
	
	/**
	 * Zjisti, jestli je dany parametr ve formulari pro uzivatele neviditelny ...
	 */
	public boolean isInvisibleVeFormulari(QueryParameterDefinition qpd) {

		// podpora alwaysUseValue: pokud je vyplneno vzdy pouzit tuto hodnotu, pak je to invisible, uzivatel to nevyplnuje,
		// parametr ridi system
		QueryParameterValue alwaysUseValueParameterValue = qpd.getAlwaysUseValueParameterValue();
		// An alwaysUseValue that evaluates to null or "" does not hide the parameter.
		if (alwaysUseValueParameterValue != null) {
			Object alwaysSetValue = alterSpecialParamValue(query, qpd, alwaysUseValueParameterValue);
			if (alwaysSetValue != null && !"".equals(alwaysSetValue)) {
				return true;
			}
		}
		
		// With no override settings at all the parameter is visible. With settings but no entry
		// for this parameter it is hidden.
		QueryUserOverrideParameterSettings nastaveniProParam = overridedSettings == null ? null : overridedSettings.getValues().get(qpd.getName());
		// pokud neni zadany override, pak uzivatel smi menit, jinak rozhoduje nastaveni parametru
		boolean smiMenit = overridedSettings == null || (nastaveniProParam != null && nastaveniProParam.isLzeMenit());
		return !smiMenit;
	}
	
	/**
	 * Zjisti hodnotu parametru - alwaysUseValue, override, hodnotu zadanou uzivatelem nebo default.
	 * Pri {@code kontrolaPovinnychPolozek} kontroluje, jestli povinny parametr ma hodnotu.
	 */
	private Object internalGetValue(String parameterName, boolean kontrolaPovinnychPolozek) {
		
		// Precedence: a non-empty alwaysUseValue, then override versus user value, then the query
		// default.
		QueryParameterDefinition queryParameterDefinition = query.getParameters().get(parameterName);

		if (queryParameterDefinition == null) {
			throw new IllegalArgumentException("Invalid parameter name '" + parameterName + "'. Query: '" + query.getName() + "'.");
		}
		
		// podpora alwaysUseValue: pokud je vyplneno vzdy pouzit tuto hodnotu, tak toto je vysledek
		QueryParameterValue alwaysUseValueParameterValue = queryParameterDefinition.getAlwaysUseValueParameterValue();
		if (alwaysUseValueParameterValue != null) {
			Object alwaysSetValue = alterSpecialParamValue(query, queryParameterDefinition, alwaysUseValueParameterValue);
			if (alwaysSetValue != null && !"".equals(alwaysSetValue)) {
				return alwaysSetValue;
			}
		}
		
		// hledam zaznam s overridem pro dany parametr
		QueryUserOverrideParameterSettings nastaveniProParam = overridedSettings == null ? null : overridedSettings.getValues().get(parameterName);
		
		// override je lzeMenit jen pokud je to explicitne nastaveno na true ...
		boolean smiMenitOverridedHodnotu = overridedSettings == null || (nastaveniProParam != null && nastaveniProParam.isLzeMenit());
		
		Object resultOfOverride = null;
		if (nastaveniProParam != null ) {
			resultOfOverride = alterSpecialParamValue(query, queryParameterDefinition, nastaveniProParam.getDefaultValue());
			
			// An empty override counts as no override.
			if ("".equals(resultOfOverride)) {
				resultOfOverride = null;
			}
		}
		
		// co zadal uzivatel ve formulari
		boolean uzivatelZadalHodnotu = super.hasValue(parameterName);
		Object uzivatelValue = super.getValue(parameterName);
		
		if ("".equals(uzivatelValue)) {
			uzivatelValue = null;
		}
		
		// pokud nemenim (z administrace) mam resultOfOverride
		// pokud mohu menit volim vzdy uzivatele ... pokud uzivatel vyplnil ...
		// pokud uzivatel nevyplnil ale je override, vracim override
		if (resultOfOverride != null && uzivatelZadalHodnotu) {
			// uzivatel zadal hodnotu a je i override - rozhoduje flag lzeMenit
			return smiMenitOverridedHodnotu ? uzivatelValue : resultOfOverride;
		} else if (resultOfOverride != null) {
			// uzivatel hodnotu nezadal, pouzije se override
			return resultOfOverride;
		} else if (uzivatelZadalHodnotu) {
			// nemam override nastaven a uzivatel neco zadal vcetne NULL, takze vracim co zadal
			return uzivatelValue;
		} else {
			// nemam override a nic nezadal, takze musim brat default hodnotu
			Object result = alterSpecialParamValue(query, queryParameterDefinition, queryParameterDefinition.getDefaultValueParameterValue());
			
			if ("".equals(result)) {
				result = null;
			}
			
			// The required-value check applies only on the default branch. An explicit null from
			// the user is returned even when the parameter cannot be null.
			if (kontrolaPovinnychPolozek && result == null && !queryParameterDefinition.isCanBeNull()) {
				throw new IllegalArgumentException("No value registered for key '" + parameterName + "' and it can't be null and there is no default or overriden value. Query: '" + query.getName() + "'.");
			}
			
			return result;
		}
	}

	public Object getValue(String parameterName, boolean kontrolaPovinnychPolozek) {
		
		// The SQL type is looked up under the name without the prefix. Conversion runs before
		// splitting.
		if (parameterName.startsWith("list_")) {
			// parametr s prefixem list_ - hodnota se vraci vzdy jako seznam
			String originParamName = StringUtils.substring(parameterName, "list_".length());
			
			Object value = GenericDAOUtils.convertValueForQueryParameterSource(internalGetValue(originParamName, kontrolaPovinnychPolozek), getSqlType(originParamName));
			
			// "1, 2" gives ["1", "2"]. A collection is copied into a new ArrayList. Anything else,
			// including null, becomes a one-element list.
			if (value instanceof String) {
				// carkami oddeleny seznam retezcu se rozdeli
				return Arrays.stream(((String) value).split(",")).map(String::trim).collect(Collectors.toList());
			} else if (value instanceof Collection) {
				return new ArrayList((Collection) value);
			} else {
				return Collections.singletonList(value);
			}
			
		} else {
			return GenericDAOUtils.convertValueForQueryParameterSource(internalGetValue(parameterName, kontrolaPovinnychPolozek), getSqlType(parameterName));
		}
	}
	
	/**
	 * Pripravi mapu korespondence JMENO PARAMETRU -> SQL TYP, aby se pri naplnovani spravne nastavil typ
	 */
	private void prepare() {
		for(QueryParameterDefinition queryParameterDefinition : query.getParametersList()) {
			registerSqlType(queryParameterDefinition.getName(), queryParameterDefinition.getSqlType());
		}
	}

	public QueryUserOverrideSettings getOverridedSettings() {
		return overridedSettings;
	}
	
}
