/*
 * Static helpers that open PDFs, URLs, files and JARs with the operating system's tools, taking
 * either a Windows branch or a Linux branch. The branch is chosen by isLinux, which detects the OS
 * once from the os.name property and caches the result in a static field. On Windows, file
 * arguments go through cmd.exe start and are wrapped in double quotes by quoteForCmd. On Linux,
 * the argument is passed as one element to xdg-open.
 */
package cz.zcu.stag.rozvrheditor.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Pomocne tridy pro praci s rozpoznanym operacnim systemem.
 */
public class SystemUtils {

    /**
     * Stays null until the first isLinux call.
     */
    private static Boolean linux;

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
        } else {
            // Any name containing neither "windows" nor "nt" also counts as Linux, so "mac os x"
            // takes the Linux branch.
            linux = OS.indexOf("windows") == -1 && OS.indexOf("nt") == -1;
        }
    }

    private static String quoteForCmd(String arg) throws IOException {
        // Rejects null and any argument containing a double quote, which the surrounding quotes
        // could not hold.
        if (arg == null || arg.indexOf('"') >= 0) {
            throw new IOException("Neplatny argument: " + arg);
        }
        return "\"" + arg + "\"";
    }

    public static void executePDF(String commandLine) throws IOException {
        if (!isLinux()) {
            Runtime.getRuntime().exec(new String[]{"cmd.exe", "/c", "start", "\"\"", quoteForCmd(commandLine)});
        } else {
            // cesta se predava jako jediny argument, uvozovky by se jinak predaly doslova
            Runtime.getRuntime().exec(new String[]{"xdg-open", commandLine});
        }
    }

    public static void executeURL(String url) throws IOException {
        if (!isLinux()) {
            if (Desktop.isDesktopSupported()) {
                try {
                    Desktop.getDesktop().browse(new URI(url));
                } catch (URISyntaxException e) {
                }
            }
        } else {
            Runtime.getRuntime().exec(new String[]{"xdg-open", url});
        }
    }

    public static void executeFileAndStay(String commandLine) throws IOException {
        if (!isLinux()) {
            Runtime.getRuntime().exec(new String[]{"cmd.exe", "/k", "start", "\"\"", quoteForCmd(commandLine)});
        } else {
            Runtime.getRuntime().exec(new String[]{"xdg-open", commandLine});
        }
    }

    public static void executeJAR(String commandLine) throws IOException {
        if (!isLinux()) {
            Runtime.getRuntime().exec("jre\\bin\\java.exe -jar " + commandLine);
        } else {
            Runtime.getRuntime().exec("jre/bin/java -jar " + commandLine);
        }
    }
}
