package cz.zcu.reports.logic.processing;

import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.util.common.DeferrableFile;

import java.io.InputStream;

import org.springframework.util.Assert;

/**
 * PdfFragment obsahuje informace k vystupnimu PDF souboru reportu. Ten JE soucasti daneho souboru deferrableFile
 * a proto je nutno poskytnout proudovy vystup z tohoto souboru zacinajici na strance pageFrom o poctu stranek pageCount.
 */
public class PdfFragment {

	/**
	 * Preconditions for any PdfFragment: a non-null file and a 1-based page range; the layout may
	 * be changed later through the setter.
	 */
	private final DeferrableFile deferrableFile;
	private int pageFrom = 1;
	private final int pageCount;
	private boolean fillsWholeFile;
	protected String targetRozlozeni = "0";

	public PdfFragment(final DeferrableFile deferrableFile, int pageFrom, int pageCount, boolean fillsWholeFile) {
		this(deferrableFile, pageFrom, pageCount, fillsWholeFile, "0");
	}

	public PdfFragment(final DeferrableFile deferrableFile, int pageFrom, int pageCount, boolean fillsWholeFile, final String targetRozlozeni) {
		Assert.notNull(deferrableFile, "Prazdny vstupni soubor");
		this.deferrableFile = deferrableFile;
		this.pageFrom = pageFrom; // cislovane od jednicky !!!
		this.pageCount = pageCount;
		this.fillsWholeFile = fillsWholeFile;
		this.targetRozlozeni = targetRozlozeni;
	}

	public DeferrableFile getDeferrableFile() {
		return deferrableFile;
	}

	public String getTargetRozlozeni() {
		return targetRozlozeni;
	}

	public void setTargetRozlozeni(String targetRozlozeni) {
		this.targetRozlozeni = targetRozlozeni;
	}

	public InputStream getAsStream() throws Exception {
		if (fillsWholeFile) {
			// "0" is the layout the short constructor supplies, and only with it is a whole-file
			// fragment returned as the file's own stream, with no page extraction.
			if ("0".equals(targetRozlozeni)) {
				return deferrableFile.getInputStream();
			}

            return PdfUtils.getSubPdf(deferrableFile, null, null, targetRozlozeni);
		}

		// Partial fragments always end here, so they are cut to pageFrom and pageCount.
		return PdfUtils.getSubPdf(deferrableFile, pageFrom, pageCount, targetRozlozeni);
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageFrom() {
		return pageFrom;
	}

	public boolean isFillsWholeFile() {
		return fillsWholeFile;
	}

	public void setFillsWholeFile(boolean fillsWholeFile) {
		this.fillsWholeFile = fillsWholeFile;
	}

}
