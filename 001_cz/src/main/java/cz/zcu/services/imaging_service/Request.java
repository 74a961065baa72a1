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

/**
 * Trida zajistujici prenos dat z klienta na server
 */
public class Request implements Serializable {

	/**
	 * SerializableRenderedImage
	 */
	private RenderedImage image;
	/**
	 * mapa parametru
	 */
	private Map params;
	/**
	 * jmeno, navratova hodnota - jmeno ulozeneho obrazku
	 */
	private String name;
	/**
	 * UID
	 */
	private static final long serialVersionUID = 4361172412336215261L;

	/**
	 * Constructor
	 *
	 * @param inputStream InputStream
	 * @param params Map
	 * @param name String
	 * @throws IOException
	 */
	public Request(InputStream inputStream, Map params, String name) throws IOException {
		SeekableStream ss = SeekableStream.wrapInputStream(inputStream, true);
		try {
			image = new SerializableRenderedImage(ImageIO.read(ss));
			IOUtils.closeQuietly(ss);
			IOUtils.closeQuietly(inputStream);
		} catch (Exception e) {
			// obrazek bez koncove znacky EOI - doplnime ji a zkusime nacist znovu
			InputStream bytes = new ByteArrayInputStream(new byte[]{-1, -39});
			InputStream seq = null;
			try {
				ss.seek(0);
				seq = new SequenceInputStream(ss, bytes);
				ss = SeekableStream.wrapInputStream(seq, true);
				image = new SerializableRenderedImage(ImageIO.read(ss));
			} finally {
				IOUtils.closeQuietly(bytes);
				IOUtils.closeQuietly(ss);
				IOUtils.closeQuietly(inputStream);
				IOUtils.closeQuietly(seq);
			}
		}
		this.params = params;
		this.name = name;
	}

	/**
	 * Vrati jmeno obrazku
	 *
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Vrati sadu parametru
	 *
	 * @return Map
	 */
	public Map getParams() {
		return params;
	}

	/**
	 * Vrati RenderedImage
	 *
	 * @return RenderedImage
	 */
	public RenderedImage getImage () {
		return image;
	}

	@Override
	public String toString() {
		return "Request{" +
				"image=" + image +
				", params=" + params +
				", name='" + name + '\'' +
				'}';
	}
}
