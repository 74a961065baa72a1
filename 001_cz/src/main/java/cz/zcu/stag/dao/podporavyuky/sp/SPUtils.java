/*
 * Formats term dates and point values for display. The term helpers build text or HTML through
 * ResourceInfo message keys and SPConstants.dfDateTime, and they pick a style from
 * STYLE_HIGHLIGHT_TERMINU by comparing each date with the current time and the
 * POCET_DNI_HIGHLIGHT_ORANZOVA day window. The number helpers use a comma as the decimal separator
 * and a space for grouping.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.util.resources.ResourceInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.joda.time.DateTime;

public abstract class SPUtils
{
	/**
	 * Picked by highlightIndex: 0 marks a passed end or a start that has not come yet, 1 a date
	 * inside the day window, and 2 the remaining case.
	 */
	public static final String[] STYLE_HIGHLIGHT_TERMINU = {"color:#BA0E10", "color:#FA9829; font-weight:bolder", "color:#007A25"};
	private static final String DECIMAL_FORMAT_START = "###,###,###,##0.";
	public static final DecimalFormat DVE_MISTA_FORMAT = getDecimalFormatDesetin(2);
	
	public static DecimalFormat getDecimalFormatDesetin(int desetin)
	{
		DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
		formatSymbols.setDecimalSeparator(',');
		formatSymbols.setGroupingSeparator(' ');
		// The first desetin zeros of the constant are appended, so 2 gives "###,###,###,##0.00". A
		// value above 14 or below 0 makes substring throw.
		return new DecimalFormat(DECIMAL_FORMAT_START + "00000000000000".substring(0, desetin), formatSymbols);
	}
	
	public static CharSequence getTerminOdDoAsText(ResourceInfo resourceInfo, DateTime terminOd, DateTime terminDo)
	{
		// With both dates null the result is an empty string.
		StringBuilder res = new StringBuilder(128);
		if (terminOd != null)
		{
			res.append(resourceInfo.getFormattedString("pv.termin.od", SPConstants.dfDateTime.print(terminOd)));
		}
		if (terminDo != null)
		{
			if (terminOd != null)
			{
				// The space separates the parts only when both dates are present.
				res.append(" ");
			}
			res.append(resourceInfo.getFormattedString("pv.termin.do", SPConstants.dfDateTime.print(terminDo)));
		}
		return res.toString();
	}
	
	public static CharSequence getTerminOdDoAsHtmlHighlight(ResourceInfo resourceInfo, DateTime terminOd, DateTime terminDo)
	{
		StringBuilder res = new StringBuilder(128);
		if (terminOd != null)
		{
			int highlightIndex;
			// For a start date, a passed start gets 2, a start within the window gets 1, and a
			// later start gets 0.
			if (terminOd.isBeforeNow())
			{
				highlightIndex = 2;
			}
			else if (terminOd.minusDays(SPConstants.POCET_DNI_HIGHLIGHT_ORANZOVA).isBeforeNow())
			{
				highlightIndex = 1;
			}
			else
			{
				highlightIndex = 0;
			}
			// termin do uz probehl, zvyrazni se cervene
			if (terminDo != null && terminDo.isBeforeNow())
			{
				highlightIndex = 0;
			}
			res.append(resourceInfo.getFormattedString("pv.termin.od.highlight", STYLE_HIGHLIGHT_TERMINU[highlightIndex], SPConstants.dfDateTime.print(terminOd)));
		}
		if (terminDo != null)
		{
			if (terminOd != null)
			{
				res.append(" ");
			}
			int highlightIndex;
			// The mapping is reversed for an end date: a passed end gets 0, an end within the
			// window gets 1, and a later end gets 2.
			if (terminDo.isBeforeNow())
			{
				highlightIndex = 0;
			}
			else if (terminDo.minusDays(SPConstants.POCET_DNI_HIGHLIGHT_ORANZOVA).isBeforeNow())
			{
				highlightIndex = 1;
			}
			else
			{
				highlightIndex = 2;
			}
			// termin od jeste nenastal, zvyrazni se cervene
			if (terminOd != null && terminOd.isAfterNow())
			{
				highlightIndex = 0;
			}
			res.append(resourceInfo.getFormattedString("pv.termin.do.highlight", STYLE_HIGHLIGHT_TERMINU[highlightIndex], SPConstants.dfDateTime.print(terminDo)));
		}
		// Both dates null give an empty result.
		if (res.length() == 0)
		{
			return "";
		}
		return res.toString();
	}

	public static CharSequence getTerminOdAsHtmlHighlight(ResourceInfo resourceInfo, DateTime termin)
	{
		StringBuilder res = new StringBuilder(128);
		if (termin != null)
		{
			final int highlightIndex;
			if (termin.isBeforeNow())
			{
				highlightIndex = 2;
			}
			else if (termin.minusDays(SPConstants.POCET_DNI_HIGHLIGHT_ORANZOVA).isBeforeNow())
			{
				highlightIndex = 1;
			}
			else
			{
				highlightIndex = 0;
			}
			res.append(resourceInfo.getFormattedString("pv.termin.highlight", STYLE_HIGHLIGHT_TERMINU[highlightIndex], SPConstants.dfDateTime.print(termin)));
		}
		if (res.length() == 0)
		{
			return "";
		}
		return res.toString();
	}

	public static CharSequence getTerminDoAsHtmlHighlight(ResourceInfo resourceInfo, DateTime termin)
	{
		StringBuilder res = new StringBuilder(128);
		if (termin != null)
		{
			final int highlightIndex;
			if (termin.isBeforeNow())
			{
				// This uses the same message key as getTerminOdAsHtmlHighlight but the end-date
				// ordering of indexes.
				highlightIndex = 0;
			}
			else if (termin.minusDays(SPConstants.POCET_DNI_HIGHLIGHT_ORANZOVA).isBeforeNow())
			{
				highlightIndex = 1;
			}
			else
			{
				highlightIndex = 2;
			}
			res.append(resourceInfo.getFormattedString("pv.termin.highlight", STYLE_HIGHLIGHT_TERMINU[highlightIndex], SPConstants.dfDateTime.print(termin)));
		}
		if (res.length() == 0)
		{
			return "";
		}
		return res.toString();
	}
	
	public static String pocetBoduToString(Double pocetBodu)
	{
		if (pocetBodu == null)
		{
			return "";
		}
		// A near-whole value prints without decimals: 7.00003 gives "7", while 7.5 gives "7,50".
		if (pocetBodu - pocetBodu.intValue() < 0.0001)
		{
			return String.valueOf(pocetBodu.intValue());
		}
		return DVE_MISTA_FORMAT.format(pocetBodu);
	}
}
