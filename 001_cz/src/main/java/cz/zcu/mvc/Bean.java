package cz.zcu.mvc;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface Bean { // marker interface
}
