package cz.brinevan.generated.model;

/**
 * The person a credential is issued to.
 */
public class CredentialSubject {
}
