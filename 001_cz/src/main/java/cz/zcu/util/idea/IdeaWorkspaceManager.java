/*
 * Builds a local IntelliJ IDEA workspace from a shared AFS tree. run() calls prepare,
 * syncModuleLibs, createIdeaProjects and syncTomcat in that order, and the later steps read the
 * config, FreeMarker configuration and selection sets that prepare fills. Per module, the compile,
 * provided and src library folders are mirrored from AFS; IML and .idea files are rendered from
 * classpath templates, and Tomcat is unpacked from a zip. Generated project directories, IML files
 * and the Tomcat directory that already exist are left as they are, and only missing ones are
 * created. main can restrict the work to one project named by the first argument.
 */
package cz.zcu.util.idea;

import freemarker.cache.ClassTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Nastroj, ktery pripravi prostredi pro IntelliJ IDEA: synchronizuje knihovny
 * modulu z AFS do lokalniho adresare, vygeneruje IML soubory modulu a konfiguraci
 * projektu a pripravi Tomcat rozbalenim archivu z AFS.
 */
@SuppressWarnings("deprecation")
public class IdeaWorkspaceManager {

	/**
	 * Package name as a slash-separated resource path, e.g. cz.zcu.util.idea becomes
	 * cz/zcu/util/idea; prepare appends "/templates" to locate the FreeMarker templates on the
	 * classpath.
	 */
	public static final String PCKG = IdeaWorkspaceManager.class.getPackageName().replace(".", "/");
		
	/** Definice cesty v AFS na TOMCAT zazipovany.
	 */
	public static final String TOMCAT_LIB_AFS_FILE = "/!TomcatDevelopment/CIVPortal.zip";

	/** Jmeno adresare s LIBECKAMI pro compile v ramci modulu.
	 */
	public static final String LIB_COMPILE_DIR = "compile";
	
	/** Jmeno adresare s LIBECKAMI typu provided v ramci modulu.
	 */
	public static final String LIB_PROVIDED_DIR = "provided";
	
	/** Jmeno adresare se zdrojovymi LIBECKAMI v ramci modulu.
	 */
	public static final String LIB_SRC_DIR = "src";
	
	/**
	 * Created in the constructor but only populated by init() in prepare, so its getters are used
	 * after prepare.
	 */
	private IdeaWorkspaceConfig config;
	
	/**
	 * Stays null until prepare runs; both runTemplate variants depend on it.
	 */
	private Configuration configuration;

	/** Pokud je nastaveno, zpracuje se pouze tento projekt.
	 */
	private String onlyProject;
	
	/**
	 * Modules accepted by doModule; drives both the library sync and IML creation.
	 */
	private Set<IdeaWorkspaceModule> modulesToGo;
	
	/**
	 * Projects whose modules all lie in modulesToGo, so a project is never generated with a module
	 * that was filtered out.
	 */
	private Set<IdeaWorkspaceProject> projectsToGo;
	
	/**
	 * Repository objects looked up in REPOS by each selected module's repository name.
	 */
	private Set<IdeaWorkspaceRepository> reposToGo;
	
	public IdeaWorkspaceManager() {
		config = new IdeaWorkspaceConfig();
	}
	
	/**
	 * The order matters: the sync and generation steps iterate sets built in prepare, and template
	 * rendering needs the configuration created there.
	 */
	public void run() throws Exception {
		prepare();
		syncModuleLibs();
		createIdeaProjects();
		syncTomcat();
	}

	/**
	 * Exits the JVM with status 1 when the AFS libs directory is not reachable, before any local
	 * file is written.
	 */
	private void prepare() throws IOException {
		System.out.println("Prepare ...");
		config.init();
		System.out.println("Pouzite kategoire projektu: " + config.getProjectCategories());
		
		if (!new File(config.getLibsAfsPath()).isDirectory()) {
			System.out.println("Neni dostupny adresar na AFS, aplikace nemuze pokracovat: " + config.getLibsAfsPath());
			System.exit(1);
		}
		
		// Konfiguracni komponenta FreeMarker
		configuration = new Configuration(Configuration.VERSION_2_3_23);
		// Templates are resolved relative to PCKG + "/templates" through the class loader, so
		// template names below are plain file names in that folder.
		configuration.setTemplateLoader(new ClassTemplateLoader(IdeaWorkspaceManager.class.getClassLoader(), PCKG + "/templates"));
		configuration.setDefaultEncoding("UTF-8");
		// RETHROW_HANDLER makes template errors surface as TemplateException instead of being
		// printed into the generated file.
		configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		
		// musi zpracovat pouze definovane kategorie projektu
		modulesToGo = IdeaWorkspaceModule.MODULES.values().stream()
				.filter(this::doModule)
				.collect(Collectors.toSet());
		
		// project ktere obsahuji pouze moduly pro zpracovani podlae config.projectCategories
		projectsToGo = IdeaWorkspaceProject.PROJECTS.values().stream()
				.filter(proj -> proj.isAllMyModulesAreInSet(modulesToGo))
				.collect(Collectors.toSet());
		
		// repozitare zpracovavanych modulu
		reposToGo = modulesToGo.stream()
				.map(IdeaWorkspaceModule::getRepository)
				.map(IdeaWorkspaceRepository.REPOS::get)
				.collect(Collectors.toSet());
	}

	/**
	 * Synchronizace LIBs z AFS do LOCAL adresare. 
	 */
	private void syncModuleLibs() throws IOException {
		new File(config.getLibsLocalPath()).mkdirs();
		
		System.out.println("Syncing module libs ...");
		// Each module gets libs-local/<moduleName>/compile, provided and src mirrored from the
		// same three folders under the AFS libs path.
		for (IdeaWorkspaceModule module : modulesToGo) {
			File afsLibDir = new File(config.getLibsAfsPath(), module.getName());
			File localLibDir = new File(config.getLibsLocalPath(), module.getName());
			syncLibSubDir(new File(localLibDir, LIB_COMPILE_DIR), new File(afsLibDir, LIB_COMPILE_DIR));
			syncLibSubDir(new File(localLibDir, LIB_PROVIDED_DIR), new File(afsLibDir, LIB_PROVIDED_DIR));
			syncLibSubDir(new File(localLibDir, LIB_SRC_DIR), new File(afsLibDir, LIB_SRC_DIR));
		}
	}
	
	/**
	 * Synchronizuje jeden adresar lib/src/provided
	 */
	private void syncLibSubDir(File destDir, File srcDir) throws IOException {
		// The destination is created even when the AFS folder is missing; the else branch then
		// removes it, and File.delete removes a directory only when it is empty.
		destDir.mkdirs();
		
		if (srcDir.isDirectory()) { 
			// nejprve smazeme soubory v LOCAL adresari, ktere v AFS nejsou
			File files[] = destDir.listFiles();
			// Only regular files are compared, by name; subdirectories are ignored. Example: local
			// a.jar and b.jar, AFS b.jar and c.jar, so a.jar is deleted here, c.jar is copied
			// below and b.jar is kept.
			if (files != null) for (File file: files) {
				if (!file.isFile()) continue;
				if (!new File(srcDir,file.getName()).isFile()) { 
					// pokud by nedaslo k vymazu, prejdeme dal
					try {
						file.delete();
					} catch (Exception e) {}
				}
			}
			
			// a teprve te kopirujeme chybejici soubory ...
			files = srcDir.listFiles();
			if (files != null) for (File file: files) {
				if (!file.isFile()) continue;
				File destFile = new File(destDir,file.getName());
				// A file is copied only when no local file of that name exists; an existing local
				// copy is not compared with AFS. copyFile with true keeps the AFS modification
				// date.
				if (!destFile.isFile()) {
					FileUtils.copyFile(file, destFile, true, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} 
		// pokud neni adresar v AFS, tak at ani neni v LOCAL
		else {
			try {
				destDir.delete();
			} catch (Exception e) {}
		}
	}
	
	private void createIdeaProjects() throws Exception {
		File projectsRootDir = new File(config.getProjectsRootPath());
		projectsRootDir.mkdirs();
		
		// IMLs are generated for every selected module first, independently of whether its
		// projects are generated below.
		createModuleImls();
		
		System.out.println("Vytvorim projekty pro IDEU - pouze ty, jejichz adresar dosud neexistuje " +
				"(chcete-li projekt obnovit, smazte jeho adresar)");
		for (IdeaWorkspaceProject project: projectsToGo) {
			File projectDir = new File(config.getProjectsRootPath(), project.getName());
			// An existing project directory is skipped entirely; deleting it is the only way to
			// get it regenerated.
			if (projectDir.isDirectory()) continue;
			System.out.println("Create project: " + project.getName());
									
			File projectIdeaDir = new File(projectDir, ".idea");
			FileUtils.deleteDirectory(projectDir);
			projectIdeaDir.mkdirs();
			
			Map<String,Object> data = new HashMap<>();
			data.put("config", config);
			data.put("project", project);
			
			// modules
			List<IdeaWorkspaceModule> projectModules = new ArrayList<>();
			// Module names are resolved through MODULES in the project's own order, and the list
			// keeps that order for the templates.
			for (String module: project.getModules()) {
				projectModules.add(IdeaWorkspaceModule.MODULES.get(module));
			}
			data.put("modules", projectModules);
			data.put("repositories", project.getRepositories());
			
			// jednotlive soubory configurace
			StringBuilder runConfigurations = new StringBuilder();
			for (IdeaWorkspaceModule module: projectModules) {
				// Per-module model; "typ" is overwritten between the two library renders, which
				// works because each render finishes before the next put.
				Map<String,Object> data2 = new HashMap<>();
				data2.put("config", config);
				data2.put("project", project);
				data2.put("module", module);
				
				// run configurace ...
				if (module.getRunConfigurations() != null) {
					for (String rc: module.getRunConfigurations()) {
						runConfigurations.append(runTemplate(rc, data2));
						runConfigurations.append("\n");
					}
				}
								
				// library pro compile configs
				if (module.isHasSources()) {
					data2.put("typ", "compile");
					// Library definitions are written as .idea/libraries/<module>_compile.xml and
					// <module>_provided.xml.
					runTemplate("library-xml.ftl", data2, new File(projectIdeaDir, "libraries/" + module.getName() + "_compile.xml"));
					data2.put("typ", "provided");
					runTemplate("library-xml.ftl", data2, new File(projectIdeaDir, "libraries/" + module.getName() + "_provided.xml"));
				}			
				
				// artifacts ... pro knihovny ne
				// portal artifakt
				if (!module.isLibrary() && module.getWebAppName() != null) {
					runTemplate("artifact-xml.ftl", data2, new File(projectIdeaDir, "artifacts/" + module.getName() + "_portal.xml"));
				}
				// a volny artifakt pokud existuje 
				if (module.getCustomArtifacts() != null) {
					// Key is the template name, value is the output path relative to the .idea
					// directory.
					for (Map.Entry<String,String> entry: module.getCustomArtifacts().entrySet()) {
						runTemplate(entry.getKey(), data2, new File(projectIdeaDir, entry.getValue()));	
					}
				}
			}
			data.put("run_configurations", runConfigurations.toString());

			// Rendered after the module loop so that run_configurations already holds every
			// module's snippets.
			runTemplate("compiler-xml.ftl", data, new File(projectIdeaDir, "compiler.xml"));
			runTemplate("misc-xml.ftl", data, new File(projectIdeaDir, "misc.xml"));
			runTemplate("modules-xml.ftl", data, new File(projectIdeaDir, "modules.xml"));
			runTemplate("workspace-xml.ftl", data, new File(projectIdeaDir, "workspace.xml"));
			runTemplate("vcs-xml.ftl", data, new File(projectIdeaDir, "vcs.xml"));
			runTemplate("encodings-xml.ftl", data, new File(projectIdeaDir, "encodings.xml"));
			runTemplate("conventionalCommit-xml.ftl", data, new File(projectIdeaDir, "conventionalCommit.xml"));
		}
	}
	
	/** Vytvori IML soubory pro Java moduly postupne vsech projektu.
	 */
	private void createModuleImls() throws TemplateException, IOException {
		for (IdeaWorkspaceModule module: modulesToGo) {
			String relativePathToVisRepo = module.getRepository();
			if (relativePathToVisRepo==null) relativePathToVisRepo = module.getName();
			// kanonicka cesta k adresari modulu
			File moduleDir = new File(new File(config.getDevelopmentDirPath(), module.getRepository()), module.getRelativePathInRepository()).getCanonicalFile();
			
			// zaradeni do adresare modules
			File modulesImlDir = new File(config.getProjectsRootPath(), "modules");
			modulesImlDir.mkdirs();
						
			File moduleIml = new File(modulesImlDir, module.getName() + ".iml");

			// An existing IML is kept untouched; delete it to have it regenerated.
			if (moduleIml.isFile()) {
				System.out.println("Modul '" + module.getName() + "' v IDEE neobnovuji, soubor jiz existuje a neprepisuji jej");
				continue;
			}
			
			System.out.println("Create module IML: " + module.getName());
			moduleIml.delete();
					
			Map<String,Object> data = new HashMap<>();
			data.put("config", config);
			data.put("module", module);
			// Backslashes become slashes, so C:\dev\vis\web is passed to the template as
			// C:/dev/vis/web.
			data.put("moduleDir", moduleDir.getAbsolutePath().replace('\\', '/'));
						
			runTemplate("module-iml.ftl", data, moduleIml);
		}
	}
	
	
	/**
	 * Vraci true, kdyz se ma modul zpracovat.
	 */
	private boolean doModule(IdeaWorkspaceModule module) {
		// With onlyProject set, PROJECTS.get must find it; main checks this before calling
		// setOnlyProject. A module is kept only when it belongs to that project, to one of the
		// configured categories and, for Community Edition, is marked usable there.
		if (onlyProject != null && !IdeaWorkspaceProject.PROJECTS.get(onlyProject).getModules().contains(module.getName())) return false;
		
		Set<String> modules = IdeaWorkspaceProject.getAllModuleNamesForCategories(config.getProjectCategories());
		if (!modules.contains(module.getName())) return false;
		
		if (config.isIdeaCommunityEdition() && !module.isUsedForCommunityEdititon()) return false; 
		
		return true;
	}
	
	/**
	 * Resi pripravu Tomcatu.
	 */
	private void syncTomcat() throws FileNotFoundException {
		// Nothing happens when the Tomcat directory already exists, and the method returns
		// silently when the zip is not on AFS.
		File tomcatRootPath = new File(config.getTomcatRootPath());
		
		if (tomcatRootPath.isDirectory()) {
			System.out.println("Tomcat neobnovuji, adresar jiz existuje a neprepisuji jej: " + config.getTomcatRootPath());
			return;
		}
		System.out.println("Prepare tomcat...");
		
		File srcTomcat = new File(config.getLibsAfsPath() + TOMCAT_LIB_AFS_FILE);
		if (!srcTomcat.isFile()) {
			return;
		}		
		// extractZIP closes the ZipInputStream, which also closes the wrapped file stream.
		extractZIP(new BufferedInputStream(new FileInputStream(srcTomcat)), tomcatRootPath);
	}
	
	
	/**
	 * Creates missing parent directories, overwrites any existing file in UTF-8 and closes the
	 * writer even when rendering fails.
	 */
	private void runTemplate(String templateName, Map<String,Object> dataModel, File outputFile) throws IOException, TemplateException {
		Template template = configuration.getTemplate(templateName);
		OutputStreamWriter osw = null;
		try {
			outputFile.getParentFile().mkdirs();
			osw = new OutputStreamWriter(new FileOutputStream(outputFile), StandardCharsets.UTF_8);
			template.process(dataModel, osw);
		} finally {
			if (osw != null) osw.close();
		}
	}
	
	/**
	 * In-memory variant, used for run configuration snippets that are merged into one string.
	 */
	private String runTemplate(String templateName, Map<String,Object> dataModel) throws IOException, TemplateException {
		Template template = configuration.getTemplate(templateName);
		StringWriter sw = new StringWriter();
		template.process(dataModel, sw);
		return sw.toString();
	}
	
	/**
	 * Entries are handled in archive order; every path goes through entryFile, and any IOException
	 * is rethrown as a RuntimeException, with the entry name when writing a file fails.
	 */
	private void extractZIP(InputStream inputStream, File destDir) {
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);		
		try {
			ZipEntry inputEntry;
			while ((inputEntry = zipInputStream.getNextEntry()) != null) {
				if (inputEntry.isDirectory()) {
					File dest = entryFile(destDir, inputEntry.getName());
					dest.mkdirs();
					continue;
				}
				
				File dest = entryFile(destDir, inputEntry.getName());
				// Parent directory of the target file, e.g. /opt/tomcat/conf/server.xml gives
				// /opt/tomcat/conf, created before the file is opened.
				String fullPath = FilenameUtils.getFullPathNoEndSeparator(dest.getAbsolutePath());
				if (fullPath != null) new File(fullPath).mkdirs();
				OutputStream fos = null;
				try {
					fos = new BufferedOutputStream(new FileOutputStream(dest));
					// Reads until the end of the current entry only; getNextEntry then moves on to
					// the following one.
					copyLarge(zipInputStream, fos);
				} catch (IOException e) {
					throw new RuntimeException("Chyba pri rozbalovani polozky ZIP souboru pro tisk: " + inputEntry.getName(), e);					
				} finally {
					if (fos != null) fos.close();
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Chyba pri rozbalovani ZIP souboru", e);
		} finally {
			closeQuietly(zipInputStream);
		}
	}
	
	/**
	 * Vraci soubor pro polozku ZIP souboru, ktery musi lezet uvnitr ciloveho adresare.
	 */
	private static File entryFile(File destDir, String entryName) throws IOException {
		// Both paths are canonicalised before comparison. Example: destDir /opt/tomcat with entry
		// ../x resolves to /opt/x, which fails the check. Path.startsWith compares whole name
		// elements, so /opt/tomcat2 does not pass as inside /opt/tomcat.
		File dest = new File(destDir, entryName);
		if (!dest.getCanonicalFile().toPath().startsWith(destDir.getCanonicalFile().toPath())) {
			throw new IOException("Polozka ZIP souboru lezi mimo cilovy adresar: " + entryName);
		}
		return dest;
	}
	
	/**
	 * Spusti pripravu 
	 */
	public static void main(String[] args) throws Exception {
		// Only the first argument is used; an unknown project name fails before any file is
		// touched.
		System.out.println("Nastroj na pripravu prostedi pro vyvoj VIS spusten...");

		IdeaWorkspaceManager ideaWorkspaceManager = new IdeaWorkspaceManager();
		
		if (args!=null && args.length > 0) {
			String onlyProject = args[0];
			// zjistim jestli projekt existuje
			if (!IdeaWorkspaceProject.PROJECTS.containsKey(onlyProject)) throw new IllegalArgumentException("Project neexistuje: " + onlyProject);
			System.out.println("Bude spusteno pouze pro projekt: " + onlyProject);
			ideaWorkspaceManager.setOnlyProject(onlyProject);
		}
		
		ideaWorkspaceManager.run();
	}

	public void setOnlyProject(String onlyProject) {
		this.onlyProject = onlyProject;
	}	

	/**
	 * Copies in 8192-byte chunks and returns the byte total, e.g. reads of 8192, 8192 and 3616
	 * bytes return 20000; neither stream is flushed or closed here.
	 */
	public static long copyLarge(InputStream inputStream, OutputStream outputStream)
			throws IOException {
		Objects.requireNonNull(inputStream, "inputStream");
		Objects.requireNonNull(outputStream, "outputStream");
		byte[] buffer = new byte[8192];
		long count = 0;
	    for (int n; -1 != (n = inputStream.read(buffer)); ) {
	        outputStream.write(buffer, 0, n);
	        count += n;
	    }
	    return count;
	}	
	
	/**
	 * A null argument is ignored and an IOException from close is swallowed; other exceptions
	 * still propagate.
	 */
	public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (final IOException ioe) {
            // ignore
        }
    }
	
}
