// Stand-in for the ZignSec scanning REST client (com.zignsec.v3.scan, no served artifact): written from the project's callers.
package com.zignsec.v3.scan.api;

import java.util.UUID;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * JAX-RS view of the scanning sessions; a client proxy is made from it (JAXRSClientFactory).
 */
@Path("/")
public interface ScanningSessionsApi {

	/**
	 * The analysis result of a session as raw JSON; status 200 once the result is ready. A null
	 * version sends no query parameter.
	 */
	@GET
	@Path("scanning/sessions/{id}/analysis-result")
	@Produces(MediaType.APPLICATION_JSON)
	Response getAnalysisResult(@PathParam("id") UUID scanningSessionId, @QueryParam("version") String version);
}
