/*
 * Declares the data-access operations for person records: lookups, each person's card list,
 * changes between two dates, and insert, update and delete keyed by a filter object. It also
 * covers reading, inserting and updating entries of a title code list identified by domain and
 * key.
 */
package cz.zcu.stag.services.dao.cro;

import cz.zcu.stag.services.types.cro.WSJisCiselnik;
import cz.zcu.stag.services.types.cro.WSJisKartyList;
import cz.zcu.stag.services.types.cro.WSJisOsoba;
import cz.zcu.stag.services.types.cro.WSJisOsobaList;
import cz.zcu.stag.services.types.cro.WSJisWhere;

import java.util.Date;

public interface WSJisCroDAO {

    public WSJisOsobaList selectAllOsoby();
    public WSJisOsoba selectOsobu(WSJisWhere findBy);
    public WSJisKartyList selectKartyOsoby(Long osoId);
    public WSJisOsobaList selectZmenyZadosti(Date from, Date to);

    public Long insertOsobu(WSJisOsoba osoba);
    public Long updatuOsobu(WSJisOsoba osoba,  WSJisWhere findBy);
    public Long deleteOsobu(WSJisWhere where);

    public WSJisCiselnik getTitul(String key, String domena, String valueCs);
    public String insertTitulWithKey(String key, String domena, String valueCs, String zkratka, String valueEn);
    public String updateTitul(String domena, String key, String valueCs, String zkratka, String valueEn);
}
