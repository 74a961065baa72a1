/*
 * Loads the paths of a development workspace from ideaWorkspaceConfig.properties, looking in the
 * working directory and then in the user's home. If neither file exists, it asks on the console
 * for the repository directory instead. Missing or invalid required directories print a message
 * and end the JVM with status 1. Paths left unset are then derived under the development
 * directory. init must run before the getters, which otherwise return null.
 */
package cz.zcu.util.idea;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Konfigurace workspace s projekty pro IntelliJ IDEA, z properties souboru
 * ideaWorkspaceConfig.properties
 */
public class IdeaWorkspaceConfig {

	/**
	 * After init this holds the canonical path with forward slashes, and it is the base for every
	 * derived default path.
	 */
	private String developmentDirPath;
	private String visRepoLocalPath;
	private String projectsRootPath;
	private String projectsOutPath;
	private String libsAfsPath;
	private String libsLocalPath;
	private String openJdkIdeaName;
	
	private String tomcatRootPath;

	private Set<String> projectCategories;
	/**
	 * zda pouzivat komunitni edici IntelliJ IDEA
	 */
	private boolean ideaCommunityEdition;

	public void init() throws IOException {
		Properties props = new Properties();
		File file = new File("ideaWorkspaceConfig.properties");
		
		// A relative name resolves against the JVM's working directory, so that copy wins over the
		// one in the home directory.
		if (!file.isFile()) {
			file = new File(System.getProperty("user.home") + "/ideaWorkspaceConfig.properties");
			
			if (!file.isFile()) {
				file = null;
				
				System.out
						.println("Nelze najit soubor ideaWorkspaceConfig.properties - ani v aktualnim adresari, ani v profilu uzivatele.");
				System.out
						.println("Zadejte jmeno adresare, kde mate naklonovany GIT repositar 'vis-repo' nebo stisknete Ctrl-C pro ukonceni: ");
				Scanner sc = new Scanner(System.in);
				final String dir = sc.nextLine();
				File dirX = new File(dir);
				if (!dirX.isDirectory()) {
					System.out.println("Adresar neexistuje, koncim.");
					System.exit(1);
				}
				
				// Only this path is known after the prompt: no properties are loaded, so
				// projectCategories stays null and ideaCommunityEdition stays false.
				visRepoLocalPath = dir;
			}
		}
		
		if (file != null) {
			System.out.println("Nacitam konfiguraci ze souboru: " + file.getAbsolutePath());
			// Properties.load with an InputStream reads the file as ISO-8859-1, so other
			// characters need unicode escapes.
			props.load(new FileInputStream(file));

			developmentDirPath = props.getProperty("developmentDirPath", null);
			visRepoLocalPath = props.getProperty("visRepoLocalPath", null);
			projectsRootPath = props.getProperty("projectsRootPath", null);
			projectsOutPath = props.getProperty("projectsOutPath", null);
			libsLocalPath = props.getProperty("libsLocalPath", null);
			tomcatRootPath = props.getProperty("tomcatRootPath", null);
			libsAfsPath = props.getProperty("libsAfsPath", null);
			
			openJdkIdeaName = props.getProperty("openJdkIdeaName", null);

			// Only "true", in any letter case, turns this on. A missing key counts as false.
			ideaCommunityEdition = "true".equalsIgnoreCase(props.getProperty("ideaCommunityEdition", null));
			
			String projectCategoriesStr = props.getProperty("projectCategories", null);
			if (projectCategoriesStr == null || projectCategoriesStr.trim().length() == 0) {
				projectCategories = IdeaWorkspaceProject.DEFAULT_PROJECT_CATEGORIES;
			} else {
				String[] splitArray = projectCategoriesStr.split(",");
				// Entries are trimmed and deduplicated, so "web, core,web" gives {web, core}. An
				// empty entry such as in "a,,b" is kept as an empty string.
				projectCategories = Arrays.stream(splitArray).map(String::trim).collect(Collectors.toSet());
			}
		}
		
		// At least one of these paths is required, because the development directory is taken from
		// one or the other.
		if (visRepoLocalPath == null && developmentDirPath == null) {
			System.out.println("V konfiguracnim souboru neni uvedeno visRepoLocalPath ani developmentDirPath, koncim.");
			System.exit(1);
		}
		
		File developmentDir = null;
		File visRepoDirFile = null;
		if (visRepoLocalPath != null) {
			visRepoDirFile = new File(visRepoLocalPath);
			if (!visRepoDirFile.isDirectory()) {
				System.out.println("visRepoLocalPath neni existujici adresar! (" + visRepoLocalPath + ")");
				System.exit(1);
			}
		}
		
		if (developmentDirPath != null) {
			developmentDir = new File(developmentDirPath);
			if (!developmentDir.isDirectory()) {
				System.out.println("developmentDir neni existujici adresar! (" + developmentDirPath + ")");
				System.exit(1);
			}
		}
		
		// root adresar - rodic 'vis-repo' adresare
		if (developmentDir == null) {
			// With only the repository path given, its parent becomes the root: /work/vis-repo
			// gives /work.
			developmentDir = visRepoDirFile.getParentFile();
		}
		
		// Backslashes become forward slashes, so C:\dev turns into C:/dev for the derived paths
		// below.
		developmentDirPath = developmentDir.getCanonicalPath().replace('\\', '/');
		
		// Each of these defaults applies only when its key was absent. With /work as the root, for
		// example, this gives /work/projects, /work/out, /work/libs and /work/tomcat.
		if (projectsRootPath == null) {
			projectsRootPath = developmentDirPath + "/projects";
		}
		if (projectsOutPath == null) {
			projectsOutPath = developmentDirPath + "/out";
		}
		if (libsLocalPath == null) {
			libsLocalPath = developmentDirPath + "/libs";
		}
		if (tomcatRootPath == null) {
			tomcatRootPath = developmentDirPath + "/tomcat";
		}
		if (libsAfsPath == null) {
			libsAfsPath =  "//afs/univ.example/software/j2ee/lib_new";
		}
		if (openJdkIdeaName == null) {
			openJdkIdeaName = "OpenJDK 17";
		}
	}

	public String getVisRepoLocalPath() {
		return visRepoLocalPath;
	}

	public String getProjectsRootPath() {
		return projectsRootPath;
	}

	public String getDevelopmentDirPath() {
		return developmentDirPath;
	}

	public String getLibsAfsPath() {
		return libsAfsPath;
	}

	public String getLibsLocalPath() {
		return libsLocalPath;
	}
	
	public String getProjectsOutPath() {
		return projectsOutPath;
	}
	
	public String getOpenJdkIdeaName() {
		return openJdkIdeaName;
	}
	
	public String getTomcatRootPath() {
		return tomcatRootPath;
	}

	/**
	 * May be null when the configuration came from the console prompt rather than a file.
	 */
	public Set<String> getProjectCategories() {
		return projectCategories;
	}

	public boolean isIdeaCommunityEdition() {
		return ideaCommunityEdition;
	}

}
