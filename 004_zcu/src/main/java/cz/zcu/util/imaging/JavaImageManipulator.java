/*
 * Scales an image with JAI so it fits a maximum width and height while keeping its aspect ratio.
 * The path and File overloads open a stream, delegate to the stream overload and close the stream.
 * The stream overload decodes through a seekable wrapper and retries once with two bytes appended
 * if decoding fails. When no shrink is needed it rewinds and copies the source bytes. Otherwise it
 * subsamples by one scale factor and encodes PNG or JPEG depending on the target extension.
 * Failures are logged and mostly rethrown as ImageManipulatorException.
 */
package cz.zcu.util.imaging;

import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;

import javax.media.jai.InterpolationBilinear;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Manipulace s obrazky implementovana prostrednictvim JAI (Java Advanced Imaging) library
 */
public class JavaImageManipulator implements ImageManipulator
{

	public void scaleImage(String pSourcePath, String pScaledPath, int pMaxWidth, int pMaxHeight) throws ImageManipulatorException, IOException
	{
		FileInputStream fis = new FileInputStream(pSourcePath);

		try
		{
			scaleImage(fis, pScaledPath, pMaxWidth, pMaxHeight);
		}
		finally
		{
			fis.close();
		}
	}

	public void scaleImage(File pSourcePath, File pScaledPath, int pMaxWidth, int pMaxHeight) throws ImageManipulatorException, IOException
	{
		FileInputStream fis = new FileInputStream(pSourcePath);

		try
		{
			scaleImage(fis, pScaledPath.getPath(), pMaxWidth, pMaxHeight);
		}
		finally
		{
			fis.close();
		}
	}

	public void scaleImage(InputStream pSourcePath, String pScaledPath, int pMaxWidth, int pMaxHeight) throws ImageManipulatorException, IOException
	{
		BufferedImage image = null;
		double scale = 1;

		RenderedOp planarImage;
		// true allows seeking backwards, so the data can be rewound with seek(0) for the retry and
		// for the raw copy.
		SeekableStream ss = SeekableStream.wrapInputStream(pSourcePath, true);
		try
		{
			planarImage = JAI.create("stream", ss);

			image = planarImage.getAsBufferedImage();

		}
		catch (Exception e)
		{
			// obrazek se nepodarilo nacist, zkusi se to znovu s markerem EOI (0xFFD9) pridanym na konec dat

			InputStream bais = null;
			InputStream sis = null;
			try
			{
				logger.info("Nepodarilo se nacist obrazek: " + pScaledPath + ", zkousim fallback.");
				// Rewinds so the retry reads the data from its start.
				ss.seek(0);

				bais = new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD9});
				sis = new SequenceInputStream(ss, bais);
				// Wrapped again so the extended stream can also be rewound by the copy branch
				// below.
				ss = SeekableStream.wrapInputStream(sis, true);
				if (isDebugEnabled)
                {
                    logger.debug(ss.getClass());
                }
                RenderedOp ri = JAI.create("stream", ss);
				image = ri.getAsBufferedImage();
			}
			catch (IOException e1)
			{
				// Only IOException from the retry is caught; it is logged and wrapped with the
				// message of the first failure.
				logger.error(e, e);
				ss.close();
				throw new ImageManipulatorException(e.getMessage());
			}
			finally
			{
				if (sis != null)
				{
					sis.close();
				}
			}
		}

		int newWidth;
		int newHeight;

		// Any exception here, including an IOException from the copy, is logged and rethrown as
		// ImageManipulatorException. ss is closed in finally, so the scaling step below uses only
		// the decoded image.
		try
		{
			newWidth = image.getWidth();
			newHeight = image.getHeight();

			if (isDebugEnabled) logger.debug("image>" + newWidth + "x" + newHeight);

			// E.g. 800x600 with limits 400x400: width 400, scale 0.5, height 300; 300 fits, so the
			// result is 400x300.
			if (newWidth > pMaxWidth)
			{
				newWidth = pMaxWidth;
				scale = (double) pMaxWidth / image.getWidth();
				newHeight = (int) Math.floor((image.getHeight() * scale));
			}

			if (newHeight > pMaxHeight)
			{
				newHeight = pMaxHeight;
				scale = (double) pMaxHeight / image.getHeight();
				newWidth = (int) Math.floor((image.getWidth() * scale));
			}

			if (isDebugEnabled) logger.debug("scaleimage>" + newWidth + "x" + newHeight + ", scale=" + scale);

			// scale >= 1 means both sides already fit, so the source is copied as is.
			if (scale >= 1)
			{
				// nezmensuju, protoze je mensi, ale zkopiruju

				OutputStream os = new FileOutputStream(pScaledPath);
				try
				{
					ss.seek(0);
					IOUtils.copy(ss, os);
				}
				catch (IOException e)
				{
					logger.error(e, e);
					// Rethrown IOException reaches the outer catch and is wrapped; other
					// exceptions are only logged and the method carries on.
					throw e;
				}
				catch (Exception e)
				{
					logger.error(e, e);
				}
				finally
				{
					os.close();
				}
			}
		}
		catch (Exception e)
		{
			logger.error(e, e);
			throw new ImageManipulatorException(e.getMessage());
		}
		finally
		{
			ss.close();
		}

		// Runs after ss is closed and works only on the decoded image.
		if (scale < 1)
		{
			ParameterBlock pb = new ParameterBlock();
			pb.addSource(image); // Source image
			// The same factor is used for both axes, which keeps the aspect ratio.
			pb.add(scale); // x scale factor
			pb.add(scale); // y scale factor
			pb.add(0.0); // x translate
			pb.add(0.0); // y translate

			RenderingHints qualityHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			pb.add(new InterpolationBilinear());

			RenderedOp ro = JAI.create("SubsampleAverage", pb, qualityHints);

			pb = new ParameterBlock();
			pb.addSource(ro);
			pb.add(0f);
			pb.add(0f);
			pb.add((float) newWidth - 1.0f);
			pb.add((float) newHeight - 1.0f);

			FileOutputStream os = new FileOutputStream(pScaledPath);
			try
			{
				if (isDebugEnabled) logger.debug(pScaledPath);

				// Case-insensitive: "a.PNG" is encoded as PNG, and any other extension, including
				// gif, as JPEG.
				if ("PNG".equalsIgnoreCase(FilenameUtils.getExtension(pScaledPath)))
				{
					JAI.create("encode", ro, os, "PNG");
				}
				else
				{
					JPEGEncodeParam p = new JPEGEncodeParam();
					// The same quality as DEFAULT_COMPRESS_QUALITY, but on JPEG's 0 to 1 scale.
					p.setQuality(0.85f);
					JAI.create("encode", ro, os, "JPEG", p);
				}
			}
			catch (Exception e)
			{
				logger.error(e, e);
				throw new ImageManipulatorException(e.getMessage());
			}
			finally
			{
				os.close();
			}
		}
	}

    /**
     * isDebugEnabled is fixed at class load, so later log level changes do not affect it.
     */
    private static final Logger logger = Logger.getLogger(JavaImageManipulator.class);
    private static final boolean isDebugEnabled = JavaImageManipulator.logger.isDebugEnabled();
}
