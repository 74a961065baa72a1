/*
 * Enriches the result rows of a student request report after the query runs.
 * postProcessQueryResult reads the request ID from the named parameters and loads that one request
 * through the manager. It also loads the student's study plan subjects once through the DAO. For
 * each row it then totals credits, fills in the deciding-instance texts, and turns the nested
 * proposal rows into NavrhKUznani objects through the load methods. It then writes labels and a
 * study-plan membership flag back into those nested rows and stores a request hash. The manager
 * and DAO are injected through setters, and both must be set before the first call.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.portlets168.zadosti.manager.ZadostiStudentaManager;
import cz.zcu.stag.rwdao.zadosti.TypZadostiStudenta;
import cz.zcu.stag.rwdao.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.rwdao.zadosti.ZadostiSearchBean;
import cz.zcu.stag.rwdao.zadosti.ZadostiStudentaDAO;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.AbsolPredmetCizi;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.PredmetKUznani;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.PredmetStudPlanu;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Post procesor pro report zadosti studenta - k vysledku doplni soucet kreditu,
 * rozhodujici instance, popisky predmetu navrhu k uznani, priznak, zda je
 * predmet k uznani soucasti aktualniho studijniho planu, a hash zadosti.
 */
public class StudentiZadostiPostProcessor implements QueryResultPostProcessor {

    /**
     * Shared by every instance; it only records the parameter and locale fallbacks in
     * getResourceInfo.
     */
    private static final Logger LOGGER = Logger.getLogger(StudentiZadostiPostProcessor.class);

    /**
     * Supplies the request lookup, the request type and the hash; it is used on every row, so it
     * must be injected before processing.
     */
    private ZadostiStudentaManager zadostiStudentaManager;
    /**
     * Used once per call, to read the study plan subjects of the request's student.
     */
    private ZadostiStudentaDAO zadostiStudentaDAO;

    // resource info podle parametru p_lang, jinak ceske
    private ResourceInfo getResourceInfo(SqlParameterSource sqlParameterSource) {
        // A missing parameter is logged, not thrown, so the report still renders with Czech texts.
        String lang = (String) sqlParameterSource.getValue("p_lang");
        if (lang == null) {
            LOGGER.errorNoMessage("Nebyl předán parametr p_lang do reportu"
                    + " žádosti - neměl by být null! Používám český locale...");
            return ResourceInfo.getResourceInfoCZ();
        }

        try {
            // The same code is used as both the language and the country of the locale, so for
            // example "en" becomes the locale en_EN.
            Locale locale = new Locale(lang, lang);
            return ResourceInfo.getResourceInfo(locale);
        } catch (Exception e) {
            LOGGER.errorNoMessage("Nepodařilo se vytvořil resource info pro jazyk " + lang + ". Používám český resource info...", e);
            return ResourceInfo.getResourceInfoCZ();
        }
    }

    /**
     * Changes queryResult in place and returns the same object. Both the top-level rows and the
     * nested "nku" result of each row get new keys.
     */
    @Override
    public QueryResult postProcessQueryResult(QueryInput input, QueryResult queryResult, QueryDefinition queryDefinition, SqlParameterSource namedParameters) {
        // musi se predat ID zadosti

        String pStzaidno = (String) namedParameters.getValue("p_stzaidno");
        // Unlike p_lang, a missing request ID stops the report, because the hash and the plan
        // subjects both depend on the loaded request.
        if (pStzaidno == null) {
            throw new RuntimeException("Nebyl předán parametr p_stzaidno do reportu žádosti - neměl by být null!");
        }

        // A non-numeric value throws NumberFormatException from here, before any lookup is made.
        long stzaidno = Long.parseLong(pStzaidno);

        List<ZadostStudentaFullInfo> zadosti = zadostiStudentaManager.getZadosti(new ZadostiSearchBean(stzaidno));
        // CollectionUtils.size returns 0 for a null list, so both "not found" and "several found"
        // end in this exception.
        if (CollectionUtils.size(zadosti) != 1) {
            throw new RuntimeException("Nebyl nalezen přesně 1 záznam pro žádost s ID " + stzaidno);
        }
        // This single request is used for every row in the loop below. Its student's plan and its
        // hash input do not change per row.
        ZadostStudentaFullInfo zadost = zadosti.get(0);

        String lang = (String) namedParameters.getValue("p_lang");
        // lang is passed unchanged, even when null, while the resources below fall back to Czech;
        // the plan list is read once and scanned for each proposal.
        List<PredmetStudPlanu> predmetyStudPlanu = zadostiStudentaDAO.selectPredmetyStudijnihoPlanuStudenta(zadost.getOsCislo(), lang);

        ResourceInfo rs = getResourceInfo(namedParameters);

        // Each top-level row must contain a nested QueryResult under "nku"; the three inner passes
        // below all walk that same nested result.
        for (int i = 0; i < queryResult.size(); i++) {

            // navrhy k uznani dane zadosti
            QueryResult nkuLRes = (QueryResult) queryResult.get(i, "nku");

            // Reset for each row, so each row gets its own total rather than a running sum over
            // all rows.
            long celkovyPocetKredituZeStudPlanu = 0;

            for (int j = 0; j < nkuLRes.size(); j++) {
                // A proposal row with a null poc_kred_stud_plan counts as zero credits. Example:
                // rows with 5, 4 and 6 give 15; with no
                // rows the total is 0.
                BigDecimal pocKredStudPlan = (BigDecimal) nkuLRes.get(j, "poc_kred_stud_plan");
                // longValue drops any fraction, so 4.5 credits adds 4 to the total.
                celkovyPocetKredituZeStudPlanu += (pocKredStudPlan == null) ? 0 : pocKredStudPlan.longValue();
            }
            // Stored as a BigDecimal so the report sees the same numeric type as the other
            // database columns.
            queryResult.put(i, "celkovyPocetKreditu", new BigDecimal(celkovyPocetKredituZeStudPlanu));

            // dohledani typu zadosti
            long tyzaIdno = ((BigDecimal) queryResult.get(i, "tyzaidno")).longValue();
            TypZadostiStudenta typZadosti = zadostiStudentaManager.getTypZadosti(tyzaIdno);

            // instance1 is written only when the type says instance 1 decides, so rows of other
            // types keep no instance1 key.
            if (typZadosti.isInstance1Rozhodnuti()) {
                String zadostPopisInst1PriTisku = (String) queryResult.get(i, "ZADOST_POPIS_INST1_PRI_TISKU");
                // A print description stored on the request row takes precedence; the text
                // generated by the request type is used only when the helper reports that column
                // empty.
                if (HelperFunctions.isEmpty(zadostPopisInst1PriTisku)) {
                    queryResult.put(i, "instance1", typZadosti.getInstanceRozhodujeVPade(1, 1, rs));
                } else {
                    queryResult.put(i, "instance1", zadostPopisInst1PriTisku);
                }
            }

            if (typZadosti.isInstance2Rozhodnuti()) {
                // Instance 2 has no per-request override and always uses the type's generated text
                // in the language of rs.
                queryResult.put(i, "instance2", typZadosti.getInstanceRozhodujeVPade(2, 1, rs));
            }

            // Filled in the same order as the nested rows, so index j here matches row j of
            // nkuLRes in the membership pass below.
            List<NavrhKUznani> nkuL = new ArrayList<NavrhKUznani>();

            for (int j = 0; j < nkuLRes.size(); j++) {

                NavrhKUznani nku = loadNkuFromQueryResult(j, nkuLRes);
                nkuL.add(nku);

                // getPredmetKUznani is never null here, because loadNkuFromQueryResult always sets
                // it.
                nkuLRes.put(j, "predmetKUznaniPopisekPredmetuDlouhy2", nku.getPredmetKUznani().getPopisekPredmetuDlouhy2(rs.getLanguage()));

                AbsolPredmetDomaci domaciPredmet = nku.getAbsolvovanyPredmetDomaci();
                // Only one of the home and foreign subjects is set on each proposal, so the label
                // for the other kind is written as null rather than left out.
                nkuLRes.put(j, "absolvovanyPredmetDomaciPopisekPredmetuDlouhy2", (domaciPredmet != null) ? domaciPredmet.getPopisekPredmetuDlouhy2(rs.getLanguage()) : null);

                AbsolPredmetCizi ciziPredmet = nku.getAbsolvovanyPredmetCizi();
                nkuLRes.put(j, "absolvovanyPredmetCiziPopisekPredmetuDlouhy", (ciziPredmet != null) ? ciziPredmet.getPopisekPredmetuDlouhy(rs.getLanguage()) : null);

                // Copies the parent row's value into every nested row, so the nested part of the
                // report can read it without going to its parent.
                nkuLRes.put(j, "predchoziUspesnaDomaciStudiaPocet", queryResult.get(i, "predchoziUspesnaDomaciStudiaPocet"));

            }

            // For each proposal this is a linear scan of the plan subjects, so the cost grows with
            // proposals times plan subjects.
            for (int j = 0; j < nkuL.size(); j++) {
                NavrhKUznani nku = nkuL.get(j);

                boolean isSoucastiStudPlanu = false;
                for (PredmetStudPlanu psp : predmetyStudPlanu) {
                    // A match needs both the department code and the subject code to be equal,
                    // compared case-sensitively; the year variant is not compared.
                    if (psp.getPracZkr().equals(nku.getPredmetKUznani().getPracZkr())
                            && psp.getZkrPredm().equals(nku.getPredmetKUznani().getZkrPredm())) {
                        isSoucastiStudPlanu = true;
                        break;
                    }
                }

                nkuLRes.put(j, "predmetKUznaniSoucastiAktualnihoStPlanu", isSoucastiStudPlanu);
            }

            // Computed only after every proposal of this row is loaded, from the single request
            // loaded above together with this row's proposals.
            String hashZadosti = zadostiStudentaManager.getHashZadosti(zadost, nkuL);
            queryResult.put(i, "zadost_hash_kod", hashZadosti);
        }

        return queryResult;
    }

    /**
     * Nacte ze zaznamu query resultu predmet k uznani.
     *
     * @param i index zaznamu
     * @param queryResult query result s navrhy k uznani
     * @return predmet k uznani
     */
    public PredmetKUznani loadPredmetKUznaniFromQueryResult(int i, QueryResult queryResult) {
        // Each nullable numeric column is checked before it is cast, so a missing value becomes
        // null instead of 0. Text flags are true only for the exact value "A", and null gives
        // false.
        PredmetKUznani predmetKUznani = new PredmetKUznani();
        predmetKUznani.setPracZkr((String) queryResult.get(i, "prac_zkr"));
        predmetKUznani.setZkrPredm((String) queryResult.get(i, "zkr_predm"));
        predmetKUznani.setRokVarianty((String) queryResult.get(i, "rok_varianty"));
        predmetKUznani.setPocetKredituZeStudPlanu(queryResult.get(i, "POC_KRED_STUD_PLAN") == null ? null : ((BigDecimal) queryResult.get(i, "POC_KRED_STUD_PLAN")).intValue());
        predmetKUznani.setPocetKreditu(queryResult.get(i, "POC_KRED") == null ? null : ((BigDecimal) queryResult.get(i, "POC_KRED")).intValue());
        predmetKUznani.setStatut((String) queryResult.get(i, "STATUT"));
        predmetKUznani.setDoporucenyRocnik(queryResult.get(i, "doporuceny_rocnik") == null ? null : ((BigDecimal) queryResult.get(i, "doporuceny_rocnik")).intValue());
        predmetKUznani.setTypZk((String) queryResult.get(i, "TYP_ZK"));
        predmetKUznani.setTypZkSlovne((String) queryResult.get(i, "typ_zk_slovne"));
        predmetKUznani.setGarantPredmetu("A".equals(queryResult.get(i, "garant_predmetu")));
        predmetKUznani.setSchvalovatelUznaniPredmetu("A".equals(queryResult.get(i, "schvalovatel_uzn_predm")));
        // The existence flags are true only for a count above zero; a null count or a count of 0
        // gives false.
        predmetKUznani.setExistujeGarantPredmetu(queryResult.get(i, "pocet_garantu") != null && ((BigDecimal) queryResult.get(i, "pocet_garantu")).intValue() > 0);
        predmetKUznani.setExistujeSchvalovatelUznaniPredmetu(queryResult.get(i, "pocet_schvalovatelu") != null && ((BigDecimal) queryResult.get(i, "pocet_schvalovatelu")).intValue() > 0);
        predmetKUznani.setTyhoidnoZkZp(queryResult.get(i, "TYHOIDNO_ZKZP") == null ? null : ((BigDecimal) queryResult.get(i, "TYHOIDNO_ZKZP")).longValue());
        predmetKUznani.setHodnidnoZkZp(queryResult.get(i, "HODNIDNO_ZKZP") == null ? null : ((BigDecimal) queryResult.get(i, "HODNIDNO_ZKZP")).longValue());
        predmetKUznani.setTypZk((String) queryResult.get(i, "TYP_ZK"));
        predmetKUznani.setTypZkZkratka((String) queryResult.get(i, "typ_zk_zkratka"));
        predmetKUznani.setNazevCz((String) queryResult.get(i, "cz_nazev"));
        predmetKUznani.setNazevEn((String) queryResult.get(i, "an_nazev"));
        // Stored as the text of the integer value, so a column value of 12 becomes "12".
        predmetKUznani.setZastidno(queryResult.get(i, "ZASTIDNO") == null ? null : "" + ((BigDecimal) queryResult.get(i, "ZASTIDNO")).intValue());

        predmetKUznani.setZapocitavatDoRocnikovehoPrumeru((String) queryResult.get(i, "ZAPOCITAT_DO_ROCNIK_PRUM"));
        predmetKUznani.setGarantSchvaleno((String) queryResult.get(i, "GARANT_SCHVALENO"));
        predmetKUznani.setGarantKodRozhodnuti((String) queryResult.get(i, "GARANT_KOD_ROZHODNUTI"));
        predmetKUznani.setGarantKodRozhodnutiZkratka((String) queryResult.get(i, "GARANT_KOD_ROZHODNUTI_ZKRATKA"));
        predmetKUznani.setGarantPoznamka((String) queryResult.get(i, "GARANT_POZNAMKA"));
        predmetKUznani.setGarantUcitidno(queryResult.get(i, "GARANT_UCITIDNO") == null ? null : "" + ((BigDecimal) queryResult.get(i, "GARANT_UCITIDNO")).intValue());
        predmetKUznani.setGarantSlovne((String) queryResult.get(i, "garant_slovne"));
        // Joda's toDate turns the LocalDate into a java.util.Date at midnight in the JVM's default
        // time zone.
        predmetKUznani.setGarantDatum((queryResult.get(i, "GARANT_DATUM") == null) ? null : ((LocalDate) queryResult.get(i, "GARANT_DATUM")).toDate());
        predmetKUznani.setRozhodnutiDuvod((String) queryResult.get(i, "ROZHODNUTI_DUVOD"));
        predmetKUznani.setZapocitatDoPrumeru("A".equals(queryResult.get(i, "PREDMET_ZAPOCITAT_DO_PRUMERU")));

        return predmetKUznani;
    }

    /**
     * Maps the DOMACI_ columns and the shared study columns of one nested row to a home subject.
     * The loadNkuFromQueryResult method calls it only when both home key columns are set.
     */
    public AbsolPredmetDomaci loadAbsolPredmetDomaciFromQueryResult(int i, QueryResult queryResult) {
        AbsolPredmetDomaci domaci = new AbsolPredmetDomaci();

        domaci.setFakulta((String) queryResult.get(i, "DOMACI_FAKULTA"));
        domaci.setOsCislo((String) queryResult.get(i, "DOMACI_OS_CISLO"));
        domaci.setPracZkr((String) queryResult.get(i, "DOMACI_PRAC_ZKR"));
        domaci.setZkrPredm((String) queryResult.get(i, "DOMACI_ZKR_PREDM"));
        domaci.setRokPlatnosti((String) queryResult.get(i, "DOMACI_ROK_PLATNOSTI"));
        domaci.setRokVarianty((String) queryResult.get(i, "DOMACI_ROK_VARIANTY"));
        domaci.setSemestr((String) queryResult.get(i, "DOMACI_SEMESTR"));

        // DATUM and POKUS_CISLO are the same columns that the foreign loader reads as its
        // classification date and attempt.
        domaci.setDatum((queryResult.get(i, "DATUM") == null) ? null : ((LocalDate) queryResult.get(i, "DATUM")).toDate());
        // byteValue keeps only the low eight bits, so attempt numbers are expected within -128 to
        // 127.
        domaci.setPokus((queryResult.get(i, "POKUS_CISLO") == null) ? null : ((BigDecimal) queryResult.get(i, "POKUS_CISLO")).byteValue());
        domaci.setTyhoidnoZkZp((queryResult.get(i, "TYHOIDNO_ZKZP_DOMACI") == null) ? null : ((BigDecimal) queryResult.get(i, "TYHOIDNO_ZKZP_DOMACI")).longValue());
        domaci.setHodnidnoZkZp((queryResult.get(i, "HODNIDNO_ZKZP_DOMACI") == null) ? null : ((BigDecimal) queryResult.get(i, "HODNIDNO_ZKZP_DOMACI")).longValue());
        domaci.setHodnoceniSlovne((String) queryResult.get(i, "domaci_hodnoceni_slovne"));
        domaci.setTypZk((String) queryResult.get(i, "DOMACI_TYP_ZK"));
        domaci.setTypZkZkratka((String) queryResult.get(i, "domaci_typ_zk_zkratka"));
        domaci.setStatut((String) queryResult.get(i, "DOMACI_STATUT"));
        domaci.setPocetKreditu((queryResult.get(i, "DOMACI_POC_KRED") == null) ? null : ((BigDecimal) queryResult.get(i, "DOMACI_POC_KRED")).intValue());
        domaci.setZapocetDatum((queryResult.get(i, "DOMACI_ZAPOCET_DATUM") == null) ? null : ((LocalDate) queryResult.get(i, "DOMACI_ZAPOCET_DATUM")).toDate());
        domaci.setZapocetPokus((queryResult.get(i, "DOMACI_ZAPOCET_POKUS") == null) ? null : ((BigDecimal) queryResult.get(i, "DOMACI_ZAPOCET_POKUS")).byteValue());
        domaci.setTyhoidnoZppZk((queryResult.get(i, "TYHOIDNO_ZPPZK_DOMACI") == null) ? null : ((BigDecimal) queryResult.get(i, "TYHOIDNO_ZPPZK_DOMACI")).longValue());
        domaci.setHodnidnoZppZk((queryResult.get(i, "HODNIDNO_ZPPZK_DOMACI") == null) ? null : ((BigDecimal) queryResult.get(i, "HODNIDNO_ZPPZK_DOMACI")).longValue());
        domaci.setDatumUkonceni((queryResult.get(i, "DATUM_UKONCENI") == null) ? null : ((LocalDate) queryResult.get(i, "DATUM_UKONCENI")).toDate());
        domaci.setDatumZapisu((queryResult.get(i, "DATUM_ZAPISU") == null) ? null : ((LocalDate) queryResult.get(i, "DATUM_ZAPISU")).toDate());
        domaci.setFormaStudia((String) queryResult.get(i, "FORMA_STUDIA"));
        domaci.setFormaStudiaS((String) queryResult.get(i, "FORMA_STUDIA_S"));
        domaci.setTypStudia((String) queryResult.get(i, "TYP_STUDIA"));
        domaci.setTypStudiaS((String) queryResult.get(i, "TYP_STUDIA_S"));
        domaci.setTypUkonceni((String) queryResult.get(i, "TYP_UKONCENI"));
        domaci.setTypUkonceniS((String) queryResult.get(i, "TYP_UKONCENI_S"));
        domaci.setStudijniProgramKod((String) queryResult.get(i, "KODSP_I"));
        domaci.setNazevCz((String) queryResult.get(i, "domaci_cz_nazev"));
        domaci.setNazevEn((String) queryResult.get(i, "domaci_an_nazev"));

        // The same two "A"-flag columns also set these flags on a foreign subject, so they are
        // read the same way for both kinds.
        domaci.setPrilisStareAbsolvovani("A".equals(queryResult.get(i, "prilis_stare_absolvovani")));
        domaci.setPrilisNizkeHodnoceni("A".equals(queryResult.get(i, "prilis_nizke_hodnoceni")));

        return domaci;
    }

    /**
     * Builds the foreign subject from the CIZI_ columns and the shared study columns. When
     * loadNkuFromQueryResult picks this branch, the row's foreign columns may all be null, and the
     * result then has null fields.
     */
    private AbsolPredmetCizi loadAbsolPredmetCiziFromQueryResult(int i, QueryResult queryResult) {
        AbsolPredmetCizi cizi = new AbsolPredmetCizi();

        cizi.setNazevPredmetuCz((String) queryResult.get(i, "CIZI_CZ_NAZEV_PREDM"));
        cizi.setZkartkaPredmetu((String) queryResult.get(i, "CIZI_ZKRATKA_PREDM"));
        // ECTS credits are kept as a float, so a value such as 7.5 keeps its fraction, unlike the
        // integer credits of the home subject.
        cizi.setECSTKredity(queryResult.get(i, "CIZI_ECTS_KREDITY") == null ? null : ((BigDecimal) queryResult.get(i, "CIZI_ECTS_KREDITY")).floatValue());
        cizi.setFakulta((String) queryResult.get(i, "CIZI_FAKULTA"));
        cizi.setJazykZk((String) queryResult.get(i, "CIZI_JAZYK_ZK"));
        // The school ID is stored as the text of its integer value, in the same way as the other
        // ID fields.
        cizi.setSkolaidno(queryResult.get(i, "CIZI_SKOLAIDNO") == null ? null : "" + ((BigDecimal) queryResult.get(i, "CIZI_SKOLAIDNO")).intValue());
        cizi.setSkolaZkratka((String) queryResult.get(i, "cizi_skola_zkratka"));
        cizi.setStudijniProgramNazev((String) queryResult.get(i, "CIZI_STUDIJNI_PROGRAM"));
        cizi.setStudijniProgramKod((String) queryResult.get(i, "KODSP_I"));
        cizi.setTypZk((String) queryResult.get(i, "CIZI_TYP_ZK"));
        cizi.setSylabusURL((String) queryResult.get(i, "CIZI_URL_SYLABUS"));
        cizi.setZapocetDatum((queryResult.get(i, "CIZI_ZAPOCET_DATUM") == null) ? null : ((LocalDate) queryResult.get(i, "CIZI_ZAPOCET_DATUM")).toDate());
        cizi.setZapocetPokus((queryResult.get(i, "CIZI_ZAPOCET_POKUS") == null) ? null : ((BigDecimal) queryResult.get(i, "CIZI_ZAPOCET_POKUS")).byteValue());
        cizi.setHodnidnoZppZkCizi((queryResult.get(i, "HODNIDNO_ZPPZK_CIZI") == null) ? null : ((BigDecimal) queryResult.get(i, "HODNIDNO_ZPPZK_CIZI")).longValue());
        cizi.setKlasifikace((String) queryResult.get(i, "CIZI_KLASIFIKACE"));
        cizi.setDatumKlasifikace((queryResult.get(i, "DATUM") == null) ? null : ((LocalDate) queryResult.get(i, "DATUM")).toDate());
        cizi.setPokus((queryResult.get(i, "POKUS_CISLO") == null) ? null : ((BigDecimal) queryResult.get(i, "POKUS_CISLO")).byteValue());
        cizi.setDatumUkonceni((queryResult.get(i, "DATUM_UKONCENI") == null) ? null : ((LocalDate) queryResult.get(i, "DATUM_UKONCENI")).toDate());
        cizi.setDatumZapisu((queryResult.get(i, "DATUM_ZAPISU") == null) ? null : ((LocalDate) queryResult.get(i, "DATUM_ZAPISU")).toDate());
        cizi.setTypStudia((String) queryResult.get(i, "TYP_STUDIA"));
        cizi.setFormaStudia((String) queryResult.get(i, "FORMA_STUDIA"));
        cizi.setTypUkonceni((String) queryResult.get(i, "TYP_UKONCENI"));

        cizi.setSkolaSlovne((String) queryResult.get(i, "cizi_skola_nazev"));
        cizi.setFormaStudiaS((String) queryResult.get(i, "FORMA_STUDIA_S"));
        cizi.setTypStudiaS((String) queryResult.get(i, "TYP_STUDIA_S"));
        cizi.setTypUkonceniS((String) queryResult.get(i, "TYP_UKONCENI_S"));

        cizi.setPrilisStareAbsolvovani("A".equals(queryResult.get(i, "prilis_stare_absolvovani")));
        cizi.setPrilisNizkeHodnoceni("A".equals(queryResult.get(i, "prilis_nizke_hodnoceni")));

        return cizi;
    }

    /**
     * Builds one proposal from nested row i. PORADI_V_RAMCI_PREDMETU and STZAIDNO are not checked
     * for null, so both columns must be present on every nested row.
     */
    private NavrhKUznani loadNkuFromQueryResult(int i, QueryResult queryResult) {
        NavrhKUznani nku = new NavrhKUznani();

        nku.setPoradiVRamciPredmetu(((BigDecimal) queryResult.get(i, "PORADI_V_RAMCI_PREDMETU")).byteValue());
        // The request ID is kept as text, so a value of 1234 becomes "1234".
        nku.setStzaidno("" + ((BigDecimal) queryResult.get(i, "STZAIDNO")).longValue());
        nku.setOduvodneni((String) queryResult.get(i, "ODUVODNENI"));
        nku.setPoznamka((String) queryResult.get(i, "POZNAMKA"));

        nku.setPredmetKUznani(loadPredmetKUznaniFromQueryResult(i, queryResult));

        // domaci predmet, pokud je vyplnen jeho klic, jinak cizi
        if (queryResult.get(i, "DOMACI_PRAC_ZKR") != null && queryResult.get(i, "DOMACI_ZKR_PREDM") != null) {
            nku.setAbsolvovanyPredmetDomaci(loadAbsolPredmetDomaciFromQueryResult(i, queryResult));
            // Clearing the other field explicitly leaves exactly one of the two subjects set,
            // which the label code in postProcessQueryResult relies on.
            nku.setAbsolvovanyPredmetCizi(null);
        } else {
            nku.setAbsolvovanyPredmetCizi(loadAbsolPredmetCiziFromQueryResult(i, queryResult));
            nku.setAbsolvovanyPredmetDomaci(null);
        }

        return nku;
    }

    /**
     * Setter injection; postProcessQueryResult uses this field on every row, so a call before this
     * is set fails on the first lookup.
     */
    public void setZadostiStudentaManager(ZadostiStudentaManager zadostiStudentaManager) {
        this.zadostiStudentaManager = zadostiStudentaManager;
    }

    /**
     * Setter injection; postProcessQueryResult needs this DAO once per call, to read the plan
     * subjects.
     */
    public void setZadostiStudentaDAO(ZadostiStudentaDAO zadostiStudentaDAO) {
        this.zadostiStudentaDAO = zadostiStudentaDAO;
    }

}
