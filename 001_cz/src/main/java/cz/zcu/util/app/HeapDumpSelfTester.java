/*
 * Reports a WARNING when any file exists in the heap-dump folder under the portal's read-write
 * data directory, listing the file names. A missing data directory or folder counts as no problem,
 * and a missing folder is created for later checks. Any exception gives a CRITICAL result instead.
 */
package cz.zcu.util.app;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Self-checker pro "mozky" (Spring komponenty) implementujici ApplicationSelfTestable, ktery zkontroluje, zda byl na portalu vytvoren Java Heap Dump a pokud ano, alarmuje.
 * 
 */
public class HeapDumpSelfTester implements ApplicationSelfTestable{
	public static final String SUBDIR_FOR_HEAPDUMPS ="tmp/javaheapdump";
	
	private static final Logger logger                 = Logger.getLogger(HeapDumpSelfTester.class);	
    private static final boolean isDebugEnabled        = logger.isDebugEnabled();	
	
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		try {
			File rwPortalDir = HelperFunctions.getPortalDataReadWriteDir();
			if(rwPortalDir==null){
				return null;
			}
			File heapDumpsSubDir = new File(rwPortalDir,SUBDIR_FOR_HEAPDUMPS);
			// The first run creates the folder and passes, so an empty folder exists from then on.
			if(!heapDumpsSubDir.isDirectory()){
				// vytvorit
				heapDumpsSubDir.mkdirs();
				return null;
			}
			File[] files=heapDumpsSubDir.listFiles();
			// listFiles gives null when the folder cannot be read, which is treated as no problem.
			if (files==null){
				return null;
			}
			String soubory = Arrays.stream(files).map(File::getName).collect(Collectors.joining(", "));
			// An empty folder joins to an empty string and so passes.
			if(HelperFunctions.isEmpty(soubory)){
				return null;
			}
			return new SelfTestResult(SelfTestResult.Level.WARNING,
					"Pozor, na serveru se nachazi ulozeny Java Heap Dump. V prislusnem adresari PORTAL-data/read-write/"+SUBDIR_FOR_HEAPDUMPS+" se nachazi nasledujici soubory: "+soubory);
			
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, HeapDumpSelfTester", e);
			return new SelfTestResult(SelfTestResult.Level.CRITICAL, "Chyba pri self-testu, HeapDumpSelfTester. Chyba: " + e.getMessage());
		}		
	}
	
	
}
