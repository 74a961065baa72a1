/*
 * Serves QR codes for the portlet pages. Under the page name qrDialog it renders a JSP; under any
 * other name it reads the code type and size from the request parameters, builds the text to
 * encode and writes it back as a PNG image. For url the text is taken verbatim. For vcard and
 * payment, one of the two helper methods gathers the request parameters into a map, and the string
 * generator turns that map into the text. The injected QRCodeCreator draws the image, and the page
 * has no action handling.
 */
package cz.zcu.qr;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Stránka pro generování dialogových PP stránek obsahujících QR kód
 *
 */
public class QRCodePage extends AbstractPage<QRSessionBean, Object> {

	private static final Logger logger = Logger.getLogger(QRCodePage.class);

	/** rychlejší verze podmínky if (isDebug) */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private QRGeneratorRetezcu generatorRetezcu;
	private QRCodeCreator qrCodeCreator;

	public void setGeneratorRetezcu(QRGeneratorRetezcu generatorRetezcu) {
		this.generatorRetezcu = generatorRetezcu;
	}

	public void setQrCodeCreator(QRCodeCreator qrCodeCreator) {
		this.qrCodeCreator = qrCodeCreator;
	}

	@Override
	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, QRSessionBean sessionBean, Object viewBean) throws IOException, GenericException {
		if ("qrDialog".equals(getName())) {
			CommonUtils.includeJsp(context, request, response, "/jsp/qr/QRCodeTransfer.jsp");
		} else {
			int velikost;
			try {
				// A missing or non-numeric size makes parseInt throw, so the error is logged and
				// nothing is written to the response.
				velikost = Integer.parseInt(request.getParameter("size"));
			} catch (NumberFormatException e) {
				logger.error(e);
				return;
			}
			// A new generator is created here on every image request, so the instance set through
			// setGeneratorRetezcu is replaced before use.
			generatorRetezcu = new QRGeneratorRetezcu();
			String type = request.getParameter("type");
			String text = null;
			
			if ("url".equals(type)) {
				text = request.getParameter("url");
			} else if ("vcard".equals(type)) {
				text = generatorRetezcu.vratTextVizitky(vratAtributyTypVizitka(request));
			} else if ("payment".equals(type)) {
				text = generatorRetezcu.vratKodProQRPlatby(vratAtributyTypPlatba(request));
			}
			
			// An unknown or missing type, or a url type without a url parameter, leaves text null
			// and the response empty.
			if (text == null) {
				return;
			}
			
			// The image is encoded into memory first so that its byte count is known before the
			// Content-Length header is set.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			String fileType = "png"; 
			
			try {
				BufferedImage image = qrCodeCreator.getQRCodeAsImage(velikost, text);
				
				ImageIO.write(image, fileType, out);
				out.flush();
				out.close();
			} catch (Exception e) {
				logger.error(e);
			}
			
			response.setStatus(200);
			response.setContentType("image/png");
			response.setContentLength(out.size());
					
			OutputStream responseOutputStream = response.getOutputStream();
			responseOutputStream.write(out.toByteArray());
			responseOutputStream.flush();
			responseOutputStream.close();
		}
	}
	
	/**
	 * Vrati hodnoty atributu do mapy pro nazvy atributu vizitky z requestu
	 */
	public HashMap<String, String> vratAtributyTypVizitka(GenericRenderRequest request) {
		// The keys match the parameter names QRCodeTag puts into the URL for a vcard, so a rename
		// must be made on both sides; missing parameters are stored as null values.
		HashMap<String, String> atributy = new HashMap<String, String>();
		
		atributy.put("name",request.getParameter("name"));
		atributy.put("surname",request.getParameter("surname"));
		atributy.put("email",request.getParameter("email"));
		atributy.put("phone", request.getParameter("phone"));
		atributy.put("website", request.getParameter("website"));
		atributy.put("workplace", request.getParameter("workplace"));
		atributy.put("degrees", request.getParameter("degrees"));
		atributy.put("room", request.getParameter("room"));
		
		return atributy;
	}

	/**
	 * Vrati hodnoty atributu do mapy pro nazvy atributu platby z requestu
	 */
	public HashMap<String, String> vratAtributyTypPlatba(GenericRenderRequest request) {
		// Uses the same key convention as the vcard map, including the spelling ammount, mirroring
		// the payment parameters written by QRCodeTag.
		HashMap<String, String> atributy = new HashMap<String, String>();
		
		atributy.put("account", request.getParameter("account"));
		atributy.put("country", request.getParameter("country"));
		atributy.put("ammount", request.getParameter("ammount"));
		atributy.put("currency", request.getParameter("currency"));
		atributy.put("message", request.getParameter("message"));
		atributy.put("var_sym", request.getParameter("var_sym"));
		atributy.put("spec_sym", request.getParameter("spec_sym"));
		atributy.put("const_sym", request.getParameter("const_sym"));
		atributy.put("swift", request.getParameter("swift"));
		
		return atributy;
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, QRSessionBean sessionBean) throws GenericException {
		return null;
	}
	
}
