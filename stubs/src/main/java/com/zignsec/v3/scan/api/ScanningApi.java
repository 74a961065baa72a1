// Stand-in for the ZignSec scanning REST client (com.zignsec.v3.scan, no served artifact): written from the project's callers.
package com.zignsec.v3.scan.api;

import com.zignsec.v3.scan.model.ZignSecScanningApplicationDtoWebFlowSessionCreatedDto;
import com.zignsec.v3.scan.model.ZignSecScanningWebApiModelsScanningSessionParameters;

import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * JAX-RS view of the scanning service; a client proxy is made from it (JAXRSClientFactory) against
 * the service's base URL.
 */
@Path("/")
public interface ScanningApi {

	/**
	 * Starts a scanning session with the given parameters. A null format version sends no header.
	 */
	@POST
	@Path("scanning/sessions")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	ZignSecScanningApplicationDtoWebFlowSessionCreatedDto createScanningSession(
			@HeaderParam("format-version") String cFormatVersion,
			ZignSecScanningWebApiModelsScanningSessionParameters body);
}
