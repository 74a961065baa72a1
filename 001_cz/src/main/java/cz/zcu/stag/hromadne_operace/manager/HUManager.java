/*
 * Declares the bulk upload of znamky. One entry point converts a Reader through a
 * HromadneZnamkyConvertor, and the others write an already converted list. All of them report
 * errors and counts into the HUResult the caller passes in.
 */
package cz.zcu.stag.hromadne_operace.manager;

import java.io.Reader;
import java.util.List;

public interface HUManager {

    /**
     * Returns the converted list even when nothing is written, so the caller still sees what was
     * read. An IOException from reading is passed on to the caller.
     */
    List loadZnamkyFromReader(String stagUserName,
                              boolean hasRoleVyucujici,
                              boolean hasRoleKatedra,
                              long ucitIdNo,
                              HromadneZnamkyConvertor formatUtil,
                              Reader reader,
                              HUResult uploadResult) throws java.io.IOException;

    void loadZnamkyFromList(String stagUserName,
                            String stagRole,
                            long ucitIdNo,
                            List znamkyList,
                            HUResult uploadResult);

    void loadZnamkyFromList(String stagUserName,
                            boolean hasRoleVyucujici,
                            boolean hasRoleKatedra,
                            long ucitIdNo,
                            List znamkyList,
                            HUResult uploadResult);

    cz.zcu.stag.hromadne_operace.HromadneZnamkyDAO getHromadneZnamkyDAO();

}
