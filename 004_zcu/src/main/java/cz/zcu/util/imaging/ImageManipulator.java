package cz.zcu.util.imaging;

import java.io.IOException;
import java.io.InputStream;

/**
 * Toto je rozhrani poskytujici metody pro manipulaci s obrazky, napr zmena
 * velikosti. Rozhrani je kompatibilni s implementacemi JIMI a JAI
 * Vychozí kvalita komprese je DEFAULT_COMPRESS_QUALITY
 */
public interface ImageManipulator
{
	/**
	 * JPEG quality on the 0 to 100 scale; the JAI encoder uses the same value as 0.85.
	 */
	int DEFAULT_COMPRESS_QUALITY = 85;

	/**
	 * Scales down to fit within the given box keeping the aspect ratio; a smaller image is copied
	 * unchanged.
	 */
	public void scaleImage(String pSourcePath, String pScaledPath, int pMaxWidth, int pMaxHeight)
		throws ImageManipulatorException, IOException;

	public void scaleImage(InputStream pSourcePath, String pScaledPath, int pMaxWidth, int pMaxHeight)
		throws ImageManipulatorException, IOException;
}
