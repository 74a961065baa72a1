// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector;

import cz.obroria.mips.eapi.v19.connector.entity.EchoRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentInitRequest;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentReverseRequest;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * JAX-RS view of the gateway's native API; a client proxy (e.g. CXF's JAXRSClientFactory) is made
 * from it against the gateway address that the configuration gives. Requests and responses are
 * JSON. Each path is the operation's name in CsobNativeServiceImpl (paymentInit, paymentProcess,
 * paymentStatus, paymentReverse, echo), followed for the GET calls by the fields that the caller
 * passes, in its order, the signature already URL-encoded by the caller; the calls with a request
 * body are POST (as the caller's comments say).
 */
@Path("/")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface INativeAPIv19Resource {

	@POST
	@Path("paymentInit")
	Response paymentInit(PaymentInitRequest request);

	@GET
	@Path("paymentProcess/{merchantId}/{payId}/{dttm}/{signature}")
	Response paymentProcess(@PathParam("merchantId") String merchantId, @PathParam("payId") String payId,
			@PathParam("dttm") String dttm, @PathParam("signature") String signature);

	@GET
	@Path("paymentStatus/{merchantId}/{payId}/{dttm}/{signature}")
	Response paymentStatus(@PathParam("merchantId") String merchantId, @PathParam("payId") String payId,
			@PathParam("dttm") String dttm, @PathParam("signature") String signature);

	@POST
	@Path("paymentReverse")
	Response paymentReverse(PaymentReverseRequest request);

	@GET
	@Path("echo/{merchantId}/{dttm}/{signature}")
	Response echo(@PathParam("merchantId") String merchantId, @PathParam("dttm") String dttm,
			@PathParam("signature") String signature);

	@POST
	@Path("echo")
	Response echo(EchoRequest request);
}
