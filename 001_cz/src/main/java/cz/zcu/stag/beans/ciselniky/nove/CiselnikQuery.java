/*
 * Describes a query against one ciselnik domain and serves it in two ways. matches and
 * getMatchingItems filter items that are already loaded in memory. getSQLQueryStart,
 * getWhereClause and the SqlParameterSource methods build SQL text and supply its named
 * parameters. Both paths and getCacheKey read one case-insensitive map from attribute name to
 * allowed values. When only valid items are wanted, PLATNOST is kept in that map as ["A"].
 * isMustUseDatabase tells callers when the in-memory path cannot answer. For SQL, getSQLQueryStart
 * goes before the inner select and getWhereClause after it, because getWhereClause closes the
 * wrapping select that getSQLQueryStart may open.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.portlets.HelperFunctionsNoJavax;

import java.io.Serializable;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class CiselnikQuery implements SqlParameterSource, Serializable{
	/**
	 * Prefix on parameter names whose values getValue passes through
	 * HelperFunctionsNoJavax.fnCsToUpperAsc; hasValue and getValue strip it to find the filter key
	 * underneath.
	 */
	private static final String FN_CS_TO_UPPER_ASC_PARAM_PREFIX = "fnCsToUpper_";

	/**
	 * A filter value of exactly "%" accepts any attribute value: matches lets it through and
	 * getWhereClause writes no condition for it. isMustUseDatabase also looks for this character
	 * inside values.
	 */
	private static final String ATTR_VALUE_PROCENTO = "%";

	private static final long serialVersionUID = -7598854337206396253L;
	
	/**
	 * Array stored under PLATNOST when only valid items are wanted; isOnlyValidItems compares by
	 * content, not by identity.
	 */
	private static final String[] PLATNOST_A_ARRAY = new String[]{"A"};

	/**
	 * Attributes filtered in the outer select that wraps the inner query rather than in the inner
	 * where clause.
	 */
	public static final String[] ATTRIBUTES_FOR_OBALUJICI_SELECT = new String[]{"KEY", "VALUECS", "VALUEEN", "PLATNOST"};
	
	private final String domena;
	/**
	 * Maps an attribute name to its allowed values: an item matches when, for every key, its
	 * attribute equals one of the values. Keys are case-insensitive, so get("PLATNOST") finds an
	 * entry stored as platnost.
	 */
	private final Map<String, String[]> filter = new CaseInsensitiveMap<String, String[]>(2);
    private int resultsStartAt = 0;
    /**
     * Inclusive paging bounds, supplied as the resultsStartAt and resultsEndAt parameters; start 0
     * with end -1 gives a count of zero.
     */
    private int resultsEndAt = -1;
    private String searchValue;
    /**
     * Normalised form of searchValue, set only by setSearchValue; matches and the SEARCHVALUE
     * parameter use this form.
     */
    private String searchValueUpper;
	private Locale searchLocale;
    private String additionalWhereClause;

    /**
     * Returned by getWhereClause for a query with no conditions and shared by all instances, so
     * callers must not append to it.
     */
    private static final StringBuilder EMPTY_BUILDER = new StringBuilder(0);

    public CiselnikQuery(){
		// Default domain when none is given; only valid items are selected.
		domena = "DEN";
		setOnlyValidItems(true);
	}
	
    public CiselnikQuery(String domena){
		this.domena = domena.toUpperCase();
		setOnlyValidItems(true);
	}
	
    public CiselnikQuery(String domena, boolean onlyValidItems){
		// Unlike the other constructors, keeps domena exactly as passed, without upper-casing it.
		this.domena = domena;
		setOnlyValidItems(onlyValidItems);
	}
	
    public CiselnikQuery(String domena, String key, boolean onlyValidItems){
		this.domena = domena.toUpperCase();
		setOnlyValidItems(onlyValidItems);
		setCiselnikKey(key);
	}
    
    public boolean isAllCiselnikQuery(){
    	return filter.isEmpty();
    }
    
    /**
     * Returns true when in-memory matching cannot stand in for SQL. This happens when an
     * additional where clause is set, or when a non-hierarchical custom attribute has a value
     * containing % or _, which LIKE treats as wildcards. For example, a filter {ATTR: ["Z_"]} with
     * no hierarchy entry for ATTR returns true.
     */
    public boolean isMustUseDatabase(CiselnikyDefinition ciselnikyDefinition){
    	if(!StringUtils.isBlank(additionalWhereClause)){
    		return true;
    	}
    	Map<String, String> hierarchicke = ciselnikyDefinition.getHierarchickeCiselniky().get(domena);
    	for(Map.Entry<String, String[]> entry: filter.entrySet()){
    		String key = entry.getKey();
    		// Key and value columns are skipped here, because matches compares them by exact
    		// equality.
    		if("KEY".equalsIgnoreCase(key) || "VALUECS".equalsIgnoreCase(key) || "VALUEEN".equalsIgnoreCase(key)){
    			continue;
    		}
    		// Hierarchical attributes are compared with = or IN in SQL, so wildcard characters in
    		// their values do not change the result.
    		boolean opracovatCestinu = hierarchicke == null || !hierarchicke.containsKey(key.toUpperCase());
    		if(opracovatCestinu){
        		String[] entryValue = entry.getValue();
        		if(entryValue != null){
        			for(String filterValue: entryValue){
        				if(filterValue != null && (filterValue.contains(ATTR_VALUE_PROCENTO) || filterValue.contains("_"))){
        					return true;
        				}
        			}
        		}
    		}
    	}
    	return false;
    }

    /**
     * Tests one loaded item against the whole query: validity first, then the search words, then
     * every filter key. Returns false for null.
     */
    public boolean matches(CiselnikItemNew item){
    	if(item == null){
    		return false;
    	}
    	if(isOnlyValidItems() && !item.isValid()){
    		return false;
    	}
		//Testovani VALUE pro nejakou lokalizaci
    	if(getSearchValue() != null){
    		// The item's text in the search locale is normalised the same way as searchValueUpper,
    		// so the prefix test compares like with like.
    		String itemValue = item.getValueLang(getSearchLocale());
    		itemValue = HelperFunctionsNoJavax.removeDiakritikaOnly(itemValue.trim().toLowerCase(CiselnikyConstants.LOCALE_CZ));
    		// Every search word must be a prefix of some word of the item. For example, the search
    		// "ab cd" against item words ["abx", "cdy"] passes, while against ["abx"] it fails at
    		// "cd".
    		String[] itemValueParts = itemValue.split(" ");
    		String[] searchValueUpperParts = searchValueUpper.split(" ");
    		boolean test = false;
    		for(String searchValueUpperPart: searchValueUpperParts){
        		for(int i = 0; i < itemValueParts.length; i++){
        			if(itemValueParts[i].startsWith(searchValueUpperPart)){
        				test = true;
        				break;
        			}
        			// Reached only when the last item word also failed, so this search word has no
        			// prefix match anywhere and the outer loop stops.
        			if(i + 1 == itemValueParts.length){
        				test = false;
        				break;
        			}
        		}
        		if(!test){
        			break;
        		}
    		}
    		if(!test){
    			return false;
    		}
    	}
		//Testovani jinych atributu
    	for(String key: filter.keySet()){
    		// PLATNOST is handled by isOnlyValidItems above, so this loop never tests it.
    		if("PLATNOST".equalsIgnoreCase(key)){//platnost je testovana nahore
    			continue;
    		}
			String value[] = filter.get(key);
			boolean nalezeno = false;
			// Values of one key are alternatives (OR); different keys must all hold (AND).
			for(String hodnota: value){//staci, kdyz atribut odpovida nektere hodnote
	        	if("KEY".equalsIgnoreCase(key)){
	        		if(StringUtils.equals(item.getKey(), hodnota)){
	        			nalezeno = true;
	    				break;
	        		}
	        	} else
	        	if("VALUECS".equalsIgnoreCase(key)){
	        		if(StringUtils.equals(hodnota, item.getValueCs())){
	        			nalezeno = true;
	    				break;
	        		}
	        	} else
	        	if("VALUEEN".equalsIgnoreCase(key)){
	        		if(StringUtils.equals(hodnota, item.getValueEn())){
	        			nalezeno = true;
	    				break;
	        		}
				} else
				if(ATTR_VALUE_PROCENTO.equals(hodnota) || StringUtils.equals(item.getAttribute(key), hodnota)){
					nalezeno = true;
					break;
				}
			}
			if(!nalezeno){
				return false;
			}
    	}
    	return true;
    }
    
    /**
     * Returns the matching items in input order; null entries are dropped and a null collection
     * gives an empty list.
     */
    public List<CiselnikItemNew> getMatchingItems(Collection<CiselnikItemNew> list){
    	if(list == null){
    		return Collections.emptyList();
    	}
    	//je vsechna polozka (zadne omezeni) a neni hledan text
		if(isAllCiselnikQuery() && searchValue == null){
			//Objects::nonNull --> protoze muze byt naplnena null hodnotou
			return list.stream().filter(Objects::nonNull).toList();
		}
		// Reached unless the filter map is empty and no search is set. Since constructors store
		// PLATNOST by default, the stream shortcut above applies only when valid-only filtering
		// has been switched off.
		List<CiselnikItemNew> result = new ArrayList<CiselnikItemNew>(32);
    	for(CiselnikItemNew item: list){
    		if(item != null && matches(item)){
    			result.add(item);
    		}
    	}
    	return result;
    }
    
    /**
     * Replaces any earlier KEY filter with this single value.
     */
    public void setCiselnikKey(String key){
        filter.put("KEY", new String[]{key});
    }
    
    /**
     * searchValue must not be null. It is trimmed, lower-cased with CiselnikyConstants.LOCALE_CZ
     * and passed through removeDiakritikaOnly to give searchValueUpper.
     */
    public void setSearchValue(String searchValue, Locale searchLocale){
    	this.searchValue = searchValue;
    	this.searchValueUpper = HelperFunctionsNoJavax.removeDiakritikaOnly(searchValue.trim().toLowerCase(CiselnikyConstants.LOCALE_CZ));
    	this.searchLocale = searchLocale;
    }
    
    /**
     * Replaces any earlier values for this attribute; the array overload below accepts several
     * alternatives.
     */
    public void setCustomAttribute(String attributeName, String value){
        filter.put(attributeName, new String[]{value});
    }
    
    public void setCustomAttribute(String attributeName, String[] value){
        filter.put(attributeName, value);
    }
    
    /**
     * Builds text that differs when filter contents, search locale, paging or the additional
     * clause differ. Arrays.hashCode makes arrays with equal content give equal text. Paging is
     * left out when a search value is set, and the search text itself is never included.
     */
    public String getCacheKey(){
    	StringBuilder builder = new StringBuilder(128);
    	for(String key: filter.keySet()){
        	builder.append("_filter_");
        	builder.append(key);
        	builder.append("=");
        	builder.append(Arrays.hashCode(filter.get(key)));
    	}
    	builder.append("_");
    	builder.append(searchLocale);
    	if(searchValue == null){
    		builder.append("_");
    		builder.append(resultsStartAt);
    		builder.append("_");
    		builder.append(resultsEndAt);
    	}
    	if(additionalWhereClause != null){
    		builder.append("_");
    		builder.append(additionalWhereClause);
    	}
    	return  builder.toString();
    }
    
    /**
     * True if any filter key is KEY, VALUECS, VALUEEN or PLATNOST, which is usually the case
     * because PLATNOST is set by default.
     */
    private boolean potrebujiObalujiciSelect(){
    	for(String key: filter.keySet()){
    		if(isAtributProObalujiciSelect(key)){
    			//Atributy KEY, VALUECS, VALUEEN, PLATNOST se filtruji v obalujicim selectu
    			return true;
    		}
    	}
		return false;
    }
    
    private boolean isAtributProObalujiciSelect(String key){
		return ArrayUtils.indexOf(ATTRIBUTES_FOR_OBALUJICI_SELECT, key.toUpperCase()) != -1;
    }
    
    /**
     * Opens the wrapping select that getWhereClause closes with ")". Both calls test
     * potrebujiObalujiciSelect, so the parentheses pair up as long as the filter does not change
     * between the two calls.
     */
    public String getSQLQueryStart(){
		if(!potrebujiObalujiciSelect()){
			return "";
		}
		return "select * from (\n";
    }
    
    /**
     * Metoda vraci where klauzuli, jejiz podminky jsou spojeny pres AND. Pri connectToExisting se podminky
     * pripojuji k jiz existujici where klauzuli.
     */
    public StringBuilder getWhereClause(CiselnikyDefinition ciselnikyDefinition, boolean connectToExisting){
    	// No conditions at all, so there is nothing to append. An additional clause on its own
    	// still continues and becomes the only condition.
    	if(filter.isEmpty() && additionalWhereClause == null){
    		return EMPTY_BUILDER;     	
    	}    	
    	StringBuilder builder = new StringBuilder(32);
    	// When joining an existing where clause, the first condition starts with " and " instead
    	// of "where".
    	boolean first = !connectToExisting;
    	Map<String, String> hierarchicke = ciselnikyDefinition.getHierarchickeCiselniky().get(domena);
    	for(String key: filter.keySet()){
    		// This domain and key pair never appears in the SQL, although getValue still returns
    		// its value.
    		if("STRED_SKOLA".equalsIgnoreCase(domena) && "ROK_MATURITY".equalsIgnoreCase(key)){
    			continue;
    		}
    		String[] filterValues = filter.get(key);
    		// Zero values and several values both count as multiple and produce an IN list.
    		boolean multipleValues = filterValues.length != 1;
    		// A "%" among the values means no restriction on this attribute.
    		if(ArrayUtils.contains(filterValues, ATTR_VALUE_PROCENTO)){
    			continue;
    		}
    		
    		// Column alias for the inner query; a few domain and key pairs point to other aliases
    		// instead.
    		String tablePrefix = "c.";
    		//vnorene tabulky (primo slouceny)
    		if(("UCITEL".equalsIgnoreCase(domena) && "ID_ROLE".equalsIgnoreCase(key)) || 
    				("ECTS_KOORDINATOR".equalsIgnoreCase(domena) && "ID_ROLE".equalsIgnoreCase(key))){
    			tablePrefix = "idt.";
    		} else
    		//Vnorena tabulka (zvlastni select)
    		if("OBOR_SS_VAZBA_SS".equalsIgnoreCase(domena) && "IZO".equalsIgnoreCase(key)){
    			tablePrefix = "v.";
    		} else  
    		if(isAtributProObalujiciSelect(key)){
    			// Wrapping-select attributes are filtered after the inner query is closed.
    			continue;
    		}
        	if(!first){
        		builder.append(" and ");
        	} else {
        		builder.append("\n where \n");
        	}
    		if(("UCITEL".equalsIgnoreCase(domena) ||
    				"UCITEL_OSOBA".equalsIgnoreCase(domena) ||
    				"UCITEL_PODEPISUJICI".equalsIgnoreCase(domena)) && 
    				"PRAC_ZKR".equalsIgnoreCase(key)){
    			// Both parts of this OR reuse the one named parameter, matched against the code on
    			// the row itself or on the linked zamestnanci row.
    			builder.append(" ((FN_CS_TO_UPPER_ASC(c.prac_zkr) LIKE :fnCsToUpper_prac_zkr) or " +
    			  		"(c.ucitidno in (select ucitidno from zamestnanci z where FN_CS_TO_UPPER_ASC(z.prac_zkr) LIKE :fnCsToUpper_prac_zkr)))");
    		} else
    		if("ECTS_KOORDINATOR".equalsIgnoreCase(domena) && "ID_KATEDRA".equalsIgnoreCase(key)){
    			builder.append(" (FN_CS_TO_UPPER_ASC(idt.id_katedra) LIKE :fnCsToUpper_id_katedra)");        		
    		} else {
	            //hleda se jen zacatek retezce
        		boolean opracovatCestinu = (hierarchicke == null || !hierarchicke.containsKey(key.toUpperCase())) &&
        			!multipleValues;
        		// Single-value, non-hierarchical attributes become a prefix LIKE, and the prefixed
        		// parameter makes getValue convert the value the same way. For example, key obdobi
        		// with value ZS gives fn_cs_to_upper_asc(c.obdobi) like :fnCsToUpper_obdobi||'%',
        		// while values [ZS, LS] give c.obdobi in ( :obdobi ).
        		if(opracovatCestinu){
        			builder.append("fn_cs_to_upper_asc(");        		
        		}
        			builder.append(tablePrefix);
        			builder.append(key);
        		if(opracovatCestinu){
        			builder.append(")"); 
    	    		builder.append(" like :");         		        		
    	    		builder.append(FN_CS_TO_UPPER_ASC_PARAM_PREFIX);
        		} else {
        			builder.append(multipleValues ? " in ( :" : " = :");        			
        		}
        		builder.append(key);
        		if(opracovatCestinu){
    	    		builder.append("||'%'");
        		}
        		if(multipleValues){
        			builder.append(" )");
        		}
        	}
    		builder.append("\n");
    		first = false;
		}
    	
    	// Closes the inner query and starts a fresh where clause for the outer one, which is why
    	// first is reset.
    	if(potrebujiObalujiciSelect()){
    		builder.append("\n)\n");
    		
    		//priprava a vytvoreni WHERE klauzule
    		first = true;
        	for(String key: filter.keySet()){
        		if("STRED_SKOLA".equalsIgnoreCase(domena) && "ROK_MATURITY".equalsIgnoreCase(key)){
        			continue;
        		}
        		String[] filterValues = filter.get(key);
        		boolean multipleValues = filterValues.length != 1;
        		if(isAtributProObalujiciSelect(key)){
        			//priprava to_char
            		boolean opracovatCestinu = ("VALUECS".equalsIgnoreCase(key) || "VALUEEN".equalsIgnoreCase(key)) && !multipleValues;
                	if(!first){
                		builder.append(" and ");
                	} else {
                		builder.append(" where ");
                	}
            		if(opracovatCestinu){
                		builder.append("fn_cs_to_upper_asc(");
                	} else {
                		builder.append("to_char(");
                	}
    	    		builder.append(key);
	        		if(opracovatCestinu){
	    	    		builder.append(")"); 
	    	    		builder.append(" like :");         		        		
	    	    		builder.append(FN_CS_TO_UPPER_ASC_PARAM_PREFIX);
	        		} else {
	        			builder.append(multipleValues ? ") in ( :" : ") = :");        			
	        		}
	        		builder.append(key);
	        		if(opracovatCestinu){
	    	    		builder.append("||'%'");
	        		}
	        		if(multipleValues){
	        			builder.append(" )");
	        		}
                	builder.append("\n");
                	first = false;
        		}
        	}//konec for
    	}//konec if
       	// The additional clause is appended verbatim and joins whichever where clause was written
       	// last, which is the outer one when a wrapping select exists.
       	if(!HelperFunctionsNoJavax.isEmpty(additionalWhereClause)){
       		if(!first){
        		builder.append(" and ");
        	} else {
        		builder.append("\n where \n");
        	}
       		first = false;
    		builder.append(" ");
    		builder.append(additionalWhereClause);
       	}
    	return builder;
    }
    
    /**
     * Metoda vraci primo mapu filtru (ne kopii)
     * @return
     */
    public Map<String, String[]> getFilter(){
    	return filter;
    }
    
    public String getDomena(){
    	return domena;
    }
    
    @Override
	public boolean hasValue(String paramName) {
    	// Strips the prefix, so fnCsToUpper_x is reported whenever x is a filter key.
    	if(paramName.startsWith(FN_CS_TO_UPPER_ASC_PARAM_PREFIX)){
    		paramName = paramName.substring(FN_CS_TO_UPPER_ASC_PARAM_PREFIX.length());
    	}
		return "DOMENA".equalsIgnoreCase(paramName) || "SEARCHVALUE".equalsIgnoreCase(paramName) || filter.containsKey(paramName);
	}

	@Override
	public Object getValue(String paramName) throws IllegalArgumentException {
		String result = null;
		boolean isFnCsUpper = false;
    	// The prefix marks a value to be converted with fnCsToUpperAsc after lookup.
    	if(paramName.startsWith(FN_CS_TO_UPPER_ASC_PARAM_PREFIX)){
    		paramName = paramName.substring(FN_CS_TO_UPPER_ASC_PARAM_PREFIX.length());
    		isFnCsUpper = true;
    	}
		if("resultsStartAt".equals(paramName)){
			return resultsStartAt;
		}
		if("resultsEndAt".equals(paramName)){
			return resultsEndAt;
		}
		if("DOMENA".equalsIgnoreCase(paramName)){
			result = domena;
		} else 
		if("SEARCHVALUE".equalsIgnoreCase(paramName)){
			// SEARCHVALUE yields the normalised search text, not the raw one.
			result = searchValueUpper;
		} else {
			// Several or zero values come back as a List, which Spring's named-parameter support
			// expands into the IN list; such values skip the conversion below.
			String[] filterValue = filter.get(paramName);
			if(filterValue.length != 1){
				return Arrays.asList(filterValue);
			}
			result = filterValue[0];
		}

		if(isFnCsUpper){
			result = HelperFunctionsNoJavax.fnCsToUpperAsc(result);
		}
		return result;
	}

	@Override
	public int getSqlType(String paramName) {
		// Paging bounds are bound as integers; every other parameter, list values included,
		// reports VARCHAR.
		if ("resultsStartAt".equals(paramName) || "resultsEndAt".equals(paramName)) {
			return Types.INTEGER;
		}
		return Types.VARCHAR;
	}

	@Override
	public String getTypeName(String paramName) {
		return null;
	}

	public int getResultsStartAt() {
		return resultsStartAt;
	}

	public void setResultsStartAt(int resultsStartAt) {
		this.resultsStartAt = resultsStartAt;
	}

	public int getResultsEndAt() {
		return resultsEndAt;
	}

	public void setResultsEndAt(int resultsEndAt) {
		this.resultsEndAt = resultsEndAt;
	}

	/**
	 * The bounds are inclusive: start 0 and end 9 give 10, while the defaults 0 and -1 give 0.
	 */
	public int getResultsCount(){
		return this.resultsEndAt - this.resultsStartAt + 1;
	}

	public String getSearchValue() {
		return searchValue;
	}
	
	public Locale getSearchLocale(){
		return searchLocale;
	}

	public String getSearchValueUpper() {
		return searchValueUpper;
	}

	public String getAdditionalWhereClause() {
		return additionalWhereClause;
	}

	public void setAdditionalWhereClause(String additionalWhereClause) {
		this.additionalWhereClause = additionalWhereClause;
	}
	
	/**
	 * True only when PLATNOST has been removed, since otherwise PLATNOST would be a second key.
	 */
	public boolean isQueryOnlyByKey(){
		return filter.size() == 1 && filter.containsKey("KEY");
	}
	
    public boolean isOnlyValidItems(){
		// Compares content, so PLATNOST set to ["A"] through setCustomAttribute also counts as
		// valid-only.
		return Arrays.equals(filter.get("PLATNOST"), PLATNOST_A_ARRAY);
    }
    
    /**
     * Removing PLATNOST lets items of any validity through both matches and the generated SQL.
     */
    public void setOnlyValidItems(boolean onlyValidItems){
    	if(onlyValidItems){
    		filter.put("PLATNOST", PLATNOST_A_ARRAY);
    	} else {
    		filter.remove("PLATNOST");
    	}
    }
    
	@Override
	public String toString() {
		return "CiselnikQuery{domena='" + domena + "', filter=" + filter + ", resultsStartAt=" + resultsStartAt
				+ ", resultsEndAt=" + resultsEndAt + ", searchValue='" + searchValue + "', searchValueUpper='"
				+ searchValueUpper + "', searchLocale=" + searchLocale + ", additionalWhereClause='"
				+ additionalWhereClause + "'}";
	}
}
