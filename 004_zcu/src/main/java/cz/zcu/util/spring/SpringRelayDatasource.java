/*
 * Declares an empty class with no fields, constructors or methods.
 */
package cz.zcu.util.spring;

public class SpringRelayDatasource {
}
