package cz.zcu.logging;

/**
 * Hook that may alter, replace or veto an item before it is written.
 */
public interface LogItemProcessor {
    /**
     * @param logItem LogItem to process
     * @return modified LogItem or null if it is forbidden to log this event
     */
    public LogItem processLogItem(LogItem logItem);
}
