/*
 * Operations of the gateway's native API: payment init, process, status and reverse, plus echo
 * over GET and POST. All of them signal failure with MipsException, and getChyba reports a
 * configuration problem.
 */
package cz.zcu.stag.commons.platebnibrany.impl.csob;

import cz.obroria.mips.eapi.v19.connector.entity.responses.EchoResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentInitResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentResponse;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentStatusResponse;
import cz.obroria.mips.eapi.v19.service.MipsException;
import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;

public interface CsobNativeService {

    PaymentInitResponse paymentInit(PlatbaPlatebniBranou platba) throws MipsException;

    /**
     * In the shown implementation, this returns the Location URL from the gateway's 303 reply for
     * the given pay id, not a response entity.
     */
    String paymentProcess(String payId) throws MipsException;

    PaymentStatusResponse paymentStatus(String payId) throws MipsException;

    EchoResponse echoGet() throws MipsException;

    public EchoResponse echoPost() throws MipsException;

    /**
     * Returns a configuration error text. In the shown implementation it returns null when the
     * configuration is complete and the crypto service reports nothing.
     */
    public String getChyba();

    PaymentResponse paymentReverse(String payId) throws MipsException;

}
