/*
 * Extends CiselnikQuery with one optional Lucene BooleanQuery held next to the inherited criteria;
 * each constructor passes its arguments unchanged to the matching parent constructor.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import org.apache.lucene.search.BooleanQuery;

public class LuceneCiselnikQuery extends CiselnikQuery {

    /**
     * Null until setAdditionalLuceneBooleanQuery is called.
     */
    private BooleanQuery additionalLuceneBooleanQuery;

    public LuceneCiselnikQuery() {
    }

    public LuceneCiselnikQuery(String domena) {
        super(domena);
    }

    public LuceneCiselnikQuery(String domena, boolean onlyValidItems) {
        super(domena, onlyValidItems);
    }

    public LuceneCiselnikQuery(String domena, String key, boolean onlyValidItems) {
        super(domena, key, onlyValidItems);
    }

    public BooleanQuery getAdditionalLuceneBooleanQuery() {
        return additionalLuceneBooleanQuery;
    }

    public void setAdditionalLuceneBooleanQuery(BooleanQuery additionalLuceneBooleanQuery) {
        this.additionalLuceneBooleanQuery = additionalLuceneBooleanQuery;
    }
}
