/*
 * Groups the query definitions published under one web-service endpoint and derives the names used
 * for that endpoint's service interface and implementation. The endpoint name is fixed at
 * construction. The definition list has no setter and is filled by adding to the list
 * getQueryDefinitions returns. getQueryByServiceName scans that list for the first definition
 * whose web-service block has a matching operation name. Caption getters with blank fallbacks and
 * a Spring-profile switch round out the configuration.
 */
package cz.zcu.genericdao.beans.query.definition.ws;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Konfigurace web service endpointu.
 *
 */
public class QueryWebServiceEndpoint {

	/* ================== Fields ================== */

	/**
	 * Unikátní název (identifikátor) endpointu.
	 */
	private final String endpointName;
	/**
	 * Raw captions; getCommentCZ and getCommentEN give these back with "" in place of an empty
	 * value.
	 */
	private String endpointCaptionCZ;
	private String endpointCaptionEN;
	/**
	 * Název Spring profilu.
	 */
	private String springProfile;
	/**
	 * Definice dotazů v rámci tohoto endpointu.
	 */
	private final List<QueryDefinition> queryDefinitions = new ArrayList<>(8);

	/* ================== Constructors ================== */

	/**
	 * Constructor.
	 */
	public QueryWebServiceEndpoint(String endpointName) {
		// The name is final, so the derived interface and class names stay stable for the object's
		// lifetime.
		this.endpointName = endpointName;
	}

	/* ================== External API ================== */

	public QueryDefinition getQueryByServiceName(String serviceName) {
		// A null name matches nothing, and the early return avoids calling equals on null.
		if (serviceName == null) {
			return null;
		}
		// Definitions without a web-service block are skipped; on duplicate operation names the
		// first one in list order wins, and no match gives null.
		for (QueryDefinition queryDefinition : queryDefinitions) {
			if (queryDefinition.getQueryWebServiceDefinition() != null &&
				serviceName.equals(queryDefinition.getQueryWebServiceDefinition().getServiceName())) {
				return queryDefinition;
			}
		}
		return null;
	}

	/* ================== Getters / Setters ================== */

	public List<QueryDefinition> getQueryDefinitions() {
		// Returns the live internal list, not a copy, so adding to it is how definitions are
		// registered.
		return queryDefinitions;
	}

	public String getEndpointName() {
		return endpointName;
	}

	public String getEndpointCaptionCZ() {
		return endpointCaptionCZ;
	}

	public void setEndpointCaptionCZ(String endpointCaptionCZ) {
		this.endpointCaptionCZ = endpointCaptionCZ;
	}

	public String getEndpointCaptionEN() {
		return endpointCaptionEN;
	}

	public void setEndpointCaptionEN(String endpointCaptionEN) {
		this.endpointCaptionEN = endpointCaptionEN;
	}

	/**
	 * Cesky komentar pro endpoint, prazdny retezec pokud neni vyplnen.
	 */
	public String getCommentCZ() {
		return HelperFunctions.isEmpty(endpointCaptionCZ) ? "" : endpointCaptionCZ;
	}

	/**
	 * Anglicky komentar pro endpoint, prazdny retezec pokud neni vyplnen.
	 */
	public String getCommentEN() {
		return HelperFunctions.isEmpty(endpointCaptionEN) ? "" : endpointCaptionEN;
	}

	public String getSpringProfile() {
		return springProfile;
	}

	public void setSpringProfile(String springProfile) {
		this.springProfile = springProfile;
	}

	public boolean isUseProfile() {
		// A profile is used only when HelperFunctions.isEmpty rejects the stored name.
		return !HelperFunctions.isEmpty(springProfile);
	}

	public String getInterfaceName() {
		// capitalize upper-cases only the first character, so endpoint "student" gives
		// "GeneratedStudentService".
		return "Generated" + StringUtils.capitalize(endpointName) + "Service";
	}

	public String getInterfacePackageNameV2() {
		// Fixed package for every endpoint; only the class names vary.
		return "cz.zcu.gen.ws2.endpoint";
	}

	public String getImplementationName() {
		// For endpoint "student" this is "GeneratedStudentServiceImpl".
		return getInterfaceName() + "Impl";
	}

	public String getImplementationBeanName() {
		// Passes the same "...Impl" name through GenericDAOUtils.convertQueryNameToClassName to
		// get the bean name.
		return GenericDAOUtils.convertQueryNameToClassName(getInterfaceName() + "Impl");
	}

	public String getImplementationPackageNameV2() {
		return "cz.zcu.gen.ws2.impl";
	}

}
