/*
 * Collects every ConnectorJob bean from the Spring application context, finds one by name, or lets
 * all of them add options to a single parser. Spring must inject the context through
 * setApplicationContext before init runs. Until init has run, lookups see an empty list.
 */
package cz.zcu.stag.forms.connector.jobs;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import joptsimple.OptionParser;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class JobManager implements ApplicationContextAware {

    /**
     * Kolekce nactenych jobu
     */
    private ArrayList jobs = new ArrayList();

    /**
     * Aplikacni kontext
     */
    private ApplicationContext applicationContext;
    
    /**
     * Adresar aplikace
     */
    private static File rootDir = null;
    
    
    /**
     * Inicializace tridy. Naplni kolekci dostupnych jobu.
     */
    public void init() {
        
        Map map =  applicationContext.getBeansOfType(ConnectorJob.class);
        Iterator it = map.values().iterator();
        while(it.hasNext()) {
          ConnectorJob job = (ConnectorJob) it.next();
          jobs.add(job);
        }
    }

    
    /**
     * Resolves the process working directory on first call rather than the location of the program
     * files, and caches it in a static field shared by all instances.
     */
    public static File getProgramRootDir() {
        
        if (rootDir == null) {
            rootDir = new File(System.getProperty("user.dir"));
        }
        
        return rootDir;
    }
    
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
  
    /**
     * @return Kolekce nactenych jobu
     */
    public ArrayList getJobs() {
        return jobs;
    }
    

	public ConnectorJob getJobByName(String name) {
		
		for (int i = 0; i < jobs.size(); i++) {
			ConnectorJob job = (ConnectorJob) jobs.get(i);
			// Matching ignores case, so "Import" finds a job named "import". The first match in
			// list order wins, and null means no job has that name.
			if (job.getName().equalsIgnoreCase(name)) {
				return job;
			}
		}
		return null;
	}
	
	public void configureOptionParser(OptionParser parser) {
		
		for (int i = 0; i < jobs.size(); i++) {
			ConnectorJob job = (ConnectorJob) jobs.get(i);
			job.configureOptionParser(parser);
		}
	}
}
