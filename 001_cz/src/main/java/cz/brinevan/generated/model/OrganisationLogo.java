package cz.brinevan.generated.model;

/**
 * Logo of an organisation.
 */
public class OrganisationLogo {
}
