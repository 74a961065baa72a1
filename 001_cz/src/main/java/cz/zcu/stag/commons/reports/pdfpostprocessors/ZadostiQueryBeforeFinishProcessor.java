/*
 * Runs after a report is generated for a student request (zadost) and links the produced
 * submission id (podeidno) back to that request. It reads p_stzaidno from the query parameters and
 * loads the single matching request. It then expects exactly one processing unit, whose
 * essPodeIdno holds the new id, and writes that id through the request manager. A wrong count of
 * requests or units, or an update touching other than one row, aborts with
 * QueryExecutionException. A missing manager or a missing id ends without changes.
 */
package cz.zcu.stag.commons.reports.pdfpostprocessors;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.stag.portlets168.zadosti.manager.ZadostiStudentaManager;
import cz.zcu.stag.rwdao.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.rwdao.zadosti.ZadostiSearchBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ZadostiQueryBeforeFinishProcessor implements QueryBeforeFinishProcessor {

    private static final Logger LOGGER = Logger.getLogger(ZadostiQueryBeforeFinishProcessor.class);

    /**
     * Optional injection. When no bean is available, reportBeforeFinish returns immediately and
     * links nothing.
     */
    @Autowired(required = false)
    private ZadostiStudentaManager zadostiStudentaManager;

    @Override
    public void reportBeforeFinish(ProcessingContext processingContext) {
        if (zadostiStudentaManager == null) {
            return;
        }

        ReportQueryInput input = processingContext.getReportQueryInput();
        Map<String, Object> params = input.getQueryInput().getParameterValues();

        // The id arrives as a String and is parsed to long. The assert message only appears when
        // JVM assertions are enabled.
        String stzaIdnoStr = (String) params.get("p_stzaidno");
        assert stzaIdnoStr != null : "Pri predavani zadosti do reportu je nutne specifikovat STZAIDNO parametr.";
        long stzaIdno = Long.parseLong(stzaIdnoStr);

        List<ZadostStudentaFullInfo> zadosti = zadostiStudentaManager.getZadosti(new ZadostiSearchBean(stzaIdno));
        // Zero or several matches are both treated as errors, and nothing is updated.
        if (zadosti.size() != 1) {
            // Mame vice zadosti zachycene pod toto stzaidno nebo ani jednu. To opravdu nechceme!!!
            LOGGER.errorNoMessage("Nalezen neocekavany pocet zadosti", stzaIdno, zadosti, zadosti.size());
            throw new QueryExecutionException("Nalezen neocekavany pocet zadosti pro stzaIdno=" + stzaIdno + ": " + zadosti.size());
        }

        // nacteme zpracovane podeidno dle generovaneho reportu
        List<ProcessingUnit> processingUnits = processingContext.getAllUnitsSortedByOrder();
        // pocet by vzdy mel byt 1
        int ocekavanyPocetProcessingUnits = 1;
        // For example, a report that produced two units throws here, before any update.
        if (processingUnits.size() != ocekavanyPocetProcessingUnits ) {
            throw new QueryExecutionException("Ocekavali jsme " + ocekavanyPocetProcessingUnits + ", dostali jsme ale " + processingUnits.size());
        }
        ProcessingUnit processingUnit = processingUnits.get(0);
        // The unit stores the id as a BigDecimal under essPodeIdno.
        BigDecimal podeidnoBD = (BigDecimal) processingUnit.get("essPodeIdno");
        if (podeidnoBD == null) {
            return;   // generovani PDF nevratilo podeidno, neni co ulozit do zadosti
        }

        ZadostStudentaFullInfo zadost = zadosti.get(0);
        // && binds before ||. The id is stored if it is positive and the request has none yet. It
        // is also stored, regardless of those checks, when the report is a binary ESS document
        // whose p_essPodeIdnoSouvisejici is not "A"; StringUtils.equals treats a missing value as
        // unequal.
        long podeidno = podeidnoBD.longValue();
        // Podeidno ukladame, pokud ho zadost jeste nema, nebo pokud jde o binarni ESS dokument, ktery neni oznacen jako souvisejici
        if (podeidno > 0 && zadost.getPodeidno() == null || processingContext.getReportQueryInput().isEssBinarniDokument() && !StringUtils.equals((String) params.get("p_essPodeIdnoSouvisejici"), "A")) {
            // -> snazime se priradit vzniknule PDF podani k zadosti
            zadost.setPodeidno(podeidno);
            // The request object is already changed in memory. The update must report exactly one
            // affected row, otherwise the processor throws.
            if (zadostiStudentaManager.updatePodeidno(zadost) != 1) {
                throw new QueryExecutionException("Nepodarilo se aktualizovat podeidno zadosti se STZAIDNO=" + zadost.getStzaIdno());
            }
        }
    }
}
