/*
 * Holds filter criteria for searching ESB log items and converts them to and from a string map.
 * loadFromParams reads each key, parsing dates with TimeUtils.DF_ISO_DATE_TIME_MILISECOND_TZ,
 * maxRows as an integer, and smer and typ as enum names. saveToParams writes the same keys in the
 * same formats, so a saved map loads back into equal criteria.
 */
package cz.zcu.stag.dao.esb;

import cz.zcu.util.text.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class EsbLogItemSearchBean
{
	public static final String ALL_EXCEPT_EWP = "-EWP";

	private String aplikace;
	private String level;
	private EwpSmerVolani smer;
	private EwpTypVolani typ;
	private DateTime datumOd;
	private DateTime datumDo;
	private String textLike;
	private String fulldataLike;
	private String category1;
	private String category2;
	/**
	 * The default of 100 holds only until loadFromParams runs, which sets maxRows to null when the
	 * maxRows key is absent.
	 */
	private Integer maxRows = 100;

	/**
	 * String criteria are copied as given, so an absent key sets that field to null. Each parsed
	 * field sits in its own try, so a bad value affects only that field.
	 */
	public void loadFromParams(Map<String,String> parameterMap)
	{
		setAplikace(parameterMap.get("aplikace"));
		setLevel(parameterMap.get("level"));
		setCategory1(parameterMap.get("category1"));
		setCategory2(parameterMap.get("category2"));
		setTextLike(parameterMap.get("text"));
		setFulldataLike(parameterMap.get("fulldata"));
		try
		{
			// An absent key clears the date; an unparsable one throws before the setter runs, so
			// the previous value stays.
			setDatumOd(parameterMap.get("datumOd") == null ? null : TimeUtils.DF_ISO_DATE_TIME_MILISECOND_TZ.parseDateTime(parameterMap.get("datumOd")));
		}
		catch (Exception e) {}
		try
		{
			setDatumDo(parameterMap.get("datumDo") == null ? null : TimeUtils.DF_ISO_DATE_TIME_MILISECOND_TZ.parseDateTime(parameterMap.get("datumDo")));
		}
		catch (Exception e) {}
		try
		{
			// Example: "250" sets 250, a missing key sets null, and "abc" throws
			// NumberFormatException and keeps the previous value, which is 100 on a new bean.
			setMaxRows(parameterMap.get("maxRows") == null ? null : Integer.parseInt(parameterMap.get("maxRows")));
		}
		catch (Exception e) {}
		try
		{
			// valueOf is case-sensitive and throws on null, so an absent, lowercase or unknown
			// smer leaves the previous value instead of clearing it; typ below behaves the same
			// way.
			setSmer(EwpSmerVolani.valueOf(parameterMap.get("smer")));
		}
		catch (Exception e) {}
		try
		{
			setTyp(EwpTypVolani.valueOf(parameterMap.get("typ")));
		}
		catch (Exception e) {}
	}

	/**
	 * All eleven keys are written, with null for unset fields, which HashMap accepts; enums are
	 * written with name() so that valueOf in loadFromParams reads them back.
	 */
	public Map<String,String> saveToParams()
	{
		Map<String,String> res = new HashMap<String,String>();
		res.put("aplikace", aplikace);
		res.put("level", level);
		res.put("category1", category1);
		res.put("category2", category2);
		res.put("text", textLike);
		res.put("fulldata", fulldataLike);
		res.put("datumOd", datumOd == null ? null : TimeUtils.DF_ISO_DATE_TIME_MILISECOND_TZ.print(datumOd));
		res.put("datumDo", datumDo == null ? null : TimeUtils.DF_ISO_DATE_TIME_MILISECOND_TZ.print(datumDo));
		res.put("maxRows", maxRows == null ? null : String.valueOf(maxRows));
		res.put("smer", smer == null ? null : smer.name());
		res.put("typ", typ == null ? null : typ.name());
		return res;
	}

	public String getAplikace()
	{
		return aplikace;
	}

	public void setAplikace(String aplikace)
	{
		this.aplikace = aplikace;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public DateTime getDatumOd()
	{
		return datumOd;
	}

	public void setDatumOd(DateTime datumOd)
	{
		this.datumOd = datumOd;
	}

	public DateTime getDatumDo()
	{
		return datumDo;
	}

	/**
	 * Converts to java.util.Date for callers that need it, returning null when unset.
	 */
	public Date getDatumDoDate()
	{
		return datumDo == null ? null : datumDo.toDate();
	}

	public Date getDatumOdDate()
	{
		return datumOd == null ? null : datumOd.toDate();
	}

	public void setDatumDo(DateTime datumDo)
	{
		this.datumDo = datumDo;
	}

	public String getTextLike()
	{
		return textLike;
	}

	public void setTextLike(String textLike)
	{
		this.textLike = textLike;
	}

	public String getFulldataLike()
	{
		return fulldataLike;
	}

	public void setFulldataLike(String fulldataLike)
	{
		this.fulldataLike = fulldataLike;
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

	public Integer getMaxRows()
	{
		return maxRows;
	}

	public void setMaxRows(Integer maxRows)
	{
		this.maxRows = maxRows;
	}

	public EwpSmerVolani getSmer()
	{
		return smer;
	}

	public void setSmer(EwpSmerVolani smer)
	{
		this.smer = smer;
	}

	public EwpTypVolani getTyp()
	{
		return typ;
	}

	public void setTyp(EwpTypVolani typ)
	{
		this.typ = typ;
	}

	@Override
	public String toString()
	{
		return "EsbLogItemSearchBean{" +
				"aplikace='" + aplikace + '\'' +
				", level='" + level + '\'' +
				", smer=" + smer +
				", typ=" + typ +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", textLike='" + textLike + '\'' +
				", fulldataLike='" + fulldataLike + '\'' +
				", category1='" + category1 + '\'' +
				", category2='" + category2 + '\'' +
				", maxRows=" + maxRows +
				'}';
	}
}
