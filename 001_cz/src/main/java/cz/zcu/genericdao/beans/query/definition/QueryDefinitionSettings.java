/*
 * Holds the settings of one query definition as bound from XML by JAXB: flags, captions and
 * comments, processor names, XML output names and the role sets that decide who may run the query.
 * After unmarshalling, afterUnmarshal calls upravSeznamRoli, which lower-cases and trims every
 * role so the contains checks against the lower-case ROLE_ constants match. Every isAuth check and
 * role string reads the role set through getFinalRoles, which prefers a per-organization set over
 * the global one. combineFromFragment fills only values still null from a fragment's settings, so
 * the object's own values must already be loaded when it runs.
 */
package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.genericdao.logic.expression.QueryForParameterValueSupplier;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;

/**
 * Nastaveni definice parametrizovaneho dotazu.
 */
@XmlRootElement(name = "QueryDefinitionSettings", namespace = "http://is-stag.zcu.cz/query")
public class QueryDefinitionSettings implements Serializable {

    private static final long serialVersionUID = 3416435428774635475L;

    /**
     * Role keys that the isAuth methods look up with an exact contains, so they only match stored
     * roles that were lower-cased first.
     */
    public static final String ROLE_ANY_LOGGED_USER = "logged";
    public static final String ROLE_ANONYMOUS_USER = "anonymous";
    public static final String ROLE_ANY_USER = "any";
    public static final String ROLE_BY_PARENT_QUERY = "parent";
    /**
     * One static set shared by all instances; each instance copies it, so changing one instance's
     * roles never changes the default.
     */
    private static final Set<String> DEFAULT_ROLES = new HashSet<String>(2);
    static
    {
        DEFAULT_ROLES.add(ROLE_BY_PARENT_QUERY);
    }

    /**
     * Defaults are production and mustHaveTest true, the other flags false; combineFromFragment
     * copies no boolean field, so a fragment cannot change these.
     */
    private boolean production = true;
    private boolean offerToUsers = false;
    private boolean fragment = false;
    private boolean useStagPortal = false;
    private String zkratka;
    private String poradi;
    private String category;
    private String captionCZ;
    private String captionEN;
    private String commentCZ;
    private String commentEN;
    private String emptyResultReasonCZ;
    private String emptyResultReasonEN;
    /**
     * Until upravSeznamRoli runs, every instance holds its own copy of the static DEFAULT_ROLES set,
     * which holds only "parent". upravSeznamRoli replaces it with a fresh lower-cased copy.
     */
    private Set<String> roles = new HashSet<String>(DEFAULT_ROLES);
    /**
     * When null or empty, or when no entry matches the current organization, getFinalRoles falls
     * back to the global roles.
     */
    private List<QueryRolesPerOrganization> rolesPerOrganization;
    private boolean transposeDataForReport = false;
    private String queryResultPostProcessor;
    private String queryBeforeQueryProcessor;
    private String queryPermissionChecker;
    private String queryPdfPostProcessor;
    private String queryBeforeFinishProcessor;
    private String napovedaUrl;
    private String popisnyResultColumn; //nazev vysledkoveho sloupce, ktery bude pouzit k 'popisu' radku

    //nastaveni pro vystup XML
    private String resultRootXmlElementName;
    private String resultRootXmlElementNamespace;

    private String resultXmlElementName;
    private String resultXmlElementNamespace;
    private boolean xmlResult = false;
    private String author;

    private boolean mustHaveTest = true;
    private boolean allowEmptyTestResult = false;


    private String springProfile; //nastaveni konkretniho profilu Springu, ktery se ma pouzit pri behu dotazu

    /**
     * Kept as Integer so null can mean "not set", which lets combineFromFragment tell an unset
     * limit from a given one.
     */
    private Integer maxRows;

    /**
     * Copies a value from the fragment only where this object's field is null, so values set here
     * always win. zkratka, poradi, the empty-result reasons, rolesPerOrganization and all boolean
     * fields are never taken from the fragment. A null fragment leaves everything unchanged.
     */
    public void combineFromFragment(QueryDefinitionSettings fragmentSettings) {

        if (fragmentSettings == null) return;

        if (category == null) category = fragmentSettings.category;

        // The roles count as unset when null, empty or exactly the default {"parent"}; then the
        // fragment's set object itself is assigned, so both settings hold the same set. Example:
        // {"parent"} takes the fragment's roles, while {"parent","admin"} is kept.
        if (roles == null || roles.isEmpty() || (roles.size() == 1 && roles.contains(ROLE_BY_PARENT_QUERY)))
            roles = fragmentSettings.roles;

        if (captionCZ == null) captionCZ = fragmentSettings.captionCZ;
        if (captionEN == null) captionEN = fragmentSettings.captionEN;
        if (commentCZ == null) commentCZ = fragmentSettings.commentCZ;
        if (commentEN == null) commentEN = fragmentSettings.commentEN;

        if (queryResultPostProcessor == null) queryResultPostProcessor = fragmentSettings.queryResultPostProcessor;
        if (queryBeforeQueryProcessor == null) queryBeforeQueryProcessor = fragmentSettings.queryBeforeQueryProcessor;
        if (queryPermissionChecker == null) queryPermissionChecker = fragmentSettings.queryPermissionChecker;
        if (queryPdfPostProcessor == null) queryPdfPostProcessor = fragmentSettings.queryPdfPostProcessor;
        if (queryBeforeFinishProcessor == null) queryBeforeFinishProcessor = fragmentSettings.queryBeforeFinishProcessor;
        if (napovedaUrl == null) napovedaUrl = fragmentSettings.napovedaUrl;

        if (popisnyResultColumn == null) popisnyResultColumn = fragmentSettings.popisnyResultColumn;

        if (resultRootXmlElementName == null) resultRootXmlElementName = fragmentSettings.resultRootXmlElementName;
        if (resultRootXmlElementNamespace == null) resultRootXmlElementNamespace = fragmentSettings.resultRootXmlElementNamespace;

        if (resultXmlElementName == null) resultXmlElementName = fragmentSettings.resultXmlElementName;
        if (resultXmlElementNamespace == null) resultXmlElementNamespace = fragmentSettings.resultXmlElementNamespace;

        if (author == null) author = fragmentSettings.author;

        if (springProfile == null) springProfile = fragmentSettings.springProfile;
        if (maxRows == null) maxRows = fragmentSettings.maxRows;
    }

    public boolean isProduction() {
        return production;
    }

    public void setProduction(boolean production) {
        this.production = production;
    }

    public boolean isOfferToUsers() {
        return offerToUsers;
    }

    public void setOfferToUsers(boolean offerToUsers) {
        this.offerToUsers = offerToUsers;
    }

    /**
     * Je XML daneho dotazu cast (fragment) jineho dotazu?
     *
     * @return je definice fragmentem?
     */
    public boolean isFragment() {
        return fragment;
    }

    /**
     * Je XML daneho dotazu cast (fragment) jineho dotazu?
     *
     * @param fragment je definice fragmentem?
     */
    public void setFragment(boolean fragment) {
        this.fragment = fragment;
    }

    public boolean isUseStagPortal() {
        return useStagPortal;
    }

    public void setUseStagPortal(boolean useStagPortal) {
        this.useStagPortal = useStagPortal;
    }

    public String getCaptionCZ() {
        return captionCZ;
    }

    public void setCaptionCZ(String captionCZ) {
        this.captionCZ = captionCZ;
    }

    public String getCaptionEN() {
        return captionEN;
    }

    public void setCaptionEN(String captionEN) {
        this.captionEN = captionEN;
    }

    public String getCommentCZ() {
        // Reads return "" instead of null, unlike the captions; combineFromFragment reads the
        // fields directly, so a null comment is still filled from a fragment.
        return commentCZ == null ? "" : commentCZ;
    }

    public void setCommentCZ(String commentCZ) {
        this.commentCZ = commentCZ;
    }

    public String getCommentEN() {
        return commentEN == null ? "" : commentEN;
    }

    public void setCommentEN(String commentEN) {
        this.commentEN = commentEN;
    }

    public String getEmptyResultReasonCZ() {
        return emptyResultReasonCZ;
    }

    public void setEmptyResultReasonCZ(String emptyResultReasonCZ) {
        this.emptyResultReasonCZ = emptyResultReasonCZ;
    }

    public String getEmptyResultReasonEN() {
        return emptyResultReasonEN;
    }

    public void setEmptyResultReasonEN(String emptyResultReasonEN) {
        this.emptyResultReasonEN = emptyResultReasonEN;
    }

    /**
     * Zkratka dotazu.
     */
    public String getZkratka() {
        return zkratka;
    }

    /**
     * Zkratka dotazu.
     */
    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getPoradi() {
        return poradi;
    }

    public void setPoradi(String poradi) {
        this.poradi = poradi;
    }

    /**
     * @return nazev korenoveho XML elementu vysledku
     */
    public String getResultRootXmlElementName() {
        return resultRootXmlElementName;
    }

    /**
     * @param resultRootXmlElementName nazev korenoveho XML elementu vysledku
     */
    public void setResultRootXmlElementName(String resultRootXmlElementName) {
        this.resultRootXmlElementName = resultRootXmlElementName;
    }

    public String getResultRootXmlElementNamespace() {
        return resultRootXmlElementNamespace;
    }

    public void setResultRootXmlElementNamespace(String resultRootXmlElementNamespace) {
        this.resultRootXmlElementNamespace = resultRootXmlElementNamespace;
    }

    public String getResultXmlElementName() {
        return resultXmlElementName;
    }

    public void setResultXmlElementName(String resultXmlElementName) {
        this.resultXmlElementName = resultXmlElementName;
    }

    public String getResultXmlElementNamespace() {
        return resultXmlElementNamespace;
    }

    public void setResultXmlElementNamespace(String resultXmlElementNamespace) {
        this.resultXmlElementNamespace = resultXmlElementNamespace;
    }


    /**
     * Returns 0 when the final roles contain "anonymous" or "any", otherwise 1; a set of only
     * {"parent"} or {"logged"} gives 1.
     */
    public int getAuthenticationForWS() {
        return (isAuthAnonymous() || isAuthAnyUser()) ? 0 : 1;
    }

    public String getAuthenticationForWS2() {
        // Same decision as getAuthenticationForWS, returned as the name of a constant in text
        // form.
        return (isAuthAnonymous() || isAuthAnyUser()) ? "StagMethodAuthenticationType.NONE" : "StagMethodAuthenticationType.USER_ROLE";
    }


    public Set<String> getRoles() {
        return roles;
    }

    /**
     * Vrati roly pro aktualni organizaci, pokud jsou nastaveny. Pokud nejsou, tak globalni (roles)
     */
    public Set<String> getFinalRoles() {
        // Picks the role set for the organization that
        // QueryForParameterValueSupplier.getOrganizace() reports; with no per-organization list or
        // no current organization the global roles are used.
        if (rolesPerOrganization == null || rolesPerOrganization.isEmpty()) return roles;
        String organizace = QueryForParameterValueSupplier.getOrganizace();
        if (organizace == null) {//aktualne neni organizace?
            return roles;
        }

        QueryRolesPerOrganization rpo = null;
        for (QueryRolesPerOrganization rr: rolesPerOrganization) {
            // Organization names match ignoring case, and the first matching entry wins if several
            // share a name.
            if (StringUtils.equalsIgnoreCase(rr.getOrg(), organizace)) {
                rpo = rr;
                break;
            }
        }
        // No match falls back to the global roles; a matched entry's set is returned as is and may
        // be null, which the callers handle.
        if (rpo == null) return roles;
        return rpo.getRoles();
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public List<QueryRolesPerOrganization> getRolesPerOrganization() {
        return rolesPerOrganization;
    }

    public void setRolesPerOrganization(List<QueryRolesPerOrganization> rolesPerOrganization) {
        this.rolesPerOrganization = rolesPerOrganization;
    }


    /**
     * Joins the final roles upper-cased with "," and no space, in the set's iteration order, which
     * a HashSet does not fix; {"admin","student"} may give "ADMIN,STUDENT" or "STUDENT,ADMIN".
     */
    public String getRolesStr() {
        Set<String> finalRoles = getFinalRoles();
        if (finalRoles == null) return "";
        StringBuilder str = new StringBuilder(32);
        for (String role: finalRoles) {
            if (str.length() > 0) str.append(",");
            str.append(role.toUpperCase());
        }
        return str.toString();
    }

    public String getRolesForWS() {
        Set<String> finalRoles = getFinalRoles();
        if (finalRoles == null) return "";
        // Order of checks matters: "anonymous" and "any" are tested first, so {"any","parent"}
        // gives "" rather than the marker string returned for "parent", and "logged" gives "all"
        // only when neither of those earlier cases applies.
        if (isAuthAnonymous() || isAuthAnyUser()) return "";
        if (isAuthByParentQuery()) return "NESMI!";
        if (isAuthAnyLoggedUser()) return "all";

        // Reached only for explicit role names, joined upper-cased with "," as in getRolesStr.
        StringBuilder str = new StringBuilder(32);
        for (String role: finalRoles) {
            if (str.length() > 0) str.append(",");
            str.append(role.toUpperCase());
        }
        return str.toString();
    }

    public String getRolesForUser(ResourceInfo resourceInfo, CiselnikyManagerNew ciselnikyManagerNew) {
        Set<String> finalRoles = getFinalRoles();
        if (finalRoles == null) return "";
        // Checks "any", then "parent", then "logged" and returns one localized text for the first
        // found; "anonymous" is not checked here, so it is translated per item below next to other
        // roles.
        if (isAuthAnyUser()) return resourceInfo.getString("common.query.auth.any");
        if (isAuthByParentQuery()) return resourceInfo.getString("common.query.auth.parent");
        if (isAuthAnyLoggedUser()) return resourceInfo.getString("common.query.auth.logged.user");

        StringBuilder str = new StringBuilder(32);
        for (String role: finalRoles) {
            if (role == null) continue;
            if (str.length() > 0) str.append(", ");
            
            // Each remaining role is shown by its localized label: anonymous through the resource
            // bundle, others by looking up the upper-cased role in the "ROLE" codebook for the
            // user's locale, keeping the raw role name when the lookup gives null or no manager is
            // passed. Items are joined with ", ".
            if (ROLE_ANONYMOUS_USER.equalsIgnoreCase(role)) {
                role = resourceInfo.getString("common.query.auth.anonymous");
            } else if (ciselnikyManagerNew != null) {
                String s = ciselnikyManagerNew.getItemValue("ROLE", role.toUpperCase(), resourceInfo.getLocale());
                role = s == null ? role : s;
            }
            str.append(role);
        }
        return str.toString();
    }

    public boolean isAuthRole(String role) {
        Set<String> finalRoles = getFinalRoles();
        // Lower-cases the argument because stored roles are lower-cased after unmarshalling, so
        // "ADMIN" matches a stored "admin"; the argument is not trimmed, so " admin" does not
        // match.
        return finalRoles != null && role != null && finalRoles.contains(role.toLowerCase());
    }

    public boolean isAuthAnonymous() {
        Set<String> finalRoles = getFinalRoles();
        return finalRoles != null && finalRoles.contains(ROLE_ANONYMOUS_USER);
    }

    public boolean isAuthAnyUser() {
        Set<String> finalRoles = getFinalRoles();
        return finalRoles != null && finalRoles.contains(ROLE_ANY_USER);
    }

    public boolean isAuthByParentQuery() {
        Set<String> finalRoles = getFinalRoles();
        // Unlike the other isAuth checks, a null role set counts as true here, so a query with no
        // resolvable roles is treated as authorized by its parent query.
        return finalRoles == null || finalRoles.contains(ROLE_BY_PARENT_QUERY);
    }

    public boolean isAuthByParentQueryOnly() {
        Set<String> finalRoles = getFinalRoles();
        // True only when "parent" is the sole role, or when the role set is null;
        // {"parent","admin"} gives false.
        return finalRoles == null || (finalRoles.size() == 1 && finalRoles.contains(ROLE_BY_PARENT_QUERY));
    }

    public boolean isAuthAnyLoggedUser() {
        Set<String> finalRoles = getFinalRoles();
        return finalRoles != null && finalRoles.contains(ROLE_ANY_LOGGED_USER);
    }

    public boolean isTransposeDataForReport() {
        return transposeDataForReport;
    }

    public void setTransposeDataForReport(boolean transposeDataForReport) {
        this.transposeDataForReport = transposeDataForReport;
    }

    public String getQueryResultPostProcessor() {
        return queryResultPostProcessor;
    }

    public void setQueryResultPostProcessor(String queryResultPostProcessor) {
        this.queryResultPostProcessor = queryResultPostProcessor;
    }

    public String getQueryBeforeQueryProcessor() {
        return queryBeforeQueryProcessor;
    }

    public void setQueryBeforeQueryProcessor(String queryBeforeQueryProcessor) {
        this.queryBeforeQueryProcessor = queryBeforeQueryProcessor;
    }

    public String getQueryPermissionChecker() {
        return queryPermissionChecker;
    }

    public void setQueryPermissionChecker(String queryPermissionChecker) {
        this.queryPermissionChecker = queryPermissionChecker;
    }

    public String getQueryPdfPostProcessor() {
        return queryPdfPostProcessor;
    }

    public void setQueryPdfPostProcessor(String queryPdfPostProcessor) {
        this.queryPdfPostProcessor = queryPdfPostProcessor;
    }

    public String getQueryBeforeFinishProcessor() {
        return queryBeforeFinishProcessor;
    }

    public void setQueryBeforeFinishProcessor(String queryBeforeFinishProcessor) {
        this.queryBeforeFinishProcessor = queryBeforeFinishProcessor;
    }

    public String getNapovedaUrl() {
        return napovedaUrl;
    }

    public void setNapovedaUrl(String napovedaUrl) {
        this.napovedaUrl = napovedaUrl;
    }

    @Override
    public String toString() {
        // Lists most fields but not rolesPerOrganization, author, springProfile, maxRows,
        // mustHaveTest or allowEmptyTestResult.
        return "QueryDefinitionSettings{" +
                "production=" + production +
                ", offerToUsers=" + offerToUsers +
                ", fragment=" + fragment +
                ", useStagPortal=" + useStagPortal +
                ", zkratka='" + zkratka + '\'' +
                ", poradi='" + poradi + '\'' +
                ", category='" + category + '\'' +
                ", captionCZ='" + captionCZ + '\'' +
                ", captionEN='" + captionEN + '\'' +
                ", commentCZ='" + commentCZ + '\'' +
                ", commentEN='" + commentEN + '\'' +
                ", emptyResultReasonCZ='" + emptyResultReasonCZ + '\'' +
                ", emptyResultReasonEN='" + emptyResultReasonEN + '\'' +
                ", roles=" + roles +
                ", transposeDataForReport=" + transposeDataForReport +
                ", queryResultPostProcessor='" + queryResultPostProcessor + '\'' +
                ", queryBeforeQueryProcessor='" + queryBeforeQueryProcessor + '\'' +
                ", queryPermissionChecker='" + queryPermissionChecker + '\'' +
                ", queryPdfPostProcessor='" + queryPdfPostProcessor + '\'' +
                ", queryBeforeFinishProcessor='" + queryBeforeFinishProcessor + '\'' +
                ", napovedaUrl='" + napovedaUrl + '\'' +
                ", popisnyResultColumn='" + popisnyResultColumn + '\'' +
                ", resultRootXmlElementName='" + resultRootXmlElementName + '\'' +
                ", resultRootXmlElementNamespace='" + resultRootXmlElementNamespace + '\'' +
                ", resultXmlElementName='" + resultXmlElementName + '\'' +
                ", resultXmlElementNamespace='" + resultXmlElementNamespace + '\'' +
                ", xmlResult=" + xmlResult +
                '}';
    }

    public String getPopisnyResultColumn() {
        return popisnyResultColumn;
    }

    public void setPopisnyResultColumn(String popisnyResultColumn) {
        this.popisnyResultColumn = popisnyResultColumn;
    }

    public boolean isXmlResult() {
        return xmlResult;
    }

    public void setXmlResult(boolean xmlResult) {
        this.xmlResult = xmlResult;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void upravSeznamRoli() {
        // Replaces the global set and each per-organization set with new lower-cased copies
        // instead of changing them in place.
        roles = upravSetNaMalaPismena(roles);
        if (rolesPerOrganization != null) {
            new HashMap<String, Set<String>>();
            for (QueryRolesPerOrganization rpo: rolesPerOrganization) {
                rpo.setRoles(upravSetNaMalaPismena(rpo.getRoles()));
            }
        }
    }

    private Set<String> upravSetNaMalaPismena(Set<String> s) {
        // A null set becomes an empty set, so after this step a matched organization yields an
        // empty role list rather than null. Roles that differ only in case or surrounding spaces
        // collapse into one entry: {"Admin"," admin"} becomes {"admin"}.
        Set<String> result = new HashSet<String>(s == null ? 0 : s.size()*2);
        if (s != null) for (String oldRole : s) {
            result.add(oldRole.toLowerCase().trim());
        }
        return result;
    }

    public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        // JAXB calls this callback after it has set the properties from XML, so roles read from
        // the file are normalized before any isAuth check runs.
        upravSeznamRoli();
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isMustHaveTest() {
        return mustHaveTest;
    }

    public void setMustHaveTest(boolean mustHaveTest) {
        this.mustHaveTest = mustHaveTest;
    }

    public String getSpringProfile() {
        return springProfile;
    }

    public void setSpringProfile(String springProfile) {
        this.springProfile = springProfile;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    public boolean isAllowEmptyTestResult() {
        return allowEmptyTestResult;
    }

    public void setAllowEmptyTestResult(boolean allowEmptyTestResult) {
        this.allowEmptyTestResult = allowEmptyTestResult;
    }
}
