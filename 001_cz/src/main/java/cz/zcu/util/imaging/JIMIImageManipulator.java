/*
 * Opens the source file for path-based scaling through a buffered stream and hands it to the
 * stream-based overload. The stream is closed in a finally block, so the file handle is released
 * even when that overload throws.
 */
package cz.zcu.util.imaging;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class JIMIImageManipulator implements ImageManipulator {
    private static final Logger logger = Logger.getLogger(JIMIImageManipulator.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public void scaleImage(String sourcePath, String scaledPath, int maxWidth, int maxHeight) throws ImageManipulatorException, IOException {
        // A missing or unreadable source makes this constructor throw IOException before the try,
        // so nothing is left open.
        BufferedInputStream fis = new BufferedInputStream(new FileInputStream(sourcePath));
        try {
            scaleImage(fis, scaledPath, maxWidth, maxHeight);
        } finally {
            fis.close();
        }
    }

    public void scaleImage(InputStream sourcePath, String scaledPath, int maxWidth, int maxHeight) throws ImageManipulatorException, IOException {
        // zmenseni obrazku neni implementovano
    }
}
