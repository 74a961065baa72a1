/*
 * Immutable, serializable pair built by the TeX log scan: the error excerpt from the log (an empty
 * string when no error line was found) and the exported data file path (null when it cannot be
 * determined); it is carried in the report exception.
 */
package cz.zcu.reports.logic.executors.tex;

import java.io.Serializable;

public class TexErrorInfo implements Serializable {

	private static final long serialVersionUID = -5005195662367607803L;

	private final String errorFromLogFile;
	private final String sourceFileWithError;

	public TexErrorInfo(String errorFromLogFile, String sourceFileWithError) {
		this.errorFromLogFile = errorFromLogFile;
		this.sourceFileWithError = sourceFileWithError;
	}

	public String getErrorFromLogFile() {
		return errorFromLogFile;
	}

	public String getSourceFileWithError() {
		return sourceFileWithError;
	}

	@Override
	public String toString() {
		return "TexErrorInfo{" +
				       "errorFromLogFile='" + errorFromLogFile + '\'' +
				       ", sourceFileWithError='" + sourceFileWithError + '\'' +
				       '}';
	}
}
