package cz.zcu.reports.jasper;

import cz.zcu.logging.Logger;

import java.io.IOException;
import java.io.InputStream;

import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.renderers.Renderable;
import net.sf.jasperreports.renderers.ResourceRenderer;
import net.sf.jasperreports.repo.InputStreamResource;
import net.sf.jasperreports.repo.RepositoryService;
import net.sf.jasperreports.repo.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;

/**
 * Loader pro automaticke nacitani vnorenych Jasper reportu, ktere se potrebuji
 * vypoctat v nadrazenem Jasper reportu.
 * 
 * Tato trida zaroven zajistuje loadovani obrazku do JasperReports (zdroje s prefixem "genericdao://").
 */
public class JasperReportLoader implements RepositoryService {

    private static final Logger logger = Logger.getLogger(JasperReportLoader.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static final String GENERICDAO_URI_PREFIX = "genericdao://";

    /**
     * Najde a zkompiluje dany report
     */
    public static JasperReport getReport(String reportName) throws Exception {

        // With no repository instance the lookup result is null, so the method throws below
        // instead of returning null; an exception cached for a broken report propagates unchanged
        // from getJasperReport.
        JasperReport jasperReport = JasperReportRepositoryImpl.getInstance() == null ? null
                : JasperReportRepositoryImpl.getInstance().getJasperReport(reportName);
        if (jasperReport == null) {
            String message = "Nelze najit sub-report s nazvem '" + reportName + "'";
            // Names are given without extension because the repository appends one itself:
            // "/x.jasper" would be looked up as "/jasper-compiled/x.jasper.jasper".
            if (reportName != null && reportName.endsWith(".jasper")) {
                message += ". V nazvu je pripona '.jasper', ktera tam nema byt!";
            }

            throw new RuntimeException(message);
        }
        return jasperReport;
    }

    /**
     * @see net.sf.jasperreports.repo.RepositoryService#getResource(java.lang.String)
     */
    @Override
    public Resource getResource(String uri) {
        return getResource(uri, InputStreamResource.class);
    }

    /**
     * @see net.sf.jasperreports.repo.RepositoryService#saveResource(java.lang.String, net.sf.jasperreports.repo.Resource)
     */
    @Override
    public void saveResource(String uri, Resource resource) {
        // nemelo by se volat
    }

    /**
     * @see net.sf.jasperreports.repo.RepositoryService#getResource(java.lang.String, java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    @Override
    public <K extends Resource> K getResource(String uri, Class<K> resourceType) {
        JasperReportRepository jasperReportRepository = 
                JasperReportRepositoryImpl.getInstance();

        InputStream inputStream;
        try {
            // Any URI without the prefix gets null, meaning this service does not supply it.
            if (uri.startsWith(GENERICDAO_URI_PREFIX) == false) {
                return null;
            }

            uri = StringUtils.removeStart(uri, GENERICDAO_URI_PREFIX);

            org.springframework.core.io.Resource reportResource = jasperReportRepository == null
                    ? new ClassPathResource(uri) : jasperReportRepository.getReportResource(uri);
            logger.info("Nacitam zdroj pro report: " + uri + ", nasel jsem Resource: "
                    + reportResource, new Object[0]);

            // The opened stream is not closed here; it is handed to the returned
            // InputStreamResource.
            inputStream = reportResource == null ? null : reportResource.getInputStream();
            if (inputStream == null) {
                return null;
            }

            InputStreamResource inputStreamResource = new InputStreamResource();
            inputStreamResource.setInputStream(inputStream);

            // The cast is unchecked: the result is an InputStreamResource whatever resourceType
            // was requested.
            return (K) inputStreamResource;
        } catch (IOException e) {
            // The overridden method declares no checked exceptions, so an IOException, such as one
            // from a missing classpath file, is wrapped in an unchecked one.
            throw new RuntimeException(e);
        }
    }

    /**
     * True only when the resource is non-null, exists and is readable; unlike getResource, this
     * throws when no repository instance exists instead of falling back to the classpath.
     */
    public static boolean existsResource(String resourcePath) throws Exception {
        if (JasperReportRepositoryImpl.getInstance() == null) {
            throw new RuntimeException(
                    "Chybna konfigurace modulu GenericDAO, nelze najit 'jasperReportRepository'");
        }

        org.springframework.core.io.Resource springResource = JasperReportRepositoryImpl
                .getInstance().getReportResource(resourcePath);

        return springResource != null && springResource.exists() && springResource.isReadable();
    }

    public static Renderable getImage(String resourcePath) throws Exception {
        if (existsResource(resourcePath) == false) {
            throw new IllegalStateException("Resource '" + resourcePath + "' not exists!");
        }

        // The prefix is what makes getResource accept this location; true is passed as the lazy
        // flag.
        return new ResourceImageRenderer(GENERICDAO_URI_PREFIX + resourcePath, true);
    }

    private static class ResourceImageRenderer extends ResourceRenderer {

        private static final long serialVersionUID = 3992080698484022903L;

        public ResourceImageRenderer(String resourceLocation, boolean isLazy) {
            super(resourceLocation, isLazy);
        }

        @Override
        public String getId() {
            // The id is derived only from the location, so renderers for the same path share an
            // id.
            return "ID:" + getResourceLocation();
        }
    }
}
