package cz.zcu.util.app;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;

import org.apache.commons.io.FileUtils;

/**
 * Self-checker pro "mozky" (Spring komponenty) implementujici ApplicationSelfTestable, ktery kontroluje dostatek volneho mista na disku v IS/STAG temp adresari a v systemovem temp adresari
 * 
 */
public class DiskFreeSpaceSelfTester implements ApplicationSelfTestable{
	
	private static final Logger logger                 = Logger.getLogger(DiskFreeSpaceSelfTester.class);	
    private static final boolean isDebugEnabled        = logger.isDebugEnabled();	
    
    /** Pocet bajtu v jednom MB. */
    private static final long MEGA = 1024L * 1024L;

    /** Limit, pri kterem uz hlasi chybu. */
    public static final long SYSTEM_TEMP_DRIVE_MINIMUM_FREE = 512 * MEGA;	
    /** Limit, pri kterem uz hlasi WARNING. */
    public static final long SYSTEM_TEMP_DRIVE_WARNING_FREE = 2 * 1024 * MEGA;	
    
    /** V IS/STAG tmp dir musi byt kolik volneho mista: Xmx*2+STAG_TMP_DRIVE_PLUS_SIZE */
    public static final long STAG_TMP_DRIVE_HEAP_MAX_MULTIPLIER = 2;	
    /** V IS/STAG tmp dir musi byt alespon STAG_TMP_DRIVE_PLUS_SIZE volneho mista. */
    public static final long STAG_TMP_DRIVE_PLUS_SIZE = 20 * 1024 * MEGA;	

    /** Limit, pri kterem uz hlasi WARNING pro IS/STAG tmp dir: Xmx*2+STAG_TMP_DRIVE_PLUS_SIZE - STAG_TMP_DRIVE_WARNING */
    public static final long STAG_TMP_DRIVE_WARNING = 10 * 1024 * MEGA;	

    /** Limit, pri kterem uz hlasi CHYBU pro IS/STAG tmp dir: minimalne STAG_TMP_DRIVE_MIN_ERROR volneho mista na disku v IS/STAG temp adresari. */
    public static final long STAG_TMP_DRIVE_MIN_ERROR = 5 * 1024 * MEGA;

    private boolean demoServer = false;
		
	/**
	 * The IS/STAG temp dir is checked first and its first problem is returned, so the system temp
	 * dir is checked only when that one passes. Any exception becomes CRITICAL.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		try {
			
			// 1. Kontrola mista v adresari IS/STAG tmp dir
			// Na demo serveru se WARNING nehlasi, CHYBA ano.
			long usableSpace=getUsableSpaceInStagTmpDir(); 
			final MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
			// Example: a 4 GB max heap gives 4*2+20 = 28 GB, so WARNING starts below 28-10 = 18
			// GB. getMax() returns -1 when the heap maximum is undefined, which puts the warning
			// limit just under 10 GB.
			long sousledneLimityPodleXmx=memoryBean.getHeapMemoryUsage().getMax() * STAG_TMP_DRIVE_HEAP_MAX_MULTIPLIER + STAG_TMP_DRIVE_PLUS_SIZE;
			// The fixed 5 GB ERROR limit is checked before the heap-based WARNING limit and also
			// applies on demo servers.
			if (usableSpace < STAG_TMP_DRIVE_MIN_ERROR){
				return new SelfTestResult(SelfTestResult.Level.ERROR, "Malo mista na disku (v IS/STAG temp adresari: " + HelperFunctions.getStagTempDir().getAbsolutePath() + "), volne misto: " + (usableSpace / MEGA) 
						+ " MB, limit " + (STAG_TMP_DRIVE_MIN_ERROR / MEGA) + " MB");						
			}else if (!demoServer && (usableSpace < (sousledneLimityPodleXmx - STAG_TMP_DRIVE_WARNING))){ 
				return new SelfTestResult(SelfTestResult.Level.WARNING, "Malo mista na disku (v IS/STAG temp adresari: " + HelperFunctions.getStagTempDir().getAbsolutePath() + "), volne misto: " + (usableSpace / MEGA) 
						+ " MB, limit " + ((sousledneLimityPodleXmx - STAG_TMP_DRIVE_WARNING) / MEGA) + " MB");						
			}

			// 2. Kontrola mista v adresari systemoveho temp dir (zde bezi testy)
			usableSpace=getUsableSpaceInSystemTmpDir(); 
		
			if (usableSpace < SYSTEM_TEMP_DRIVE_MINIMUM_FREE){
				return new SelfTestResult(SelfTestResult.Level.ERROR, "Malo mista na disku (test bezi v tmp adresari), volne misto: " + (usableSpace / MEGA) + " MB, limit " + (SYSTEM_TEMP_DRIVE_MINIMUM_FREE / MEGA) + " MB");						
			}else if (usableSpace < SYSTEM_TEMP_DRIVE_WARNING_FREE){ 
				return new SelfTestResult(SelfTestResult.Level.WARNING, "Malo mista na disku (test bezi v tmp adresari), volne misto: " + (usableSpace / MEGA) + " MB, limit " + (SYSTEM_TEMP_DRIVE_WARNING_FREE / MEGA) + " MB");						
			}			
			
			return SelfTestResult.RESULT_OK;
			
		} catch (Exception e) {
			logger.error("Chyba pri self-testu, DiskFreeSpaceSelfTester", e);
			return new SelfTestResult(SelfTestResult.Level.CRITICAL, "Chyba pri self-testu, DiskFreeSpaceSelfTester. Chyba: " + e.getMessage());
		}		
	}
	
	/** Pouzitim metody getUsableSpace() vrati volne misto pro temp adresar systemu. */
	public long getUsableSpaceInSystemTmpDir() throws Exception{		
		// Measures the partition by creating a real temp file, so a temp dir that cannot take a
		// file fails with an exception. deleteQuietly also accepts the null left when creation
		// failed.
		File tempFile=null;
		try{
		     tempFile=File.createTempFile("tst", "spc");
		     return tempFile.getUsableSpace();
		} finally {
			FileUtils.deleteQuietly(tempFile);
		}		
	}
	
	/** Pouzitim metody getUsableSpace() vrati volne misto pro IS/STAG temp adresar. */
	public long getUsableSpaceInStagTmpDir() throws Exception{		
		File tempFile=HelperFunctions.getStagTempDir();
		return tempFile.getUsableSpace();		
	}

	public void setDemoServer(boolean demoServer) {
		this.demoServer = demoServer;
	}
	
	
}
