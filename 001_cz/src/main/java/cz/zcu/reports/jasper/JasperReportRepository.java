/*
 * Contract for looking up reports by name, compiling all sources matching patterns into a map of
 * failures per report name, and resolving resource files by path.
 */
package cz.zcu.reports.jasper;

import java.io.IOException;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;

import org.springframework.core.io.Resource;

public interface JasperReportRepository {

    JasperReport getJasperReport(String reportName) throws Exception;

    Map<String, Exception> compileAllReports(String... reportPatterns) throws JRException, IOException;

    Resource getReportResource(String resourcePath);

}
