// Stand-in for the registry ISZR (the basic registers) behind the ESB connector of the CMS module (no such service can be had here): an HTTP server on this machine.
package cz.zcu.stubs.iszr;

import com.sun.net.httpserver.HttpExchange;

import cz.zcu.stubs.HttpStandIn;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the registry ISZR as the application reaches it: the ESB connector of the CMS module
 * (parameter STAG_CMS_URL, e.g. {@code http://localhost:8099}) at POST
 * /services/rest2/esb/esbDbConnector, a wsEsbConnectorRequest with the area (oblast), the service
 * (sluzba) and its XML. Area ISZR, service SyncNormal (IszrManagerImpl.iszrSpustSynchronizaciNaPozadi):
 * the persons of the application's table ISZR_REGISTR_OSOB waiting for a lookup (VYHLEDAT; only the
 * one of onlyIszrIdno when given) are looked up in the stand-in's basic register of persons (the
 * made-up rows of rob.csv) by first name, surname and birth date; a person found gets AIFO, birth
 * number, birth place, sex and the register's data (ZTOTOZNENI_ISZR), status OK, registered, lookup
 * done; a person not found gets status NENALEZENO and stays waiting. The answer is
 * {@code <root><status>OK</status></root>}. Another area or service is answered with the module's
 * error (genericDbResponse), a request that is not the connector's with 400.
 * Start: {@code java cz.zcu.stubs.iszr.IszrStandIn <port> <JDBC URL of the database> <user> <password>}.
 */
public class IszrStandIn extends HttpStandIn {

	public static final String CONNECTOR_PATH = "/services/rest2/esb/esbDbConnector";
	private static final String TEXT_XML = "text/xml;charset=UTF-8";

	private final String jdbcUrl;
	private final String user;
	private final String password;
	private final List<String[]> persons = new ArrayList<>();

	public IszrStandIn(int port, String jdbcUrl, String user, String password) throws IOException {
		super(port);
		this.jdbcUrl = jdbcUrl;
		this.user = user;
		this.password = password;
		try (InputStream in = IszrStandIn.class.getResourceAsStream("rob.csv");
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (!line.isBlank() && !line.startsWith("#")) {
					persons.add(line.split(";"));
				}
			}
		}
		server.createContext(CONNECTOR_PATH, this::connector);
	}

	public static void main(String[] args) throws Exception {
		IszrStandIn standIn = new IszrStandIn(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		standIn.start();
		System.out.println("ISZR stand-in on http://localhost:" + standIn.getPort() + CONNECTOR_PATH);
	}

	private void connector(HttpExchange exchange) throws IOException {
		String oblast;
		String sluzba;
		String xml;
		try {
			Document request = parse(exchange.getRequestBody().readAllBytes());
			oblast = text(request, "oblast");
			sluzba = text(request, "sluzba");
			xml = text(request, "xml");
		} catch (Exception e) {
			send(exchange, 400, TEXT_XML, "not a request of the ESB connector: " + e.getMessage());
			return;
		}
		if (!"ISZR".equals(oblast) || !"SyncNormal".equals(sluzba)) {
			answer(exchange, null, "<genericDbResponse xmlns=\"http://stag-ws.example/\"><statusCode>1</statusCode><errorText>ISZR: neznama sluzba "
					+ escape(oblast + "/" + sluzba) + "</errorText></genericDbResponse>");
			return;
		}
		try {
			String only = xml == null ? null : text(parse(xml.getBytes(StandardCharsets.UTF_8)), "onlyIszrIdno");
			synchronize(only == null || only.isBlank() || "null".equals(only) ? null : Long.valueOf(only.trim()));
		} catch (Exception e) {
			answer(exchange, null, "<genericDbResponse xmlns=\"http://stag-ws.example/\"><statusCode>1</statusCode><errorText>ISZR: "
					+ escape(String.valueOf(e.getMessage())) + "</errorText></genericDbResponse>");
			return;
		}
		answer(exchange, "<root><status>OK</status></root>", null);
	}

	/** looks the waiting persons up in the register and writes what it found */
	private void synchronize(Long onlyIszrIdno) throws SQLException {
		try (Connection connection = DriverManager.getConnection(jdbcUrl, user, password);
				PreparedStatement select = connection.prepareStatement("SELECT ISZRIDNO, JMENO, PRIJMENI, TO_CHAR(DATUM_NAROZENI, 'YYYY-MM-DD') FROM ISZR_REGISTR_OSOB"
						+ " WHERE VYHLEDAT IS NOT NULL" + (onlyIszrIdno == null ? "" : " AND ISZRIDNO = ?"))) {
			if (onlyIszrIdno != null) {
				select.setLong(1, onlyIszrIdno);
			}
			List<Object[]> waiting = new ArrayList<>();
			try (ResultSet rs = select.executeQuery()) {
				while (rs.next()) {
					waiting.add(new Object[] {rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4)});
				}
			}
			Timestamp now = new Timestamp(System.currentTimeMillis());
			for (Object[] row : waiting) {
				String[] person = find((String) row[1], (String) row[2], (String) row[3]);
				if (person == null) {
					try (PreparedStatement update = connection.prepareStatement("UPDATE ISZR_REGISTR_OSOB SET ISZR_POSLEDNI_STATUS = 'NENALEZENO', ISZR_POSLEDNI_VYHLEDANI = ? WHERE ISZRIDNO = ?")) {
						update.setTimestamp(1, now);
						update.setLong(2, (Long) row[0]);
						update.executeUpdate();
					}
					continue;
				}
				String data = "{\"aifo\":\"" + person[0] + "\",\"jmeno\":\"" + person[1] + "\",\"prijmeni\":\"" + person[2] + "\",\"datumNarozeni\":\"" + person[3]
						+ "\",\"rodneCislo\":\"" + person[4] + "\",\"mistoNarozeni\":\"" + person[5] + "\",\"pohlavi\":\"" + person[6] + "\"}";
				try (PreparedStatement update = connection.prepareStatement("UPDATE ISZR_REGISTR_OSOB SET AIFO = ?, RODNE_CISLO = ?, MISTO_NAROZENI = ?, POHLAVI = ?,"
						+ " ZTOTOZNENI_ISZR = ?, ISZR_POSLEDNI_STATUS = 'OK', ISZR_POSLEDNI_VYHLEDANI = ?, ZAREGISTROVANO = ?, VYHLEDAT = NULL WHERE ISZRIDNO = ?")) {
					update.setString(1, person[0]);
					update.setString(2, person[4]);
					update.setString(3, person[5]);
					update.setString(4, person[6]);
					update.setString(5, data);
					update.setTimestamp(6, now);
					update.setTimestamp(7, now);
					update.setLong(8, (Long) row[0]);
					update.executeUpdate();
				}
			}
		}
	}

	private String[] find(String jmeno, String prijmeni, String datumNarozeni) {
		for (String[] person : persons) {
			if (person[1].toUpperCase(Locale.ROOT).equals(upper(jmeno)) && person[2].toUpperCase(Locale.ROOT).equals(upper(prijmeni)) && person[3].equals(datumNarozeni)) {
				return person;
			}
		}
		return null;
	}

	private static String upper(String s) {
		return s == null ? null : s.toUpperCase(Locale.ROOT);
	}

	private static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	private static String text(Document document, String name) {
		NodeList nodes = document.getElementsByTagNameNS("*", name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void answer(HttpExchange exchange, String xml, String error) throws IOException {
		send(exchange, 200, TEXT_XML, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ns2:wsEsbConnectorResponse xmlns:ns2=\"http://stag-ws.example/\">"
				+ (xml == null ? "" : "<xml>" + escape(xml) + "</xml>") + (error == null ? "" : "<error>" + escape(error) + "</error>")
				+ "</ns2:wsEsbConnectorResponse>");
	}
}
