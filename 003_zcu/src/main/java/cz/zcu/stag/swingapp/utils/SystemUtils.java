/*
 * Launches external files, URLs, JARs and the application's own start script through the platform
 * shell, choosing Windows cmd.exe or Linux xdg-open and scripts. Each public method first calls
 * isLinux, which runs detectOS once and caches the answer in the shared linux field.
 */
package cz.zcu.stag.swingapp.utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemUtils {
	/**
	 * Stays null until detectOS first runs, then holds true for Linux or an unknown OS and false
	 * for Windows.
	 */
	private static Boolean linux;

	public static boolean isLinux() {
		if (linux == null) {
			detectOS();
		}
		return linux;
	
	}

	private static void detectOS() {
		// For example, "Mac OS X" becomes "mac os x", which contains neither "linux", "windows"
		// nor "nt", so it falls to the last branch and counts as Linux.
		String OS = System.getProperty("os.name").toLowerCase();

		if (OS.indexOf("linux") != -1) {
			linux = true;
		} else if ((OS.indexOf("windows") != -1) || (OS.indexOf("nt") != -1)) {
			linux = false;
		} else {
			//neznamy OS se bere jako linux
			linux = true;
		}
	}
	
	public static void executePDF(String commandLine) throws IOException {
		if (!isLinux()) { 
			Runtime.getRuntime().exec("cmd.exe /c \"" +  commandLine + "\"");
		} else {
			Runtime.getRuntime().exec("xdg-open \"" + commandLine + "\"");		
		}
	}
	
	public static void executeURL(String commandLine) throws IOException {
		if (!isLinux()) { 
			Runtime.getRuntime().exec("cmd.exe /k start " +  commandLine);
		} else {
			Runtime.getRuntime().exec("xdg-open " + commandLine);		
		}	
	}
	
	public static void executeFileAndStay(String commandLine) throws IOException {
		if (!isLinux()) { 
			Runtime.getRuntime().exec("cmd.exe /k start " +  commandLine);
		} else {
			Runtime.getRuntime().exec("xdg-open " + commandLine);		
		}
	}
	
	public static void runApplication() throws IOException {
		// The timestamp only goes down to the minute, so two launches in the same minute get the
		// same runner log name.
		String date = new SimpleDateFormat("yyyy-MM-dd_HH-mm").format(new Date());
		if (!isLinux()) { 
			Runtime.getRuntime().exec("cmd /C run.bat rerun > log/" +  date +"runner.log 2>&1");
		} else {
			Runtime.getRuntime().exec("run.sh");		
		}
	}
	
	public static void executeJAR(String commandLine) throws IOException {
		if (!isLinux()) { 
			try {
				// If the bundled JRE launcher cannot be started, exec throws IOException. The
				// fallback then runs java from the PATH, waits for it and prints its exit code.
				Runtime.getRuntime().exec("jre\\bin\\java.exe -jar " +  commandLine);
			} catch(IOException e) {
				Process p = Runtime.getRuntime().exec("java -jar " + commandLine);
				
				try {
					p.waitFor();
					System.out.println(p.exitValue());
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			Runtime.getRuntime().exec("jre/bin/java -jar " + commandLine);		
		}
	}
	
	public static void executeFileAndStay(File file) throws IOException {
		if (isLinux()) {
			Runtime.getRuntime().exec("xdg-open " + file.getAbsolutePath());
		} else {
			Runtime.getRuntime().exec("cmd.exe /k start " + file.getAbsolutePath());
		}
	}

	public static void main(String[] args) throws IOException {
		runApplication();
	}
}
