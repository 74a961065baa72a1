/*
 * Adds computed columns to every row of a ToR report query result. For each row it reads OS_CISLO
 * and STVYIDNO and asks the StudentDAO for the student's grades, subjects and grading scale. It
 * writes back a grade string, the subject count, the total credits, a heading, a scale description
 * and a PNG image of the grading scale. The DAO must be injected through the setter before the
 * first call, and the same QueryResult instance is changed in place and returned.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.stag.dao.student.StudentDAO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Post processor pro naplneni gradingScaleImg a pocetPredmetu pro sestavu ToR_BM_zaklad
 */
public class ToRBMZakladPostProcessor implements QueryResultPostProcessor {


    /**
     * Injected through setStudentDAO; each row of the result triggers three DAO queries through
     * it.
     */
    private StudentDAO studentDAO = null;


    @Override
    public QueryResult postProcessQueryResult(final QueryInput queryInput, final QueryResult queryResult,
      final QueryDefinition queryDefinition, final SqlParameterSource sqlParameterSource) {
        for (int i = 0; i < queryResult.size(); i++) {
            final String osCislo = (String) queryResult.get(i, "OS_CISLO");
            String grade = ECTSReportsUtils.getStringWithGrade(studentDAO.selectEctsToRNasStudentHodnoceni(osCislo));
            queryResult.put(i, "grade", grade);

            // STVYIDNO is cast straight to BigDecimal, so the query has to return that column as a
            // BigDecimal numeric value.
            final long stvyIdno = ((BigDecimal) queryResult.get(i, "STVYIDNO")).longValue();
            final List predmety = studentDAO.selectEctsToRNasStudentPredmety(stvyIdno);
            // A null subject list gives a count of 0 instead of failing.
            queryResult.put(i, "pocetPredmetu", predmety != null ? predmety.size() : 0);
            queryResult.put(i, "celkemKreditu", ECTSReportsUtils.getCelkovyPocetKreditu(predmety).longValue());

            final List gradingList = studentDAO.selectEctsToRNasStudentGradningScale(osCislo, stvyIdno);
            // Heading and description come from the second list entry, so a list with fewer than
            // two entries leaves popisSystemuHodnoceni unset and uses the fixed English heading.
            if(gradingList!=null && gradingList.size()>=2) {
                queryResult.put(i, "nadpisKObrazku", ((Map)gradingList.get(1)).get("AN_NADPIS"));
                queryResult.put(i, "popisSystemuHodnoceni", ((Map)gradingList.get(1)).get("AN_POPIS_SYSTEMU_HODNOCENI"));
            } else {
                queryResult.put(i, "nadpisKObrazku", "ECTS grading scale:");
            }
            
            final BufferedImage bi = ECTSReportsUtils.vytvorObrazekSGradingScale(gradingList);
            if(bi!=null) {
                // This is only the starting capacity; the stream grows if the PNG is larger.
                final ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
                try {
                    ImageIO.write(bi,"png", bos);
                } catch (Exception e) {
                    // A write failure stops the loop, so no later row is processed.
                    throw new RuntimeException(e);
                }
                // Rows for which no image was built get no gradingScaleImg column.
                queryResult.put(i, "gradingScaleImg", new QueryLargeObjectValue(bos.toByteArray()));
            }
        }

        return queryResult;
    }



    public void setStudentDAO(final StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }
}
