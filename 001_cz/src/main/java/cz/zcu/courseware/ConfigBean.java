/*
 * Keeps the application's settings in static fields, so a value set once through an instance
 * setter can be read anywhere through the class. Whatever creates the bean calls the setters
 * first; until then the fields hold null or their initial values. The static getters for file size
 * and session timeout parse their stored strings on each call. The self-test checks that the
 * documents directory can be written.
 */
package cz.zcu.courseware;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.io.File;
import java.io.IOException;

/**
 * The ConfigBeanIf part exposes only the export path and username. The ApplicationSelfTestable
 * part lets the self-test run invokeApplicationSelfTest.
 */
public class ConfigBean implements ConfigBeanIf, ApplicationSelfTestable {
	
	/**
	 * Flag whether application runs in development or production mode.
	 */
	public static boolean DEVELOPMENT_MODE = true;

	
	/**
	 * Cesta k adresari s dokumenty
	 */
	public static String dokumentyCesta;
	/**
	 * Implicitni maximalni velikost souboru v MB 
	 */
	public static String maxDocumentFileSize;
	
	/**
	 * Adresar s XML sablonami
	 */
	public static String XML_TEMPLATE_ROOT_DIR = null;
	
	/**
	 * Flag, zda se maji XML sablony vykonavat
	 */
	public static boolean executeXml = false;
	
	
	public static String ldapUser;

	public static String publicPages;
	
	public static boolean allowReview = true;
	
	public static String sessionTimeout;
	
	public static String portalAuthorizedURL;
	
	public static String downloadServletURL;
	
	public static String vizitkaEditURL = null;
	
	public static String akRok = "2016";
	
	public static String authorizedDownloadURL = null;
	
	/**
	 * Settings for the course export. Only the path and username are also reachable through
	 * ConfigBeanIf.
	 */
	public static String exportPredmetCesta;
	public static String exportPredmetUsername;
	public static String exportPredmetPassword;
	public static String exportPredmetPrepareScript;
	public static String exportPredmetFinishScript;
	public static String exportPredmetUrl;
	
	public static String fileExplorerDocumentRoot;
	
	public static boolean fullsizeCourseware;
	
	/**
	 * Static so callers need no bean instance. It returns whatever the last
	 * setFileExplorerDocumentRoot call stored, or null before any call.
	 */
	public static String getFileExplorerDocumentRoot() {
		return fileExplorerDocumentRoot;
	}

	/**
	 * Instance setters write the shared static fields, so every ConfigBean instance sees the same
	 * values and the last call wins.
	 */
	public void setFileExplorerDocumentRoot(String fileExplorerDocumentRoot) {
		ConfigBean.fileExplorerDocumentRoot = fileExplorerDocumentRoot;
	}

	public String getVizitkaEditURL() {
		return vizitkaEditURL;
	}

	public void setVizitkaEditURL(String vizitkaEditURL) {
		ConfigBean.vizitkaEditURL = vizitkaEditURL;
	}

	public void setExecuteXml(boolean executeXml) {
		ConfigBean.executeXml = executeXml;
	}

	public void setXML_TEMPLATE_ROOT_DIR(String XML_TEMPLATE_ROOT_DIR) {
		ConfigBean.XML_TEMPLATE_ROOT_DIR = XML_TEMPLATE_ROOT_DIR;
	}
	
	public void setDEVELOPMENT_MODE(boolean DEVELOPMENT_MODE) {
		ConfigBean.DEVELOPMENT_MODE = DEVELOPMENT_MODE;
	}


	public void setDokumentyCesta(String dokumentyCesta) {
		ConfigBean.dokumentyCesta = dokumentyCesta;
	}
	
	public void setExportPredmetCesta(String exportPredmetCesta) { 
		ConfigBean.exportPredmetCesta = exportPredmetCesta;
	}
	
	@Override
	public String getExportPredmetCesta() {
		return exportPredmetCesta;
	} 

		
	public void setLdapUser(String ldapUser) {
		ConfigBean.ldapUser = ldapUser;
	}

	public String getLdapUser() {
		return ldapUser;
	}
	
	public static String getPublicPages() {
		return publicPages;
	}

	public void setPublicPages(String publicPages) {
		ConfigBean.publicPages = publicPages;
	}

	public boolean isAllowReview() {
		return allowReview;
	}

	public void setAllowReview(boolean allowReview) {
		ConfigBean.allowReview = allowReview;
	}  
	
	/**
	 * Vraci implicitni maximalni velikost souboru v bajtech
	 * 
	 * @return
	 */
	public static int getMaxDocumentFileSize() {
		// The configured value is in megabytes and is turned into bytes: "5" gives 5 * 1024 * 1024
		// = 5242880. A null or non-numeric string throws NumberFormatException. The int result
		// holds values only up to 2047 MB.
		return Integer.valueOf(maxDocumentFileSize) * 1024 * 1024;
	}


	public void setMaxDocumentFileSize(String maxDocumentFileSize) {
		ConfigBean.maxDocumentFileSize = maxDocumentFileSize;
	}


	public void setSessionTimeout(String sessionTimeout) {
		ConfigBean.sessionTimeout = sessionTimeout;
	}

	public static int getSessionTimeout() {
		// Parsed again on each call, so setSessionTimeout must run first. A null or non-numeric
		// value throws NumberFormatException.
		return Integer.valueOf(sessionTimeout);
	}
	
	public void setPortalAuthorizedURL(String url) {
		ConfigBean.portalAuthorizedURL = url;
	}
	
	public static String getPortalAuthorizedURL() {
		return ConfigBean.portalAuthorizedURL;
	}
	
	public void setDownloadServletURL(String url) {
		ConfigBean.downloadServletURL = url;
	}
	
	public static String getDownloadServletURL() {
		return ConfigBean.downloadServletURL;
	}

	public void setAkRok(String akRok) {
		ConfigBean.akRok = akRok;
	}
	
	public void setAuthorizedDownloadURL(String authorizedDownloadURL) {
		ConfigBean.authorizedDownloadURL = authorizedDownloadURL;
	}
	
	public void setExportPredmetUsername(String exportPredmetUsername) {
		ConfigBean.exportPredmetUsername = exportPredmetUsername;
	}
	
	@Override
	public String getExportPredmetUsername() {
		return exportPredmetUsername;
	}
	
	public void setExportPredmetPassword(String exportPredmetPassword) {
		ConfigBean.exportPredmetPassword = exportPredmetPassword;
	}
	
	public String getExportPredmetPassword() {
		return exportPredmetPassword;
	}

	public String getExportPredmetPrepareScript() {
		return exportPredmetPrepareScript;
	}

	public void setExportPredmetPrepareScript(String exportPredmetPrepareScript) {
		ConfigBean.exportPredmetPrepareScript = exportPredmetPrepareScript;
	}

	public String getExportPredmetFinishScript() {
		return exportPredmetFinishScript;
	}

	public void setExportPredmetFinishScript(String exportPredmetFinishScript) {
		ConfigBean.exportPredmetFinishScript = exportPredmetFinishScript;
	}
	
	public void setExportPredmetUrl(String exportPredmetUrl) {
		ConfigBean.exportPredmetUrl = exportPredmetUrl;
	}
	
	public String getExportPredmetUrl() {
		return exportPredmetUrl;
	}
	
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		// test zapisovatelnosti adresare s dokumenty
		if (HelperFunctions.isEmpty(dokumentyCesta))
			return null;
		File repoDir = null;
		try {
			// getCanonicalFile resolves relative parts of the configured path before the check. It
			// is the call here that declares IOException.
			repoDir = new File(dokumentyCesta).getCanonicalFile();
			return HelperFunctions.checkDirectoryContentsWritable(repoDir);
		} catch (IOException e) {
			// An IOException from resolving the path is turned into an ERROR-level result carrying
			// the exception message rather than being thrown.
			return new SelfTestResult(SelfTestResult.Level.ERROR, "Chyba pri testu pristupnosti adresare s dokumenty: " + e.getMessage());
		}
	}

	/***
	 * Implicitne vypnuto
	 * @param fullsizeCourseware
	 */
	public void setFullsizeCourseware(boolean fullsizeCourseware) {
		// The static field defaults to false, so full-size mode stays off unless this setter is
		// called with true.
		ConfigBean.fullsizeCourseware = fullsizeCourseware;
	}

	public boolean getFullsizeCourseware() {
		return fullsizeCourseware;
	}
	
}
