/*
 * Registers the ciselnik definitions carried by deployed queries into the shared ciselniky
 * definition held by CiselnikyManagerNew, and rejects names that clash. Each query with a
 * non-empty ciselnik name is checked against names owned by other sources and against names seen
 * earlier in the same batch. A clashing query is marked corrupted and moved from the deployed
 * collection to the corrupted one. All clashes are then reported together in one exception after
 * the loop, and the deployer does nothing until a manager is injected.
 */
package cz.zcu.genericdao.logic.deployers;

import cz.zcu.genericdao.beans.query.definition.QueryCiselnikDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryAnalyzerException;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyDefinition;
import cz.zcu.stag.beans.ciselniky.nove.SingleCiselnikDefinition;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public class QueryCiselnikyDeployer implements QueryDeployer {

    private CiselnikyManagerNew ciselnikyManagerNew;

    @Override
    public void queriesDeployed(
            Collection<QueryDefinition> queryDefinitionList,
            Collection<QueryDefinition> corruptedQueries) {
        // When the optional manager is absent or no list is given, there is nothing to register,
        // so the call returns and leaves corruptedQueries untouched.
        if (ciselnikyManagerNew == null || queryDefinitionList == null) {
            return;
        }
        // already holds the names accepted in this call, so a second query naming the same
        // ciselnik in one batch counts as a duplicate even if no other source owns it; duplicates
        // collects the clashing names for the final message.
        Set<String> already = new HashSet<>();
        Set<String> duplicates = new HashSet<>();
        // An explicit iterator is used so that a clashing query can be removed from
        // queryDefinitionList while it is being walked.
        for (Iterator<QueryDefinition> it = queryDefinitionList.iterator(); it.hasNext();) {
            QueryDefinition queryDefinition = it.next();
            QueryCiselnikDefinition queryCiselnikDefinition = queryDefinition
                    .getQueryCiselnikDefinition();
            if (queryCiselnikDefinition == null
                    || HelperFunctions.isEmpty(queryCiselnikDefinition.getCiselnik())) {
                continue;
            }
            String ciselnik = queryCiselnikDefinition.getCiselnik();
            CiselnikyDefinition ciselnikyDefinition = ciselnikyManagerNew
                    .getCiselnikyDefinition();
            SingleCiselnikDefinition registered = ciselnikyDefinition
                    .getRegisteredCiselniky().get(ciselnik);
            // A name that a query already registered is not a clash, so redeploying the same
            // queries registers them again instead of rejecting them.
            boolean jizRegistrovanQueryCiselnik = registered instanceof QueryCiselnikDefinition;
            // A clash is a name registered by a non-query definition, any name in the CG list, or
            // a name in the non-CG list that is not already query-registered; for example, X in
            // getAllCgCiselniky always clashes, while X in getNonCgCiselniky that is already
            // registered as a QueryCiselnikDefinition does not.
            boolean jizRegistrovanAJeCizi = (registered != null && !(registered instanceof QueryCiselnikDefinition))
                    || ciselnikyDefinition.getAllCgCiselniky().contains(ciselnik)
                    || (ciselnikyDefinition.getNonCgCiselniky().contains(ciselnik)
                            && !jizRegistrovanQueryCiselnik);
            if (jizRegistrovanAJeCizi || already.contains(ciselnik)) {
                duplicates.add(ciselnik);
                corruptedQueries.add(queryDefinition);
                queryDefinition.setCorruptedQuery(true);
                queryDefinition.setCorruptedException(
                        new QueryAnalyzerException(
                                "Ciselnik '" + ciselnik + "' registrovan duplicitne! "
                                    + "(problem at query '" + queryDefinition.getName() + "')"));
                // After removal, queryDefinitionList keeps only the queries that deployed, and the
                // clashing one now sits in corruptedQueries.
                it.remove();
            } else {
                already.add(ciselnik);
                // Registers the definition under its name, then evicts the cached domain for that
                // name so later lookups are built from the new definition.
                ciselnikyDefinition.registerCiselnik(queryCiselnikDefinition);
                ciselnikyManagerNew.removeDomenaFromCache(ciselnik);
            }
        }
        // The exception is thrown only after every query has been handled, so by the time the
        // caller sees it all non-clashing ciselniky are registered and the clashing queries have
        // already been moved.
        if (!duplicates.isEmpty()) {
            throw new IllegalStateException(
                    "Nektere ciselniky jsou registrovany duplicitne: "
                    + String.join(", ", duplicates));
        }
    }

    /**
     * The injection is optional: without a CiselnikyManagerNew bean, queriesDeployed returns at
     * once.
     */
    @Autowired(required = false)
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    @Override
    public int getOrder() {
        // Under Spring's Ordered contract, lower values take precedence, so deployers returning
        // less than 100 sort ahead of this one.
        return 100;
    }

}
