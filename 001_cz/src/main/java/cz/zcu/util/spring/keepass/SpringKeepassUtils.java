package cz.zcu.util.spring.keepass;

import cz.zcu.logging.Logger;
import cz.zcu.shared.keepass.KeePassConfigFileProvider;
import cz.zcu.util.common.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;

/** Lets Spring read configuration files from the encrypted KeePass storage. */
public abstract class SpringKeepassUtils {
	private static final Logger logger = Logger.getLogger(SpringKeepassUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static final String CONTAINS_KONFIGURACE = "konfigurace";
	public static final String ENDS_PROPERTIES = ".properties";

	/** On development machines with KeePass enabled, for every location whose URL contains "konfigurace" and ends with ".properties"
	 * (each file name only once) adds the same-named file from the encrypted KeePass storage.
	 * The KeePass variants are placed before the other files in the returned list; the original locations are kept.
	 * Otherwise the given list is returned unchanged.*/
	public static List<Resource> alterConfigFileLocations(final List<Resource> locations) {
		// Without development machine, enabled KeePass or a list, the same list object is
		// returned.
		if (locations == null || !CommonUtils.isDevelopmentMachine() || !KeePassConfigFileProvider.isEnabled())
			return locations;

		// Keyed by bare file name, so the same name in several directories gets only one KeePass
		// variant.
		Set<String> filenamesProcessed = new HashSet<>(2);
		List<Resource> locationsNew = new ArrayList<>(locations.size());
		int indexKamVkladam = 0;
		for (Resource location : locations) {
			// Null entries are dropped from the result.
			if (location == null)
				continue;

			locationsNew.add(location);

			String fileName = location.getFilename();
			String filenameFull;
			try {
				filenameFull = location.getURL().toString();
			} catch (IOException e) {
				// An empty name fails the "konfigurace" check below, so a location without a URL
				// is kept but never replaced.
				filenameFull = "";
			}

			if (!filenameFull.contains(CONTAINS_KONFIGURACE))
				continue;
			if (!filenameFull.endsWith(ENDS_PROPERTIES))
				continue;
			if (filenamesProcessed.contains(fileName))
				continue;

			filenamesProcessed.add(fileName);

			logger.info("Nahrazuji konfiguracni soubor '" + fileName + "' v konfiguracnim souboru Springu za variantu z sifrovaneho uloziste...");

			byte[] configFile = KeePassConfigFileProvider.getConfigFileForName(fileName);
			// A missing KeePass variant aborts startup instead of silently using the plain file.
			if (configFile == null)
				throw new IllegalStateException("Nelze nacist konfiguracni soubor '" + fileName + "' z chraneneho KeePass uloziste!");
			// Variants go to the front in original order: [a, b] both matching gives [kpA, kpB, a,
			// b].
			locationsNew.add(indexKamVkladam,
					new ByteArrayResource(configFile));
			indexKamVkladam++;
		}

		return locationsNew;
	}
}
