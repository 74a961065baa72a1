package cz.zcu.reports.beans;

import java.io.Serializable;

/**
 * Filtr prehledu uzivatelskych nastaveni parametru dotazu (QUOS - query user override settings):
 * vybrany dotaz, jehoz nastaveni se zobrazuji.
 */
public class QUOSFilter implements Serializable {

    private static final long serialVersionUID = 6022314385172958436L;

    private String queryName;

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    @Override
    public String toString() {
        return "QUOSFilter{" +
                "queryName='" + queryName + '\'' +
                '}';
    }
}
