/*
 * Fills in learning-agreement report rows with data the SQL query cannot produce. For each row,
 * when the mobility type is A, it parses the receiving side's signature JSON and copies the
 * signer's name, email and position from the signature whose timestamp equals
 * receiving_DC_timestamp. It then sums home credits from the nested predmety result and replaced
 * credits from nahrazenePredmety, split into ZS and all other semesters. For each semester where
 * replaced credits fall short, it appends a Mobility Window line carrying the difference and
 * raises nahrazenePredmetyPocet by one.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import com.fasterxml.jackson.core.type.TypeReference;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.stag.manager.ewp.EwpGlobalUtils;
import cz.zcu.util.json.JsonObjectMapperProvider;

import eu.pellefen.api.omobilities.las.endpoints.ApproveProposalV1;
import eu.pellefen.api.omobilities.las.endpoints.Signature;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Třída slouží pouze k doplňování informací, které by nebylo možné realizovat v SQL selectu
 *
 */
public class LAZakladPostProcessor implements QueryResultPostProcessor {
	
	/**
	 * Spring injects this after construction, and postProcessQueryResult uses it to deserialize
	 * the signature JSON, so the bean must be created by the container.
	 */
	@Autowired
	JsonObjectMapperProvider jsonObjectMapperProvider;

	public LAZakladPostProcessor()
	{

	}

	/**
	 * Metoda provede následující operace:
	 * 1. pokud se jedná o mobilitu typu A a je vyplněn JSON s podpisy (ewp_cizi_la_podpis_json) i čas podpisu (receiving_DC_timestamp),
	 *    najde podpis se shodným časem a vyplní do reportu atributy receiving_DC, receiving_DC_email a receiving_function_dc
	 * 2. pokud jsou kredity za nahrazené předměty v semestru nižší než domácí kredity, doplní předmět "Mobility Window" s rozdílem kreditů
	 */
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, QueryDefinition queryDefinition,
		SqlParameterSource sqlParameterSource) {
		
		for (int i = 0; i < queryResult.size(); i++) {
			String ewpCiziLaPodpisJson = (String) queryResult.get(i, "ewp_cizi_la_podpis_json");
			Timestamp timestamp = (Timestamp) queryResult.get(i, "receiving_DC_timestamp");
			String ewpMobilita = (String) queryResult.get(i, "ewp_mobilita");
			// The signature lookup runs only for mobility type "A" when both the JSON and the
			// timestamp are present; other rows keep whatever receiving_DC columns the query
			// returned.
			if ("A".equals(ewpMobilita) && ewpCiziLaPodpisJson != null && timestamp != null) {
				List<ApproveProposalV1> listOfReceivingSignatures = jsonObjectMapperProvider.deserializeData(ewpCiziLaPodpisJson, new TypeReference<List<ApproveProposalV1>>() {
				});

				if (listOfReceivingSignatures != null) {
					// Takes the first signature whose timestamp, converted by
					// EwpGlobalUtils.getTimestamp, equals the row's receiving_DC_timestamp; with
					// no match the signer columns are left as they were.
					Signature signature =
							listOfReceivingSignatures.stream()
									.filter(s -> EwpGlobalUtils.getTimestamp(s.getSignature().getTimestamp()).equals(timestamp))
									.findFirst()
									.map(ApproveProposalV1::getSignature)
									.orElse(null);

					if (signature != null) {
						queryResult.put(i, "receiving_DC", signature.getSignerName());
						queryResult.put(i, "receiving_DC_email", signature.getSignerEmail());
						queryResult.put(i, "receiving_function_dc", signature.getSignerPosition());
					}

				}
			}

			QueryResult nahrazenePredmety = (QueryResult) queryResult.get(i, "nahrazenePredmety");
			QueryResult predmety = (QueryResult) queryResult.get(i, "predmety");
			QueryResult predmetyVirtualni = (QueryResult) queryResult.get(i, "predmetyVirtualni");
			
			// spočítáme kredity pro domácí předměty rozdělené podle semestrů.
			double pocetDomacichKredituZs = 0.0;
			// Any semestr other than "ZS", null included, is counted as LS, and rows with null
			// domaci_kredity are skipped.
			double pocetDomacichKredituLs = 0.0;
			for (int j = 0; j < predmety.size(); j++) {
				if (predmety.get(j, "domaci_kredity") != null) {
					if ("ZS".equals(predmety.get(j, "semestr"))) {
						pocetDomacichKredituZs += ((BigDecimal) predmety.get(j, "domaci_kredity")).doubleValue();
					} else {
						pocetDomacichKredituLs += ((BigDecimal) predmety.get(j, "domaci_kredity")).doubleValue();
					}
				}
			}

			// spočítáme kredity nahrazených předmětů rozdělené podle semestrů.
			double pocetKredituZaNahrazenePredmetyZs = 0.0;
			// Uses the same split as for home credits: every row whose semestr is not "ZS" adds to
			// the LS total.
			double pocetKredituZaNahrazenePredmetyLs = 0.0;
			for (int j = 0; j < nahrazenePredmety.size(); j++) {
				if ("ZS".equals(nahrazenePredmety.get(j, "semestr"))) {
					pocetKredituZaNahrazenePredmetyZs += ((BigDecimal) nahrazenePredmety.get(j, "nahraz_POC_KRED")).doubleValue();
				} else {
					pocetKredituZaNahrazenePredmetyLs += ((BigDecimal) nahrazenePredmety.get(j, "nahraz_POC_KRED")).doubleValue();
				}
			}
			
			// chybějící kredity v semestru doplníme předmětem "Mobility Window"
			if (pocetKredituZaNahrazenePredmetyZs < pocetDomacichKredituZs) {
				// CaseInsensitiveMap lets the lowercase key nahraz_poc_kred match the
				// nahraz_POC_KRED column read above. Example: 30 home credits in ZS against 24
				// replaced credits in ZS add a Mobility Window line worth 6.0 credits.
				Map<String, Object> mobilityWindowPredmet = new CaseInsensitiveMap();
				mobilityWindowPredmet.put("nazev_nahraz_predmetu", "Mobility Window");
				mobilityWindowPredmet.put("semestr", "ZS");
				mobilityWindowPredmet.put("course_zadani_predmetu", "A");
				mobilityWindowPredmet.put("nahraz_poc_kred", pocetDomacichKredituZs - pocetKredituZaNahrazenePredmetyZs);
				nahrazenePredmety.addNewDataLine(mobilityWindowPredmet);
				// Keeps the row's subject count in step with the line just appended to
				// nahrazenePredmety.
				Integer pocetPredmetu = (Integer) queryResult.get(i, "nahrazenePredmetyPocet");
				queryResult.put(i, "nahrazenePredmetyPocet", pocetPredmetu + 1);	
			}
			if (pocetKredituZaNahrazenePredmetyLs < pocetDomacichKredituLs) {
				Map<String, Object> mobilityWindowPredmet = new CaseInsensitiveMap();
				mobilityWindowPredmet.put("nazev_nahraz_predmetu", "Mobility Window");
				mobilityWindowPredmet.put("semestr", "LS");
				mobilityWindowPredmet.put("course_zadani_predmetu", "A");
				mobilityWindowPredmet.put("nahraz_poc_kred", pocetDomacichKredituLs - pocetKredituZaNahrazenePredmetyLs);
				nahrazenePredmety.addNewDataLine(mobilityWindowPredmet);
				Integer pocetPredmetu = (Integer) queryResult.get(i, "nahrazenePredmetyPocet");
				queryResult.put(i, "nahrazenePredmetyPocet", pocetPredmetu + 1);
			}
		}
		// Returns the same instance, changed in place.
		return queryResult; 
	}

}
