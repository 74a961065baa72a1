/*
 * Runs a manual logging check. It points log4j at a test properties file, loads a Spring context
 * from the classpath and takes the logFactory bean from it. It then fills the shared context
 * attributes with a module name, a user name and a map of request attributes. Finally it logs one
 * error that wraps an SQLException, passing an ObdobiBean as the second argument. The attributes
 * are set before the error call.
 */
package cz.zcu.logging.impl.test;

import cz.zcu.javabeans.ObdobiBean;
import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.UncategorizedSQLException;

public class LoggingTest {
    private static final Logger logger = Logger.getLogger(LoggingTest.class);
    public static void main(String[] args){

        //nastaveni log4j propertiu pro test, ac je nastave v aplikacnim kontextu
        java.net.URL url = org.apache.log4j.helpers.Loader.getResource("cz/zcu/logging/impl/test/log4j-test.properties");
        // The properties are applied to the log4j repository before the Spring context is created.
        org.apache.log4j.helpers.OptionConverter.selectAndConfigure(url, null, org.apache.log4j.LogManager.getLoggerRepository());

        ClassPathXmlApplicationContext appContext = new ClassPathXmlApplicationContext("/cz/zcu/logging/impl/test/applicationContext.xml");
        LogFactory logFactory = appContext.getBean("logFactory", LogFactory.class);

        //nastaveni promennych kontextu
        LogFactory.getContextAttributes().setModuleName("TESTOVACI_MODUL");
        LogFactory.getContextAttributes().setUserName("TESTOVACI_UZIVATEL");

        Map value = new HashMap();
        value.put("req_attr1","asdasd");
        value.put("req_attr2","asdasd");
        // The map goes into the same shared context attributes under the key "request_attributes".
        LogFactory.getContextAttributes().put("request_attributes", value);

        ObdobiBean bean = new ObdobiBean();
        bean.setAkademRok("2010");
        bean.setObdobi("ZS");

                      //zachytavana vyjimka throwable, ALE NE TRANZITIVNI(!)
        logger.error(new UncategorizedSQLException("aaa", "aaa", new SQLException("chyba ORA-20401")), bean);

        try {
            // Pauses 500 ms after the error call, before main returns.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
