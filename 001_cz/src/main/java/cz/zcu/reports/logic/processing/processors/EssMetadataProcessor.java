/*
 * Attaches filing-service (spisová služba) registry data to every processed unit of a report whose
 * query is marked for it. processReport checks the query, the input flag and the document type,
 * then walks every ProcessingUnit in the context. For each unit it reads a person identifier,
 * either calls SpisovkaDAO.vlozDoPodacihoDeniku or reuses an existing related registry item, and
 * writes the resulting numbers back into the unit. The static getSoubIdnoKPrilozeniDoEss turns the
 * loosely typed file-id values of a unit into a List<Long>, which both counts and normalises the
 * attachments. Dependencies come in through the setters and must be set before processReport runs.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryEssSettings;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.spisovka.PodaciDenikResult;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * Procesor spisove sluzby. Projede vysledek a pro kazde vracene OS_CISLO (nebo UCHAZEC_IDNO, pripadne UCHAZEC_IDNO WWW)
 * zavola spisovkaDAO.vlozDoPodacihoDeniku (nebo pouzije jiz existujici souvisejici pisemnost) a vracene
 * cisloJednaci, cisloPisemnosti a cisloVypraveni nastavi do zpracovavane jednotky.
 */
public class EssMetadataProcessor implements ReportProcessor {

    private static final Logger logger = Logger.getLogger(EssMetadataProcessor.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Must be set for anything to happen: when null, processReport returns early without touching
     * the units.
     */
    protected SpisovkaDAO spisovkaDAO;

    /**
     * Resolves the document type from the SPIS_TYPY_DOKUMENTU code list. When null, processing is
     * skipped just as for a missing spisovkaDAO.
     */
    protected CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Dereferenced without a null check once the early checks pass, so it must be set for any ESS
     * report.
     */
    protected ParametryStaguManager parametryStaguManager;

    /**
     * Only used when an attachment may go to an existing related item, so it may be absent if that
     * path is never taken.
     */
    protected PodaciDenikDAO podaciDenikDAO;


    /**
     * Value returned to whatever orders the ReportProcessor implementations. This processor must
     * run after the units have been created in the context's executor specifications.
     */
    @Override
    public int getOrder() {
        return 3;
    }

    /**
     * Runs in the transaction named by the Spring qualifier "STAG", so all registry inserts for
     * one report share it. Returns null on every path.
     */
    @Transactional("STAG")
    @Override
    public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {
        ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();

        Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
        if (executorSpecifications == null) {
            return null;
        }
        QueryDefinition queryDefinition = reportQueryInput.getQueryInput().getQuery();


        // pokud se nejedna o report s ESS, tak nic nebudu delat
        if (!queryDefinition.isEssQuery() || spisovkaDAO == null || ciselnikyManagerNew == null) {
            return null;
        }

        if (!reportQueryInput.isEssMetadata()) {
            return null;
        }
        // A missing or invalid document type is a hard error rather than a silent skip, because
        // the user asked for output into the filing service.
        CiselnikItemNew tydo = reportQueryInput.getEssTydoIdno() == null
                            ? null
                            : ciselnikyManagerNew.getItem("SPIS_TYPY_DOKUMENTU", String.valueOf(reportQueryInput.getEssTydoIdno()));

        if (tydo == null || !tydo.isValid()) {
            throw new ReportExecutorException("U reportu je požadován výstup do spisové služby, ale není určen typ dokumentu (a nebo není platný). Zadané tydoIdno=" + reportQueryInput.getEssTydoIdno());
        }

        if (reportQueryInput.getEssTydoIdno() == null) {
            return null;  // bez tydo se do SPIS nedostanu
        }

        QueryEssSettings essSettings = queryDefinition.getEssSettings();

        // University-wide text parameter. Only the exact value "A" enables attaching to an
        // existing related item.
        boolean spisPrilohyFinalPisemnostem = "A".equals(parametryStaguManager.selectTextovyParametrUniv("SPIS_PRILOHY_FINAL_PISEMNOSTEM"));

        // kvuli nahledu. Pokud true, tak se nastavi jen fiktivni udaje, zadne volani spisovky nebude provedeno
        boolean jenFiktivniUdaje = processingContext.isAfterUserACKReturnBeforeEssMetadataPhase();

        for (List<ProcessingUnit> list : executorSpecifications.values()) {
            for (ProcessingUnit unit : list) {
                // Identifiers are tried in the order personal number, applicant id, web applicant
                // id, and only the first filled one ends the search. The later variables stay
                // null, or -1 if their column failed to parse, and are passed on as they are.
                String osCislo = null;
                Long uchazecIdnoWWW = null;
                Long uchazecIdno = null;

                boolean nekteryVyplnen = false;

                if (essSettings.getResultColumnOsCislo() != null) {  // na vstupu muze byt OS_CISLO nebo UCHAZEC_IDNO, nemusi oboji
                    Object obj = unit.get(essSettings.getResultColumnOsCislo());
                    osCislo = obj == null ? null : String.valueOf(obj);

                    if (!HelperFunctions.isEmpty(osCislo)) {
                        nekteryVyplnen = true;
                    }
                }

                if (!nekteryVyplnen && essSettings.getResultColumnUchazecIdno() != null) {
                    // Concatenating with "" turns a null cell into "null", and NumberUtils.toLong
                    // gives -1 for that. A number printed with decimals, such as "12345.0", also
                    // gives -1. A cell holding 12345 gives 12345.
                    uchazecIdno = NumberUtils.toLong("" + unit.get(essSettings.getResultColumnUchazecIdno()), -1L);

                    if (uchazecIdno.longValue() != -1L) {
                        nekteryVyplnen = true;
                    }
                }

                if (!nekteryVyplnen && essSettings.getResultColumnUchazecIdnoWWW() != null) {
                    uchazecIdnoWWW = NumberUtils.toLong("" + unit.get(essSettings.getResultColumnUchazecIdnoWWW()), -1L);

                    if (uchazecIdnoWWW.longValue() != -1L) {
                        nekteryVyplnen = true;
                    }
                }

                PodaciDenikResult podaciDenikResult;
                // In the preview phase every unit gets the same placeholder numbers, even units
                // with no identifier, and nothing is written to the registry.
                if (jenFiktivniUdaje) {
                    podaciDenikResult = new PodaciDenikResult("CJ-JEN-PREVIEW", "0123456", "0123456", -123456L);
                } else {
                    // Outside preview a unit without any identifier is left with no registry
                    // numbers at all.
                    if (!nekteryVyplnen) {
                        logger.info("Pro zakladani pisemnosti ve spisovce neni uveden ani OS_CISLO / UCAHZEC_IDNO_PRRI / UCAHZEC_IDNO_PRRW. Nebudu ve spisovce nic volat. query=" + queryDefinition.getName());
                        continue;
                    }

                    String vec = StringUtils.trimToNull((String)unit.get("essVec"));
                    Long dokladIdno = GenericDAOUtils.numberToLong(unit.get("essDokladIdno"));
                    Long podeIdnoSouvisejici = GenericDAOUtils.numberToLong(unit.get("essPodeIdnoSouvisejici"));
                    Long podeIdnoPredchozi = GenericDAOUtils.numberToLong(unit.get("essPodeIdnoPredchozi"));

                    // The generated report itself counts as one attachment when a binary document
                    // is requested. Example: binary output, two files to copy and one to move
                    // gives 1 + 2 + 1 = 4. A total of 0 is passed to the registry as null.
                    int pocetPrilohKPrilozeni = reportQueryInput.isEssBinarniDokument() ? 1 : 0;

                    // The helper never returns null, so the normalised list always replaces the
                    // raw value in the unit. Later stages therefore always find a List here.
                    List<Long> soubIdnoKeKopiiDoEss = getSoubIdnoKPrilozeniDoEss(unit, "essKopirovatSoubIdno");
                    if (soubIdnoKeKopiiDoEss != null) {
                        unit.put("essKopirovatSoubIdno", soubIdnoKeKopiiDoEss);
                        pocetPrilohKPrilozeni += soubIdnoKeKopiiDoEss.size();
                    }
                    List<Long> soubIdnoKPresunuDoEss = getSoubIdnoKPrilozeniDoEss(unit, "essPresunoutSoubIdno");
                    if (soubIdnoKPresunuDoEss != null) {
                        unit.put("essPresunoutSoubIdno", soubIdnoKPresunuDoEss);
                        pocetPrilohKPrilozeni += soubIdnoKPresunuDoEss.size();
                    }

                    // Reuse needs all three: the global parameter, a related item id and the
                    // unit's own flag equal to "A".
                    boolean prilozitKSouvisejiciPokudJde = spisPrilohyFinalPisemnostem && podeIdnoSouvisejici != null && "A".equals(unit.get("essPrilozitKSouvisPokudLze"));

                    PodaciDenikItem itemKPrilozeni = null;

                    if (prilozitKSouvisejiciPokudJde) {
                        itemKPrilozeni = podaciDenikDAO.selectPodaciDenikItemByPodeIdno(podeIdnoSouvisejici);
                    }

                    // A new registry entry is created when reuse is off, or when no item is found
                    // for the related id.
                    if (itemKPrilozeni == null) {
                        podaciDenikResult = spisovkaDAO.vlozDoPodacihoDeniku(essSettings.isForcePrioritniReferentka(), reportQueryInput.getEssTydoIdno().intValue(), osCislo, uchazecIdnoWWW, uchazecIdno, reportQueryInput.getEssZpusobOdeslani(), reportQueryInput.getEssZpusobOdeslaniCizina(), pocetPrilohKPrilozeni == 0 ? null : pocetPrilohKPrilozeni, vec, dokladIdno, podeIdnoPredchozi, podeIdnoSouvisejici);
                    } else {
                        // Reusing the existing item's numbers means the attachments end up on that
                        // document instead of a new one.
                        podaciDenikResult = new PodaciDenikResult(itemKPrilozeni.getCisloJednaci(), itemKPrilozeni.getCisloPisemnosti(), itemKPrilozeni.getCisloVypraveni(), itemKPrilozeni.getPodeIdno());
                        logger.info("Zpracovani dokumentu, prikladan priloh bude k jiz existujici pisemnosti: podaciDenikResult=" + podaciDenikResult);
                    }

                }

                // The numbers are set both as unit properties and as map entries below, so later
                // report processing can read them as ordinary values.
                unit.setCisloJednaci(podaciDenikResult.getCisloJednaci());
                unit.setCisloPisemnosti(podaciDenikResult.getCisloPisemnosti());
                unit.setCisloVypraveni(podaciDenikResult.getCisloVypraveni());

                // vysledek ze spisovky se uklada i jako hodnoty jednotky pro dalsi zpracovani sestavy
                unit.put("essCisloJednaci", podaciDenikResult.getCisloJednaci());
                unit.put("essCisloPisemnosti", podaciDenikResult.getCisloPisemnosti());
                unit.put("essCisloVypraveni", podaciDenikResult.getCisloVypraveni());
                // Stored as BigDecimal, not Long. The value is null when the result carries no
                // podeIdno.
                unit.put("essPodeIdno", podaciDenikResult.getPodeIdno() == null ? null : BigDecimal.valueOf(podaciDenikResult.getPodeIdno()));
            }
        }

        return null;
    }

    /**
     * Vrati seznam SOUB_IDNO z hodnoty jednotky pod klicem souboryKlic. Hodnota muze byt List, BigDecimal,
     * retezec s cisly oddelenymi carkou nebo jednosloupcovy QueryResult; jinak se vrati prazdny seznam.
     */
    public static List<Long> getSoubIdnoKPrilozeniDoEss(ProcessingUnit unit, String souboryKlic) {
        Object val = unit.get(souboryKlic);
        if (val == null) {
            return Collections.emptyList();
        } else if (val instanceof List l) {
            return l;
        } else if (val instanceof BigDecimal bd) {
            return List.of(bd.longValue());
        } else if (val instanceof String str) {
            try {
                return Arrays.stream(str.split(",")).map(String::trim).map(Long::valueOf).toList();
            } catch (Exception e) {
                logger.error("Chyba pri parsovani retezce '" + str + "' na seznam longu ze SQL dotazu", e);
                return Collections.emptyList();
            }
        } else if (val instanceof QueryResult qr && qr.getColumnCount() == 1) {
            Set<String> set = qr.keySet();
            String klic = set.iterator().next();
            List<Long> res = new ArrayList<>(qr.size());
            for (int i = 0; i < qr.size(); i++) {
                Long l = GenericDAOUtils.numberToLong(qr.get(i, klic));
                if (l != null) {
                    res.add(l);
                }
            }
            return res;
        } else {
            return Collections.emptyList();
        }
    }

    public void setSpisovkaDAO(SpisovkaDAO spisovkaDAO) {
        this.spisovkaDAO = spisovkaDAO;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setPodaciDenikDAO(PodaciDenikDAO podaciDenikDAO) {
        this.podaciDenikDAO = podaciDenikDAO;
    }
}
