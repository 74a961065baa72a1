/*
 * Scales an image with JAI so that it fits a maximum width and height while keeping its aspect
 * ratio. The path and File overloads open the source and delegate to the stream overload. That
 * overload decodes the image and retries once with a JPEG end marker appended if the first decode
 * fails. An image that already fits is copied byte for byte; a larger one is shrunk and written as
 * PNG or as JPEG at quality 0.85.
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
 * Manipulator obrazku pomoci Java Advanced Imaging (JAI).
 */
public class JavaImageManipulator implements ImageManipulator {
    /**
     * The debug flag is read once at class load, so later log level changes do not affect these
     * debug messages.
     */
    private static final Logger logger = Logger.getLogger(JavaImageManipulator.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * {@inheritDoc}
     */
    @Override
    public void scaleImage(String sourcePath, String scaledPath, int maxWidth, int maxHeight) throws ImageManipulatorException, IOException {
        FileInputStream fis = new FileInputStream(sourcePath);
        try {
            scaleImage(fis, scaledPath, maxWidth, maxHeight);
        } finally {
            fis.close();
        }
    }

    /**
     * Same as the path overload but takes File objects; the target is passed on as its path
     * string.
     */
    public void scaleImage(File sourcePath, File scaledPath, int maxWidth, int maxHeight) throws ImageManipulatorException, IOException {
        FileInputStream fis = new FileInputStream(sourcePath);
        try {
            scaleImage(fis, scaledPath.getPath(), maxWidth, maxHeight);
        } finally {
            fis.close();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void scaleImage(InputStream sourcePath, String scaledPath, int maxWidth, int maxHeight) throws ImageManipulatorException, IOException {

        BufferedImage image = null;
        double scale = 1;
        // Backward seeking is enabled, so the wrapper caches the bytes it reads, and the seek(0)
        // calls below depend on that to re-read the input from its start.
        SeekableStream ss = SeekableStream.wrapInputStream(sourcePath, true);
        //-- Read the image --
        try {
            image = JAI.create("stream", ss).getAsBufferedImage();
        } catch (Exception e) {
            InputStream bytes = null;
            InputStream seq = null;
            try {
                logger.info("Nepodarilo se nacist obrazek: " + scaledPath + ", zkousim fallback.");
                // pokud nejde nacist, pripojim na konec 2 byty (znacka konce JPEG)
                ss.seek(0);
                bytes = new ByteArrayInputStream(new byte[]{(byte) 0xff, (byte) 0xd9});
                seq = new SequenceInputStream(ss, bytes);
                // This new wrapper is the one used afterwards, so an unscaled copy of an image
                // that needed the retry also contains the appended bytes.
                ss = SeekableStream.wrapInputStream(seq, true);
                if (isDebugEnabled) logger.debug(ss.getClass());

                image = JAI.create("stream", ss).getAsBufferedImage();
            } catch (IOException e1) {
                logger.error(e, e);
                ss.close();
                throw new ImageManipulatorException(e.getMessage());
            } finally {
                if (seq != null) seq.close();

            }
        }

        int width;
        int height;

        try {
            width = image.getWidth();
            height = image.getHeight();

            if (isDebugEnabled) logger.debug("image>" + width + "x" + height);
            //-- Determine Scale --
            if (width > maxWidth) {
                width = maxWidth;
                scale = (double) maxWidth / image.getWidth();
                height = (int) Math.floor(image.getHeight() * scale);
            }
            // This is checked after the width fit because shrinking the width can still leave the
            // height too large: 1000x2000 with limits 800x800 gives scale 0.8 and height 1600,
            // then height 800, scale 0.4 and width 400.
            if (height > maxHeight) {
                height = maxHeight;
                scale = (double) maxHeight / image.getHeight();
                width = (int) Math.floor(image.getWidth() * scale);
            }

            if (isDebugEnabled) logger.debug("scaleimage>" + width + "x" + height + ", scale=" + scale);

            //-- Scale --
            if (scale >= 1) { // kdyz by se rovnalo, tak se pouze prekopiruje
                OutputStream fos = new FileOutputStream(scaledPath);
                try {
                    ss.seek(0);
                    // The original bytes are copied unchanged, so in this branch the target's
                    // extension does not change the format.
                    IOUtils.copy(ss, fos);
                } catch (IOException e) {
                    logger.error(e, e);
                    throw e;
                } catch (Exception e) {
                    logger.error(e, e);
                } finally {
                    fos.close();
                }
                return;
            }
        } catch (Exception e) {
            logger.error(e, e);
            throw new ImageManipulatorException(e.getMessage());
        } finally {
            // This also runs on the early return, so the source wrapper is released before any
            // encoding; the decoded BufferedImage no longer needs it.
            ss.close();
        }

        if (scale < 1)    // do real scale
        {
            ParameterBlock pb = new ParameterBlock();

            pb.addSource(image);                    // The source image
            pb.add(scale);                          // The xScale
            pb.add(scale);                          // The yScale
            pb.add(0.0);                            // The x translation
            pb.add(0.0);                            // The y translation
            pb.add(new InterpolationBilinear());    // The interpolation  // maji tu i Bicubic ...

            RenderingHints qualityHints =
                    new RenderingHints(
                            RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);

            // Create the scaled image.
            RenderedOp ro;
            ro = JAI.create("SubsampleAverage", pb, qualityHints);

            pb = new ParameterBlock();
            pb.addSource(ro);
            pb.add(0.0F);                            // The x origin.
            pb.add(0.0F);                            // The y origin.
            pb.add((float) (width - 1));                // width
            pb.add((float) (height - 1));            // height

            //-- Set Options --
            FileOutputStream os = new FileOutputStream(scaledPath);
            // The target file was already created or truncated when it was opened, so a failed
            // encode leaves it partial or empty.
            try {
                if (isDebugEnabled) logger.debug(scaledPath);
                // The extension match ignores case; any other extension, or none at all, falls
                // back to JPEG encoding.
                if ("PNG".equalsIgnoreCase(FilenameUtils.getExtension(scaledPath))) {
                    JAI.create("encode", ro, os, "PNG");
                } else {
                    JPEGEncodeParam p = new JPEGEncodeParam();
                    p.setQuality(.85f);
                    JAI.create("encode", ro, os, "JPEG", p);
                }
            } catch (Exception e) {
                logger.error(e, e);
                throw new ImageManipulatorException(e.getMessage());
            } finally {
                os.close();
            }
        }
    }
}
