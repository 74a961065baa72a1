/*
 * Declares an empty interface, so implementing it adds only the type and no methods.
 */
package cz.zcu.stag.dao.znamky;

public interface ZnamkyDAO {

}
