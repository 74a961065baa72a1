package cz.zcu.validation;

/**
 * Objekt s jednoznacnym nazvem (formular, pole formulare).
 */
public interface NamedObject {

	String getName();
}
