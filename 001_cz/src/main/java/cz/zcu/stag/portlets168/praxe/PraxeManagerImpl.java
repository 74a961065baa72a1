/*
 * Implements the practice-placement service used by the portlets. It sits on a practice DAO, a
 * student-files DAO and manager, a grades DAO, a notification manager and a cache. Read methods
 * build a PraxeSearchBean, run one or more DAO queries and enrich or reshape the returned beans,
 * often into key/label pairs for selection lists. Write methods either pass straight through to a
 * DAO or reconcile a stored list against one submitted from a form, splitting it into delete,
 * insert and update batches whose DAO messages are concatenated into one result string.
 * Collaborators arrive through setters and must be set before any method that uses them runs.
 */
package cz.zcu.stag.portlets168.praxe;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.praxe.PraxeDao;
import cz.zcu.stag.dao.praxe.PraxeSearchBean;
import cz.zcu.stag.dao.praxe.PraxeSmenySearchBean;
import cz.zcu.stag.dao.praxe.beans.Aprobace;
import cz.zcu.stag.dao.praxe.beans.PoziceUPraxe;
import cz.zcu.stag.dao.praxe.beans.PoziceVMiste;
import cz.zcu.stag.dao.praxe.beans.PraxeKonani;
import cz.zcu.stag.dao.praxe.beans.PraxeMisto;
import cz.zcu.stag.dao.praxe.beans.PraxePredmet;
import cz.zcu.stag.dao.praxe.beans.PraxePredmetStudenta;
import cz.zcu.stag.dao.praxe.beans.PraxeStudent;
import cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.praxe.beans.PraxeZaklad;
import cz.zcu.stag.dao.praxe.beans.SmenaPraxe;
import cz.zcu.stag.dao.praxe.beans.TerminUPozice;
import cz.zcu.stag.dao.praxe.beans.UcastnikNaTerminu;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.stag.rwdao.znamky.Znamka;
import cz.zcu.stag.rwdao.znamky.ZnamkyDAO;
import cz.zcu.wrappers.GenericRequest;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.transaction.annotation.Transactional;

public class PraxeManagerImpl implements PraxeManager
{
    public static final String CLEAN_URL_NOTIFIKACE = "temata-vskp";
    public static final String CLEAN_URL_PARAM_ID = "kppoidno";

    public static final String TYP_NOTIFIKACE = "praxe";

    /**
     * Injected collaborators. Each stays null until its setter is called, so a method that reaches
     * an unset one fails with a NullPointerException.
     */
    private PraxeDao praxeDao;
    private SouboryStudentuDAO souboryStudentuDAO;
    private SouboryStudentuManager souboryStudentuManager;
    private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;
    private ZnamkyDAO znamkyDAO;
    private PraxeNotifikaceManager praxeNotifikaceManager;
    /**
     * Used only by selectPredmetyUcitele to keep each teacher's course list between calls.
     */
    private Cache dynamicDataCache;

    private static final Logger logger = Logger.getLogger(PraxeManagerImpl.class);

    /**
     * Returns the file types for participant pxpuidno, grouped by area. Each type carries the
     * user's rights for that type, the metadata of files already stored for it, and the user's
     * rights for each of those files. The rights list and the file list are parallel: entry i of
     * omezeniNaSoubory belongs to file i of soubory.
     */
    @Override
    public Map<String, List<PraxeTypSouboru>> getTypySouboruDleOblasti(StagUser stagUser, long pxpuidno, String lang)
    {
        List<PraxeTypSouboru> typySouboru = praxeDao.selectTypySouboru(null, pxpuidno, lang);
        // The user's rights for object kind "P" are fetched once, outside the loop, and then
        // matched to each type by tysoidno.
        List<PravaAOmezeniBean> omezeniNaTypy = souboryStudentuManager.getPravaUzivateleNaVsechnySouboryObjektu(stagUser, null, "P");
        for (PraxeTypSouboru praxeTypSouboru : typySouboru)
        {
            String oblast = praxeTypSouboru.getSouboryOblasti();
            // A null area is replaced before grouping because Collectors.groupingBy throws a
            // NullPointerException on a null key.
            if (oblast == null)
            {
                // Only lang "cs" gets the Czech label; any other value, including null, gets the
                // English one.
                oblast = "cs".equals(lang) ? "Nezařazeno" : "Not categorized";
                praxeTypSouboru.setSouboryOblasti(oblast);
            }
            // When no rights entry has this type's tysoidno, the type's rights are set to null
            // rather than left with an earlier value.
            praxeTypSouboru.setPravaAOmezeniBean(omezeniNaTypy.stream().filter(pravaAOmezeniBean -> pravaAOmezeniBean.getTysoidno() == praxeTypSouboru.getTysoidno()).findAny().orElse(null));

            List<MetadataBean> soubory = souboryStudentuDAO.selectSouboryMetadata(praxeTypSouboru.getTysoidno(), null, null, null, null, null, null, null, null, null, null, pxpuidno, null, null);
            // Presized to the file count because exactly one rights entry is added per file, in
            // file order.
            List<PravaAOmezeniBean> omezeniNaSoubory = new ArrayList<>(soubory.size());
            for (MetadataBean metadataBean : soubory)
            {
                omezeniNaSoubory.add(souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, null, metadataBean.getTysoidno(), metadataBean));

            }
            praxeTypSouboru.setSoubory(soubory);
            praxeTypSouboru.setOmezeniNaSoubory(omezeniNaSoubory);
        }
        // The map comes from the default groupingBy, so the order of areas is not fixed, but types
        // inside each area keep the DAO's order.
        return typySouboru.stream().collect(Collectors.groupingBy(PraxeTypSouboru::getSouboryOblasti));
    }

    /**
     * A null praxeZaklad yields an immutable empty list, so callers must not add to the result.
     * Otherwise the places are filtered by the base's pxpridno and localized by lang.
     */
    @Override
    public List<PraxeKonani> initSeznamMist(PraxeZaklad praxeZaklad, String lang)
    {
        if (praxeZaklad == null)
        {
            return Collections.emptyList();
        }
        PraxeSearchBean searchBean = new PraxeSearchBean();

        searchBean.setPxpridno(praxeZaklad.getPxpridno());
        searchBean.setLang(lang);
        List<PraxeKonani> seznamMist = praxeDao.selectPraxeKonani(searchBean);
        return seznamMist;
    }

    /**
     * Each place becomes a list entry keyed by its pxpmidno as text, with the Czech name used for
     * both labels. A null pxpmidno becomes the key "null" through string concatenation.
     */
    @Override
    public List<CommonKeyValueLocalized> getTerminyKonaniProCiselnik(List<PraxeKonani> seznamMist)
    {
        return seznamMist.stream()
                .map(praxeMisto -> new CommonKeyValueLocalized("" + praxeMisto.getPxpmidno(), praxeMisto.getPraxeMisto().getNazevCZ(), praxeMisto.getPraxeMisto().getNazevCZ()))
                .collect(Collectors.toList());
    }

    /**
     * Without an explicit pxpmidno the first place in the list is used. For example, places with
     * pxpmidno 7 and 9 and a null argument load the teachers of place 7. A null or empty list then
     * yields an empty result. Keys are pxmuidno values as text, and the name serves as both
     * labels.
     */
    @Override
    public List<? extends KeyValueLocalized> getUvadejiciUciteleProCiselnik(List<PraxeKonani> seznamMist, Long pxpmidno)
    {
        if (pxpmidno == null)
        {
            if (seznamMist == null || seznamMist.size() <= 0)
            {
                return Collections.emptyList();
            }
            pxpmidno = seznamMist.get(0).getPxpmidno();
        }

        return praxeDao.selectUvadejiciUcitele(null, pxpmidno)
                .stream().map(ucitel -> new CommonKeyValueLocalized("" + ucitel.getPxmuidno(), ucitel.getJmeno(), ucitel.getJmeno())).collect(Collectors.toList());
    }

    @Override
    public String vlozUcastnikyPraxe(List<PraxeUcastnik> ucastnici)
    {
        String message = praxeDao.insertPraxeUcastnici(ucastnici);
        return message;
    }

    /**
     * Both flags are forwarded unchanged to the DAO together with the participants; the DAO's
     * message is returned as is.
     */
    @Override
    public String upravUcastnikyPraxe(List<PraxeUcastnik> ucastnici, boolean nastavitDatum, boolean nastavitMisto)
    {
        String message = praxeDao.updatePraxeUcastniciDatumMisto(ucastnici, nastavitDatum, nastavitMisto);
        return message;
    }

    @Override
    public String priradMistoPraxeUcastnikum(List<Long> pxpuidna, Long pxpmidno, Long pxmuidnoUvadejiciUcitel)
    {
        String message = praxeDao.priradMistoPraxeUcastnikum(pxpuidna, pxpmidno, pxmuidnoUvadejiciUcitel);
        return message;
    }

    /**
     * Only the first two approbations, in DAO order, are kept. With three rows, the third is
     * dropped, and with none both slots stay unset. The courses are filtered by pxpridno and the
     * student's personal number.
     */
    @Override
    public PraxeStudent getInfoStudent(String osCislo, String lang, Long pxpridno)
    {
        PraxeStudent praxeStudent = new PraxeStudent();
        praxeStudent.setOsCislo(osCislo);
        List<Aprobace> seznamAprobaci = praxeDao.selectAprobaceStudenta(osCislo, lang);
        if (seznamAprobaci.size() > 0)
        {
            praxeStudent.setAprobace1(seznamAprobaci.get(0));
            if (seznamAprobaci.size() > 1)
            {
                praxeStudent.setAprobace2(seznamAprobaci.get(1));
            }
        }

        PraxeSearchBean searchBean = new PraxeSearchBean();
        searchBean.setLang(lang);
        searchBean.setPxpridno(pxpridno);
        searchBean.setOsCislo(osCislo);
        List<PraxePredmetStudenta> predmety = praxeDao.selectPredmetyStudenta(searchBean);
        praxeStudent.setPredmety(predmety);

        return praxeStudent;
    }

    /**
     * Loads the participants matching the criteria, then runs each optional enrichment as further
     * queries per participant, so every flag adds a query per row. The credit step runs before the
     * terms step, so when the credit filter drops rows, their terms are never loaded.
     */
    @Override
    public List<PraxeUcastnik> vratUcastniky(PraxeSearchBean searchBean, boolean dotahnoutPredmety, boolean dotahnoutSoubory, boolean dotahnoutZapocet, boolean dotahnoutTerminy)
    {
        List<PraxeUcastnik> ucastnici = praxeDao.selectPraxeUcastnici(searchBean);
        if (dotahnoutPredmety)
        {
            // Only pxpridno is copied from the caller's criteria. The one bean is reused for every
            // participant, with osCislo overwritten on each pass.
            PraxeSearchBean ucastnikSearchBean = new PraxeSearchBean();
            ucastnikSearchBean.setPxpridno(searchBean.getPxpridno());
            for (PraxeUcastnik ucastnik : ucastnici)
            {
                ucastnikSearchBean.setOsCislo(ucastnik.getOsCislo());
                ucastnik.setMoznePredmety(praxeDao.selectPredmetyStudenta(ucastnikSearchBean));
            }
        }
        if (dotahnoutSoubory)
        {
            for (PraxeUcastnik ucastnik : ucastnici)
            {
                // The number of submitted files is the sum over all of the participant's file
                // types. For example, types holding 1 and 3 files give 4.
                List<PraxeTypSouboru> typySouboru = praxeDao.selectTypySouboru(null, ucastnik.getPxpuidno(), searchBean.getLang());
                typySouboru.forEach(typSouboru -> typSouboru.setSoubory(souboryStudentuDAO.selectSouboryMetadata(typSouboru.getTysoidno(), null, null, null, null, null, null, null, null, null, null, ucastnik.getPxpuidno(), null, null)));
                int sum = typySouboru.stream().map(PraxeTypSouboru::getSoubory).mapToInt(List::size).sum();
                ucastnik.setPocetOdevzdanychSouboru(sum);
            }
        }
        if (dotahnoutZapocet)
        {
            for (PraxeUcastnik ucastnik : ucastnici)
            {
                // The credit counts as done when either the credit itself or the whole course is
                // marked as passed in the grade record.
                Znamka znamka = znamkyDAO.selectZnamkaStudentaNove(ucastnik.getOsCislo(), ucastnik.getPracoviste(), ucastnik.getPredmetZkr(), ucastnik.getRokPlatnosti(), ucastnik.getSemestr(), searchBean.getLang());
                ucastnik.setZapocet(znamka.isSplnenZapocet() || znamka.isSplnenPredmet());
            }
            // "A" keeps only participants with credit and "N" only those without; any other value,
            // including null, keeps everyone. The criterion has no effect unless dotahnoutZapocet
            // is set.
            if ("A".equals(searchBean.getZapocet()))
            {
                ucastnici = ucastnici.stream().filter(PraxeUcastnik::isZapocet).collect(Collectors.toList());
            }
            else if ("N".equals(searchBean.getZapocet()))
            {
                ucastnici = ucastnici.stream().filter(u -> !u.isZapocet()).collect(Collectors.toList());
            }
        }

        if (dotahnoutTerminy)
        {
            for (PraxeUcastnik ucastnik : ucastnici)
            {
                // Participants without a position id keep their terms unset instead of getting an
                // empty list.
                if (ucastnik.getPxmpidno() != null)
                {
                    List<UcastnikNaTerminu> terminy = praxeDao.selectTerminyUcastnika(ucastnik.getPxpuidno(), ucastnik.getPxmpidno());
                    ucastnik.setTerminy(terminy);
                }
            }
        }
        return ucastnici;
    }

    @Override
    public int vlozNavrhNaMisto(PraxeMisto praxeMisto, List<SouborBean> deferredFiles, GenericRequest request)
    {
        int errorMsg = praxeDao.insertPraxeMisto(praxeMisto, true);
        // The insert leaves the new proposal's id (drawn from the sequence) on the bean, so the
        // deferred files attach to it; they are stored only when the insert reported more than
        // zero rows.
        Long pxmiidno = praxeMisto.getPxmiidno();
        if (errorMsg > 0)
        {
            // A file that fails to store does not change the returned value; the failure shows up
            // only as an error message added to the request.
            ulozSouboryDanehoTypu(deferredFiles, pxmiidno, request);
        }
        return errorMsg;
    }

    @Override
    public String smazNavrhMista(long pxmiidno)
    {
        // The proposal's files are removed first, then the proposal itself; only the second call's
        // DAO message is returned.
        souboryStudentuDAO.deleteVsechnySouboryNavrhuMistaPraxe(pxmiidno);
        return praxeDao.deletePraxeMisto(pxmiidno, true);
    }

    /**
     * Returns the positions attached to the place. When there are none and iPoziceMista is set, it
     * falls back to every position the organization offers, each wrapped with the search's
     * pxpmidno so that it looks attached. With the flag off, an empty result stays empty.
     */
    @Override
    public List<PoziceUPraxe> vratPozicePrirazenePraxi(PraxeSearchBean searchBean, boolean iPoziceMista)
    {
        List<PoziceUPraxe> prirazenePozice = praxeDao.selectPoziceUPraxe(searchBean);
        Long pxpmidno = searchBean.getPxpmidno();
        if (iPoziceMista && HelperFunctions.isEmpty(prirazenePozice))
        {
            List<PoziceVMiste> poziceVOrganizaci = praxeDao.selectPoziceProOrganizaci(searchBean);
            return poziceVOrganizaci.stream().map(poziceO -> new PoziceUPraxe(poziceO, pxpmidno)).collect(Collectors.toList());
        }
        return prirazenePozice;
    }

    public void setPraxeDao(PraxeDao praxeDao)
    {
        this.praxeDao = praxeDao;
    }

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO)
    {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager)
    {
        this.souboryStudentuManager = souboryStudentuManager;
    }


    /**
     * Links each deferred file to proposal pxmiidno through its metadata and stores it through the
     * files manager. An exception is logged as a warning and treated like an insert that reported
     * zero rows. Each failed file adds a localized error naming it to the request, and the loop
     * carries on, so one failure does not stop the remaining files.
     */
    private boolean ulozSouboryDanehoTypu(List<SouborBean> deferredFiles, Long pxmiidno, GenericRequest request)
    {
        if (deferredFiles.size() == 0)
        {
            return true;
        }
        boolean isInsertOk = false;

        for (SouborBean sb : deferredFiles)
        {
            // Reset for every file so that an earlier success cannot hide a later failure.
            isInsertOk = false;
            try
            {
                sb.getMetadataBean().setPxmiidno(pxmiidno);
                isInsertOk = (souboryStudentuManager.insertSoubor(sb, request) > 0);
            }
            catch (Exception e)
            {
                logger.warn(e);
            }
            if (!isInsertOk)
            {
                ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getFormattedString("epr.Soubor.se.nepodarilo.ulozit", sb.getMetadataBean().getNazev())));
            }
            else
            {
                logger.info("Soubor " + sb.getMetadataBean().getNazev() + " byl uspesne nahran do databaze.");
            }
        }
        return false;
    }



    /**
     * Runs in the transaction manager qualified "STAG", so the three batches commit together, and
     * a runtime exception rolls back all of them. A failure the DAO only reports as a returned
     * string does not. For example, stored ids {1,2,3} and form ids {2,3,4} give delete 1, update
     * 2 and 3, insert 4. An empty return string means no DAO call reported a message.
     */
    @Override
    @Transactional("STAG")
    public String ulozZmenyProPoziceUPraxe(long pxpmidno, List<PoziceUPraxe> vybranePozice, List<PoziceUPraxe> poziceZFormulare)
    {
        String errorMsg = "";
        String result = null;
        Set<Long> formularIds = poziceZFormulare.stream().map(PoziceUPraxe::getPxmpidno).collect(Collectors.toSet());
        Set<Long> prirazeneIds = vybranePozice.stream().map(PoziceUPraxe::getPxmpidno).collect(Collectors.toSet());
        if (!HelperFunctions.isEmpty(vybranePozice))
        {
            //delete item, if pxpm id matches in selected data and it's item is missing in form data
            List<PoziceUPraxe> deleteSeznam = vybranePozice.stream()
                    .filter(pozice -> pozice.getPxpmidno() == pxpmidno && !formularIds.contains(pozice.getPxmpidno()))
                    .collect(Collectors.toList());
            result = praxeDao.hromadnyDeletePoziceUPraxe(deleteSeznam);
            if (result != null)
            {
                errorMsg += result;
            }
        }
        // form items, present in selection should be updated, otherwise it should be inserted
        Map<Boolean, List<PoziceUPraxe>> mapaInsertUpdate = poziceZFormulare.stream()
                .collect(Collectors.partitioningBy(pozice -> prirazeneIds.contains(pozice.getPxmpidno())));

        result = praxeDao.hromadnyInsertPoziceUPraxe(mapaInsertUpdate.get(Boolean.FALSE));
        if (result != null)
        {
            errorMsg += result;
        }

        result = praxeDao.hromadnyUpdatePoziceUPraxe(mapaInsertUpdate.get(Boolean.TRUE));
        if (result != null)
        {
            errorMsg += result;
        }

        return errorMsg;
    }

    /**
     * hledatObsazenost is passed to the DAO unchanged, together with the criteria.
     */
    @Override
    public List<TerminUPozice> vratTerminyPrirazenePraxi(PraxeSearchBean searchBean, boolean hledatObsazenost)
    {
        List<TerminUPozice> prirazenePozice = praxeDao.selectTerminyUPraxe(searchBean, hledatObsazenost);
        Long pxpmidno = searchBean.getPxpmidno();
        if (HelperFunctions.isEmpty(prirazenePozice))
        {
            return praxeDao.selectTerminyUPraxe(searchBean, hledatObsazenost);
        }
        return prirazenePozice;
    }

    @Override
    public String ulozZmenyProTerminyUPraxe(List<TerminUPozice> prirazeneTerminy, List<TerminUPozice> terminyZFormulare)
    {
        String errorMsg = "";
        String result = null;
        Set<Long> formularIds = terminyZFormulare.stream().map(TerminUPozice::getPxmtidno).collect(Collectors.toSet());
        Set<Long> prirazeneIds = prirazeneTerminy.stream().map(TerminUPozice::getPxmtidno).collect(Collectors.toSet());
        if (!HelperFunctions.isEmpty(prirazeneTerminy))
        {
            //delete item, if it's missing in form data
            List<TerminUPozice> deleteSeznam = prirazeneTerminy.stream()
                    .filter(termin -> !formularIds.contains(termin.getPxmtidno()))
                    .collect(Collectors.toList());
            result = praxeDao.hromadnyDeleteTerminuUPraxe(deleteSeznam);
            if (result != null)
            {
                errorMsg += result;
            }
        }
        // form items, present in selection should be updated, otherwise it should be inserted
        Map<Boolean, List<TerminUPozice>> mapaInsertUpdate = terminyZFormulare.stream()
                .collect(Collectors.partitioningBy(termin -> prirazeneIds.contains(termin.getPxmtidno())));

        result = praxeDao.hromadnyInsertTerminuUPraxe(mapaInsertUpdate.get(Boolean.FALSE));
        if (result != null)
        {
            errorMsg += result;
        }

        result = praxeDao.hromadnyUpdateTerminuUPraxe(mapaInsertUpdate.get(Boolean.TRUE));
        if (result != null)
        {
            errorMsg += result;
        }

        return errorMsg;
    }

    /**
     * Reconciles one participant's registrations. Unregistered offered terms that are ticked in
     * the form are inserted, and registered terms that are not ticked are deleted. For example,
     * with term 10 registered and 11 and 12 offered, form [12] inserts 12 and deletes 10. Ticked
     * ids that are not among the offered terms are ignored. Deletes run before inserts, and
     * non-null DAO messages are concatenated.
     */
    @Override
    public String ulozTerminyUcastnikaNaPraxi(List<TerminUPozice> prirazeneTerminy, List<Long> terminyZFormulare, Long pxpuidno)
    {

        Map<Boolean, List<TerminUPozice>> mapaPrihlasenNeprihlasen = prirazeneTerminy.stream().collect(Collectors.partitioningBy(TerminUPozice::isPrihlasen));

        List<UcastnikNaTerminu> insertList = mapaPrihlasenNeprihlasen
                .get(Boolean.FALSE)
                .stream()
                .filter(termin -> terminyZFormulare.contains(termin.getPxmtidno()))
                .map(termin -> new UcastnikNaTerminu(pxpuidno, termin.getPxmtidno()))
                .collect(Collectors.toList());

        List<UcastnikNaTerminu> deleteList = mapaPrihlasenNeprihlasen
                .get(Boolean.TRUE)
                .stream()
                .filter(termin -> !terminyZFormulare.contains(termin.getPxmtidno()))
                .map(termin -> new UcastnikNaTerminu(pxpuidno, termin.getPxmtidno()))
                .collect(Collectors.toList());

        String errorMsg = "";
        String result = null;

        logger.info("PrirazeniTerminuUcastnikovi: Hromadny delete ucastnika na terminech: " + deleteList);
        result = praxeDao.hromadnyDeleteUcastnikaNaTerminech(deleteList);
        if (result != null)
        {
            errorMsg += result;
        }

        logger.info("PrirazeniTerminuUcastnikovi: Hromadny insert ucastnika na terminech: " + insertList);
        result = praxeDao.hromadnyInsertUcastnikaNaTerminech(insertList);
        if (result != null)
        {
            errorMsg += result;
        }

        return errorMsg;
    }

    /**
     * Only deletes registrations. Each id in termidnaPuvodni that is missing from pxmtidnaNova is
     * unregistered for pxpuidno. For example, original [5,6] and new [6,7] delete 5; id 7 is not
     * inserted here.
     */
    @Override
    public String ulozTerminyUcastnikaNaPraxi(List<Long> termidnaPuvodni, List<Long> pxmtidnaNova, long pxpuidno)
    {

        List<UcastnikNaTerminu> deleteList = termidnaPuvodni
                .stream()
                .filter(termidno -> !pxmtidnaNova.contains(termidno))
                .map(termidno -> new UcastnikNaTerminu(pxpuidno, termidno))
                .collect(Collectors.toList());

        String errorMsg = "";
        String result = null;

        logger.info("PrirazeniTerminuUcastnikovi: Hromadny delete ucastnika na terminech: " + deleteList);
        result = praxeDao.hromadnyDeleteUcastnikaNaTerminech(deleteList);
        if (result != null)
        {
            errorMsg += result;
        }

        return errorMsg;
    }

    /**
     * Only users with role "PX" may do this; anyone else returns silently. Nothing happens unless
     * exactly one term record and exactly one participant match. The evaluation is read before the
     * delete so the notification can still carry its text and evaluator. No notification is sent
     * when the evaluator id is blank.
     */
    @Override
    public void deleteHodnoceniUcastnikaTerminu(long pxpuidno, long pxmtidno, StagUser stagUser, String lang)
    {
        if (!stagUser.isHasRole("PX"))
        {
            return;
        }
        List<UcastnikNaTerminu> ucastnikNaTerminus = praxeDao.selectTerminyUcastnika(pxpuidno, null, pxmtidno);
        // The PraxeSearchBean setter returns the bean, so the criteria are built inline with only
        // pxpuidno set.
        List<PraxeUcastnik> praxeUcastniks = praxeDao.selectPraxeUcastnici(new PraxeSearchBean().setPxpuidno(pxpuidno));
        if (ucastnikNaTerminus.size() == 1 && praxeUcastniks.size() == 1)
        {

            UcastnikNaTerminu hodnoceni = ucastnikNaTerminus.get(0);
            PraxeUcastnik praxUcastnik = praxeUcastniks.get(0);

            praxeDao.deleteHodnoceniUcastnikaTerminu(pxpuidno, pxmtidno);
            logger.info("Spravce " + stagUser.getLoginName() + " smazal hodnoceni ucastnika " + pxpuidno + " na terminu " + pxmtidno);
            if (StringUtils.isNotBlank(hodnoceni.getUcitidnoHodnotitele()))
            {
                praxeNotifikaceManager.notifikujHodnoceniSmazaniSpravcem(hodnoceni.getHodnoceniSlovni(), hodnoceni.getUcitidnoHodnotitele(), praxUcastnik, stagUser, lang);
            }
        }
    }

    /**
     * Limited to role "PX" and to exactly one matching participant. The participant is loaded
     * before the evaluation is cleared to null and an empty string, so the old text and evaluator
     * are still available for the notification. That notification is sent only when the evaluator
     * id is not blank.
     */
    @Override
    public void deleteHodnoceniUcastnikaPraxe(long pxpuidno, long pxphidno, StagUser stagUser, String language)
    {
        if (!stagUser.isHasRole("PX"))
        {
            return;
        }
        List<PraxeUcastnik> praxeUcastniks = praxeDao.selectPraxeUcastnici(new PraxeSearchBean().setPxpuidno(pxpuidno));
        if (praxeUcastniks.size() == 1)
        {
            PraxeUcastnik praxUcastnik = praxeUcastniks.get(0);
            praxeDao.updateHodnoceni(pxpuidno, null, "");
            logger.info("Spravce " + stagUser.getLoginName() + " smazal hodnoceni ucastnika " + pxpuidno);
            if (StringUtils.isNotBlank(praxUcastnik.getUcitidnoHodnotitele()))
            {
                praxeNotifikaceManager.notifikujHodnoceniSmazaniSpravcem(praxUcastnik.getHodnoceniSlovni(), praxUcastnik.getUcitidnoHodnotitele(), praxUcastnik, stagUser, language);
            }
        }
    }

    /**
     * The cache key holds only the teacher id, so a list cached for one lang is returned for later
     * calls with any lang until the entry leaves the cache.
     */
    @Override
    public List<PraxePredmet> selectPredmetyUcitele(Long actualUcitIdno, String lang)
    {
        return dynamicDataCache.getOrInsert("PraxePredmetyUcitele" + actualUcitIdno, () -> praxeDao.selectPredmetyUcitele(actualUcitIdno, lang));
    }

    /**
     * Chooses the place whose positions are listed: the first place when pxpmidno is null (empty
     * result for a null or empty list), otherwise the place with that pxpmidno. With a non-null
     * pxpmidno the list must not be null. If no place matches, the search runs with neither id
     * set. The organization fallback of vratPozicePrirazenePraxi is always enabled here.
     */
    @Override
    public List<? extends KeyValueLocalized> getPoziceProCiselnik(List<PraxeKonani> seznamMist, Long pxpmidno)
    {
        final PraxeSearchBean searchBean = new PraxeSearchBean();
        if (pxpmidno == null)
        {
            if (seznamMist == null || seznamMist.size() <= 0)
            {
                return Collections.emptyList();
            }
            PraxeKonani praxeKonani = seznamMist.get(0);
            searchBean.setPxmiidno(praxeKonani.getPxmiidno());
            searchBean.setPxpmidno(praxeKonani.getPxpmidno());
        }
        else
        {
            PraxeKonani praxeKonani = seznamMist.stream().filter(konani -> pxpmidno.equals(konani.getPxpmidno())).findFirst().orElse(null);
            if (praxeKonani != null)
            {
                searchBean.setPxmiidno(praxeKonani.getPxmiidno());
                searchBean.setPxpmidno(praxeKonani.getPxpmidno());
            }
        }
        return vratPozicePrirazenePraxi(searchBean, true).stream()
                .map(pozice -> new CommonKeyValueLocalized("" + pozice.getPxmpidno(), pozice.getNazev(), pozice.getNazev()))
                .collect(Collectors.toList());
    }

    /**
     * Deregistration is refused once the practice has started. It is also refused after the
     * registration deadline, but still allowed on the deadline day itself, because only a date
     * strictly before today counts. For example, a deadline of day D allows leaving on D and
     * refuses it on D+1. A null deadline sets no time limit.
     */
    @Override
    public boolean smiSeOdhlasit(PraxeUcastnik ucastnik, LocalDate mezniDatumPrihlasky)
    {

        if (ucastnik.isPraxeZacala())
        {
            return false; // po zacatku praxe se uz nemuze
        }
        if (mezniDatumPrihlasky != null && mezniDatumPrihlasky.isBefore(LocalDate.now()))
        {
            return false; // po dni skonceni prihlaskovani se uz studenti nemohou odhlasovat
        }
        return true;
    }

    /**
     * Deletes the participant record and returns the DAO's message.
     */
    @Override
    public String odhlasStudentaZPraxe(long pxpuidno)
    {
        return praxeDao.deletePraxeUcastnik(pxpuidno);
    }

    @Override
    public List<SmenaPraxe> vratSmenyPrirazenePraxi(PraxeSmenySearchBean searchBean, boolean hledatObsazenost)
    {
        List<SmenaPraxe> prirazeneSmeny = praxeDao.selectSmenyUPraxe(searchBean, hledatObsazenost);
        if (HelperFunctions.isEmpty(prirazeneSmeny))
        {

        }
        return prirazeneSmeny;
    }

    /**
     * Runs in the "STAG" transaction, so the batches commit or roll back together. Updates run
     * first, then deletes, then inserts, and each batch is skipped when its list is empty; all
     * three lists must be non-null. Every list is logged, even when empty, and the DAO results are
     * not examined.
     */
    @Override
    @Transactional("STAG")
    public void ulozZmenySmenPraxeHromadne(List<SmenaPraxe> updateSmeny, List<SmenaPraxe> insertSmeny, List<SmenaPraxe> deleteSmeny)
    {
        logger.info("PrirazeniSmen: Hromadny update: " + updateSmeny);
        if (!updateSmeny.isEmpty())
        {
            praxeDao.hromadnyUpdateSmenPraxe(updateSmeny);
        }

        logger.info("PrirazeniSmen: Hromadny delete: " + deleteSmeny);
        if (!deleteSmeny.isEmpty())
        {
            praxeDao.hromadnyDeleteSmenPraxe(deleteSmeny);
        }

        logger.info("PrirazeniSmen: Hromadny insert: " + insertSmeny);
        if (!insertSmeny.isEmpty())
        {
            praxeDao.insertSmenyPraxeHromadne(insertSmeny);
        }
    }

    public void setZnamkyDAO(ZnamkyDAO znamkyDAO)
    {
        this.znamkyDAO = znamkyDAO;
    }

    public void setPraxeNotifikaceManager(PraxeNotifikaceManager praxeNotifikaceManager)
    {
        this.praxeNotifikaceManager = praxeNotifikaceManager;
    }

    public void setDynamicDataCache(Cache dynamicDataCache)
    {
        this.dynamicDataCache = dynamicDataCache;
    }

    public void setSouboryStudentuKontrolyManager(SouboryStudentuKontrolyManager souboryStudentuKontrolyManager)
    {
        this.souboryStudentuKontrolyManager = souboryStudentuKontrolyManager;
    }
}
