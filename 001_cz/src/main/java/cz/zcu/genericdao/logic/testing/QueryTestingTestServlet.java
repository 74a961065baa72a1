/*
 * Exposes the query test suite over HTTP. A request with action=queriesTest runs the suite and
 * writes a plain-text report: a status line, the summary, and on failure the author contacts and
 * per-test details. The suite bean is looked up once in init; when it is absent the endpoint
 * answers with a fixed notice instead of running.
 */
package cz.zcu.genericdao.logic.testing;

import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.util.app.GenericTestServlet;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Instance teto tridy se vyuziva jen ke spousteni unit / integration testu REPORTU.
 *
 */
public class QueryTestingTestServlet extends GenericTestServlet {
	private static final Logger logger = Logger.getLogger(QueryTestingTestServlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private static final long serialVersionUID = 992176241921827803L;
	
	private QueryTestingSuite queryTestingSuite;
	/**
	 * Protected so a subclass can switch to web-service-only testing; it is copied into the
	 * parameters of every run.
	 */
	protected boolean testOnlyWS = false;
	
	
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		WebApplicationContext applicationContext = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		// Any lookup failure leaves the field null; processQueryTest then reports the suite as
		// unsupported instead of init failing.
		try {
			queryTestingSuite = applicationContext.getBean("queryTestingSuite", QueryTestingSuite.class);
		} catch (Exception e) {
			//Nactu jen pokud to je povoleno.
		}

	}
	
	@Override
	protected void myProcessRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The base class handles the request first. Only the queriesTest action adds output here.
		super.myProcessRequest(request, response);
		
		String action = request.getParameter("action");
		if("queriesTest".equals(action)) {
			processQueryTest(request, response);
		}

	}

	private void processQueryTest(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setContentType("text/plain");
		response.setCharacterEncoding("UTF-8");

		PrintWriter writer = response.getWriter();
		if(queryTestingSuite == null) {
			writer.print("Complete test not supported. Spring profile 'query_testing' must be active.");
			return;
		}

		ResourceInfo resourceInfo = ResourceInfo.getResourceInfoCZ();
		
		try {
			QueryTestingParams queryTestingParams = new QueryTestingParams();
			//V modulu WS se testuji jen dotazy webovych sluzeb:
			queryTestingParams.setTestOnlyWS(testOnlyWS);
			QueryTestingResult queryTestingResult = queryTestingSuite.runTests(queryTestingParams);

			// The status token is printed before the details, so the verdict is the first line of
			// the body.
			writer.print(queryTestingResult.isAllTestsPassed() ? "running_tested\n\n" : "running_failed\n\n");
			writer.print(queryTestingResult.getDetailniInfo());
			if(!queryTestingResult.isAllTestsPassed()) {
				writer.print("\n\n");
				// Collects distinct author values from the settings of failed jobs only, dropping
				// nulls. Unfinished jobs are not in that list, so their authors are left out.
				Set<String> mailyAutoru = queryTestingResult.getFailedTests().stream().map(x->x.getQueryDefinition().getSettings().getAuthor()).filter(Predicate.not(Objects::isNull)).collect(Collectors.toSet());
				if(!mailyAutoru.isEmpty()) {
					writer.print("Failed tests author emails:" + String.join(",", mailyAutoru) + "\n");
				}
				writer.print("Failed tests:\n");
				for(QueryExecutionJob failedTest : queryTestingResult.getFailedTests()) {
					writer.print(failedTest.getJobName(resourceInfo));
					if(failedTest.getQueryDefinition() != null) {
						writer.print(" ("+failedTest.getQueryDefinition().getName()+")");
					}
					writer.print("\n");
					writer.print(failedTest.getJobParameters(resourceInfo.getLocale()));
					writer.print("\n");
					String executionExceptionMessage = failedTest.getExecutionExceptionMessage();
					// The message is printed only when it contains the phrase checked here; other
					// messages are omitted, while a stack trace is printed whenever present.
					if(executionExceptionMessage != null && executionExceptionMessage.contains("Chyba pri spusteni query/reportu")) {
						writer.print("Exception message: ");
						writer.print(executionExceptionMessage);
						writer.print("\n\n");
					}  
					String executionExceptionStackTrace = failedTest.getExecutionExceptionStackTrace();
					if(executionExceptionStackTrace != null) {
						writer.print("Exception stack trace: ");
						writer.print(executionExceptionStackTrace);
						writer.print("\n\n");
					}
					
					if(failedTest.isFinishedEmptyReport()) {
						writer.print("Výsledný report je prázdný!");
					}
					// Two newlines end each entry, separating it from the next failed test.
					writer.print("\n");
					writer.print("\n");
				}
			}
		} catch (Exception e) {
			// Any exception during the run is logged, and its message and full stack trace are
			// written to the response after whatever output was already printed.
			logger.error("Chyba pri testu modulu SQLQueries", new Object[] {e});

			writer.print("Chyba pri testu modulu SQLQueries: "+e.getMessage()+"\n"+ExceptionUtils.getStackTrace(e));
		}
	}

	
}
