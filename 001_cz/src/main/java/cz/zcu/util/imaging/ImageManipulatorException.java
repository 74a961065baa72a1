/*
 * Checked exception for imaging failures; every message begins with the prefix "ImageException",
 * followed by ": " and the detail when one is given.
 */
package cz.zcu.util.imaging;

public class ImageManipulatorException extends Exception {
    public ImageManipulatorException() {
        super("ImageException");
    }

    public ImageManipulatorException(String msg) {
        super("ImageException: " + msg);
    }
}
