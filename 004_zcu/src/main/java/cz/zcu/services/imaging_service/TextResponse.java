/*
 * Returns an output image path and an integer result flag from the imaging service; it is the
 * path-based counterpart of Response and holds no image.
 */
package cz.zcu.services.imaging_service;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TextResponse implements Serializable
{
	/**
	 * Transient fields are not serialized, so after deserialization they keep their default values
	 * and toString shows isDebugEnabled as false.
	 */
	private transient Logger logger = Logger.getLogger(TextResponse.class);
	private transient boolean isDebugEnabled = logger.isDebugEnabled();

	private int resultFlag;
	private static final long serialVersionUID = -8824033712392643453L;
	private String outputImagePath;

	public TextResponse(String outputImagePath, int resultFlag)
	{
		this.outputImagePath = outputImagePath;
		this.resultFlag = resultFlag;
	}

	public String getOutputImagePath()
	{
		return outputImagePath;
	}

	public int getResultFlag()
	{
		return resultFlag;
	}

	public String toString()
	{
		return "TextResponse{" +
		       "isDebugEnabled=" + isDebugEnabled +
		       ", resultFlag=" + resultFlag +
		       ", outputImagePath='" + outputImagePath + '\'' +
		       '}';
	}

}
