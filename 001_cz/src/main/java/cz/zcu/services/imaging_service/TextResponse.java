/*
 * Reports the outcome of an image job as the output image path plus an integer result flag, both
 * set in the constructor and afterwards only read.
 */
package cz.zcu.services.imaging_service;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TextResponse implements Serializable {

	/**
	 * Logger
	 */
	private transient Logger logger = Logger.getLogger(TextResponse.class);

	/**
	 * Transient like the logger, so it is not serialized; a deserialized instance holds false
	 * here, and that is what toString prints.
	 */
	private transient boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Nastaveni navratove hodnoty z metody
	 */
	private int resultFlag;

	/**
	 * UID
	 */
	private static final long serialVersionUID = -8824033712392643453L;

	private String outputImagePath;

	public TextResponse(String outputImagePath, int resultFlag) {
		this.outputImagePath = outputImagePath;
		this.resultFlag = resultFlag;
	}

	public String getOutputImagePath() {
		return outputImagePath;
	}

	/**
	 * Navrati nastaveni navratove hodnoty metody
	 * @return int
	 */
	public int getResultFlag() {
		return this.resultFlag;
	}

	@Override
	public String toString() {
		return "TextResponse{" +
				"isDebugEnabled=" + isDebugEnabled +
				", resultFlag=" + resultFlag +
				", outputImagePath='" + outputImagePath + '\'' +
				'}';
	}
}
