/*
 * Declares reads of Krouzek records, either for a rokPlatnosti value or by KrouzekSearchBean
 * criteria. It also declares insert, update and delete operations, each of which returns an int.
 */
package cz.zcu.stag.rozvrheditor.dao.krouzek;

import cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;

import java.util.List;

public interface REKrouzekDAO {
        
        public List<Krouzek> selectVsechnyKrouzkyProRok(String rokPlatnosti);
        public List<Krouzek> searchForKrouzek(KrouzekSearchBean searchBean);
        public int insertkrouzek(Krouzek krouzekToInsert);
        public int updateKrouzek(Krouzek krouzek);
        public int deleteKrouzek(Krouzek krouzek);
}
