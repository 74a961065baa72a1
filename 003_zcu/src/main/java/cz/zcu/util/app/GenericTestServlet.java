package cz.zcu.util.app;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;
import cz.zcu.logging.impl.log4j.exceptions.LogErrorsStatistics;
import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;
import cz.zcu.util.spring.context.FaultTolerantServletContextLoaderListener;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Provede self-testy aplikace. Pro provedeni specialnich testu konkretni aplikace prepis metodu invokeSelfTest.
 * 
 * Pro beany typu {@link ApplicationSelfTestable} se pri self-testu volaji jeho metody a dle navratove hodnoty se vraci
 * <br /> - null specifikuje, ze self-test probehnul v poradku
 * <br /> - jinak je popsana chyba selftestu
 * 
 */
public class GenericTestServlet extends HttpServlet {

	private static final Logger logger = Logger.getLogger(GenericTestServlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** Bean s verzi aplikace */
	protected VersionBean versionBean;
	
	/** Web-application-context servletu, nebo null, pokud se jej nepodarilo ziskat */
	protected ApplicationContext context;
	
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		try {
			context = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
			versionBean = (context != null && context.containsBean("versionBean") ? context.getBean("versionBean", VersionBean.class) : null);
		} catch (Exception e) {
			context = null;
			logger.error(e, e);
		}
		if (context == null) {
			logger.error("Chyba pri init() GenericTestServletu - application context je NULL!");
		}
		
		LogFactory.getInstance().clearLogContextInstance();
	}

	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			request.setCharacterEncoding("UTF-8");
			String action = request.getParameter("action");
			if("version".equals(action)){
				response.setContentType("text/plain");
				response.setCharacterEncoding("UTF-8");
				response.getWriter().print(getVersion());
				response.flushBuffer();
			} else if ("exceptions".equals(action) || "all-exceptions".equals(action)) {
				response.setContentType("text/plain");
				response.setCharacterEncoding("UTF-8");
				boolean nejaky = false;
				if (context != null) {
					Map<String, LogErrorsStatistics> beansOfType = context.getBeansOfType(LogErrorsStatistics.class);
					for (LogErrorsStatistics logErrorsStatistics : beansOfType.values()) {
						nejaky = true;
						response.getWriter().println("exceptions".equals(action) ? logErrorsStatistics.getCriticalExceptionsText() : logErrorsStatistics.getAllExceptionsText());
					}
				}
				if (!nejaky) {
					response.getWriter().println("NOT SUPPORTED BY THIS APP");
				}
				response.flushBuffer();
			} else if ("selftest".equals(action)){
				response.setContentType("text/plain");
				response.setCharacterEncoding("UTF-8");
				String testResult = null;
				try {
					testResult = invokeCommonSelfTest();
					if (context != null && testResult == null) {
						testResult = invokeSelfTest();
					}
				} catch (Exception e) {
					//self-test by nemel padat
					logger.error("Chyba pri self-testu aplikace", e);
					testResult = "Chyba pri self-testu aplikace. Chyba: " + e.getMessage();
				} 
				
				if (testResult == null) {
					//vse je v poradku
					response.getWriter().print("running_tested");
				} else {
					logger.error("SelfTest aplikace '" + request.getContextPath() + "' neprosel, chyba: " + testResult);
					
					response.getWriter().print("running_failed: " + testResult);
				}
				response.flushBuffer();
			} else if ("logout".equals(action)) {
				HttpSession session = request.getSession();
				if (session != null) {
					session.invalidate();
				}
			} else {
				try {
					myProcessRequest(request, response);
				} catch (Exception e) {
					logger.error("Chyba pri zpracovani pozadavku na TestServletu aplikace", e);
				}
	
			}		
		} finally {
			LogFactory.getInstance().clearLogContextInstance();
		}
	}
	
	protected void myProcessRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
	
	}

	public String getVersion() {
		return (versionBean == null ? "UNKNOWN" : versionBean.getVersionId());
	}
	
	/**
	 * Spolecny self-test.
	 * 
	 * Return null, pro test OK, jinak text s popisem chyby
	 */
	private String invokeCommonSelfTest() {
		//1. faultTolerantSelfTest
		//2. spring-beany implementujici ApplicationSelfTestable
		
		//1. faultTolerantSelfTest
		try {
			String faultTolerantSelfTest = invokeFaultTolerantSelfTest();
			if (faultTolerantSelfTest != null) {
				return faultTolerantSelfTest + " (faultTolerantSelfTest)";
			}
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, faultTolerantSelfTest", e);
			return "Chyba pri self-testu, faultTolerantSelfTest. Chyba: " + e.getMessage();
		}
		
		//2. ApplicationSelfTestable
		if (context != null) {
			Map<String, ApplicationSelfTestable> selfTestableMap = context.getBeansOfType(ApplicationSelfTestable.class, false, false);
			for (Map.Entry<String, ApplicationSelfTestable> entry : selfTestableMap.entrySet()) {
				String selfTestResult = null;
				try {
					selfTestResult = entry.getValue().invokeApplicationSelfTest();
					if (selfTestResult != null) {
						return selfTestResult + " (spring bean '" + entry.getKey() + "')";
					}
				} catch (Exception e) {
					logger.error("Chyba pri self-testu, bean: '" + entry.getKey() + "'.", e);
					return "Chyba pri self-testu, bean: '" + entry.getKey() + "'. Chyba: " + e.getMessage(); 
				}
			}
			//vse dobre, vratim null
			return null;
		} else {
			return "Chyba pri self-testu: Neni k dispozici application context, aplikace zrejme vubec nenabehla!";
		}
	}
	
	/**
	 * Vrati null v pripade, ze aplikace nabehla spravne a zadny DataSource neni rozbity, jinak textovy popis chyby.
	 */
	public String invokeFaultTolerantSelfTest() {
		if (!FaultTolerantContextLoaderListener.wasCleanStartupServlet()) {
			//aplikace nenabehla v poradku, chyba
			Exception exception = FaultTolerantServletContextLoaderListener.getContextStartupExceptionServlet();
			String s = "Aplikace nenabehla spravne";
			if (exception != null) {
				s += ". Vyjimka pri startu aplikace (pouze message): " + exception.getMessage();
			} 
			return s;
		}

		Set keySet = FaultTolerantServletContextLoaderListener.getBrokenDatasources().keySet();
		if (!keySet.isEmpty()) {
			//neco je rozbite, vratim seznam rozbitych DataSources
			String names = "";
			for (Object datasourceName : keySet) {
				if (names.length() > 0) {
					names += ", ";
				}
				names += datasourceName;
			}
			return "Jsou rozbite tyto DataSources: " + names;
		}		
		
		//vse je v poradku
		return null;
	}
	
	/**
	 * Pro testovani dle konkretni aplikace, vraci null v pripade, ze system je plne v poradku, jinak textovy popis chyby
	 */
	public String invokeSelfTest() {
		return null;
	}
}
