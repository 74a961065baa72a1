/*
 * Declares three lookups that all take the same ZidlohodinySearchBean, each returning a list of a
 * different record type.
 */
package cz.zcu.stag.dao.zidlohodiny;

import java.util.List;

public interface ZidlohodinyDAO {
    public List<ZidlohodinyZaznam> selectZidlohodiny(ZidlohodinySearchBean searchBean);

    /**
     * Yields VyuctovaniZaznam records, the four-field bean in this package.
     */
    public List<VyuctovaniZaznam> selectVyuctovani(ZidlohodinySearchBean searchBean);

    public List<ZidlohodinyAkceZaznam> selectZidlohodinyAkce(ZidlohodinySearchBean searchBean);
}
