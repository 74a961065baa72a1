/*
 * Declares two lookups that return CasoprostorItem lists, one for a single Mistnost and one for a
 * list of them, each restricted by a rokPlatnosti string.
 */
package cz.zcu.stag.rozvrheditor.dao.casoprostor;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.CasoprostorItem;

import java.util.List;

public interface RECasoprostorDAO {
        public List<CasoprostorItem> selectPolozkyMistnosti(final Mistnost mistnost, String rokPlatnosti);
        public List<CasoprostorItem> selectPolozkyMistnosti(final List<Mistnost> seznamMistnosti, String rokPlatnosti);
}
