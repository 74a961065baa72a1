/*
 * Decorates the service-provider metadata that Spring SAML's MetadataGenerator produces with
 * descriptive, human-readable content. generateMetadata first lets the superclass build the
 * complete EntityDescriptor, then attaches an Organization element and one technical ContactPerson
 * to it. buildExtensions overrides the superclass hook for the Extensions element and appends an
 * mdui UIInfo block to whatever the superclass returned. Every localized text is added as a Czech
 * and an English pair. The class keeps no state of its own; the entity ID, base URL and alias it
 * logs come from the superclass configuration.
 */
package cz.zcu.stag.auth.methods.saml;

import cz.zcu.logging.Logger;

import org.opensaml.saml2.common.Extensions;
import org.opensaml.saml2.common.impl.ExtensionsBuilder;
import org.opensaml.saml2.metadata.ContactPerson;
import org.opensaml.saml2.metadata.ContactPersonTypeEnumeration;
import org.opensaml.saml2.metadata.EmailAddress;
import org.opensaml.saml2.metadata.EntityDescriptor;
import org.opensaml.saml2.metadata.GivenName;
import org.opensaml.saml2.metadata.LocalizedString;
import org.opensaml.saml2.metadata.Organization;
import org.opensaml.saml2.metadata.OrganizationDisplayName;
import org.opensaml.saml2.metadata.OrganizationName;
import org.opensaml.saml2.metadata.OrganizationURL;
import org.opensaml.saml2.metadata.SurName;
import org.opensaml.saml2.metadata.impl.ContactPersonBuilder;
import org.opensaml.saml2.metadata.impl.EmailAddressBuilder;
import org.opensaml.saml2.metadata.impl.GivenNameBuilder;
import org.opensaml.saml2.metadata.impl.OrganizationBuilder;
import org.opensaml.saml2.metadata.impl.OrganizationDisplayNameBuilder;
import org.opensaml.saml2.metadata.impl.OrganizationNameBuilder;
import org.opensaml.saml2.metadata.impl.OrganizationURLBuilder;
import org.opensaml.saml2.metadata.impl.SurNameBuilder;
import org.opensaml.samlext.saml2mdui.Description;
import org.opensaml.samlext.saml2mdui.DisplayName;
import org.opensaml.samlext.saml2mdui.InformationURL;
import org.opensaml.samlext.saml2mdui.UIInfo;
import org.opensaml.samlext.saml2mdui.impl.DescriptionBuilder;
import org.opensaml.samlext.saml2mdui.impl.DisplayNameBuilder;
import org.opensaml.samlext.saml2mdui.impl.InformationURLBuilder;
import org.opensaml.samlext.saml2mdui.impl.UIInfoBuilder;
import org.springframework.security.saml.metadata.MetadataGenerator;

/**
 * Generator SAML metadat pro spojeni na CIV
 *
 */
public class CivSamlMetadataGenerator extends MetadataGenerator {

    /**
     * Static logger shared by all instances; both overrides write one info line per call, so each
     * metadata generation can be traced together with the entity values in use.
     */
    private static final Logger logger = Logger.getLogger(CivSamlMetadataGenerator.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Builds on the superclass result rather than replacing it, so everything the superclass
     * generated stays in the descriptor; only the Organization and one extra contact are added on
     * top.
     */
    @Override
    public EntityDescriptor generateMetadata() {
        // necham si vygenerovat zakladni metaddata z nadrazene tridy
        EntityDescriptor entityDescriptor = super.generateMetadata();

        // loguju si informaci
        final String entityId = getEntityId();
        // Read only for the log message; none of these values feeds into the elements built below.
        final String entityBaseURL = getEntityBaseURL();
        final String entityAlias = getEntityAlias();
        logger.info("CivSamlMetadataGenerator - opatruji generovana metadata popisnymi informacemi. "
                + "entityId=" + entityId
                + ", entityBaseURL=" + entityBaseURL
                + ", entityAlias=" + entityAlias);

        // Organization element contains information about the organization responsible for this SAML entity.
        Organization organization = new OrganizationBuilder().buildObject();
        // LocalizedString pairs the text with an xml:lang code, so the Czech and English variants
        // become two sibling OrganizationName elements told apart only by language.
        OrganizationName organizationNameCz = new OrganizationNameBuilder().buildObject();
        organizationNameCz.setName(new LocalizedString("Univerzita", "cs"));
        OrganizationName organizationNameEn = new OrganizationNameBuilder().buildObject();
        organizationNameEn.setName(new LocalizedString("University", "en"));
        // Adding order becomes document order in the generated XML, Czech first and English
        // second; display names and URLs repeat the same pattern.
        organization.getOrganizationNames().add(organizationNameCz);
        organization.getOrganizationNames().add(organizationNameEn);
        OrganizationDisplayName organizationDisplayNameCz = new OrganizationDisplayNameBuilder().buildObject();
        organizationDisplayNameCz.setName(new LocalizedString("Univerzita", "cs"));
        OrganizationDisplayName organizationDisplayNameEn = new OrganizationDisplayNameBuilder().buildObject();
        organizationDisplayNameEn.setName(new LocalizedString("University", "en"));
        organization.getDisplayNames().add(organizationDisplayNameCz);
        organization.getDisplayNames().add(organizationDisplayNameEn);
        // Both language variants carry the same URL; only the language tag differs.
        OrganizationURL organizationURLCz = new OrganizationURLBuilder().buildObject();
        organizationURLCz.setURL(new LocalizedString("https://portal.example", "cs"));
        OrganizationURL organizationURLEn = new OrganizationURLBuilder().buildObject();
        organizationURLEn.setURL(new LocalizedString("https://portal.example", "en"));
        organization.getURLs().add(organizationURLCz);
        organization.getURLs().add(organizationURLEn);
        // setOrganization replaces any Organization already on the descriptor, so this element
        // takes precedence over one the superclass might have set.
        entityDescriptor.setOrganization(organization);

        // dalsi volitelnou sekci metadat tvori kontaktni informace
        ContactPerson contactPerson = new ContactPersonBuilder().buildObject();
        // Typed as TECHNICAL; given name and surname are the fixed text "Unspecified", and the
        // only contact channel is the e-mail address below.
        contactPerson.setType(ContactPersonTypeEnumeration.TECHNICAL);
        GivenName givenName = new GivenNameBuilder().buildObject();
        givenName.setName("Unspecified");
        contactPerson.setGivenName(givenName);
        SurName surName = new SurNameBuilder().buildObject();
        surName.setName("Unspecified");
        contactPerson.setSurName(surName);
        EmailAddress emailAddress = new EmailAddressBuilder().buildObject();
        // Written with the mailto: scheme because the SAML metadata schema types EmailAddress as a
        // URI.
        emailAddress.setAddress("mailto:noreply@mail.example");
        contactPerson.getEmailAddresses().add(emailAddress);
        // Appended rather than set, so any contacts the superclass produced remain and this one
        // follows them.
        entityDescriptor.getContactPersons().add(contactPerson);

        // The superclass's own descriptor instance is returned, modified in place.
        return entityDescriptor;
    }

    /**
     * Receives the base URL and alias of the current generation; it keeps the superclass
     * extensions and adds UIInfo, so the metadata carries a display name, description and
     * information link for login user interfaces.
     */
    @Override
    protected Extensions buildExtensions(String entityBaseURL, String entityAlias) {
        final String entityId = getEntityId();
        logger.info("CivSamlMetadataGenerator.buildExtensions - opatruji generovana metadata popisnymi informacemi. "
                + "entityId=" + entityId
                + ", entityBaseURL=" + entityBaseURL
                + ", entityAlias=" + entityAlias);
        // staci si brat extension z nadrazene tridy
        Extensions extensions = super.buildExtensions(entityBaseURL, entityAlias);
        // A null result from the superclass is replaced by an empty Extensions element, so UIInfo
        // always has a container and this method never returns null.
        if (extensions == null) {
            extensions = new ExtensionsBuilder().buildObject();
        }

        // dalsi popisne info (UIInfo)
        UIInfo uiInfo = new UIInfoBuilder().buildObject();
        // Descriptions, display names and information URLs follow the same cs/en pairing; the
        // display name text is identical in both languages and only xml:lang differs.
        Description descriptionCz = new DescriptionBuilder().buildObject();
        descriptionCz.setDescription(new LocalizedString("Informační systém IS/STAG", "cs"));
        Description descriptionEn = new DescriptionBuilder().buildObject();
        descriptionEn.setDescription(new LocalizedString("Information system IS/STAG", "en"));
        DisplayName displayNameCz = new DisplayNameBuilder().buildObject();
        displayNameCz.setName(new LocalizedString("IS/STAG", "cs"));
        DisplayName displayNameEn = new DisplayNameBuilder().buildObject();
        displayNameEn.setName(new LocalizedString("IS/STAG", "en"));
        InformationURL informationURLCz = new InformationURLBuilder().buildObject();
        informationURLCz.setURI(new LocalizedString("https://portal.example", "cs"));
        InformationURL informationURLEn = new InformationURLBuilder().buildObject();
        informationURLEn.setURI(new LocalizedString("https://portal.example", "en"));

        // Children are attached once all are built; within each list the Czech entry comes before
        // the English one.
        uiInfo.getDescriptions().add(descriptionCz);
        uiInfo.getDescriptions().add(descriptionEn);
        uiInfo.getDisplayNames().add(displayNameCz);
        uiInfo.getDisplayNames().add(displayNameEn);
        uiInfo.getInformationURLs().add(informationURLCz);
        uiInfo.getInformationURLs().add(informationURLEn);

        // UIInfo goes into the unknown-XML-object list because Extensions holds arbitrary
        // namespaced children rather than typed fields.
        extensions.getUnknownXMLObjects().add(uiInfo);
        return extensions;
    }
}
