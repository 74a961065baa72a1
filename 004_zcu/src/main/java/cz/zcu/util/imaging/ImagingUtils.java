package cz.zcu.util.imaging;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.ArrayUtils;

/**
 * Trida poskytuje utility a kontants ohledne manipulace s obrazkama
 */
public class ImagingUtils
{

	/**
	 * Matching is case sensitive, so mixed case such as "Jpg" is not recognised.
	 */
	public static String[] IMAGE_FILE_EXTENSIONS = new String[]{"jpg", "jpeg", "png", "gif", "bmp", "JPG", "JPEG", "PNG", "GIF", "BMP"};
	public static String[] ALLOWED_OUTPUT_IMAGE_FILE_EXTENSIONS = new String[]{"png", "jpg", "jpeg", "PNG", "JPG", "JPEG"};
	public static String DEFAULT_OUTPUT_IMAGE_FILE_EXTENSION = "jpeg";


	/**
	 * Vrati true v pripade, ze jmeno souboru ma spravnou koncovku obrazku
	 */
	public static boolean isImageFile(String fullFileName)
	{
		String ext = FilenameUtils.getExtension(fullFileName);
		return ArrayUtils.contains(IMAGE_FILE_EXTENSIONS, ext);
	}

	/**
	 * Pokud ma soubor zakazanou koncovku vystupniho obrazku, vrati jmeno souboru
	 * (bez cesty) s koncovkou {@link #DEFAULT_OUTPUT_IMAGE_FILE_EXTENSION}
	 *
	 * @return standardni, povoleny nazev souboru obrazku
	 */
	public static String checkNRepareImageExtension(String fileName)
	{
		// Case sensitive as well; an unlisted case variant gets the default extension.
		String ext = FilenameUtils.getExtension(fileName);
		if (ArrayUtils.contains(ALLOWED_OUTPUT_IMAGE_FILE_EXTENSIONS, ext))
		{
			return fileName;
		}

		// The directory part is dropped. Example: "dir/a.gif" becomes "a.jpeg".
		return  FilenameUtils.getBaseName(fileName)+"."+DEFAULT_OUTPUT_IMAGE_FILE_EXTENSION;
	}
}
