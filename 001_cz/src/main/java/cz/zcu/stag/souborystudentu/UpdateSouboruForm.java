package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.wrappers.GenericRequest;

/**
 * Spring bean for update of an existing file. <br>
 */
public class UpdateSouboruForm extends UploadSouboruForm {

    /**
     * instanceIdParts[2] must be the numeric file id, otherwise Long.valueOf throws. Returns that
     * id on success and -1 on refusal or failure.
     */
    @Override
    protected long provedAkci(String[] instanceIdParts, SouborBean souborBean, GenericRequest request) {

        // soubidno z id instance formulare
        Long soubidno = Long.valueOf(instanceIdParts[2]);
        souborBean.getMetadataBean().setSoubidno(soubidno);

        // A pxpuidno marks the file as a review. Reviews may only be edited when the permission
        // check returns no message.
        if (souborBean.getMetadataBean().getPxpuidno() != null) {

            // jedna se o posudek, kontrola, zda muze byt soubor upravovan
            Zprava zprava = souboryStudentuKontrolyManager
                    .povolenaUpravaSouboru(request, instanceIdParts[2], StagUserManagerReference
                            .getStagUserFromThreadLocal());
            if (zprava != null) {
                ZpravyBean.pridejZpravu(request, zprava);
                // Nothing has been updated at this point. The refusal message is shown instead.
                return -1;
            }
        }
        boolean udpated = souboryStudentuManager.updateSouborZamenSoubor(souborBean);
        return udpated ? soubidno : -1;
    }

}
