/*
 * String constants for external identity providers: the Google provider name and two keys, one for
 * an identity's identifier and one for its caption.
 */
package cz.zcu.mojeid;

/**
 * Konstanty pro poskytovatele externích identit.
 *
 */
public class ExternalIdentityProvidersConstants {

    public static final String GOOGLE_PROVIDER_NAME = "Google";

    public static final String EXTERNAL_IDENTITY_IDENTIFIER = "externalIdentity";
    public static final String EXTERNAL_IDENTITY_CAPTION = "externalIdentityCaption";
}
