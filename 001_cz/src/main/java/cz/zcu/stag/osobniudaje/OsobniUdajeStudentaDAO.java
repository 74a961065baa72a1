/*
 * Declares data access for a student's personal data, keyed by the osCislo string. It has one read
 * that returns OsobniUdajeBean, and two updates whose boolean flags choose which parts get
 * written.
 */
package cz.zcu.stag.osobniudaje;

import cz.zcu.stag.beans.osoby.Osoba;

public interface OsobniUdajeStudentaDAO {

	OsobniUdajeBean selectOsobniUdaje(String osCislo);

	void updateOsobniUdajeAdresa(String osCislo, boolean nastavitPrAdresu, boolean nastavitEmail, Osoba osoba);

	void updateOsobniUdajeUcet(String osCislo, boolean updatovatEuroUcet, boolean nastavitIBAN, String ucet_iban, String ucet_pred, String ucet_za, String ucet_banka, String ucet_majitel, String ucet_adresa);

}
