/*
 * Stand-in for JAI's javax.media.jai.remote.SerializableRenderedImage (no served artifact): a RenderedImage that
 * can be serialized. The image is held as a BufferedImage and travels as PNG bytes.
 */
package javax.media.jai.remote;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.imageio.ImageIO;

public class SerializableRenderedImage implements RenderedImage, Serializable {

	private static final long serialVersionUID = 1L;

	private transient BufferedImage image;

	public SerializableRenderedImage(RenderedImage source) {
		if (source == null) {
			throw new IllegalArgumentException("source is null");
		}
		if (source instanceof BufferedImage) {
			image = (BufferedImage) source;
		} else {
			ColorModel cm = source.getColorModel();
			WritableRaster raster = cm.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
			source.copyData(raster);
			image = new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		out.writeInt(bytes.size());
		bytes.writeTo(out);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		image = ImageIO.read(new ByteArrayInputStream(data));
	}

	@Override public Vector<RenderedImage> getSources() { return image.getSources(); }
	@Override public Object getProperty(String name) { return image.getProperty(name); }
	@Override public String[] getPropertyNames() { return image.getPropertyNames(); }
	@Override public ColorModel getColorModel() { return image.getColorModel(); }
	@Override public SampleModel getSampleModel() { return image.getSampleModel(); }
	@Override public int getWidth() { return image.getWidth(); }
	@Override public int getHeight() { return image.getHeight(); }
	@Override public int getMinX() { return image.getMinX(); }
	@Override public int getMinY() { return image.getMinY(); }
	@Override public int getNumXTiles() { return image.getNumXTiles(); }
	@Override public int getNumYTiles() { return image.getNumYTiles(); }
	@Override public int getMinTileX() { return image.getMinTileX(); }
	@Override public int getMinTileY() { return image.getMinTileY(); }
	@Override public int getTileWidth() { return image.getTileWidth(); }
	@Override public int getTileHeight() { return image.getTileHeight(); }
	@Override public int getTileGridXOffset() { return image.getTileGridXOffset(); }
	@Override public int getTileGridYOffset() { return image.getTileGridYOffset(); }
	@Override public Raster getTile(int tileX, int tileY) { return image.getTile(tileX, tileY); }
	@Override public Raster getData() { return image.getData(); }
	@Override public Raster getData(Rectangle rect) { return image.getData(rect); }
	@Override public WritableRaster copyData(WritableRaster raster) { return image.copyData(raster); }
}
