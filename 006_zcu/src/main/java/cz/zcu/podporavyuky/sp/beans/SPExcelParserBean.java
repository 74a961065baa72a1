/*
 * Holds the state of a stepwise Excel import between requests: a step counter that runs from
 * KROK_1 to KROK_3, a group id, the uploaded file and the preprocessed result. nextKrok advances
 * the counter and reset returns it to the first step.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.podporavyuky.sp.excel.ExcelPreprocessedInfo;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

public class SPExcelParserBean {

	public static final int KROK_1 = 1;
	public static final int KROK_2 = 2;
	public static final int KROK_3 = 3;

	private int krok = 1;
	private Long skupIdno;
	private GenericUploadedFile soubor;
	private ExcelPreprocessedInfo preprocessedInfo;

	public int getKrok() {
		return krok;
	}

	/**
	 * Caps the counter at KROK_3, so further calls on step 3 leave it at 3. Only reset moves it
	 * back.
	 */
	public void nextKrok() {
		if (krok < KROK_3) {
			krok++;
		}
	}

	public Long getSkupIdno() {
		return skupIdno;
	}

	public void setSkupIdno(Long skupIdno) {
		this.skupIdno = skupIdno;
	}

	@Override
	public String toString() {
		return "SPExcelParserBean{" +
				"krok=" + krok +
				", skupIdno=" + skupIdno +
				'}';
	}

	public void setSoubor(GenericUploadedFile soubor) {
		this.soubor = soubor;
	}

	public GenericUploadedFile getSoubor() {
		return soubor;
	}

	/**
	 * Sets preprocessedInfo to a fresh instance rather than null, so callers see a non-null value
	 * after reset, unlike a new bean. skupIdno is kept.
	 */
	public void reset() {
		this.soubor = null;
		this.preprocessedInfo = new ExcelPreprocessedInfo();
		krok = KROK_1;
	}

	public void setPreprocessedInfo(ExcelPreprocessedInfo preprocessedInfo) {
		this.preprocessedInfo = preprocessedInfo;
	}

	public ExcelPreprocessedInfo getPreprocessedInfo() {
		return preprocessedInfo;
	}
}
