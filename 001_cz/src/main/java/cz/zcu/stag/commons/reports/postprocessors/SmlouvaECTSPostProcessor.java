/*
 * Adds names of foreign departments from EWP to the nested sub-results of each row of a query
 * result. For every top-level row it reads four nested QueryResults: part A departments, part B
 * mobility numbers, part B teachers and part C skills. Each nested row that has a CIZI_PRAC_ID is
 * looked up through the EwpManager by school id and unit code. A non-empty name is written into
 * that nested row under a column chosen per section. The manager has to be set through
 * setEwpManager before any row with a unit code is processed.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ewp.EwpManager;

import java.math.BigDecimal;

import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Do výsledku doplní název cizího pracoviště, pokud je dostupný v EWP.
 */
public class SmlouvaECTSPostProcessor implements QueryResultPostProcessor {

	/**
	 * Injected through the setter and used for every department lookup.
	 */
	private EwpManager ewpManager;
	
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, QueryDefinition queryDefinition,
			SqlParameterSource sqlParameterSource) {

		for(int i=0;i<queryResult.size();i++) {
			
			// The casts assume each of these columns holds a nested QueryResult for the current
			// row.
			QueryResult part_a_departments = (QueryResult)queryResult.get(i, "part_a_departments");
			QueryResult part_b_mobility_numbers = (QueryResult)queryResult.get(i, "part_b_mobility_numbers");
			QueryResult part_b_teachers = (QueryResult)queryResult.get(i, "part_b_teachers");
			QueryResult part_c_skills = (QueryResult)queryResult.get(i, "part_c_skills");
			
			for(int j=0;j<part_a_departments.size();j++) {
				
				String organisationUnitCode = (String)part_a_departments.get(j, "CIZI_PRAC_ID");
				
				// Rows without a foreign unit code are skipped without a lookup.
				if(organisationUnitCode != null) {
					
					// The school id arrives as a BigDecimal and is narrowed to long; it is read
					// only when a unit code is present.
					long skolaIdno = ((BigDecimal)part_a_departments.get(j, "CIZI_SKOLAIDNO")).longValue();
					
					String nameOfDepartment = ewpManager.getNameOfDepartment(skolaIdno, organisationUnitCode);
					
					// An empty lookup result leaves whatever value the query already supplied.
					if( ! HelperFunctions.isEmpty(nameOfDepartment)) {
						
						part_a_departments.put(j, "nazev_pracoviste", nameOfDepartment);
					}
				}
			}
			
			for(int j=0;j<part_b_mobility_numbers.size();j++) {
				
				String organisationUnitCode = (String)part_b_mobility_numbers.get(j, "CIZI_PRAC_ID");
				
				if(organisationUnitCode != null) {
					
					long skolaIdno = ((BigDecimal)part_b_mobility_numbers.get(j, "CIZI_SKOLAIDNO")).longValue();
					
					String nameOfDepartment = ewpManager.getNameOfDepartment(skolaIdno, organisationUnitCode);
					
					if( ! HelperFunctions.isEmpty(nameOfDepartment)) {

						// A flag of exactly "N" writes pracoviste_FROM, and any other value,
						// including null, writes pracoviste_TO.
						if("N".equals((String)part_b_mobility_numbers.get(j, "NA_STRANE_DOMACI"))) {
							part_b_mobility_numbers.put(j, "pracoviste_FROM", nameOfDepartment);
						}
						else {
							part_b_mobility_numbers.put(j, "pracoviste_TO", nameOfDepartment);
						}
					}
				}
			}
			
			for(int j=0;j<part_b_teachers.size();j++) {
				
				String organisationUnitCode = (String)part_b_teachers.get(j, "CIZI_PRAC_ID");
				
				if(organisationUnitCode != null) {
					
					long skolaIdno = ((BigDecimal)part_b_teachers.get(j, "CIZI_SKOLAIDNO")).longValue();
					
					String nameOfDepartment = ewpManager.getNameOfDepartment(skolaIdno, organisationUnitCode);
					
					if( ! HelperFunctions.isEmpty(nameOfDepartment)) {

						// Uses the same FROM/TO rule as the mobility numbers.
						if("N".equals((String)part_b_teachers.get(j, "NA_STRANE_DOMACI"))) {
							part_b_teachers.put(j, "pracoviste_FROM", nameOfDepartment);
						}
						else {
							part_b_teachers.put(j, "pracoviste_TO", nameOfDepartment);
						}
					}
				}
			}
			
			for(int j=0;j<part_c_skills.size();j++) {
				
				String organisationUnitCode = (String)part_c_skills.get(j, "CIZI_PRAC_ID");
				
				if(organisationUnitCode != null) {
					
					long skolaIdno = ((BigDecimal)part_c_skills.get(j, "CIZI_SKOLAIDNO")).longValue();
					
					String nameOfDepartment = ewpManager.getNameOfDepartment(skolaIdno, organisationUnitCode);
					
					if( ! HelperFunctions.isEmpty(nameOfDepartment)) {

						// Part C fills only pracoviste_TO and only when the flag is exactly "A";
						// for any other flag the row stays unchanged.
						if("A".equals((String)part_c_skills.get(j, "NA_STRANE_DOMACI"))) {
							part_c_skills.put(j, "pracoviste_TO", nameOfDepartment);
						}
					}
				}
			}
		}
		
		// The result is modified in place and the same object is returned.
		return queryResult;
	}

	public void setEwpManager(EwpManager ewpManager) {
		this.ewpManager = ewpManager;
	}
}
