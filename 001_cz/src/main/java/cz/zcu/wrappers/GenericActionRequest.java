/*
 * Adds no members beyond the inherited client-data request methods.
 */
package cz.zcu.wrappers;

public interface GenericActionRequest extends GenericClientDataRequest {

}
