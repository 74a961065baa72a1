package eu.pellefen.api.iias;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * eu.pellefen.api.iias package.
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
	 * eu.pellefen.api.iias
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Iias }
	 * 
	 */
	public Iias createIias() {
		// The only class registered for this package. A context built from the package binds just
		// Iias and the types it refers to.
		return new Iias();
	}

}
