/*
 * Sends a TeX source file, and optionally a custom template, to the IS/STAG web service as a
 * multipart/form-data POST and saves the PDF it returns. execute validates the options and calls
 * myGetReport with the job's username and password. myGetReport reads the service base URL from
 * the STAG_WS_URL parameter and builds the whole request body in memory. It posts that body to the
 * base URL plus /services/rest/reports/createReportTeX and writes the response to the given path
 * or to a temp file. execute then checks the file and either opens it with the Windows default
 * handler or, in test mode, prints its size.
 */
package cz.zcu.stag.forms.connector.jobs.print;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.forms.connector.ConnectorFunctions;
import cz.zcu.stag.forms.connector.jobs.ConnectorJob;
import cz.zcu.stag.forms.connector.jobs.JobParameters;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import org.apache.log4j.Logger;

/**
 * Print pres webovou sluzbu IS/STAG
 * 
 */
public class JobWSTeXPrint implements ConnectorJob {
	
	private static final Logger logger = Logger.getLogger(JobWSTeXPrint.class);
	/**
	 * Read once when the class loads, so a log level changed later at runtime is not reflected
	 * here.
	 */
	private static final boolean isDebugEnabled = JobWSTeXPrint.logger.isDebugEnabled();
	
	private ParametryStaguManager parametryStaguManager;

	/**
	 * 
	 * @param texSource - cesta k TEX souboru, ktery se odesila
	 * @param customTemplateFileName - nazev sablony (pod kterym se pak bude ukladat do TEMPu stahnuteho IS/STAGem)
	 * @param customTemplate - cesta k TEX souboru sablony, ktery se odesila
	 * @param pdfResultFileName - kam se ulozi vysledne PDF (pokud se neuvede, dela se temp soubor)
	 * @param isCP1250 - je-li true, vstupni soubory se ctou v codepage 1250 a odeslou se prevedene na UTF-8
	 * @throws IOException 
	 */
	private File myGetReport(String stagUser, String password, String texSource, String customTemplateFileName, String customTemplate, String pdfResultFileName, boolean isCP1250) throws IOException {
		
		// ziskam si obsah zdrojoveho souboru
		final File texSourceFile = new File(texSource);
		// A nonexistent texSource path fails here with FileNotFoundException, before the URL
		// lookup or any network call.
		final FileInputStream texSourceInputStream = new FileInputStream(texSourceFile);
	
		// parametryStaguManager must be injected before execute; the value read here is the base
		// URL to which the REST path is appended.
		String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
		if (HelperFunctions.isEmpty(wsUrl)) {
			throw new IllegalArgumentException("Neni nadefinovan parametr STAGu STAG_WS_URL!");
		}
		
		// sestavim multipart
		final String multipartBoundary = "---------------------------" + String.valueOf((int)(Math.random() * 999999)) + "jkhsdf" + String.valueOf((int)(Math.random() * 999999));
		// The whole request, file contents included, is assembled in memory before sending.
		final ByteArrayOutputStream multipartOs = new ByteArrayOutputStream(4096);
		
		StringBuilder sb =  new StringBuilder(256);
		
		// prvni je stagUser
		sb.append("--");
		sb.append(multipartBoundary);
		sb.append("\r\n");
		// A plain form field: headers end with a blank line (CRLF CRLF), then the value, then CRLF
		// before the next boundary.
		sb.append("Content-Disposition: form-data; name=\"stagUser\"\r\n\r\n");
		sb.append(stagUser);
		sb.append("\r\n");
		
		// druha je texSource
		sb.append("--");
		sb.append(multipartBoundary);
		sb.append("\r\n");
		sb.append("Content-type: application/x-tex\r\n");
		sb.append("Content-Disposition: form-data; name=\"texSource\"; filename=\"texSource.tex\"\r\n\r\n");
		// The part headers are written as UTF-8 bytes before the file content, so the content
		// follows them directly in the buffer.
		multipartOs.write(sb.toString().getBytes("UTF-8"));
		
		// prenesu obsah texSource
		try {
			// With --cp1250 the bytes are decoded as windows-1250 and re-encoded as UTF-8;
			// otherwise they are copied byte for byte.
			if (isCP1250) {
				// cteno jako codepage 1250, pri zapisu se prevede na UTF-8
				InputStreamReader isr = new InputStreamReader(texSourceInputStream, "windows-1250");
				OutputStreamWriter osw = new OutputStreamWriter(multipartOs, "UTF-8");
				HelperFunctions.copyReaderToWriter(isr, osw);
				// Flush, not close, pushes the writer's buffered characters into multipartOs so
				// that the following CRLF lands after them.
				osw.flush();
			} else {
				// kopiruje se beze zmeny
				HelperFunctions.copyStreamToStream(texSourceInputStream, multipartOs);
			}
		} finally {
			try {
				// A failure while closing the input is ignored, because the content has already
				// been copied by then.
				texSourceInputStream.close();
			} catch (IOException e) {}
		}
		
		sb = new StringBuilder(64);
		// CRLF ending the texSource part before the next boundary line.
		sb.append("\r\n");
		multipartOs.write(sb.toString().getBytes("UTF-8"));
		
		
		// pokud je zadana custom sablona, pridam ji tam
		if (!HelperFunctions.isEmpty(customTemplateFileName) && !HelperFunctions.isEmpty(customTemplate)) {
			final File customTemplateFile = new File(customTemplate);
			final FileInputStream templateInputStream = new FileInputStream(customTemplateFile);
			
			sb = new StringBuilder(256);
			
			sb.append("--");
			sb.append(multipartBoundary);
			sb.append("\r\n");
			// The name field is sent before the file part, in the same buffered header block.
			sb.append("Content-Disposition: form-data; name=\"customTemplateFileName\"\r\n\r\n");
			sb.append(customTemplateFileName);
			sb.append("\r\n");
			

			sb.append("--");
			sb.append(multipartBoundary);
			sb.append("\r\n");
			sb.append("Content-type: application/x-tex\r\n");
			sb.append("Content-Disposition: form-data; name=\"customTemplate\"; filename=\"customTemplate.tex\"\r\n\r\n");
			multipartOs.write(sb.toString().getBytes("UTF-8"));
			
			// prenesu obsah customTemplate
			try {
				if (isCP1250) {
					// cteno jako codepage 1250, pri zapisu se prevede na UTF-8
					InputStreamReader isr = new InputStreamReader(templateInputStream, "windows-1250");
					OutputStreamWriter osw = new OutputStreamWriter(multipartOs, "UTF-8");
					HelperFunctions.copyReaderToWriter(isr, osw);
					// Same flush-only reasoning as for texSource: buffered characters must reach
					// multipartOs before the closing CRLF is written.
					osw.flush();
				} else {
					// kopiruje se beze zmeny
					HelperFunctions.copyStreamToStream(templateInputStream, multipartOs);
				}
			} finally {
				try {
					templateInputStream.close();
				} catch (IOException e) {}
			}
		
			sb = new StringBuilder(64);
			sb.append("\r\n");
			multipartOs.write(sb.toString().getBytes("UTF-8"));
		}
		
		sb = new StringBuilder(64);
		
		// zaveru je treba 4x '-'
		sb.append("--");
		sb.append(multipartBoundary);
		// The closing delimiter is the boundary followed by "--", for example "--" + boundary +
		// "--" CRLF.
		sb.append("--\r\n");
		multipartOs.write(sb.toString().getBytes("UTF-8"));
		
		final byte[] bytes = multipartOs.toByteArray();
		
		// The username and password are passed to callURL, and the POST body is the finished
		// buffer.
		InputStream result = ConnectorFunctions.callURL(new URL(wsUrl + "/services/rest/reports/createReportTeX"), "multipart/form-data; boundary=" + multipartBoundary, stagUser, password, "POST", new ByteArrayInputStream(bytes));
		ByteArrayOutputStream bos = new ByteArrayOutputStream(64 * 1024);
		// The whole response is read into memory before anything is written to disk.
		ConnectorFunctions.copyStreamToStream(result, bos);
		byte[] content = bos.toByteArray();
		
		if (content == null) {
			throw new IllegalArgumentException("Vysledny report je NULL! (pole content)");
		}
		
		logger.info("Report v poradku vytvoren, velikost (pole 'content'): " + content.length);
		
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
		
		final File pdfResultFile;
		// execute turns an empty --pdfResult into null, so both an absent and an empty value lead
		// to a temp file.
		if (pdfResultFileName == null) {
			pdfResultFile = File.createTempFile("report", ".pdf");
		} else {
			pdfResultFile = new File(pdfResultFileName);
		}
		logger.info("Vytvoren soubor pro ulozeni vysledneho PDF: " + pdfResultFile.getAbsolutePath());
		// FileOutputStream truncates an existing file at that path, so a previous PDF there is
		// overwritten.
		final FileOutputStream outputStream = new FileOutputStream(pdfResultFile);
		ConnectorFunctions.copyStreamToStream(inputStream, outputStream);
		// Closing flushes the bytes to disk before execute checks the file length.
		outputStream.close();
		
		logger.info("Informace do vysledneho souboru v poradku zapsany");
		
		return pdfResultFile;
	}

	
	public String getName() {
		return "wstexprint";
	}

	public String getDescription() {
		return "Tisky pres webovou sluzbu IS/STAG urcenou k tisku pres TeX na serveru.";
	}

	public StringBuffer getHelp() {
		final StringBuffer buf = new StringBuffer();
		
		buf.append("  Tisk dokumentu pres TeX:\n");
		buf.append("    Parametry:\n");
		buf.append("      --texSource=SOUBOR\n");
		buf.append("          SOUBOR je cesta (idealne absolutni) ke zdrojovemu .tex souboru\n");
		buf.append("      --customTemplate=SOUBOR\n");
		buf.append("          NEPOVINNE: SOUBOR je cesta (idealne absolutni) souboru .tex sablony, kterou pro tisk pouzit\n");
		buf.append("      --customTemplateFileName=SOUBOR\n");
		buf.append("          NEPOVINNE: Povinne pokud je pouzit predchozi parametr - urcuje nazev souboru one sablony (pod takovym nazvem se na cilovem serveru soubor rozbali)\n");
		buf.append("      --pdfResult=SOUBOR\n");
		buf.append("          NEPOVINNE: SOUBOR je cesta (idealne absolutni) k cilovemu .pdf souboru. Neni-li zadana, vyrobi se v TEMPu.\n");
		buf.append("      --test              - nespusti pak PDFko, pouze otestuje, zda se povedlo\n\n");
		
		return buf;
	}

	public void configureOptionParser(OptionParser parser) {
		// --texSource=CESTA
		parser.accepts("texSource").withRequiredArg();
		
		// --customTemplateFileName=SOUBOR
		parser.accepts("customTemplateFileName").withRequiredArg();
		
		// --customTemplate=SOUBOR
		parser.accepts("customTemplate").withRequiredArg();
		
		// --pdfResult=SOUBOR
		parser.accepts("pdfResult").withRequiredArg();
		
		// --cp1250 - TEXSOURCE i customTemplate jsou v CodePage 1250, pred odeslanim se prevedou na UTF-8
		parser.accepts("cp1250");
		
	}

	public void execute(JobParameters jobParameters) {
		
		final OptionSet options = jobParameters.getOptions();
		
		String texSource = (String) options.valueOf("texSource");
		String customTemplateFileName = (String) options.valueOf("customTemplateFileName");
		String customTemplate = (String) options.valueOf("customTemplate");
		
		// Only texSource is mandatory; this check is outside the try block, so its exception
		// reaches the caller unwrapped.
		if (ConnectorFunctions.isEmpty(texSource)) {
			throw new IllegalArgumentException("Musi byt uveden texSource!");
		}
		
		String pdfResultFileName = (String) options.valueOf("pdfResult");
		if (ConnectorFunctions.isEmpty(pdfResultFileName)) {
			pdfResultFileName = null;
		}
		
		// cp1250 takes no argument; its presence alone switches on the windows-1250 to UTF-8
		// conversion for both files.
		boolean isCP1250 = options.has("cp1250");
		
		File pdfFile = null;

		try {
			pdfFile = myGetReport(jobParameters.getUsername(), jobParameters.getPassword(), texSource, customTemplateFileName, customTemplate, pdfResultFileName, isCP1250);
			
			// Guards against a missing, non-regular or zero-length result before the file is
			// opened.
			if (pdfFile == null) {
				throw new RuntimeException("Vysledne PDF je NULL!");
			}
			if (!pdfFile.isFile()) {
				throw new RuntimeException("Vysledne PDF (" + pdfFile.getAbsolutePath() + ") se nepodarilo vytvorit!");
			}
			if (pdfFile.length() == 0) {
				throw new RuntimeException("Vysledne PDF (" + pdfFile.getAbsolutePath() + ") je prazdne!");
			}
			
			if (!jobParameters.isTest()) {
				logger.info("Spoustim PDF soubor. Prikazova radka: 'rundll32 url.dll,FileProtocolHandler \"" + pdfFile.getAbsolutePath() + "\"'");
				// rundll32 with url.dll,FileProtocolHandler opens the file in the Windows
				// application registered for .pdf; exec does not wait for it.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler \"" + pdfFile.getAbsolutePath() + "\"");
			} else {
				System.out.println("Test FormsConnectoru probehl v poradku, velikost vysledneho PDF: " + pdfFile.length());	
			}
		} catch (Exception e) {
			// Failures from myGetReport and from the checks reach the caller wrapped in a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
	
	/**
	 * The same path text that myGetReport appends to the STAG_WS_URL value.
	 */
	public static final String URL_PART = "/services/rest/reports/createReportTeX";
}
