package cz.zcu.muni.thesescz;

import cz.zcu.muni.MuniDownloadResult;
import cz.zcu.muni.MuniPlagiatInfo;
import cz.zcu.muni.MuniSouborInfo;
import cz.zcu.muni.MuniXMLConstants;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.kvalifprace.KvalifikacniPrace;
import cz.zcu.stag.kvalifprace.KvalifikacniPraceDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.xml.EmptyXMLEntityResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Nastroje pro praci s Theses.CZ.
 */
public class ThesesCZUtils {

    //logger pro tridu
    private static final Logger logger = Logger.getLogger(ThesesCZUtils.class);

    //priznak, ze je zapnuty debug logger (urychleni...)
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // Connect timeout in milliseconds (5 minut).
    public static final int CONNECT_TIMEOUT = 5 * 60 * 1000;

    /*
     * Manager parametru STAGu.
     */
    private ParametryStaguManager parametryStaguManager;

    /*
     * DAO pro prace.
     */
    private KvalifikacniPraceDAO kvalifikacniPraceDAO;
    

    /** Pokud je nastaveno, pouzije se misto uzivatele z parametru THESES_UZIVATEL.*/
    private String thesesUserNameOverride = null;

    /** Pokud je nastaveno, pouzije se misto hesla z parametru THESES_HESLO.*/
    private String thesesPasswordOverride = null;


    /**
     * Vraci URL, ze ktereho si Theses.CZ stahne odevzdany soubor prace; null, pokud neni nastaveno STAG_WS_URL.
     *
     * @param adipIdno
     */
    public String getURLOdevzdanehoSouboru(long adipIdno) {
        String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");

        // Returns null when STAG_WS_URL is empty, so Theses.CZ gets no download address.
        if (HelperFunctions.isEmpty(wsUrl))
            return null;

        return wsUrl+ "/services"+ThesesCZConstants.WEB_SERVICE_FOR_DP_DOWNLOAD+"?adipIdno="+adipIdno;
    }

    /**
     * Vraci true, pokud je integrace pres neosobni ucet Theses.CZ nastavena.
     *
     * @return {@code true}, pokud je integrace pres neosobni ucet Theses.CZ nastavena
     */
    public boolean isThesesCZEnabled(){
        // Enabled means only that a user name is configured, either as an override or from the
        // parameter. The password is not checked.
        return !HelperFunctions.isEmpty(getThesesCZUserName());
    }

    /**
     * Vraci uzivatele k jeho uctu Theses.CZ.
     */
    private String getThesesCZUserName() {
        // An override, even an empty string, takes precedence over the STAG parameter. Only null
        // falls back to the parameter.
        return thesesUserNameOverride != null ? thesesUserNameOverride : parametryStaguManager.selectTextovyParametrUniv(ThesesCZConstants.STAG_PARAM_THESES_UZIVATEL);
    }

    /**
     * Vraci heslo k uctu Theses.CZ.
     */
    private String getThesesCZPassword() {
        return thesesPasswordOverride != null ? thesesPasswordOverride : parametryStaguManager.selectTextovyParametrUniv(ThesesCZConstants.STAG_PARAM_THESES_HESLO);
    }

    public void nastavThesesUserNameOverride(String thesesUserNameOverride) {
        this.thesesUserNameOverride = thesesUserNameOverride;
    }

    public void nastavThesesPasswordOverride(String thesesPasswordOverride) {
        this.thesesPasswordOverride = thesesPasswordOverride;
    }
    
    /**
     * Kontaktuje zadanou URL jako neosobni uzivatel Theses.CZ a vraci navratovy InputStream.
     *
     * @param isPost
     * @param is je-li NOT NULL, zkopiruje se do postData
     * @param targetURL
     */
    public InputStream downloadThesesCZURL(boolean isPost, InputStream is, String targetURL) throws IOException {
        MuniDownloadResult downloadResult = downloadThesesCZURL2(isPost, is, targetURL, null);
        // Returns null when the call yields no result. Otherwise the stream is returned without
        // its metadata.
        return downloadResult == null? null : downloadResult.getInputStream();
    }

    /**
     * Kontaktuje zadanou URL jako neosobni uzivatel Theses.CZ a vraci navratovy InputStream. Umozni nastavit i content type.
     *
     * @param isPost
     * @param is je-li NOT NULL, zkopiruje se do postData
     * @param targetURL
     * @param contentType 
     */
    public InputStream downloadThesesCZURL(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
        MuniDownloadResult downloadResult = downloadThesesCZURL2(isPost, is, targetURL, contentType);
        return downloadResult == null? null : downloadResult.getInputStream();
    }

    /**
     * Kontaktuje zadanou URL jako neosobni uzivatel Theses.CZ a vraci navratovy result (vcetne nastaveneho encoding a typu).
     *
     * @param isPost
     * @param is je-li NOT NULL, zkopiruje se do postData
     * @param targetURL
     */
    public MuniDownloadResult downloadThesesCZURL2(boolean isPost, InputStream is, String targetURL) throws IOException {
        return downloadThesesCZURL2(isPost, is, targetURL, null);
    }

    /**
     * Sluzba se kvuli timeoutu spousti jako thread.
     */
    private class ConnectThread extends Thread {
        /**
         * Written by the worker thread and read by the caller only after join() returns.
         */
        MuniDownloadResult result = null;
        IOException ex = null;
        boolean isPost;
        InputStream is;
        String targetURL;
        String contentType;

        private ConnectThread(boolean post, InputStream is, String targetURL, String contentType) {
            this.isPost = post;
            this.is = is;
            this.targetURL = targetURL;
            this.contentType = contentType;
        }
        @Override
        public void run() {
            try {
                // Runs the real HTTP call on this thread so that downloadThesesCZURL2 can bound
                // the wait with join().
                result = downloadThesesCZURL2Thread(isPost, is, targetURL, contentType);
            } catch (IOException e) {
                logger.error("Interni logovani, nastala chyba ve volani Theses.CZ", e);
                ex = e;
            } catch (Exception e) {
                logger.error("Interni logovani, nastala chyba ve volani Theses.CZ", e);
            }
        }
    }

    /**
     * Kontaktuje zadanou URL jako neosobni uzivatel Theses.CZ a vraci navratovy result (vcetne nastaveneho encoding a typu), vola jako thread kvuli timeoutu.
     *
     * @param isPost
     * @param is je-li NOT NULL, zkopiruje se do postData
     * @param targetURL
     * @param contentType 
     */
    public MuniDownloadResult downloadThesesCZURL2(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {
        ConnectThread connectThread = new ConnectThread(isPost, is, targetURL, contentType);
        connectThread.start();
        try {
            // Waits at most CONNECT_TIMEOUT (5 * 60 * 1000 = 300000 ms). If the thread is still
            // running after that, it is interrupted and the caller gets an IOException, so a hung
            // Theses.CZ call cannot block the caller longer than this.
            connectThread.join(CONNECT_TIMEOUT);
            if (connectThread.isAlive()) {
                connectThread.interrupt();
                throw new IOException("Vypršel čas připojení k systému Theses.CZ");
            }
            // An IOException from the worker thread is rethrown here in the caller's thread. Any
            // other exception is only logged in run(), so the caller then receives a null result
            // instead of an exception.
            if (connectThread.ex != null) {
                throw connectThread.ex;
            }
            return connectThread.result;
        } catch (InterruptedException e) {
            throw new IOException("Interrupted...");
        }
    }

    /**
     * Kontaktuje zadanou URL jako neosobni uzivatel Theses.CZ a vraci navratovy result (vcetne nastaveneho encoding a typu).
     *
     * @param isPost
     * @param is je-li NOT NULL, zkopiruje se do postData
     * @param targetURL
     * @param contentType 
     */
    private MuniDownloadResult downloadThesesCZURL2Thread(boolean isPost, InputStream is, String targetURL, String contentType) throws IOException {

        final String target = targetURL;

        logger.info("Stahuji Theses.CZ URL #1: "+target);
        URL url = new URL(target);
        HttpsURLConnection httpConnection = (HttpsURLConnection) url.openConnection();

        // POST nebo GET
        httpConnection.setRequestMethod(isPost ? "POST" : "GET");
        httpConnection.setInstanceFollowRedirects(true);

        // No caching
        httpConnection.setUseCaches(false);
        httpConnection.setDoOutput(true);
        httpConnection.setDoInput(true);

        // Set request headers
        if (contentType != null) {
            httpConnection.addRequestProperty("Content-Type", contentType);
        }

        //basic authentication
        String auth = getThesesCZUserName() + ":" + getThesesCZPassword();
        // Basic authentication sends "user:password" in Base64. The bytes come from the platform
        // default charset. A null user or password becomes the text "null".
        byte[] encodedBytes = Base64.encodeBase64(auth.getBytes());
        String authEncoded = new String(encodedBytes);

        httpConnection.setRequestProperty("Authorization", "Basic " + authEncoded);

        //pripojeni
        try {
            httpConnection.connect();
        } catch (SocketTimeoutException timeoutEx) {
            throw new IOException("Vypršel čas připojení k systému Theses.CZ");
        }

        // Post the request file.
        if (isPost && is != null) {
            OutputStream outputStream = httpConnection.getOutputStream();
            HelperFunctions.copyStreamToStream(is, outputStream);
        }

        int responseCode = httpConnection.getResponseCode();
        // On 200 the stream is handed to the caller unread, together with the content type,
        // encoding, length and Content-Disposition. The caller is responsible for reading and
        // closing it.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            //vse ok, vrat stream vcetne content typu, kodovani a velikosti
            if (httpConnection.getInputStream() == null) {
                logger.warn("Pozor, httpConncetion.getInputStream() je null i kdyz responseCode == 200. TargetURL: "+targetURL);
            }
            return new MuniDownloadResult(httpConnection.getInputStream(), httpConnection.getContentType(), httpConnection.getContentEncoding(), httpConnection.getContentLength(), httpConnection.getHeaderField("Content-Disposition"));
        }

        //neco je spatne, vyhod vyjimku...
        if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw new IOException("System Theses.CZ odpovedel chybou 401! Pravdepodobne jsou spatne prihlasovaci udaje k neosobnimu uctu!");
        }

        String bodyStr = "";
        InputStream inputStream;
        // For codes other than 200, getInputStream usually throws an IOException. That is caught
        // and logged, so the final exception may carry an empty body.
        try {
            inputStream = httpConnection.getInputStream();
            if (inputStream != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(4 * 1024);
                HelperFunctions.copyStreamToStream(inputStream, bos);
                bodyStr = bos.toString();
            } else {
                logger.warn("httpConnection.getInputStream() je NULL! ResponseCode: "+responseCode);
            }
        } catch (IOException e) {
            //muze nastat, kdyz kod neni 200!
            logger.error("Chyba pri stahovani souboru z Theses.CZ", e);
        }

        throw new IOException("System Theses.CZ odpovedel neocekavanou chybou. HTTP code: "+responseCode+", body: \n"+bodyStr);
    }
    
    /**
     * Zaloguje (v debug rezimu) chybu pri parsovani XML.
     *
     * @param prace
     * @param error
     */
    private void logXmlError(KvalifikacniPrace prace, String error) {
        // Errors are logged only when debug logging was enabled at class load time.
        if (isDebugEnabled) {
            logger.debug("Chyba pri parsovani XML s vysledky validace prace (adipIdno=" + prace.getAdipIdno() + "): " + error);
        }
    }

    /**
     * Zaloguje (v debug rezimu) vyjimku pri parsovani XML.
     *
     * @param prace
     * @param cause
     */
    private void logXmlError(KvalifikacniPrace prace, Exception cause) {
        if (isDebugEnabled) {
            logger.debug("Chyba pri parsovani XML s vysledky validace prace (adipIdno=" + prace.getAdipIdno() + "): "+cause.getMessage(), cause);
        }
    }

    /**
     * Parsuje XML a vrati objekt vcetne seznamu podobnych dokumentu.
     *
     * @see ThesesCZPodobnyDokument
     * @param prace 
     * @param reader 
     */
    public MuniPlagiatInfo getPodobneDokumentyFromXML(KvalifikacniPrace prace, Reader reader) {
        Document document = null;
        MuniPlagiatInfo result = new MuniPlagiatInfo();

        try {
            DocumentFactory documentFactory = new DocumentFactory();
            SAXReader saxReader = new SAXReader(documentFactory, false);

            //content handler pro SAX (implementace org.xml.sax.ContentHandler)
            SAXContentHandler saxContentHandler = new SAXContentHandler();
            saxContentHandler.setDocumentLocator(new LocatorImpl());           
            saxReader.getXMLReader().setContentHandler(saxContentHandler);
            //externi entity se neresolvuji (ochrana proti XXE)
            saxReader.setEntityResolver(EmptyXMLEntityResolver.getInstance());

            //toto je "dom4j" document...
            document = saxReader.read(reader);
            // A missing root element returns null, not an empty result. Callers must handle both
            // cases.
            if (document.getRootElement() == null) {
                logXmlError(prace, "Chybi ROOT element");
                return null;
            }

            //ziska informaci o plagiatorstvi pro dokument
            String elInfoRootText = document.getRootElement().elementText(MuniXMLConstants.EL_PLG_INFO);
            if (!HelperFunctions.isEmpty(elInfoRootText)) {
                result.setInfoText(elInfoRootText);
            }
            

            //seznam plg:record - informace o kazdem souboru...
            List elRecords = document.getRootElement().elements(MuniXMLConstants.EL_PLG_RECORD);
            // A document without plg:record still returns the result with only the overall
            // infotext set, and soubory left unset.
            if (elRecords == null || elRecords.size() == 0) {
                logXmlError(prace, "Neobsahuje zadny element <plg:record>!");
                return result;
            }

            Element elRecord;
            Element elTmpInRecord;
            Element elTmpInGroup;
            Element elPlagiat;
            String recordSenderId;
            String recordThesisId;

            result.setSoubory(new ArrayList<MuniSouborInfo>(elRecords.size()));
            MuniSouborInfo souborInfo;
            ThesesCZPodobnyDokument podobnyDokument;
            Long nasePraceIdno;
            KvalifikacniPrace nasePrace;
            for (int recordIndex=0; recordIndex<elRecords.size(); recordIndex++) {
                elRecord = (Element)elRecords.get(recordIndex);                              

                recordSenderId = elRecord.elementText(MuniXMLConstants.EL_PTS_SENDER_ID);
                recordThesisId = elRecord.elementText(MuniXMLConstants.EL_PTS_THESIS_ID); //pokud nastane shoda Sender ID a THESIS ID v obou souborech (this x other), jde o duplikaci
                souborInfo = new MuniSouborInfo();
                souborInfo.setNazevSouboru(elRecord.elementText(MuniXMLConstants.EL_PTS_FILENAME));
                result.getSoubory().add(souborInfo);

                //odkaz na PDF
                for (Iterator it = elRecord.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR); it.hasNext();) {
                    elTmpInRecord = (Element) it.next();
                    if ("pdf".equals(elTmpInRecord.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
                        souborInfo.setUrlPdfPlagiatInfo(elTmpInRecord.getText());
                        break;
                    }
                }   

                //nastaveni infotextu podle statusu
                Element elSimilarDocuments = elRecord.element(MuniXMLConstants.EL_PLG_SIMILAR_DOCUMENTS);
                Element elPlgInfo = elRecord.element(MuniXMLConstants.EL_PLG_INFO);
                // The file's plg:info may sit directly in the record or inside
                // plg:similar_documents. The direct child takes precedence.
                if (elPlgInfo == null && elSimilarDocuments != null) {
                    elPlgInfo = elSimilarDocuments.element(MuniXMLConstants.EL_PLG_INFO);
                }
                if (elPlgInfo != null) {
                    String status = elPlgInfo.attributeValue(MuniXMLConstants.EL_PLG_STATUS);

                    //pri statusu "5" a "6" se infotext nenastavuje
                    if (!"5".equals(status) && !"6".equals(status)) {
                        souborInfo.setInfoText(elPlgInfo.getText());
                    }

                    //pri statusu "3" se k infotextu pripoji aplikacni zprava
                    if ("3".equals(status)) {
                        souborInfo.setInfoText(elPlgInfo.getText()+ ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getString("prace.plagiaty.neni.text.format.info"));
                    }
                }

                if (elSimilarDocuments != null) {
                    //obj. plg:plagiat (nebo prazdny seznam)
                    List elPlagiaty = elSimilarDocuments.elements(MuniXMLConstants.EL_PLG_PLAGIAT);
                    // The list is attached to souborInfo before filling, so a record whose similar
                    // documents are all skipped as duplicates gets an empty list, not null.
                    List seznamPodobnychDokumentu = new ArrayList(elPlagiaty == null ? 0 : elPlagiaty.size());
                    souborInfo.setPodobneDokumenty(seznamPodobnychDokumentu);

                    if (elPlagiaty != null) {
                        Iterator iterPlagiaty = elPlagiaty.iterator();
                        while (iterPlagiaty.hasNext()) {
                            elPlagiat = (Element)iterPlagiaty.next();

                            String otherSenderId = elPlagiat.elementText(MuniXMLConstants.EL_PTS_SENDER_ID);
                            String otherThesisId = elPlagiat.elementText(MuniXMLConstants.EL_PTS_THESIS_ID); //pokud nastane shoda Sender ID a THESIS ID v obou souborech (this x other), jde o duplikaci
                            // A similar document counts as the same document only when both the
                            // sender ID and the thesis ID match the enclosing record. A null ID on
                            // the record side never matches, so that entry is kept.
                            if (recordThesisId != null && recordThesisId.equals(otherThesisId) && recordSenderId != null && recordSenderId.equals(otherSenderId)) {
                                //je to ten sam dokument
                                continue;
                            }

                            podobnyDokument = new ThesesCZPodobnyDokument();
                            seznamPodobnychDokumentu.add(podobnyDokument);

                            //ziskej informaci o plagiatorstvi
                            Element elInfo = elPlagiat.element(MuniXMLConstants.EL_PLG_INFO);
                            if (elInfo != null) {
                                podobnyDokument.setInfo(elInfo.getText());
                            }

                            String url = elPlagiat.elementText(MuniXMLConstants.EL_PTS_URL);
                            if (url != null) {
                                //je to url na nas dokument?
                                nasePraceIdno = getNasePraceIdnoZURLSouboru(url);
                                if (nasePraceIdno != null) {
                                    nasePrace = kvalifikacniPraceDAO.selectByAdipIdno(nasePraceIdno);
                                    if (nasePrace != null) {
                                        podobnyDokument.setNasePrace(nasePrace);
                                    }
                                }
                            }

                            //nastav zdroj
                            if (elPlagiat.elementText(MuniXMLConstants.EL_DC_TITLE) != null) {                                
                                podobnyDokument.setZdroj(elPlagiat.elementText(MuniXMLConstants.EL_DC_TITLE) + (elPlagiat.elementText(MuniXMLConstants.EL_DC_PUBLISHER) == null ? "" : (" (" + elPlagiat.elementText(MuniXMLConstants.EL_DC_PUBLISHER) + ")")));
                            }

                            //vyplneni autora ze samostatneho elementu
                            Element creatorEl = elPlagiat.element(MuniXMLConstants.EL_PTS_CREATOR);
                            if (creatorEl != null) {                                                                
                                podobnyDokument.setJmenoAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_FORENAME));
                                podobnyDokument.setPrijmeniAutora(creatorEl.elementText(MuniXMLConstants.EL_PTS_SURNAME));                                
                            }
                            
                            podobnyDokument.setNazevSouboru(elPlagiat.elementText(MuniXMLConstants.EL_PTS_FILENAME));
                            podobnyDokument.setInserted(elPlagiat.elementText(MuniXMLConstants.EL_PLG_INSERTED));
                            podobnyDokument.setIdentifier(elPlagiat.elementText(MuniXMLConstants.EL_DC_IDENTIFIER));
                            podobnyDokument.setScore(elPlagiat.elementText(MuniXMLConstants.EL_PLG_SCORE));

                            //odkaz na HTML s informacemi o souboru
                            for (Iterator it = elPlagiat.elementIterator(MuniXMLConstants.EL_PLG_SIMILAR); it.hasNext();) {
                                elTmpInGroup = (Element) it.next();
                                if ("html".equals(elTmpInGroup.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
                                    podobnyDokument.setUrlInfoOSouboru(elTmpInGroup.getText());
                                    break;
                                }
                            }

                            //podobnosti ve formatu pdf
                            for (Iterator it = elPlagiat.elementIterator(MuniXMLConstants.EL_PLG_SIMILARITIES); it.hasNext();) {
                                elTmpInGroup = (Element) it.next();
                                if ("pdf".equals(elTmpInGroup.attributeValue(MuniXMLConstants.EL_PLG_TYPE))) {
                                    podobnyDokument.setSimilarities(elTmpInGroup.getText());
                                    break;
                                }
                            }
                        }
                    }
                }
            } //konec elPlgRecord


            // Parse errors are logged only in debug mode. The partially filled result is still
            // returned.
            return result;
        } catch (DocumentException e) {
            logXmlError(prace, e);
        } catch (SAXException e) {
            logXmlError(prace, e);
        }

        return result;
    }

    /**
     * Pokud dane URL urcuje na nas dokument, tak vrati jeho AdipIdno.
     *
     * @param url
     * @return AdipIdno nasi prace, jinak null
     */
    private Long getNasePraceIdnoZURLSouboru(String url) {
        String wsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
        // Without STAG_WS_URL no URL can be recognised as ours.
        if (wsUrl == null)
            return null;

        //adresa s postfixem, co jsme dali k URL
        final String start = wsUrl + "/services" + ThesesCZConstants.WEB_SERVICE_FOR_DP_DOWNLOAD + "?adipIdno=";
        final String start2 = wsUrl + "/services" + ThesesCZConstants.WEB_SERVICE_FOR_DP_DOWNLOAD_CLASSIS + "?adipIdno=";

        if (url == null) {
            return null;
        }

        try {
            // Requires at least one character after the prefix. A non-numeric tail raises
            // NumberFormatException, which maps to null. The specific prefix is tested first
            // because it also starts with the classic service path.
            if (url.startsWith(start) && url.length() > start.length())
                return Long.valueOf(url.substring(start.length()));
            
            //vytahni z druheho prefixu
            if (url.startsWith(start2) && url.length() > start2.length())
                return Long.valueOf(url.substring(start2.length()));
        } catch (NumberFormatException e) {
            return null;
        }

        return null;
    }


    /**
     * Nastavuje manager parametru STAGu.
     *
     * @param parametryStaguManager
     */
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    /**
     * Nastavuje DAO pro prace.
     *
     * @param kvalifikacniPraceDAO
     */
    public void setKvalifikacniPraceDAO(KvalifikacniPraceDAO kvalifikacniPraceDAO) {
        this.kvalifikacniPraceDAO = kvalifikacniPraceDAO;
    }

   
}
