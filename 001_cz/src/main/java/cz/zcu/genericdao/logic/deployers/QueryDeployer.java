/*
 * Callback for components that act on a batch of deployed queries and may move failing ones into
 * the corrupted collection; Ordered fixes the order in which they run.
 */
package cz.zcu.genericdao.logic.deployers;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import java.util.Collection;

import org.springframework.core.Ordered;

public interface QueryDeployer extends Ordered {

    void queriesDeployed(Collection<QueryDefinition> queryDefinitionList,
            Collection<QueryDefinition> corruptedQueries);

}
