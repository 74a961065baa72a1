/*
 * Holds an image decoded from an input stream, together with a parameter map and a name, in a form
 * that can be serialized for the imaging service. The constructor closes the given stream itself,
 * so callers must not read it afterwards.
 */
package cz.zcu.services.imaging_service;

import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.Serializable;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.media.jai.remote.SerializableRenderedImage;

import org.apache.commons.io.IOUtils;

public class Request implements Serializable
{
	private static final long serialVersionUID = 4361172412336215261L;

	private RenderedImage image;
	private Map params;
	private String name;

	public Request(InputStream inputStream, Map params, String name) throws IOException
	{
		// The true flag lets the wrapper seek backwards, which the retry below needs when it
		// rewinds to the start with seek(0).
		SeekableStream stream = SeekableStream.wrapInputStream(inputStream, true);
		
		try
		{
			// Wrapping the decoded image in SerializableRenderedImage lets it be written out with
			// the serialized Request.
			image = new SerializableRenderedImage(ImageIO.read(stream));
			IOUtils.closeQuietly(stream);
			IOUtils.closeQuietly(inputStream);
		}
		catch (Exception e)
		{
			// retry with a JPEG end-of-image marker appended
			InputStream additionalInputStream = new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xd9});
			InputStream sequenceInputStream = null;

			try
			{
				// If this second decode also throws, the exception leaves the constructor and
				// params and name are never set.
				stream.seek(0);
				sequenceInputStream = new SequenceInputStream(stream, additionalInputStream);
				stream = SeekableStream.wrapInputStream(sequenceInputStream, true);
				image = new SerializableRenderedImage(ImageIO.read(stream));
			}
			finally
			{
				IOUtils.closeQuietly(additionalInputStream);
				IOUtils.closeQuietly(stream);
				IOUtils.closeQuietly(inputStream);
				IOUtils.closeQuietly(sequenceInputStream);
			}
		}

		this.params = params;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Map getParams()
	{
		return params;
	}

	public RenderedImage getImage()
	{
		return image;
	}

	public String toString()
	{
		return "Request{" +
		       "image=" + image +
		       ", params=" + params +
		       ", name='" + name + '\'' +
		       '}';
	}
}
