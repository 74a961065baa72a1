package cz.zcu.webapp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the mail server of the runs: a plain SMTP server on localhost that accepts every message and writes it,
 * as received (headers and body), to DIR/mail-N.eml, N numbering on from the files already there. The application reaches it through the settings
 * mail_smtp_host / mail_smtp_port of stag-config.properties.
 */
public final class MailSink implements Runnable {

	private final ServerSocket server;
	private final File dir;
	private final AtomicInteger count = new AtomicInteger();

	private MailSink(ServerSocket server, File dir) {
		this.server = server;
		this.dir = dir;
		// numbers on from the messages already there (of an earlier start)
		String[] written = dir.list((d, name) -> name.matches("mail-\\d+\\.eml"));
		for (String name : written == null ? new String[0] : written) {
			count.accumulateAndGet(Integer.parseInt(name.substring(5, name.length() - 4)), Math::max);
		}
	}

	/** Starts the sink on localhost:port (0: a free port) in a daemon thread. */
	public static MailSink start(int port, File dir) throws IOException {
		dir.mkdirs();
		MailSink sink = new MailSink(new ServerSocket(port, 10, InetAddress.getLoopbackAddress()), dir);
		Thread thread = new Thread(sink, "mail-sink");
		thread.setDaemon(true);
		thread.start();
		return sink;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				session(socket);
			} catch (IOException e) {
				if (!server.isClosed()) {
					System.err.println("mail sink: " + e);
				}
			}
		}
	}

	private void session(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
		PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.ISO_8859_1);
		reply(out, "220 localhost mail sink");
		StringBuilder envelope = new StringBuilder();
		String line;
		while ((line = in.readLine()) != null) {
			String command = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
			switch (command) {
			case "EHLO":
			case "HELO":
				reply(out, "250 localhost");
				break;
			case "MAIL":
			case "RCPT":
				envelope.append("X-Envelope: ").append(line).append("\r\n");
				reply(out, "250 OK");
				break;
			case "DATA":
				reply(out, "354 End data with <CR><LF>.<CR><LF>");
				StringBuilder message = new StringBuilder(envelope);
				while ((line = in.readLine()) != null && !".".equals(line)) {
					message.append(line.startsWith("..") ? line.substring(1) : line).append("\r\n");
				}
				File file = new File(dir, "mail-" + count.incrementAndGet() + ".eml");
				Files.write(file.toPath(), message.toString().getBytes(StandardCharsets.ISO_8859_1));
				System.out.println("mail sink: message written to " + file);
				envelope.setLength(0);
				reply(out, "250 OK");
				break;
			case "QUIT":
				reply(out, "221 Bye");
				return;
			default:
				reply(out, "250 OK");
			}
		}
	}

	private static void reply(PrintWriter out, String text) {
		out.print(text + "\r\n");
		out.flush();
	}
}
