/*
 * Lets log4j render LogItem messages through their own toString(); for any other object, including
 * null, it returns null.
 */
package cz.zcu.logging.impl.log4j;

import cz.zcu.logging.LogItem;

import org.apache.log4j.or.ObjectRenderer;

/**
 * Renderuje LogItem pomoci metody toString()
 */
public class Log4jLogItemRenderer implements ObjectRenderer {
    public String doRender(Object o) {
        if (o instanceof LogItem) {
            return o.toString();
        }
        return null;
    }
}
