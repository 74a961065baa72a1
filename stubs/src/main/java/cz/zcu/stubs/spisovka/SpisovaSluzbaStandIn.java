// Stand-in for the records service behind the ESB connector (no such service can be had here): an HTTP server on this machine.
package cz.zcu.stubs.spisovka;

import cz.zcu.stag.dao.spisovka.PisemnostSouborObsah;
import cz.zcu.stag.services.types.esb.WSEsbConnectorRequest;
import cz.zcu.stag.services.types.esb.WSEsbConnectorResponse;
import cz.zcu.stag.services.types.ess.stag.internal.EssDbCommand;
import cz.zcu.stag.services.types.ess.stag.internal.EssDbResponse;
import cz.zcu.stubs.HttpStandIn;
import cz.zcu.util.xml.JAXBUtils;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for the ESB connector that cz.zcu.stag.dao.esb.EsbDAOImpl calls (POST of a wsEsbConnectorRequest to
 * the university parameter STAG_WS_URL + /services/rest2/esb/esbDbConnector), serving the records service's
 * service ESS/GetPisemnostSoubor: the file of a document of a case file from a folder,
 * &lt;folder&gt;/&lt;case file name (os_cislo or the applicant's id)&gt;/&lt;document id&gt;/&lt;file id&gt;/&lt;file name&gt;, as
 * pisemnostSouborObsah (base64); a file it does not hold gives the answer's errorMessage; another area or
 * service an error of the connector.
 * Start: {@code java cz.zcu.stubs.spisovka.SpisovaSluzbaStandIn <port> <folder>}.
 */
public class SpisovaSluzbaStandIn extends HttpStandIn {

	public static final String PATH = "/services/rest2/esb/esbDbConnector";

	private final Path files;

	public SpisovaSluzbaStandIn(int port, Path files) throws IOException {
		super(port);
		this.files = files.toAbsolutePath().normalize();
		server.createContext(PATH, this::connector);
	}

	private void connector(HttpExchange exchange) throws IOException {
		WSEsbConnectorResponse response = new WSEsbConnectorResponse();
		try {
			WSEsbConnectorRequest request = JAXBUtils.xmlStringToJaxbObject(
					body(exchange), WSEsbConnectorRequest.class);
			if (!"ESS".equals(request.getOblast()) || !"GetPisemnostSoubor".equals(request.getSluzba())) {
				response.setError("Sluzba " + request.getOblast() + "/" + request.getSluzba() + " neni k dispozici");
			} else {
				EssDbCommand command = JAXBUtils.xmlStringToJaxbObject(request.getXml(), EssDbCommand.class);
				EssDbResponse answer = new EssDbResponse();
				answer.setOdpovedSpisovky(JAXBUtils.jaxbObjectToXmlString(soubor(command)));
				response.setXml(JAXBUtils.jaxbObjectToXmlString(answer));
			}
		} catch (Exception e) {
			response.setError("Chybny pozadavek: " + e.getMessage());
		}
		send(exchange, 200, "text/xml;charset=UTF-8", JAXBUtils.jaxbObjectToXmlString(response));
	}

	/** The file of the command: case file name (nazevSpisu, else cisloPisemnosti), document (identifikator), file (spisSkartacniZnak). */
	private PisemnostSouborObsah soubor(EssDbCommand command) throws IOException {
		PisemnostSouborObsah obsah = new PisemnostSouborObsah();
		String spis = command.getNazevSpisu() != null ? command.getNazevSpisu() : command.getCisloPisemnosti();
		Path dir = files;
		for (String part : new String[] {spis, command.getIdentifikator(), command.getSpisSkartacniZnak()}) {
			dir = part == null ? null : dir == null ? null : dir.resolve(part).normalize();
		}
		List<Path> found = List.of();
		if (dir != null && dir.startsWith(files) && Files.isDirectory(dir)) {
			try (Stream<Path> list = Files.list(dir)) {
				found = list.filter(Files::isRegularFile).toList();
			}
		}
		if (found.isEmpty()) {
			obsah.setErrorMessage("Soubor " + command.getSpisSkartacniZnak() + " pisemnosti " + command.getIdentifikator()
					+ " ve spisu " + spis + " neexistuje.");
			return obsah;
		}
		byte[] content = Files.readAllBytes(found.get(0));
		obsah.setFileName(found.get(0).getFileName().toString());
		obsah.setContentType(Files.probeContentType(found.get(0)));
		obsah.setSize((long) content.length);
		obsah.setContentBase64(Base64.getEncoder().encodeToString(content));
		return obsah;
	}

	public static void main(String[] args) throws IOException {
		SpisovaSluzbaStandIn standIn = new SpisovaSluzbaStandIn(Integer.parseInt(args[0]), Path.of(args[1]));
		standIn.start();
		System.out.println("Records service stand-in on http://localhost:" + standIn.getPort() + PATH + ", files " + args[1]);
	}
}
