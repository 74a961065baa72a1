package cz.zcu.genericdao.beans.query;

import cz.zcu.logging.Logger;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.text.JSONUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.util.Assert;

/**
 * Kategorie SQL dotazu - z definic categories.json.
 */
public class QueryCategories {

    /** logovac */
    private static final Logger logger = Logger.getLogger(QueryCategories.class);

    /** priznak prevzaty z logovace (pro jeho cely cyklus) */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** seznam kategorii (dotazu), prazdne + nacitane / puvodni + nove */
    private List<QueryCategory> categories = new ArrayList<>();

    /** cesta k modulu s SQL definicemi dotazu */
    private String sqlQueriesModulePath;



    /**
     * Loads categories once at startup; any load or validation failure surfaces as a
     * RuntimeException from here.
     */
    public void init() {
        loadFromJSONDefinition();
    }

    /**
     * Nacteni pokud mozno vseho nyni (i s oddelenymi kategoriemi).
     * Za dobu behu se predpoklada, ze resource nebude menena - jinak je nutno reinicializovat aplikaci.
     */
    public void loadFromJSONDefinition() {
        InputStream stream = null;
        final Resource resource;
        try {
            // On a development machine the file is read straight from the SQL module directory, so
            // sqlQueriesModulePath must be set first; otherwise it comes from the classpath.
            if (CommonUtils.isDevelopmentMachine()) {
                //vyvojovy stroj - soubor primo z modulu s SQL definicemi
                resource = new FileSystemResource(new File(sqlQueriesModulePath, "sql/queries/categories.json"));
            } else {
                //normalni pouziti v aplikaci - zabaleno v JARu
                resource = new ClassPathResource("/queries/categories.json");
            } //if

            // A missing file is not an error: categories keeps its previous value, which is the
            // empty list before the first load.
            if (resource.exists()) {
                //jen pokud soubor je k dispozici
                stream = resource.getInputStream();

                //ctu obsah a necham ho transformovat
                QueryCategory[] arr = JSONUtils.JSON_OBJECT_MAPPER.readValue(stream, QueryCategory[].class);
                // Arrays.asList gives a fixed-size list backed by the array, so add or remove on
                // the list from getCategories() throws UnsupportedOperationException.
                List<QueryCategory> nacteny = Arrays.asList(arr);

                //kontrola obsahu a nastaveni
                checkItems(nacteny);
                // Assigned only after checkItems passes, so a rejected file leaves the previous
                // categories in place.
                this.categories = nacteny;
            } //if

        } catch (Exception ex) {
            throw new RuntimeException("Nelze nacist kategorie SQL dotazu!", ex);
        } finally {
            // Runs on every path; stream is still null when the resource does not exist.
            IOUtils.closeQuietly(stream);
        } //try
    }


    /**
     * Every item must pass its own definition check, and at least one must be named "default".
     * Duplicate names are not rejected.
     */
    private void checkItems(List<QueryCategory> list) {
        Assert.notNull(list, "Zadne kategorie nebyly nacteny!");

        QueryCategory defaultCategory = null;
        for (QueryCategory item: list) {
            item.checkCategoryDefinition();

            if (item.getName().equals("default")) {
                //ok
                defaultCategory = item;
            }
        } //for item
        Assert.notNull(defaultCategory, "Neni k dispozici vychozi kategorie s nazven 'default'!");

        if (isDebugEnabled) {
            logger.debug("Byly nacteny nasledujici kategorie SQL dotazu: " + list);
        } //if
    }

    /**
     * Vyhleda kategorii existujiciho dotazu k provedeni.
     * @param categoryName jmeno kategorie
     * @return kategorie nebo null
     */
    public QueryCategory getCategoryByName(String categoryName) {
        for (QueryCategory item: categories) {
            // The first match wins, so a later category with the same name is never found here. A
            // null categoryName returns null.
            if (item.getName().equals(categoryName)) {
                return item;
            } //if
        } //for item

        return null;
    }


    public List<QueryCategory> getCategories() {
        return categories;
    }

    public List<QueryCategory> getCategoriesForParent(String parentCategoryName) {
        // Objects.equals lets a null argument select the top-level categories, those with no
        // parentName.
        return categories.stream().filter(cat -> Objects.equals(cat.getParentName(), parentCategoryName)).collect(Collectors.toList());
    }

    public void setSqlQueriesModulePath(String sqlQueriesModulePath) {
        this.sqlQueriesModulePath = sqlQueriesModulePath;
    }
}
