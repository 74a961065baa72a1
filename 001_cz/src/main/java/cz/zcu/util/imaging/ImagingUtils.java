package cz.zcu.util.imaging;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Knihovna pro praci s obrazky.
 *
 */
public class ImagingUtils {

	/**
	 * Matching is case-sensitive, so each extension is listed in lower and upper case. A
	 * mixed-case name such as "Photo.Jpg" is not recognised.
	 */
	public static String[] IMAGE_FILE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "JPG", "JPEG", "PNG", "GIF", "BMP"};
	public static String[] ALLOWED_OUTPUT_IMAGE_FILE_EXTENSIONS = {"png", "jpg", "jpeg", "PNG", "JPG", "JPEG"};
	public static String DEFAULT_OUTPUT_IMAGE_FILE_EXTENSION = "jpeg";
	
	/**
	 * Vraci, jestli dany soubor z plneho nazvu (vcetne pripony) url obrazku (tedy typicky
	 * portrait.jpeg, avatar.jpg apod.) je obrazkovy soubor (podle pripony).
	 * @param fullFileName
	 * @return
	 */
	public static boolean isImageFile(String fullFileName) { 
		// The extension comes without the dot. A name with no extension gives no match and returns
		// false.
		String ext = FilenameUtils.getExtension(fullFileName);		
		return ArrayUtils.contains(IMAGE_FILE_EXTENSIONS, ext);
	}

	/**
	 * Kontroluje a opravuje priponu souboru podle formatu, ve kterem se ma ukladat vystup.
	 * Pokud je soubor v povolenem formatu (napr. png), je vracen beze zmeny.
	 * Pokud nebude v povolenem formatu, vraci se jeho zakladni nazev (bez cesty) s vychozi
	 * koncovkou (jpeg).
	 * 
	 * @param fileName updatovany nazev souboru - kontroluje se jeho pripona
	 * @return
	 */
	public static String checkNRepareImageExtension(String fileName) {
		String ext = FilenameUtils.getExtension(fileName);
		if (ArrayUtils.contains(ALLOWED_OUTPUT_IMAGE_FILE_EXTENSIONS, ext)) {
			return fileName;
		}
		else {
			// The directory part is dropped: "img/avatar.gif" becomes "avatar.jpeg", while
			// "img/avatar.png" is returned unchanged with its path.
			return FilenameUtils.getBaseName(fileName) + "." + DEFAULT_OUTPUT_IMAGE_FILE_EXTENSION;
		}
	}
	
}
