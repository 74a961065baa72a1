/*
 * Extends Spring SAML's CachingMetadataManager so that each metadata provider it manages is loaded
 * with the metadata trust check turned off; the provider list goes unchanged to the superclass.
 */
package cz.zcu.stag.auth.methods.saml;

import java.util.List;

import org.opensaml.saml2.metadata.provider.MetadataProvider;
import org.opensaml.saml2.metadata.provider.MetadataProviderException;
import org.springframework.security.saml.metadata.CachingMetadataManager;
import org.springframework.security.saml.metadata.ExtendedMetadataDelegate;

/**
 * Metadata manager pro NIA, ktery u poskytovatelu metadat vypina kontrolu duveryhodnosti metadat.
 */
public class NIASAMLMetadataManager extends CachingMetadataManager {

    public NIASAMLMetadataManager(List<MetadataProvider> providers) throws MetadataProviderException {
        super(providers);
    }

    @Override
    protected void initializeProviderFilters(ExtendedMetadataDelegate provider) throws MetadataProviderException {
        // vypnuti kontroly duveryhodnosti (podpisu) metadat
        provider.setMetadataTrustCheck(false);
        // The flag is set before delegating, because the superclass sets up the provider's filters
        // from its settings in this call.
        super.initializeProviderFilters(provider);
    }
}
