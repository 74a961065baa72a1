/*
 * Stands in for EsbDAO where no real backend is wanted: every interface method either has an empty
 * body or returns null, except insertEsbLogItem. That method appends to an in-memory list that
 * getItems exposes, so calling code can log items and afterwards check what was inserted. Callers
 * must tolerate null from every query and status call.
 */
package cz.zcu.stag.dao.esb;

import cz.zcu.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

public class EsbDAOMockImpl implements EsbDAO {
    /**
     * Grows with each insertEsbLogItem call and is never cleared by this class, so one instance
     * accumulates items for its whole lifetime and a fresh instance is needed for a clean start.
     */
    private List<EsbLogItem> items = new ArrayList<>();

    @Override
    public List<Map.Entry<String, String>> testVymenikPackages() {
        return null;
    }

    @Override
    public String testSynchroThroughDb(boolean cmsModul) {
        return null;
    }

    @Override
    public String testSynchroDirect(boolean cmsModul) {
        return null;
    }

    @Override
    public String testAsynchro(boolean cmsModul) {
        return null;
    }

    @Override
    public Map<String, Integer> getStavFront() {
        return null;
    }

    @Override
    public String getStavWS(boolean cmsModul) {
        return null;
    }

    @Override
    public String getStavExternichSystemu(boolean cmsModul) {
        return null;
    }

    /**
     * Returns null whatever expectedClass says, so a caller that dereferences the reply fails with
     * NullPointerException.
     */
    @Override
    public <E> E sendMessageSyncDirectHttp(String oblast, String sluzba, String content, Integer timeoutSeconds, Class<E> expectedClass) {
        return null;
    }

    @Override
    public void sendMessageAsync(String oblast, String sluzba, String xml) {
    }

    /**
     * Does not consult the items list, so a query returns null even right after insertEsbLogItem.
     */
    @Override
    public List<EsbLogItem> selectEsbLogItems(EsbLogItemSearchBean searchBean) {
        return null;
    }

    /**
     * Never invokes the extractor, so code relying on its side effects sees nothing.
     */
    @Override
    public void selectEsbLogItems(EsbLogItemSearchBean searchBean, ResultSetExtractor<Object> extractor) {
    }

    /**
     * Likewise ignores stored items, so looking up any id yields null.
     */
    @Override
    public EsbLogItem selectEsbLogItemById(long id) {
        return null;
    }

    /**
     * Appends without checks, so duplicates and null are kept in call order.
     */
    @Override
    public void insertEsbLogItem(EsbLogItem item) {
        items.add(item);
    }

    @Override
    public List<Map<String, Object>> selectEssTypyPlatnychDokumentu() {
        return null;
    }

    @Override
    public void moodleSynchronizujKurzy(boolean pouzePrijimaciRizeni) {
    }

    @Override
    public void moodleSynchronizujKurz(long elakIdno) {
    }

    @Override
    public String selectDbId() {
        return null;
    }

    @Override
    public void pravyDiplomPrenesDiplom(String osCislo, String sluzba) {
    }

    @Override
    public String moodleTestInstance(long elsyIdno) {
        return null;
    }

    @Override
    public void aktivityVytvorSkupinuVsechUcitelu(String rokVarianty) {
    }

    @Override
    public void ruianSynchronizujCiselniky() {
    }

    @Override
    public void zavolejDBProceduru(String procedura) {
    }

    @Override
    public List<Map<String, Object>> selectPraceCoNeproslyTheses() {
        return null;
    }

    @Override
    public void posliZnovuPraceCoNeproslyTheses() {
    }

    @Override
    public List<Map<String, Object>> selectPraceCoNeproslyOdevzdej() {
        return null;
    }

    @Override
    public void posliZnovuPraceCoNeproslyOdevzdej() {
    }

    @Override
    public void spustPrRunJobPlatby() {
    }

    @Override
    public void zavolejPrPosliNotifikaciStudentovi(String osCislo, String subject, String zprava) {
    }

    @Override
    public String selectSpisovaZnackaProZCU(String osCislo, Long uchazecIdno) {
        return null;
    }

    @Override
    public void logErrorOblastMoodle(Logger logger, String text) {
    }

    @Override
    public void logErrorOblastMoodle(Logger logger, String text, Throwable e) {
    }

    @Override
    public void logError(Logger logger, String text, String aplikace, Throwable e) {
    }

    @Override
    public void logError(Logger logger, String text, String data, String logItem, Throwable e) {
    }

    @Override
    public void aktivitaPredejZnovuStudenty(Long elakIdno) {
    }

    @Override
    public void updateEwpData(String api, String heiId, String id) {
    }

    @Override
    public String getEwpApis() {
        return null;
    }

    @Override
    public String testEwp() {
        return null;
    }

    /**
     * Returns the live list, not a copy; adding to or clearing it changes what later calls see.
     */
    public List<EsbLogItem> getItems() {
        return items;
    }

}
