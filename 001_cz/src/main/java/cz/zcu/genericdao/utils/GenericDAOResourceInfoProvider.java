/*
 * Supplies a ResourceInfo for a Locale. It loads the ResourceInfo from the directory set in
 * resourceBundlesSourcesLocation, or falls back to the application's default ResourceInfo when
 * that setting is blank, starts with "$QUERY", lacks either All bundle file, or fails to read.
 * afterPropertiesSet resolves the directory and the two bundle files once. After that, every
 * getResourceInfo call compares their modification times and rebuilds a URLClassLoader over the
 * directory when they change. Loaded ResourceInfo objects are cached per locale, and the cache is
 * emptied on each reload. destroy closes the current loader. The most recently constructed
 * instance is also reachable statically through getInstance.
 */
package cz.zcu.genericdao.utils;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;

public class GenericDAOResourceInfoProvider implements DisposableBean, InitializingBean {
	/**
	 * Returns null until a constructor has run; a later construction replaces the earlier
	 * instance.
	 */
	private static final Logger logger = Logger.getLogger(GenericDAOResourceInfoProvider.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private String resourceBundlesSourcesLocation;
	/**
	 * Cache nactenych ResourceInfo podle Locale
	 */
	private final Map<Locale, ResourceInfo> localResourceInfoCache = new HashMap<>(4);
	private Resource rootResource;
	private Resource localBundleCZFile;
	private Resource localBundleENFile;
	/**
	 * Newest modification time of the two bundle files at the last reload; -1 means nothing has
	 * been loaded yet.
	 */
	private long lastModified = -1;
	private URLClassLoader urlClassLoader;
	private static GenericDAOResourceInfoProvider instance;

	public GenericDAOResourceInfoProvider() {
		instance = this;
	}

	public static GenericDAOResourceInfoProvider getInstance() {
		return instance;
	}

	public synchronized ResourceInfo getResourceInfo(Locale locale) {
		// rootResource stays null when afterPropertiesSet rejected the configuration or was never
		// called, so no file access happens on this path.
		if (rootResource == null) {
			//vychoziho resource bundle pokud neni nastaveno nastaveni
			return ResourceInfo.getResourceInfo(locale);
		}
		try {
			// Taking the newer of the two times means a change to either file triggers a reload,
			// e.g. CZ at 1000 and EN at 1200 gives 1200.
			long actLastModified = Math.max(localBundleCZFile.lastModified(), localBundleENFile.lastModified());
			if ((urlClassLoader == null || lastModified <= 0 || actLastModified > lastModified)) {
				ResourceInfo result;
				//tady se bude znovu nacitat z disku
				synchronized (this) {
					logger.info("Module GenericDAO is rereading resource bundle files (All.properties)...");
					// The old loader is closed and the cache cleared before the new loader exists,
					// so no cached ResourceInfo keeps pointing at a closed loader.
					closeActUrlClassLoader();
					localResourceInfoCache.clear();
					// The loader is rooted at the directory itself, so bundle names resolve as
					// paths beneath it.
					urlClassLoader = new URLClassLoader(new URL[]{rootResource.getFile().toURI().toURL()});
					result = new ResourceInfo(locale, urlClassLoader);
					localResourceInfoCache.put(locale, result);
					lastModified = actLastModified;
				}
				return result;
			} else {
				// Locales first requested after a reload are built lazily against the same current
				// loader.
				ResourceInfo result = localResourceInfoCache.get(locale);
				if (result == null) {
					result = new ResourceInfo(locale, urlClassLoader);
					localResourceInfoCache.put(locale, result);
				}

				return result;
			}

		} catch (IOException e) {
			logger.errorNoMessage("Chyba pri nacitani resource bundlu z cesty '" + resourceBundlesSourcesLocation +
					"', budou pouzity vychozi z aplikace!", e);
			return ResourceInfo.getResourceInfo(locale);
		}
	}

	@Override
	public void afterPropertiesSet() throws Exception {

		// Reset first so that every early return below leaves the provider in fallback mode.
		rootResource = null;

		if (HelperFunctions.isEmpty(resourceBundlesSourcesLocation) || resourceBundlesSourcesLocation.startsWith("$QUERY")) {
			return ;
		}

		rootResource = GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(resourceBundlesSourcesLocation);
		// Bundle name dots become path separators, e.g. location "/res" gives
		// "/res/cz/zcu/util/resources/nl/All.properties"; the next line adds the "_en" variant.
		localBundleCZFile = GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(resourceBundlesSourcesLocation + "/" + "cz.zcu.util.resources.nl.All".replace('.', '/') + ".properties");
		localBundleENFile = GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(resourceBundlesSourcesLocation + "/" + "cz.zcu.util.resources.nl.All".replace('.', '/') + "_en.properties");

		// Both files are required because getResourceInfo reads the modification time of each one.
		if (!localBundleCZFile.exists() || !localBundleENFile.exists()) {
			//fallback to default system resource bundles
			rootResource = null;
			logger.errorNoMessage("Chyba pri nacitani resource bundlu z cesty '" + resourceBundlesSourcesLocation +
					"', budou pouzity vychozi z aplikace!");
		}
	}

	@Override
	public void destroy() throws Exception {
		closeActUrlClassLoader();
	}

	public void setResourceBundlesSourcesLocation(String resourceBundlesSourcesLocation) {
		this.resourceBundlesSourcesLocation = resourceBundlesSourcesLocation;
	}

	/**
	 * Close errors are ignored. The field is set to null so that the next getResourceInfo call
	 * treats the state as "no loader" and reloads.
	 */
	private void closeActUrlClassLoader() {
		if (urlClassLoader != null) {
			try {
				urlClassLoader.close();
			} catch (Exception ignored) {
			}
			urlClassLoader = null;
		}
	}

}
