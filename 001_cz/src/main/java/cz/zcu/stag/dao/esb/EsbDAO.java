/*
 * Declares the operations an implementation of this DAO must provide: status and test calls that
 * return text or maps, a synchronous send whose reply is typed by a Class argument, and a one-way
 * send. It also covers queries and inserts of EsbLogItem records, a set of void trigger methods,
 * and error logging through a Logger the caller passes in. Only signatures are fixed here, so
 * results on failure, null handling and blocking depend on the implementation in use.
 */
package cz.zcu.stag.dao.esb;

import cz.zcu.logging.Logger;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

public interface EsbDAO {
    List<Map.Entry<String, String>> testVymenikPackages();

    String testSynchroThroughDb(boolean cmsModul);

    String testSynchroDirect(boolean cmsModul);

    String testAsynchro(boolean cmsModul);

    Map<String, Integer> getStavFront();

    String getStavWS(boolean cmsModul);

    String getStavExternichSystemu(boolean cmsModul);

    <E> E sendMessageSyncDirectHttp(String oblast, String sluzba, String content, Integer timeoutSeconds, Class<E> expectedClass);

    /**
     * neblokuje, tj. nezajímá nás odpověď
     */
    void sendMessageAsync(String oblast, String sluzba, String xml);

    /**
     * The two overloads take the same search bean. This one returns the matches as a list; the
     * next streams the raw rows into a Spring ResultSetExtractor and, since it returns void, does
     * not hand back whatever the extractor produces.
     */
    List<EsbLogItem> selectEsbLogItems(EsbLogItemSearchBean searchBean);

    void selectEsbLogItems(EsbLogItemSearchBean searchBean, ResultSetExtractor<Object> extractor);

    EsbLogItem selectEsbLogItemById(long id);

    void insertEsbLogItem(EsbLogItem item);

    List<Map<String, Object>> selectEssTypyPlatnychDokumentu();

    void moodleSynchronizujKurzy(boolean pouzePrijimaciRizeni);

    void moodleSynchronizujKurz(long elakIdno);

    String selectDbId();

    void pravyDiplomPrenesDiplom(String osCislo, String sluzba);

    String moodleTestInstance(long elsyIdno);

    void aktivityVytvorSkupinuVsechUcitelu(String rokVarianty);

    void ruianSynchronizujCiselniky();

    void zavolejDBProceduru(String procedura);

    List<Map<String, Object>> selectPraceCoNeproslyTheses();

    void posliZnovuPraceCoNeproslyTheses();

    List<Map<String, Object>> selectPraceCoNeproslyOdevzdej();

    void posliZnovuPraceCoNeproslyOdevzdej();

    void spustPrRunJobPlatby();

    void zavolejPrPosliNotifikaciStudentovi(String osCislo, String subject, String zprava);

    String selectSpisovaZnackaProZCU(String osCislo, Long uchazecIdno);

    void logErrorOblastMoodle(Logger logger, String text);

    void logErrorOblastMoodle(Logger logger, String text, Throwable e);

    void logError(Logger logger, String text, String aplikace, Throwable e);

    void logError(Logger logger, String text, String data, String logItem, Throwable e);

    void aktivitaPredejZnovuStudenty(Long elakIdno);

    void updateEwpData(String api, String heiId, String id);

    String getEwpApis();

    String testEwp();
}
