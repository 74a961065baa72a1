/*
 * Declares an empty class with no fields, constructors or methods.
 */
package cz.zcu.genericdao.beans.query.definition;

public class QueryParameterSectionHeader {
}
