package cz.zcu.services.imaging_service;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.Serializable;

import javax.imageio.ImageIO;
import javax.media.jai.remote.SerializableRenderedImage;

import org.apache.log4j.Logger;

/**
 * Trida zajistujici prenos dat ze serveru na klienta
 */
public class Response implements Serializable {

	/**
	 * Logger
	 */
	private transient Logger logger = Logger.getLogger(Response.class);

	private transient boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Nastaveni navratove hodnoty z metody
	 */
	private int resultFlag;

	/**
	 * SerializableRenderedImage - vysledek prace metody
	 */
	private RenderedImage image;
	/**
	 * String - historie obrazku i s nastavenim metody
	 */
	private String name;
	/**
	 * UID
	 */
	private static final long serialVersionUID = -8824033712392643453L;

	public Response(RenderedImage image, int resultFlag, String name) {
		this.image = new SerializableRenderedImage(image);
		this.resultFlag = resultFlag;
		this.name = name;
	}

	public RenderedImage getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ulozi obrazek do souboru
	 * @param file File, do ktereho bude ulozeno
	 * @param format String
	 */
	public void writeTo(File file, String format) {
		try {
			if (!ImageIO.write(image, format, file)) {
				throw new IllegalStateException("nelze ulozit obrazek!");
			}
		} catch (Exception e) {
			logger.error("nelze ulozit obrazek!", e);
			throw new IllegalStateException("nelze ulozit obrazek!", e);
		}
	}

	/**
	 * Ulozi obrazek do souboru, format urci podle pripony
	 * @param file File, do ktereho bude ulozeno
	 */
	public void writeTo(File file) {
		String type = "jpg";
		String name = file.getName();
		try {
			if (name != null) {
				int index = name.lastIndexOf('.');
				if (index != -1) {
					type = name.substring(index + 1);
				}
			}
			if (!ImageIO.write(image, type, file)) {
				throw new IllegalStateException("nelze ulozit obrazek!");
			}
		} catch (Exception e) {
			logger.error("nelze ulozit obrazek!", e);
			throw new IllegalStateException("nelze ulozit obrazek!", e);
		}
	}

	/**
	 * Navrati nastaveni navratove hodnoty metody
	 * @return int
	 */
	public int getResultFlag() {
		return this.resultFlag;
	}

	@Override
	public String toString() {
		return "Response{" +
				"isDebugEnabled=" + isDebugEnabled +
				", resultFlag=" + resultFlag +
				", image=" + image +
				", name='" + name + '\'' +
				", uuid=" + serialVersionUID +
				'}';
	}
}
