/*
 * Contract for a named job that adds its own command-line options to a shared parser and runs with
 * parsed parameters.
 */
package cz.zcu.stag.forms.connector.jobs;

import joptsimple.OptionParser;

public interface ConnectorJob {

    public void execute(JobParameters jobParameters);
    
    public String getName();
    
    public String getDescription();
    
    public StringBuffer getHelp();
    
    public void configureOptionParser(OptionParser parser);
}
