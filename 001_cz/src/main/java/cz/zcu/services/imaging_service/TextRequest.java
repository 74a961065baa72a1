/*
 * Holds an image job as file paths instead of pixels: an input image path, a parameter map and an
 * output image path. All three are set once in the constructor and afterwards only read through
 * the getters, so the whole request can be serialized as is.
 */
package cz.zcu.services.imaging_service;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

public class TextRequest implements Serializable {

	private String inputImagePath;

	/**
	 * The caller's map is kept by reference, not copied.
	 */
	private Map params;

	private String outputImagePath;

	/**
	 * UID
	 */
	private static final long serialVersionUID = 4361172412336215261L;

	/**
	 * Constructor
	 *
	 * @param inputImagePath String
	 * @param params Map
	 * @param outputImagePath String
	 * @throws IOException
	 */
	public TextRequest(String inputImagePath, Map params, String outputImagePath) throws IOException {
		this.inputImagePath = inputImagePath;
		this.params = params;
		this.outputImagePath = outputImagePath;
	}

	public String getInputImagePath() {
		return inputImagePath;
	}

	public String getOutputImagePath() {
		return outputImagePath;
	}

	public Map getParams() {
		return params;
	}

	@Override
	public String
	toString() {
		return "TextRequest{" +
				"inputImagePath='" + inputImagePath + '\'' +
				", params=" + params +
				", outputImagePath='" + outputImagePath + '\'' +
				'}';
	}
}
