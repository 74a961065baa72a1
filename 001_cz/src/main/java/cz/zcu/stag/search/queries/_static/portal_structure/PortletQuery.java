package cz.zcu.stag.search.queries._static.portal_structure;

import cz.zcu.stag.search.PortalQuery;
import cz.zcu.stag.search.QueryConstants;
import cz.zcu.stag.search.util.AccentUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.search.SortField;
import org.apache.lucene.util.BytesRef;

@Getter
@Setter
@EqualsAndHashCode(of = {"name", "uri"})
@ToString
public class PortletQuery implements PortalQuery {

    private static final String ROOT_URI = "/portal/";

    private static final String NAME_STORED = "nameStored";
    private static final String PAGE_NAME = "pageName";
    private static final String DESCRIPTION = "description";
    private static final String URI = "uri";
    private static final String STRUCTURE_TYPE = "structureType";
    private static final String CLEAN_URL = "cleanUrl";
    private static final String DOCBOOK_SECTION_ID = "docbookSectionId";


    // These public field names are the ones searchers query and sort on; the private ones are only
    // stored for display and reload.
    public static final String NAME = "name";
    public static final String NAME_NO_ACCENT = "nameNoAccent";
    public static final String KEYWORDS = "keywords";
    public static final String KEYWORDS_NO_ACCENT = "keywordsNoAccent";
    public static final String DOCBOOK_CONTENT = "docbookContent";
    public static final String DOCBOOK_CONTENT_NO_ACCENT = "docbookContentNoAccent";
    public static final String SORT_FIELD = "sortField";
    public static final SortField.Type SORT_FIELD_TYPE = SortField.Type.STRING;

    private static <T> T nvl(@Nullable T obj, @Nonnull T defaultValue) {
        return obj != null ? obj : defaultValue;
    }

    private static String nvl(@Nullable String str) {
        return nvl(str, "");
    }

    // These defaults apply only to the no-arg constructor. Builder-made instances get null for
    // every value that was never set.
    private String name = "";
    private String pageName = "";
    private String portletId = "";
    private String uri = "";
    private String docbookSectionId = "";
    private StructureType structureType = StructureType.UNKNOWN;
    private String cleanUrl = "";
    private Collection<String> keywords;
    private String docbookContent = "";

    // The keywords collection must be modifiable. Entries from fromDocument hold a fixed-size
    // list, so calling this on them throws UnsupportedOperationException.
    public void addKeywords(Collection<? extends String> keywords) {
        this.keywords.addAll(keywords);
    }

    public Document toDocument() {
        Document document = new Document();
        document.add(new SortedDocValuesField(SORT_FIELD, new BytesRef(name)));
        document.add(new StoredField(DOCBOOK_SECTION_ID, nvl(docbookSectionId)));
        document.add(new TextField(NAME, nvl(name), Field.Store.YES));
        document.add(new TextField(NAME_NO_ACCENT, nvl(AccentUtil.stripAccentsSafe(name)), QueryConstants.SHOULD_STORE));
        if (keywords != null) {
            for (String keyword : keywords) {
                // Each keyword becomes its own field instance under the same name, which is why
                // fromDocument reads them back with getValues.
                document.add(new TextField(KEYWORDS, nvl(keyword), Field.Store.YES));
                document.add(new TextField(KEYWORDS_NO_ACCENT, nvl(AccentUtil.stripAccentsSafe(keyword)),
                        QueryConstants.SHOULD_STORE));
            }
        }
        document.add(new StoredField(PAGE_NAME, nvl(pageName)));
        document.add(new StoredField(URI, nvl(uri)));
        // Stored as the enum constant's name so that fromDocument can restore it with valueOf.
        document.add(new StoredField(STRUCTURE_TYPE, nvl(structureType, StructureType.UNKNOWN).toString()));

        // přidat ROOT_URI na začátek, pokud tam ještě není
        if (cleanUrl != null && !cleanUrl.startsWith(ROOT_URI)) {
            cleanUrl = ROOT_URI.concat(cleanUrl);
        }
        document.add(new StoredField(CLEAN_URL, nvl(cleanUrl)));

        // A null help text adds neither help field, so such entries cannot be found by help
        // content.
        if (docbookContent != null) {
            document.add(new TextField(DOCBOOK_CONTENT, docbookContent, QueryConstants.SHOULD_STORE));
            document.add(new TextField(DOCBOOK_CONTENT_NO_ACCENT, AccentUtil.stripAccentsSafe(docbookContent),
                    QueryConstants.SHOULD_STORE));
        }

        return document;
    }

    public static PortletQuery fromDocument(Document document) {
        // The document must contain a structureType field, since valueOf fails on a missing value.
        // The portlet ID is not stored either, so it stays null on the rebuilt entry.
        return PortletQuery.builder()
                // docbook hodnoty se nevyplňují
                .name(document.get(NAME))
                .keywords(Arrays.asList(document.getValues(KEYWORDS)))
                .pageName(document.get(PAGE_NAME))
                .uri(document.get(URI))
                .cleanUrl(document.get(CLEAN_URL))
                .docbookSectionId(document.get(DOCBOOK_SECTION_ID))
                .structureType(StructureType.valueOf(document.get(STRUCTURE_TYPE)))
                .build();
    }

    /**
     * Vrátí pageName bez úvodního "Studium / ". Pokud tam není, vrátí prosté, původní pageName.
     */
    public String getTrimmedPageName() {
        String trimmedPageName = pageName;
        if (trimmedPageName.startsWith("Studium / ")) {
            trimmedPageName = trimmedPageName.substring("Studium / ".length());
        }
        return trimmedPageName;
    }


    private static Collection<String> defaultKeywords() {
        // A fresh modifiable set each time, so separately built entries never share keyword
        // collections.
        return new HashSet<>();
    }

    public static PortletQueryBuilder builder() {
        return new PortletQueryBuilder();
    }

    /**
     * Typy entit, ze kterých se převedly {@link PortletQuery}.
     */
    public enum StructureType {
        UNKNOWN, PAGE, PORTLET
    }

    public PortletQuery() {
        keywords = defaultKeywords();
    }

    // Stores every argument as given, with no null replacement; a null keywords collection passed
    // here reaches addKeywords as null.
    public PortletQuery(String name, String pageName, String portletId, String uri, String docbookSectionId, StructureType structureType, String cleanUrl, Collection<String> keywords, String docbookContent) {
        this.name = name;
        this.pageName = pageName;
        this.portletId = portletId;
        this.uri = uri;
        this.docbookSectionId = docbookSectionId;
        this.structureType = structureType;
        this.cleanUrl = cleanUrl;
        this.keywords = keywords;
        this.docbookContent = docbookContent;
    }

    // clone() makes a shallow copy. Strings are shared harmlessly, but a keyword collection set
    // with keywords() is shared by all clones and by every entry built from them.
    public static class PortletQueryBuilder implements Cloneable {
        private String name;
        private String pageName;
        private String portletId;
        private String uri;
        private String docbookSectionId;
        private StructureType structureType;
        private String cleanUrl;
        private boolean keywordsSet;
        private Collection<String> keywordsValue;
        private String docbookContent;

        @Override
        public PortletQueryBuilder clone() {
            try {
                return (PortletQueryBuilder) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot be reached, because the class implements Cloneable.
                throw new AssertionError();
            }
        }

        /**
         * These getters let PortletQueries read the accumulated prefix before extending it on a
         * clone.
         */
        public String getPageName() {
            return pageName;
        }

        public String getName() {
            return name;
        }

        public String getUri() {
            return uri;
        }

        public String getCleanUrl() {
            return cleanUrl;
        }

        PortletQueryBuilder() {
        }

        public PortletQueryBuilder name(String name) {
            this.name = name;
            return this;
        }

        public PortletQueryBuilder pageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public PortletQueryBuilder portletId(String portletId) {
            this.portletId = portletId;
            return this;
        }

        public PortletQueryBuilder uri(String uri) {
            this.uri = uri;
            return this;
        }

        public PortletQueryBuilder docbookSectionId(String docbookSectionId) {
            this.docbookSectionId = docbookSectionId;
            return this;
        }

        public PortletQueryBuilder structureType(StructureType structureType) {
            this.structureType = structureType;
            return this;
        }

        public PortletQueryBuilder cleanUrl(String cleanUrl) {
            this.cleanUrl = cleanUrl;
            return this;
        }

        public PortletQueryBuilder keywords(Collection<String> keywords) {
            this.keywordsValue = keywords;
            // The flag tells an explicit keywords(null) apart from no call at all: the first
            // builds an entry with null keywords, the second gets a new empty set.
            this.keywordsSet = true;
            return this;
        }

        public PortletQueryBuilder docbookContent(String docbookContent) {
            this.docbookContent = docbookContent;
            return this;
        }

        public PortletQuery build() {
            // The collection set on the builder is handed over as is, not copied.
            Collection<String> keywordsResult = this.keywordsValue;
            if (!this.keywordsSet) {
                keywordsResult = PortletQuery.defaultKeywords();
            }
            return new PortletQuery(
                    name,
                    pageName,
                    portletId,
                    uri,
                    docbookSectionId,
                    structureType,
                    cleanUrl,
                    keywordsResult,
                    docbookContent
            );
        }

        @Override
        public String toString() {
            return "PortletQuery.PortletQueryBuilder(name=" + name + ", pageName=" + pageName + ", portletId="
                    + portletId + ", uri=" + uri + ", docbookSectionId=" + docbookSectionId + ", structureType="
                    + structureType + ", cleanUrl=" + cleanUrl + ", keywords$value=" + keywordsValue
                    + ", docbookContent=" + docbookContent + ")";
        }
    }
}
