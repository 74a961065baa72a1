package eu.pellefen.api.courses.replication;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * eu.pellefen.api.courses.replication package.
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
	 * eu.pellefen.api.courses.replication
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CourseReplicationResponse }
	 * 
	 */
	public CourseReplicationResponse createCourseReplicationResponse() {
		// The response root element names its namespace explicitly in its own annotation.
		// SimpleCourseReplication gives none and so relies on the package default.
		return new CourseReplicationResponse();
	}

	/**
	 * Create an instance of {@link SimpleCourseReplication }
	 * 
	 */
	public SimpleCourseReplication createSimpleCourseReplication() {
		// Returns a new, empty entry. Its booleans start as false and its url as null until set.
		return new SimpleCourseReplication();
	}

}
