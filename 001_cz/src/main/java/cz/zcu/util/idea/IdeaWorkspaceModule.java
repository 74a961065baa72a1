/*
 * Holds a fixed table of workspace modules, each described by its name, repository location,
 * source, resource and test folders, web app name and the names of the modules it depends on. The
 * static initializer builds every entry once, when the class loads, and indexes the entries by
 * name in MODULES. Dependencies are stored only as names and are resolved through that map when
 * getAllDependencyCompile or getAllDependencyProvided runs, so an entry may name a module declared
 * further down the table. Getters fill in a default repository and path where an entry left them
 * null. Equality and hashing use the name alone, which is what lets the dependency walks drop
 * repeats.
 */
package cz.zcu.util.idea;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class IdeaWorkspaceModule {

    /**
     * Lookup from module name to its entry, filled once by the static initializer and read by both
     * dependency walks. Only the reference is final.
     */
    public final static Map<String, IdeaWorkspaceModule> MODULES;

    private String name;

    /**
     * Null means the module lives in the default repository returned by getRepository.
     */
    private String repository;
    /**
     * Null means the module's folder in the repository is named after the module itself, as
     * getRelativePathInRepository does.
     */
    private String relativePathInRepository;

    /**
     * Any non-null value, the empty string included, makes isWebAppType true. Several entries
     * share the same value, such as "ROOT", so this field need not be unique.
     */
    private String webAppName;
    private boolean library;

    private boolean usedForCommunityEdititon;

    /**
     * Folder names relative to the module path. Null or empty means isHasSources reports false.
     */
    private Set<String> pathSources;
    private Set<String> pathResources;

    private Set<String> pathTestSources;
    private Set<String> pathTestResources;

    /**
     * Names of other modules, each of which must be a key of MODULES by the time a dependency walk
     * reaches it, or that walk throws.
     */
    private Set<String> modulesDependencyCompile;
    private Set<String> modulesDependencyProvided;

    private String webappDirName;

    /**
     * Keys are .ftl file names and values are relative paths of XML files. It is null for every
     * entry that passes nothing.
     */
    private Map<String, String> customArtifacts;

    /**
     * Set only for ESAZ in the table and null for every other entry, so callers must handle null.
     */
    private Set<String> runConfigurations;

    static {
        // Each entry is built with the positional constructor, so arguments go in this order:
        // name, repository, relative path, web app name, library flag, community flag, sources,
        // resources, test sources, test resources, compile dependencies, provided dependencies,
        // webapp dir, custom artifacts, run configurations. Set.of and Map.of reject duplicate
        // elements or keys, so a repeated folder name in one set fails class loading.
        List<IdeaWorkspaceModule> list = new ArrayList<>();

        //ZCU Standard
        list.add(new IdeaWorkspaceModule("ZCUCommons", null, null, null, true, true,
                Set.of("JavaSource"), Set.of("resources"), Set.of("test"), Set.of(),
                Set.of(), Set.of(), "web",
                Map.of("artifact-idea-workspace-prepare-xml.ftl", "artifacts/IdeaWorkspacePrepare.xml"), null));
        // Lists ZCUCommons as its only compile dependency. That module is added earlier, but order
        // in the list doesn't matter, because names are resolved only when a walk runs.
        list.add(new IdeaWorkspaceModule("StagDAO", null, null, null, true, false, Set.of("JavaSource", "src-clients"),
                Set.of(), Set.of("tests"), Set.of(),
                Set.of("ZCUCommons"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("PortletValidation", null, null, null, true, false, Set.of("src"), Set.of("resources"),
                Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("GenericDAO", null, null, null, true, false, Set.of("src"), Set.of("resources"),
                Set.of("tests"), Set.of(), Set.of("ZCUCommons", "PortletValidation"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("StagCommons", null, null, null, true, false, Set.of("src", "src-extern"),
                Set.of("resources", "reports"), Set.of("tests"), Set.of(),
                Set.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation"), Set.of(), "web", null, null));
        // Has no web app name and no dependencies, so both of its dependency walks return just
        // itself.
        list.add(new IdeaWorkspaceModule("SQLQueries", null, null, null, true, true, Set.of("fonts"),
                Set.of("sql", "reports"), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));

        // webAppName and name are the same here. For civ-portal and InfoPortalZCU further down
        // they differ, both using "ROOT".
        list.add(new IdeaWorkspaceModule("StagPortletsJSR168", null, null, "StagPortletsJSR168", false, false, Set.of("JavaSource"),
                Set.of("resources"), Set.of("test"), Set.of(), Set.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries"),
                Set.of(), "WebContent", null, null));

        // Has seven source folders and five test folders. Every folder name must be distinct
        // within its own Set.of call.
        list.add(new IdeaWorkspaceModule("ws", null, null, "ws", false, false, Set.of("src-core", "src-cxf-patches", "src-clients", "src-ws", "src-ws-zcu", "src-esb", "src-ewp/connector"),
                Set.of("resources-core", "resources-zcu", "resources-ewp"), Set.of("test", "test-ewp", "tests-core", "tests-esb", "tests-prihlaska"),
                Set.of("resources-test"), Set.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons", "SQLQueries"), Set.of(), "web", null, null));

        list.add(new IdeaWorkspaceModule("ZCUPortlets", null, null, "ZCUPortlets", false, false, Set.of("src"),
                Set.of("resources"), Set.of("test"), Set.of(), Set.of("ZCUCommons", "StagDAO", "GenericDAO", "PortletValidation", "StagCommons"), Set.of(), "web", null, null));

        // Its compile closure is civ-portal, ZCUCommons, StagDAO and StagCommons. StagCommons
        // brings in GenericDAO and PortletValidation through its own entry, so the walk returns
        // six modules in all.
        list.add(new IdeaWorkspaceModule("civ-portal", null, null, "ROOT", false, false, Set.of("src", "src-admin2"),
                Set.of("resources"), Set.of("tests"), Set.of(), Set.of("ZCUCommons", "StagDAO", "StagCommons"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("RTShow", null, null, "RTShow", false, false, Set.of("src"), Set.of(),
                Set.of("tests"), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));

        //Ostatni projekty
        list.add(new IdeaWorkspaceModule("CourseCatalog", null, null, "ects", false, false, Set.of("src"), Set.of(), Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));

        // Neither a library nor a web app: library is false and webAppName is null, so
        // isWebAppType is false.
        list.add(new IdeaWorkspaceModule("RozvrhEditor_2", null, null, null, false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons", "StagCommons", "StagDAO", "GenericDAO"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("StagForms", null, null, null, false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("SwingCommons", null, null, null, true, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("PlanEditor", null, null, null, false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons", "StagCommons", "StagDAO", "SwingCommons"), Set.of(), null, null, null));

        //Vis DB
        list.add(new IdeaWorkspaceModule("vis-db", "vis-db", ".", null, true, true, Set.of(), Set.of(), Set.of(), Set.of(),
                Set.of(), Set.of(), null, null, null));

        //Napoveda
        list.add(new IdeaWorkspaceModule("PortalNapovedy", null, null, null, true, true, Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));

        list.add(new IdeaWorkspaceModule("ZCUCommonsSpringWebValidation5", null, null, null, true, false, Set.of("src"),
                Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("CZV_Portlets", null, null, "CZV_Portlets", false, false, Set.of("src"),
                Set.of("resources"), Set.of("test"), Set.of(), Set.of("ZCUCommons", "ZCUCommonsSpringWebValidation5"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("UUDArtCamp", null, null, "UUDArtCamp", false, false, Set.of("src"),
                Set.of("resources"), Set.of("test"), Set.of(), Set.of("ZCUCommons", "ZCUCommonsSpringWebValidation5"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("SamplePortletApp", null, null, "SamplePortletApp", false, false, Set.of("src"),
                Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));

        // The empty string still counts as a web app name, so isWebAppType returns true for this
        // entry even though it has no sources.
        list.add(new IdeaWorkspaceModule("BuildScritrpts", null, null, "", false, true, Set.of(),
                Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));


        //Portal Updater
        list.add(new IdeaWorkspaceModule("PortalUpdaterShared", null, null, null, true, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of("ZCUCommons", "ZCUCommonsSpringWebValidation5"), Set.of(), null, null, null));
        // Its walk reaches ZCUCommons both directly and through ZCUCommonsSpringWebValidation5 and
        // PortalUpdaterShared. The contains check keeps a single copy.
        list.add(new IdeaWorkspaceModule("PortalUpdaterRepository", null, null, "PortalUpdaterRepository", false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(),
                Set.of("ZCUCommons", "ZCUCommonsSpringWebValidation5", "PortalUpdaterShared"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("PortalUpdaterClient", null, null, "PortalUpdaterClient", false, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of("ZCUCommons", "PortalUpdaterShared"), Set.of(), "web", null, null));

        //Default portal
        list.add(new IdeaWorkspaceModule("InfoPortalZCU", null, null, "ROOT", false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));

        //AU3V
        list.add(new IdeaWorkspaceModule("AU3V-Core", null, "AU3V/AU3V-Core", "ROOT", false, false, Set.of("src"),
                Set.of("resources"), Set.of("test"), Set.of(), Set.of("AU3V-DAO", "ZCUCommons", "ZCUCommonsSpringWebValidation5"), Set.of(), "web", null, null));
        // The relative path puts the module in an AU3V subfolder of the default repository, since
        // repository is null.
        list.add(new IdeaWorkspaceModule("AU3V-DAO", null, "AU3V/AU3V-DAO", null, true, false, Set.of("src"), Set.of(), Set.of("test"), Set.of(),
                Set.of("ZCUCommons", "ZCUCommonsSpringWebValidation5"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("AU3V-Doc", null, "AU3V/AU3V-Doc", null, true, false, Set.of("src"), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("AU3V-Zdroje", null, "AU3V/AU3V-Zdroje", null, true, false, Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), "web", null, null));

        list.add(new IdeaWorkspaceModule("zdroje", null, null, "zdroje", false, false, Set.of(), Set.of(), Set.of(), Set.of(),
                Set.of(), Set.of(), "WebContent", null, null));

        //Shared module
        list.add(new IdeaWorkspaceModule("ZCUCommonsShared", null, null, null, true, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of(), Set.of(), null, Map.of("artifact-zcu-commons-shared-xml.ftl", "artifacts/ZCUCommonsShared.xml"), null));

        //JIS moduly
        list.add(new IdeaWorkspaceModule("JISPortlets", null, null, "JISPortlets", false, false, Set.of("src"), Set.of("resources"),
                Set.of(), Set.of(), Set.of("ZCUCommons", "PortletValidation"), Set.of(), "web", null, null));

        //Courseware 2
        list.add(new IdeaWorkspaceModule("CoursewarePortlets2", null, null, "CoursewarePortlets2", false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(),
                Set.of("ZCUCommons", "CoursewareDAO", "CoursewareRemoteInterface", "StagDAO"), Set.of(), "web", null, null));
        // CoursewarePortlets2, added just above, names this module before it appears in the list.
        // That works because MODULES is complete before any walk runs.
        list.add(new IdeaWorkspaceModule("CoursewareDAO", null, null, null, true, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of("ZCUCommons", "CoursewareRemoteInterface"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("CoursewareRemoteInterface", null, null, null, true, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of("ZCUCommons"), Set.of(), null, null, null));

        //WhoIs
        list.add(new IdeaWorkspaceModule("WhoIs", null, null, "web1", false, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of(), Set.of(), "web", null, null));

        list.add(new IdeaWorkspaceModule("shz_frontend", null, null, null,
                false, false, Set.of("src/java"), Set.of("resources"),
                Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), "web", null, null));

        list.add(new IdeaWorkspaceModule("Generator", null, null, null, false, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("ewp-connector-api", null, null, null, false, false, Set.of("src"), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));
        // Sets its own repository and the path ".", so the module is the repository root rather
        // than a subfolder named after it.
        list.add(new IdeaWorkspaceModule("puppet", "puppet", ".", null, false, false, Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("default-content", "default-content", ".", null, false, false, Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));

        //ES
        list.add(new IdeaWorkspaceModule("ESAZ", "es", null,
                null, false, false, Set.of("src", "src-updater"),
                Set.of("resources"), Set.of("test-es2"), Set.of("resources-test"), Set.of("ESCommons"), Set.of(), null, null, Set.of("run-conf-es.ftl")));
        list.add(new IdeaWorkspaceModule("ESInt", "es", null, null, false, false, Set.of("src"), Set.of(), Set.of("test"), Set.of(), Set.of("ESCommons"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("ESCommons", "es", null, null, true, false, Set.of("src/main/java"), Set.of(), Set.of(), Set.of(), Set.of(), Set.of(), null, null, null));

        // Lives in the "pokusy" repository and depends on the "2"-suffixed copies of the standard
        // modules. Distinct names are what keep them apart from the originals in MODULES.
        list.add(new IdeaWorkspaceModule("civ-portal2", "pokusy", null, "ROOT", false, false, Set.of("src", "src-admin2"),
                Set.of("resources"), Set.of("tests"), Set.of(), Set.of("ZCUCommons2", "StagDAO2", "StagCommons2"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("ZCUCommonsShared2", "pokusy", null, null, true, false, Set.of("src"), Set.of(), Set.of(), Set.of(),
                Set.of(), Set.of(), null, Map.of("artifact-zcu-commons-shared-xml.ftl", "artifacts/ZCUCommonsShared.xml"), null));
        list.add(new IdeaWorkspaceModule("StagDAO2", "pokusy", null, null, true, false, Set.of("JavaSource", "src-clients"),
                Set.of(), Set.of("tests"), Set.of(), Set.of("ZCUCommons2"), Set.of(), null, null, null));
        list.add(new IdeaWorkspaceModule("StagCommons2", "pokusy", null, null, true, false, Set.of("src", "src-extern"),
                Set.of("resources", "reports"), Set.of("tests"), Set.of(), Set.of("ZCUCommons2", "StagDAO2", "GenericDAO2", "PortletValidation2"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("ZCUCommons2", "pokusy", null, null, true, true, Set.of("JavaSource"), Set.of("resources"), Set.of("test"), Set.of(), Set.of(), Set.of(), "web",
                Map.of("artifact-idea-workspace-prepare-xml.ftl", "artifacts/IdeaWorkspacePrepare.xml"), null));
        list.add(new IdeaWorkspaceModule("GenericDAO2", "pokusy", null, null, true, false, Set.of("src"), Set.of("resources"), Set.of("tests"), Set.of(), Set.of("ZCUCommons2", "PortletValidation2"), Set.of(), "web", null, null));
        list.add(new IdeaWorkspaceModule("PortletValidation2", "pokusy", null, null, true, false, Set.of("src"), Set.of("resources"), Set.of(), Set.of(), Set.of("ZCUCommons2"), Set.of(), "web", null, null));
        // Depends on SQLQueries rather than a "2" copy, so its closure mixes default-repository
        // and "pokusy" modules.
        list.add(new IdeaWorkspaceModule("StagPortletsJSR1682", "pokusy", null, "StagPortletsJSR168", false, false, Set.of("JavaSource"), Set.of("resources"), Set.of("test"), Set.of(),
                Set.of("ZCUCommons2", "StagDAO2", "GenericDAO2", "PortletValidation2", "StagCommons2", "SQLQueries"), Set.of(), "WebContent", null, null));

        // Collectors.toMap throws IllegalStateException on a repeated key, so two entries with the
        // same name make the class fail to initialize.
        MODULES = list.stream().collect(Collectors.toMap(IdeaWorkspaceModule::getName, Function.identity()));
    }

    /**
     * Leaves every set, map and string but the name null and both flags false. Such a module is
     * not a web app, has no sources, uses the default repository and path, and its walks return
     * only itself.
     */
    public IdeaWorkspaceModule(String name) {
        this.name = name;
    }

    /**
     * Stores every argument as given, null included. Null sets, maps and strings are handled by
     * the defaulting getters and by the null checks in the walks.
     */
    public IdeaWorkspaceModule(String name, String repository, String relativePathInRepository,
                               String webAppName, boolean library, boolean usedForCommunityEdititon, Set<String> pathSources, Set<String> pathResources,
                               Set<String> pathTestSources, Set<String> pathTestResources, Set<String> modulesDependencyCompile,
                               Set<String> modulesDependencyProvided, String webappDirName, Map<String, String> customArtifacts, Set<String> runConfigurations) {
        this.name = name;
        this.repository = repository;
        this.relativePathInRepository = relativePathInRepository;
        this.webAppName = webAppName;
        this.library = library;
        this.usedForCommunityEdititon = usedForCommunityEdititon;
        this.pathSources = pathSources;
        this.pathResources = pathResources;
        this.pathTestSources = pathTestSources;
        this.pathTestResources = pathTestResources;
        this.modulesDependencyCompile = modulesDependencyCompile;
        this.modulesDependencyProvided = modulesDependencyProvided;
        this.webappDirName = webappDirName;
        this.customArtifacts = customArtifacts;
        this.runConfigurations = runConfigurations;
    }

    /**
     * Tests only for null, so an empty web app name still counts as a web app.
     */
    public boolean isWebAppType() {
        return webAppName != null;
    }

    /**
     * Returns this module first, then the transitive compile closure without repeats. Each listed
     * name is looked up in MODULES, its own closure is fetched recursively, and entries not yet
     * present are appended. Set.of has no fixed iteration order, so only the first element's
     * position is fixed. For GenericDAO the result is GenericDAO, then ZCUCommons and
     * PortletValidation once each: three entries, though ZCUCommons is reached twice.
     */
    public List<IdeaWorkspaceModule> getAllDependencyCompile() {
        List<IdeaWorkspaceModule> result = new ArrayList<>();
        result.add(this);
        if (modulesDependencyCompile != null) {
            for (String s : modulesDependencyCompile) {
                IdeaWorkspaceModule module = MODULES.get(s);
                if (module == null) {
                    // An unknown dependency name fails the whole walk with
                    // IllegalArgumentException that names both modules. No partial list is
                    // returned.
                    throw new IllegalArgumentException("Modul '" + name + "' ma zavislost na neexistujici modul '" + s + "'!");
                }
                if (module.getAllDependencyCompile() != null) {
                    for (IdeaWorkspaceModule mdl : module.getAllDependencyCompile()) {
                        // contains relies on equals, which compares names only, so a module
                        // reached along two paths is added once.
                        if (!result.contains(mdl)) {
                            result.add(mdl);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same walk as the compile one, but over the provided dependencies. Every table entry passes
     * an empty set here, so for them the result is just the module itself.
     */
    public List<IdeaWorkspaceModule> getAllDependencyProvided() {
        List<IdeaWorkspaceModule> result = new ArrayList<>();
        result.add(this);
        if (modulesDependencyProvided != null) {
            for (String s : modulesDependencyProvided) {
                IdeaWorkspaceModule module = MODULES.get(s);
                if (module == null) {
                    throw new IllegalArgumentException("Modul '" + name + "' ma zavislost na neexistujici modul '" + s + "'!");
                }
                if (module.getAllDependencyProvided() != null) {
                    for (IdeaWorkspaceModule mdl : module.getAllDependencyProvided()) {
                        if (!result.contains(mdl)) {
                            result.add(mdl);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * False both for null, as in the one-argument constructor, and for an empty set, as for vis-db
     * or zdroje.
     */
    public boolean isHasSources() {
        return pathSources != null && !pathSources.isEmpty();
    }

    public String getName() {
        return name;
    }

    public String getRepository() {
        // Falls back to "vis-repo" when no repository was given. Entries such as ESAZ or puppet
        // override it.
        return repository == null ? "vis-repo" : repository;
    }

    public String getRelativePathInRepository() {
        // Falls back to the module name. AU3V-Core yields "AU3V/AU3V-Core" and vis-db yields ".".
        return relativePathInRepository == null ? name : relativePathInRepository;
    }

    public String getWebAppName() {
        return webAppName;
    }

    public boolean isLibrary() {
        return library;
    }

    public boolean isUsedForCommunityEdititon() {
        return usedForCommunityEdititon;
    }

    /**
     * Returns the stored reference, which may be null. Table entries hold the immutable sets made
     * by Set.of.
     */
    public Set<String> getPathSources() {
        return pathSources;
    }

    public Set<String> getPathResources() {
        return pathResources;
    }

    public Set<String> getPathTestSources() {
        return pathTestSources;
    }

    public Set<String> getPathTestResources() {
        return pathTestResources;
    }

    public Set<String> getModulesDependencyCompile() {
        return modulesDependencyCompile;
    }

    public Set<String> getModulesDependencyProvided() {
        return modulesDependencyProvided;
    }

    public Set<String> getRunConfigurations() {
        return runConfigurations;
    }

    public String getWebappDirName() {
        return webappDirName;
    }

    public Map<String, String> getCustomArtifacts() {
        return customArtifacts;
    }

    @Override
    public String toString() {
        // Lists name, web app name, library flag, folders, dependencies and webapp dir.
        // Repository, relative path, the community flag, custom artifacts and run configurations
        // are left out.
        return "IdeaWorkspaceModule{" +
                "name='" + name + '\'' +
                ", webAppName='" + webAppName + '\'' +
                ", library=" + library +
                ", pathSources=" + pathSources +
                ", pathResources=" + pathResources +
                ", pathTestSources=" + pathTestSources +
                ", pathTestResources=" + pathTestResources +
                ", modulesDependencyCompile=" + modulesDependencyCompile +
                ", modulesDependencyProvided=" + modulesDependencyProvided +
                ", webappDirName='" + webappDirName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a subclass instance never equals a plain instance with the
        // same name.
        if (o == null || getClass() != o.getClass()) return false;

        IdeaWorkspaceModule that = (IdeaWorkspaceModule) o;

        // Identity is the name alone: two instances with the same name are equal whatever their
        // other fields hold. Two null names are equal.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the name, with 0 for a null name, so equal modules share
        // a hash.
        return name != null ? name.hashCode() : 0;
    }
}
