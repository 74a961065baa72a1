/*
 * Imports ESB log items recovered from a text log file, where each item was written out by
 * EsbLogItem.toString after an insert error. doEwpLogImportJob checks that the file exists and
 * calls doEwpLogImport. That method scans the file line by line for records that start at a line
 * containing ZACATEK and end at one containing KONEC. Each record's text goes to zpracujVnitrek,
 * which rebuilds an EsbLogItem and inserts it through esbDAO, and the file is then deleted.
 */
package cz.zcu.stag.dao.esb;

import cz.zcu.logging.Logger;
import cz.zcu.util.common.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.factory.annotation.Autowired;

public class LogEwpRestore
{
	private static final Logger logger = Logger.getLogger(LogEwpRestore.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Must be injected by Spring before doEwpLogImportJob runs, since zpracujVnitrek inserts
	 * through it.
	 */
	@Autowired
	private EsbDAO esbDAO;

	/**
	 * ZACATEK marks the first line of a record and KONEC the line where it ends; text before KONEC
	 * on that last line still belongs to the record.
	 */
	public static final String ZACATEK = "Chyba pri vkladani polozky do logu ESB: ";
	public static final String KONEC = "org.springframework.jdbc.UncategorizedSQLException: PreparedStatementCallback; uncategorized SQLException for SQL [-- cz/zcu/stag/dao/esb/sql/insert_log_item.sql";
	/**
	 * Only records containing this label, which EsbLogItem.toString emits last, are imported.
	 */
	public static final String SB_MUSI_OBSAHOVAT = ", typRequestu=";
	/**
	 * Resolved once at class load, with the path chosen by CommonUtils.isDevelopmentMachine(); if
	 * resolution throws, the stack trace is printed and SOUBOR stays null.
	 */
	public static File SOUBOR = null;
	static {
		try {
			SOUBOR = new File(CommonUtils.isDevelopmentMachine() ? "d:\\!Stahovani\\logy\\zcu\\ws\\ewp-stag-dao-for-import.log" : "/var/lib/tomcat9/PORTAL-data/read-write/ewp-stag-dao-for-import.log").getCanonicalFile();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the number of records found, or 0 when the file is absent or an IOException occurs,
	 * which is logged.
	 */
	public int doEwpLogImportJob()
	{
		if (SOUBOR.isFile())
		{
			try
			{
				return doEwpLogImport();
			}
			catch (IOException e)
			{
				logger.errorNoMessage("Chyba pri importu EWP zaznamu z logu", e);
			}
		}
		return 0;
	}

	/**
	 * synchronized so two concurrent runs cannot read and delete the same file at once; the file
	 * is deleted after the scan even when some records were skipped.
	 */
	private synchronized int doEwpLogImport() throws IOException
	{
		if (!SOUBOR.isFile()) return 0;
		logger.info("Provedu import EWP log zaznamu ze souboru " + SOUBOR);
		Scanner sc = new Scanner(SOUBOR, StandardCharsets.UTF_8);
		StringBuilder vnitrek = new StringBuilder(1048576);
		int count = 0;
		// Holds a ZACATEK line met while reading another record, so the outer loop starts the next
		// record from it instead of losing it.
		String reuseLine = null;
		// zaznam zacina radkem obsahujicim ZACATEK a konci radkem obsahujicim KONEC
		while (reuseLine != null || sc.hasNextLine())
		{
			String line = reuseLine == null ? sc.nextLine() : reuseLine;
			reuseLine = null;
			if (!line.contains(ZACATEK)) continue;
			vnitrek.setLength(0);
			vnitrek.append(StringUtils.substringAfter(line, ZACATEK) + "\n");
			// The log timestamp is taken from the first bracketed part of the start line.
			String datum = StringUtils.substringBetween(line, "[","]");
			while (sc.hasNextLine()) {
				String line2 = sc.nextLine();
				if (line2.contains(ZACATEK)) { // je to dalsi jednoradkovy zaznam
					reuseLine = line2;
					break;
				}
				if (line2.contains(KONEC)) {
					vnitrek.append(StringUtils.substringBefore(line2, KONEC));
					break;
				} else {
					vnitrek.append(line2 + "\n");
				}
			}
			// A record cut short by a new ZACATEK is dropped when it spans more than one line; if
			// its only newline is the one after the start line, it is a one-line record and is
			// processed.
			if (reuseLine != null && vnitrek.indexOf("\n") < vnitrek.length() - 1) continue;
			// count also includes records that zpracujVnitrek then ignores for lacking
			// SB_MUSI_OBSAHOVAT.
			count++;
			zpracujVnitrek(datum, vnitrek.toString());
		}
		sc.close();
		logger.info("Import EWP logu probehl uspesne, naimportovano " + count + " zaznamu. Mazu zdrojovy soubor.");
		FileUtils.deleteQuietly(SOUBOR);
		return count;
	}

	private void zpracujVnitrek(String datum, String vnitrek)
	{
		if (!StringUtils.contains(vnitrek, SB_MUSI_OBSAHOVAT)) return;
		// Each field is cut out between the labels EsbLogItem.toString puts around it; when a
		// label pair is missing, substringBetween yields null.
		String aplikace = StringUtils.substringBetween(vnitrek,"aplikace='", "', level='");
		String level = StringUtils.substringBetween(vnitrek,"level='", "', text='");
		String text = StringUtils.substringBetween(vnitrek,"text='", "', datum=");
		String fulldata = StringUtils.substringBetween(vnitrek,"fulldata='", "', category1='");
		String category1 = StringUtils.substringBetween(vnitrek,"category1='", "', category2='");
		String category2 = StringUtils.substringBetween(vnitrek,"category2='", "', direction=");
		String direction = StringUtils.substringBetween(vnitrek,"direction=", SB_MUSI_OBSAHOVAT);
		EsbLogItem item = new EsbLogItem(aplikace, level, category1, category2, text, fulldata, direction);
		DateTimeFormatter pattern = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
		// Any text after the first comma in the timestamp, such as milliseconds, is dropped before
		// parsing with the yyyy-MM-dd HH:mm:ss pattern.
		item.setDatum(pattern.parseDateTime(StringUtils.substringBefore(datum, ",")));
		logger.info("Ukladam ESB log item nactenou ze starych EWP logu: " + item);
		esbDAO.insertEsbLogItem(item);
	}
}
