/*
 * Starts a Spring application context from an XML file at an absolute filesystem path and fetches
 * the bean named absolventiManager as an AbsolventManager. It does nothing further with the bean.
 */
package cz.zcu.stag.dao.absolventi;

import cz.zcu.stag.manager.absolventi.AbsolventManager;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class Test {


    public static void main(String[] args) {


        ApplicationContext context = new FileSystemXmlApplicationContext("/home/developer/programming/idea_projects/STAG/StagPortletsJSR168/WebContent/WEB-INF/datasources.xml");

        AbsolventManager absolventManager = (AbsolventManager) context.getBean("absolventiManager");

    }

}
