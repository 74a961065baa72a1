/*
 * Parses a docbook file and, recursively, the files it includes, collecting one Docbook per file
 * into an ordered set. parseXML normalizes the path and runs the SAX parser with a fresh handler.
 * It then adds the result and resolves its include paths relative to the file's folder, parsing
 * each existing include in turn. A file is added before its includes are parsed, so the set is
 * filled in depth-first pre-order.
 */
package cz.zcu.stag.search.queries._static.portal_structure;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import javax.xml.parsers.SAXParser;

import lombok.ToString;
import lombok.Value;

import org.apache.commons.io.FilenameUtils;
import org.xml.sax.SAXException;

@Value
@ToString(exclude = "saxParser")
class DocbookParser {
	SAXParser saxParser;
	Collection<Docbook> docbooks = new LinkedHashSet<>();

	void parseXML(String path) throws IOException, SAXException {
		// Normalizing first makes one file reached through different relative forms get the same
		// path, which is what Docbook equality compares.
		path = normalizePath(path);

		// set and implement the event handler:
		DocbookXMLFileHandler handler = new DocbookXMLFileHandler(path);
		// A missing file is reported on standard error and skipped rather than thrown.
		if (!Files.exists(Paths.get(path))) {
			System.err.println(MessageFormat.format("Soubor {0} neexistuje.", path));
			return;
		}

		// parse the file
		saxParser.parse(path, handler);
		// collect the parsed docbook and parse the files it includes
		Collection<String> resources = new ArrayList<>();
		processDocbook(handler.getDocbook(), resources);
		processIncludes(resources);
	}

	/**
	 * Změní oddělovače a umožní tak pracovat s cestou jak na Windows tak v Unixu.
	 *
	 * @param path Cesta.
	 * @return Normalizována cesta.
	 */
	static String normalizePath(String path) {
		// Resolves "." and ".." segments, then switches separators to the running system's, e.g.
		// "a/./b/../c.xml" becomes "a/c.xml" on Unix.
		return FilenameUtils.separatorsToSystem(Paths.get(path).normalize().toString());
	}

	private void processDocbook(Docbook docbook, Collection<String> resources) {
		includeXMLFiles(docbook, resources);
		docbooks.add(docbook);
	}

	private void processIncludes(Collection<String> resources) throws IOException, SAXException {
		for (String res : resources) {
			parseXML(res);
		}
	}

	private void includeXMLFiles(Docbook docbook, Collection<String> resources) {
		// A path with no parent folder falls back to the root separator, so its includes are
		// resolved from the filesystem root.
		String docbookFolder = new File(docbook.getPath()).getParent();
		if (docbookFolder == null) {
			docbookFolder = File.separator;
		}

		for (String includedDocbookPath : docbook.getIncludedDocbookPaths()) {
			// Include paths are taken relative to the including file's folder, not the working
			// directory.
			includedDocbookPath = docbookFolder + File.separator + includedDocbookPath;
			includedDocbookPath = normalizePath(includedDocbookPath);
			// Includes that do not exist are dropped here, so only existing files reach parseXML.
			if (Files.exists(Paths.get(includedDocbookPath))) {
				resources.add(includedDocbookPath);
			}
		}
	}
}
