/*
 * Holds one distinct stack-trace text and how often it occurred; sorting by compareTo puts the
 * most frequent items first.
 */
package cz.zcu.logging.impl.log4j.exceptions;

/**
 * Polozka statistik vyjimek
 */
public class LogErrorsStatisticsItem implements Comparable<LogErrorsStatisticsItem> {
    private String stackTraceStr;
    private int pocet;

    public LogErrorsStatisticsItem(String stackTraceStr) {
        // Interning lets equal trace texts share one String instance; counting starts at one.
        this.stackTraceStr = stackTraceStr == null ? null : stackTraceStr.intern();
        pocet = 1;
    }

    public int getPocet() {
        return pocet;
    }

    public void setPocet(int pocet) {
        this.pocet = pocet;
    }

    public String getStackTraceStr() {
        return stackTraceStr;
    }

    @Override
    public String toString() {
        return "LogErrorsStatisticsItem{" +
                "stackTraceStr='" + stackTraceStr + '\'' +
                ", pocet=" + pocet +
                '}';
    }

    public int compareTo(LogErrorsStatisticsItem o) {
        // Reversed order: counts 5 and 2 give -3, so the item with 5 sorts first.
        return o.pocet - this.pocet;
    }
}
