package cz.zcu.stag.manager.vymenaDat.prostupnostStudia;

import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;

/**
 * Manager pro export a import dat.
 */
public interface PrenosDatManager {

    /**
     * Vraci prislusny file ve formatu xml.
     *
     * @param typ
     *  Typ exportu
     *
     * @param rodneCislo
     *      Rodne cislo exportovane osoby
     *
     * @param now
     *  Aktualni datum a cas
     *
     * @return File
     *
     * @throws IOException
     *  Pokud nastanou problemy s vlastnim souborem
     */
    File getExportedXMLFile(String typ, String rodneCislo, LocalDateTime now) throws IOException;

    /**
     * Vraci nactena data ze zadaneho souboru.
     *
     * @param file Soubor ktery chceme nacist
     *
     * @return Data
     */
    Data getData(GenericUploadedFile file);

    /**
     * Vraci rodne cislo uchazece.
     *
     * @param kontidno
     *      ID osoby
     * @return String
     */
    String getUchazecRC(long kontidno);
}
