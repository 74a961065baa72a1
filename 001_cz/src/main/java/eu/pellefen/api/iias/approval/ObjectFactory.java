package eu.pellefen.api.iias.approval;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * eu.pellefen.api.iias.approval package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * eu.pellefen.api.iias.approval
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link IiasApprovalResponse }
	 * 
	 */
	public IiasApprovalResponse createIiasApprovalResponse() {
		return new IiasApprovalResponse();
	}

	/**
	 * Create an instance of {@link IiasApprovalResponse.Approval }
	 * 
	 */
	public IiasApprovalResponse.Approval createIiasApprovalResponseApproval() {
		// Approval is nested in IiasApprovalResponse and is reached through it. It gets its own
		// method so the registry covers the nested type as well.
		return new IiasApprovalResponse.Approval();
	}

	/**
	 * Create an instance of {@link IiasApproval }
	 * 
	 */
	public IiasApproval createIiasApproval() {
		return new IiasApproval();
	}

}
