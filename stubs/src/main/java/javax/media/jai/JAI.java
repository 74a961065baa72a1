/*
 * Stand-in for JAI's javax.media.jai.JAI operation factory (no served artifact), with Java 2D and ImageIO doing
 * the work. Operations called by the project: "stream" (decode an image from a stream), "SubsampleAverage"
 * (scale down by the x/y factors of a parameter block, optionally with an interpolation) and "encode" (write an
 * image to an output stream as JPEG, with a JPEGEncodeParam quality, or any other ImageIO format name).
 */
package javax.media.jai;

import com.sun.media.jai.codec.JPEGEncodeParam;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public final class JAI {

	private JAI() {
	}

	public static RenderedOp create(String opName, Object param) {
		if ("stream".equalsIgnoreCase(opName) || "fileload".equalsIgnoreCase(opName)) {
			try {
				BufferedImage image = param instanceof InputStream ? ImageIO.read((InputStream) param) : ImageIO.read(new java.io.File(String.valueOf(param)));
				if (image == null) {
					throw new IllegalArgumentException("Unsupported image format");
				}
				return new RenderedOp(image);
			} catch (IOException e) {
				throw new IllegalArgumentException("Cannot read image: " + e.getMessage(), e);
			}
		}
		throw new IllegalArgumentException("Unsupported JAI operation: " + opName);
	}

	public static RenderedOp create(String opName, ParameterBlock pb, RenderingHints hints) {
		if ("SubsampleAverage".equalsIgnoreCase(opName) || "scale".equalsIgnoreCase(opName)) {
			BufferedImage source = toBufferedImage(pb.getSource(0));
			double xScale = pb.getDoubleParameter(0);
			double yScale = pb.getNumParameters() > 1 ? pb.getDoubleParameter(1) : xScale;
			Object interpolation = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
			for (int i = 0; i < pb.getNumParameters(); i++) {
				if (pb.getObjectParameter(i) instanceof InterpolationBilinear) {
					interpolation = ((InterpolationBilinear) pb.getObjectParameter(i)).getRenderingHint();
				}
			}
			int width = Math.max(1, (int) Math.round(source.getWidth() * xScale));
			int height = Math.max(1, (int) Math.round(source.getHeight() * yScale));
			int type = source.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
			BufferedImage result = new BufferedImage(width, height, type);
			Graphics2D g = result.createGraphics();
			try {
				if (hints != null) {
					g.addRenderingHints(hints);
				}
				g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolation);
				g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				g.drawImage(source, 0, 0, width, height, null);
			} finally {
				g.dispose();
			}
			return new RenderedOp(result);
		}
		throw new IllegalArgumentException("Unsupported JAI operation: " + opName);
	}

	public static RenderedOp create(String opName, Object source, Object output, Object format) {
		return create(opName, source, output, format, null);
	}

	public static RenderedOp create(String opName, Object source, Object output, Object format, Object encodeParam) {
		if (!"encode".equalsIgnoreCase(opName)) {
			throw new IllegalArgumentException("Unsupported JAI operation: " + opName);
		}
		BufferedImage image = toBufferedImage(source);
		String formatName = String.valueOf(format);
		try {
			if ("JPEG".equalsIgnoreCase(formatName) || "JPG".equalsIgnoreCase(formatName)) {
				writeJpeg(image, (OutputStream) output, encodeParam instanceof JPEGEncodeParam ? ((JPEGEncodeParam) encodeParam).getQuality() : 0.75f);
			} else if (!ImageIO.write(image, formatName, (OutputStream) output)) {
				throw new IllegalArgumentException("Unsupported image format: " + formatName);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot write image: " + e.getMessage(), e);
		}
		return new RenderedOp(image);
	}

	private static void writeJpeg(BufferedImage image, OutputStream output, float quality) throws IOException {
		// JPEG has no alpha channel
		if (image.getColorModel().hasAlpha()) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = rgb.createGraphics();
			g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
			g.dispose();
			image = rgb;
		}
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
		ImageWriter writer = writers.next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(quality);
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(output)) {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(image, null, null), param);
		} finally {
			writer.dispose();
		}
	}

	private static BufferedImage toBufferedImage(Object source) {
		if (source instanceof RenderedOp) {
			return ((RenderedOp) source).getAsBufferedImage();
		}
		if (source instanceof BufferedImage) {
			return (BufferedImage) source;
		}
		if (source instanceof RenderedImage) {
			RenderedImage ri = (RenderedImage) source;
			BufferedImage result = new BufferedImage(ri.getColorModel(), ri.getColorModel().createCompatibleWritableRaster(ri.getWidth(), ri.getHeight()),
					ri.getColorModel().isAlphaPremultiplied(), null);
			ri.copyData(result.getRaster());
			return result;
		}
		throw new IllegalArgumentException("Unsupported image source: " + source);
	}
}
