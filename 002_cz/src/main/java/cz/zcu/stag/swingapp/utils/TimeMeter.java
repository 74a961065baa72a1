package cz.zcu.stag.swingapp.utils;

import org.apache.log4j.Logger;

public class TimeMeter {

    /**
     * logger tridy pro logovani vsech informaci, ktera budou uzitecna pro
     * debugovani problemu pokud program nefunguje spravne.
     */
    private static final Logger logger = Logger.getLogger(TimeMeter.class);

    /**
     * promenna urcuje zda je povoleno logovani na urovni debug
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    private final long startTime;

    public TimeMeter() {
        startTime = System.currentTimeMillis();
    }

    public long getEstimatedTime() {
        // Wall-clock milliseconds since construction, so a change of system clock affects the
        // result.
        return System.currentTimeMillis() - startTime;
    }

    public void logDebugTime(String caption) {
        String s = caption + ". Doba trvani: " + getEstimatedTime() + " ms";
        if (isDebugEnabled) {
            logger.debug(s);
        }
    }

}
