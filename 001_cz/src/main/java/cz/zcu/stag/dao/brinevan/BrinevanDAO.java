package cz.zcu.stag.dao.brinevan;

import cz.zcu.stag.dao.brinevan.beans.Brinevan;
import cz.zcu.stag.dao.brinevan.beans.BrinevanInternalDataUpdate;
import cz.zcu.stag.dao.brinevan.beans.BrinevanMissingPdf;

import java.util.List;

/**
 * Data access for micro-credentials, keyed by the student's personal number (osCislo). Reads
 * return the credential and its stored PDF. Writes store internal data or the PDF separately, and
 * report the number of updated rows. Key handling covers reading the public key and generating a
 * key pair.
 */
public interface BrinevanDAO {
    /**
     * SQL dotaz na novou hodnotu brinevan id.
     */
    public int generateNewCredentialId();

    /**
     * Vraci brinevan pro studenta s danym osobnim cislem.
     */
    public Brinevan selectCredential(String osCislo);

    /**
     * Seznam studentu, kterym nebyl vygenerovany brinevan (PDF).
     */
    public List<BrinevanMissingPdf> selectStudentsWithNoPdfAvailable();

    /**
     * Ulozi interni data mikrocertifikatu.
     * Nepouziva se na ukladani samotneho PDF souboru.
     */
    public int updateCredentialInternalData(BrinevanInternalDataUpdate file);

    /**
     * Do databaze ukladam pdf soubor s mikrocertifikatem.
     */
    public int updateCredentialFile(String osCislo, byte[] pdf);

    /** Nacita z DB PDF */
    public byte[] selectPdf(String osCislo);

    /**
     * Nacte verejny klic z databaze.
     *
     * @return Vrati verejny klic.
     */
    public String downloadPublicKey();

    /**
     * @param initCall Vynutit vygenerovani (force)?
     * @param polozka  Jmeno administratora
     *
     * @return Vysledek volani.
     */
    public String generateKeyPair(boolean initCall, String polozka);
}
