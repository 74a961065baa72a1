/*
 * Exports a person's data to an XML temp file and imports data back from an uploaded XML file. On
 * export, the DAO fills a Data object, which JAXB marshals into a DOM tree that a Transformer then
 * writes, indented, into a temp file. On import, the upload must have an .xml extension; it is
 * copied to a temp file and unmarshalled into Data. Most failures are logged and turned into a
 * null result rather than thrown. The DAO must be set through its setter before export or
 * getUchazecRC is called.
 */
package cz.zcu.stag.manager.vymenaDat.prostupnostStudia;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;
import cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatDAO;
import cz.zcu.util.xml.AntiXXEUtils;
import cz.zcu.util.xml.JAXBUtils;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FilenameUtils;

/**
 * Implementace manageru {@link PrenosDatManager}.
 *
 */
public class PrenosDatManagerImpl implements PrenosDatManager {

    /** Logger. */
    private static final Logger logger = Logger.getLogger(PrenosDatManagerImpl.class);
    /** Indikace DEBUG módu loggeru. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Nastavi DAO pro export dat.
     *
     * @param exportDatDAO
     *      ExportDatDAO
     */
    public void setExportDatDAO(ExportDatDAO exportDatDAO) {
        this.exportDatDAO = exportDatDAO;
    }

    /** ExportDatDAO pro volání DAO metod */
    private ExportDatDAO exportDatDAO;

    /** Prefix vytvořeného souboru */
    private static final String TEMP_FILE_PREFIX = "export-xml-";
    /** Suffix vytvořeného souboru */
    private static final String TEMP_FILE_SUFFIX = ".tmp";

    // ------------------------------ METHODS ------------------------------


    @Override
    public File getExportedXMLFile(String typ, String rodneCislo, LocalDateTime now) throws IOException {
        logger.info("Export dat - budou exportovana data pro: ", new Object[]{typ, rodneCislo});
        Data data;
        // Any typ other than "vyjezd" or "uchazec", including unknown values, falls back to the
        // student query. A null typ throws NullPointerException, as any switch on a String does.
        switch(typ){
            case "student":
                data = exportDatDAO.selectStudentInformace(rodneCislo, now);
                break;
            case "vyjezd":
                data = exportDatDAO.selectVyjezdInformace(rodneCislo, now);
                break;
            case "uchazec":
                data = exportDatDAO.selectUchazecInformace(rodneCislo, now);
                break;
            default:
                data = exportDatDAO.selectStudentInformace(rodneCislo, now);
                break;
        }

        // The DAO may return null; the caller then gets null, never an empty file.
        if (data != null){
            // The prefix carries typ, so a student export gets a name like
            // "export-xml-student…tmp".
            File temp = File.createTempFile(TEMP_FILE_PREFIX + typ, TEMP_FILE_SUFFIX);
            // The file is removed only when the JVM exits normally, so the caller can read it
            // after this method returns.
            temp.deleteOnExit();
            // Try-with-resources closes the stream before temp is returned. JAXB and transformer
            // errors become a null result, while an IOException propagates to the caller. A partly
            // written file stays on disk until exit.
            try(OutputStream os = new FileOutputStream(temp)){
                createXMLFile(data, os);
            }catch (JAXBException e){
                logger.error("Export dat - chyba pri generovani dat pro: ", new Object[]{e, typ, rodneCislo});
                return null;
            }catch (TransformerException e){
                logger.error("Export dat - chyba pri transformaci dat pro: ", new Object[]{e, typ, rodneCislo});
                return null;
            }
            return temp;
        }else{
            logger.error("Export dat - nebyla vygenerovana data pro: ", new Object[]{typ, rodneCislo});
            return null;
        }
    }

    @Override
    public Data getData(GenericUploadedFile file) {
        // Returns null when the extension is not xml, when copying fails, or when parsing fails; a
        // null file throws on getFileName.
        logger.info("Import dat - budou nactena data ze souboru: ", new Object[]{file.getFileName()});
        if (isXMLFile(file)){
            File xmlFile = getImportedXMLFile(file);
            if (xmlFile != null){
                return parseXMLFile(xmlFile);
            }
        }
        return null;
    }

    /**
     * Vraci rodne cislo uchazece.
     *
     * @param kontidno
     *      ID osoby
     * @return String
     */
    @Override
    public String getUchazecRC(long kontidno){
        return exportDatDAO.selectUchazecRC(kontidno);
    }

    /**
     * Zapise zadana data ve formatu XML do zadaneho streamu.
     *
     * @param data
     *      Data
     * @param os
     *      Vystupni stream
     *
     * @throws JAXBException
     *      Pokud nastanou chyby pri generovani
     * @throws TransformerException
     *      Pokud nastanou problemy pri transformaci
     */
    private void createXMLFile(Data data, OutputStream os) throws JAXBException, TransformerException {
        JAXBContext con = JAXBUtils.getJAXBContext(Data.class);

        Marshaller mar = con.createMarshaller();
        // JAXB first marshals into a DOM tree, and a separate Transformer then serialises it,
        // setting indentation explicitly.
        mar.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        DOMResult domResult = new DOMResult();
        mar.marshal(data, domResult);

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // This is the Apache xslt output property for the indent width; it sets four spaces per
        // level.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        transformer.transform(new DOMSource(domResult.getNode()), new StreamResult(os));
    }

    /**
     * Indikuje jestli je zadany soubor ve formatu XML
     *
     * @param file
     *      Soubor
     * @return boolean
     */
    private boolean isXMLFile(GenericUploadedFile file){
        // FilenameUtils returns an empty string when there is no extension. So "data.XML" passes,
        // but "data" and "data.xml.gz" do not.
        String extension = FilenameUtils.getExtension(file.getFileName());
        if (extension != null){
            return "xml".equals(extension.toLowerCase());
        }else{
            return false;
        }
    }

    /**
     * Vraci ze zadaneho streamu file.
     *
     * @param file
     *      Soubor, ktery chceme nacist
     *
     * @return File
     */
    private File getImportedXMLFile(GenericUploadedFile file){
        try{
            // The upload is copied to disk so that parsing reads from a regular file stream.
            File tempFile = File.createTempFile("import-xml-", ".tmp");
            tempFile.deleteOnExit();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            // If copying fails, the IOException is caught below and the method returns null.
            HelperFunctions.copyStreamToStream(file.getInputStream(), bufferedOutputStream);
            bufferedOutputStream.close();
            return tempFile;
        }catch (IOException e) {
            logger.error("Import dat - chyba pri kopirovani souboru ze streamu", new Object[]{e});
            return null;
        }
    }

    /**
     * Vraci ze zadaneho XML souboru objekt data.
     *
     * @param file
     *      Soubor
     * @return Data
     */
    private Data parseXMLFile(File file){
        // The outer catch covers errors while creating the context or the unmarshaller.
        try{
            JAXBContext con = JAXBUtils.getJAXBContext(Data.class);
            Unmarshaller unmarshaller = con.createUnmarshaller();
            try(InputStream is = new FileInputStream(file)){
                // The input goes through a source built by AntiXXEUtils, not straight to the
                // unmarshaller.
                return (Data)unmarshaller.unmarshal(AntiXXEUtils.createSafeSourceForUnmarshaller(is));
            }catch (IOException e) {
                logger.error("Import dat - chyba pri parsovani souboru", new Object[]{e});
                return null;
            } catch (UnmarshalException e) {
                logger.userError("Import dat - chyba pri parsovani souboru", new Object[]{e.getMessage()});
                return null;
            }
        }catch (JAXBException e){
            logger.error("Import dat - chyba pri parsovani souboru", new Object[]{e});
            return null;
        }
    }

}
