package cz.zcu.stag.souborystudentu;

import com.fasterxml.jackson.databind.JsonNode;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.exceptions.InvalidPdfException;
import com.lowagie.text.pdf.PdfReader;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class PdfFileValidator 
{
	private static final Logger logger = Logger.getLogger(PdfFileValidator.class);
	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	ParametryStaguManager parametryStaguManager;
	
	/**
	 * Pokud se povede PDF soubor pres knihovnu PdfReader nacist, soubor je OK a je ho mozno ulozit.
     * 
     * Zaheslovany soubor (BadPasswordException nebo InvalidPdfException s textem "Bad user password")
     * se neulozi a uzivateli se oznami chyba.
     * 
     * Pokud je nastaven parametr VKP_PDFA_VALIDATOR_URL (a neni "N"), soubor se navic overi validatorem PDF/A.
	 * 
	 * @param filePDFpom
	 * @param resourceInfo
	 * @param request
	 * @param infoIdentifikujiciSoubor
	 * @return true, pokud je soubor OK a je ho mozno ulozit, jinak false
	 */
	protected boolean testyPDFSouboru(byte[] filePDFpom, ResourceInfo resourceInfo, GenericRequest request, String infoIdentifikujiciSoubor)
	{
		boolean result = false;
		
		try 
		{
			new PdfReader(filePDFpom);
			
			result = true;
		} 
		catch (BadPasswordException bpfe)
		{
			logger.userError("VSKPUploadZaheslovanePDF", ResourceInfo.getValueLocalizedString("odevzdani.Zaheslovany.PDF.soubor"), bpfe);
			
			ZpravyBean.pridejZpravu(request, new Chyba(resourceInfo.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
			
			return false;
		}
		catch (InvalidPdfException ipfe) 
		{
			if (ipfe.getMessage() != null && ipfe.getMessage().startsWith("Bad user password"))
			{
				ZpravyBean.pridejZpravu(request, new Chyba(resourceInfo.getString("odevzdani.Zaheslovany.PDF.soubor")));
				
				ZpravyBean.pridejZpravu(request, new Chyba(resourceInfo.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
				
				return false;
			}
			else 
			{
				result = true;
			}
		} 
		catch (IOException e)
		{
			if (e.getMessage() != null && e.getMessage().startsWith("PDF header signature not found"))
			{
				logger.userError("nacitaniSouboruSVSKP", ResourceInfo.getValueLocalizedString("odevzdani.Spatny.format.PDF"), e);
				
				ZpravyBean.pridejZpravu(request, new Chyba(resourceInfo.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
			}
			else
			{
				logger.userError("nacitaniSouboruSVSKP", ResourceInfo.getValueLocalizedString("odevzdani.zadny_obsah"), e);
				ZpravyBean.pridejZpravu(request, new Chyba(resourceInfo.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
			}
			
			return false;
		}
		catch (Exception e) 
		{
			logger.errorNoMessage("ChybaKnihovnyPriKontroleUkladanehoSouboruSVskp", e);
			//nevadi, je to OK
			result = true;
		}
		String pdfaValidatorURL = parametryStaguManager.selectTextovyParametrUniv("VKP_PDFA_VALIDATOR_URL");
		if (result && (pdfaValidatorURL != null) && !StringUtils.equals(pdfaValidatorURL, "N"))
		{
			return pdfaValidatorCheck(filePDFpom, pdfaValidatorURL, request, infoIdentifikujiciSoubor);
		}
		return result;
	}
	
	/**
	 * Posle PDF soubor do validatoru PDF/A a precte JSON vystup. Vrati true, pokud validator rekne pozitivne,
	 * nebo pokud nastane jakakoli chyba pri komunikaci s validatorem. Pokud validator rekne, ze soubor neni
	 * ve formatu PDF/A, nastavi do GenericRequestu chybovou zpravu, ktera se pak uzivateli ukaze v okne Zpravy.
	 * <p>
     * Soubor se posila metodou POST jako multipart/form-data, odpoved se ocekava ve formatu JSON.
     * @param filePDFpom
     * @param pdfaValidatorURL URL, na ktere je validator pripraven prijimat pozadavky
     * @param request
     * @param infoIdentifikujiciSoubor
     * @return false, pokud validator vrati compliant=false, jinak true
	 */
	public boolean pdfaValidatorCheck(final byte[] filePDFpom, final String pdfaValidatorURL, final GenericRequest request, String infoIdentifikujiciSoubor)
	{
		if (HelperFunctions.isEmpty(pdfaValidatorURL))
		{
			return true;
		}
		final HttpClientParams params = new HttpClientParams();
		params.setSoTimeout(5000);
		params.setConnectionManagerTimeout(5000);
		final HttpClient client = new HttpClient(params);
		logger.info("Volam validator PDF/A souboru, URL: " + pdfaValidatorURL + ", identifikace souboru: " + infoIdentifikujiciSoubor);
		final PostMethod post = new PostMethod(pdfaValidatorURL);
		try
		{
			post.addRequestHeader("Accept", "application/json");
			final Part[] parts =
				{
					new FilePart("file", new ByteArrayPartSource("filename.pdf", filePDFpom)) 
				};
			post.setRequestEntity(new MultipartRequestEntity(parts, params));
			final int status = client.executeMethod(post);
			if (status == 200)
			{
				final InputStream stream = post.getResponseBodyAsStream();
				final String json = IOUtils.toString(stream, StandardCharsets.UTF_8);
				if (isDebugEnabled)
				{
					logger.debug("Validator PDF/A vratil JSON: " + json);
				}
				final JsonNode node = JSONUtils.JSON_OBJECT_MAPPER.readTree(json);
				final JsonNode compliantNode = node.findPath("compliant");
				final boolean isPdfA = compliantNode.asBoolean();
				logger.info("Validator PDF/A vratil compliant=" + isPdfA);
				if (!isPdfA)
				{
					if (request != null)
					{
						ZpravyBean.pridejZpravu(request, new Chyba(ResourceInfo.getValueLocalizedString("upload.VSKP.PDF.soubor.neni.ve.fromatu.PDFA")));
					}
					logger.info("Validator PDF/A vratil compliant=false, kompletni vystup: " + json);
				}
				return isPdfA;
			}
			else
			{
				logger.errorNoMessage("PDF/A validator vratil HTTP kod = " + status + ", nelze urcit stav, identifikace souboru: " + infoIdentifikujiciSoubor);
				return true;
			}
		}
		catch (final Exception e)
		{
			logger.errorNoMessage("Chyba pri komunikaci s PDF/A validatorem. Identifikace souboru: " + infoIdentifikujiciSoubor, e);
			return true;
		}
		finally
		{
			post.releaseConnection();
		}
	}
	
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager)
	{
		this.parametryStaguManager = parametryStaguManager;
	}
}
