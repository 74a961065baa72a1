/*
 * Enriches each row of a learning-agreement report result in place. First, when the row is an EWP
 * mobility, it copies the receiving signer's name, email and position out of a stored JSON list of
 * approvals. Then it sums home credits and replaced-subject credits per semester, for the
 * agreement (LA) and for its changes (CHLA), and derives a mobility-window credit count for each.
 * Where these counts differ, it appends synthetic "Mobility Window" lines to the row's nested
 * nahrazenePredmety result and raises nahrazenePredmetyPocet to match.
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

public class CHLAZakladPostProcessor implements QueryResultPostProcessor {

  /**
   * Field injection by Spring; deserializeData below fails with a NullPointerException if the
   * post-processor is created outside the container.
   */
  @Autowired
  JsonObjectMapperProvider jsonObjectMapperProvider;

  public CHLAZakladPostProcessor(){};

  @Override
  public QueryResult postProcessQueryResult(final QueryInput queryInput, final QueryResult queryResult,
      final QueryDefinition queryDefinition, final SqlParameterSource sqlParameterSource) {

    for (int i = 0; i < queryResult.size(); i++) {
      final String ewpCiziLaPodpisJson = (String) queryResult.get(i, "ewp_cizi_la_podpis_json");
      final Timestamp timestamp = (Timestamp) queryResult.get(i, "receiving_DC_timestamp");
      final String ewpMobilita = (String) queryResult.get(i, "ewp_mobilita");

      // Signer columns are filled only for rows flagged "A" that carry both the JSON and a
      // receiving timestamp; any other row keeps whatever the query put in them.
      if ("A".equals(ewpMobilita) && ewpCiziLaPodpisJson != null && timestamp != null) {
        final List<ApproveProposalV1> listOfReceivingSignatures = jsonObjectMapperProvider.deserializeData(ewpCiziLaPodpisJson,
            new TypeReference<List<ApproveProposalV1>>() { });

        if (listOfReceivingSignatures != null) {
          // The approval whose signature timestamp, converted by EwpGlobalUtils.getTimestamp,
          // equals the row's receiving_DC_timestamp is chosen; if several match, the first in JSON
          // order wins.
          final Signature signature = listOfReceivingSignatures.stream()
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

      // Each row is expected to carry these nested results; the loops below call size() on them
      // without a null check.
      final QueryResult predmetyLA = (QueryResult) queryResult.get(i, "predmetyLA");
      final QueryResult predmetyLAVirtualni = (QueryResult) queryResult.get(i, "predmetyLAVirtualni");
      final QueryResult nahrazenePredmetyLA = (QueryResult) queryResult.get(i, "nahrazenePredmetyLA");

      // Any semester other than "ZS", including null, is counted into the LS total.
      double pocetDomacichKredituLAZs = 0;
      double pocetDomacichKredituLALs = 0;
      for (int j = 0; j < predmetyLA.size(); j++) {
        if (predmetyLA.get(j, "domaci_kredity") != null) {
          if ("ZS".equals(predmetyLA.get(j, "semestr"))) {
            pocetDomacichKredituLAZs += ((BigDecimal)predmetyLA.get(j, "domaci_kredity")).doubleValue();
          } else {
            pocetDomacichKredituLALs += ((BigDecimal)predmetyLA.get(j, "domaci_kredity")).doubleValue();
          }
        }
      }


      // Unlike the LA loop, this one does not skip null credit values.
      double pocetKredituZaNahrazenePredmetyLAZs = 0;
      double pocetKredituZaNahrazenePredmetyLALs = 0;
      for (int j = 0; j < nahrazenePredmetyLA.size(); j++) {
        if ("ZS".equals(nahrazenePredmetyLA.get(j, "semestr"))) {
          pocetKredituZaNahrazenePredmetyLAZs += ((BigDecimal)nahrazenePredmetyLA.get(j, "nahraz_POC_KRED")).doubleValue();
        } else {
          pocetKredituZaNahrazenePredmetyLALs += ((BigDecimal)nahrazenePredmetyLA.get(j, "nahraz_POC_KRED")).doubleValue();
        }
      }

      // The LA window is the home credits left over after the replaced subjects. For example, 30
      // home credits in ZS with 20 replaced gives 10.
      final double mobilityWindowLAZsPocKred = pocetDomacichKredituLAZs - pocetKredituZaNahrazenePredmetyLAZs;
      final double mobilityWindowLALsPocKred = pocetDomacichKredituLALs - pocetKredituZaNahrazenePredmetyLALs;

      final QueryResult nahrazenePredmety = (QueryResult) queryResult.get(i, "nahrazenePredmety");
      final QueryResult predmety = (QueryResult) queryResult.get(i, "predmety");
      final QueryResult predmetyVirtualni = (QueryResult) queryResult.get(i, "predmetyVirtualni");

      double pocetDomacichKredituNaCHLAZs = 0;
      double pocetDomacichKredituNaCHLALs = 0;
      // In the change list, "A" rows add their credits and every other value subtracts them, so
      // removed subjects lower the total.
      for (int j = 0; j < predmety.size(); j++) {
        if (predmety.get(j, "domaci_kredity") != null) {
          if ("ZS".equals(predmety.get(j, "semestr"))) {
            if ("A".equals(predmety.get(j, "course_zadani_predmetu"))) {
              pocetDomacichKredituNaCHLAZs += ((BigDecimal)predmety.get(j, "domaci_kredity")).doubleValue();
            } else {
              pocetDomacichKredituNaCHLAZs -= ((BigDecimal)predmety.get(j, "domaci_kredity")).doubleValue();
            }
          } else {
            if ("A".equals(predmety.get(j, "course_zadani_predmetu"))) {
              pocetDomacichKredituNaCHLALs += ((BigDecimal)predmety.get(j, "domaci_kredity")).doubleValue();
            } else {
              pocetDomacichKredituNaCHLALs -= ((BigDecimal)predmety.get(j, "domaci_kredity")).doubleValue();
            }
          }
        }
      }

      // The same add-or-subtract rule is applied to the replaced subjects in the change list.
      double pocetKredituZaNahrazenePredmetyNaCHLAZs = 0;
      double pocetKredituZaNahrazenePredmetyNaCHLALs = 0;
      for (int j = 0; j < nahrazenePredmety.size(); j++) {
        if ("ZS".equals(nahrazenePredmety.get(j, "semestr"))) {
          if ("A".equals(nahrazenePredmety.get(j, "course_zadani_predmetu"))) {
            pocetKredituZaNahrazenePredmetyNaCHLAZs += ((BigDecimal)nahrazenePredmety.get(j, "nahraz_POC_KRED")).doubleValue();
          } else {
            pocetKredituZaNahrazenePredmetyNaCHLAZs -= ((BigDecimal)nahrazenePredmety.get(j, "nahraz_POC_KRED")).doubleValue();
          }
        } else {
          if ("A".equals(nahrazenePredmety.get(j, "course_zadani_predmetu"))) {
            pocetKredituZaNahrazenePredmetyNaCHLALs += ((BigDecimal)nahrazenePredmety.get(j, "nahraz_POC_KRED")).doubleValue();
          } else {
            pocetKredituZaNahrazenePredmetyNaCHLALs -= ((BigDecimal)nahrazenePredmety.get(j, "nahraz_POC_KRED")).doubleValue();
          }
        }
      }

      // The CHLA window is the LA totals adjusted by the changes. For example, if a ZS change adds
      // a 5-credit subject marked "A" and removes a 3-credit one, home credits change by +2, so
      // (30 + 2) - (20 + 0) = 12.
      final double mobilityWindowCHLAZsPocKred = (pocetDomacichKredituLAZs + pocetDomacichKredituNaCHLAZs) -
          (pocetKredituZaNahrazenePredmetyLAZs + pocetKredituZaNahrazenePredmetyNaCHLAZs);
      final double mobilityWindowCHLALsPocKred = (pocetDomacichKredituLALs + pocetDomacichKredituNaCHLALs) -
          (pocetKredituZaNahrazenePredmetyLALs + pocetKredituZaNahrazenePredmetyNaCHLALs);

      // With the numbers above, 10 > 0 and 10 != 12, so a "D" line with 10 credits is added. The
      // double comparison is exact, so equal windows add no lines.
      if (mobilityWindowLAZsPocKred > 0 && mobilityWindowLAZsPocKred != mobilityWindowCHLAZsPocKred) {
        // A case-insensitive map, so the lower-case key nahraz_poc_kred answers lookups made with
        // other casing such as nahraz_POC_KRED.
        final Map<String, Object> mobilityWindowPredmet = new CaseInsensitiveMap();
        mobilityWindowPredmet.put("nazev_nahraz_predmetu", "Mobility Window");
        mobilityWindowPredmet.put("semestr", "ZS");
        mobilityWindowPredmet.put("nahraz_poc_kred", mobilityWindowLAZsPocKred);
        mobilityWindowPredmet.put("course_zadani_predmetu", "D"); //Direct - tj. ze zahranicni univerzity
        nahrazenePredmety.addNewDataLine(mobilityWindowPredmet);
        // nahrazenePredmetyPocet must already hold an Integer; each appended line raises it by
        // one, so a row can gain up to four.
        final Integer pocetPredmetu = (Integer) queryResult.get(i, "nahrazenePredmetyPocet");
        queryResult.put(i, "nahrazenePredmetyPocet", pocetPredmetu.intValue() + 1);
      }

      if (mobilityWindowLALsPocKred > 0 && mobilityWindowLALsPocKred != mobilityWindowCHLALsPocKred) {
        final Map<String, Object> mobilityWindowPredmet = new CaseInsensitiveMap();
        mobilityWindowPredmet.put("nazev_nahraz_predmetu", "Mobility Window");
        mobilityWindowPredmet.put("semestr", "LS");
        mobilityWindowPredmet.put("nahraz_poc_kred", mobilityWindowLALsPocKred);
        mobilityWindowPredmet.put("course_zadani_predmetu", "D"); //Direct - tj. ze zahranicni univerzity
        nahrazenePredmety.addNewDataLine(mobilityWindowPredmet);
        final Integer pocetPredmetu = (Integer) queryResult.get(i, "nahrazenePredmetyPocet");
        queryResult.put(i, "nahrazenePredmetyPocet", pocetPredmetu.intValue() + 1);
      }

      // In the example, 12 > 0 and 12 != 10, so an "A" line with 12 credits follows the "D" line.
      // Lines appended here come after all the sums, so they never change this row's own totals.
      if (mobilityWindowCHLAZsPocKred > 0 && mobilityWindowCHLAZsPocKred != mobilityWindowLAZsPocKred) {
        final Map<String, Object> mobilityWindowPredmet = new CaseInsensitiveMap();
        mobilityWindowPredmet.put("nazev_nahraz_predmetu", "Mobility Window");
        mobilityWindowPredmet.put("semestr", "ZS");
        mobilityWindowPredmet.put("nahraz_poc_kred", mobilityWindowCHLAZsPocKred);
        mobilityWindowPredmet.put("course_zadani_predmetu", "A"); //Award - tj. v ZCU
        nahrazenePredmety.addNewDataLine(mobilityWindowPredmet);
        final Integer pocetPredmetu = (Integer) queryResult.get(i, "nahrazenePredmetyPocet");
        queryResult.put(i, "nahrazenePredmetyPocet", pocetPredmetu.intValue() + 1);
      }

      // The LS counterpart of the previous block; it is checked last, so its line is appended
      // after any ZS lines.
      if (mobilityWindowCHLALsPocKred > 0 && mobilityWindowCHLALsPocKred != mobilityWindowLALsPocKred) {
        final Map<String, Object> mobilityWindowPredmet = new CaseInsensitiveMap();
        mobilityWindowPredmet.put("nazev_nahraz_predmetu", "Mobility Window");
        mobilityWindowPredmet.put("semestr", "LS");
        mobilityWindowPredmet.put("nahraz_poc_kred", mobilityWindowCHLALsPocKred);
        mobilityWindowPredmet.put("course_zadani_predmetu", "A"); //Award - tj. v ZCU
        nahrazenePredmety.addNewDataLine(mobilityWindowPredmet);
        final Integer pocetPredmetu = (Integer) queryResult.get(i, "nahrazenePredmetyPocet");
        queryResult.put(i, "nahrazenePredmetyPocet", pocetPredmetu.intValue() + 1);
      }

    }



    // The same QueryResult instance is returned, with its rows and nested results changed in
    // place.
    return queryResult;
  }



}
