/*
 * Answers monitoring requests that pick an action through the request's "action" parameter: the
 * version text, logged exception statistics, an application self-test or a system self-test, each
 * written as plain UTF-8 text. init looks up the Spring web context and an optional version bean
 * once and shares them with every later request. The self-tests first check how the application
 * started and whether its data sources are reachable, and then ask each Spring bean that
 * implements the matching self-test interface; problems found are tagged with the bean name and
 * merged into one result. Any other action goes to myProcessRequest for subclasses, and each
 * request ends by clearing the log context.
 */
package cz.zcu.util.app;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;
import cz.zcu.logging.impl.log4j.exceptions.LogErrorsStatistics;
import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;
import cz.zcu.util.spring.context.FaultTolerantServletContextLoaderListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** Testovaci servlet pro monitorovaci/testovaci ucely. Obsahuje metody pro self-test a metody pro identifikaci verze a
 *  obsluhuje tyto metody testovacich servletu: <code>invokeCommonSelfTest</code> a <code>invokeSelfTest</code>.
 */
public class GenericTestServlet extends HttpServlet {

	/**
	 * Logger shared by all instances; errors from self-tests and request handling are written
	 * here.
	 */
	private static final Logger logger                 = Logger.getLogger(GenericTestServlet.class);	
    private static final boolean isDebugEnabled        = logger.isDebugEnabled();	
	
	/** Self-testy OK trvajici dele nez tento cas v milisekundach se zaloguji do logu na urovni INFO. */
	private static final long MIN_TIME_SELFTEST_TO_LOG=300L;
	
    /**
     * Stays null when there is no context or it holds no bean named "versionBean"; getVersion then
     * reports UNKNOWN.
     */
    protected VersionBean versionBean;
    /**
     * Null when the web context is missing or its lookup failed; the self-tests then report
     * CRITICAL.
     */
    protected ApplicationContext context;
    
    @Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		
    	// Nahrat application context a bean s verzi
        try {
        	// The lookup gives null, rather than an exception, when the servlet context holds no
        	// root web context.
        	context = WebApplicationContextUtils.getWebApplicationContext(this.getServletContext()); 
        	// Checking containsBean first means a missing bean leaves versionBean null instead of
        	// throwing.
        	versionBean = ((context!=null) && context.containsBean("versionBean"))?context.getBean("versionBean", VersionBean.class):null;;
    	} catch (Exception e) {
			context = null;
	        logger.error("Chyba pri zjisteni application contextu", e);
		}
    	
        if (context==null){        	
        }
	
    	// Clears the log context filled during startup so it does not carry over to the first
    	// request.
    	LogFactory.getInstance().clearLogContextInstance();
	}
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try{
			request.setCharacterEncoding("UTF-8");			
			
			// The action is compared case-sensitively; a missing or unknown value goes to
			// myProcessRequest.
			String action = request.getParameter("action");			
		    if ("version".equals(action)) {
		    	// Testovaci metoda self-testu verze		    	
		    	response.setContentType("text/plain");
		    	response.setCharacterEncoding("UTF-8");
		    	response.getWriter().print(getVersion()); // Vrati cislo verze
		    	response.flushBuffer();	    	
		    }else if (("exceptions".equals(action)) || ("all-exceptions".equals(action))) {
		    	// Vypis statistik vyjimek zachycenych v logu
		    	response.setContentType("text/plain");
		    	response.setCharacterEncoding("UTF-8");
		    	// Stays false when there is no context or it holds no LogErrorsStatistics bean,
		    	// which leads to the NOT SUPPORTED reply.
		    	boolean nejaky=false;
		    	if ((context!=null)) {
		    		Map<String, LogErrorsStatistics> beansOfType=context.getBeansOfType(LogErrorsStatistics.class);
			    	for (LogErrorsStatistics logErrorsStatistics : beansOfType.values()) {
			    		nejaky=true;
			    		// "exceptions" prints only the critical exceptions, "all-exceptions"
			    		// prints every recorded one.
			    		response.getWriter().println(("exceptions".equals(action))?logErrorsStatistics.getCriticalExceptionsText():logErrorsStatistics.getAllExceptionsText());
					}
		    	}
		    	if (!nejaky){
		    		response.getWriter().println("NOT SUPPORTED BY THIS APP");
		    	}
		    	response.flushBuffer();	    	
		    }else if ("selftest".equals(action)) {
		    	// Testovaci metoda self-testu aplikace
		    	response.setContentType("text/plain");
		    	response.setCharacterEncoding("UTF-8");
		    	SelfTestResult testResult2=null;
		    	try{		    		
		    		testResult2=invokeCommonSelfTest();
		    		// The application's own invokeSelfTest runs only with a context and after the
		    		// common checks found no problem, so the worst early result is not replaced by
		    		// a later OK.
		    		if ((context!=null) && ((testResult2==null) || (testResult2.isOk()))){
		    			testResult2 = invokeSelfTest();
		    		}
		    	}catch (Exception e){
		    		logger.error("Chyba pri self-testu aplikace", e);
		    		testResult2 = new SelfTestResult(SelfTestResult.Level.CRITICAL, "Chyba pri self-testu aplikace: '"+e.getMessage()+"'");
		    	}		    	 
		    	// A null result means no problem, so the monitor receives the standard OK text.
		    	if (testResult2==null){
		    		testResult2=SelfTestResult.RESULT_OK;		    		
		    	}
		    	response.getWriter().print(testResult2.getAsStringForMonitoringSingleApp());
		    	response.flushBuffer();		    	
		    	
		    }else if ("systemtest".equals(action)) {
		    	// Testovaci metoda self-testu systemove komponenty aplikace
		    	response.setContentType("text/plain");
		    	response.setCharacterEncoding("UTF-8");
		    	SelfTestResult testResult2=null;
		    	try{		    		
		    		// Same chain as selftest, but starting from the SystemSelfTestable beans
		    		// instead of the common checks.
		    		testResult2 = invokeSystemSelfTest();
		    		if ((context!=null) && ((testResult2==null) || (testResult2.isOk()))){
		    			testResult2 = invokeSelfTest();
		    		}
		    	}catch (Exception e){
		    		logger.error("Chyba pri system self-testu aplikace", e);
		    		testResult2 = new SelfTestResult(SelfTestResult.Level.CRITICAL, "Chyba pri system self-testu aplikace: '"+e.getMessage()+"'");
		    	}		    	 
		    	if (testResult2==null){
		    		testResult2=SelfTestResult.RESULT_OK;		    		
		    	}
		    	response.getWriter().print(testResult2.getAsStringForMonitoringSingleApp());
		    	response.flushBuffer();		    	
		    	
		    }else {
				try{
					// Exceptions from subclass handling are logged and not rethrown, so the client
					// may get an empty reply.
					myProcessRequest(request, response);
		    	}catch (Exception e){
		    		logger.error("Chyba pri zpracovani pozadavku na TestServletu aplikace", e);
		    	}
		    }
			
		} finally{
			// Runs on every path, including errors, so per-request log context never leaks into
			// the next request served on this thread.
			LogFactory.getInstance().clearLogContextInstance();			
		}
	    
	}

	/** Potomek zde muze implementovat zpracovani ostatnich pozadavku (jine hodnoty parametru action).
	*/
	protected void myProcessRequest(HttpServletRequest request, HttpServletResponse response) throws IOException{
		
	}

	/** Vrati cislo verze, pro tuto implementaci z VersionBean nastaveneho ve Spring ApplicationContext, pokud takovy vubec existuje.
	 *  Potomci tridy mohou metodu pretizit a vracet cislo verze zjistene jinym zpusobem. */
	public String getVersion() {
		// Subclasses can override this to read the version from elsewhere.
		return (versionBean==null)?"UNKNOWN":versionBean.getVersionId();
	}	

	
	/**
	 * Metoda pro kontrolu stavu aplikace. Vola se pri self-testu aplikace.
	 * 
	 * @return Vraci nejzavaznejsi z nalezenych problemu, nebo null pokud je vsechno v poradku.
	 */
	private SelfTestResult invokeCommonSelfTest() {
		// Sbirame nalezene problemy
		List<SelfTestResult> testResultsProblems = new ArrayList<SelfTestResult>(4);
		
		// 1. Faultolerantni kontrola
		SelfTestResult faultTolerantSelfTestResult=null;
		// True only when the startup check returned null; a thrown exception leaves it false.
		boolean faultTolerantTestResultOk=false;
		try{
			faultTolerantSelfTestResult = invokeFaultTolerantSelfTest();
			faultTolerantTestResultOk=faultTolerantSelfTestResult==null;
		}catch (Exception e) {
			logger.error("Chyba pri self-testu, faultTolerantSelfTest", e);
			faultTolerantSelfTestResult = new SelfTestResult(SelfTestResult.Level.CRITICAL, "Chyba pri self-testu, faultTolerantSelfTest. Chyba: " + e.getMessage());
		}		
		// Only a non-OK result counts as a problem.
		if ((faultTolerantSelfTestResult != null) && (!faultTolerantSelfTestResult.isOk())) {
			testResultsProblems.add(faultTolerantSelfTestResult);
		}
		if (context!=null){
			// The bean self-tests are skipped after a failed startup check, since a broken context
			// or data source would make them fail anyway.
			if (faultTolerantTestResultOk){
				// 2. Test beanu implementujicich ApplicationSelfTestable
				Map<String, ApplicationSelfTestable> selfTestableMap=context.getBeansOfType(ApplicationSelfTestable.class, false, false);		
				// With both flags false, getBeansOfType lists only singletons and does not force
				// lazy beans or factory beans to initialize just for the test.
				for (Map.Entry<String, ApplicationSelfTestable> selfTestableBean : selfTestableMap.entrySet()) {
					SelfTestResult selfTestResult=null;
					try {
						long startTime=System.currentTimeMillis();
						selfTestResult=selfTestableBean.getValue().invokeApplicationSelfTest();
						long endTime=System.currentTimeMillis();
						// A slow test is logged at INFO only when it passed; failing tests are
						// reported through the result anyway.
						if ((endTime-startTime)>MIN_TIME_SELFTEST_TO_LOG){
							if ((selfTestResult==null) || (selfTestResult.isOk())){
								// Zalogovat
								logger.info("Selftest trva dele nez "+MIN_TIME_SELFTEST_TO_LOG+" ms: "+selfTestableBean.getKey()+"->"+selfTestableBean.getValue().getClass().getName());
							}							
						}
					} catch (Exception e) {
						logger.error("Chyba pri self-testu, bean: " + selfTestableBean.getKey() + ".", e);
						// A thrown exception counts as ERROR for that bean, and the loop goes on
						// with the next bean.
						selfTestResult = new SelfTestResult(SelfTestResult.Level.ERROR, "Chyba pri self-testu, bean: " + selfTestableBean.getKey() +  ". Chyba: " + e.getMessage());
					}
					if ((selfTestResult!=null) && (!selfTestResult.isOk())){				
						// The bean name is appended so the monitor can tell which component
						// failed; for example a message "Low disk space" from bean "diskTester"
						// becomes "Low disk space (komponenta diskTester)".
						selfTestResult = new SelfTestResult(selfTestResult.getLevel() , (selfTestResult.getMessage()==null?"":selfTestResult.getMessage()) + " (komponenta " + selfTestableBean.getKey() + ")");
						testResultsProblems.add(selfTestResult);
					}
				}
			}
		}else{
			// A null context means Spring never started, reported as CRITICAL without running any
			// bean test.
			testResultsProblems.add(new SelfTestResult(SelfTestResult.Level.CRITICAL, "Aplikace zrejme vubec nenabehla!"));
		}			
	
		// The collected problems are merged into one result; an empty list means no problem was
		// found.
		return SelfTestResult.combineManyResultsGetOnlyMostSeriousLevel(testResultsProblems);
	}	
	
	/**
	 * Metoda pro kontrolu stavu systemu. Vola se pri systemovem self-testu aplikace.
	 * 
	 * @return Vraci nejzavaznejsi z nalezenych problemu, nebo null pokud je vsechno v poradku.
	 */
	private SelfTestResult invokeSystemSelfTest() {
		// Sbirame nalezene problemy
		List<SelfTestResult> testResultsProblems = new ArrayList<SelfTestResult>(4);
		
		// Unlike invokeCommonSelfTest, this path does not run the startup and data-source check
		// first.
		if (context!=null){
			// Test beanu implementujicich SystemSelfTestable
			Map<String, SystemSelfTestable> selfTestableMap=context.getBeansOfType(SystemSelfTestable.class, false, false);		
			for (Map.Entry<String, SystemSelfTestable> selfTestableBean : selfTestableMap.entrySet()) {
				SelfTestResult selfTestResult=null;
				try {
					long startTime=System.currentTimeMillis();
					selfTestResult=selfTestableBean.getValue().invokeSystemSelfTest();
					long endTime=System.currentTimeMillis();
					if ((endTime-startTime)>MIN_TIME_SELFTEST_TO_LOG){
						if ((selfTestResult==null) || (selfTestResult.isOk())){
							// Zalogovat
							logger.info("System selftest trva dele nez "+MIN_TIME_SELFTEST_TO_LOG+" ms: "+selfTestableBean.getKey()+"->"+selfTestableBean.getValue().getClass().getName());
						}							
					}
				} catch (Exception e) {
					logger.error("Chyba pri system self-testu, bean: " + selfTestableBean.getKey() + ".", e);
					// As in the application test, an exception from one bean becomes an ERROR
					// result and does not stop the others.
					selfTestResult = new SelfTestResult(SelfTestResult.Level.ERROR, "Chyba pri system self-testu, bean: " + selfTestableBean.getKey() +  ". Chyba: " + e.getMessage());
				}
				if ((selfTestResult!=null) && (!selfTestResult.isOk())){				
					selfTestResult = new SelfTestResult(selfTestResult.getLevel() , (selfTestResult.getMessage()==null?"":selfTestResult.getMessage()) + " (komponenta " + selfTestableBean.getKey() + ")");
					testResultsProblems.add(selfTestResult);
				}
			}
		}else{
			testResultsProblems.add(new SelfTestResult(SelfTestResult.Level.CRITICAL, "Aplikace zrejme vubec nenabehla!"));
		}			
	
		return SelfTestResult.combineManyResultsGetOnlyMostSeriousLevel(testResultsProblems);
	}	
	
	/**
	 * Kontrola, zda aplikace nabehla spravne a zda jsou dostupne vsechny zdroje dat.
	 * 
	 * @return null pokud je vsechno OK, jinak vysledek s popisem problemu.
	 */
	public SelfTestResult invokeFaultTolerantSelfTest(){
		// A failed startup is reported as CRITICAL, with the startup exception's message when one
		// was kept.
		if (!FaultTolerantContextLoaderListener.wasCleanStartupServlet()){
			Exception exception=FaultTolerantServletContextLoaderListener.getContextStartupExceptionServlet();
			String s="Aplikace nenabehla spravne";
			if (exception!=null){
				s+=". Vyjimka pri startu aplikace (pouze message): "+exception.getMessage(); 
			}
			return new SelfTestResult(SelfTestResult.Level.CRITICAL, s);
		}		
		// Maps each unreachable data source name to its description.
		Set<Map.Entry<String, String>> entries=FaultTolerantServletContextLoaderListener.getBrokenDatasources().entrySet();
		if (!entries.isEmpty()){
			StringBuilder names=new StringBuilder();
			for (Map.Entry<String, String> sourcePair : entries) {
				// Adds a separator before every entry but the first.
				if (!names.isEmpty()){
					names.append(", ");
				}
				// Each entry is shown as "name (description)", for example "mainDb (connection
				// refused)".
				names.append(sourcePair.getKey());
				names.append(" (");
				names.append(sourcePair.getValue());
				names.append(")");
			}		
			// The data-source check also stops the test here; reaching the end means startup and
			// all data sources are fine.
			return new SelfTestResult(SelfTestResult.Level.CRITICAL, "Nejsou dostupne tyto zdroje dat (databaze): "+names);
		}
		return null;
	}

	/**
	 * Metoda pro kontrolu stavu aplikace. Potomci ji mohou pretizit a implementovat vlastni self-test.
	 * 
	 * @return null pokud je vsechno OK, jinak vysledek s popisem problemu.
	 */
	public SelfTestResult invokeSelfTest() {
		// The default has nothing extra to check; subclasses override this for their own tests.
		return null;
	}

}
