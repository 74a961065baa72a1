/*
 * Immutable pair of a file name and its raw bytes.
 */
package cz.zcu.genericdao.utils;

import java.util.Arrays;

/**
 * Nazev souboru a jeho obsah
 */
public class FileNameAndContent {
	private final byte[] buf;

	private final String fileName;

	public FileNameAndContent(byte[] buf, String fileName) {
		this.buf = buf;
		this.fileName = fileName;
	}

	public byte[] getBuf() {
		return buf;
	}

	public String getFileName() {
		return fileName;
	}

	@Override
	public String toString() {
		// Prints every byte of the array, so the output grows with the file size.
		return "FileNameAndContent{" +
				"buf=" + Arrays.toString(buf) +
				", fileName='" + fileName + '\'' +
				'}';
	}
}
