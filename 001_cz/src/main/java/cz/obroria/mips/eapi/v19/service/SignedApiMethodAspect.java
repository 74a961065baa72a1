/*
 * Spring component that receives a CryptoService through its constructor and keeps it in a final
 * field; the class declares no other methods.
 */
package cz.obroria.mips.eapi.v19.service;

import cz.zcu.stag.commons.platebnibrany.impl.csob.CryptoService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SignedApiMethodAspect {

    private static final Logger log = LoggerFactory.getLogger(SignedApiMethodAspect.class);

    private final CryptoService cryptoService;

    public SignedApiMethodAspect(CryptoService cryptoService) {
        this.cryptoService = cryptoService;
    }
}
