/*
 * Adds a "grade" column to each row of a query result, derived from the row's OS_CISLO. The
 * student DAO returns an assessment for that number, and ECTSReportsUtils.getStringWithGrade turns
 * it into text. studentDAO must be injected through its setter before postProcessQueryResult runs,
 * otherwise the first row throws a NullPointerException.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.stag.dao.ects.PrijezdyStudentaDAO;
import cz.zcu.stag.dao.student.StudentDAO;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class CFNZakladPostProcessor implements QueryResultPostProcessor {

  private StudentDAO studentDAO = null;
  private PrijezdyStudentaDAO prijezdyStudentaDAO = null;

  public CFNZakladPostProcessor() {
  }

  @Override
  public QueryResult postProcessQueryResult(final QueryInput queryInput, final QueryResult queryResult,
      final QueryDefinition queryDefinition, final SqlParameterSource sqlParameterSource) {

    // Rows are updated in place and the same instance is returned, so an empty result comes back
    // untouched and makes no DAO call.
    for (int i = 0; i < queryResult.size(); i++) {

      // OS_CISLO is cast to String, and each row costs one DAO query.
      final String osCislo = (String) queryResult.get(i, "OS_CISLO");
      final String grade = ECTSReportsUtils.getStringWithGrade(studentDAO.selectEctsToRCiziStudentHodnoceni(osCislo)) ;
      queryResult.put(i, "grade", grade);

    }


    return queryResult;
  }




  public void setStudentDAO(final StudentDAO studentDAO) {
    this.studentDAO = studentDAO;
  }


  public void setPrijezdyStudentaDAO(final PrijezdyStudentaDAO prijezdyStudentaDAO) {
    this.prijezdyStudentaDAO = prijezdyStudentaDAO;
  }

}
