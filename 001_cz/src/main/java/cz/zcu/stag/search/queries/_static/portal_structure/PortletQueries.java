/*
 * Builds the list of search entries for portal pages and portlets by walking the portal structure
 * XML, then adds keywords and help text to them from the docbook help files. The first call to
 * iterator() does all the work. addPageAndPortletQueries descends through folders and pages,
 * passing a cloned builder that accumulates the URI and the readable page path. The entries are
 * de-duplicated by name and URI, then insertDocbookContent parses the docbooks under
 * rootDocbookPath and matches them to entries by section ID. The result is cached, so the setters
 * only take effect if they are called before the first iterator() call.
 */
package cz.zcu.stag.search.queries._static.portal_structure;

import cz.zcu.portal.structure.beans.Folder;
import cz.zcu.portal.structure.beans.Link;
import cz.zcu.portal.structure.beans.Napoveda;
import cz.zcu.portal.structure.beans.Page;
import cz.zcu.portal.structure.beans.Portal;
import cz.zcu.portal.structure.beans.Portlet;
import cz.zcu.portal.structure.beans.Structure;
import cz.zcu.portal.structure.beans.Titulek;
import cz.zcu.stag.logic.beans.stagportal.StagPortalPageJAXBLoader;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class PortletQueries implements Iterable<PortletQuery> {

    /**
     * Portlet names listed here get no entry at all; they are matched against
     * Portlet.getPortletName() with an exact contains check.
     */
    private static final Collection<String> PORTLETS_TO_SKIP = new ArrayList<String>() {{
        add("UserInfoPortlet");
    }};

    /**
     * Koncová část titulku ve tvaru " (…číslo)", která se z titulku odstraňuje.
     */
    private static final Pattern LABEL_PATTERN = Pattern.compile(".+(\\s\\(.+\\d+\\))");

    /**
     * Metoda na základě titulku získá čitelný text, tedy odstraní z něj koncovou závorku s kódem.
     *
     * @param label Titulek
     * @return Čitelný text
     */
    private static String getLabel(Titulek label) {
        String labelValue = label.getValue();
        Matcher matcher = LABEL_PATTERN.matcher(labelValue);
        if (matcher.find()) {
            // Cuts the title at the start of the trailing bracket group, and anything after that
            // group goes too; for example "Studijní plán (STAG 12)" becomes "Studijní plán". A
            // title with no digit inside the brackets is returned unchanged.
            labelValue = labelValue.substring(0, matcher.start(1));
        }
        return labelValue;
    }

    /**
     * Vloží dodatečná klíčová slova a obsah z nápovědy docbook do zadaných queries.
     * <p>
     * <b>Vyvolá vyjímku, pokud queries nejsou modifikovatelné!</b>
     */
    private void insertDocbookContent(List<PortletQuery> queries) throws ParserConfigurationException, SAXException, IOException {
        // A new SAX parser is created on every call; parseXML starts from rootDocbookPath and is
        // expected to collect all docbooks reachable from it.
        DocbookParser parser = new DocbookParser(SAXParserFactory.newInstance().newSAXParser());
        long start = System.currentTimeMillis();
        System.out.println("Parsuji docbooky...");
        parser.parseXML(rootDocbookPath);
        System.out.println(MessageFormat.format("Parsování dokončeno za {0} ms", System.currentTimeMillis() - start));

        /*
            Mapa docbookových sekcí na konkrétní docbooky.

            První hodnota je id sekce, pod kterým docbook sekci najdete.
            Druhá hodnota je docbook, ze kterého ta sekce je.
         */
        Map<String, Docbook> sectionIdToDocbook = new HashMap<>();

        /*
            Cesta -> Docbook
         */
        Map<String, Docbook> pathToDocMap = new HashMap<>();


        Collection<Docbook> docbooks = parser.getDocbooks();
        for (Docbook docbook : docbooks) {
            // When two docbooks declare the same section ID, the later one silently wins; the
            // warning is printed only when logDocbookWarnings is set.
            for (String sectionId : docbook.getSectionIds()) {
                if (logDocbookWarnings && sectionIdToDocbook.containsKey(sectionId)) {
                    System.out.println(MessageFormat.format(
                            "[WARN] Nahrazuji ''{1}'' -> ''{2}'', protože sekce s ID ''{0}'' již existuje!",
                            sectionId, sectionIdToDocbook.get(sectionId).getPath(), docbook.getPath()));
                }
                // překopne hodnotu, pokud klíč již existuje
                sectionIdToDocbook.put(sectionId, docbook);
            }


            String docbookPath = docbook.getPath();
            if (logDocbookWarnings && pathToDocMap.containsKey(docbookPath)) {
                System.out.println(MessageFormat.format(
                        "[WARN] Nahrazuji ''{1}'' -> ''{2}'', protože docbook s cestou ''{0}'' již existuje!",
                        docbookPath, pathToDocMap.get(docbookPath).getPath(), docbook.getPath()));
            }
            // Paths are handled the same way: the last docbook with a given path replaces earlier
            // ones.
            pathToDocMap.put(docbookPath, docbook);
        }

        // Runs only with assertions enabled (-ea); otherwise a mismatch goes unnoticed.
        assert pathToDocMap.size() == docbooks.size() : "Počet cest k docbooku se neshoduje s počtem docbooků! Může to " +
                "znamenat, že jeden docbook má více cest?!";


        // Reverses the caller's list in place, so the list must be modifiable. The order
        // iterator() later returns is reversed as well.
        if (includeDocbookContentRecursively) {

            // při rekurzivním vkládání obsahu se pořadí dotazů otočí
            Collections.reverse(queries);
        }

        for (PortletQuery query : queries) {
            String docbookSectionId = query.getDocbookSectionId();
            // Entries built without any Napoveda on their page or portlet reach this point with a
            // null section ID, because the builder leaves that field unset.
            if (docbookSectionId == null) {
                if (logDocbookWarnings) {
                    System.out.println(MessageFormat.format("[WARN] Nenalezena nápověda v Docbook pro {0}: {1}",
                            query.getStructureType(), query));
                }
                continue;
            }

            Docbook docbook = sectionIdToDocbook.get(docbookSectionId);
            if (docbook == null) {
                if (logDocbookWarnings) {
                    System.out.println(MessageFormat.format(
                            "[WARN] Nenalezen mapping sekce {2} v Docbook pro {0}: {1}",
                            query.getStructureType(), query, docbookSectionId));
                }
                continue;
            }

            // Keywords are merged into the entry's own collection; built entries get a HashSet, so
            // repeated keywords collapse.
            query.addKeywords(docbook.getKeywords());

            if (includeDocbookContentRecursively) {
                StringBuilder sb = new StringBuilder(docbook.getContent());

                /*
                    Složka, ve které je docbook.
                 */
                String path = docbook.getPath();
                // Keeps the folder part including the trailing separator, e.g.
                // "/help/studium/plan.xml" gives "/help/studium/". A path without a separator
                // gives "", so includes are then looked up as given.
                String docbookFolder = path.substring(0, path.lastIndexOf(File.separator) + 1);

                for (String includedDocbookPath : docbook.getIncludedDocbookPaths()) {
                    // Include paths are joined to the folder by plain string concatenation with no
                    // normalisation, so the key must match the parsed path exactly. Only the
                    // directly included docbooks are added; their own includes are not followed
                    // here.
                    Docbook includedDocbook = pathToDocMap.get(docbookFolder + includedDocbookPath);
                    if (includedDocbook == null) {
                        if (logDocbookWarnings) {
                            System.out.println(MessageFormat.format("[WARN] Neplatný include {0} ({1} + {2})!"
                                    , docbookFolder + includedDocbookPath, docbookFolder, includedDocbookPath));
                        }
                        continue;
                    }

                    String includedDocbookContent = includedDocbook.getContent();

                    // A single space keeps the last word of one text from running into the first
                    // word of the next.
                    sb.append(" ").append(includedDocbookContent);
                }

                query.setDocbookContent(sb.toString());
            } else {

                query.setDocbookContent(docbook.getContent());
            }
        }
    }

    /**
     * Parsuje {@link StagPortalPageJAXBLoader#STRUKTURA_XML strukturu portálu} a podle ní vyrobí obecné {@link PortletQuery}.
     */
    private void addPageAndPortletQueries(Collection<PortletQuery> queries) throws JAXBException, IOException {
        // Loads the whole portal structure with JAXB; any load failure surfaces as JAXBException
        // or IOException to iterator().
        Portal portal = StagPortalPageJAXBLoader.loadObjectFromXML(StagPortalPageJAXBLoader.STRUKTURA_XML, Portal.class);
        Structure structure = portal.getStructure();
        List<Object> pageOrFolderOrLinks = structure.getPageOrFolderOrLink();

        // The root builder starts with empty strings because handlePage and handleFolder extend
        // the URI and page name with concat, which would fail on null.
        PortletQuery.PortletQueryBuilder queryBuilder = PortletQuery.builder().uri("").pageName("");

        handlePageOrFolderOrLinks(pageOrFolderOrLinks, queries, queryBuilder);
    }

    private void handlePageOrFolderOrLinks(List<Object> pageOrFolderOrLinks
            , Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder) {
        for (Object pageOrFolderOrLink : pageOrFolderOrLinks) {
            handlePageOrFolderLink(queries, builder, pageOrFolderOrLink);
        }
    }

    private void handlePageOrFolderLink(Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder, Object pageOrFolderOrLink) {
        // Any element type other than Folder, Page or Link stops the whole build with an unchecked
        // exception that iterator() does not catch.
        if (pageOrFolderOrLink instanceof Folder) {
            Folder f = (Folder) pageOrFolderOrLink;
            handleFolder(f, queries, builder);
        } else if (pageOrFolderOrLink instanceof Page) {
            Page p = (Page) pageOrFolderOrLink;
            handlePage(p, queries, builder);
        } else if (pageOrFolderOrLink instanceof Link) {
            Link l = (Link) pageOrFolderOrLink;
            handleLink(l, queries, builder);
        } else {
            throw new IllegalStateException("Neznámý typ v portálové struktuře: " + pageOrFolderOrLink);
        }
    }

    private void handleLink(Link pageOrFolderOrLink, Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder) {
    }

    private void handlePage(Page page, Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder) {
        // Cloning first keeps this page's URI and name out of the caller's builder, so sibling
        // pages in the same folder start from the folder prefix. The page segment is appended
        // without a separator because folder URIs already end in "/", e.g. "studium/" + "plan" =
        // "studium/plan".
        builder = builder
                .clone()
                .uri(builder.getUri().concat(page.getNazev()));

        // cleanUrl je stejná jako URI stránky
        builder.cleanUrl(builder.getUri());

        // For example the page path "Studium / " plus the page title "Plán" gives "Studium /
        // Plán".
        builder.pageName(builder.getPageName().concat(getCzechLabel(page.getTitulek())));

        // The page entry must be added first, because addPageQuery stores the page's help section
        // ID on this builder and the portlets then inherit it.
        addPageQuery(page, queries, builder);

        addPortletQueries(page.getPortlety().getPortlet(), queries, builder);
    }

    private void addPortletQueries(List<Portlet> portletList, Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder) {
        for (Portlet portlet : portletList) {
            if (PORTLETS_TO_SKIP.contains(portlet.getPortletName())) {
                continue;
            }

            Napoveda napoveda = portlet.getNapoveda();
            // Each portlet gets its own clone, so its help ID, name and portletId do not leak to
            // later portlets.
            PortletQuery.PortletQueryBuilder queryBuilder = builder.clone();
            if (napoveda != null) {
                // Set on the portlet's clone. A portlet without Napoveda keeps the page's ID.
                queryBuilder.docbookSectionId(napoveda.getDocbookId());
            }
            queryBuilder
                    .name(getCzechLabel(portlet.getTitulek()))
                    .structureType(PortletQuery.StructureType.PORTLET)
                    .portletId(portlet.getPortletID());
            // Entries go into a LinkedHashSet, so a portlet whose Czech title matches another
            // entry with the same URI (including the page itself) is dropped as a duplicate.
            queries.add(queryBuilder.build());
        }
    }

    private void addPageQuery(Page page, Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder) {
        Napoveda napoveda = page.getNapoveda();
        if (napoveda != null) {
            // This intentionally changes the builder passed in. That builder is the page's own
            // clone, so the ID reaches this page's portlets but not its sibling pages.
            builder.docbookSectionId(napoveda.getDocbookId());
        }
        PortletQuery.PortletQueryBuilder pageQuery = builder.clone();
        queries.add(pageQuery.name(getCzechLabel(page.getTitulek())).structureType(PortletQuery.StructureType.PAGE).build());
    }

    private void handleFolder(Folder folder, Collection<PortletQuery> queries, PortletQuery.PortletQueryBuilder builder) {
        // Folders add only a path segment and a title segment; the section ID and other values are
        // inherited unchanged from the parent builder.
        PortletQuery.PortletQueryBuilder clone = builder.clone();
        // For example, parent "" and folder "studium" give "studium/", and the page name becomes
        // "Studium / ".
        String newUri = builder.getUri().concat(folder.getNazev()).concat("/");
        String newPageName = builder.getPageName().concat(getCzechLabel(folder.getTitulek())).concat(" / ");
        handlePageOrFolderOrLinks(folder.getPageOrFolderOrLink(), queries
                , clone.uri(newUri).pageName(newPageName));
    }

    private String getCzechLabel(List<Titulek> labels) {
        // Takes the first title with language "cs"; when there is none, the entry gets an empty
        // name or path segment.
        for (Titulek label : labels) {
            if ("cs".equals(label.getLang())) {
                return getLabel(label);
            }
        }
        return "";
    }

    private String rootDocbookPath = File.separator + "index.xml";
    private boolean includeDocbookContentRecursively = true;
    private boolean logDocbookWarnings = false;

    private Iterator<PortletQuery> portletQueryIterator = null;

    /**
     * Stays null until a build succeeds, so a failed build is attempted again on the next
     * iterator() call.
     */
    private List<PortletQuery> portletQueries = null;

    @Override
    public Iterator<PortletQuery> iterator() {
        // Every later call returns a new iterator over the cached queries.
        if (portletQueries != null) {
            return portletQueries.iterator();
        }

        try {
            // A LinkedHashSet keeps the traversal order and drops entries that are equal by name
            // and URI.
            Collection<PortletQuery> queriesSet = new LinkedHashSet<>();
            addPageAndPortletQueries(queriesSet);
            // The set is copied into an ArrayList because insertDocbookContent reorders the list
            // in place.
            List<PortletQuery> queries = new ArrayList<>(queriesSet);

            insertDocbookContent(queries);

            portletQueries = queries;
            return portletQueryIterator = queries.iterator();
        } catch (JAXBException | IOException | SAXException | ParserConfigurationException e) {
            System.err.println("Nastala chyba při tvorbě dotazů.");
            // The checked exception is wrapped so that iterator() can keep the Iterable signature.
            throw new RuntimeException(e);
        }
    }

    /*
        SETTERY
     */

    public void setRootDocbookPath(String rootDocbookPath) {
        // Ignored once iterator() has cached its queries.
        this.rootDocbookPath = rootDocbookPath;
    }

    public void setIncludeDocbookContentRecursively(boolean includeDocbookContentRecursively) {
        this.includeDocbookContentRecursively = includeDocbookContentRecursively;
    }

    public void setLogDocbookWarnings(boolean logDocbookWarnings) {
        this.logDocbookWarnings = logDocbookWarnings;
    }
}
