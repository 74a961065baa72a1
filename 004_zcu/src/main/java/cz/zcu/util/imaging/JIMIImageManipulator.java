/*
 * Scales an image with the JIMI library so it fits a maximum width and height while keeping its
 * aspect ratio. The path overload opens a buffered file stream, hands it to the stream overload
 * and closes it. The stream overload reads all the bytes into memory and decodes them to get the
 * size. If the image must shrink, it writes a scaled copy with JPEG quality
 * DEFAULT_COMPRESS_QUALITY; otherwise it copies the original bytes unchanged to the target path.
 */
package cz.zcu.util.imaging;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiReader;
import com.sun.jimi.core.JimiWriter;
import com.sun.jimi.core.options.JPGOptions;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Manipulace s obrazkama implementovana prostrednictvim JIMI API.
 */
public class JIMIImageManipulator implements ImageManipulator
{
	public void scaleImage(String pSourcePath, String pScaledPath, int pMaxWidth, int pMaxHeight) throws ImageManipulatorException, IOException
	{
		// Closed in finally, so the file is released even when scaling fails.
		BufferedInputStream fis = new BufferedInputStream(new FileInputStream(pSourcePath));
		try
		{
			scaleImage(fis, pScaledPath, pMaxWidth, pMaxHeight);
		}
		finally
		{
			fis.close();
		}
	}

	public void scaleImage(InputStream pSourcePathIS, String pScaledPath, int pMaxWidth, int pMaxHeight) throws ImageManipulatorException, IOException
	{
		float scale = 1;
		Image image = null;
		try
		{
			// The whole source is buffered because it is used twice: once for decoding and once
			// for the raw copy.
			ByteArrayOutputStream sourceBytes = new ByteArrayOutputStream();
			byte readBuf[] = new byte[4096];
			int readCount;
			while ((readCount = pSourcePathIS.read(readBuf)) != -1)
			{
				sourceBytes.write(readBuf, 0, readCount);
			}
			byte sourceData[] = sourceBytes.toByteArray();
			JimiReader im = Jimi.createJimiReader(new ByteArrayInputStream(sourceData));
			// Blocking load, so the width and height read next are the real image size.
			im.setBlocking(true);
			image = im.getImage();
			im.close();

			int newWidth = image.getWidth(null);
			int newHeight = image.getHeight(null);

			if(isDebugEnabled) logger.debug("image>" + newWidth + "x" + newHeight);

			// E.g. 1000x2000 with limits 400x400: the width step gives 400x800 at scale 0.4. The
			// height step then uses the original size and gives 200x400 at scale 0.2, which
			// overrides the first.
			if (newWidth > pMaxWidth)
			{
				newWidth = pMaxWidth;
				scale = (float) pMaxWidth / image.getWidth(null);
				newHeight = (int) Math.floor((image.getHeight(null) * scale));
			}

			if (newHeight > pMaxHeight)
			{
				newHeight = pMaxHeight;
				scale = (float) pMaxHeight / image.getHeight(null);
				newWidth = (int) Math.floor((image.getWidth(null) * scale));
			}

			// scale stays 1 unless a limit was exceeded, so images within both limits are never
			// resampled.
			if (scale < 1)
			{
				if(isDebugEnabled) logger.debug("scaleimage>" + newWidth + "x" + newHeight);
				image = image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);

				JPGOptions opt = new JPGOptions();
				opt.setQuality(DEFAULT_COMPRESS_QUALITY);

				JimiWriter jw = Jimi.createJimiWriter(pScaledPath);
				jw.setOptions(opt);
				jw.setSource(image);
				jw.putImage(pScaledPath);
			}
			else
			{
				// nezmensuju, protoze je mensi, ale zkopiruju
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pScaledPath));
				// Copies the original bytes, so the output keeps the source format whatever the
				// target name says.
				byte buf[] = new byte[4096];
				int bytesRead = -1;
				// Reads from the buffered copy of the source, so the whole image is copied.
				InputStream copySource = new ByteArrayInputStream(sourceData);
				while ((bytesRead = copySource.read(buf)) != -1)
				{
					bos.write(buf,0,bytesRead);
				}
				bos.close();
			}
		}
		catch (JimiException e)
		{
			// Only JIMI errors are wrapped here; IOException goes to the caller unchanged.
			throw new ImageManipulatorException(e.getMessage());
		}
	}

    /**
     * isDebugEnabled is read once at class load, so later log level changes do not affect it.
     */
    private static final Logger logger = Logger.getLogger(JIMIImageManipulator.class);
    private static final boolean isDebugEnabled = JIMIImageManipulator.logger.isDebugEnabled();
}
