/*
 * Signs outgoing gateway requests, verifies the signatures of responses, and reports a
 * configuration error text.
 */
package cz.zcu.stag.commons.platebnibrany.impl.csob;

import cz.obroria.mips.eapi.v19.connector.entity.SignBase;
import cz.obroria.mips.eapi.v19.service.MipsException;

public interface CryptoService {

    boolean isSignatureValid(SignBase result);

    void createSignature(SignBase req) throws MipsException;

    String getChyba();

}
