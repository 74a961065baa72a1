/*
 * Opens files, URLs and JARs with the platform launcher, choosing between xdg-open and cmd.exe
 * start from a lazily cached OS check. Any OS name containing neither "windows" nor "nt" takes the
 * Linux path.
 */
package cz.zcu.stag.swingapp.utils;

import java.io.File;
import java.io.IOException;

public class SystemUtils {

    private static Boolean linux;

    /**
     * The first call runs detectOS and caches the answer in the static Boolean for later calls.
     */
    public static boolean isLinux() {
        if (linux == null) {
            detectOS();
        }
        return linux;
    }

    private static void detectOS() {
        String OS = System.getProperty("os.name").toLowerCase();
        if (OS.indexOf("linux") != -1) {
            linux = true;
            return;
        }
        linux = OS.indexOf("windows") == -1 && OS.indexOf("nt") == -1;
    }

    private static String[] windowsStartCommand(String cmdOption, String target) {
        // Builds cmd.exe with /c or /k, then start "" "target". The empty quoted title keeps start
        // from treating the quoted target as a window title, and embedded quotes become %22.
        return new String[]{"cmd.exe", cmdOption, "start", "\"\"", "\"" + target.replace("\"", "%22") + "\""};
    }

    public static void executePDF(String commandLine) throws IOException {
        if (!isLinux()) {
            // /c closes the cmd window after start, whereas the /k used by the other methods keeps
            // it open.
            Runtime.getRuntime().exec(windowsStartCommand("/c", commandLine));
        }
        else {
            Runtime.getRuntime().exec(new String[]{"xdg-open", commandLine});
        }
    }

    public static void executeURL(String commandLine) throws IOException {
        if (!isLinux()) {
            Runtime.getRuntime().exec(windowsStartCommand("/k", commandLine));
        }
        else {
            Runtime.getRuntime().exec(new String[]{"xdg-open", commandLine});
        }
    }

    public static void executeFileAndStay(String commandLine) throws IOException {
        if (!isLinux()) {
            Runtime.getRuntime().exec(windowsStartCommand("/k", commandLine));
        }
        else {
            Runtime.getRuntime().exec(new String[]{"xdg-open", commandLine});
        }
    }

    /**
     * Tries the bundled jre relative to the working directory first. On Windows only, if that
     * fails to launch, it falls back to java on the PATH, waits for it to finish and prints its
     * exit code.
     */
    public static void executeJAR(String commandLine) throws IOException {

        if (!isLinux()) {
            try {
                Runtime.getRuntime().exec("jre\\bin\\java.exe -jar " + commandLine);
            } catch (IOException e) {
                //lokalni java nejde spustit, zkusime systemovou
                Process p = Runtime.getRuntime().exec("java -jar " + commandLine);
                try {
                    p.waitFor();

                    System.out.println(p.exitValue());
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
        else {
            Runtime.getRuntime().exec("jre/bin/java -jar " + commandLine);
        }
    }

    public static void executeFileAndStay(File file) throws IOException {
        if (isLinux()) {
            Runtime.getRuntime().exec(new String[]{"xdg-open", file.getAbsolutePath()});
        }
        else
            Runtime.getRuntime().exec(windowsStartCommand("/k", file.getAbsolutePath()));
    }

}
