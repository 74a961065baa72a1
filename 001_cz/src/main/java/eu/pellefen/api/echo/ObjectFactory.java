package eu.pellefen.api.echo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * eu.pellefen.api.echo package.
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
	 * eu.pellefen.api.echo
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Response }
	 * 
	 */
	public Response createResponse() {
		// Returns a new, empty Response. Response and Echo are listed here so a context built from
		// this package can bind both.
		return new Response();
	}

	/**
	 * Create an instance of {@link Echo }
	 * 
	 */
	public Echo createEcho() {
		// Each call creates a separate instance, and nothing is cached in this factory.
		return new Echo();
	}

}
