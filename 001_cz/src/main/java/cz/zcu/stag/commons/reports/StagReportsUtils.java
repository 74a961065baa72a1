/*
 * Fills compiled JasperReports templates with data and exports them as PDF, either returning the
 * bytes or writing them to an HTTP response. Every path puts REPORT_LOCALE, REPORT_RESOURCE_BUNDLE
 * and SUBREPORT_DIR into the parameter map before filling. The putPdfToOutputStream overloads only
 * adapt servlet or generic request types, default the data-source type to map collections and the
 * disposition to inline, and then meet in the full overload. That overload calls createPDF and
 * writes headers and bytes.
 */
package cz.zcu.stag.commons.reports;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.impl.GenericServletRequest;
import cz.zcu.wrappers.impl.GenericServletResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Formáty tisků
 * 
 * - používáme dva formáty 1. kolekce MAPů (JRMapCollectionDataSource) a 2. kolekce JAVA Beanů (JRBeanCollectionDataSource)
 * 
 * - první je výchozí a používá se tehdy, pokud nezadám, nic jiného
 * 
 */
public class StagReportsUtils {

    public static final String SESSION_BEAN = "sessionBean";

    private static final Logger logger = Logger.getLogger(StagReportsUtils.class);

    /**
     * Relative to the web root and appended to realRootPath both for template lookup and for
     * SUBREPORT_DIR; for example, root /app gives /app/WEB-INF/classes/jasper/.
     */
    public static final String JASPER_REPORTS_PATH = "/WEB-INF/classes/jasper/";

    /**
     * Selector for createPDF's collectionOf: each element is read as a Map row, and any unknown
     * selector value also falls back to this.
     */
    public static final byte JASPER_COLLECTION_OF_MAP = 1;

    /**
     * Selects JRBeanCollectionDataSource, whose fields are read as bean properties of each
     * element.
     */
    public static final byte JASPER_COLLECTION_OF_BEAN = 2;

    /**
     * rela je otevřen při spuštění PDF v prohlížeči
     */
    public static final String CONTENT_DISPOSITION_INLINE = "inline";

    /**
     * rela otevře FileDownloadDialog prohlížeče (Uložit jako)
     */
    public static final String CONTENT_DISPOSITION_ATTACHMENT = "attachment";

    /**
     * Unpacks a ReportInput. Here reportsDir is used as a bare prefix, so it must end with a
     * separator, because the name and .jasper are appended directly.
     */
    public static byte[] getPdfContent(ReportInput reportInput, String reportsDir) throws JRException {
        return getPdfContent(reportInput.getParams(), reportInput.getData(), reportInput.getReportName(), reportsDir,
                reportInput.getLocale());
    }

    /**
     * Unlike createPDF, this defaults a null locale to Czech and uses reportsDir as given, without
     * adding JASPER_REPORTS_PATH. The data is always read as a map collection.
     */
    public static byte[] getPdfContent(Map params, Collection col, String reportName, String reportsDir,
            Locale requestedLocale) throws JRException {
        // A caller-supplied map is modified in place: the three report parameters are added to it
        // and stay there after the call.
        if (params == null) {
            params = new HashMap();
        }
        if (requestedLocale == null) {
            requestedLocale = TextUtils.LOCALE_CZ;
        }
        params.put("REPORT_LOCALE", requestedLocale);
        params.put("REPORT_RESOURCE_BUNDLE", ResourceInfo.getResourceInfo(requestedLocale).getResourceBundleAdapter());
        params.put("SUBREPORT_DIR", reportsDir);

        JRDataSource jrds = new JRMapCollectionDataSource(col);
        // The template path is plain concatenation; for example, reportsDir /r/ and name list give
        // /r/list.jasper.
        JasperPrint jp = JasperFillManager.fillReport(reportsDir + reportName + ".jasper", params, jrds);
        return JasperExportManager.exportReportToPdf(jp);
    }

    /**
     * Vytvoří PDF ze sestavy načtené ze vstupního proudu.
     * 
     * @param params
     * @param col
     * @param reportInputStream
     * @param reportsDirForClassLoader
     * @param requestedLocale
     * @return obsah PDF
     * @throws JRException
     */
    public static byte[] getPdfContent(Map params, Collection col, InputStream reportInputStream, String reportsDirForClassLoader, Locale requestedLocale) throws JRException {
        if (params == null) {
            params = new HashMap();
        }
        if (requestedLocale == null) {
            requestedLocale = TextUtils.LOCALE_CZ;
        }
        params.put("REPORT_LOCALE", requestedLocale);
        params.put("REPORT_RESOURCE_BUNDLE", ResourceInfo.getResourceInfo(requestedLocale).getResourceBundleAdapter());
        params.put("SUBREPORT_DIR", reportsDirForClassLoader);

        JRDataSource jrds = new JRMapCollectionDataSource(col);
        // The template comes from the stream, so reportsDirForClassLoader is only handed to the
        // report as SUBREPORT_DIR; this method itself reads nothing from that directory.
        JasperPrint jp = JasperFillManager.fillReport(reportInputStream, params, jrds);
        return JasperExportManager.exportReportToPdf(jp);
    }

    public static void putPdfToOutputStream(String user, Map params, Collection col, String reportName,
            String outPdfName, HttpServletRequest request, HttpServletResponse response,
            ServletContext context) {
        // Defaults to map rows and, through the realRootPath overload, to inline disposition.
        putPdfToOutputStream(user, params, col, JASPER_COLLECTION_OF_MAP, reportName, outPdfName, request, response, context);
    }

    /**
     * 
     * @param user
     * @param params
     * @param col
     * @param reportName
     * @param outPdfName
     * @param contentDisposition
     *            hodnota <strong>inline</strong> nebo <strong>attachment</strong>, kde <strong>inline</strong> znamená otevřít pdf v prohlížeči (pokud umí)
     * @param request
     * @param response
     * @param context
     */
    public static void putPdfToOutputStream(String user, Map params, Collection col, String reportName,
            String outPdfName, String contentDisposition, HttpServletRequest request, HttpServletResponse response,
            ServletContext context) {
        // Wraps the servlet request once and reuses that wrapper inside the response wrapper, so
        // both refer to one request object.
        GenericServletRequest genericServletRequest = new GenericServletRequest(request);
        // context.getRealPath("/") supplies the root under which JASPER_REPORTS_PATH and the
        // template are resolved.
        putPdfToOutputStream(user, params, col, JASPER_COLLECTION_OF_MAP, reportName, outPdfName, contentDisposition,
                genericServletRequest, new GenericServletResponse(genericServletRequest, response), context.getRealPath("/"));
    }

    public static void putPdfToOutputStream(String user, Map params, Collection col, byte collectionOf,
            String reportName, String outPdfName, HttpServletRequest request, HttpServletResponse response,
            ServletContext context) {
        GenericServletRequest genericServletRequest = new GenericServletRequest(request);
        putPdfToOutputStream(user, params, col, collectionOf, reportName, outPdfName,
                genericServletRequest, new GenericServletResponse(genericServletRequest, response), context.getRealPath("/"));
    }

    public static void putPdfToOutputStream(String user, Map params, Collection col, String reportName,
            String outPdfName, GenericRequest request, GenericResponse response, GenericContext context) {
        // The generic-context form takes the same route, resolving the root from the context and
        // defaulting to map rows.
        putPdfToOutputStream(user, params, col, JASPER_COLLECTION_OF_MAP, reportName, outPdfName,
                request, response, context.getRealPath("/"));
    }

    /**
     * Zapíše PDF do odpovědi s Content-Disposition <strong>inline</strong>.
     * 
     * @param user
     * @param params
     * @param col
     * @param collectionOf
     * @param reportName
     * @param outPdfName
     * @param request
     * @param response
     * @param realRootPath
     */
    public static void putPdfToOutputStream(String user, Map params, Collection col, byte collectionOf,
            String reportName, String outPdfName, GenericRequest request, GenericResponse response,
            String realRootPath) {
        // Every overload without an explicit disposition ends here, so the PDF opens in the
        // browser by default.
        putPdfToOutputStream(user, params, col, collectionOf, reportName, outPdfName, CONTENT_DISPOSITION_INLINE,
                request, response, realRootPath);
    }
    
    
    public static byte[] createPDF(Map params, Collection col, byte collectionOf,
            String reportName, GenericRequest request, String realRootPath) throws Exception {
        // locale z parametru "portalLocale", jinak z požadavku
        String portalLocale = null;
        Locale usedLocale;
        // A portalLocale parameter takes precedence; for example, portalLocale=en yields a
        // language-only Locale en with no country. Without that parameter, the request's own
        // locale is used.
        if ((portalLocale = request.getParameter("portalLocale")) == null) {
            // fallback
            usedLocale = request.getLocale();
        } else {
            usedLocale = new Locale(portalLocale);
        }
                
        return createPDF(params, col, collectionOf, reportName, usedLocale, realRootPath );
    }
    
    public static byte[] createPDF(Map params, Collection col, byte collectionOf,
            String reportName, Locale locale, String realRootPath) throws Exception {
     
        // Null params get a fresh map; a supplied map gains the three report keys, which the
        // caller can see afterwards.
        if (params == null) {
            params = new HashMap();
        }

        // The locale is used exactly as given; the request-based overload has already chosen it.
        params.put("REPORT_LOCALE", locale);
        params.put("REPORT_RESOURCE_BUNDLE", ResourceInfo.getResourceInfo(locale).getResourceBundleAdapter());
        // Subreports resolve against the same directory as the main template.
        params.put("SUBREPORT_DIR", realRootPath + JASPER_REPORTS_PATH);

        JRDataSource jrds = null;
        // Example: collectionOf 2 reads bean properties, while 1 or any other byte, such as 0,
        // reads map entries.
        switch (collectionOf) {
            case JASPER_COLLECTION_OF_MAP:
                jrds = new JRMapCollectionDataSource(col);
                break;
            case JASPER_COLLECTION_OF_BEAN:
                jrds = new JRBeanCollectionDataSource(col);
                break;
            default:
                jrds = new JRMapCollectionDataSource(col);
                break;
        }
        JasperPrint jp = JasperFillManager.fillReport(realRootPath + JASPER_REPORTS_PATH
                + reportName + ".jasper", params, jrds);
        byte[] bytes = JasperExportManager.exportReportToPdf(jp);
        return bytes;
    }


    /**
     * 
     * @param user
     * @param params
     * @param col
     * @param collectionOf
     * @param reportName
     * @param outPdfName
     * @param contentDisposition
     *            hodnota <strong>inline</strong> nebo <strong>attachment</strong>, kde <strong>inline</strong> znamená otevřít pdf v prohlížeči (pokud umí)
     * @param request
     * @param response
     * @param realRootPath
     */
    public static void putPdfToOutputStream(String user, Map params, Collection col, byte collectionOf,
            String reportName, String outPdfName, String contentDisposition, GenericRequest request, GenericResponse response,
            String realRootPath) {
        try {
            // The whole PDF is built before anything touches the response, so if filling throws,
            // no header or byte is written and the error is only logged.
            byte [] bytes = createPDF(params, col, collectionOf, reportName, request, realRootPath);
            response.setContentType("application/pdf");
            // The length is known up front because the complete PDF is held in memory as one
            // array.
            response.setContentLength(bytes.length);
            response.setHeader("Expires", "0");
            // Together with Expires 0, these directives tell browsers and caches not to reuse or
            // store the document.
            response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");
            // The header value is built from the disposition and outPdfName with .pdf appended;
            // for example, outPdfName report gives report.pdf.
            response.setHeader("Content-Disposition", HelperFunctions.generateContentDispositionHeaderValue(contentDisposition, outPdfName + ".pdf"));
            OutputStream outstream = response.getOutputStream();
            outstream.write(bytes);
            outstream.flush();
            outstream.close();
        } catch (Exception e) {
            // The error is logged with the user, report name, file name and parameters, and it is
            // not rethrown, so the method returns normally even when no PDF was sent.
            logger.error("\nUser: " + user + ",\nreport name: " + reportName + ",\nout PDF name: " + outPdfName
                    + ",\nparams: " + (params != null ? params.toString() : "null") + ",\n" + e.getMessage(), e);
        }
    }

 
}
