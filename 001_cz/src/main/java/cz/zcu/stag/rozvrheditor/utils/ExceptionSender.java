/*
 * Reports exception text to the update server without blocking the caller: sendException starts a
 * background thread that builds a form-encoded POST from the running version's details and the
 * last user name, authenticates with the serial number, and discards the reply. Failures are
 * swallowed, so callers never learn whether the report arrived.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.ProgramSettingsBean;
import cz.zcu.stag.rozvrheditor.updater.Updater;
import cz.zcu.stag.rozvrheditor.updater.VersionInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.codec.binary.Base64;

/**
 * Odeslání textu exceptionu na server v samostatném vlákně.
 */
public class ExceptionSender {

	private static final String EXCEPTION_URL = Updater.UPDATE_SERVER + "PortalUpdaterRepository/control";

	public static void sendException(StringBuilder text) {
		ExceptionSenderThread senderThread = new ExceptionSenderThread(text);
		senderThread.start();
	}

	private static class ExceptionSenderThread extends Thread {

		private StringBuilder text;

		private ExceptionSenderThread(StringBuilder text) {
			this.text = text;
			// Daemon, so a pending report never keeps the JVM from exiting.
			setDaemon(true);
			setPriority(Thread.MIN_PRIORITY);
			setName("ExceptionSender");
		}

		@Override
		public void run() {
			try {
				// Any IOException from the upload is dropped silently.
				upload();
			} catch (IOException e) {}
		}

		private void upload() throws IOException {
			VersionInfo thisVersion = Updater.getThisVersion();
			// Without a known version or serial number there are no credentials, so nothing is
			// sent.
			if (thisVersion == null || HelperFunctions.isEmpty(thisVersion.getSerialNumber())) return;
			// v testovanem rezimu se nespousteji
			if (Updater.testRun) return;

			// The user name becomes the text null when no settings instance exists, and the user
			// name and log text are URL-encoded as UTF-8 before being joined into the body.
			String postData =
					"x=appexception&clientEdition=" + thisVersion.getEditionNumber() +
					"&clientRelease=" + thisVersion.getRelease() +
					"&lastUserName=" + URLEncoder.encode(String.valueOf(ProgramSettingsBean.getInstance() == null ? "null" : ProgramSettingsBean.getInstance().getUserName()), "UTF-8") +
					"&logText=" + URLEncoder.encode(text.toString(), "UTF-8");

			URL url = new URL(EXCEPTION_URL);
			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(10000); // 10sec
			httpConnection.setRequestMethod("POST");
			httpConnection.setInstanceFollowRedirects(true);
			httpConnection.setUseCaches(false);
			httpConnection.setDoOutput(true);
			httpConnection.setDoInput(true);

			// nastaveni autentikace (uzivatel i heslo = seriove cislo)
			String authUser = thisVersion.getSerialNumber();
			// HTTP Basic credentials use the serial number as both user and password, sent as
			// Base64 of serial:serial.
			String auth = authUser + ":" + authUser;
		    byte[] arr = Base64.encodeBase64(auth.getBytes());
			String authEncoded = new String(arr);
			httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);

			try {

				// poslani pozadavku
				httpConnection.connect();
				OutputStream outputStream = httpConnection.getOutputStream();
				OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");

				HelperFunctions.copyReaderToWriter(new StringReader(postData), writer);

				writer.flush();
				writer.close();

				// nacteni odpovedi - nic
				httpConnection.getResponseCode();

			} finally {
				// Runs even when writing fails, before the exception reaches run.
				httpConnection.disconnect();
			}
		}

	}

}
