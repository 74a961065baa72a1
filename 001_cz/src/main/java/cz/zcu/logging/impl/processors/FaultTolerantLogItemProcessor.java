package cz.zcu.logging.impl.processors;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.LogItemProcessor;

/**
 * Tento zpracovavac dostane k dispozici zachycene udalosti {@link cz.zcu.logging.LogItem}, ktere nastaly
 * v aplikaci, a muze provest nejakou akci, pozmenit je...
 */
public class FaultTolerantLogItemProcessor implements LogItemProcessor
{

    /**
     * Pass-through: returns the same instance unchanged, so it can sit anywhere in a processor
     * chain.
     */
    @Override
    public LogItem processLogItem(LogItem logItem)
    {
        // událost se předává dál beze změny
        return logItem;
    }


}
