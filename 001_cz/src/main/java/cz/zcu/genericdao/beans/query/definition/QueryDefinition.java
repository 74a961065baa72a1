/*
 * Holds one SQL query definition for the generic DAO. It stores the name, the original SQL and its
 * parsed analysis, ordered case-insensitive maps of parameters, parameter sections and result
 * columns, subqueries, settings and runtime hooks. From the slash-separated name it derives the
 * package, class and XML element names of the generated result bean. Many getters delegate to the
 * settings object, which the constructor creates so those calls need no null check. For JAXB the
 * three maps go out through the ForStore lists, which snapshot the map values on first read;
 * afterUnmarshal rebuilds the maps from those lists, drops them and re-parses the SQL.
 */
package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.genericdao.api.QueryBeforeQueryProcessor;
import cz.zcu.genericdao.api.QueryPdfPostProcessor;
import cz.zcu.genericdao.api.QueryPermissionChecker;
import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryCategory;
import cz.zcu.genericdao.beans.query.definition.json.QueryJSONDefinition;
import cz.zcu.genericdao.beans.query.definition.ws.QueryWebServiceDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.util.sql.analyzed.AnalyzedQueryParseException;
import cz.zcu.util.sql.analyzed.AnalyzedSqlQuery;
import cz.zcu.util.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.springframework.core.env.Environment;
import org.springframework.core.env.Profiles;
import org.springframework.util.LinkedCaseInsensitiveMap;

/**
 * Definice SQL dotazu zpracovatelneho "generickym DAO"
 */
@XmlRootElement(name = "QueryDefinition", namespace = "http://schema.example/query")
public class QueryDefinition implements Serializable {

	private static final Logger logger = Logger.getLogger(QueryDefinition.class);

	/**
	 * The debug level is read once when the class loads, so later changes to the logger level are
	 * not seen through this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final long serialVersionUID = 5768173565820328716L;

	/**
	 * Formats timestamps as year-month-day-hour-minute-second joined by hyphens; FastDateFormat is
	 * thread-safe, so one static instance can serve all callers.
	 */
	public static final FastDateFormat finalFileFormat = FastDateFormat.getInstance("yyyy-MM-dd-HH-mm-ss");

	/**
	 * Jedinecny nazev dotazu
	 */
	private String name;
	/**
	 * Originalni SQL kod definice dotazu
	 */
	private String originalSql;
	/**
	 * Analyza dotazu
	 */
	private AnalyzedSqlQuery analyzedSqlQuery;

	/**
	 * Parametry dotazu
	 */
	private final LinkedCaseInsensitiveMap<QueryParameterDefinition> parameters;

	/**
	 * Sekce parametru
	 */
	private final LinkedCaseInsensitiveMap<QueryParameterSectionDefinition> parameterSections;

	/**
	 * Vystupni sloupce dotazu
	 */
	private final LinkedCaseInsensitiveMap<QueryResultColumnDefinition> resultColumns;

	/**
	 * Vystupni sloupce podle jejich nazvu v databazi
	 */
	private transient LinkedCaseInsensitiveMap<QueryResultColumnDefinition> resultColumnsByDbName;

	/**
	 * Jednoradkove subquery
	 */
	private List<SubQueryDefinition> singleLineSubqueries;

	/**
	 * Subquery spoustene pred hlavnim dotazem
	 */
	private List<SubQueryDefinition> executeBeforeSubqueries;

	/**
	 * Obecna nastaveni dotazu
	 */
	private QueryDefinitionSettings settings;

	/**
	 * Web-service nastaveni dotazu
	 */
	private QueryWebServiceDefinition queryWebServiceDefinition;

	/**
	 * ESS nastaveni dotazu
	 */
	private QueryEssSettings essSettings;

	/**
	 * Ciselnik nastaveni (zda je dotaz ciselnik a jake)
	 */
	private QueryCiselnikDefinition queryCiselnikDefinition;

	/**
	 * Supplies the Spring profile when the query's own settings name none; its getter is
	 * XmlTransient, so it is not written to XML.
	 */
	private QueryCategory queryCategory;

	private List<String> generators;

	private String generate;

	/**
	 * Dodatecne atributy
	 */
	private Map<String, Object> attributes;

	/**
	 * Zda je dotaz plne analyzovan
	 */
	private boolean fullyAnalyzed = false;

	/**
	 * Originalni definice dotazu ve formatu JSON (vcetne subquery)
	 */
	private transient QueryJSONDefinition originalJSONDefinition;

	/**
	 * Vsechny fragmenty
	 */
	private transient Map<String, QueryDefinition> fragments;

	/*
	 * pomocne promenne pro pripravu na serializaci/unmarschalling...
	 */
	private transient List<QueryParameterDefinition> parametersForStore;

	/*
	 * pomocne promenne pro pripravu na serializaci/unmarschalling...
	 */
	private transient List<QueryParameterSectionDefinition> parameterSectionsForStore;

	/**
	 * pomocne promenne pro pripravu na serializaci/unmarschalling...
	 */
	private transient List<QueryResultColumnDefinition> resultColumnsForStore;

	/**
	 * Priznak poskozeneho dotazu
	 */
	private transient boolean corruptedQuery = false;

	/**
	 * Exception recorded together with the corrupted flag; while it is null,
	 * getCorruptedExceptionText returns null.
	 */
	private transient Throwable corruptedException = null;

	/**
	 * Trida post-procesoru tohoto SQL dotazu
	 */
	private transient QueryResultPostProcessor queryResultPostProcessor;

	/**
	 * Trida pre-procesoru tohoto SQL dotazu
	 */
	private transient QueryBeforeQueryProcessor queryBeforeQueryProcessor;

	/**
	 * Instance tridy overujici opravneni ke spusteni dotazu
	 */
	private transient QueryPermissionChecker queryPermissionChecker;

	/**
	 * Trida pdf-postprocesoru tohoto SQL dotazu
	 */
	private transient QueryPdfPostProcessor queryPdfPostProcessor;

	/**
	 * Trida before-finish-postprocesoru tohoto SQL dotazu
	 */
	private transient QueryBeforeFinishProcessor queryBeforeFinishProcessor;

	/**
	 * Starts with empty subquery lists and a default settings object, so the many methods that
	 * dereference this.settings work on a fresh instance; setSettings must therefore not be given
	 * null.
	 */
	public QueryDefinition() {
		singleLineSubqueries = new ArrayList<>(0);
		executeBeforeSubqueries = new ArrayList<>(0);
		settings = new QueryDefinitionSettings();
		// The three maps are final, match keys ignoring case and keep insertion order;
		// afterUnmarshal refills them in place instead of replacing them.
		this.parameters = new LinkedCaseInsensitiveMap<>();
		this.parameterSections = new LinkedCaseInsensitiveMap<>();
		this.resultColumns = new LinkedCaseInsensitiveMap<>();
	}

	/**
	 * Classifies by the last path segment of the name. For 'reports/people/update_person' the
	 * segment 'update_person' starts with 'update_', so the result is true. The prefixes are
	 * matched case-sensitively, and a null name gives false.
	 */
	public boolean isUpdateQuery() {
		return StringUtils.startsWithAny(StringUtils.substringAfterLast(name ,"/"), "update_","delete_","insert_");
	}

	/**
	 * Uses the Czech-locale caption variant, or the result bean class name when that is empty;
	 * dots become underscores before upravNazevSouboru is applied with the flag true.
	 */
	public String getFileNameForQueryOutput() {
		String caption = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_CZ, this.settings.getCaptionCZ(), this.settings.getCaptionEN());
		if (HelperFunctions.isEmpty(caption)) {
			caption = getQueryResultBeanClassName();
		}
		caption = caption.replace('.', '_');
		return HelperFunctions.upravNazevSouboru(caption, true);
	}

	/**
	 * Kontrola, zda je aktualni dotaz spusten v rozsahu daneho profilu
	 * @return true, pokud je dotaz povolen
	 */
	public boolean useQueryInActualSpringEnvironment(Environment environment) {
		// The query's own profile setting takes precedence over its category's; when neither is
		// set the query is allowed in every environment.
		String springProfile = null;
		if (!HelperFunctions.isEmpty(this.settings.getSpringProfile())) {
			springProfile = this.settings.getSpringProfile();
		} else if (this.queryCategory != null && !HelperFunctions.isEmpty(this.queryCategory.getSpringProfile())) {
			springProfile = this.queryCategory.getSpringProfile();
		}

		if (HelperFunctions.isEmpty(springProfile)) {
			return true;
		}

		// A value such as 'dev, test' becomes ['dev', 'test'] after trimming. Profiles.of matches
		// when any one of them is accepted, so the query is allowed if dev or test is active.
		// Entries may also be Spring profile expressions such as '!prod'.
		String[] split = springProfile.split(",");
		for (int i = 0; i < split.length; i++) {
			split[i] = split[i].trim();
		}
		return environment.acceptsProfiles(Profiles.of(split));
	}

	/**
	 * Zda dotaz nebo nektery z jeho poddotazu ma nastaveni useStagPortal s danou hodnotou
	 */
	public boolean containsStagPortalSettingWithValue(boolean stagPortalValue) {
		// Depth-first search that returns on the first match. It checks this query's own flag,
		// then single-line subqueries, then execute-before subqueries, then subqueries behind
		// result columns. Called with false, it reports whether any query in the tree has the flag
		// off.
		if (this.settings.isUseStagPortal() == stagPortalValue) {
			return true;
		}

		// podivej se rekurzivne do vsech poddotazu
		if (this.singleLineSubqueries != null) {
			for (SubQueryDefinition singleLineSubquery : this.singleLineSubqueries) {
				if (singleLineSubquery.getQueryDefinition().containsStagPortalSettingWithValue(stagPortalValue)) {
					return true;
				}
			}
		}
		if (this.executeBeforeSubqueries != null) {
			for (SubQueryDefinition subQuery : this.executeBeforeSubqueries) {
				if (subQuery.getQueryDefinition().containsStagPortalSettingWithValue(stagPortalValue)) {
					return true;
				}
			}
		}

		// a do subquery ve vystupnich sloupcich
		if (this.resultColumns != null) {
			// Only columns whose isSubQuery is true are followed, and their subquery definition
			// and its query definition are dereferenced without a null check.
			for (QueryResultColumnDefinition resultColumnDefinition : this.resultColumns.values()) {
				if (resultColumnDefinition.isSubQuery() && resultColumnDefinition.getSubQueryDefinition().getQueryDefinition().containsStagPortalSettingWithValue(stagPortalValue)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Zda se ma dotaz testovat
	 *
	 * @return true, pokud se ma testovat
	 */
	public boolean isForTest() {
		// All four conditions must hold: production, mustHaveTest, authByParentQueryOnly off, and
		// not a ciselnik. A query counts as not a ciselnik when it has no ciselnik definition or
		// that definition names no ciselnik.
		return this.settings.isProduction()
				&& this.settings.isMustHaveTest()
				&& !this.settings.isAuthByParentQueryOnly()
				&& (this.queryCiselnikDefinition == null || HelperFunctions.isEmpty(this.queryCiselnikDefinition.getCiselnik()));
	}


	/**
	 * The name is written as an XML attribute and, through XmlID, is the identifier that JAXB ID
	 * references resolve against, so it must be unique within one XML document.
	 */
	@XmlAttribute
	@XmlID
	/**
	 * Jedinecny nazev dotazu
	 */
	public String getName() {
		return name;
	}

	/**
	 * Jedinecny nazev dotazu
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return true, pokud je dotaz fragment
	 */
	public boolean isFragment() {
		return this.settings.isFragment();
	}

	/**
	 * @return nazev package pro vygenerovanou tridu compliantni v beans navrzene konvenci
	 */
	public String getQueryResultBeanPackageWithoutPrefix() {
		// Turns the slash path into a dotted package by dropping the leading separator and the
		// last segment. '/reports/people/listAll' becomes '.reports.people.listAll', then
		// 'reports.people.listAll', then 'reports.people'. A name with no separator gives an empty
		// string, and the name must not be null.
		String packageName = name;
		packageName = packageName.replace("/", ".");
		if (packageName.length() > 0 && packageName.charAt(0) == '.') {
			packageName = packageName.substring(1);
		}
		final int lastDotIndex = packageName.lastIndexOf('.');
		if (lastDotIndex != -1) {
			packageName = packageName.substring(0, lastDotIndex);
		} else {
			packageName = "";
		}
		return packageName;
	}

	/**
	 * @return nazev package pro vygenerovanou tridu compliantni v beans navrzene konvenci
	 */
	public String getQueryResultBeanPackage() {
		// Prefixes the fixed base package, so the example above yields
		// 'cz.zcu.gen.beans.reports.people'.
		return "cz.zcu.gen.beans." + getQueryResultBeanPackageWithoutPrefix();
	}

	/**
	 * @return nazev tridy vygenerovaneho typu pro vysledek tohoto dotazu pro pouziti v beans navrzene konvenci.
	 */
	public String getQueryResultBeanClassName() {
		// Takes the segment after the last slash, or the whole name when there is none, and leaves
		// the form of the class name to GenericDAOUtils.convertQueryNameToClassName.
		final int lastSlashIndex = name.lastIndexOf('/');
		final String simpleName;
		if (lastSlashIndex != -1) {
			simpleName = name.substring(lastSlashIndex + 1);
		} else {
			simpleName = name;
		}
		return GenericDAOUtils.convertQueryNameToClassName(simpleName);
	}

	public String getQueryResultRootXmlElementName() {
		// Defaults to 'data' when no root element name is configured.
		if (HelperFunctions.isEmpty(this.settings.getResultRootXmlElementName())) {
			return "data";
		}
		return this.settings.getResultRootXmlElementName();
	}

	public String getQueryResultRootXmlElementNamespace() {
		// Only null triggers the default here, unlike the element name getters, which also treat
		// an empty value as unset.
		if (this.settings.getResultRootXmlElementNamespace() == null) {
			return "http://ws.example/";
		}
		return this.settings.getResultRootXmlElementNamespace();
	}

	public String getQueryResultXmlElementName() {
		if (HelperFunctions.isEmpty(this.settings.getResultXmlElementName())) {
			// Joins the package, with its dots turned to underscores, and the class name: package
			// 'reports.people' and class C give 'reports_people_C'.
			return getQueryResultBeanPackageWithoutPrefix().replace('.', '_') + "_" + this.getQueryResultBeanClassName();
		}
		return this.settings.getResultXmlElementName();
	}

	/**
	 * @return musi vracet nazev tridy s navaznym List, pokud je vysledek multi-line, jinak vraci finalni nazev tridy
	 */
	public String getWebResultXmlElementName() {
		// Uses the same default as getQueryResultXmlElementName but appends 'List' for multi-line
		// results, giving 'reports_people_CList'. A configured name is used unchanged in both
		// cases.
		if (HelperFunctions.isEmpty(this.settings.getResultXmlElementName())) {
			if (isSingleLineResult()) {
				return getQueryResultBeanPackageWithoutPrefix().replace('.', '_') + "_" + getQueryResultBeanClassName();
			} else {
				return getQueryResultBeanPackageWithoutPrefix().replace('.', '_') + "_" + this.getQueryResultBeanClassName() + "List";
			}
		}
		return this.settings.getResultXmlElementName();
	}

	public String getQueryResultXmlElementNamespace() {
		if (this.settings.getResultXmlElementNamespace() == null) {
			return "http://ws.example/";
		}
		return this.settings.getResultXmlElementNamespace();
	}

	/**
	 * @return nazev tridy vygenerovaneho typu pro vysledek tohoto dotazu pro pouziti v beans navrzene konvenci.
	 */
	public String getQueryResultBeanPackageAndClassNameWithList() {
		// Single-line results map to the bean class itself, and all others to the class name with
		// 'List' appended.
		if (isSingleLineResult()) {
			return getQueryResultBeanPackage() + "." + getQueryResultBeanClassName();
		} else {
			return getQueryResultBeanPackage() + "." + getQueryResultBeanClassName() + "List";
		}
	}

	public String getQueryResultBeanPackageAndClassNameWithListSOAP() {
		// Variant for SOAP: multi-line results give the generic type text 'List<package.Class>'
		// instead of a List-suffixed class name.
		if (isSingleLineResult()) {
			return getQueryResultBeanPackage() + "." + getQueryResultBeanClassName();
		} else {
			return "List<" + getQueryResultBeanPackage() + "." + getQueryResultBeanClassName() + ">";
		}
	}

	/**
	 * @return nazev tridy vygenerovaneho typu pro vysledek tohoto dotazu pro pouziti v beans navrzene konvenci.
	 */
	public String getQueryResultBeanPackageAndClassName() {
		return getQueryResultBeanPackage() + "." + getQueryResultBeanClassName();
	}

	public Class getQueryResultBeanClass(ClassLoader classLoader) throws ClassNotFoundException {
		// Loads and initialises the generated bean class through the given loader;
		// ClassNotFoundException follows if that class is not visible to the loader.
		return Class.forName(getQueryResultBeanPackage() + "." + getQueryResultBeanClassName(), true, classLoader);
	}


	public boolean isWebserviceQuery() {
		// Needs a web service definition with both endpoint name and service name non-empty.
		return queryWebServiceDefinition != null && !HelperFunctions.isEmpty(queryWebServiceDefinition.getEndpointName()) && !HelperFunctions.isEmpty(queryWebServiceDefinition.getServiceName());
	}

	public boolean isPublishedWebserviceQuery() {
		// Same test as isWebserviceQuery, plus the endpoint name must not be 'internal'.
		return queryWebServiceDefinition != null && !HelperFunctions.isEmpty(queryWebServiceDefinition.getEndpointName()) && !HelperFunctions.isEmpty(queryWebServiceDefinition.getServiceName()) && !"internal".equals(queryWebServiceDefinition.getEndpointName());
	}


	/**
	 * @param versionForUserSettings verze formu pro uzivatelska nastaveni
	 * @return jednoznacny kod formu pro spusteni daneho dotazu
	 */
	public String getFormNameForQuery(boolean versionForUserSettings) {
		return GenericDAOUtils.getFormNameForQueryName(getName(), versionForUserSettings);
	}

	public boolean isEssQuery() {
		// A missing ESS settings object means the query is not an ESS query.
		return essSettings != null && essSettings.isEssQuery();
	}


	/**
	 * Originalni SQL kod definice dotazu
	 */
	public String getOriginalSql() {
		return originalSql;
	}

	/**
	 * Originalni SQL kod definice dotazu
	 */
	public void setOriginalSql(String originalSql) {
		this.originalSql = originalSql;
	}

	/**
	 * Zda je dotaz plne analyzovan
	 */
	public boolean isFullyAnalyzed() {
		return fullyAnalyzed;
	}

	public void setFullyAnalyzed(boolean fullyAnalyzed) {
		this.fullyAnalyzed = fullyAnalyzed;
	}

	/**
	 * Originalni definice dotazu ve formatu JSON (vcetne subquery)
	 */
	@XmlTransient
	public QueryJSONDefinition getOriginalJSONDefinition() {
		return originalJSONDefinition;
	}

	public void setOriginalJSONDefinition(QueryJSONDefinition originalJSONDefinition) {
		this.originalJSONDefinition = originalJSONDefinition;
	}

	/**
	 * Vsechny fragmenty
	 */
	@XmlTransient
	public Map<String, QueryDefinition> getFragments() {
		// Transient and excluded from XML, and afterUnmarshal does not restore it, so it has to be
		// set again after loading.
		return fragments;
	}

	public void setFragments(Map<String, QueryDefinition> fragments) {
		this.fragments = fragments;
	}

	/**
	 * Analyza dotazu
	 */
	@XmlTransient
	public AnalyzedSqlQuery getAnalyzedSqlQuery() {
		// Filled by afterUnmarshal from originalSql or directly through the setter; it is not
		// written to XML.
		return analyzedSqlQuery;
	}

	/**
	 * Analyza dotazu
	 */
	public void setAnalyzedSqlQuery(AnalyzedSqlQuery analyzedSqlQuery) {
		this.analyzedSqlQuery = analyzedSqlQuery;
	}

	@XmlElement(name = "parameter")
	public List<QueryParameterDefinition> getParametersListForStore() {
		// Snapshot of the parameter map values, taken on the first call and then reused. JAXB
		// reads this list when marshalling and fills it through the setter when unmarshalling.
		// Parameters added to the map after the first call are missing from the snapshot until
		// afterUnmarshal drops it.
		if (parametersForStore == null) {
			parametersForStore = new ArrayList<>(getParametersList());
		}
		return parametersForStore;
	}

	public void setParametersListForStore(List<QueryParameterDefinition> parameters) {
		this.parametersForStore = parameters;
	}

	@XmlElement(name = "parameterSection")
	public List<QueryParameterSectionDefinition> getParameterSectionsForStore() {
		if (parameterSectionsForStore == null) {
			// Same first-call snapshot as the parameter list, for parameter sections.
			parameterSectionsForStore = new ArrayList<>(getParameterSectionsList());
		}
		return parameterSectionsForStore;
	}

	public void setParameterSectionsForStore(List<QueryParameterSectionDefinition> parameterSectionsForStore) {
		this.parameterSectionsForStore = parameterSectionsForStore;
	}

	@XmlTransient
	public Collection<QueryParameterDefinition> getParametersList() {
		// Comes straight from the map in insertion order; XmlTransient keeps it out of XML, where
		// only the ForStore list is written.
		return parameters.values();
	}

	@XmlTransient
	public Collection<QueryParameterSectionDefinition> getParameterSectionsList() {
		return parameterSections.values();
	}

	@XmlTransient
	public Collection<QueryParameterDefinition> getVisibleParametersList() {
		// Builds a new list on each call, keeping map order and only the parameters whose
		// isVisible is true.
		Collection<QueryParameterDefinition> result = new ArrayList<>(parameters.size());
		for (QueryParameterDefinition parameterDefinition : parameters.values()) {
			if (parameterDefinition.isVisible()) {
				result.add(parameterDefinition);
			}
		}
		return result;
	}

	@XmlElement(name = "resultColumn")
	public List<QueryResultColumnDefinition> getResultColumnsListForStore() {
		// First-call snapshot of the result columns, cached in the same way as the parameter list.
		if (resultColumnsForStore == null) {
			resultColumnsForStore = new ArrayList<>(getResultColumnsList());
		}
		return resultColumnsForStore;
	}

	public void setResultColumnsListForStore(List<QueryResultColumnDefinition> resultColumns) {
		this.resultColumnsForStore = resultColumns;
	}

	@XmlTransient
	public Collection<QueryResultColumnDefinition> getResultColumnsList() {
		return resultColumns.values();
	}

	@XmlTransient
	public Collection<QueryResultColumnDefinition> getVisibleResultColumnsList() {
		// Builds a new list on each call holding only the visible columns, in map order.
		final Collection<QueryResultColumnDefinition> values = resultColumns.values();
		List<QueryResultColumnDefinition> res = new ArrayList<>(values.size());
		for (QueryResultColumnDefinition value : values) {
			if (value.isVisible()) {
				res.add(value);
			}
		}
		return res;
	}

	/**
	 * @return mapa sloupcu podle jejich nazvu v databazi
	 */
	@XmlTransient
	public LinkedCaseInsensitiveMap<QueryResultColumnDefinition> getResultColumnsByDbName() {
		// Built lazily on the first call by indexing the current columns under getDbName, ignoring
		// case, and then reused. A later column with the same db name replaces an earlier one, and
		// columns added after the first call are not indexed. The field is transient, so a
		// deserialized instance rebuilds it on demand.
		if (resultColumnsByDbName == null) {
			LinkedCaseInsensitiveMap<QueryResultColumnDefinition> map = new LinkedCaseInsensitiveMap<>(resultColumns.size());
			for (QueryResultColumnDefinition resultColumnDefinition : getResultColumnsList()) {
				map.put(resultColumnDefinition.getDbName(), resultColumnDefinition);
			}
			resultColumnsByDbName = map;
		}
		return resultColumnsByDbName;
	}

	/**
	 * Jednoradkove subquery
	 */
	public List<SubQueryDefinition> getSingleLineSubqueries() {
		return singleLineSubqueries;
	}

	/**
	 * Jednoradkove subquery
	 */
	public void setSingleLineSubqueries(List<SubQueryDefinition> singleLineSubqueries) {
		// The constructor installs an empty list, but this setter accepts null, which
		// containsStagPortalSettingWithValue tolerates.
		this.singleLineSubqueries = singleLineSubqueries;
	}


	/**
	 * Subquery spoustene pred hlavnim dotazem
	 */
	public List<SubQueryDefinition> getExecuteBeforeSubqueries() {
		return executeBeforeSubqueries;
	}


	/**
	 * Subquery spoustene pred hlavnim dotazem
	 */
	public void setExecuteBeforeSubqueries(List<SubQueryDefinition> executeBeforeSubqueries) {
		this.executeBeforeSubqueries = executeBeforeSubqueries;
	}

	/**
	 * Parametry dotazu
	 */
	public Map<String, QueryParameterDefinition> getParameters() {
		// Returns the internal map itself, so callers edit this definition directly and look names
		// up without regard to case.
		return parameters;
	}

	/**
	 * Sekce parametru
	 */
	public Map<String, QueryParameterSectionDefinition> getParameterSections() {
		return parameterSections;
	}

	/**
	 * Vystupni sloupce dotazu
	 */
	public Map<String, QueryResultColumnDefinition> getResultColumns() {
		return resultColumns;
	}

	/**
	 * Viditelne vystupni sloupce dotazu
	 */
	@XmlTransient
	public Map<String, QueryResultColumnDefinition> getVisibleResultColumns() {
		// Copies the visible entries into a fresh case-insensitive map, keeping the original keys
		// and order; its initial capacity is twice the column count.
		Map<String, QueryResultColumnDefinition> res = new LinkedCaseInsensitiveMap<>(resultColumns.size() * 2);
		for (Map.Entry<String, QueryResultColumnDefinition> entry : resultColumns.entrySet()) {
			if (entry.getValue().isVisible()) {
				res.put(entry.getKey(), entry.getValue());
			}
		}
		return res;
	}

	/**
	 * Web-service nastaveni dotazu
	 */
	public QueryWebServiceDefinition getQueryWebServiceDefinition() {
		return queryWebServiceDefinition;
	}

	/**
	 * Web-service nastaveni dotazu
	 */
	public void setQueryWebServiceDefinition(QueryWebServiceDefinition queryWebServiceDefinition) {
		this.queryWebServiceDefinition = queryWebServiceDefinition;
	}

	/**
	 * ESS nastaveni dotazu
	 */
	public QueryEssSettings getEssSettings() {
		return essSettings;
	}

	/**
	 * ESS nastaveni dotazu
	 */
	public void setEssSettings(QueryEssSettings essSettings) {
		this.essSettings = essSettings;
	}

	/**
	 * Ciselnik nastaveni (zda je dotaz ciselnik a jake)
	 */
	public QueryCiselnikDefinition getQueryCiselnikDefinition() {
		return queryCiselnikDefinition;
	}

	/**
	 * Ciselnik nastaveni (zda je dotaz ciselnik a jake)
	 */
	public void setQueryCiselnikDefinition(QueryCiselnikDefinition queryCiselnikDefinition) {
		this.queryCiselnikDefinition = queryCiselnikDefinition;
	}

	public boolean isUseStagPortal() {
		// The same flag that containsStagPortalSettingWithValue checks first on this query.
		return this.settings.isUseStagPortal();
	}

	public void setUseStagPortal(boolean useStagPortal) {
		this.settings.setUseStagPortal(useStagPortal);
	}

	public String getZkratka() {
		return this.settings.getZkratka();
	}

	public String getPoradi() {
		return this.settings.getPoradi();
	}

	/**
	 * Obecna nastaveni dotazu
	 */
	public QueryDefinitionSettings getSettings() {
		return settings;
	}

	/**
	 * Obecna nastaveni dotazu
	 */
	public void setSettings(QueryDefinitionSettings settings) {
		this.settings = settings;
	}

	/**
	 * Priznak poskozeneho dotazu
	 */
	@XmlTransient
	public boolean isCorruptedQuery() {
		return corruptedQuery;
	}

	/**
	 * Priznak poskozeneho dotazu
	 */
	public void setCorruptedQuery(boolean corruptedQuery) {
		this.corruptedQuery = corruptedQuery;
	}

	/**
	 * Vyjimka dotazu
	 */
	@XmlTransient
	public Throwable getCorruptedException() {
		return corruptedException;
	}

	/**
	 * Vyjimka dotazu
	 */
	public void setCorruptedException(Throwable corruptedException) {
		this.corruptedException = corruptedException;
	}

	public String getCorruptedExceptionText() {
		return corruptedException == null ? null : corruptedException.getMessage();
	}

	/**
	 * Trida post-procesoru tohoto SQL dotazu
	 */
	@XmlTransient
	public QueryResultPostProcessor getQueryResultPostProcessor() {
		return queryResultPostProcessor;
	}

	/**
	 * Trida post-procesoru tohoto SQL dotazu
	 */
	public void setQueryResultPostProcessor(QueryResultPostProcessor queryResultPostProcessor) {
		this.queryResultPostProcessor = queryResultPostProcessor;
	}

	/**
	 * Trida pre-procesoru tohoto SQL dotazu
	 */
	@XmlTransient
	public QueryBeforeQueryProcessor getQueryBeforeQueryProcessor() {
		return queryBeforeQueryProcessor;
	}

	/**
	 * Trida pre-procesoru tohoto SQL dotazu
	 */
	public void setQueryBeforeQueryProcessor(QueryBeforeQueryProcessor queryBeforeQueryProcessor) {
		this.queryBeforeQueryProcessor = queryBeforeQueryProcessor;
	}

	/**
	 * Instance tridy overujici opravneni ke spusteni dotazu
	 */
	@XmlTransient
	public QueryPermissionChecker getQueryPermissionChecker() {
		return queryPermissionChecker;
	}

	/**
	 * Instance tridy overujici opravneni ke spusteni dotazu
	 */
	public void setQueryPermissionChecker(QueryPermissionChecker queryPermissionChecker) {
		this.queryPermissionChecker = queryPermissionChecker;
	}

	/**
	 * Trida pdf-postprocesoru tohoto SQL dotazu
	 */
	@XmlTransient
	public QueryPdfPostProcessor getQueryPdfPostProcessor() {
		return queryPdfPostProcessor;
	}

	/**
	 * Trida pdf-postprocesoru tohoto SQL dotazu
	 */
	public void setQueryPdfPostProcessor(QueryPdfPostProcessor queryPdfPostProcessor) {
		this.queryPdfPostProcessor = queryPdfPostProcessor;
	}

	/**
	 * Trida before-finish-postprocesoru tohoto SQL dotazu
	 */
	@XmlTransient
	public QueryBeforeFinishProcessor getQueryBeforeFinishProcessor() {
		return queryBeforeFinishProcessor;
	}

	/**
	 * Trida before-finish-postprocesoru tohoto SQL dotazu
	 */
	public void setQueryBeforeFinishProcessor(QueryBeforeFinishProcessor queryBeforeFinishProcessor) {
		this.queryBeforeFinishProcessor = queryBeforeFinishProcessor;
	}

	@XmlTransient
	public QueryCategory getQueryCategory() {
		return queryCategory;
	}

	public void setQueryCategory(QueryCategory queryCategory) {
		this.queryCategory = queryCategory;
	}

	public String getCaptionCZ() {
		return settings.getCaptionCZ();
	}

	/**
	 * Popisek v pozadovanem jazyce
	 */
	public String getCaptionLang(Locale locale) {
		// Falls back to the query name when the caption for the locale is empty.
		String caption = GenericDAOUtils.getTextLanguageVariant(locale, settings.getCaptionCZ(), settings.getCaptionEN());
		return HelperFunctions.isEmpty(caption) ? name : caption;
	}

	/**
	 * Nazev dotazu s popiskem v obou jazycich
	 */
	public KeyValueLocalized getCaptionValueLocalized() {
		// The key is the name, and each localized value is the name followed by that language's
		// caption in parentheses. Name 'a/b' with Czech caption 'Seznam' gives 'a/b (Seznam)', or
		// just 'a/b' when the caption is empty.
		String varCz = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_CZ, settings.getCaptionCZ(), settings.getCaptionEN());
		String varEn = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_EN, settings.getCaptionCZ(), settings.getCaptionEN());
		return new CommonKeyValueLocalized(name, name + (!HelperFunctions.isEmpty(varCz) ? (" (" + varCz + ")") : ""), name + (!HelperFunctions.isEmpty(varEn) ? (" (" + varEn + ")") : ""));
	}

	/**
	 * Komentar v pozadovanem jazyce
	 */
	public String getCommentLang(Locale locale) {
		return GenericDAOUtils.getTextLanguageVariant(locale, settings.getCommentCZ(), settings.getCommentEN());
	}

	public boolean isSingleLineResult() {
		// Without a web service definition the result counts as multi-line, which adds the List
		// suffixes in the name getters above.
		return queryWebServiceDefinition != null && queryWebServiceDefinition.isSingleLineResult();
	}


	@XmlTransient
	public List<String> getGenerators() {
		return generators;
	}

	public void setGenerators(List<String> generators) {
		this.generators = generators;
	}

	@XmlTransient
	public String getGenerate() {
		return generate;
	}

	public void setGenerate(String generate) {
		this.generate = generate;
	}

	@XmlTransient
	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}

	@Override
	public boolean equals(Object o) {
		// Identity depends only on the exact class and the name, so two definitions with the same
		// name are equal even when their SQL differs. A subclass instance never equals a base
		// instance.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		QueryDefinition that = (QueryDefinition) o;

		if (name != null ? !name.equals(that.name) : that.name != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: derived from the name alone, and 0 for a null name.
		return name != null ? name.hashCode() : 0;
	}

	/**
	 * JAXB calls this after it fills the object from XML. It re-parses originalSql, gives the
	 * ciselnik definition the full query for analysis, and rebuilds the three maps from the lists
	 * JAXB filled through the ForStore setters.
	 */
	public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		try {
			// A parse failure is only logged. analyzedSqlQuery then keeps its prior value, null
			// for a new instance, and the ciselnik SQL is not set, but the maps are still rebuilt.
			this.analyzedSqlQuery = new AnalyzedSqlQuery(originalSql);

			if (this.queryCiselnikDefinition != null) {
				this.queryCiselnikDefinition.setSqlQuery(this.analyzedSqlQuery.getFullQueryForAnalysis());
			}
		} catch (AnalyzedQueryParseException e) {
			logger.error("Nelze analyzovat nacteny dotaz '" + name + "'", e);
		}
		// Each map is cleared first so only unmarshalled entries remain; if a stored list is null
		// the map stays empty. Names differing only in case collapse to the last entry.
		parameters.clear();
		if (parametersForStore != null) {
			for (QueryParameterDefinition parameter : parametersForStore) {
				parameters.put(parameter.getName(), parameter);
			}
			// Dropping the list makes getParametersListForStore take a fresh snapshot of the
			// rebuilt map on its next call.
			parametersForStore = null;
		}
		parameterSections.clear();
		if (parameterSectionsForStore != null) {
			for (QueryParameterSectionDefinition parameterSection : parameterSectionsForStore) {
				// Sections are keyed by getBeforeParameterName, so two sections with the same
				// value leave only the later one.
				parameterSections.put(parameterSection.getBeforeParameterName(), parameterSection);
			}
			parameterSectionsForStore = null;
		}
		resultColumns.clear();
		if (resultColumnsForStore != null) {
			for (QueryResultColumnDefinition columnDefinition : resultColumnsForStore) {
				// Columns are keyed by getName, not by db name; the by-db-name index is not
				// touched here.
				resultColumns.put(columnDefinition.getName(), columnDefinition);
			}
			resultColumnsForStore = null;
		}
	}

	@Override
	public String toString() {
		// Includes the full original SQL and the nested objects' text, so the result can be long.
		return "QueryDefinition{" +
				"name='" + name + '\'' +
				", originalSql='" + originalSql + '\'' +
				", analyzedSqlQuery=" + analyzedSqlQuery +
				", parameters=" + parameters +
				", parameterSections=" + parameterSections +
				", resultColumns=" + resultColumns +
				", singleLineSubqueries=" + singleLineSubqueries +
				", settings=" + settings +
				", queryWebServiceDefinition=" + queryWebServiceDefinition +
				", essSettings=" + essSettings +
				", queryCiselnikDefinition=" + queryCiselnikDefinition +
				", parametersForStore=" + parametersForStore +
				", resultColumnsForStore=" + resultColumnsForStore +
				", generators=" + generators +
				", generate=" + generate +
				", attributes=" + attributes +
				'}';
	}
}
