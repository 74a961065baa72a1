package cz.zcu.genericdao.beans.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * Statistiky volani SQL Query.
 *
 * Statistiky ze jmen dotazu.
 */
@ManagedResource
public class QueryExecutionStatistics {

    /** logovac */
    private static final Logger logger = org.apache.log4j.Logger.getLogger(QueryExecutionStatistics.class);

    /** priznak prevzaty z logovace (pro jeho cely cyklus) */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();


    // ---------------------------------------------


    /** mapa -> statistiky */
    private final Map<String, Zaznam> zaznamyProQuery = new HashMap<>(32);



    // --------- POMOCNE METODY -----------------------------------------------------------------------------------


    /**
     * Metoda pocita statistiky za jeden dotaz (identifikator)
     * @param queryName identifikator
     * @param doba doba v ms
     * @param logovatInfo zda vypsat na info
     */
    public synchronized void pridejDobuJednohoVolani(String queryName, final long doba, boolean logovatInfo) {
        // The first call for a query name creates its record. Records stay until clear().
        Zaznam zaznam = zaznamyProQuery.get(queryName);

        //vytvoreni noveho zaznamu, je-li to potreba
        if (zaznam == null) {
            zaznam = new Zaznam();
            zaznamyProQuery.put(queryName, zaznam);
        } //if

        zaznam.celkovyPocet++;
        zaznam.celkovaDoba += doba;

        if (logovatInfo) {
            // The logged average already includes this call.
            logger.info("Doba volani SQL dotazu '" + queryName + "': " + doba + " ms. Prumerna hodnota je nyni " +
                getPrumernaDoba(queryName) + " ms (celkem evidovano " + getCelkovyPocet(queryName) + " volani)");
        } //if
    } //pridejDobuJednohoVolani


    /**
     * Exposed as a JMX attribute, so it is read from outside the application while queries are
     * running.
     */
    @ManagedAttribute
    public synchronized String getAllStatisticsAsString() {
        // The keys are copied before sorting, so the map itself is left alone. With no records the
        // result is an empty string with no header.
        List<String> queries = new ArrayList<>(zaznamyProQuery.keySet());
        if (queries.isEmpty()) {
            return "";
        }
        //utridim abecedne
        Collections.sort(queries);

        StringBuilder sb = new StringBuilder(queries.size() * 128);
        sb.append("Statistiky volani SQL dotazu:\n");

        //vypis v abecednim poradi
        for (String queryName: queries) {
            Zaznam zaznam = zaznamyProQuery.get(queryName);
            if (zaznam == null) {
                continue;
            }

            sb.append("  '").append(queryName).append("': ");
            sb.append("prumerne: ").append(getPrumernaDoba(queryName)).append(" ms, ");
            sb.append("celkem volani: ").append(getCelkovyPocet(queryName)).append("\n");
        }

        return sb.toString();
    }


    // ---------------------------------------------


    /**
     * Prumerna doba v ms.
     *
     * @param sluzba jmeno sluzby
     * @return prumerna doba
     */
    public synchronized long getPrumernaDoba(final String sluzba) {
        // Uses integer division: 3 calls totalling 10 ms give 3 ms. An unknown name or zero calls
        // gives 0 instead of dividing by zero.
        return (zaznamyProQuery.get(sluzba) == null || zaznamyProQuery.get(sluzba).celkovyPocet == 0) ? 0 : zaznamyProQuery.get(sluzba).celkovaDoba / zaznamyProQuery.get(sluzba).celkovyPocet;
    }


    /**
     * Celkova doba v ms.
     *
     * @param sluzba jmeno sluzby
     * @return celkova doba v ms
     */
    public synchronized long getCelkovaDoba(final String sluzba) {
        return zaznamyProQuery.get(sluzba) == null ? 0 : zaznamyProQuery.get(sluzba).celkovaDoba;
    }

    /**
     * Celkovy pocet volani.
     *
     * @param sluzba jmeno sluzby
     * @return celkovy pocet volani
     */
    public synchronized long getCelkovyPocet(final String sluzba) {
        // An unknown name gives 0 and does not create a record.
        return zaznamyProQuery.get(sluzba) == null ? 0 : zaznamyProQuery.get(sluzba).celkovyPocet;
    }

    /**
     * Vynulovat statistiky.
     */
    @ManagedOperation
    public synchronized void clear() {
        // Invoked over JMX; averages restart from the next recorded call.
        zaznamyProQuery.clear();
    }



    // ------------------------------------------------------------------------


    /**
     * POJO bean.
     */
    private class Zaznam {
        private long celkovaDoba;
        private long celkovyPocet;

        private Zaznam() {
        }

        private Zaznam(long celkovaDoba, long celkovyPocet) {
            this.celkovaDoba = celkovaDoba;
            this.celkovyPocet = celkovyPocet;
        }
    }

}
