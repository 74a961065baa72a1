/*
 * Holds a fixed registry of named workspace projects, each a category plus an ordered list of
 * module names, built once at class load into PROJECTS keyed by project name. Static queries
 * select projects, or the union of their module names, by category. Instance methods look up the
 * stored names in IdeaWorkspaceModule.MODULES, and for repositories in
 * IdeaWorkspaceRepository.REPOS, then test or map the modules they find. The name lists are the
 * only stored state, and nothing looked up is cached here, so each call repeats the lookups.
 */
package cz.zcu.util.idea;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class IdeaWorkspaceProject {

    public static final String CATEGORY_CORE = "core";
    public static final String CATEGORY_STAG = "stag";
    public static final String CATEGORY_STAG_ADMIN = "stag_admin";
    public static final String CATEGORY_CIV = "civ";
    public static final String CATEGORY_ES = "es";
    public static final String CATEGORY_POKUSY = "pokusy";

    /**
     * Registry entries use only stag and civ of these three, since no entry is registered under
     * core, so passing this set to the category queries selects the stag and civ projects.
     */
    public static final Set<String> DEFAULT_PROJECT_CATEGORIES = Set.of(CATEGORY_CORE, CATEGORY_STAG, CATEGORY_CIV);

    /**
     * Keyed by getName and filled only by the static block below.
     */
    public static final Map<String, IdeaWorkspaceProject> PROJECTS;

    static {
        // The order of additions does not affect lookups because the list is collapsed into a map,
        // but each project name must be unique.
        List<IdeaWorkspaceProject> list = new ArrayList<>();
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "StagVse", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries", "StagPortletsJSR168", "ws", "civ-portal", "PortalNapovedy", "vis-db", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "StagPortlets", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries", "StagPortletsJSR168", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "StagPortletsDB", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries", "StagPortletsJSR168", "vis-db", "PortalNapovedy", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "StagAndPortal", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries", "StagPortletsJSR168", "civ-portal", "PortalNapovedy", "vis-db", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "ws", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries", "ws", "vis-db", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "StagOthers", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SwingCommons", "CourseCatalog", "RozvrhEditor_2", "PlanEditor", "StagForms", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "AllOthers", List.of("ZCUCommons", "PortletValidation", "ZCUPortlets", "RTShow", "PortalUpdaterShared", "PortalUpdaterRepository", "PortalUpdaterClient", "ZCUCommonsSpringWebValidation5", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "ZCUPortlets", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "ZCUPortlets", "ZCUCommonsSpringWebValidation5", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "CIVPortal", List.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "civ-portal", "ZCUPortlets", "ZCUCommonsSpringWebValidation5", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "SQLQueries", List.of("ZCUCommons", "SQLQueries", "vis-db", "PortalNapovedy")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "CZV_Portlets", List.of("ZCUCommons", "ZCUCommonsSpringWebValidation5", "CZV_Portlets", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "PortalNapovedy", List.of("PortalNapovedy", "BuildScripts")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "SamplePortletApp", List.of("ZCUCommons", "ZCUCommonsSpringWebValidation5", "SamplePortletApp", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "InfoPortalZCU", List.of("ZCUCommons", "InfoPortalZCU")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "AU3V", List.of("ZCUCommons", "ZCUCommonsSpringWebValidation5", "AU3V-Core", "AU3V-DAO", "AU3V-Zdroje", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "Courseware", List.of("ZCUCommons", "CoursewarePortlets2", "CoursewareRemoteInterface", "CoursewareDAO", "StagDAO", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "UUDArtCamp", List.of("ZCUCommons", "UUDArtCamp", "ZCUCommonsSpringWebValidation5", "zdroje")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "WhoIs", List.of("WhoIs")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "shz_frontend", List.of("shz_frontend", "ZCUCommons")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "ZCUCommonsShared", List.of("ZCUCommonsShared")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "Generator", List.of("Generator", "ZCUCommons")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG, "ewp-connector-api", List.of("ewp-connector-api")));
        list.add(new IdeaWorkspaceProject(CATEGORY_ES, "ES", List.of("ESAZ", "ESInt", "ESCommons")));
        list.add(new IdeaWorkspaceProject(CATEGORY_STAG_ADMIN, "StagAdmin", List.of("puppet", "default-content")));
        list.add(new IdeaWorkspaceProject(CATEGORY_POKUSY, "MigraceEE", List.of("civ-portal2", "ZCUCommonsShared2", "ZCUCommons2", "StagCommons2", "StagDAO2", "GenericDAO2", "PortletValidation2", "StagPortletsJSR1682", "SQLQueries")));
        list.add(new IdeaWorkspaceProject(CATEGORY_CIV, "JISPortlets", List.of("ZCUCommons", "PortletValidation", "zdroje", "JISPortlets")));

        // Collectors.toMap throws IllegalStateException on a repeated key, so adding a second
        // entry with an existing name makes class initialisation fail.
        PROJECTS = list.stream().collect(Collectors.toMap(IdeaWorkspaceProject::getName, Function.identity()));
    }

    /**
     * Categories are matched with an exact, case-sensitive Set.contains on the stored category.
     * For example, {"es"} returns only the ES project, and an empty set returns an empty set with
     * no defined order.
     */
    public static Set<IdeaWorkspaceProject> getAllProjectsForCategories(Set<String> categories) {
        return PROJECTS.values().stream().filter(x -> categories.contains(x.category)).collect(Collectors.toSet());
    }

    /**
     * Every module name is looked up, and each module must report isUsedForCommunityEdititon;
     * allMatch gives true for a project with no modules.
     */
    public boolean isUsedForCommunityEdititon() {
        return this.getModuleReferences().stream().allMatch(IdeaWorkspaceModule::isUsedForCommunityEdititon);
    }

    /**
     * Modules shared by several projects collapse into one entry, so selecting the stag projects
     * yields ZCUCommons once although many of them list it; {"es"} gives ESAZ, ESInt and
     * ESCommons.
     */
    public static Set<String> getAllModuleNamesForCategories(Set<String> categories) {
        Set<IdeaWorkspaceProject> projects = getAllProjectsForCategories(categories);

        Set<String> result = new HashSet<>();
        projects.stream().map(IdeaWorkspaceProject::getModules).forEach(result::addAll);

        return result;
    }

    /**
     * Comparison is by module name only: the given modules are reduced to their names, and that
     * name set must contain every name in this project's list.
     */
    public boolean isAllMyModulesAreInSet(Set<IdeaWorkspaceModule> set) {
        Set<String> allModuleNames = set.stream().map(IdeaWorkspaceModule::getName).collect(Collectors.toSet());
        return allModuleNames.containsAll(modules);
    }

    /**
     * Matched exactly against the category sets passed to the static queries.
     */
    private String category;
    private String name;

    /**
     * Module names in declared order, which the instance methods look up in
     * IdeaWorkspaceModule.MODULES on each call.
     */
    private List<String> modules;

    /**
     * Stores the list as given, without copying it; the registry passes List.of lists, which
     * cannot be modified.
     */
    public IdeaWorkspaceProject(String category, String name, List<String> modules) {
        this.category = category;
        this.name = name;
        this.modules = modules;
    }

    /**
     * Returns true as soon as one module reports isWebAppType, and false for an empty module list.
     */
    public boolean isHasSomeWebApp() {
        return this.getModuleReferences().stream().anyMatch(IdeaWorkspaceModule::isWebAppType);
    }

    /**
     * Keeps the declared order while dropping modules whose isLibrary is true.
     */
    public List<IdeaWorkspaceModule> getNotLibraryModules() {
        return this.modules.stream().map(IdeaWorkspaceModule.MODULES::get).filter(x -> !x.isLibrary()).toList();
    }

    /**
     * Yields one repository per module in module order, so a repository holding several of the
     * project's modules appears several times.
     */
    public List<IdeaWorkspaceRepository> getRepositories() {
        return this.getModuleReferences().stream().map(IdeaWorkspaceModule::getRepository).map(IdeaWorkspaceRepository.REPOS::get).toList();
    }

    /**
     * One lookup per name, so order and length match getModules.
     */
    public List<IdeaWorkspaceModule> getModuleReferences() {
        return this.modules.stream().map(IdeaWorkspaceModule.MODULES::get).toList();
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    /**
     * Case-insensitive test of the project name, so among the registered entries only the ES
     * project answers true.
     */
    public boolean isEs() {
        return "ES".equalsIgnoreCase(name);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getModules() {
        return modules;
    }

    /**
     * The module list is left out of the text.
     */
    @Override
    public String toString() {
        return "IdeaWorkspaceProject{" +
                "name='" + name + '\'' +
                ", category='" + category + '\'' +
                '}';
    }


}
