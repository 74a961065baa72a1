/*
 * Passes an input image path, a parameter map and an output image path to the imaging service as a
 * serializable value holding no image data; the constructor only stores its arguments.
 */
package cz.zcu.services.imaging_service;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

public class TextRequest implements Serializable
{
	/**
	 * Has the same serialVersionUID value as Request, but deserialization still tells the two
	 * apart by class name.
	 */
	private static final long serialVersionUID = 4361172412336215261L;

	private String inputImagePath;
	private Map params;
	private String outputImagePath;

	public TextRequest(String inputImagePath, Map params, String outputImagePath) throws IOException
	{
		this.inputImagePath = inputImagePath;
		this.params = params;
		this.outputImagePath = outputImagePath;
	}

	public String getInputImagePath()
	{
		return inputImagePath;
	}

	public String getOutputImagePath()
	{
		return outputImagePath;
	}

	public Map getParams()
	{
		return params;
	}

	public String toString()
	{
		return "TextRequest{" +
		       "inputImagePath='" + inputImagePath + '\'' +
		       ", params=" + params +
		       ", outputImagePath='" + outputImagePath + '\'' +
		       '}';
	}
}
