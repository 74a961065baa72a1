package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.stag.dao.student.StudentDAO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Processor doplňující ECTS údaje o zahraničním studentovi do reportu.
 */
public class RIToRZakladPostProcessor implements QueryResultPostProcessor
{
	/**
	 * This is null until the setter runs, and every row uses it.
	 */
	private StudentDAO studentDAO = null;

	/**
	 * Doplní údaje o hodnocení, počtu předmětů, celkovém počtu kreditů, grading scale a obrázek.
	 */
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, 
		QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource)
	{		
		for (int i = 0; i < queryResult.size(); i++) 
		{
			String osCislo = (String) queryResult.get(i, "OS_CISLO");
			
			// hodnocení musíme zjistit z výpisu hodnocení
			String grade = ECTSReportsUtils.getStringWithGrade(studentDAO.selectEctsToRCiziStudentHodnoceni(osCislo));
			queryResult.put(i, "grade", grade);
			
			List predmety = studentDAO.selectEctsToRCiziStudentPredmety(osCislo);
			
			// doplníme počet ECTS předmětů
			queryResult.put(i, "pocetPredmetu", predmety != null ? predmety.size() : 0);
			
			// doplníme celkový počet kreditů - sečtením ECTS kreditů předmětů
			queryResult.put(i, "celkemKreditu", ECTSReportsUtils.getCelkovyPocetKreditu(predmety).longValue());

			// stáhneme ECTS grading scale a jeho systém hodnocení
			List gradingList = studentDAO.selectEctsToRCiziStudentGradningScale(osCislo);

			// The heading and description come from the second record, at index 1. With fewer than
			// two records, only the default heading is set and popisSystemuHodnoceni is left
			// absent.
			if (gradingList != null && gradingList.size() >= 2)
			{
				// nadpis k obrázku z druhého záznamu
				queryResult.put(i, "nadpisKObrazku", ((Map) gradingList.get(1)).get("AN_NADPIS"));
				// popis systému hodnocení z druhého záznamu
				queryResult.put(i, "popisSystemuHodnoceni", ((Map) gradingList.get(1)).get("AN_POPIS_SYSTEMU_HODNOCENI"));
			}
			else
			{
				queryResult.put(i, "nadpisKObrazku", "ECTS grading scale:");
			}

			// vytvoříme obrázek s ECTS grading scale
			BufferedImage bi = ECTSReportsUtils.vytvorObrazekSGradingScale(gradingList);
			// The image is built even for a null or short list. When no image is returned,
			// gradingScaleImg is not set.
			if (bi != null)
			{
				// This is only an initial capacity; the buffer grows as needed.
				ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
				try
				{
					ImageIO.write(bi, "png", bos);
				}
				catch (Exception e)
				{
					// A PNG write failure fails the whole report as an unchecked exception.
					throw new RuntimeException(e);
				}
				queryResult.put(i, "gradingScaleImg", new QueryLargeObjectValue(bos.toByteArray()));
			}
		}

		return queryResult;
	}

	public void setStudentDAO(StudentDAO studentDAO)
	{
		this.studentDAO = studentDAO;
	}
}
