/*
 * Returns the query result unchanged, without reading the input, definition or parameter source.
 * The only other member is a setter through which a container can place a VyjezdyStudentaDAO in
 * the package-private field.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.stag.dao.ects.VyjezdyStudentaDAO;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class CFNVyjezdZakladPostProcessor implements QueryResultPostProcessor {

  VyjezdyStudentaDAO vyjezdyStudentaDAO = null;

  public CFNVyjezdZakladPostProcessor() {
  }

  @Override
  public QueryResult postProcessQueryResult(final QueryInput queryInput, final QueryResult queryResult,
      final QueryDefinition queryDefinition, final SqlParameterSource sqlParameterSource) {

    // Rows, columns and nested results reach the caller exactly as the query produced them.
    return queryResult;
  }

  public void setVyjezdyStudentaDAO(final VyjezdyStudentaDAO vyjezdyStudentaDAO) {
    this.vyjezdyStudentaDAO = vyjezdyStudentaDAO;
  }


}
