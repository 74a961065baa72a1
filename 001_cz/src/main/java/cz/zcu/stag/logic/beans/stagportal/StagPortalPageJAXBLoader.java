package cz.zcu.stag.logic.beans.stagportal;

import cz.zcu.portal.structure.beans.Folder;
import cz.zcu.portal.structure.beans.Opravneni;
import cz.zcu.portal.structure.beans.Page;
import cz.zcu.portal.structure.beans.Portal;
import cz.zcu.portal.structure.beans.RoleType;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.util.xml.JAXBUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * Třída, která slouží k načtení dat z portálové struktury portal-structure.xml a pomocí JAX-B je převede na
 * klíčované množiny tříd implementujících rozhraní StagPortalPage. Implementační třída {@link cz.zcu.stag.logic.beans.stagportal.StagPortalPageImpl}
 * obsahuje množinu položek o konkrétní van-stag funkci.
 */
public abstract class StagPortalPageJAXBLoader {

    /**
     * Loaded from the classpath, so the file must be packaged with the application.
     */
    public static final ClassPathResource STRUKTURA_XML =
            new ClassPathResource("/cz/zcu/portal/structure/portal-structure.xml");

    /**
     * Obecná metoda, která umí načíst konkrétní objekt z XML. Vstupní stream je po načtení vždy uzavřen.
     * @param source           - zdroj XML dat, ClassPathResource, FileSystemResource ...
     * @param expectedClass    - požadovaná výstupní třída. Je potřeba udat kvůli TypeSafe práci
     * @param <E>              - typ načítaného objektu
     * @return                 - načtený objekt
     * @throws JAXBException   - chyba JAX-B
     * @throws IOException     - IO chyba při čtení zdroje
     */
    public static <E>E loadObjectFromXML( Resource source, Class<E> expectedClass )
                                                                throws JAXBException, IOException {
        JAXBContext con = JAXBUtils.getJAXBContext(expectedClass);
        Unmarshaller unmarshaller = con.createUnmarshaller();

        InputStream inputStream = null;
        try {
            inputStream = source.getInputStream();
            // The cast to E is unchecked. If the root element is of another type, the
            // ClassCastException appears at the caller's assignment, not here.
            return (E) unmarshaller.unmarshal( inputStream );
        } finally { // stream se uzavře vždy
            if ( inputStream != null ) {
                inputStream.close();
            }
        }
    }

    /**
     * Statická metoda, která načte STAG portálové funkce. Vrátí mapu implementovaných tříd {@link StagPortalPage},
     * kde klíčem je STAG portálový klíč.
     * <p/>
     * @return    - Kolekce struktur podporovaných funkcí a jejich mapování v systému
     * @throws Throwable jakákoliv výjimka při načítání dat
     */
    public static Map<String, StagPortalPage> nactiZPortaloveStruktury() throws Throwable {
        // Keyed by the STAG portal key. When a later page repeats a key, put replaces the earlier
        // entry.
        final Map<String, StagPortalPage> stagPortalPages = new HashMap<String, StagPortalPage>(32);

        Portal portal;
        portal = loadObjectFromXML(STRUKTURA_XML, Portal.class);

        final List<Object> pageOrFolderOrLink = portal.getStructure().getPageOrFolderOrLink();
        for (Object o : pageOrFolderOrLink) {
            // Top-level items have no parent, so they start with no inherited roles (null).
            getFromObject(o, null, stagPortalPages);
        }

        return stagPortalPages;
    }

    /**
     * Zpracuje objekt portálové struktury a nalezené stránky přidá do mapy.
     * @param o            - prováděný abstraktní objekt struktury
     * @param role         - role zděděné z nadřazené části stromu, nebo null
     * @param stagPortalPages - mapa portálových funkcí
     */
    private static void getFromObject(Object o, List<RoleType> role, Map<String, StagPortalPage> stagPortalPages) {

        // Exact class comparison: subclasses of Folder or Page, and every other item type, are
        // skipped without error.
        if (Folder.class.equals(o.getClass())) {
            final Folder folder = (Folder) o;
            final Opravneni opravneni = folder.getOpravneni();
            final List<cz.zcu.portal.structure.beans.Override> overrideList = folder.getOverride();
            // The folder's resolved roles become the inherited roles of all its children.
            final List<RoleType> roles = addRoles(role, opravneni, overrideList);
            List<Object> pageOrFolderOrLink = folder.getPageOrFolderOrLink();
            for (Object child : pageOrFolderOrLink) {
                getFromObject(child, roles, stagPortalPages);
            }
        } else if (Page.class.equals(o.getClass())) {
            final Page page = (Page) o;
            final Opravneni opravneni = page.getOpravneni();
            final List<cz.zcu.portal.structure.beans.Override> overrideList = page.getOverride();
            final List<RoleType> roles = addRoles(role, opravneni, overrideList);

            final StagPortalPage stagPortalPage = createStagPortalPage(page, roles);
            if (stagPortalPage != null) {
                stagPortalPages.put(stagPortalPage.getKey(), stagPortalPage);
            }
        }

    }

    /**
     * Pokud není null, přidá novou množinu rolí pro příslušný objekt. Pokud jsou zde override
     * směrnice, provede jejich přepsání.
     * @param role             - role zděděné z nadřazené části stromu, nebo null
     * @param opravneni        - oprávnění daného objektu, nebo null
     * @param overrideList     - seznam override směrnic objektu
     * @return                 - nová nebo nezměněná role
     */
    private static List<RoleType> addRoles(List<RoleType> role, Opravneni opravneni,
                                           List<cz.zcu.portal.structure.beans.Override> overrideList ) {
        // The object's own opravneni replaces the inherited roles. Each override then recomputes
        // the roles from the inherited list, so the last override wins. An override whose
        // opravneni is null resets the result to the inherited roles.
        List<RoleType> roles = addRoleOpravneni(role, opravneni);

        for (cz.zcu.portal.structure.beans.Override override : overrideList) {
            if (override != null) {
                Opravneni overrideOpravneni = override.getOpravneni();
                if (overrideOpravneni != null && overrideOpravneni.getRole() != null) {
                    if (opravneni != null) {
                        // This adds to the role list of the unmarshalled override object in place.
                        // Walking the same tree again would add the roles again.
                        overrideOpravneni.getRole().addAll(opravneni.getRole());
                    } else { // Pokud opravneni je null, je doplněno zděděné.
                        overrideOpravneni.getRole().addAll(roles);
                    }
                }
                roles = addRoleOpravneni(role, overrideOpravneni);
            }
        }
        return roles;
    }

    /**
     * Always returns a new non-null list. A non-null opravneni replaces the inherited roles
     * completely rather than merging with them. If both are null, or the role list is empty, the
     * result is empty, and loadFromPage then adds "ANY".
     */
    private static List<RoleType> addRoleOpravneni(List<RoleType> role, Opravneni opravneni) {
        List<RoleType> roles = new ArrayList<RoleType>(1);
        if (role != null) {
            roles.addAll(role);
        }
        if (opravneni != null) {
            roles.clear();
            roles.addAll(opravneni.getRole());
        }
        return roles;
    }

    /**
     * Vytvoří STAG portálovou stránku z portálové stránky.
     *
     * @param page           - portálová stránka
     * @param role           - role stránky, nebo NULL
     * @return               - stránka, nebo NULL, pokud portálová stránka nemá STAG portálový klíč
     */
    private static StagPortalPage createStagPortalPage(Page page, List<RoleType> role) {
        // Pages without a STAG portal key give null, and the caller leaves them out of the map.
        StagPortalPageImpl stagPortalPage = null;
        final String key = page.getStagPortalPageKey();
        if (key != null) {
            stagPortalPage = new StagPortalPageImpl(page.getStagPortalPageKey());
            stagPortalPage.loadFromPage(page, role);
        }
        return stagPortalPage;
    }

}
