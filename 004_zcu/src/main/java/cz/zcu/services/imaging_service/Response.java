/*
 * Carries a result image, an integer result flag and a name back from the imaging service, and
 * writes that image to a file. Both writeTo methods log any failed write, including a format that
 * has no ImageIO writer, and rethrow it as an IllegalStateException.
 */
package cz.zcu.services.imaging_service;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.media.jai.remote.SerializableRenderedImage;

import org.apache.log4j.Logger;

public class Response implements Serializable
{
	private transient Logger logger = Logger.getLogger(Response.class);
	private transient boolean isDebugEnabled = logger.isDebugEnabled();
	private int resultFlag;
	private static final long serialVersionUID = -8824033712392643453L;
	private RenderedImage image;
	private String name;

	public Response(RenderedImage image, int resultFlag, String name)
	{
		// The image is copied into a SerializableRenderedImage so the whole response can be
		// serialized.
		this.image = new SerializableRenderedImage(image);
		this.resultFlag = resultFlag;
		this.name = name;
	}

	public RenderedImage getImage()
	{
		return image;
	}

	public String getName()
	{
		return name;
	}

	public void writeTo(File file, String formatName)
	{
		try
		{
			if (!ImageIO.write(image, formatName, file))
				throw new IOException("no image writer for format " + formatName);
		}
		catch (Exception e)
		{
			logger.error("nelze ulozit obrazek!", e);
			throw new IllegalStateException("nelze ulozit obrazek!", e);
		}
	}

	public void writeTo(File file)
	{
		// Used when the file name has no dot; for example, "result" is written as jpg.
		String format = "jpg";
		String fileName = file.getName();

		try
		{
			if (fileName != null)
			{
				// For "out.png" the dot is at index 3, so the format becomes "png". Write errors
				// are logged and rethrown as unchecked exceptions.
				int index = fileName.lastIndexOf('.');

				if (index != -1)
					format = fileName.substring(index + 1);
			}

			// The format is the raw suffix after the last dot, so a name ending in a dot gives an
			// empty format, for which ImageIO finds no writer and the write fails.
			if (!ImageIO.write(image, format, file))
				throw new IOException("no image writer for format " + format);
		}
		catch (Exception e)
		{
			logger.error("nelze ulozit obrazek!", e);
			throw new IllegalStateException("nelze ulozit obrazek!", e);
		}
	}

	public int getResultFlag()
	{
		return resultFlag;
	}

	public String toString()
	{
		return "Response{" +
		       "isDebugEnabled=" + isDebugEnabled +
		       ", resultFlag=" + resultFlag +
		       ", image=" + image +
		       ", name='" + name + '\'' +
		       ", uuid=" + serialVersionUID +
		       '}';
	}
}
