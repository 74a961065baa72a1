/*
 * Reports an error log to a remote HTTP endpoint without blocking the caller. sendException starts
 * a daemon thread at minimum priority, which builds a form body from the client release, edition,
 * last user name and log text, then POSTs it with Basic authorization. Nothing is sent when
 * version info or its serial number is missing or Updater.testRun is set. Any IOException from the
 * upload is swallowed in run().
 */
package cz.zcu.stag.swingapp.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.swingapp.beans.VersionInfo;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.updater.Updater;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.codec.binary.Base64;

public class ExceptionSender {

    private static final String EXCEPTION_URL = "https://updater.example/control";

    /**
     * Returns at once; the builder is read later on the sender thread, so changes the caller makes
     * afterwards can end up in the report.
     */
    public static void sendException(StringBuilder text) {
        ExceptionSenderThread senderThread = new ExceptionSenderThread(text);
        senderThread.start();
    }

    private static class ExceptionSenderThread extends Thread {

        private StringBuilder text;

        private ExceptionSenderThread(StringBuilder text) {
            this.text = text;
            // Daemon status keeps a pending upload from holding the JVM open at exit.
            setDaemon(true);
            setPriority(Thread.MIN_PRIORITY);
            setName("ExceptionSender");
        }

        @Override
        public void run() {
            try {
                upload();
            } catch (IOException e) {
            }
        }

        private void upload() throws IOException {
            VersionInfo thisVersion = VersionInfo.getThisVersion();
            if ((thisVersion == null) || (HelperFunctions.isEmpty(thisVersion.getSerialNumber())) || (Updater.testRun)) {
                //POKUD NEMAME SERIOVE CISLO, TAK POSILAT NEBUDEME
                return;
            }
            // Only logText is URL-encoded; the other values are inserted as they are.
            String postData = "x=appexception"
                    + "&clientRelease=" + thisVersion.getRelease()
                    + "&clientEdition=" + Application.getInstance().getApplicationEdition()
                    + "&lastUserName=" + (Application.getInstance() == null ? "" : Application.getInstance().getProgramSettingsBean().getUserName())
                    + "&logText=" + URLEncoder.encode(text.toString(), "UTF-8");

            URL url = new URL(EXCEPTION_URL);
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(10000); //NASTAVIME ROZUMNY CONNECTION TIMEOUT
            httpConnection.setRequestMethod("POST");
            httpConnection.setInstanceFollowRedirects(true);
            httpConnection.setUseCaches(false);
            httpConnection.setDoOutput(true);
            httpConnection.setDoInput(true);

            //BASIC AUTORIZACE PODLE SERIOVEHO CISLA
            String authUser = thisVersion.getSerialNumber();
            // The serial number serves as both user name and password.
            String auth = authUser + ":" + authUser;

            byte[] arr = Base64.encodeBase64(auth.getBytes());
            String authEncoded = new String(arr);
            httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);

            try {
                httpConnection.connect();

                OutputStream outputStream = httpConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");

                HelperFunctions.copyReaderToWriter(new StringReader(postData), writer);

                writer.flush();
                writer.close();

                // Reading the response code completes the request; the status and body are
                // ignored.
                httpConnection.getResponseCode();
            }
            finally {
                // Runs even when writing fails, so the connection is released before the exception
                // reaches run().
                httpConnection.disconnect();
            }
        }

    }

}
