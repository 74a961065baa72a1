/*
 * Drives a bulk upload. loadZnamkyFromReader converts the input with the given convertor, then
 * loadZnamkyFromList checks the accumulated HUResult and passes the list to the injected
 * HromadneZnamkyDAO. HUResult is the only channel back to the caller: it carries conversion
 * errors, the stop decision and the saved counters.
 */
package cz.zcu.stag.hromadne_operace.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.hromadne_operace.HromadneZnamkyDAO;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.log4j.Logger;

public class HUManagerImpl implements HUManager {
    private static final Logger logger = Logger.getLogger(HUManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static final String RESULT_CACHE_PREFIX = "hur_";
    /**
     * Holds 90 * 60 = 5400, which is ninety minutes counted in seconds.
     */
    private static final int RESULT_CACHE_EXPIRE_TIME = 90 * 60; // 90min.
    private static final SimpleDateFormat storeDF = new SimpleDateFormat("yyy-MM-dd-HH-mm-ss");

    private cz.zcu.stag.hromadne_operace.HromadneZnamkyDAO hromadneZnamkyDAO;
    private Cache huResultCache;

    /**
     * Folds the two flags into one role code. hasRoleVyucujici true gives "VY" and anything else
     * gives "KA", so a caller with both flags set is treated as "VY".
     */
    public void loadZnamkyFromList(String stagUserName, boolean hasRoleVyucujici, boolean hasRoleKatedra, long ucitIdno, List znamkyList, HUResult uploadResult) {
        loadZnamkyFromList(stagUserName, hasRoleVyucujici ? "VY" : "KA", ucitIdno, znamkyList, uploadResult);
    }
    
    public void loadZnamkyFromList(String stagUserName, String stagRole, long ucitIdNo, List znamkyList, HUResult uploadResult) {

        // A total level of 3 or more stops the whole write, not just the faulty records. For
        // example, level 2 proceeds, while level 3 only adds this message with a null item and
        // returns.
        if (uploadResult.getTotalLevel() >= 3) {
            //nejsou zadna data k zapisu
            uploadResult.addExceptionItem(null, new ConvertException(
                "Vstupni soubor obsahuje alespon jednu zavaznou "
                        + "chybu tykajici se jeho formatu. Vlastni "
                        + "zapisovani znamek do STAGu proto nebude spusteno "
                        + "pro zadny zaznam. Opravte, prosim, chyby, "
                        + "kterou jsou zde uvedeny a nahrajte soubor znovu."
            ));
            return;
        }

        int index = 0;
        // The counters are zeroed before the DAO runs, so values left in a reused HUResult are not
        // mixed into this run.
        uploadResult.setItemsPerformed(0);
        uploadResult.setItemsZpSaved(0);
        uploadResult.setItemsZkSaved(0);

        hromadneZnamkyDAO.zapisZnamky(stagUserName, stagRole, ucitIdNo, znamkyList, uploadResult);
    }

    public List loadZnamkyFromReader(String stagUserName,
                                     boolean hasRoleVyucujici,
                                     boolean hasRoleKatedra,
                                     long ucitIdNo,
                                     HromadneZnamkyConvertor formatUtil,
                                     Reader reader,
                                     HUResult uploadResult) throws java.io.IOException {

        List list = null;
        try {
            list = formatUtil.convert(reader, uploadResult);
        } catch (java.io.IOException ioe) {
            throw ioe;
        } catch (Exception e) {
            // A failure of the convertor other than IOException is recorded rather than thrown.
            // The list then stays null and is returned as null if the level check below stops
            // here.
            uploadResult.addExceptionItem(null, e);
        }
        if (uploadResult.getTotalLevel() >= 3) {
            return list; //nejsou zadna data k zapisu
        }

        loadZnamkyFromList(stagUserName,  hasRoleVyucujici,  hasRoleKatedra, ucitIdNo, list, uploadResult);
        return list;
    }

    public void setHromadneZnamkyDAO(HromadneZnamkyDAO hromadneZnamkyDAO) {
        this.hromadneZnamkyDAO = hromadneZnamkyDAO;
    }

    public cz.zcu.stag.hromadne_operace.HromadneZnamkyDAO getHromadneZnamkyDAO() {
        return hromadneZnamkyDAO;
    }

    public void setHuResultCache(Cache huResultCache) {
        this.huResultCache = huResultCache;
    }


}
