/*
 * Holds one ESB log entry and fills it from a JDBC result row. loadFromResultSet reads the plain
 * columns and can load the fulldata CLOB, capped at MAX_FULLDATA_LENGTH_TO_LOAD. For EWP entries
 * it calls processSpecialDetailsFromFullData, which derives the request type from the first URL
 * and rewrites text into a readable description. The two flags decide whether fulldata is loaded,
 * processed and kept, so processing has to happen while fulldata is still set. toString writes a
 * labelled field list that LogEwpRestore parses back by those labels, so both classes share that
 * format.
 */
package cz.zcu.stag.dao.esb;

import cz.zcu.stag.manager.ewp.EwpLogParser;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EsbLogItem implements Serializable
{
	private static final Logger log = LoggerFactory.getLogger(EsbLogItem.class);

	/**
	 * Used by getDatumStr; day, month and hour are not zero-padded, while minutes and seconds are.
	 */
	public static final DateTimeFormatter dfDateTime = DateTimeFormat.forPattern("d.M.yyyy H:mm:ss");

	public static final String LEVEL_INFO = "INFO";
	public static final String LEVEL_ERROR = "ERROR";	

	/**
	 * Upper bound, in characters, on the fulldata CLOB text read by loadFromResultSet: 50 * 1024 *
	 * 1024 = 52,428,800, and a longer CLOB is cut to that prefix.
	 */
	public static final int MAX_FULLDATA_LENGTH_TO_LOAD = 50 * 1024 * 1024;

	/**
	 * Codes stored in the aplikace column; in this class only APLIKACE_EWP changes behaviour, and
	 * it is compared case-insensitively in processSpecialDetailsFromFullData.
	 */
	public static final String APLIKACE_THESES = "THESES";
	public static final String APLIKACE_ODEVZDEJ = "ODEVZDEJ";
	public static final String APLIKACE_BRINEVAN = "BRINEVAN";
	public static final String APLIKACE_ESB = "ESB";
	public static final String APLIKACE_ESS = "ESS";
	public static final String APLIKACE_RUIAN = "RUIAN";
	public static final String APLIKACE_MOODLE = "MO";
	public static final String APLIKACE_MS_TEAMS = "MT";
	public static final String APLIKACE_GOOGLE_WORKPLACE = "GO";
	public static final String APLIKACE_ALFRESCO = "AL";
	public static final String APLIKACE_FINANCE = "FINANCE";
	public static final String APLIKACE_IFIS = "IFIS";
	public static final String APLIKACE_PLATEBNI_BRANA = "PLATEBNI_BRANA";
	public static final String APLIKACE_HK = "HK";
	public static final String APLIKACE_UZIS = "UZIS";
	public static final String APLIKACE_EWP = "EWP";
	public static final String APLIKACE_ZTOTOZNENI = "ZTOTOZNENI";
	public static final String APLIKACE_FOTO = "FOTO";
	public static final String APLIKACE_ISZR = "ISZR";

	/**
	 * Spelled the same as the EwpSmerVolani constant names, so EwpSmerVolani.valueOf accepts them.
	 */
	public static final String DIRECTION_IN = "IN";
	public static final String DIRECTION_OUT = "OUT";

	/**
	 * With MULTILINE, ^ and $ match at each line, so the first line anywhere in fulldata that
	 * begins with Started is found and group 1 is the rest of that line.
	 */
	public static final Pattern STARTED_PATTERN = Pattern.compile("^Started\\s*(.*)$", Pattern.MULTILINE);
	/**
	 * Matches an http or https URL up to the first whitespace or square bracket; only the first
	 * match is used.
	 */
	public static final Pattern URL_PATTERN = Pattern.compile("\\bhttps?://[^\\s\\[\\]]+", Pattern.CASE_INSENSITIVE);

	private String aplikace;
	private String level;
	private String text;
	private DateTime datum;
	private long id;
	private String fulldata;
	/**
	 * True when a non-empty fulldata CLOB was read, even if fulldata itself was then dropped
	 * because preserveFullData was false.
	 */
	private boolean containsFullData;
	private String category1;
	private String category2;
	private EwpSmerVolani direction;
	/**
	 * Derived from the URL in fulldata; stays null for non-EWP entries or when no URL matches a
	 * known type.
	 */
	private EwpTypVolani typRequestu;

	public EsbLogItem()
	{
		super();
	}

	public EsbLogItem(String aplikace, String level, String text)
	{
		this.aplikace = aplikace;
		this.level = level;
		this.text = text;
	}

	public EsbLogItem(String aplikace, String level, String text, String fulldata)
	{
		this.aplikace = aplikace;
		this.level = level;
		this.text = text;
		this.fulldata = fulldata;
	}

	public EsbLogItem(String aplikace, String level, String category1, String category2, String text, String fulldata)
	{
		this.aplikace = aplikace;
		this.level = level;
		this.text = text;
		this.fulldata = fulldata;
		this.category1 = category1;
		this.category2 = category2;
	}
	
	/**
	 * Used by LogEwpRestore to rebuild an item from text; direction must be null or exactly IN or
	 * OUT, since valueOf throws IllegalArgumentException for any other string.
	 */
	public EsbLogItem(String aplikace, String level, String category1, String category2, String text, String fulldata, String direction)
	{
		this.aplikace = aplikace;
		this.level = level;
		this.text = text;
		this.fulldata = fulldata;
		this.category1 = category1;
		this.category2 = category2;
		if (direction != null)
			this.direction = EwpSmerVolani.valueOf(direction);
	}
	
	/**
	 * Overwrites the fields from the current row and returns this so calls can be chained; column
	 * lev maps to level. fulldata, containsFullData and typRequestu are reset first, so an
	 * instance reused across rows does not keep values from the previous row.
	 */
	public EsbLogItem loadFromResultSet(ResultSet rs, boolean processSpecialDetails, boolean preserveFullData) throws SQLException
	{
		aplikace = rs.getString("aplikace");
		level = rs.getString("lev");
		text = rs.getString("text");
		category1 = rs.getString("category1");
		category2 = rs.getString("category2");

		String directionString = rs.getString("direction");
		if (directionString != null)
		{
			direction = EwpSmerVolani.valueOf(directionString);
		}		
		// getObject is checked first because datum can be SQL NULL; a present timestamp is wrapped
		// as a Joda DateTime.
		datum = rs.getObject("datum") == null ? null : new DateTime(rs.getTimestamp("datum"));
		id = rs.getLong("id");
		fulldata = null;
		containsFullData = false;
		typRequestu = null;
		// The CLOB is read only when the caller needs it, either to derive details or to keep it.
		if (processSpecialDetails || preserveFullData)
		{
			Clob clob = rs.getClob("fulldata");

			if (clob != null && clob.length() > 0) // nacitam detail jen tehdy, pokud neni prazdny
			{
				// JDBC getSubString positions start at 1; with the cap, a 60 MiB CLOB yields only
				// its first 52,428,800 characters.
				int length = (int) clob.length();
				if (length > MAX_FULLDATA_LENGTH_TO_LOAD)
				{
					length = MAX_FULLDATA_LENGTH_TO_LOAD;
				}
				fulldata = clob.getSubString(1, length);
				containsFullData = true;
				// Releases the CLOB's resources once its text has been copied into fulldata.
				clob.free();

				// Must run before fulldata is cleared below, because processing reads fulldata.
				if (processSpecialDetails)
				{
					processSpecialDetailsFromFullData();
				}

				if (!preserveFullData)
				{
					fulldata = null;
				}
			}
		}
		return this;
	}

	/**
	 * Acts only on EWP entries that have fulldata loaded. It may prefix text with the Started
	 * reason, then sets typRequestu from the first URL. If a type is found, text is replaced with
	 * a description built from direction, category1, category2 and ids parsed by EwpLogParser.
	 */
	public void processSpecialDetailsFromFullData() {
		if (fulldata == null  || !aplikace.equalsIgnoreCase(APLIKACE_EWP))
		{
			return;
		}

		// Plain contains checks skip the regex work when neither marker is present.
		boolean hasStarted = fulldata.contains("Started");
		boolean hasHttp = fulldata.contains("http");
		if (!hasStarted && !hasHttp)
		{
			return;
		}

		// zpracovani fulldata - hledani spolecnych vlastnosti a jejich doplneni do sloupce text
        String reason = null;
        String addressUrl = null;

		if (hasStarted)
		{
			Matcher startedMatcher = STARTED_PATTERN.matcher(fulldata);
			if(startedMatcher.find())
			{
				reason = startedMatcher.group(1).trim();
			}
			// Example: a fulldata line "Started  sync job  " gives reason "sync job" and text
			// "sync job - " followed by the old text; a typed request found below replaces text
			// entirely, dropping this prefix.
			if (reason != null)
			{
				text = reason + " - " + text;
			}
		}

		if (hasHttp)
		{
			Matcher urlMatcher = URL_PATTERN.matcher(fulldata);
			if(urlMatcher.find())
			{
				addressUrl = urlMatcher.group();
			}
		}

		// The tests run in this order and the first hit wins, so a URL ending in /approval/get is
		// classified as GET, not APPROVAL; approval is matched without a leading slash. A URL
		// matching none of them leaves typRequestu null.
		if (addressUrl != null)
		{
			if (addressUrl.contains("/cnr") || addressUrl.contains("/change-notifications"))
			{
				typRequestu = EwpTypVolani.CNR;
			}
			else if (addressUrl.contains("/index"))
			{
				typRequestu = EwpTypVolani.INDEX;
			}
			else if (addressUrl.contains("/get"))
			{
				typRequestu = EwpTypVolani.GET;
			}
			else if (addressUrl.contains("approval"))
			{
				typRequestu = EwpTypVolani.APPROVAL;
			}
			else if (addressUrl.contains("/update"))
			{
				// /update requests whose fulldata contains comment-proposal-v1 are classified as
				// COMMENT.
				if (fulldata.contains("comment-proposal-v1"))
				{
					typRequestu = EwpTypVolani.COMMENT;
				}
				else
				{
					typRequestu = EwpTypVolani.UPDATE;
				}
			}
		}

		if (typRequestu != null)
		{
			String textNew = null;
			// Every case builds a Czech sentence; direction IN gives the incoming wording, and any
			// other value, including null, gives the outgoing one.
			switch (typRequestu)
			{
				case INDEX:
				{
					String pom = "";
					if (direction == EwpSmerVolani.IN)
					{
						pom += "Instituce " + category1 + " získává seznam (index) LA, které s touto institucí máme";
					}
					else
					{
						pom += "Poskytujeme seznam (index) všech LA, které jsou k dispozici na serveru instituce " + category1;
					}
					textNew = pom;
					break;
				}
				case GET:
				{
					// The id is looked up in the map EwpLogParser returns; if that map has no
					// entry for the key, the concatenation shows null.
					Map<String, String> parserLog = EwpLogParser.parseLog(fulldata, new String[]{"omobility_id"}, true);
					String pom = "";
					if (direction == EwpSmerVolani.IN)
					{
						pom += "Instituce " + category1 + " získává naše data " + category2 + " pro id = " + parserLog.get("omobility_id");
					}
					else
					{
						pom += "Získáváme data " + category2 + " pro id = " + parserLog.get("omobility_id") + " z instituce " + category1;
					}
					textNew = pom;
					break;
				}
				case CNR:
				{
					Map<String, String> parserLog = EwpLogParser.parseLog(fulldata, new String[]{"omobility_id"}, true);
					String pom = "";
					if (direction == EwpSmerVolani.IN)
					{
						pom += "Instituce " + category1 + " nám posílá upozornění na stažení nových dat " + category2 + " pro id = " + parserLog.get("omobility_id");
					}
					else
					{
						pom += "Posíláme upozornění na stažení našich nových dat na instituci  = " + category1 + " pro id = " + parserLog.get("omobility_id");
					}
					textNew = pom;
					break;
				}
				case APPROVAL:
				{
					// The incoming wording reads iia_id and the outgoing one reads omobility-id
					// with a hyphen, unlike the omobility_id key used for GET and CNR.
					Map<String, String> parserLog = EwpLogParser.parseLog(fulldata, new String[]{"iia_id", "omobility-id"}, false);
					String pom = "";
					if (direction == EwpSmerVolani.IN)
					{
						pom += "Instituce " + category1 + " schvaluje naše data " + category2 + " id = " + parserLog.get("iia_id");
					}
					else
					{
						pom += "Schvalujeme data " + category2 + " instituce " + category1 + " id = " + parserLog.get("omobility-id");
					}
					textNew = pom;
					break;
				}
				case UPDATE:
				{
					Map<String, String> parserLog = EwpLogParser.parseLog(fulldata, new String[]{"iia_id", "omobility-id"}, false);
					String pom = "";
					if (direction == EwpSmerVolani.IN)
					{
						pom += "Instituce " + category1 + " schvaluje naše data " + category2 + " id = " + parserLog.get("iia_id");
					}
					else
					{
						pom += "Schvalujeme data " + category2 + " instituce " + category1 + " id = " + parserLog.get("omobility-id");
					}
					textNew = pom;
					break;
				}
				case COMMENT:
				{
					Map<String, String> parserLog = EwpLogParser.parseLog(fulldata, new String[]{"iia_id", "omobility-id"}, false);
					String pom = "";
					if (direction == EwpSmerVolani.IN)
					{
						pom += "Instituce " + category1 + " vrací připomínku k našem datům " + category2 + " id = " + parserLog.get("iia_id");
					}
					else
					{
						pom += "Vracíme přípomínku k datům " + category2 + " instituce " + category1 + " id = " + parserLog.get("omobility-id");
					}
					textNew = pom;
					break;
				}
			}
			if (textNew != null)
			{
				text = textNew;
			}
		}
	}

	public String getAplikace()
	{
		return aplikace;
	}

	public String getLevel()
	{
		return level;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public EwpSmerVolani getDirection()
	{
		return direction;
	}

	public String getDirectionStr()
	{
		return direction == null ? null : direction.toString();
	}

	public void setDirection(EwpSmerVolani direction)
	{
		this.direction = direction;
	}

	public void setTypRequestu(EwpTypVolani typRequestu)
	{
		this.typRequestu = typRequestu;
	}

	public DateTime getDatum()
	{
		return datum;
	}

	public Date getDatumDate()
	{
		return datum == null ? null : datum.toDate();
	}

	public void setDatum(DateTime datum)
	{
		this.datum = datum;
	}

	/**
	 * Returns an empty string rather than null when there is no date.
	 */
	public String getDatumStr()
	{
		return datum == null ? "" : dfDateTime.print(datum);
	}

	public long getId()
	{
		return id;
	}

	public String getFulldata()
	{
		return fulldata;
	}

	/**
	 * Tells whether the stored row had fulldata, whether or not getFulldata still returns it.
	 */
	public boolean isContainsFullData()
	{
		return containsFullData;
	}

	public String getCategory1()
	{
		return category1;
	}

	public void setCategory1(String category1)
	{
		this.category1 = category1;
	}

	public String getCategory2()
	{
		return category2;
	}

	public void setCategory2(String category2)
	{
		this.category2 = category2;
	}

	public EwpTypVolani getTypRequestu()
	{
		return typRequestu;
	}

	@Override public String toString()
	{
		// LogEwpRestore.zpracujVnitrek cuts fields out between these labels and quotes in this
		// order, so changing them breaks that import; fulldata is printed in full.
		return "EsbLogItem{" +
				"aplikace='" + aplikace + '\'' +
				", level='" + level + '\'' +
				", text='" + text + '\'' +
				", datum=" + datum +
				", id=" + id +
				", fulldata='" + fulldata + '\'' +
				", category1='" + category1 + '\'' +
				", category2='" + category2 + '\'' +
				", direction=" + direction +
				", typRequestu=" + typRequestu +
				'}';
	}
}
