/*
 * Static helpers for string emptiness, splitting and shortening file names, buffered copying
 * between streams or reader and writer, and an HTTP call that returns the response body. callURL
 * relies on the byte-copy helper to send its request body. All methods are stateless and share
 * only the two buffer-size constants.
 */
package cz.zcu.stag.forms.connector;

import cz.zcu.portlets.HelperFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.commons.codec.binary.Base64;

/**
 * Staticke pomocne funkce
 */
public class ConnectorFunctions {
    
    /**
     * Element count of the buffer used by the default copy methods. The flushing variant uses the
     * larger 2655360-element buffer.
     */
    private static final int VELIKOST_BUFFERU_COPY = 65536;
    private static final int VELIKOST_BUFFERU_COPY_LARGE = 2655360;
    
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
    
    public static String getNameWithoutExtension(String fileName) {
        // A name without a dot is returned whole.
        int pos = fileName.lastIndexOf('.');
        return pos == -1 ? fileName : fileName.substring(0, pos);
    }
    
    /**
     * Takes everything after the last dot. With no dot, lastIndexOf gives -1, so the whole name is
     * returned: "readme" gives "readme" and "a.tar.gz" gives "gz".
     */
    public static String getExtension(String fileName) {
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }
    
    /**
     * Copies until read returns -1 and returns the total number of bytes copied. Neither stream is
     * closed or flushed here.
     */
    public static long copyStreamToStream(InputStream is, OutputStream os) throws IOException {
        long pocet = 0;
        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY];
        int count;
        while((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
            os.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }
    
    /**
     * Character counterpart of the byte copy: it returns the number of chars copied and leaves
     * both reader and writer open.
     */
    public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
        long pocet = 0;
        char[] buffer = new char[VELIKOST_BUFFERU_COPY];
        int count;
        while((count = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
            writer.write(buffer, 0, count);
            pocet += count;
        }
        return pocet;
    }
    
    /**
     * Same loop with the larger buffer. When flush is true the output is flushed after every
     * chunk, so data is pushed on as soon as it is read.
     */
    public static long copyStreamToStream(
            InputStream is, OutputStream os, boolean flush) throws IOException {
        long pocet = 0;
        byte[] buffer = new byte[VELIKOST_BUFFERU_COPY_LARGE];
        int count;
        while((count = is.read(buffer, 0, VELIKOST_BUFFERU_COPY_LARGE)) != -1) {
            os.write(buffer, 0, count);
            pocet += count;
            if(flush) {
                os.flush();
            }
        }
        return pocet;
    }
    
    /**
     * Strings longer than maxDelka are cut to maxDelka-3 characters plus "...", giving exactly
     * maxDelka characters: "abcdefgh" with 6 gives "abc...".
     */
    public static String omezDelkuStringu(String s, int maxDelka) {
        if(s == null) {
            return null;
        }
        return (s.length() <= maxDelka) 
                ? s : s.substring(0, maxDelka - 3) + "...";
    }
    
    /**
     * Keeps the extension from the last dot, dot included, and trims the base name to maxDelka
     * minus the extension length, then puts "..." between them. For example, "dlouhynazev.pdf"
     * with 10 keeps 6 characters and gives "dlouhy....pdf". Null or short names are returned
     * unchanged.
     */
    public static String omezDelkuNazvuSouboru(String jmSouboru, int maxDelka) { 
        if(jmSouboru != null && jmSouboru.length() > maxDelka) {
            int pos = jmSouboru.lastIndexOf('.');
            String ext = "";
            if(pos != -1 && pos < jmSouboru.length()) {
                ext = jmSouboru.substring(pos);
            }
            int konec = maxDelka - ext.length();
            // When the extension is at least as long as the limit, none of the base name is kept
            // and the result starts with "...".
            if(konec <= 0) {
            	konec = 0;
            }
            jmSouboru = jmSouboru.substring(0, konec) + "..." + ext;
        }
        return jmSouboru;
    }
    
    /**
     * Opens the connection, optionally sends Basic credentials and a request body, and returns the
     * response stream for HTTP 200. Any other status becomes an IOException that carries the error
     * body when the server supplies one.
     */
    public static InputStream callURL(URL url, String contentType, 
            String userName, String password, String requestMethod,
            InputStream inputData) throws IOException {
        HttpURLConnection httpConnection = (HttpURLConnection)url.openConnection();
        httpConnection.setRequestMethod(requestMethod);
        httpConnection.setInstanceFollowRedirects(true);
        httpConnection.setUseCaches(false);
        httpConnection.setDoOutput(true);
        httpConnection.setDoInput(true);
        httpConnection.setRequestProperty("Content-Type", contentType);
        httpConnection.setConnectTimeout(30000); // 30 s
        
        // The Authorization header is added only when both user name and password are given.
        if(userName != null && password != null) {
            String auth = userName + ":" + password;
            byte[] arr = Base64.encodeBase64(auth.getBytes());
            String authEncoded = new String(arr);
            httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);
        }
        
        // A connect timeout is rethrown as a plain IOException with a Czech message.
        try {
            httpConnection.connect();
        } catch(SocketTimeoutException te) {
            throw new IOException("Vypršel čas připojení");
        }
        
        // The body is written after connecting. inputData stays owned by the caller and is not
        // closed here.
        if(inputData != null) {
            OutputStream outputStream = httpConnection.getOutputStream();
            ConnectorFunctions.copyStreamToStream(inputData, outputStream);
            outputStream.flush();
        }

        // getResponseCode sends the request and waits for the reply. Only 200 counts as success,
        // so any other 2xx status also throws.
        int responseCode = httpConnection.getResponseCode();
        if(responseCode == 200) {
            return httpConnection.getInputStream();
        } else {
            InputStream s = httpConnection.getErrorStream();
            if(s != null) {
                StringWriter sw = new StringWriter(4096);
                // A failure while reading the error body is ignored, so the exception below still
                // reports the status code with whatever text was read.
                try {
                    HelperFunctions.copyReaderToWriter(
                            new InputStreamReader(s, "UTF-8"), sw);
                } catch (IOException e) {
                }
                String error = sw.toString();
                throw new IOException(
                    "Chyba pri volani URL (" + url.toString() 
                        + "): HTTP Code: " + responseCode + ", Odpoved:\n" + error);
            } else {
                throw new IOException(
                    "Chyba pri volani URL (" + url.toString() 
                        + ": HTTP Code: " + responseCode);
            }
        }
    }
    
}
