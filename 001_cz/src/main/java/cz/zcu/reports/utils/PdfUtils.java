package cz.zcu.reports.utils;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.RectangleReadOnly;
import com.lowagie.text.pdf.PdfAnnotation;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfICCBased;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfPageLabels;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfSmartCopy;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfString;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleNamedDestination;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ElPodpisFieldDescriptionBean;
import cz.zcu.reports.beans.PdfDocumentAndWriter;
import cz.zcu.reports.logic.executors.DataLinePdfInformation;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.reports.logic.executors.jasper.pdfa.MyPdfXmpCreator;
import cz.zcu.util.common.DeferrableFile;

import java.awt.color.ICC_Profile;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;

public abstract class PdfUtils {

	private static final Logger logger = Logger.getLogger(PdfUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();


	/**
	 * Slouci vice PDF souboru do jednoho
	 * @param destFile
	 * @param sourcePdfFiles
	 * @throws IOException
	 */
	public static void mergeMultiplePdfToOne(List<File> sourcePdfFiles, File destFile) throws IOException {

		// Pages are copied in list order. Each source is opened and closed here, and PdfSmartCopy
		// reuses resources that are identical across sources.
		if ((sourcePdfFiles == null) || (sourcePdfFiles.isEmpty())) {
			throw new IllegalStateException("Nejsou predane zadne soubory!");
		}

		Document document = null;
		OutputStream outputStream = null;
		try {
			document = new Document();
			outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
			PdfSmartCopy copy = new PdfSmartCopy(document, outputStream);
			document.open();

			for (File sourcePdfFile : sourcePdfFiles) {

				try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(sourcePdfFile))) {

					PdfReader reader = new PdfReader(is);
					for (int i = 1; i <= reader.getNumberOfPages(); i++) {
						copy.addPage(copy.getImportedPage(reader, i));
					}
					// Releases the reader's data held by the copy after all its pages are added,
					// so memory does not grow with the number of sources.
					copy.freeReader(reader);
				}
			}

		} catch (Exception e) {
			throw new IOException("Chyba pri spojovani vice PDF dohromady", e);

		} finally {
			// The document must be closed before the stream, because closing it writes the rest of
			// the PDF into the stream.
			if (document != null) {
				document.close();
			}
			IOUtils.closeQuietly(outputStream);
		}
	}

	/**
	 * Slouci vice PDF souboru do jednoho a nastavi vlastnosti PDF/A podle vystupniho formatu
	 * @param destFile
	 * @param sourcePdfFiles
	 * @throws IOException
	 */
	public static void mergeWholeMultiplePdfToOne(List<DeferrableFile> sourcePdfFiles, DeferrableFile destFile, String outputFormat, ReportPdfMetadata pdfMetadata) throws IOException {

		if ((sourcePdfFiles == null) || (sourcePdfFiles.isEmpty())) {
			throw new IllegalStateException("Nejsou predane zadne soubory!");
		}

		Document document = null;
		OutputStream outputStream = null;
		try {
			document = new Document();
			outputStream = destFile.getDeferredFileOutputStream();
			PdfSmartCopy copy = new PdfSmartCopy(document, outputStream);
			appendPdfAPropertiesToPdfWriterAndOpenDocument(document, copy, outputFormat, pdfMetadata);

			for (DeferrableFile sourcePdfFile : sourcePdfFiles) {

				PdfReader reader = null;
				try (InputStream is = sourcePdfFile.getInputStream()) {

					reader = new PdfReader(is);
					for (int i = 1; i <= reader.getNumberOfPages(); i++) {
						copy.addPage(copy.getImportedPage(reader, i));
					}
					copy.freeReader(reader);
				} finally {
					// Also absorbs the failure of reader.close() when the PdfReader constructor
					// threw and reader is still null.
					try {
						reader.close();
					} catch (Exception ignored) {
					}
				}
			}

		} catch (DocumentException e) {
			throw new IOException("Chyba pri spojovani vice PDF dohromady", e);

		} finally {
			if (document != null) {
				try {
					document.close();
				} catch (Exception ignored) {
				}
			}
			IOUtils.closeQuietly(outputStream);
		}
	}




	/**
	 * Slouci vice PDF streamu do jednoho
	 * @param destFile
	 * @param sourceStreams
	 * @throws IOException
	 * @return Pocet spojovanych stran
	 */
	public static int mergeMultiplePdfStreamsToOne(List<InputStream> sourceStreams, DeferrableFile destFile) throws IOException {

		if ((sourceStreams == null) || (sourceStreams.isEmpty())) {
			throw new IllegalStateException("Nejsou predane zadne streamy!");
		}

		Document document = null;
		OutputStream outputStream = null;
		int result = 0;
		int srcIndex = 0;
		try {
			document = new Document();
			outputStream = destFile.getDeferredFileOutputStream();
			PdfCopy copy = new PdfCopy(document, outputStream);
			document.open();

			// The caller owns the source streams; they are not closed here.
			for (InputStream is : sourceStreams) {
				srcIndex++;

				PdfReader reader = new PdfReader(is);
				for (int i = 1; i <= reader.getNumberOfPages(); i++) {
					copy.addPage(copy.getImportedPage(reader, i));
					result++;
					// Thread.interrupted() clears the flag. The wrapper is caught below and
					// rethrown as IOException, so the interrupt reaches the caller only as that
					// cause.
					if (Thread.interrupted()) {
						throw new RuntimeException(new InterruptedException());
					}
				}
				copy.freeReader(reader);
			}

		} catch (Exception e) {
			// srcIndex is 1-based and names the stream being read when the failure happened.
			throw new IOException("Chyba pri spojovani vice PDF dohromady (problem nastal u PDF cislo " + srcIndex + "/" + sourceStreams.size() + " - cislujeme od 1)", e);

		} finally {
			if (document != null) {
				document.close();
			}
			IOUtils.closeQuietly(outputStream);
		}
		return result;
	}


	public static int getPdfPageCountForDeferrableFile(DeferrableFile deferrableFile) {

		PdfReader reader = getPdfReaderForDeferrableFile(deferrableFile);
		// Gives 0 when the file has neither in-memory content nor a backing file.
		int numberOfPages = reader == null ? 0 : reader.getNumberOfPages();
		if (reader != null) {
			reader.close();
		}

		return numberOfPages;
	}


	public static PdfReader getPdfReaderForDeferrableFile(DeferrableFile deferrableFile) {
		try {
			// In-memory content takes precedence over the file; IOException is rethrown unchecked.
			if (deferrableFile.getContent() != null) {
				return new PdfReader(deferrableFile.getContent());
			} else if (deferrableFile.getFile() == null) {
				return null;
			} else {
				return new PdfReader(deferrableFile.getFile().getAbsolutePath());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Vytvori koncovy dokument - pro rozlozeni 2 a 3 (brozura) A3 na sirku, jinak A4
	 * @param rozlozeni
	 * @return
	 */
	public static Document createPdfDocumentForRozlozeni(String rozlozeni) {
		if ("2".equals(rozlozeni) || "3".equals(rozlozeni)) {
			// Zero margins so imported pages are placed at absolute page coordinates.
			return new Document(new RectangleReadOnly(1191, 842),0,0,0,0);
		} else {
			return new Document(PageSize.A4,0,0,0,0);
		}
	}


	/**
	 * Vytvori koncovy dokument s pozadovanou velikosti
	 * @param size
	 * @return
	 */
	public static Document createPdfDocumentWithSize(Rectangle size) {
		return new Document(size,0,0,0,0);
	}


	/**
	 * Prida do daneho PDF dokumentu (aktualniho) 1:1 strany ze zadaneho PDF readeru
	 * @param pdfDocument
	 * @param pdfWriter
	 * @param pdfReaderToAppend
	 * @param sourcePdfPageFrom Od jake strany (vcetne). Kdyz NULL, od prvni
	 * @param sourcePdfPageCount Kolik stran od urcene zpracovat. Kdyz NULL, vsechny od sourcePdfPageFrom
	 * @param convertToRozlozeni 2 a 3 = brozura (3 s prazdnym mistem pred posledni stranou), jinak 1:1
	 */
	public static void appendPdfWithAnotherWithSpecifiedSize(Document pdfDocument, PdfWriter pdfWriter,
			PdfReader pdfReaderToAppend, Integer sourcePdfPageFrom, Integer sourcePdfPageCount, String convertToRozlozeni)
			throws Exception {


		if (("2".equals(convertToRozlozeni)) || ("3".equals(convertToRozlozeni))) {
			appendPagesAsBrozura(pdfDocument, pdfWriter, pdfReaderToAppend, sourcePdfPageFrom, sourcePdfPageCount, "3".equals(convertToRozlozeni));

		} else {

			if (sourcePdfPageFrom == null) {
				sourcePdfPageFrom = 1;
			}
			if (sourcePdfPageCount == null) {
				// Defaults cover the rest of the source: 10 pages from page 3 gives 8 pages
				// (3..10).
				sourcePdfPageCount = pdfReaderToAppend.getNumberOfPages()-sourcePdfPageFrom+1;
			}

			PdfContentByte cb = pdfWriter.getDirectContent();
			Rectangle pageSizeBackup = pdfDocument.getPageSize();

			for (int i=sourcePdfPageFrom;i<sourcePdfPageFrom+sourcePdfPageCount;i++) {

				int rotation = pdfReaderToAppend.getPageRotation(i);
				// Size with rotation, so width and height are swapped for pages rotated by 90 or
				// 270 degrees.
				float pageWidth = pdfReaderToAppend.getPageSizeWithRotation(i).getWidth();
				float pageHeight = pdfReaderToAppend.getPageSizeWithRotation(i).getHeight();

				// Each output page takes the size of its source page; setting it before newPage()
				// makes it apply to that page.
				pdfDocument.setPageSize(new RectangleReadOnly(pageWidth, pageHeight));
				pdfDocument.newPage();

				PdfImportedPage importedPage = pdfWriter.getImportedPage(pdfReaderToAppend, i);

				if (rotation== 0) {
					cb.addTemplate(importedPage, 1f, 0, 0, 1f, 0, 0);
				} else if (rotation==90) {
					cb.addTemplate(importedPage, 0, -1f, 1f, 0, 0, pageHeight);
				} else if (rotation==180) {
					cb.addTemplate(importedPage, -1f, 0, 0, -1f, pageWidth, pageHeight);
				} else if (rotation==270) {
					cb.addTemplate(importedPage, 0, -1f, 1f, 0, 0, pageHeight);
				} else { //fallback pro neocekavanou rotaci
					cb.addTemplate(importedPage, 1f, 0, 0, 1f, 0, 0);
				}
			}

			// Restored so content added after this call uses the caller's page size.
			pdfDocument.setPageSize(pageSizeBackup); //vratit puvodni velikost kvuli dalsimu obsahu
		}
	}


	/**
	 * Vrati stream s vybranymi stranami zdrojoveho PDF v pozadovanem rozlozeni
	 * @param sourceDeferrableFile Zdrojove PDF
	 * @param pageFrom
	 * @param pageCount
	 * @param targetRozlozeni
	 * @return
	 * @throws Exception
	 */
	public static InputStream getSubPdf(DeferrableFile sourceDeferrableFile,
			Integer pageFrom, Integer pageCount, String targetRozlozeni) throws Exception {

		Document pdfDocument = PdfUtils.createPdfDocumentForRozlozeni(targetRozlozeni);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		PdfWriter pdfWriter = PdfWriter.getInstance(pdfDocument, bos);
		pdfDocument.open();
		PdfDocumentAndWriter pdfDocumentAndWriter = new PdfDocumentAndWriter(pdfDocument, pdfWriter);

		try {

			PdfReader pdfReader = getPdfReaderForDeferrableFile(sourceDeferrableFile);

			if (pdfReader != null) {
				pdfDocumentAndWriter.getPdfWriter().setXmpMetadata(pdfReader.getMetadata());
			}

			appendPdfWithAnotherWithSpecifiedSize(pdfDocumentAndWriter.getPdfDocument(), pdfDocumentAndWriter.getPdfWriter(),
					pdfReader, pageFrom, pageCount, targetRozlozeni);
		} finally {

			// Closing finishes the PDF in bos, so toByteArray must come after it.
			pdfDocumentAndWriter.close();
		}
		return new ByteArrayInputStream(bos.toByteArray());
	}


	/**
	 * Prida strany jako brozuru - na kazdou cilovou stranu (A3 na sirku) dve zdrojove strany vedle sebe
	 * @param pdfDocument
	 * @param pdfWriter
	 * @param pdfReaderToAppend
	 * @param sourcePdfPageFrom
	 * @param sourcePdfPageCount
	 * @param emptySpaceBeforeLastPage
	 * @throws IOException
	 * @throws DocumentException
	 */
	public static void appendPagesAsBrozura(Document pdfDocument, PdfWriter pdfWriter, PdfReader pdfReaderToAppend, Integer sourcePdfPageFrom, Integer sourcePdfPageCount, boolean emptySpaceBeforeLastPage) throws IOException, DocumentException {

		if (sourcePdfPageFrom == null) {
			sourcePdfPageFrom = 1;
		}
		if (sourcePdfPageCount == null) {
			sourcePdfPageCount = pdfReaderToAppend.getNumberOfPages()-sourcePdfPageFrom+1;
		}
		int totalPages = sourcePdfPageCount;
		// Rounds up to whole sheets: 6 source pages become 8 slots, so the loop emits 4 target
		// pages, each with two halves.
		int totalPagesZaokrouhlenoNa4 = totalPages % 4 == 0 ? totalPages : (totalPages / 4 + 1) * 4;	//zaokrouhleni nahoru na nasobek 4

		// i runs 1, 3, 5, ... so (i-1)/2 is the 0-based target page index passed to
		// getBrozuraSourcePageNumber.
		for (int i=1;i<=totalPagesZaokrouhlenoNa4;i+=2) {	//kazda cilova strana obsahuje dve zdrojove

			// Set before newPage() on every pass because the size applies only to the page opened
			// next; the caller's size may differ.
			pdfDocument.setPageSize(new RectangleReadOnly(1191, 842));
			pdfDocument.newPage();
			PdfContentByte cb = pdfWriter.getDirectContent();

			// 1191 x 842 points is the A3 landscape sheet, so each half is 595.5 x 842.
			float documentWidth = pdfDocument.getPageSize().getWidth() / 2;	//rozmery poloviny cilove strany
			float documentHeight = pdfDocument.getPageSize().getHeight();

			//Levy obrazek na strance
			int srcPageNumber = getBrozuraSourcePageNumber(totalPages, (i-1) / 2, 0, emptySpaceBeforeLastPage);	//srcPageNumber starts with 0
			if (srcPageNumber != -1) {
				PdfImportedPage page = pdfWriter.getImportedPage(pdfReaderToAppend, srcPageNumber + sourcePdfPageFrom);
				float pageWidth = page.getWidth();
				float pageHeight = page.getHeight();

				float widthScale = documentWidth / pageWidth;
				float heightScale = documentHeight / pageHeight;
				// The smaller ratio keeps the whole page inside its half. Pages are centred
				// horizontally and aligned to the bottom edge, since offsetY stays 0.
				float scale = Math.min(widthScale, heightScale);

				float offsetX = (documentWidth - (pageWidth * scale)) / 2;
				float offsetY = 0;

				cb.addTemplate(page, scale, 0, 0, scale, offsetX, offsetY);
			}

			//Pravy obrazek na strance
			int srcPageNumber2 = getBrozuraSourcePageNumber(totalPages, (i-1) / 2, 1, emptySpaceBeforeLastPage);	//srcPageNumber2 starts with 0
			if (srcPageNumber2 != -1) {
				PdfImportedPage page2 = pdfWriter.getImportedPage(pdfReaderToAppend, srcPageNumber2 + sourcePdfPageFrom);
				float pageWidth = page2.getWidth();
				float pageHeight = page2.getHeight();

				float widthScale = documentWidth / pageWidth;
				float heightScale = documentHeight / pageHeight;
				float scale = Math.min(widthScale, heightScale);

				// Same centring as the left half, shifted by one half-width.
				float offsetX = ((documentWidth - (pageWidth * scale)) / 2) + documentWidth;
				float offsetY = 0;

				cb.addTemplate(page2, scale, 0, 0, scale, offsetX, offsetY);
			}

			if ((srcPageNumber == -1) && (srcPageNumber2 == -1)) {
				// Without this, a target page with both halves blank would not be written, and
				// every later page would shift off its fold position.
				pdfWriter.setPageEmpty(false);	//i prazdna strana se vlozi
			}
		}
	}


	/**
	 * Vrati index zdrojove strany (od 0) pro danou polovinu cilove strany brozury, nebo -1 pro prazdne misto
	 * @param totalSourcePageCount
	 * @param destPageNumber
	 * @param leftRight 0 = left, !=0 = right
	 * @param emptySpaceBeforeLastPage
	 * @return
	 */
	public static int getBrozuraSourcePageNumber(int totalSourcePageCount, int destPageNumber, int leftRight, boolean emptySpaceBeforeLastPage) {

		// Works from the real page count and rounds it up itself; the count must not be
		// pre-rounded, or padding slots would look like real pages.
		int total = totalSourcePageCount;
		if (total % 4 != 0) {
			total = (total / 4 + 1) * 4;	//dopocet na nasobek 4
		}

		int result = -1;

		// Imposition for a folded booklet with 6 pages (8 slots): target 0 = [7|0], 1 = [1|6], 2 =
		// [5|2], 3 = [3|4]. Slots 6 and 7 are then turned into -1.
		if (destPageNumber % 2 == 0) {
			if (leftRight == 0) {
				result = total - destPageNumber - 1;
			} else {
				result = destPageNumber;
			}
		} else {
			if (leftRight == 0) {
				result = destPageNumber;
			} else {
				result = total - destPageNumber - 1;
			}
		}

		// With the flag and 6 pages, slot 7 takes page 5, so the last page lands on the back
		// cover, and page 5's own slot (target 2, left) stays blank. Nothing moves when the count
		// is already a multiple of 4.
		if ((emptySpaceBeforeLastPage) && ((totalSourcePageCount % 4) != 0)) {
			if (result == total-1) {	//posledni zdrojova strana se presune na konec brozury
				result = totalSourcePageCount-1;
			} else if (result == totalSourcePageCount - 1) {
				result = -1;	//na jejim puvodnim miste zustane prazdno
			}
		}

		if (result >= totalSourcePageCount) {	//za koncem zdrojoveho PDF - prazdne misto
			result = -1;
		}

		return result;
	}


	/**
	 * Precte PDF (parametr reportFile) a podle page labels (kazda datova radka cisluje strany od 1) vrati seznam datovych radek
	 *
	 * @param reportFile PDF
	 * @param detailedLogging Do tohoto builderu se uklada detailni informace (debug info), NULLABLE
	 * @return
	 */
	public static List<DataLinePdfInformation> getPDFDataLinesInformation(File reportFile, StringBuilder detailedLogging) throws Exception {

		PdfReader reader = new PdfReader(reportFile.getAbsolutePath());

		try {
			String[] pageLabels = PdfPageLabels.getPageLabels(reader);

			if ((pageLabels == null) || (pageLabels.length == 0)) {
				if (detailedLogging != null) {
					detailedLogging.append("Unable to determine PDF page labels\n");
				}
				return Collections.emptyList();
			}

			if (detailedLogging != null) {
				detailedLogging.append("PDF page labels: ").append(Arrays.toString(pageLabels)).append("\n");
			}

			List<DataLinePdfInformation> result = new ArrayList<>(32);

			int lastStart = -1;
			int actualSize = 0;
			for (int i = 0; i < pageLabels.length; i++) {

				// The first label must read 1; a list starting at 2 fails here, because actualSize
				// is still 0 and the expected value is 1.
				Integer actNum = getPageNumFromPageLabel(pageLabels[i]);
				if ((actNum == null) ||													//Invalid page labels
					((!actNum.equals(1)) && (actNum != actualSize + 1))) {	//Continuous order

					throw new IllegalArgumentException("Invalid page labels from report PDF (at index " + i + ", expected " + (actualSize+1) + " or 1): " + Arrays.toString(pageLabels));
				}

				// Example: labels 1,2,1,1,2,3 give data lines (start 1, size 2), (3, 1), (4, 3).
				// Starts are 1-based page numbers.
				if (actNum == 1) {	//zacatek nove datove radky
					if (lastStart != -1) {	//znamena, ze nejde o prvni
						result.add(new DataLinePdfInformation(lastStart + 1, actualSize));
					}
					lastStart = i;
					actualSize = 1;

				} else {
					actualSize++;
				}
			}
			if (actualSize != 0) {
				result.add(new DataLinePdfInformation(lastStart + 1, actualSize));
			}

			return result;

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Digit set used to locate the first and last digit in a page label.
	 */
	public static final String[] NUMBERS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};


	/**
	 * Ziska cislo strany z page labelu - bere text od prvni do posledni cislice
	 * @param pageLabel
	 * @return
	 */
	private static Integer getPageNumFromPageLabel(String pageLabel) {

		if (HelperFunctions.isEmpty(pageLabel)) {
			return null;
		} else {

			int startOf = StringUtils.indexOfAny(pageLabel, NUMBERS);
			int endOf = StringUtils.lastIndexOfAny(pageLabel, NUMBERS);
			if ((startOf == -1) || (endOf == -1) || (startOf > endOf)) {
				return null;	//neobsahuje cislo
			}

			// Everything between the first and last digit is parsed as one number: "Page 12" gives
			// 12, but "3/5" throws NumberFormatException instead of returning null.
			return Integer.valueOf(pageLabel.substring(startOf, endOf+1));
		}
	}


	/**
	 * Vlozi do PDF pole pro el. podpis umistena relativne ke kotvam (named destinations). Vysledek zapise do vystupniho streamu.
	 * @param pdfIn Puvodni PDF
	 * @param pdfOut Kam nove PDF zapsat (PDF s poli pro el. podpis)
	 * @param elPodpisFieldDescriptionBeanList
	 * @return false, kdyz nejsou zadana zadna pole
	 */
	public static boolean vlozDoPDFPoleProElPodpis(InputStream pdfIn, OutputStream pdfOut, List<ElPodpisFieldDescriptionBean> elPodpisFieldDescriptionBeanList) {

		if ((elPodpisFieldDescriptionBeanList == null) || (elPodpisFieldDescriptionBeanList.isEmpty())) {
			return false;
		}

		try {
			PdfReader pdf = new PdfReader(pdfIn);
			PdfStamper stp = new PdfStamper(pdf, pdfOut);

			for (ElPodpisFieldDescriptionBean bean : elPodpisFieldDescriptionBeanList) {
				// Anchors not found in the PDF are skipped without any message.
				String[] dest = getNamedDestination(pdf, bean.getJmenoKotvy());	//dest[0]-cislo strany, dest[1]-x bod start, dest[2]-y bod start
				if (dest != null) {

					PdfFormField sig = PdfFormField.createSignature(stp.getWriter());
					// Field rectangle from the anchor point plus offsets. Anchor (100, 700),
					// offset (10, -50), size 150 x 40 gives lower-left (110, 650) and upper-right
					// (260, 690).
					sig.setWidget(
							new Rectangle(Float.parseFloat(dest[1]) + bean.getPosunXOprotiKotve(), Float.parseFloat(dest[2]) + bean.getPosunYOprotiKotve(),
									Float.parseFloat(dest[1]) + bean.getPosunXOprotiKotve() + bean.getSirkaPoleProPodpis(), Float.parseFloat(dest[2]) + bean.getPosunYOprotiKotve() + bean.getVyskaPoleProPodpis()),
							null);
					sig.setFlags(PdfAnnotation.FLAGS_PRINT);
					// Font size 0 in the default appearance lets the viewer size the text
					// automatically.
					sig.put(PdfName.DA, new PdfString("/Helv 0 Tf 0 g"));
					sig.setFieldName(bean.getJmenoPoleProPodpis());
					sig.setPage(Integer.parseInt(dest[0]));
					stp.addAnnotation(sig, Integer.parseInt(dest[0]));
				}
			}
			stp.close();

		} catch (Exception e) {
			logger.error("Chyba pri vkladani poli pro elektronicky podpis", e);
			throw new RuntimeException("Chyba pri vkladani poli pro elektronicky podpis", e);
		}
		// Reached only when stamping completed without a failure.
		return true;
	}


	/**
	 * Vrati pro zadanou kotvu cislo strany a souradnice x, y, nebo null
	 * @param reader
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public static String[] getNamedDestination(PdfReader reader, String name) throws Exception {

		// A destination string such as "2 XYZ 56 700 0" yields {"2", "56", "700"}. The second
		// token, the destination type, is dropped, and shorter strings or unknown names give null.
		String[] parts = StringUtils.split((String) SimpleNamedDestination.getNamedDestination(reader, false).get(name), " ");

		return (parts != null) && (parts.length >= 4) ? new String[] {parts[0], parts[2], parts[3]} : null;

	}




	/**
	 * Nastavi writeru vlastnosti PDF/A podle vystupniho formatu, vlozi metadata, otevre dokument a u PDF/A prida ICC profil
	 * @param document
	 * @param pdfWriter
	 * @param outputFormat
	 * @param pdfMetadata
	 */
	public static void appendPdfAPropertiesToPdfWriterAndOpenDocument(Document document, PdfWriter pdfWriter, String outputFormat, ReportPdfMetadata pdfMetadata) {

		// Only these two formats change the conformance level. Other PDF/A formats still get the
		// metadata and ICC profile below.
		if ("pdfa_3a".equalsIgnoreCase(outputFormat)) {
			pdfWriter.setPDFXConformance(3);
		} else if ("pdfa_3b".equalsIgnoreCase(outputFormat)) {
			pdfWriter.setPDFXConformance(4);
		}

		if ((GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(outputFormat)) && (pdfMetadata != null)) {

			String title = pdfMetadata.getMetadataTitle();
			if (title != null) {
				document.addTitle(title);
			}
			String author = pdfMetadata.getMetadataAuthor();
			if (author != null) {
				document.addAuthor(author);
			}
			String subject = pdfMetadata.getMetadataSubject();
			if (subject != null) {
				document.addSubject(subject);
			}
			String keywords = pdfMetadata.getMetadataKeywords();
			if (keywords != null) {
				document.addKeywords(keywords);
			}
			String creator = pdfMetadata.getMetadataCreator();
			if (creator != null) {
				document.addCreator(creator);
			}

			pdfWriter.setTabs(PdfName.S);

			String language = pdfMetadata.getTagLanguage();
			if (language != null) {
				pdfWriter.getExtraCatalog().put(PdfName.LANG, new PdfString(language));
			}

			// Built from the info set just above, so it must come after the add* calls.
			byte[] metadata = MyPdfXmpCreator.createXmpMetadata(pdfWriter);
			pdfWriter.setXmpMetadata(metadata);
		}

		document.open();	//metadata musi byt nastavena pred otevrenim dokumentu
		
		if (GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(outputFormat)) {
			try {
				ClassPathResource cpr = new ClassPathResource("/icc/sRGB_IEC61966-2-1_no_black_scaling.icc");
				InputStream inputStream = cpr.getInputStream();

				PdfDictionary pdfDictionary = new PdfDictionary(PdfName.OUTPUTINTENT);
				pdfDictionary.put(PdfName.OUTPUTCONDITIONIDENTIFIER, new PdfString("sRGB IEC61966-2.1"));
				pdfDictionary.put(PdfName.INFO, new PdfString("sRGB IEC61966-2.1"));
				pdfDictionary.put(PdfName.S, PdfName.GTS_PDFA1);

				PdfICCBased pdfICCBased = new PdfICCBased(ICC_Profile.getInstance(inputStream));
				// The Alternate entry is removed so the embedded profile stands alone as the
				// output intent.
				pdfICCBased.remove(PdfName.ALTERNATE);
				pdfDictionary.put(PdfName.DESTOUTPUTPROFILE, pdfWriter.addToBody(pdfICCBased).getIndirectReference());

				pdfWriter.getExtraCatalog().put(PdfName.OUTPUTINTENTS, new PdfArray(pdfDictionary));

			} catch (IOException e) {
				// The document is already open, so output continues without the output intent; the
				// failure is only logged.
				logger.error("Problem s vkladanim ICC profilu do PDF", e);
			}

		}
	}

}
