/*
 * Copies everything from one stream to another on a separate thread, one byte at a time, then
 * closes both streams. The caller starts the thread and reads the byte count and the error flag
 * after joining it, since these fields are plain and written only by this thread.
 */
package cz.zcu.util.invokers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Charakter:    vlakno pre kopirovanie medzi streamami
 *
 */
public class ThreadStreamCopier extends Thread {

    private static final Logger logger = Logger.getLogger(ThreadStreamCopier.class.getName());
    private static final boolean isDebug = logger.isDebugEnabled();

    private InputStream inputStream;
    private OutputStream outputStream;

    /**
     * Set by any IOException during copying or closing and never cleared.
     */
    private boolean someException = false;
    /**
     * Counts only bytes actually written, so after a failure it can be smaller than the input
     * length.
     */
    private long bytesCopied = 0L;

    public ThreadStreamCopier(InputStream in, OutputStream out) {
        super("thread_stream_copier");
        this.inputStream = in;
        this.outputStream = out;
    }

    public ThreadStreamCopier(String name, InputStream in, OutputStream out) {
        super(name);
        this.inputStream = in;
        this.outputStream = out;
    }

    private void closeOutput() {
        if (outputStream == null) return;
        try {
            this.outputStream.close();
        } catch (IOException e) {
            logger.error("IOException on ThreadStreamCopier '" + super.getName() + "' while closing outputStream!", e);
            someException = true;
        }
    }

    private void closeInput() {
        if (inputStream == null) return;
        try {
            this.inputStream.close();
        } catch (IOException e) {
            logger.error("IOException on ThreadStreamCopier '" + super.getName() + "' while closing inputStream!", e);
            someException = true;
        }
    }


    public void run() {
        int b;

        // If either stream is null, nothing is copied, but the other stream is still closed below.
        if ((inputStream != null) && (outputStream != null)) {
            try {
                // read() returns -1 at end of stream, which ends the loop.
                while ((b = inputStream.read()) != -1) {
                    outputStream.write(b);
                    bytesCopied++;
                }
            } catch (IOException e) {
                logger.error("IOException on ThreadStreamCopier '" + getName() + "'!", e);
                someException = true;
            }
        }
        // Runs after success, failure or null streams alike; input is closed before output.
        closeInput();
        closeOutput();
    }

    public boolean isSomeException() {
        return someException;
    }

    public long getBytesCopied() {
        return bytesCopied;
    }
}
