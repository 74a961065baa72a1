/*
 * Carries a downloaded InputStream with its content type, encoding, length and disposition. Values
 * are set once through a constructor and read only through getters, since there are no setters.
 * The stream is handed back exactly as stored, and nothing here reads from it.
 */
package cz.zcu.muni;

import java.io.InputStream;

public class MuniDownloadResult {
    private InputStream inputStream;
    private String contentType;
    private String contentEncoding;
    private long contentLength;
    private String contentDisposition;

    public MuniDownloadResult(InputStream inputStream, String contentType, String contentEncoding, long contentLength, String contentDisposition) {
        this.inputStream = inputStream;
        this.contentType = contentType;
        this.contentEncoding = contentEncoding;
        this.contentLength = contentLength;
        this.contentDisposition = contentDisposition;
    }

    /**
     * Shorter form for when only the type is known: contentEncoding and contentDisposition stay
     * null and contentLength stays 0, so a length of 0 here does not mean an empty body.
     */
    public MuniDownloadResult(InputStream inputStream, String contentType) {
        this.inputStream = inputStream;
        this.contentType = contentType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    @Override
    public String toString() {
        // Lists the metadata fields only; the stream is left out, so printing a result never calls
        // anything on it.
        return "MuniDownloadResult{" +
                "contentType='" + contentType + '\'' +
                ", contentEncoding='" + contentEncoding + '\'' +
                ", contentLength=" + contentLength +
                ", contentDisposition='" + contentDisposition + '\'' +
                '}';
    }
}
