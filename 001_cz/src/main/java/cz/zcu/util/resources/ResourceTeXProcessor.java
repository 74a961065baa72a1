package cz.zcu.util.resources;

import cz.zcu.util.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Trida na preprocesing TeX souboru - vyhodnoti vsechny uvnitr nalezene casti s klicem ** a nahradi je hodnotami z properties souboru.
 * Pro kazdy lokalizacni jazyk (cs/en atd.) vyprodukuje samostatny zdrojak.
 */
public class ResourceTeXProcessor {

	/** Zacatek / konec neprelozene casti */
	public static final String STR1 = "**";
	public static final String STR2 = "**";
	
	/** kodovani TeX souboru */
	public static final String TEX_ENCODING = "UTF-8";
	
	
	/** 
	 * Cesky jazyk
	 */
	public static final Locale LOCALE_CS = TextUtils.LOCALE_CZ;

	/**
	 * Anglicky
	 */
	public static final Locale LOCALE_EN = Locale.ENGLISH;

	public final static Locale[] LOCALES = {LOCALE_CS,LOCALE_EN};

	/**
	 * Skonvertovani jedne zdrojoveho souboru do jazyka.
	 * @param srcFile
	 * @param destFile
	 * @param lc
	 * @throws IOException
	 */
	private void convertFileLang(File srcFile, File destFile, Locale lc) throws IOException {
		ResourceInfo ri = ResourceInfo.getResourceInfo(lc);
		String text = FileUtils.readFileToString(srcFile, TEX_ENCODING);
		String mezi;
		// Both markers are **, so this takes the text between the first two occurrences. Every
		// **key** occurrence is replaced at once, and a value that itself contains ** is parsed
		// again as markup on the next pass.
		while ((mezi = StringUtils.substringBetween(text, STR1, STR2))!=null) {
			// Checked first because getString returns placeholder text instead of failing for an
			// unknown key. Throwing here means this language's file is not written.
			if (!ri.containsKey(mezi)) 
				throw new IllegalStateException("Pro klic '"+mezi+"' neni ve slovniku zadna hodnota!");
			String nahrada = ri.getString(mezi);
			text = text.replace(STR1+mezi+STR2, nahrada);
		}
		FileUtils.write(destFile, text, TEX_ENCODING);
	}
	
	public static void main(String[] args) throws IOException {
		if (args.length>1||args.length<1) {
			System.out.println("Jako jediny parametr je treba uvest nazev zdrojoveho TeX souboru, jehoz casti jsou nahrazeny.");
			return;
		}
		File srcFile = new File(args[0]);
		if (!srcFile.isFile()) {
			System.out.println("Vstupni soubor '" + srcFile.getAbsolutePath() + "' neexistuje!");
			return;
		}
		for (Locale lc : LOCALES) {
			// For English, doc.tex becomes doc_en.tex next to the source.
			File destFile = new File(
					FilenameUtils.removeExtension(srcFile.getAbsolutePath()) + "_" + lc.getLanguage() + "."
							+ FilenameUtils.getExtension(srcFile.getAbsolutePath()));
			ResourceTeXProcessor rtp = new ResourceTeXProcessor();
			rtp.convertFileLang(srcFile, destFile, lc);
			System.out.println("Konverze TeX souboru '" + srcFile.getAbsolutePath() + "' -> '"
					+ destFile.getAbsolutePath() + "' ...");
		}
	}
	
	

}
