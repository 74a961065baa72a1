/*
 * Holds what was parsed from one docbook file: its path, included file paths, section ids,
 * keywords and flattened text. The collections keep insertion order and ignore duplicates and
 * nulls.
 */
package cz.zcu.stag.search.queries._static.portal_structure;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashSet;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "path")
class Docbook {
	private final String path;
	private final Collection<String> includedDocbookPaths = new LinkedHashSet<>();
	private final Collection<String> sectionIds = new LinkedHashSet<>();
	private final Collection<String> keywords = new LinkedHashSet<>();
	private String content;

	Docbook(String path) throws IOException {
		this.path = path;
	}

	public void addSectionId(String sectionId) {
		if (sectionId != null) {
			sectionIds.add(sectionId);
		}
	}

	public void addIncludedDocbookPath(String docbookPath) {
		if (docbookPath != null) {
			includedDocbookPaths.add(DocbookParser.normalizePath(docbookPath));
		}
	}

	public void addKeyword(String keyword) {
		if (keyword != null) {
			keywords.add(keyword);
		}
	}

	public void setContent(String content) {
		// Trims the text and collapses every whitespace run to one space, e.g. " a\n\n b " becomes
		// "a b"; null content throws NullPointerException.
		this.content = content.trim().strip().replaceAll("\\s+|\n+", " ");
	}
}
