package cz.zcu.util.common;

import java.io.File;

/**
 * Soubor, ktery se pri uklidu (napr. po zneplatneni session) smaze.
 */
public class CleanableFile implements Cleanable {

	private final File file;

	public CleanableFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Smaze soubor, pokud existuje.
	 */
	@Override
	public void clean() {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	@Override
	public String toString() {
		return "CleanableFile " + file;
	}
}
