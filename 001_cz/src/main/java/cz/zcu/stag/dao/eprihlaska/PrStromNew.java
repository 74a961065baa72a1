/*
 * Holds a tree of UzelStromuNew nodes, meaning its root plus a map from Long id to node; the
 * constructor stores both references as given and the getters return them as stored.
 */
package cz.zcu.stag.dao.eprihlaska;

import java.util.HashMap;
import java.util.Map;

public class PrStromNew {
    private UzelStromuNew root;
    private Map<Long, UzelStromuNew> uzly = new HashMap<>(128);

    public PrStromNew(UzelStromuNew root, Map<Long, UzelStromuNew> uzly) {
        this.root = root;
        this.uzly = uzly;
    }

    public UzelStromuNew getRoot() {
        return root;
    }

    public Map<Long, UzelStromuNew> getUzly() {
        return uzly;
    }
}
