/*
 * Calls every public method that DAO beans declare or override themselves, using made-up argument
 * values, after the Spring context is refreshed, so that their SQL runs at least once and failures
 * are logged. Spring injects the context first; the refresh event then starts run. run gathers all
 * DaoSupport beans, builds one SQLTestedMethod per callable method, and invokes each in turn.
 * Methods inherited unchanged from Object and the Spring and proxy DAO base classes are filtered
 * out by a list built in the constructor. Arguments come from a fixed table of simple types, or
 * else from any bean of the wanted type in the context.
 */
package cz.zcu.util.sql.test;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DaoSupport;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

public class SQLTester implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {
	private static final Logger logger = Logger.getLogger(SQLTester.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not switch the debug
	 * output in runTest.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private ApplicationContext applicationContext;
	/**
	 * Public methods of Object and the DAO base classes; any DAO method equal to one of these is
	 * not tested.
	 */
	private Method[] notTestedMethods;

	public SQLTester() {
		initNotTestedMethods();
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		run();
	}

	private void initNotTestedMethods() {
		List<Method> list = new ArrayList<>(128);
		// Method.equals compares declaring class, name, parameter types and return type, so a
		// method a DAO overrides no longer matches these entries and stays testable.
		list.addAll(Arrays.asList(Object.class.getMethods()));
		list.addAll(Arrays.asList(DaoSupport.class.getMethods()));
		list.addAll(Arrays.asList(JdbcDaoSupport.class.getMethods()));
		list.addAll(Arrays.asList(NamedParameterJdbcDaoSupport.class.getMethods()));
		list.addAll(Arrays.asList(ProxyJdbcTemplate.class.getMethods()));
		list.addAll(Arrays.asList(ProxyNamedParameterJdbcDaoSupport.class.getMethods()));
		notTestedMethods = list.toArray(new Method[list.size()]);
	}

	public void run() {
		List<SQLTestedMethod> tests = new ArrayList<>(1024);
		// All tests are collected before any runs; a bean whose preparation throws is logged and
		// skipped, and the other beans continue.
		Map<String, DaoSupport> beansOfType = applicationContext.getBeansOfType(DaoSupport.class);
		for (Map.Entry<String, DaoSupport> entry : beansOfType.entrySet()) {
			String beanName = entry.getKey();
			try {
				prepareForDAO(entry.getValue(), beanName, tests);
			} catch (Exception e) {
				logger.error("Chyba pri parsovani beanu: " + beanName, e);
			}
		}

		logger.info("Bude otestovano celkem metod: " + tests.size());
		// i numbers the tests from 1 for the progress log, e.g. "Test (3 / 40)".
		int i = 0;
		for (SQLTestedMethod test : tests) {
			++i;
			logger.info("Test (" + i + " / " + tests.size() + "): " + test.getBeanName() + "." + test.getMethod().getName() + "(" + test.paramTypesToString() + ")");
			runTest(test);
		}
	}

	private void prepareForDAO(Object daoObject, String beanName, List<SQLTestedMethod> tests) {
		// getMethods yields public methods including inherited ones; the base-class ones are
		// dropped later in prepareForMethod.
		Method[] methods = daoObject.getClass().getMethods();
		for (Method method : methods) {
			if (testThisMethod(method)) {
				prepareForMethod(daoObject, beanName, method, tests);
			}
		}
	}

	private boolean testThisMethod(Method method) {
		return (method.getModifiers() & Modifier.PUBLIC) != 0;
	}

	private void prepareForMethod(Object daoObject, String beanName, Method method, List<SQLTestedMethod> tests) {
		// pokud je primo v nejake podtride tzn. neni zdedena...
		for (Method objectMethod : notTestedMethods) {
			if (objectMethod.equals(method)) {
				return;
			}
		}

		Class<?>[] parameterTypes = method.getParameterTypes();
		Object[] parameterValues = new Object[parameterTypes.length];
		// A method is queued only if every parameter got a value; one unresolvable type drops the
		// whole method, with a warning logged for each such type.
		boolean ok = true;
		for (int i = 0; i < parameterTypes.length; ++i) {
			Class<?> parameterType = parameterTypes[i];
			Object value = prepareTestValueForType(parameterType);
			parameterValues[i] = value;
			if (value == null) {
				logger.warn("Neumim pripravit testovaci hodnotu pro typ: " + parameterType.getName());
				ok = false;
			}
		}
		if (ok) {
			tests.add(new SQLTestedMethod(method, beanName, daoObject, parameterValues, parameterTypes));
		}
	}

	/**
	 * Returns a sample value for a parameter type, or null if none is found.
	 * ClassUtils.isAssignable(parameterType, X) asks whether an X may be passed, with primitives
	 * matched through their wrappers, so the order of checks decides: an Object or CharSequence
	 * parameter gets "KIV", int gets 1, and a Number parameter fails the String check but gets
	 * Integer 1.
	 */
	private Object prepareTestValueForType(Class<?> parameterType) {
		Object value = null;
		if (parameterType.isArray()) {
			prepareTestValueForType(parameterType.getComponentType());
			try {
				// An empty array of the component type, so the method runs with no elements.
				value = Array.newInstance(parameterType.getComponentType(), 0); // 0 prvku, at se odladi metoda
			} catch (Exception e) {
				logger.error("Chyba pri vytvareni pole!", e);
			}
		} else if (ClassUtils.isAssignable(parameterType, String.class)) {
			value = "KIV";
		} else if (ClassUtils.isAssignable(parameterType, Integer.class)) {
			value = new Integer(1);
		} else if (ClassUtils.isAssignable(parameterType, Long.class)) {
			value = new Long(1);
		} else if (ClassUtils.isAssignable(parameterType, Byte.class)) {
			value = new Byte("1");
		} else if (ClassUtils.isAssignable(parameterType, Double.class)) {
			value = new Double(1.0);
		} else if (ClassUtils.isAssignable(parameterType, Boolean.class)) {
			value = new Boolean(false);
		} else if (ClassUtils.isAssignable(parameterType, Float.class)) {
			value = new Float(1.0f);
		} else if (ClassUtils.isAssignable(parameterType, Locale.class)) {
			value = new Locale("cs");
		} else if (ClassUtils.isAssignable(parameterType, Date.class)) {
			value = new Date();
		} else if (ClassUtils.isAssignable(parameterType, Map.class)) {
			value = Collections.EMPTY_MAP;
		} else if (ClassUtils.isAssignable(parameterType, List.class)) {
			value = Collections.EMPTY_LIST;
		} else if (ClassUtils.isAssignable(parameterType, Set.class)) {
			value = Collections.EMPTY_SET;
		} else if (ClassUtils.isAssignable(parameterType, InputStream.class)) {
			value = new ByteArrayInputStream(new byte[0]);
		} else if (ClassUtils.isAssignable(parameterType, RowMapper.class)) {
			value = new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					return null;
				}
			};
		}

		// For any other type, a bean of that type from the context is used, the first one the map
		// yields; if there is none, null marks the method as untestable.
		if (value == null) {
			// pokusime se najit instanci nebo tridu/rozhrani s odvozenim parameterType
			Map<String, ?> beansOfType = applicationContext.getBeansOfType(parameterType);
			if (beansOfType.size() > 0) {
				value = beansOfType.values().iterator().next();
			}
		}

		return value;
	}

	/**
	 * Invokes the prepared method and logs its result at debug level. An
	 * IncorrectResultSizeDataAccessException, thrown alone or as the cause of a
	 * SQLTesterException, counts as a pass because a wrong result count is accepted. Any other
	 * exception is logged as TEST-ERROR together with the argument values, and the run goes on.
	 */
	private void runTest(SQLTestedMethod test) {
		Object daoObject = test.getBean();
		Method method = test.getMethod();
		String paramsString = test.paramTypesToString();
		Object[] parameterValues = test.getParameterValues();

		if (isDebugEnabled) {
			logger.debug("Volam metodu " + daoObject.getClass().getSimpleName() + "." + method.getName() + "(" + paramsString + ") ...");
		}
		try {
			Object result = ReflectionUtils.invokeMethod(method, daoObject, parameterValues);
			if (isDebugEnabled) {
				logger.debug("Vysledek volani: " + DebugUtils.genericToString(result, 2, true));
			}
		} catch (IncorrectResultSizeDataAccessException ex) {
			// spatny pocet validnich prvku je ok
		} catch (SQLTesterException ex) {
			Throwable cause = ex.getCause();
			if (!(cause instanceof IncorrectResultSizeDataAccessException)) {
				logger.error("TEST-ERROR: Chyba pri TESTU metody " + test.getBeanName() + "." + method.getName() + "(" + test.paramValuesToString() + "): " + ex.getMessage());
			}
		} catch (Exception e) {
			logger.error("TEST-ERROR: Chyba pri volani metody " + test.getBeanName() + "." + method.getName() + "(" + test.paramValuesToString() + ")", e);
		}
	}

	/**
	 * One prepared call: the method, the bean it is invoked on and the bean's name, plus the
	 * argument values and their declared types, index for index.
	 */
	public class SQLTestedMethod {
		private Method method;
		private String beanName;
		private Object bean;
		private Object[] parameterValues;
		private Class<?>[] parameterTypes;

		public SQLTestedMethod(Method method, String beanName, Object bean, Object[] parameterValues, Class<?>[] parameterTypes) {
			this.method = method;
			this.beanName = beanName;
			this.bean = bean;
			this.parameterValues = parameterValues;
			this.parameterTypes = parameterTypes;
		}

		public String paramTypesToString() {
			StringBuilder buf = new StringBuilder(128);
			for (Class<?> parameterType : parameterTypes) {
				if (buf.length() > 0) {
					buf.append(", ");
				}
				// Simple names joined by ", ", e.g. "String, int".
				buf.append(parameterType == null ? "null" : parameterType.getSimpleName());
			}
			return buf.toString();
		}

		public String paramValuesToString() {
			StringBuilder buf = new StringBuilder(128);
			for (Object parameterValue : parameterValues) {
				if (buf.length() > 0) {
					buf.append(", ");
				}
				// Each value is rendered by DebugUtils.genericToString with the same arguments as
				// the debug log of results.
				buf.append(parameterValue == null ? "null" : DebugUtils.genericToString(parameterValue, 2, true));
			}
			return buf.toString();
		}

		public Class<?>[] getParameterTypes() {
			return parameterTypes;
		}

		public Method getMethod() {
			return method;
		}

		public String getBeanName() {
			return beanName;
		}

		public Object getBean() {
			return bean;
		}

		public Object[] getParameterValues() {
			return parameterValues;
		}
	}
}
