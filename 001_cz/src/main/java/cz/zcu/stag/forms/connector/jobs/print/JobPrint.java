/*
 * Renders ECTS arrival (PRIJEZD_) or departure (VYJEZD_) documents to PDF for the IS/STAG client.
 * execute reads the options registered in configureOptionParser. It picks the ECTSReports method
 * from the prefix of --typDokumentu and passes the returned ReportInput to myGetReport.
 * myGetReport loads the compiled .jasper template from the classpath, renders it to PDF bytes and
 * writes them to a temp file. execute then checks that file, may record the print through
 * SpisovkaDAO, and either opens the file with the Windows default handler or, in test mode, only
 * prints its size.
 */
package cz.zcu.stag.forms.connector.jobs.print;

import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.commons.reports.StagReportsUtils;
import cz.zcu.stag.commons.reports.types.ECTSReports;
import cz.zcu.stag.dao.ects.PrijezdyStudentaDAO;
import cz.zcu.stag.dao.ects.VyjezdyStudentaDAO;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.forms.connector.ConnectorFunctions;
import cz.zcu.stag.forms.connector.jobs.ConnectorJob;
import cz.zcu.stag.forms.connector.jobs.JobParameters;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import joptsimple.OptionParser;
import joptsimple.OptionSet;

import net.sf.jasperreports.engine.JRException;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

public class JobPrint implements ConnectorJob {
	
	private static final Logger logger = Logger.getLogger(JobPrint.class);
	/**
	 * Read once when the class loads, so a log level changed later at runtime is not reflected
	 * here.
	 */
	private static final boolean isDebugEnabled = JobPrint.logger.isDebugEnabled();
	
	private ECTSReports ectsReports;
	
	private PrijezdyStudentaDAO prijezdyStudentaDAO;
	
	private VyjezdyStudentaDAO vyjezdyStudentaDAO;
	
	private StudentDAO studentDAO;

	private SpisovkaDAO spisovkaDAO;
	
	private StagCommonDataManager stagCommonDataManager;
	private ParametryStaguManager parametryStaguManager;
	
	/**
	 * Returns null for null input, which execute then rejects as a missing PDF. Otherwise it
	 * throws IllegalArgumentException when the template is not on the classpath or rendering
	 * yields null. The template path is "jasper/" + report name + ".jasper", so report name X
	 * gives jasper/X.jasper.
	 */
	private File myGetReport(ReportInput reportInput) throws JRException, IOException {
		if (reportInput == null) {
			return null;
		}
		
		// getResourceAsStream returns null rather than throwing when the resource is absent, hence
		// the explicit check below.
		final InputStream reportInputStream = this.getClass().getClassLoader().getResourceAsStream("jasper/" + reportInput.getReportName() + ".jasper");
		if (reportInputStream == null) {
			throw new IllegalArgumentException("Nelze nacist report: " + "jasper/" + reportInput.getReportName() + ".jasper");
		} else {
			JobPrint.logger.info("Report (.jasper soubor) v poradku nacten");
		}
			
		// The same "jasper/" prefix is handed to getPdfContent together with the params, data and
		// locale from the ReportInput.
		final byte[] content = StagReportsUtils.getPdfContent(reportInput.getParams(), reportInput.getData(), reportInputStream, "jasper/", reportInput.getLocale());
		
		if (content == null) {
			throw new IllegalArgumentException("Vysledny report je NULL! (pole content)");
		}
		
		JobPrint.logger.info("Report v poradku vytvoren, velikost (pole 'content'): " + content.length);
		
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
		
		// createTempFile makes a uniquely named file in the system temp directory; it is not
		// deleted here, so it is still there when execute opens it in a viewer.
		final File tempFile = File.createTempFile("report", ".pdf");
		JobPrint.logger.info("Vytvoren temp soubor pro ulozeni vysledneho PDF: " + tempFile.getAbsolutePath());
		final FileOutputStream outputStream = new FileOutputStream(tempFile);
		ConnectorFunctions.copyStreamToStream(inputStream, outputStream);
		// Closing flushes the bytes to disk, which must happen before execute checks the file
		// length.
		outputStream.close();
		
		JobPrint.logger.info("Informace do vysledneho temp souboru v poradku zapsany");
		
		return tempFile;
	}

	public String getName() {
		return "print";
	}

	public String getDescription() {
		return "Tisky, ktere mame v Jave a chceme je zpristupnit v klientovi IS/STAG.";
	}

	public StringBuffer getHelp() {
		final StringBuffer buf = new StringBuffer();
		
		buf.append("  Tisk ECTS dokumentu:\n");
		buf.append("    Parametry:\n");
		buf.append("      --typDokumentu=TYP\n");
		buf.append("          Podporovane typy: PRIJEZD_LA, PRIJEZD_CH-LA, PRIJEZD_TOR, PRIJEZD_SAF, PRIJEZD_CFN\n");
		buf.append("                            VYJEZD_LA, VYJEZD_CH-LA, VYJEZD_TOR, VYJEZD_SAF, VYJEZD_POR, VYJEZD_POR2\n");
		buf.append("      --stpsIdno=IDNO     - pro prijezdy, ID prijezdu studenta (krome TOR dokumentu)\n");
		buf.append("      --osCislo=CISLO     - pro prijezd, TOR dokument\n");
		buf.append("      --stvyIdno=IDNO     - pro vyjezdy, ID vyjezdu studenta\n");
		buf.append("      --printLang=[CS|EN] - pozadovany jazyk, default=CS\n\n");
		buf.append("      --spisovka          - zaznam o tisku se vlozi do spisove sluzby\n\n");
		
		buf.append("      --test              - nespusti pak PDFko, pouze otestuje, zda se povedlo\n\n");
		
		return buf;
	}

	/**
	 * The three id options are typed Long, so valueOf returns a Long and a non-numeric value fails
	 * during parsing. For --spisovka only its presence is read. Test mode comes from
	 * jobParameters.isTest(), not from these options.
	 */
	public void configureOptionParser(OptionParser parser) {
		// --typDokumentu=TYP
		parser.accepts("typDokumentu").withRequiredArg();
		
		// --stvyIdno=IDNO
		parser.accepts("stvyIdno").withRequiredArg().ofType(Long.class);
		
		// --stpsIdno=IDNO
		parser.accepts("stpsIdno").withRequiredArg().ofType(Long.class);

		// --osCislo=CISLO
		parser.accepts("osCislo").withRequiredArg();
		
		// --printLang=[CS|EN]
		parser.accepts("printLang").withRequiredArg();
		
		// --spisovka
		parser.accepts("spisovka").withOptionalArg();
	}

	public void execute(JobParameters jobParameters) {
		
		final OptionSet options = jobParameters.getOptions();
		
		// --typDokumentu=TYP
		String typDokumentu = (String) options.valueOf("typDokumentu");
		// This check runs before the try block, so its exception is thrown unwrapped, unlike the
		// validation errors further down.
		if (ConnectorFunctions.isEmpty(typDokumentu)) {
			throw new IllegalArgumentException("Musi byt uveden typ dokumentu!");
		}
		
		File pdfFile = null;

		// Without --printLang the language defaults to "cs".
		String printLang = (String) options.valueOf("printLang"); // --printLang=[CS|EN]
		if (ConnectorFunctions.isEmpty(printLang)) {
			printLang = "cs";
		}
		
		boolean spisovka = options.has("spisovka");
		
		// bude to dokument typu vyjezd?
		boolean vyjezd = false;
		
		final Locale locale;
		// Case-insensitive "cs" or "sk" gives the Czech locale; any other value, for example "EN"
		// or "de", gives English.
		if ("cs".equalsIgnoreCase(printLang) || "sk".equalsIgnoreCase(printLang)) {
			locale = new Locale("cs");
		} else {
			locale = Locale.ENGLISH;
		}
		
		try {
			
			ReportInput reportInput = null;
			
			// The prefix is matched on the upper-cased value and something must follow it. So
			// "prijezd_la" becomes type "LA", while a bare "PRIJEZD_" falls through to the
			// invalid-type exception.
			if (typDokumentu.toUpperCase().startsWith("PRIJEZD_") && typDokumentu.length() > "PRIJEZD_".length()) {
				vyjezd = false;
				
				typDokumentu = typDokumentu.toUpperCase().substring("PRIJEZD_".length());
				
				// --stpsIdno=IDNO
				Long stpsIdno = (Long) options.valueOf("stpsIdno");
				// --osCislo=CISLO
				String osCislo = (String) options.valueOf("osCislo");
				
				// TOR and CFN arrivals are identified by osCislo, all other arrival types by
				// stpsIdno. Spring's Assert.notNull throws IllegalArgumentException, and both
				// values are passed on even if one of them is null.
				if ("TOR".equals(typDokumentu) || "CFN".equals(typDokumentu)) {
					Assert.notNull(osCislo, "Musi byt uvedeno osCislo!");
				} else {
					Assert.notNull(stpsIdno, "Musi byt uvedeno stpsIdno!");
				}
				
				logger.info("Budu tisknout prijezdovy dokument: " + typDokumentu);
				reportInput = ectsReports.getPrijezdDocument(jobParameters.getUsername(), typDokumentu, stpsIdno, osCislo, locale, null);
				pdfFile = myGetReport(reportInput);
			} else
			
			if (typDokumentu.toUpperCase().startsWith("VYJEZD_") && typDokumentu.length() > "VYJEZD_".length()) {
				vyjezd = true;
				typDokumentu = typDokumentu.toUpperCase().substring("VYJEZD_".length());
				
				// --stvyIdno=IDNO
				Long stvyIdno = (Long) options.valueOf("stvyIdno");
				Assert.notNull(stvyIdno, "Musi byt uvedeno stvyIdno!");
				
				logger.info("Budu tisknout vyjezdovy dokument: " + typDokumentu);
				// Departures need only stvyIdno; the document type is the text after "VYJEZD_",
				// upper-cased.
				reportInput = ectsReports.getVyjezdDocument(jobParameters.getUsername(), typDokumentu, stvyIdno, locale, null);
				pdfFile = myGetReport(reportInput);
			} else {
				throw new IllegalArgumentException("Neplatny typ dokumentu!");
			}
			
			// Guards against a missing, non-regular or zero-length result before anything is
			// recorded or opened.
			if (pdfFile == null) {
				throw new RuntimeException("Vysledne PDF je NULL!");
			}
			if (!pdfFile.isFile()) {
				throw new RuntimeException("Vysledne PDF (" + pdfFile.getAbsolutePath() + ") se nepodarilo vytvorit!");
			}
			if (pdfFile.length() == 0) {
				throw new RuntimeException("Vysledne PDF (" + pdfFile.getAbsolutePath() + ") je prazdne!");
			}
			
			// A filing failure is logged and swallowed, so the PDF is still opened even if
			// recording the print fails.
			if (spisovka) {
				try {
					logger.info("Ukladam informaci do spisove sluzby");
					
					// Only a departure whose ReportInput carries a non-null tydoIdno is recorded,
					// together with its osCislo; arrivals are only logged.
					if (reportInput.getSpisovkaTydoIdno() != null) {
						// jen u vyjezdu to zatim je
						if (vyjezd) {
							spisovkaDAO.vlozDoPodacihoDeniku(reportInput.getSpisovkaTydoIdno(), reportInput.getSpisovkaOsCislo(), null, null);
						} else {
							logger.info("U prijezdu se zatim do spisovky nevklada!");
						}
						
					} else {
						logger.info("K tomuto typu odkumentu neni uvedene tydoIdno, neukladam do spisovky!");
					}
				} catch (Exception e) {
					logger.error("Chyba pri vkladani zaznamu do spisove sluzby", e);
				}
			}
			
			if (!jobParameters.isTest()) {
				logger.info("Spoustim PDF soubor. Prikazova radka: 'rundll32 url.dll,FileProtocolHandler \"" + pdfFile.getAbsolutePath() + "\"'");
				// rundll32 with url.dll,FileProtocolHandler opens the file in the Windows
				// application registered for .pdf. exec returns without waiting for that viewer.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler \"" + pdfFile.getAbsolutePath() + "\"");
			} else {
				System.out.println("Test FormsConnectoru probehl v poradku, velikost vysledneho PDF: " + pdfFile.length());	
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setPrijezdyStudentaDAO(final PrijezdyStudentaDAO prijezdyStudentaDAO) {
		this.prijezdyStudentaDAO = prijezdyStudentaDAO;
	}

	public void setVyjezdyStudentaDAO(final VyjezdyStudentaDAO vyjezdyStudentaDAO) {
		this.vyjezdyStudentaDAO = vyjezdyStudentaDAO;
	}

	public void setStudentDAO(final StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}

	public void setStagCommonDataManager(final StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	/**
	 * ectsReports must be injected before execute, because both document branches call it.
	 */
	public void setEctsReports(final ECTSReports ectsReports) {
		this.ectsReports = ectsReports;
	}
	
	/**
	 * Needed only when --spisovka is given for a departure document.
	 */
	public void setSpisovkaDAO(SpisovkaDAO spisovkaDAO) {
		this.spisovkaDAO = spisovkaDAO;
	}
}
