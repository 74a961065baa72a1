/*
 * A Spring context read from CONTEXT_PATH on the classpath, which carries one database's
 * StagDBConfig for its beans to read.
 */
package cz.zcu.util.database;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class StagDBApplicationContext extends ClassPathXmlApplicationContext {
	
	public static final String CONTEXT_PATH = "/cz/zcu/util/database/custom-stag-db-app-context.xml";

	private StagDBConfig stagDBConfig;
	
	public StagDBApplicationContext(StagDBConfig stagDBConfig) {
		// Passing false skips refresh here, and the caller refreshes later, after the config field
		// is set.
		super(new String[] {
				CONTEXT_PATH
				}, false);
		
		this.stagDBConfig = stagDBConfig;
	}
	
	public StagDBConfig getStagDBConfig() {
		return this.stagDBConfig;
	}

}
