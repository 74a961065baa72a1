/*
 * Contract for a payment gateway: it starts a payment, handles the return from the gateway, checks
 * transaction state and runs a self test. Each method takes the shared payment object and records
 * its results on it.
 */
package cz.zcu.stag.commons.platebnibrany.impl;

import cz.zcu.stag.commons.platebnibrany.PlatbaPlatebniBranou;
import cz.zcu.util.app.SelfTestResult;

import javax.servlet.http.HttpServletRequest;

/**
 * Definice rozhrani platebni brany.
 */
public interface PlatebniBrana {

    String getNazev();

    /**
     * Whether this gateway can be polled for the state of a transaction.
     */
    boolean isUmimeSePtatPravidelneNaStavTransakci();

    /**
     * Whether an in progress payment may start a new transaction.
     */
    boolean isUProbihajiciPlatbyVyvolatNovouTransakci();

    void inicializacePlatby(PlatbaPlatebniBranou platba);

    void navratZPlatebniBrany(PlatbaPlatebniBranou platba, HttpServletRequest httpServletRequest);

    void zjistiStavTransakce(PlatbaPlatebniBranou nezaplacenaPlatba);

    SelfTestResult invokeApplicationSelfTest(boolean full);

}
