/*
 * Checked exception for image operations; every message is prefixed "ImageException".
 */
package cz.zcu.util.imaging;

public class ImageManipulatorException extends Exception
{

	public ImageManipulatorException()
	{
		super("ImageException");
	}

	public ImageManipulatorException(String pMsg)
	{
		super("ImageException: " + pMsg);
	}
}
