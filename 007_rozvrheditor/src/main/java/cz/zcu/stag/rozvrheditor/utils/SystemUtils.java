/*
 * Opens PDFs, URLs and other files with the desktop's handler and starts JARs on a bundled
 * runtime. It builds cmd.exe commands on Windows and uses xdg-open or a Unix path elsewhere. The
 * OS check runs once, and its result is cached for all later calls.
 */
package cz.zcu.stag.rozvrheditor.utils;

import java.io.IOException;

public class SystemUtils {
    
    /**
     * Null means the OS has not been detected yet.
     */
    private static Boolean linux;
    
    public static boolean isLinux() {
        if (SystemUtils.linux == null) {
            detectOS();
        }
        return SystemUtils.linux;
    }
    
    private static void detectOS() {
        final String OS = System.getProperty("os.name").toLowerCase();
        if (OS.indexOf("linux") != -1) {
            linux = true;
        } else if (OS.indexOf("windows") != -1 || OS.indexOf("nt") != -1) {
            linux = false;
        } else {
            // Any system whose name matches none of the checked words is treated as Linux and so
            // gets xdg-open.
            linux = true;
        }
    }

    /**
     * Puts a caret before each cmd.exe special character outside double quotes; each quote flips
     * the quoted state and is copied itself. For example a&b becomes a^&b, while "a&b" is left as
     * it is.
     */
    private static String escapeForCmd(String commandLine) {
        StringBuilder sb = new StringBuilder(commandLine.length());
        boolean quoted = false;
        for (char c : commandLine.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && "^&|<>()".indexOf(c) >= 0) {
                sb.append('^');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static void executePDF(String commandLine) throws IOException {
        if (!SystemUtils.isLinux()) {
            Runtime.getRuntime().exec("cmd.exe /c " + escapeForCmd(commandLine));
        } else {
            Runtime.getRuntime().exec(new String[] {"xdg-open", commandLine});
        }
    }

    public static void executeURL(String commandLine) throws IOException {
        if (!SystemUtils.isLinux()) {
            Runtime.getRuntime().exec("cmd.exe /k start " + escapeForCmd(commandLine));
        } else {
            Runtime.getRuntime().exec(new String[] {"xdg-open", commandLine});
        }
    }
    
    public static void executeFileAndStay(String commandLine) throws IOException {
        if (!SystemUtils.isLinux()) {
            Runtime.getRuntime().exec("cmd.exe /k start " + escapeForCmd(commandLine));
        } else {
            Runtime.getRuntime().exec(new String[] {"xdg-open", commandLine});
        }
    }

    public static void executeJAR(String commandLine) throws IOException {
        if (!SystemUtils.isLinux()) {
            // The java binary is looked up in a jre folder relative to the working directory, and
            // the single string is split on whitespace into arguments.
            Runtime.getRuntime().exec("jre\\bin\\java.exe -jar " + commandLine);
        } else {
            Runtime.getRuntime().exec("jre/bin/java -jar " + commandLine);
        }
    }
}
